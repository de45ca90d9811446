/*
 * Shows a fans balance handed over in the "money" intent extra. It turns the shared header button
 * into a red "明细" link that opens FansBalanceDetail. ButterKnife injects the views through
 * FansBalanceActivity_ViewBinding.
 */
package com.dradano.activity.ttdPersonal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;

/**
 * Title: FansBalanceActivity
 * Description:粉丝余额
 */
public class FansBalanceActivity extends BaseActivity {

    @BindView(R.id.mBtn)
    public Button mMBtn;
    @BindView(R.id.tV_fansMoney)
    public TextView mTVFansMoney;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(6075, 48028);
        if (change != null) {
            change._access$dispatch(48028, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_balance_layout);
        // Binding has to follow setContentView so the layout's views exist, and precede initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        IncrementalChange change = InstantFixClassMap.get(6075, 48029);
        if (change != null) {
            change._access$dispatch(48029, this);
            return;
        }
        Bundle b = getIntent().getExtras();
        // With no extras, the text view keeps what the layout defines. A bundle without "money"
        // makes getString return null, which is then passed to setText.
        if (b != null) {
            mTVFansMoney.setText(b.getString("money"));
        }
        setNavTitle("粉丝余额");
        // mBtn is made visible because this screen uses it as the entry point to the detail list.
        mMBtn.setVisibility(View.VISIBLE);
        mMBtn.setText("明细");
        mMBtn.setTextColor(ContextCompat.getColor(this, R.color.red));
        mMBtn.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(5946, 47383);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change1 = InstantFixClassMap.get(5946, 47384);
                if (change1 != null) {
                    change1._access$dispatch(47384, this, v);
                    return;
                }
                readyGo(FansBalanceDetail.class);
            }
        });
    }
}
