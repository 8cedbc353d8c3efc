package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.model.PlatformBean;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方账号关联: one row per third-party platform (QQ, WeChat, Weibo) with its state from the
 * profile's platforms. Tapping a linked row unbinds that platform from the account; the profile is
 * then loaded again ("updateProfile") and the rows show the new state. The platform names are the
 * oauthname values of the third-party login. MemberActivity adds it on top of the profile for the
 * "relationship" event.
 */
public class RelationshipFragment extends BaseFragment {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.qqState)
    TextView mQqState;
    @BindView(R.id.wechatState)
    TextView mWechatState;
    @BindView(R.id.weiboState)
    TextView mWeiboState;

    Unbinder unbinder;
    MemberPresenter presenter = new MemberPresenter(RelationshipFragment.class);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_relationship, null);
        unbinder = ButterKnife.bind(this, view);
        TourEvent.getInstance().regist(this);
        // A clickable root takes the touches, so they do not reach the profile underneath.
        view.setClickable(true);
        mToolBar.setToolBarLinstener(this);
        mToolBar.setTitleText(getString(R.string.relationship));
        update();
        return view;
    }

    private void update() {
        mQqState.setText(isRelated("qq") ? R.string.unbind : R.string.unrelated);
        mWechatState.setText(isRelated("wechat") ? R.string.unbind : R.string.unrelated);
        mWeiboState.setText(isRelated("weibo") ? R.string.unbind : R.string.unrelated);
    }

    private boolean isRelated(String name) {
        for (PlatformBean platform : TourApp.getInstance().getUserInfo().platforms) {
            if (platform.name.equals(name)) {
                return platform.is_relation == 1;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("updateProfile")) {
            update();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @OnClick({R.id.qq, R.id.wechat, R.id.weibo})
    public void onViewClicked(View view) {
        String name = view.getId() == R.id.qq ? "qq" : view.getId() == R.id.wechat ? "wechat" : "weibo";
        if (isRelated(name)) {
            presenter.unbindInfo(name);
        }
    }
}
