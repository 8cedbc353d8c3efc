/*
 * ButterKnife binding for HotelBriefView. The constructor looks up the three required views by id
 * in the source and assigns them to the target's fields. unbind nulls those fields and drops the
 * target, so a second call throws.
 */
package com.bravaria.gulltour.hotel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class HotelBriefView_ViewBinding implements Unbinder {
    private HotelBriefView target;

    @UiThread
    public HotelBriefView_ViewBinding(HotelBriefView target) {
        // The view is its own root, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public HotelBriefView_ViewBinding(HotelBriefView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type. The string names the field
        // in that error.
        target.mHotelComment = Utils.findRequiredViewAsType(source, R.id.hotelComment, "field 'mHotelComment'", RadioButton.class);
        target.mHotelDetail = Utils.findRequiredViewAsType(source, R.id.hotelDetail, "field 'mHotelDetail'", RadioButton.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelBriefView target = this.target;
        // Reaching this line with a null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so any repeat call fails at the check above.
        this.target = null;

        target.mHotelComment = null;
        target.mHotelDetail = null;
        target.mContainer = null;
    }
}
