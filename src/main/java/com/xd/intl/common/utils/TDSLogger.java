/*
 * Thin wrapper that logs warnings and errors under one fixed tag.
 */
package com.xd.intl.common.utils;

import android.util.Log;

public class TDSLogger {
    private static final String TAG = "TDSLogger";

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
