/*
 * An about screen that inflates its layout, binds the toolbar through ButterKnife and turns taps
 * on four contact rows into outside actions: the app's store page, a phone dialer, an email
 * composer and a website. The toolbar reports back to this fragment, and the binding made in
 * onCreateView is released again in onDestroyView.
 */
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

import com.qualevel.functional.tool.IntentUtils;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;

public class AboutFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.toolBar)
    TourToolBar toolBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets no layout params from the container
        // it is later attached to.
        View view = inflater.inflate(R.layout.fm_about, null);
        unbinder = ButterKnife.bind(this, view);
        // The toolbar's callbacks come back to this fragment, so BaseFragment handlers such as
        // onTextOption can respond to it.
        toolBar.setToolBarLinstener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view hierarchy is gone; calling it a second time would
        // throw.
        unbinder.unbind();
    }

    @OnClick({R.id.comment, R.id.telephone, R.id.email, R.id.website})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment:
                // Passes the app's own package name, so the store page opened is this app's
                // listing.
                IntentUtils.goToMarket(getContext(), getContext().getPackageName());
                break;
            case R.id.telephone:
                IntentUtils.goToNumber(getContext(), "0000-00000000");
                break;
            case R.id.email:
                IntentUtils.goToEmail(getContext(), getString(R.string.contact_email));
                break;
            case R.id.website:

                Utils.actionUrl(getContext(),getString(R.string.contact_website_url));
                break;
        }
    }
}
