/*
 * A compound input widget: an EditText plus a clear button inflated into this LinearLayout, with
 * appearance settings taken from XML attributes or the setters. The widget listens to its own
 * EditText, so the button shows only while the field has focus and holds text, and tapping it
 * empties the field. Setters only store values in fields. They reach the child views when update()
 * runs, which setUp does once at construction. Later changes therefore need an explicit update()
 * call.
 */
package com.bravaria.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ClearEditText extends LinearLayout implements TextWatcher, View.OnFocusChangeListener {
    /**
     * The inner input field. Every text getter and setter of this widget goes through it.
     */
    private EditText mEditText;
    private ImageView mClear;
    
    int clearIcon;
    private String hint;
    private int hintColor, textColor, textSize, line;
    private boolean singleLine;

    
    public ClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, textSize and the colors use the attribute defaults; clearIcon stays 0
        // and hint stays null when update() applies them.
        textSize = 14;
        hintColor = Color.GRAY;
        textColor = Color.BLACK;
        line = 1;
        singleLine = false;
        // Must follow the defaults above, since setUp ends in update(), which reads every field.
        setUp(context, attrs, defStyleAttr);
    }

    public ClearEditText(Context context) {
        this(context, null, 0);
    }

    public ClearEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        if (attrs != null){
            // Attributes missing from the XML fall back to the same defaults the constructor set,
            // e.g. size 14 and one line.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            clearIcon = ta.getResourceId(R.styleable.ClearEditText_clearIcon, 0);
            textSize = ta.getInt(R.styleable.ClearEditText_clearTextSize, 14);
            hint = ta.getString(R.styleable.ClearEditText_clearHint);
            hintColor = ta.getColor(R.styleable.ClearEditText_clearHintColor, Color.GRAY);
            textColor = ta.getColor(R.styleable.ClearEditText_clearTextColor, Color.BLACK);
            line = ta.getInt(R.styleable.ClearEditText_clearTextLines, 1);
            singleLine = ta.getBoolean(R.styleable.ClearEditText_clearSingleLine, false);
            ta.recycle();
        }
        // Passing this as the root attaches the layout's children to this widget, so the two
        // lookups below search this widget's own children.
        View view = View.inflate(context, R.layout.widget_clear_edittext_view, this);
        mEditText = view.findViewById(R.id.widgetInput);
        mClear = view.findViewById(R.id.widgetClear);
        // The button starts hidden because the field starts empty.
        mClear.setVisibility(INVISIBLE);
        
        update();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, including programmatic ones such as the clear button's setText(""),
        // so clearing also hides the button.
        clearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void clearIconVisible(boolean visiable) {
        mClear.setVisibility(visiable ? VISIBLE : INVISIBLE);
    }
    
    /**
     * Returns a String copy; getText returns the live Editable instead.
     */
    public String getValue(){
        return mEditText.getText().toString();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the button even when text remains; regaining focus shows it again if
        // the field is non-empty.
        if (hasFocus) {
            clearIconVisible(mEditText.getText().length() > 0);
        } else {
            clearIconVisible(false);
        }
    }

    /**
     * Copies the stored fields into the child views and registers this object as the focus and
     * text listener. Text size is applied in SP.
     */
    public void update(){
        mEditText.setTextSize(Dimension.SP, textSize);
        mEditText.setTextColor(textColor);
        mEditText.setHint(hint);
        mEditText.setHintTextColor(hintColor);
        mEditText.setOnFocusChangeListener(this);
        mEditText.addTextChangedListener(this);
        // Runs before the line settings, so it cannot replace the max-lines limit set below.
        mEditText.setSingleLine(singleLine);
        // Setting lines, min lines and max lines to the same value fixes the height. For example,
        // line = 3 gives exactly three rows whatever the text length.
        mEditText.setLines(line);
        mEditText.setMinLines(line);
        mEditText.setMaxLines(line);
        // A clearIcon of 0, the default without the attribute, gives no resource.
        mClear.setImageResource(clearIcon);
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
    }

    public Editable getText() {
        return mEditText.getText();
    }

    /**
     * Stored only; call update() to apply.
     */
    public void setLine(int line) {
        this.line = line;
    }

    public int getClearIcon() {
        return clearIcon;
    }

    public void setClearIcon(int clearIcon) {
        this.clearIcon = clearIcon;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Returns the stored SP value widened to float, not the EditText's pixel size.
     */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
    
    public void setText(String text) {
        mEditText.setText(text);
        // Shows the button only while the new text is non-empty.
        clearIconVisible(mEditText.getText().length() > 0);
    }

    /**
     * Adds an extra listener; the widget's own listener stays registered.
     */
    public void addWatch(TextWatcher watch) {
        mEditText.addTextChangedListener(watch);
    }
    
    public void setInputType(int inputType){
        mEditText.setInputType(inputType);
    }
    
    public void setTransformationMethod(TransformationMethod transformationMethod){
        mEditText.setTransformationMethod(transformationMethod);
    }

    public EditText getEditText() {
        return mEditText;
    }
}
