/*
 * Shows one paged list, either saved addresses (type 7) or passengers (type 8), picked by the
 * "flag" argument. setArguments must run before onCreateView, because setUp reads type to choose
 * titles and the first request. Pages are requested through the presenter, and results come back
 * as bus events tagged "loadAddress" or "loadPassenger" on the main thread. Those events replace
 * or extend mData, which the adapter shares by reference. Add, edit and delete success events
 * reload from page 1, while clicks on the header or a row post events for other subscribers to
 * handle.
 */
package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.Address;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.model.AddressEntity;
import com.bravaria.gulltour.member.mvp.model.PassengerEntity;
import com.bravaria.gulltour.member.mvp.post.AddressBody;
import com.bravaria.gulltour.member.mvp.post.PassengerBody;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PassengerAddressListFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.header)
    TextView mHeader;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    // 7 lists addresses, 8 lists passengers
    int type;

    /**
     * True while a pull-to-refresh or load-more request is pending; blocks a second request until
     * a load event arrives.
     */
    boolean onLoading = false;
    /**
     * Last page requested; reset to 1 by refresh and reload events, and raised by onLoadMore.
     */
    int page = 1;
    MemberPresenter presenter = new MemberPresenter(PassengerAddressListFragment.class);

    private Adapter mAdapter;
    /**
     * Same list object the adapter reads, so clearing or appending here changes what the adapter
     * shows.
     */
    private List mData = new ArrayList();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_passenger_address, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered before setUp sends the first request, so its result event is received;
        // unregistered in onDestroyView.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        mToolBar.setToolBarLinstener(this);
        // Any type other than 7 or 8 sets no titles and sends no request, and the adapter then
        // reports zero rows.
        switch (type) {
            case 7:
                mToolBar.setTitleText(getString(R.string.commonAddress));
                mHeader.setText(R.string.addAddress);
                presenter.actionAddress(page, 10);
                break;
            case 8:
                mToolBar.setTitleText(getString(R.string.commonPassenger));
                mHeader.setText(R.string.addPassenger);
                presenter.actionPassenger(page, 10);
                break;
        }
        Utils.actionShowProgress();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingListener(this);
        mAdapter = new Adapter(type, mData);
        mRecyclerView.setAdapter(mAdapter);
        mToolBar.update();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A missing "flag" key gives type 0, which matches neither list.
        type = args.getInt("flag", 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("loadPassenger")) {
            PassengerEntity entity = (PassengerEntity) eventEntity.data;
            // Page 1 replaces the list and later pages append. For example, 10 rows plus a page 2
            // of 10 gives 20 rows, and a later page 1 of 3 leaves 3.
            if (entity.getPage() == 1) {
                mData.clear();
            }
            mData.addAll(entity.getData());

            // Hands the adapter the same list again and redraws every row, since rows may have
            // been removed as well as added.
            mAdapter.setData(type, mData);
            mAdapter.notifyDataSetChanged();
            // Both the refresh and the load-more indicators are stopped, because the event does
            // not say which one started the request.
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
            onLoading = false;
            Utils.actionHideProgress();
        } else if (eventEntity.tag.equals("loadAddress")) {
            AddressEntity entity = (AddressEntity) eventEntity.data;
            if (entity.getPage() == 1) {
                mData.clear();
            }
            mData.addAll(entity.getData());

            mAdapter.setData(type, mData);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
            onLoading = false;
            Utils.actionHideProgress();
        } else if (eventEntity.tag.equals("deleteAddress")) {
            Utils.actionShowProgress();
            // Page goes back to 1 so the reply replaces the list, and the next load more asks for
            // page 2.
            page = 1;
            presenter.actionAddress(page, 10);
        } else if (eventEntity.tag.equals("deletePassenger")) {
            Utils.actionShowProgress();
            page = 1;
            presenter.actionPassenger(page, 10);
        } else if (eventEntity.tag.equals("addAddressSuccess") || eventEntity.tag.equals("editAddressSuccess")) {
            Utils.actionShowProgress();
            page = 1;
            presenter.actionAddress(page, 10);
        } else if (eventEntity.tag.equals("addPassengerSuccess") || eventEntity.tag.equals("editPassengerSuccess")) {
            Utils.actionShowProgress();
            page = 1;
            presenter.actionPassenger(page, 10);

        }
    }

    @OnClick(R.id.header)
    public void onViewClicked() {
        switch (type) {
            case 7:
                // Posts an empty "addAddress" event; this fragment does not handle it, so another
                // subscriber must open the add screen.
                TourEventEntity<Address> addressEntity = new TourEventEntity<>("addAddress", null, null);
                TourEvent.getInstance().post(addressEntity);
                break;
            case 8:
                TourEventEntity<Passenger> passengerEntity = new TourEventEntity<>("addPassenger", null, null);
                TourEvent.getInstance().post(passengerEntity);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is pending. Otherwise it reloads page 1 of the current type with
        // 10 per page.
        if (onLoading) return;
        onLoading = true;
        page = 1;
        switch (type) {
            case 7:
                presenter.actionAddress(page, 10);
                break;
            case 8:
                presenter.actionPassenger(page, 10);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (onLoading) return;
        onLoading = true;
        // Page is raised before the request. For example, after the first load page is 1, so this
        // requests page 2 with size 10.
        page++;
        switch (type) {
            case 7:
                presenter.actionAddress(page, 10);
                break;
            case 8:
                presenter.actionPassenger(page, 10);
                break;
        }
    }


    /**
     * Reads either the address list or the passenger list according to type. Both are held by
     * reference to the fragment's mData.
     */
    class Adapter extends RecyclerView.Adapter {
        private List<Address> addresses;
        private List<Passenger> passengers;

        private int type;

        /**
         * Only the list matching type is set; the other stays null, and getItemCount never reads
         * it.
         */
        public Adapter(int type, List data) {
            this.type = type;
            switch (type) {
                case 7:
                    this.addresses = data;
                    break;
                case 8:
                    this.passengers = data;
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Five dip converted to pixels for the current screen, used as the top and bottom gap
            // of each row.
            int margin = com.qualevel.functional.tool.Utils.dip2px(getContext(), 5.0F);
            // Inflated without a parent, so the row gets no layout params from the XML root; full
            // width, content height and the margins are set by hand below.
            View view = View.inflate(getContext(), R.layout.adapter_option_menu_item, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            params.bottomMargin = margin;
            view.setLayoutParams(params);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            final VH vh = (VH) holder;

            switch (type) {
                case 7:
                    // Row click posts "editAddress" carrying this row's Address. Delete sends the
                    // row's id and position to the presenter, and the list is reloaded when a
                    // "deleteAddress" event arrives.
                    final Address address = addresses.get(position);
                    vh.title.setText(address.getName());
                    // The nation flag text is joined directly in front of the mobile number, with
                    // no separator.
                    vh.mobile.setText(address.getNation_flag() + address.getMobile());
                    vh.address.setText(address.getAddress());
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TourEventEntity<Address> eventEntity = new TourEventEntity<>("editAddress", address, null);
                            TourEvent.getInstance().post(eventEntity);
                        }
                    });

                    vh.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddressBody body = new AddressBody();
                            body.id = String.valueOf(address.getId());
                            presenter.actionDeleteAddress(body, position);
                        }
                    });
                    break;
                case 8:
                    final Passenger passenger = passengers.get(position);
                    // Native first and last name, a space, then first and last name. The mobile
                    // view shows certificate type and value, and the address view is hidden.
                    vh.title.setText(passenger.getFirst_name_native() + passenger.getLast_name_native() + " " + passenger.first_name + passenger.getLast_name());
                    vh.mobile.setText(passenger.getCert_type() + " " + passenger.getCert_value());
                    vh.address.setVisibility(View.GONE);
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TourEventEntity<Passenger> eventEntity = new TourEventEntity<>("editPassenger", passenger, null);
                            TourEvent.getInstance().post(eventEntity);
                        }
                    });

                    vh.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PassengerBody body = new PassengerBody();
                            body.id = String.valueOf(passenger.id);
                            presenter.actionDeletePassenger(body, position);
                        }
                    });
                    break;
            }
        }

        public void setData(int type, List data) {
            if (type == 7) {
                this.addresses = data;
            } else if (type == 8) {
                this.passengers = data;
            }
        }

        @Override
        public int getItemCount() {
            // Any type other than 7 or 8 yields zero rows.
            return type == 7 ? addresses.size() : type == 8 ? passengers.size() : 0;
        }


        class VH extends RecyclerView.ViewHolder {

            @BindView(com.bravaria.share.R.id.title)
            TextView title;
            @BindView(R.id.mobile)
            TextView mobile;
            @BindView(R.id.address)
            TextView address;
            @BindView(R.id.modify)
            ImageView modify;
            @BindView(R.id.delete)
            TextView delete;

            public VH(View itemView) {
                super(itemView);
                // Fills the fields through the generated VH binding; the returned Unbinder is not
                // kept.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
