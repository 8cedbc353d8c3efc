// Stand-in for com.baidu.mobstat.StatService (Baidu Mobile Statistics). No statistics server is
// reachable, so page and activity visits are accepted and recorded nowhere.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
