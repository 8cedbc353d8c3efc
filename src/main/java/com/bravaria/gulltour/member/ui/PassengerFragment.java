/*
 * Shows a passenger form that either creates a new passenger or edits the one passed in the
 * arguments. setArguments stores the passenger; onCreateView binds the views, joins the event bus
 * and runs setUp, which configures every field and fills it from the stored passenger, if there is
 * one. On save, validate picks the first field error; if there is none, the values go into a
 * PassengerBody and the presenter sends an edit or add request while a progress indicator shows.
 * onEvent waits for the matching success event on the bus, re-posts it, closes the screen and
 * hides the progress.
 */
package com.bravaria.gulltour.member.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.entity.KeyValue;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.post.PassengerBody;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.order.widget.NativeDateView;
import com.bravaria.gulltour.order.widget.NativeInputView;
import com.bravaria.gulltour.order.widget.NativeMobileView;
import com.bravaria.gulltour.order.widget.NativeOptionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PassengerFragment extends BaseFragment {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.firstNameNative)
    NativeInputView mFirstNameNative;
    @BindView(R.id.lastNameNative)
    NativeInputView mLastNameNative;
    @BindView(R.id.firstNameEn)
    NativeInputView mFirstNameEn;
    @BindView(R.id.lastNameEn)
    NativeInputView mLastNameEn;
    @BindView(R.id.certType)
    NativeOptionView mCertType;
    @BindView(R.id.certCode)
    NativeInputView mCertCode;
    @BindView(R.id.certLife)
    NativeDateView mCertLife;
    @BindView(R.id.mobile)
    NativeMobileView mMobile;
    @BindView(R.id.email)
    NativeInputView mEmail;
    @BindView(R.id.gender)
    NativeOptionView mGender;
    @BindView(R.id.birthday)
    NativeDateView mBirthday;
    @BindView(R.id.save)
    TextView mSave;

    /**
     * Handles the add and edit requests; it is created with this class as its argument, and its
     * replies come back through the event bus to onEvent.
     */
    MemberPresenter presenter = new MemberPresenter(PassengerFragment.class);

    Unbinder unbinder;
    /**
     * Null means add mode; when set, setUp prefills the form from it and onTextOption sends an
     * edit request that carries its id.
     */
    Passenger passenger;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so any layout parameters on its root are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fm_passenger, null);
        // Binding has to happen before setUp, because setUp reads every bound view field.
        unbinder = ButterKnife.bind(this, view);

        // A clickable root consumes touches, so taps on empty parts of the form do not reach views
        // behind the fragment.
        view.setClickable(true);
        // Registering here is what lets onEvent receive the success events; onDestroyView undoes
        // it.
        TourEvent.getInstance().regist(this);
        setUp();

        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // setUp reads this value during onCreateView, so the arguments must be set before the view
        // is created.
        passenger = args.getParcelable("data");
    }

    private void setUp() {
        // The fragment is its own toolbar listener, which is how the overridden onTextOption can
        // run without the save button.
        mToolBar.setToolBarLinstener(this);

        mFirstNameNative.setNativeInputLable(getString(R.string.xing));
        mLastNameNative.setNativeInputLable(getString(R.string.ming));
        mFirstNameNative.setNativeHint(getString(R.string.firstNameHint));
        mLastNameNative.setNativeHint(getString(R.string.lastNameHint));
        mFirstNameNative.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mLastNameNative.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mFirstNameNative.setTag("name_native_xing");
        mLastNameNative.setTag("name_native_ming");

        mFirstNameEn.setNativeInputLable(getString(R.string.xing));
        mLastNameEn.setNativeInputLable(getString(R.string.ming));
        mFirstNameEn.setNativeHint(getString(R.string.firstNameEnHint));
        mLastNameEn.setNativeHint(getString(R.string.lastNameEnHint));
        mFirstNameEn.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mLastNameEn.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mFirstNameEn.setTag("name_en_xing");
        mLastNameEn.setTag("name_en_ming");

        mCertType.setLable(getString(R.string.certType));
        mCertType.setText(getString(R.string.selected));
        mCertType.setTag("certificate");
        mCertType.setTextColor(getResources().getColor(R.color.gray4_5));
        // The certificate picker offers one level with a single entry, the passport with key "1".
        // The callback keeps its own list, so option() indexes the list most recently built by
        // getOption1.
        mCertType.setCallback(new PickerTool.OptionCallback<List<KeyValue>>() {

            List<KeyValue> options = new ArrayList<>();

            @Override
            public List getOption1() {
                // Clearing first stops repeated openings of the picker from adding the passport
                // entry again; after each call the list holds exactly one item.
                options.clear();
                options.add(new KeyValue("1", getString(R.string.passport)));
                return options;
            }

            @Override
            public List getOption2() {
                return null;
            }

            @Override
            public List getOption3() {
                return null;
            }

            @Override
            public void option(int position1, int position2, int position3) {
                // The picker returns position 0 for the only entry, which gives KeyValue("1",
                // passport label).
                KeyValue keyValue = options.get(position1);
                mCertType.setText(keyValue.value);
                mCertType.setTextColor(Color.BLACK);
                mCertType.setKeyValue(keyValue);

                // The tag changes only when the picked label equals the passport string. With any
                // other label text, mCertCode keeps the "certificate_number" tag set below.
                if (keyValue.value.equals(getString(R.string.passport))) mCertCode.setTag("passport");
            }
        });

        mCertCode.setNativeInputLable(getString(R.string.certCode));
        mCertCode.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mCertCode.setNativeHint(getString(R.string.certHint));
        mCertCode.setTag("certificate_number");

        mCertLife.setLable(getString(R.string.validateDate));
        mCertLife.setText(getString(R.string.selected));
        mCertLife.setTextColor(getResources().getColor(R.color.gray4_5));
        mCertLife.setTag("indate");

        mMobile.setNativeInputLable(getString(R.string.mobile));
        mMobile.setSpinner(getString(R.string.mobileCode));
        mMobile.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mMobile.setNativeHint(getString(R.string.mobileCodeHint));
        mMobile.setTag("nation_mobile");

        mEmail.setNativeInputLable(getString(R.string.emailEn));
        mEmail.setNativeHint(getString(R.string.emailEnHint));
        mEmail.setNativeHintColor(getResources().getColor(R.color.gray4_5));
        mEmail.setTag("email");

        mGender.setLable(getString(R.string.gender));
        mGender.setText(getString(R.string.selected));
        mGender.setTextColor(getResources().getColor(R.color.gray4_5));
        // The gender picker maps index 0 to key "1" (male) and index 1 to key "2" (female).
        // onTextOption later sends the key, not the label.
        mGender.setCallback(new PickerTool.OptionCallback<List<KeyValue>>() {

            List<KeyValue> options = new ArrayList<>();

            @Override
            public List getOption1() {
                // The list is rebuilt on every call so that it always holds exactly two entries in
                // this order.
                options.clear();
                options.add(new KeyValue("1", getString(R.string.gender_male)));
                options.add(new KeyValue("2", getString(R.string.gender_female)));
                return options;
            }

            @Override
            public List getOption2() {
                return null;
            }

            @Override
            public List getOption3() {
                return null;
            }

            @Override
            public void option(int position1, int position2, int position3) {
                KeyValue keyValue = options.get(position1);
                mGender.setKeyValue(keyValue);
                mGender.setText(keyValue.value);
                mGender.setTextColor(Color.BLACK);
            }
        });
        mGender.setTag("gender");

        mBirthday.setLable(getString(R.string.birthday));
        mBirthday.setText(getString(R.string.selected));
        mBirthday.setTextColor(getResources().getColor(R.color.gray4_5));
        mBirthday.setTag("birthday");


        // Prefill sets the stored values as the pickers do, so a save without a new pick keeps
        // them.
        if (passenger != null) {
            mFirstNameNative.setText(passenger.first_name_native);
            mLastNameNative.setText(passenger.last_name_native);
            mFirstNameEn.setText(passenger.first_name);
            mLastNameEn.setText(passenger.last_name);
            mCertType.setText(passenger.cert_type);
            // The key "1" matches the passport entry from the picker. onTextOption sends only the
            // value, which is the stored cert_type text.
            mCertType.setKeyValue(new KeyValue("1", passenger.cert_type));
            mCertType.setTextColor(Color.BLACK);
            mCertCode.setText(passenger.cert_value);
            mCertLife.setDate(passenger.cert_life);
            mCertLife.setTextColor(Color.BLACK);
            // The stored flag both sets the spinner text and selects the flag, which is what
            // getFlag returns on save.
            mMobile.setSpinner(passenger.nation_flag);
            mMobile.selectFlag(passenger.nation_flag);
            mMobile.setText(passenger.mobile);
            mEmail.setText(passenger.email);
            // Only 1 maps to male; any other value shows female. For example, gender 2 gives
            // KeyValue("2", female label), while gender 0 shows female but keeps the key "0".
            String gender = getString(passenger.gender == 1 ? R.string.gender_male : R.string.gender_female);
            mGender.setText(gender);
            mGender.setKeyValue(new KeyValue(String.valueOf(passenger.gender), gender));
            mGender.setTextColor(Color.BLACK);
            mBirthday.setDate(passenger.birthday);
            mBirthday.setTextColor(Color.BLACK);
        }

        // The update calls come after the optional prefill, so when editing each widget refreshes
        // with the passenger's values rather than the bare hints.
        mFirstNameNative.update();
        mFirstNameEn.update();
        mLastNameNative.update();
        mLastNameEn.update();
        mCertType.update();
        mCertCode.update();
        mCertLife.update();
        mMobile.update();
        mEmail.update();
        mGender.update();
        mBirthday.update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This mirrors the registration in onCreateView, so a destroyed view no longer gets bus
        // events; onEvent may already have unregistered.
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @OnClick(R.id.save)
    public void onViewClicked() {
        // The save button and the toolbar option both lead to the same validate-and-submit path.
        onTextOption();
    }

    @Override
    public void onTextOption() {
        super.onTextOption();

        // A non-null result is the message of the first invalid field; only that message is shown
        // and nothing is sent.
        final String validate = validate();
        if (validate != null) {
            Toast.makeText(getContext(), validate, Toast.LENGTH_SHORT).show();
        } else {

            final PassengerBody body = new PassengerBody();

            body.last_name = mLastNameEn.getInputValue();
            body.first_name = mFirstNameEn.getInputValue();
            if (mCertType.getKeyValue() != null)
                body.cert_type = mCertType.getKeyValue().getValue();
            body.cert_value = mCertCode.getInputValue();
            body.cert_life = mCertLife.getValue();
            body.nation_flag = mMobile.getFlag();
            body.mobile = mMobile.getValue();
            body.email = mEmail.getInputValue();
            if (mGender.getKeyValue() != null)
                body.gender = mGender.getKeyValue().getKey();
            body.birthday = mBirthday.getValue();
            body.last_name_native = mLastNameNative.getInputValue();
            body.first_name_native = mFirstNameNative.getInputValue();


            if (passenger != null) {
                // An existing id makes this an edit; without a passenger the same body is sent as
                // a new passenger.
                body.id = String.valueOf(passenger.id);
                presenter.actionEditPassenger(body);
            } else {
                presenter.actionAddPassenger(body);
            }
            // The progress indicator stays up until onEvent sees a success event; no failure path
            // here hides it.
            Utils.actionShowProgress();
        }
    }

    /**
     * Every field's validate() runs, even after an earlier one fails, and only then is the first
     * error picked in form order: native names, English names, certificate type, number and
     * expiry, mobile, email, gender, birthday. For example, if both email and gender fail, the
     * email message is returned. Null means all fields passed.
     */
    private String validate() {
        String err = null;

        String fna = mFirstNameNative.validate();
        String lna = mLastNameNative.validate();

        String fne = mFirstNameEn.validate();
        String lne = mLastNameEn.validate();

        String type = mCertType.validate();
        String code = mCertCode.validate();

        String life = mCertLife.validate();
        String mobile = mMobile.validate();
        String email = mEmail.validate();
        String gender = mGender.validate();

        String birthday = mBirthday.validate();

        if (fna != null) err = fna;
        else if (lna != null) err = lna;
        else if (fne != null) err = fne;
        else if (lne != null) err = lne;
        else if (type != null) err = type;
        else if (code != null) err = code;
        else if (life != null) err = life;
        else if (mobile != null) err = mobile;
        else if (email != null) err = email;
        else if (gender != null) err = gender;
        else if (birthday != null) err = birthday;

        return err;
    }

    /**
     * Runs on the main thread, so going back and hiding the progress touch the UI on that thread.
     * Events with any other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {

        if (eventEntity.tag.equals("addPassengerSuccess")
                || eventEntity.tag.equals("editPassengerSuccess")) {
            // This fragment leaves the bus, then the same entity is re-posted on the bus before
            // the screen closes.
            TourEvent.getInstance().unregist(this);
            TourEvent.getInstance().post(eventEntity);
            getActivity().onBackPressed();
            Utils.actionHideProgress();
        }
    }
}
