/*
 * HMAC-SHA256 signing combined with AES-CBC encryption of request strings, plus the matching
 * check. AESSignEncrypt puts a 32-byte HMAC of timestamp+content in front of the AesCBC ciphertext
 * and Base64-encodes the whole. AESSignDecrypt splits that layout, decrypts, recomputes the HMAC
 * and compares it. Both pass the key and its characters sorted ascending to AesCBC, so the two
 * sides need the same key and timestamp. Failures come back as the strings "decryptError" or
 * "signError" rather than exceptions.
 */
package com.dradano.utils;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Commn {
    /**
     * Byte length of an HMAC-SHA256 output, which is the prefix size in the signed layout.
     */
    public final static int SIGN_SIZE = 32;

    public static byte[] encodeHmacSHA256Key(byte[] data, byte[] key) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key, "HmacSHA256");
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        return mac.doFinal(data);
    }

    // 参数：接口地址url、请求参数、加密用的key、签名校验用的字符串
    public static String HttpPostByAESSign(String url, String paramStr, String key, String timestamp) throws Exception {
        Commn.AESSignEncrypt(paramStr, key, timestamp);

        String sResult = "";

        String sDecRet = Commn.AESSignDecrypt(sResult, key, timestamp);
        return sDecRet;
    }

    // 加密
    public static String AESSignEncrypt(String content, String key, String timestamp) throws Exception {
        //1. 获取签名的byte
        byte[] signByte = Commn.encodeHmacSHA256Key((timestamp + content).getBytes("UTF-8"), key.getBytes());
        //2. 字符排序后的key
        String hexStr = Commn.sortString(key);
        //5. 获取AES加密的byte
        byte[] encryptByte = AesCBC.getInstance().encryptByte(content, "UTF-8", key, hexStr);
        //6. 获取2部分byte合并
        byte[] signEncryptByte = new byte[signByte.length + encryptByte.length];
        // Layout is bytes 0..31 for the signature, then the ciphertext. A 48-byte ciphertext gives
        // an 80-byte buffer.
        System.arraycopy(signByte, 0, signEncryptByte, 0, signByte.length);
        System.arraycopy(encryptByte, 0, signEncryptByte, signByte.length, encryptByte.length);
        //7. 对合并的字符串base64
        return com.dradano.utils.codec.binary.Base64.encodeBase64String(signEncryptByte);
    }

    // 解密
    public static String AESSignDecrypt(String content, String key, String timestamp) throws Exception {
        //1. 对content作base64解码
        byte[] signEncryptByte = com.dradano.utils.codec.binary.Base64.decodeBase64(content);
        //2. 把signEncryptByte分成2部分
        byte[] signByte = null;
        byte[] encryptByte = null;
        // Input of 32 bytes or fewer cannot hold both a signature and ciphertext, so it yields the
        // sentinel string instead of throwing.
        if (signEncryptByte.length <= SIGN_SIZE) {
            return "decryptError";
        } //截取签名
        else {
            signByte = new byte[SIGN_SIZE];
            //拷贝签名
            System.arraycopy(signEncryptByte, 0, signByte, 0, SIGN_SIZE);
            //拷贝加密
            encryptByte = new byte[signEncryptByte.length - SIGN_SIZE];
            System.arraycopy(signEncryptByte, SIGN_SIZE, encryptByte, 0, signEncryptByte.length - SIGN_SIZE);
        }


        //3. 获取返回解密字符串
        String hexStr = Commn.sortString(key);
        String decContent = AesCBC.getInstance().decryptByte(encryptByte, "UTF-8", key, hexStr);
        //4. 解密失败返回错误
        if (decContent == null) {
            // A null result from AesCBC maps to the same sentinel as a too-short input.
            return "decryptError";
        }
        //5. 求得签名，进行验签
        byte[] retsign = Commn.encodeHmacSHA256Key((timestamp + decContent).getBytes("UTF-8"), key.getBytes());
        // The plaintext is signed again with the given timestamp, so a different key or timestamp
        // from the one used to encrypt gives "signError".
        if (!Commn.memcmpByte(signByte, retsign, 32)) {
            return "signError";
        }
        return decContent;
    }

    /**
     * Compares at most len bytes and stops at the shorter array. Two nulls or the same array count
     * as equal; one null counts as unequal. For example, [1,2,3] against [1,2] with len 32 returns
     * true, because only two positions are checked.
     */
    public static boolean memcmpByte(byte[] data1, byte[] data2, int len) {
        if (data1 == null && data2 == null) {
            return true;
        }

        if (data1 == null || data2 == null) {
            return false;
        }

        if (data1 == data2) {
            return true;
        }
        boolean bRet = true;
        for (int i = 0; i < data1.length && i < data2.length && i < len; ++i) {
            if (data1[i] != data2[i]) {
                bRet = false;
                break;
            }
        }

        return bRet;
    }

    // 字符串按字符排序
    public static String sortString(String str) {
        // Sorts by UTF-16 value, so "cab1" becomes "1abc".
        char[] chs = stringToArray(str);
        sort(chs);
        return arrayToString(chs);
    }

    private static String arrayToString(char[] chs) {
        return new String(chs);
    }

    private static void sort(char[] chs) {
        Arrays.sort(chs);
    }

    private static char[] stringToArray(String str) {
        return str.toCharArray();
    }
}
