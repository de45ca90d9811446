/*
 * Shared constants: type codes 1 and 2 for notices and messages, codes 14 and 15 for fetching user
 * info by id or by phone, and several string key values.
 */
package com.dradano.bc.utils;

public class Constants {

    public final static int TYPE_NOTICES=1;

    public final static int TYPE_MESSAGES=2;
    public static final String KEY1 = "YOUR_KEY1_HERE";
    public static final String KEY2 = "YOUR_KEY2_HERE";
    public static final String KEY = "YOUR_KEY_HERE";
    public  static final  int GET_USERINFO_BY_ID=14;
    public  static final  int GET_USERINFO_BY_PHONE=15;
    public  static final String  aeskey="YOUR_AES_KEY_16B";
    public  static final String  httpsaeskey="YOUR_HTTPS_AES_KEY_32_BYTES_HERE";

    public static final String appKey = "YOUR_APP_KEY";
}
