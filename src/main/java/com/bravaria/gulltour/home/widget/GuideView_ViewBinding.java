/*
 * Connects a GuideView to its inflated children. For each of the five tiles it looks up the icon,
 * the text and the clickable layout by id, throwing if any is missing or of the wrong type. Every
 * layout gets a click listener that passes the clicked view to onViewClicked, and each layout is
 * also kept in a field here so unbind can remove its listener later. unbind may run once: it
 * clears the fifteen view fields on the target, then detaches and drops the five layouts.
 */
package com.bravaria.gulltour.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class GuideView_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null value marks the bindings as already released.
     */
    private GuideView target;

    /**
     * The five clickable layouts, held only so unbind can take their listeners off again.
     */
    private View ticketLayoutView;
    private View hotelLayoutView;
    private View wiFiLayoutView;
    private View carLayoutView;
    private View guideLayoutView;

    @UiThread
    public GuideView_ViewBinding(GuideView target) {
        // The view serves as its own source, as its layout is inflated directly into it.
        this(target, target);
    }

    @UiThread
    public GuideView_ViewBinding(final GuideView target, View source) {
        this.target = target;

        // Required lookups throw when the id is absent, and the typed variant also checks the
        // view's class, so a layout missing any tile fails here instead of leaving a null field.
        target.mTicketIcon = Utils.findRequiredViewAsType(source, R.id.ticketIcon, "field 'mTicketIcon'", ImageView.class);
        target.mTicketText = Utils.findRequiredViewAsType(source, R.id.ticketText, "field 'mTicketText'", TextView.class);
        // Each layout is found once and reused three ways: the typed field, the stored reference
        // for unbind and the click listener.
        View view = Utils.findRequiredView(source, R.id.ticketLayout, "field 'mTicketLayout' and method 'onViewClicked'");
        target.mTicketLayout = Utils.castView(view, R.id.ticketLayout, "field 'mTicketLayout'", LinearLayout.class);
        ticketLayoutView = view;
        // The debouncing listener ignores clicks that arrive before the previous click's re-enable
        // has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view on lets onViewClicked tell the five tiles apart by id.
                target.onViewClicked(p0);
            }
        });
        target.mHotelIcon = Utils.findRequiredViewAsType(source, R.id.hotelIcon, "field 'mHotelIcon'", ImageView.class);
        target.mHotleText = Utils.findRequiredViewAsType(source, R.id.hotleText, "field 'mHotleText'", TextView.class);
        // The same local is reused for each tile; its value was already copied into the previous
        // tile's own field, so reassigning it leaves earlier tiles untouched.
        view = Utils.findRequiredView(source, R.id.hotelLayout, "field 'mHotelLayout' and method 'onViewClicked'");
        target.mHotelLayout = Utils.castView(view, R.id.hotelLayout, "field 'mHotelLayout'", LinearLayout.class);
        hotelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWiFiIcon = Utils.findRequiredViewAsType(source, R.id.WiFiIcon, "field 'mWiFiIcon'", ImageView.class);
        target.mWiFiText = Utils.findRequiredViewAsType(source, R.id.WiFiText, "field 'mWiFiText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.WiFiLayout, "field 'mWiFiLayout' and method 'onViewClicked'");
        target.mWiFiLayout = Utils.castView(view, R.id.WiFiLayout, "field 'mWiFiLayout'", LinearLayout.class);
        wiFiLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCarIcon = Utils.findRequiredViewAsType(source, R.id.carIcon, "field 'mCarIcon'", ImageView.class);
        target.mCarText = Utils.findRequiredViewAsType(source, R.id.carText, "field 'mCarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.carLayout, "field 'mCarLayout' and method 'onViewClicked'");
        target.mCarLayout = Utils.castView(view, R.id.carLayout, "field 'mCarLayout'", LinearLayout.class);
        carLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mGuideIcon = Utils.findRequiredViewAsType(source, R.id.guideIcon, "field 'mGuideIcon'", ImageView.class);
        target.mGuideText = Utils.findRequiredViewAsType(source, R.id.guideText, "field 'mGuideText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.guideLayout, "field 'mGuideLayout' and method 'onViewClicked'");
        target.mGuideLayout = Utils.castView(view, R.id.guideLayout, "field 'mGuideLayout'", LinearLayout.class);
        guideLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind throw rather than touch the
        // views twice.
        this.target = null;

        // Nulling the target's fields drops its references to the inflated views.
        target.mTicketIcon = null;
        target.mTicketText = null;
        target.mTicketLayout = null;
        target.mHotelIcon = null;
        target.mHotleText = null;
        target.mHotelLayout = null;
        target.mWiFiIcon = null;
        target.mWiFiText = null;
        target.mWiFiLayout = null;
        target.mCarIcon = null;
        target.mCarText = null;
        target.mCarLayout = null;
        target.mGuideIcon = null;
        target.mGuideText = null;
        target.mGuideLayout = null;

        // Each listener is taken off before its reference is dropped, since afterwards this object
        // could no longer reach the layout to remove it.
        ticketLayoutView.setOnClickListener(null);
        ticketLayoutView = null;
        hotelLayoutView.setOnClickListener(null);
        hotelLayoutView = null;
        wiFiLayoutView.setOnClickListener(null);
        wiFiLayoutView = null;
        carLayoutView.setOnClickListener(null);
        carLayoutView = null;
        guideLayoutView.setOnClickListener(null);
        guideLayoutView = null;
    }
}
