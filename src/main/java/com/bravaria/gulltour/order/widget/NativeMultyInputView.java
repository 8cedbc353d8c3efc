/*
 * A labelled text field that shows four lines when its tag is "remind" and one line otherwise. It
 * reuses NativeInputView's styleable for the label, hint and hint color. setUp stores those values
 * and inflates and binds the layout, and update pushes them into the views. validate rejects only
 * empty text, and getKeys and getValues report the text under the bracketed tag.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ClearEditText;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.Utils;

public class NativeMultyInputView extends NativeView {
  @BindView(R.id.lable) TextView mLable;
  @BindView(R.id.input) ClearEditText mInput;
  String nativeInputLable;
  String nativeHint;
  int nativeHintColor;

  public NativeMultyInputView(@NonNull Context context) {
    super(context);
  }

  public NativeMultyInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NativeMultyInputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public String validate() {
    // Requires a tag, since a null tag makes toString throw here.
    String tag = getTag().toString();
    String value = mInput.getText().toString();
    if (TextUtils.isEmpty(value)){
      return Utils.getEmptyAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
    }
    return null;
  }

  @Override
  public String[] getKeys() {
    return new String[]{"["+((String) getTag())+"]"};
  }

  @Override
  public String[] getValues() {
    return new String[]{mInput.getText().toString()};
  }

  @Override
  protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    if (attrs!=null){
      // Uses the same styleable as NativeInputView, so the same XML attributes set this view:
      // index 0 the label, 1 the hint and 2 the hint color.
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NativeInputView);
      nativeInputLable = ta.getString(0);
      nativeHint = ta.getString(1);
      nativeHintColor = ta.getColor(2,Color.GRAY);
      ta.recycle();
    }

    View view = View.inflate(context, R.layout.widget_native_multy_input_view, this);
    ButterKnife.bind(view);

  }

  @Override
  public void update() {
    mLable.setText(nativeInputLable);
    mInput.setHint(nativeHint);
    mInput.setHintColor(nativeHintColor);
    // The cast and equals need a non-null String tag; any tag other than "remind" falls back to
    // one line.
    if (((String) getTag()).equals("remind"))
    {
      mInput.setLine(4);
    } else {mInput.setLine(1);}
    mInput.update();
  }

  public boolean validate(String match){
    return mInput.getText().toString().matches(match);
  }

  public boolean isEmpty() {
    return TextUtils.isEmpty(mInput.getText().toString());
  }

  public String getInputValue() {
    // Reads getText directly, the same text that getValues and validate use.
    return mInput.getText().toString();
  }

  public void setNativeInputLable(String nativeInputLable) {
    this.nativeInputLable = nativeInputLable;
  }

  public void setNativeHint(String nativeHint) {
    this.nativeHint = nativeHint;
  }

  public void setNativeHintColor(int nativeHintColor) {
    this.nativeHintColor = nativeHintColor;
  }
}
