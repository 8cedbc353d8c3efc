/*
 * Lets the user build a list of ticket selections for one product series and hand the list back to
 * the previous screen. setArguments must run before the view is created, because setUp reads
 * mSeries for the start date, the calendar bounds and the sid it sends with the attribute and
 * price requests. Each response comes back as a bus event. onEvent stores the data and sets a
 * flag, and loadFinish builds the DynamicTicketView only when both flags are set. The user picks a
 * date, sets a count and adds TicketEntity rows. The toolbar text option or the next button then
 * posts the list as "returnTicketSelected" and goes back.
 */
package com.bravaria.gulltour.order.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.calendar.TourTitleFormater;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.order.TicketEntity;
import com.bravaria.gulltour.order.adapter.TicketAdapter;
import com.bravaria.gulltour.order.mvp.model.Attribute;
import com.bravaria.gulltour.order.mvp.model.Ticket;
import com.bravaria.gulltour.order.mvp.presenter.OrderPresenter;
import com.bravaria.gulltour.order.widget.DynamicTicketView;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Order4TicketFragment extends BaseFragment implements DynamicTicketView.IUpdate {
    /**
     * The presenter stamps this class name on its events, but onEvent below matches on the tag
     * alone.
     */
    OrderPresenter presenter = new OrderPresenter(Order4TicketFragment.class);
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.dateText)
    TextView mDateText;
    @BindView(R.id.groupLayout)
    LinearLayout mGroupLayout;
    @BindView(com.bravaria.share.R.id.add)
    TextView mAdd;
    @BindView(R.id.selectedTicket)
    RecyclerView mSelectedTicket;
    @BindView(R.id.calendarLayout)
    LinearLayout mCalendarLayout;
    @BindView(R.id.minus)
    TextView mMinus;
    @BindView(R.id.plus)
    TextView mPlus;
    @BindView(R.id.count)
    TextView mCountText;
    @BindView(R.id.calendarView)
    MaterialCalendarView mCalendarView;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_dateText)
    LinearLayout llDateText;

    ProductSeries mSeries;
    private TicketAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Each flag is set when its response arrives, and the flags are never reset, so a later event
     * with either tag rebuilds the form.
     */
    boolean attribute, price;
    /**
     * Keys are formatted date strings. A day whose value is JSON null cannot have tickets added,
     * and getJsonStatus reports that.
     */
    private JsonObject mPriceJson;
    private ArrayList<Attribute> mAttributes;
    /**
     * Holds the quantity shown in mCountText. It starts at 1, and onUpdate puts it back to 1;
     * adding a row leaves it as it is.
     */
    private int ticketCount = 1;
    /**
     * Stays null until both responses have arrived, and getTicket returns null until then, so add,
     * plus and minus do nothing before the form exists.
     */
    DynamicTicketView dynamicTicketView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fm_order_4_ticket, null);
        unbinder = ButterKnife.bind(this, view);
        // The fragment registers before setUp sends its requests, so no response can arrive before
        // it is listening.
        TourEvent.getInstance().regist(this);
        // A clickable root takes all touches, so taps do not fall through to views beneath this
        // fragment.
        view.setClickable(true);

        setUp();
        return view;
    }

    /**
     * Scans the entries for an exact key match. It returns null when prices have not loaded, when
     * the date is missing, or when that day's value is JSON null.
     */
    private JsonObject getJson(String date) {
        if (mPriceJson != null) {
            for (Map.Entry<String, JsonElement> entry : mPriceJson.entrySet()) {
                if (entry.getKey().equals(date)) {
                    if (!entry.getValue().isJsonNull()) {
                        return entry.getValue().getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true, and shows a toast, only when the date is present with a JSON null value. A
     * date that is missing returns false, so adding a ticket goes ahead.
     */
    private boolean getJsonStatus(String date) {
        if (mPriceJson != null) {
            for (Map.Entry<String, JsonElement> entry : mPriceJson.entrySet()) {
                if (entry.getKey().equals(date)) {
                    if (entry.getValue().isJsonNull()) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.MoreMaximum), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void setUp() {
        // The loading overlay stays up until loadFinish has seen both responses.
        Utils.actionShowLoading();

        mToolBar.setToolBarLinstener(this);

        mAdapter = new TicketAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSelectedTicket.setLayoutManager(layoutManager);
        mSelectedTicket.setAdapter(mAdapter);

        // The date text also serves as the key into mPriceJson, for getJsonStatus and for the
        // ticket's date. Its format must therefore match the keys in the price response.
        mDateText.setText(Utils.formatDate(mSeries.getOrderStartDate(), 0));

        setDateParam();

        presenter.actionAttribute("" + mSeries.getId());
        presenter.actionPrice(String.valueOf(mSeries.getId()));
    }

    private void setDateParam() {
        // The lower bound is offset from the start date by the series' minimum days, and the upper
        // bound by 60.
        mCalendarView.state().edit()
                .setMinimumDate(Utils.formatDate2Calendar(mSeries.getOrderStartDate(), mSeries.getMinimum_days()))
                .setMaximumDate(Utils.formatDate2Calendar(mSeries.getOrderStartDate(), 60))
                .commit();
        mCalendarView.setTileHeightDp(30);
        mCalendarView.setTitleFormatter(new TourTitleFormater());
        mCalendarView.setWeekDayTextAppearance(R.style.MaterialCalendarWeek);
        mCalendarView.setDateTextAppearance(R.style.MaterialCalendarDate);
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                mCalendarLayout.setVisibility(View.GONE);
                // Picking the date that is already shown only closes the calendar. A new date
                // reloads the form with that day's price object, or null if the day has none.
                if (!mDateText.getText().toString().equals(Utils.formatDate(date.getDate()))) {
                    mDateText.setText(Utils.formatDate(date.getDate()));
                    dynamicTicketView.setData(mAttributes, getJson(Utils.formatDate(date.getDate())));
                    mAdapter.addItem(null);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // mSeries must be set here before onCreateView runs, because setUp reads it straight away.
        mSeries = (ProductSeries) args.getSerializable("data");
    }

    /**
     * Events arrive on the main thread because loadFinish changes views. Tags other than the two
     * below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        String tag = eventEntity.tag;
        if (tag.equals("getAttribute")) {
            mAttributes = (ArrayList<Attribute>) eventEntity.data;
            attribute = true;
            loadFinish();
        } else if (tag.equals("getPrice")) {
            mPriceJson = (JsonObject) eventEntity.data;
            price = true;
            loadFinish();
        }
    }

    private void loadFinish() {
        if (price && attribute) {
            Utils.actionHideLoading();
            // The group is cleared before each build, so it never holds more than one form.
            mGroupLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dynamicTicketView = new DynamicTicketView(getContext(), this);
            // The initial price object uses the same formatted start date that was put into
            // mDateText.
            dynamicTicketView.setData(mAttributes, getJson(Utils.formatDate(mSeries.getOrderStartDate(), 0)));
            mGroupLayout.addView(dynamicTicketView, layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment leaves the bus before unbinding, so no event reaches views that are already
        // unbound.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @OnClick({com.bravaria.share.R.id.add, R.id.ll_all, R.id.ll_dateText, R.id.minus, R.id.plus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dateText:
                if (mCalendarLayout.getVisibility() == View.VISIBLE) {
                    mCalendarLayout.setVisibility(View.GONE);
                } else {
                    showCalendar();
                }
                break;
            case R.id.ll_all:
                if (mCalendarLayout.getVisibility() == View.VISIBLE) {
                    mCalendarLayout.setVisibility(View.GONE);
                }
                break;
            case com.bravaria.share.R.id.add:
                if (mCalendarLayout.getVisibility() == View.VISIBLE) {
                    mCalendarLayout.setVisibility(View.GONE);
                }
                Ticket ticketItem = getTicket();
                // getTicket has already run above, so a form error and the unavailable-date toast
                // can both appear. A row is added only when the form is valid and the shown date
                // is not marked null.
                if (!getJsonStatus(mDateText.getText().toString().trim()) && ticketItem != null) {
                    TicketEntity entity = new TicketEntity();
                    ticketItem.setDate(mDateText.getText().toString().trim());
                    entity.ticket = ticketItem;
                    entity.count = ticketCount;
                    entity.description = dynamicTicketView.getDescription();
                    mAdapter.addItem(entity);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.minus:
                Ticket minusItem = getTicket();
                if (minusItem != null) {
                    // The count cannot go below 1: a count of 3 becomes 2, and a count of 1 stays
                    // "1".
                    mCountText.setText(ticketCount > 1 ? "" + --ticketCount : "1");
                }
                break;
            case R.id.plus:
                Ticket plusItem = getTicket();
                if (plusItem != null) {
                    // The count is capped at stock, which must be an integer string for parseInt.
                    // With stock "5", a count of 4 becomes 5, and a count of 5 stays "5".
                    mCountText.setText(ticketCount >= Integer.parseInt(plusItem.getStock()) ? plusItem.getStock() : "" + ++ticketCount);
                }
                break;
        }
    }

    /**
     * Returns null before the form exists, or when validate gives a message, which is shown as a
     * long toast.
     */
    private Ticket getTicket() {
        if (dynamicTicketView != null) {
            String validate = dynamicTicketView.validate();
            if (validate != null) {
                Toast.makeText(getContext(), validate, Toast.LENGTH_LONG).show();
            } else {
                return dynamicTicketView.getTicket();
            }
        }
        return null;
    }

    @Override
    public void onUpdate() {
        if (mCalendarLayout.getVisibility() == View.VISIBLE) {
            mCalendarLayout.setVisibility(View.GONE);
        }
        mCountText.setText("1");
        ticketCount = 1;
    }

    @Override
    public void onBack() {
        if (mCalendarLayout.getVisibility() == View.VISIBLE) {
            mCalendarLayout.setVisibility(View.GONE);
        } else {
            super.onBack();
        }
    }

    @Override
    public void onFrameLay() {
        super.onFrameLay();
        if (mCalendarLayout.getVisibility() == View.VISIBLE) {
            mCalendarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextOption() {
        super.onTextOption();
        if (mCalendarLayout.getVisibility() == View.VISIBLE) {
            mCalendarLayout.setVisibility(View.GONE);
        } else {
            // An empty list shows a message and keeps the user on the screen. Otherwise the
            // adapter's list is posted with no source, and onBack leaves because the calendar is
            // already closed.
            if (mAdapter.getData().size() > 0) {
                TourEventEntity<ArrayList<TicketEntity>> eventEntity = new TourEventEntity<>("returnTicketSelected", mAdapter.getData(), null);
                TourEvent.getInstance().post(eventEntity);
                onBack();
            } else {
                Utils.actionShowMessage(getString(R.string.no_Data_Added));
            }
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        onTextOption();
    }

    private void showCalendar() {
        // The calendar panel slides up from the bottom when it opens, and every other path hides
        // it without an animation.
        Animation animation = AnimationUtils.loadAnimation(getContext(), com.bravaria.app.widget.R.anim.in_with_bottom_to_up);
        mCalendarLayout.setVisibility(View.VISIBLE);
        mCalendarLayout.startAnimation(animation);
    }
}
