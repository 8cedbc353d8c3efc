package com.bravaria.gulltour.home.listener;

import android.support.design.widget.TabLayout;

/**
 * TabLayout listener with empty callbacks, so users override only what they need.
 */
public class SimpleOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
