/*
 * Writes debug-level messages to the Android log under one fixed tag.
 */
package com.dorrobex.sms.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "smsModule";

    /**
     * 输出调试日志
     */
    public static void logd(String msg) {

        Log.d(TAG, msg);
    }
}
