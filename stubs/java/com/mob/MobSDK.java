// Stand-in for com.mob.MobSDK (MobTech SDK base under ShareSDK). It only keeps the application
// context; the app key and secret are not checked and no Mob server is reached.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
    }
}
