/*
 * Builds a panel of article categories under a title and a background image. setData turns each
 * ArticleCategory into an icon-and-label cell, four cells to a row, and tags each cell with its
 * category. Taps on a cell go to the listener registered through setOnClickListener, which this
 * view also uses for its own clicks. The "more" control opens ArticleActivity with the
 * DestinationEntity from the last setData call and flag 0, so before any setData that extra is
 * null.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.ui.ArticleActivity;
import com.bravaria.gulltour.home.entity.DestinationEntity;

import java.util.List;

public class RaidersView extends BaseView {

    @BindView(android.support.constraint.R.id.parent)
    LinearLayout mRootLayout;
    @BindView(R.id.raiderTitle)
    TextView mRaiderTitle;
    @BindView(R.id.background)
    ImageView mBackground;
    /**
     * Kept by the setOnClickListener override and read by each cell only when it is tapped, so
     * cells built before the listener was set still reach the newest one.
     */
    private OnClickListener listener;
    /**
     * Holds ten dp in pixels once setUp runs; it serves as cell padding, as row bottom margin, and
     * halved as row top and bottom padding.
     */
    private int padding = 0;
    DestinationEntity destinationEntity;

    public RaidersView(Context context) {
        super(context);
    }

    public RaidersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RaidersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        this.listener = l;
    }

    public void setBgImage(String url) {
        ImageUtils.getInstance().intoImageWithCache(getContext(), mBackground, url);
    }

    @Override
    public void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(getContext(), R.layout.widget_raiders_view, this);
        // View.inflate with this as root returns this view, so the bind call fills this view's own
        // fields.
        ButterKnife.bind(view);
        padding = Utils.dip2px(getContext(), 10);

    }

    public void setTitle(String title) {
        mRaiderTitle.setText(title);
    }

    public void setData(List<ArticleCategory> list, DestinationEntity destinationEntity) {
        this.destinationEntity = destinationEntity;
        // Clearing first keeps repeated calls from stacking rows; list itself must not be null.
        mRootLayout.removeAllViews();
        final int size = list.size();
        int i = 0;
        LinearLayout item = null;
        LinearLayout.LayoutParams param = null;
        // Categories are laid out four per row; a row is added to the root once its fourth item is
        // placed, and a last, partial row after the loop
        for (i = 0; i < size; i++) {
            final ArticleCategory category = list.get(i);
            TextView textView = new TextView(getContext());
            textView.setPadding(padding,padding,padding,padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setCompoundDrawablePadding(10);
            textView.setBackgroundColor(0x00000000);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Only case 0 creates a row and its layout params; cases 1 to 3 add to that row, so
            // item is set whenever they run.
            switch (i % 4) {
                case 0:
                    item = new LinearLayout(getContext());
                    item.setOrientation(LinearLayout.HORIZONTAL);
                    item.setPadding(0, padding / 2, 0, padding / 2);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the panel's width
                    // and is as tall as its tallest cell.
                    param = new LinearLayout.LayoutParams(-1, -2);
                    param.bottomMargin = padding;
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, UITool.getResIdByName(category.getClassName()), 0, 0);
                    // Zero width with weight 1 makes the cells of a row share its width equally;
                    // in a last row of two cells each takes half the width, not a quarter.
                    LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(0, -2);
                    itemParam.weight = 1;
                    textView.setText(category.getText());
                    // The tag lets the shared listener tell which category was tapped, since it
                    // receives the cell itself as v rather than this panel.
                    textView.setTag(category);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClick(v);
                            }
                        }
                    });
                    item.addView(textView, itemParam);
                    break;
                case 1:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, UITool.getResIdByName(category.getClassName()), 0, 0);
                    LinearLayout.LayoutParams itemParam1 = new LinearLayout.LayoutParams(0, -2);
                    itemParam1.weight = 1;
                    textView.setText(category.getText());
                    textView.setTag(category);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClick(v);
                            }
                        }
                    });
                    item.addView(textView, itemParam1);
                    break;
                case 2:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, UITool.getResIdByName(category.getClassName()), 0, 0);
                    LinearLayout.LayoutParams itemParam2 = new LinearLayout.LayoutParams(0, -2);
                    itemParam2.weight = 1;
                    textView.setText(category.getText());
                    textView.setTag(category);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClick(v);
                            }
                        }
                    });
                    item.addView(textView, itemParam2);
                    break;
                case 3:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, UITool.getResIdByName(category.getClassName()), 0, 0);
                    LinearLayout.LayoutParams itemParam3 = new LinearLayout.LayoutParams(0, -2);
                    itemParam3.weight = 1;
                    textView.setText(category.getText());
                    textView.setTag(category);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClick(v);
                            }
                        }
                    });
                    item.addView(textView, itemParam3);
                    mRootLayout.addView(item, param);
                    Space space = new Space(getContext());
                    // A 30-pixel gap follows each full row only; a trailing partial row gets none.
                    LinearLayout.LayoutParams spaceParam = new LinearLayout.LayoutParams(-1, 30);
                    mRootLayout.addView(space, spaceParam);
                    break;
            }
        }
        // With six categories, cells 0 to 3 are added as a row at i = 3, cells 4 and 5 open a
        // second row, and 6 % 4 = 2 adds that row here. With eight, both rows are added in the
        // loop and nothing here; with zero, nothing at all.
        if (size % 4 != 0) {
            mRootLayout.addView(item, param);
        }
    }

    /**
     * Reached through RaidersView_ViewBinding, which attaches this method to the raiderMore view.
     */
    @OnClick(R.id.raiderMore)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), ArticleActivity.class);
        intent.putExtra("data", destinationEntity);
        intent.putExtra("flag", 0);
        getContext().startActivity(intent);
    }
}
