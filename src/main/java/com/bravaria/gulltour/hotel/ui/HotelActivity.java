/*
 * Hosts the hotel booking pages in a single container and moves between them with fragment
 * transactions. On a fresh start, but not on recreation, the "flag" extra picks the first page:
 * HotelFragment for 0, HotelProductFragment for 1, and none for any other value. After that, pages
 * are pushed in response to TourEventEntity events received on the main thread. Each one is added
 * on top with an animation and a back-stack entry, so back returns to the previous page.
 */
package com.bravaria.gulltour.hotel.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.home.entity.DestinationEntity;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelActivity extends BaseActivity {
    /**
     * Value of the "flag" extra, 0 when it is absent.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hotel);
        // After recreation the fragment manager restores the pages itself, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            setUp();
        }
    }


    private DestinationEntity destinationEntity;
    OrderDetail orderInfo;

    /**
     * 根据flag显示对应界面
     */
    private void setUp() {
        flag = getIntent().getIntExtra("flag", 0);
        switch (flag) {
            case 0:
                showHotel();
                break;
            case 1:
                showHotelDetail(getIntent().getExtras(), false);
                break;
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }


    private void showHotel() {
        HotelFragment fragment = new HotelFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added without a back-stack entry, so popping the stack never removes this first page.
        transaction.add(R.id.container, fragment);
        // commitAllowingStateLoss still commits after the activity state has been saved, at the
        // cost that the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // Events addressed by className act only when it matches this activity's class name.
        // "hotelInnerDetail" instead requires this activity to be in the foreground according to
        // Utils.isForeground, "showPassengerAmount" has no check, and "showSelectDate" is ignored.
        if (eventEntity.tag.equals("hotelDetail")) {
            if (eventEntity.className.equals(getClass().getName())) {
                Bundle bundle = (Bundle) eventEntity.data;
                showHotelDetail(bundle, true);
            }
        } else if (eventEntity.tag.equals("hotelInnerDetail")) {
            if (Utils.isForeground(this, getClass().getName())) {
                Bundle bundle = (Bundle) eventEntity.data;
                showHotelInnerDetail(bundle);
            }
        } else if (eventEntity.tag.equals("hotelOrder")) {
            if (eventEntity.className.equals(getClass().getName())) {
                Bundle bundle = (Bundle) eventEntity.data;
                showHotelOrder(bundle);
            }
        } else if (eventEntity.tag.equals("showPassengerLike")) {
            if (eventEntity.className.equals(getClass().getName())) {
                showPassengerLike();
            }
        } else if (eventEntity.tag.equals("showSelectDate")) {
        } else if (eventEntity.tag.equals("showPassengerAmount")) {
            showPassengerAmount((Bundle) eventEntity.data);
        }
    }

    private void showPassengerLike() {
        PassengerLikeFragment fragment = new PassengerLikeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * back is false only for the first page opened from setUp. When it is true, the page is
     * animated, the current page is hidden, and a back-stack entry is recorded; popping that entry
     * shows the hidden page again.
     */
    private void showHotelDetail(Bundle bundle, boolean back) {
        HotelProductFragment fragment = new HotelProductFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (back) {
            Utils.animTransaction(transaction);
            // The page underneath is hidden (and so ignores the new page's replies) until back.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
            if (current != null) transaction.hide(current);
        }
        transaction.add(R.id.container, fragment);
        if (back) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    private void showHotelInnerDetail(Bundle bundle) {
        HotelDetailFragment fragment = new HotelDetailFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void showHotelOrder(Bundle bundle) {
        HotelOrderFragment fragment = new HotelOrderFragment();
        // Without a bundle, the fragment is created with no arguments.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


}
