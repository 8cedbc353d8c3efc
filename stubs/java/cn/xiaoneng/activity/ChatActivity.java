// Stand-in for cn.xiaoneng.activity.ChatActivity (Xiaoneng customer-service SDK's chat screen,
// which the app's TestChatActivity extends). No Xiaoneng server can be reached. The screen, built
// in code: a head bar (back, the chat's title), the goods card of the chat's parameters (the
// xnchatui module's layout xn_showgoods, handed to the app's XNSendGoodsBtnListener and
// XNGoodsListener to hook up its send button) and the messages sent in this chat on this device,
// each drawn through the OnCustomMsgListener registered for its type. The goods picture is not
// loaded: there is no image loader in the SDK stand-in.
package cn.xiaoneng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xiaoneng.xnchatui.R;

import java.util.List;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.ItemParamsBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.OnCustomMsgListener;
import cn.xiaoneng.uiapi.XNGoodsListener;
import cn.xiaoneng.uiapi.XNSendGoodsBtnListener;

public class ChatActivity extends Activity {
    public static final String EXTRA_SETTING_ID = "xn_settingid";
    public static final String EXTRA_TITLE = "xn_title";
    public static final String EXTRA_PARAMS = "xn_chatparams";

    private LinearLayout messageList;
    private List<Ntalker.CustomMsg> messages;
    private final Runnable onChange = new Runnable() {
        @Override
        public void run() {
            showMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(0, 0, pad, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        TextView title = new TextView(this);
        String text = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(TextUtils.isEmpty(text) ? "在线客服" : text);
        bar.addView(title);
        root.addView(bar);

        ChatParamsBody params = (ChatParamsBody) getIntent().getSerializableExtra(EXTRA_PARAMS);
        ItemParamsBody goods = params != null ? params.itemparams : null;
        if (goods != null && !TextUtils.isEmpty(goods.goods_name)) {
            View card = LayoutInflater.from(this).inflate(R.layout.xn_showgoods, root, false);
            ((TextView) card.findViewById(R.id.tv_goodsname)).setText(goods.goods_name);
            ((TextView) card.findViewById(R.id.tv_goodsprice)).setText(goods.goods_price);
            root.addView(card);
            Ntalker.ChatHeadBar headBar = Ntalker.getExtendInstance().chatHeadBar();
            XNSendGoodsBtnListener sendGoods = headBar.sendGoodsListener();
            if (sendGoods != null) {
                sendGoods.setSendGoodsBtnListener(card, goods.goods_name, goods.goods_price, goods.goods_image);
            }
            XNGoodsListener goodsListener = headBar.goodsListener();
            if (goodsListener != null) {
                goodsListener.setViewByIDListener(card);
            }
        }

        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageList.setPadding(pad, pad, pad, pad);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        messages = Ntalker.getExtendInstance().message().openChat(getIntent().getStringExtra(EXTRA_SETTING_ID), onChange);
        showMessages();
    }

    private void showMessages() {
        messageList.removeAllViews();
        Ntalker.Message api = Ntalker.getExtendInstance().message();
        for (Ntalker.CustomMsg m : messages) {
            OnCustomMsgListener listener = api.listenerOf(m.type);
            if (listener != null) {
                View view = LayoutInflater.from(this).inflate(api.layoutOf(m.type), messageList, false);
                listener.setCustomViewFromDB(view, m.type, m.msg);
                messageList.addView(view);
            } else {
                TextView plain = new TextView(this);
                plain.setText(TextUtils.join(" ", m.msg));
                messageList.addView(plain);
            }
        }
    }

    @Override
    protected void onDestroy() {
        Ntalker.getExtendInstance().message().closeChat(onChange);
        super.onDestroy();
    }
}
