/*
 * Builds the hotel detail summary from a HotelDetail. setData fills four containers from the
 * inflated layout with TextViews made in code, covering the description, the check-in and
 * check-out policy, a short list of nearby places and a column grid of facilities. Each section
 * has a show-more control, and onViewClicked reports which one was tapped to the registered
 * listener as a string code. The containers are only appended to, so each setData call adds its
 * rows after any rows left by an earlier call.
 */
package com.bravaria.gulltour.hotel.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.hotel.mvp.model.Facility;
import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;
import com.bravaria.gulltour.hotel.mvp.model.Surround;

import java.util.List;
import java.util.Map;

public class HotelIntroduceView extends BaseView{

    /**
     * Containers bound in setUp and filled by setData's helper methods.
     */
    @BindView(R.id.hotelNearbyLayout)
    LinearLayout hotelNearbyLayout;
    @BindView(R.id.hotelIntroduceLayout)
    LinearLayout hotelIntroduceLayout;
    @BindView(R.id.hotelFacilityLayout)
    LinearLayout hotelFacilityLayout;
    @BindView(R.id.hotelPolicyLayout)
    LinearLayout hotelPolicyLayout;
    /**
     * Optional; show-more taps are ignored while it is null.
     */
    private OnIntroduceShowMoreListener listener;

    public void setOnIntroduceShowMoreListener(OnIntroduceShowMoreListener listener) {
        this.listener = listener;
    }

    public HotelIntroduceView(@NonNull Context context) {
        super(context);
    }

