/*
 * Issues the hotel-related network requests through the hotelBiz field and reports each result by
 * posting a TourEventEntity on the TourEvent bus. Each entity carries an event name, the response
 * data and the inherited cls class name. Each method builds a string parameter map, hands it to
 * the matching IHotelBiz call with an anonymous TourSubscriber, and posts from onNext. Most
 * requests show a loading indicator first, and some onNext handlers hide it again. The presenter
 * keeps no per-request state, so several requests can be in flight at once, and a receiver tells
 * their replies apart only by the event name and the class name.
 */
package com.bravaria.gulltour.hotel.mvp.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BasePresenter;
import com.bravaria.gulltour.app.config.TourSubscriber;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.hotel.mvp.biz.HotelApiService;
import com.bravaria.gulltour.hotel.mvp.biz.HotelBiz;
import com.bravaria.gulltour.hotel.mvp.biz.IHotelBiz;
import com.bravaria.gulltour.hotel.mvp.model.Bed;
import com.bravaria.gulltour.hotel.mvp.model.BedBody;
import com.bravaria.gulltour.hotel.mvp.model.CityPlace;
import com.bravaria.gulltour.hotel.mvp.model.CitySearch;
import com.bravaria.gulltour.hotel.mvp.model.CitySearchBody;
import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;
import com.bravaria.gulltour.hotel.mvp.model.HotelOrder;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.mvp.model.HotelScreen;
import com.bravaria.gulltour.hotel.mvp.model.HotelSearchBody;
import com.bravaria.gulltour.hotel.mvp.model.HotelSearchList;
import com.bravaria.gulltour.hotel.mvp.model.Room;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;

import java.util.List;
import java.util.Map;

/**
 * 酒店Presenter
 */
public class HotelPresenter extends BasePresenter{

    /**
     * Each presenter instance builds its own HotelBiz for HotelApiService, and every request
     * method below goes through this object.
     */
    IHotelBiz hotelBiz = new HotelBiz(HotelApiService.class);

    public HotelPresenter(Class cls){
        super(cls);
    }

