/*
 * Shows the outcome of a payment and offers the next step. setArguments must run before the view
 * is created, because it stores the parcelable "data" that setUp reads. onCreateView binds the
 * views and calls setUp. setUp picks the layout from resultStatus: only 9000 gets the success
 * layout, and any other status gets the failure layout. The buttons then finish the activity, go
 * back and post a "viewOrder" event, or retry the payment with the same order fields.
 */
package com.bravaria.gulltour.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.alipay.AliPay;
import com.qualevel.functional.alipay.AlipayData;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Format;
import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * [功能说明:支付结果页面]
 */
public class PayResultFragment extends BaseFragment {


    @BindView(R.id.result)
    ImageView mResult;
    @BindView(R.id.resultText)
    TextView mResultText;
    @BindView(R.id.shopping)
    TextView mShopping;
    @BindView(R.id.viewOrder)
    TextView mViewOrder;
    @BindView(R.id.payAgain)
    TextView mPayAgain;
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    /**
     * Payment result taken from the "data" argument; when it is null, setUp leaves every view as
     * the layout defines it.
     */
    AlipayData data;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_pay_result, null);
        unbinder = ButterKnife.bind(this, view);
        // setUp writes to the bound fields, so it must come after ButterKnife.bind.
        setUp();
        // A clickable root consumes touches, so taps on empty parts of this screen do not reach
        // views beneath it.
        view.setClickable(true);
        return view;
    }

    private void setUp() {
        // The toolbar reports its actions back to this fragment, which is how onOption is reached.
        mToolBar.setToolBarLinstener(this);
        if (data != null) {
            // Example: a status of 9000 hides "pay again" and shows "shopping" and "view order"; a
            // status of 4000 shows only "pay again".
            switch (data.resultStatus) {
                case 9000:
                    mToolBar.setRightVisiable(true);
                    mToolBar.setRightSrc(R.mipmap.payment_more);
                    mResultText.setText(R.string.paySuccess);
                    mResult.setImageResource(R.mipmap.successful_payment);
                    mPayAgain.setVisibility(View.GONE);
                    mShopping.setVisibility(View.VISIBLE);
                    mViewOrder.setVisibility(View.VISIBLE);
                    break;
                default:
                    mToolBar.setRightVisiable(false);
                    mResultText.setText(R.string.payFail);
                    mResult.setImageResource(R.mipmap.payment_failure);
                    mPayAgain.setVisibility(View.VISIBLE);
                    mShopping.setVisibility(View.GONE);
                    mViewOrder.setVisibility(View.GONE);
                    break;
            }
            // Applies the right-button visibility and icon set above, which the toolbar does not
            // show until this call.
            mToolBar.update();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null, since getParcelable is called on it directly; a missing "data"
        // entry leaves data null.
        data = args.getParcelable("data");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are cleared here, so no bound field may be used after onDestroyView.
        unbinder.unbind();
    }

    @OnClick({R.id.shopping, R.id.viewOrder, R.id.payAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopping:
                // Closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.viewOrder:
                // Leaves this screen first, then broadcasts "viewOrder" with no payload so that a
                // listener can open the order.
                getActivity().onBackPressed();
                TourEventEntity eventEntity = new TourEventEntity("viewOrder",null,null);
                TourEvent.getInstance().post(eventEntity);
                break;
            case R.id.payAgain:
                try {
                    // Retries with the same order fields, then leaves this screen; if the retry
                    // throws, the screen stays and the failure is shown.
                    AliPay.getInstance().payV1(Format.getInstance().getCurrent(), data.body, data.subject, data.out_trade_no, data.total_amount, getActivity(), "aliapyResult");
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.payFail, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onOption() {
        // Only delegates, so the toolbar option keeps the base fragment's behaviour.
        super.onOption();
    }
}
