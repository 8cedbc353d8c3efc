// Stand-in for cn.xiaoneng.uiapi.XNGoodsListener (Xiaoneng customer-service SDK): given the goods
// card of the chat's head bar, to hook up its views.
package cn.xiaoneng.uiapi;

import android.view.View;

public interface XNGoodsListener {
    void setViewByIDListener(View view);
}
