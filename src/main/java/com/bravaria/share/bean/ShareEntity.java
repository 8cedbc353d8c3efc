/*
 * Holds the four share fields (title, thumb image, url and text) and exposes them through getters
 * only. The no-argument constructor leaves all four null. writeToParcel writes title, thumb, url,
 * content, and the parcel constructor reads them back in that same order.
 */
package com.bravaria.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What a page shares: the server's "share" object of a hotel, product or article detail.
 * Parcelable for Bundles of Parcelable details, Serializable for the Serializable ones.
 */
public class ShareEntity implements Parcelable, Serializable {
    private String title;
    private String thumb;
    private String url;
    private String content;

    public ShareEntity() {
    }

    /**
     * Must read in the order writeToParcel writes; swapping two lines would swap the two values
     * without any error.
     */
    protected ShareEntity(Parcel in) {
        title = in.readString();
        thumb = in.readString();
        url = in.readString();
        content = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild the entity from a Parcel.
     */
    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields survive the round trip as null.
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(url);
        dest.writeString(content);
    }
}
