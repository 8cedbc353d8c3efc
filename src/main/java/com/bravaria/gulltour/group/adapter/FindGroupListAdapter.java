/*
 * Shows the groups loaded from the server as RecyclerView cells. addData replaces the held list
 * and redraws. onBindViewHolder fills the cover, name, member count and join label, and attaches a
 * click handler that passes that group's fields to the OnClickListener.
 */
package com.bravaria.gulltour.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.bravaria.gulltour.group.mvp.model.GroupList;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找群的列表：每格一个群的封面、名称、人数和是否已加入。
 */
public class FindGroupListAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: addData copies the elements in, so later changes to the caller's list
     * do not show here.
     */
    private List<GroupList> itemList = new ArrayList<>();
    private Context context;
    /**
     * May be null; taps on a cell then do nothing.
     */
    OnClickListener listener;

    public FindGroupListAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the loaded list in place of the one shown before, since every load starts again from
     * the first page; null shows an empty list.
     */
    public void addData(List<GroupList> mData) {
        itemList.clear();
        if (mData != null)
            itemList.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params from XML are dropped; the next
        // line sets full width and wrapped height instead.
        View itemView = View.inflate(context, R.layout.adapter_find_group_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        // Final so the click handler below reports this row's group, not whatever the holder shows
        // later.
        final GroupList data = itemList.get(position);
        ImageUtils.getInstance().intoImageWithCache(context, vh.groupCover, data.getGroup_cover());
        vh.groupName.setText(data.getName());
        vh.groupPeople.setText(String.format(context.getString(R.string.groupPeople), data.getPeoples()));
        // checked 0: not joined yet.
        vh.groupJoin.setText(data.getChecked() == 0 ? R.string.groupJoin : R.string.groupJoined);
        // A new handler replaces the one from the holder's previous row, so a recycled cell
        // reports its current group.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still takes effect.
                if (listener != null)
                    listener.onItemClick(data.getId(), data.getName(), data.getPeoples(), data.getGroup_cover(), data.getChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.groupCover)
        ImageView groupCover;
        @BindView(R.id.groupName)
        TextView groupName;
        @BindView(R.id.groupPeople)
        TextView groupPeople;
        @BindView(R.id.groupJoin)
        TextView groupJoin;

        public VH(View itemView) {
            super(itemView);
            // Fills the @BindView fields through FindGroupListAdapter$VH_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击一个群；checked 0 表示当前用户未加入。
     */
    public interface OnClickListener {
        void onItemClick(String id, String name, String people, String cover, int checked);
    }
}
