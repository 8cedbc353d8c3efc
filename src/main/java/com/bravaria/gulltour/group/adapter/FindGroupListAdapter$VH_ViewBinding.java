/*
 * Looks up the four views of a find-group list cell by id and stores them in the holder's fields.
 * unbind clears those fields again.
 */
package com.bravaria.gulltour.group.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

public class FindGroupListAdapter$VH_ViewBinding implements Unbinder {
  private FindGroupListAdapter.VH target;

  @UiThread
  public FindGroupListAdapter$VH_ViewBinding(FindGroupListAdapter.VH target, View source) {
    this.target = target;

    // Throws, with a message naming the field, if the id is absent from the cell view or the view
    // is not the requested type.
    target.groupCover = Utils.findRequiredViewAsType(source, R.id.groupCover, "field 'groupCover'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    target.groupPeople = Utils.findRequiredViewAsType(source, R.id.groupPeople, "field 'groupPeople'", TextView.class);
    target.groupJoin = Utils.findRequiredViewAsType(source, R.id.groupJoin, "field 'groupJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGroupListAdapter.VH target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupCover = null;
    target.groupName = null;
    target.groupPeople = null;
    target.groupJoin = null;
  }
}
