/*
 * Holds a label string and a hint string as public fields, each also reachable through a plain
 * getter and setter.
 */
package com.bravaria.gulltour.app.bean;

public class Native {

    public String lable;
    public String hint;

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getLable() {
        return lable;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }
}
