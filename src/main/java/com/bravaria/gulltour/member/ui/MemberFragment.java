/*
 * Shows the signed-in user's profile from TourApp's stored user info, and turns each row tap into
 * an app-wide TourEvent that another subscriber acts on. onCreateView binds the views, registers
 * on the event bus and fills them through update(), which also hides or disables rows for OAuth
 * accounts. onDestroyView undoes the registration and the binding. As the picker's
 * ItemOptionCallback the fragment starts the image selector, and the chosen file comes back
 * through the "memberPickPhoto" event to the presenter. Logging out waits for the user to confirm
 * in a dialog that is itself posted as an event.
 */
package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.qualevel.functional.tool.Utils;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.bean.TourDialog;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.AuthorityTool;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.model.PlatformBean;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.xiaoneng.CustomService;
import com.mylhyl.superdialog.SuperDialog;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PickerTool.ItemOptionCallback so the avatar picker dialog can read its options and
 * colours from this fragment and report the tapped row back through option().
 */
public class MemberFragment extends BaseFragment implements PickerTool.ItemOptionCallback {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.avatarLayout)
    FrameLayout avatarLayout;
    @BindView(R.id.userLayout)
    FrameLayout userLayout;
    @BindView(R.id.nickLayout)
    FrameLayout nickLayout;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.bindEmail)
    TextView bindEmail;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.TVmobile)
    TextView TVmobile;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.loginout)
    TextView loginout;
    @BindView(R.id.relationLayout)
    LinearLayout relationLayout;
    @BindView(R.id.relationInfo)
    TextView relationInfo;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Created with the fragment rather than with its view, so it lives through view teardown; here
     * only the avatar upload in onEvent uses it.
     */
    MemberPresenter presenter = new MemberPresenter(MemberFragment.class);

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_member, null);
        // Views must be bound before setUp, which writes to them at once.
        unbinder = ButterKnife.bind(this, view);
        // Registering before the first update lets any later profile event refresh this view;
        // onDestroyView unregisters so events stop reaching unbound views.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }


    private void setUp() {
        mToolBar.setToolBarLinstener(this);
        update();
    }

    private void initAuth() {
        // OAuth accounts cannot edit the nickname and lose the mobile, password and linked-account
        // rows, and the email row gets another label; the else branch restores each of these so a
        // later call can switch back.
        if (TourApp.getInstance().getUserInfo().is_oauth) {
            nickLayout.setEnabled(false);
            mobile.setVisibility(View.GONE);
            password.setVisibility(View.GONE);
            relationLayout.setVisibility(View.GONE);
            bindEmail.setText(R.string.bindInfo);
        } else {
            nickLayout.setEnabled(true);
            relationLayout.setVisibility(View.VISIBLE);
            mobile.setVisibility(View.VISIBLE);
            password.setVisibility(View.VISIBLE);
            bindEmail.setText(R.string.bindEmail);
        }
    }

    private void update() {
        // Corner radius is 30dp converted to pixels for the current screen density.
        ImageUtils.getInstance().intoImageWithRoundCache(getContext(), mAvatar, TourApp.getInstance().getUserInfo().getAvatar(), Utils.dip2px(getContext(), 30.0F));
        mUsername.setText(TourApp.getInstance().getUserInfo().getUsername());
        mNickname.setText(TourApp.getInstance().getUserInfo().getNickname());
        tvEmail.setText(TourApp.getInstance().getUserInfo().getEmail());
        TVmobile.setText(TourApp.getInstance().getUserInfo().getMobile());
        // The linked third-party platforms, e.g. "QQ、微信".
        StringBuilder linked = new StringBuilder();
        // Only platforms with is_relation equal to 1 are listed, joined by "、" with no leading
        // separator; any name other than "qq" or "wechat" gets the Weibo label. Example: qq (1),
        // wechat (0), weibo (1) gives the QQ label, "、", then the Weibo label; an empty list
        // leaves the text blank.
        for (PlatformBean platform : TourApp.getInstance().getUserInfo().platforms) {
            if (platform.is_relation == 1) {
                linked.append(linked.length() > 0 ? "、" : "").append(getString(platform.name.equals("qq") ? R.string.login_qq
                        : platform.name.equals("wechat") ? R.string.login_wechat : R.string.login_weibo));
            }
        }
        relationInfo.setText(linked);
        // Runs last so the OAuth visibility rules are applied again after every refresh.
        initAuth();
    }

    /**
     * Delivered on the main thread, so update() may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // Both tags trigger a full refresh from TourApp's user info; the event's data is not used.
        if (eventEntity.tag.equals("updateModify") || eventEntity.tag.equals("updateProfile")) {
            update();
        } else if (eventEntity.tag.equals("memberPickPhoto")) {
            // The data is cast to File; a null file is skipped and no upload starts.
            File file = (File) eventEntity.data;
            if (file != null) {
                presenter.actionEditAvatar(file);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @OnClick({R.id.avatarLayout, R.id.userLayout, R.id.nickLayout, R.id.bindEmail, R.id.mobile, R.id.password, R.id.loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.avatarLayout:
                // The permission check runs first, then a "showItemDialog" event carries this
                // fragment as the callback, so the dialog reads getOptions and the colours and
                // calls option() with the tapped index.
                AuthorityTool.verifyCameraPermissions(getActivity());
                TourEventEntity<PickerTool.ItemOptionCallback> itemDialogEntity = new TourEventEntity<>("showItemDialog", this, null);
                TourEvent.getInstance().post(itemDialogEntity);
                break;

            case R.id.userLayout:
                // Each "modify" event carries a code for its row: 1 username, 2 nickname, 3 email,
                // 4 mobile, 5 password; the subscriber decides what each code opens.
                TourEventEntity<Integer> eventEntity = new TourEventEntity<Integer>("modify", 1, null);
                TourEvent.getInstance().post(eventEntity);
                break;
            case R.id.nickLayout:
                TourEventEntity<Integer> nickentity = new TourEventEntity<Integer>("modify", 2, null);
                TourEvent.getInstance().post(nickentity);
                break;
            case R.id.bindEmail:
                TourEventEntity<Integer> bindEmailentity = new TourEventEntity<Integer>("modify", 3, null);
                TourEvent.getInstance().post(bindEmailentity);
                break;
            case R.id.mobile:
                TourEventEntity<Integer> mobileentity = new TourEventEntity<Integer>("modify", 4, null);
                TourEvent.getInstance().post(mobileentity);
                break;
            case R.id.password:
                TourEventEntity<Integer> passwordentity = new TourEventEntity<Integer>("modify", 5, null);
                TourEvent.getInstance().post(passwordentity);
                break;
            case R.id.loginout:
                loginout();
                break;
        }
    }

    @Override
    public List getOptions() {
        // The order matters: index 0 (take photo) and index 1 (pick photo) are the positions
        // option() switches on.
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.takePhoto));
        options.add(getString(R.string.pickPhoto));
        return options;
    }

    /**
     * Colour ints handed to the picker dialog for its item text and its cancel text.
     */
    @Override
    public int canvasItemColor() {
        return 0xFF20B9E7;
    }

    @Override
    public int canvasCancelColor() {
        return 0xFF888888;
    }

    @Override
    public void option(int position) {
        // Both launches allow a single image, and only position 0 shows the camera entry. Request
        // codes 1 and 2 go to the host activity, because the selector is started with
        // getActivity(). The file reaches this fragment only through the "memberPickPhoto" event.
        // Any other position does nothing.
        switch (position) {
            case 0:
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(getActivity(), 1);
                break;
            case 1:
                MultiImageSelector.create()
                        .showCamera(false)
                        .single()
                        .start(getActivity(), 2);
                break;
        }
    }

    /**
     * Nothing is cleared until the user confirms in the dialog posted as "showDialog"; cancel only
     * closes it.
     */
    private void loginout() {
        TourDialog data = new TourDialog();
        data.message = getString(R.string.sureToLoginout);
        data.sureBtn = getString(R.string.sure);
        data.sureAction = new SuperDialog.OnClickPositiveListener() {
            @Override
            public void onClick(View v) {
                // Ends the app session first, then the customer-service and Rong IM sessions,
                // announces "outLoginMyGroup" tagged with this class name, and only then closes
                // the host activity.
                TourApp.getInstance().logout();
                CustomService.getInstance().loginOut();
                RongIMClient.getInstance().disconnect();
                RongIMClient.getInstance().logout();
                TourEventEntity<String> logout = new TourEventEntity<String>("outLoginMyGroup", "", MemberFragment.class.getName());
                TourEvent.getInstance().post(logout);
                getActivity().finish();
            }
        };
        data.cancelBtn = getString(com.bravaria.share.R.string.cancel);
        TourEventEntity<TourDialog> dialogEntity = new TourEventEntity<TourDialog>("showDialog", data, null);
        TourEvent.getInstance().post(dialogEntity);
    }

    @OnClick(R.id.relationLayout)
    public void onViewClicked() {
        // A separate no-argument handler because relationLayout is bound on its own; the event
        // carries no data.
        TourEventEntity<Integer> relationship = new TourEventEntity<Integer>("relationship", null, null);
        TourEvent.getInstance().post(relationship);
    }
}
