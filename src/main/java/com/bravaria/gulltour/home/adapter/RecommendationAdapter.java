/*
 * Supplies a RecyclerView with recommendation cards from a list of Recommendation items.
 * onCreateViewHolder inflates the item layout with a minimum width of 340 dp. onBindViewHolder
 * fills the price, a struck-through original price, title, destination, sales count, star rating
 * and score text. It also loads a rounded thumbnail and routes clicks to an optional listener.
 * setmRecommendations only swaps the list reference and calls no notify method.
 */
package com.bravaria.gulltour.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.hedgehog.ratingbar.RatingBar;
import com.bravaria.gulltour.home.mvp.model.Recommendation;

import java.util.List;

public class RecommendationAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null.
     */
    private List<Recommendation> mRecommendations;
    private Context mContext;
    private OnRecommendationClickListener listener;

    public void setmRecommendations(List<Recommendation> mRecommendations) {
        this.mRecommendations = mRecommendations;
    }


    public void setmRecommendationClick(OnRecommendationClickListener listener) {
        this.listener = listener;
    }


    public RecommendationAdapter(List<Recommendation> mRecommendations, Context mContext) {
        this.mRecommendations = mRecommendations;
        this.mContext = mContext;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the layout root's own params, so explicit
        // RecyclerView params are set below.
        View view = View.inflate(mContext, R.layout.adapter_recommendation_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
        // Cards are at least 340 dp wide, can grow wider with their content, and fill the list's
        // height.
        view.setMinimumWidth(Utils.dip2px(mContext, 340));
        view.setLayoutParams(layoutParams);
        final VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final VH vh = (VH) holder;
        // position indexes directly into the current list, so the list must not change size
        // without the adapter being told.
        final Recommendation recommendation = mRecommendations.get(position);

        vh.recommendationPrice.setText(com.bravaria.gulltour.app.util.Utils.generalPrice(recommendation.getCurrency_symbol(), recommendation.getPrice()));
        vh.recommendationOriginalPrice.setText(recommendation.getOriginal_price());
        //设置中划线
        vh.recommendationOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        vh.recommendationTitle.setText(recommendation.getTitle());
        vh.recommendationLocation.setText(recommendation.getDestination());
        vh.recommendationSell.setText(mContext.getString(R.string.sell) + recommendation.getSales_count_total());
        // The rating is halved for the star bar, so "9" shows 4.5 stars. A null or non-numeric
        // value throws here.
        vh.recommendationScore.setStar(Float.parseFloat(recommendation.getComment_rating()) / 2);
        // This text shows getRating, which is a different field from the one that sets the stars.
        vh.recommendationScoreText.setText(recommendation.getRating() + mContext.getString(R.string.scores));

        // Set again on every bind, so a reused holder reports the item that is bound to it now.
        vh.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onRecommendationClick(recommendation);
                }
            }
        });

        // Loads the thumbnail with 5 dp rounded corners.
        ImageUtils.getInstance().intoImageWithRoundCache(mContext, vh.recommendationImg, recommendation.getThumb(), Utils.dip2px(mContext, 5));

    }

    @Override
    public int getItemCount() {
        return mRecommendations.size();
    }


    /**
     * The constructor binds the annotated fields. view keeps the item root so that
     * onBindViewHolder can attach the click listener.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.recommendationImg)
        ImageView recommendationImg;

        View view;

        @BindView(R.id.recommendationPrice)
        TextView recommendationPrice;
        @BindView(R.id.recommendationOriginalPrice)
        TextView recommendationOriginalPrice;
        @BindView(R.id.recommendationTitle)
        TextView recommendationTitle;
        @BindView(R.id.recommendationLocation)
        TextView recommendationLocation;

        @BindView(R.id.recommendationSell)
        TextView recommendationSell;

        @BindView(R.id.recommendationScore)
        RatingBar recommendationScore;
        @BindView(R.id.recommendationScoreText)
        TextView recommendationScoreText;

        public VH(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRecommendationClickListener {
        void onRecommendationClick(Recommendation recommendation);
    }
}
