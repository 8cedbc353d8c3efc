/*
 * Lets the user pick a hotel check-in and check-out day on a scrolling calendar of thirteen
 * months, starting from the month of the incoming check-in date. An outer adapter builds one row
 * per month and fills each row with a 7-column grid adapter of day cells. The grid adapter styles
 * each cell from the fragment's checkIn and checkOut fields and records where those two days sit
 * in checkInItems and checkOutItems. A click on a cell finds the marked views through those
 * positions and view tags, updates the two dates, then redraws everything. The toolbar text action
 * posts the chosen pair as an event and closes the screen.
 */
package com.bravaria.gulltour.hotel.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.entity.CheckDate;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.L;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.calendar.TourTitleFormater;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description 时间选择界面
 */
public class DateSelectFragment extends BaseFragment {


    @BindView(R.id.toolbar)
    TourToolBar mToolbar;
    /**
     * Current check-in day: seeded from the "start" argument, replaced by a clone of a clicked
     * cell, and set to null when a third click clears the range.
     */
    Calendar checkIn;
    /**
     * Current check-out day; it stays null until a valid second click, and onTextOption refuses to
     * post a result while it is null.
     */
    Calendar checkOut;
    /**
     * Value of the "flag" argument, copied unchanged into the result event's args.
     */
    String tag;
    @BindView(R.id.dateRecycler)
    RecyclerView mDateRecycler;
    Unbinder unbinder;

