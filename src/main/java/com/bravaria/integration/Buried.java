/*
 * Keeps one eagerly created instance whose init starts the Zhuge analytics SDK with the app key
 * read through NativeLoad.
 */
package com.bravaria.integration;

import android.content.Context;

import com.bravaria.integration.load.NativeLoad;
import com.zhuge.analysis.stat.ZhugeSDK;

public class Buried {
    private static final Buried ourInstance = new Buried();

    public static Buried getInstance() {
        return ourInstance;
    }

    private Buried() {
    }

    public void init(Context context) {
        // The first use of NativeLoad here loads its native library.
        ZhugeSDK.getInstance().init(context, NativeLoad.getInstance().loadAppKey(), "");
    }
}
