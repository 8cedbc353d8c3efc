/*
 * Shows a popup where the user adjusts adult and child counts for a hotel search, optionally
 * alongside the check-in and check-out dates, and hands the edited HotelParam back on confirm. The
 * layout comes from onCreatePopupView, and init builds the ViewHolder over it, fills the counts
 * through updateView and attaches three click listeners. The plus and minus handlers edit
 * hotelParam in place and rewrite both count labels. The confirm button passes hotelParam to the
 * OnSequenceListenner and dismisses, and the date row asks a BaseActivity host to open date
 * selection. hotelParam is the caller's own object, so the caller sees every change even without
 * confirming.
 */
package com.bravaria.gulltour.hotel.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.TourWindow;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;

public class HotelCheckinFloat extends TourWindow {

    /**
     * Timestamp string of the latest date-selection request, set in selectTimeListener and passed
     * to showSelectDate; null until that row is first tapped.
     */
    private String tag;
    /**
     * Null until init runs; updateView does nothing while it is null.
     */
    ViewHolder vh;
    /**
     * When true the check-in/check-out row is shown and filled from hotelParam; otherwise it is
     * hidden.
     */
    boolean isVisibilityDate = false;
    HotelParam hotelParam;
    OnSequenceListenner listenner;

    public String getTag(){
        return tag;
    }

    public void setOnSequenceListenner(OnSequenceListenner listenner) {
        this.listenner = listenner;
    }

    public HotelCheckinFloat(Activity context) {
        super(context);
        this.isVisibilityDate = false;
    }

    /**
     * Leaves hotelParam null, so setHotelParam must be called before updateView or any click
     * handler reads it.
     */
    public HotelCheckinFloat(Activity context, int width, int height) {
        super(context, width, height);
    }

    public HotelCheckinFloat(Activity context, HotelParam hotelParam, boolean isVisibilityDate) {
        super(context);
        this.hotelParam = hotelParam;
        this.isVisibilityDate = isVisibilityDate;
    }

    /**
     * Before init this only stores the value; after init it also refreshes the counts, the date
     * row and the minus controls.
     */
    public void setHotelParam(HotelParam hotelParam) {
        this.hotelParam = hotelParam;
        updateView();
    }

