/*
 * Header that shows a comment score, a recommend figure and a recommend count as formatted text.
 * setUp inflates its layout into this view and binds the three text fields. After that, updateView
 * may be called any number of times to refresh them.
 */
package com.bravaria.gulltour.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

/**
 * Function: 评论标题
 */

public class CommentTitlebar extends BaseProductView {


    @BindView(R.id.commentScores)
    TextView mCommentScores;
    @BindView(R.id.commentRecommend)
    TextView mCommentRecommend;
    @BindView(R.id.commentRecommendCount)
    TextView mCommentRecommendCount;

    public CommentTitlebar(Context context) {
        super(context);
    }

    public CommentTitlebar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTitlebar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_comment_titlebar_view, this);
        // Binding must come after inflation because every bound id has to exist in the inflated
        // layout.
        ButterKnife.bind(view);
    }

    /**
     * Each argument goes through its own format string resource. commentScores must accept a
     * double and the other two an int, or String.format throws an IllegalFormatException. Number
     * formatting follows the default locale.
     */
    public void updateView(double scores, int recommend, int recommendCount) {
        String scoreString =  getResources().getString(R.string.commentScores);
        mCommentScores.setText(String.format(scoreString, scores));
        String commentRecommend =  getResources().getString(R.string.commentRecommend);
        mCommentRecommend.setText(String.format(commentRecommend, recommend));
        String recommendCountFormat =  getResources().getString(R.string.commentRecommentCount);
        mCommentRecommendCount.setText(String.format(recommendCountFormat, recommendCount));
    }
}
