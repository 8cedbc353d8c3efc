/*
 * Sends the member-centre requests through the MemberApiService instance that BaseBiz holds, built
 * from the class given to the constructor. Each method builds headers from
 * NetworkClient.generalHeaders(), adds a sign header when it has a params map, calls the matching
 * service method and subscribes the caller's Subscriber at once. Nothing is returned, so every
 * outcome reaches the caller only through that subscriber. actionCurrency, actionProfile,
 * actionSites and actionEditAvatar send no sign: the first three take no input and the last
 * uploads a file.
 */
package com.bravaria.gulltour.member.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.qualevel.functional.tool.RetrofitUtil;
import com.qualevel.functional.tool.Utils;
import com.bravaria.greendao.bean.Currency;
import com.bravaria.greendao.bean.Site;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.app.base.BaseBiz;
import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.member.mvp.model.AddressEntity;
import com.bravaria.gulltour.member.mvp.model.FavoriteEntity;
import com.bravaria.gulltour.member.mvp.model.PassengerEntity;
import com.bravaria.gulltour.product.mvp.model.ProductCollect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：个人中心接口的实现。The map each action takes (named headers in IMemberBiz) holds the
 * form fields: it is signed into the "sign" header and posted. Requests run on the io scheduler
 * and results arrive on the Android main thread.
 */
public class MemberBiz extends BaseBiz<MemberApiService> implements IMemberBiz {

    /**
     * apiServiceClass goes to BaseBiz, which provides the apiService field every action calls.
     */
    public MemberBiz(Class<MemberApiService> apiServiceClass) {
        super(apiServiceClass);
    }

    /**
     * Result is one page of favourites as a FavoriteEntity.
     */
    @Override
    public void actionFavorite(Map<String, String> params, Subscriber<HttpResult<FavoriteEntity>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        // The sign is Utils.md5 of Utils.getSortMapValue(params), built from params alone and not
        // from the headers. It is computed on the caller's thread, because only the request itself
        // is moved to io.
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        // The Retrofit Observable is cold, so nothing is sent until subscribe at the end of the
        // chain below.
        Observable<HttpResult<FavoriteEntity>> resultObservable = apiService.actionFavorite(header, params);
        // subscribeOn runs the request on an io thread, and unsubscribeOn keeps cancellation there
        // too. observeOn delivers onNext, onError and onCompleted on the main thread, where the
        // subscriber may touch views.
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signed the same way as actionFavorite; the reply carries the ProductCollect that was added.
     */
    @Override
    public void actionAddFavorite(Map<String, String> params, Subscriber<HttpResult<ProductCollect>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<ProductCollect>> resultObservable = apiService.actionAddFavorite(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * No params, so no sign header: only the general headers go out, and the reply is the list of
     * currencies.
     */
    @Override
    public void actionCurrency(Subscriber<HttpResult<ArrayList<Currency>>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();

        Observable<HttpResult<ArrayList<Currency>>> resultObservable = apiService.actionCurrency(header);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Unsigned like actionCurrency; apart from the general headers no input is sent, and the reply
     * is a UserInfo.
     */
    @Override
    public void actionProfile(Subscriber<HttpResult<UserInfo>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();

        Observable<HttpResult<UserInfo>> resultObservable = apiService.actionProfile(header);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Raw HttpResult: the subscriber gets the response envelope with no typed payload.
     */
    @Override
    public void actionEditProfile(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionEditProfile(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signed over whatever fields the caller put in params; the reply is a raw HttpResult.
     */
    @Override
    public void actionBindEmail(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionBindEmail(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Replies with a UserInfo, as actionLogin, actionRegister and actionResetPassword do.
     */
    @Override
    public void actionOauth(Map<String, String> params, Subscriber<HttpResult<UserInfo>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<UserInfo>> resultObservable = apiService.actionOauth(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signed over params; the reply is a raw HttpResult.
     */
    @Override
    public void actionUnbindInfo(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionUnbindInfo(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void actionEditAvatar(File file, Subscriber<HttpResult> subscriber) {
        // Like the comment image upload: no sign, the file as one part.
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        // The part is named avatar; with no params map there is nothing to sign.
        MultipartBody.Part body = RetrofitUtil.prepareFilePart("avatar", file);

        Observable<HttpResult> resultObservable = apiService.actionEditAvatar(header, body);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signed over params; the reply is one page of addresses as an AddressEntity.
     */
    @Override
    public void actionAddress(Map<String, String> params, Subscriber<HttpResult<AddressEntity>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<AddressEntity>> resultObservable = apiService.actionAddress(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The sign covers the whole params map, so a delete holding only id signs that single value.
     */
    @Override
    public void actionDeleteAddress(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionDeleteAddress(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Every field present in params is part of the sign, so the map must be complete before this
     * call.
     */
    @Override
    public void actionAddAddress(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionAddAddress(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * An edit carries id together with the other fields, and all of them go into the sign.
     */
    @Override
    public void actionEditAddress(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionEditAddress(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Unsigned list request; the reply is typed as a List, where actionCurrency uses an ArrayList.
     */
    @Override
    public void actionSites(Subscriber<HttpResult<List<Site>>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();

        Observable<HttpResult<List<Site>>> resultObservable = apiService.actionSites(header);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signed over params; the reply is a raw HttpResult with no user data.
     */
    @Override
    public void actionFindPassword(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionFindPassword(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Unlike actionFindPassword, the reply carries a UserInfo.
     */
    @Override
    public void actionResetPassword(Map<String, String> params, Subscriber<HttpResult<UserInfo>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<UserInfo>> resultObservable = apiService.actionResetPassword(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signed over params; the UserInfo reply reaches the subscriber on the main thread.
     */
    @Override
    public void actionLogin(Map<String, String> params, Subscriber<HttpResult<UserInfo>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<UserInfo>> resultObservable = apiService.actionLogin(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Same flow as actionLogin, with a UserInfo reply.
     */
    @Override
    public void actionRegister(Map<String, String> params, Subscriber<HttpResult<UserInfo>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<UserInfo>> resultObservable = apiService.actionRegister(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signed over params; the reply is one page of passengers as a PassengerEntity.
     */
    @Override
    public void actionPassenger(Map<String, String> params, Subscriber<HttpResult<PassengerEntity>> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult<PassengerEntity>> resultObservable = apiService.actionPassenger(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * As with addresses, a delete carrying only id signs only that one value.
     */
    @Override
    public void actionDeletePassenger(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionDeletePassenger(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signed over every field in params; the reply is a raw HttpResult.
     */
    @Override
    public void actionAddPassenger(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionAddPassenger(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * An edit sends id together with the other fields, all of them signed.
     */
    @Override
    public void actionEditPassenger(Map<String, String> params, Subscriber<HttpResult> subscriber) {
        Map<String, String> header = NetworkClient.getInstance().generalHeaders();
        header.put("sign", Utils.md5(Utils.getSortMapValue(params)));

        Observable<HttpResult> resultObservable = apiService.actionEditPassenger(header, params);
        resultObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
