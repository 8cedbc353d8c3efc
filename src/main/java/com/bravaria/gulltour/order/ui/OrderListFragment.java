package com.bravaria.gulltour.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.google.gson.JsonElement;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.order.mvp.model.Order;
import com.bravaria.gulltour.order.mvp.model.OrderEntity;
import com.bravaria.gulltour.order.mvp.post.GuestOrderBody;
import com.bravaria.gulltour.order.mvp.presenter.OrderPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [功能说明:订单列表]
 * The member's orders (flag 1) or a guest's orders (flag 2), paged ten at a time. The guest list
 * stays empty until the search screen, opened from orderInput, posts "searchOrder"; its criteria
 * are then kept for refresh and load-more. A delete or cancel reloads the list from page 1.
 */
public class OrderListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.orderInput)
    TextView mOrderInput;
    @BindView(R.id.orderList)
    XRecyclerView mOrderList;

    Unbinder unbinder;
    // 1 lists the member's orders, 2 a guest's orders
    int type;
    /**
     * Set while a request is outstanding and cleared when "loadOrder" arrives, so repeated pull
     * gestures do not stack requests.
     */
    boolean onLoading = false;
    int page = 1;
    /**
     * The last guest search; null until one has been made.
     */
    GuestOrderBody body;
    OrderPresenter presenter = new OrderPresenter(OrderListFragment.class);

    private Adapter mAdapter;
    private List<Order> mData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_order_list, null);
        unbinder = ButterKnife.bind(this, view);
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        mToolBar.setToolBarLinstener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderList.setLayoutManager(manager);
        mOrderList.setLoadingListener(this);
        mAdapter = new Adapter();
        mOrderList.setAdapter(mAdapter);
        if (type == 1) {
            mToolBar.setTitleText(getString(R.string.memberOrder));
            mOrderInput.setVisibility(View.GONE);
            // The progress shown by MemberActivity for this flag is hidden when "loadOrder" arrives.
            page = 1;
            load();
        } else {
            mToolBar.setTitleText(getString(R.string.guestOrder));
            mOrderInput.setVisibility(View.VISIBLE);
        }
        mToolBar.update();
    }

    /**
     * A missing "flag" gives 0, which is handled as the guest list.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        type = args.getInt("flag", 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    /**
     * Requests the current page. The guest list has nothing to ask for before its first search,
     * so it only ends the pull indicators.
     */
    private void load() {
        if (type == 1) {
            onLoading = true;
            presenter.actionList(page, 10);
        } else if (body != null) {
            onLoading = true;
            body.page = page;
            presenter.actionGuest(body);
        } else {
            mOrderList.refreshComplete();
            mOrderList.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("loadOrder")) {
            OrderEntity entity = (OrderEntity) eventEntity.data;
            // A first page replaces the list and later pages append to it.
            if (entity.getPage() == 1) {
                mData.clear();
            }
            mData.addAll(entity.getData());
            mAdapter.notifyDataSetChanged();
            mOrderList.refreshComplete();
            mOrderList.loadMoreComplete();
            // The last page ends loading more.
            if (entity.getPage() >= entity.getPageCount()) {
                mOrderList.setNoMore(true);
            }
            onLoading = false;
            Utils.actionHideProgress();
        } else if (eventEntity.tag.equals("searchOrder")) {
            // The search screen closes itself after posting, so this list is in front again.
            if (type != 1) {
                body = (GuestOrderBody) eventEntity.data;
                page = 1;
                Utils.actionShowProgress();
                load();
            }
        } else if (eventEntity.tag.equals("deleteOrder") || eventEntity.tag.equals("cancelOrder")) {
            page = 1;
            Utils.actionShowProgress();
            load();
        }
    }

    /**
     * Opens the guest order search.
     */
    @OnClick(R.id.orderInput)
    public void onViewClicked() {
        TourEventEntity eventEntity = new TourEventEntity("showSearchOrder", null, null);
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void onRefresh() {
        if (onLoading) return;
        page = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        if (onLoading) return;
        page++;
        load();
    }

    /**
     * True when the order's actions, a JSON array of action names, hold the given name.
     */
    private boolean hasAction(Order order, String action) {
        JsonElement actions = order.getActions();
        if (actions != null && actions.isJsonArray()) {
            for (JsonElement item : actions.getAsJsonArray()) {
                if (action.equals(item.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    class Adapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so full-width params with a 5dp margin are set
            // here.
            int margin = com.qualevel.functional.tool.Utils.dip2px(getContext(), 5.0F);
            View view = View.inflate(getContext(), R.layout.adapter_order_item, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            params.bottomMargin = margin;
            view.setLayoutParams(params);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            final Order order = mData.get(position);
            vh.title.setText(order.getTitle());
            vh.code.setText(order.getOrdercode());
            vh.state.setText(order.getState_txt());
            vh.payState.setText(order.getPaystate_txt());
            vh.price.setText(Utils.generalPrice(order.getCurrencySymbol(), order.getAmount()));
            vh.time.setText(order.getCreated_at());

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TourEventEntity<Order> eventEntity = new TourEventEntity<>("showOrderDetail", order, null);
                    TourEvent.getInstance().post(eventEntity);
                }
            });
            // The list is reloaded when "cancelOrder" or "deleteOrder" arrives.
            vh.cancel.setVisibility(hasAction(order, "cancel") ? View.VISIBLE : View.GONE);
            vh.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.actionShowProgress();
                    presenter.actionCancel(order.getId(), order.getOrderSign());
                }
            });
            vh.delete.setVisibility(hasAction(order, "delete") ? View.VISIBLE : View.GONE);
            vh.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.actionShowProgress();
                    presenter.actionDelete(order.getId(), order.getOrderSign());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.orderTitle)
            TextView title;
            @BindView(R.id.orderCode)
            TextView code;
            @BindView(R.id.orderStatus)
            TextView state;
            @BindView(R.id.payStatus)
            TextView payState;
            @BindView(R.id.orderPrice)
            TextView price;
            @BindView(R.id.orderTime)
            TextView time;
            @BindView(R.id.orderCancel)
            TextView cancel;
            @BindView(R.id.orderDelete)
            TextView delete;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
