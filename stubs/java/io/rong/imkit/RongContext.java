// Stand-in for io.rong.imkit.RongContext (RongCloud IMKit): the application context the IM kit
// was started with (RongIM.init); null before that.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    private RongContext(Context base) {
        super(base);
    }

    public static RongContext getInstance() {
        return instance;
    }
}
