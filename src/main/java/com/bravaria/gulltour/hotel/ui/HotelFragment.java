/*
 * Drives the hotel search entry screen. It reads a destination from its arguments, loads the
 * destination image and asks the presenter for hotel parameters keyed by the destination id.
 * Results and user picks arrive through event-bus callbacks, which fill hotelParam, the area id
 * and name, and the date and guest views. Clicks open the city search screen, the date picker or
 * the guest popup, or add the result list fragment. setArguments must run before the view is
 * created, since setUp reads destinationEntity.
 */
package com.bravaria.gulltour.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.entity.CheckDate;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.hotel.mvp.model.CitySearch;
import com.bravaria.gulltour.hotel.mvp.model.HotelActionParam;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.mvp.presenter.HotelPresenter;
import com.bravaria.gulltour.hotel.widget.HotelCheckinFloat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelFragment extends BaseFragment implements TourToolBar.OnToolBarLinstener {
    @BindView(R.id.hotelImg)
    ImageView mHotelImg;
    @BindView(R.id.toolBar)
    TourToolBar toolBar;
    @BindView(R.id.destination_hotel_content)
    TextView destinationHotelContent;
    @BindView(R.id.checkIn_Day)
    TextView checkInDay;
    @BindView(R.id.checkIn_Week)
    TextView checkInWeek;
    @BindView(R.id.checkIn_Month)
    TextView checkInMonth;
    @BindView(R.id.checkOut_Day)
    TextView checkOutDay;
    @BindView(R.id.checkOut_Week)
    TextView checkOutWeek;
    @BindView(R.id.checkOut_Month)
    TextView checkOutMonth;
    @BindView(R.id.hotelPeople)
    TextView hotelPeople;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    /**
     * Guest-count popup, built only when the loadHotelParam event arrives, so guest clicks before
     * then do nothing.
     */
    private HotelCheckinFloat checkinFloat;
    private HotelParam hotelParam;
    /**
     * Area id and name sent on to the search; null until picked on the search screen or defaulted
     * from the first hot city in updataView.
     */
    private String area;
    private String areaName;
    private boolean advertise;
    DestinationEntity destinationEntity;
    /**
     * onEvent accepts loadHotelParam events only when their className is this class's name, the
     * same class given to the presenter here.
     */
    final HotelPresenter presenter = new HotelPresenter(HotelFragment.class);
    Unbinder unbinder;
    /**
     * Tag of the latest date picker request; date results whose args differ from it are ignored.
     */
    String tag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        TourEvent.getInstance().regist(this);
        View rootView = inflater.inflate(R.layout.hotel_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        setUp();
        return rootView;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must not be null and must hold a DestinationEntity under "data", because setUp
        // reads its url and id without a check.
        destinationEntity = args.getParcelable("data");
    }

    private void setUp() {
        ImageUtils.getInstance().intoImageWithCache(getContext(), mHotelImg, destinationEntity.url);
        toolBar.setToolBarLinstener(this);
        // onEvent's loadHotelParam branch is where the hotel parameters for this destination id
        // are received.
        presenter.actionParam(String.valueOf(destinationEntity.id));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        // Unsubscribing comes before unbinding, so no event callback touches the cleared view
        // fields.
        unbinder.unbind();
    }

    @Override
    public void onBack() {
        super.onBack();
    }

    /**
     * Dispatches on tourEvent.tag; it runs on the main thread because every branch writes to
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity tourEvent) {
        if (tourEvent.tag.equals("loadHotelParam")) {
            if (tourEvent.className.equals(HotelFragment.class.getName())) {
                hotelParam = (HotelParam) tourEvent.data;
                if (hotelParam != null) {
                    updataView(hotelParam);
                }
                // The popup is built even when hotelParam is null; its confirm callback replaces
                // hotelParam and the guest text.
                checkinFloat = new HotelCheckinFloat(getActivity(), hotelParam, false);
                checkinFloat.setOnSequenceListenner(new HotelCheckinFloat.OnSequenceListenner() {
                    @Override
                    public void onConfirm(HotelParam hotelParam) {
                        // The format string takes adults first and kids second.
                        hotelPeople.setText(String.format(getString(R.string.checkInPeopleNumber), hotelParam.adults, hotelParam.kids));
                        HotelFragment.this.hotelParam = hotelParam;
                    }
                });
            }
        } else if (tourEvent.tag.equals("titletype")) {
            // Both city branches set area and areaName the same way and differ only in the type of
            // the event data.
            if (tourEvent.className.equals(HotelSearchActivity.class.getName())) {
                CitySearch data = (CitySearch) tourEvent.data;
                area = data.getId();
                areaName = data.getName();
                destinationHotelContent.setText(areaName);
            }

        } else if (tourEvent.tag.equals("titletypehot")) {
            if (tourEvent.className.equals(HotelSearchActivity.class.getName())) {
                HotelActionParam data = (HotelActionParam) tourEvent.data;
                area = data.getId();
                areaName = data.getName();
                destinationHotelContent.setText(areaName);
            }

        } else if (tourEvent.tag.equals("selectCheckResult")) {
            // Only the result of the most recent date request is applied; tag is set when
            // checkLayout is clicked.
            if (tourEvent.args.equals(tag)) {
                CheckDate checkDate = (CheckDate) tourEvent.data;
                hotelParam.setCheckIn(Utils.formatDate(checkDate.checkIn.getTime()));
                hotelParam.setCheckOut(Utils.formatDate(checkDate.checkOut.getTime()));
                updataView(hotelParam);
            }
        } else if (tourEvent.tag.equals("checkboxupdata")) {
            // There is no className or args check, so any checkboxupdata event replaces hotelParam
            // and the guest text.
            HotelParam data = (HotelParam) tourEvent.data;
            hotelPeople.setText(String.format(getString(R.string.checkInPeopleNumber), data.adults, data.kids));
            this.hotelParam = data;
        }
    }

    private void updataView(HotelParam hotelParam) {
        // Index 1 feeds the month views and index 2 the day views, so each split date must yield
        // at least three parts.
        String[] checkIns = Utils.splitString(hotelParam.getCheckIn());
        String[] checkOuts = Utils.splitString(hotelParam.getCheckOut());
        // The first hot city is the destination until one is picked from the search screen.
        if (area == null) {
            // The hot city list must be non-empty here, or get(0) throws.
            area = hotelParam.getHot_city().get(0).getId();
            areaName = hotelParam.getHot_city().get(0).getName();
            destinationHotelContent.setText(hotelParam.getHot_city().get(0).getName());
        }
        checkInWeek.setText(Utils.dateToWeek(hotelParam.getCheckIn()));
        checkOutWeek.setText(Utils.dateToWeek(hotelParam.getCheckOut()));
        checkInDay.setText(checkIns[2]);
        checkInMonth.setText(checkIns[1]);
        checkOutDay.setText(checkOuts[2]);
        checkOutMonth.setText(checkOuts[1]);
    }


    @OnClick({R.id.hotelPeople, R.id.btnSearch, R.id.destination_hotel_content, R.id.checkLayout})
    public void onViewClicked(View view) {
        // Delay read from resources, used below to hold back showing the guest popup.
        final long mSetElevationAnimDuration = getResources().getInteger(com.just.library.R.integer.app_bar_elevation_anim_duration);
        switch (view.getId()) {
            case R.id.destination_hotel_content:
                Intent intent = new Intent(getActivity(), HotelSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", hotelParam);
                bundle.putString("nation_id", String.valueOf(destinationEntity.id));
                bundle.putString("type", "1");
                bundle.putInt("titleId", 0);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.checkLayout:
                // The date picker opens only once parameters are loaded and the host is a
                // BaseActivity.
                if (hotelParam != null) {
                    // unique tag so the returned date selection can be matched to this request
                    tag = System.currentTimeMillis() + "";
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).showSelectDate(tag, hotelParam);
                    }
                }
                break;
            case R.id.hotelPeople:
                if (checkinFloat != null) {
                    // The popup is reset first, then shown after the elevation animation duration
                    // has passed.
                    checkinFloat.init();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkinFloat.showPopupWindow();
                        }
                    }, mSetElevationAnimDuration);
                }
                break;
            case R.id.btnSearch:
                gotoHotels(hotelParam);
                break;
        }
    }

    /**
     * Adds the list fragment over R.id.container instead of replacing this one, and puts it on the
     * back stack so Back returns here. It passes the current parameters, area id and name,
     * destination id and the typed keyword. commitAllowingStateLoss still commits after state has
     * been saved, at the cost of that transaction being lost on restore.
     */
    private void gotoHotels(HotelParam hotelParam) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fr = fm.beginTransaction();
        HotelSearchListFragment hotelSearchListFragment = new HotelSearchListFragment();
        Bundle b = new Bundle();
        b.putParcelable("data", hotelParam);
        b.putString("area", area);
        b.putString("areaname", areaName);
        b.putString("nation_id", String.valueOf(destinationEntity.id));
        b.putString("area", area);
        b.putString("keyword", etSearch.getText().toString());
        hotelSearchListFragment.setArguments(b);
        Utils.animTransaction(fr);
        fr.add(R.id.container, hotelSearchListFragment);
        fr.addToBackStack(null);
        fr.commitAllowingStateLoss();
    }
}
