/*
 * Shows a row of destination tabs above a horizontal list of the selected destination's child
 * places, and reports a tapped place to a listener. setData stores the list and rebuilds the tabs,
 * and each tab carries its Destination as its tag. Selecting a tab installs a fresh Adapter bound
 * to that destination's children. The Adapter reads mData and selectedListener from the enclosing
 * view when a tap happens, so a listener set after setData still receives taps.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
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
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.home.listener.SimpleOnTabSelectedListener;
import com.bravaria.gulltour.home.mvp.model.Destination;
import com.bravaria.gulltour.home.mvp.model.DestinationItem;

import java.util.ArrayList;

public class HotAreaView extends LinearLayout {
    @BindView(R.id.areaTab)
    TabLayout mAreaTab;
    @BindView(R.id.areaRecycler)
    RecyclerView mAreaRecycler;
    /**
     * Replaced as a whole by setData, and passed in full with every tapped place.
     */
    ArrayList<Destination> mData;
    OnAreaSelectedListener selectedListener;

    public HotAreaView(Context context) {
        this(context, null);
    }

    public HotAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        // With this view as root, View.inflate attaches the layout and returns this view, so the
        // bind call fills mAreaTab and mAreaRecycler on this instance before the recycler gets its
        // layout manager.
        View view = View.inflate(getContext(), R.layout.widget_hot_area_view, this);
        ButterKnife.bind(view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAreaRecycler.setLayoutManager(layoutManager);
    }

    public void setData(ArrayList<Destination> data) {
        mData = data;
        refreshView();
    }

    public void setSelectedListener(OnAreaSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    private void refreshView() {
        // Tabs are cleared before the empty check, so null or empty data leaves no tabs but keeps
        // whatever adapter the recycler already had.
        mAreaTab.removeAllTabs();
        if (mData == null || mData.size() <= 0) {
            return;
        }
        for (Destination data : mData) {
            TabLayout.Tab tab = mAreaTab.newTab();
            tab.setText(data.getName());
            tab.setTag(data);
            mAreaTab.addTab(tab);
        }
        // Attached only after all tabs are added, so building the tabs fires no callback here, and
        // a later refresh replaces this listener through the same setter.
        mAreaTab.setOnTabSelectedListener(new SimpleOnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                Destination destination= (Destination) tab.getTag();
                Adapter adapter=new Adapter(destination);
                mAreaRecycler.setAdapter(adapter);
            }
        });
        // The first tab added to an empty TabLayout is already selected, so select() reaches no
        // onTabSelected call and the first adapter has to be installed directly below.
        mAreaTab.getTabAt(0).select();
        Adapter adapter=new Adapter(mData.get(0));
        mAreaRecycler.setAdapter(adapter);
    }

    /**
     * Each instance serves one destination's children and is replaced on every tab change rather
     * than updated.
     */
    class Adapter extends RecyclerView.Adapter {
        private Destination destination;

        public Adapter(Destination destination) {
            this.destination = destination;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(getContext(), R.layout.adapter_hot_area_item, null);
            RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(Utils.dip2px(getContext(),180),RecyclerView.LayoutParams.MATCH_PARENT);
            itemView.setMinimumWidth(Utils.dip2px(getContext(),200));
            itemView.setLayoutParams(layoutParams);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh= (VH) holder;
           // getItemCount reads the same children list, so each position maps to exactly one child
           // of this destination.
           final DestinationItem destinationItem=destination.getChildren().get(position);
            vh.text.setText(destinationItem.getName());
            ImageUtils.getInstance().intoImageWithRoundCache(getContext(),vh.scenery,destinationItem.getCover(),Utils.dip2px(getContext(),5));
            vh.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedListener!=null){
                        // The entity carries the tapped child's id, cover and name, plus the whole
                        // destination list rather than only the selected tab's destination.
                        selectedListener.onSelected(new DestinationEntity(destinationItem.getId(),destinationItem.getCover(),destinationItem.getName(),mData));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return destination.getChildren().size();
        }

        class VH extends RecyclerView.ViewHolder {

            View view;
            ImageView scenery;
            TextView text;

            public VH(View itemView) {
                super(itemView);
                view = itemView;
                scenery = view.findViewById(R.id.hotAreaScenery);
                text = view.findViewById(R.id.hotAreaText);
            }
        }
    }

    /**
     * Receives taps on a place card; with no listener set, taps are ignored.
     */
    public interface OnAreaSelectedListener {
        void onSelected(DestinationEntity entity);
    }
}
