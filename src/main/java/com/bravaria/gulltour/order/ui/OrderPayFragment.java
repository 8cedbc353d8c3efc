/*
 * Shows an order for payment and starts an Alipay payment. The order arrives as the "data"
 * parcelable through setArguments. onCreateView binds the views, registers with TourEvent and
 * calls setUp, which fills in the text, shows a loader and asks OrderPresenter for payment data.
 * An "orderPay" event stores the payment and enables the reverse tap to pay. The "aliapyResult"
 * event then opens PayResultFragment.
 */
package com.bravaria.gulltour.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.alipay.AliPay;
import com.qualevel.functional.alipay.AlipayData;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Format;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;
import com.bravaria.gulltour.order.mvp.model.OrderInfoDetailInfo;
import com.bravaria.gulltour.order.mvp.model.Payment;
import com.bravaria.gulltour.order.mvp.presenter.OrderPresenter;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayFragment extends BaseFragment {
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.orderTitle)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.orderCode)
    TextView mOrderCode;
    /**
     * Filled by setArguments, which must therefore run before onCreateView reaches setUp.
     */
    OrderDetail orderInfo;
    @BindView(R.id.orderDesc)
    TextView mOrderDesc;
    @BindView(R.id.orderDetail)
    TextView mOrderDetail;
    @BindView(R.id.orderDetailLayout)
    LinearLayout mOrderDetailLayout;
    @BindView(R.id.expandText)
    TextView mExpandText;
    @BindView(R.id.alipay)
    CheckedTextView mAlipay;
    @BindView(R.id.payOnline)
    TextView mPayOnline;
    @BindView(R.id.reverse)
    TextView mReverse;
    OrderPresenter presenter = new OrderPresenter(OrderPayFragment.class);
    Unbinder unbinder;

    /**
     * Stays null until the "orderPay" event arrives, and a tap on the reverse view does nothing
     * while it is null.
     */
    Payment payment;

    public OrderPayFragment() {
        //Required Empty Constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_order_pay, null);
        unbinder = ButterKnife.bind(this, view);
        TourEvent.getInstance().regist(this);
        view.setClickable(true);
        setUp();
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        orderInfo = args.getParcelable("data");
    }

    private void setUp() {
        mToolBar.setToolBarLinstener(this);
        ((BaseActivity) getActivity()).orderInfo = orderInfo;
        ((BaseActivity) getActivity()).orderInfo = orderInfo;
        mTitle.setText(orderInfo.getTitle());
        mOrderCode.setText(orderInfo.getOrdercode());
        mOrderDesc.setText(orderInfo.getDescription());

        // Each detail entry becomes one line made of the name, "x" and the count. For example,
        // name "Adult" with num 2 gives "Adultx2" followed by a newline.
        StringBuilder sb = new StringBuilder();
        ArrayList<OrderInfoDetailInfo> infos = orderInfo.getDetails().getInfos();
        for (OrderInfoDetailInfo info : infos) {
            sb.append(info.getName() + "x" + info.getNum());
            sb.append("\n");
        }

        mOrderDetail.setText(sb.toString());

        mReverse.setEnabled(true);

        // The same symbol and amount fill two string resources, one for the price view and one for
        // the pay-online view. Each result is passed with the symbol and amount to
        // generalPayOnlineString.
        String s = String.format(getResources().getString(R.string.prepareToPay), orderInfo.getCurrencySymbol(), String.valueOf(orderInfo.getAmount()));
        mPrice.setText(Utils.generalPayOnlineString(getContext(), s, orderInfo.getCurrencySymbol(), String.valueOf(orderInfo.getAmount())));
        String s1 = String.format(getResources().getString(R.string.couldPay), orderInfo.getCurrencySymbol(),
                String.valueOf(orderInfo.getAmount()));
        mPayOnline.setText(Utils.generalPayOnlineString(getContext(), s1, orderInfo.getCurrencySymbol(), String.valueOf(orderInfo.getAmount())));

        // This loader is hidden in onEvent when the "orderPay" event arrives.
        Utils.actionShowLoading();
        presenter.actionPay(String.valueOf(orderInfo.getId()), "6");
    }

    @OnClick({R.id.expandText, R.id.reverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expandText: {
                // A visible panel is hidden and the icon set to payment_open. Otherwise the panel
                // is shown and the icon set to payment_close.
                if (mOrderDetailLayout.getVisibility() == View.VISIBLE) {
                    mExpandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.payment_open, 0);
                    mOrderDetailLayout.setVisibility(View.GONE);
                } else {
                    mExpandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.payment_close, 0);
                    mOrderDetailLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.reverse: {
                try {
                    if (payment != null) {
                        // The amount is parsed as a double and printed with two decimals in
                        // Locale.US, so "12.5" becomes "12.50" with a dot on any device locale.
                        // The last argument is the tag that onEvent matches to get the result.
                        AliPay.getInstance().payV1(Format.getInstance().getCurrent(), orderInfo.getDescription(), orderInfo.getTitle(), orderInfo.getTx_no(), String.format(Locale.US, "%.2f", Double.valueOf(payment.getAmount())), getActivity(), "aliapyResult");
                    }
                } catch (Exception e) {
                    // Any failure here, including an amount that does not parse, is printed and
                    // otherwise ignored, which leaves the screen as it was.
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with regist in onCreateView, so events stop arriving once the views are
        // unbound.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("orderPay")) {
            payment = (Payment) eventEntity.data;
            Utils.actionHideLoading();
        } else if (eventEntity.tag.equals("aliapyResult")) {
            AlipayData alipayData = (AlipayData) eventEntity.data;
            showPayResult(alipayData);
            Utils.actionShowToast(alipayData.memo);
        }
    }

    protected void showPayResult(AlipayData data) {
        PayResultFragment fragment = new PayResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss adds the result screen even after the activity has saved its
        // state, where commit would throw. addToBackStack lets the back action return to this
        // screen.
        transaction.commitAllowingStateLoss();
    }
}
