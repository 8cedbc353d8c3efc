package com.bravaria.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * What the last login used (account or third-party platform), kept in one row.
 */
@Entity
public class AutoLogin {
    @Id(autoincrement = true)
    public Long id;
    public boolean auto;
    public String username;
    public String userid;
    public String platform;
    public String avatar;
    public String openid;
    public String nickname;
    public String password;
    public String mobile;

    @Generated
    public AutoLogin(Long id, boolean auto, String username, String userid, String platform, String avatar, String openid, String nickname, String password, String mobile) {
        this.id = id;
        this.auto = auto;
        this.username = username;
        this.userid = userid;
        this.platform = platform;
        this.avatar = avatar;
        this.openid = openid;
        this.nickname = nickname;
        this.password = password;
        this.mobile = mobile;
    }

    @Generated
    public AutoLogin() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getAuto() {
        return this.auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
