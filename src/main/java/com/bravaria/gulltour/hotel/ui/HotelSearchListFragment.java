/*
 * Shows a paged list of hotel search results and lets the user change dates, city, keyword, sort
 * order, position and filters. setArguments stores the launch values, and onCreateView calls
 * setUp, which fills the shared request `body` and asks the presenter for hotels. Results arrive
 * later as events on the TourEvent bus, and onEvent dispatches them by tag and often by sender
 * class name. Each control edits `body` and resends it, usually with page reset to 1. Refresh,
 * load-more and sort use `onLoding` and `sortPending` so only one such request runs at a time; the
 * bus subscription lasts from onCreateView to onDestroyView.
 */
package com.bravaria.gulltour.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.entity.CheckDate;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.base.IFloatOptionCallback;
import com.bravaria.gulltour.app.calendar.TourTitleFormater;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.ItemFloatEntity;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.hotel.adapter.HotelListAdapter;
import com.bravaria.gulltour.hotel.mvp.model.CityPlace;
import com.bravaria.gulltour.hotel.mvp.model.CitySearch;
import com.bravaria.gulltour.hotel.mvp.model.HotelActionParam;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.mvp.model.HotelScreen;
import com.bravaria.gulltour.hotel.mvp.model.HotelSearchBody;
import com.bravaria.gulltour.hotel.mvp.model.HotelSearchList;
import com.bravaria.gulltour.hotel.mvp.presenter.HotelPresenter;
import com.bravaria.gulltour.hotel.widget.HotelCheckinFloat;
import com.bravaria.gulltour.hotel.widget.HotelPositionFloat;
import com.bravaria.gulltour.hotel.widget.HotelSortingFloat;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list's load listener, its item-click listener, the float-menu callback and the
 * position popup's listener, so each of those widgets calls back into this fragment.
 */
