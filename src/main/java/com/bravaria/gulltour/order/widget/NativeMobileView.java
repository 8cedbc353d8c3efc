/*
 * A phone field made of a dialling-code picker and a text input whose pattern depends on the
 * chosen nation. Tapping the code posts a "showPicker" event that carries this view as the picker
 * callback. The picker calls getOption1 for the sorted nations, then option with the picked index,
 * which stores the nation and shows "+ code". validate and getValues use that nation, and fall
 * back to code "86" and a default pattern when none is picked. setUp stores the XML attributes and
 * update pushes them into the views.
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
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.app.widget.ClearEditText;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeMobileView extends NativeView implements PickerTool.OptionCallback<List<Nation>> {

  @BindView(R.id.lable) TextView mLable;
  @BindView(R.id.input) ClearEditText mInput;
  @BindView(R.id.spinner) TextView mSpinner;
  String nativeInputLable;
  String nativeHint;
  int nativeHintColor;

  public interface OnMobileCodeListener {
    void onSelect();
  }

  /**
   * Filled by getOption1; option() reads it by index, so getOption1 must run first.
   */
  private List<Nation> nations;

  /**
   * Stays null until a pick; while null, getFlag, getValues and validate use the "86" defaults.
   */
  private Nation nation;

  @Override
  public List<Nation> getOption1() {
    nations = TourApp.getInstance().getNations();
    // Sorts by ascending order field, so picker row i lines up with nations.get(i) in option().
    Collections.sort(nations, new Comparator<Nation>() {
      @Override
      public int compare(Nation o, Nation t1) {
        return o.order - t1.order;
      }
    });
    return nations;
  }

  @Override
  public List<Nation> getOption2() {
    return null;
  }

  @Override
  public List<Nation> getOption3() {
    return null;
  }

  @Override
  public void option(int value1, int value2, int value3) {
    // value1 is the row in nations; value2 and value3 are ignored because only one column is
    // offered.
    nation = nations.get(value1);
    setNation(nation);
  }

  /**
   * Selects the nation of that dialling code (e.g. "81"), as a pick in the picker does; a code that
   * no nation has leaves the selection as it is.
   */
  public void selectFlag(String flag) {
    // getOption1 fetches and sorts the list again, so the index passed to option matches the list
    // that option reads.
    List<Nation> options = getOption1();
    for (int i = 0; i < options.size(); i++) {
      if (TextUtils.equals(options.get(i).getNation_flag(), flag)) { option(i, 0, 0); break; }
    }
  }

  public NativeMobileView(@NonNull Context context) {
    super(context);
  }

  public NativeMobileView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NativeMobileView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NativeMobileView);
      nativeInputLable = ta.getString(0);
      nativeHint = ta.getString(1);
      nativeHintColor = ta.getColor(2, Color.GRAY);
      ta.recycle();
    }

    View view = View.inflate(context, R.layout.widget_native_mobile_view, this);
    ButterKnife.bind(view);
  }

  @Override
  public void update() {
    mLable.setText(nativeInputLable);
    mInput.setHint(nativeHint);
    mInput.setHintColor(nativeHintColor);
    mInput.update();
    mInput.getEditText().setSingleLine(true);
    // The Next action moves focus on from the number field.
    mInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
  }

  public void setText(String text) {
    mInput.setText(text);
  }

  public void setSpinner(String text) {
    mSpinner.setText(text);
  }

  public String getSpinner() {
    return mSpinner.getText().toString();
  }

  public void setNativeInputLable(String nativeInputLable) {
    this.nativeInputLable = nativeInputLable;
  }

  public String getFlag() {
    return nation == null ? "86" : nation.getNation_flag();
  }

  public void setNativeHint(String nativeHint) {
    this.nativeHint = nativeHint;
  }

  public void setNativeHintColor(int nativeHintColor) {
    this.nativeHintColor = nativeHintColor;
  }

  @OnClick(R.id.spinner)
  public void onViewClicked() {
    // The event name and this view as payload let a listener open a picker that calls back into
    // getOption1 and option.
    TourEventEntity<PickerTool.OptionCallback> eventEntity = new TourEventEntity<>("showPicker", this, null);
    TourEvent.getInstance().post(eventEntity);
  }

  public void setNation(Nation nation){
    // Shows "+ 81" for a flag of "81"; it does not change the nation field.
    mSpinner.setText("+ " + nation.getNation_flag());
  }

  @Override
  public String validate() {
    String tag = getTag()==null ? "" : getTag().toString();
    // without a selected nation the default (+86) mobile pattern is used
    String match = "^[1][3578][0-9]{9}$";
    // A nation with a null or empty pattern turns off the check below, so then even empty text
    // passes.
    if (nation != null){
      match = nation.getPattern();
    }
    if (!TextUtils.isEmpty(match)){
      Pattern p = Pattern.compile(match);
      String value = mInput.getText().toString();
      Matcher m = p.matcher(value);
      // Empty text gets the empty alert, not the format alert, because it is tested before the
      // match result.
      if (TextUtils.isEmpty(value)){
        return Utils.getEmptyAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
      } else if (!m.matches()){
        return Utils.getErrorAlertMessage(getContext(),TourApp.getInstance().getLable(tag));
      }
    }
    return null;
  }

  @Override
  public String[] getKeys() {
    // Keys pair with getValues by index: nation_flag first, then the number.
    return new String[]{"[nation_mobile][0][nation_flag]", "[nation_mobile][1][mobile]"};
  }

  @Override
  public String[] getValues() {
    return new String[]{(nation == null)?"86": nation.getNation_flag(),mInput.getText().toString()};
  }

  public String getValue() {
    return mInput.getValue();
  }
}
