/*
 * Butter Knife binding for GroupFragment. The constructor looks up the two tab views and the
 * content frame in the inflated layout, stores them in the fragment's fields and routes both tabs'
 * clicks to onViewClicked. unbind clears those fields and listeners so the views stop referring to
 * the fragment.
 */
package com.bravaria.gulltour.group.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class GroupFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private GroupFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View myGroupView;
    private View findGroupView;

    @UiThread
    public GroupFragment_ViewBinding(final GroupFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.my_group, "field 'myGroup' and method 'onViewClicked'");
        target.myGroup = Utils.castView(view, R.id.my_group, "field 'myGroup'", CheckedTextView.class);
        myGroupView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_group, "field 'findGroup' and method 'onViewClicked'");
        target.findGroup = Utils.castView(view, R.id.find_group, "field 'findGroup'", CheckedTextView.class);
        findGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fmContent=Utils.findRequiredViewAsType(source,R.id.fm_content,"field 'fmContent'", FrameLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        GroupFragment target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myGroup = null;
        target.findGroup = null;
        target.fmContent=null;

        // Clearing the listeners drops the anonymous listeners that capture target.
        myGroupView.setOnClickListener(null);
        myGroupView = null;
        findGroupView.setOnClickListener(null);
        findGroupView = null;
    }
}
