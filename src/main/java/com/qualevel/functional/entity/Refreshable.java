/*
 * Lets RefreshArrayList decide whether an incoming element replaces an existing one.
 */
package com.qualevel.functional.entity;

public interface Refreshable {
    boolean sameTo(Object obj);
}
