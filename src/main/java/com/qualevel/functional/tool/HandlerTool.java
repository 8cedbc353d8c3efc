/*
 * Singleton that posts Runnables, immediately or after a delay in milliseconds, to one Handler.
 * That Handler is bound to the Looper of the thread that first calls getInstance.
 */
package com.qualevel.functional.tool;

import android.os.Handler;

public class HandlerTool {
    private static final HandlerTool ourInstance = new HandlerTool();

    public static HandlerTool getInstance() {
        return ourInstance;
    }

    private HandlerTool() {
    }

    private Handler handler = new Handler();

    public void postDelayed(Runnable r, long millis) {
        handler.postDelayed(r, millis);
    }

    public void post(Runnable r){
        handler.post(r);
    }
}
