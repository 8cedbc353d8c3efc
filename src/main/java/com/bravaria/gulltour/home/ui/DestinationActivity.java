/*
 * Shows a two-pane destination picker. One pane is a vertical list of continents, and the other is
 * a two-column grid of the selected continent's child items. The continent list arrives as a
 * serializable ArrayList<Destination> in the "data" intent extra, and the first continent starts
 * selected. Both adapters report to one shared OnSelectedListener. A continent tap repaints the
 * old and new rows, stores the new index in ContinentAdapter and points CountryAdapter at the
 * chosen Destination. An item tap builds a DestinationEntity, passes it to gotoDestination and
 * closes this screen.
 */
package com.bravaria.gulltour.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.bravaria.app.widget.RecycleViewDivider;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.home.mvp.model.Destination;
import com.bravaria.gulltour.home.mvp.model.DestinationItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DestinationActivity extends BaseActivity implements TourToolBar.OnToolBarLinstener {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.destinationList)
    RecyclerView mContinent;
    @BindView(R.id.destinationItem)
    RecyclerView mCountry;

    ContinentAdapter mContinentAdapter;
    CountryAdapter   mCountryAdapter;

    /**
     * Continent list from the intent. The continent adapter reads it, onSelect uses it to pick a
     * continent, and CountryAdapter clicks pass the whole list on in each DestinationEntity.
     */
    private ArrayList<Destination> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_destination);
        // Binding must come before setUp, which uses mToolBar, mContinent and mCountry.
        ButterKnife.bind(this);
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {

    }

    private void setUp() {

        mToolBar.setToolBarLinstener(this);

        // A missing extra yields null, and then neither adapter below is created.
        mData = (ArrayList<Destination>) getIntent().getSerializableExtra("data");

        //初始化
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mContinent.setLayoutManager(manager);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mCountry.setLayoutManager(gridLayoutManager);

        // Only the continent list gets row separators, drawn in the divider color.
        RecycleViewDivider divider = new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color
                .divider));
        mContinent.addItemDecoration(divider);

        // With a null or empty list neither adapter is attached, so both panes stay empty and no
        // selection callback can fire.
        if (mData != null && mData.size() > 0) {
            mContinentAdapter = new ContinentAdapter(mData);
            mContinentAdapter.setSelectedListener(selectedListener);
            mContinent.setAdapter(mContinentAdapter);

            // The grid starts on the first continent, matching ContinentAdapter's initial mPos of
            // 0.
            mCountryAdapter = new CountryAdapter(mData.get(0));
            mCountryAdapter.setSelectedListener(selectedListener);
            mCountry.setAdapter(mCountryAdapter);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onOption() {

    }

    /**
     * Lists continents and records the highlighted index in mPos. Its mData field shadows the
     * activity's, but setUp hands it the same list.
     */
    private class ContinentAdapter extends RecyclerView.Adapter {

        ArrayList<Destination> mData;
        private OnSelectedListener selectedListener;
        /**
         * Index of the highlighted row; it starts at 0 and changes only through setPos from
         * onSelect.
         */
        private int                mPos = 0;

        public ContinentAdapter(ArrayList<Destination> mData) {
            this.mData = mData;
        }

        public void setSelectedListener(OnSelectedListener dlListener) {
            this.selectedListener = dlListener;
        }

        public int getPos() {
            return mPos;
        }

        public void setPos(int mPos) {
            this.mPos = mPos;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating without a parent drops the XML layout parameters, so full-width,
            // wrap-height params are set by hand.
            View view = View.inflate(getApplicationContext(), R.layout.adapter_continent_item, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                    .WRAP_CONTENT);
            view.setLayoutParams(params);

            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            final Destination destination = mData.get(position);

            // The position-string tag lets onSelect find a visible row with findViewWithTag.
            // Rebinding a recycled view overwrites the tag, so each tag names the row currently
            // shown.
            vh.continent.setTag(position + "");
            vh.continent.setText(destination.getName());

            // Colors come from mPos at bind time, which fixes rows that were off screen when
            // onSelect ran.
            if (mPos == position) {//选中
                vh.continent.setBackgroundColor(Color.WHITE);
                vh.continent.setTextColor(getResources().getColor(R.color.tour_blue));
            } else //没有选中
            {
                vh.continent.setBackgroundColor(getResources().getColor(R.color.destination_background));
                vh.continent.setTextColor(getResources().getColor(com.bravaria.share.R.color.black));
            }

            vh.continent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so a tap reports the index from
                    // that bind.
                    if (selectedListener != null) {
                        selectedListener.onSelect(position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        private class VH extends RecyclerView.ViewHolder {
            private TextView continent;

            public VH(View itemView) {
                super(itemView);
                continent = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }

    /**
     * Shows the children of one Destination; setDestination followed by notifyDataSetChanged
     * switches the grid to another continent.
     */
    private class CountryAdapter extends RecyclerView.Adapter {

        private Destination           destination;
        private OnSelectedListener    selectedListener;

        public CountryAdapter(Destination destination) {
            this.destination = destination;
        }

        public void setSelectedListener(OnSelectedListener dlListener) {
            this.selectedListener = dlListener;
        }

        public void setDestination(Destination destination) {
            this.destination = destination;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = View.inflate(getApplicationContext(), R.layout.adapter_country_item, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                    .WRAP_CONTENT);

            // The margin from Utils.dip2px for 5 is applied on all four sides of each grid cell.
            int margin = Utils.dip2px(getApplicationContext(), 5);
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);

            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;

            // The current destination's getChildren() must be non-null, since both binding and
            // getItemCount index into it.
            final DestinationItem destinationItem = destination.getChildren().get(position);

            vh.country.setText(destinationItem.getName());
            ImageUtils.getInstance().intoImageWithRoundCache(getApplicationContext(), vh.scenery, destinationItem.getCover(), 5);
            vh.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedListener != null) {
                        // mData here is the activity's continent list, because this adapter has no
                        // field of that name. The entity carries the tapped item's id, cover and
                        // name plus that list.
                        DestinationEntity entity = new DestinationEntity(destinationItem.getId(), destinationItem.getCover(), destinationItem.getName()
                                , mData);
                        selectedListener.onClick(entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return destination.getChildren().size();
        }

        private class VH extends RecyclerView.ViewHolder {
            private View      view;
            private TextView  country;
            private ImageView scenery;

            public VH(View itemView) {
                super(itemView);
                view = itemView;
                country = (TextView) itemView.findViewById(R.id.country);
                scenery = (ImageView) itemView.findViewById(R.id.scenery);
            }
        }
    }

    /**
     * Shared by both adapters: onSelect handles continent taps and onClick handles grid-item taps.
     */
    private OnSelectedListener selectedListener = new OnSelectedListener() {
        @Override
        public void onSelect(int position) {
            // Only rows currently on screen are found by tag. A null result means the row is off
            // screen, and it gets the right colors from mPos when next bound.
            TextView oldText = (TextView) mContinent.findViewWithTag(mContinentAdapter.getPos() + "");
            if (oldText != null) {
                oldText.setTextColor(Color.BLACK);
                oldText.setBackgroundColor(getResources().getColor(R.color.destination_background));
            }
            // mPos is updated before the new row is painted, so any later bind also reflects the
            // new selection.
            mContinentAdapter.setPos(position);

            TextView text = (TextView) mContinent.findViewWithTag(position + "");
            if (text != null) {
                text.setTextColor(getResources().getColor(R.color.tour_blue));
                text.setBackgroundColor(Color.WHITE);
            }

            // For example, tapping the third continent sets mPos to 2 and fills the grid with
            // mData.get(2)'s children.
            Destination destination = mData.get(position);
            mCountryAdapter.setDestination(destination);
            mCountryAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(DestinationEntity entity) {
            // finish() closes this picker once gotoDestination has been called with the chosen
            // entity.
            gotoDestination(entity);
            finish();
        }
    };


    /**
     * Contract between the adapters and the activity: onSelect takes a continent index, and
     * onClick takes a fully built DestinationEntity.
     */
    public interface OnSelectedListener {
        void onSelect(int position);

        void onClick(DestinationEntity entity);
    }
}
