/*
 * A postal address block: the country is picked from a list, and the address and postcode are
 * typed in. The view is its own single-column picker callback. A tap on the country arrow posts a
 * "showPicker" event carrying this view. getOption1() rebuilds the nation list, and option() looks
 * up the chosen index in that same list, so getOption1() must run before option(). The whole
 * address is submitted as one value under one key derived from the tag.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.app.widget.ClearEditText;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NativePostAddrView extends NativeView implements PickerTool.OptionCallback<List<Nation>> {
    /**
     * Filled by getOption1() and indexed by option(). Both must see the same list for a selected
     * position to map to the right nation.
     */
    List<Nation> nations = new ArrayList<>();
    Nation nation;
    @BindView(R.id.postInfoLable)
    TextView mPostInfoLable;
    @BindView(R.id.postInfoArrow)
    TextView mPostInfoArrow;
    @BindView(R.id.postCountryLable)
    TextView mPostCountryLable;
    @BindView(R.id.postCountryArrow)
    TextView mPostCountryArrow;
    @BindView(R.id.postAddrLable)
    TextView mPostAddrLable;
    @BindView(R.id.postAddrInput)
    ClearEditText mPostAddrInput;
    @BindView(R.id.postCodeLable)
    TextView mPostCodeLable;
    @BindView(R.id.postCodeInput)
    ClearEditText mPostCodeInput;

    public NativePostAddrView(@NonNull Context context) {
        super(context);
    }

    public NativePostAddrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativePostAddrView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String validate() {
        // Only the combined string is checked. If any one of country, address or postcode is
        // non-empty, the check passes.
        return TextUtils.isEmpty(getValues()[0])? Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable((String) getTag())):null;
    }

    @Override
    public String[] getKeys() {
        // A single key built from the tag, so a tag "addr" gives "[addr]".
        return new String[]{"[" + (String) getTag() + "]"};
    }

    @Override
    public String[] getValues() {
        // The parts are joined with no separator. Country "France", address "1 Rue" and code
        // "75001" give "France1 Rue75001".
        return new String[]{mPostCountryArrow.getText().toString() + mPostAddrInput.getValue() + mPostCodeInput.getValue()};
    }

    @Override
    protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = inflate(context, R.layout.widget_native_post_addr_view, this);
        ButterKnife.bind(view);
        // Both inputs show the Done action on the soft keyboard.
        mPostAddrInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mPostCodeInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    protected void update() {

    }

    @OnClick({R.id.postInfoArrow, R.id.postCountryArrow})
    public void onViewClicked(View view) {
        // Only the country arrow acts. A tap on the info arrow reaches this method but matches no
        // case.
        switch (view.getId()) {
            case R.id.postCountryArrow:
                TourEventEntity<PickerTool.OptionCallback<List<Nation>>> eventEntity1 = new TourEventEntity<>("showPicker", this, null);
                TourEvent.getInstance().post(eventEntity1);
                break;
        }
    }

    @Override
    public List<Nation> getOption1() {
        // Cleared first so repeated calls do not append duplicates.
        nations.clear();
        List<Nation> list = TourApp.getInstance().getNations();
        for (Nation nation : list) {
            // The flag is cleared on the copy returned by clone(), not on the entry from the app's
            // list.
            Nation tmp = nation.clone();
            tmp.setNation_flag("");
            nations.add(tmp);
        }
        // Ascending by order, so nations with order 3, 1 and 2 are listed as 1, 2, 3.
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
        // No second or third column, so the picker offers one list only.
        return null;
    }

    @Override
    public List<Nation> getOption3() {
        return null;
    }

    @Override
    public void option(int position1, int position2, int position3) {
        // position1 indexes the list from the last getOption1() call. An index outside it throws
        // IndexOutOfBoundsException.
        nation = nations.get(position1);
        mPostCountryArrow.setText(nation.getName());
    }
}
