/*
 * Callback that receives the RecyclerView view holder of a swiped item.
 */
package com.bravaria.gulltour.member.helper;

import android.support.v7.widget.RecyclerView;

public interface OnSwipedListener {
    void onSwiped(RecyclerView.ViewHolder viewHolder);
}