    @Override
    public void init() {
        vh = new ViewHolder(getPopupWindowView());
        updateView();

        final View.OnClickListener checkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_hotel_grownup_cutdown :
                        // No lower bound is checked here; the minus control is disabled whenever
                        // adults is 1 or less, which is what stops further taps, e.g. 2 → 1
                        // disables it.
                        hotelParam.adults -= 1;
                        vh.tvHotelGrowupNumber.setText(String.valueOf(hotelParam.adults));
                        vh.tvGrownupNumber.setText(String.valueOf(hotelParam.adults));
                        if (hotelParam.adults == 1) {
                            vh.tvHotelGrownupCutdown.setEnabled(false);
                        }
                        break;
                    case R.id.tv_hotel_grownup_add:
                        // Going from 1 to 2 is the only step that needs the minus control
                        // re-enabled.
                        if (hotelParam.adults == 1) {
                            vh.tvHotelGrownupCutdown.setEnabled(true);
                        }
                        hotelParam.adults += 1;
                        vh.tvHotelGrowupNumber.setText(String.valueOf(hotelParam.adults));
                        vh.tvGrownupNumber.setText(String.valueOf(hotelParam.adults));
                        break;
                    case R.id.tv_hotel_child_cutdown :
                        // Child counts go through setKids so the age array grows or shrinks with
                        // them, e.g. ages {5, 8} with one child removed become {5}.
                        setKids(hotelParam.kids - 1);
                        vh.tvHotelChildNumber.setText(String.valueOf(hotelParam.kids));
                        vh.tvChildNumber.setText(String.valueOf(hotelParam.kids));
                        if (hotelParam.kids == 0) {
                            vh.tvHotelChildCutdown.setEnabled(false);
                        }
                        break;
                    case R.id.tv_hotel_child_add :
                        // Enabled again only when leaving 0, mirroring the disable at 0 in the
                        // minus case.
                        if (hotelParam.kids == 0) {
                            vh.tvHotelChildCutdown.setEnabled(true);
                        }
                        setKids(hotelParam.kids + 1);
                        vh.tvHotelChildNumber.setText(String.valueOf(hotelParam.kids));
                        vh.tvChildNumber.setText(String.valueOf(hotelParam.kids));
                        break;
                }
            }
        };

        // llCheckinPeople shares this listener, but its id matches no case, so its clicks change
        // nothing.
        setViewClickListener(checkListener, vh.tvHotelGrownupCutdown, vh.tvHotelGrownupAdd, vh.tvHotelChildCutdown, vh.tvHotelChildAdd, vh.llCheckinPeople);
        View.OnClickListener sureCheckListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm only closes the popup.
                if (listenner != null) {
                    listenner.onConfirm(hotelParam);
                }
                dismiss();
            }
        };
        setViewClickListener(sureCheckListener, vh.btnSure);

        View.OnClickListener selectTimeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh millisecond timestamp tags each request and is kept for getTag.
                tag = System.currentTimeMillis() + "";
                // Date selection opens only when the host Activity is a BaseActivity; the popup is
                // dismissed in either case.
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).showSelectDate(tag, hotelParam);
                }
                dismiss();
            }
        };
        setViewClickListener(selectTimeListener, vh.rlCheckIOTime);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView().findViewById(R.id.root);
    }

    @Override
    protected Animation initShowAnimation() {
        // TranslateAnimation takes absolute pixel deltas here, so the view moves from a y offset
        // of 0 to 1 pixel over 500 ms with no x movement.
        TranslateAnimation set = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1.0f);
        set.setDuration(500);
        return set;
    }

    @Override
    public View onCreatePopupView() {
        View popupView = createPopupById(R.layout.hotel_checkin_people_layout);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView();
    }

    /**
     * Requests send the child ages (kidYears), so the count is kept there too. Ages already chosen
     * stay; a child added here gets the youngest age, 1 ("under one year" in the guest screen).
     */
    private void setKids(int kids) {
        // kids must not be negative, since new int[-1] throws NegativeArraySizeException.
        int[] years = new int[kids];
        int n = 0;
        if (hotelParam.kidYears != null)
            for (int year : hotelParam.kidYears) if (year > 0 && n < kids) years[n++] = year;
        for (; n < kids; n++) years[n] = 1;
        hotelParam.setKidYears(years);
    }

    private void updateView() {
        if (vh != null) {
            // Reads hotelParam without a null check, so it must be non-null whenever vh exists.
            vh.tvHotelChildNumber.setText(String.valueOf(hotelParam.kids));
            vh.tvChildNumber.setText(String.valueOf(hotelParam.kids));
            vh.tvHotelGrowupNumber.setText(String.valueOf(hotelParam.adults));
            vh.tvGrownupNumber.setText(String.valueOf(hotelParam.adults));
            if (isVisibilityDate) {
                vh.rlCheckIOTime.setVisibility(View.VISIBLE);
                vh.tvHotelCheckinPeople.setText(hotelParam.getCheckIn());
                vh.tvHotelCheckoutPeople.setText(hotelParam.getCheckOut());
            } else {
                vh.rlCheckIOTime.setVisibility(View.GONE);
            }
            // Minus controls are enabled or disabled here to match the current counts. The click
            // handlers keep them in step afterwards.
            vh.tvHotelGrownupCutdown.setEnabled(hotelParam.adults > 1);
            vh.tvHotelChildCutdown.setEnabled(hotelParam.kids > 0);
        }
    }

    static class ViewHolder {
        @BindView(R.id.ll_checkin_people)
        LinearLayout llCheckinPeople;
        @BindView(R.id.rlCheckIOTime)
        RelativeLayout rlCheckIOTime;
        @BindView(R.id.tv_hotel_checkin_people)
        TextView tvHotelCheckinPeople;
        @BindView(R.id.tv_hotel_checkout_people)
        TextView tvHotelCheckoutPeople;
        @BindView(R.id.tv_hotel_growup_number)
        TextView tvHotelGrowupNumber;
        @BindView(R.id.tv_grownup_number)
        TextView tvGrownupNumber;
        @BindView(R.id.rl_hotel_grownup_add)
        RelativeLayout rlHotelGrownupAdd;
        @BindView(R.id.tv_hotel_child_number)
        TextView tvHotelChildNumber;
        @BindView(R.id.tv_child_number)
        TextView tvChildNumber;
        @BindView(R.id.tv_hotel_grownup_cutdown)
        TextView tvHotelGrownupCutdown;
        @BindView(R.id.tv_hotel_grownup_add)
        TextView tvHotelGrownupAdd;
        @BindView(R.id.tv_hotel_child_cutdown)
        TextView tvHotelChildCutdown;
        @BindView(R.id.tv_hotel_child_add)
        TextView tvHotelChildAdd;
        @BindView(R.id.btnSure)
        Button btnSure;
        /**
         * Root popup view the holder was bound against; ButterKnife.bind locates and calls the
         * matching binding class.
         */
        View view;

        ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the same HotelParam instance the popup edited, not a copy.
     */
    public interface OnSequenceListenner {
        void onConfirm(HotelParam hotelParam);
    }
}
