/*
 * Form field that shows a label, a text input and a tappable unit. Tapping the unit posts a picker
 * request that carries this view as the option callback, and the chosen unit is then stored and
 * shown. The setters only store the label text and color, and update copies them, along with the
 * unit, onto the bound views. The field reports one key, its tag in brackets, and one value, the
 * typed text with the unit appended. validate returns an empty-field message when nothing was
 * typed.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;

import java.util.Arrays;
import java.util.List;

/**
 *自定义选择view
 */
public class NativeSelectView extends NativeView implements PickerTool.OptionCallback<List<String>> {

    @BindView(R.id.selectViewlable)
    TextView mSelectViewlable;
    @BindView(R.id.selectViewInput)
    EditText mSelectViewInput;
    @BindView(R.id.selectViewUnit)
    TextView mSelectViewUnit;

    String lable;
    int lableColor = Color.BLACK;
    /**
     * Default unit until option replaces it; getValues appends it directly to the typed text.
     */
    String unit = "KG";
    /**
     * Unit list from the last getOption1 call; option indexes into it, so getOption1 must run
     * before option.
     */
    List<String> data;

    public NativeSelectView(@NonNull Context context) {
        super(context);
    }

    public NativeSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeSelectView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String validate() {
        // Returns null when the input has text; otherwise it builds the empty-field alert from the
        // label looked up by this view's tag, so the tag must be a String.
        return TextUtils.isEmpty(mSelectViewInput.getText())?Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable((String) this.getTag())):null;
    }

    @Override
    public String[] getKeys() {
        // A tag of "weight" gives the single key "[weight]".
        return new String[]{"[" + (String) this.getTag() + "]"};
    }

    @Override
    public String[] getValues() {
        // Text "20" with unit "KG" gives "20KG", with no separator added.
        return new String[]{mSelectViewInput.getText().toString()+unit};
    }


    @Override
    protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_native_select_view, this);
        // View.inflate with this as root returns this view, so the binding fills this view's own
        // fields.
        ButterKnife.bind(view);

    }

    @Override
    public void update() {

        mSelectViewlable.setText(lable);
        mSelectViewlable.setTextColor(lableColor);

        mSelectViewUnit.setText(unit);

        // Gives the keyboard a Done action for the input.
        mSelectViewInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }




    @OnClick(R.id.selectViewUnit)
    public void onViewClicked() {
        // The event carries this view so its subscriber can call getOption1 and then report the
        // choice through option.
        TourEventEntity<PickerTool.OptionCallback<List<String>>> eventEntity = new TourEventEntity<>("showPicker",this,null);
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public List<String> getOption1() {
        // Reloads the unit list from resources on each call and keeps it for option.
        data = Arrays.asList(getResources().getStringArray(R.array.unitArray));
        return data;
    }

    @Override
    public List<String> getOption2() {
        return null;
    }

    @Override
    public List<String> getOption3() {
        return null;
    }

    @Override
    public void option(int position1, int position2, int position3) {
        // Only position1 is used, matching the null second and third option lists.
        unit = data.get(position1);
        mSelectViewUnit.setText(unit);
    }

    public void setLable(String lable) {
        // Only stored; update must run for the text to appear.
        this.lable = lable;
    }

    public void setLableColor(int lableColor) {
        this.lableColor = lableColor;
    }
}
