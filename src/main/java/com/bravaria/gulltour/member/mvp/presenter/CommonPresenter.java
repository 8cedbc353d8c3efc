/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.bravaria.gulltour.member.mvp.presenter;

public class CommonPresenter
{
}
