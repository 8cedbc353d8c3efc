/*
 * Holds the three option lists of the search panel (star ratings, price ranges and facilities) and
 * carries them through a Parcel. Each list is written with Java serialization, so
 * HotelScreenCommon items must be Serializable or writeToParcel throws. The only constructor reads
 * the lists back in the same order.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 搜索面板上的内容
 */
public class HotelScreen implements Parcelable {
    /**
     * 星级
     */
    private ArrayList<HotelScreenCommon> star;
    /**
     * 价格
     */
    private ArrayList<HotelScreenCommon> price;
    /**
     * 设施
     */
    private ArrayList<HotelScreenCommon> facility;

    protected HotelScreen(Parcel in) {
        // readSerializable returns Object, so each result is cast back to
        // ArrayList<HotelScreenCommon>; a list written as null comes back as null.
        star = (ArrayList<HotelScreenCommon>) in.readSerializable();
        price = (ArrayList<HotelScreenCommon>) in.readSerializable();
        facility = (ArrayList<HotelScreenCommon>) in.readSerializable();
    }

    public static final Creator<HotelScreen> CREATOR = new Creator<HotelScreen>() {
        @Override
        public HotelScreen createFromParcel(Parcel in) {
            return new HotelScreen(in);
        }

        @Override
        public HotelScreen[] newArray(int size) {
            return new HotelScreen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(star);
        parcel.writeSerializable(price);
        parcel.writeSerializable(facility);
    }

    public ArrayList<HotelScreenCommon> getStar() {
        return star;
    }

    public void setStar(ArrayList<HotelScreenCommon> star) {
        this.star = star;
    }

    public ArrayList<HotelScreenCommon> getPrice() {
        return price;
    }

    public void setPrice(ArrayList<HotelScreenCommon> price) {
        this.price = price;
    }

    public ArrayList<HotelScreenCommon> getFacility() {
        return facility;
    }

    public void setFacility(ArrayList<HotelScreenCommon> facility) {
        this.facility = facility;
    }
}
