/*
 * Tracks the first child as the scrolled content and keeps its laid-out bounds in originalRect
 * while it is at rest. dispatchTouchEvent re-lays the content at an offset while a drag continues
 * past the top or bottom edge. On release it lays the content back and plays a TranslateAnimation
 * from the offset to rest. Every event is still passed to ScrollView, so normal scrolling and
 * child clicks keep working. onScrollChanged forwards each scroll change to the listener, if one
 * is set.
 */
package com.bravaria.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView that lets its content be pulled past the top and the bottom (at half the finger's
 * distance) and springs it back on release. Scroll changes are reported to an
 * OnScrollChangedListener.
 */
public class ElasticScrollView extends ScrollView {
    /**
     * The content moves by half of the finger's travel past the edge.
     */
    private static final float MOVE_FACTOR = 0.5f;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    private static final int ANIM_TIME = 300;

    /**
     * The content's resting bounds, where it is laid out again on release.
     */
    private final Rect originalRect = new Rect();
    private float startY;
    /**
     * True while the content is laid out away from originalRect; it guards onLayout and the
     * release step.
     */
    private boolean isMoved;
    private OnScrollChangedListener onScrollChangedListener;

    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View content = getContent();
        // Not refreshed while moved, so a layout pass during a pull does not record the offset
        // position as the resting place.
        if (content != null && !isMoved) {
            originalRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            // With no child there is nothing to pull, so the view acts as a plain ScrollView.
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance from startY; positive when the finger has moved down.
                float deltaY = ev.getY() - startY;
                // Pulling down is allowed only at the top while dragging down, and pulling up only
                // at the bottom while dragging up.
                boolean pullDown = canPullDown() && deltaY > 0;
                boolean pullUp = canPullUp(content) && deltaY < 0;
                if (pullDown || pullUp) {
                    // For example, a finger 120px below startY at the top gives an offset of 60,
                    // and the content is laid out 60px below rest.
                    int offset = (int) (deltaY * MOVE_FACTOR);
                    content.layout(originalRect.left, originalRect.top + offset,
                            originalRect.right, originalRect.bottom + offset);
                    isMoved = true;
                } else if (!isMoved) {
                    // While nothing is pulled, startY follows the finger, so a pull that starts
                    // after scrolling to an edge is measured from that edge, not from the down
                    // point.
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    // The animation runs from the current offset to 0, for example from 60 to 0,
                    // and the next line moves the real layout back at once. The content is drawn
                    // sliding home while its bounds are already at rest.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, content.getTop() - originalRect.top, 0);
                    anim.setDuration(ANIM_TIME);
                    content.startAnimation(anim);
                    content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    // Reset so that onLayout records the resting bounds again.
                    isMoved = false;
                }
                break;
            default:
                break;
        }
        // Always passes the event on, so ScrollView still scrolls and handles the gesture.
        return super.dispatchTouchEvent(ev);
    }

    private View getContent() {
        // ScrollView holds a single child, and that child is the content.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        // True only when scrolled to the very top.
        return getScrollY() == 0;
    }

    /**
     * True at the bottom: content 2000 high, view 800 high, scrollY 1200 gives 2000 <= 2000. It is
     * also true whenever the content is shorter than the view.
     */
    private boolean canPullUp(View content) {
        return content.getHeight() <= getHeight() + getScrollY();
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
