/*
 * Bundles one booking choice (a hotel, a room, a bed price and the standard occupancy) so it can
 * pass between Android components as one Parcelable. Each nested object goes through
 * writeParcelable and readParcelable in the same order, and the only constructor rebuilds an order
 * from a Parcel.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelOrder implements Parcelable {
    /**
     * 酒店信息
     */
    public HotelDetail hotel;
    /**
     * 房间信息
     */
    public Room room;
    /**
     * 床价格
     */
    public BedPrice price;
    /**
     * 标准入住
     */
    public int standard_occupancy;

    public int getStandard_occupancy() {
        return standard_occupancy;
    }

    public void setStandard_occupancy(int standard_occupancy) {
        this.standard_occupancy = standard_occupancy;
    }

    /**
     * Reads hotel, room, price and standard_occupancy in the order writeToParcel wrote them. Each
     * readParcelable loads the class name that writeParcelable stored, using the given class
     * loader, and a member written as null comes back as null.
     */
    protected HotelOrder(Parcel in) {
        hotel = in.readParcelable(HotelDetail.class.getClassLoader());
        room = in.readParcelable(Room.class.getClassLoader());
        price = in.readParcelable(BedPrice.class.getClassLoader());
        standard_occupancy = in.readInt();
    }

    public static final Creator<HotelOrder> CREATOR = new Creator<HotelOrder>() {
        @Override
        public HotelOrder createFromParcel(Parcel in) {
            return new HotelOrder(in);
        }

        @Override
        public HotelOrder[] newArray(int size) {
            return new HotelOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed down so each nested object is written under the same parcel flags.
        dest.writeParcelable(hotel, flags);
        dest.writeParcelable(room, flags);
        dest.writeParcelable(price, flags);
        dest.writeInt(standard_occupancy);
    }


    public void setHotel(HotelDetail hotel) {
        this.hotel = hotel;
    }

    public HotelDetail getHotel() {
        return hotel;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public Room getRoom() {
        return room;
    }

    public void setPrice(BedPrice price) {
        this.price = price;
    }

    public BedPrice getPrice() {
        return price;
    }

}
