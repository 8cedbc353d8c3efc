/*
 * Shows an article's labels and related categories as tappable chips in a popup built from
 * view_article_float. init() fills two flexbox containers from the ArticleDetail given to the
 * constructor, one chip per entry. Each tap reports to the single registered OnLableClickListener
 * and then dismisses the popup. setGoPosition() marks the current label chip through its activated
 * state, and it only has an effect once init() has stored the label container.
 */
package com.bravaria.gulltour.article.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.bravaria.app.widget.TourWindow;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.mvp.model.ArticleDetail;

import java.util.List;

public class ArticleFloat extends TourWindow {
    ArticleDetail detail;

    public ArticleFloat(Activity context, ArticleDetail detail) {
        super(context);
        this.detail = detail;
        // Field initializers run after super(context) returns, so this 10dp-in-pixels value
        // replaces padding's initial 0 and is the spacing every chip uses.
        padding = Utils.dip2px(context, 10);
    }

    OnLableClickListener lableClickListener;
    int padding = 0;

    public void setOnLableClickListener(OnLableClickListener listener) {
        this.lableClickListener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Arguments are absolute pixel deltas: x stays at 0 and y goes from 0 to 1, so the frame
        // moves by a single pixel when shown.
        return new TranslateAnimation(0, 0, 0, 1);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView().findViewById(R.id.frame);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.frame);
    }

    private FlexboxLayout lableLayout;

    /**
     * Activates the child at position and deactivates all others; a position outside
     * 0..childCount-1 leaves every chip deactivated, and before init() sets lableLayout the call
     * does nothing.
     */
    public void setGoPosition(int position) {
        if (lableLayout != null) {
            for (int i = 0; i < lableLayout.getChildCount(); i++) {
                if (i == position) {
                    lableLayout.getChildAt(i).setActivated(true);
                } else {
                    lableLayout.getChildAt(i).setActivated(false);
                }
            }
        }
    }

    @Override
    public void init() {
        lableLayout = (FlexboxLayout) getPopupWindowView().findViewById(R.id.lables);
        if (lableLayout != null) {
            List<String> lables = detail.getLables();
            final int size = lables.size();
            for (int i = 0; i < size; i++) {
                final String l = lables.get(i);
                // The loop index is copied into a final local so each anonymous listener reports
                // its own chip's index into detail.getLables().
                final int position = i;
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                final TextView textView = new TextView(getContext());
                textView.setText(l);
                textView.setPadding(padding, padding, padding, padding);
                // A colour state list rather than a fixed colour, so the text colour can follow
                // the activated flag set by taps and by setGoPosition.
                textView.setTextColor(getContext().getResources().getColorStateList(R.color.product_position_color_selector));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a listener the tap neither activates the chip nor reports
                        // anything, but the popup still dismisses.
                        if (lableClickListener != null) {
                            textView.setActivated(true);
                            lableClickListener.onLable(position);
                        }
                        dismiss();
                    }
                });
                lableLayout.addView(textView, layoutParams);
            }
        }
        FlexboxLayout category = (FlexboxLayout) getPopupWindowView().findViewById(R.id.category);
        if (category != null) {
            // Categories come from getAbout() and become plain black chips; a tap hands the
            // ArticleCategory object itself to onCategory.
            List<ArticleCategory> lables = detail.getAbout();
            for (final ArticleCategory l : lables) {
                TextView textView = new TextView(getContext());
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setText(l.getText());
                textView.setPadding(padding, padding, padding, padding);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lableClickListener != null) {
                            lableClickListener.onCategory(l);
                        }
                        dismiss();
                    }
                });
                category.addView(textView, layoutParams);
            }
        }
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.view_article_float);
    }

    /**
     * onLable receives the index of the tapped label and onCategory the tapped category; the popup
     * dismisses right after each call.
     */
    public interface OnLableClickListener {
        void onLable(int position);

        void onCategory(ArticleCategory category);
    }
}
