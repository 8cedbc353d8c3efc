/*
 * Shows a popup of checkable chips in a flexbox, built from either the nation list or the category
 * list of a GroupImCategory. init reads type to pick the list and builds one chip per item. The
 * chip whose id matches the default position starts checked and is remembered in commonBeen. A
 * click unchecks the chip tagged with the previous item, checks the new one and reports its id,
 * name and type to the optional listener. position and the list choice take effect only when init
 * runs, but type is read again on each click, so setType after init changes only what is reported.
 */
package com.bravaria.gulltour.group.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.bravaria.app.widget.TourWindow;
import com.bravaria.gulltour.app.bean.CommonBeen;
import com.bravaria.gulltour.group.mvp.model.GroupImCategory;

public class GroupCategoryFloat extends TourWindow {

    /**
     * Created in init from the popup's root view. The click handlers use it to find the chip that
     * was checked before.
     */
    ViewHolder vh;

    /**
     * Only the five-argument constructor sets this field, and init needs it to be non-null.
     */
    GroupImCategory category;
    /**
     * The item that is checked now, which is also the tag of its chip. It stays null until an item
     * matches position or a chip is clicked.
     */
    CommonBeen commonBeen;
    OnSelectListener listener;
    /**
     * type 0 selects the nation list and any other value selects the category list. position is
     * the default id, compared as a string.
     */
    int type, position;

    public GroupCategoryFloat(Activity activity) {
        super(activity);
    }

    public GroupCategoryFloat(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    public GroupCategoryFloat(Activity activity, GroupImCategory category, int type, int width, int height) {
        super(activity, width, height);
        this.category = category;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDefaultPosition(int position) {
        this.position = position;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        View view = createPopupById(R.layout.group_im_category_layout);
        return view;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public void init() {
        // removeAllViews below makes the container hold only the chips that this call adds.
        vh = new ViewHolder(getPopupWindowView());
        // Used as the margin on all sides. Halved by integer division, it is also the padding, so
        // 25 px would give 12 px of padding.
        int dp = Utils.dip2px(getContext(), 10);
        vh.flGroupIm.removeAllViews();
        // Both branches build identical chips and differ only in the source list.
        if(type==0){
            for (final CommonBeen been : category.getNation()) {
                final CheckedTextView textView = new CheckedTextView(getContext());
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(dp, dp, dp, dp);
                textView.setPadding(dp / 2, dp / 2, dp / 2, dp / 2);
                textView.setText(been.getName());
                textView.setTextColor(getContext().getResources().getColorStateList(R.color.hotel_screen_text_color_selector));
                textView.setBackgroundResource(R.drawable.hotel_type_selector_bg);
                // position 3 checks the item whose id is "3". If several items share that id, each
                // of their chips shows as checked, and commonBeen ends on the last one.
                if (been.getId().equals(String.valueOf(position))) {
                    commonBeen = been;
                    textView.setChecked(true);
                } else {
                    textView.setChecked(false);
                }
                // The item itself is the tag. findViewWithTag compares tags with equals, so
                // onClick finds the first chip whose item equals commonBeen.
                textView.setTag(been);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When commonBeen is still null, findViewWithTag returns null and only the
                        // clicked chip gets checked.
                        CheckedTextView oldText = (CheckedTextView) vh.flGroupIm.findViewWithTag(commonBeen);
                        if (oldText != null) oldText.setChecked(false);
                        textView.setChecked(true);
                        commonBeen = been;
                        // Integer.valueOf throws NumberFormatException if the id is not a decimal
                        // integer. type is read from the field at click time.
                        if (listener != null)
                            listener.onSelect(Integer.valueOf(been.getId()), been.getName(), type);
                    }
                });
                vh.flGroupIm.addView(textView, params);
            }
        }else{
            // Same chip construction and click handling as the nation branch, over the category
            // list.
            for (final CommonBeen been : category.getCategory()) {
                final CheckedTextView textView = new CheckedTextView(getContext());
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(dp, dp, dp, dp);
                textView.setPadding(dp / 2, dp / 2, dp / 2, dp / 2);
                textView.setText(been.getName());
                textView.setTextColor(getContext().getResources().getColorStateList(R.color.hotel_screen_text_color_selector));
                textView.setBackgroundResource(R.drawable.hotel_type_selector_bg);
                if (been.getId().equals(String.valueOf(position))) {
                    commonBeen = been;
                    textView.setChecked(true);
                } else {
                    textView.setChecked(false);
                }
                textView.setTag(been);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckedTextView oldText = (CheckedTextView) vh.flGroupIm.findViewWithTag(commonBeen);
                        if (oldText != null) oldText.setChecked(false);
                        textView.setChecked(true);
                        commonBeen = been;
                        if (listener != null)
                            listener.onSelect(Integer.valueOf(been.getId()), been.getName(), type);
                    }
                });
                vh.flGroupIm.addView(textView, params);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * position receives the clicked item's id parsed as an int, value its name, and type the
     * popup's current type.
     */
    public interface OnSelectListener {
        void onSelect(int position, String value, int type);
    }

    /**
     * Binding happens in the constructor, so flGroupIm is ready as soon as the holder exists.
     */
    static class ViewHolder {
        @BindView(R.id.fl_group_im)
        FlexboxLayout flGroupIm;
        View view;

        ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

}
