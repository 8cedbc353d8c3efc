/*
 * A titled section with a "more" text and a horizontal list whose adapter the caller supplies. The
 * three-argument constructor, which the other two reach, calls setUp, and subclasses override it
 * to change the layout manager or adapter. Taps on the "more" text go to the
 * OnRecommendationListener when one is set.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

public class RecommendationView extends LinearLayout {
    @BindView(R.id.recommendationTitle)
    TextView mRecommendationTitle;
    @BindView(R.id.recommendationMore)
    TextView mRecommendationMore;
    @BindView(R.id.recommendationRecycler)
    RecyclerView mRecommendationRecycler;
    protected OnRecommendationListener recommendationListener;

    public RecommendationView(Context context) {
        this(context, null);
    }

    public RecommendationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    /**
     * Runs from the constructor, so an override executes before its subclass's own fields are
     * initialized, and any override that touches the bound views must call super.setUp first.
     */
    protected void setUp(){
       // View.inflate with this as root returns this view, so the bind call fills this view's own
       // fields.
       View view = View.inflate(getContext(), R.layout.widget_recommendation_view, this);
        ButterKnife.bind(view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendationRecycler.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        mRecommendationRecycler.setAdapter(adapter);
    }
    public void setRecommendationListener(OnRecommendationListener recommendationListener) {
        this.recommendationListener = recommendationListener;
    }
    public void setTitle(String title){
        mRecommendationTitle.setText(title);
    }
    public void setMoreText(String more){
        mRecommendationMore.setText(more);
    }
    /**
     * These overloads take string resource ids instead of text.
     */
    public void setTitle(@StringRes int title){
        mRecommendationTitle.setText(title);
    }
    public void setMoreText(@StringRes int more){
        mRecommendationMore.setText(more);
    }
    @OnClick(R.id.recommendationMore)
    public void onViewClicked() {
        if (recommendationListener!=null){
            recommendationListener.onMore();
        }
    }
    public interface OnRecommendationListener{
        void onMore();
    }
}
