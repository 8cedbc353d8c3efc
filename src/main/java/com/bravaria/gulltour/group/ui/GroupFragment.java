/*
 * Hosts two tabs, my groups and find groups, in the fm_content container and swaps in a new child
 * fragment on each tab tap. On creation it asks the presenter for category data and shows a
 * MyGroupFragment. The category arrives later through a "loadActionImCategory" event and is handed
 * to each new FindGroupFragment in its arguments. An "updataMyGroup" event switches back to the
 * my-groups tab and recreates that fragment. The checked tab is disabled until the other tab is
 * chosen.
 */
package com.bravaria.gulltour.group.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.group.mvp.model.GroupImCategory;
import com.bravaria.gulltour.group.mvp.presenter.GroupPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 组件类，包含1，我的群类的fragment
 * 2,查找群类fragment
 */
public class GroupFragment extends BaseFragment {

    @BindView(R.id.my_group)
    CheckedTextView myGroup;
    @BindView(R.id.find_group)
    CheckedTextView findGroup;
    @BindView(R.id.fm_content)
    FrameLayout fmContent;
    Unbinder unbinder;
    /**
     * Tagged with this class so onEvent keeps only category replies whose className matches.
     */
    GroupPresenter presenter = new GroupPresenter(GroupFragment.class);
    /**
     * Null until the category reply arrives; a find-groups tap before then hands null to
     * FindGroupFragment.
     */
    GroupImCategory category;

    /**
     * Set in setUp and in the "updataMyGroup" handler, which removes this instance. The my-groups
     * tab tap creates its own local instance and leaves this field unchanged.
     */
    MyGroupFragment myGroupFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered before setUp so the category reply requested there can be received.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        presenter.actionImCategory();

        // Uses getFragmentManager rather than a child manager, so the replace runs in the manager
        // this fragment itself belongs to.
        android.support.v4.app.FragmentManager fm = getFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
        myGroupFragment = new MyGroupFragment();
        transaction.replace(R.id.fm_content, myGroupFragment);
        // commitAllowingStateLoss does not throw if the host state is already saved, but then the
        // change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        TourEvent.getInstance().unregist(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity entity) {
        if (entity.tag.equals("loadActionImCategory")) {
            if (entity.className.equals(GroupFragment.class.getName())) {
                category = (GroupImCategory) entity.data;
            }
        } else if (entity.tag.equals("updataMyGroup")) {
            // Same tab state as tapping my groups: my groups becomes checked and disabled, and
            // find groups is enabled again.
            myGroup.setChecked(true);
            findGroup.setChecked(false);
            myGroup.setEnabled(false);
            findGroup.setEnabled(true);
            android.support.v4.app.FragmentManager fm = getFragmentManager();
            android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
            // Remove and replace happen in one transaction, swapping in a fresh instance.
            transaction.remove(myGroupFragment);
            myGroupFragment = new MyGroupFragment();
            transaction.replace(R.id.fm_content, myGroupFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.my_group, R.id.find_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_group:
                myGroup.setChecked(true);
                findGroup.setChecked(false);
                myGroup.setEnabled(false);
                findGroup.setEnabled(true);
                android.support.v4.app.FragmentManager fm = getFragmentManager();
                android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
                MyGroupFragment myGroupFragment = new MyGroupFragment();
                transaction.replace(R.id.fm_content, myGroupFragment);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.find_group:
                findGroup.setChecked(true);
                myGroup.setChecked(false);
                findGroup.setEnabled(false);
                myGroup.setEnabled(true);
                android.support.v4.app.FragmentManager fm1 = getFragmentManager();
                android.support.v4.app.FragmentTransaction transaction1 = fm1.beginTransaction();
                // A new fragment per tap, so filter positions start over. The category travels
                // under the key "data", which FindGroupFragment reads in setArguments.
                FindGroupFragment findGroupFragment = new FindGroupFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", category);
                findGroupFragment.setArguments(bundle);
                transaction1.replace(R.id.fm_content, findGroupFragment);
                transaction1.commitAllowingStateLoss();
                break;
        }
    }
}
