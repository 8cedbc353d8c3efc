/*
 * Lets the user search for a destination or hotel by text, or pick from stored search records and
 * hot cities, and then either hands the choice back to the opening screen through TourEvent posts
 * and finishes, or opens hotel pages as fragments stacked in R.id.container. Typed text goes from
 * onSearch to the presenter, and the result list is filled only through the "citySearch" event
 * handled in onEvent, which also routes tag-based requests to open detail, order and contact
 * fragments. onChange swaps between the locality view (records and hot cities) and the result
 * list. Picked items are stored through SearchRecordDao, and the records list mirrors that table
 * in reverse load order.
 */
package com.bravaria.gulltour.hotel.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.SearchRecord;
import com.bravaria.greendao.bean.SearchRecordDao;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.bean.CommonBeen;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.hotel.adapter.HotelSearchResultAdapter;
import com.bravaria.gulltour.hotel.mvp.model.CitySearch;
import com.bravaria.gulltour.hotel.mvp.model.CitySearchBody;
import com.bravaria.gulltour.hotel.mvp.model.HotelActionParam;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.mvp.presenter.HotelPresenter;
import com.bravaria.gulltour.hotel.widget.HotelSearchLocalityView;
import com.bravaria.gulltour.hotel.widget.HotelSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 酒店界面
 */

