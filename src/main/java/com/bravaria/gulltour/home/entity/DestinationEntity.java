/*
 * Carries one destination's id, picture url, name and a list of Destination objects between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR lets the platform rebuild instances from a Parcel.
 */
package com.bravaria.gulltour.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravaria.gulltour.home.mvp.model.Destination;

import java.util.ArrayList;

public class DestinationEntity implements Parcelable {
    public int id;
    public String url;  //目的地图片
    public String name; //目的地名称
    public ArrayList<Destination> destinations;

    public DestinationEntity(int id,String url, String name, ArrayList<Destination> destinations){
        this.id = id;
        this.url = url;
        this.name = name;
        this.destinations = destinations;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeString(this.name);
        // The list goes through Java serialization, so this must stay paired with the
        // readSerializable call below, and every element must be serializable when it is written
        // or writing fails.
        dest.writeSerializable(this.destinations);
    }

    protected DestinationEntity(Parcel in) {
        this.id = in.readInt();
        this.url = in.readString();
        this.name = in.readString();
        this.destinations = (ArrayList<Destination>) in.readSerializable();
    }

    public static final Parcelable.Creator<DestinationEntity> CREATOR = new Parcelable.Creator<DestinationEntity>() {
        @Override
        public DestinationEntity createFromParcel(Parcel source) {
            return new DestinationEntity(source);
        }

        @Override
        public DestinationEntity[] newArray(int size) {
            return new DestinationEntity[size];
        }
    };
}
