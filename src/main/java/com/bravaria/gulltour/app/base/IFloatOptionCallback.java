/*
 * Supplies the anchor view and items for the "showFloat" popup and receives the chosen item.
 */
package com.bravaria.gulltour.app.base;

import android.view.View;

import com.bravaria.gulltour.app.widget.ItemFloatEntity;

import java.util.List;

public interface IFloatOptionCallback {

    View getFloatView();

    void onFloatSelected(ItemFloatEntity entity);

    List<ItemFloatEntity> getFloatItems();

}
