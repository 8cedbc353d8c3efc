/*
 * Declares the server's hotel and hotel-order endpoints for Retrofit. Each method is an HTTP POST
 * that takes a header map for per-call headers and, apart from star-and-price, a form field map
 * for the body. Each response is parsed into an HttpResult wrapping the endpoint's model and
 * delivered through an RxJava Observable. With Retrofit's Rx adapter, no request is sent until
 * that Observable is subscribed.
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

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import rx.Observable;

public interface HotelApiService {

    @FormUrlEncoded
    @POST("/v1/hotel/city-search")
    Observable<HttpResult<List<CitySearch>>> actionCitySearch(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("/v1/hotel/city-place")
    Observable<HttpResult<CityPlace>> actionCityPlace(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("/v1/hotel/param")
    Observable<HttpResult<HotelParam>> actionParam(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);

    /**
     * Takes no field map, so the request carries only headers and no form parameters.
     */
    @POST("/v1/hotel/star-and-price")
    Observable<HttpResult<HotelScreen>> actionStarAndPrice(@HeaderMap Map<String,String> header);

    @FormUrlEncoded
    @POST("/v1/hotel/hotels")
    Observable<HttpResult<HotelSearchList>> actionHotels(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("/v1/hotel/hotel")
    Observable<HttpResult<HotelDetail>> actionHotel(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("/v1/hotel/rooms")
    Observable<HttpResult<List<Room>>> actionRooms(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("/v1/hotel/beds")
    Observable<HttpResult<List<Bed>>> actionBeds(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("/v1/hotel/check-price")
    Observable<HttpResult<HotelOrder>> actionCheckPrice(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);

    /**
     * Posts under /v1/order rather than /v1/hotel and answers with an OrderDetail from the order
     * package.
     */
    @FormUrlEncoded
    @POST("/v1/order/hotel")
    Observable<HttpResult<OrderDetail>> actionOrderHotel(@HeaderMap Map<String,String> header, @FieldMap Map<String,String> map);
}
