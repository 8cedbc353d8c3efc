package com.bravaria.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved postal address of the member (/v1/member/address).
 */
@Entity
public class Address implements Parcelable {
    @Id
    public Long id;
    public String alias;
    public String name;
    public String nation_flag;
    public String mobile;
    public String country;
    public String address;
    public String postcode;

    @Generated
    public Address(Long id, String alias, String name, String nation_flag, String mobile, String country, String address, String postcode) {
        this.id = id;
        this.alias = alias;
        this.name = name;
        this.nation_flag = nation_flag;
        this.mobile = mobile;
        this.country = country;
        this.address = address;
        this.postcode = postcode;
    }

    @Generated
    public Address() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation_flag() {
        return this.nation_flag;
    }

    public void setNation_flag(String nation_flag) {
        this.nation_flag = nation_flag;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    protected Address(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        alias = in.readString();
        name = in.readString();
        nation_flag = in.readString();
        mobile = in.readString();
        country = in.readString();
        address = in.readString();
        postcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(alias);
        dest.writeString(name);
        dest.writeString(nation_flag);
        dest.writeString(mobile);
        dest.writeString(country);
        dest.writeString(address);
        dest.writeString(postcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
