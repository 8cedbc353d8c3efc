/*
 * Popup listing comment categories. onCreatePopupView supplies its layout. init binds the eight
 * options through a ViewHolder and gives them one click handler, which reports the tapped option's
 * text and tag to the registered OnSelectListener and then closes the popup. CommentTypeView calls
 * init before each showing.
 */
package com.bravaria.gulltour.comment.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.TourWindow;

public class CommentTypeFloat extends TourWindow {
    public CommentTypeFloat(Activity context) {
        super(context);
    }

    public CommentTypeFloat(Activity context, int w, int h) {
        super(context, w, h);
    }

    /**
     * May be null or replaced at any time, because the click handler reads it only when a click
     * happens.
     */
    OnSelectListener listener;
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.view_comment_type_float);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public void init() {
        View popupView = getPopupWindowView();
        ViewHolder vh = new ViewHolder(popupView);
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // The tag is cast to String, so every option's tag must be a String or unset,
                    // otherwise the click throws ClassCastException.
                    listener.onSelect(((TextView)view).getText().toString(), (String)(view.getTag()));
                }
                // Dismisses even when no listener is set, so any tap closes the popup.
                dismiss();
            }
        }, vh.allType, vh.familyTravel, vh.playWithFriend, vh.businessTravel, vh.loversTravel, vh.aloneTravel, vh.generations, vh.other);
    }

    static class ViewHolder {
        @BindView(R.id.allType)
        TextView allType;
        @BindView(R.id.playWithFriend)
        TextView playWithFriend;
        @BindView(R.id.businessTravel)
        TextView businessTravel;
        @BindView(R.id.loversTravel)
        TextView loversTravel;
        @BindView(R.id.familyTravel)
        TextView familyTravel;
        @BindView(R.id.aloneTravel)
        TextView aloneTravel;
        @BindView(R.id.generations)
        TextView generations;
        @BindView(R.id.other)
        TextView other;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSelectListener {
        void onSelect(String value, String tag);
    }
}
