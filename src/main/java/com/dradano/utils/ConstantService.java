/*
 * Base addresses the app's network code builds requests from: several HTTP service roots with
 * ports, chat and upload hosts, and one WebSocket endpoint. Most roots end with a slash, but
 * IM_URL, UP_URL and wsUrl do not.
 */
package com.dradano.utils;

/**
 * 服务器地址常量
 */

public class ConstantService {

    public static final String BASE_URL = "https://api.example:18980/shop/";

    public static final String BASE_BUSINESS ="http://merchant.example:3314/";



    public static final String BASE_APPBS_URL="http://signup.example:8080/appbs/";


    public static final String BASE_EXAMINE_URL="http://203.0.113.10:2314/";


    public static final String BASE_BUSINESSTWO_URL = "http://203.0.113.10:23240/";



    /**
     * IM_URL and sUserUrl name the same host and port and differ only in the trailing slash.
     */
    public static final String IM_URL = "http://chat.example:23241";


    public static final String sUserUrl = "http://chat.example:23241/";
    public static final String UP_URL = "http://chat.example:2234";

    public static final String wsUrl = "ws://notify.example:23242";

    public static final String BASE_JD_URL="http://203.0.113.20:8080/meishop/";

    public static final String BASE_MEPAYTYMPLUS_URL = "http://wallet.example/";
    public static final String BASE_GUANLITYMPLUS_URL = "http://admin.example/";
}
