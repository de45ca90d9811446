/*
 * Shows a purchase screen with a top-bar text link and a recharge button. The link is given its
 * text and made visible in onCreate, and it calls readyGoThenKill with FormAccountActivity. The
 * button, bound through ButterKnife, calls readyGo with FormRechargeActivity.
 */
package com.dradano.activity.ttdPersonal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;

public class FormNoPayActivity extends BaseActivity {

    @BindView(R.id.tv_More)
    public TextView mTvMore;
    @BindView(R.id.recharge)
    public Button mRecharge;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_no_pay_layout);
        // Binding must come before mTvMore is used just below.
        ButterKnife.bind(this);

        setNavTitle("报单购买");
        mTvMore.setText("粉丝钱包");
        mTvMore.setVisibility(View.VISIBLE);
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//粉丝钱包
                readyGoThenKill(FormAccountActivity.class);
            }
        });

    }

    @OnClick(R.id.recharge)
    public void onViewClicked() {
        readyGo(FormRechargeActivity.class);
    }
}
