package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;

/**
 * 第三方账号关联: one row per third-party platform (QQ, WeChat, Weibo). Tapping a row unbinds that
 * platform from the account; the platform names are the oauthname values of the third-party
 * login. MemberActivity adds it on top of the profile for the "relationship" event.
 */
public class RelationshipFragment extends BaseFragment {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;

    Unbinder unbinder;
    MemberPresenter presenter = new MemberPresenter(RelationshipFragment.class);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_relationship, null);
        unbinder = ButterKnife.bind(this, view);
        // A clickable root takes the touches, so they do not reach the profile underneath.
        view.setClickable(true);
        mToolBar.setToolBarLinstener(this);
        mToolBar.setTitleText(getString(R.string.relationship));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.qq, R.id.wechat, R.id.weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qq:
                presenter.unbindInfo("qq");
                break;
            case R.id.wechat:
                presenter.unbindInfo("wechat");
                break;
            case R.id.weibo:
                presenter.unbindInfo("weibo");
                break;
        }
    }
}
