/*
 * Gives the same ten hotel calls as HotelApiService in callback form. Each takes only the request
 * parameters, and a Subscriber receives the HttpResult, so how headers are added is left to the
 * implementing class. Each method returns nothing, and results, errors and completion all reach
 * the caller through the Subscriber.
 */
package com.bravaria.gulltour.hotel.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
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

import rx.Subscriber;

public interface IHotelBiz {
    /**
     * The result list arrives in the Subscriber's onNext, not as a return value.
     */
    void actionCitySearch(Map<String, String> params, Subscriber<HttpResult<List<CitySearch>>> subscriber);

    void actionCityPlace(Map<String, String> params, Subscriber<HttpResult<CityPlace>> subscriber);

    void actionParam(Map<String, String> params, Subscriber<HttpResult<HotelParam>> subscriber);

    /**
     * Takes no parameters, matching the endpoint that sends only headers.
     */
    void actionStarAndPrice(Subscriber<HttpResult<HotelScreen>> subscriber);

    void actionHotels(Map<String, String> params, Subscriber<HttpResult<HotelSearchList>> subscriber);

    void actionHotel(Map<String, String> params, Subscriber<HttpResult<HotelDetail>> subscriber);

    void actionRooms(Map<String, String> params, Subscriber<HttpResult<List<Room>>> subscriber);

    void actionBeds(Map<String, String> params, Subscriber<HttpResult<List<Bed>>> subscriber);

    void actionCheckPrice(Map<String, String> params, Subscriber<HttpResult<HotelOrder>> subscriber);

    /**
     * Places a hotel order and answers with an OrderDetail from the order package.
     */
    void actionOrderHotel(Map<String, String> params, Subscriber<HttpResult<OrderDetail>> subscriber);
}
