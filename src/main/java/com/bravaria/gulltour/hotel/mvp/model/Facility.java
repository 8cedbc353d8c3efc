package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 设施. A facility of a hotel or room and its sub-facilities. The id also names the facility's
 * icon (hotel_<id>, hotel_6<id>).
 */
public class Facility implements Parcelable {
    private int id;
    private String name;
    private ArrayList<String> sub_facility;

    /**
     * Reads id, name, then the sub-facility list, in the order writeToParcel writes them.
     */
    protected Facility(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sub_facility = in.createStringArrayList();
    }

    public static final Creator<Facility> CREATOR = new Creator<Facility>() {
        @Override
        public Facility createFromParcel(Parcel in) {
            return new Facility(in);
        }

        @Override
        public Facility[] newArray(int size) {
            return new Facility[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeStringList(sub_facility);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getSub_facility() {
        return sub_facility;
    }

    public void setSub_facility(ArrayList<String> sub_facility) {
        this.sub_facility = sub_facility;
    }
}
