package com.bravaria.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import com.bravaria.gulltour.member.mvp.model.PlatformBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in member: the answer of /v1/member/login, register, oauth and profile
 * (Gson fills the fields by their JSON keys) and the one row kept in the USER_INFO table.
 */
@Entity
public class UserInfo {
    @Id
    public Long userid;
    public String nickname;
    public String email;
    public String mobile;
    public String avatar;
    public boolean is_oauth;
    public boolean needpassword;
    public String imtoken;
    public String username;
    /** The third-party platforms and whether each is linked; answered, not kept in the table, so a stored user has none. */
    @Transient
    public List<PlatformBean> platforms = new ArrayList<>();

    @Generated
    public UserInfo(Long userid, String nickname, String email, String mobile, String avatar, boolean is_oauth, boolean needpassword, String imtoken, String username) {
        this.userid = userid;
        this.nickname = nickname;
        this.email = email;
        this.mobile = mobile;
        this.avatar = avatar;
        this.is_oauth = is_oauth;
        this.needpassword = needpassword;
        this.imtoken = imtoken;
        this.username = username;
    }

    @Generated
    public UserInfo() {
    }

    public Long getUserid() {
        return this.userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean getIs_oauth() {
        return this.is_oauth;
    }

    public void setIs_oauth(boolean is_oauth) {
        this.is_oauth = is_oauth;
    }

    public boolean getNeedpassword() {
        return this.needpassword;
    }

    public void setNeedpassword(boolean needpassword) {
        this.needpassword = needpassword;
    }

    public String getImtoken() {
        return this.imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
