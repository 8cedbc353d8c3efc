/*
 * Base activity that turns tagged events from the app's TourEvent bus into UI actions: pickers,
 * dialogs, toasts, loading indicators, a float popup, the share panel, screen navigation, and
 * fragments added over R.id.container. onCreate registers with the bus and onDestroy unregisters.
 * Between them, onResume and onPause flip isResume so that, of all registered activities, only the
 * resumed one acts on most tags. Four indicators are kept per activity: two Loading popups made in
 * onCreate and two KProgressHUDs made on first use, each with its own show and hide tags. An
 * "orderCreate" event stores orderInfo and opens payment, and a later "viewOrder" reads that
 * stored order.
 */
package com.bravaria.gulltour.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.alipay.AlipayData;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.L;
import com.baidu.mobstat.StatService;
import com.bravaria.app.widget.Loading;
import com.bravaria.gulltour.app.bean.TourDialog;
import com.bravaria.gulltour.app.config.ActivityUtils;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.AuthorityTool;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.ItemFloatEntity;
import com.bravaria.gulltour.app.widget.ItemFloatView;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.home.ui.HomeActivity;
import com.bravaria.gulltour.home.ui.SearchActivity;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.ui.DateSelectFragment;
import com.bravaria.gulltour.hotel.ui.ImageFragemnt;
import com.bravaria.gulltour.hotel.ui.PassengerAmountFragment;
import com.bravaria.gulltour.member.ui.MemberActivity;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;
import com.bravaria.gulltour.order.ui.OrderPayFragment;
import com.bravaria.gulltour.order.ui.PayResultFragment;
import com.bravaria.push.TourPush;
import com.bravaria.share.widget.ShareView;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements TourToolBar.OnToolBarLinstener {
    protected TourApp mApp;
    /**
     * Only a resumed activity handles bus events, apart from dismissing its own loading popups.
     * Every live BaseActivity stays registered, so
     * this keeps background activities from reacting to the same event.
     */
    private boolean isResume;
    protected Handler mHandler = new Handler();
    /**
     * Full-screen popup shown by "show_loading" and hidden by "dismiss_loading".
     */
    Loading loading;
    /**
     * Second full-screen popup: alertWithAnim replaces its content with an alert view, and
     * "dismiss_order_loading" closes it.
     */
    Loading orderLoading;
    /**
     * Spinner HUD for "showProgress" and "dismissProgress", created on first show and reused
     * afterwards.
     */
    KProgressHUD hud;
    /**
     * Separate spinner HUD for "showDataLoading" and "hideDataLoading"; hiding one HUD leaves the
     * other showing.
     */
    KProgressHUD loadingData;
    /**
     * One share panel per activity, refilled from the callback on each "share" event.
     */
    protected ShareView shareView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(getClass().getName());
        // Assumes the theme provides an action bar; getSupportActionBar returns null otherwise and
        // this call would throw.
        getSupportActionBar().hide();
        loading = new Loading(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        orderLoading = new Loading(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ActivityUtils.getInstance().update(getWindowManager().getDefaultDisplay());
        mApp = (TourApp) getApplication();
        AuthorityTool.verifyStoragePermissions(this);
        AuthorityTool.verifyLocationPhone(this);
        shareView = new ShareView(this);
        TourPush.getInstance().onAppStart(this);
        // Registration lasts until onDestroy, so a paused or stopped activity still receives
        // events and isResume decides whether it acts on them.
        TourEvent.getInstance().regist(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.i(getClass().getName());
        StatService.onResume(this);
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.i(getClass().getName());
        StatService.onPause(this);
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(getClass().getName());
        TourEvent.getInstance().unregist(this);
    }

    /**
     * Delivered on the main thread, so every branch may touch views directly. Each tag's data is
     * cast without a check, and a payload of the wrong type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(TourEventEntity eventEntity) {
        // matches needs the whole tag to equal one alternative. For example, while paused,
        // "hideDataLoading" still goes through, but "show_loading" or "dismiss_loading2" returns
        // here.
        if (!isResume && !eventEntity.tag.matches("dismiss_loading|hideDataLoading|dismissProgress")) {
            return;
        }
        if (eventEntity.tag.equals("showPicker")) {
            PickerTool.OptionCallback callback = (PickerTool.OptionCallback) eventEntity.data;
            onPicker(callback);
        } else if (eventEntity.tag.equals("showDatePicker")) {
            PickerTool.DateCallback callback = (PickerTool.DateCallback) eventEntity.data;
            onPicker(callback);
        } else if (eventEntity.tag.equals("show_loading")) {
            showLoading();
        } else if (eventEntity.tag.equals("dismiss_loading")) {
            dismissLoading();
        } else if (eventEntity.tag.equals("show_message")) {
            showMessage((String) eventEntity.data);
        } else if (eventEntity.tag.equals("showDialog")) {
            TourDialog dialog = (TourDialog) eventEntity.data;
            PickerTool.getInstance().showDialog(this, dialog);
        } else if (eventEntity.tag.equals("showItemDialog")) {
            PickerTool.ItemOptionCallback optionCallback = (PickerTool.ItemOptionCallback) eventEntity.data;
            showItemDialog(optionCallback);
        } else if (eventEntity.tag.equals("showToast")) {
            showToast((String) eventEntity.data);
        } else if (eventEntity.tag.equals("showProgress")) {
            showProgressLoading();
        } else if (eventEntity.tag.equals("dismissProgress")) {
            hideProgressLoading();
        } else if (eventEntity.tag.equals("search")) {
            Bundle bundle = (Bundle) eventEntity.data;
            showSearch(bundle);
        } else if (eventEntity.tag.equals("showFloat")) {
            IFloatOptionCallback callback = (IFloatOptionCallback) eventEntity.data;
            // A new popup is built per event from the callback's items, and the click listener
            // hands the chosen entity back to the same callback.
            ItemFloatView floatView = new ItemFloatView(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, callback.getFloatItems());
            floatView.setOnItemClickListener(new ItemFloatView.OnItemClickListener() {
                @Override
                public void onClick(ItemFloatEntity entity) {
                    callback.onFloatSelected(entity);
                }
            });
            floatView.init();
            // The offset is the anchor's current height, e.g. a 48px anchor gives offsetY 48; an
            // anchor not yet laid out reports 0.
            floatView.setOffsetY(callback.getFloatView().getHeight());
            floatView.showPopupWindow(callback.getFloatView());
        } else if (eventEntity.tag.equals("goHome")) {
            goHome(eventEntity.data);
        } else if (eventEntity.tag.equals("showImages")) {
            Bundle bundle = (Bundle) eventEntity.data;
            showImages(bundle);
        } else if (eventEntity.tag.equals("showDataLoading")) {
            showDataLoading();
        } else if (eventEntity.tag.equals("hideDataLoading")) {
            hideDataLoading();
        } else if (eventEntity.tag.equals("orderCreate")) {
            // Stored even when null, so a refused order clears any earlier order and a later
            // "viewOrder" then does nothing.
            orderInfo = (OrderDetail) eventEntity.data;
            // A refused order comes without data (TourSubscriber shows why): the form stays.
            if (orderInfo != null) showOrderPay(orderInfo);
            // Runs for both outcomes, after the payment fragment (if any) was added.
            Utils.actionHideDataLoading();
        } else if (eventEntity.tag.equals("viewOrder")) {
            // Only the order from the last "orderCreate" received by this activity can be viewed;
            // the extras "flag" 9 and "data" are passed as they stand.
            if (orderInfo != null) {
                Intent intent = new Intent(this, MemberActivity.class);
                intent.putExtra("flag", 9);
                intent.putExtra("data", orderInfo);
                startActivity(intent);
            }
        }else if (eventEntity.tag.equals("share")) {
            PickerTool.ShareOptionCallback callback = (PickerTool.ShareOptionCallback) eventEntity.data;
            // Data and result callback are set before init, then the panel is shown; the same
            // ShareView instance is reused for every share.
            shareView.setData(callback.getItem());
            shareView.setOnShareResult(callback.getCallback());
            shareView.init();
            shareView.showPopupWindow();
        } else if (eventEntity.tag.equals("dismiss_order_loading")){
            hideOrderLoading();
        }
    }

    private void goHome(Object data) {
        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // finished instead of stacking a second home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            // The payload must be an Integer for this unboxing cast; null simply sends no "flag"
            // extra.
            intent.putExtra("flag", (int) data);
        }
        startActivity(intent);
    }

    protected void showLoading() {
        // Skipped while the activity is finishing, since the popup needs a live window to attach
        // to.
        if (loading != null && !isFinishing()) {
            loading.showPopupWindow();
        }
    }

    protected void showProgressLoading() {
        // Built once with a 0.5 dim and cancellable set, then the same HUD is shown on every later
        // call.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .setCancellable(true);
        }
        hud.show();
    }

    protected void showDataLoading() {
        if (loadingData == null) {
            loadingData = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .setCancellable(true);
        }
        loadingData.show();
    }

    protected void hideDataLoading() {
        if (loadingData != null) {
            loadingData.dismiss();
        }
    }

    protected void hideProgressLoading() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    protected void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Takes a string resource id rather than text, and uses the long duration like showToast,
     * whereas showMessage(String) is short.
     */
    protected void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Hosts an arbitrary view in orderLoading's popup window: the view is centered in the alert
     * frame, replaces the window's content, and is shown centered over the decor view.
     * "dismiss_order_loading" closes it.
     */
    protected void alertWithAnim(View view, int animStyle) {
        View v = View.inflate(this, R.layout.dialog_alert_view, null);
        FrameLayout content = (FrameLayout) v.findViewById(R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        content.addView(view, params);
        orderLoading.getPopupWindow().setContentView(v);
        orderLoading.getPopupWindow().setAnimationStyle(animStyle);
        // Lets the new animation style take effect even if the window is already showing.
        orderLoading.getPopupWindow().update();
        orderLoading.getPopupWindow().showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void hideOrderLoading() {
        if(orderLoading != null){
            orderLoading.dismiss();
        }
    }

    @Override
    public void onFrameLay() {

    }

    @Override
    public void onBack() {
        // Toolbar back goes through onBackPressed, so it pops a back-stack fragment first, just
        // like the hardware key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void gotoDestination(DestinationEntity entity) {
        // onBaseEvent has no branch for this tag, so it only reaches other subscribers of the bus.
        TourEventEntity<DestinationEntity> eventEntity = new TourEventEntity<>("DestinationDeatil", entity, null);
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void onOption() {

    }

    @Override
    public void onTextOption() {

    }

    @Override
    public void onTitleOption() {

    }

    @Override
    public void startActivity(Intent intent) {
        // overridePendingTransition must follow startActivity directly. Every start through this
        // activity, including goHome, search and viewOrder, gets the same enter and exit
        // animations.
        super.startActivity(intent);
        overridePendingTransition(R.anim.act_create_base_enter, R.anim.act_create_base_exit);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden from the focused view's window; with no focused view there is
        // nothing to hide.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        overridePendingTransition(R.anim.act_finish_base_exit, R.anim.act_finish_base_enter);
    }

    /**
     * Same keyboard hiding and close transition as finish, but the activity stays open.
     */
    public void hideInputMethod() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        overridePendingTransition(R.anim.act_finish_base_exit, R.anim.act_finish_base_enter);
    }

    public void onPicker(PickerTool.OptionCallback optionCallback) {
        PickerTool.getInstance().showOption(this, optionCallback);
    }

    public void onPicker(PickerTool.DateCallback dateCallback) {
        PickerTool.getInstance().showDate(this, dateCallback);
    }

    public void showItemDialog(PickerTool.ItemOptionCallback callback) {
        PickerTool.getInstance().showItemDialog(this, callback);
    }

    /**
     * The fragment is added over R.id.container, not replaced, and put on the back stack, so back
     * removes it and uncovers the previous screen. The activity's layout must contain
     * R.id.container.
     */
    protected void showOrderPay(OrderDetail orderInfo) {
        OrderPayFragment orderFragment = new OrderPayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", orderInfo);
        orderFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, orderFragment);
        transaction.addToBackStack(null);
        // Allowing state loss means a commit after onSaveInstanceState does not throw, but that
        // transaction is not restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same add-over-container pattern as showOrderPay, carrying the Alipay result.
     */
    protected void showPayResult(AlipayData data) {
        PayResultFragment fragment = new PayResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void showSearch(Bundle bundle) {
        // Search opens as its own activity; any bundle entries are copied onto the intent as
        // extras.
        Intent intent = new Intent(this, SearchActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void showImages(Bundle bundle) {
        ImageFragemnt fragemnt = new ImageFragemnt();
        if (bundle != null) {
            fragemnt.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragemnt);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * hotelParam must be non-null. Its check-in and check-out strings become Calendars under
     * "start" and "end", and the caller's tag goes under "flag" for the date fragment.
     */
    public void showSelectDate(String tag, HotelParam hotelParam) {
        Bundle calendarBundle = new Bundle();
        calendarBundle.putSerializable("start", Utils.string2Calendar(hotelParam.getCheckIn()));
        calendarBundle.putSerializable("end", Utils.string2Calendar(hotelParam.getCheckOut()));
        calendarBundle.putString("flag", tag);
        DateSelectFragment fragment = new DateSelectFragment();
        if (calendarBundle != null) {
            fragment.setArguments(calendarBundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Passenger picker fragment, added like the others; with a null bundle it gets no arguments.
     */
    public void showPassengerAmount(Bundle bundle) {
        PassengerAmountFragment fragment = new PassengerAmountFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Last order received through "orderCreate" and read by "viewOrder"; it is replaced on every
     * "orderCreate", including with null.
     */
    public OrderDetail orderInfo;
}
