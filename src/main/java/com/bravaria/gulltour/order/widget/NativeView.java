package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * [功能说明:订单动态表单控件的基类]
 * A form field of the order screens. The field's tag names it; getKeys and getValues are parallel
 * arrays that the order form prefixes and sends.
 */
public abstract class NativeView extends BaseOrderView {

    public NativeView(@NonNull Context context) {
        super(context);
    }

    public NativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null when the field is acceptable, otherwise the message to show.
     */
    public abstract String validate();

    public abstract String[] getKeys();

    public abstract String[] getValues();
}
