/*
 * A popup that lists hotel sort choices built from three parallel string arrays. init() fills the
 * layout with one checkable row per name. It checks the row whose orderBy and orderType both equal
 * the values given to the constructor. A tap reports that row's pair through OnSequenceListenner
 * and dismisses the popup. The other overrides give TourWindow the popup layout, the animated
 * view, the show animation and the click-to-dismiss view.
 */
package com.bravaria.gulltour.hotel.widget;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.bravaria.app.widget.TourWindow;

/**
 * Sort choices of the hotel list. Each choice is a pair of orderBy and orderType (the arrays
 * hotelSortOrderBy and hotelSortOrderType, row by row with hotelSortNames); the first pair is empty,
 * which sends no sort. A tap reports the pair and closes the popup.
 */
public class HotelSortingFloat extends TourWindow {

    /**
     * The current sort, compared with equals in init, so a null value leaves every row unchecked.
     */
    String orderBy;
    String orderType;
    OnSequenceListenner listenner;

    /**
     * orderBy and orderType are the current sort; the matching choice is shown checked.
     */
    public HotelSortingFloat(Activity context, String orderBy, String orderType) {
        super(context);
        this.orderBy = orderBy;
        this.orderType = orderType;
    }

    public void setOnSequenceListenner(OnSequenceListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    public void init() {
        // Clearing first keeps the rows from doubling if init runs again on the same popup view.
        LinearLayout sortLayout = (LinearLayout) getPopupWindowView().findViewById(R.id.sortLayout);
        sortLayout.removeAllViews();
        String[] names = getContext().getResources().getStringArray(R.array.hotelSortNames);
        // These arrays are read by the same index as names, so each needs at least as many entries
        // as names or the loop throws.
        final String[] orderBys = getContext().getResources().getStringArray(R.array.hotelSortOrderBy);
        final String[] orderTypes = getContext().getResources().getStringArray(R.array.hotelSortOrderType);
        int padding = Utils.dip2px(getContext(), 10);
        for (int i = 0; i < names.length; i++) {
            // A final copy of i for the click listener, so the row at index 2 always reports
            // orderBys[2] and orderTypes[2].
            final int index = i;
            CheckedTextView view = new CheckedTextView(getContext());
            view.setPadding(padding * 2, padding, padding * 2, padding);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(getContext().getResources().getColorStateList(R.color.hotel_screen_text_color_selector));
            view.setText(names[i]);
            view.setChecked(orderBys[i].equals(orderBy) && orderTypes[i].equals(orderType));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap only dismisses; when there is one, it runs before
                    // dismiss.
                    if (listenner != null) {
                        listenner.onConfirm(orderBys[index], orderTypes[index]);
                    }
                    dismiss();
                }
            });
            sortLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // Runs on the view returned by initAnimaView and lasts 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, 1f);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.view_hotel_sorting_float);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView();
    }

    @Override
    public View getClickToDismissView() {
        // Returns the view with id root from the popup layout, as TourWindow's click-to-dismiss
        // area.
        return getPopupWindowView().findViewById(R.id.root);
    }

    /**
     * Called once per tap on the UI thread, with the strings taken unchanged from the resource
     * arrays.
     */
    public interface OnSequenceListenner {
        void onConfirm(String orderBy, String orderType);
    }
}
