/*
 * A ButterKnife binder for the option row. It binds the label and input views and routes taps on
 * the input, through a debouncing listener, to onViewClicked(). It keeps the input view so that
 * unbind() can remove the listener as well as nulling the target's fields. A second unbind()
 * throws IllegalStateException.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class NativeOptionView_ViewBinding implements Unbinder {
    private NativeOptionView target;

    /**
     * Kept only so that unbind() can detach the click listener from this view.
     */
    private View mDateViewInputView;

    @UiThread
    public NativeOptionView_ViewBinding(NativeOptionView target) {
        this(target, target);
    }

    @UiThread
    public NativeOptionView_ViewBinding(final NativeOptionView target, View source) {
        this.target = target;

        target.mDateViewLable = Utils.findRequiredViewAsType(source, R.id.areaViewlable, "field 'mDateViewLable'", TextView.class);
        // One lookup serves both the field and the click handler, so both share the same view
        // instance.
        View view = Utils.findRequiredView(source, R.id.areaViewInput, "field 'mDateViewInput' and method 'onViewClicked'");
        target.mDateViewInput = Utils.castView(view, R.id.areaViewInput, "field 'mDateViewInput'", TextView.class);
        mDateViewInputView = view;
        // The debouncing listener drops rapid repeat taps, so one tap posts at most one picker
        // event.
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
        NativeOptionView target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDateViewLable = null;
        target.mDateViewInput = null;

        // The listener is removed so the view no longer calls back into the unbound target.
        mDateViewInputView.setOnClickListener(null);
        mDateViewInputView = null;
    }
}
