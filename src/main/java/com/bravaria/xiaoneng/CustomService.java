/*
 * Wraps the Ntalker customer-service chat SDK behind a lazily created singleton. init passes the
 * company id and SDK key read from NativeLoad to the SDK, and login, logout and the startChat
 * overloads forward user identity and chat parameters to it. setGoodSendListener ties two
 * callbacks together through custom message type 1. The head-bar click handler sends the captured
 * image, title and price as a three-string message, and the custom-message callback later renders
 * those strings into the xn_showgoods layout.
 */
package com.bravaria.xiaoneng;

import com.bravaria.integration.load.NativeLoad;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.OnCustomMsgListener;
import cn.xiaoneng.uiapi.XNGoodsListener;

import com.qualevel.functional.image.ImageUtils;
import com.xiaoneng.xnchatui.R;

public class CustomService {

    private static CustomService ourInstance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static CustomService getInstance() {
        if (ourInstance == null) {
            ourInstance = new CustomService();
        }
        return ourInstance;
    }

    private CustomService() {
    }

    public void init(Context context) {
        Ntalker.getBaseInstance().initSDK(context, NativeLoad.getInstance().loadCompanyId(),
                NativeLoad.getInstance().loadSdkKey());
    }

    public void login(String userid, String username) {
        Ntalker.getBaseInstance().login(userid, username, 0);

    }

    public void loginOut() {
        Ntalker.getBaseInstance().logout();
    }

    public void startChat(Context context, String userid, String usrname) {
        // This overload reads the company id, SDK key and setting id from NativeLoad on every
        // call. The other overloads go through the base instance with a caller-supplied
        // ChatParamsBody.
        Ntalker.getSimpleInstance().startChat(context, NativeLoad.getInstance().loadCompanyId(), NativeLoad.getInstance().loadSdkKey(), userid, usrname, NativeLoad.getInstance().loadSettingId());
    }

    public void startChat(Context context, String userid, String username, ChatParamsBody chatParams) {
        Ntalker.getBaseInstance().startChat(context, userid, username, chatParams);
    }

    public void startChat(Context context, String userid, String username, ChatParamsBody chatParams, Class<?> cls) {
        Ntalker.getBaseInstance().startChat(context, userid, username, chatParams, cls);
    }

    /**
     * The parameters are final so the anonymous click listener can capture them. Each call
     * registers new listeners that hold this call's values.
     */
    public void setGoodSendListener(final Context context, final String image, final String title, final String price) {
        Ntalker.getExtendInstance().message().setOnCustomMsgListener(1, R.layout.xn_showgoods, new OnCustomMsgListener() {
            @Override
            public void setCustomViewFromDB(View view, int viewType, String[] params) {
                // Only type 1 is filled in, the same type passed to sendCustomMsg below. params
                // holds the image url, name and price in that order.
                if (viewType == 1) {
                    TextView tv_goodsname = (TextView) view.findViewById(R.id.tv_goodsname);
                    TextView tv_goodsprice = (TextView) view.findViewById(R.id.tv_goodsprice);
                    TextView tv_sendgoods = (TextView) view.findViewById(R.id.tv_sendgoods);
                    // Text sizes are given in sp so they follow the user's font scale, while the
                    // padding is in raw pixels.
                    tv_goodsname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tv_goodsprice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv_goodsprice.setPadding(0, 10, 0, 0);
                    ImageView iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
                    ImageUtils.getInstance().intoImageWithCache(context, iv_goods, params[0]);
                    tv_goodsname.setText(params[1]);
                    tv_goodsprice.setText(params[2]);
                    // Hides the send button inside the rendered message, so that only the head
                    // bar's button sends goods.
                    tv_sendgoods.setVisibility(View.GONE);
                }
            }
        });
        // 聊天窗口商品信息 设置点击事件
        Ntalker.getExtendInstance().chatHeadBar().setOnViewClickListener(new XNGoodsListener() {

            @Override
            public void setViewByIDListener(View v) {
                v.findViewById(R.id.tv_sendgoods).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The index order must match the params[0], params[1] and
                                // params[2] reads in setCustomViewFromDB.
                                String[] strings = new String[3];
                                strings[0] = image;  //url
                                strings[1] = title;
                                strings[2] = price;
                                Ntalker.getExtendInstance().message().sendCustomMsg(1, strings);
                            }
                        });
            }
        });
    }
}
