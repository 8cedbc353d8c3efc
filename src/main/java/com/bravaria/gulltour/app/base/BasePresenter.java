/*
 * Base presenter holding a class given at construction and a settable tag.
 */
package com.bravaria.gulltour.app.base;

public class BasePresenter {
    protected Class cls;

    protected String tag;
    public BasePresenter(Class cls){
        this.cls = cls;
    }

    public void setTag(String tag){
        this.tag = tag;
    }
}
