package com.bravaria.gulltour.app.widget;

/**
 * One row of the float menu: the id the screen switches on, the text and a mipmap icon.
 */
public class ItemFloatEntity {
    public int id;
    public String name;
    public int icon;
}
