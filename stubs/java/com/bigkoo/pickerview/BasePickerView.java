// Stand-in for the shared part of com.bigkoo.pickerview's pickers (Android-PickerView, not on Maven
// Central): a panel at the bottom of the screen (or a centred dialog) with a cancel / title / submit
// bar over a row of wheels (android.widget.NumberPicker), and the builder settings both pickers take.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    /** The row the wheels go in, left to right. */
    protected final LinearLayout wheels;

    protected BasePickerView(Builder<?> builder) {
        context = builder.context;
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = barText(builder.cancelText, builder.subCalSize, builder.cancelColor, pad);
        TextView title = barText(builder.titleText, builder.titleSize, builder.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(builder.submitText, builder.subCalSize, builder.submitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(pad, pad, pad, pad);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the library, whose non-dialog picker is a view laid over the activity's window
        // decor view, this stub always opens a Dialog, and only pins it to the bottom of the
        // screen when isDialog is false.
        if (builder.isDialog) {
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit is handed the tapped submit button itself, while the library's pickers
                // pass their listeners the view given to show(View), an overload this stub's show
                // does not have.
                onSubmit(v);
                dialog.dismiss();
            }
        });
    }

    private TextView barText(String text, int sizeSp, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    /** Adds a wheel showing values, starting at index selected. */
    protected NumberPicker addWheel(String[] values, int selected, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Submit was tapped: report the wheels' choice. */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    /** Settings both pickers' builders take; each setter returns the builder. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        final Context context;
        String submitText = "确定";
        String cancelText = "取消";
        String titleText = "";
        int subCalSize = 17;
        int titleSize = 18;
        int titleColor = 0xFF000000;
        int submitColor = 0xFF057DFF;
        int cancelColor = 0xFF057DFF;
        int titleBgColor = 0xFFF5F5F5;
        int bgColor = 0xFFFFFFFF;
        boolean outSideCancelable = true;
        boolean isDialog;

        protected Builder(Context context) {
            this.context = context;
        }

        public B setSubmitText(String text) {
            submitText = text;
            return (B) this;
        }

        public B setCancelText(String text) {
            cancelText = text;
            return (B) this;
        }

        public B setTitleText(String text) {
            titleText = text;
            return (B) this;
        }

        /** Text size (sp) of submit and cancel. */
        public B setSubCalSize(int size) {
            subCalSize = size;
            return (B) this;
        }

        public B setTitleSize(int size) {
            titleSize = size;
            return (B) this;
        }

        public B setTitleColor(int color) {
            titleColor = color;
            return (B) this;
        }

        public B setSubmitColor(int color) {
            submitColor = color;
            return (B) this;
        }

        public B setCancelColor(int color) {
            cancelColor = color;
            return (B) this;
        }

        public B setTitleBgColor(int color) {
            titleBgColor = color;
            return (B) this;
        }

        public B setBgColor(int color) {
            bgColor = color;
            return (B) this;
        }

        /** Wheel row spacing; NumberPicker keeps its own spacing, so this is not applied. */
        public B setLineSpacingMultiplier(float multiplier) {
            return (B) this;
        }

        /** false: every wheel item carries its label (the only form used here). */
        public B isCenterLabel(boolean centerLabel) {
            return (B) this;
        }

        public B setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return (B) this;
        }

        /** true: a centred dialog; false: a panel at the bottom of the screen. */
        public B isDialog(boolean dialog) {
            isDialog = dialog;
            return (B) this;
        }
    }
}
