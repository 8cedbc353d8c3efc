/*
 * Funnels every constructor into the three-argument one, which lets FrameLayout initialise and
 * then calls the subclass's setUp once during construction.
 */
package com.bravaria.gulltour.comment.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseCommentView extends FrameLayout {
    public BaseCommentView(@NonNull Context context) { this(context, null); }
    public BaseCommentView(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }
    public BaseCommentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context, attrs, defStyleAttr);
    }


    /**
     * Runs before subclass field initializers, so any field a subclass initializes in its
     * declaration is reset after setUp.
     */
    abstract protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr);
}
