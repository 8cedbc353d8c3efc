/*
 * Serializable holder for a single isPermaLink string, which is null until set and is exposed
 * through a plain getter and setter.
 */
package com.bravaria.gulltour.home.mvp.model;

import java.io.Serializable;

public class Guid implements Serializable{


    private String isPermaLink;

    public void setIsPermaLink(String isPermaLink) {
        this.isPermaLink = isPermaLink;
    }

    public String getIsPermaLink() {
        return isPermaLink;
    }
}
