/*
 * Wraps the order backend calls for a view that listens on the TourEvent bus. Each public action
 * builds a string parameter map, passes it with a TourSubscriber callback to the IOrderBiz made in
 * the constructor, and on success posts the response data as a TourEventEntity under a fixed tag
 * such as "getPrice" or "loadOrder". Subscribers pick results by tag, and every event except
 * "orderPay" also carries cls.getName(), so a listener can tell which screen asked. actionNations
 * is the exception: it posts nothing and writes the returned nations into the local greenDAO
 * Nation table.
 */
package com.bravaria.gulltour.order.mvp.presenter;

import android.support.v4.util.ArrayMap;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.google.gson.JsonObject;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.greendao.bean.NationDao;
import com.bravaria.gulltour.app.base.BasePresenter;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.order.mvp.biz.IOrderBiz;
import com.bravaria.gulltour.order.mvp.biz.OrderApiService;
import com.bravaria.gulltour.order.mvp.biz.OrderBiz;
import com.bravaria.gulltour.order.mvp.model.Attribute;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;
import com.bravaria.gulltour.order.mvp.model.OrderEntity;
import com.bravaria.gulltour.order.mvp.model.Payment;
import com.bravaria.gulltour.order.mvp.post.GuestOrderBody;

import java.util.ArrayList;
import java.util.Map;

public class OrderPresenter extends BasePresenter {
    /**
     * Built once against OrderApiService; every action sends its request through this object.
     */
    IOrderBiz orderBiz;

    /**
     * cls goes to BasePresenter, and its name is stamped on the events posted below.
     */
    public OrderPresenter(Class cls) {
        super(cls);
        orderBiz = new OrderBiz(OrderApiService.class);
    }

