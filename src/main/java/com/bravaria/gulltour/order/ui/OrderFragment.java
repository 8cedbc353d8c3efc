/*
 * Order-entry screen for one product series. The series and product come from the arguments, and
 * onCreateView binds the layout, registers for events and builds the default guest and contact
 * forms. Ticket choices arrive in onEvent as "returnTicketSelected", which fills the ticket list
 * and totals the price; when guest forms are per person, it also rebuilds one guest block per
 * ticket. "selectPassenger" copies a saved passenger into a form block, and "loginSuccess"
 * refreshes the toolbar. The submit button validates every form, then createOrder flattens the
 * tickets and form values into one parameter map for the presenter.
 */
package com.bravaria.gulltour.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.qualevel.functional.tool.Utils;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.order.TicketEntity;
import com.bravaria.gulltour.order.adapter.BorderTicketAdapter;
import com.bravaria.gulltour.order.mvp.presenter.OrderPresenter;
import com.bravaria.gulltour.order.widget.NativeAreaView;
import com.bravaria.gulltour.order.widget.NativeDateView;
import com.bravaria.gulltour.order.widget.NativeGenderView;
import com.bravaria.gulltour.order.widget.NativeInputView;
import com.bravaria.gulltour.order.widget.NativeMobileView;
import com.bravaria.gulltour.order.widget.NativeNameOrderView;
import com.bravaria.gulltour.order.widget.NativeView;
import com.bravaria.gulltour.product.entity.ProductBean;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.toolBar)
    TourToolBar mToolbar;
    @BindView(R.id.ticketTitle)
    TextView mTicketTitle;
    @BindView(R.id.ticketPlaceTitle)
    TextView mTicketPlaceTitle;
    @BindView(R.id.guestLayout)
    LinearLayout mGuestLayout;
    @BindView(R.id.contactLayout)
    LinearLayout mContactLayout;
    @BindView(R.id.bookings)
    TextView mBookingsText;
    @BindView(R.id.selected)
    TextView mSelectDateAndCount;
    @BindView(R.id.ticketData)
    RecyclerView mTicketData;
    @BindView(R.id.payOnline)
    TextView mPayOnline;
    @BindView(R.id.reverse)
    TextView mReverse;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Read from the "data" argument in setArguments and used by setUp, validate, createOrder and
     * the booking dialog, so arguments must be set before the view is created.
     */
    private ProductSeries mSeries;
    /**
     * The total as text. It starts at "0" so updatePrice has something to show before any ticket
     * is chosen, and each non-empty ticket selection replaces it.
     */
    private String price = "0";
    private ProductBean mBean;
    private OrderPresenter orderPresenter;
    /**
     * Replaced only by a non-empty ticket selection; createOrder reads its first entry, so
     * submitting needs at least one such selection to have arrived.
     */
    private ArrayList<TicketEntity> mTicketEntities;

    public OrderFragment() {
        // setUp asks this presenter for nations, and createOrder hands it the finished order
        // parameters.
        orderPresenter = new OrderPresenter(OrderFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the view is not attached to container here and is returned
        // for the fragment to attach.
        View rootView = inflater.inflate(R.layout.fm_order, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with unregist in onDestroyView, so events are delivered only while the bound
        // views exist.
        TourEvent.getInstance().regist(this);
        // A clickable root consumes taps on empty areas so they do not fall through to views
        // behind the fragment.
        rootView.setClickable(true);
        setUp();
        return rootView;
    }

    private void setUp() {
        // This fragment is the toolbar's listener, which is how onTextOption below gets called.
        mToolbar.setToolBarLinstener(this);
        update();
        mTicketPlaceTitle.setText(mBean.title);
        mTicketTitle.setText(mSeries.getTitle());
        // Builds one shared guest form; when the guest form type is 1, generalGuest later replaces
        // it with per-ticket blocks.
        UITool.generalDynamicForm(mGuestLayout, getString(R.string.guest), mSeries.getGuest_form_fields().getActive());
        UITool.generalDynamicForm(mContactLayout, getString(R.string.contact), mSeries.getContact_form_fields().getActive());
        // Shows the initial "0" price until tickets are chosen.
        updatePrice();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mTicketData.setLayoutManager(manager);
        orderPresenter.actionNations();
    }

    /**
     * Shows a white login text on the toolbar when no one is logged in and hides it otherwise; it
     * runs again on each "loginSuccess" event.
     */
    private void update() {
        if (!TourApp.getInstance().isLogin()) {
            mToolbar.setRightTextVisiable(true);
            mToolbar.setRightText(getString(R.string.login));
            mToolbar.setRightTextColor(Color.WHITE);
            mToolbar.update();
        } else {
            mToolbar.setRightTextVisiable(false);
            mToolbar.update();
        }
    }

    /**
     * Acts only when guest form type is 1. It clears the guest layout, which discards anything
     * already typed, then adds one form block per ticket. Labels count from 1, so 3 tickets give
     * guest1, guest2 and guest3.
     */
    private void generalGuest(int numGusest) {
        //人单独输入
        if (mSeries.getGuest_form_type() == 1) {
            mGuestLayout.removeAllViews();
            mGuestLayout.setBackgroundColor(getResources().getColor(com.bravaria.share.R.color.white));
            // 10dp is converted to pixels and set as both top and bottom margin, so neighbouring
            // blocks end up two margins apart.
            int margin = Utils.dip2px(getContext(), 10);
            for (int i = 0; i < numGusest; i++) {
                LinearLayout guestLayout = new LinearLayout(getContext());
                guestLayout.setBackgroundColor(Color.WHITE);
                guestLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, margin, 0, margin);
                // Each block gets the same active guest fields as the shared form, only with a
                // numbered label.
                UITool.generalDynamicForm(guestLayout, getString(R.string.guest) + (i + 1), mSeries.getGuest_form_fields().getActive());
                mGuestLayout.addView(guestLayout, params);
            }
        }

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Both keys are read without a check, so args must not be null and must carry a
        // ProductSeries under "data" and a ProductBean under "text".
        mSeries = (ProductSeries) args.getSerializable("data");
        mBean = args.getParcelable("text");
    }

    /**
     * Delivered on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        //返回行程日期和门票
        if (eventEntity.tag.equals("returnTicketSelected")) {
            // An empty list hides the ticket list and disables submit until a new choice arrives.
            // The previous mTicketEntities, price and guest blocks stay as they were.
            ArrayList<TicketEntity> entities = (ArrayList<TicketEntity>) eventEntity.data;
            if (entities.size() == 0) {
                mTicketData.setVisibility(View.GONE);
                mReverse.setEnabled(false);
            } else {
                mTicketData.setVisibility(View.VISIBLE);
                // Kept so createOrder can send these tickets later.
                mTicketEntities = entities;
                BorderTicketAdapter adapter = new BorderTicketAdapter(getContext());
                // The adapter holds mTicketEntities itself, so a delete removes the ticket from
                // what would be ordered: the list is hidden and submit waits for a new choice.
                adapter.setOnDeletListener(new BorderTicketAdapter.onDeletListener() {
                    @Override
                    public void onDelet() {
                        mTicketData.setVisibility(View.GONE);
                        mReverse.setEnabled(false);
                    }
                });
                mTicketData.setAdapter(adapter);
                adapter.setData(entities);
                adapter.notifyDataSetChanged();
                // Example: one ticket priced "100" with count 2 and one priced "50" with count 1
                // give totalPrice 250 and tickitCount 3. A price string that is not a number makes
                // parseDouble throw out of this handler.
                double totalPrice = 0;
                int tickitCount = 0;
                for (TicketEntity entity : entities) {
                    totalPrice += Double.parseDouble(entity.ticket.getPrice()) * entity.count;
                    tickitCount += entity.count;
                }
                // This enables the button once the total is positive. An empty selection
                // disables it again.
                if (totalPrice > 0)
                    mReverse.setEnabled(true);
                // Rounded to the cent (141.3 × 3 gives 423.9). String.valueOf on a double always
                // keeps a decimal part, so 55 becomes "55.0".
                price = String.valueOf(Math.round(totalPrice * 100) / 100.0);
                updatePrice();
                // With the counts above, three guest blocks are built, labelled guest1 to guest3.
                generalGuest(tickitCount);
            }
        }
        //返回登录成功
        else if (eventEntity.tag.equals("loginSuccess")) {
            update();
        }
        //返回选择的乘机人
        else if (eventEntity.tag.equals("selectPassenger")) {
            // Any failure here, such as a wrong type in the event or a missing passenger, is
            // printed and ends the fill; fields already filled keep their new values.
            try {
                LinearLayout parent = (LinearLayout) eventEntity.obj;
                Passenger passenger = (Passenger) eventEntity.data;
                // Each entry is a field tag that is looked up only inside parent, so one guest
                // block is filled without touching the others.
                ArrayList<String> forms = (ArrayList<String>) eventEntity.args;
                int formSize = forms.size();
                for (int i = 0; i < formSize; i++) {
                    String attr = forms.get(i);
                    View view = parent.findViewWithTag(attr);
                    if (view != null) {
                        // Both the tag and the view type must match, so a tag found on a view of
                        // another kind is skipped.
                        if (attr.equals("name_native") && view instanceof NativeNameOrderView) {
                            ((NativeNameOrderView) view).setFirstName(passenger.first_name_native);
                            ((NativeNameOrderView) view).setLastName(passenger.last_name_native);
                        }
                        if (attr.equals("name_en") && view instanceof NativeNameOrderView) {
                            ((NativeNameOrderView) view).setFirstName(passenger.first_name);
                            ((NativeNameOrderView) view).setLastName(passenger.last_name);
                        }
                        if (attr.equals("gender") && view instanceof NativeGenderView)
                            ((NativeGenderView) view).setGener(passenger.gender);
                        if (attr.equals("birthday") && view instanceof NativeDateView)
                            ((NativeDateView) view).setDate(passenger.birthday);
                        if (attr.equals("nation_mobile") && view instanceof NativeMobileView) {
                            ((NativeMobileView) view).setSpinner(passenger.nation_flag);
                            ((NativeMobileView) view).selectFlag(passenger.nation_flag);
                            ((NativeMobileView) view).setText(passenger.mobile);
                        }
                        if (attr.equals("email") && view instanceof NativeInputView)
                            ((NativeInputView) view).setText(passenger.email);
                        // All three passport kinds take the same cert_value from the passenger.
                        if ((attr.equals("passport") || attr.equals("tw_passport") || attr.equals("hkmac_passport")) && view instanceof NativeInputView)
                            ((NativeInputView) view).setText(passenger.cert_value);
                        if (attr.equals("nationality") && view instanceof NativeAreaView)
                            ((NativeAreaView) view).setText(passenger.nationality);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the currency symbol and the current price text into the couldPay string, then passes
     * that text to the helper, with the symbol and price given again separately.
     */
    private void updatePrice() {
        String symbol = com.bravaria.gulltour.app.util.Utils.getCurrency();
        String priceText = String.format(getResources().getString(R.string.couldPay), symbol, price);
        mPayOnline.setText(com.bravaria.gulltour.app.util.Utils.generalPayOnlineString(getContext(), priceText, symbol, price));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means no event handler runs after the bound view fields are
        // cleared.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    /**
     * Returns the first non-null message from the direct NativeView children in child order, or
     * null if all pass or there are none; views nested deeper are not checked.
     */
    private String validateLinearLayout(LinearLayout layout) {
        int size = layout.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof NativeView) {
                String s = ((NativeView) view).validate();
                if (s != null)
                    return s;
            }
        }
        return null;
    }

    /**
     * Guests are checked before the contact form, and the first message found is returned. In
     * per-guest mode each LinearLayout block is checked in turn, so a failure in guest2 is
     * reported even if the contact form is also invalid.
     */
    private String validate() {
        int guestSize = mGuestLayout.getChildCount();
        String validate;
        if (mSeries.getGuest_form_type() == 1) {
            for (int i = 0; i < guestSize; i++) {
                View view = mGuestLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    validate = validateLinearLayout((LinearLayout) view);
                    if (validate != null)
                        return validate;
                }
            }
        } else {
            validate = validateLinearLayout(mGuestLayout);
            if (validate != null)
                return validate;
        }
        validate = validateLinearLayout(mContactLayout);
        return validate;
    }

    @OnClick({R.id.bookings, R.id.selected, R.id.reverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bookings:
                // The window token comes from the focused view, so the keyboard is hidden only
                // when something has focus.
                if (getActivity().getCurrentFocus() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // A fresh description view is built on each tap and posted as an event for another
                // listener to show.
                TourEventEntity<View> eventEntity = new TourEventEntity<>("alertBooking", generalBookingView(), null);
                TourEvent.getInstance().post(eventEntity);
                break;
            case R.id.selected:
                // Asks for the ticket picker for this series; the choice comes back as a
                // "returnTicketSelected" event.
                TourEventEntity<ProductSeries> showTicketEvent = new TourEventEntity<>("showTicketSelected", mSeries, null);
                TourEvent.getInstance().post(showTicketEvent);
                break;
            case R.id.reverse:
                if (getActivity().getCurrentFocus() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // A non-null message stops the order and is shown as a toast.
                String validate = validate();
                if (validate != null) {
                    Toast.makeText(getContext(), validate, Toast.LENGTH_SHORT).show();
                    return;
                }
                createOrder();
                break;
        }
    }

    /**
     * 生成订单
     */
    private void createOrder() {
        // The loading indicator is shown here and not hidden in this method.
        com.bravaria.gulltour.app.util.Utils.actionShowDataLoading();
        Map<String, String> param = new ArrayMap<>();
        param.put("pid", mBean.id + "");
        param.put("sid", mSeries.getId() + "");
        // Only the first ticket's date is sent as the start date.
        param.put("startDate", mTicketEntities.get(0).ticket.getDate());
        for (TicketEntity entity : mTicketEntities) {
            // One entry per ticket. For example, a sku "A1" with count 2 gives the key "skus[A1]"
            // and the value "2"; tickets with the same sku overwrite each other.
            param.put("skus[" + entity.ticket.getSku() + "]", entity.count + "");
        }
        //联系人
        param.putAll(getKeyMap(mContactLayout, true, 0));
        //乘机人
        if (mSeries.getGuest_form_type() == 1) {
            // Index i is the child position, so the blocks built by generalGuest map to
            // guestParams[0], guestParams[1] and so on, in screen order.
            int size = mGuestLayout.getChildCount();
            for (int i = 0; i < size; i++) {
                View view = mGuestLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    param.putAll(getKeyMap((LinearLayout) view, false, i));
                }
            }
        } else
            param.putAll(getKeyMap(mGuestLayout, false, 0));

        param.put("device", com.bravaria.gulltour.app.util.Utils.getDevice());
        orderPresenter.actionCreate(param);
    }

    /**
     * Each key is appended to its prefix with no separator, so key k becomes "contactParams" + k
     * for the contact form or, for guest index 2, "guestParams[2]" + k. Keys and values are paired
     * by position, so getValues must be at least as long as getKeys. A repeated key keeps the last
     * value.
     */
    private Map<String, String> getKeyMap(LinearLayout layout, boolean contact, int index) {
        int childSize = layout.getChildCount();
        Map<String, String> map = new ArrayMap<>();
        for (int i = 0; i < childSize; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof NativeView) {
                String[] keys = ((NativeView) view).getKeys();
                String[] values = ((NativeView) view).getValues();
                int len = keys.length;
                for (int ii = 0; ii < len; ii++) {
                    map.put((contact ? "contactParams" : "guestParams[" + index + "]") + keys[ii], values[ii]);
                }
            }
        }
        return map;
    }

    @Override
    public void onTextOption() {
        super.onTextOption();
        // A tap on the toolbar's login text opens the login screen with the code 2.
        startLogin(getActivity(), 2);
    }

    /**
     * Builds the booking description. Each optional section is hidden together with its title when
     * its text is empty, while the usage and pickup sections are always filled.
     */
    private View generalBookingView() {
        View view = View.inflate(getContext(), R.layout.dialog_ticket_desc, null);
        ViewHolder vh = new ViewHolder(view);
        vh.title.setText(mSeries.getTitle());
        String feeIncludes = mSeries.getExpenses_contain();
        if (!TextUtils.isEmpty(feeIncludes)) {
            vh.feeIncludes.setText(feeIncludes);
            vh.feeIncludes.setVisibility(View.VISIBLE);
            vh.titleFeeIncludes.setVisibility(View.VISIBLE);
        } else {
            vh.feeIncludes.setVisibility(View.GONE);
            vh.titleFeeIncludes.setVisibility(View.GONE);
        }
        String feeUncludes = mSeries.getExpenses_not_contain();
        if (!TextUtils.isEmpty(feeUncludes)) {
            vh.feeUncludes.setText(feeUncludes);
            vh.feeUncludes.setVisibility(View.VISIBLE);
            vh.titleFeeUncludes.setVisibility(View.VISIBLE);
        } else {
            vh.feeUncludes.setVisibility(View.GONE);
            vh.titleFeeUncludes.setVisibility(View.GONE);
        }
        String usageText = getResources().getString(R.string.usageText);
        // Usage is always shown and is built from the series' entry type text and pickup address.
        vh.usage.setText(String.format(usageText, mSeries.getEnter_type_text(), mSeries.getGet_address()));
        String ticketTime = mSeries.getChange_time();
        if (!TextUtils.isEmpty(ticketTime)) {
            vh.ticketTime.setText(ticketTime);
            vh.ticketTime.setVisibility(View.VISIBLE);
            vh.titleTicketTime.setVisibility(View.VISIBLE);
        } else {
            vh.ticketTime.setVisibility(View.GONE);
            vh.titleTicketTime.setVisibility(View.GONE);
        }
        // A pick_service value of exactly 1 shows the pickup text, and any other value shows the
        // no-pickup text.
        vh.pickupService.setText(mSeries.getPick_service() == 1 ? R.string.pickupServiceText : R.string.pickupServiceTextNone);
        String backToRule = mSeries.getRefund_rule_text();
        if (!TextUtils.isEmpty(backToRule)) {
            vh.backToRule.setText(backToRule);
            vh.backToRule.setVisibility(View.VISIBLE);
            vh.titleBackToRule.setVisibility(View.VISIBLE);
        } else {
            vh.backToRule.setVisibility(View.GONE);
            vh.titleBackToRule.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Fields for the booking description view; the binding class fills them when this constructor
     * calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.close)
        ImageView close;
        @BindView(com.bravaria.share.R.id.title)
        TextView title;
        @BindView(R.id.titleFeeIncludes)
        TextView titleFeeIncludes;
        @BindView(R.id.feeIncludes)
        TextView feeIncludes;
        @BindView(R.id.titleFeeUncludes)
        TextView titleFeeUncludes;
        @BindView(R.id.feeUncludes)
        TextView feeUncludes;
        @BindView(R.id.titleUsage)
        TextView titleUsage;
        @BindView(R.id.usage)
        TextView usage;
        @BindView(R.id.titleTicketTime)
        TextView titleTicketTime;
        @BindView(R.id.ticketTime)
        TextView ticketTime;
        @BindView(R.id.titlePickupService)
        TextView titlePickupService;
        @BindView(R.id.pickupService)
        TextView pickupService;
        @BindView(R.id.titleBackToRule)
        TextView titleBackToRule;
        @BindView(R.id.backToRule)
        TextView backToRule;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.close)
        public void onClick() {
            // Closing only calls actionHideOrderLoading; this holder does nothing else with the
            // view.
            com.bravaria.gulltour.app.util.Utils.actionHideOrderLoading();
        }
    }
}
