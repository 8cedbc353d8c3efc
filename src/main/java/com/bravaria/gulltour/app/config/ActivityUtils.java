/*
 * Keeps one shared instance, created eagerly, that holds the screen size and density read from a
 * Display. Its size and density fields stay zero until update is first called and are overwritten
 * by each later call.
 */
package com.bravaria.gulltour.app.config;

import android.util.DisplayMetrics;
import android.view.Display;

public class ActivityUtils {

    public int width;
    public int height;
    public float density;
    public int densityDpi;
    public int dp10;

    public static ActivityUtils getInstance() {
        return ourInstance;
    }
    private static final ActivityUtils ourInstance = new ActivityUtils();

    private ActivityUtils() {
    }

    public void update(Display d){
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
    }
}
