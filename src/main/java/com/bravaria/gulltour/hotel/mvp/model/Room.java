package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 房型. A room of a hotel; beds (rate plans) refer to it by room_id. bed is not part of the server
 * answer: it holds the bed the user picked, so the order screen can read its prices.
 */
public class Room implements Parcelable {
    private int id;
    private String title;
    private String title_en;
    private String thumb;
    private String area;//面积
    private String add_bed_rule;//加床规则
    private String in_floor;//楼层
    private List<Facility> facility;
    /**
     * 选中的床型
     */
    public Bed bed;

    public Room() {
    }

    /**
     * Reads in the order writeToParcel writes: the ints and strings, the facility list, then the
     * chosen bed.
     */
    protected Room(Parcel in) {
        id = in.readInt();
        title = in.readString();
        title_en = in.readString();
        thumb = in.readString();
        area = in.readString();
        add_bed_rule = in.readString();
        in_floor = in.readString();
        facility = in.createTypedArrayList(Facility.CREATOR);
        bed = in.readParcelable(Bed.class.getClassLoader());
    }

    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(title_en);
        dest.writeString(thumb);
        dest.writeString(area);
        dest.writeString(add_bed_rule);
        dest.writeString(in_floor);
        dest.writeTypedList(facility);
        dest.writeParcelable(bed, flags);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAdd_bed_rule() {
        return add_bed_rule;
    }

    public void setAdd_bed_rule(String add_bed_rule) {
        this.add_bed_rule = add_bed_rule;
    }

    public String getIn_floor() {
        return in_floor;
    }

    public void setIn_floor(String in_floor) {
        this.in_floor = in_floor;
    }

    public List<Facility> getFacility() {
        return facility;
    }

    public void setFacility(List<Facility> facility) {
        this.facility = facility;
    }
}
