package com.bravaria.gulltour.order.mvp.model;

/**
 * The group an attribute row belongs to; its name labels the row of options.
 */
public class AttributeGroup {
    private String name;            //属性组名称

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