    public HotelIntroduceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelIntroduceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Inflating with this as root attaches the layout to this view and returns this, so
        // binding view binds this view's own @BindView fields and @OnClick method.
        View view = View.inflate(context, R.layout.widget_hotel_introduce_view, this);
        ButterKnife.bind(view);
    }

    @OnClick({R.id.nearbyShowMore, R.id.introduceShowMore, R.id.facilityShowMore, R.id.policyShowMore})
    public void onViewClicked(View view) {
        // Codes follow section order: nearby "0", introduce "1", facility "2", policy "3"; the
        // listener must map them the same way.
        switch (view.getId()) {
            case R.id.nearbyShowMore:
                if (listener != null) {
                    listener.onShow("0");
                }
                break;
            case R.id.introduceShowMore:
                if (listener != null) {
                    listener.onShow("1");
                }
                break;
            case R.id.facilityShowMore:
                if (listener != null) {
                    listener.onShow("2");
                }
                break;
            case R.id.policyShowMore:
                if (listener != null) {
                    listener.onShow("3");
                }
                break;
        }
    }

    /**
     * hotelDetail must be non-null, and the nearby and facility helpers also iterate its lists
     * without null checks.
     */
    public void setData(HotelDetail hotelDetail) {
        generalIntroduceView(hotelDetail.getContent());
        generalHotelPolicy(hotelDetail.getCheckin_time(), hotelDetail.getCheckout_time());
        generalHotelNearly(hotelDetail.getSurroundSort(), hotelDetail.getSurroundingData());
        generalFacility(hotelDetail);
    }

    private void generalIntroduceView(String content) {
        int padding = Utils.dip2px(getContext(), 10);
        TextView textView = new TextView(getContext());
        textView.setPadding(padding, 0, padding, padding);
        textView.setTextColor(getResources().getColor(R.color.gray4_5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Long descriptions are cut to three lines, with an ellipsis at the end.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(3);
        textView.setText(com.bravaria.gulltour.app.util.Utils.ToDBC(com.bravaria.gulltour.app.util.Utils.removeAllSpace(content)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hotelIntroduceLayout.addView(textView, lp);
    }

    /**
     * Adds three rows: a black heading, then the check-in and check-out lines, each made by
     * substituting the time into its format string resource.
     */
    private void generalHotelPolicy(String checkin, String checkout) {
        int padding = Utils.dip2px(getContext(), 10);

        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView0 = new TextView(getContext());
        textView0.setTextColor(getResources().getColor(com.bravaria.share.R.color.black));
        textView0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView0.setText(R.string.checkinAndCheckout);
        textView0.setPadding(padding, 0, padding, padding);
        hotelPolicyLayout.addView(textView0, lp0);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView1 = new TextView(getContext());
        textView1.setTextColor(getResources().getColor(R.color.gray4_5));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView1.setText(String.format(getContext().getString(R.string.hotelCheckInTime), checkin));
        textView1.setPadding(padding, 0, padding, padding);
        hotelPolicyLayout.addView(textView1, lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView2 = new TextView(getContext());
        textView2.setTextColor(getResources().getColor(R.color.gray4_5));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView2.setText(String.format(getContext().getString(R.string.hotelCheckOutTime), checkout));
        textView2.setPadding(padding, 0, padding, padding);
        hotelPolicyLayout.addView(textView2, lp2);
    }

    private void generalHotelNearly(List<Integer> surroundSort, Map<String, List<Surround>> surroundingData) {
        // surroundSort values are 1-based positions in R.array.nearby, so a value of 2 takes
        // nearby[1] for the heading and the icon named hotel_52.
        String[] nearby = getResources().getStringArray(R.array.nearby);
        int padding = Utils.dip2px(getContext(), 10);
        int count = 0;
        for (int i : surroundSort) {
            // surroundingData is keyed by the sort value as a string; a value with no list is
            // skipped and adds no heading.
            List<Surround> surround = surroundingData.get(String.valueOf(i));
            if (surround == null) {
                continue;
            }
            LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView0 = new TextView(getContext());
            textView0.setTextColor(getResources().getColor(com.bravaria.share.R.color.black));
            textView0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView0.setText(nearby[i - 1]);
            textView0.setPadding(padding, 0, padding, padding);
            textView0.setCompoundDrawablesWithIntrinsicBounds(UITool.getResIdByName("hotel_5" + i), 0, 0, 0);
            textView0.setCompoundDrawablePadding(padding);
            hotelNearbyLayout.addView(textView0, lp0);
            // count includes headings as well as places.
            count += 1;
            for (Surround value : surround) {
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView1 = new TextView(getContext());
                textView1.setTextColor(getResources().getColor(R.color.gray4_5));
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                String text1 = value.getName() + " (" + value.getDistance() + ")";
                String text2 = ("(" + value.getDistance() + ")");
                textView1.setText(com.bravaria.gulltour.app.util.Utils.generalColorText(text1, text2, getResources().getColor(R.color.tour_blue)));
                textView1.setPadding(padding, 0, padding, padding);
                textView1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.hotel_contain, 0, 0, 0);
                textView1.setCompoundDrawablePadding(padding);
                hotelNearbyLayout.addView(textView1, lp1);
                count += 1;
                // The limit is checked only after a place row, so output stops at the first place
                // row that makes count 3 or more. For example, a first group with two places gives
                // heading, place, place, while a first group with one place gives heading, place,
                // next heading, place.
                if (count > 2) {
                    return;
                }
            }
        }
    }

    /**
     * getFacility must return a non-null list; each facility becomes a black row with the icon
     * hotel_6 plus its id, followed by gray rows for its sub-facilities.
     */
    private void generalFacility(HotelDetail hotelDetail) {
        List<Facility> facility = hotelDetail.getFacility();
        int padding = Utils.dip2px(getContext(), 10);
        LinearLayout linearLayout = null;
        int count = 0;
        for (Facility fc : facility) {
            // A new vertical column starts only when count is a multiple of 3 as a facility
            // begins. Because sub-facility rows also raise count, a column can hold more than
            // three rows, e.g. a facility with one sub-facility leaves count at 2, so the next
            // facility joins that column.
            if (count % 3 == 0) {
                LinearLayout.LayoutParams lpLinear = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Width 0 with weight 1 gives each column an equal share of the parent's space.
                lpLinear.weight = 1;
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                hotelFacilityLayout.addView(linearLayout ,lpLinear);
            }
            LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView0 = new TextView(getContext());
            textView0.setTextColor(getResources().getColor(com.bravaria.share.R.color.black));
            textView0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView0.setText(fc.getName());
            textView0.setPadding(padding, 0, padding, padding);
            textView0.setCompoundDrawablesWithIntrinsicBounds(UITool.getResIdByName("hotel_6" + fc.getId()), 0, 0, 0);
            textView0.setCompoundDrawablePadding(padding);
            // The first facility always opens a column because count starts at 0, so linearLayout
            // is set before this add.
            linearLayout.addView(textView0, lp0);

            count += 1;
            List<String> subFac = fc.getSub_facility();
            // A facility without sub-facilities adds just its own row.
            if (subFac == null) {
                continue;
            }
            for (String str : subFac) {
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView1 = new TextView(getContext());
                textView1.setTextColor(getResources().getColor(R.color.gray4_5));
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView1.setText(str);
                textView1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.hotel_contain, 0, 0, 0);
                textView1.setCompoundDrawablePadding(padding);
                textView1.setPadding(padding, 0, padding, padding);
                linearLayout.addView(textView1, lp1);
                count += 1;
                // The cap is tested only inside the sub-facility loop, so facilities without
                // sub-facilities never stop the build; it ends at the first sub-facility row that
                // brings count to 5 or more.
                if (count >= 5) {
                    return;
                }
            }
        }
    }

    /**
     * Called with "0" to "3" from onViewClicked, one code per show-more control.
     */
    public interface OnIntroduceShowMoreListener {
        void onShow(String type);
    }
}
