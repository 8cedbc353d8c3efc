/*
 * Builds both columns in code. init finds the two layouts and calls showGroups, which empties and
 * refills both columns on every group, line or place click. The state it draws from is cityPlace,
 * groupIndex, openLine and the checked flags kept on the CityPlaceItem objects, so a choice stays
 * marked as long as the same data object is kept. setData only stores the data and draws nothing.
 * select clears the flags, marks one item, reports it and dismisses the popup.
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
import com.bravaria.gulltour.hotel.mvp.model.CityPlace;
import com.bravaria.gulltour.hotel.mvp.model.CityPlaceBean;
import com.bravaria.gulltour.hotel.mvp.model.CityPlaceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置筛选. The left column lists the place groups of the city (areas, subway lines, stations,
 * scenic spots), the right one the places of the chosen group; a subway line with stations opens
 * its stations. Choosing a place marks it checked and reports its id as the place code; the first
 * row, "不限", reports "" and so drops the filter.
 */
public class HotelPositionFloat extends TourWindow {

    /**
     * May be null; getGroups then returns no groups, and only the 不限 row is drawn.
     */
    CityPlace cityPlace;
    OnPositionSelectedListener listener;
    /**
     * Index of the group shown on the right, and the subway line whose stations are shown (null
     * while the group's own places are shown).
     */
    int groupIndex;
    CityPlaceItem openLine;
    LinearLayout groupLayout;
    LinearLayout itemLayout;

    public HotelPositionFloat(Activity context) {
        super(context);
    }

    public void setData(CityPlace cityPlace) {
        this.cityPlace = cityPlace;
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void init() {
        groupLayout = (LinearLayout) getPopupWindowView().findViewById(R.id.groupLayout);
        itemLayout = (LinearLayout) getPopupWindowView().findViewById(R.id.itemLayout);
        // init clears openLine but leaves groupIndex as it was, so the right column shows that
        // group's own places, not a line's stations.
        openLine = null;
        showGroups();
    }

    /**
     * Groups the server left out, or sent without places, are not listed.
     */
    private List<CityPlaceBean> getGroups() {
        List<CityPlaceBean> groups = new ArrayList<>();
        if (cityPlace != null) {
            // The order is fixed: areas, subway lines, stations, scenic spots. Empty groups are
            // dropped, so positions shift; with no areas, for example, index 0 is the subway
            // lines.
            CityPlaceBean[] beans = {cityPlace.getAreaList(), cityPlace.getSubway_lines(), cityPlace.getStations(), cityPlace.getScenic()};
            for (CityPlaceBean bean : beans) {
                if (bean != null && bean.child != null && bean.child.size() > 0) {
                    groups.add(bean);
                }
            }
        }
        return groups;
    }

    private void showGroups() {
        groupLayout.removeAllViews();
        List<CityPlaceBean> groups = getGroups();
        // groupIndex is a position in the filtered list, which may shrink with new data; for
        // example, index 3 with only two non-empty groups falls back to 0.
        if (groupIndex >= groups.size()) {
            groupIndex = 0;
        }
        for (int i = 0; i < groups.size(); i++) {
            // A copy of i is needed because the listener runs later, and an anonymous class can
            // only capture effectively final locals.
            final int index = i;
            CheckedTextView view = createItem(groups.get(i).name, i == groupIndex);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupIndex = index;
                    openLine = null;
                    showGroups();
                }
            });
            groupLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        itemLayout.removeAllViews();
        // The 不限 row is always first on the right and is always drawn unchecked, even when no
        // place is chosen.
        CheckedTextView any = createItem(getContext().getString(R.string.hotelPlaceAny), false);
        any.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(null);
            }
        });
        itemLayout.addView(any, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // With no groups, groups.get(groupIndex) below would throw, so only the 不限 row is shown.
        if (groups.size() == 0) {
            return;
        }
        // Both lists are non-empty here: groups without places were filtered out, and openLine is
        // only set to a line with stations.
        List<CityPlaceItem> items = openLine != null ? openLine.stations : groups.get(groupIndex).child;
        for (final CityPlaceItem item : items) {
            // A line is highlighted when it or one of its stations is checked, so a chosen station
            // stays visible from the line list.
            CheckedTextView view = createItem(item.name, item.checked || hasChecked(item.stations));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A subway line opens its stations; any other place is chosen.
                    if (openLine == null && item.stations != null && item.stations.size() > 0) {
                        openLine = item;
                        showGroups();
                    } else {
                        select(item);
                    }
                }
            });
            itemLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * A null or empty list counts as nothing checked.
     */
    private boolean hasChecked(List<CityPlaceItem> items) {
        if (items != null) {
            for (CityPlaceItem item : items) {
                if (item.checked) return true;
            }
        }
        return false;
    }

    /**
     * Only one place is checked at a time, across all groups. null stands for "不限".
     */
    private void select(CityPlaceItem item) {
        // Only groups with places are walked, which covers every item showGroups can draw;
        // stations are cleared one level deep.
        for (CityPlaceBean bean : getGroups()) {
            for (CityPlaceItem child : bean.child) {
                child.checked = false;
                if (child.stations != null) {
                    for (CityPlaceItem station : child.stations) {
                        station.checked = false;
                    }
                }
            }
        }
        if (item != null) {
            item.checked = true;
        }
        if (listener != null) {
            // String.valueOf turns the id into text; for example, an id of 12 is reported as "12".
            listener.onSelect(item != null ? String.valueOf(item.id) : "");
        }
        dismiss();
    }

    private CheckedTextView createItem(String text, boolean checked) {
        // 10 dp converted to pixels; the left padding is doubled, so text sits 20 dp from the left
        // edge and 10 dp from the others.
        int padding = Utils.dip2px(getContext(), 10);
        CheckedTextView view = new CheckedTextView(getContext());
        view.setPadding(padding * 2, padding, padding, padding);
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(getContext().getResources().getColorStateList(R.color.hotel_screen_text_color_selector));
        view.setText(text);
        view.setChecked(checked);
        return view;
    }

    @Override
    protected Animation initShowAnimation() {
        // With this constructor the deltas are absolute pixels: x stays at 0 and y moves from 0 to
        // 1 over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, 1f);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.view_hotel_position_float);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView().findViewById(R.id.root);
    }

    public interface OnPositionSelectedListener {
        void onSelect(String place);
    }
}
