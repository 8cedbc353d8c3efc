/*
 * A composite view. The BaseView constructor calls setUp, which inflates the layout into this
 * view, binds its fields and click handler, and attaches two adapters to lists this view owns.
 * setRecordsData and setHotData replace those lists' contents and tell the adapters to redraw. The
 * adapters read the outer view's lists and listener directly, and each click is passed to the
 * listener, or dropped when none is set. History rows sit in a vertical list, hot cities in a
 * three-column grid.
 */
package com.bravaria.gulltour.hotel.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.bravaria.greendao.bean.SearchRecord;
import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.hotel.mvp.model.HotelActionParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown under the hotel search box while nothing is typed: the search history (newest first, as
 * the caller orders it), the hot cities, and a button that clears the history.
 */
public class HotelSearchLocalityView extends BaseView {

    /**
     * Null until the bind call in setUp fills them.
     */
    @BindView(R.id.hotelSearchRecords)
    RecyclerView hotelSearchRecords;
    @BindView(R.id.hotelHotCity)
    RecyclerView hotelHotCity;
    @BindView(R.id.tvClearHistory)
    TextView tvClearHistory;

    /**
     * May stay null; every click checks for it before calling.
     */
    OnReserveListener listener;
    /**
     * Filled in setUp, which runs inside the BaseView constructor, so they carry no initializer.
     */
    List<SearchRecord> records;
    List<HotelActionParam> hotCities;
    /**
     * Created once in setUp and tied to the lists above for the view's whole life, which is why
     * the setters change the contents rather than replace the lists.
     */
    RecordAdapter recordAdapter;
    HotAdapter hotAdapter;

    public HotelSearchLocalityView(@NonNull Context context) {
        super(context);
    }

    public HotelSearchLocalityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelSearchLocalityView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Inflating with this view as root attaches the layout and returns this view itself, so
        // binding it fills this view's fields and its OnClick handler.
        View view = View.inflate(context, R.layout.widget_hotel_search_locality_view, this);
        ButterKnife.bind(view);
        records = new ArrayList<>();
        hotCities = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        hotelSearchRecords.setLayoutManager(manager);
        recordAdapter = new RecordAdapter();
        hotelSearchRecords.setAdapter(recordAdapter);
        // Three hot cities per row; the grid grows downwards.
        GridLayoutManager gridManager = new GridLayoutManager(context, 3);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        hotelHotCity.setLayoutManager(gridManager);
        hotAdapter = new HotAdapter();
        hotelHotCity.setAdapter(hotAdapter);
    }

    public void setReserveListener(OnReserveListener listener) {
        this.listener = listener;
    }

    /**
     * The list is copied, so the caller may clear and refill its own list afterwards.
     */
    public void setRecordsData(List<SearchRecord> data) {
        // Null data just empties the list.
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        // A full refresh is used because the whole contents may have changed.
        recordAdapter.notifyDataSetChanged();
    }

    public void setHotData(List<HotelActionParam> data) {
        // As with records, null data empties the grid.
        hotCities.clear();
        if (data != null) {
            hotCities.addAll(data);
        }
        hotAdapter.notifyDataSetChanged();
    }

    /**
     * 清除历史记录
     */
    @OnClick(R.id.tvClearHistory)
    public void onViewClicked() {
        if (listener != null) {
            listener.onReserveDelete();
        }
    }

    /**
     * A history row passes its record id; a hot city passes itself; the clear button asks for the
     * history to be deleted.
     */
    public interface OnReserveListener {
        void onReserveRecords(String id);

        void onReserveHot(HotelActionParam actionParam);

        void onReserveDelete();
    }

    class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, the row loses its layout's own size attributes, so full
            // width and wrap height are set here.
            View view = View.inflate(getContext(), R.layout.adapter_hotel_search_record_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Rows are recycled, so the listener is replaced on every bind to capture the record
            // now shown at this position.
            final SearchRecord record = records.get(position);
            holder.name.setText(record.getName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The record id is passed on as text, not the record itself, unlike hot
                        // cities, which pass the whole object.
                        listener.onReserveRecords(String.valueOf(record.getId()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class VH extends RecyclerView.ViewHolder {
            TextView name;

            VH(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }

    class HotAdapter extends RecyclerView.Adapter<HotAdapter.VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.adapter_hotel_hot_city_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final HotelActionParam city = hotCities.get(position);
            holder.name.setText(city.getName());
            // Only the name text is clickable here, not the whole cell as in the history list.
            holder.name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReserveHot(city);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Empty until setHotData brings cities.
            return hotCities.size();
        }

        class VH extends RecyclerView.ViewHolder {
            TextView name;

            VH(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
