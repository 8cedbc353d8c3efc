/*
 * Shows a keyword search screen: type chips along the top, a paged result list below, and a search
 * box. A keyword typed in the box, passed in the starting intent, or a tapped chip all run
 * search(), which hands a parameter map to the presenter. The answers come back as bus events:
 * "searchType" builds the chips, and "loadSearch" fills or extends the list. Refresh, load-more
 * and chip taps share the page counter and the onLoading flag, so a new request starts only after
 * the previous "loadSearch" arrives. Tapping a result opens the matching product, hotel or article
 * screen, or posts a destination event and closes this screen.
 */
package com.bravaria.gulltour.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.article.ui.ArticleActivity;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.home.mvp.model.Recommendation;
import com.bravaria.gulltour.home.mvp.model.SearchData;
import com.bravaria.gulltour.home.mvp.model.SearchEntity;
import com.bravaria.gulltour.home.mvp.model.SearchType;
import com.bravaria.gulltour.home.mvp.presenter.HomePresenter;
import com.bravaria.gulltour.home.widget.SearchViewEx;
import com.bravaria.gulltour.hotel.ui.HotelActivity;
import com.bravaria.gulltour.product.ui.ProductActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements XRecyclerView.LoadingListener, SearchViewEx.OnSearchListener {
    @BindView(R.id.searchType)
    FlexboxLayout mSearchType;
    @BindView(R.id.searchView)
    SearchViewEx mSearchView;
    @BindView(R.id.dataView)
    XRecyclerView mDataView;
    Unbinder unbinder;

    /**
     * The presenter is given this class, and its results arrive through onEvent rather than as
     * return values.
     */
    HomePresenter presenter = new HomePresenter(SearchActivity.class);
    /**
     * The chip currently selected; it stays null until the chip list arrives, and search() then
     * sends an empty type.
     */
    SearchType mSearchTypeEntity = null;
    private Adapter mAdapter;
    /**
     * Page number of the next request, starting at 1. A "loadSearch" event overwrites it with the
     * page the server returned.
     */
    int page = 1;
    /**
     * Keeps refresh, load-more and chip taps from starting overlapping requests. A "loadSearch"
     * event or a search skipped for an empty keyword clears it, and the searches started from
     * setUp and onSearch do not set it.
     */
    boolean onLoading = false;
    /**
     * Optional destination filter taken from the intent's "id" extra; it is only sent when
     * present.
     */
    public String destId = null;
    private String keyWords = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_search);
        ButterKnife.bind(this);
        setUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // The chip list from presenter.actionSearchType() comes back under this tag.
        if (eventEntity.tag.equals("searchType")) {
            ArrayList<SearchType> types = (ArrayList<SearchType>) eventEntity.data;
            initSearchType(types);
        } else if (eventEntity.tag.equals("loadSearch")) {
            onLoading = false;
            SearchEntity entity = (SearchEntity) eventEntity.data;
            // Page 1 replaces the list and any later page appends to it. For example, after page 2
            // arrives, the page 3 rows are added below the first 20.
            page = entity.getPage();
            if (page == 1) {
                mAdapter.setData(entity.getData());
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.addData(entity.getData());
                mAdapter.notifyDataSetChanged();
            }
            // Both indicators are stopped because the same event ends either a pull-to-refresh or
            // a load-more.
            mDataView.loadMoreComplete();
            mDataView.refreshComplete();
        } else if (eventEntity.tag.equals("destinationItemDeatil") && eventEntity.data instanceof DestinationEntity) {
            // A result row posts only the Integer id; HomeFragment opens that one.
            DestinationEntity entity = (DestinationEntity) eventEntity.data;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            DestinationDetailFragment detailFragment = new DestinationDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", entity);
            detailFragment.setArguments(bundle);
            Utils.animTransaction(transaction);
            transaction.add(R.id.container, detailFragment);
            transaction.addToBackStack(null);
            // The state-loss-tolerant commit lets the fragment be added even if the event arrives
            // after state has been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    private void initSearchType(List<SearchType> types) {
        // Ten dp is converted to pixels once and used for the margins and padding of every chip.
        // Each chip gets half of it vertically.
        int padding = com.qualevel.functional.tool.Utils.dip2px(this, 10);
        // Clears the old chips so that a repeated "searchType" event does not duplicate them.
        mSearchType.removeAllViews();
        for (final SearchType type : types) {
            final TextView textView = new TextView(this);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, 0, padding);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setText(type.getType_txt());
            textView.setTextColor(getResources().getColorStateList(R.color.date_item_color));
            textView.setBackgroundResource(R.drawable.search_type_bg);

            // The type with id 0 is the default selection. If more than one has id 0, the last one
            // wins.
            if (type.getType_id() == 0) {
                mSearchTypeEntity = type;
                textView.setActivated(true);
            } else {
                textView.setActivated(false);
            }

            // The SearchType itself is the tag, so the click handler can find the previously
            // selected chip with findViewWithTag.
            textView.setTag(type);


            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The highlight moves to the tapped chip even when a load is in progress. In
                    // that case no new search starts, and the new type is only used by the next
                    // request.
                    TextView oldText = (TextView) mSearchType.findViewWithTag(mSearchTypeEntity);
                    if (oldText != null) {
                        oldText.setActivated(false);
                    }
                    textView.setActivated(true);
                    mSearchTypeEntity = type;
                    if (!onLoading) {
                        onLoading = true;
                        page = 1;
                        search();
                    }
                }
            });

            mSearchType.addView(textView, params);
        }
    }


    /**
     * Reads the starting intent. A preset keyword is searched right away, before actionSearchType
     * is called, so that first request carries an empty type.
     */
    private void setUp() {
        destId = getIntent().getStringExtra("id");
        keyWords = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(keyWords)) {
            mSearchView.setText(keyWords);
            search();
        }

        presenter.actionSearchType();
        mSearchView.setOnSearchListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataView.setLayoutManager(manager);
        mAdapter = new Adapter();
        mDataView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more now call onRefresh and onLoadMore.
        mDataView.setLoadingListener(this);
    }

    /**
     * Shows the SearchData rows with four layouts chosen by search_type. Every layout is bound to
     * the same VH, so all four must contain the six views that VH requires.
     */
    class Adapter extends RecyclerView.Adapter {
        List<SearchData> mData = new ArrayList<>();
        final int ITEM_TYPE_PRODUCT = 1;
        final int ITEM_TYPE_HOTEL = 2;
        final int ITEM_TYPE_DESTINATION = 3;
        final int ITEM_TYPE_INFORMATION = 4;

        /**
         * Keeps the given list itself rather than a copy, so a later addData appends to that list.
         */
        public void setData(List<SearchData> mData) {
            this.mData = mData;
        }

        public void addData(List<SearchData> mData) {
            this.mData.addAll(mData);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case ITEM_TYPE_PRODUCT:
                    // The views are inflated without a parent, so the root layout params of the
                    // item layout are not applied.
                    view = View.inflate(SearchActivity.this, R.layout.adapter_search_product_item, null);
                    break;
                case ITEM_TYPE_HOTEL:
                    view = View.inflate(SearchActivity.this, R.layout.adapter_search_hotel_item, null);
                    break;
                case ITEM_TYPE_DESTINATION:
                    view = View.inflate(SearchActivity.this, R.layout.adapter_search_destination_item, null);
                    break;
                case ITEM_TYPE_INFORMATION:
                    view = View.inflate(SearchActivity.this, R.layout.adapter_search_information_item, null);
                    break;
            }

            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            final SearchData data = mData.get(position);
            // Titles are held to one line on every row type.
            vh.title.setSingleLine(true);
            if (data.getSearch_type().equals("product")) {
                vh.type.setText(data.getType_txt());
                vh.title.setText(data.getTitle());
                ImageUtils.getInstance().intoImageWithRoundCache(SearchActivity.this, vh.img, data.getThumb(), com.qualevel.functional.tool.Utils.dip2px(SearchActivity.this, 2));
                vh.content.setText(Utils.ToDBC(Utils.removeAllSpace(data.getIntro())));
                vh.position.setText(data.getNation_name());
            } else if (data.getSearch_type().equals("hotel")) {
                vh.type.setText(data.getType_txt());
                vh.title.setText(data.getTitle());
                ImageUtils.getInstance().intoImageWithRoundCache(SearchActivity.this, vh.img, data.getThumb(), com.qualevel.functional.tool.Utils.dip2px(SearchActivity.this, 2));
                vh.content.setText(Utils.ToDBC(Utils.removeAllSpace(data.getIntro())));
                vh.position.setText(data.getNation_name());
            } else if (data.getSearch_type().equals("destination")) {
                vh.type.setText(data.getType_txt());
                vh.title.setText(data.getTitle());
                vh.content.setText(Utils.ToDBC(Utils.removeAllSpace(data.getIntro())));
            } else if (data.getSearch_type().equals("article")) {
                vh.type.setText(data.getType_txt());
                vh.title.setText(data.getTitle());
                ImageUtils.getInstance().intoImageWithRoundCache(SearchActivity.this, vh.img, data.getThumb(), com.qualevel.functional.tool.Utils.dip2px(SearchActivity.this, 2));
                vh.content.setText(Utils.ToDBC(Utils.removeAllSpace(data.getIntro())));
                // Article rows show the date in the position slot instead of a nation name.
                vh.position.setText(data.getDate());
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The search_type is read when the row is tapped, through the captured data,
                    // so the target matches what this row displays.
                    if (data.getSearch_type().equals("product")) {
                        Intent intent = new Intent(SearchActivity.this, ProductActivity.class);
                        intent.putExtra("flag", 1);
                        Recommendation recommendation = new Recommendation();
                        recommendation.setId(data.getId());
                        intent.putExtra("data", recommendation);
                        startActivity(intent);
                    } else if (data.getSearch_type().equals("hotel")) {
                        Intent intent = new Intent(SearchActivity.this, HotelActivity.class);
                        intent.putExtra("id", String.valueOf(data.getId()));
                        // Hotel ids are sent as strings, while the product screen gets a
                        // Recommendation that only has its id set.
                        intent.putExtra("nation_id", String.valueOf(data.getNation()));
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    } else if (data.getSearch_type().equals("destination")) {
                        // 跳转目的地详情
                        TourEventEntity<Integer> eventEntity = new TourEventEntity<>("destinationItemDeatil", data.getId(), null);
                        TourEvent.getInstance().post(eventEntity);
                        // The screen closes about 10 ms after posting, once the event has gone out
                        // to the bus.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                            }
                        }, 10);
                    } else if (data.getSearch_type().equals("article")) {
                        Bundle bundle = new Bundle();
                        // The article's nation value is passed as destId.
                        bundle.putString("destId", String.valueOf(data.getNation()));
                        bundle.putString("id", String.valueOf(data.getId()));
                        bundle.putInt("flag", 1);
                        Intent intent = new Intent(SearchActivity.this, ArticleActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            SearchData data = mData.get(position);
            // Must produce the same four values that onCreateViewHolder switches on; any other
            // type gets the information row.
            return data.getSearch_type().equals("product") ? ITEM_TYPE_PRODUCT :
                    data.getSearch_type().equals("hotel") ? ITEM_TYPE_HOTEL :
                            data.getSearch_type().equals("destination") ? ITEM_TYPE_DESTINATION :
                                    ITEM_TYPE_INFORMATION;
        }

        /**
         * Holds the six row views, bound in the constructor through the generated VH_ViewBinding.
         */
        class VH extends RecyclerView.ViewHolder {
            @BindView(com.bravaria.share.R.id.title)
            TextView title;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.position)
            TextView position;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.img)
            ImageView img;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1 and is ignored while another load is running.
        if (!onLoading) {
            onLoading = true;
            page = 1;
            search();
        }

    }

    @Override
    public void onLoadMore() {
        if (!onLoading) {
            onLoading = true;
            // The page is increased before the request. With page 2 shown, this asks for page 3,
            // and the "loadSearch" reply then sets page from the server's value.
            page++;
            search();
        }
    }

    /**
     * Neither checks nor sets onLoading, so a submitted keyword always sends a request.
     */
    @Override
    public void onSearch(String keyWords) {
        this.keyWords = keyWords;
        // a new keyword always starts from the first page
        page = 1;
        // The box loses focus and the keyboard is hidden before searching, so the results are not
        // covered.
        mSearchView.setTextFocusable(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        search();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked. The event is still passed on, so the tap also
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds. A null or non-EditText focus returns false. The comparisons are strict, so for a box
     * at left 20 and width 300, a touch at x 320 counts as outside.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // The position is taken in window coordinates to compare it with the event's x and y,
            // which the activity receives relative to its window.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void HideSoftInput(IBinder token) {
        // A null token means no window, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void search() {
        // An empty keyword sends no request. The flag and both indicators are reset here, because
        // no "loadSearch" event will come to reset them.
        if (TextUtils.isEmpty(keyWords)) {
            Utils.actionShowMessage(getString(R.string.searchHint));
            onLoading = false;
            mDataView.loadMoreComplete();
            mDataView.refreshComplete();
        } else {
            Map<String, String> param = new ArrayMap<>();
            param.put("keyword", keyWords);
            // The type is always sent, as an empty string before the chips have loaded.
            if (mSearchTypeEntity != null) {
                param.put("type", mSearchTypeEntity.getType());
            } else {
                param.put("type", "");
            }
            if (destId != null) {
                param.put("destId", destId);
            }
            param.put("page", String.valueOf(page));
            // Pages hold 10 rows, so page 3 asks for rows 21 to 30.
            param.put("pageSize", String.valueOf(10));
            presenter.actionSearch(param);
        }
    }
}
