package com.bravaria.gulltour.comment.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.TourWindow;
import com.hedgehog.ratingbar.RatingBar;

/**
 * 满意度 popup of the comment form: five stars for a score on a 10-point scale (each star is worth
 * 2) and 推荐 / 不推荐. "确定" reports both and closes the popup; a tap outside the panel closes it
 * without reporting.
 */
public class CommentSatisfactionFloat extends TourWindow {
    /**
     * Starts as the form's own default: full marks, recommended.
     */
    private int score = 10;
    /**
     * 1 recommends, 0 does not.
     */
    private int recommend = 1;
    private OnCommentListener listener;

    private RatingBar mRating;
    private TextView mScore;
    private CheckedTextView mGood;
    private CheckedTextView mBad;

    public CommentSatisfactionFloat(Activity context) {
        super(context);
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.view_comment_satisfaction_float);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView().findViewById(R.id.frame);
    }

    @Override
    public void init() {
        View popupView = getPopupWindowView();
        mRating = (RatingBar) popupView.findViewById(R.id.satisfactionRating);
        mScore = (TextView) popupView.findViewById(R.id.satisfactionScore);
        mGood = (CheckedTextView) popupView.findViewById(R.id.satisfactionGood);
        mBad = (CheckedTextView) popupView.findViewById(R.id.satisfactionBad);
        TextView sure = (TextView) popupView.findViewById(R.id.satisfactionSure);

        // The rating bar's children are its stars: tapping star n gives n stars, 2n points.
        for (int i = 0; i < mRating.getChildCount(); i++) {
            final int stars = i + 1;
            mRating.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    score = stars * 2;
                    update();
                }
            });
        }
        mGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recommend = 1;
                update();
            }
        });
        mBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recommend = 0;
                update();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onComment(score, recommend);
                }
                dismiss();
            }
        });
        update();
    }

    private void update() {
        mRating.setStar(score / 2f);
        mScore.setText(String.format(getContext().getString(R.string.commentScores), (float) score));
        mGood.setChecked(recommend == 1);
        mBad.setChecked(recommend == 0);
    }

    /**
     * score is on the 10-point scale; recommend is 1 (推荐) or 0 (不推荐).
     */
    public interface OnCommentListener {
        void onComment(int score, int recommend);
    }
}
