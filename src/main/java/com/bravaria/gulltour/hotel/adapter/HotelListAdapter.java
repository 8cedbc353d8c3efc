/*
 * Feeds a RecyclerView with hotel search results kept in the adapter's own list, which setData
 * replaces and addData extends. Each row is created at a fixed height and then filled with the
 * hotel's first image, name, rating line, comment count, address, price and a strip of facility
 * icons. Tapping a row passes that hotel's id to the listener given to setOnClickListener, if one
 * is set.
 */
package com.bravaria.gulltour.hotel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.hotel.mvp.model.HotelSearchListItem;

import java.util.ArrayList;
import java.util.List;

public class HotelListAdapter extends RecyclerView.Adapter {
    /**
     * Incoming items are copied into this list, so later changes to the caller's list show only
     * after another setData or addData.
     */
    private List<HotelSearchListItem> itemList = new ArrayList<>();
    private Context context;

    public HotelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears, then copies. A null list makes addAll throw a NullPointerException after the old
     * items are already gone.
     */
    public void setData(List<HotelSearchListItem> mData) {
        itemList.clear();
        itemList.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Appends, for example a further page of results. notifyDataSetChanged redraws every row, not
     * only the new ones.
     */
    public void addData(List<HotelSearchListItem> mData) {
        itemList.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the layout root's own size attributes are not applied, so the size
        // is set explicitly below.
        View itemView = View.inflate(context, R.layout.hotel_search_list_item, null);
        // The width fills the list. The height is 120 passed through Utils.dip2px.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(context, 120));
        itemView.setLayoutParams(params);
        return new VH(itemView);
    }

    /**
     * Stays null until setOnClickListener is called. Taps are ignored while it is null.
     */
    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        // Declared final so the click listener below captures this row's item.
        final HotelSearchListItem data = itemList.get(position);
        // Needs at least one image, because get(0) on an empty list throws an
        // IndexOutOfBoundsException.
        ImageUtils.getInstance().intoImageWithRoundCache(context, vh.imHotelItem, data.getImages().get(0), 5);

        vh.tvHotelItemName.setText(data.getTitle());
        // Rating text, rating value and the scores suffix are joined without separators.
        vh.tvHotelItemGrade.setText(data.getRating_text() + data.getRating() + context.getString(R.string.scores));
        // The Comment string is a format pattern that receives the comment count.
        vh.tvHotelItemGradeNumber.setText(String.format(context.getString(R.string.Comment), data.getComment_count()));
        vh.tvHotelItemContent.setText(data.getAddress());
        vh.tvHotelItemCurrency.setText(data.getCurrency_symbol());
        vh.tvHotelItemMonery.setText(data.getPrice());
        // A new listener is set on every bind, so a recycled row reports the id of its current
        // item, not its earlier one.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(data.getId());
            }
        });
        // A recycled row still holds the icons of its earlier item, and clearing first keeps them
        // from piling up.
        vh.llHotelItemService.removeAllViews();
        // Facility icons are looked up by resource name: prefix plus facility id
        for (int i = 0; i < data.getFacility_arr().size(); i++) {
           // Each icon takes its content size with a 10-pixel right margin, which spaces icons
           // along the strip.
           ImageView view=new ImageView(context);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,0,10,0);
            view.setLayoutParams(lp);
            // String.valueOf turns the facility id into text, so an id of 7 makes a name ending in
            // 7.
            view.setImageResource(UITool.getResIdByName(context.getString(R.string.hotelFacilityImage) + String.valueOf(data.getFacility_arr().get(i))));
            vh.llHotelItemService.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * The fields below are null until ButterKnife.bind runs in the constructor.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.imHotelItem)
        ImageView imHotelItem;
        @BindView(R.id.tvHotelItemName)
        TextView tvHotelItemName;
        @BindView(R.id.tvHotelItemGrade)
        TextView tvHotelItemGrade;
        @BindView(R.id.tvHotelItemGradeNumber)
        TextView tvHotelItemGradeNumber;
        @BindView(R.id.llHotelItemService)
        LinearLayout llHotelItemService;
        @BindView(R.id.tvHotelItemContent)
        TextView tvHotelItemContent;
        @BindView(R.id.tvHotelItemCurrency)
        TextView tvHotelItemCurrency;
        @BindView(R.id.tvHotelItemMonery)
        TextView tvHotelItemMonery;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the id of the tapped hotel.
     */
    public interface OnClickListener {
        void onItemClick(String id);
    }
}