    /**
     * Thirteen calendars, one per outer row, each being the check-in date moved forward by 0 to 12
     * months.
     */
    List<Calendar> months = new ArrayList<>();
    YearAdapter yearAdapter;
    TourTitleFormater format = new TourTitleFormater();
    /**
     * Position of the check-in cell: index 0 is the outer month row, index 1 the cell position
     * inside that month's grid, and -1 in both means nothing is recorded. MonthAdapter.convert
     * rewrites it whenever the matching day is bound.
     */
    int[] checkInItems = new int[]{-1, -1};
    /**
     * Same layout as checkInItems, for the check-out cell.
     */
    int[] checkOutItems = new int[]{-1, -1};
    /**
     * Month grids that hold the marked check-in and check-out cells, looked up again on every
     * click; the click logic treats a non-null checkinRecycler as an existing check-in.
     */
    RecyclerView checkinRecycler;
    RecyclerView checkoutRecycler;
    /**
     * Grid of the month that received the latest click.
     */
    RecyclerView clickRecycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_select_date, null);
        unbinder = ButterKnife.bind(this, view);
        // A clickable root consumes touches, so taps on empty parts of this screen do not reach
        // views below it in the same container.
        view.setClickable(true);
        setUp();
        return view;
    }

    /**
     * Reads the dates as soon as arguments arrive, so they are ready before onCreateView. args
     * must not be null, and "start" must hold a Calendar because initMonthData clones it.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        checkIn = (Calendar) args.getSerializable("start");
        checkOut = (Calendar) args.getSerializable("end");
        tag = args.getString("flag");
    }

    private void setUp() {
        // Registers this fragment for toolbar callbacks such as onTextOption.
        mToolbar.setToolBarLinstener(this);
        initMonthData();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDateRecycler.setLayoutManager(manager);
        yearAdapter = new YearAdapter(months);
        mDateRecycler.setAdapter(yearAdapter);
        // Binding the adapter to its RecyclerView lets the click handler reach month grids through
        // getViewByPosition.
        yearAdapter.bindToRecyclerView(mDateRecycler);
    }

    private void initMonthData() {
        months.clear();
        // Each copy keeps the check-in's day and time and only shifts the month, so a check-in in
        // January yields January through the following January.
        for (int i = 0; i < 13; i++) {
            Calendar calendar = (Calendar) checkIn.clone();
            calendar.add(Calendar.MONTH, i);
            months.add(calendar);
        }
    }

    /**
     * Without a check-out only a message is shown and the screen stays open; otherwise the pair
     * goes out as a "selectCheckResult" event and the screen closes through the activity's back
     * handling.
     */
    @Override
    public void onTextOption() {
        super.onTextOption();
        if (checkOut == null) {
            Utils.actionShowMessage(getString(R.string.checkoutError));
        } else {
            CheckDate checkDate = new CheckDate();
            checkDate.checkIn = checkIn;
            checkDate.checkOut = checkOut;
            TourEventEntity<CheckDate> eventEntity = new TourEventEntity<>("selectCheckResult", checkDate, null);
            eventEntity.args = tag;
            TourEvent.getInstance().post(eventEntity);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 时间是否是今天
     */
    private boolean isToday(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        // Compares calendar fields only, so the time of day does not matter.
        Calendar today = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 两个时间是否同一天
     */
    private boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        if (calendar1 == null || calendar2 == null) {
            return false;
        }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断时间是否在今天之前
     */
    private boolean beforeToday(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        // Compares full instants, time of day included, against the current moment. A cell built
        // earlier today already counts as before it, which is why MonthAdapter tests isToday
        // inside this branch.
        Calendar today = Calendar.getInstance();
        return calendar.before(today);
    }

    /**
     * 是否在28天之后
     */
    private boolean after28Days(Calendar c1, Calendar c2) {
        // Clones c1 so the caller's date is untouched. Example: with c1 on March 1 the limit is
        // March 29, so a c2 on March 30 or later returns true.
        Calendar calendar = (Calendar) c1.clone();
        calendar.add(Calendar.DAY_OF_MONTH, 28);
        return c2.after(calendar);
    }

    /**
     * 年适配器
     */
    class YearAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {


        public YearAdapter(@Nullable List<Calendar> data) {
            super(data);
            mLayoutResId = R.layout.adapter_select_date_year_item;
        }


        @Override
        protected void convert(BaseViewHolder helper, Calendar item) {
            helper.setText(R.id.monthTitle, format.format(item));
            RecyclerView monthRecycler = helper.getView(R.id.monthRecycler);
            // The tag names the grid by its outer row position.
            monthRecycler.setTag("recycler" + helper.getAdapterPosition());
            GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            List<Calendar> monthData = new ArrayList<>();
            int days = item.getActualMaximum(Calendar.DAY_OF_MONTH);

            Calendar firstDay = (Calendar) item.clone();
            firstDay.set(Calendar.DAY_OF_MONTH, 1);

            Calendar endDay = (Calendar) item.clone();
            endDay.set(Calendar.DAY_OF_MONTH, days);
            //{周日SUNDAY = 1, 周一MONDAY = 2, 周二TUESDAY = 3, 周三WEDNESDAY = 4, 周四THURSDAY = 5, 周五FRIDAY = 6, 周六SATURDAY = 7}
            int startDayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK);
            int endDayOfWeek = endDay.get(Calendar.DAY_OF_WEEK);


            // Pads the grid to whole weeks, from the Sunday on or before the 1st to the Saturday
            // on or after the last day. Example: a 30-day month starting on Wednesday (4) ends on
            // Thursday (5), giving 30 + 3 + 2 = 35 cells, or five rows of seven.
            int total = days + startDayOfWeek - 1 + 7 - endDayOfWeek;

            for (int i = 0; i < total; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(item.get(Calendar.YEAR), item.get(Calendar.MONTH), 1);
                // Each cell starts from the month's first day and is shifted by i minus the 1st's
                // weekday offset. In the example above, cell 0 is shifted by -3 to the Sunday
                // before the 1st.
                calendar.add(Calendar.DATE, i - startDayOfWeek + 1);
                monthData.add(calendar);
            }

            monthRecycler.setLayoutManager(manager);


            // Every bind creates a new adapter and cell list for the grid; monthIndex ties its
            // cells back to this outer row.
            MonthAdapter monthAdapter = new MonthAdapter(item, monthData, helper.getAdapterPosition());
            monthAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LinearLayout checkinLayout = null;
                    TextView checkinDay = null;
                    TextView checkinOption = null;
                    LinearLayout checkoutLayout = null;
                    TextView checkoutDay = null;
                    TextView checkoutOption = null;
                    // Captures the clicked grid and the recorded grids before any state changes.
                    // helper and monthData belong to this row, so position indexes monthData
                    // directly.
                    clickRecycler = monthRecycler;
                    checkinRecycler = (RecyclerView) yearAdapter.getViewByPosition(checkInItems[0], R.id.monthRecycler);
                    checkoutRecycler = (RecyclerView) yearAdapter.getViewByPosition(checkOutItems[0], R.id.monthRecycler);
                    // A null lookup leaves that side's views null and counts as no selection in
                    // the branches below.
                    if (checkinRecycler != null) {
                        checkinLayout = checkinRecycler.findViewWithTag("layout" + checkInItems[1]);
                        checkinDay = checkinRecycler.findViewWithTag("day" + checkInItems[1]);
                        checkinOption = checkinRecycler.findViewWithTag("option" + checkInItems[1]);
                    }
                    if (checkoutRecycler != null) {
                        checkoutLayout = checkoutRecycler.findViewWithTag("layout" + checkOutItems[1]);
                        checkoutDay = checkoutRecycler.findViewWithTag("day" + checkOutItems[1]);
                        checkoutOption = checkoutRecycler.findViewWithTag("option" + checkOutItems[1]);
                    }
                    /**
                     * 同时有入住和离店时间时，重新设置入住、离店时间
                     */
                    if (checkinRecycler != null && checkoutRecycler != null) {
                        checkInItems[0] = -1;
                        checkInItems[1] = -1;
                        checkOutItems[0] = -1;
                        checkOutItems[1] = -1;
                        checkinRecycler = null;
                        checkoutRecycler = null;
                        checkIn = null;
                        checkOut = null;
                        checkinLayout.setActivated(false);
                        checkinDay.setActivated(false);
                        checkinOption.setVisibility(View.GONE);
                        checkoutLayout.setActivated(false);
                        checkoutDay.setActivated(false);
                        checkoutOption.setVisibility(View.GONE);
                    }
                    // Cell views are found through the tags that MonthAdapter.convert set from
                    // their positions.
                    LinearLayout clickLayout = clickRecycler.findViewWithTag("layout" + position);
                    TextView clickDay = clickRecycler.findViewWithTag("day" + position);
                    TextView clickOption = clickRecycler.findViewWithTag("option" + position);

                    if (checkinRecycler != null) {
                        /**
                         * 点击了入住时间，直接返回
                         */
                        if (helper.getAdapterPosition() == checkInItems[0] && position == checkInItems[1]) {
                            return;
                        }
                        /**
                         * 选择的离店时间在入住时间之前,设置为入住时间
                         */
                        if (monthData.get(position).before(checkIn)) {
                            checkInItems[0] = -1;
                            checkInItems[1] = -1;
                            checkOutItems[0] = -1;
                            checkOutItems[1] = -1;
                            checkinRecycler = null;
                            checkoutRecycler = null;
                            checkOut = null;
                            checkinLayout.setActivated(false);
                            checkinDay.setActivated(false);
                            checkinOption.setVisibility(View.GONE);

                            clickLayout.setActivated(true);
                            clickDay.setActivated(true);
                            clickOption.setVisibility(View.VISIBLE);
                            clickOption.setText(getString(R.string.checkIn));
                            checkInItems[0] = helper.getAdapterPosition();
                            checkInItems[1] = position;
                            checkIn = (Calendar) monthData.get(position).clone();
                            // A full redraw lets MonthAdapter.convert re-mark the cells and
                            // re-record their positions in every visible grid.
                            yearAdapter.notifyDataSetChanged();
                        } else /**
                         * 处理离店时间
                         */ {
                            // A check-out more than 28 days after check-in is refused with a
                            // message, and the selection stays as it was.
                            if (after28Days(checkIn, monthData.get(position))) {
                                Utils.actionShowMessage(getString(R.string.dateSelectError));
                                return;
                            }
                            clickLayout.setActivated(true);
                            clickDay.setActivated(true);
                            clickOption.setVisibility(View.VISIBLE);
                            clickOption.setText(getString(R.string.checkOut));
                            checkOutItems[0] = helper.getAdapterPosition();
                            checkOutItems[1] = position;
                            checkOut = (Calendar) monthData.get(position).clone();
                            yearAdapter.notifyDataSetChanged();
                        }
                    } else/**
                     * 没有设置入住时间，设为入住时间
                     */ {
                        // No check-in is marked, so the clicked day becomes the check-in and any
                        // check-out position and date are cleared.
                        clickLayout.setActivated(true);
                        clickDay.setActivated(true);
                        clickOption.setVisibility(View.VISIBLE);
                        clickOption.setText(getString(R.string.checkIn));
                        checkInItems[0] = helper.getAdapterPosition();
                        checkInItems[1] = position;
                        checkIn = (Calendar) monthData.get(position).clone();
                        checkOut = null;
                        checkOutItems[0] = -1;
                        checkOutItems[1] = -1;
                        yearAdapter.notifyDataSetChanged();
                    }
                    L.i("checkIn--->" + format.formatDate(checkIn) + "\ncheckOut--->" + format.formatDate(checkOut));
                }
            });
            monthRecycler.setAdapter(monthAdapter);
            monthAdapter.bindToRecyclerView(monthRecycler);
        }

    }

    /**
     * 月适配器
     */
    class MonthAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {

        /**
         * Month that this grid shows; month holds its Calendar.MONTH value so that in-month cells
         * can be told apart from padding cells.
         */
        private Calendar calendar;
        private int month;
        /**
         * Outer row position that is written into checkInItems or checkOutItems when a marked day
         * is bound.
         */
        private int monthIndex;

        /**
         * Sets only the cell layout; convert needs the month fields that the three-argument
         * constructor also sets.
         */
        public MonthAdapter(@Nullable List<Calendar> data) {
            super(data);
            mLayoutResId = R.layout.adapter_select_date_month_item;
        }


        public MonthAdapter(Calendar month, List<Calendar> data, int monthIndex) {
            this(data);
            this.calendar = month;
            this.month = calendar.get(Calendar.MONTH);
            this.monthIndex = monthIndex;
        }


        @Override
        protected void convert(BaseViewHolder helper, Calendar item) {
            int itemMonth = item.get(Calendar.MONTH);
            int position = helper.getAdapterPosition();
            TextView day = helper.getView(R.id.day);
            TextView option = helper.getView(R.id.option);

            LinearLayout layout = helper.getView(R.id.dateLayout);
            // Position tags let the click handler in YearAdapter find these views.
            layout.setTag("layout" + position);
            day.setTag("day" + position);
            option.setTag("option" + position);

            int dayOfWeek = item.get(Calendar.DAY_OF_WEEK);
            // Only days of this grid's month show a number and can be enabled; padding days from
            // the neighbouring months are hidden and disabled.
            if (itemMonth == month) {
                helper.setVisible(R.id.day, true);

                // Cells carry the time at which they were built, which is earlier than the fresh
                // current time, so today's cell also enters this branch and the nested check keeps
                // it enabled.
                if (beforeToday(item)) {
                    if (isToday(item)) {
                        ColorStateList csl = getContext().getResources().getColorStateList(R.color.date_item_color);
                        day.setTextColor(csl);
                        layout.setEnabled(true);
                    } else {
                        helper.setTextColor(R.id.day, getContext().getResources().getColor(R.color.gray4_5));
                        layout.setEnabled(false);
                    }
                } else {
                    layout.setEnabled(true);
                    // Weekend days use the red colour list; other days use the normal one.
                    if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                        ColorStateList csl = getContext().getResources().getColorStateList(R.color.date_item_red_color);
                        day.setTextColor(csl);
                    } else {
                        ColorStateList csl = getContext().getResources().getColorStateList(R.color.date_item_color);
                        day.setTextColor(csl);
                    }
                }
            } else {
                helper.setVisible(R.id.day, false);
                layout.setEnabled(false);
            }

            if (isToday(item)) {
                helper.setText(R.id.day, getString(R.string.today));
            } else {
                helper.setText(R.id.day, String.valueOf(item.get(Calendar.DAY_OF_MONTH)));
            }


            // Only enabled cells are marked, and the check-in test runs before the check-out test.
            // A day strictly between them gets the range style with no label. With no check-out,
            // Calendar.before(null) is false, so no range is drawn.
            if (layout.isEnabled()) {
                /**
                 * 标记入住、离店日期及其之间的日期，并记录入住、离店条目位置
                 */
                if (isSameDay(checkIn, item)) {
                    layout.setActivated(true);
                    layout.setSelected(false);
                    day.setActivated(true);
                    helper.setVisible(R.id.option, true);
                    helper.setText(R.id.option, getString(R.string.checkIn));
                    checkInItems[0] = monthIndex;
                    checkInItems[1] = position;
                } else if (isSameDay(checkOut, item)) {
                    layout.setActivated(true);
                    layout.setSelected(false);
                    day.setActivated(true);
                    helper.setVisible(R.id.option, true);
                    helper.setText(R.id.option, getString(R.string.checkOut));
                    checkOutItems[0] = monthIndex;
                    checkOutItems[1] = position;
                } else if (item.after(checkIn) && item.before(checkOut)) {
                    layout.setActivated(true);
                    layout.setSelected(true);
                    day.setActivated(false);
                    helper.setVisible(R.id.option, false);

                } else {
                    day.setActivated(false);
                    layout.setSelected(false);
                    layout.setActivated(false);
                    helper.setVisible(R.id.option, false);
                }
            }


            // Clicks on the cell layout go to the OnItemChildClickListener set in
            // YearAdapter.convert.
            helper.addOnClickListener(R.id.dateLayout);
        }

    }
}
