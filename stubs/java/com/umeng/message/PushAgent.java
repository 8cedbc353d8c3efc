// Stand-in for com.umeng.message.PushAgent (UMeng push SDK). No push server is reachable:
// register answers onSuccess with a device token made on this device (kept in the app's
// preferences, so it stays the same from one start to the next), and nothing is ever pushed.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    private PushAgent(Context context) {
        this.context = context;
    }

    public void register(IUmengRegisterCallback callback) {
        String token;
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
            token = prefs.getString("device_token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_token", token).apply();
            }
        }
        callback.onSuccess(token);
    }

    /** The package whose resources push notifications would use; kept, as nothing is shown. */
    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /** Marks the app as started; with no push server there is nothing to report it to. */
    public void onAppStart() {
    }
}
