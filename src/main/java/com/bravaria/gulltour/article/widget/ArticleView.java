/*
 * Renders a list of ArticleCategory entries as a two-column grid inside the root LinearLayout that
 * setUp() inflates and binds. A caller registers one click listener through setOnClickListener,
 * and every cell forwards its clicks there, passing the cell TextView whose tag holds its
 * ArticleCategory. setData() rebuilds the whole grid on each call and relies on mRootLayout having
 * been bound by setUp().
 */
package com.bravaria.gulltour.article.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;

import java.util.List;

public class ArticleView extends BaseView {
    @BindView(R.id.root)
    LinearLayout mRootLayout;

    public ArticleView(@NonNull Context context) {
        super(context);
    }

    public ArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnClickListener listener;

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is both set on the whole view and kept for the cells, so it fires for taps
        // on the view itself and for taps on any cell; in the second case the view argument is the
        // cell.
        super.setOnClickListener(l);
        this.listener = l;
    }

    int padding;

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attr, @AttrRes int defStyleAttr) {
        // Inflating with this as parent attaches the layout's contents to this view, and binding
        // that root fills mRootLayout from the inflated views.
        View root = View.inflate(context, R.layout.widget_article_view, this);
        ButterKnife.bind(root);
        // 10dp converted to pixels; used as cell padding and, divided by 20, as divider thickness.
        padding = Utils.dip2px(context, 10);

    }

    final int[] itemImages = new int[]{
            R.mipmap.guide_visa,
            R.mipmap.guide_survey,
            R.mipmap.guide_practical_information,
            R.mipmap.guide_shopping,
            R.mipmap.guide_traffic,
            R.mipmap.guide_food,
            R.mipmap.guide_currency,
            R.mipmap.guide_play
    };

    // Lays the categories out two per row, separated by dividers.
    public void setData(List<ArticleCategory> contents) {
        // Clearing first makes repeated calls replace the grid instead of appending to it; an
        // empty list leaves the view empty.
        mRootLayout.removeAllViews();
        int size = contents.size();
        LinearLayout linearLayout = null;
        LinearLayout.LayoutParams layoutParams = null;
        for (int i = 0; i < size; i++) {
            TextView itemView;
            ArticleCategory data = contents.get(i);
            // Even indices open a new row and odd indices close it, so linearLayout and
            // layoutParams carry over from one iteration to the next.
            switch (i % 2) {
                case 0:
                    linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemView = new TextView(getContext());
                    itemView.setPadding(padding, padding, padding, padding);
                    itemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    itemView.setTextColor(Color.BLACK);
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // The right-hand drawable is looked up from the category's class name through
                    // UITool.
                    itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, UITool.getResIdByName(data.getClassName()), 0);
                    itemView.setBackgroundColor(Color.WHITE);
                    // Zero width with weight 1 on both cells splits each row's width evenly
                    // between its two cells.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    itemView.setText(data.getText());
                    // The tag lets the listener recover the ArticleCategory from the clicked view.
                    itemView.setTag(data);
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onClick(view);
                            }
                        }
                    });
                    linearLayout.addView(itemView, param);
                    View itemDivider = new View(getContext());
                    LinearLayout.LayoutParams itemDividerParam = new LinearLayout.LayoutParams(padding / 20, -1);
                    itemDivider.setBackgroundColor(getResources().getColor(R.color.divider));
                    linearLayout.addView(itemDivider, itemDividerParam);
                    break;
                case 1:
                    itemView = new TextView(getContext());
                    itemView.setPadding(padding, padding, padding, padding);
                    itemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    itemView.setTextColor(Color.BLACK);
                    itemView.setBackgroundColor(Color.WHITE);
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, UITool.getResIdByName(data.getClassName()), 0);
                    LinearLayout.LayoutParams paramOne = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramOne.weight = 1;
                    itemView.setText(data.getText());
                    itemView.setTag(data);
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onClick(view);
                            }
                        }
                    });
                    linearLayout.addView(itemView, paramOne);
                    // The row is attached only now, after its second cell, and is followed by a
                    // full-width horizontal divider of the same thickness.
                    mRootLayout.addView(linearLayout, layoutParams);
                    View itemDividerOne = new View(getContext());
                    LinearLayout.LayoutParams itemDividerParamOne = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding / 20);
                    itemDividerOne.setBackgroundColor(getResources().getColor(R.color.divider));
                    mRootLayout.addView(itemDividerOne, itemDividerParamOne);
                    break;
            }
        }
        // An odd count leaves the last row unattached.
        if (size % 2 == 1) {
            // Example with three categories: A and B form the first row with a divider below it,
            // while the second row, holding C and its vertical divider, is attached here with no
            // horizontal divider below.
            mRootLayout.addView(linearLayout, layoutParams);
        }
    }
}
