package com.bravaria.gulltour.home.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 洲及其下的目的地
 * The simple class name is also the event tag of the continent result ("Destination"), so the
 * class must keep this name.
 */
public class Destination implements Serializable {

    private int id;
    private String name;
    private ArrayList<DestinationItem> children;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setChildren(ArrayList<DestinationItem> children) {
        this.children = children;
    }

    public ArrayList<DestinationItem> getChildren() {
        return children;
    }
}
