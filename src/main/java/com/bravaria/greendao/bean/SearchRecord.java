package com.bravaria.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A past hotel search (city or hotel) shown in the search history.
 */
@Entity
public class SearchRecord {
    @Id
    private Long id;
    private String name;
    private String type;

    @Generated
    public SearchRecord(Long id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    @Generated
    public SearchRecord() {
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

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
