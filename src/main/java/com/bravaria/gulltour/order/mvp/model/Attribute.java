/*
 * Holds one attribute group together with two separate lists, one of ActiveAttribute and one of
 * InactiveAttribute. Each of the three parts has its own plain setter and getter, with no checks
 * or links between them, so each stays null until its setter runs.
 */
package com.bravaria.gulltour.order.mvp.model;

import java.util.List;

public class Attribute {
    private AttributeGroup group;


    public void setAttributeGroup(AttributeGroup group){
        this.group = group;
    }
    public AttributeGroup getAttributeGroup(){
        return group;
    }

    private List<ActiveAttribute> active_attributes;

    /**
     * The getter hands back this same list reference, not a copy, so a caller that changes the
     * list also changes this object.
     */
    public void setActive_attributes(List<ActiveAttribute> active_attributes) {
        this.active_attributes = active_attributes;
    }

    public List<ActiveAttribute> getActive_attributes() {
        return active_attributes;
    }


    private List<InactiveAttribute> inactive_attributes;

    public void setInactive_attributes(List<InactiveAttribute> inactive_attributes){
        this.inactive_attributes = inactive_attributes;
    }

    public List<InactiveAttribute> getInactive_attributes(){
        return this.inactive_attributes;
    }
}
