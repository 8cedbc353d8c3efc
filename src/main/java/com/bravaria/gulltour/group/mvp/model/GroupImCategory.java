/*
 * Holds the destination (nation) and interest (category) lists of the category response. It is
 * Parcelable by writing the whole object as one Gson JSON string; the Parcel constructor parses
 * that string and copies both lists across.
 */
package com.bravaria.gulltour.group.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.bravaria.gulltour.app.bean.CommonBeen;

import java.util.List;

/**
 * 查找群的筛选分类：目的地（nation）和兴趣（category）。
 */
public class GroupImCategory implements Parcelable {
    private List<CommonBeen> nation;
    private List<CommonBeen> category;

    public GroupImCategory() {
    }

    /**
     * The lists travel as the JSON they came in from the server (see writeToParcel).
     */
    protected GroupImCategory(Parcel in) {
        // Reads the single string writeToParcel wrote. Gson builds a temporary instance whose
        // lists are taken over; a list missing from the JSON stays null.
        GroupImCategory parceled = new Gson().fromJson(in.readString(), GroupImCategory.class);
        nation = parceled.nation;
        category = parceled.category;
    }

    public List<CommonBeen> getNation() {
        return nation;
    }

    public List<CommonBeen> getCategory() {
        return category;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<GroupImCategory> CREATOR = new Creator<GroupImCategory>() {
        @Override
        public GroupImCategory createFromParcel(Parcel in) {
            return new GroupImCategory(in);
        }

        @Override
        public GroupImCategory[] newArray(int size) {
            return new GroupImCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson skips static fields by default, so only nation and category are written; flags are
        // ignored.
        dest.writeString(new Gson().toJson(this));
    }
}
