/*
 * Wraps the Umeng PushAgent for app startup. init registers the device for push on a TourExecutor
 * task and logs the token it gets. onAppStart sets the resource package name and then reports the
 * app start.
 */
package com.bravaria.push;

import android.content.Context;

import com.qualevel.functional.tool.L;
import com.qualevel.functional.tool.TourExecutor;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class TourPush {
    private static final TourPush ourInstance = new TourPush();
    private PushAgent pushAgent;

    public static TourPush getInstance() {
        return ourInstance;
    }

    private TourPush() {
    }

    public void init(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Registration runs on the executor instead of the caller's thread. On success
                // only the device token is logged, and a failure calls nothing.
                pushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        L.i("deviceToken--->" + deviceToken);
                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
            }
        };
        TourExecutor.getInstance().execute(runnable);

    }

    public void onAppStart(Context context) {
        PushAgent.getInstance(context).setResourcePackageName("cn.gulltour.Android.global");
        PushAgent.getInstance(context).onAppStart();
    }
}
