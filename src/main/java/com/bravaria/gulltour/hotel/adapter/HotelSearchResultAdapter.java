/*
 * Keeps its own copy of the result list and builds one row view per holder, binding each row's
 * name and type text. A tap on a row hands that row's CitySearch to whichever listener is set at
 * that moment.
 */
package com.bravaria.gulltour.hotel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.mvp.model.CitySearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the destination / keyword search: the place name and its kind. A tap passes the whole
 * result to the listener.
 */
public class HotelSearchResultAdapter extends RecyclerView.Adapter<HotelSearchResultAdapter.VH> {
    Context context;
    /**
     * The adapter owns this list. setData copies elements into it, so later changes to the
     * caller's list do not reach the adapter until setData is called again.
     */
    List<CitySearch> itemList = new ArrayList<>();
    OnClickListener listener;

    public HotelSearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setData(List<CitySearch> mData) {
        itemList.clear();
        if (mData != null) {
            itemList.addAll(mData);
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's own layout params are dropped. The next
        // line gives it full width and content height.
        View itemView = View.inflate(context, R.layout.hotel_search_result_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final CitySearch data = itemList.get(position);
        holder.name.setText(data.getName());
        holder.type.setText(data.getType());
        // A new click handler is set on each bind, so a recycled row reports its current item. The
        // listener field is read at click time, so with no listener a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView name;
        TextView type;

        public VH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            type = (TextView) itemView.findViewById(R.id.type);
        }
    }

    public interface OnClickListener {
        void onItemClick(CitySearch search);
    }
}
