/*
 * Connects ManageNewIdCardActivity's two @BindView fields to views found by id under a root view
 * and clears them again on unbind. The base binding handles its own fields first on construction
 * and last on unbind.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.dradano.R;

public class ManageNewIdCardActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
    public ManageNewIdCardActivity target;

    @UiThread
    public ManageNewIdCardActivity_ViewBinding(ManageNewIdCardActivity target) {
        // Searches for the views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageNewIdCardActivity_ViewBinding(ManageNewIdCardActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rcV_IdCardList = Utils.findRequiredViewAsType(source, R.id.rcV_IdCardList, "field 'rcV_IdCardList'", RecyclerView.class);
        target.btn_AddNewIdCard = Utils.findRequiredViewAsType(source, R.id.btn_AddNewIdCard, "field 'btn_AddNewIdCard'", Button.class);
    }

    @Override
    public void unbind() {
        ManageNewIdCardActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcV_IdCardList = null;
        target.btn_AddNewIdCard = null;

        super.unbind();
    }
}
