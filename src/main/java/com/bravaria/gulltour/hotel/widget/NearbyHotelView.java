/*
 * A vertical RecyclerView section listing hotels, built in setUp with a BaseQuickAdapter over
 * HotelDetail. setData either hides the view or shows it and hands the list to the adapter. An
 * item tap takes the hotel at that position from the adapter and passes it to
 * OnNearbyClickListener if one is set. Each row shows a rounded thumbnail, the title, area, rating
 * and a whole-number price after the currency.
 */
package com.bravaria.gulltour.hotel.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边酒店. The hotels near the one shown; a tap hands the hotel to the listener. Without nearby
 * hotels the whole section is hidden.
 */
public class NearbyHotelView extends BaseView {

    RecyclerView mNearbyRecycler;
    /**
     * Created in setUp, so setData must not be called before setUp has run.
     */
    Adapter mAdapter;
    OnNearbyClickListener listener;

    public NearbyHotelView(@NonNull Context context) {
        super(context);
    }

    public NearbyHotelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NearbyHotelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Inflated with this as the parent, so the layout's views are attached directly under this
        // view.
        View view = View.inflate(context, R.layout.widget_nearby_hotel_view, this);
        mNearbyRecycler = (RecyclerView) view.findViewById(R.id.nearbyRecycler);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mNearbyRecycler.setLayoutManager(manager);
        // Starts with an empty list, so no rows appear until setData supplies hotels.
        mAdapter = new Adapter(new ArrayList<HotelDetail>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The hotel comes from the adapter's current data, so it is the entry setData
                    // last supplied at that position.
                    listener.onClick((HotelDetail) adapter.getItem(position));
                }
            }
        });
        mNearbyRecycler.setAdapter(mAdapter);
    }

    public void setListener(OnNearbyClickListener listener) {
        this.listener = listener;
    }

    /**
     * data may be null; then, as for an empty list, the section is hidden.
     */
    public void setData(ArrayList<HotelDetail> data) {
        // On null or empty input only the visibility changes; any earlier list stays in the
        // adapter, hidden.
        if (data == null || data.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mAdapter.setNewData(data);
        }
    }

    public interface OnNearbyClickListener {
        void onClick(HotelDetail detail);
    }

    class Adapter extends BaseQuickAdapter<HotelDetail, BaseViewHolder> {

        public Adapter(@Nullable List<HotelDetail> data) {
            super(data);
            // The item layout is set on the field because the data-only constructor passes no
            // layout id.
            mLayoutResId = R.layout.adapter_nearby_hotel_item;
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelDetail item) {
            ImageView image = helper.getView(R.id.hotelImage);
            // The thumbnail's corner radius is 5 dp converted to pixels.
            ImageUtils.getInstance().intoImageWithRoundCache(getContext(), image, item.getThumb(), Utils.dip2px(mContext, 5));
            // The price is cast to int, which drops the fraction: 459.8 becomes "459", shown after
            // the currency and two spaces.
            helper.setText(R.id.hotelName, item.getTitle())
                    .setText(R.id.hotelArea, item.getArea_name())
                    .setText(R.id.hotelScore, item.getRating())
                    .setText(R.id.hotelPrice, com.bravaria.gulltour.app.util.Utils.generalPrice(com.bravaria.gulltour.app.util.Utils.getCurrency() + "  ", String.valueOf((int) item.getPrice())));
        }
    }
}
