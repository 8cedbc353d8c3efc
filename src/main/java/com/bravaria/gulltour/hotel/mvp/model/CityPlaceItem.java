/*
 * Describes one selectable filter entry, such as an area or a subway line. It carries numeric and
 * string ids, a name and an English name, ordering and status values, an optional nested list of
 * station entries of the same type, and a checked flag for selection. It implements Parcelable:
 * writeToParcel and the Parcel constructor agree on one fixed order, and nested stations are
 * parcelled recursively through the same CREATOR. Fields are public and also have getters and
 * setters, so both routes reach the same state.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 筛选项
 */
public class CityPlaceItem implements Parcelable {


   public  int id;
    public  String name;
    public String name_en;
    public  int pid;
    public String ctrip_id;
    public String city_id;
    public   int poi_id;
    public   int nation_id;
    public   int type;
    public   int deleted_at;
    public   int is_translated;
    public   int status;
    public  String city_code;
    public  int sort;
    //地铁线
    public  int line_id;
    public   int map_station_id;

    /**
     * Same type as the enclosing item, so items can nest; may be null.
     */
    public List<CityPlaceItem> stations; //站点信息
    /**
     * Not written to or read from the Parcel, so an unparcelled copy always has checked false.
     */
    public boolean checked; //是否被选中



    /**
     * Reads in parcel order, which differs from declaration order: nation_id, type, deleted_at,
     * is_translated, status and city_code come before ctrip_id, city_id and poi_id. Any change
     * here must be mirrored in writeToParcel at the same position.
     */
    protected CityPlaceItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        name_en = in.readString();
        pid = in.readInt();
        nation_id = in.readInt();
        type = in.readInt();
        deleted_at = in.readInt();
        is_translated = in.readInt();
        status = in.readInt();
        city_code = in.readString();
        ctrip_id = in.readString();
        city_id = in.readString();
        poi_id = in.readInt();
        sort = in.readInt();
        line_id = in.readInt();
        map_station_id = in.readInt();
        // Recurses through CREATOR for each nested station; a null list written as -1 comes back
        // null.
        stations = in.createTypedArrayList(CityPlaceItem.CREATOR);
    }

    /**
     * The required public static creator for unparcelling; newArray only allocates an empty array.
     */
    public static final Creator<CityPlaceItem> CREATOR = new Creator<CityPlaceItem>() {
        @Override
        public CityPlaceItem createFromParcel(Parcel in) {
            return new CityPlaceItem(in);
        }

        @Override
        public CityPlaceItem[] newArray(int size) {
            return new CityPlaceItem[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
    public List<CityPlaceItem> getStations() {
        return stations;
    }

    public void setStations(List<CityPlaceItem> stations) {
        this.stations = stations;
    }

    /**
     * Writes the 16 scalar fields, then stations, in exactly the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(name_en);
        dest.writeInt(pid);
        dest.writeInt(nation_id);
        dest.writeInt(type);
        dest.writeInt(deleted_at);
        dest.writeInt(is_translated);
        dest.writeInt(status);
        dest.writeString(city_code);
        dest.writeString(ctrip_id);
        dest.writeString(city_id);
        dest.writeInt(poi_id);
        dest.writeInt(sort);
        dest.writeInt(line_id);
        dest.writeInt(map_station_id);
        // writeTypedList calls writeToParcel on each nested station, so a deep station tree is
        // written depth-first in one pass.
        dest.writeTypedList(stations);
    }

    /**
     * 0 means the parcelled fields hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All ints are 0, references null and checked false.
     */
    public CityPlaceItem() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getCtrip_id() {
        return ctrip_id;
    }

    public int getLine_id() {
        return line_id;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public int getMap_station_id() {
        return map_station_id;
    }

    public void setMap_station_id(int map_station_id) {
        this.map_station_id = map_station_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_en() {
        return name_en;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPid() {
        return pid;
    }

    public void setCtrip_id(String ctrip_id) {
        this.ctrip_id = ctrip_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public int getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(int poi_id) {
        this.poi_id = poi_id;
    }

    public void setNation_id(int nation_id) {
        this.nation_id = nation_id;
    }

    public int getNation_id() {
        return nation_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setDeleted_at(int deleted_at) {
        this.deleted_at = deleted_at;
    }

    public int getDeleted_at() {
        return deleted_at;
    }

    public void setIs_translated(int is_translated) {
        this.is_translated = is_translated;
    }

    public int getIs_translated() {
        return is_translated;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }
}
