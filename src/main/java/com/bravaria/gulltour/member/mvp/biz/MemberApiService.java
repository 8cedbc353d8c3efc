/*
 * Retrofit declarations for the member and common endpoints. Each method returns an RxJava
 * Observable of HttpResult, and with Retrofit's RxJava adapter the request is sent when the
 * Observable is subscribed. Every method takes request headers through @HeaderMap. The GET
 * endpoints take only headers. All POST endpoints are form-encoded with a @FieldMap body, except
 * the multipart avatar upload. Retrofit rejects a null field map, or one with null keys or values,
 * with an exception when the call is built. Because the paths start with "/", Retrofit resolves
 * them against the host root of the base URL, so any path segment in the base URL is dropped.
 * Calls whose payload is used are typed, such as UserInfo for login, register and reset; the
 * others return a raw HttpResult.
 */
package com.bravaria.gulltour.member.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.greendao.bean.Currency;
import com.bravaria.greendao.bean.Site;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.member.mvp.model.AddressEntity;
import com.bravaria.gulltour.member.mvp.model.FavoriteEntity;
import com.bravaria.gulltour.member.mvp.model.PassengerEntity;
import com.bravaria.gulltour.product.mvp.model.ProductCollect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * description：真正的接口网络请求的服务层
 */
public interface MemberApiService {

    /**
     * 获取我的收藏列表
     *
     * @param params
     * @return
     */
    @POST("/v1/member/favorite")
    @FormUrlEncoded
    Observable<HttpResult<FavoriteEntity>> actionFavorite(
        @HeaderMap Map<String, String> params,
        @FieldMap Map<String, String> paramsSend
    );


    /**
     * 收藏一个产品
     *
     * @param params
     * @return
     */
    @POST("/v1/member/add-favorite")
    @FormUrlEncoded
    Observable<HttpResult<ProductCollect>> actionAddFavorite(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 货币列表
     *
     * @param params
     * @return
     */
    @GET("/v1/common/currency")
    Observable<HttpResult<ArrayList<Currency>>> actionCurrency(
        @HeaderMap Map<String, String> params
    );

    /**
     * 个人信息
     *
     * @param params
     * @return
     */
    @GET("/v1/member/profile")
    Observable<HttpResult<UserInfo>> actionProfile(
        @HeaderMap Map<String, String> params
    );

    /**
     * 修改个人信息
     *
     * @param params
     * @return
     */
    @POST("/v1/member/edit-profile")
    @FormUrlEncoded
    Observable<HttpResult> actionEditProfile(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 绑定手机/邮箱
     *
     * @param params
     * @return
     */
    @POST("/v1/member/bind-email")
    @FormUrlEncoded
    Observable<HttpResult> actionBindEmail(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 第三方授权信息
     *
     * @param params
     * @return
     */
    @POST("/v1/member/oauth")
    @FormUrlEncoded
    Observable<HttpResult<UserInfo>> actionOauth(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );


    /**
     * 第三方取消授权
     *
     * @param params
     * @return
     */
    @POST("/v1/member/unbind-third-platform")
    @FormUrlEncoded
    Observable<HttpResult> actionUnbindInfo(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    @Multipart
    @POST("/v1/member/edit-avatar")
    Observable<HttpResult> actionEditAvatar(
            @HeaderMap Map<String, String> params,
            @Part MultipartBody.Part params2
    );

    //旅客列表
    @POST("/v1/member/passenger")
    @FormUrlEncoded
    Observable<HttpResult<PassengerEntity>> actionPassenger(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    //删除旅客
    @POST("/v1/member/delete-passenger")
    @FormUrlEncoded
    Observable<HttpResult> actionDeletePassenger(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    //添加旅客
    @POST("/v1/member/add-passenger")
    @FormUrlEncoded
    Observable<HttpResult> actionAddPassenger(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    //编辑旅客
    @POST("/v1/member/edit-passenger")
    @FormUrlEncoded
    Observable<HttpResult> actionEditPassenger(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 地址列表
     *
     * @param params
     * @param paramsSend
     * @return
     */
    @POST("/v1/member/address")
    @FormUrlEncoded
    Observable<HttpResult<AddressEntity>> actionAddress(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 删除地址
     *
     * @param params
     * @param paramsSend
     * @return
     */
    @POST("/v1/member/delete-address")
    @FormUrlEncoded
    Observable<HttpResult> actionDeleteAddress(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 添加地址
     *
     * @param params
     * @param paramsSend
     * @return
     */
    @POST("/v1/member/add-address")
    @FormUrlEncoded
    Observable<HttpResult> actionAddAddress(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 编辑地址
     *
     * @param params
     * @param paramsSend
     * @return
     */
    @POST("/v1/member/edit-address")
    @FormUrlEncoded
    Observable<HttpResult> actionEditAddress(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 站点信息
     *
     * @param params
     * @return
     */
    @GET("/v1/common/sites")
    Observable<HttpResult<List<Site>>> actionSites(
            @HeaderMap Map<String, String> params
    );

    /**
     * 找回密码
     *
     * @param params
     * @param paramsSend
     * @return
     */
    @POST("/v1/member/find-password")
    @FormUrlEncoded
    Observable<HttpResult> actionFindPassword(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 重置密码
     *
     * @param params
     * @param paramsSend
     * @return
     */
    @POST("/v1/member/reset-password")
    @FormUrlEncoded
    Observable<HttpResult<UserInfo>> actionResetPassword(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );

    /**
     * 登录(账号登录)
     *
     * @param params
     * @param paramsSend
     * @return
     */
    @POST("/v1/member/login")
    @FormUrlEncoded
    Observable<HttpResult<UserInfo>> actionLogin(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );
    /**
     * 注册账号(账号注册(邮箱注册约定))
     *
     * @param params
     * @param paramsSend
     * @return
     */
    @POST("/v1/member/register")
    @FormUrlEncoded
    Observable<HttpResult<UserInfo>> actionRegister(
            @HeaderMap Map<String, String> params,
            @FieldMap Map<String, String> paramsSend
    );
}
