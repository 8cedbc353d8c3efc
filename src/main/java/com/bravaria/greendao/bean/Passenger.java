package com.bravaria.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved traveller of the member (/v1/member/passenger); member_id is the owner's userid.
 */
@Entity
public class Passenger implements Parcelable {
    @Id
    public Long id;
    public Long member_id;
    public String first_name;
    public String last_name;
    public String first_name_native;
    public String last_name_native;
    public String cert_type;
    public String cert_value;
    public String cert_life;
    public String nation_flag;
    public String mobile;
    public String email;
    public int gender;
    public String birthday;
    public String nationality;

    @Generated
    public Passenger(Long id, Long member_id, String first_name, String last_name, String first_name_native, String last_name_native, String cert_type, String cert_value, String cert_life, String nation_flag, String mobile, String email, int gender, String birthday, String nationality) {
        this.id = id;
        this.member_id = member_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.first_name_native = first_name_native;
        this.last_name_native = last_name_native;
        this.cert_type = cert_type;
        this.cert_value = cert_value;
        this.cert_life = cert_life;
        this.nation_flag = nation_flag;
        this.mobile = mobile;
        this.email = email;
        this.gender = gender;
        this.birthday = birthday;
        this.nationality = nationality;
    }

    @Generated
    public Passenger() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMember_id() {
        return this.member_id;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

    public String getFirst_name() {
        return this.first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return this.last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getFirst_name_native() {
        return this.first_name_native;
    }

    public void setFirst_name_native(String first_name_native) {
        this.first_name_native = first_name_native;
    }

    public String getLast_name_native() {
        return this.last_name_native;
    }

    public void setLast_name_native(String last_name_native) {
        this.last_name_native = last_name_native;
    }

    public String getCert_type() {
        return this.cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public String getCert_value() {
        return this.cert_value;
    }

    public void setCert_value(String cert_value) {
        this.cert_value = cert_value;
    }

    public String getCert_life() {
        return this.cert_life;
    }

    public void setCert_life(String cert_life) {
        this.cert_life = cert_life;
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

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNationality() {
        return this.nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    protected Passenger(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        member_id = (Long) in.readValue(Long.class.getClassLoader());
        first_name = in.readString();
        last_name = in.readString();
        first_name_native = in.readString();
        last_name_native = in.readString();
        cert_type = in.readString();
        cert_value = in.readString();
        cert_life = in.readString();
        nation_flag = in.readString();
        mobile = in.readString();
        email = in.readString();
        gender = in.readInt();
        birthday = in.readString();
        nationality = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(member_id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(first_name_native);
        dest.writeString(last_name_native);
        dest.writeString(cert_type);
        dest.writeString(cert_value);
        dest.writeString(cert_life);
        dest.writeString(nation_flag);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeInt(gender);
        dest.writeString(birthday);
        dest.writeString(nationality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel in) {
            return new Passenger(in);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
