// Stand-in for com.zhuge.analysis.stat.ZhugeSDK (Zhuge analytics). No analytics server is
// reachable, so init is accepted and nothing is recorded; the app key is not checked.
package com.zhuge.analysis.stat;

import android.content.Context;

public class ZhugeSDK {
    private static final ZhugeSDK instance = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return instance;
    }

    private ZhugeSDK() {
    }

    public void init(Context context, String appKey, String channel) {
    }
}
