/*
 * Carries out the four group requests of IGroupBiz through the inherited GroupApiService instance.
 * Each method takes the general headers from NetworkClient and adds a "sign" entry. For the three
 * requests with a map, that entry is the md5 of Utils.getSortMapValue over the map. The method
 * then calls the matching Retrofit method and subscribes the given Subscriber.
 */
package com.bravaria.gulltour.group.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseRongBiz;
import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.group.mvp.model.GroupImCategory;
import com.bravaria.gulltour.group.mvp.model.GroupList;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each call builds headers with the sign of its map, runs the request on the IO scheduler and
 * delivers the result to the given Subscriber on the Android main thread.
 */
public class GroupBiz extends BaseRongBiz<GroupApiService> implements IGroupBiz {

    public GroupBiz(Class<GroupApiService> service) {
        // BaseRongBiz receives the service class; apiService used below is inherited from it.
        super(service);
    }

    @Override
    public void actionImCategory(Subscriber<HttpResult<GroupImCategory>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        headers.put("sign", "");

        Observable<HttpResult<GroupImCategory>> observable = apiService.actionImCategory(headers);
        // Nothing is sent until subscribe(callback). unsubscribeOn moves teardown to an IO thread
        // when the callback unsubscribes.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void actionGroups(Map<String, String> map, Subscriber<HttpResult<ArrayList<GroupList>>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // The whole map is both signed and posted.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(map)));

        Observable<HttpResult<ArrayList<GroupList>>> observable = apiService.actionGroups(headers, map);
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void actionGroupJoin(Map<String, String> map, Subscriber<HttpResult<GroupList>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // The sign covers every map entry, but only "id" and "name" are posted.
        // GroupPresenter.actionGroupJoin puts exactly these two keys.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(map)));

        Observable<HttpResult<GroupList>> observable = apiService.actionGroupJoin(headers,
                map.get("id"),
                map.get("name"));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void actionGroupQuit(Map<String, String> map, Subscriber<HttpResult<Object>> callback) {
        Map<String, String> headers = NetworkClient.getInstance().generalHeaders();
        // The sign covers the whole map, but only "id" is posted. GroupPresenter.actionGroupQuit
        // puts only that key.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(map)));

        Observable<HttpResult<Object>> observable = apiService.actionGroupQuit(headers, map.get("id"));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
