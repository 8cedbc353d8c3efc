/*
 * Shows a hotel filter panel with three groups: a single-choice price range, multi-choice star
 * ratings and multi-choice facilities, all built from the HotelScreen passed in the arguments.
 * setArguments must run before onCreateView, because setUp reads hotelScreen and the preselected
 * price, star and facility strings to decide which items start checked. Clicks keep the fields
 * price, commonListStar and commonListFacility up to date. The confirm button joins the star and
 * facility values into comma-terminated strings and posts them with price as a "hotelscreen" event
 * on TourEvent, then closes the panel. Reset clears every group, and a later onBack then posts the
 * cleared selection.
 */
package com.bravaria.gulltour.hotel.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.hotel.mvp.model.HotelScreen;
import com.bravaria.gulltour.hotel.mvp.model.HotelScreenCommon;
import com.bravaria.gulltour.hotel.mvp.presenter.HotelPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below hold both the generated option views and the current selection, and the click
 * handlers and the reset and confirm buttons share them.
 */
public class HotelScreenFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.toolBar)
    TourToolBar toolBar;
    @BindView(R.id.fbl_facility)
    FlexboxLayout fblFacility;
    @BindView(R.id.fbl_price)
    FlexboxLayout fblPrice;
    @BindView(R.id.fbl_star)
    FlexboxLayout fblStar;
    @BindView(R.id.btnreset)
    Button btnreset;
    @BindView(R.id.btnSure)
    Button btnSure;

    /**
     * Source of the three option lists, read from the "screensign" parcelable; setUp builds
     * nothing while it is null.
     */
    private HotelScreen hotelScreen;
    /**
     * Selected star entries in click order; confirm writes their values in this order.
     */
    List<HotelScreenCommon> commonListStar = new ArrayList<>();
    List<HotelScreenCommon> commonListFacility = new ArrayList<>();
    /**
     * Price views in display order, where index 0 is the entry that initPriceNight inserts with an
     * empty value; reset relies on that index.
     */
    List<CheckedTextView> checkTvListPrice = new ArrayList<>();
    List<CheckedTextView> checkTvListStar = new ArrayList<>();
    List<CheckBox> checkBoxList = new ArrayList<>();
    HotelPresenter presenter = new HotelPresenter(HotelScreenFragment.class);
    /**
     * The currently checked price entry, used as the tag to find and uncheck the previous price
     * view; it stays null until a value matches or a price is clicked.
     */
    HotelScreenCommon hotelScreenCommon = null;
    /**
     * Value of the chosen price entry; an empty string matches the inserted first entry.
     */
    String price = "";
    /**
     * Comma-separated star values; after confirm it ends with a comma, for example "3,4,".
     */
    String starString = "";
    String facilityString = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment container never receives the view from the
        // inflater and the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.hotel_screen_float_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration lets the @Subscribe method onEvent receive TourEventEntity posts on the
        // main thread.
        TourEvent.getInstance().regist(this);
        // A clickable root consumes touches, so taps on empty areas of this floating panel do not
        // reach the views behind it.
        view.setClickable(true);
        setUp();
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        price = args.getString("price");
        starString = args.getString("star");
        facilityString = args.getString("facility");
        hotelScreen = args.getParcelable("screensign");
    }

    private void setUp() {
        if (hotelScreen != null) {

            toolBar.setTitleDrawable(false);
            toolBar.setToolBarLinstener(this);
            // The lists are cleared so that building the views again does not keep stale views or
            // selections from an earlier build; commonListFacility is cleared in initFacility
            // instead.
            checkTvListPrice.clear();
            checkTvListStar.clear();
            checkBoxList.clear();
            commonListStar.clear();
            initPriceNight(hotelScreen.getPrice());
            initStar(hotelScreen.getStar());
            initFacility(hotelScreen.getFacility());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity entity) {
    }

    /**
     * 初始化 价格区间
     */
    private void initPriceNight(List<HotelScreenCommon> screenCommon) {
        List<HotelScreenCommon> commonList = new ArrayList<>();
        commonList.addAll(screenCommon);
        commonList.add(0, new HotelScreenCommon("不限", ""));
        int padding = Utils.dip2px(getContext(), 10);
        if (commonList != null && commonList.size() > 0) {
            fblPrice.removeAllViews();
            CheckedTextView view;
            FlexboxLayout.LayoutParams params;
            ViewGroup.LayoutParams params1;
            HotelScreenCommon common;
            for (int i = 0; i < commonList.size(); i++) {
                common = commonList.get(i);
                view = new CheckedTextView(getActivity());
                //视图参数布局
                params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, padding, 0, 0);
                view.setPadding(padding / 2, padding, padding / 2, padding);
                view.setTextSize(12);
                view.setGravity(Gravity.CENTER);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    view.setTextAlignment(Gravity.CENTER);
                }
                view.setTextColor(getResources().getColorStateList(R.color.hotel_screen_text_color_selector));
                view.setBackgroundResource(R.drawable.hotel_type_selector_bg);
                view.setText(common.getName());
                // When several entries share a value, each match is checked and hotelScreenCommon
                // ends up as the last of them.
                if (price.equals(common.getValue())) {
                    hotelScreenCommon = common;
                    price = common.getValue();
                    view.setChecked(true);
                }
                view.setTag(common);
                final CheckedTextView finalView = view;
                final HotelScreenCommon finalCommon = common;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // findViewWithTag compares tags with equals, so the previous entry object
                        // locates the view to uncheck; this is what keeps the group single-choice.
                        CheckedTextView oldText = fblPrice.findViewWithTag(hotelScreenCommon);
                        if (oldText != null) {
                            oldText.setChecked(false);
                        }
                        finalView.setChecked(true);
                        HotelScreenCommon tag = (HotelScreenCommon) finalView.getTag();
                        hotelScreenCommon = finalCommon;
                        price = finalCommon.getValue();
                    }
                });
                fblPrice.addView(view, params);
                params1 = view.getLayoutParams();
                if (params1 instanceof FlexboxLayout.LayoutParams) {
                    ((FlexboxLayout.LayoutParams) params1).setFlexBasisPercent(0.3f);  //view各占
                }
                checkTvListPrice.add(view);
            }

        }
    }


    /**
     * 初始化酒店星级列表
     *
     * @param star
     */
    private void initStar(ArrayList<HotelScreenCommon> star) {
        int padding = Utils.dip2px(getContext(), 10);
        if (star != null && star.size() > 0) {
            fblStar.removeAllViews();
            CheckedTextView view;
            FlexboxLayout.LayoutParams params;
            ViewGroup.LayoutParams params1;
            HotelScreenCommon common;
            for (int i = 0; i < star.size(); i++) {
                common = star.get(i);
                view = new CheckedTextView(getActivity());
                //视图参数布局
                params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, padding, 0, 0);  //视图布局的外borber
                view.setPadding(padding / 2, padding, padding / 2, padding);
                view.setText(common.getName());
                view.setTextSize(12);
                view.setGravity(Gravity.CENTER);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    view.setTextAlignment(Gravity.CENTER);
                }
                view.setTextColor(getResources().getColorStateList(R.color.hotel_screen_text_color_selector));
                view.setBackgroundResource(R.drawable.hotel_type_selector_bg);
                view.setTag(common);
                //初始化是否具有选中的
                if (!starString.equals("")) {
                    String[] starValues = starString.split(",");
                    for (String s : starValues) {
                        if (s.equals(common.getValue())) {
                            view.setChecked(true);
                            // A value listed twice in starString adds the same entry twice here.
                            commonListStar.add(common);
                        }
                    }
                }
                final HotelScreenCommon finalCommon = common;
                final CheckedTextView finalView = view;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the view and keeps commonListStar in step; ArrayList.remove
                        // drops only the first equal entry.
                        if (finalView.isChecked()) {
                            finalView.setChecked(false);
                            finalView.setTag(null);
                            commonListStar.remove(finalCommon);
                        } else {
                            finalView.setChecked(true);
                            commonListStar.add(finalCommon);
                        }
                    }
                });
                fblStar.addView(view, params);
                params1 = view.getLayoutParams();
                if (params1 instanceof FlexboxLayout.LayoutParams) {
                    ((FlexboxLayout.LayoutParams) params1).setFlexBasisPercent(0.3f);  //view各占
                }
                checkTvListStar.add(view);
            }

        }
    }

    /**
     * 初始化酒店设施
     *
     * @param facility
     */
    private void initFacility(ArrayList<HotelScreenCommon> facility) {
        int padding = Utils.dip2px(getContext(), 10);
        commonListFacility.clear();
        if (facility != null && facility.size() > 0) {
            fblFacility.removeAllViews();
            CheckBox view;
            FlexboxLayout.LayoutParams params;
            ViewGroup.LayoutParams params1;
            HotelScreenCommon common;
            for (int i = 0; i < facility.size(); i++) {
                common = facility.get(i);
                view = new CheckBox(getActivity());
                //视图参数布局
                params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding / 2, 0, 0, 0);  //视图布局的外borber
                view.setPadding(padding, padding, padding, padding);
                view.setText(common.getName());
                view.setTextSize(12);
                view.setTextColor(getResources().getColor(com.bravaria.share.R.color.black_5));
                view.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector_drawable));
                view.setTag(common);
                //初始化是否具有选中的
                if (!facilityString.equals("")) {
                    String[] facilityValues = facilityString.split(",");
                    for (String s : facilityValues) {
                        if (s.equals(common.getValue())) {
                            view.setChecked(true);
                            view.setTag(common);
                            commonListFacility.add(common);
                        }
                    }
                }
                final HotelScreenCommon finalCommon = common;
                final CheckBox finalView = view;
                // The listener is attached after the preselection, so the initial setChecked(true)
                // does not add the entry to commonListFacility a second time.
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            finalView.setTag(finalCommon);
                            commonListFacility.add(finalCommon);

                        } else {
                            commonListFacility.remove(finalCommon);
                        }
                    }
                });
                fblFacility.addView(view, params);
                params1 = view.getLayoutParams();
                if (params1 instanceof FlexboxLayout.LayoutParams) {
                    ((FlexboxLayout.LayoutParams) params1).setFlexBasisPercent(0.3f);  //view各占
                }
                checkBoxList.add(view);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Set by reset and cleared by confirm. While it is set, onBack posts the cleared selection.
     */
    boolean reset = false;

    @OnClick({R.id.btnreset, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnreset:
                //重置
                for (int i = 0; i < checkTvListPrice.size(); i++) {
                    // Index 0 is the empty-value price entry, so reset re-checks it and makes it
                    // the current price.
                    if (i == 0) {
                        checkTvListPrice.get(i).setChecked(true);
                        hotelScreenCommon = (HotelScreenCommon) checkTvListPrice.get(i).getTag();
                    } else {
                        checkTvListPrice.get(i).setChecked(false);
                    }
                }
                // setChecked on these views does not run their click listeners, which is why
                // commonListStar is cleared explicitly below.
                for (CheckedTextView textView : checkTvListStar) {
                    textView.setChecked(false);
                }
                for (CheckBox box : checkBoxList) {
                    box.setChecked(false);
                }
                price = "";
                starString = "";
                facilityString = "";
                commonListStar.clear();
                commonListFacility.clear();
                reset = true;
                break;
            case R.id.btnSure:
                //确认
                StringBuffer starBuffer = new StringBuffer();
                StringBuffer facilityBuffer = new StringBuffer();
                // Every value gets a trailing comma: stars "3" and "4" give "3,4,", and an empty
                // selection gives "".
                if (commonListStar.size() > 0) {
                    for (int i = 0; i < commonListStar.size(); i++) {
                        starBuffer.append(commonListStar.get(i).getValue()).append(",");
                    }
                }
                if (commonListFacility.size() > 0) {
                    for (int i = 0; i < commonListFacility.size(); i++) {
                        facilityBuffer.append(commonListFacility.get(i).getValue()).append(",");
                    }
                }
                starString = starBuffer.toString();
                facilityString = facilityBuffer.toString();
                Map<String, String> map = new HashMap<>();
                map.put("price", price);
                map.put("star", starString);
                map.put("facility", facilityString);
                // The event carries the key "hotelscreen", the selection map and this class's name
                // as its sender.
                TourEventEntity<Map<String, String>> eventEntity = new TourEventEntity<>("hotelscreen", map, HotelScreenFragment.class.getName());
                TourEvent.getInstance().post(eventEntity);
                //关闭
                reset = false;
                onBack();
                break;
        }
    }

    @Override
    public void onBack() {
        super.onBack();
        if (reset) {
            Map<String, String> map = new HashMap<>();
            map.put("price", "");
            map.put("star", starString);
            map.put("facility", facilityString);
            TourEventEntity<Map<String, String>> eventEntity = new TourEventEntity<>("hotelscreen", map, HotelScreenFragment.class.getName());
            TourEvent.getInstance().post(eventEntity);
        }
    }
}
