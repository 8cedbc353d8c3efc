/*
 * Binds the popup's view holder to its layout. The constructor looks up the flexbox container by
 * id and stores it in the holder, and unbind clears that field and this object's own reference to
 * the holder.
 */
package com.bravaria.gulltour.group.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gulltour.Android.global.R;

import com.google.android.flexbox.FlexboxLayout;

public class GroupCategoryFloat$ViewHolder_ViewBinding implements Unbinder {
  private GroupCategoryFloat.ViewHolder target;

  @UiThread
  public GroupCategoryFloat$ViewHolder_ViewBinding(GroupCategoryFloat.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id, and names the field in the message.
    target.flGroupIm = Utils.findRequiredViewAsType(source, R.id.fl_group_im, "field 'flGroupIm'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCategoryFloat.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flGroupIm = null;
  }
}
