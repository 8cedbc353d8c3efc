/*
 * Holds one price figure: tax-inclusive and tax-exclusive amounts, a reserved price value and a
 * date string, which Bed uses for its total, average and per-night prices. It is Parcelable.
 * writeToParcel emits the three doubles and then the date, and the Parcel constructor reads them
 * back in that same order.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱
 */
public class BedPrice implements Parcelable{
     private double priceInclude;//含税价
     private double priceExclude;//不含税价
     private double price;//保留
     private String date;//日期

    /**
     * The order must stay priceInclude, priceExclude, price, date to mirror writeToParcel; a null
     * date round-trips as null.
     */
    protected BedPrice(Parcel in) {
        priceInclude = in.readDouble();
        priceExclude = in.readDouble();
        price = in.readDouble();
        date = in.readString();
    }

    public static final Creator<BedPrice> CREATOR = new Creator<BedPrice>() {
        @Override
        public BedPrice createFromParcel(Parcel in) {
            return new BedPrice(in);
        }

        @Override
        public BedPrice[] newArray(int size) {
            return new BedPrice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(priceInclude);
        dest.writeDouble(priceExclude);
        dest.writeDouble(price);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields start at 0.0 and date starts as null.
     */
    public BedPrice() {
    }
    public void setPriceInclude(double priceInclude) {
        this.priceInclude = priceInclude;
    }

    public double getPriceInclude() {
        return priceInclude;
    }

    public void setPriceExclude(double priceExclude) {
        this.priceExclude = priceExclude;
    }

    public double getPriceExclude() {
        return priceExclude;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
