/*
 * Holds one bed-type option as an id and a name. It travels between components as a Parcel and
 * supplies its name as the picker text.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 床型. id "0" stands for all bed types; any other id is the number a bed's bed_type carries.
 * The bed-type picker shows the name.
 */
public class HotelBedType implements Parcelable, IPickerViewData {
    private String id;
    private String name;

    /**
     * Reads id, then name, mirroring writeToParcel. Changing either side alone breaks every
     * parcelled HotelBedType.
     */
    protected HotelBedType(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<HotelBedType> CREATOR = new Creator<HotelBedType>() {
        @Override
        public HotelBedType createFromParcel(Parcel in) {
            return new HotelBedType(in);
        }

        @Override
        public HotelBedType[] newArray(int size) {
            return new HotelBedType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id stays a string, so the "0" all-types value is kept as text and is not parsed.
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

    @Override
    public String getPickerViewText() {
        // Returns the field directly, so a later setName changes the text the picker shows the
        // next time it asks.
        return name;
    }
}
