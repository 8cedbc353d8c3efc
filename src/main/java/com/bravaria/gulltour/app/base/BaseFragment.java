/*
 * Base fragment for screens hosted in a BaseActivity. onCreateView caches the host and application
 * and starts a Baidu page statistic, which onDestroyView ends. Toolbar callbacks do nothing by
 * default except back, which hides the keyboard and hands off to the activity's back press, so an
 * added fragment is popped. The fragment is also its own share callback: getItem returns null and
 * getCallback returns this, so subclasses override getItem and onResult to share content.
 */
package com.bravaria.gulltour.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.qualevel.functional.tool.L;
import com.baidu.mobstat.StatService;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.ui.LoginActivity;
import com.bravaria.gulltour.member.ui.MemberActivity;
import com.bravaria.share.bean.ShareEntity;
import com.bravaria.share.widget.ShareView;

public class BaseFragment extends Fragment implements TourToolBar.OnToolBarLinstener, ShareView.OnShareResult, PickerTool.ShareOptionCallback {
    protected BaseActivity mActivity;
    protected TourApp mApp;

    protected Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.i(getClass().getName());
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        mActivity = (BaseActivity) getActivity();
        mApp = (TourApp) (getActivity().getApplication());
        StatService.onPageStart(mActivity, getClass().getName());
        // The base Fragment returns no view here; subclasses inflate their own layout and should
        // call super first so mActivity, mApp and the page statistic are set.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(getClass().getName());
        StatService.onPageEnd(mActivity, getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        L.i(getClass().getName());
    }

    @Override
    public void onFrameLay() {

    }

    /**
     * fragment 回退到上一个fragment
     */
    @Override
    public void onBack() {
        // The keyboard is closed before going back, so it does not stay open over the screen that
        // back reveals.
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onOption() {

    }

    @Override
    public void onTextOption() {

    }

    @Override
    public void onTitleOption() {

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Starts the login screen from the given context, passing the caller's type as the "loginType"
     * extra.
     */
    protected void startLogin(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginType", type);
        context.startActivity(intent);
    }

    /**
     * Uses the same "flag" extra key that BaseActivity passes to MemberActivity for viewing an
     * order.
     */
    protected void personalInto(int type) {
        Intent intent = new Intent(getContext(), MemberActivity.class);
        intent.putExtra("flag", type);
        getActivity().startActivity(intent);
    }

    @Override
    public ShareEntity getItem() {
        return null;
    }

    @Override
    public ShareView.OnShareResult getCallback() {
        return this;
    }

    @Override
    public void onResult(int code, String message, Throwable error) {

    }
}
