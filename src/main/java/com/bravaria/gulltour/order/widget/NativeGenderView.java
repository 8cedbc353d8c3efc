/*
 * A two-button gender field that sends a single code under a key made from its tag. setUp inflates
 * the layout into the view and binds both radio buttons. setGener checks a button, and getValues
 * reads the choice back as "2" when male is checked and "1" otherwise. validate accepts every
 * state.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

public class NativeGenderView extends NativeView {

  @BindView(R.id.female) RadioButton mFemale;
  @BindView(R.id.male) RadioButton mMale;

  public NativeGenderView(@NonNull Context context) {
    super(context);
  }

  public NativeGenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NativeGenderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public String validate() {
    return null;
  }

  @Override
  public String[] getKeys() {
    // The tag must be a String or the cast throws; tag "gender" gives "[gender]", and a null tag
    // gives "[null]".
    String tag = (String) getTag();
    return new String[]{"["+tag+"]"};
  }

  @Override
  public String[] getValues() {
    return new String[]{mMale.isChecked()?"2":"1"};
  }

  @Override
  protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    // Inflating with this as root returns this, so binding view fills this view's fields through
    // NativeGenderView_ViewBinding.
    View view = View.inflate(context, R.layout.widget_native_gender_view, this);
    ButterKnife.bind(view);
  }

  @Override
  public void update() {

  }

  public int getGerder() {
    // Returns 1 when male is checked and 0 otherwise, including when neither button is checked.
    return mMale.isChecked() ? 1 : 0;
  }


  /**
   * 1 checks male and 2 checks female. Any other value leaves the buttons as they are.
   */
  public void setGener(int gender) {
    if (gender == 1) {
      mMale.setChecked(true);
    } else if (gender == 2) {
      mFemale.setChecked(true);
    }
  }
}
