/*
 * A two-part name entry: one label plus a top and a bottom clearable text field, whose behaviour
 * is chosen by the view's tag. The tags "name_native" and "name_en" pick a character rule, the
 * error labels and the submission keys; any other tag only requires both parts to be non-empty.
 * setUp reads the styled attributes, inflates the layout, binds the fields and then calls
 * update(), which copies the stored label, hint and colour fields onto the child views. The
 * setters only store values, so update() must run again before changes show. getKeys and getValues
 * pair by index: the key at 0 goes with the top text.
 */
package com.bravaria.gulltour.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.AllCapTransformationMethod;
import com.bravaria.app.widget.ClearEditText;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeNameOrderView extends NativeView {

	@BindView(R.id.label)
	TextView mLabel;
	@BindView(R.id.editTop)
	ClearEditText mEditTop;
	@BindView(R.id.editBottom)
	ClearEditText mEditBottom;
	String xing;
	String ming;
	/**
	 * Label, hint texts and colours from XML attributes or the setters. They are shown only by
	 * update().
	 */
	String nativeLable;
	String nativeHintTop;
	int nativeHintTopColor;
	String nativeHintBottom;
	int nativeHintBottomColor;
	int nativeLableColor;

	public NativeNameOrderView(@NonNull Context context) {
		super(context);
	}

	public NativeNameOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public NativeNameOrderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Returns null when the input is acceptable, otherwise a ready-made alert message. Checks run
	 * in a fixed order and stop at the first failure.
	 */
	@Override
	public String validate() {
		String itemTag = "";
		// A missing tag becomes "", which falls through to the plain emptiness check below.
		if (getTag() == null) {
			itemTag = "";
		} else {
			itemTag = getTag().toString();
		}
		String xing = mEditTop.getValue();
		String ming = mEditBottom.getText().toString();
		if (itemTag != null && itemTag.equals("name_native")) {
			// One or more characters, each a CJK unified ideograph, an ASCII letter or a digit.
			// For example, "Li3" passes, while "O'Brien" and "Li Na" fail on the apostrophe and
			// the space.
			Pattern p = Pattern.compile("^[\u4e00-\u9fa5a-zA-Z0-9]+$");
			Matcher m = p.matcher(xing);
			// Both parts empty gives the single whole-name message before the per-part checks run.
			if (TextUtils.isEmpty(xing) && TextUtils.isEmpty(ming)) {
				return Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable("name_native"));
			} else if (TextUtils.isEmpty(xing)) {
				return Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable("name_native_xing"));
			} else if (!m.matches()) {
				return Utils.getErrorAlertMessage(getContext(), TourApp.getInstance().getLable("name_native_xing"));
			} else {
				// The bottom part is checked only after the top part has passed both its empty and
				// pattern checks.
				m = p.matcher(ming);
				if (TextUtils.isEmpty(ming)) {
					return Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable("name_native_ming"));
				} else if (!m.matches()) {
					return Utils.getErrorAlertMessage(getContext(), TourApp.getInstance().getLable("name_native_ming"));
				}
			}
		} else if (itemTag != null && itemTag.equals("name_en")) {
			// ASCII letters only, so "Mary Ann" fails because of the space and "Anne2" fails
			// because of the digit.
			Pattern p = Pattern.compile("^[a-zA-Z]+$");
			Matcher m = p.matcher(xing);
			if (TextUtils.isEmpty(xing) && TextUtils.isEmpty(ming)) {
				return Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable("name_en"));
			} else if (TextUtils.isEmpty(xing)) {
				return Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable("name_en_xing"));
			} else if (!m.matches()) {
				return Utils.getErrorAlertMessage(getContext(), TourApp.getInstance().getLable("name_en_xing"));
			} else {
				m = p.matcher(ming);
				if (TextUtils.isEmpty(ming)) {
					return Utils.getEmptyAlertMessage(getContext(), TourApp.getInstance().getLable("name_en_ming"));
				} else if (!m.matches()) {
					return Utils.getErrorAlertMessage(getContext(), TourApp.getInstance().getLable("name_en_ming"));
				}
			}
		} else {
			// Other tags build their empty message from the hint text, which is null if no hint
			// was ever set.
			if (TextUtils.isEmpty(xing)) {
				return Utils.getEmptyAlertMessage(getContext(), nativeHintTop);
			} else if (TextUtils.isEmpty(ming)) {
				return Utils.getEmptyAlertMessage(getContext(), nativeHintBottom);
			}
		}
		return null;
	}

	@Override
	public String[] getKeys() {
		String key1;
		String key2;
		// Unlike validate(), this casts and dereferences the tag directly, so it expects a
		// non-null String tag.
		String itemTag = (String) getTag();
		String[] keys = new String[2];
		if (itemTag.equals("name_native")) {
			key1 = "[name_native][1][first_name_native]";
			key2 = "[name_native][0][last_name_native]";
			keys[0] = key1;
			keys[1] = key2;
		} else if (itemTag.equals("name_en")) {
			key1 = "[name_en][1][first_name]";
			key2 = "[name_en][0][last_name]";
			keys[0] = key1;
			keys[1] = key2;
		} else {
			// Other tags give no keys, while getValues() still returns two entries, so callers
			// that pair by index get nothing to submit.
			keys = new String[0];
		}
		return keys;
	}

	@Override
	public String[] getValues() {
		// Always two entries, top then bottom, taken as the raw field text without trimming.
		return new String[]{mEditTop.getText().toString(), mEditBottom.getText().toString()};
	}

	@Override
	protected void setUp(@NonNull Context context, @Nullable AttributeSet attrs,
	                     @AttrRes int defStyleAttr) {
		// Without attributes, the label and hints stay null and the colours stay 0 until the
		// setters and update() fill them.
		if (attrs != null) {
			// Values are read by position. The styleable's entries must be ordered: label, label
			// colour, top hint, top hint colour, bottom hint, bottom hint colour.
			final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NativeNameOrderView);
			nativeLable = ta.getString(0);
			nativeHintTop = ta.getString(2);//默认EditText的hint属性
			nativeHintBottom = ta.getString(4);//默认EditText的hint属性
			nativeHintTopColor = ta.getColor(3, Color.GRAY);
			nativeHintBottomColor = ta.getColor(5, Color.GRAY);
			nativeLableColor = ta.getColor(1, Color.BLACK);
			// The TypedArray must be recycled after its last read, so all six values are copied
			// out first.
			ta.recycle();
		}
		// The layout is inflated into this view and the fields are bound before update(), which
		// dereferences every bound view.
		View view = inflate(context, R.layout.widget_native_name_view, this);
		ButterKnife.bind(view);
		update();
	}

	@Override
	public void update() {
		mLabel.setText(nativeLable);
		mLabel.setTextColor(nativeLableColor);
		mEditTop.setHint(nativeHintTop);
		mEditTop.setHintColor(nativeHintTopColor);
		mEditBottom.setHint(nativeHintBottom);
		mEditBottom.setHintColor(nativeHintBottomColor);
		mEditBottom.update();
		mEditTop.update();
		// The tag is read at each update, so setting the tag after setUp changes the input mode
		// only once update() runs again.
		String itemTag = (String) getTag();
		// For "name_en", both fields request capital letters from the keyboard and display text in
		// capitals. Every other tag resets plain text input and removes the transformation.
		if (itemTag != null && itemTag.equals("name_en")) {
			mEditTop.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			mEditTop.setTransformationMethod(new AllCapTransformationMethod());
			mEditBottom.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			mEditBottom.setTransformationMethod(new AllCapTransformationMethod());
		} else {
			mEditTop.setInputType(InputType.TYPE_CLASS_TEXT);
			mEditBottom.setInputType(InputType.TYPE_CLASS_TEXT);
			mEditBottom.setTransformationMethod(null);
			mEditTop.setTransformationMethod(null);
		}
		// Both fields get the Done action rather than Next on the soft keyboard.
		mEditTop.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		mEditBottom.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
	}

	/**
	 * Stores only. Call update() afterwards to apply the value to the label.
	 */
	public void setNativeLable(String nativeLable) {
		this.nativeLable = nativeLable;
	}

	public void setNativeHintTop(String nativeHintTop) {
		this.nativeHintTop = nativeHintTop;
	}

	public void setNativeHintTopColor(int nativeHintTopColor) {
		this.nativeHintTopColor = nativeHintTopColor;
	}

	public void setNativeHintBottom(String nativeHintBottom) {
		this.nativeHintBottom = nativeHintBottom;
	}

	public void setNativeHintBottomColor(int nativeHintBottomColor) {
		this.nativeHintBottomColor = nativeHintBottomColor;
	}

	public void setNativeLableColor(int nativeLableColor) {
		this.nativeLableColor = nativeLableColor;
	}

	/**
	 * String.matches needs the regex to cover the whole text. An invalid regex throws
	 * PatternSyntaxException.
	 */
	public boolean valideTop(String match) {
		return (mEditTop.getText().toString()).matches(match);
	}

	public boolean valideBottom(String match) {
		return (mEditBottom.getText().toString()).matches(match);
	}

	/**
	 * True when either part is empty, not only when both are.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(mEditTop.getText().toString()) || TextUtils.isEmpty(mEditBottom.getText().toString());
	}

	public String getTopValue() {
		return mEditTop.getText().toString();
	}

	public String getBottomValue() {
		return mEditBottom.getText().toString();
	}

	/**
	 * Writes the bottom field, which getValues() reports at index 1.
	 */
	public void setLastName(String text) {
		mEditBottom.setText(text);
	}

	/**
	 * Writes the top field, which getValues() reports at index 0.
	 */
	public void setFirstName(String text) {
		mEditTop.setText(text);
	}
}
