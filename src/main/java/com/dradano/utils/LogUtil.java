package com.dradano.utils;

import android.util.Log;

/**
 * Error-level log lines tagged with the calling class, method and line.
 */
public class LogUtil {

    public static String getTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                + "(L:" + caller.getLineNumber() + ")";
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
