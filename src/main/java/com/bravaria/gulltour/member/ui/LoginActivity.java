/*
 * Hosts the login screen: on first creation it adds a LoginFragment built from the intent's
 * extras, and on a "showRegist" bus event it stacks another LoginFragment, with a transition
 * animation and a back-stack entry.
 */
package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {


    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        // After recreation the fragment manager restores the fragments already added, so adding
        // again would duplicate them.
        if (savedInstanceState == null) {
            setUp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // The event's data must be a Bundle; it becomes the new fragment's arguments.
        if (eventEntity.tag.equals("showRegist")) {
            Bundle bundle = (Bundle) eventEntity.data;
            addView(bundle,true);
        }

    }

    private void setUp() {
        Bundle bundle = getIntent().getExtras();
        addView(bundle,false);

    }

    /**
     * A back-stacked fragment is added on top of the first one, so Back returns to the earlier
     * screen.
     */
    private void addView(Bundle bundle, boolean backStack) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(backStack)
            Utils.animTransaction(ft);
        ft.add(R.id.container, fragment);
        if(backStack)
            ft.addToBackStack(null);
        // Commits even after state has been saved, which is possible because events can arrive at
        // any time; the added fragment may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

}
