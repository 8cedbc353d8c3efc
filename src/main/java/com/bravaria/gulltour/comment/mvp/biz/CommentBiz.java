/*
 * Implements ICommentBiz by pairing each method with the matching CommentApiService call. Each
 * method takes the general headers from NetworkClient and adds a sign header for form requests. It
 * then subscribes the caller's Subscriber, so the request runs on the io scheduler and results
 * arrive on the Android main thread. Callers see results only through the Subscriber callbacks; no
 * method returns anything.
 */
package com.bravaria.gulltour.comment.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.tool.RetrofitUtil;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseBiz;
import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentBiz extends BaseBiz<CommentApiService> implements ICommentBiz {
    /**
     * The service class goes to BaseBiz, and every method here calls through BaseBiz's apiService
     * field.
     */
    public CommentBiz(Class<CommentApiService> clazz) {
        super(clazz);
    }

    @Override
    public void actionComments(Map<String, String> param, Subscriber<HttpResult<CommentEntity>> subscriber) {
        Map<String,String> headers= NetworkClient.getInstance().generalHeaders();
        // The sign header is the md5 of the string Utils.getSortMapValue builds from the same
        // param map that is sent as fields. The sign matches the fields only if param is not
        // altered before the request goes out.
        headers.put("sign", Utils.md5(Utils.getSortMapValue(param)));

        Observable<HttpResult<CommentEntity>> observable=apiService.actionComments(headers,param);
        // subscribeOn and unsubscribeOn keep the network work and its teardown on io. observeOn
        // moves onNext, onError and onCompleted to the main thread, where the presenter's
        // subscribers update indicators and post events.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionCreateLike(Map<String, String> param, Subscriber<HttpResult> subscriber) {

        Map<String,String> headers= NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(param)));

        Observable<HttpResult> observable=apiService.actionCreateLike(headers,param);
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionUploadImg(File file, Subscriber<HttpResult<String>> subscriber) {
        // Only this request gets no sign header, since there is no param map to hash.
        Map<String,String> headers= NetworkClient.getInstance().generalHeaders();

        // RetrofitUtil wraps the file as a multipart part named commentImg.
        MultipartBody.Part body=RetrofitUtil.prepareFilePart("commentImg", file);

        Observable<HttpResult<String>> observable=apiService.actionUploadImg(headers,body);
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionCustomFields(Map<String, String> param, Subscriber<HttpResult<List<Object>>> subscriber) {
        Map<String,String> headers= NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(param)));

        Observable<HttpResult<List<Object>>> observable=apiService.actionCustomFields(headers,param);
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    @Override
    public void actionDelete(Map<String, String> param, Subscriber<HttpResult> subscriber) {
        Map<String,String> headers= NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(param)));

        Observable<HttpResult> observable=apiService.actionDelete(headers,param);
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    @Override
    public void actionCreate(Map<String, String> param, Subscriber<HttpResult> subscriber) {
        Map<String,String> headers= NetworkClient.getInstance().generalHeaders();
        headers.put("sign", Utils.md5(Utils.getSortMapValue(param)));

        Observable<HttpResult> observable=apiService.actionCreate(headers,param);
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
