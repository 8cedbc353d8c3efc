// Stand-in for cn.xiaoneng.uiapi.XNSendGoodsBtnListener (Xiaoneng customer-service SDK): given
// the goods card of the chat's head bar with the goods' title, price and picture, to hook up its
// send button.
package cn.xiaoneng.uiapi;

import android.view.View;

public interface XNSendGoodsBtnListener {
    void setSendGoodsBtnListener(View view, String title, String price, String pic);
}
