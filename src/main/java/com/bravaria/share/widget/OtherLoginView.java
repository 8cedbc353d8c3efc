/*
 * Inflates a layout of three login buttons into this view and uses the view itself as the click
 * listener of all three. onClick maps the tapped view's id to one of the three listener methods
 * and ignores taps while no listener is set.
 */
package com.bravaria.share.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bravaria.share.R;

/**
 * A row of third-party login buttons (QQ, Weibo, WeChat). A tap is passed to the
 * OnLoginModeListener.
 */
public class OtherLoginView extends BaseShareView implements View.OnClickListener {
    private OnLoginModeListener loginModeListener;

    public OtherLoginView(@NonNull Context context) {
        super(context);
    }

    public OtherLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherLoginView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // With this as root, inflate attaches the layout and returns this, so findViewById
        // searches the newly added children.
        View view = inflate(context, R.layout.widget_other_login_view, this);
        view.findViewById(R.id.loginQQ).setOnClickListener(this);
        view.findViewById(R.id.loginWeibo).setOnClickListener(this);
        view.findViewById(R.id.loginWechat).setOnClickListener(this);
    }

    public void setLoginModeListener(OnLoginModeListener loginModeListener) {
        this.loginModeListener = loginModeListener;
    }

    @Override
    public void onClick(View v) {
        // Taps made before setLoginModeListener, or after it is set to null, do nothing.
        if (loginModeListener == null) {
            return;
        }
        // Any id other than the three buttons falls through without a call.
        int id = v.getId();
        if (id == R.id.loginQQ) {
            loginModeListener.onQQLogin();
        } else if (id == R.id.loginWeibo) {
            loginModeListener.onWeiboLogin();
        } else if (id == R.id.loginWechat) {
            loginModeListener.onWXLogin();
        }
    }

    /**
     * One method per button; the view only reports which button was tapped.
     */
    public interface OnLoginModeListener {
        void onQQLogin();

        void onWeiboLogin();

        void onWXLogin();
    }
}
