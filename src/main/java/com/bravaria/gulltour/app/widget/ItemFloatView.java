/*
 * Shows a popup menu built from a list of ItemFloatEntity rows. init fills the layout's floatList
 * with one TextView per entity, with the icon before the text. Tapping a row closes the popup
 * first and then passes that entity to the listener set through setOnItemClickListener, if one is
 * set.
 */
package com.bravaria.gulltour.app.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.TourWindow;
import com.qualevel.functional.tool.Utils;

import java.util.List;

/**
 * The float menu under a toolbar's "more" icon: one row per item, icon before text. A tap closes
 * the menu and hands the item to the listener.
 */
public class ItemFloatView extends TourWindow {
    /**
     * Read only by init, so changes to the list after init do not change the rows.
     */
    private final List<ItemFloatEntity> items;
    private OnItemClickListener onItemClickListener;

    public ItemFloatView(Activity context, int w, int h, List<ItemFloatEntity> items) {
        super(context, w, h);
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.view_item_float);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * Builds the rows; call it once, before showing.
     */
    @Override
    public void init() {
        LinearLayout list = (LinearLayout) getPopupWindowView().findViewById(R.id.floatList);
        // 10 dp in pixels, used as the gap between icon and text and as the vertical padding, and
        // doubled to 20 dp as the horizontal padding.
        int padding = Utils.dip2px(getContext(), 10);
        for (final ItemFloatEntity item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.name);
            row.setTextColor(getContext().getResources().getColor(R.color.float_text));
            row.setGravity(Gravity.CENTER_VERTICAL);
            // item.icon is a drawable resource id placed on the left; a 0 leaves a side with no
            // drawable.
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            row.setCompoundDrawablePadding(padding);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the listener runs; with no listener set, a tap only
                    // closes it.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(item);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void onClick(ItemFloatEntity entity);
    }
}
