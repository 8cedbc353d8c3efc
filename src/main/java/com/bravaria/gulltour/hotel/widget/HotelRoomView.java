/*
 * Shows a hotel's rooms with filter toggles for breakfast, free cancellation and bed type, and
 * expands a room row into a nested list of bookable beds. setData installs a RoomAdapter, and
 * tapping a row's expand arrow either draws beds already held in mBeds or, when none are loaded,
 * asks the Callback to fetch them. A fetch is expected to run startBed, then setBed one or more
 * times, then endBed, which draws into the row remembered in mPos and bedRecycler. Each filter
 * change and reload collapses the rows through RoomAdapter.close, so the next expansion runs
 * filterData again. Tapping a bed either opens its URL in a web view or hands it to the Callback
 * for pricing.
 */
package com.bravaria.gulltour.hotel.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.image.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.base.BaseView;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.hotel.mvp.model.Bed;
import com.bravaria.gulltour.hotel.mvp.model.HotelBedType;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.mvp.model.Room;
import com.bravaria.gulltour.hotel.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotelRoomView extends BaseView implements PickerTool.OptionCallback<List<HotelBedType>> {

    /**
     * Nested bed list of the row last expanded or whose picture was tapped. initBed only ever
     * draws into this list, so it must be set before endBed, changeBed or merge can show anything.
     */
    RecyclerView bedRecycler;
    @BindView(R.id.bedDataView)
    RecyclerView mDataView;
    @BindView(R.id.breakfast)
    CheckedTextView mBreakfast;
    @BindView(R.id.freeCancel)
    CheckedTextView mFreeCancel;
    @BindView(R.id.checkInTime)
    TextView mCheckInTime;
    @BindView(R.id.bedType)
    TextView mBedType;
    @BindView(R.id.checkInPerson)
    TextView mCheckInPerson;
    RoomAdapter roomAdapter;
    private Callback callback;
    /**
     * Bed type chosen in the picker, or null for no bed-type filter; option stores null when the
     * picked entry's id is "0".
     */
    HotelBedType hotelBedType;
    HotelParam hotelParam;
    /**
     * Set by reload and cleared by endBed, changeBed and merge. While isLoad is false, expanding a
     * row calls Callback.getData only if this is true.
     */
    private boolean isLoadOver;
    /**
     * Adapter position of the remembered row, -1 until a row is tapped. With -1, filterData skips
     * the room match and keeps beds of every room.
     */
    int mPos = -1;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public HotelRoomView(@NonNull Context context) {
        super(context);
    }

    public HotelRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelRoomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_hotel_room_view, this);
        ButterKnife.bind(view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataView.setLayoutManager(manager);
    }

    @OnClick({R.id.breakfast, R.id.changedate, R.id.changepassenger, R.id.freeCancel, R.id.bedType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.breakfast:
                mBreakfast.toggle();
                if (roomAdapter != null) roomAdapter.close();
                break;
            case R.id.changedate:
                Bundle calendarBundle = new Bundle();
                // The timestamp is taken twice.
                tag = System.currentTimeMillis() + "";
                calendarBundle.putSerializable("start", Utils.string2Calendar(hotelParam.getCheckIn()));
                calendarBundle.putSerializable("end", Utils.string2Calendar(hotelParam.getCheckOut()));
                calendarBundle.putString("flag", tag);
                // This second stamp is the one passed to showSelectDate and later returned by
                // getCheckTag.
                tag = System.currentTimeMillis() + "";
                if (getContext() instanceof BaseActivity)
                    ((BaseActivity) getContext()).showSelectDate(tag, hotelParam);
                break;
            case R.id.changepassenger:
                Bundle bundle = new Bundle();
                // Guests are sent as one string, the adult count followed directly by
                // getKidYearsString; Callback.getData receives the same format.
                bundle.putString("data", hotelParam.adults + hotelParam.getKidYearsString());
                if (getContext() instanceof BaseActivity)
                    ((BaseActivity) getContext()).showPassengerAmount(bundle);
                break;
            case R.id.freeCancel:
                mFreeCancel.toggle();
                if (roomAdapter != null) roomAdapter.close();
                break;
            case R.id.bedType:
                // Opens a picker with this view as its OptionCallback: getOption1 supplies the bed
                // types, and option receives the choice.
                Utils.actionShowPicker(this);
                break;
        }
    }

    /**
     * Begins a bed load by emptying mBeds and clearing isLoad, so row expansions take the fetch
     * branch instead of drawing.
     */
    public void startBed() {
        mBeds.clear();
        isLoad = false;
    }

    /**
     * Ends a load begun by startBed and draws the filtered beds into the row held in bedRecycler
     * and mPos.
     */
    public void endBed() {
        isLoad = true;
        isLoadOver = false;
        initBed(mPos, false);
    }

    /**
     * The next expansion fetches through Callback.getData, and every row is collapsed. mBeds keeps
     * its old beds until startBed clears them.
     */
    public void reload() {
        isLoad = false;
        isLoadOver = true;
        if (roomAdapter != null) roomAdapter.close();
    }

    /**
     * Redraws the remembered bedRecycler with beds filtered for position, which need not equal
     * mPos.
     */
    public void changeBed(int position) {
        isLoad = true;
        isLoadOver = false;
        initBed(position, false);
    }

    /**
     * Marks the arrow at position as open, then redraws the remembered bedRecycler for mPos.
     * roomAdapter must already exist, or this throws.
     */
    public void merge(int position) {
        isLoad = true;
        isLoadOver = false;
        roomAdapter.open(position);
        initBed(mPos, false);
    }

    /**
     * Appends without clearing; only startBed empties mBeds, so several lists can be added between
     * startBed and endBed.
     */
    public void setBed(List<Bed> data) {
        mBeds.addAll(data);
    }

    /**
     * Reuses the existing RoomAdapter when there is one, replacing its rows. Each call installs a
     * fresh row click listener.
     */
    public void setData(List<Room> rooms, String skipType) {
        this.skipType = skipType;
        if (roomAdapter == null) {
            roomAdapter = new RoomAdapter(rooms);
        } else
            roomAdapter.setNewData(rooms);
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The views are found by the tags that RoomAdapter.convert gives them, "bed" and
                // "expand" plus the position, so the tags must follow the row positions.
                bedRecycler = (RecyclerView) view.findViewWithTag("bed" + position);
                mPos = position;
                ImageView expand = (ImageView) view.findViewWithTag("expand" + position);
                if (expand != null) {
                    // The arrow's activated state is the row's open or closed flag.
                    expand.setActivated(!expand.isActivated());
                    if (expand.isActivated()) {
                        // If beds are loaded, they are drawn from mBeds at once. Otherwise the
                        // Callback is asked to fetch them, and endBed draws them later.
                        if (isLoad) {
                            initBed(position, false);
                        } else {
                            if (callback != null && isLoadOver) {
                                callback.getData(hotelParam.getCheckIn(), hotelParam.getCheckOut(), hotelParam.adults + hotelParam.getKidYearsString());
                            }
                        }
                    } else {
                        // Collapsing only hides the nested list. Its adapter stays until the next
                        // initBed replaces it.
                        bedRecycler.setVisibility(View.GONE);
                    }
                }
            }
        });
        if (mDataView.getAdapter() != roomAdapter) {
            mDataView.setAdapter(roomAdapter);
            roomAdapter.bindToRecyclerView(mDataView);
        }
    }


    /**
     * Page size. The first page shows at most this many beds, and a load-more footer appears only
     * when exactly this many pass the filter.
     */
    final int BED_SIZE = 10;
    private boolean isLoad = true;
    private String tag;
    private String skipType = "1";

    /**
     * Builds a new BedAdapter on every call, which discards earlier load-more results. Nothing
     * happens while no row has been tapped.
     */
    private void initBed(int pos, boolean isMore) {
        if (bedRecycler != null) {
            bedRecycler.setVisibility(View.VISIBLE);
            List<Bed> beds = filterData(pos, isMore);
            BedAdapter bedAdapter = new BedAdapter(beds);
            // For example, 14 matching beds give a first page of 10 here, and the footer adds the
            // remaining 4 in one step, then hides itself. With exactly 10 matches the footer still
            // shows, and tapping it adds nothing.
            if (beds.size() == BED_SIZE) {
                View footer = View.inflate(getContext(), R.layout.footer_hotel_bed, null);
                bedAdapter.setFooterView(footer);
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With isMore, filterData returns every bed after the first BED_SIZE, not
                        // just the next ten.
                        List<Bed> beds = filterData(pos, true);
                        bedAdapter.addData(beds);
                        bedAdapter.notifyDataSetChanged();
                        footer.setVisibility(View.GONE);
                    }
                });
            }
            bedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bed bed = (Bed) adapter.getItem(position);
                    // Beds flagged for redirect open their URL in WebViewActivity under the "data"
                    // extra. All other beds go to Callback.checkPrice together with the room of
                    // row pos.
                    if (bed.getRedirect()) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("data", bed.getUrl());
                        getContext().startActivity(intent);
                    } else {
                        if (callback != null) {
                            callback.checkPrice(bed, roomAdapter.getItem(pos));
                        }
                    }
                }
            });
            bedRecycler.setAdapter(bedAdapter);
        }
    }

    /**
     * Tag stamped by the last date change, or null if no date change has happened.
     */
    public String getCheckTag() {
        return tag;
    }

    // Filters beds by the selected options and returns the first BED_SIZE of them, or the rest when isMore
    private List<Bed> filterData(int pos, boolean isMore) {
        boolean breakfast = mBreakfast.isChecked();
        boolean cancelable = mFreeCancel.isChecked();
        List<Bed> beds = new ArrayList<>();
        Room room = null;
        if (pos >= 0)
            room = roomAdapter.getItem(pos);
        for (Bed bed : mBeds) {
            boolean checkBreakFast;
            // With the breakfast toggle on, only beds whose getBreakfast is 2 pass; with it off,
            // every bed passes this check.
            if (breakfast) {
                if (bed.getBreakfast() == 2) {
                    checkBreakFast = true;
                } else {
                    checkBreakFast = false;
                }
            } else {
                checkBreakFast = true;
            }
            if (checkBreakFast) {
                boolean checkCancelAble;
                // With the free-cancel toggle on, only beds with a non-zero getCancel_able pass.
                if (cancelable) {
                    if (bed.getCancel_able() != 0) {
                        checkCancelAble = true;
                    } else {
                        checkCancelAble = false;
                    }
                } else {
                    checkCancelAble = true;
                }
                if (checkCancelAble) {

                    boolean checkRoom;
                    // When a row is given, only beds whose getRoom_id equals that room's id pass;
                    // with pos -1, beds of all rooms pass.
                    if (room == null) {
                        checkRoom = true;
                    } else {
                        if (bed.getRoom_id() == room.getId())
                            checkRoom = true;
                        else
                            checkRoom = false;
                    }
                    if (checkRoom) {
                        boolean checkBedType;
                        if (hotelBedType == null) {
                            checkBedType = true;
                        } else {
                            // The picker id is a string that is parsed for each bed. A non-numeric
                            // id throws NumberFormatException here.
                            if (bed.getBed_type() == Integer.parseInt(hotelBedType.getId())) {
                                checkBedType = true;
                            } else {
                                checkBedType = false;
                            }
                        }
                        if (checkBedType && checkBreakFast && checkCancelAble) {
                            beds.add(bed);
                        }
                    }
                }
            }
        }

        Collections.sort(beds, new Comparator<Bed>() {
            @Override
            public int compare(Bed bed, Bed t1) {
                // Ascending by price without tax. The stable sort keeps beds with equal prices in
                // their mBeds order.
                return Double.compare(bed.getAverage_price().getPriceExclude(), t1.getAverage_price().getPriceExclude());
            }
        });
        // The list is split at BED_SIZE, clamped to its size. With 14 beds the first page is 0 to
        // 10 and isMore gives 10 to 14. With 6 beds the first page is all 6 and isMore gives an
        // empty list.
        int len = beds.size();
        if (isMore) {
            int n = BED_SIZE > len ? len : BED_SIZE;
            beds = beds.subList(n, len);
        } else {
            int n = BED_SIZE > len ? len : BED_SIZE;
            beds = beds.subList(0, n);
        }
        return beds;
    }

    /**
     * Refreshes the date and guest labels. With isReLoad it also calls reload, so the next
     * expansion fetches beds for the new values. This must run before the date, guest or bed-type
     * controls are used, because they read hotelParam.
     */
    public void setHotelParam(HotelParam hotelParam, boolean isReLoad) {
        this.hotelParam = hotelParam;
        setCheckInTime(hotelParam.getCheckIn(), hotelParam.getCheckOut());
        setCheckInPerson(getDay(hotelParam), hotelParam.adults, hotelParam.kids);
        if (isReLoad) {
            reload();
        }
    }

    /**
     * Nights between the two dates, also across New Year.
     */
    private int getDay(HotelParam hotelParam) {
        // Rounding the millisecond difference to whole days keeps a one-hour daylight-saving shift
        // from losing a night. For example, 47 hours is 1.96 days, which rounds to 2.
        Calendar checkin = Utils.string2Calendar(hotelParam.getCheckIn());
        Calendar checkout = Utils.string2Calendar(hotelParam.getCheckOut());
        return (int) Math.round((checkout.getTimeInMillis() - checkin.getTimeInMillis()) / 86400000.0);
    }

    private void setCheckInTime(String in, String out) {
        // The checkInTime string takes check-in and then check-out as its two arguments.
        String checkIn = getContext().getString(R.string.checkInTime);
        mCheckInTime.setText(String.format(checkIn, in, out));
    }

    private void setCheckInPerson(int days, int adult, int kids) {
        String checkIn = getContext().getString(R.string.checkInPerson);
        mCheckInPerson.setText(String.format(checkIn, days, adult, kids));
    }


    /**
     * Only the first picker column is used; the second and third columns return null.
     */
    @Override
    public List<HotelBedType> getOption1() {
        return hotelParam.getBed_type();
    }

    @Override
    public List<HotelBedType> getOption2() {
        return null;
    }

    @Override
    public List<HotelBedType> getOption3() {
        return null;
    }

    /**
     * The chosen name is shown even for id "0", which then clears the filter. All rows collapse,
     * so reopening one filters again.
     */
    @Override
    public void option(int position1, int position2, int position3) {
        hotelBedType = hotelParam.getBed_type().get(position1);
        mBedType.setText(hotelBedType.getName());
        if (hotelBedType.getId().equals("0")) {
            hotelBedType = null;
        }
        if (roomAdapter != null) roomAdapter.close();
    }

    public interface Callback {
        void getData(String checkInDate, String checkOutDate, String guestsNum);

        void checkPrice(Bed bed, Room room);

        void checkPicture(Room room, int position);
    }

    /**
     * Binds rooms and records each row's bed list and expand arrow by position in recyclerViews
     * and imageViews, which open and the picture click read back.
     */
    class RoomAdapter extends BaseQuickAdapter<Room, BaseViewHolder> {

        public RoomAdapter(@Nullable List<Room> data) {
            super(data);
            mLayoutResId = R.layout.adapter_hotel_room_item;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Room item) {
            String areaText = TextUtils.isEmpty(item.getArea()) ? "" : item.getArea() + getContext().getString(R.string.roomUnit);
            helper.setText(R.id.roomLevel, item.getTitle())
                    .setText(R.id.roomSquare, areaText + "\n" + item.getAdd_bed_rule());
            ImageView roomImage = helper.getView(R.id.roomImage);
            RecyclerView bed = (RecyclerView) helper.getView(R.id.bedDataView);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            bed.setLayoutManager(manager);
            // putAt moves a recycled holder's view to its new position and nulls its old slot,
            // keeping these lists in step with the tags.
            bed.setTag("bed" + helper.getAdapterPosition());
            putAt(recyclerViews, helper.getAdapterPosition(), bed);
            ImageView expand = (ImageView) helper.getView(R.id.roomExpand);
            // A row that is bound again always starts collapsed.
            expand.setActivated(false);
            expand.setTag("expand" + helper.getAdapterPosition());
            putAt(imageViews, helper.getAdapterPosition(), expand);
            roomImage.setTag(io.rong.imkit.R.string.app_name, helper.getAdapterPosition());
            roomImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        // The loop finds the slot equal to the holder's current position. If the
                        // list is too short, bedRecycler and mPos keep their previous values.
                        for (int i = 0; i < recyclerViews.size(); i++) {
                            if (i == helper.getAdapterPosition()) {
                                bedRecycler = recyclerViews.get(i);
                                mPos = i;
                            }
                        }
                        callback.checkPicture(item, helper.getAdapterPosition());
                    }

                }
            });

            ImageUtils.getInstance().intoImageWithRoundCacheBitMap(getContext(), roomImage, item.getThumb(), com.qualevel.functional.tool.Utils.dip2px(mContext, 5));
        }

        /**
         * Sets only the arrow at pos. The bed list is shown separately by initBed.
         */
        public void open(int pos) {
            if (imageViews.size() > 0) {
                for (int i = 0; i < imageViews.size(); i++) {
                    if (i == pos && imageViews.get(i) != null)
                        imageViews.get(i).setActivated(true);
                }
            }
        }

        /**
         * Rows without a bound view come back null and are skipped.
         */
        public void close() {
            int size = getItemCount();
            for (int i = 0; i < size; i++) {
                ImageView expand = (ImageView) getViewByPosition(i, R.id.roomExpand);
                RecyclerView bed = (RecyclerView) getViewByPosition(i, R.id.bedDataView);
                if (expand != null) {
                    expand.setActivated(false);
                }
                if (bed != null) {
                    bed.setVisibility(GONE);
                }
            }
        }
    }


    class BedAdapter extends BaseQuickAdapter<Bed, BaseViewHolder> {
        public BedAdapter(@Nullable List<Bed> data) {
            super(data);
            mLayoutResId = R.layout.adapter_bed_item;
        }

        @Override
        protected void convert(BaseViewHolder helper, Bed item) {
            ImageView logo = helper.getView(R.id.logo);
            ImageUtils.getInstance().intoImageWithCache(getContext(), logo, item.getLogo());
            // The bed name and cancel policy pass through TextToLine with 25 and 22. The price is
            // cut to an int, and the tax is shown as include minus exclude: for example, 120.9 and
            // 100.5 show 100 and (int) 20.4 = 20.
            helper.setText(com.bravaria.share.R.id.title, Utils.TextToLine(item.getBed_name(), 25))
                    .setText(R.id.rule, String.format(getContext().getString(R.string.maxRoomIn), item.getMax_occupancy()))
                    .setText(R.id.breakfast, item.getBreakfast_name())
                    .setText(R.id.cancel, Utils.TextToLine(item.getCancel_policy(), 22))
                    .setText(R.id.price, Utils.generalPrice(Utils.getCurrency() + "\n", ((int) (item.getAverage_price().getPriceExclude()))+""))
                    .setText(R.id.tallage, Utils.generalPrice(getContext().getString(R.string.tallage), String.valueOf((int) (item.getAverage_price().getPriceInclude() - item.getAverage_price().getPriceExclude()))));

        }

    }

    /**
     * All beds added by setBed since the last startBed, for all rooms together; filterData picks
     * out each row's beds.
     */
    private List<Bed> mBeds = new ArrayList<>();
    /**
     * Indexed by adapter position, with null in slots whose view has moved.
     */
    List<ImageView> imageViews = new ArrayList<>();
    List<RecyclerView> recyclerViews = new ArrayList<>();

    /**
     * Keeps each view in at most one slot: it clears the old index, then pads with nulls up to
     * pos. For example, a view at index 1 of a two-item list, bound again at 4, gives [x, null,
     * null, null, view]. A negative pos such as RecyclerView.NO_POSITION only clears the old slot.
     */
    private <T> void putAt(List<T> list, int pos, T view) {
        int old = list.indexOf(view);
        if (old >= 0) list.set(old, null);
        if (pos < 0) return;
        while (list.size() <= pos) list.add(null);
        list.set(pos, view);
    }

}
