/*
 * Tagged event payload posted through TourEvent. The constructor leaves obj and args null.
 */
package com.qualevel.functional.event;

public class TourEventEntity<T> {
    public String tag;
    public String className;
    public Object obj;
    public Object args;
    public T data;

    public TourEventEntity(String tag, T data, String className){
        this.tag = tag;
        this.data = data;
        this.className = className;
    }
}
