/*
 * Shows a paged, filterable product list for one nation, with an advertisement banner above it.
 * setArguments fills the shared ProductBody request with the nation, page size and an optional
 * category. After that, onCreateView binds the views, registers for TourEvent, and setUp sends
 * four requests: advertisements, the first product page, the area list and the category list. Each
 * reply comes back through onEvent, which fills the list or builds one of the filter popups. A
 * popup's confirm callback rewrites body, goes back to page 1 and asks again, while
 * pull-to-refresh and load-more reuse the same body.
 */
package com.bravaria.gulltour.product.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.mvp.model.Advertisement;
import com.bravaria.gulltour.home.mvp.presenter.HomePresenter;
import com.bravaria.gulltour.home.widget.GeneralizeView;
import com.bravaria.gulltour.product.adapter.ProductsAdapter;
import com.bravaria.gulltour.product.mvp.model.Category;
import com.bravaria.gulltour.product.mvp.model.ProductsData;
import com.bravaria.gulltour.product.mvp.post.ProductBody;
import com.bravaria.gulltour.product.mvp.present.ProductPresenter;
import com.bravaria.gulltour.product.widget.ProductCategoryFloat;
import com.bravaria.gulltour.product.widget.ProductPositionFloat;
import com.bravaria.gulltour.product.widget.ProductSequenceFloat;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Receives pull-to-refresh and load-more callbacks from the XRecyclerView through LoadingListener.
 */
