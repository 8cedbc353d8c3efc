package com.qualevel.functional.alipay;

import java.io.Serializable;

/**
 * The JSON part "result={...}" of an Alipay app-pay answer: the trade response and its sign.
 */
public class AlipayResult implements Serializable {
    public TradeResponse alipay_trade_app_pay_response;
    public String sign;
    public String sign_type;

    public static class TradeResponse implements Serializable {
        public String code;
        public String msg;
        public String app_id;
        public String out_trade_no;
        public String trade_no;
        public String total_amount;
        public String seller_id;
        public String charset;
        public String timestamp;
    }
}
