/*
 * Shows one order's details: its title, type, code, status, payment state and price, plus product,
 * guest and contact sections built at runtime. The Order comes in through setArguments under the
 * key "data", and setUp then asks OrderPresenter to load details for its id and order sign. The
 * result arrives as a "loadOrderDetail" event on the TourEvent bus. onEvent stores it in
 * orderDetail and calls update, which rebuilds the dynamic sections. The pay button posts a
 * "showPay" event carrying that stored detail, so it has no effect until a load has succeeded.
 */
package com.bravaria.gulltour.order.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.google.gson.JsonElement;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.UITool;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.order.mvp.model.Order;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;
import com.bravaria.gulltour.order.mvp.model.OrderInfoDetailInfo;
import com.bravaria.gulltour.order.mvp.presenter.OrderPresenter;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class OrderDetailFragment extends BaseFragment {
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.detalTitle)
    TextView mTitle;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.orderCode)
    TextView mOrderCode;
    @BindView(R.id.orderStatus)
    TextView mOrderStatus;
    @BindView(R.id.payStatus)
    TextView mPayStatus;
    @BindView(R.id.orderPrice)
    TextView mOrderPrice;
    @BindView(R.id.productLayout)
    LinearLayout mProductLayout;
    @BindView(R.id.detailLayout)
    LinearLayout mDetailLayout;
    @BindView(R.id.payAction)
    FrameLayout mPayAction;
    /**
     * Set in setArguments. setUp and onViewClicked both read it, so arguments must be supplied
     * before the view is created.
     */
    private Order order;
    Unbinder unbinder;
    OrderPresenter presenter = new OrderPresenter(OrderDetailFragment.class);
    /**
     * Stays null until the first "loadOrderDetail" event arrives. onViewClicked checks for that
     * null.
     */
    OrderDetail orderDetail;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        order = bundle.getParcelable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_order_detail, null);
        // The Unbinder is kept so onDestroyView can clear the bound fields and listeners.
        unbinder = ButterKnife.bind(this, v);
        // Registering before setUp starts the load ensures a "loadOrderDetail" event posted in
        // response finds this subscriber.
        TourEvent.getInstance().regist(this);
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // underneath this fragment.
        v.setClickable(true);

        setUp();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the regist and bind calls in onCreateView. Without unregistering, a late
        // event could call update on unbound, null views.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread because update builds and changes views. Events with any other
     * tag are ignored, and a null tag would throw at equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity event) {
        if (event.tag.equals("loadOrderDetail")) {
            // Stored as well as displayed, so the pay button can later post this same object.
            orderDetail = (OrderDetail) event.data;
            update(orderDetail);
            Utils.actionHideProgress();
        }
    }

    /**
     * Type and detail sections stay hidden while the request runs. update makes them visible once
     * data arrives.
     */
    private void setUp() {
        mToolBar.setToolBarLinstener(this);

        mTitle.setText(order.getTitle());
        mType.setVisibility(View.GONE);
        mDetailLayout.setVisibility(View.GONE);

        Utils.actionShowProgress();
        presenter.actionView(order.getId(), order.getOrderSign());
    }

    /**
     * Rebuilds every dynamic section from scratch, so calling it again with a newer detail
     * replaces the old rows instead of adding to them.
     */
    private void update(OrderDetail orderDetail) {
        int padding = com.qualevel.functional.tool.Utils.dip2px(getContext(), 10.0F);

        // The pay action shows only when paystate is exactly "0". Any other value, such as "1",
        // hides it.
        if (orderDetail.getPaystate().equals("0")) {
            mPayAction.setVisibility(View.VISIBLE);
        } else {
            mPayAction.setVisibility(View.GONE);
        }

        mType.setVisibility(View.VISIBLE);
        mDetailLayout.setVisibility(View.VISIBLE);

        mType.setText(orderDetail.getStitle());
        mOrderCode.setText(orderDetail.getOrdercode());
        mOrderStatus.setText(orderDetail.getState_txt());
        mPayStatus.setText(orderDetail.getPaystate_txt());
        // The amount string is parsed and rounded to two decimals, so "12.5" becomes "12.50". A
        // non-numeric amount throws NumberFormatException.
        mOrderPrice.setText(Utils.generalPrice(orderDetail.getCurrencySymbol(), String.format("%.2f", Double.valueOf(orderDetail.getAmount()))));

        // Clearing first is what makes update safe to repeat.
        mProductLayout.removeAllViews();

        // Label and info share a row with weights 1 and 3, so on a 400px-wide row the label gets
        // 100px and the value 300px. These two param objects are reused for every row below.
        LinearLayout.LayoutParams lableParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lableParam.weight = 1f;
        LinearLayout.LayoutParams infoParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParam.weight = 3f;

        LinearLayout product = new LinearLayout(getContext());
        product.setOrientation(LinearLayout.VERTICAL);
        product.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams productParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView productTitle = new TextView(getContext());
        productTitle.setTextColor(Color.BLACK);
        productTitle.setTextSize(COMPLEX_UNIT_SP, 14);
        productTitle.setText(R.string.productInfo);
        productTitle.setPadding(padding, padding, padding, padding);
        product.addView(productTitle, UITool.generalParam());

        View divider1 = new View(getContext());
        divider1.setBackgroundColor(getResources().getColor(R.color.divider));
        product.addView(divider1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Each info item adds three label/value rows, in the order date, type and quantity.
        for (OrderInfoDetailInfo item : orderDetail.getDetails().getInfos()) {
            LinearLayout dateLayout = new LinearLayout(getContext());
            dateLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView dateLable = new TextView(getContext());
            dateLable.setTextAppearance(getContext(), R.style.orderDetailLable);
            dateLable.setText(R.string.date);
            dateLable.setPadding(padding, padding / 2, padding, padding / 2);
            dateLable.setSingleLine(true);
            dateLayout.addView(dateLable, lableParam);
            TextView dateInfo = new TextView(getContext());
            dateInfo.setSingleLine(true);
            dateInfo.setPadding(padding, padding / 2, padding, padding / 2);
            dateInfo.setTextAppearance(getContext(), R.style.orderDetailInfo);
            // Only the first date of each item is shown. An item with an empty dates list throws
            // here.
            dateInfo.setText(item.getDates().get(0).getDate());
            dateLayout.addView(dateInfo, infoParam);
            product.addView(dateLayout, UITool.generalParam());

            LinearLayout typeLayout = new LinearLayout(getContext());
            typeLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView typeLable = new TextView(getContext());
            typeLable.setSingleLine(true);
            typeLable.setPadding(padding, padding / 2, padding, padding / 2);
            typeLable.setTextAppearance(getContext(), R.style.orderDetailLable);
            typeLable.setText(R.string.type);
            typeLayout.addView(typeLable, lableParam);
            TextView typeInfo = new TextView(getContext());
            typeInfo.setSingleLine(true);
            typeInfo.setPadding(padding, padding / 2, padding, padding / 2);
            typeInfo.setTextAppearance(getContext(), R.style.orderDetailInfo);
            typeInfo.setText(item.getName());
            typeLayout.addView(typeInfo, infoParam);
            product.addView(typeLayout, UITool.generalParam());

            LinearLayout mountLayout = new LinearLayout(getContext());
            mountLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView mountLable = new TextView(getContext());
            mountLable.setSingleLine(true);
            mountLable.setPadding(padding, padding / 2, padding, padding / 2);
            mountLable.setTextAppearance(getContext(), R.style.orderDetailLable);
            mountLable.setText(R.string.quantity);
            mountLayout.addView(mountLable, lableParam);
            TextView mountInfo = new TextView(getContext());
            mountInfo.setSingleLine(true);
            mountInfo.setPadding(padding, padding / 2, padding, padding / 2);
            mountInfo.setTextAppearance(getContext(), R.style.orderDetailInfo);
            mountInfo.setText(item.getNum());
            mountLayout.addView(mountInfo, infoParam);
            product.addView(mountLayout, UITool.generalParam());
        }

        mProductLayout.addView(product, productParams);

        LinearLayout guest = new LinearLayout(getContext());
        guest.setOrientation(LinearLayout.VERTICAL);
        guest.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams guestParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10dp top margin separates the guest section from the product section. The contact
        // section uses the same gap.
        guestParams.topMargin = com.qualevel.functional.tool.Utils.dip2px(getContext(), 10.0F);

        TextView guestTitle = new TextView(getContext());
        guestTitle.setTextColor(Color.BLACK);
        guestTitle.setTextSize(COMPLEX_UNIT_SP, 14);
        guestTitle.setPadding(padding, padding, padding, padding);
        guestTitle.setText(R.string.guestInfo);
        guest.addView(guestTitle, UITool.generalParam());

        View divider2 = new View(getContext());
        divider2.setBackgroundColor(getResources().getColor(R.color.divider));
        guest.addView(divider2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Each guest is a JSON object, and every key/value pair becomes one row, with the key used
        // as the label text.
        for (JsonElement item : orderDetail.getForm_data().getGuest()) {
            for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                LinearLayout formLayout = new LinearLayout(getContext());
                formLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView keyLable = new TextView(getContext());
                keyLable.setSingleLine(true);
                keyLable.setPadding(padding, padding / 2, padding, padding / 2);
                keyLable.setTextAppearance(getContext(), R.style.orderDetailLable);
                keyLable.setText(entry.getKey());
                formLayout.addView(keyLable, lableParam);
                TextView valueInfo = new TextView(getContext());
                valueInfo.setSingleLine(true);
                valueInfo.setPadding(padding, padding / 2, padding, padding / 2);
                valueInfo.setTextAppearance(getContext(), R.style.orderDetailInfo);
                // getAsString expects a primitive value. A nested JSON object as a value throws
                // here.
                valueInfo.setText(entry.getValue().getAsString());
                formLayout.addView(valueInfo, infoParam);
                guest.addView(formLayout, UITool.generalParam());
            }
        }

        mProductLayout.addView(guest, guestParams);

        LinearLayout contact = new LinearLayout(getContext());
        contact.setOrientation(LinearLayout.VERTICAL);
        contact.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams contactParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contactParams.topMargin = com.qualevel.functional.tool.Utils.dip2px(getContext(), 10.0F);

        TextView contactTitle = new TextView(getContext());
        contactTitle.setTextColor(Color.BLACK);
        contactTitle.setTextSize(COMPLEX_UNIT_SP, 14);
        contactTitle.setPadding(padding, padding, padding, padding);
        contactTitle.setText(R.string.contactInfo);
        contact.addView(contactTitle, UITool.generalParam());

        View divider3 = new View(getContext());
        divider3.setBackgroundColor(getResources().getColor(R.color.divider));
        contact.addView(divider3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Contact is a single JSON object, rendered as one row per field, just like a guest entry.
        for (Map.Entry<String, JsonElement> entry : orderDetail.getForm_data().getContact().getAsJsonObject().entrySet()) {
            LinearLayout formLayout = new LinearLayout(getContext());
            formLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView keyLable = new TextView(getContext());
            keyLable.setSingleLine(true);
            keyLable.setPadding(padding, padding / 2, padding, padding / 2);
            keyLable.setTextAppearance(getContext(), R.style.orderDetailLable);
            keyLable.setText(entry.getKey());
            formLayout.addView(keyLable, lableParam);
            TextView valueInfo = new TextView(getContext());
            valueInfo.setSingleLine(true);
            valueInfo.setPadding(padding, padding / 2, padding, padding / 2);
            valueInfo.setTextAppearance(getContext(), R.style.orderDetailInfo);
            valueInfo.setText(entry.getValue().getAsString());
            formLayout.addView(valueInfo, infoParam);
            contact.addView(formLayout, UITool.generalParam());
        }

        mProductLayout.addView(contact, contactParams);
    }

    @OnClick(R.id.payAction)
    public void onViewClicked() {
        // Clicks before details have loaded are ignored.
        if (orderDetail != null) {
            // The order sign is copied from the original Order onto the detail before it is
            // posted, so the "showPay" handler receives both in one object.
            orderDetail.orderSign = order.getOrderSign();
            TourEventEntity<OrderDetail> event = new TourEventEntity<>("showPay", orderDetail, null);
            TourEvent.getInstance().post(event);
        }
    }
}
