// Stand-in for com.mylhyl.superdialog.SuperDialog (AndroidSuperDialog, not on Maven Central), in the
// shape PickerTool calls it: Builder(FragmentActivity) with title, message, a list of items, a
// positive and a negative button (text, text colour, listener), cancel flags and a window hook;
// build() gives a SuperDialog whose getDialog() is ready to show() and setShowsDialog(true) shows it.
package com.mylhyl.superdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The Builder only records its settings. build() lays out the title, message and item rows in a
 * white rounded box, then a row with the negative button to the left of the positive one,
 * splitting the width equally. Each row or button dismisses the dialog before calling its
 * listener. The window is nine tenths of the screen wide, and configDialog gets the params before
 * they are applied, so its changes take effect.
 */
public class SuperDialog {
    private final Dialog dialog;

    private SuperDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** true shows the dialog, false closes it. */
    public void setShowsDialog(boolean showsDialog) {
        if (showsDialog) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface ConfigDialog {
        void onConfig(Dialog dialog, Window window, WindowManager.LayoutParams params, DisplayMetrics metrics);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String title;
        private String message;
        private List<?> items;
        private int itemColor = Color.BLACK;
        private OnItemClickListener itemListener;
        private String positiveText;
        private int positiveColor;
        private OnClickPositiveListener positiveListener;
        private String negativeText;
        private int negativeColor;
        private OnClickNegativeListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private ConfigDialog configDialog;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Rows shown by toString(), in textColor; a tap reports the row index and closes. */
        public Builder setItems(List<?> items, int textColor, OnItemClickListener listener) {
            this.items = items;
            this.itemColor = textColor;
            this.itemListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, int textColor, OnClickPositiveListener listener) {
            positiveText = text;
            positiveColor = textColor;
            positiveListener = listener;
            return this;
        }

        /** listener may be null: the button then only closes the dialog. */
        public Builder setNegativeButton(String text, int textColor, OnClickNegativeListener listener) {
            negativeText = text;
            negativeColor = textColor;
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        /** Called at build() to adjust the dialog window (size, position...). */
        public Builder setConfigDialog(ConfigDialog configDialog) {
            this.configDialog = configDialog;
            return this;
        }

        public SuperDialog build() {
            final Dialog dialog = new Dialog(activity);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int pad = (int) (12 * metrics.density);

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(pad);
            root.setBackground(bg);
            if (title != null) {
                TextView view = text(title, Color.BLACK, 18, pad);
                view.getPaint().setFakeBoldText(true);
                root.addView(view);
            }
            if (message != null) {
                root.addView(text(message, Color.DKGRAY, 15, pad));
            }
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    final int position = i;
                    TextView row = text(String.valueOf(items.get(i)), itemColor, 16, pad);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (itemListener != null) {
                                itemListener.onItemClick(position);
                            }
                        }
                    });
                    root.addView(row);
                }
            }
            LinearLayout buttons = new LinearLayout(activity);
            if (negativeText != null) {
                TextView negative = text(negativeText, negativeColor, 16, pad);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
                buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (positiveText != null) {
                TextView positive = text(positiveText, positiveColor, 16, pad);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                    }
                });
                buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new GradientDrawable());
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = metrics.widthPixels * 9 / 10;
            // A list sits at the bottom of the screen, a message in the middle.
            params.gravity = items != null ? Gravity.BOTTOM : Gravity.CENTER;
            if (configDialog != null) {
                configDialog.onConfig(dialog, window, params, metrics);
            }
            window.setAttributes(params);
            return new SuperDialog(dialog);
        }

        private TextView text(String value, int color, int sizeSp, int pad) {
            TextView view = new TextView(activity);
            view.setText(value);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }
    }
}
