/*
 * Gathers guest search input, namely email, order code, mobile number and a country chosen from a
 * list, and passes it on as a "searchOrder" event. Tapping the country field posts a "showPicker"
 * event with this fragment as the PickerTool callback. The picker reads getOption1 for the sorted
 * nations and reports the choice through option. Tapping search checks the fields, posts the
 * request body and closes the screen.
 */
package com.bravaria.gulltour.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravaria.gulltour.order.mvp.post.GuestOrderBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderSearchFragment extends BaseFragment implements PickerTool.OptionCallback<List<Nation>> {
    @BindView(R.id.searchMobile)
    ClearEditText mSearchMobile;
    @BindView(R.id.searchOrder)
    ClearEditText mSearchOrder;
    @BindView(R.id.toolBar)
    TourToolBar mToolBar;
    @BindView(R.id.searchCountry)
    TextView mSearchCountry;
    @BindView(R.id.searchEmail)
    ClearEditText mSearchEmail;
    Unbinder unbinder;
    /**
     * Holds the list last returned by getOption1. option indexes into it, so it must be the list
     * that the picker showed.
     */
    private List<Nation> nations=new ArrayList<>();

    public OrderSearchFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_order_search, null);
        unbinder = ButterKnife.bind(this, view);
        mToolBar.setToolBarLinstener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.searchCountry, R.id.actionSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionSearch:
                search();
                break;
            case R.id.searchCountry:
                TourEventEntity<PickerTool.OptionCallback> tourEvent = new TourEventEntity<>("showPicker", this, null);
                TourEvent.getInstance().post(tourEvent);
                break;
        }
    }

    private void search() {
        String match = "^\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}$";
        Pattern p = Pattern.compile(match);
        Matcher m = p.matcher(mSearchEmail.getValue());
        if (!m.matches()) {
            Utils.actionShowMessage(Utils.getErrorAlertMessage(getContext(),getString(R.string.email)));
        } else if(TextUtils.isEmpty(mSearchOrder.getValue()) && TextUtils.isEmpty(mSearchMobile.getValue())) {
            Utils.actionShowMessage(getString(R.string.searchError));
        }  else {
            GuestOrderBody body = new GuestOrderBody();
            body.email = mSearchEmail.getValue();
            // If no country has been picked, nation is null and the flag falls back to "86".
            body.nation_flag = nation == null ? "86" : nation.getNation_flag();
            body.mobile = mSearchMobile.getValue();
            body.ordercode = mSearchOrder.getValue();
            // The search always requests the first page of 10 results.
            body.page = 1;
            body.pagesize = 10;
            TourEventEntity eventEntity = new TourEventEntity("searchOrder", body, null);
            TourEvent.getInstance().post(eventEntity);
            getActivity().onBackPressed();
        }
    }

    private Nation nation;

    @Override
    public List<Nation> getOption1() {
        nations = TourApp.getInstance().getNations();
        // Sorts ascending by each nation's order value, so orders 3, 1, 2 come out as 1, 2, 3.
        Collections.sort(nations, new Comparator<Nation>() {
            @Override
            public int compare(Nation nation, Nation t1) {
                return nation.order - t1.order;
            }

        });
        return nations;
    }

    @Override
    public List<Nation> getOption2() {
        // No second or third level of options is supplied.
        return null;
    }

    @Override
    public List<Nation> getOption3() {
        return null;
    }

    @Override
    public void option(int position1, int position2, int position3) {
        // position1 indexes the sorted list from getOption1, and the chosen nation's flag is shown
        // in the country field.
        nation = nations.get(position1);
        mSearchCountry.setText(nation.getNation_flag());
    }
}
