package com.bravaria.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chat group the member belongs to, cached for the RongIM group info.
 */
@Entity
public class GroupsList {
    @Id
    private Long id;
    private String name;
    private String group_cover;
    private String peoples;

    @Generated
    public GroupsList(Long id, String name, String group_cover, String peoples) {
        this.id = id;
        this.name = name;
        this.group_cover = group_cover;
        this.peoples = peoples;
    }

    @Generated
    public GroupsList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_cover() {
        return this.group_cover;
    }

    public void setGroup_cover(String group_cover) {
        this.group_cover = group_cover;
    }

    public String getPeoples() {
        return this.peoples;
    }

    public void setPeoples(String peoples) {
        this.peoples = peoples;
    }
}
