/*
 * Singleton for MobSDK setup and third-party login through ShareSDK. login maps a type string to a
 * platform. authorize attaches a listener, removes any stored account and requests user info, so
 * every login authorizes again. Results return through OnLoginListener, either as success with the
 * platform flag, nickname, avatar URL and openId, or as error with a message. The platform
 * database from the latest completion is kept in a shared field.
 */
package com.bravaria.share.tool;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.bravaria.share.OnLoginListener;
import com.bravaria.share.R;
import com.mob.MobSDK;

import java.util.HashMap;

public class ShareTool {
    private static final ShareTool ourInstance = new ShareTool();
    private PlatformDb platDB;

    public static ShareTool getInstance() {
        return ourInstance;
    }

    private ShareTool() {
    }

    public void init(Context context) {
        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }

    public void share() {


    }

    /**
     * 登录
     * @param context
     * @param type
     */
    public void login(Context context, String type, OnLoginListener loginListener) {
        // type must be non-null. Any value other than qq, wechat or weibo does nothing and never
        // calls the listener.
        if (type.equals("qq")) {
            loginQQ(context, loginListener);
        } else if (type.equals("wechat")) {
            loginWX(context, loginListener);
        } else if (type.equals("weibo")) {
            loginSina(context, loginListener);
        }

    }

    //QQ登录
    public void loginQQ(Context context, OnLoginListener listener) {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        authorize(context, plat, listener);
    }

    //微信登录
    public void loginWX(Context context, OnLoginListener listener) {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        authorize(context, plat, listener);
    }

    //新浪登陆
    public void loginSina(Context context, OnLoginListener listener) {
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        authorize(context, plat, listener);
    }

    /**
     * 执行授权,获取用户信息
     */
    private void authorize(final Context context, Platform plat, final OnLoginListener listener) {
        // A null platform returns without calling the listener.
        if (plat == null) {
            return;
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String openId;
                String nickName;
                String thumbUrl;
                // Only the user-info action is handled, and completions of other actions call
                // nothing.
                if (i == Platform.ACTION_USER_INFOR) {
                    platDB = platform.getDb();
                    //通过DB获取各种数据
                    if (platform.getName().equals(Wechat.NAME)) {
                        platDB.getToken();//凭证
                        // For Wechat and Weibo, the openId, nickname and avatar all come from the
                        // platform database.
                        openId = platDB.getUserId();
                        nickName = platDB.getUserName();
                        thumbUrl = platDB.getUserIcon();
                        listener.success(OnLoginListener.WX,nickName,thumbUrl,openId);

                    } else if (platform.getName().equals(SinaWeibo.NAME)) {
                        openId = platDB.getUserId();
                        nickName = platDB.getUserName();
                        thumbUrl = platDB.getUserIcon();
                        listener.success(OnLoginListener.SINA,nickName,thumbUrl,openId);

                    } else if (platform.getName().equals(QQ.NAME)) {
                        platDB.getToken();//凭证
                        openId = platDB.getUserId();
                        // QQ takes its openId from the database but the nickname and avatar from
                        // the returned map, under nickname and figureurl_qq_2. Any missing key
                        // among the five read, gender, city and province included, throws a
                        // NullPointerException before success is called.
                        nickName = hashMap.get("nickname").toString();
                        hashMap.get("gender").toString();
                        thumbUrl = hashMap.get("figureurl_qq_2").toString();
                        hashMap.get("city").toString();
                        hashMap.get("province").toString();

                        listener.success(OnLoginListener.QQ,nickName,thumbUrl,openId);

                    }


                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // When the Wechat client is absent, the listener gets a localized string. Other
                // errors pass the throwable's message, which may be null.
                if(throwable instanceof WechatClientNotExistException){
                    listener.error(context.getString(R.string.ssdk_wechat_client_inavailable));
                }else{
                    listener.error(throwable.getMessage());
                }
            }

            // A cancel calls neither listener method.
            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        //授权并获取用户信息
        plat.removeAccount(true);
        // Because the stored account is removed first, showUser(null) goes through authorization
        // again before it returns user info.
        plat.showUser(null);
    }
}
