/*
 * Holds active and inactive string lists as serializable state; the setters keep the caller's list
 * reference, not a copy.
 */
package com.bravaria.gulltour.product.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GuestFormFields implements Serializable{

    /**
     * Both lists are null until set, and nothing checks whether they overlap.
     */
    private ArrayList<String> active;
    private ArrayList<String> inactive;

    public void setActive(ArrayList<String> active) {
        this.active = active;
    }

    public ArrayList<String> getActive() {
        return active;
    }

    public void setInactive(ArrayList<String> inactive) {
        this.inactive = inactive;
    }

    public ArrayList<String> getInactive() {
        return inactive;
    }
}
