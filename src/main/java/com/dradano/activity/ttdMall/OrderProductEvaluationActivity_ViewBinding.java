/*
 * Connects OrderProductEvaluationActivity's switch button and evaluation layout to their views and
 * routes taps on the publish button to doPublishEvaluation, on top of the base binding. The button
 * view is held in a field so unbind can detach its listener before dropping the references.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.UISwitchButton;

public class OrderProductEvaluationActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
    public OrderProductEvaluationActivity target;

    public View btnPublishEvaluation;

    @UiThread
    public OrderProductEvaluationActivity_ViewBinding(OrderProductEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderProductEvaluationActivity_ViewBinding(final OrderProductEvaluationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.uiSwitchBtn = Utils.findRequiredViewAsType(source, R.id.uiSwitchBtn, "field 'uiSwitchBtn'", UISwitchButton.class);
        target.lL_EvaluationLayout = Utils.findRequiredViewAsType(source, R.id.lL_EvaluationLayout, "field 'lL_EvaluationLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_PublishEvaluation, "method 'doPublishEvaluation'");
        btnPublishEvaluation = view;
        // DebouncingOnClickListener ignores a repeat tap that comes right after one it is already
        // handling, so a fast double tap reaches doPublishEvaluation once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doPublishEvaluation(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderProductEvaluationActivity target = this.target;
        if (null == target) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.uiSwitchBtn = null;
        target.lL_EvaluationLayout = null;

        // Removing the listener ends its hold on target before the button reference is dropped.
        btnPublishEvaluation.setOnClickListener(null);
        btnPublishEvaluation = null;

        super.unbind();
    }
}
