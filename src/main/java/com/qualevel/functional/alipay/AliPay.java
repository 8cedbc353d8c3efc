/*
 * Singleton that starts an Alipay payment through Pay and turns the result into an event. A
 * Handler receives a message whose code is 1 and whose string holds semicolon-separated key=value
 * pairs. The handler parses those pairs, adds the order fields passed to payV1, and posts an
 * AlipayData through TourEvent one second later under the caller's eventTag. Subscribers match the
 * payment by that tag.
 */
package com.qualevel.functional.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.google.gson.Gson;

import java.util.Map;

public class AliPay {
    private static final AliPay ourInstance = new AliPay();

    public static AliPay getInstance() {
        return ourInstance;
    }

    private AliPay() {
    }

    public void payV1(final String timestamp, final String body,
                      final String subject, final String out_trade_no,
                      final String total_amount, Activity activity, final String eventTag) throws Exception
    {
        Pay pay = new Pay(activity);
        // A no-argument Handler binds to the calling thread's Looper, so payV1 must run on a
        // thread that has one, such as the main thread.
        pay.pay(subject, body, out_trade_no, total_amount, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only code 1 is handled; other message codes are ignored.
                switch (msg.what){
                    case 1:
                        // Each pair is split only at its first '=', and pairs without '=' are
                        // skipped.
                        String[] rs = ((String) msg.obj).split(";");
                        Map<String, String> map = new ArrayMap<>();
                        for (int i = 0; i < rs.length; i++){
                            String[] ss = rs[i].split("=", 2);
                            if (ss.length == 2){
                                // Values longer than two characters lose their first and last
                                // character, e.g. resultStatus={9000} gives 9000; a value may
                                // itself contain '='.
                                map.put(ss[0], ss[1].length() > 2 ? ss[1].substring(1, ss[1].length() - 1) : ss[1]);
                            }
                        }
                        AlipayData alipayData = new AlipayData();
                        alipayData.memo = map.get("memo");
                        alipayData.timestamp = timestamp;
                        alipayData.body = body;
                        alipayData.subject = subject;
                        alipayData.out_trade_no = out_trade_no;
                        alipayData.total_amount = total_amount;
                        // Integer.parseInt throws if resultStatus is absent or not a number.
                        alipayData.resultStatus = Integer.parseInt(map.get("resultStatus"));
                        // Gson returns null when the result entry is missing.
                        alipayData.result = new Gson().fromJson(map.get("result"), AlipayResult.class);
                        TourEventEntity<AlipayData> eventEntity = new TourEventEntity<>(eventTag, alipayData, null);

                        // The event is delivered on the TourEvent handler's thread, one second
                        // after parsing.
                        TourEvent.getInstance().postDelay(eventEntity, 1000);
                        break;
                }
            }
        });
    }
}
