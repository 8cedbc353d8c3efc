// Stand-in for com.zhuge.analysis.stat.ZhugeSDK (Zhuge analytics). No analytics server is
// reachable: init keeps the application context it is started with, and nothing is recorded or
// sent; the app key is not checked.
package com.zhuge.analysis.stat;

import android.content.Context;

public class ZhugeSDK {
    private static final ZhugeSDK instance = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return instance;
    }

    private Context context;

    private ZhugeSDK() {
    }

    public void init(Context context, String appKey, String channel) {
        this.context = context.getApplicationContext();
    }
}
