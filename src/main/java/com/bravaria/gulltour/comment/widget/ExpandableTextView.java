/*
 * Shows a comment that can be folded to three lines, with a toggle link underneath. setText stores
 * the text and the wanted state and flags a relayout. The next onMeasure measures the text without
 * a limit, and only when it runs past three lines does it show the toggle and, if collapsed,
 * measure again at three lines. A tap on the toggle flips the state, swaps the link text and tells
 * the listener the new state.
 */
package com.bravaria.gulltour.comment.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

/**
 * Comment text that shows at most three lines while collapsed. Longer text gets a 展开 / 收起 toggle
 * below it, and each toggle is reported to the listener.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Text longer than this many lines gets the toggle, and collapsed text is cut to this many.
     */
    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mContent;
    private TextView mToggle;
    /**
     * True means at most three lines are shown; only setText and onClick change it.
     */
    private boolean mCollapsed = true;
    /**
     * Set by setText: the next measure decides again whether the text needs the toggle.
     */
    private boolean mRelayout;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(getResources().getColor(R.color.gray4_5));
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle = new TextView(context);
        mToggle.setTextColor(getResources().getColor(R.color.tour_blue));
        mToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The toggle starts hidden; only onMeasure shows it, after counting the lines.
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows text, collapsed to three lines or in full.
     */
    public void setText(String text, boolean collapsed) {
        // collapsed is kept as given even when the text turns out short; onMeasure then has no use
        // for it.
        mCollapsed = collapsed;
        mRelayout = true;
        mContent.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a pending setText, the current line limit and toggle are kept, so a toggle tap
        // does not rerun the count. While the view is GONE the flag stays set, so the count runs
        // once it is shown.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measured in full first, to count the lines the text needs.
        mToggle.setVisibility(GONE);
        mContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With 2 lines the toggle stays hidden and the text unlimited. With 5 lines, collapsed
        // text is cut to 3 with the expand text on the toggle, and expanded text keeps all 5 with
        // the collapse text.
        if (mContent.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mContent.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mToggle.setText(mCollapsed ? R.string.expandText : R.string.collapseText);
        mToggle.setVisibility(VISIBLE);
        // Measured again because the new limit and the visible toggle change the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View view) {
        mCollapsed = !mCollapsed;
        // setMaxLines lays the text out again by itself. mRelayout stays false, so onMeasure keeps
        // this state and the toggle.
        mContent.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        mToggle.setText(mCollapsed ? R.string.expandText : R.string.collapseText);
        if (listener != null) {
            // Reports true when the text is now shown in full.
            listener.onExpandStateChanged(!mCollapsed);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpanded);
    }
}
