package com.bravaria.gulltour.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualevel.functional.tool.SPUtils;

/**
 * Opens the app's preferences file (the one SPUtils reads and writes) once the application
 * starts.
 */
public class SharedPreferencesContext {
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE);
    }
}
