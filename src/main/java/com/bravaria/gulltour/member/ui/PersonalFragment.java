package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.SPUtils;
import com.qualevel.functional.tool.Utils;
import com.bravaria.greendao.bean.Site;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心: the member tab of the launcher (HomeActivity, Utils.home(3)). Its rows open
 * MemberActivity through personalInto(flag); the rows that need an account ask for a login first.
 * The site row loads the sites and offers them in the item dialog; the chosen one is stored as
 * "site" (its id, read by TourApp for the language at start) and "siteKeFuId" (the customer-service
 * chat's id).
 */
public class PersonalFragment extends BaseFragment implements PickerTool.ItemOptionCallback {

    @BindView(R.id.userLayout)
    View mUserLayout;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.currencyName)
    TextView mCurrencyName;
    Unbinder unbinder;
    MemberPresenter presenter = new MemberPresenter(PersonalFragment.class);
    List<Site> sites = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fm_personal, null);
        unbinder = ButterKnife.bind(this, view);
        TourEvent.getInstance().regist(this);
        update();
        updateCurrency();
        return view;
    }

    /**
     * Logged in: the user's avatar and nickname; logged out: the login button.
     */
    private void update() {
        if (TourApp.getInstance().isLogin()) {
            mUserLayout.setVisibility(View.VISIBLE);
            mLogin.setVisibility(View.GONE);
            ImageUtils.getInstance().intoImageWithRoundCache(getContext(), mAvatar, TourApp.getInstance().getUserInfo().getAvatar(), Utils.dip2px(getContext(), 30.0F));
            mNickname.setText(TourApp.getInstance().getUserInfo().getNickname());
        } else {
            mUserLayout.setVisibility(View.GONE);
            mLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The currency that CurrencyFragment saved ("currencyName"); the default's name (人民币) until one
     * is saved, as prices are shown.
     */
    private void updateCurrency() {
        mCurrencyName.setText(com.bravaria.gulltour.app.util.Utils.getCurrency());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // "outLoginMyGroup" is what MemberFragment posts on logout.
        if (eventEntity.tag.equals("loginSuccess") || eventEntity.tag.equals("updateProfile")
                || eventEntity.tag.equals("outLoginMyGroup")) {
            update();
        } else if (eventEntity.tag.equals("upateCurrency")) {
            updateCurrency();
        } else if (eventEntity.tag.equals("loadSite")) {
            sites = TourApp.getInstance().getDaoSession().getSiteDao().loadAll();
            TourEvent.getInstance().post(new TourEventEntity<PickerTool.ItemOptionCallback>("showItemDialog", this, null));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    /**
     * The flags are MemberActivity's: 1 about, 2 currency, 3 favourites, 4 member orders, 5 guest
     * orders, 6 profile, 7 addresses, 8 passengers. Orders work without an account (guest orders);
     * about and currency need none.
     */
    @OnClick({R.id.login, R.id.userLayout, R.id.order, R.id.collect, R.id.passenger, R.id.address, R.id.currency, R.id.site, R.id.about})
    public void onViewClicked(View view) {
        boolean login = TourApp.getInstance().isLogin();
        switch (view.getId()) {
            case R.id.login:
                startLogin(getContext(), 2);
                break;
            case R.id.userLayout:
                personalInto(6);
                break;
            case R.id.order:
                personalInto(login ? 4 : 5);
                break;
            case R.id.collect:
                if (login) personalInto(3); else startLogin(getContext(), 2);
                break;
            case R.id.passenger:
                if (login) personalInto(8); else startLogin(getContext(), 2);
                break;
            case R.id.address:
                if (login) personalInto(7); else startLogin(getContext(), 2);
                break;
            case R.id.currency:
                personalInto(2);
                break;
            case R.id.site:
                presenter.actionSites();
                break;
            case R.id.about:
                personalInto(1);
                break;
        }
    }

    @Override
    public List getOptions() {
        List<String> names = new ArrayList<>();
        for (Site site : sites) {
            names.add(site.getName());
        }
        return names;
    }

    @Override
    public int canvasItemColor() {
        return 0xFF20B9E7;
    }

    @Override
    public int canvasCancelColor() {
        return 0xFF888888;
    }

    @Override
    public void option(int index) {
        SPUtils.put(getContext(), "site", sites.get(index).getId());
        SPUtils.put(getContext(), "siteKeFuId", sites.get(index).getKefu_id());
    }
}
