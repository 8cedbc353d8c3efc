/*
 * Runs each home-screen request. It takes the shared headers from NetworkClient, adds a sign
 * derived from the request parameters, calls the matching HomeApiService method through the
 * inherited apiService, and subscribes the caller's Subscriber. Every request runs on the rx io
 * scheduler and delivers its result, error or completion to the Subscriber on the Android main
 * thread. The methods return nothing, so the caller can follow or cancel a request only through
 * the Subscriber it passed in.
 */
package com.bravaria.gulltour.home.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseBiz;
import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.home.mvp.model.Advertisement;
import com.bravaria.gulltour.home.mvp.model.Currency;
import com.bravaria.gulltour.home.mvp.model.Destination;
import com.bravaria.gulltour.home.mvp.model.DestinationData;
import com.bravaria.gulltour.home.mvp.model.SearchEntity;
import com.bravaria.gulltour.home.mvp.model.SearchType;
import com.bravaria.gulltour.home.mvp.model.WeatherEntity;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeBiz extends BaseBiz<HomeApiService> implements IHomeBiz {

    public HomeBiz(Class<HomeApiService> service) {
        super(service);
    }

    @Override
    public void actionAdvertisement(Map<String, String> map, Subscriber<HttpResult<ArrayList<Advertisement>>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // The sign is Utils.md5 applied to Utils.getSortMapValue(map), so it is derived from every
        // entry of map, while only pid and did are sent as form fields.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(map)));

        Observable<HttpResult<ArrayList<Advertisement>>> observable = apiService.advertisement(headers,
                map.get("pid"),
                map.get("did"));
        // subscribeOn moves the network call onto the io scheduler, and observeOn hands callbacks
        // to the main thread so the Subscriber may touch views. subscribe starts the request at
        // once.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);


    }

    @Override
    public void actionContinent(Subscriber<HttpResult<ArrayList<Destination>>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // This request takes no parameters, so nothing is hashed and the sign entry is set
        // directly.
        headers.put("sign", "");

        Observable<HttpResult<ArrayList<Destination>>> observable = apiService.actionContinent(headers);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);


    }

    @Override
    public void actionSearchType(Subscriber<HttpResult<ArrayList<SearchType>>> callback) {
        // Unlike the other requests, this one adds no sign entry, and the headers go out as
        // NetworkClient returns them.
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();

        Observable<HttpResult<ArrayList<SearchType>>> observable = apiService.actionSearchType(headers);

        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    @Override
    public void actionSearch(Map<String, String> map, Subscriber<HttpResult<SearchEntity>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // The same map is both signed and sent in full through FieldMap, so the signed and the
        // sent parameters come from the same entries.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(map)));
        Observable<HttpResult<SearchEntity>> observable = apiService.actionSearch(headers, map);

        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    @Override
    public void actionRate(Map<String, String> map, Subscriber<HttpResult<ArrayList<Currency>>> callback) {

        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // This uses the same scheme as actionWeather and actionRecommend: the whole map is signed,
        // and only its destId entry is sent.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(map)));

        Observable<HttpResult<ArrayList<Currency>>> observable = apiService.actionRate(headers,
                map.get("destId"));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    @Override
    public void actionWeather(Map<String, String> map,Subscriber<HttpResult<ArrayList<WeatherEntity>>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(map)));
        // A missing destId makes map.get return null, and Retrofit then leaves the field out of
        // the form body.
        Observable<HttpResult<ArrayList<WeatherEntity>>> observable = apiService.actionWeather(headers,map.get("destId"));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void actionRecommend(Map<String, String> map, Subscriber<HttpResult<DestinationData>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(map)));
        // Delivers a DestinationData holding the recommend, activity and hotel lists, on the main
        // thread like the other calls.
        Observable<HttpResult<DestinationData>> observable = apiService.actionRecommend(headers,map.get("destId"));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
