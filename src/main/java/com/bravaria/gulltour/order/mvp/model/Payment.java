package com.bravaria.gulltour.order.mvp.model;

/**
 * The payment record of an order. Only amount is used; it is held as text and parsed by the pay
 * screen.
 */
public class Payment {
    private String amount;          //支付金额

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }
}
