// Stand-in for com.zcw.togglebutton.ToggleButton (zcw ToggleButton, not on Maven Central): an on/off
// switch drawn as a rounded track with a round spot; a tap flips it and tells OnToggleChanged.
// XML attributes (res/values/attrs_ui.xml, styleable ToggleButton): tbOnColor, tbOffColor,
// tbSpotColor, tbAsDefaultOn.
package com.zcw.togglebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.gulltour.Android.global.R;

public class ToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;
    private final int offColor;
    private final int spotColor;
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
        onColor = a.getColor(R.styleable.ToggleButton_tbOnColor, 0xFF4EBB7F);
        offColor = a.getColor(R.styleable.ToggleButton_tbOffColor, 0xFFDADBDA);
        spotColor = a.getColor(R.styleable.ToggleButton_tbSpotColor, 0xFFFFFFFF);
        toggleOn = a.getBoolean(R.styleable.ToggleButton_tbAsDefaultOn, false);
        a.recycle();
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(toggleOn ? onColor : offColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(spotColor);
        canvas.drawCircle(toggleOn ? w - r : r, r, r * 0.8f, paint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
