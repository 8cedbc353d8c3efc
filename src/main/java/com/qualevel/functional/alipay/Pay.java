package com.qualevel.functional.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.qualevel.functional.load.Fuctional;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Alipay app payment (alipay.trade.app.pay): builds the order string, signs it RSA2 with the
 * private key of the native key library, and hands it to the Alipay SDK off the main thread.
 */
public class Pay {
    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";

    private final Activity activity;

    public Pay(Activity activity) {
        this.activity = activity;
    }

    /**
     * The SDK's raw answer ("resultStatus={..};memo={..};result={..}") reaches handler as a
     * message with what = 1 and the answer as obj.
     */
    public void pay(String subject, String body, String out_trade_no, String total_amount, final Handler handler) throws Exception {
        JsonObject bizContent = new JsonObject();
        bizContent.addProperty("timeout_express", "30m");
        bizContent.addProperty("product_code", "QUICK_MSECURITY_PAY");
        bizContent.addProperty("total_amount", total_amount);
        bizContent.addProperty("subject", subject);
        bizContent.addProperty("body", body);
        bizContent.addProperty("out_trade_no", out_trade_no);

        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APP_ID);
        params.put("biz_content", bizContent.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");

        // The sign covers "key=value" pairs in key order with raw values; the order string sends
        // the same pairs URL-encoded, then the encoded sign.
        StringBuilder content = new StringBuilder();
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
                order.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
            order.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        String sign = sign(content.toString(), Fuctional.loadPrivateKey());
        order.append("&sign=").append(URLEncoder.encode(sign, "UTF-8"));
        final String orderInfo = order.toString();

        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                String result = payTask.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * SHA256withRSA over content with the PKCS#8 key (Base64), Base64 without line breaks. A key
     * that cannot be read gives an empty sign, which Alipay turns down as it would any bad sign.
     */
    private static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
