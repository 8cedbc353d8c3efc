/*
 * Shows destinations grouped under tabs. setData turns each Destination into a tab tagged with
 * that Destination, and the inner Adapter lists the children of the selected Destination as
 * fixed-height image cards with a two-size caption. Selecting a tab swaps the adapter's
 * Destination and scrolls back to the top. Tapping a card, or calling showDestination with an item
 * id, builds a DestinationEntity from that item plus the whole destination list and hands it to
 * the OnDestinationListener. showDestination can find nothing until setData has stored a list in
 * the shared mData field.
 */
package com.bravaria.gulltour.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import com.bravaria.gulltour.home.mvp.model.Destination;
import com.bravaria.gulltour.home.mvp.model.DestinationItem;

import java.util.ArrayList;
import java.util.List;

public class DestinationView extends LinearLayout {
    @BindView(R.id._destination)
    RecyclerView mDestination;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    private OnDestinationListener destinationListener;
    /**
     * The full list from the last setData call; showDestination and card clicks both read it and
     * pass it on inside every DestinationEntity.
     */
    private ArrayList<Destination> mData;
    Adapter mAdapter;
    /**
     * Holds the selection listener attached by the latest setData call.
     */
    private TabLayout.OnTabSelectedListener mTabListener;

    public void setDestinationListener(OnDestinationListener destinationListener) {
        this.destinationListener = destinationListener;
    }

    public DestinationView(Context context) {
        this(context, null);
    }

    public DestinationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so setUp runs once per instance whichever constructor is
     * used.
     */
    public DestinationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        // Inflating with this view as root attaches the layout's children directly, and the
        // returned view is this same widget.
        View view = View.inflate(getContext(), R.layout.widget_destination_view, this);
        // Binding must happen before the layout manager is set, because binding is what fills
        // mDestination and mTabLayout.
        ButterKnife.bind(view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDestination.setLayoutManager(manager);

    }

    /**
     * Searches every destination's children for the first item whose id matches, fires the
     * listener with it, then stops. Nothing happens when no data is set, no item matches or no
     * listener is registered. For example, with children ids 3, 5 and 7, showDestination(7) skips
     * 3 and 5 and reports item 7 together with the full list.
     */
    public void showDestination(int id) {
        if (mData != null)
            for (Destination destination : mData) {
                List<DestinationItem> items = destination.getChildren();
                // A destination without children is skipped and the search goes on.
                if (items != null)
                    for (DestinationItem item : items) {
                        if (item.getId() == id && destinationListener != null) {
                            DestinationEntity entity = new DestinationEntity(item.getId()
                                    , item.getCover()
                                    , item.getName()
                                    , mData);
                            destinationListener.onClick(entity);
                            return;
                        }

                    }
            }
    }

    /**
     * Replaces all tabs for a new list; data must be non-null because it is iterated and sized
     * directly. The adapter is built straight from the first destination rather than through a tab
     * selection.
     */
    public void setData(ArrayList<Destination> data) {
        mData = data;
        mTabLayout.removeAllTabs();
        for (Destination destination : data) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(destination.getName());
            // The tag carries the Destination itself, which onTabSelected reads back instead of
            // looking it up by position.
            tab.setTag(destination);
            mTabLayout.addTab(tab);
        }
        // An empty list leaves no tabs and builds no adapter, so the recycler keeps whatever
        // adapter it already had.
        if (data.size() > 0) {
            mAdapter = new Adapter(data.get(0));
            mDestination.setAdapter(mAdapter);
        }

        // Removing the previous listener first keeps exactly one selection listener on the
        // TabLayout across repeated setData calls.
        if (mTabListener != null) {
            mTabLayout.removeOnTabSelectedListener(mTabListener);
        }
        mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Destination destination = (Destination) tab.getTag();
                // mAdapter stays null until some setData call gets a non-empty list; until then
                // selecting a tab changes nothing.
                if (mAdapter != null) {
                    mAdapter.setData(destination);
                    // Without this the new child list would open at the scroll offset left by the
                    // previous tab.
                    mDestination.scrollToPosition(0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        mTabLayout.addOnTabSelectedListener(mTabListener);
    }

    /**
     * Lists the children of one Destination; the held Destination's getChildren() must be
     * non-null, since the count and binding read it without a check.
     */
    private class Adapter extends RecyclerView.Adapter {

        private Destination data;

        public Adapter(Destination data) {
            this.data = data;
        }

        /**
         * Swaps the displayed Destination in place so the recycler keeps the same adapter, then
         * redraws all rows.
         */
        public void setData(Destination data) {
            this.data = null;
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout file's root layout params are not applied;
            // the next lines set full width and a fixed height explicitly.
            View view = View.inflate(getContext(), R.layout.adapter_destination_item, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 200));
            view.setLayoutParams(params);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VH vh = (VH) holder;
            // position indexes straight into the current Destination's children, matching the
            // count from getItemCount.
            final DestinationItem item = data.getChildren().get(position);
            ImageUtils.getInstance().intoImageWithCache(getContext(), vh.img, item.getCover());
            vh.desc.setText(generalSpan(item.getName(), item.getIntro()));
            vh.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity has the same shape as in showDestination, so listeners see a tap
                    // and a lookup by id alike.
                    if (destinationListener != null) {
                        DestinationEntity entity = new DestinationEntity(item.getId()
                                , item.getCover()
                                , item.getName()
                                , mData);
                        destinationListener.onClick(entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.getChildren().size();
        }

        private class VH extends RecyclerView.ViewHolder {
            public View view;
            public ImageView img;
            public TextView desc;

            public VH(View itemView) {
                super(itemView);
                view = itemView;
                img = (ImageView) view.findViewById(R.id.attractions);
                desc = (TextView) view.findViewById(R.id.desc);
            }
        }

        /**
         * Builds the two-line caption: the name on top at twice the normal size and the intro
         * below at normal size. For name "Lima" and intro "Coast" the text is "Lima\nCoast"; the
         * 2x span covers 0 to 4 and the 1x span runs from indexOf("Coast") = 5 to 10.
         */
        private SpannableString generalSpan(String country, String desc) {
            String text = country + "\n" + desc;
            SpannableString span = new SpannableString(text);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
            span.setSpan(sizeSpan, 0, country.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sizeSpan = new RelativeSizeSpan(1.f);
            span.setSpan(sizeSpan, text.indexOf(desc), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return span;
        }
    }

    /**
     * Receives the tapped or looked-up item as a DestinationEntity carrying its id, cover, name
     * and the full destination list.
     */
    public interface OnDestinationListener {
        void onClick(DestinationEntity entity);
    }
}
