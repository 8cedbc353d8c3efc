/*
 * Declares the order server calls a presenter can start, each reporting back through an RxJava 1
 * Subscriber that receives an HttpResult. Request fields come as a string map, except for
 * actionNations, which takes none. actionDelete and actionCancel yield an HttpResult with no typed
 * payload.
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

import rx.Subscriber;

public interface IOrderBiz {
    void actionAttributes(Map<String, String> param, Subscriber<HttpResult<ArrayList<Attribute>>> subscriber);

    void actionPrice(Map<String, String> param, Subscriber<HttpResult<JsonObject>> subscriber);

    void actionNations(Subscriber<HttpResult<ArrayList<Nation>>> subscriber);

    /**
     * The reply type matches actionView, so the created order arrives as an OrderDetail.
     */
    void actionCreate(Map<String, String> param, Subscriber<HttpResult<OrderDetail>> subscriber);

    /**
     * actionList and actionGuest share the OrderEntity reply type.
     */
    void actionList(Map<String, String> params, Subscriber<HttpResult<OrderEntity>> listener);

    void actionView(Map<String, String> params, Subscriber<HttpResult<OrderDetail>> listener);

    void actionDelete(Map<String, String> params, Subscriber<HttpResult> listener);

    void actionCancel(Map<String, String> params, Subscriber<HttpResult> listener);

    void actionGuest(Map<String, String> params, Subscriber<HttpResult<OrderEntity>> listener);

    void actionPay(Map<String, String> params, Subscriber<HttpResult<Payment>> listener);
}
