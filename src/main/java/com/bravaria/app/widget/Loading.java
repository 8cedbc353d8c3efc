package com.bravaria.app.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Full-screen loading popup: a spinner and a "loading" text over a dimmed screen. It is not
 * dismissed by a tap, only by dismiss() (or the back key).
 */
public class Loading extends TourWindow {

    public Loading(Activity context, int w, int h) {
        super(context, w, h);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.widget_loading);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.loadingView);
    }

    @Override
    protected Animation initShowAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    /**
     * The layout is static, so there is nothing to fill in.
     */
    @Override
    public void init() {
    }
}
