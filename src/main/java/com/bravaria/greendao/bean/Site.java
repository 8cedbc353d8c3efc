package com.bravaria.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A site (language and region) of /v1/common/sites.
 */
@Entity
public class Site {
    @Id
    private Long id;
    private String name;

    @Generated
    public Site(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Generated
    public Site() {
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
}
