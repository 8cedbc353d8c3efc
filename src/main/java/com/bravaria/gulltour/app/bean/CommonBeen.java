/*
 * Carries an id and a name between screens as a Parcelable. The parcel constructor and
 * writeToParcel use the same order, id then name, and CREATOR rebuilds each instance through that
 * constructor.
 */
package com.bravaria.gulltour.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An id and a name, as the server sends filter options.
 */
public class CommonBeen implements Parcelable {
    private String id;
    private String name;

    public CommonBeen() {
    }

    /**
     * Reads in the order writeToParcel writes; swapping the two reads would swap id and name.
     */
    protected CommonBeen(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommonBeen> CREATOR = new Creator<CommonBeen>() {
        @Override
        public CommonBeen createFromParcel(Parcel in) {
            return new CommonBeen(in);
        }

        @Override
        public CommonBeen[] newArray(int size) {
            return new CommonBeen[size];
        }
    };
}
