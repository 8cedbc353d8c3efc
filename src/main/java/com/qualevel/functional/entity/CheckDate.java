/*
 * Parcelable holder for a check-in and check-out Calendar pair. Each Calendar is written as a
 * Serializable, and the Parcel constructor reads them back in the same order.
 */
package com.qualevel.functional.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class CheckDate implements Parcelable {
    public Calendar checkIn;
    public Calendar checkOut;

    /**
     * The read order must match writeToParcel: check-in first, then check-out.
     */
    protected CheckDate(Parcel in) {
        checkIn = (Calendar) in.readSerializable();
        checkOut = (Calendar) in.readSerializable();
    }

    public CheckDate() {
    }

    public static final Creator<CheckDate> CREATOR = new Creator<CheckDate>() {
        @Override
        public CheckDate createFromParcel(Parcel in) {
            return new CheckDate(in);
        }

        @Override
        public CheckDate[] newArray(int size) {
            return new CheckDate[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Calendar is written and read back as null.
        dest.writeSerializable(checkIn);
        dest.writeSerializable(checkOut);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Calendar getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(Calendar checkIn) {
        this.checkIn = checkIn;
    }

    public Calendar getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(Calendar checkOut) {
        this.checkOut = checkOut;
    }
}
