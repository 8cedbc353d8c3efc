/*
 * Lets the user choose a country or region (a Nation) in the order form. Clicking the input posts
 * a "showPicker" event that carries this view. As an OptionCallback, the view supplies a single
 * column of nations through getOption1 and receives the chosen index in option(), which stores the
 * Nation and shows its name. getKeys and getValues give the value under a key made from the view's
 * String tag, and validate checks only the displayed text.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NativeAreaView extends NativeView implements PickerTool.OptionCallback<List<Nation>> {

    @BindView(R.id.areaViewlable)
    TextView mDateViewLable;
    @BindView(R.id.areaViewInput)
    TextView mDateViewInput;
    /**
     * Like lableColor, this reaches the screen only through update(); the setters do not refresh
     * the view, so update must follow them.
     */
    private String lable = "";
    private int lableColor = Color.BLACK;
    /**
     * Rebuilt by each getOption1 call; option() indexes into it, so positions refer to this sorted
     * order.
     */
    private List<Nation> nations = new ArrayList<>();
    /**
     * Stays null until the user picks from the list; setText and setNation change only the
     * displayed text.
     */
    private Nation nation;

    public NativeAreaView(@NonNull Context context) {
        super(context);
    }

    public NativeAreaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAreaView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String validate() {
        // The tag must be a String, since it is cast; an empty input returns the empty-field
        // message for that tag's label.
        return TextUtils.isEmpty(mDateViewInput.getText()) ? Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable((String) getTag())) : null;
    }

    @Override
    public String[] getKeys() {
        // Example: a tag "country" gives the key "[country]".
        return new String[]{"[" + (String) getTag() + "]"};
    }

    @Override
    public String[] getValues() {
        // Prefers the picked Nation's name and otherwise falls back to whatever text is displayed.
        return new String[]{nation == null ? mDateViewInput.getText().toString() : nation.getName()};
    }

    @Override
    protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        View view = View.inflate(context, R.layout.widget_native_area_view, this);
        butterknife.ButterKnife.bind(view);
        // This runs from the base constructor before this class's initializers, so lable is still
        // null and lableColor 0; values set later need another update() call.
        update();
    }

    @Override
    public void update() {
        mDateViewLable.setText(lable);
        mDateViewLable.setTextColor(lableColor);
    }

    @OnClick(R.id.areaViewInput)
    public void onViewClicked() {
        TourEventEntity<NativeAreaView> eventEntity = new TourEventEntity<>("showPicker", this, null);
        TourEvent.getInstance().post(eventEntity);
    }

    public void setNation(Nation nation) {
        // Only shows the name; the nation field is assigned by option() before it calls this.
        mDateViewInput.setText(nation.getName());
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLableColor(int lableColor) {
        this.lableColor = lableColor;
    }

    @Override
    public List<Nation> getOption1() {
        // Cleared first, so repeated calls do not add duplicates.
        this.nations.clear();
        List<Nation> nations = TourApp.getInstance().getNations();
        for (Nation nation : nations
                ) {
            Nation nation1 = nation.clone();
            // The flag is blanked on each copy before it goes into the list.
            nation1.setNation_flag("");
            this.nations.add(nation1);
        }
        // Sorts by order, lowest first: orders 1 and 3 compare as 1 - 3 = -2, so 1 comes first.
        Collections.sort(this.nations, new Comparator<Nation>() {
            @Override
            public int compare(Nation nation, Nation t1) {
                return nation.order - t1.order;
            }
        });
        return this.nations;
    }

    @Override
    public List getOption2() {
        // The picker has a single column, so the second and third lists are absent.
        return null;
    }

    @Override
    public List getOption3() {
        return null;
    }

    @Override
    public void option(int position1, int position2, int position3) {
        // Only the first position is used, and it indexes the list last built by getOption1.
        nation = nations.get(position1);
        setNation(nation);
    }

    public String getNationId() {
        // Falls back to the nationId string resource when no nation has been picked.
        return nation != null ? String.valueOf(nation.getId()) : getContext().getString(R.string.nationId);
    }

    public void setText(String text) {
        mDateViewInput.setText(text);
    }
}
