/*
 * Connects a GeneralizeView to its inflated children. The constructor looks up the pager and the
 * destination label by id, throwing if either is missing or of the wrong type, and routes label
 * clicks to onViewClicked. unbind undoes this once, clearing the fields and the click listener.
 */
package com.bravaria.gulltour.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.CarouselView;

public class GeneralizeView_ViewBinding implements Unbinder {
    private GeneralizeView target;

    private View destinationView;

    @UiThread
    public GeneralizeView_ViewBinding(GeneralizeView target) {
        // The view is its own source because its layout is inflated into itself.
        this(target, target);
    }

    @UiThread
    public GeneralizeView_ViewBinding(final GeneralizeView target, View source) {
        this.target = target;

        target.mGeneralPager = Utils.findRequiredViewAsType(source, R.id.generalPager, "field 'mGeneralPager'", CarouselView.class);
        View view = Utils.findRequiredView(source, R.id.destination, "field 'mDestination' and method 'onViewClicked'");
        target.mDestination = Utils.castView(view, R.id.destination, "field 'mDestination'", TextView.class);
        // Kept so unbind can detach the click listener after the target's fields are cleared.
        destinationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralizeView target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGeneralPager = null;
        target.mDestination = null;

        destinationView.setOnClickListener(null);
        destinationView = null;
    }
}
