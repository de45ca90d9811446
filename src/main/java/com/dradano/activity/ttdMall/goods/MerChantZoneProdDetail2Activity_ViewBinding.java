/*
 * Binds the merchant-zone product detail screen's views onto a MerChantZoneProdDetail2Activity
 * with Butterknife's Utils lookups, and clears them again on unbind. The two-argument constructor
 * first lets the TTdMallBaseActivity_ViewBinding superclass bind its own views. It then looks up
 * each required view by id under the given root. The one-argument constructor uses the activity
 * window's decor view as that root. unbind may run once: it nulls this binding's references, then
 * delegates to the superclass.
 */
package com.dradano.activity.ttdMall.goods;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.activity.ttdMall.TTdMallBaseActivity_ViewBinding;

public class MerChantZoneProdDetail2Activity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; a null here is how a second unbind is detected.
     */
    public MerChantZoneProdDetail2Activity target;

    @UiThread
    public MerChantZoneProdDetail2Activity_ViewBinding(MerChantZoneProdDetail2Activity target) {
        // Searching from the decor view covers the whole window, so the activity's content view
        // must already be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerChantZoneProdDetail2Activity_ViewBinding(MerChantZoneProdDetail2Activity target, View source) {
        // The superclass binds first, so its views exist before this class's fields are filled.
        super(target, source);
        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is missing from the
        // layout or the found view has a different type, so a layout without any of these ids
        // fails here at bind time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.llFailure = Utils.findRequiredViewAsType(source, R.id.lL_Failure, "field 'llFailure'", LinearLayout.class);
        // vLine is kept as a plain View, so this lookup checks only that the id exists and does no
        // cast.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.lL_Bottom, "field 'llBottom'", LinearLayout.class);
        target.llKeFu = Utils.findRequiredViewAsType(source, R.id.lL_Kefu, "field 'llKeFu'", LinearLayout.class);
        target.llMerChantProd = Utils.findRequiredViewAsType(source, R.id.lL_MerChantProd, "field 'llMerChantProd'", LinearLayout.class);
        target.btnMcJoinCar = Utils.findRequiredViewAsType(source, R.id.btn_MC_JoinCar, "field 'btnMcJoinCar'", Button.class);
        target.btnMcNowBuy = Utils.findRequiredViewAsType(source, R.id.btn_MC_NowBuy, "field 'btnMcNowBuy'", Button.class);
    }

    @Override
    public void unbind() {
        MerChantZoneProdDetail2Activity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails loudly
        // instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the binding's own reference first marks it as unbound before the activity's
            // fields are released.
            this.target = null;
            target.tabLayout = null;
            target.toolbar = null;
            target.mViewPager = null;
            target.llFailure = null;
            target.vLine = null;
            target.llBottom = null;
            target.llKeFu = null;
            target.llMerChantProd = null;
            target.btnMcJoinCar = null;
            target.btnMcNowBuy = null;
            // The superclass is unbound last, the reverse of the constructor, which bound it
            // first.
            super.unbind();
        }
    }
}
