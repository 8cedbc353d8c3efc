/*
 * Carries the paging and filter values for a comment request and can move between Android
 * components as a Parcelable. The protected Parcel constructor reads fields back in exactly the
 * order writeToParcel writes them (categoryId, objectId, type, commentType, page, pageSize,
 * device), so any field that is added or moved must change both methods together.
 */
package com.bravaria.gulltour.product.mvp.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravaria.gulltour.app.util.Utils;

public class CommentBody implements Parcelable {
    public String categoryId;
    public String objectId;
    public int page=1;//页码
    public int pageSize=10;//页面容量
    public String type;
    public String commentType;
    /**
     * The initializer runs in both constructors; the Parcel constructor then overwrites device
     * with the value that was written.
     */
    public String device = Utils.getDevice();//设备类型

    public CommentBody() {
    }

    protected CommentBody(Parcel in) {
        categoryId = in.readString();
        objectId = in.readString();
        type = in.readString();
        commentType = in.readString();
        page = in.readInt();
        pageSize = in.readInt();
        device = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(objectId);
        dest.writeString(type);
        dest.writeString(commentType);
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeString(device);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentBody> CREATOR = new Creator<CommentBody>() {
        @Override
        public CommentBody createFromParcel(Parcel in) {
            return new CommentBody(in);
        }

        @Override
        public CommentBody[] newArray(int size) {
            return new CommentBody[size];
        }
    };
}
