/*
 * Drives one login screen that, depending on the loginType argument, works as a registration form,
 * a password login form or a password recovery form, with third-party sign-in alongside.
 * setArguments stores the mode. onCreateView binds the views, registers with the TourEvent bus and
 * runs setUp, which configures the shared LoginView for that mode. Submitting validates the fields
 * and calls the matching MemberPresenter action, while third-party callbacks call actionOauth.
 * Results arrive as TourEvent entities, which onEvent re-posts as one loginSuccess event before
 * finishing the host activity.
 */
package com.bravaria.gulltour.member.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.member.widget.LoginView;
import com.bravaria.share.OnLoginListener;
import com.bravaria.share.tool.ShareTool;
import com.bravaria.share.widget.OtherLoginView;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginFragment extends BaseFragment implements LoginView.OnActionListener, OtherLoginView.OnLoginModeListener,OnLoginListener {


    /**
     * Set by LoginFragment_ViewBinding during onCreateView and set back to null by unbind in
     * onDestroyView, so these views are usable only between those two calls.
     */
    @BindView(R.id.loginView) LoginView mLoginView;
    @BindView(R.id.otherLoginView) OtherLoginView mOtherLoginView;
    @BindView(R.id.close) ImageView mClose;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView; calling unbind a second time
     * throws.
     */
    Unbinder unbinder;

    /**
     * Created with LoginFragment.class; onEvent acts only on results whose className equals this
     * class's name.
     */
    MemberPresenter presenter;

    // True once this instance has sent a request, so only it handles the matching result.
    boolean awaitingResult;


    /**
     * The presenter is built at construction, before arguments or views exist.
     */
    public LoginFragment() {
        this.presenter = new MemberPresenter(LoginFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout parameters from the
        // container.
        View view = inflater.inflate(R.layout.fm_login, null);

        // Views must be bound before setUp, which dereferences mLoginView and mOtherLoginView
        // immediately.
        unbinder = ButterKnife.bind(this, view);
        // Registration is what lets onEvent receive bus events; onDestroyView undoes it with
        // unregist.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }


    // 1: register, 2: login, 3: find password
    int type;

    /**
     * A missing "loginType" key yields 0, which matches no setUp branch, so the layout keeps its
     * defaults.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        type = args.getInt("loginType");
    }

    /**
     * Type 1 shows the confirm-password input and a nickname hint and hides third-party login.
     * Type 2 hides the email input and shows the option row. Type 3 hides both the password and
     * email inputs, leaving a single field.
     */
    private void setUp() {

        if (type == 1) {
            mLoginView.setOptionLayoutVisible(false);
            mLoginView.setPerformPasswordInputVisible(true);
            mOtherLoginView.setVisibility(View.GONE);
            mLoginView.setLoginHint(getString(R.string.nickname));
            mLoginView.setLoginText(getString(R.string.completeRegist));
        } else if (type == 2) {
            mLoginView.setEmailInputVisible(false);
            mLoginView.setOptionLayoutVisible(true);
            mLoginView.setLoginHint(getString(R.string.email));
            mLoginView.setLoginText(getString(R.string.login));
            mLoginView.setDescVisible(false);
            mLoginView.setPerformPasswordInputVisible(false);
        } else if (type == 3) {
            mLoginView.setLoginHint(getString(R.string.email));
            mLoginView.setPasswordInputVisible(false);
            mLoginView.setEmailInputVisible(false);
            mOtherLoginView.setVisibility(View.GONE);
            mLoginView.setOptionLayoutVisible(false);
            mLoginView.setDescVisible(false);
            mLoginView.setLoginText(getString(R.string.pickbackPwd));
            mLoginView.setPerformPasswordInputVisible(false);
        }

        // loginDesc is a format pattern. The agreement text is substituted into it, and the result
        // is passed with the agreement text and the orange color to Utils.generalColorText.
        String registDesc = getString(R.string.loginDesc);
        String agreement = getString(R.string.agreement);
        String desc = String.format(registDesc, agreement);
        // Both password fields are masked with the text-password variation in every mode.
        mLoginView.getPasswordInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mLoginView.getPerformPasswordInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mLoginView.setOnActionListener(this);
        mLoginView.setDesc(Utils.generalColorText(desc, agreement, getResources().getColor(com.bravaria.app.widget.R.color.orange)));
        mOtherLoginView.setLoginModeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the two registrations made in onCreateView, in the same order.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, where finish() and the RongIM call run.
     * All three result tags end the same way: the UserInfo payload is re-posted as loginSuccess
     * and the activity closes. Other tags, or other class names, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {

        // Every subscriber registered on the bus receives each event, so an instance that never
        // sent a request stops here.
        if (!awaitingResult) {
            return;
        }

        if (eventEntity.tag.equals("memberOauth")) {
            if (eventEntity.className.equals(LoginFragment.class.getName())) {
                UserInfo userInfo = (UserInfo) eventEntity.data;
                TourEventEntity<UserInfo> entity = new TourEventEntity<>("loginSuccess", userInfo, null);
                TourEvent.getInstance().post(entity);
                getActivity().finish();
            }
        } else if (eventEntity.tag.equals("memberRegist")) {
            if (eventEntity.className.equals(LoginFragment.class.getName())) {
                UserInfo userInfo = (UserInfo) eventEntity.data;
                TourEventEntity<UserInfo> entity = new TourEventEntity<>("loginSuccess", userInfo, null);
                TourEvent.getInstance().post(entity);
                getActivity().finish();
            }
        } else if (eventEntity.tag.equals("memberLogin")) {
            if (eventEntity.className.equals(LoginFragment.class.getName())) {
                UserInfo userInfo = (UserInfo) eventEntity.data;
                // The RongIM id is the numeric userid converted to a string. A null avatar gives a
                // null portrait Uri rather than calling Uri.parse on null.
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(String.valueOf(userInfo.getUserid()), userInfo.getNickname(), userInfo.getAvatar() != null ? Uri.parse(userInfo.getAvatar()) : null));
                TourEventEntity<UserInfo> entity = new TourEventEntity<>("loginSuccess", userInfo, null);
                TourEvent.getInstance().post(entity);
                getActivity().finish();
            }
        }
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        // Back handling for the close button is left entirely to the activity.
        getActivity().onBackPressed();
    }

    /**
     * The three arguments are ignored; the values are read again from mLoginView. awaitingResult
     * is set only after validation passes, so an invalid form shows a message and leaves the flag
     * as it was.
     */
    @Override
    public void onLogin(String name, String email, String pwd) {

        String validate = validate(type);

        if (validate != null) {
            Utils.actionShowMessage(validate);
        } else {
            awaitingResult = true;
            if (type == 1) {
                presenter.actionRegister(mLoginView.getUserInputValue(), mLoginView.getEmailInputValue(), mLoginView.getPasswordInputValue());
            } else if (type == 2) {
                presenter.actionLogin(mLoginView.getUserInputValue(), mLoginView.getPasswordInputValue());
            } else if (type == 3) {
                presenter.actionFindPassword(mLoginView.getUserInputValue());
            }
        }

    }

    /**
     * Returns the message for the first failing rule, or null when all rules pass. For example, in
     * mode 1 with password "abc" and confirmation "abd", all four fields are non-empty, so the
     * final check returns passwordNotSame. Mode 2 checks only user and password; mode 3 checks
     * only the user field.
     */
    private String validate(int type) {
        String response = null;
        if (type == 1) {
            if (TextUtils.isEmpty(mLoginView.getUserInputValue())) {
                response = getString(R.string.inputUsername);
            } else if (TextUtils.isEmpty(mLoginView.getEmailInputValue())) {
                response = getString(R.string.inputEmail);
            } else if (TextUtils.isEmpty(mLoginView.getPasswordInputValue())) {
                response = getString(R.string.inputPassword);
            } else if (TextUtils.isEmpty(mLoginView.getPerformPasswordInputValue())) {
                response = getString(R.string.inputPerformPassword);
            } else if (!mLoginView.getPasswordInputValue().equals(mLoginView.getPerformPasswordInputValue())) {
                response = getString(R.string.passwordNotSame);
            }
        } else if (type == 2) {
            if (TextUtils.isEmpty(mLoginView.getUserInputValue())) {
                response = getString(R.string.inputUsername);
            } else if (TextUtils.isEmpty(mLoginView.getPasswordInputValue())) {
                response = getString(R.string.inputPassword);
            }
        } else if (type == 3) {
            if (TextUtils.isEmpty(mLoginView.getUserInputValue())) {
                response = getString(R.string.inputUsername);
            }
        }
        return response;
    }

    @Override
    public void stepRegist() {
        // Posts showRegist with loginType 1, the same key and value that setArguments reads for
        // registration mode.
        Bundle bundle = new Bundle();
        bundle.putInt("loginType", 1);
        TourEventEntity<Bundle> eventEntity = new TourEventEntity<>("showRegist", bundle, null);
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void stepForgot() {
        // Same as stepRegist, but loginType 3 selects password recovery mode.
        Bundle bundle = new Bundle();
        bundle.putInt("loginType", 3);
        TourEventEntity<Bundle> eventEntity = new TourEventEntity<>("showRegist", bundle, null);
        TourEvent.getInstance().post(eventEntity);
    }

    @Override
    public void onQQLogin() {
        // This fragment is passed as the OnLoginListener, so the outcome returns through success
        // or error.
        ShareTool.getInstance().loginQQ(getContext(),this);
    }

    @Override
    public void onWeiboLogin() {
        ShareTool.getInstance().loginSina(getContext(),this);
    }

    @Override
    public void onWXLogin() {
        ShareTool.getInstance().loginWX(getContext(),this);
    }

    /**
     * Maps the platform code to the provider name sent to actionOauth: 1 is qq, 2 is wechat, 3 is
     * weibo. The flag is set before the request so the resulting memberOauth event is accepted by
     * onEvent.
     */
    @Override
    public void success(int platform, String name, String photo, String userid) {
        Utils.actionShowDataLoading();
        awaitingResult = true;
        switch (platform) {
            case 1:
                presenter.actionOauth(userid,name,"qq",photo,null);
                break;
            case 2:
                presenter.actionOauth(userid,name,"wechat",photo,null);
                break;
            case 3:
                presenter.actionOauth(userid,name,"weibo",photo,null);
                break;
        }
    }

    @Override
    public void error(String message) {
        // Shows the provider's message and leaves awaitingResult unchanged.
        Utils.actionShowMessage(message);
    }
}
