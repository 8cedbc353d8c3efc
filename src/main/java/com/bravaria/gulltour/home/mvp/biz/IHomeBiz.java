/*
 * Defines the home module's request operations as asynchronous calls. Each takes its request
 * parameters in a string map where it needs any, and reports through the Subscriber it is given
 * rather than by a return value. HomeBiz implements it on top of HomeApiService.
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

import rx.Subscriber;

/**
 * Callers own the Subscriber they pass, and unsubscribing it is the way to stop listening for a
 * result. The continent and search-type calls take no parameter map.
 */
public interface IHomeBiz {
    /**
     * 首页广告信息请求
     * @param map
     * @param callback
     */
    void actionAdvertisement(Map<String,String> map,Subscriber<HttpResult<ArrayList<Advertisement>>> callback);

    /**
     * 首页洲列表请求
     * @param callback
     */
    void actionContinent(Subscriber<HttpResult<ArrayList<Destination>>> callback);

    /**
     * 获取所有的搜索类型
     * @param callback
     */
    void actionSearchType(Subscriber<HttpResult<ArrayList<SearchType>>> callback);

    /**
     * 按条件搜索
     * @param map
     * @param callback
     */
    void actionSearch(Map<String,String> map,Subscriber<HttpResult<SearchEntity>> callback);

    /**
     * 汇率查询
     * @param map
     * @param callback
     */
    void actionRate(Map<String,String> map, Subscriber<HttpResult<ArrayList<Currency>>> callback);

    /**
     * 天气查询
     * @param map
     * @param callback
     */
    void actionWeather(Map<String,String> map,Subscriber<HttpResult<ArrayList<WeatherEntity>>> callback);

    /**
     * 查询目的地推荐
     * @param map
     * @param callback
     */
    void actionRecommend(Map<String,String> map,Subscriber<HttpResult<DestinationData>> callback);
}
