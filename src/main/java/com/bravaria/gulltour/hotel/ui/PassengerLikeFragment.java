/*
 * Offers five checkable room preferences that each toggle on tap. The toolbar text action turns
 * them into one string with a line per option: the option's label if checked, an empty line if
 * not. That string is posted as a "passengerLike" event before going back.
 */
package com.bravaria.gulltour.hotel.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.widget.TourToolBar;

public class PassengerLikeFragment extends BaseFragment {
    @BindView(R.id.quite)
    CheckedTextView mQuite;
    @BindView(R.id.highFloor)
    CheckedTextView mHighFloor;
    @BindView(R.id.honeymoon)
    CheckedTextView mHoneymoon;
    @BindView(R.id.bigBed)
    CheckedTextView mBigBed;
    @BindView(R.id.doubleBed)
    CheckedTextView mDoubleBed;
    @BindView(R.id.toolbar)
    TourToolBar mToolbar;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fm_passenger_like, null);
        unbinder = ButterKnife.bind(this, view);

        setUp();

        return view;
    }

    private void setUp() {
        // The toolbar's text action calls back into onTextOption.
        mToolbar.setToolBarLinstener(this);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onTextOption() {
        super.onTextOption();

        // Always produces exactly five newline-terminated lines in a fixed order, so a line's
        // position tells which option it is. For example, with only the first and fourth checked,
        // the result is the first label, two empty lines, the fourth label, then one empty line.
        StringBuffer sb = new StringBuffer();
        sb.append(mQuite.isChecked() ? mQuite.getText().toString() : "").append("\n");
        sb.append(mHighFloor.isChecked() ? mHighFloor.getText().toString() : "").append("\n");
        sb.append(mHoneymoon.isChecked() ? mHoneymoon.getText().toString() : "").append("\n");
        sb.append(mBigBed.isChecked() ? mBigBed.getText().toString() : "").append("\n");
        sb.append(mDoubleBed.isChecked() ? mDoubleBed.getText().toString() : "").append("\n");


        // Sends the built text as the event payload under the name "passengerLike".
        TourEventEntity<String> eventEntity = new TourEventEntity<>("passengerLike", sb.toString(), null);
        TourEvent.getInstance().post(eventEntity);

        // Returns to the previous screen once the event is posted.
        getActivity().onBackPressed();
    }

    @OnClick({R.id.quite, R.id.highFloor, R.id.honeymoon, R.id.bigBed, R.id.doubleBed})
    public void onViewClicked(View view) {
        // CheckedTextView does not flip its checked state on click by itself, so each tap toggles
        // the matching view explicitly.
        switch (view.getId()) {
            case R.id.quite:
                mQuite.toggle();
                break;
            case R.id.highFloor:
                mHighFloor.toggle();
                break;
            case R.id.honeymoon:
                mHoneymoon.toggle();
                break;
            case R.id.bigBed:
                mBigBed.toggle();
                break;
            case R.id.doubleBed:
                mDoubleBed.toggle();
                break;
        }
    }
}
