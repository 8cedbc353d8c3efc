/*
 * Carries a product's title and id between screens in a Parcel. The parcel constructor reads
 * string then int, the same order writeToParcel writes them, so a change to either side must be
 * made on the other.
 */
package com.bravaria.gulltour.product.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product a ticket is booked for, handed to the order screen: its title and id.
 */
public class ProductBean implements Parcelable {

    public String title;
    public int id;

    public ProductBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    protected ProductBean(Parcel in) {
        title = in.readString();
        id = in.readInt();
    }

    /**
     * Android looks up CREATOR by name to rebuild ProductBean from a Parcel; newArray only
     * allocates, and its slots stay null.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel in) {
            return new ProductBean(in);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(id);
    }
}
