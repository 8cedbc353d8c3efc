// Stand-in for com.alipay.sdk.app.PayTask (Alipay app-pay SDK), the billing call that
// com.qualevel.functional.alipay.Pay makes off the main thread. No payment can be made here: it
// answers as a user who cancels (resultStatus 6001), in the "key={value};..." form that
// AliPay.payV1 parses. It answers unpaid only; a paid answer lies among the tests alone.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The activity a real payment screen would open over; none is opened here. */
    public PayTask(Activity activity) {
    }

    /**
     * Answers at once, whatever the order; showLoading has nothing to show, since no payment
     * screen is opened. The result's JSON part is empty: nothing was paid to describe.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
