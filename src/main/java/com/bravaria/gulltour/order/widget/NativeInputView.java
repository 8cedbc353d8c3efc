/*
 * A labelled single-line text field that checks its text against a rule chosen by its tag and
 * reports the text under a bracketed key. setUp reads the label, hint and hint color from XML
 * attributes, then inflates and binds the layout. update copies those stored values into the child
 * views, so the setters take effect only after update runs. validate returns null when the text
 * passes and otherwise an alert string built from the tag's label. getKeys and getValues give one
 * entry each, paired by position.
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
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.ClearEditText;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeInputView extends NativeView {
  @BindView(R.id.lable) TextView mLable;
  @BindView(R.id.input) ClearEditText mInput;
  String nativeInputLable;
  String nativeHint;
  int nativeHintColor;

  public NativeInputView(@NonNull Context context) {
    super(context);
  }

  public NativeInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NativeInputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public String validate() {
    // A null tag becomes "", which matches none of the tag rules below, so only the empty check
    // applies.
    String tag = getTag()==null ? "" : getTag().toString();
      String value = mInput.getText().toString();
      // Empty text fails for every tag before any pattern is tried.
      if (TextUtils.isEmpty(value)){
        return Utils.getEmptyAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
      }
    if (tag != null && tag.equals("email")) {
      // The text must have a local part starting with a word character, then an @, then one or
      // more dot-ended labels of at least two characters, and end with a run of 2 to 14 letters.
      Pattern pattern = Pattern.compile("^\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}$");
      Matcher matcher = pattern.matcher(value);
      if (!matcher.matches()){
        return Utils.getErrorAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
      }
    } else if (tag != null && tag.equals("passport")) {
      // Allows five to seventeen letters or digits, so "E1234567" passes and "E123" fails.
      Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{5,17}$");
      Matcher matcher = pattern.matcher(value);
      if (!matcher.matches()){
        return Utils.getErrorAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
      }
    } else if (tag != null && tag.equals("hkmac_passport")) {
      // Allows one H or M in either case followed by exactly 8 or 10 digits, so "H12345678" passes
      // and "H123456789" (9 digits) fails.
      Pattern pattern = Pattern.compile("^[HMhm]{1}([0-9]{10}|[0-9]{8})$");
      Matcher matcher = pattern.matcher(value);
      if (!matcher.matches()){
        return Utils.getErrorAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
      }
    }else if (tag != null && tag.equals("tw_passport")) {
      Pattern pattern = Pattern.compile("^[0-9]{8}$");
      Pattern pattern1 = Pattern.compile("^[0-9]{10}$");
      Matcher matcher = pattern.matcher(value);
      Matcher matcher1 = pattern1.matcher(value);
      // Fails only when the text matches neither length, so 8 or 10 digits pass and 9 digits fail.
      if (!matcher.matches() && !matcher1.matches()){
        return Utils.getErrorAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
      }
    }else if (tag != null && tag.equals("postal_code")){
      // matches() tests the whole text, so this means six digits not starting with 0: "100080"
      // passes and "012345" fails.
      Pattern pattern = Pattern.compile("[1-9]\\d{5}");
      Matcher matcher = pattern.matcher(value);
      if (!matcher.matches()){
        return Utils.getErrorAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
      }
    }
    return null;
  }

  @Override
  public String[] getKeys() {
    // The cast throws if the tag is not a String; tag "passport" becomes "[passport]".
    return new String[]{"["+((String) getTag())+"]"};
  }

  @Override
  public String[] getValues() {
    return new String[]{mInput.getText().toString()};
  }

  @Override
  protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    if (attrs!=null){
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NativeInputView);
      // Index 0 gives the label, 1 the hint and 2 the hint color, which falls back to gray. With
      // no attrs, all three stay null or 0 until the setters run.
      nativeInputLable = ta.getString(0);
      nativeHint = ta.getString(1);
      nativeHintColor = ta.getColor(2,Color.GRAY);
      ta.recycle();
    }

    // With this as root, inflate returns this, so binding it fills mLable and mInput.
    View view = View.inflate(context, R.layout.widget_native_input_view, this);
    ButterKnife.bind(view);

  }

  public void setText(String text){
    mInput.setText(text);
  }

  @Override
  public void update() {
    mLable.setText(nativeInputLable);
    mInput.setHint(nativeHint);
    mInput.setHintColor(nativeHintColor);
    mInput.update();
    // A single line with a Done action key ends entry at this field.
    mInput.getEditText().setSingleLine(true);
    mInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
  }

  public boolean validate(String match){
    // Matches the whole text against the given regex, separately from the tag rules in validate().
    return mInput.getText().toString().matches(match);
  }

  public boolean isEmpty() {
    return TextUtils.isEmpty(mInput.getText().toString());
  }

  public String getInputValue() {
    return mInput.getValue();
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
