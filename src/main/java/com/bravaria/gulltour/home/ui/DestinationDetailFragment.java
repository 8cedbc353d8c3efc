/*
 * Shows one destination's page, built from the DestinationEntity passed as argument "data".
 * onCreateView registers for TourEvent events, binds the views and calls setUp. setUp fills the
 * toolbar, cover and hot areas from the argument and wires each click to another screen. It then
 * sends four requests: weather, rate and recommendations through HomePresenter, and article
 * categories through ArticlePresenter. Results come back in onEvent on the main thread, where
 * isMine keeps only those for this class and this destination id before they fill the widgets.
 * onDestroyView unregisters and unbinds.
 */
package com.bravaria.gulltour.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.article.mvp.model.ArticleCategory;
import com.bravaria.gulltour.article.mvp.presenter.ArticlePresenter;
import com.bravaria.gulltour.article.ui.ArticleActivity;
import com.bravaria.gulltour.home.adapter.RecommendationAdapter;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.home.mvp.model.Currency;
import com.bravaria.gulltour.home.mvp.model.DestinationData;
import com.bravaria.gulltour.home.mvp.model.Recommendation;
import com.bravaria.gulltour.home.mvp.model.WeatherEntity;
import com.bravaria.gulltour.home.mvp.presenter.HomePresenter;
import com.bravaria.gulltour.home.widget.GuideView;
import com.bravaria.gulltour.home.widget.HotAreaView;
import com.bravaria.gulltour.home.widget.RaidersView;
import com.bravaria.gulltour.home.widget.RecommendHotelView;
import com.bravaria.gulltour.home.widget.RecommendationView;
import com.bravaria.gulltour.home.widget.WeatherRateView;
import com.bravaria.gulltour.hotel.ui.HotelActivity;
import com.bravaria.gulltour.product.ui.ProductActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目的地详情: weather and exchange rate, the guide tiles, recommended products and activities,
 * recommended hotels, travel guides by category and hot areas of one destination (arg "data", a
 * DestinationEntity).
 */
