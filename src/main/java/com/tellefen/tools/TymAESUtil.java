/*
 * Encrypts and decrypts strings with AES in ECB mode and PKCS5 padding: encode turns UTF-8 text
 * into Base64 ciphertext and decode reverses that. The key string's UTF-8 bytes are used directly
 * as the AES key, so they must come to 16, 24 or 32 bytes. Any failure is rethrown as
 * IllegalStateException.
 */
package com.tellefen.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
*—————说明—————
*AES加解密（TymLock 使用，密钥已补全为32位）
* */
public class TymAESUtil {

    public static String encode(String sContent, String sKey) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, sKey).doFinal(sContent.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String sContent, String sKey) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, sKey).doFinal(Base64.decode(sContent, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int iMode, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(iMode, new SecretKeySpec(sKey.getBytes("UTF-8"), "AES"));
        return cipher;
    }
}
