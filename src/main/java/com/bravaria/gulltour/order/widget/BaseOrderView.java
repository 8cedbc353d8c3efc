/*
 * Acts as the base for order-form widgets built on a FrameLayout. The one- and two-argument
 * constructors both funnel into the three-argument one, which calls setUp right after the
 * FrameLayout is built. That means subclasses inflate and bind their content during construction,
 * and update refreshes the view from state held by the subclass.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * [功能说明:订单中多样化处理View的基类]
 */

public abstract class BaseOrderView extends FrameLayout {

    public BaseOrderView(@NonNull Context context) {
        this(context,null);
    }

    public BaseOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseOrderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the superclass constructor, so subclass field initializers have not yet run;
        // a field a subclass assigns here with no initializer keeps its value, but one with an
        // initializer is overwritten afterwards.
        setUp(context, attrs, defStyleAttr);
    }

    protected abstract void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr);

    protected abstract void update();
}
