/*
 * Singleton wrapper around the default EventBus for registering, unregistering and posting.
 * postDelay defers the post through one shared Handler.
 */
package com.qualevel.functional.event;

import android.os.Handler;

import org.greenrobot.eventbus.EventBus;

public class TourEvent {
    private static final TourEvent ourInstance = new TourEvent();

    public static TourEvent getInstance() {
        return ourInstance;
    }

    private TourEvent() {
    }

    /**
     * Created with the singleton, so it binds to the Looper of the thread that first calls
     * getInstance; that thread must have one.
     */
    private Handler handler = new Handler();

    public void regist(Object obj){
        EventBus.getDefault().register(obj);
    }

    public void unregist(Object obj){
        EventBus.getDefault().unregister(obj);
    }

    public void post(Object obj){
        EventBus.getDefault().post(obj);
    }

    /**
     * The delay is in milliseconds.
     */
    public void postDelay(final Object obj, int millis){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(obj);
            }
        }, millis);
    }
}
