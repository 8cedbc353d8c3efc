/*
 * Holds the priced contents of one order: a list of line items, two whole-number totals and a
 * purchase count. It is Parcelable so it can travel inside OrderDetail. The three ints go through
 * the parcel first, and the line-item list goes last as one Java-serialized object. The read and
 * write order must match.
 */
package com.bravaria.gulltour.order.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderInfoDetail implements Parcelable{

    private ArrayList<OrderInfoDetailInfo> infos;                //信息详情
    /**
     * Prices are whole ints, so they carry no fractional part, which is unlike the double amount
     * in OrderDetail.
     */
    private int total_price;                        //总价
    private int total_inprice;                            //价格
    private int num;                //购买数量

    /**
     * Reads the three ints in the order they were written, then the list of line items.
     */
    protected OrderInfoDetail(Parcel in) {
        total_price = in.readInt();
        total_inprice = in.readInt();
        num = in.readInt();
        // readSerializable gives back a plain Serializable, so the cast to the list type is
        // unchecked. The list and everything in it must be serializable, or writing it fails.
        infos = (ArrayList<OrderInfoDetailInfo>) in.readSerializable();
    }

    public OrderInfoDetail() {

    }

    public static final Creator<OrderInfoDetail> CREATOR = new Creator<OrderInfoDetail>() {
        @Override
        public OrderInfoDetail createFromParcel(Parcel in) {
            return new OrderInfoDetail(in);
        }

        @Override
        public OrderInfoDetail[] newArray(int size) {
            return new OrderInfoDetail[size];
        }
    };

    public void setInfos(ArrayList<OrderInfoDetailInfo> infos) {
        this.infos = infos;
    }

    public ArrayList<OrderInfoDetailInfo> getInfos() {
        return infos;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_inprice(int total_inprice) {
        this.total_inprice = total_inprice;
    }

    public int getTotal_inprice() {
        return total_inprice;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(total_price);
        parcel.writeInt(total_inprice);
        parcel.writeInt(num);
        parcel.writeSerializable(infos);
    }
}
