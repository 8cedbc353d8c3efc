/*
 * A ButterKnife binder for the name view. The constructor looks up the label and both edit fields
 * in the source view, by default the target itself, and assigns them to the target's fields.
 * unbind() nulls those fields and drops the target, so any later unbind() call throws
 * IllegalStateException.
 */
package com.bravaria.gulltour.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ClearEditText;

public class NativeNameOrderView_ViewBinding implements Unbinder {
    private NativeNameOrderView target;

    @UiThread
    public NativeNameOrderView_ViewBinding(NativeNameOrderView target) {
        this(target, target);
    }

    @UiThread
    public NativeNameOrderView_ViewBinding(NativeNameOrderView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
        target.mEditTop = Utils.findRequiredViewAsType(source, R.id.editTop, "field 'mEditTop'", ClearEditText.class);
        target.mEditBottom = Utils.findRequiredViewAsType(source, R.id.editBottom, "field 'mEditBottom'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeNameOrderView target = this.target;
        // A null target means unbind() already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLabel = null;
        target.mEditTop = null;
        target.mEditBottom = null;
    }
}
