/*
 * A bar that shows a formatted amount next to a pay button. setPrice stores the amount and renders
 * it, and a click on the button passes the stored amount to the listener if one is set.
 */
package com.bravaria.gulltour.hotel.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.app.util.Utils;

/**
 * Bottom bar of the booking form: the amount to pay and the pay button, which hands that amount
 * to the listener.
 */
public class PaymentView extends BaseView {

    TextView mPriceText;
    TextView mPay;
    /**
     * The last amount given to setPrice, and 0.0 until then; this is the value onPay receives.
     */
    double price;
    OnPaymentListener listener;

    public PaymentView(@NonNull Context context) {
        super(context);
    }

    public PaymentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_payment_view, this);
        // mPriceText is only assigned here, so setPrice throws if it is called before setUp.
        mPriceText = (TextView) view.findViewById(R.id.paymentPrice);
        mPay = (TextView) view.findViewById(R.id.pay);
        // The listener reads price at click time, so a later setPrice is picked up without setting
        // the listener again.
        mPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPay(price);
                }
            }
        });
    }

    public void setOnPaymentListener(OnPaymentListener listener) {
        this.listener = listener;
    }

    public void setPrice(double price) {
        this.price = price;
        // Formatted to two decimals with rounding: 99.999 shows as "100.00", while price keeps
        // 99.999 for the listener.
        mPriceText.setText(Utils.generalPrice(Utils.getCurrency() + "  ", String.format("%.2f", price)));
    }

    public double getPrice() {
        return price;
    }

    public interface OnPaymentListener {
        void onPay(double price);
    }
}
