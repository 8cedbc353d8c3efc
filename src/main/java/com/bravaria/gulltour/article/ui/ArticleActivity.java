/*
 * Hosts the article list and detail fragments in one container. The first fragment is chosen by
 * the launching intent's "flag" extra. Later ones arrive as bus events tagged "articleList" or
 * "articleDetail" and carrying a Bundle; these are added with an animation and a back-stack entry,
 * so Back returns to the previous fragment.
 */
package com.bravaria.gulltour.article.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleActivity extends BaseActivity {
    /**
     * 0 opens the list and 1 opens a detail; any other value leaves the container empty.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_article);
        // After recreation the fragment manager restores the existing fragments itself, so adding
        // them again here would stack duplicates.
        if (savedInstanceState == null) {
            setUp();
        }
    }

    private void setUp() {
        flag = getIntent().getIntExtra("flag", 0);
        switch (flag) {
            case 0:
                // The whole intent extras bundle becomes the fragment's arguments, e.g. "destId"
                // and "id" for a detail.
                showList(getIntent().getExtras(), false);
                break;
            case 1:
                showDetail(getIntent().getExtras(), false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("articleList")) {
            showList((Bundle) eventEntity.data, true);
        } else if (eventEntity.tag.equals("articleDetail")) {
            showDetail((Bundle) eventEntity.data, true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Progress appears as soon as the window attaches; ArticlePresenter.actionView hides it
        // once the detail response arrives.
        Utils.actionShowProgress();
    }

    /**
     * With back set, the fragment goes on the back stack; the initial fragment does not, so
     * pressing Back there leaves the activity.
     */
    private void showList(Bundle bundle, boolean back) {
        ArticleFragment fragment = new ArticleFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        if (back) {
            Utils.animTransaction(transaction);
            transaction.add(R.id.container, fragment);
            transaction.addToBackStack(null);
        } else {
            transaction.add(R.id.container, fragment);
        }
        // Allowing state loss lets an event that arrives after state was saved still change the
        // screen, at the price of the change not surviving a restore.
        transaction.commitAllowingStateLoss();
    }

    private void showDetail(Bundle bundle, boolean back) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        if (back) {
            Utils.animTransaction(transaction);
            transaction.add(R.id.container, fragment);
            transaction.addToBackStack(null);
        } else {
            transaction.add(R.id.container, fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