    public void actionAttribute(String sid) {
        Map<String, String> param = new ArrayMap<>();
        param.put("sid", sid);

        // Unlike the other callbacks, this onNext does not call super.onNext before it posts.
        orderBiz.actionAttributes(param, new TourSubscriber<HttpResult<ArrayList<Attribute>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<Attribute>> result) {
                // The payload is result.getData() as received, so a response with no data reaches
                // subscribers as null.
                TourEventEntity<ArrayList<Attribute>> eventEntity = new TourEventEntity<>("getAttribute", result.getData(), cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    public void actionPrice(String sid) {
        Map<String, String> param = new ArrayMap<>();
        param.put("sid", sid);

        // The posted JsonObject is used by Order4TicketFragment as a map from date string to that
        // day's price object.
        orderBiz.actionPrice(param, new TourSubscriber<HttpResult<JsonObject>>() {

            @Override
            public void onNext(HttpResult<JsonObject> result) {
                super.onNext(result);

                TourEventEntity<JsonObject> eventEntity = new TourEventEntity<>("getPrice", result.getData(), cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    public void actionNations() {
        // There are no request parameters, and no event is posted; the result only goes into the
        // local database.
        orderBiz.actionNations(new TourSubscriber<HttpResult<ArrayList<Nation>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<Nation>> result) {
                super.onNext(result);

                ArrayList<Nation> nations = result.getData();
                NationDao dao = TourApp.getInstance().getDaoSession().getNationDao();
                for (int i = 0, size = nations.size(); i < size; i++) {
                    Nation nation = nations.get(i);
                    // order keeps the server's list position, counting from 1: the third nation in
                    // the response gets order 3.
                    nation.order = i + 1;

                    // This is an upsert by id: a nation that already exists is overwritten with
                    // the new fields, and any other is inserted, at the cost of one load plus one
                    // write per nation.
                    Nation existsNation = dao.load(nation.getId());
                    if (existsNation != null) {
                        dao.update(nation);
                    } else {
                        dao.insert(nation);
                    }
                }
            }
        });
    }

    public void actionCreate(Map<String, String> params) {
        // The caller's params are sent unchanged, so the caller must supply every key the create
        // call needs.
        orderBiz.actionCreate(params, new TourSubscriber<HttpResult<OrderDetail>>() {

            @Override
            public void onNext(HttpResult<OrderDetail> result) {
                super.onNext(result);

                TourEventEntity<OrderDetail> eventEntity = new TourEventEntity<>("orderCreate", result.getData(), cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    public void actionList(int page, int pageSize) {
        Map<String, String> params = new ArrayMap<>();
        // Paging values are turned into strings because every request map holds only strings.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));

        orderBiz.actionList(params, new TourSubscriber<HttpResult<OrderEntity>>() {

            @Override
            public void onNext(HttpResult<OrderEntity> result) {
                super.onNext(result);

                OrderEntity entity = result.getData();
                TourEventEntity<OrderEntity> eventEntity = new TourEventEntity<>("loadOrder", entity, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    public void actionDelete(String id, String orderSign) {
        Map<String, String> param = new ArrayMap<>();
        param.put("id", id);
        param.put("orderSign", orderSign);

        // The response body is ignored, and the event carries null data, so "deleteOrder" only
        // tells subscribers that the call succeeded.
        orderBiz.actionDelete(param, new TourSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);

                TourEventEntity eventEntity = new TourEventEntity<>("deleteOrder", null, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    public void actionView(String id, String orderSign) {
        Map<String, String> param = new ArrayMap<>();
        param.put("id", id);
        param.put("orderSign", orderSign);

        orderBiz.actionView(param, new TourSubscriber<HttpResult<OrderDetail>>() {
            @Override
            public void onNext(HttpResult<OrderDetail> result) {
                super.onNext(result);

                OrderDetail detail = result.getData();
                TourEventEntity<OrderDetail> eventEntity = new TourEventEntity<>("loadOrderDetail", detail, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    public void actionCancel(String id, String orderSign) {
        Map<String, String> param = new ArrayMap<>();
        param.put("id", id);
        param.put("orderSign", orderSign);

        // Like delete, "cancelOrder" carries no data and only tells subscribers that the call
        // succeeded.
        orderBiz.actionCancel(param, new TourSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);

                TourEventEntity eventEntity = new TourEventEntity<>("cancelOrder", null, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    public void actionGuest(GuestOrderBody body) {
        Map<String, String> params = new ArrayMap<>();
        // For any field that is a null object reference, String.valueOf sends the text "null"
        // instead of leaving the key out, so all six keys are always present.
        params.put("mobile", String.valueOf(body.mobile));
        params.put("nation_flag", String.valueOf(body.nation_flag));
        params.put("email", String.valueOf(body.email));
        params.put("ordercode", String.valueOf(body.ordercode));
        params.put("page", String.valueOf(body.page));
        // The map key is "pageSize" while the body field is pagesize.
        params.put("pageSize", String.valueOf(body.pagesize));

        orderBiz.actionGuest(params, new TourSubscriber<HttpResult<OrderEntity>>() {
            @Override
            public void onNext(HttpResult<OrderEntity> result) {
                super.onNext(result);

                OrderEntity entity = result.getData();
                // The tag is the same "loadOrder" that actionList uses, so one list subscriber
                // handles both signed-in and guest results.
                TourEventEntity<OrderEntity> eventEntity = new TourEventEntity<>("loadOrder", entity, cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }

    public void actionPay(String orderId, String payType) {
        Map<String, String> param = new ArrayMap<>();
        param.put("id", orderId);
        param.put("payType", payType);

        orderBiz.actionPay(param, new TourSubscriber<HttpResult<Payment>>() {
            @Override
            public void onNext(HttpResult<Payment> result) {
                super.onNext(result);

                // The source is null instead of cls.getName(), so a subscriber to "orderPay"
                // cannot tell which screen asked.
                TourEventEntity<Payment> eventEntity = new TourEventEntity<>("orderPay", result.getData(), null);
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }
}
