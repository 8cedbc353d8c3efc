/*
 * Popup text box for writing a comment. init focuses the input, hooks its editor action and opens
 * the soft keyboard a second later. The action stores the text and closes the popup. getValue
 * yields that text only if it was sent during the current showing, because showPopupWindow resets
 * the flag and a dismiss without sending discards the value.
 */
package com.bravaria.gulltour.comment.widget;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.app.widget.TourWindow;

import java.util.Timer;
import java.util.TimerTask;

public class CommentInputFloat extends TourWindow {
    private boolean send = false;
    private String value;
    public CommentInputFloat(Activity context) {
        super(context);
    }

    public CommentInputFloat(Activity context, int w, int h) {
        super(context, w, h);
    }

    public String getValue() {
        return send ? value : null;
    }

    @Override
    public void init() {
        final EditText editText = getInputView();
        editText.requestFocus();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only an action id of 4 submits; any other action returns false so the editor
                // handles it as usual.
                if(actionId == 4) {
                    value = view.getText().toString();
                    // The flag must be set before dismiss, whose override would otherwise erase
                    // the value just read.
                    send = true;
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // Toggle the soft keyboard after a one second delay
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Cancelling inside the task ends the one-shot timer's thread once the keyboard
                // has been toggled.
                timer.cancel();
            }
        }, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(!send) {
            value = null;
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Reset after showing so that a value sent during an earlier showing is not returned for
        // this one.
        send = false;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.view_comment_input_float);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public EditText getInputView() {
        View popupView = getPopupWindowView();
        return (EditText) popupView.findViewById(R.id.input);
    }
}
