/*
 * Shared base for the product widgets. Every constructor overload passes through the
 * three-argument one, which hands the context, attributes and style to the subclass's setUp hook.
 */
package com.bravaria.gulltour.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseProductView extends LinearLayout {
    public BaseProductView(Context context) {
        this(context, null);
    }

    public BaseProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setUp runs during super construction, before subclass field initializers run, so an
        // initializer on a field that setUp assigns would overwrite the stored value.
        setUp(context, attrs, defStyleAttr);
    }

    protected abstract void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr);

}
