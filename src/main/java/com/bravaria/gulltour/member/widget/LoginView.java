/*
 * Form that combines four LoginInputView rows with register, forgot and login text options and a
 * description, and turns clicks into OnActionListener callbacks. setUp inflates the layout, binds
 * the children and registers this view as a TextWatcher on every row. Each edit then re-runs
 * afterTextChanged, which enables the login option only when no visible row is empty. Callers pick
 * a screen variant by toggling row and option visibility, and read values through the getters or
 * the exposed rows.
 */
package com.bravaria.gulltour.member.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.base.BaseView;

public class LoginView extends BaseView implements TextWatcher {

    @BindView(R.id.userInput)
    LoginInputView mUserInput;
    @BindView(R.id.emailInput)
    LoginInputView mEmailInput;
    @BindView(R.id.passwordInput)
    LoginInputView mPasswordInput;
    @BindView(R.id.performPasswordInput)
    LoginInputView mPerformPasswordInput;
    @BindView(R.id.registOption)
    TextView mRegistOption;
    @BindView(R.id.forgotOption)
    TextView mForgotOption;
    @BindView(R.id.optionLayout)
    LinearLayout mOptionLayout;
    @BindView(R.id.loginOption)
    TextView mLoginOption;
    @BindView(R.id.desc)
    TextView mDesc;

    private OnActionListener listener;

    public LoginView(@NonNull Context context) {
        super(context);
    }

    public LoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_login_view, this);
        ButterKnife.bind(view);
        // Registering this view on every row means an edit in any of the four runs the same check
        // in afterTextChanged.
        mUserInput.addWatch(this);
        mEmailInput.addWatch(this);
        mPasswordInput.addWatch(this);
        mPerformPasswordInput.addWatch(this);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * setHint alone only stores the value, so update is needed to show it.
     */
    public void setLoginHint(String hint) {
        mUserInput.setHint(hint);
        mUserInput.update();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Rows that are GONE or INVISIBLE are skipped. For example, with the user row hidden,
        // email "a" and password "" keep login disabled, and typing any password character then
        // enables it.
        if ((mUserInput.getVisibility() == VISIBLE && TextUtils.isEmpty(mUserInput.getValue()))
                || (mPasswordInput.getVisibility() == VISIBLE && TextUtils.isEmpty(mPasswordInput.getValue()))
                || (mPerformPasswordInput.getVisibility() == VISIBLE && TextUtils.isEmpty(mPerformPasswordInput.getValue()))
                || (mEmailInput.getVisibility() == VISIBLE && TextUtils.isEmpty(mEmailInput.getValue()))) {
            mLoginOption.setEnabled(false);
        } else {
            mLoginOption.setEnabled(true);
        }
    }

    /**
     * Callback contract for the three clickable options. Every call goes through onViewClicked and
     * is skipped while no listener is set.
     */
    public interface OnActionListener {

        void stepRegist();

        void stepForgot();

        void onLogin(String name, String email, String password);
    }


    /**
     * LoginView_ViewBinding attaches a click listener to each of these three ids and forwards the
     * clicks here.
     */
    @OnClick({R.id.registOption, R.id.forgotOption, R.id.loginOption})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registOption:
                if (listener != null) {
                    listener.stepRegist();
                }
                break;
            case R.id.forgotOption:
                if (listener != null) {
                    listener.stepForgot();
                }
                break;
            case R.id.loginOption:
                if (listener != null) {
                    // The three values are passed whatever the visibility of their rows. The
                    // fourth row's value is not part of this call and is read with
                    // getPerformPasswordInputValue.
                    listener.onLogin(mUserInput.getValue(), mEmailInput.getValue(), mPasswordInput.getValue());
                }
                break;
        }
    }

    public void setUserInputVisible(boolean visible) {
        mUserInput.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmailInputVisible(boolean visible) {
        mEmailInput.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPasswordInputVisible(boolean visible) {
        mPasswordInput.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPerformPasswordInputVisible(boolean visible) {
        mPerformPasswordInput.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRegistOptionVisible(boolean visible) {
        mRegistOption.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setForgotOptionVisible(boolean visible) {
        mForgotOption.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the option row keeps its space in the layout while
     * hidden.
     */
    public void setOptionLayoutVisible(boolean visible) {
        mOptionLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setLoginOptionVisible(boolean visible) {
        mLoginOption.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDescVisible(boolean visible) {
        mDesc.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Changes only the label. The enabled state stays under the control of afterTextChanged.
     */
    public void setLoginText(String value) {
        mLoginOption.setText(value);
    }

    public void setDesc(SpannableString spannableString) {
        mDesc.setText(spannableString);
    }

    public String getUserInputValue() {
        return mUserInput.getValue();
    }

    public String getEmailInputValue() {
        return mEmailInput.getValue();
    }

    public String getPasswordInputValue() {
        return mPasswordInput.getValue();
    }

    public String getPerformPasswordInputValue() {
        return mPerformPasswordInput.getValue();
    }

    /**
     * Exposing the rows lets callers set the hint, icon or input type directly. Setters that only
     * store a value must be followed by update.
     */
    public LoginInputView getUserInput() {
        return mUserInput;
    }

    public LoginInputView getEmailInput() {
        return mEmailInput;
    }

    public LoginInputView getPasswordInput() {
        return mPasswordInput;
    }

    public LoginInputView getPerformPasswordInput() {
        return mPerformPasswordInput;
    }

}
