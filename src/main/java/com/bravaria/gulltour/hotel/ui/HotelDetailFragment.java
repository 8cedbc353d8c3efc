/*
 * Builds a hotel detail screen as a four-page ViewPager paired with a TabLayout, filling each page
 * from the HotelDetail passed in through the arguments. setArguments stores the parcelable detail
 * and the starting page index, and onCreateView then binds the views and runs setUp. setUp builds
 * the nearby, introduction, facility and policy pages in code, each as a padded vertical
 * LinearLayout inside an ElasticScrollView. It keeps them in the views list, and the inner Adapter
 * serves them by position. Tab selection and pager swipes are wired to follow each other, and the
 * pager opens on the page given by the "flag" argument.
 */
package com.bravaria.gulltour.hotel.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.BetterViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.bravaria.app.widget.ElasticScrollView;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.hotel.mvp.model.Facility;
import com.bravaria.gulltour.hotel.mvp.model.HotelDetail;
import com.bravaria.gulltour.hotel.mvp.model.Surround;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelDetailFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so it is only
     * non-null while a view hierarchy exists.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    TourToolBar mToolbar;
    @BindView(R.id.hotelPager)
    BetterViewPager mHotelPager;
    @BindView(R.id.hotelTab)
    TabLayout mHotelTab;
    /**
     * Set in setArguments and read by every page builder, so arguments must be supplied before
     * onCreateView runs or setUp has no data to draw from.
     */
    HotelDetail hotelDetail;
    /**
     * Holds the "flag" argument, which setUp parses with Integer.parseInt as the starting page
     * position (0 to 3 for the four pages built).
     */
    String tag;

    /**
     * Page views in tab order: nearby at 0, introduction at 1, facilities at 2, policy at 3.
     * Adapter positions and the parsed tag both index into this list, so the hotelDetailTitles
     * array must not have more entries than it holds.
     */
    List<View> views = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflated without a parent, and the fragment machinery attaches the returned root itself;
        // binding must happen before setUp because setUp touches the bound toolbar, tab and pager.
        View rootView = inflater.inflate(R.layout.fm_hotel_detail, null);
        unbinder = ButterKnife.bind(this, rootView);
        setUp();
        return rootView;
    }

    private void setUp() {
        mToolbar.setToolBarLinstener(this);
        mHotelTab.addOnTabSelectedListener(this);
        // setupWithViewPager links tabs to the pager's adapter, and the extra page-change listener
        // keeps the tab indicator following swipes.
        mHotelTab.setupWithViewPager(mHotelPager);
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(mHotelTab);
        mHotelPager.addOnPageChangeListener(listener);
        // The fragment object can outlive its view, so clearing first makes a recreated view
        // rebuild the four pages instead of appending another four after the old ones.
        views.clear();
        views.add(initNearbyView());
        views.add(initIntroduceView());
        views.add(initFacilityView());
        views.add(initPolicyView());
        // The adapter is set only after views is filled, because it reads the list on demand when
        // pages are instantiated.
        mHotelPager.setAdapter(new Adapter());
        // A limit of 4 with only four pages keeps every built page attached, so the fixed views
        // are not repeatedly removed and re-added while swiping.
        mHotelPager.setOffscreenPageLimit(4);
        // Jumps straight to the requested page; for example a flag of "2" opens the facilities
        // page.
        mHotelPager.setCurrentItem(Integer.parseInt(tag));
    }

    /**
     * Groups surroundings by category in the order given by getSurroundSort, writing one heading
     * row per category followed by one indented row per nearby place.
     */
    private View initNearbyView() {
        String[] nearby = getResources().getStringArray(R.array.nearby);
        int padding = Utils.dip2px(getContext(), 10f);
        ElasticScrollView elasticScrollView = new ElasticScrollView(getContext());
        List<Integer> sorts = hotelDetail.getSurroundSort();
        Map<String, List<Surround>> surroundData = hotelDetail.getSurroundingData();
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each sort value is a 1-based category number. For value 3 the map key is "3", the
        // heading text is nearby[2] and the icon is looked up under the name "hotel_53". A
        // category with no list in the map adds nothing.
        for (Integer index : sorts) {
            if (surroundData != null) {
                List<Surround> surrounds = surroundData.get(String.valueOf(index));
                if (surrounds != null) {
                    LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView itemText = new TextView(getContext());
                    itemText.setPadding(padding, 0, padding, padding);
                    itemText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    itemText.setTextColor(Color.BLACK);
                    // Subtracting 1 turns the 1-based category number into an index into the
                    // nearby string array, so every sort value must lie between 1 and that array's
                    // length.
                    itemText.setText(nearby[index - 1]);
                    itemText.setCompoundDrawablePadding(padding);
                    itemText.setCompoundDrawablesWithIntrinsicBounds(UITool.getResIdByName("hotel_5" + index), 0, 0, 0);
                    linearLayout.addView(itemText, itemParam);
                    for (Surround surround : surrounds) {
                        TextView subText = new TextView(getContext());
                        // Child rows are indented by one and a half paddings on the left against
                        // one padding for headings; with padding of 30 px that is 45 px, setting
                        // them under their category.
                        subText.setPadding(padding / 2 + padding, 0, padding, padding);
                        subText.setCompoundDrawablePadding(padding);
                        subText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                        subText.setTextColor(getResources().getColor(R.color.tour_blue));
                        subText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.hotel_distance, 0, 0, 0);
                        // The row text is "name (distance)", for example "Museum (500m)". The name
                        // part and gray4_5 are passed along with it to generalColorText, while
                        // tour_blue stays the row's base text color.
                        subText.setText(com.bravaria.gulltour.app.util.Utils.generalColorText(surround.getName() + " (" + surround.getDistance() + ")",
                                surround.getName(), getResources().getColor(R.color.gray4_5)));
                        LinearLayout.LayoutParams subParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearLayout.addView(subText, subParam);
                    }
                }
            }
        }
        // The filled column goes into the scroll view with match-parent params so that short
        // content still fills the page.
        elasticScrollView.addView(linearLayout, params);

        return elasticScrollView;
    }

    /**
     * Shows the hotel's free-text description in a single TextView. The content first has spaces
     * stripped by removeAllSpace and is then passed through ToDBC before display.
     */
    private View initIntroduceView() {
        int padding = Utils.dip2px(getContext(), 10f);
        ElasticScrollView elasticScrollView = new ElasticScrollView(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView itemText = new TextView(getContext());
        itemText.setGravity(Gravity.TOP | Gravity.LEFT);
        itemText.setPadding(padding, 0, padding, 0);
        // Adds 2 px extra spacing and a 1.2 multiplier between lines so long description
        // paragraphs read less densely.
        itemText.setLineSpacing(2, 1.2f);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        itemText.setTextColor(getResources().getColor(R.color.gray4_5));
        itemText.setText(com.bravaria.gulltour.app.util.Utils.ToDBC(com.bravaria.gulltour.app.util.Utils.removeAllSpace(hotelDetail.getContent())));
        linearLayout.addView(itemText, itemParam);
        elasticScrollView.addView(linearLayout, params);
        return elasticScrollView;
    }

    /**
     * Lists each facility as a black heading with its icon, followed by gray rows for its
     * sub-facilities, each marked with the hotel_contain icon.
     */
    private View initFacilityView() {
        int padding = Utils.dip2px(getContext(), 10f);
        ElasticScrollView elasticScrollView = new ElasticScrollView(getContext());
        List<Facility> facilities = hotelDetail.getFacility();
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (Facility facility : facilities) {
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView itemText = new TextView(getContext());
            itemText.setPadding(padding, 0, padding, padding);
            itemText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            itemText.setTextColor(Color.BLACK);
            itemText.setText(facility.getName());
            itemText.setLineSpacing(2, 1.2f);
            itemText.setCompoundDrawablePadding(padding);
            // The heading icon name is built from the facility id, so a facility with id 4 looks
            // up "hotel_64"; the nearby page builds its icon names the same way with the "hotel_5"
            // prefix.
            itemText.setCompoundDrawablesWithIntrinsicBounds(UITool.getResIdByName("hotel_6" + facility.getId()), 0, 0, 0);
            linearLayout.addView(itemText, itemParam);
            // A facility with a null sub-facility list shows only its heading row.
            List<String> subFacilities = facility.getSub_facility();
            if (subFacilities != null) {
                for (String subFacility : subFacilities) {
                    TextView subText = new TextView(getContext());
                    subText.setPadding(padding / 2 + padding, 0, padding, padding);
                    subText.setCompoundDrawablePadding(padding);
                    subText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    subText.setTextColor(getResources().getColor(R.color.gray4_5));
                    subText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.hotel_contain, 0, 0, 0);
                    subText.setText(subFacility);
                    subText.setLineSpacing(2, 1.2f);
                    LinearLayout.LayoutParams subParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.addView(subText, subParam);
                }
            }
        }
        elasticScrollView.addView(linearLayout, params);
        return elasticScrollView;
    }

    /**
     * Builds the policy page as a fixed series of sections, each with a blue heading and gray
     * detail text: check-in/out, food, traffic, service languages and accepted payment cards.
     */
    private View initPolicyView() {
        int padding = Utils.dip2px(getContext(), 10f);
        ElasticScrollView elasticScrollView = new ElasticScrollView(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams checkInAndOutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView checkInAndOutText = new TextView(getContext());
        checkInAndOutText.setGravity(Gravity.TOP | Gravity.LEFT);
        checkInAndOutText.setPadding(padding, 0, padding, padding);
        checkInAndOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        checkInAndOutText.setTextColor(getResources().getColor(R.color.tour_blue));
        checkInAndOutText.setText(R.string.checkinAndCheckout);
        linearLayout.addView(checkInAndOutText, checkInAndOutParam);

        TextView checkInText = new TextView(getContext());
        LinearLayout.LayoutParams checkInParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkInText.setGravity(Gravity.TOP | Gravity.LEFT);
        checkInText.setPadding(padding, 0, padding, padding);
        checkInText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        checkInText.setTextColor(getResources().getColor(R.color.gray4_5));
        // The check-in and check-out lines come from format strings with the hotel's time
        // inserted; the heading above them is always shown.
        checkInText.setText(String.format(getContext().getString(R.string.hotelCheckInString), hotelDetail.getCheckin_time()));
        linearLayout.addView(checkInText, checkInParam);

        TextView checkoutText = new TextView(getContext());
        LinearLayout.LayoutParams checkOutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkoutText.setGravity(Gravity.TOP | Gravity.LEFT);
        checkoutText.setPadding(padding, 0, padding, padding);
        checkoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        checkoutText.setTextColor(getResources().getColor(R.color.gray4_5));
        checkoutText.setText(String.format(getContext().getString(R.string.hotelCheckOutString), hotelDetail.getCheckout_time()));
        linearLayout.addView(checkoutText, checkOutParam);

        LinearLayout.LayoutParams foodParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView foodText = new TextView(getContext());
        foodText.setGravity(Gravity.TOP | Gravity.LEFT);
        foodText.setPadding(padding, 0, padding, padding);
        foodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        foodText.setTextColor(getResources().getColor(R.color.tour_blue));
        foodText.setText(R.string.foodDesc);
        linearLayout.addView(foodText, foodParam);
        // The food, traffic and language headings are always added, but the detail rows under them
        // appear only when the matching text is non-empty, so an empty value leaves a heading with
        // nothing beneath it.
        if (!TextUtils.isEmpty(hotelDetail.getFood_service_description())) {
            TextView foodDescText = new TextView(getContext());
            LinearLayout.LayoutParams foodDescParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            foodDescText.setGravity(Gravity.TOP | Gravity.LEFT);
            foodDescText.setPadding(padding, 0, padding, padding);
            foodDescText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            foodDescText.setTextColor(getResources().getColor(R.color.gray4_5));
            foodDescText.setText(hotelDetail.getFood_service_description());
            linearLayout.addView(foodDescText, foodDescParam);
        }

        LinearLayout.LayoutParams trafficParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView trafficText = new TextView(getContext());
        trafficText.setGravity(Gravity.TOP | Gravity.LEFT);
        trafficText.setPadding(padding, 0, padding, padding);
        trafficText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        trafficText.setTextColor(getResources().getColor(R.color.tour_blue));
        trafficText.setText(R.string.trafficDesc);
        linearLayout.addView(trafficText, trafficParam);
        if (!TextUtils.isEmpty(hotelDetail.getTraffic())) {
            TextView trafficDescText = new TextView(getContext());
            LinearLayout.LayoutParams trafficDescParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            trafficDescText.setGravity(Gravity.TOP | Gravity.LEFT);
            trafficDescText.setPadding(padding, 0, padding, padding);
            trafficDescText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            trafficDescText.setTextColor(getResources().getColor(R.color.gray4_5));
            trafficDescText.setText(hotelDetail.getTraffic());
            linearLayout.addView(trafficDescText, trafficDescParam);
        }

        LinearLayout.LayoutParams languageParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView languageText = new TextView(getContext());
        languageText.setGravity(Gravity.TOP | Gravity.LEFT);
        languageText.setPadding(padding, 0, padding, padding);
        languageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        languageText.setTextColor(getResources().getColor(R.color.tour_blue));
        languageText.setText(R.string.serviceLanguage);
        linearLayout.addView(languageText, languageParam);
        if (!TextUtils.isEmpty(hotelDetail.getService_languages())) {
            TextView languageDescText = new TextView(getContext());
            LinearLayout.LayoutParams languageDescParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            languageDescText.setGravity(Gravity.TOP | Gravity.LEFT);
            languageDescText.setPadding(padding, 0, padding, padding);
            languageDescText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            languageDescText.setTextColor(getResources().getColor(R.color.gray4_5));
            languageDescText.setText(hotelDetail.getService_languages());
            linearLayout.addView(languageDescText, languageDescParam);
        }

        LinearLayout.LayoutParams postcardParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView postCardText = new TextView(getContext());
        postCardText.setGravity(Gravity.TOP | Gravity.LEFT);
        postCardText.setPadding(padding, 0, padding, padding);
        postCardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        postCardText.setTextColor(getResources().getColor(R.color.tour_blue));
        postCardText.setText(R.string.usefulPostCard);
        linearLayout.addView(postCardText, postcardParam);
        // The payment card section heading is always shown; the card grid is added only when the
        // list is non-null, and an empty list adds an empty grid.
        List<String> postcards = hotelDetail.getPayment_cards();
        if (postcards != null) {
            LinearLayout.LayoutParams postCardParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FlexboxLayout postCardLayout = new FlexboxLayout(getContext());
            // Wrapping lets the card images flow onto further lines instead of being squeezed into
            // one row.
            postCardLayout.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
            for (String postcard : postcards) {
                ImageView card = new ImageView(getContext());
                // Each card is six paddings wide and 3.6 paddings tall, a 5:3 shape; with padding
                // 30 px that is 180 by 108 px (30 * 36 / 10 = 108 with integer division).
                FlexboxLayout.LayoutParams cardParam = new FlexboxLayout.LayoutParams(padding * 6, padding * 36 / 10);
                cardParam.setMargins(padding, padding, padding, padding);
                // Each card value is turned into a resource name by prefixing "card_", and the
                // resolved image is loaded into the card through ImageUtils.
                ImageUtils.getInstance().intoImageWithCache(getContext(), card, UITool.getResIdByName("card_" + postcard));
                postCardLayout.addView(card, cardParam);
            }
            linearLayout.addView(postCardLayout, postCardParam);
        }
        elasticScrollView.addView(linearLayout, params);
        return elasticScrollView;
    }

    /**
     * Unbinding after the superclass call drops the ButterKnife references to views of the
     * destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setArguments(final Bundle args) {
        super.setArguments(args);
        hotelDetail = args.getParcelable("data");
        tag = args.getString("flag");
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        mHotelPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {

    }

    /**
     * Serves the prebuilt pages from views instead of creating them. The page count and tab titles
     * come from the hotelDetailTitles array.
     */
    class Adapter extends PagerAdapter {
        String[] mTitles;

        public Adapter() {
            // Loaded once in the constructor, so its order must match the order of the views list:
            // nearby, introduction, facilities, policy.
            mTitles = getResources().getStringArray(R.array.hotelDetailTitles);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Pages are the views themselves, so the identity check is enough to match a view to
            // its page object.
            return view == object;
        }

        /**
         * Adds the stored view for this position to the pager and returns that same view as the
         * page key, which isViewFromObject then matches.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        /**
         * Only detaches the view from the pager; the view stays in views, so a later
         * instantiateItem can add the same instance back.
         */
        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            View view = views.get(position);
            container.removeView(view);
        }

        /**
         * Supplies the tab labels that setupWithViewPager puts on each tab.
         */
        @Override
        public CharSequence getPageTitle(final int position) {
            return mTitles[position];
        }
    }
}
