/*
 * Hosts the product screens in a single container. On a fresh start it reads the intent's "flag"
 * extra and adds either a detail fragment (1) or the list fragment (2, the default), passing the
 * intent extras along. After that it reacts to TourEventEntity events by tag on the main thread,
 * opening ticket pop-ups or stacking order and detail fragments over the container. Both pop-up
 * windows are kept in fields so onDestroy can dismiss any that is still showing.
 */
package com.bravaria.gulltour.product.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.home.mvp.model.Recommendation;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;
import com.bravaria.gulltour.order.ui.Order4TicketFragment;
import com.bravaria.gulltour.order.ui.OrderFragment;
import com.bravaria.gulltour.product.entity.ProductBean;
import com.bravaria.gulltour.product.mvp.model.ProductSeries;
import com.bravaria.gulltour.product.widget.TicketInfoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductActivity extends BaseActivity {
    ProductDetailFragment detailFragment = new ProductDetailFragment();
    private OrderDetail orderInfo;
    //    设置参数标记  1：产品详情  2：产品列表
    private int flag;
    /**
     * Each showTicketHint call overwrites this reference, and showTicketInfo does the same for
     * popupWindow, so onDestroy and the listener callbacks reach only the latest window.
     */
    private PopupWindow pwTicketHint;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_product);
        // Adding the first fragment happens only on a fresh start; after recreation the fragment
        // manager restores the fragments it had, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            setUp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loading indicator is shown as soon as the window attaches.
        showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // Tags not listed here are ignored. data and obj are cast to the type each tag implies, so
        // a poster that sends the wrong payload type causes a ClassCastException.
        if (eventEntity.tag.equals("showTicketInfo")) {
            ProductSeries ps = (ProductSeries) eventEntity.data;
            // For "showTicketInfo", obj carries the product bean beside the series in data, and
            // the bean is kept for the order screen opened on pay.
            final ProductBean mBean = (ProductBean) eventEntity.obj;
            showTicketInfo(ps, mBean);
        } else if (eventEntity.tag.equals("alertBooking")) {
            View fragmentView = (View) eventEntity.data;
            // The view carried in data is handed to alertWithAnim with the shared pop-up animation
            // style.
            alertWithAnim(fragmentView, R.style.popwindow_anim_style);
        } else if (eventEntity.tag.equals("showTicketSelected")) {
//            选中门票
            ProductSeries productSeries = (ProductSeries) eventEntity.data;
            showTicketSelected(productSeries);
        } else if (eventEntity.tag.equals("showTicketHint")) {
//            门票信息
            showTicketHint();

        } else if (eventEntity.tag.equals("goDetailProduct")) {
//            首页查看景点
            Recommendation recommendation = (Recommendation) eventEntity.data;
            showProductDetailFromList(recommendation);
        }
    }


    /**
     * Shows a full-screen white pop-up for the chosen series. Closing only dismisses it; paying
     * dismisses it and then opens the order fragment with the series the view returns and the
     * original bean.
     */
    private void showTicketInfo(ProductSeries ps, final ProductBean bean) {
        //门票信息View
        final TicketInfoView ticketInfoView = new TicketInfoView(this);
        //将window大小等于屏幕大小
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ticketInfoView.setLayoutParams(params);
        ticketInfoView.updateView(ps);
        ticketInfoView.setOnTicketInfoListener(new TicketInfoView.OnTicketInfoListener() {
            //点击叉
            @Override
            public void onClose() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            //点击支付
            @Override
            public void onPay(ProductSeries productSeries) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                showOrder(productSeries, bean);
            }
        });


        // Passing true makes the window focusable, so it takes touches and the Back key; it is
        // anchored to the bottom of the container.
        popupWindow = new PopupWindow(ticketInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
        popupWindow.update();

    }

    private void showTicketHint() {

        View view = View.inflate(this, R.layout.tickethint_layout, null);
        pwTicketHint = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pwTicketHint.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pwTicketHint.setAnimationStyle(R.style.popwindow_anim_style);
        pwTicketHint.showAtLocation((View) findViewById(R.id.container), Gravity.CENTER, 0, 0);
        pwTicketHint.update();

    }

    /**
     * The series goes under "data" and the bean under "text", and OrderFragment must read those
     * same keys.
     */
    private void showOrder(ProductSeries productSeries, final ProductBean bean) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("data", productSeries);
        arg.putParcelable("text", bean);
        orderFragment.setArguments(arg);

        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, orderFragment);
        // Putting the transaction on the back stack lets Back remove the order fragment.
        // commitAllowingStateLoss avoids an exception after state is saved, but such a commit can
        // be lost on restore.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Follows the same steps as showOrder, but only the series is passed, under "data", to
     * Order4TicketFragment.
     */
    private void showTicketSelected(ProductSeries productSeries) {

        Order4TicketFragment order4TicketFragment = new Order4TicketFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("data", productSeries);
        order4TicketFragment.setArguments(arg);

        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, order4TicketFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }


    private void setUp() {
//        获得页面跳转标记
        flag = getIntent().getIntExtra("flag", 2);

        switch (flag) {
            case 1:
                showProductDetail();
                break;
            case 2:
                showProductList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The windows are dismissed before super.onDestroy so a visible pop-up does not outlive
        // its activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (pwTicketHint != null && pwTicketHint.isShowing()) {
            pwTicketHint.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unlike showProductDetail, this builds its arguments from the Recommendation alone and uses
     * the back stack, so Back returns to the screen underneath.
     */
    private void showProductDetailFromList(Recommendation recommendation) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle extras = new Bundle();
        extras.putSerializable("data", recommendation);
        productDetailFragment.setArguments(extras);

        ft.addToBackStack(null);
        Utils.animTransaction(ft);
        ft.add(R.id.container, productDetailFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * The first detail screen is left off the back stack, so Back finishes the activity instead of
     * leaving an empty container.
     */
    private void showProductDetail() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle extras = getIntent().getExtras();
        productDetailFragment.setArguments(extras);
        Utils.animTransaction(ft);
        ft.add(R.id.container, productDetailFragment);
        ft.commitAllowingStateLoss();

    }

    private void showProductList() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ProductListFragment productListFragment = new ProductListFragment();
        Bundle extras = getIntent().getExtras();
        productListFragment.setArguments(extras);
        Utils.animTransaction(ft);
        ft.add(R.id.container, productListFragment);
        ft.commitAllowingStateLoss();
    }

}
