/*
 * A form for adding or editing one shipping address. If setArguments has supplied an Address under
 * "data", setUp fills every field and picks the matching country and dialling code; otherwise the
 * form starts empty. Saving, from the save button or the toolbar's text option, validates all six
 * fields in order, builds an AddressBody and sends it to the presenter as an edit or an add. The
 * presenter's reply comes back as a bus event, and a success event closes the screen. The fragment
 * registers on the bus when its view is built and unregisters when the view is destroyed.
 */
package com.bravaria.gulltour.member.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.Address;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.member.mvp.post.AddressBody;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.order.widget.NativeAreaView;
import com.bravaria.gulltour.order.widget.NativeInputView;
import com.bravaria.gulltour.order.widget.NativeMobileView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressFragment extends BaseFragment {

    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.address)
    NativeInputView mAddress;
    @BindView(R.id.reciever)
    NativeInputView mReciever;
    @BindView(R.id.mobile)
    NativeMobileView mMobile;
    @BindView(R.id.country)
    NativeAreaView mCountry;
    @BindView(R.id.addressDetail)
    NativeInputView mAddressDetail;
    @BindView(R.id.postCode)
    NativeInputView mPpostCode;
    Unbinder unbinder;
    /**
     * The presenter is created with this class, and its results reach the fragment only as
     * TourEventEntity posts on the bus, handled in onEvent.
     */
    MemberPresenter presenter = new MemberPresenter(AddressFragment.class);
    /**
     * Null means add mode. It is set in setArguments, which runs before onCreateView, so setUp can
     * read it.
     */
    Address mAddressEntity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_address, null);
        unbinder = ButterKnife.bind(this, view);
        // A clickable root consumes touches, so taps on empty space do not fall through to views
        // underneath this fragment.
        view.setClickable(true);
        // Registers before setUp and before any save, so no presenter reply can be missed.
        TourEvent.getInstance().regist(this);
        setUp();
        return view;
    }

    private void setUp() {
        mToolBar.setToolBarLinstener(this);
        mToolBar.setTitleText(getString(R.string.addAddressInfo));
        mCountry.setLable(getString(R.string.country));
        mReciever.setNativeInputLable(getString(R.string.reciever));
        mMobile.setNativeInputLable(getString(R.string.mobile));
        // Gives the mobile field a default dialling code. In edit mode the stored nation_flag
        // replaces it a few lines below.
        mMobile.setSpinner("86");
        mAddress.setNativeInputLable(getString(R.string.addressName));
        mAddressDetail.setNativeInputLable(getString(R.string.addressDetail));
        mPpostCode.setNativeInputLable(getString(R.string.postCode));

        // Each field gets a fixed tag string, which the widgets can use to tell the fields apart.
        mAddress.setTag("address_or");
        mReciever.setTag("receiver");
        mCountry.setTag("country");
        mAddressDetail.setTag("details_address");
        mPpostCode.setTag("postal_code");
        mMobile.setTag("nation_mobile");

        if(mAddressEntity!=null){
            mAddress.setText(mAddressEntity.alias);
            mReciever.setText(mAddressEntity.name);
            mMobile.setSpinner(mAddressEntity.nation_flag);
            mMobile.setText(mAddressEntity.mobile);
            mCountry.setText(mAddressEntity.country);
            // Picks the stored country and dialling code as the pickers do, so a save keeps them.
            List<Nation> nations = mCountry.getOption1();
            for (int i = 0; i < nations.size(); i++) {
                // There is no break, so if several nations share a name, the last match is the one
                // left selected.
                if (TextUtils.equals(nations.get(i).getName(), mAddressEntity.country)) mCountry.option(i, 0, 0);
            }
            nations = mMobile.getOption1();
            for (int i = 0; i < nations.size(); i++) {
                // Stops at the first nation with a matching flag.
                if (TextUtils.equals(nations.get(i).getNation_flag(), mAddressEntity.nation_flag)) { mMobile.option(i, 0, 0); break; }
            }
            mAddressDetail.setText(mAddressEntity.address);
            mPpostCode.setText(mAddressEntity.postcode);
            mToolBar.setTitleText(getString(R.string.editAddressInfo));
        }

        // Called after all values are set, so each widget redraws with its label and content; in
        // add mode only the labels change.
        mCountry.update();
        mReciever.update();
        mMobile.update();
        mAddress.update();
        mAddressDetail.update();
        mPpostCode.update();
        mToolBar.update();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // An argument bundle without a "data" entry leaves the entity null and keeps the form in
        // add mode.
        mAddressEntity=args.getParcelable("data");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TourEvent.getInstance().unregist(this);
        unbinder.unbind();
    }

    @OnClick(R.id.save)
    public void onViewClicked() {
        onTextOption();
    }

    @Override
    public void onTextOption() {
        super.onTextOption();
        // Null means every field passed; otherwise the string is the message shown to the user.
        String validate = validate();
        if (validate != null) {
            Toast.makeText(getContext(), validate, Toast.LENGTH_SHORT).show();
            return;
        }
        AddressBody body = new AddressBody();
        body.alias = mAddress.getInputValue();
        body.name = mReciever.getInputValue();
        body.address = mAddressDetail.getInputValue();
        body.postcode = mPpostCode.getInputValue();
        // Sends the id of the nation picked in the country field, not the displayed name.
        body.country_id = String.valueOf(mCountry.getNationId());
        body.nation_flag = mMobile.getFlag();
        body.mobile = mMobile.getValue();
        // An entity that came in through the arguments means edit: the request carries its id, and
        // the add call is skipped.
        if(mAddressEntity!=null){
            body.id=String.valueOf(mAddressEntity.id);
            presenter.actionEditAddress(body);
            return ;
        }
        presenter.actionAddAddress(body);
    }

    /**
     * Every field's validate runs, but only the first non-null message is returned, in on-screen
     * order: address name, receiver, mobile, country, detail, postcode. For example, if receiver
     * and postcode are both empty, the receiver's message wins.
     */
    private String validate() {
        String result = null;
        String address_oR = mAddress.validate();
        String receiver = mReciever.validate();
        String nation_mobile = mMobile.validate();
        String country = mCountry.validate();
        String details_address = mAddressDetail.validate();
        String postal_code = mPpostCode.validate();
        if (address_oR != null) {
            result = address_oR;
        } else if (receiver != null) {
            result = receiver;
        } else if (nation_mobile != null) {
            result = nation_mobile;
        } else if (country != null) {
            result = country;
        } else if (details_address != null) {
            result = details_address;
        } else if (postal_code != null) {
            result = postal_code;
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        // Only the two success tags are acted on; any other tag posted on the bus is ignored here.
        if (eventEntity.tag.equals("addAddressSuccess")||eventEntity.tag.equals("editAddressSuccess")) {
            // Posts the same entity on the bus again before leaving, then closes the form with a
            // back press.
            TourEvent.getInstance().post(eventEntity);
            getActivity().onBackPressed();
        }
    }
}