    /**
     * 更新酒店详情页面
     * @param id 酒店id
     */
    public void actionHotel(String id){
        Utils.actionShowLoading();

        Map<String,String> param = new ArrayMap<>();
        // The id is sent even when it is null or empty, because no check guards it here.
        param.put("id", id);
        hotelBiz.actionHotel(param,new TourSubscriber<HttpResult<HotelDetail>>(){
            @Override
            public void onNext(HttpResult<HotelDetail> result) {
                super.onNext(result);
                // Calls super.onNext first and leaves the handling of the wrapper to
                // TourSubscriber. It then posts the data under "loadHotelDetail" and sets obj to
                // the inherited tag field, so a receiver can match the reply to the presenter's
                // tag.
                TourEventEntity<HotelDetail> eventEntity = new TourEventEntity<>("loadHotelDetail",result.getData(),cls.getName());
                eventEntity.obj = tag;
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }


    /**
     * 获取酒店搜索参数
     * @param nation_id  国家id
     */
    public void actionParam(String nation_id){
        Utils.actionShowLoading();
        Map<String,String> param = new ArrayMap<>();
        param.put("nation_id",nation_id);
        hotelBiz.actionParam(param,new TourSubscriber<HttpResult<HotelParam>>(){
            @Override
            public void onNext(HttpResult<HotelParam> result) {
                super.onNext(result);
                TourEventEntity<HotelParam> eventEntity = new TourEventEntity<>("loadHotelParam",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);

                // The loading indicator is hidden only after the "loadHotelParam" event has been
                // posted.
                Utils.actionHideLoading();
            }
        });
    }

    /**
     * 酒店搜索
     */
    public void actionHotels(HotelSearchBody body){
        Utils.actionShowLoading();

        Map<String,String> param = new ArrayMap<>();
        // Only non-empty filters are added, because TextUtils.isEmpty is true for both null and
        // "". For example, a body with only keyword set and page 1, pageSize 20 produces the map
        // {keyword, page="1", pageSize="20"}. A null body throws before any request is made.
        if(!TextUtils.isEmpty(body.checkIn))
            param.put("checkIn", body.checkIn);
        if(!TextUtils.isEmpty(body.checkOut))
            param.put("checkOut", body.checkOut);
        if(!TextUtils.isEmpty(body.price))
            param.put("price", body.price);
        if(!TextUtils.isEmpty(body.cityId))
            param.put("cityId", body.cityId);
        if(!TextUtils.isEmpty(body.star))
            param.put("star", body.star);
        if(!TextUtils.isEmpty(body.facility))
            param.put("facility", body.facility);
        if(!TextUtils.isEmpty(body.place))
            param.put("place", body.place);
        if(!TextUtils.isEmpty(body.orderBy))
            param.put("orderBy", body.orderBy);
        if(!TextUtils.isEmpty(body.orderType))
            param.put("orderType", body.orderType);
        if(!TextUtils.isEmpty(body.area))
            param.put("area", body.area);
        if(!TextUtils.isEmpty(body.keyword))
            param.put("keyword", body.keyword);

        // page and pageSize are ints and are always sent, even when they are 0.
        param.put("page", String.valueOf(body.page));
        param.put("pageSize",String.valueOf(body.pageSize));
        hotelBiz.actionHotels(param,new TourSubscriber<HttpResult<HotelSearchList>>(){
            @Override
            public void onNext(HttpResult<HotelSearchList> result) {
                super.onNext(result);
                TourEventEntity<HotelSearchList> eventEntity = new TourEventEntity<>("actionHotels",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);

                Utils.actionHideLoading();
            }
        });
    }

    /**
     *更新酒店房间
     * @param id   酒店id
     */
    public void actionRooms( String id){
        // Unlike the other detail requests, this one shows no loading indicator before it sends.
        Map<String,String> params = new ArrayMap<>();
        params.put("id", id);
        hotelBiz.actionRooms(params,new TourSubscriber<HttpResult<List<Room>>>(){
            @Override
            public void onNext(HttpResult<List<Room>> result) {
                super.onNext(result);
                TourEventEntity<List<Room>> eventEntity = new TourEventEntity<>("loadRoom",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }


    public void actionBeds(BedBody body){
        // The parameter map is built from the body by Utils.packParam instead of being listed
        // field by field as in actionHotels.
        Map<String ,String> params = Utils.packParam(body);
        hotelBiz.actionBeds(params,new TourSubscriber<HttpResult<List<Bed>>>(){
            @Override
            public void onNext(HttpResult<List<Bed> > result) {
                super.onNext(result);
                TourEventEntity<List<Bed>> eventEntity = new TourEventEntity<>("loadBed",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }

            @Override
            public void onError(Throwable e) {
                Utils.actionHideDataLoading();
                Utils.actionHideLoading();
            }
        });
    }

    //获取城市数据
    public void actionCitySearch(CitySearchBody body){
        // Uses the same packParam route as actionBeds. The results are posted as "citySearch".
        Map<String ,String> params = Utils.packParam(body);
        hotelBiz.actionCitySearch(params,new TourSubscriber<HttpResult<List<CitySearch>>>(){
            @Override
            public void onNext(HttpResult<List<CitySearch>> result) {
                super.onNext(result);
                TourEventEntity<List<CitySearch>> eventEntity = new TourEventEntity<>("citySearch",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }


    /**
     * 酒店下单前查询剩余数量及价格
     */
    public void actionCheckPrice(Map<String, String> param, final Room room, final int standard_occupancy){
        // room and standard_occupancy are final so that the anonymous subscriber can capture them
        // and attach them to the posted event.
        Utils.actionShowLoading();

        hotelBiz.actionCheckPrice(param, new TourSubscriber<HttpResult<HotelOrder>>() {
            @Override
            public void onNext(HttpResult<HotelOrder> result) {
              // This onNext does not call super.onNext and checks result.isSuccess itself. Both
              // branches post "loadHotelOrder", so a receiver always gets exactly one event per
              // reply and must treat null data as the failure case.
              if (result.isSuccess())
              {
                  TourEventEntity<HotelOrder> eventEntity = new TourEventEntity<>("loadHotelOrder",result.getData(),cls.getName());
                  // args carries the Room and obj carries the occupancy as a boxed Integer, so the
                  // receiver can continue the order without keeping its own copy.
                  eventEntity.args = room;
                  eventEntity.obj = standard_occupancy;
                  TourEvent.getInstance().post(eventEntity);
              }
              else {

                  // On failure, the server's message is shown to the user before the null-data
                  // event is posted.
                  Utils.actionShowMessage(result.message);
                  TourEventEntity<HotelOrder> eventEntity = new TourEventEntity<>("loadHotelOrder",null,cls.getName());
                  TourEvent.getInstance().post(eventEntity);
              }
                // Runs after both branches, so the loading indicator is hidden whether the check
                // succeeded or failed.
                Utils.actionHideLoading();
            }
        });
    }

    /**
     * 酒店下单
     */
    public void actionOrderHotel(Map<String, String> param){
        // Uses the data-loading indicator instead of the plain one that the other requests use.
        // Nothing in this method hides it again.
        Utils.actionShowDataLoading();

        hotelBiz.actionOrderHotel(param,new TourSubscriber<HttpResult<OrderDetail>>(){
            @Override
            public void onNext(HttpResult<OrderDetail> result) {
                super.onNext(result);
                TourEventEntity<OrderDetail> eventEntity = new TourEventEntity<>("orderCreate",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }


    public void actionStarAndPrice(){
        Utils.actionShowLoading();

        // This request takes no parameters. The star and price filter options are posted as
        // "starAndPrice", and then the loading indicator is hidden.
        hotelBiz.actionStarAndPrice(new TourSubscriber<HttpResult<HotelScreen>>(){
            @Override
            public void onNext(HttpResult<HotelScreen> result) {
                super.onNext(result);
                TourEventEntity<HotelScreen> eventEntity = new TourEventEntity<>("starAndPrice",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);

                Utils.actionHideLoading();
            }
        });
    }


    /**
     * 获取城市地标
     */
    public void actionCityPlace(String destinationId,String cityId){
        // If either id is null, the method returns without sending a request or posting an event,
        // so a receiver waiting for "loadCityPlace" gets nothing. Empty strings are not caught
        // here and are still sent.
        if(destinationId == null || cityId == null) return;
        Map<String,String> param = new ArrayMap<>();
        param.put("destinationId", destinationId);
        param.put("cityId", cityId);
        hotelBiz.actionCityPlace(param,new TourSubscriber<HttpResult<CityPlace>>(){
            @Override
            public void onNext(HttpResult<CityPlace> result) {
                super.onNext(result);
                TourEventEntity<CityPlace> eventEntity = new TourEventEntity<>("loadCityPlace",result.getData(),cls.getName());
                TourEvent.getInstance().post(eventEntity);
            }
        });
    }


}
