// Stand-in for com.alipay.sdk.app.PayTask (Alipay app-pay SDK), the billing call that
// com.qualevel.functional.alipay.Pay makes off the main thread. No payment can be made here: it
// answers as a user who cancels (resultStatus 6001), in the "key={value};..." form that
// AliPay.payV1 parses. Only tests may make it answer paid, through the package-private field
// answerPaid (same package or reflection); there is no public switch.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Test-only: when true, pay() answers as a completed payment (resultStatus 9000). */
    static boolean answerPaid;

    /** The activity a real payment screen would open over; none is opened here. */
    public PayTask(Activity activity) {
    }

    /**
     * Answers at once, whatever the order; showLoading has nothing to show, since no payment
     * screen is opened. The result's JSON part is empty: nothing was paid to describe.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={支付成功};result={{}}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
