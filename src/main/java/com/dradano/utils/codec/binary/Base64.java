package com.dradano.utils.codec.binary;

/**
 * Base64 (standard alphabet) for Commn: encoding without line breaks; decoding skips characters
 * outside the alphabet.
 */
public class Base64 {

    public static String encodeBase64String(byte[] binaryData) {
        return android.util.Base64.encodeToString(binaryData, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String base64String) {
        return android.util.Base64.decode(base64String, android.util.Base64.DEFAULT);
    }
}
