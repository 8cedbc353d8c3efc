/*
 * Declares the home module's Retrofit endpoints. Each method maps to a POST on the server, takes
 * the request headers as a map, and returns an rx Observable that wraps the decoded body in
 * HttpResult. Nothing is sent until the Observable is subscribed, which HomeBiz does after it
 * builds the headers and a sign. The paths start with a slash, so Retrofit resolves them from the
 * root of the base URL's host.
 */
package com.bravaria.gulltour.home.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.gulltour.home.mvp.model.Advertisement;
import com.bravaria.gulltour.home.mvp.model.Currency;
import com.bravaria.gulltour.home.mvp.model.Destination;
import com.bravaria.gulltour.home.mvp.model.DestinationData;
import com.bravaria.gulltour.home.mvp.model.SearchEntity;
import com.bravaria.gulltour.home.mvp.model.SearchType;
import com.bravaria.gulltour.home.mvp.model.WeatherEntity;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeApiService {

    /**
     * pid and did go out as form fields, and Retrofit leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @POST("/v1/common/advertisement")
    Observable<HttpResult<ArrayList<Advertisement>>> advertisement (@HeaderMap Map<String, String> headers,

                                                                    @Field("pid") String pid,
                                                                    @Field("did") String did);

    /**
     * There is no FormUrlEncoded here because Retrofit rejects a form-encoded method that has no
     * form fields, and this call sends only headers.
     */
    @POST("/v1/destination/continent")
    Observable<HttpResult<ArrayList<Destination>>> actionContinent(@HeaderMap Map<String, String> headers);


    @POST("/v1/common/search-type")
    Observable<HttpResult<ArrayList<SearchType>>> actionSearchType(@HeaderMap Map<String, String> headers);

    /**
     * Every entry of the map becomes a form field, so all search parameters pass through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("/v1/common/search")
    Observable<HttpResult<SearchEntity>> actionSearch(@HeaderMap Map<String, String> headers,

                                                      @FieldMap Map<String, String> map);

    /**
     * The destination id is sent under the form key destId.
     */
    @FormUrlEncoded
    @POST("/v1/destination/rate")
    Observable<HttpResult<ArrayList<Currency>>> actionRate(@HeaderMap Map<String, String> headers,

                                                           @Field("destId") String id);

    /**
     * 获取目的地天气
     * @param headers 请求头
     * @param id 目的地id
     */
    @FormUrlEncoded
    @POST("/v1/destination/weather")
    Observable<HttpResult<ArrayList<WeatherEntity>>> actionWeather(@HeaderMap Map<String, String> headers,
                                                                   @Field("destId") String id);

    /**
     * 推荐目的地
     * @param headers 请求头
     * @param id 目的地id
     */
    @FormUrlEncoded
    @POST("/v1/destination/recommend")
    Observable<HttpResult<DestinationData>> actionRecommend(@HeaderMap Map<String,String> headers,
                                                            @Field("destId") String id);

}
