/*
 * Extends the chat screen with a send-goods button and three custom message types. Each type is
 * registered with its own layout, and every listener is set up before the superclass onCreate
 * runs. setCustomViewFromDB fills one of those layouts from a String array whose meaning depends
 * on the type. The goods button sends type 2 with title, price and picture, which is the order the
 * type-2 branch reads back as msg[0], msg[1] and msg[2].
 */
package com.bravaria.gulltour.home.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gulltour.Android.global.R;
import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.OnCustomMsgListener;
import cn.xiaoneng.uiapi.XNSendGoodsBtnListener;

import com.qualevel.functional.image.ImageUtils;

public class TestChatActivity extends ChatActivity implements XNSendGoodsBtnListener,
		OnCustomMsgListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers the listeners first, then lets ChatActivity create the screen.
		setExtraFunc();
		super.onCreate(savedInstanceState);
	}

	private void setExtraFunc() {
		// 插入伪造商品数据源接口
		Ntalker.getExtendInstance().chatHeadBar().setOnSendGoodsListener(this);

		// 发送自定义消息接口
		Ntalker.getExtendInstance().message().setOnCustomMsgListener(1, R.layout.customorder_demo, this);
		// Type numbers must agree with the branches in setCustomViewFromDB and with the type
		// passed to sendCustomMsg.
		Ntalker.getExtendInstance().message().setOnCustomMsgListener(2, R.layout.customtitlebar_demo, this);
		Ntalker.getExtendInstance().message().setOnCustomMsgListener(3, R.layout.customgoods_demo, this);

	}

	@Override
	public void setCustomViewFromDB(View view, int msgType, String[] msg) {
		// Fills the layout registered for msgType from msg by position. Type 1 expects four
		// entries, type 3 two, and type 2 three; a shorter array throws when an index past its end
		// is read.
		if(msgType == 1) {
			TextView tv_orderid = (TextView) view.findViewById(R.id.tv_orderid_demo);
			TextView tv_ordernum = (TextView) view.findViewById(R.id.tv_ordernum_demo);
			TextView tv_orderprice = (TextView) view.findViewById(R.id.tv_orderprice_demo);
			TextView tv_ordertime = (TextView) view.findViewById(R.id.tv_ordertime_demo);
			ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon_demo);

			RelativeLayout rl_custom = (RelativeLayout) view.findViewById(R.id.rl_custom);

			tv_orderid.setText(msg[0]);
			tv_ordernum.setText(msg[1]);
			// The time goes in from msg[2] before the price from msg[3], so the array order is id,
			// number, time, price.
			tv_ordertime.setText(msg[2]);
			tv_orderprice.setText(msg[3]);

			rl_custom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}else if(msgType == 3) {
			TextView tv_goodstitle = (TextView) view.findViewById(R.id.tv_goodstitle);
			TextView tv_orderprice_demo = (TextView) view.findViewById(R.id.tv_orderprice_demo);
			ImageView ivGoodsIcon = (ImageView) view.findViewById(R.id.iv_goodsicon_demo);

			RelativeLayout rl_goodscustom = (RelativeLayout) view.findViewById(R.id.rl_goodscustom);
			tv_goodstitle.setText(msg[0]);
			tv_orderprice_demo.setText(msg[1]);


			rl_goodscustom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}else if(msgType == 2) {
			TextView tv_titlebar_price = (TextView) view.findViewById(R.id.tv_titlebar_price);
			TextView tv_titlebar_title = (TextView) view.findViewById(R.id.tv_titlebar_title);
			ImageView iv_titlebar_icon = (ImageView) view.findViewById(R.id.iv_titlebar_icon);
			RelativeLayout rl_titlebarcustom = (RelativeLayout) view.findViewById(R.id.rl_titlebarcustom);

			tv_titlebar_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,13.0f);
			tv_titlebar_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f);
			// The padding of 10 is in raw pixels, not dp.
			tv_titlebar_price.setPadding(0, 10, 0, 0);
			tv_titlebar_title.setText(msg[0]);
			tv_titlebar_price.setText(msg[1]);

			// The third entry of a type-2 message is the image source loaded into the icon.
			ImageUtils.getInstance().intoImage(this,iv_titlebar_icon,msg[2]);
			rl_titlebarcustom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		}
	}

	@Override
	public void setSendGoodsBtnListener(View view, final String title,
			final String price, final String pic) {

		// The click handler captures the product details passed in and sends them as a type-2
		// custom message.
		view.findViewById(R.id.tv_sendgoods).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Ntalker.getExtendInstance().message().sendCustomMsg(2, new String[]{title,price,pic});
			}
		});
	}

}
