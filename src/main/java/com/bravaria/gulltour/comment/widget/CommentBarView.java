/*
 * Shows a summary bar of a product's comments. Construction inflates the bar layout into this view
 * and binds its three text views. Callers then push a score and two counts through setData, which
 * formats each one into its text view using string resources.
 */
package com.bravaria.gulltour.comment.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.util.Utils;

public class CommentBarView extends BaseCommentView {
    @BindView(R.id.productCommentScore)
    TextView mProductCommentScore;
    @BindView(R.id.productCommentRecommned)
    TextView mProductCommentRecommned;
    @BindView(R.id.productCommentSize)
    TextView mProductCommentSize;

    public CommentBarView(@NonNull Context context) {
        super(context);
    }

    public CommentBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentBarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
         // With this as the root, inflate attaches the layout and returns this view itself, so the
         // bind call below fills this view's own fields.
         View view = inflate(context, R.layout.widget_comment_bar_view, this);
        ButterKnife.bind(view);
    }

    public void setData(String scores, int recomment, int recommentSize) {
        String unit = getResources().getString(R.string.scores);
        mProductCommentScore.setText(Utils.generalPriceReverse(unit, scores));

        String recommendFormat = getResources().getString(R.string.commentRecommend);
        // Each count is substituted into its format resource; the fields are non-null here because
        // the constructor has already run setUp.
        mProductCommentRecommned.setText(String.format(recommendFormat, recomment));

        String commentFormat = getResources().getString(R.string.commentRecommentCount);
        mProductCommentSize.setText(String.format(commentFormat, recommentSize));
    }
}
