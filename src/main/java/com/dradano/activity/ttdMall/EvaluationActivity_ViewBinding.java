/*
 * Binds the four EvaluationActivity views by id on construction and clears them on unbind, on top
 * of the bindings the superclass handles.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradano.R;

/**
 * 我的评价
 */

public class EvaluationActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
    public EvaluationActivity target;

    @UiThread
    public EvaluationActivity_ViewBinding(EvaluationActivity target) {
        // With only the activity given, its window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.tvEvaluationNum = Utils.findRequiredViewAsType(source, R.id.tV_EvaluationNum, "field 'tvEvaluationNum'", TextView.class);
        target.rvEvaluation = Utils.findRequiredViewAsType(source, R.id.rV_Evaluation, "field 'rvEvaluation'", RecyclerView.class);
        target.llNoEvaluation = Utils.findRequiredViewAsType(source, R.id.lL_NoEvaluation, "field 'llNoEvaluation'", LinearLayout.class);
        target.llHaveEvaluation = Utils.findRequiredViewAsType(source, R.id.lL_HaveEvaluation, "field 'llHaveEvaluation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EvaluationActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEvaluationNum = null;
        target.rvEvaluation = null;
        target.llNoEvaluation = null;
        target.llHaveEvaluation = null;

        // The subclass fields are cleared before the superclass releases its own bindings.
        super.unbind();
    }
}
