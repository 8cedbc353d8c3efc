/*
 * Composite input row that pairs an ImageView icon with a ClearEditText and is configured from XML
 * attributes or from setters. setUp reads the styled attributes into fields, inflates the row
 * layout into this view, binds the two children and calls update, which pushes the stored icon,
 * hint, colors and size onto them. The setters only store values, so a caller must call update
 * afterwards for a change to show. Value reads, text watchers and the input type go straight to
 * the inner field.
 */
package com.bravaria.gulltour.member.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravaria.app.widget.ClearEditText;
import com.bravaria.gulltour.app.base.BaseView;
import com.just.library.R;

public class LoginInputView extends BaseView {

    @BindView(R.id.icon)
    ImageView img;
    @BindView(cn.gulltour.Android.global.R.id.input)
    ClearEditText input;

    private int icon;
    private String hint;
    private int hintColor;
    private int size;
    private int textColor;
    private int clearIcon;

    public LoginInputView(@NonNull Context context) {
        super(context);
    }

    public LoginInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginInputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Without attributes the fields keep Java defaults (0 and null) instead of the fallbacks
        // below, and update still applies them.
        if (attrs != null) {
            // Indexes 0 to 4 follow the attribute order of the styleable array, so reordering
            // those attributes changes what each read returns.
            TypedArray ta = context.obtainStyledAttributes(attrs, cn.gulltour.Android.global.R.styleable.LoginInputView);
            icon = ta.getResourceId(0, cn.gulltour.Android.global.R.mipmap.hotel_close);
            hint = ta.getString(1);
            hintColor = ta.getColor(2, Color.GRAY);
            // Read as a plain int and later handed to setTextSize, so with no attribute the text
            // size becomes 14.
            size = ta.getInt(3, 14);
            textColor = ta.getColor(4, Color.BLACK);
            // Recycling returns the TypedArray to the framework pool, so no read may follow it.
            ta.recycle();
        }
        // With this as the root, the layout is attached here and this view is returned, so the
        // binding fills the fields of this instance.
        View view = View.inflate(context, cn.gulltour.Android.global.R.layout.widget_login_input_view, this);
        ButterKnife.bind(view);
        // Applies the values just read so the children show them from the first layout pass.
        update();
    }

    /**
     * Needs setUp to have bound img and input first, since both are null before that.
     */
    public void update() {
        img.setImageResource(icon);
        input.setHint(hint);
        input.setHintColor(hintColor);
        input.setTextColor(textColor);
        input.setTextSize(size);
        input.update();
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setClearIcon(int clearIcon) {
        this.clearIcon = clearIcon;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getValue() {
        return input.getValue();
    }

    public void addWatch(TextWatcher watcher) {
        input.addWatch(watcher);
    }

    public void setInputType(int inputType){
        input.setInputType(inputType);
    }
}
