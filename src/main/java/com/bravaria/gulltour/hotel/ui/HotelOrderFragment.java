/*
 * Shows a hotel booking form for one room offer and turns it into an order request. setArguments
 * must run before onCreateView, because setUp reads hotelOrder and hotelParam to fill in the room
 * title, image, stay dates and nightly prices. The room-count picker calls back into option, which
 * rebuilds the guest rows and rescales the payment price. Event-bus messages either fill the
 * contact fields from a chosen passenger or store a free-text request. onPay checks the contact
 * name, mobile and email, then each room's guest rows, and hands the presenter a flat map of
 * bracketed form keys.
 */
package com.bravaria.gulltour.hotel.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.hotel.mvp.model.HotelOrder;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.mvp.presenter.HotelPresenter;
import com.bravaria.gulltour.hotel.widget.PaymentView;
import com.bravaria.gulltour.hotel.widget.RoomDetailFloat;
import com.bravaria.gulltour.order.widget.NativeInputView;
import com.bravaria.gulltour.order.widget.NativeMobileView;
import com.bravaria.gulltour.order.widget.NativeNameOrderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own picker option source and payment listener, so a picker selection lands in
 * option and the pay action lands in onPay.
 */
public class HotelOrderFragment extends BaseFragment implements PickerTool.OptionCallback<List<String>>, PaymentView.OnPaymentListener {


