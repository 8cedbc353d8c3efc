/*
 * Lets the user choose an adult count from 1 to 8 and an age option for up to three children. The
 * screen is prefilled from a "data" argument such as "2,3|0|5". Tapping a child cell records its
 * slot in click and opens a picker with this fragment as the OptionCallback. The picker lists data
 * through getOption1, and option writes the chosen index into kidAges[click]. The toolbar text
 * action posts a "changePerson" event carrying kidAges and adult, then goes back.
 */
package com.bravaria.gulltour.hotel.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.L;
import com.bravaria.gulltour.app.base.BaseFragment;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.app.widget.TourToolBar;

import java.util.ArrayList;
import java.util.List;

public class PassengerAmountFragment extends BaseFragment implements PickerTool.OptionCallback<List<String>> {
    @BindView(R.id.adultText)
    TextView mAdultText;
    @BindView(R.id.toolbar)
    TourToolBar mToolbar;

    Unbinder unbinder;
    @BindViews({R.id.kid1, R.id.kid2, R.id.kid3})
    TextView[] mKids;
    @BindView(R.id.minus)
    TextView mMinus;
    @BindView(R.id.plus)
    TextView mPlus;

    /**
     * One picker index per child slot: 0 is the "none" label, 1 the under-one-year label, and 2 to
     * 17 are plain ages. Because each value is also an index into data, it must stay within 0 to
     * 17.
     */
    int[] kidAges = new int[3];
    int adult = 1;
    /**
     * Which child slot, 0 to 2, the open picker will fill.
     */
    int click = 0;

    /**
     * The 18 picker labels, indexed the same way as kidAges.
     */
    List<String> data = new ArrayList<>();
    String person;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fm_passenger_amount, null);
        unbinder = ButterKnife.bind(this, view);
        view.setClickable(true);

        setUp();

        return view;
    }

    private void setUp() {
        mToolbar.setToolBarLinstener(this);

        mAdultText.setText(String.valueOf(adult));

        data.clear();
        // Index 0 and index 1 get string resources, and every other index is its own number. For
        // example, i = 5 adds "5".
        for (int i = 0; i < 18; i++) {
            if (i == 0) {
                data.add(getString(R.string.takeNone));
            } else if (i == 1) {
                data.add(getString(R.string.smallerOneYear));
            } else {
                data.add(String.valueOf(i));
            }
        }

        // Runs after data is filled, because initPerson looks up child labels by index into data.
        initPerson();
    }

    private void initPerson() {
        L.i(person);
        if (!TextUtils.isEmpty(person)) {
            // The adult count comes before the comma and the child indices after it, separated by
            // "|". For example, "2,3|0|5" gives adult 2 and kids 3, 0 and 5.
            String[] persons = person.split(",");
            if (persons.length > 0) {
                // Integer.parseInt throws NumberFormatException for a non-numeric part.
                adult = Integer.parseInt(persons[0]);
                // Clamps the count to the 1 to 8 range the buttons enforce, so "12" becomes 8 and
                // "0" becomes 1.
                if (adult < 1) {
                    adult = 1;
                }
                if (adult > 8) {
                    adult = 8;
                }

                if (persons.length > 1) {
                    if (!TextUtils.isEmpty(persons[1])) {
                        // The pipe is escaped because split takes a regex, in which "|" means
                        // alternation.
                        String[] kids = persons[1].split("\\|");
                        int len = kids.length;
                        // Reads at most three children; any further entries are ignored.
                        for (int i = 0; i < (len > 3 ? 3 : len); i++) {
                            kidAges[i] = Integer.parseInt(kids[i]);

                            // The parsed index picks the label, so "0" shows the "none" text.
                            mKids[i].setText(data.get(kidAges[i]));
                        }
                    }
                }
            }
        }

        mAdultText.setText(String.valueOf(adult));

        // The button states mirror the bounds: minus is off at 1 and plus is off at 8.
        if (adult == 1) {
            mMinus.setEnabled(false);
            mPlus.setEnabled(true);
        } else if (adult == 8) {
            mMinus.setEnabled(true);
            mPlus.setEnabled(false);
        } else {
            mMinus.setEnabled(true);
            mPlus.setEnabled(true);
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        person = args.getString("data");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onTextOption() {
        super.onTextOption();
        // Posted under the name "changePerson". obj holds the kidAges array itself and args holds
        // the adult count.
        TourEventEntity<String> eventEntity = new TourEventEntity<>("changePerson", null, null);
        eventEntity.obj = kidAges;
        eventEntity.args = adult;
        TourEvent.getInstance().post(eventEntity);

        getActivity().onBackPressed();
    }

    @OnClick({R.id.minus, R.id.plus, R.id.kid1, R.id.kid2, R.id.kid3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.minus:
                minus();

                break;
            case R.id.plus:
                plus();

                break;
            case R.id.kid1:
                click = 0;
                // The picker gets its list from getOption1 and reports the choice through option.
                Utils.actionShowPicker(this);
                break;
            case R.id.kid2:
                click = 1;
                Utils.actionShowPicker(this);
                break;
            case R.id.kid3:
                click = 2;
                Utils.actionShowPicker(this);
                break;
        }
    }

    private void minus() {
        // Pre-decrements, then displays. Minus is disabled at 1, so the count cannot go below it
        // through this button.
        mAdultText.setText(String.valueOf(--adult));

        if (adult == 1) {
            mMinus.setEnabled(false);
        } else {
            mMinus.setEnabled(true);
        }
        mPlus.setEnabled(true);
    }

    private void plus() {
        // Pre-increments, then displays. Plus is disabled at 8, which caps the count there.
        mAdultText.setText(String.valueOf(++adult));

        if (adult == 8) {
            mPlus.setEnabled(false);
        } else {
            mPlus.setEnabled(true);
        }
        mMinus.setEnabled(true);
    }

    @Override
    public List<String> getOption1() {

        // The picker's only column is the 18 age labels.
        return data;
    }

    @Override
    public List<String> getOption2() {
        // No second column.
        return null;
    }

    @Override
    public List<String> getOption3() {
        // No third column.
        return null;
    }

    @Override
    public void option(int position1, int position2, int position3) {
        // The chosen row index is stored directly as the slot's age code and also selects its
        // label.
        kidAges[click] = position1;

        mKids[click].setText(data.get(position1));
    }
}
