/*
 * Lets the user pick the date of use in the order form. Clicking the input posts a
 * "showDatePicker" event that carries this view. As a DateCallback, the view gives the picker its
 * field flags through type() and its range through startDate/endDate, then receives the chosen
 * Date in option(), which formats it into date and shows it. getKeys and getValues give that date
 * under a key made from the view's String tag, and validate checks only the displayed text.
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

import java.util.Calendar;
import java.util.Date;

/**
 * [功能说明:订单使用时间选择控件]
 */
public class NativeDateView extends NativeView implements PickerTool.DateCallback {


    @BindView(R.id.dateViewlable)
    TextView mDateViewLable;
    @BindView(R.id.dateViewInput)
    TextView mDateViewInput;
    /**
     * Like lableColor, this reaches the screen only through update(); the setters do not refresh
     * the view.
     */
    private String lable = "";
    private int lableColor = Color.BLACK;
    /**
     * Stays null until setDate or option runs, so getValues can return an array holding null.
     */
    private String date;
    /**
     * Set to the current day in setUp; endDate stays null unless setRange is called.
     */
    private Calendar startDate;
    private Calendar endDate;

    public NativeDateView(@NonNull Context context) {
        super(context);
    }

    public NativeDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeDateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public String validate() {
        // The tag must be a String; validate reads the displayed text, so text set by setText
        // passes even while date is null.
        return TextUtils.isEmpty(mDateViewInput.getText()) ? Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable(
                (String) getTag())) : null;
    }

    /**
     * Replaces both ends, including the default start set in setUp.
     */
    public void setRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public String[] getKeys() {
        return new String[]{"[" + (String) getTag() + "]"};
    }

    @Override
    public String[] getValues() {
        return new String[]{date};
    }

    public String getValue() {
        return date;
    }

    @Override
    protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_native_date_view, this);
        butterknife.ButterKnife.bind(view);
        // This field has no initializer, so the value set here during the base constructor
        // survives.
        startDate = Calendar.getInstance();
        // Calendar.set with year, month and day leaves the other fields alone, so the time of day
        // stays at the current time.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));

        // Runs before this class's initializers, so lable is still null and lableColor 0 at this
        // point.
        update();
    }

    @Override
    public void update() {
        mDateViewLable.setText(lable);
        mDateViewLable.setTextColor(lableColor);
    }

    @OnClick(R.id.dateViewInput)
    public void onViewClicked() {
        TourEventEntity<NativeDateView> eventEntity = new TourEventEntity<>("showDatePicker", this, null);
        TourEvent.getInstance().post(eventEntity);
    }

    public void setDate(String date) {
        this.date = date;
        mDateViewInput.setText(date);
    }

    @Override
    public boolean[] type() {
        // Only the "departure_time" tag gets five true flags out of six; every other tag, or no
        // tag, gets three.
        if (getTag() != null && ((String) getTag()).equals("departure_time")) {
            return new boolean[]{true, true, true, true, true, false};
        }
        return new boolean[]{true, true, true, false, false, false};
    }

    @Override
    public Calendar startDate() {
        return startDate;
    }

    @Override
    public Calendar endDate() {
        return endDate;
    }

    @Override
    public void option(Date data) {
        // Keeps the formatted string as the value, so getValues returns the same text the input
        // shows.
        this.date = Utils.formatDate(data);
        mDateViewInput.setText(this.date);
        // Resets the color to black after a pick, overriding any color applied by setTextColor.
        mDateViewInput.setTextColor(Color.BLACK);
    }

    public void setText(String text) {
        // Changes only the displayed text, not the date returned by getValues.
        mDateViewInput.setText(text);
    }

    public void setTextColor(int color) {
        mDateViewInput.setTextColor(color);

    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLableColor(int lableColor) {
        this.lableColor = lableColor;
    }
}
