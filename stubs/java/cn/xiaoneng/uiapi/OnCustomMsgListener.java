// Stand-in for cn.xiaoneng.uiapi.OnCustomMsgListener (Xiaoneng customer-service SDK): fills the
// view of a custom message, inflated from the layout registered for its type.
package cn.xiaoneng.uiapi;

import android.view.View;

public interface OnCustomMsgListener {
    void setCustomViewFromDB(View view, int msgType, String[] msg);
}
