/*
 * Abstract base for BasePopupWindow popups that keeps the owning Activity for subclasses. Only the
 * single-argument constructor applies the popup animation style. Subclasses implement init().
 */
package com.bravaria.app.widget;

import android.app.Activity;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public abstract class TourWindow extends BasePopupWindow {
    protected Activity mActivity;

    public TourWindow(Activity context) {
        super(context);
        mActivity = context;
        setPopupAnimaStyle(R.style.popwindow_anim_style);
    }

    public TourWindow(Activity context, int w, int h) {
        super(context, w, h);
        mActivity = context;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public abstract void init();
}
