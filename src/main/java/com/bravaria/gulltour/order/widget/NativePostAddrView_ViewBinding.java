/*
 * A ButterKnife binder for the postal address view. The constructor binds the labels, both arrows
 * and both edit fields from the source view, by default the target itself. It gives each arrow a
 * debouncing click listener that passes the tapped view to onViewClicked(View), which tells the
 * arrows apart by id. Both arrow views are kept in fields so unbind() can remove their listeners
 * after nulling the target's bound fields. The target reference is dropped on unbind, and a second
 * unbind() throws IllegalStateException. Each lookup fails with a message naming the field if its
 * id is missing or its view has another type.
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

import com.bravaria.app.widget.ClearEditText;

public class NativePostAddrView_ViewBinding implements Unbinder {
    private NativePostAddrView target;

    /**
     * Kept so that unbind() can detach each arrow's click listener.
     */
    private View mPostInfoArrowView;
    private View mPostCountryArrowView;

    @UiThread
    public NativePostAddrView_ViewBinding(NativePostAddrView target) {
        this(target, target);
    }

    @UiThread
    public NativePostAddrView_ViewBinding(final NativePostAddrView target, View source) {
        this.target = target;

        target.mPostInfoLable = Utils.findRequiredViewAsType(source, R.id.postInfoLable, "field 'mPostInfoLable'", TextView.class);
        // The info arrow is bound as both a field and a click source, although onViewClicked takes
        // no action for its id.
        View view = Utils.findRequiredView(source, R.id.postInfoArrow, "field 'mPostInfoArrow' and method 'onViewClicked'");
        target.mPostInfoArrow = Utils.castView(view, R.id.postInfoArrow, "field 'mPostInfoArrow'", TextView.class);
        mPostInfoArrowView = view;
        // The tapped view is passed through so that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPostCountryLable = Utils.findRequiredViewAsType(source, R.id.postCountryLable, "field 'mPostCountryLable'", TextView.class);
        // The same local variable is reused for the second arrow after the first listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.postCountryArrow, "field 'mPostCountryArrow' and method 'onViewClicked'");
        target.mPostCountryArrow = Utils.castView(view, R.id.postCountryArrow, "field 'mPostCountryArrow'", TextView.class);
        mPostCountryArrowView = view;
        // The same handler serves both arrows. Debouncing drops rapid repeat taps, so one tap
        // posts at most one picker event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPostAddrLable = Utils.findRequiredViewAsType(source, R.id.postAddrLable, "field 'mPostAddrLable'", TextView.class);
        target.mPostAddrInput = Utils.findRequiredViewAsType(source, R.id.postAddrInput, "field 'mPostAddrInput'", ClearEditText.class);
        target.mPostCodeLable = Utils.findRequiredViewAsType(source, R.id.postCodeLable, "field 'mPostCodeLable'", TextView.class);
        target.mPostCodeInput = Utils.findRequiredViewAsType(source, R.id.postCodeInput, "field 'mPostCodeInput'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativePostAddrView target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPostInfoLable = null;
        target.mPostInfoArrow = null;
        target.mPostCountryLable = null;
        target.mPostCountryArrow = null;
        target.mPostAddrLable = null;
        target.mPostAddrInput = null;
        target.mPostCodeLable = null;
        target.mPostCodeInput = null;

        // Both listeners are detached so the arrows stop calling into the unbound target.
        mPostInfoArrowView.setOnClickListener(null);
        mPostInfoArrowView = null;
        mPostCountryArrowView.setOnClickListener(null);
        mPostCountryArrowView = null;
    }
}
