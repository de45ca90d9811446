/*
 * Encrypts and decrypts text with AES in CBC mode and PKCS5 padding. The text, key and IV are all
 * turned into bytes with the charset the caller names.
 */
package com.dradano.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 加解密（Commn 签名加密使用）。密钥与向量取前16字节，不足补0。
 */
public class AesCBC {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final AesCBC instance = new AesCBC();

    public static AesCBC getInstance() {
        return instance;
    }

    public byte[] encryptByte(String sSrc, String encodingFormat, String sKey, String ivParameter) throws Exception {
        // Any failure, such as an unknown charset or a bad key, is thrown to the caller.
        // decryptByte returns null instead.
        return cipher(Cipher.ENCRYPT_MODE, encodingFormat, sKey, ivParameter).doFinal(sSrc.getBytes(encodingFormat));
    }

    // 解密失败返回 null
    public String decryptByte(byte[] sSrc, String encodingFormat, String sKey, String ivParameter) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, encodingFormat, sKey, ivParameter).doFinal(sSrc), encodingFormat);
        } catch (Exception e) {
            return null;
        }
    }

    private Cipher cipher(int mode, String encodingFormat, String sKey, String ivParameter) throws Exception {
        // A new Cipher is made for every call, since a Cipher carries the state of the operation
        // in progress.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Arrays.copyOf cuts the key and IV bytes to 16 or pads them with zero bytes, giving
        // AES-128; a 20-byte key uses its first 16 bytes.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(sKey.getBytes(encodingFormat), 16), "AES"),
                new IvParameterSpec(Arrays.copyOf(ivParameter.getBytes(encodingFormat), 16)));
        return cipher;
    }
}