@SuppressWarnings("unchecked")
public class HotelSearchActivity extends BaseActivity implements HotelSearchView.OnSearchListener
        , HotelSearchLocalityView.OnReserveListener, HotelSearchResultAdapter.OnClickListener {


    @BindView(R.id.HotelSearchView)
    HotelSearchView HotelSearchView;
    @BindView(R.id.hotelSearchLocaView)
    HotelSearchLocalityView hotelSearchLocaView;
    @BindView(R.id.hotelSearchResult)
    RecyclerView hotelSearchResult;
    private HotelSearchResultAdapter resultAdapter;
    private HotelParam hotelParam;
    /**
     * Replaced in onCreate by the bundle value, which may be null, so setUp checks for both null
     * and empty.
     */
    private String keyword = "";
    /**
     * One instance reused by every search; onSearch overwrites its fields each time.
     */
    private CitySearchBody searchBody;
    private List<CitySearch> citySearch;
    private String nationid;
    private List<CommonBeen> commonBeens = new ArrayList<>();
    /**
     * True once the result list has been shown for the current non-empty text, so the swap is not
     * repeated on each keystroke.
     */
    private boolean isVisibity = false;//是否需要改变对应的显示状态
    /**
     * The same list object is handed to hotelSearchLocaView, so later updates refill it in place.
     */
    private List<SearchRecord> records;
    /**
     * Compared with "1" in setUp and onItemClick, where it picks the destination hint and the
     * return-and-finish path.
     */
    private String type;
    /**
     * Set only in setUp, and only when a HotelParam was passed in.
     */
    private SearchRecordDao dao;
    //区分从哪里进入酒店搜索界面A常规B列表
    private int titleId;
    HotelPresenter presenter= new HotelPresenter(HotelSearchActivity.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        hotelParam = bundle.getParcelable("data");
        keyword = bundle.getString("keyword");
        nationid = bundle.getString("nation_id");
        type = bundle.getString("type");
        // getInt yields 0 when "titleId" is absent, which onReserveHot and onItemClick treat as
        // the regular entry.
        titleId=bundle.getInt("titleId");
        setContentView(R.layout.hotel_destination_search_layout);
        records = TourApp.getInstance().getDaoSession().getSearchRecordDao().loadAll();
        // Reversed so the last record returned by loadAll is shown first.
        Collections.reverse(records);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and precede setUp, which uses them.
        ButterKnife.bind(this);
        setUp();
    }

    private void setUp() {
        // Without a HotelParam nothing is wired: no listeners, adapter, dao or locality data.
        if (hotelParam != null) {
            dao = TourApp.getInstance().getDaoSession().getSearchRecordDao();
            searchBody = new CitySearchBody();
            HotelSearchView.setOnSearchListener(this);
            // A passed keyword is shown as text; otherwise the hint depends on type.
            if (keyword != null && !keyword.equals(""))
                HotelSearchView.setText(keyword);
            else if (type.equals("1"))
                HotelSearchView.setQueryHint(getString(R.string.destination_hotel));
            else
                HotelSearchView.setQueryHint(getString(R.string.keywordSearch));
            hotelSearchLocaView.setReserveListener(this);
            resultAdapter = new HotelSearchResultAdapter(this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            hotelSearchResult.setLayoutManager(manager);
            resultAdapter.setOnClickListener(this);
            hotelSearchResult.setAdapter(resultAdapter);
            hotelSearchLocaView.setRecordsData(records);
            hotelSearchLocaView.setHotData(hotelParam.getHot_city());
        }


    }

    /**
     * Runs on the main thread and dispatches by tag; branches that compare className react only to
     * events addressed to this activity, so the same tag posted for another screen is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("citySearch")) {//城市搜索
            citySearch = (List<CitySearch>) eventEntity.data;
            // A null or empty result only shows a toast and leaves the current list untouched.
            if (citySearch == null || citySearch.size() == 0)
                Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
            else {
                // Focus is dropped and the keyboard hidden before the hits are shown, so the list
                // is not covered.
                HotelSearchView.setTextFocusable(false);
                if (getCurrentFocus() != null) {
                    InputMethodManager manager = ((InputMethodManager) this
                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                resultAdapter.setData(citySearch);
            }
        } else if (eventEntity.tag.equals("hotelInnerDetail")) {//进入酒店内部详情
            // Opens the inner detail only while Utils.isForeground reports this activity.
            if (Utils.isForeground(this, getClass().getName())) {
                Bundle bundle = (Bundle) eventEntity.data;
                showHotelInnerDetail(bundle);
            }
        } else if (eventEntity.tag.equals("BrowsingHistoryUpdata")) {//浏览历史更新
            // Refilled in place because the locality view holds this same list.
            records.clear();
            records.addAll(TourApp.getInstance().getDaoSession().getSearchRecordDao().loadAll());
            Collections.reverse(records);
            hotelSearchLocaView.setRecordsData(records);
        } else if (eventEntity.tag.equals("hotelOrder")) {//订单提交
            if (eventEntity.className.equals(this.getClass().getName())) {
                Bundle bundle = (Bundle) eventEntity.data;
                showHotelOrder(bundle);
            }
        } else if (eventEntity.tag.equals("showSelectDateSearch")) {
        } else if (eventEntity.tag.equals("showPassengerAmountSearch"))//房间旅客详情
            showPassengerAmount((Bundle) eventEntity.data);
        else if (eventEntity.tag.equals("hotelDetail")) {//酒店详情
            if (eventEntity.className.equals(this.getClass().getName())) {
                Bundle bundle = (Bundle) eventEntity.data;
                showHotelDetail(bundle, true);
            }
        }else if (eventEntity.tag.equals("showPassengerLike") ){//选择联系人
            if (eventEntity.className.equals(this.getClass().getName()))
                showPassengerLike();
        }
    }

    private void showPassengerLike() {
        PassengerLikeFragment fragment = new PassengerLikeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        // Each of these fragment methods adds on top of the container and onto the back stack, so
        // Back removes it; commitAllowingStateLoss lets the commit run after state is saved, at
        // the cost of losing the change if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void showHotelOrder(Bundle bundle) {
        HotelOrderFragment fragment = new HotelOrderFragment();
        // Arguments are attached only when a bundle was sent.
        if (bundle != null)
            fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    private void showHotelInnerDetail(Bundle bundle) {
        HotelDetailFragment fragment = new HotelDetailFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSearch(String keyWords) {
        if (!keyWords.equals("")) {
            searchBody.nation_id = nationid;
            searchBody.name = keyWords;
            searchBody.type = type;
            presenter.actionCitySearch(searchBody);
        }
    }

    @Override
    public void onChange(String change) {

        if (change.length() > 0 & !change.equals("")) {
            // The flag together with the GONE check makes the swap happen once per run of
            // non-empty text.
            if (!isVisibity && hotelSearchResult.getVisibility() == View.GONE) {
                hotelSearchResult.setVisibility(View.VISIBLE);
                hotelSearchLocaView.setVisibility(View.GONE);
                isVisibity = true;
            }
        } else {
            isVisibity = false;
            // Clearing the adapter keeps stale hits from reappearing when the user types again.
            resultAdapter.setData(null);
            hotelSearchLocaView.setVisibility(View.VISIBLE);
            hotelSearchResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * been is the record's id as a decimal string; Long.valueOf throws NumberFormatException for
     * anything else.
     */
    @Override
    public void onReserveRecords(String been) {
        // A record that is not a hotel is a city: it is picked as a city hit is.
        SearchRecord record = dao.load(Long.valueOf(been));
        if (!getString(R.string.hotel).equals(record.getType())) {
            CitySearch search = new CitySearch();
            search.setId(been);
            search.setName(record.getName());
            search.setType(record.getType());
            onItemClick(search);
            return;
        }
        // Hotel records open the product page directly with the id and hotelParam, without hiding
        // the current fragment as showHotelDetail does.
        Bundle bundle = new Bundle();
        bundle.putString("id", been);
        bundle.putParcelable("data", hotelParam);
        HotelProductFragment fragment = new HotelProductFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onReserveHot(HotelActionParam actionParam) {
        TourEventEntity<HotelActionParam> eventEntity = new TourEventEntity<>("titletypehot", actionParam, HotelSearchActivity.class.getName());
        TourEventEntity<HotelActionParam> eventEntity1 = new TourEventEntity<>("titletypehotlist", actionParam, HotelSearchActivity.class.getName());
        if (titleId==0)
            TourEvent.getInstance().post(eventEntity);
        else{
            TourEvent.getInstance().post(eventEntity1);
            TourEvent.getInstance().post(eventEntity);
        }
        finish();
    }

    @Override
    public void onReserveDelete() {
        TourApp.getInstance().getDaoSession().getSearchRecordDao().deleteAll();
        records.clear();
        hotelSearchLocaView.setRecordsData(records);
    }

    @Override
    public void onItemClick(CitySearch search) {
        HotelSearchView.setTextFocusable(false);
        QueryBuilder<SearchRecord> qb = dao.queryBuilder();
        // Duplicates are judged by name: a later pick with the same name but another id is not
        // stored.
        List<SearchRecord> list = qb.where(SearchRecordDao.Properties.Name.eq(search.getName())).list();
        if (list.size() == 0) {
            // The hit's id must parse as a long, since it becomes the record key.
            SearchRecord record = new SearchRecord(Long.valueOf(search.getId()), search.getName(), search.getType());
            dao.insert(record);
        }

        TourEventEntity<CitySearch> eventEntity = new TourEventEntity<>("titletype", search, HotelSearchActivity.class.getName());
        TourEventEntity<CitySearch> eventEntity1 = new TourEventEntity<>("titletypelist", search, HotelSearchActivity.class.getName());
        // Destination mode returns the choice by one event chosen by titleId, e.g. titleId 2 posts
        // only "titletypelist".
        if (type.equals("1")) {
            if (titleId==0)
                TourEvent.getInstance().post(eventEntity);
            else{
                TourEvent.getInstance().post(eventEntity1);
            }
            finish();
        } else if (search.getType().equals(getString(R.string.hotel))) {
            // Within this activity the "BrowsingHistoryUpdata" branch of onEvent reloads the
            // records from the DAO.
            TourEventEntity event = new TourEventEntity<>("BrowsingHistoryUpdata", null, HotelSearchActivity.class.getName());
            TourEvent.getInstance().post(event);
            Bundle bundle = new Bundle();
            bundle.putString("id", search.getId());
            bundle.putParcelable("data", hotelParam);
            showHotelDetail(bundle, true);
        } else {
            // Other non-hotel hits post both events, whatever titleId is.
            TourEvent.getInstance().post(eventEntity);
            TourEvent.getInstance().post(eventEntity1);
            finish();
        }

    }

    /**
     * With back false the page is added with no animation, no hiding and no back-stack entry, so
     * Back does not remove it.
     */
    private void showHotelDetail(Bundle bundle, boolean back) {
        HotelProductFragment fragment = new HotelProductFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (back) {
            Utils.animTransaction(transaction);
            // The page underneath is hidden (and so ignores the new page's replies) until back.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
            if (current != null) transaction.hide(current);
        }
        transaction.add(R.id.container, fragment);
        if (back)
            transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }


        }
        // super is always called, so the touch still reaches the views.
        return super.dispatchTouchEvent(ev);

    }


    /**
     * The EditText's window box is compared with the touch: at left 100, top 200, width 300,
     * height 50 the box is 100..400 by 200..250, so a touch at (50, 220) is outside and returns
     * true. Strict comparisons count a touch exactly on an edge as outside; a null or non-EditText
     * view returns false.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }


    private void HideSoftInput(IBinder token) {
        // A null token is ignored.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) HotelSearchActivity.this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(
                    token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
