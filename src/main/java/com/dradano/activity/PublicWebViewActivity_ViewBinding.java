/*
 * Adds PublicWebViewActivity's web view, progress bar, share button and layout to what
 * TTdMallBaseActivity_ViewBinding binds. The superclass constructor runs first on the same source,
 * and unbind clears this class's four fields before calling super.unbind, so the two levels bind
 * and release in mirrored order.
 */
package com.dradano.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.activity.ttdMall.TTdMallBaseActivity_ViewBinding;

public class PublicWebViewActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  /**
   * Own typed reference to the activity, separate from the superclass's; null marks this level as
   * unbound.
   */
  public PublicWebViewActivity target;

  @UiThread
  public PublicWebViewActivity_ViewBinding(PublicWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicWebViewActivity_ViewBinding(PublicWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // The field mProgressBar is found under the id pBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'mProgressBar'", ProgressBar.class);
    target.ibShareIcon = Utils.findRequiredViewAsType(source, R.id.iB_ShareIcon, "field 'ibShareIcon'", ImageButton.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublicWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.ibShareIcon = null;
    target.mLayout = null;

    super.unbind();
  }
}
