/*
 * Carries a hot city's id and name between components through a Parcel. Both values are written
 * and read as strings in the same fixed order.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热门城市. A hot city of the hotel search parameters: its id is sent as the city id.
 */
public class HotelActionParam implements Parcelable {
    private String id;
    private String name;

    /**
     * Reads id, then name. This order must match writeToParcel, or the two values swap.
     */
    protected HotelActionParam(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<HotelActionParam> CREATOR = new Creator<HotelActionParam>() {
        @Override
        public HotelActionParam createFromParcel(Parcel in) {
            return new HotelActionParam(in);
        }

        @Override
        public HotelActionParam[] newArray(int size) {
            // Called by the Parcel machinery to size arrays when it reads a list of these.
            return new HotelActionParam[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
