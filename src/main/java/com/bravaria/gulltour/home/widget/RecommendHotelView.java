/*
 * Reuses RecommendationView's header, "more" text and recycler to show hotels in a two-column
 * vertical grid. setUp is invoked from the parent's constructor; it replaces the horizontal layout
 * manager and installs an adapter over an empty list. setData later hands a new list and nation id
 * to that adapter. Each cell opens HotelActivity for its hotel, and the "more" text forwards to
 * the recommendation listener.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;
import com.bravaria.gulltour.hotel.ui.HotelActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendHotelView extends RecommendationView {
    /**
     * Assigned in setUp, which runs inside the parent constructor before this class's field
     * initializers, so giving these fields an initializer would overwrite what setUp stored.
     */
    private List<HotelDetail> mData;
    private Adapter mAdapter;
    String nationId;
    public RecommendHotelView(@NonNull Context context) {
        super(context);
    }

    public RecommendHotelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendHotelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every constructor reaches setUp, so the adapter exists and the new list is shown at once;
     * nationId is kept for taps made later.
     */
    public void setData(String nationId,List<HotelDetail> data) {
        this.mData = data;
        this.nationId=nationId;
        if (mAdapter != null) {
            mAdapter.setNewData(mData);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setUp() {
        super.setUp();
        // Two spans with vertical orientation put two hotel cards side by side in each row,
        // replacing the parent's horizontal list.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecommendationRecycler.setLayoutManager(layoutManager);
        mData=new ArrayList<>();
        mAdapter=new Adapter(mData);
        mRecommendationRecycler.setAdapter(mAdapter);
    }

    class Adapter extends BaseQuickAdapter<HotelDetail, BaseViewHolder> {

        public Adapter(@Nullable List<HotelDetail> data) {
            super(data);
            mLayoutResId=R.layout.adapter_recommend_hotel_item;
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelDetail item) {
            ImageView image = helper.getView(R.id.hotelImage);
            ImageUtils.getInstance().intoImageWithRoundCache(getContext(), image, item.getThumb(), Utils.dip2px(mContext, 5));
            helper.setText(R.id.hotelName, item.getTitle());
            helper.setText(R.id.hotelPrice, com.bravaria.gulltour.app.util.Utils
                    .generalPrice1(com.bravaria.gulltour.app.util.Utils.getCurrency() + "  ", item.getPrice() + getResources().getString(R.string.qi)));
            helper.setText(R.id.hotelArea, item.getArea_name());
            helper.setText(R.id.hotelScore, item.getRating());
            RatingBar ratingBar = helper.getView(R.id.hotelRating);
            // A rating of "8.6" shows 4.3 stars; a rating that is null or not a number throws
            // while the cell is bound.
            ratingBar.setStar(Float.parseFloat(item.getRating()) / 2);
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), HotelActivity.class);
                    // The id goes out as a String, and nationId is read at tap time, so it
                    // reflects the latest setData.
                    intent.putExtra("id", String.valueOf(item.getId()));
                    intent.putExtra("nation_id",nationId);
                    intent.putExtra("flag", 1);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    @OnClick(R.id.recommendationMore)
    public void onViewClicked() {
        if (recommendationListener!=null){
            recommendationListener.onMore();
        }
    }
}
