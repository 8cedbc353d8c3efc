/*
 * Builds a confirmation popup on TourWindow. onCreatePopupView inflates the layout, init wires the
 * cancel and sure buttons, and getClickToDismissView returns the view with id frame. Both
 * animation hooks return null.
 */
package com.bravaria.gulltour.group.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.TourWindow;

/**
 * 退出群的确认弹窗：提示文字、取消和确定。确定时通知 OnSureListener 并关闭；取消或点击空白处只关闭。
 */
public class OutGroupFloat extends TourWindow {
    /**
     * May be null; the sure button then only closes the popup.
     */
    OnSureListener listener;

    public OutGroupFloat(Activity context) {
        super(context);
    }

    public void setOnSureListener(OnSureListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.widget_out_group_float);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView().findViewById(R.id.frame);
    }

    @Override
    public void init() {
        View popupView = getPopupWindowView();
        popupView.findViewById(R.id.outGroupCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        popupView.findViewById(R.id.outGroupSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss(), while the popup is still showing.
                if (listener != null)
                    listener.onSure();
                dismiss();
            }
        });
    }

    /**
     * 弹窗的提示文字
     */
    public void setText(String text) {
        ((TextView) getPopupWindowView().findViewById(R.id.outGroupText)).setText(text);
    }

    public interface OnSureListener {
        void onSure();
    }
}
