package com.bravaria.gulltour.member.mvp.biz;

import com.qualevel.functional.entity.HttpResult;
import com.bravaria.greendao.bean.Currency;
import com.bravaria.greendao.bean.Site;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.member.mvp.model.AddressEntity;
import com.bravaria.gulltour.member.mvp.model.FavoriteEntity;
import com.bravaria.gulltour.member.mvp.model.PassengerEntity;
import com.bravaria.gulltour.product.mvp.model.ProductCollect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * description：个人中心接口
 */
public interface IMemberBiz {

    /**
     * 获取我的收藏列表
     *
     * @param headers
     * @param resultSubscriber
     */
    void actionFavorite(Map<String, String> headers, Subscriber<HttpResult<FavoriteEntity>> resultSubscriber);


    /**
     * 收藏一个产品
     *
     * @param headers
     * @param resultSubscriber
     */
    void actionAddFavorite(Map<String, String> headers, Subscriber<HttpResult<ProductCollect>> resultSubscriber);

    /**
     * 货币列表
     *
     * @param resultSubscriber
     */
    void actionCurrency(Subscriber<HttpResult<ArrayList<Currency>>> resultSubscriber);

    /**
     * 个人信息
     *
     * @param resultSubscriber
     */
    void actionProfile(Subscriber<HttpResult<UserInfo>> resultSubscriber);

    /**
     * 修改个人信息
     *
     * @param resultSubscriber
     */
    void actionEditProfile(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);

    /**
     * 绑定手机/邮箱
     *
     * @param resultSubscriber
     */
    void actionBindEmail(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);

    /**
     * 第三方授权信息
     *
     * @param resultSubscriber
     */
    void actionOauth(Map<String, String> headers,Subscriber<HttpResult<UserInfo>> resultSubscriber);

    /**
     * 第三方取消授权
     *
     * @param resultSubscriber
     */
    void actionUnbindInfo(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);

    /**
     * 修改个人头像
     *
     * @param resultSubscriber
     */
    void actionEditAvatar(File file,Subscriber<HttpResult> resultSubscriber);

    /**
     * 地址列表
     *
     * @param resultSubscriber
     */
    void actionAddress(Map<String, String> headers,Subscriber<HttpResult<AddressEntity>> resultSubscriber);

    /**
     * 删除地址列表
     *
     * @param resultSubscriber
     */
    void actionDeleteAddress(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);

    /**
     * 添加地址列表
     *
     * @param resultSubscriber
     */
    void actionAddAddress(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);
    /**
     * 编辑地址列表
     *
     * @param resultSubscriber
     */
    void actionEditAddress(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);


    /**
     * 站点信息
     *
     * @param resultSubscriber
     */
    void actionSites(Subscriber<HttpResult<List<Site>>> resultSubscriber);

    /**
     * 忘记密码（找回密码）
     *
     * @param resultSubscriber
     */
    void actionFindPassword(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);

    /**
     * 重置密码
     *
     * @param resultSubscriber
     */
    void actionResetPassword(Map<String, String> headers,Subscriber<HttpResult<UserInfo>> resultSubscriber);
    /**
     * 登录(账号登录)
     *
     * @param resultSubscriber
     */
    void actionLogin(Map<String, String> headers,Subscriber<HttpResult<UserInfo>> resultSubscriber);

    /**
     * 注册账号(账号注册(邮箱注册约定))
     *
     * @param resultSubscriber
     */
    void actionRegister(Map<String, String> headers,Subscriber<HttpResult<UserInfo>> resultSubscriber);

    /**
     * 旅客列表
     *
     * @param resultSubscriber
     */
    void actionPassenger(Map<String, String> headers,Subscriber<HttpResult<PassengerEntity>> resultSubscriber);

    /**
     * 删除旅客
     *
     * @param resultSubscriber
     */
    void actionDeletePassenger(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);

    /**
     * 添加旅客
     *
     * @param resultSubscriber
     */
    void actionAddPassenger(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);
    /**
     * 编辑旅客
     *
     * @param resultSubscriber
     */
    void actionEditPassenger(Map<String, String> headers,Subscriber<HttpResult> resultSubscriber);
}
