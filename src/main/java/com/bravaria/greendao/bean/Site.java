package com.bravaria.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A site (language and region) of /v1/common/sites, with its customer-service (Xiaoneng) id.
 */
@Entity
public class Site {
    @Id
    private Long id;
    private String name;
    private String kefu_id;

    @Generated
    public Site(Long id, String name, String kefu_id) {
        this.id = id;
        this.name = name;
        this.kefu_id = kefu_id;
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

    public String getKefu_id() {
        return this.kefu_id;
    }

    public void setKefu_id(String kefu_id) {
        this.kefu_id = kefu_id;
    }
}
