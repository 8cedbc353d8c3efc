/*
 * Describes the order endpoints as a Retrofit interface that returns RxJava 1 Observables. Every
 * method takes a header map that Retrofit adds as request headers. The POST methods are
 * form-encoded and send either named fields or a whole field map as the body, while the nations
 * call is a GET with headers only. With Retrofit's RxJava adapter, a request runs when its
 * Observable is subscribed, not when the method is called.
 */
package com.bravaria.gulltour.order.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.google.gson.JsonObject;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.gulltour.order.mvp.model.Attribute;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;
import com.bravaria.gulltour.order.mvp.model.OrderEntity;
import com.bravaria.gulltour.order.mvp.model.Payment;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderApiService {
    //查询商品规格
    @FormUrlEncoded
    @POST("/v1/product/attributes")
    Observable<HttpResult<ArrayList<Attribute>>> actionAttributes(@HeaderMap Map<String, String> header,
                                                                  @Field("sid") String sid);

    //查询商品价格
    @FormUrlEncoded
    @POST("/v1/product/price")
    Observable<HttpResult<JsonObject>> actionPrice(@HeaderMap Map<String, String> header,
                                                   @Field("sid") String sid,
                                                   @Field("startDate") String startDate,
                                                   @Field("endDate") String endDate);

    //查询国籍列表
    @GET("/v1/common/nations")
    Observable<HttpResult<ArrayList<Nation>>> actionNations(@HeaderMap Map<String, String> header);

    //创建订单
    @FormUrlEncoded
    @POST("/v1/order/product")
    Observable<HttpResult<OrderDetail>> actionCreate(@HeaderMap Map<String, String> header,
                                                     @FieldMap Map<String, String> param);

    //查询订单列表
    @FormUrlEncoded
    @POST("/v1/order/list")
    Observable<HttpResult<OrderEntity>> actionList(@HeaderMap Map<String, String> header,
                                         @FieldMap Map<String, String> param);

    //查询订单详情
    @FormUrlEncoded
    @POST("/v1/order/view")
    Observable<HttpResult<OrderDetail>> actionView(@HeaderMap Map<String, String> header,
                                         @FieldMap Map<String, String> param);

    //删除订单
    @FormUrlEncoded
    @POST("/v1/order/delete")
    Observable<HttpResult> actionDelete(@HeaderMap Map<String, String> header,
                                                   @FieldMap Map<String, String> param);

    /**
     * Cancels an order; like delete, it returns an HttpResult with no declared payload type.
     */
    @FormUrlEncoded
    @POST("/v1/order/cancel")
    Observable<HttpResult> actionCancel(@HeaderMap Map<String, String> header,
                                         @FieldMap Map<String, String> param);
    //来宾订单
    @FormUrlEncoded
    @POST("/v1/order/guest-order")
    Observable<HttpResult<OrderEntity>> actionGuest(@HeaderMap Map<String, String> header,
                                                    @FieldMap Map<String, String> param);

    /**
     * Requests payment for an order, with every field taken from the caller's map; the reply is
     * read into a Payment.
     */
    @FormUrlEncoded
    @POST("/v1/order/pay")
    Observable<HttpResult<Payment>> actionPay(@HeaderMap Map<String, String> header,
                                                    @FieldMap Map<String, String> param);
}
