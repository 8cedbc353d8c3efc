/*
 * Hosts a horizontal RecyclerView, inflated from a layout, whose title and "more" text views start
 * hidden. Callers supply the adapter and, if they want, the texts. Construction runs setUp once,
 * which inflates the layout, binds the fields and then sets up the list, so the setters work only
 * after construction. A nested item decoration gives every item the same left gap.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

public class RecommendationWeatherView extends LinearLayout {
    @BindView(R.id.recommendationTitle)       TextView mRecommendationTitle;
    @BindView(R.id.recommendationRecycler)    RecyclerView mRecommendationRecycler;
    @BindView(R.id.recommendationMore)        TextView mRecommendationMore;

    public RecommendationWeatherView(Context context) {
        this(context, null, 0);
    }

    public RecommendationWeatherView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendationWeatherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp()
    {
        // Inflating with this as the root attaches the layout's children to this LinearLayout and
        // returns this. ButterKnife.bind(v) then finds the annotated views inside it, and the
        // fields stay null until that bind runs.
        View v = View.inflate(getContext(), R.layout.widget_recommendation_view, this);
        ButterKnife.bind(v);

        // setTitle and setMoreText only change text, and this class never makes these two views
        // visible again.
        mRecommendationTitle.setVisibility(GONE);
        mRecommendationMore.setVisibility(GONE);
        mRecommendationRecycler.setBackgroundResource(R.color.transparent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        // Every item, including the first, gets 60 px of left inset, because ItemDecoration
        // offsets are in pixels. The row therefore starts 60 px in from the recycler's edge, and
        // each pair of items is 60 px apart.
        mRecommendationRecycler.addItemDecoration(new SpaceItemDecoration(60));
        mRecommendationRecycler.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter)
    {
        mRecommendationRecycler.setAdapter(adapter);
    }

    public void setTitle(String title)
    {
        mRecommendationTitle.setText(title);
    }

    public void setMoreText(String more)
    {
        mRecommendationMore.setText(more);
    }

    public void setTitle(int title)
    {
        mRecommendationTitle.setText(title);
    }

    public void setMoreText(int more)
    {
        mRecommendationMore.setText(more);
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space ;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the left edge is set here. The other edges of the rect are left as the
            // RecyclerView passed them in.
            outRect.left = space ;
        }

    }
}
