/*
 * Holds the choices for a hotel search (stay dates, city and bed type lists, and the number and
 * ages of adults and children) and carries them through a Parcel. setKidYears keeps the kids count
 * in step with the age array, and getKidYearsString turns that array into a query fragment.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotelParam implements Parcelable {
    private String checkIn;//入住时间
    private String checkOut;//离店时间
    private List<HotelActionParam> hot_city; //城市
    private List<HotelBedType> bed_type;//床类型
    /**
     * Starts at 1 adult, while kids starts at 0 and kidYears at null.
     */
    public int adults = 1;//成人数
    public int kids;//儿童数
    public int[] kidYears;//儿童年龄

    public HotelParam() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; createIntArray returns null when a
     * null kidYears was written.
     */
    protected HotelParam(Parcel in) {
        checkIn = in.readString();
        checkOut = in.readString();
        hot_city = in.createTypedArrayList(HotelActionParam.CREATOR);
        bed_type = in.createTypedArrayList(HotelBedType.CREATOR);
        adults = in.readInt();
        kids = in.readInt();
        kidYears = in.createIntArray();
    }

    public int[] getKidYears() {
        return kidYears;
    }

    /**
     * Replaces the ages and recounts kids as the number of ages above zero, so zero entries count
     * as unfilled slots. Example: {5, 0, 8} gives kids 2. The array must not be null, because the
     * loop dereferences it.
     */
    public void setKidYears(int[] kidYears) {
        this.kidYears = kidYears;
        kids = 0;
        for (int kidYear : kidYears) {
            if (kidYear > 0) ++kids;
        }
    }

    /**
     * Joins the positive ages with a bar and puts a comma in front. Example: {5, 0, 8} builds
     * 5|8|, the trailing bar is cut to give 5|8, and the result is ,5|8. A null array, or one with
     * no positive age, returns an empty string with no comma.
     */
    public String getKidYearsString() {
        if (kidYears != null) {
            StringBuffer buffer = new StringBuffer();
            for (int kidYear : kidYears) {
                if (kidYear > 0) {
                    buffer.append(kidYear + "|");
                }
            }
            if (buffer.length() > 0) {
                buffer.setLength(buffer.length() - 1);//将字符串缓冲区中字符的序列设置为新长度
                buffer.insert(0, ",");
            }
            return buffer.toString();
        } else return "";
    }

    public static final Creator<HotelParam> CREATOR = new Creator<HotelParam>() {
        @Override
        public HotelParam createFromParcel(Parcel in) {
            return new HotelParam(in);
        }

        @Override
        public HotelParam[] newArray(int size) {
            return new HotelParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkIn);
        dest.writeString(checkOut);
        dest.writeTypedList(hot_city);
        dest.writeTypedList(bed_type);
        dest.writeInt(adults);
        dest.writeInt(kids);
        dest.writeIntArray(kidYears);
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public List<HotelActionParam> getHot_city() {
        return hot_city;
    }

    public void setHot_city(List<HotelActionParam> hot_city) {
        this.hot_city = hot_city;
    }

    public List<HotelBedType> getBed_type() {
        return bed_type;
    }

    public void setBed_type(List<HotelBedType> bed_type) {
        this.bed_type = bed_type;
    }

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public int getKids() {
        return kids;
    }

    /**
     * Sets the count alone without touching kidYears, so the two can disagree until setKidYears is
     * called again.
     */
    public void setKids(int kids) {
        this.kids = kids;
    }


}
