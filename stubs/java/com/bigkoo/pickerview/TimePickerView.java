// Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView, not on Maven Central):
// wheels for the date/time fields that setType turns on (year, month, day, hour, minute, second);
// submit reports the chosen time as a Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Each enabled field gets one NumberPicker built from a clone of the start Calendar, and a wheel's
 * index plus the field's lowest value is the field's value; the month labels show one more than
 * Calendar's 0-based month. On submit, chosen() sets the day last and clamps it to the chosen
 * month's length, so a 31 left on the wheel after February is chosen gives February's last day.
 */
public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Builder builder;
    private final NumberPicker[] columns = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder);
        this.builder = builder;
        setDate(date);
    }

    /** The time the wheels start on; fields without a wheel keep this value on submit. */
    public void setDate(Calendar start) {
        date = (Calendar) start.clone();
        wheels.removeAllViews();
        for (int i = 0; i < 6; i++) {
            columns[i] = null;
            if (builder.type[i]) {
                int first = first(i);
                int count = i == 0 ? END_YEAR - START_YEAR + 1 : date.getActualMaximum(FIELDS[i]) + 1 - first;
                String[] texts = new String[i == 2 ? 31 : count];
                for (int j = 0; j < texts.length; j++) {
                    int value = first + j + (i == 1 ? 1 : 0);
                    texts[j] = (i == 0 ? String.valueOf(value) : String.format("%02d", value)) + LABELS[i];
                }
                columns[i] = addWheel(texts, date.get(FIELDS[i]) - first, builder.cyclic);
            }
        }
        if (columns[2] != null) {
            columns[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
            NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar month = chosen();
                    month.set(Calendar.DAY_OF_MONTH, 1);
                    columns[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                }
            };
            if (columns[0] != null) columns[0].setOnValueChangedListener(fitDays);
            if (columns[1] != null) columns[1].setOnValueChangedListener(fitDays);
        }
    }

    /** The lowest value of field i: the first year, day 1, else 0. */
    private static int first(int i) {
        return i == 0 ? START_YEAR : i == 2 ? 1 : 0;
    }

    private Calendar chosen() {
        Calendar result = (Calendar) date.clone();
        result.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null && i != 2) {
                result.set(FIELDS[i], columns[i].getValue() + first(i));
            }
        }
        int day = columns[2] != null ? columns[2].getValue() + 1 : date.get(Calendar.DAY_OF_MONTH);
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return result;
    }

    @Override
    protected void onSubmit(View v) {
        Date picked = chosen().getTime();
        builder.listener.onTimeSelect(picked, v);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        final OnTimeSelectListener listener;
        boolean[] type = {true, true, true, false, false, false};
        boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Wheel text size; NumberPicker keeps its own size before API 29, so this is not applied. */
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
