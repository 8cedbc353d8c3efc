/*
 * Screen section with a toolbar and a refreshable list of passengers from TourApp, where at most
 * one passenger can be checked at a time. The adapter reads the passenger list once and tracks the
 * choice as a row index, mPos, with -1 meaning none; getPassenger turns that index back into a
 * Passenger. Pull-to-refresh and load-more only redraw the current list and end the loading state,
 * and a fixed footer text closes the list. setUp binds the toolbar, so it must run before setTitle
 * or setLinstener.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 乘机人选择
 */
public class PassengerSelectedView extends BaseView implements XRecyclerView.LoadingListener {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.guestRecycler)
    XRecyclerView mGuestRecycler;
    private String title;

    private TourToolBar.OnToolBarLinstener linstener;
    Adapter mAdapter;

    public PassengerSelectedView(@NonNull Context context) {
        super(context);
    }

    public PassengerSelectedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PassengerSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Passenger getPassenger() {
        // Null when the adapter doesn't exist yet or when no row is checked.
        return mAdapter != null ? mAdapter.getSelected() : null;
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = View.inflate(getContext(), R.layout.view_passenger_selected, this);
        ButterKnife.bind(view);

        // 10dp converted to pixels, used as the footer's padding on every side.
        int margin = Utils.dip2px(getContext(), 10);
        mAdapter = new Adapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGuestRecycler.setLayoutManager(mLinearLayoutManager);
        mGuestRecycler.setAdapter(mAdapter);
        mGuestRecycler.setLoadingListener(this);

        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setPadding(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.BLACK);
        textView.setText(R.string.loadComplete);
        textView.setGravity(Gravity.CENTER);
        mGuestRecycler.setFootView(textView);
    }

    public void setTitle(String title) {
        // Passed straight to the toolbar; the title field is not set.
        mToolBar.setTitleText(title);
    }


    public void setLinstener(TourToolBar.OnToolBarLinstener linstener) {
        this.linstener = linstener;
        // Forwarded at once, so later toolbar events go to this listener.
        mToolBar.setToolBarLinstener(this.linstener);
    }

    @Override
    public void onRefresh() {
        // Rebinds the rows from the list the adapter already holds, then stops the refresh
        // indicator; no new data is fetched.
        mAdapter.notifyDataSetChanged();
        mGuestRecycler.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        mAdapter.notifyDataSetChanged();
        // Same as refresh, ending the load-more state instead.
        mGuestRecycler.loadMoreComplete();
    }



    class Adapter extends RecyclerView.Adapter{

        private List<Passenger> passengers;
        /**
         * Index into passengers of the checked row, or -1 when none is checked.
         */
        private int mPos = -1;

        public Adapter() {
            // Read once; the row count, binding and getSelected all use this list.
            passengers = TourApp.getInstance().getPassengers();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout params, with 5dp margins, are set here by
            // hand.
            View view = View.inflate(PassengerSelectedView.this.getContext(), R.layout.aapter_select_passenger_item, null);
            int margin = Utils.dip2px(PassengerSelectedView.this.getContext(), 5);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(Color.WHITE);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            Passenger passenger = passengers.get(position);
            // The four name parts are joined with no separator.
            vh.name.setText(passenger.first_name+passenger.first_name_native+passenger.last_name+passenger.last_name_native);
            vh.mobileLable.setText(PassengerSelectedView.this.getResources().getString(R.string.mobile));
            vh.mobile.setText(passenger.mobile);
            vh.passportLable.setText(PassengerSelectedView.this.getResources().getString(R.string.passport));
            vh.passport.setText(passenger.cert_value);

            // The position tag lets the listener find the previously checked box through
            // findViewWithTag.
            vh.checkbox.setTag("check"+position);
            // drop the recycled holder's listener so restoring the checked state doesn't change the selection
            vh.checkbox.setOnCheckedChangeListener(null);
            // Sets the check from mPos, because a recycled holder still shows another row's state.
            if (mPos == position){
                vh.checkbox.setChecked(true);
            }else {
                vh.checkbox.setChecked(false);
            }
            vh.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A check moves the selection. Unchecking the selected box clears mPos; the
                    // uncheck sent to the previous box below is followed by setting mPos anew.
                    if (b){
                        // Returns null when the previous row is off screen; then only mPos
                        // changes, and that row is drawn unchecked when it is bound again.
                        CheckBox checkBox = (CheckBox) mGuestRecycler.findViewWithTag("check" + mPos);
                        if (checkBox != null){
                            checkBox.setChecked(false);
                        }
                        mPos = position;
                    } else if (mPos == position){
                        mPos = -1;
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // One row for each stored passenger.
            return passengers.size();
        }

        class VH extends RecyclerView.ViewHolder{
            @BindView(com.bravaria.share.R.id.checkbox)
            CheckBox checkbox;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.mobileLable)
            TextView mobileLable;
            @BindView(R.id.mobile)
            TextView mobile;
            @BindView(R.id.passportLable)
            TextView passportLable;
            @BindView(R.id.passport)
            TextView passport;
            VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        public Passenger getSelected() {
            // With mPos 2, this returns the third passenger.
            return mPos == -1 ? null : passengers.get(mPos);
        }
    }
}
