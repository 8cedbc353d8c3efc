/*
 * A labelled option row whose input text is filled from outside, by setNation, setText or a picker
 * callback. Tapping the input posts a "showPicker" event carrying the callback set by setCallback.
 * With no callback, a tap does nothing. validate() only requires the input text to be non-empty,
 * and getKeys/getValues return empty arrays, so the row adds no key/value pairs itself. keyValue
 * is only stored and returned for callers.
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

import com.qualevel.functional.entity.KeyValue;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.util.Utils;

import java.util.List;

public class NativeOptionView extends NativeView{
	@BindView(R.id.areaViewlable)
	TextView mDateViewLable;
	@BindView(R.id.areaViewInput)
	TextView mDateViewInput;
	/**
	 * Label text and colour defaults, shown by update().
	 */
	private String lable = "";
	private int lableColor = Color.BLACK;
	private PickerTool.OptionCallback callback;
	private KeyValue keyValue;

	public NativeOptionView(@NonNull Context context) {
		super(context);
	}

	public NativeOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public NativeOptionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public void setCallback(PickerTool.OptionCallback<List<KeyValue>> callback){
		this.callback=callback;
	}
	@Override
	public String validate() {
		// The empty message takes its label from the tag looked up through TourApp. The tag must
		// be a String or the cast fails.
		return TextUtils.isEmpty(mDateViewInput.getText()) ? Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable((String) getTag())) : null;
	}

	@Override
	public String[] getKeys() {
		return new String[0];
	}

	@Override
	public String[] getValues() {
		return new String[0];
	}

	@Override
	protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		// No XML attributes are read, so the label comes only from setLable followed by update().
		View view = inflate(context, R.layout.widget_native_area_view, this);
		ButterKnife.bind(view);
		update();
	}

	@Override
	public void update() {
		mDateViewLable.setText(lable);
		mDateViewLable.setTextColor(lableColor);
	}

	@OnClick(R.id.areaViewInput)
	public void onViewClicked() {
		// The event carries the callback as its payload. Whatever handles "showPicker" decides how
		// the picker shows.
		if (callback!=null) {
			TourEventEntity<PickerTool.OptionCallback> eventEntity = new TourEventEntity<>("showPicker", callback, null);
			TourEvent.getInstance().post(eventEntity);
		}
	}

	/**
	 * Shows the nation's name. The nation must be non-null.
	 */
	public void setNation(Nation nation) {
		mDateViewInput.setText(nation.getName());
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public void setLableColor(int lableColor) {
		this.lableColor = lableColor;
	}

	public void setTextColor(int color) {
		mDateViewInput.setTextColor(color);
	}

	public void setText(String text) {
		mDateViewInput.setText(text);
	}

	public KeyValue getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(KeyValue keyValue) {
		this.keyValue = keyValue;
	}
}
