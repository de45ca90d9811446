/*
 * Binds the three views that ShowMultiplePicActivity marks with @BindView to views found by id
 * under a source view, after the base binding has bound the parent class's views, and clears them
 * again on unbind.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.HackyViewPager;

public class ShowMultiplePicActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public ShowMultiplePicActivity target;

  @UiThread
  public ShowMultiplePicActivity_ViewBinding(ShowMultiplePicActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowMultiplePicActivity_ViewBinding(ShowMultiplePicActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.mBtn, "field 'mBtn'", Button.class);
    target.hackyViewPager = Utils.findRequiredViewAsType(source, R.id.hackyViewPager, "field 'hackyViewPager'", HackyViewPager.class);
    target.tV_Indicator = Utils.findRequiredViewAsType(source, R.id.tV_Indicator, "field 'tV_Indicator'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowMultiplePicActivity target = this.target;
    // A second unbind throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
    target.hackyViewPager = null;
    target.tV_Indicator = null;

    // The parent class's bindings are released after this class's own fields.
    super.unbind();
  }
}
