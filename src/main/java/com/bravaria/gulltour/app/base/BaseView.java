package com.bravaria.gulltour.app.base;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the app's compound views. Every constructor ends in the three-argument one, which is
 * where setUp gets called.
 */
public abstract class BaseView extends FrameLayout {
    public BaseView(@NonNull Context context) {
        this(context, null);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setUp runs inside the superclass constructor, before subclass field initializers run.
        // Subclass overrides must not rely on their own initialized fields.
        setUp(context, attrs, defStyleAttr);
    }

    /**
     * Setting up all the required resources
     *
     * @param context a context
     */
    public abstract void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr);
}
