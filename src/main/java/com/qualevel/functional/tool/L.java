package com.qualevel.functional.tool;

import android.util.Log;

/**
 * Logger of the app's trace lines.
 */
public class L {
    private static final String TAG = "gulltour";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
