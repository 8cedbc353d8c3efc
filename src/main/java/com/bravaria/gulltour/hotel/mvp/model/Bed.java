/*
 * Holds one bookable bed option of a hotel room: its type, breakfast and occupancy text,
 * cancellation terms, prices, supplier and room identifiers, and a url, logo and redirect flag. It
 * implements Parcelable. CREATOR calls the Parcel constructor, which must read the fields in
 * exactly the order and types that writeToParcel writes them. Prices are nested BedPrice objects
 * that are parcelled through that class's own CREATOR.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 床型
 */
public class Bed implements Parcelable {

    private int bed_type;//床型id
    private String bed_type_name;//床型
    private int breakfast;//是否含早餐
    private String breakfast_name;//早餐文字说明（有全部含、含{XXX}个、可有可无）
    private String max_occupancy;//最大入住人数（人）
    private String standard_occupancy;//标准入住人数（人）
    private String cancel_policy;//取消政策
    /**
     * May be null; writeParcelable then records a null marker instead of an object.
     */
    private BedPrice total_price;//总价用于展示的总价格，付款需支付的金额
    private BedPrice average_price;//间夜均价
    /**
     * Written with writeTypedList, which stores a null list as a count of -1. createTypedArrayList
     * turns that back into null, and turns an empty list into an empty ArrayList.
     */
    private List<BedPrice> list_price;//每晚均价
    private String supplier_bed_id;//供应商床型id，用于后续下单等操作
    private String supplier_hotel_id;//供应商hotel_id，用于后续下单等操作
    private int supplier_id;//供应商 id
    private String gt_hotel_id;//酒店 id
    private int room_id;//房间 id
    private String room_name;//房间名称
    private String bed_name;//床型名称
    private int cancel_able;//是否可取消
    private String url;
    private String logo;
    /**
     * Parcelled as a single byte: 1 for true, 0 for false.
     */
    private boolean redirect;

    /**
     * Rebuilds a Bed from a Parcel. A Parcel carries no field names, only a sequence of values, so
     * each read must match the write at the same position in writeToParcel. Reading an int where a
     * String was written, or skipping a field, shifts and corrupts every later field.
     */
    protected Bed(Parcel in) {
        bed_type = in.readInt();
        bed_type_name = in.readString();
        breakfast = in.readInt();
        breakfast_name = in.readString();
        max_occupancy = in.readString();
        standard_occupancy = in.readString();
        cancel_policy = in.readString();
        // The BedPrice class loader lets readParcelable find and create the nested price class; a
        // price written as null comes back as null.
        total_price = in.readParcelable(BedPrice.class.getClassLoader());
        average_price = in.readParcelable(BedPrice.class.getClassLoader());
        // Uses BedPrice.CREATOR to build each element, pairing with writeTypedList in
        // writeToParcel.
        list_price = in.createTypedArrayList(BedPrice.CREATOR);
        supplier_bed_id = in.readString();
        supplier_hotel_id = in.readString();
        supplier_id = in.readInt();
        gt_hotel_id = in.readString();
        room_id = in.readInt();
        room_name = in.readString();
        bed_name = in.readString();
        cancel_able = in.readInt();
        url = in.readString();
        logo = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 byte written for redirect.
        redirect = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to unparcel a Bed. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates a null-filled array of the
     * given size.
     */
    public static final Creator<Bed> CREATOR = new Creator<Bed>() {
        @Override
        public Bed createFromParcel(Parcel in) {
            return new Bed(in);
        }

        @Override
        public Bed[] newArray(int size) {
            return new Bed[size];
        }
    };

    /**
     * Writes all 21 fields in declaration order. A new field must be added here and in the Parcel
     * constructor at the same position, or unparcelled objects get shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bed_type);
        dest.writeString(bed_type_name);
        dest.writeInt(breakfast);
        dest.writeString(breakfast_name);
        dest.writeString(max_occupancy);
        dest.writeString(standard_occupancy);
        dest.writeString(cancel_policy);
        // flags pass through unchanged to the nested BedPrice writes.
        dest.writeParcelable(total_price, flags);
        dest.writeParcelable(average_price, flags);
        dest.writeTypedList(list_price);
        dest.writeString(supplier_bed_id);
        dest.writeString(supplier_hotel_id);
        dest.writeInt(supplier_id);
        dest.writeString(gt_hotel_id);
        dest.writeInt(room_id);
        dest.writeString(room_name);
        dest.writeString(bed_name);
        dest.writeInt(cancel_able);
        dest.writeString(url);
        dest.writeString(logo);
        dest.writeByte((byte) (redirect ? 1 : 0));
    }

    /**
     * 0 means the parcelled contents hold no file descriptors; none of these fields do.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves ints at 0, strings, prices and the list null, and redirect false until the setters
     * fill them.
     */
    public Bed() {
    }

    public void setBed_type(int bed_type) {
        this.bed_type = bed_type;
    }

    public int getBed_type() {
        return bed_type;
    }

    public void setBed_type_name(String bed_type_name) {
        this.bed_type_name = bed_type_name;
    }

    public String getBed_type_name() {
        return bed_type_name;
    }

    public void setBreakfast(int breakfast) {
        this.breakfast = breakfast;
    }

    public int getBreakfast() {
        return breakfast;
    }

    public void setBreakfast_name(String breakfast_name) {
        this.breakfast_name = breakfast_name;
    }

    public String getBreakfast_name() {
        return breakfast_name;
    }

    public void setMax_occupancy(String max_occupancy) {
        this.max_occupancy = max_occupancy;
    }

    public String getMax_occupancy() {
        return max_occupancy;
    }

    public void setStandard_occupancy(String standard_occupancy) {
        this.standard_occupancy = standard_occupancy;
    }

    public String getStandard_occupancy() {
        return standard_occupancy;
    }

    public void setCancel_policy(String cancel_policy) {
        this.cancel_policy = cancel_policy;
    }

    public String getCancel_policy() {
        return cancel_policy;
    }

    public void setTotal_price(BedPrice total_price) {
        this.total_price = total_price;
    }

    public BedPrice getTotal_price() {
        return total_price;
    }

    public void setAverage_price(BedPrice average_price) {
        this.average_price = average_price;
    }

    public BedPrice getAverage_price() {
        return average_price;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up in
     * this Bed and in getList_price.
     */
    public void setList_price(List<BedPrice> list_price) {
        this.list_price = list_price;
    }

    public List<BedPrice> getList_price() {
        return list_price;
    }

    public void setSupplier_bed_id(String supplier_bed_id) {
        this.supplier_bed_id = supplier_bed_id;
    }

    public String getSupplier_bed_id() {
        return supplier_bed_id;
    }

    public void setSupplier_hotel_id(String supplier_hotel_id) {
        this.supplier_hotel_id = supplier_hotel_id;
    }

    public String getSupplier_hotel_id() {
        return supplier_hotel_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setGt_hotel_id(String gt_hotel_id) {
        this.gt_hotel_id = gt_hotel_id;
    }

    public String getGt_hotel_id() {
        return gt_hotel_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setBed_name(String bed_name) {
        this.bed_name = bed_name;
    }

    public String getBed_name() {
        return bed_name;
    }

    public void setCancel_able(int cancel_able) {
        this.cancel_able = cancel_able;
    }

    public int getCancel_able() {
        return cancel_able;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }

    public boolean getRedirect() {
        return redirect;
    }

}
