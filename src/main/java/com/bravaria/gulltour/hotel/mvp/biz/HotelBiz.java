/*
 * Wraps the hotel endpoints of the API service. Every action takes the request params and a
 * caller's Subscriber and returns at once. The subscriber later receives the service's result or
 * error on the main thread. The map from NetworkClient's generalHeaders is written to before it is
 * handed to the service, and the same params map is both hashed for the sign and sent.
 */
package com.bravaria.gulltour.hotel.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseBiz;
import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.hotel.mvp.model.Bed;
import com.bravaria.gulltour.hotel.mvp.model.CityPlace;
import com.bravaria.gulltour.hotel.mvp.model.CitySearch;
import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;
import com.bravaria.gulltour.hotel.mvp.model.HotelOrder;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.mvp.model.HotelScreen;
import com.bravaria.gulltour.hotel.mvp.model.HotelSearchList;
import com.bravaria.gulltour.hotel.mvp.model.Room;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each action builds the common headers, adds a "sign" header computed from the params, sends the
 * params as the form, runs the request on the io scheduler and delivers the result on the Android
 * main thread.
 */
public class HotelBiz extends BaseBiz<HotelApiService> implements IHotelBiz {

    public HotelBiz(Class<HotelApiService> apiServiceClass) {
        // Hands the service class to BaseBiz. The actions below call the service through the
        // inherited apiService field.
        super(apiServiceClass);
    }

    @Override
    public void actionCitySearch(Map<String, String> params, Subscriber<HttpResult<List<CitySearch>>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        // The sign is md5 of the string getSortMapValue makes from params. It is put into the
        // header map before the service call, so the map passed on already holds it.
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<List<CitySearch>>> resultObservable = apiService.actionCitySearch(header, params);
        // subscribeOn(io) runs the network call off the main thread. observeOn(mainThread) lets
        // the subscriber update views directly. unsubscribeOn(io) keeps teardown of the call off
        // the main thread as well.
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Delivers a single CityPlace rather than a list. Signing and threading match
     * actionCitySearch.
     */
    @Override
    public void actionCityPlace(Map<String, String> params, Subscriber<HttpResult<CityPlace>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<CityPlace>> resultObservable = apiService.actionCityPlace(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The result is a HotelParam. A subscriber may touch views inside onNext, because delivery
     * happens on the main thread.
     */
    @Override
    public void actionParam(Map<String, String> params, Subscriber<HttpResult<HotelParam>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<HotelParam>> resultObservable = apiService.actionParam(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The service method here takes only the header map, and nothing is hashed for the sign.
     */
    @Override
    public void actionStarAndPrice(Subscriber<HttpResult<HotelScreen>> subscriber) {
        // No params, so the sign is empty.
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", "");

        Observable<HttpResult<HotelScreen>> resultObservable = apiService.actionStarAndPrice(header);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Delivers a HotelSearchList. Any entry added to params also changes the sign, since the sign
     * is derived from that same map.
     */
    @Override
    public void actionHotels(Map<String, String> params, Subscriber<HttpResult<HotelSearchList>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<HotelSearchList>> resultObservable = apiService.actionHotels(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Fetches a HotelDetail. The map that is hashed is the map that is sent, so the sign matches
     * the params as they stand at call time.
     */
    @Override
    public void actionHotel(Map<String, String> params, Subscriber<HttpResult<HotelDetail>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<HotelDetail>> resultObservable = apiService.actionHotel(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Delivers the rooms as one List<Room> wrapped in a single HttpResult.
     */
    @Override
    public void actionRooms(Map<String, String> params, Subscriber<HttpResult<List<Room>>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<List<Room>>> resultObservable = apiService.actionRooms(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Delivers a List<Bed> for the given params. As in every action here, a failed request reaches
     * the subscriber's onError on the main thread.
     */
    @Override
    public void actionBeds(Map<String, String> params, Subscriber<HttpResult<List<Bed>>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<List<Bed>>> resultObservable = apiService.actionBeds(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The result is a HotelOrder. The call is asynchronous, so the caller must wait for the
     * subscriber before it can use the checked price.
     */
    @Override
    public void actionCheckPrice(Map<String, String> params, Subscriber<HttpResult<HotelOrder>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<HotelOrder>> resultObservable = apiService.actionCheckPrice(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Returns an OrderDetail type from the order package. Signing, scheduling and delivery are the
     * same as in the other actions.
     */
    @Override
    public void actionOrderHotel(Map<String, String> params, Subscriber<HttpResult<OrderDetail>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<OrderDetail>> resultObservable = apiService.actionOrderHotel(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
