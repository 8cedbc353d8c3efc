package com.bravaria.gulltour.home.mvp.model;

/**
 * 目的地汇率: how much one unit of the destination's currency (base) is worth in another
 * currency.
 */
public class Currency {

    /**
     * 货币名称
     */
    private String name;
    /**
     * 目的地货币名称
     */
    private String base_name;
    /**
     * 汇率: one unit of the base currency in this currency, as text
     */
    private String rate;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBase_name(String base_name) {
        this.base_name = base_name;
    }

    public String getBase_name() {
        return base_name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRate() {
        return rate;
    }
}
