package com.bravaria.gulltour.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.bravaria.greendao.bean.AutoLogin;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.group.ui.GroupFragment;
import com.bravaria.gulltour.home.listener.SimpleOnTabSelectedListener;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.order.mvp.presenter.OrderPresenter;
import com.bravaria.gulltour.member.ui.PersonalFragment;

import java.util.List;

/**
 * 首页: the launcher. It hosts the tabs, one fragment each in R.id.homeContent, under
 * R.id.container, where BaseActivity and the tabs add their screens on top. The int extra "flag"
 * (BaseActivity.goHome) selects the tab; without it the home tab (0) is shown.
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.homeTab)
    TabLayout mHomeTab;

    /**
     * The flag of each tab button, in order: 0 度假首页, 1 群组, 3 会员 (Utils.home(3)). No tab 2
     * is evidenced, so the member tab's button is the third.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_GROUP = 1;
    private static final int TAB_MEMBER = 3;
    private static final int[] TAB_FLAGS = {TAB_HOME, TAB_GROUP, TAB_MEMBER};

    MemberPresenter presenter = new MemberPresenter(HomeActivity.class);

    /** False in a new process, so a screen restored after the process was killed loads again. */
    private static boolean sLoaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        ButterKnife.bind(this);
        setUp();
        if (savedInstanceState == null || !sLoaded) {
            sLoaded = true;
            autoLogin();
            // The address and passenger forms pick countries and dialling codes from the stored
            // nations (TourApp.getNations), so they are loaded at start.
            new OrderPresenter(HomeActivity.class).actionNations();
        }
    }

    /**
     * With singleTask, goHome (CLEAR_TOP) brings this activity back here instead of creating it.
     * The screens stacked over the tabs in R.id.container go, so the chosen tab is what shows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        selectTab(intent.getIntExtra("flag", TAB_HOME));
    }

    private void setUp() {
        // The listener goes on before the tabs, so adding the first tab selects it and shows its
        // fragment.
        mHomeTab.addOnTabSelectedListener(new SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });
        for (String title : getResources().getStringArray(R.array.home_tabs)) {
            mHomeTab.addTab(mHomeTab.newTab().setText(title));
        }
        selectTab(getIntent().getIntExtra("flag", TAB_HOME));
    }

    private void selectTab(int flag) {
        for (int i = 0; i < TAB_FLAGS.length; i++) {
            if (TAB_FLAGS[i] == flag) {
                mHomeTab.getTabAt(i).select();
            }
        }
    }

    /**
     * Each tab's fragment is made on its first selection and then only shown or hidden, so it
     * keeps its state and its event subscriptions. Fragments are found by tag, so the ones the
     * FragmentManager restores are reused.
     */
    private void showTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mHomeTab.getTabCount(); i++) {
            Fragment fragment = fm.findFragmentByTag(tabTag(i));
            if (fragment != null && i != position) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fm.findFragmentByTag(tabTag(position));
        if (fragment == null) {
            transaction.add(R.id.homeContent, createTab(position), tabTag(position));
        } else {
            transaction.show(fragment);
        }
        // Committed at once, so the next switch finds this fragment by its tag.
        transaction.commitNowAllowingStateLoss();
    }

    private String tabTag(int position) {
        return "tab" + position;
    }

    private Fragment createTab(int position) {
        switch (TAB_FLAGS[position]) {
            case TAB_GROUP:
                return new GroupFragment();
            case TAB_MEMBER:
                return new PersonalFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 自动登录: the login state is held in memory only, so the row the last login stored
     * (MemberPresenter.autoLogin) logs in again: an account login with its password, or the
     * third-party login it came from.
     */
    private void autoLogin() {
        List<AutoLogin> autoLogins = mApp.getDaoSession().getAutoLoginDao().loadAll();
        if (autoLogins != null && autoLogins.size() > 0) {
            AutoLogin autoLogin = autoLogins.get(0);
            if (autoLogin.auto) {
                if ("tour".equals(autoLogin.platform)) {
                    presenter.actionLogin(autoLogin.username, autoLogin.password);
                } else {
                    presenter.actionOauth(autoLogin.openid, autoLogin.nickname, autoLogin.platform, autoLogin.avatar, autoLogin.username);
                }
            }
        }
    }
}
