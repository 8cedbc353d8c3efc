// Stand-in for razerdp.basepopup.BasePopupWindow (razerdp BasePopup 1.x, not on Maven Central):
// a PopupWindow wrapper whose subclasses supply the content view, the animated view, the show
// animation and the view whose click dismisses. Only the members the app's popups use.
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private int offsetX;
    private int offsetY;
    private boolean relativeToAnchorView;
    private OnDismissListener mOnDismissListener;

    /** A full-screen popup. */
    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Activity context, int w, int h) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mPopupView, w, h);
        // A background lets a touch outside and the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        mAnimaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mShowAnimation = initShowAnimation();
    }

    /** The content view, usually createPopupById(layout). */
    public abstract View onCreatePopupView();

    /** The view that plays the show animation, or null. */
    public abstract View initAnimaView();

    /** The animation played on show, or null. */
    protected abstract Animation initShowAnimation();

    /** A click on this view dismisses the popup; null for none. */
    public abstract View getClickToDismissView();

    /** The input that takes focus on show; null for none. */
    public EditText getInputView() {
        return null;
    }

    public View createPopupById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public Activity getContext() {
        return mContext;
    }

    public void setPopupAnimaStyle(int animaStyle) {
        mPopupWindow.setAnimationStyle(animaStyle);
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** When true, showPopupWindow(anchor) drops the popup down under the anchor. */
    public void setRelativeToAnchorView(boolean relativeToAnchorView) {
        this.relativeToAnchorView = relativeToAnchorView;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** Shows the popup over the whole activity window, moved by the offsets. */
    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.NO_GRAVITY, offsetX, offsetY);
        onShown();
    }

    /** Shows the popup at the anchor's top-left corner moved by the offsets (e.g. offsetY = anchor height: just below it). */
    public void showPopupWindow(View anchor) {
        if (relativeToAnchorView) {
            showOnDown(anchor);
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] + offsetY);
        onShown();
    }

    /** Shows the popup dropped down under the anchor, moved by the offsets. */
    public void showOnDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor, offsetX, offsetY);
        onShown();
    }

    private void onShown() {
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
        EditText input = getInputView();
        if (input != null) {
            input.requestFocus();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
