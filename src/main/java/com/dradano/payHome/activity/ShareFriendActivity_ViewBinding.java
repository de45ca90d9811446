/*
 * Binds ShareFriendActivity's mRcShareFriend to the RecyclerView with id rc_share_friend inside a
 * source view, and clears that field again on unbind.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class ShareFriendActivity_ViewBinding implements Unbinder {
  public ShareFriendActivity target;

  @UiThread
  public ShareFriendActivity_ViewBinding(ShareFriendActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFriendActivity_ViewBinding(ShareFriendActivity target, View source) {
    this.target = target;

    target.mRcShareFriend = Utils
        .findRequiredViewAsType(source, R.id.rc_share_friend, "field 'mRcShareFriend'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFriendActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRcShareFriend = null;
  }
}