public class HotelSearchListFragment extends BaseFragment implements XRecyclerView
        .LoadingListener, HotelListAdapter.OnClickListener, IFloatOptionCallback, HotelPositionFloat.OnPositionSelectedListener {

    @BindView(R.id.toolBar)
    TourToolBar toolBar;
    @BindView(R.id.hotel_search)
    XRecyclerView hotelSearch;
    @BindView(R.id.searchlist_checkin)
    TextView searchlistCheckin;
    @BindView(R.id.searchlist_checkout)
    TextView searchlistCheckout;
    @BindView(R.id.etkeyword)
    TextView etkeyword;
    @BindView(R.id.llkeyword)
    LinearLayout llkeyword;
    @BindView(R.id.tvhotel_sorting)
    TextView tvhotelSorting;
    @BindView(R.id.tvhotel_position)
    TextView tvhotelPosition;
    @BindView(R.id.tvhotel_screen)
    TextView tvhotelScreen;
    @BindView(R.id.tv_goTop)
    FloatingActionButton tvToTop;
    @BindView(R.id.ll_checkinout_date)
    LinearLayout llCheckinoutDate;
    @BindView(R.id.ll_sort_view)
    LinearLayout llSortView;

    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, after which the view
     * fields are null.
     */
    Unbinder unbinder;
    /**
     * onEvent only accepts the actionHotels and loadCityPlace results whose className equals the
     * name of the class passed here.
     */
    HotelPresenter presenter = new HotelPresenter(HotelSearchListFragment.class);
    HotelListAdapter listAdapter;
    /**
     * Check-in and check-out values for the search; when it is null, setUp does nothing and the
     * list never gets an adapter.
     */
    HotelParam hotelParam;
    private String area, areaName, nationId, keyword;
    /**
     * A single request object reused for every query, so filters, sort, place and city build up
     * across requests and stay until replaced; only page changes between calls.
     */
    HotelSearchBody body = new HotelSearchBody();
    /**
     * The sort and filter values last confirmed, kept so the sorting popup and the screen fragment
     * reopen showing the current choice.
     */
    private String orderByString = "";
    private String orderTypeString = "";
    private String price = "";
    private String star = "";
    private String facility = "";
    /**
     * True while a refresh, load-more or sort request is running; it is cleared only when an
     * actionHotels result reaches onEvent.
     */
    private boolean onLoding = false;
    /**
     * Set when a sort is confirmed during a running load; onEvent then reloads page 1 with the new
     * sort once that load's result arrives.
     */
    private boolean sortPending = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_searclist_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Subscribes before setUp so results of the requests that setUp starts can reach onEvent.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    /**
     * Reads the launch values as soon as the arguments are set, so they are in place before
     * onCreateView calls setUp; args must not be null here.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        hotelParam = args.getParcelable("data");
        area = args.getString("area");
        areaName = args.getString("areaname");
        nationId = args.getString("nation_id");
        keyword = args.getString("keyword");
    }

    private void setUp() {
        if (hotelParam != null) {
            // Asks for the filter options and the city places; they come back as starAndPrice and
            // loadCityPlace events, and until then the screen and position buttons do nothing.
            presenter.actionStarAndPrice();
            presenter.actionCityPlace(nationId, area);

            etkeyword.setText(keyword);
            toolBar.setTitleText(areaName);
            toolBar.setTitleDrawable(true);
            toolBar.setToolBarLinstener(this);

            // Drops everything up to the first dash, so a year-month-day value shows as month-day;
            // with no dash, indexOf gives -1 and the whole string is shown.
            searchlistCheckin.setText(hotelParam.getCheckIn().substring(hotelParam.getCheckIn()
                    .indexOf("-") + 1, hotelParam.getCheckIn().length()));
            searchlistCheckout.setText(hotelParam.getCheckOut().substring(hotelParam.getCheckOut()
                    .indexOf("-") + 1, hotelParam.getCheckOut().length()));

            // The check-in popup works on the same hotelParam; its onConfirm both tells the
            // activity about the new dates and reloads this list from page 1.
            checkinFloat = new HotelCheckinFloat(getActivity(), hotelParam, true);
            checkinFloat.setOnSequenceListenner(new HotelCheckinFloat.OnSequenceListenner() {
                @Override
                public void onConfirm(HotelParam hotelParam) {
                    //发送Event，在主Activity接受
                    TourEventEntity<HotelParam> event = new TourEventEntity<>("checkboxupdata", hotelParam, HotelSearchActivity.class.getName());
                    TourEvent.getInstance().post(event);

                    // Keeps the fragment's own copy in step with the popup, because item clicks
                    // and the search screens pass hotelParam on.
                    HotelSearchListFragment.this.hotelParam = hotelParam;
                    HotelSearchListFragment.this.body.checkIn = hotelParam.getCheckIn();
                    HotelSearchListFragment.this.body.checkOut = hotelParam.getCheckOut();
                    HotelSearchListFragment.this.body.page = 1;
                    HotelSearchListFragment.this.presenter.actionHotels(body);
                }
            });
            listAdapter = new HotelListAdapter(getContext());
            listAdapter.setOnClickListener(this);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            hotelSearch.setLayoutManager(manager);
            hotelSearch.setLoadingListener(this);
            // The go-to-top button starts hidden, appears when the user scrolls up and hides again
            // on scrolling down.
            tvToTop.hide();
            tvToTop.attachToRecyclerView(hotelSearch, new ScrollDirectionListener() {
                @Override
                public void onScrollDown() {
                    tvToTop.hide();
                }

                @Override
                public void onScrollUp() {
                    tvToTop.show();
                }
            });


            hotelSearch.setAdapter(listAdapter);

            body.checkIn = hotelParam.getCheckIn();
            body.checkOut = hotelParam.getCheckOut();
            body.cityId = area;
            // A page size of 10 matches the size < 10 test in onEvent that detects the last page.
            body.pageSize = 10;
            body.keyword = keyword;
            presenter.actionHotels(body);

        }
    }

    /**
     * Set true after the first hotel result; hide only dismisses the loading indicator once this
     * is true.
     */
    private boolean product;

    /**
     * Runs on the main thread and picks a branch by tag; most branches also check the sender
     * class, so events with the same tag meant for others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("actionHotels")) {
            if (eventEntity.className.equals(HotelSearchListFragment.class.getName())) {
                HotelSearchList data = (HotelSearchList) eventEntity.data;

                if (data.getData().size() > 0) {
                    // Page 1 replaces the list and scrolls to its top, while later pages are
                    // appended after the items already shown.
                    if (body.page == 1) {
                        hotelSearch.scrollToPosition(0);
                        listAdapter.setData(data.getData());
                    } else {
                        listAdapter.addData(data.getData());
                    }
                    hotelSearch.refreshComplete();
                    hotelSearch.loadMoreComplete();
                    //判断是否加载完毕
                    if (data.getData().size() < 10) {
                        hotelSearch.setNoMore(true);
                    }
                } else {
                    // An empty first page replaces the list; any empty result turns off further loading.
                    if (body.page == 1) {
                        listAdapter.setData(data.getData());
                    }
                    hotelSearch.refreshComplete();
                    hotelSearch.setNoMore(true);
                }
                //数据加载完毕
                product = true;
                onLoding = false;
                hide();
                // Replays a sort confirmed during the load that just finished, from page 1, and
                // marks loading again so refresh and load-more wait for it.
                if (sortPending) {
                    sortPending = false;
                    body.page = 1;
                    presenter.actionHotels(body);
                    onLoding = true;
                }

            }
        } else if (eventEntity.tag.equals("titletypelist")) {
            if (eventEntity.className.equals(HotelSearchActivity.class.getName())) {
                //处理来自Activity的事件(模块内部事件)
                CitySearch citySearch = (CitySearch) eventEntity.data;
                area = citySearch.getId();
                areaName = citySearch.getName();
                toolBar.setTitleText(areaName);
                body.cityId = area;
                body.page = 1;
                presenter.actionHotels(body);
            }
        } else if (eventEntity.tag.equals("titletypehotlist")) {
            if (eventEntity.className.equals(HotelSearchActivity.class.getName())) {
                HotelActionParam actionParam = (HotelActionParam) eventEntity.data;
                area = actionParam.getId();
                areaName = actionParam.getName();

                toolBar.setTitleText(areaName);
                body.cityId = area;
                body.page = 1;
                presenter.actionHotels(body);
            }
        } else if (eventEntity.tag.equals("hotelscreen")) {
            if (eventEntity.className.equals(HotelScreenFragment.class.getName())) {
                // Filter choices from the screen fragment are stored both in the fields, to reopen
                // the screen with them, and in body; a missing key yields null.
                Map<String, String> map = (Map<String, String>) eventEntity.data;
                price = map.get("price");
                star = map.get("star");
                facility = map.get("facility");

                body.page = 1;
                body.price = map.get("price");
                body.star = map.get("star");
                body.facility = map.get("facility");
                presenter.actionHotels(body);
            }
        } else if (eventEntity.tag.equals("loadCityPlace")) {
            if (eventEntity.className.equals(HotelSearchListFragment.class.getName())) {
                // The position popup is built only once city places arrive, so tapping the
                // position button does nothing before that.
                mCityPlace = (CityPlace) eventEntity.data;
                hotelPositionFloat = new HotelPositionFloat(getActivity());
                hotelPositionFloat.setData(mCityPlace);
                hotelPositionFloat.setOnPositionSelectedListener(this);
            }
        } else if (eventEntity.tag.equals("selectCheckResult")) {

            // This branch has no sender check; it keeps only calendar results whose args equal the
            // check-in popup's tag, updates the shown dates and hotelParam, then reopens the popup
            // so the user can confirm, which is what triggers the reload.
            if (eventEntity.args.equals(checkinFloat.getTag())) {
                CheckDate checkDate = (CheckDate) eventEntity.data;
                searchlistCheckin.setText(new TourTitleFormater().formatMDDate(checkDate.checkIn));
                searchlistCheckout.setText(new TourTitleFormater().formatMDDate(checkDate.checkOut));

                hotelParam.setCheckIn(Utils.formatDate(checkDate.checkIn.getTime()));
                hotelParam.setCheckOut(Utils.formatDate(checkDate.checkOut.getTime()));
                checkinFloat.setHotelParam(hotelParam);

                checkinFloat.showPopupWindow();
            }
        } else if (eventEntity.tag.equals("starAndPrice")) {
            // Once the filter options are known, tapping the screen button opens the screen
            // fragment.
            screen = (HotelScreen) eventEntity.data;
        }
    }

    private void hide() {
        if (product) {
            Utils.actionHideLoading();
        }
    }

    /**
     * Unsubscribes first so no event reaches the view fields after unbind clears them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }


    /**
     * Ignored while another refresh, load-more or sort is running; otherwise reloads from page 1.
     */
    @Override
    public void onRefresh() {
        if (!onLoding) {
            body.page = 1;
            presenter.actionHotels(body);
            onLoding = true;
        }
    }

    /**
     * Ignored while loading; otherwise asks for the next page, for example page 2 becomes 3, and
     * onEvent appends that result because page is not 1.
     */
    @Override
    public void onLoadMore() {
        if (!onLoding) {
            body.page += 1;
            presenter.actionHotels(body);
            onLoding = true;
        }
    }

    /**
     * Hands the hotel id and current dates to the hosting activity via a hotelDetail event
     * addressed to that activity's class name.
     */
    @Override
    public void onItemClick(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putParcelable("data", hotelParam);

        TourEventEntity<Bundle> eventEntity = new TourEventEntity<>("hotelDetail",
                bundle, getActivity().getClass().getName());
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void onTitleOption() {
        super.onTitleOption();

        // Opens city selection with type "1"; onEvent takes the city chosen there from
        // HotelSearchActivity events.
        Intent intent = new Intent(getActivity(), HotelSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", hotelParam);
        bundle.putString("nation_id", nationId);
        bundle.putString("type", "1");
        bundle.putInt("titleId", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onOption() {
        super.onOption();
        // Shows the float menu whose entries come from getFloatItems and whose choices return to
        // onFloatSelected.
        Utils.actionShowFloat(this);
    }

    /**
     * A new sorting popup is made on each click; the other two popups are created once and reused.
     */
    private HotelSortingFloat sortingFloat;
    private HotelCheckinFloat checkinFloat;
    private HotelPositionFloat hotelPositionFloat;
    private HotelScreen screen;
    CityPlace mCityPlace;

    @OnClick({R.id.ll_checkinout_date, R.id.llkeyword, R.id.tvhotel_sorting, R.id.tvhotel_position,
            R.id.tvhotel_screen, R.id.tv_goTop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_checkinout_date:
                // Null until setUp ran with a non-null hotelParam.
                if (checkinFloat != null) {
                    checkinFloat.init();
                    checkinFloat.showPopupWindow();
                }
                break;
            case R.id.llkeyword:
                Intent intent = new Intent(getActivity(), HotelSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", hotelParam);
                // Passes the keyword currently shown so the search screen starts from it; type is
                // empty here, unlike the "1" sent from the title.
                bundle.putString("keyword", etkeyword.getText().toString());
                bundle.putString("nation_id", nationId);
                bundle.putString("type", "");
                bundle.putInt("titleId", 1);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.tvhotel_sorting:
                // Seeds the new popup with the last confirmed sort so it shows the current choice.
                sortingFloat = new HotelSortingFloat(getActivity(), orderByString, orderTypeString);
                sortingFloat.init();
                sortingFloat.setOnSequenceListenner(new HotelSortingFloat.OnSequenceListenner() {
                    @Override
                    public void onConfirm(String orderBy, String orderType) {

                        orderByString = orderBy;
                        orderTypeString = orderType;
                        body.orderBy = orderBy;
                        body.orderType = orderType;
                        // During a running load the new sort is stored in body and the list is
                        // reloaded from page 1 when that load ends.
                        if (!onLoding) {
                            body.page = 1;
                            presenter.actionHotels(body);
                            onLoding = true;
                        } else {
                            sortPending = true;
                        }
                    }
                });
                sortingFloat.showPopupWindow();
                break;

            case R.id.tvhotel_position:
                if (hotelPositionFloat != null) {
                    hotelPositionFloat.init();
                    hotelPositionFloat.showPopupWindow();
                }
                break;
            case R.id.tvhotel_screen:
                // Opens only after the starAndPrice options arrive; the fragment gets the current
                // filters plus those options, and its result comes back as a hotelscreen event.
                if (screen != null) {
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    HotelScreenFragment screenFragment = new HotelScreenFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("price", price);
                    bundle1.putString("star", star);
                    bundle1.putString("facility", facility);
                    bundle1.putParcelable("screensign", screen);

                    screenFragment.setArguments(bundle1);
                    Utils.animTransaction(transaction);
                    transaction.add(R.id.container, screenFragment);
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss does not throw if the activity has already saved its
                    // state, but the transaction can then be lost.
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.tv_goTop:
                tvToTop.hide();
                hotelSearch.scrollToPosition(0);
                break;

        }
    }

    /**
     * 浮标显示
     */
    @Override
    public List<ItemFloatEntity> getFloatItems() {
        final List<ItemFloatEntity> entities = new ArrayList<>();
        ItemFloatEntity home = new ItemFloatEntity();
        home.id = 1;
        home.name = getString(R.string.homepage);
        home.icon = R.mipmap.float_product_home;
        entities.add(home);
        ItemFloatEntity member = new ItemFloatEntity();
        member.id = 2;
        member.name = getString(R.string.member);
        member.icon = R.mipmap.float_user;
        entities.add(member);
        return entities;
    }

    @Override
    public void onFloatSelected(ItemFloatEntity entity) {
        // Only ids 1 and 2 do anything; any other id is ignored.
        switch (entity.id) {
            case 1:
                Utils.home();
                break;
            case 2:
                Utils.home(3);
                break;
        }
    }

    /**
     * 浮标位置控制
     */
    @Override
    public View getFloatView() {
        // Anchors the float menu to the toolbar's search view.
        return toolBar.findViewById(R.id.search);
    }

    /**
     * Filters by the chosen place, keeping the other filters in body, and reloads from page 1.
     */
    @Override
    public void onSelect(String place) {
        body.place = place;
        body.page = 1;
        presenter.actionHotels(body);
    }
}
