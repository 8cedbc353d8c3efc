/*
 * Requests home-screen data through an IHomeBiz and republishes each response as a TourEventEntity
 * on the TourEvent singleton, so screens receive results as events rather than return values.
 * Every public method follows the same path: it builds a string parameter map, hands it with a
 * TourSubscriber to the matching homeBiz call, and in onNext wraps result.getData() under a fixed
 * key before posting. Receivers tell responses apart only by that key string. Most events also
 * carry cls.getName(). The two search calls show the shared progress indicator around the request.
 */
package com.bravaria.gulltour.home.mvp.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BasePresenter;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.home.mvp.biz.HomeApiService;
import com.bravaria.gulltour.home.mvp.biz.HomeBiz;
import com.bravaria.gulltour.home.mvp.biz.IHomeBiz;
import com.bravaria.gulltour.home.mvp.model.Advertisement;
import com.bravaria.gulltour.home.mvp.model.Currency;
import com.bravaria.gulltour.home.mvp.model.Destination;
import com.bravaria.gulltour.home.mvp.model.DestinationData;
import com.bravaria.gulltour.home.mvp.model.SearchEntity;
import com.bravaria.gulltour.home.mvp.model.SearchType;
import com.bravaria.gulltour.home.mvp.model.WeatherEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter {

    /**
     * One business object serves every request of this presenter and is bound to HomeApiService
     * when the presenter is constructed.
     */
    private IHomeBiz  homeBiz = new HomeBiz(HomeApiService.class);

    /**
     * cls goes to BasePresenter; the callbacks below stamp most events with cls.getName().
     */
    public HomePresenter(Class cls) {
        super(cls);
    }

    /**
     * 获取首页广告
     */
    public void getAdvertisement(String did) {

        Map<String, String> param = new ArrayMap<>();
        // pid is always the fixed string "10"; did is passed through as given.
        param.put("pid", "10");
        param.put("did", did);

        homeBiz.actionAdvertisement(param, new TourSubscriber<HttpResult<ArrayList<Advertisement>>>() {

            @Override
            public void onNext(HttpResult<ArrayList<Advertisement>> result) {
                List<Advertisement> advertisements = result.getData();
                TourEventEntity<List<Advertisement>> eventEntity = new TourEventEntity<>("Advertisement", advertisements, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    /**
     * 获取目的地信息
     */
    public void getDestination() {

        // No parameters are sent; the list is posted under "Destination" without calling
        // super.onNext or forwarding a tag.
        homeBiz.actionContinent(new TourSubscriber<HttpResult<ArrayList<Destination>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<Destination>> result) {
                List<Destination> destinations = result.getData();
                TourEventEntity<List<Destination>> eventEntity = new TourEventEntity<>("Destination", destinations, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    /**
     * 获取当地货币,汇率等
     */
    public void actionRate(int id) {

        Map<String, String> param = new ArrayMap<>();
        // destId travels as a decimal string, so id 42 is sent as "42".
        param.put("destId", String.valueOf(id));

        homeBiz.actionRate(param, new TourSubscriber<HttpResult<ArrayList<Currency>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<Currency>> result) {
                super.onNext(result);
                ArrayList<Currency> currencies = result.getData();
                TourEventEntity<ArrayList<Currency>> eventEntity = new TourEventEntity<>("currency", currencies, cls.getName());
                // When the subscriber's tag is set, it is copied into args so a receiver can match
                // this reply to its request; TextUtils.isEmpty treats null and "" alike and leaves
                // args untouched.
                if (!TextUtils.isEmpty(tag)) {
                    eventEntity.args = tag;
                }
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    /**
     * 获取当地天气信息
     */
    public void actionWeather(int id) {

        Map<String, String> param = new ArrayMap<>();
        param.put("destId", String.valueOf(id));

        homeBiz.actionWeather(param, new TourSubscriber<HttpResult<ArrayList<WeatherEntity>>>() {

            @Override
            public void onNext(HttpResult<ArrayList<WeatherEntity>> result) {
                super.onNext(result);
                ArrayList<WeatherEntity> weathers = result.getData();
                TourEventEntity<ArrayList<WeatherEntity>> eventEntity = new TourEventEntity<>("weather", weathers, cls.getName());
                // Same tag forwarding as the rate request; the key here is lower-case "weather".
                if (!TextUtils.isEmpty(tag)) {
                    eventEntity.args = tag;
                }
                TourEvent.getInstance().post(eventEntity);
            }
        });

    }

    /**
     * 获取当地推荐信息
     */
    public void actionRecommend(int id) {

        Map<String, String> param = new ArrayMap<>();
        param.put("destId", String.valueOf(id));

        homeBiz.actionRecommend(param, new TourSubscriber<HttpResult<DestinationData>>() {

            @Override
            public void onNext(HttpResult<DestinationData> result) {
                super.onNext(result);
                // Unlike the list-based calls, this payload is a single DestinationData object.
                DestinationData data = result.getData();
                TourEventEntity<DestinationData> eventEntity = new TourEventEntity<>("recommend", data, cls.getName());
                if (!TextUtils.isEmpty(tag)) {
                    eventEntity.args = tag;
                }
                TourEvent.getInstance().post(eventEntity);
            }
        });

    }

    /**
     * 获取当前搜索类型信息
     */
    public void actionSearchType() {

        // The indicator is shown before the request and hidden only in onNext, after the event is
        // posted.
        Utils.actionShowProgress();

        homeBiz.actionSearchType(new TourSubscriber<HttpResult<ArrayList<SearchType>>>() {

            @Override
            public void onNext(HttpResult<ArrayList<SearchType>> result) {
                super.onNext(result);
                // Search events pass null instead of cls.getName(), so they carry no sender class
                // name.
                TourEventEntity<ArrayList<SearchType>> eventEntity = new TourEventEntity<>("searchType", result.getData(), null);
                TourEvent.getInstance().post(eventEntity);
                Utils.actionHideProgress();
            }
        });

    }

    /**
     * 执行搜索
     */
    public void actionSearch(Map<String, String> param) {
        Utils.actionShowProgress();
        // The caller supplies the whole parameter map, which is forwarded unchanged; the result is
        // posted under "loadSearch".
        homeBiz.actionSearch(param, new TourSubscriber<HttpResult<SearchEntity>>() {

            @Override
            public void onNext(HttpResult<SearchEntity> result) {
                super.onNext(result);
                TourEventEntity<SearchEntity> eventEntity = new TourEventEntity<>("loadSearch", result.getData(), null);
                TourEvent.getInstance().post(eventEntity);
                Utils.actionHideProgress();
            }
        });
    }
}
