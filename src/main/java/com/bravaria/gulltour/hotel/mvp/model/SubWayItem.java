/*
 * Carries one subway station record between Android components as a Parcelable. Its only
 * constructor rebuilds an instance from a Parcel, and writeToParcel writes the eight fields back
 * out, so the two methods must list the fields in the same order with the same types. The CREATOR
 * field is how the platform finds that constructor when unparcelling.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubWayItem implements Parcelable {

    private int id;
    private int line_id;
    private String name;
    private int map_station_id;
    private int status;
    private int is_translated;
    private String name_en;
    private int sort;

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, int, String, then four
     * ints, String, int). Adding, removing or reordering a field in only one of the two methods
     * shifts every later read and corrupts the object.
     */
    protected SubWayItem(Parcel in) {
        id = in.readInt();
        line_id = in.readInt();
        name = in.readString();
        map_station_id = in.readInt();
        status = in.readInt();
        is_translated = in.readInt();
        name_en = in.readString();
        sort = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(line_id);
        // A null name is written as null and comes back as null from readString, so name and
        // name_en may be null after a round trip.
        dest.writeString(name);
        dest.writeInt(map_station_id);
        dest.writeInt(status);
        dest.writeInt(is_translated);
        dest.writeString(name_en);
        dest.writeInt(sort);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The platform looks up this static field by name to unparcel the class. createFromParcel
     * delegates to the protected constructor, and newArray builds a typed array of the requested
     * size.
     */
    public static final Creator<SubWayItem> CREATOR = new Creator<SubWayItem>() {
        @Override
        public SubWayItem createFromParcel(Parcel in) {
            return new SubWayItem(in);
        }

        @Override
        public SubWayItem[] newArray(int size) {
            return new SubWayItem[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public int getLine_id() {
        return line_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMap_station_id(int map_station_id) {
        this.map_station_id = map_station_id;
    }

    public int getMap_station_id() {
        return map_station_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setIs_translated(int is_translated) {
        this.is_translated = is_translated;
    }

    public int getIs_translated() {
        return is_translated;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_en() {
        return name_en;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }
}