public class DestinationDetailFragment extends BaseFragment {
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.cover)
    ImageView mCover;
    //天气 汇率
    @BindView(R.id.weatherRateView)
    WeatherRateView mWeatherRateView;
    //门票 酒店 WiFi 租车 导游
    @BindView(R.id.guideView)
    GuideView mGuideView;
    //当地推荐
    @BindView(R.id.recommendView)
    RecommendationView mRecommendView;
    //当地活动
    @BindView(R.id.activityView)
    RecommendationView mActivityView;
    //推荐酒店
    @BindView(R.id.hotelView)
    RecommendHotelView mHotelView;
    //攻略
    @BindView(R.id.raidersView)
    RaidersView mRaidersView;
    //热门地区
    @BindView(R.id.hotAreaView)
    HotAreaView mHotAreaView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after unbind the
     * bound view fields are null.
     */
    Unbinder unbinder;

    /**
     * Read from the arguments in setUp; later clicks and requests use its id, name, url and
     * destinations.
     */
    DestinationEntity destinationEntity;
    /**
     * Results come back tagged with this class and, in args, with the destination id, so a detail
     * page opened over another one takes only its own.
     */
    private String tag;
    /**
     * Both presenters are built with this class, whose name comes back as the event's className
     * that isMine checks; setUp then adds the destination id through setTag.
     */
    final HomePresenter presenter = new HomePresenter(DestinationDetailFragment.class);
    final ArticlePresenter articlePresenter = new ArticlePresenter(DestinationDetailFragment.class);
    /**
     * Null until the "weather" event arrives; the weather click passes whatever is held at that
     * moment.
     */
    ArrayList<WeatherEntity> mWeathers;
    /**
     * Both adapters start empty and get their lists from the "recommend" event.
     */
    RecommendationAdapter mRecommendAdapter;
    RecommendationAdapter mActivityAdapter;

    public DestinationDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered before setUp sends the requests, unregistered in onDestroyView.
        TourEvent.getInstance().regist(this);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fm_destination_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // setUp uses the bound views, so it must run after bind.
        setUp();
        return view;
    }

    private void setUp() {
        // The arguments must hold a DestinationEntity under "data"; if they don't,
        // destinationEntity is null and the next line throws.
        destinationEntity = getArguments().getParcelable("data");
        // For example, id 42 gives the tag "42", which isMine compares with entity.args.
        tag = String.valueOf(destinationEntity.id);
        presenter.setTag(tag);
        articlePresenter.setTag(tag);

        // The toolbar calls back into this fragment, and onOption below handles its option button.
        mToolBar.setToolBarLinstener(this);
        mToolBar.setMiddleVisiable(false);
        mToolBar.setTitleText(destinationEntity.name);
        ImageUtils.getInstance().intoImageWithCache(getContext(), mCover, destinationEntity.url);

        // onRate does nothing; onWeather opens the weather screen with the stored list and the
        // cover address.
        mWeatherRateView.setWeatherRateListener(new WeatherRateView.onClickListener() {
            @Override
            public void onRate() {
                // 汇率只在此展示
            }

            @Override
            public void onWeather() {
                // 目的地天气
                Intent intent = new Intent(getContext(), HomeWeratherActivity.class);
                // "data" is the list from the last weather event and "data1" is the cover image
                // address.
                intent.putParcelableArrayListExtra("data", mWeathers);
                intent.putExtra("data1", destinationEntity.url);
                startActivity(intent);
            }
        });

        // Tickets, WiFi, car and guide all open the same product list; only the hotel tile goes
        // elsewhere.
        mGuideView.setGuideListener(new GuideView.OnGuideListener() {
            @Override
            public void onTicket() {
                showProducts();
            }

            @Override
            public void onHotel() {
                showHotels();
            }

            @Override
            public void onWiFi() {
                showProducts();
            }

            @Override
            public void onCar() {
                showProducts();
            }

            @Override
            public void onGuide() {
                showProducts();
            }
        });

        // One listener is shared by both recommendation lists; it opens the product screen with
        // flag 1 and the whole Recommendation as "data".
        RecommendationAdapter.OnRecommendationClickListener recommendationClick = new RecommendationAdapter.OnRecommendationClickListener() {
            @Override
            public void onRecommendationClick(Recommendation recommendation) {
                // 产品详情
                Intent intent = new Intent(getContext(), ProductActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("data", recommendation);
                startActivity(intent);
            }
        };
        // The "more" button of both product lists opens this destination's product list.
        RecommendationView.OnRecommendationListener productsMore = new RecommendationView.OnRecommendationListener() {
            @Override
            public void onMore() {
                showProducts();
            }
        };
        // Each adapter starts with a new empty list, so it has something to show before the
        // "recommend" result arrives.
        mRecommendAdapter = new RecommendationAdapter(new ArrayList<Recommendation>(), getContext());
        mRecommendAdapter.setmRecommendationClick(recommendationClick);
        mRecommendView.setTitle(R.string.destination_recommend);
        mRecommendView.setAdapter(mRecommendAdapter);
        mRecommendView.setRecommendationListener(productsMore);
        mActivityAdapter = new RecommendationAdapter(new ArrayList<Recommendation>(), getContext());
        mActivityAdapter.setmRecommendationClick(recommendationClick);
        mActivityView.setTitle(R.string.destination_activity);
        mActivityView.setAdapter(mActivityAdapter);
        mActivityView.setRecommendationListener(productsMore);

        mHotelView.setTitle(R.string.destination_hotel_title);
        mHotelView.setRecommendationListener(new RecommendationView.OnRecommendationListener() {
            @Override
            public void onMore() {
                showHotels();
            }
        });

        mRaidersView.setTitle(getString(R.string.destination_raiders));
        // Each category cell carries its ArticleCategory as tag and opens that category's article.
        mRaidersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on views without an ArticleCategory tag are ignored.
                if (v.getTag() instanceof ArticleCategory) {
                    ArticleCategory category = (ArticleCategory) v.getTag();
                    Intent intent = new Intent(getContext(), ArticleActivity.class);
                    // Both ids go as strings: the destination id under "destId" and the category
                    // id under "id".
                    intent.putExtra("destId", String.valueOf(destinationEntity.id));
                    intent.putExtra("id", String.valueOf(category.getId()));
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            }
        });

        // The hot areas come straight from the argument, with no request.
        mHotAreaView.setData(destinationEntity.destinations);
        mHotAreaView.setSelectedListener(new HotAreaView.OnAreaSelectedListener() {
            @Override
            public void onSelected(DestinationEntity entity) {
                // Opens the chosen area as a new detail page stacked over this one.
                gotoDetail(entity);
            }
        });

        // Each branch of onEvent fills only its own widgets, so this code does not depend on the
        // order in which the four replies arrive.
        presenter.actionWeather(destinationEntity.id);
        presenter.actionRate(destinationEntity.id);
        presenter.actionRecommend(destinationEntity.id);
        // The article presenter takes the destination id as a string.
        articlePresenter.actionCategory(String.valueOf(destinationEntity.id));
    }

    /**
     * 目的地搜索: the search is limited to this destination.
     */
    @Override
    public void onOption() {
        // Utils.actionSearch receives the destination id as a string under "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(destinationEntity.id));
        Utils.actionSearch(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind, so no event handler runs against null view fields after this
        // point.
        TourEvent.getInstance().unregist(this);
        // Clears the bound views; a second call would throw inside the binding's unbind.
        unbinder.unbind();
    }

    /**
     * Every TourEvent reaches this method on the main thread. The tag picks the branch, and isMine
     * drops results meant for another class or destination.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity entity) {
        if (entity.tag.equals("weather")) {
            if (isMine(entity)) {
                // Kept for the weather click as well as shown in the widget.
                mWeathers = (ArrayList<WeatherEntity>) entity.data;
                mWeatherRateView.setWeather(mWeathers);
            }
        } else if (entity.tag.equals("currency")) {
            if (isMine(entity)) {
                List<Currency> currencies = (List<Currency>) entity.data;
                // Only the first currency is shown, and an empty list leaves the rate text
                // unchanged. For example, base "USD", rate "6.9" and name "CNY" fill the three
                // arguments of destination_rate in that order.
                if (currencies.size() > 0) {
                    Currency currency = currencies.get(0);
                    mWeatherRateView.setRateText(getString(R.string.destination_rate, currency.getBase_name(), currency.getRate(), currency.getName()));
                }
            }
        } else if (entity.tag.equals("recommend")) {
            if (isMine(entity)) {
                // One result fills three sections: recommendations, activities and hotels.
                DestinationData data = (DestinationData) entity.data;
                mRecommendAdapter.setmRecommendations(data.getRecommend());
                // Each adapter is notified after its list is replaced, so the list redraws.
                mRecommendAdapter.notifyDataSetChanged();
                mActivityAdapter.setmRecommendations(data.getActivity());
                mActivityAdapter.notifyDataSetChanged();
                // The hotel view receives the destination id as a string together with its hotels.
                mHotelView.setData(String.valueOf(destinationEntity.id), data.getHotel());
            }
        } else if (entity.tag.equals("loadArticleCategory")) {
            if (isMine(entity)) {
                // The categories and the whole entity go to the guides view, whose cells the click
                // listener from setUp opens.
                mRaidersView.setData((List<ArticleCategory>) entity.data, destinationEntity);
            }
        }
    }

    private boolean isMine(TourEventEntity entity) {
        // Both checks are needed. The class name tells this page apart from other screens that use
        // the same tags, and args tells apart two detail pages of different destinations. If one
        // destination is opened twice, both pages match. setUp sets tag before any request goes
        // out.
        return DestinationDetailFragment.class.getName().equals(entity.className) && tag.equals(entity.args);
    }

    /**
     * 酒店列表 of this destination
     */
    private void showHotels() {
        Intent intent = new Intent(getContext(), HotelActivity.class);
        // Uses flag 0 with the whole DestinationEntity as "data".
        intent.putExtra("flag", 0);
        intent.putExtra("data", destinationEntity);
        startActivity(intent);
    }

    /**
     * 产品列表 of this destination
     */
    private void showProducts() {
        Intent intent = new Intent(getContext(), ProductActivity.class);
        // Uses flag 2 with only the id as a string, while recommendations use flag 1.
        intent.putExtra("flag", 2);
        intent.putExtra("id", String.valueOf(destinationEntity.id));
        startActivity(intent);
    }

    /**
     * Another destination's page goes over this one, as HomeFragment opens it.
     */
    private void gotoDetail(DestinationEntity entity) {
        // getFragmentManager is the manager this page was added with, so the new page goes into
        // the same container.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        DestinationDetailFragment destinationDetailFragment = new DestinationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", entity);
        destinationDetailFragment.setArguments(bundle);
        Utils.animTransaction(fragmentTransaction);
        // add, not replace: this page stays below and stays registered, so it still receives
        // events, which isMine filters by destination id.
        fragmentTransaction.add(R.id.container, destinationDetailFragment);
        // Pressing back returns to this page.
        fragmentTransaction.addToBackStack(null);
        // This also commits after the state has been saved, in which case the transaction can be
        // lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