public class ProductListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.products)
    XRecyclerView mProducts;
    @BindView(R.id.productGeneralView)
    GeneralizeView mGeneralizeView;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView, and onDestroyView releases
     * it with unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.position)
    TextView mPosition;
    @BindView(R.id.category)
    TextView mCategory;
    @BindView(R.id.sequencing)
    TextView mSequencing;
    @BindView(R.id.appToolbar)
    Toolbar appToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    ProductsAdapter mAdapter;
    /**
     * Both presenters are given this class, and onEvent accepts only events whose className equals
     * this class's name, so events carrying another class name are ignored.
     */
    ProductPresenter presenter = new ProductPresenter(ProductListFragment.class);
    HomePresenter homePresenter = new HomePresenter(ProductListFragment.class);
    /**
     * One request object is shared by every product query. It keeps the filters picked in the
     * popups and the page number between requests, so a load-more carries the current filters.
     */
    ProductBody body = new ProductBody();

    /**
     * Each popup stays null until it is built: position and category in onEvent, sequence in
     * setUp. onViewClicked checks for null before showing one.
     */
    private ProductPositionFloat positionFloat;
    private ProductCategoryFloat categoryFloat;
    private ProductSequenceFloat sequenceFloat;
    /**
     * Only the starting page, copied into body.page in setArguments; later paging changes
     * body.page directly.
     */
    int page = 1;
    /**
     * True while a refresh or load-more request is outstanding. A showAllProduct reply clears it,
     * so onRefresh and onLoadMore do not stack requests.
     */
    private boolean onLoding = false;
    private TextView footerView;
    @BindView(R.id.rlposition)
    RelativeLayout rlposition;
    @BindView(R.id.rlcategory)
    RelativeLayout rlcategory;
    @BindView(R.id.rlsequencing)
    RelativeLayout rlsequencing;
    /**
     * Category id from the arguments, or 0 when none was given. A positive value turns the
     * category tab blue in setUp and preselects that category once the category list arrives.
     */
    private int defaultCategoryId = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_product_list, null);
        // Views must be bound before setUp, which uses them directly.
        unbinder = ButterKnife.bind(this, view);
        // Registered before setUp sends its requests and unregistered in onDestroyView, so replies
        // are delivered only while the views exist.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        // Footer message view: full width, 10dp padding, 14sp black centred text on white, with a
        // fixed message.
        footerView = new TextView(getContext());
        int padding = Utils.dip2px(getContext(), 10);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setBackgroundColor(Color.WHITE);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.BLACK);
        footerView.setText("已经全部加载完毕");
        // setArguments runs before onCreateView, so defaultCategoryId already holds the argument
        // here.
        if (defaultCategoryId > 0) {
            mCategory.setTextColor(getResources().getColor(R.color.tour_blue));
        }

        mToolBar.setToolBarLinstener(this);
        mGeneralizeView.setDescVisible(false);
        mAdapter = new ProductsAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mProducts.setLayoutManager(manager);
        mProducts.setLoadingListener(this);
        mProducts.setAdapter(mAdapter);
        sequenceFloat = new ProductSequenceFloat(getActivity());
        // A sort choice replaces sort and promotion, restarts at page 1 and reloads. The overlay
        // is shown again, and hide() clears it on the reply once the four first replies have all
        // arrived.
        sequenceFloat.setOnSequenceListenner(new ProductSequenceFloat.OnSequenceListenner() {
            @Override
            public void onConfirm(String order, String active) {
                body.sort = order;
                body.promotion = active;
                body.page = 1;
                presenter.actionProducts(body);
                com.bravaria.gulltour.app.util.Utils.actionShowLoading();
                updateToolbar();
            }
        });
        // Restores the closed arrow on the sequencing tab; onViewClicked swaps in the open arrow
        // when the popup is shown.
        sequenceFloat.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSequencing.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.product_sequencing), getResources().getDrawable(R.mipmap.order_open2), null);

            }
        });
        // hide() removes this overlay only after all four of the following replies have come back.
        com.bravaria.gulltour.app.util.Utils.actionShowLoading();
        homePresenter.getAdvertisement("1");
        presenter.actionProducts(body);
        presenter.actionList();
        presenter.actionCategory();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Seeds body with the nation id, 10 items per page and page 1 before any request is made.
        body.nation = args.getString("id");
        body.pageSize = 10;
        body.page = page;
        // A categoryId argument pre-filters the first request and is also kept for highlighting
        // and preselection.
        if (args.containsKey("categoryId")) {
            defaultCategoryId = args.getInt("categoryId");
            body.category = String.valueOf(defaultCategoryId);
        }
    }

    /**
     * Each flag is set when its first reply arrives, and hide() waits for all four. They are never
     * reset, so later reloads hide the overlay on their own reply.
     */
    private boolean product, advertisement, list, category;

    /**
     * Runs on the main thread, so adapter and view calls are allowed here, and dispatches on the
     * event tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("showAllProduct")) {
            if (eventEntity.className.equals(ProductListFragment.class.getName())) {
                product = true;
                ProductsData data = (ProductsData) eventEntity.data;
                // A non-empty page replaces the list on page 1 and is appended otherwise. A page
                // shorter than 10, the pageSize set in setArguments, ends paging. For example, 23
                // results arrive as 10, 10 and 3, and the 3-item page sets noMore.
                if (data.getData().size() > 0) {
                    if (body.page == 1) {
                        mAdapter.setData(data.getData());
                    } else {
                        mAdapter.addData(data.getData());
                    }
                    mProducts.refreshComplete();
                    mProducts.loadMoreComplete();
                    if (data.getData().size() < 10) {
                        mProducts.setNoMore(true);
                    }
                } else {
                    // an empty later page must not wipe the pages already shown
                    if (body.page == 1) {
                        mAdapter.setData(data.getData());
                    }
                    mProducts.refreshComplete();
                    mProducts.setNoMore(true);
                }
                // Clearing the flag here lets the next refresh or load-more go out.
                onLoding = false;
                hide();
            }
        } else if (eventEntity.tag.equals("Advertisement")) {
            if (eventEntity.className.equals(ProductListFragment.class.getName())) {
                advertisement = true;
                List<Advertisement> data = (List<Advertisement>) eventEntity.data;
                mGeneralizeView.setData(data);
                hide();
            }
        } else if (eventEntity.tag.equals("productLoadList")) {
            if (eventEntity.className.equals(ProductListFragment.class.getName())) {
                list = true;
                ArrayList<Category> data = (ArrayList<Category>) eventEntity.data;
                for (Category category : data) {
                    // Picks the top-level entry whose id equals the nation and builds the position
                    // popup from its children. If none matches, positionFloat stays null and
                    // tapping the position tab shows nothing. parseInt throws
                    // NumberFormatException if nation is not an integer.
                    if (category.id == Integer.parseInt(body.nation)) {
                        positionFloat = new ProductPositionFloat(getActivity(), category.children, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        positionFloat.setOnSelectListener(new Category.OnSelectListener() {
                            @Override
                            public void onSelect(Category category) {
                                // A null selection clears the area filter; either way the list
                                // restarts at page 1.
                                if (category != null) {
                                    body.area = String.valueOf(category.id);
                                    body.page = 1;
                                } else {
                                    body.area = null;
                                    body.page = 1;
                                }
                                presenter.actionProducts(body);
                                com.bravaria.gulltour.app.util.Utils.actionShowLoading();
                                updateToolbar();
                            }
                        });
                        positionFloat.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                mPosition.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.product_position), getResources().getDrawable(R.mipmap.order_open2), null);
                            }
                        });
                        break;
                    }
                }
                hide();
            }
        } else if (eventEntity.tag.equals("productLoadCategory")) {
            if (eventEntity.className.equals(ProductListFragment.class.getName())) {
                category = true;
                ArrayList<Category> data = (ArrayList<Category>) eventEntity.data;
                // The category popup is rebuilt from each category reply and replaces any earlier
                // one.
                categoryFloat = new ProductCategoryFloat(getActivity(), data);
                // Preselects the argument's category only if it appears in the loaded list. Id 1
                // is passed as 0 and any other id as itself, with -1 as the second argument.
                if (defaultCategoryId > 0) {
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        Category category = data.get(i);
                        if (category.id == defaultCategoryId) {
                            if (defaultCategoryId == 1) {
                                categoryFloat.set(0, -1);
                            } else {
                                categoryFloat.set(defaultCategoryId, -1);
                            }
                            break;
                        }
                    }
                }
                categoryFloat.setOnCategoryListenner(new ProductCategoryFloat.OnCategoryListenner() {
                    @Override
                    public void onConfirm(String category, String subcategory) {
                        body.category = category;
                        body.subcategory = subcategory;
                        body.page = 1;
                        presenter.actionProducts(body);
                        com.bravaria.gulltour.app.util.Utils.actionShowLoading();
                        updateToolbar();
                    }
                });
                categoryFloat.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mCategory.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.product_category), getResources().getDrawable(R.mipmap.order_open2), null);
                    }
                });
                hide();
            }
        }
    }

    /**
     * Colours each tab blue while its filter in body is non-empty and black otherwise, so the tab
     * bar mirrors the current query.
     */
    private void updateToolbar() {
        if (!TextUtils.isEmpty(body.area)) {
            mPosition.setTextColor(getResources().getColor(R.color.tour_blue));
        } else {
            mPosition.setTextColor(getResources().getColor(com.bravaria.share.R.color.black));
        }
        if (TextUtils.isEmpty(body.category) && TextUtils.isEmpty(body.subcategory)) {
            mCategory.setTextColor(getResources().getColor(com.bravaria.share.R.color.black));
        } else {
            mCategory.setTextColor(getResources().getColor(R.color.tour_blue));
        }
        if (TextUtils.isEmpty(body.promotion) && TextUtils.isEmpty(body.sort)) {
            mSequencing.setTextColor(getResources().getColor(com.bravaria.share.R.color.black));
        } else {
            mSequencing.setTextColor(getResources().getColor(R.color.tour_blue));
        }
    }

    /**
     * Hides the overlay only once all four first replies have arrived; before that each call does
     * nothing.
     */
    private void hide() {
        if (product && advertisement && list && category) {
            com.bravaria.gulltour.app.util.Utils.actionHideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Event delivery stops before the bound views are cleared.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @Override
    public void onOption() {
        super.onOption();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rlposition, R.id.rlcategory, R.id.rlsequencing})
    public void onViewClicked(final View view) {
        // Delay in milliseconds between starting the app bar collapse and showing the popup.
        int dur = 300;
        switch (view.getId()) {
            case R.id.rlposition:
                // Swaps in the open arrow; the popup's dismiss listener puts the closed arrow
                // back.
                mPosition.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.product_position), getResources().getDrawable(R.mipmap.my_product_open2), null);
                if (positionFloat != null) {
                    // Collapses the app bar with animation, then shows the popup anchored to the
                    // tapped tab 300 ms later, offset by the tab height less 5dp.
                    appBarLayout.setExpanded(false, true);
                    positionFloat.init();
                    positionFloat.setOffsetY(view.getHeight() - Utils.dip2px(getContext(), 5));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            positionFloat.showPopupWindow(view);
                        }
                    }, dur);
                }
                break;
            case R.id.rlcategory:
                // Same sequence as the position tab, using the category popup.
                mCategory.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.product_category), getResources().getDrawable(R.mipmap.my_product_open2), null);
                if (categoryFloat != null) {
                    appBarLayout.setExpanded(false, true);
                    categoryFloat.init();
                    categoryFloat.setOffsetY(view.getHeight() - Utils.dip2px(getContext(), 5));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            categoryFloat.showPopupWindow(view);
                        }
                    }, dur);
                }
                break;
            case R.id.rlsequencing:
                // Same sequence as the position tab, using the sort popup built in setUp.
                mSequencing.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.product_sequencing), getResources().getDrawable(R.mipmap.my_product_open2), null);
                if (sequenceFloat != null) {
                    appBarLayout.setExpanded(false, true);
                    sequenceFloat.init();
                    sequenceFloat.setOffsetY(view.getHeight() - Utils.dip2px(getContext(), 5));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sequenceFloat.showPopupWindow(view);
                        }
                    }, dur);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is outstanding; otherwise reloads page 1 with the current
        // filters.
        if (!onLoding) {
            body.page = 1;
            presenter.actionProducts(body);
            onLoding = true;
        }

    }

    @Override
    public void onLoadMore() {
        // Ignored while a request is outstanding; otherwise asks for the next page, for example
        // page 2 after the first load, and onEvent appends it.
        if (!onLoding) {
            body.page++;
            presenter.actionProducts(body);
            onLoding = true;
        }
    }
}
