// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView, not on Maven Central):
// up to three independent option wheels; submit reports the chosen index of each. An item shows
// IPickerViewData.getPickerViewText(), or else toString().
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final Builder builder;
    private final NumberPicker[] columns = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        super(builder);
        this.builder = builder;
    }

    /** One wheel per non-empty list (columns are not linked); a null or empty list adds none. */
    public void setPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheels.removeAllViews();
        List[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            columns[i] = null;
            if (lists[i] != null && !lists[i].isEmpty()) {
                String[] texts = new String[lists[i].size()];
                for (int j = 0; j < texts.length; j++) {
                    Object item = lists[i].get(j);
                    texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                }
                columns[i] = addWheel(texts, builder.selected[i], builder.cyclic[i]);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        int[] chosen = new int[3];
        for (int i = 0; i < 3; i++) {
            chosen[i] = columns[i] == null ? 0 : columns[i].getValue();
        }
        builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        final OnOptionsSelectListener listener;
        final int[] selected = new int[3];
        final boolean[] cyclic = new boolean[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Wheel text size; NumberPicker keeps its own size before API 29, so this is not applied. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        /** Only unlinked columns (false) are made: each list stands alone. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selected[0] = option1;
            selected[1] = option2;
            selected[2] = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
