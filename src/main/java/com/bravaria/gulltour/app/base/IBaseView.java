/*
 * Empty marker interface; it declares no methods for views to implement.
 */
package com.bravaria.gulltour.app.base;

public interface IBaseView {
}