    @BindView(R.id.toolbar)
    TourToolBar mToolbar;
    @BindView(R.id.roomTitle)
    TextView mRoomTitle;
    @BindView(R.id.roomImage)
    ImageView mRoomImage;
    @BindView(R.id.roomType)
    TextView mRoomType;
    @BindView(R.id.roomName)
    TextView mRoomName;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.checkIn)
    TextView mCheckIn;
    @BindView(R.id.checkOut)
    TextView mCheckOut;
    @BindView(R.id.roomPrice)
    TextView mRoomPrice;
    @BindView(R.id.roomOtherPrice)
    TextView mRoomOtherPrice;
    @BindView(R.id.roomTotalPrice)
    TextView mRoomTotalPrice;
    @BindView(R.id.roomNumSelect)
    TextView mRoomNumSelect;
    @BindView(R.id.roomLayout)
    LinearLayout mRoomLayout;
    @BindView(R.id.contactLayout)
    LinearLayout mContactLayout;
    @BindView(R.id.contactName)
    NativeNameOrderView mContactName;
    @BindView(R.id.contactMobile)
    NativeMobileView mContactMobile;
    @BindView(R.id.contactEmail)
    NativeInputView mContactEmail;
    @BindView(R.id.payment)
    PaymentView mPayment;
    @BindView(R.id.roomDetail)
    TextView roomDetail;

    /**
     * Returned by ButterKnife.bind. Its unbind in onDestroyView nulls every bound view field, so
     * no view may be touched after that point.
     */
    Unbinder unbinder;
    @BindView(R.id.roomPriceLable)
    TextView roomPriceLable;
    @BindView(R.id.roomOtherPriceLable)
    TextView roomOtherPriceLable;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.roomTotalPriceLable)
    TextView roomTotalPriceLable;
    @BindView(R.id.contactLike)
    TextView contactLike;
    /**
     * Rooms being ordered, from 1 to 10 as offered by getOption1. It sets both the number of guest
     * blocks and the multiplier for the payment price.
     */
    int roomNum = 1;
    RoomDetailFloat roomDetailFloat;
    /**
     * Both models are unpacked in setArguments and then dereferenced without null checks.
     */
    HotelOrder hotelOrder;
    HotelParam hotelParam;
    HotelPresenter presenter = new HotelPresenter(HotelOrderFragment.class);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_hotel_order, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregist in onDestroyView, so events reach the fragment only while its view
        // exists.
        TourEvent.getInstance().regist(this);
        // A clickable root consumes touches, so taps on empty areas do not reach views lying
        // underneath the fragment.
        view.setClickable(true);
        setUp();
        return view;
    }

    private void setUp() {
        mToolbar.setToolBarLinstener(this);
        mPayment.setOnPaymentListener(this);
        roomDetailFloat = new RoomDetailFloat(getActivity());
        roomDetailFloat.setData(hotelOrder);
        roomDetailFloat.init();
        mRoomTitle.setText(Utils.generalPriceReverse(hotelOrder.hotel.getTitle_en(), hotelOrder.hotel.getTitle() + "/"));
        ImageUtils.getInstance().intoImageWithCache(getContext(), mRoomImage, hotelOrder.room.getThumb());
        mRoomType.setText(hotelOrder.room.getTitle());
        mRoomName.setText(hotelOrder.room.getTitle() + "(" + hotelOrder.room.getTitle_en() + ")");


        String checkIn = String.format(getString(R.string.checkInString), hotelParam.getCheckIn());
        mCheckIn.setText(Utils.generalColorText(checkIn, hotelParam.getCheckIn(), Color.BLACK));

        String checkOut = String.format(getString(R.string.checkOutString), hotelParam.getCheckOut());
        mCheckOut.setText(Utils.generalColorText(checkOut, hotelParam.getCheckOut(), Color.BLACK));
        // Each price is truncated to int. For example, an include price of 120.7 and an exclude
        // price of 100.2 display as 100, 20 (the difference 20.5 truncated) and 120.
        mRoomPrice.setText(Utils.generalPrice(Utils.getCurrency() + "  ", String.valueOf((int) hotelOrder.room.bed.getAverage_price().getPriceExclude())));
        mRoomOtherPrice.setText(Utils.generalPrice(Utils.getCurrency() + "  ", String.valueOf((int) (hotelOrder.room.bed.getAverage_price().getPriceInclude() - hotelOrder.room.bed.getAverage_price().getPriceExclude()))));
        mRoomTotalPrice.setText(Utils.generalPrice(Utils.getCurrency() + "  ",  String.valueOf((int) hotelOrder.room.bed.getAverage_price().getPriceInclude())));
        // The payment amount uses hotelOrder.price times roomNum, not the per-bed average shown in
        // the lines above.
        mPayment.setPrice(hotelOrder.price.getPriceInclude() * roomNum);
        mRoomNumSelect.setText(String.format(getString(R.string.roomNumUnit), roomNum));
        mContactMobile.setNativeHint(getString(R.string.mobileCodeHint));
        mContactMobile.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mContactMobile.setSpinner(getString(R.string.mobileCode));
        mContactMobile.setNativeInputLable(getString(R.string.mobilecode));
        mContactEmail.setNativeHint(getString(R.string.emailEnHint));
        mContactEmail.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mContactEmail.setNativeInputLable(getString(R.string.email));
        // update is called after the hint, colour, spinner and label are set, so the views apply
        // all of them at once.
        mContactMobile.update();
        mContactEmail.update();
        initPassengerLayout(roomNum);
        initContactLayout();
    }


    /**
     * onPay finds these rows by the tag "room"+j+"passenger"+i, with j below roomNum and i below
     * standard_occupancy.
     */
    private void initPassengerLayout(int roomNum) {
        UITool.generalRoomLayout(mRoomLayout, roomNum, hotelOrder.standard_occupancy);
    }

    private void initContactLayout() {
        UITool.generalPassgenerLayout(mContactLayout);

    }
    /**
     * Free-text guest request from a "passengerLike" event. It is sent only when it is non-empty.
     */
    String passengerLike;

    /**
     * Runs on the main thread because it writes into views. Only two tags are handled and all
     * other tags are ignored. For "selectPassenger" the data is cast to Passenger, and nation_flag
     * gets a "+" prefix before it goes into the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("selectPassenger")) {
            Passenger passenger = (Passenger) eventEntity.data;
            mContactName.setFirstName(passenger.first_name);
            mContactName.setLastName(passenger.last_name);
            mContactMobile.setSpinner("+" + passenger.nation_flag);
            mContactMobile.setText(passenger.mobile);
            mContactEmail.setText(passenger.email);
        } else if (eventEntity.tag.equals("passengerLike")) {
           passengerLike = (String) eventEntity.data;
        }
    }

    /**
     * Unpacks the parcelables as soon as arguments are set. args must be non-null and carry "data"
     * and "param", which setUp relies on.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        hotelOrder = args.getParcelable("data");
        hotelParam = args.getParcelable("param");
    }

    /**
     * Unregisters from the bus before unbinding, so no event handler can reach views that unbind
     * has already nulled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    /**
     * Shared handler for two views, told apart by id. contactLike posts "showPassengerLike" and
     * tags it with the hosting activity's class name.
     */
    @OnClick({R.id.roomDetail, R.id.contactLike})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.roomDetail:
                roomDetailFloat.showPopupWindow();
                break;
            case R.id.contactLike:
                TourEventEntity eventEntity = new TourEventEntity("showPassengerLike", null, getActivity().getClass().getName());
                TourEvent.getInstance().post(eventEntity);
                break;

        }
    }

    @OnClick(R.id.roomNumSelect)
    public void onViewClicked() {
        Utils.actionShowPicker(this);
    }


    /**
     * Ten labels, where index k reads as k+1 rooms. option undoes this by adding one to position1.
     */
    @Override
    public List<String> getOption1() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(String.format(getString(R.string.roomNumUnit), i+1));
        }

        return data;
    }

    /**
     * Returning null for the second and third columns leaves a single-column picker.
     */
    @Override
    public List<String> getOption2() {
        return null;
    }

    @Override
    public List<String> getOption3() {
        return null;
    }

    /**
     * For example, position1 = 2 gives roomNum 3. That redraws three room blocks and sets the
     * payment to priceInclude × 3.
     */
    @Override
    public void option(int position1, int position2, int position3) {
        roomNum = position1 + 1;
        mRoomNumSelect.setText(String.format(getString(R.string.roomNumUnit), roomNum));
        initPassengerLayout(roomNum);
        mRoomTotalPrice.setText(Utils.generalPrice(Utils.getCurrency() + "  ", String.valueOf(hotelOrder.price.getPriceInclude() * roomNum)));
        mPayment.setPrice(hotelOrder.price.getPriceInclude() * roomNum);
    }

    /**
     * The price argument is not read. The total sent comes from mPayment.getPrice(). Checks run in
     * order (name, mobile, email, then guests), and the first failure shows its message and stops.
     */
    @Override
    public void onPay(double price) {
        String valid = mContactName.validate();
        if (valid != null) {
            Utils.actionShowMessage(valid);
        } else {
            valid = mContactMobile.validate();
            if (valid != null) {
                Utils.actionShowMessage(valid);
            } else {
                mContactEmail.setTag("email");
                valid = mContactEmail.validate();

                if (valid == null) {

                    Map<String, String> param = new ArrayMap<>();

                    // Guest rows per room. It sets both the inner loop bound and the stride of the
                    // flat guest index.
                    int sta = hotelOrder.standard_occupancy;
                    // A room passes if at least one of its rows validates. Only valid rows are
                    // added to the map, and one room with no valid row aborts the whole order.
                    for (int j = 0; j < roomNum; j++) {
                        // each room needs at least one valid guest name
                        boolean passgenerValid = false;
                        String passengerValidString = null;
                        for (int i = 0; i < sta; i++) {
                            // Rows that are absent or are not name views are skipped, so they
                            // neither pass nor fail the room.
                            View view = mRoomLayout.findViewWithTag("room" + j + "passenger" + i);
                            if (view != null && view instanceof NativeNameOrderView) {
                                valid = ((NativeNameOrderView)view).validate();
                                if (valid == null) {
                                    passgenerValid = true;

                                    // The flat index is j*sta+i. With sta = 2, the first guest of
                                    // the second room (j=1, i=0) becomes guestParams[2]. First and
                                    // last names go under sub-indices 1 and 0, matching the
                                    // contact keys.
                                    param.put("guestParams["+ (j*sta+i) +"][name_en][1][first_name]", ((NativeNameOrderView)view).getTopValue());
                                    param.put("guestParams["+ (j*sta+i) +"][name_en][0][last_name]", ((NativeNameOrderView)view).getBottomValue());

                                } else {
                                    // Only the first failing row's message is kept, and it is
                                    // shown if the room has no valid row.
                                    if (passengerValidString == null) {
                                        passengerValidString = valid;
                                    }
                                }
                            }
                        }
                        if (!passgenerValid) {
                            Utils.actionShowMessage(passengerValidString);
                            return;
                        }
                    }
                    param.put("hotelId", String.valueOf(hotelOrder.hotel.getId()));
                    param.put("roomId", String.valueOf(hotelOrder.room.getId()));
                    param.put("ratePlan", hotelOrder.room.bed.getSupplier_bed_id());
                    // Equals priceInclude × roomNum as last set by setUp or option.
                    param.put("total", String.valueOf(mPayment.getPrice()));
                    param.put("supplierId", String.valueOf(hotelOrder.room.bed.getSupplier_id()));
                    param.put("checkInDate", hotelParam.getCheckIn());
                    param.put("checkOutDate", hotelParam.getCheckOut());
                    // Adult count and kid-ages string are joined with no separator.
                    param.put("persons", hotelParam.adults + "" +hotelParam.getKidYearsString());
                    param.put("device", Utils.getDevice());
                    param.put("roomNum", String.valueOf(roomNum));
                    if (!TextUtils.isEmpty(passengerLike)) {
                        param.put("guestParams[customer_request]", passengerLike);
                    }
                    param.put("contactParams[name_en][1][first_name]", mContactName.getTopValue());
                    param.put("contactParams[name_en][0][last_name]", mContactName.getBottomValue());
                    param.put("contactParams[email]", mContactEmail.getInputValue());
                    param.put("contactParams[nation_mobile][0][nation_flag]", mContactMobile.getFlag());
                    param.put("contactParams[nation_mobile][1][mobile]", mContactMobile.getValue());
                    // The presenter carries out the order request with the completed map.
                    presenter.actionOrderHotel(param);




                } else {
                    Utils.actionShowMessage(valid);
                }
            }
        }

    }
}
