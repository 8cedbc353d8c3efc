package com.bravaria.gulltour.order.mvp.model;

/**
 * One selectable option of an attribute group. group_id and id together make the "group:id" pair
 * of the price keys, so both are kept as the text the server sends.
 */
public class ActiveAttribute {
    private String id;              //属性ID
    private String group_id;        //属性组ID
    private String name;            //属性名称

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
