/*
 * Runs one profile-editing screen whose mode comes from the integer argument "flag": 1 username, 2
 * nickname, 3 email (with a new password for OAuth accounts), 4 mobile with a country code, and 5
 * password change. setArguments stores the mode, onCreateView binds the views and registers for
 * events, and setUp shows only the inputs that mode uses. onTextChanged enables the confirm button
 * only for acceptable input, and onViewClicked passes the values to MemberPresenter. When an
 * "updateProfile" event arrives, the screen posts "updateModify" and closes, while the country
 * code comes from a picker that calls back through the OptionCallback methods.
 */
package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.app.widget.ClearEditText;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.post.ProfileBody;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyFragment extends BaseFragment implements TextWatcher, PickerTool.OptionCallback<List<Nation>> {

	@BindView(R.id.toolBar)
	TourToolBar toolBar;
	@BindView(R.id.input)
	ClearEditText mInput;
	@BindView(R.id.flag)
	TextView     mFlag;
	@BindView(R.id.mobile)
	ClearEditText mMobile;
	@BindView(R.id.mobileLayout)
	LinearLayout  mMobileLayout;
	@BindView(R.id.currentInput)
	EditText      mCurrentInput;
	@BindView(R.id.currentToggle)
	ToggleButton  mCurrentToggle;
	@BindView(R.id.newInput)
	EditText      mNewInput;
	@BindView(R.id.newToggle)
	ToggleButton  mNewToggle;
	@BindView(R.id.confirmInput)
	EditText      mConfirmInput;
	@BindView(R.id.confirmToggle)
	ToggleButton  mConfirmToggle;
	@BindView(R.id.pwdLayout)
	LinearLayout  mPwdLayout;
	@BindView(R.id.confirm)
	TextView      mConfirm;
	@BindView(R.id.currentLayout)
	LinearLayout  mCurrentLayout;

	/**
	 * Sends the profile-edit, email-binding and password-reset requests, and is built with this
	 * class as its argument.
	 */
	MemberPresenter presenter = new MemberPresenter(ModifyFragment.class);
	/**
	 * Holds the sorted list last returned by getOption1, which option() indexes into, so the
	 * picker must have fetched options before a selection is delivered.
	 */
	private List<Nation> nations = new ArrayList<>();
	/**
	 * Country chosen in the picker; it stays null until option() runs, and then the mobile
	 * submission falls back to code "86".
	 */
	private Nation nation;

	/**
	 * Screen mode from 1 to 5, read in setArguments; any other value, including the default 0,
	 * matches no case, so setUp sets up no input and confirm sends nothing.
	 */
	int type;

	Unbinder unbinder;

	/**
	 * Reads the mode as soon as arguments are set so it is known before onCreateView runs; getInt
	 * is called on the bundle directly, so a null bundle throws here.
	 */
	@Override
	public void setArguments(Bundle bundle) {
		super.setArguments(bundle);
		type = bundle.getInt("flag", 0);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fm_modify, null);
		unbinder = ButterKnife.bind(this, view);
		// Paired with unregist in onDestroyView, so events stop reaching this fragment once its
		// views are unbound.
		TourEvent.getInstance().regist(this);
		// A clickable root consumes touches that land on its empty areas instead of letting them
		// pass on.
		view.setClickable(true);

		setUp();
		return view;
	}

	/**
	 * Must run after ButterKnife.bind because it uses every bound view; each case hides the
	 * layouts it does not need and attaches the listeners that onTextChanged relies on.
	 */
	private void setUp() {
		toolBar.setToolBarLinstener(this);
		switch (type) {
			case 1://用户名
				toolBar.setTitleText(getString(R.string.user));
				mMobileLayout.setVisibility(View.GONE);
				mPwdLayout.setVisibility(View.GONE);
				mInput.setHint(getString(R.string.user));
				mInput.setText(TourApp.getInstance().getUserInfo().username);

				// Username and nickname start enabled because the field is prefilled with the
				// current value.
				mConfirm.setEnabled(true);
				mInput.addWatch(this);
				break;
			case 2://昵称
				toolBar.setTitleText(getString(R.string.nickname));
				mMobileLayout.setVisibility(View.GONE);
				mPwdLayout.setVisibility(View.GONE);
				mInput.setHint(getString(R.string.nickname));
				mInput.setText(TourApp.getInstance().getUserInfo().getNickname());

				mConfirm.setEnabled(true);
				mInput.addWatch(this);
				break;
			case 3://邮箱
				// OAuth accounts bind an email together with a new password, so the password block
				// is shown without the current-password row; mNewInput and mConfirmInput get no
				// text listener here, so only the email field decides whether confirm is enabled.
				if (TourApp.getInstance().getUserInfo().is_oauth) {
					toolBar.setTitleText(getString(R.string.bindInfo));
					mMobileLayout.setVisibility(View.GONE);
					mPwdLayout.setVisibility(View.VISIBLE);
					mCurrentLayout.setVisibility(View.GONE);
					mInput.setHint(getString(R.string.bindOftenEmail));
					mInput.setText(TourApp.getInstance().getUserInfo().getEmail());
					mInput.addWatch(this);
					mInput.requestFocus();
					mConfirm.setEnabled(false);

					mConfirmToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
						@Override
						public void onToggle(boolean on) {
							if (on) {
								// On shows the text through the visible-password variation; off
								// restores the masked class-text-plus-password type, and every
								// other toggle follows the same pattern.
								mConfirmInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							}
							else {
								mConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							}

						}
					});
					mCurrentToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
						@Override
						public void onToggle(boolean on) {
							if (on) {
								mCurrentInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							}
							else {
								mCurrentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							}
						}
					});
					mNewToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
						@Override
						public void onToggle(boolean on) {
							if (on) {
								mNewInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							}
							else {
								mNewInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							}
						}
					});
				}
				else {
					toolBar.setTitleText(getString(R.string.bindEmail));
					mMobileLayout.setVisibility(View.GONE);
					mPwdLayout.setVisibility(View.GONE);
					mInput.setHint(getString(R.string.bindOftenEmail));
					mInput.setText(TourApp.getInstance().getUserInfo().getEmail());
					mInput.addWatch(this);
					mConfirm.setEnabled(false);
				}
				break;
			case 4://手机号
				toolBar.setTitleText(getString(R.string.mobile));
				mInput.setVisibility(View.GONE);
				mPwdLayout.setVisibility(View.GONE);
				mMobile.setHint(getString(R.string.mobile));
				mMobile.setText(TourApp.getInstance().getUserInfo().getMobile());
				mMobile.addWatch(this);
				mConfirm.setEnabled(false);
				break;
			case 5:
				// 密码修改
				toolBar.setTitleText(getString(R.string.changePassword));
				mMobileLayout.setVisibility(View.GONE);
				mInput.setVisibility(View.GONE);

				// All three password fields feed onTextChanged, which reads every one of them
				// again whichever field changed.
				mConfirmInput.addTextChangedListener(this);
				mNewInput.addTextChangedListener(this);
				mCurrentInput.addTextChangedListener(this);
				mConfirm.setEnabled(false);
				// The current-password row appears only when the account needs its existing
				// password, and onTextChanged uses the same flag to decide whether that field must
				// be filled.
				if (TourApp.getInstance().getUserInfo().getNeedpassword()) {
					mCurrentLayout.setVisibility(View.VISIBLE);
				}
				else {
					mCurrentLayout.setVisibility(View.GONE);
				}
				mConfirmToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							mConfirmInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						}
						else {
							mConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}

					}
				});
				mCurrentToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							mCurrentInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						}
						else {
							mCurrentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
					}
				});
				mNewToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							mNewInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						}
						else {
							mNewInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
					}
				});
				break;
		}
		// Refreshes the toolbar and both custom inputs after the chosen mode has set their titles,
		// hints and texts.
		toolBar.update();
		mInput.update();
		mMobile.update();
	}

	/**
	 * Runs on the main thread because it hides the loading indicator and navigates back.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TourEventEntity entity) {
		TourEventEntity event;
		// Events with any other tag on the shared bus are ignored.
		if (!entity.tag.equals("updateProfile")) {
			return;
		}
		// Notifies other subscribers under "updateModify", hides the loading indicator and pops
		// this screen, which needs the fragment to still be attached so getActivity() is non-null.
		event = new TourEventEntity<>("updateModify", null, null);
		TourEvent.getInstance().post(event);
		Utils.actionHideLoading();
		getActivity().onBackPressed();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters before unbinding so no event handler runs while the view fields are being
		// nulled.
		TourEvent.getInstance().unregist(this);
		unbinder.unbind();
	}

	/**
	 * Both clicks arrive through the debounced listeners installed by the generated binding.
	 */
	@OnClick({R.id.confirm, R.id.flag})
	public void onViewClicked(View view) {
		ProfileBody body;
		TourEventEntity<PickerTool.OptionCallback> event;
		switch (view.getId()) {
			case R.id.flag:
				// Posts this fragment as the OptionCallback, so whoever handles "showPicker" sends
				// the selection back to option().
				event = new TourEventEntity<>("showPicker", this, null);
				TourEvent.getInstance().post(event);
				break;
			case R.id.confirm:
				body = new ProfileBody();
				switch (type) {
					case 1:
						body.username = mInput.getValue();
						presenter.actionEditProfile(body);
						break;
					case 2:
						body.nickname = mInput.getValue();
						presenter.actionEditProfile(body);
						break;
					case 3:
						if (TourApp.getInstance().getUserInfo().is_oauth) {

							// The checks run in order and stop at the first failure with a
							// message: empty new password, empty confirmation, then a mismatch;
							// only after all three pass is actionBindEmail called with the email
							// and the new password.
							if (TextUtils.isEmpty(mNewInput.getText().toString())) {
								Utils.actionShowMessage(Utils.getEmptyAlertMessage(getContext(), getString(R.string.password)));
								break;
							}

							if (TextUtils.isEmpty(mConfirmInput.getText().toString())) {
								Utils.actionShowMessage(Utils.getEmptyAlertMessage(getContext(), getString(R.string.performPassword)));
								break;
							}
							if (!mConfirmInput.getText().toString().equals(mNewInput.getText().toString())) {
								Utils.actionShowMessage(getString(R.string.twice_unlike));
								break;
							}

							presenter.actionBindEmail(mInput.getValue(), mNewInput.getText().toString());
						}
						else {
							body.email = mInput.getValue();
							presenter.actionEditProfile(body);
						}
						break;
					case 4:
						body.mobile = mMobile.getValue();
						// Example: with no picker choice nation_flag is sent as "86"; after a
						// nation is picked, that nation's own flag value is sent.
						body.nation_flag = null == nation ? "86" : nation.getNation_flag();
						presenter.actionEditProfile(body);
						break;
					case 5://密码修改
						if (TextUtils.isEmpty(mConfirmInput.getText()) || TextUtils.isEmpty(mNewInput.getText()) || TextUtils.isEmpty(mCurrentInput.getText())) {
							mConfirm.setEnabled(false);
						}
						else {
							mConfirm.setEnabled(true);
						}
						//如果两次密码输入不相同
						if (!mConfirmInput.getText().toString().equals(mNewInput.getText().toString())) {
							Utils.actionShowMessage(getString(R.string.twice_unlike));
							break;
						}
						//如果新旧密码相同
						if (mCurrentInput.getText().toString().equals(mNewInput.getText().toString())) {
							Utils.actionShowMessage(getString(R.string.new_old_alike));
							break;
						}
						// Sends all three values, including the confirmation already shown to
						// equal the new password.
						presenter.actionResetPassword(mCurrentInput.getText().toString(), mNewInput.getText().toString(), mConfirmInput.getText().toString());
						break;
				}
				break;
		}
	}

	/**
	 * 改变之前
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * 改变时
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Called for whichever field this fragment watches in the current mode; s is that field's
		// text, while mode 5 ignores s and reads the password fields directly.
		switch (type) {
			case 1:
				if (TextUtils.isEmpty(s)) {
					mConfirm.setEnabled(false);
				}
				else {
					mConfirm.setEnabled(true);
				}
				break;
			case 2:
				if (TextUtils.isEmpty(s)) {
					mConfirm.setEnabled(false);
				}
				else {
					mConfirm.setEnabled(true);
				}
				break;
			case 3:
				if (TourApp.getInstance().getUserInfo().is_oauth) {
					// Both branches give the same result: confirm is enabled exactly when
					// validateEmail accepts the typed text.
					if (!Utils.validateEmail(s.toString())) {
						mConfirm.setEnabled(false);
					}
					else {
						mConfirm.setEnabled(true);
					}
				}
				else {
					if (Utils.validateEmail(s.toString())) {
						mConfirm.setEnabled(true);
					}
					else {
						mConfirm.setEnabled(false);
					}
				}
				break;
			case 4:
				// Confirm stays enabled only while validateMobile accepts the number.
				if (Utils.validateMobile(s.toString())) {
					mConfirm.setEnabled(true);
				}
				else {
					mConfirm.setEnabled(false);
				}
				break;
			case 5:
				// Example: with needpassword false, new "x" and confirm "y" enable confirm, and
				// the mismatch is caught only on click.
				if (TourApp.getInstance().getUserInfo().getNeedpassword()) {
					if (TextUtils.isEmpty(mConfirmInput.getText()) || TextUtils.isEmpty(mNewInput.getText()) || TextUtils.isEmpty(mCurrentInput.getText())) {
						mConfirm.setEnabled(false);
					}
					else {
						mConfirm.setEnabled(true);
					}
				}
				else {
					if (TextUtils.isEmpty(mConfirmInput.getText()) || TextUtils.isEmpty(mNewInput.getText())) {
						mConfirm.setEnabled(false);
					}
					else {
						mConfirm.setEnabled(true);
					}
				}
				break;
		}
	}

	/**
	 * 改变后
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Called by the picker for its first-level options; it replaces nations with the app's list
	 * and sorts it in place by ascending order, so the indices later passed to option() refer to
	 * this sorted order.
	 */
	@Override
	public List<Nation> getOption1() {
		nations = TourApp.getInstance().getNations();
		Collections.sort(nations, new Comparator<Nation>() {
			@Override
			public int compare(Nation o1, Nation o2) {
				return o1.order - o2.order;
			}
		});
		return nations;
	}

	@Override
	public List<Nation> getOption2() {
		return null;
	}

	@Override
	public List<Nation> getOption3() {
		return null;
	}

	/**
	 * Receives the picked indices, of which only option1 is used.
	 */
	@Override
	public void option(int option1, int option2, int option3) {
		nation = nations.get(option1);
		// Shows the code with a plus prefix, so a flag value of 44 is displayed as "+44".
		mFlag.setText("+" + nation.getNation_flag());
	}
}
