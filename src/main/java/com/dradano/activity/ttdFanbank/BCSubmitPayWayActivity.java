/*
 * Lets the user pick between two payment options, shown as a pair of selectable icons, and returns
 * the choice to the calling activity. The starting choice comes from the isCash extra, and
 * clicking either row flips isCash and redraws the icons. The confirm button returns isCash with
 * RESULT_OK. The back button closes without setting a result.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;

public class BCSubmitPayWayActivity extends BaseActivity {
    @BindView(R.id.mTvTitleBar)
    public TextView mMTvTitleBar;

    @BindView(R.id.iv_paytype_cssh)
    public ImageView mIvCash;
    @BindView(R.id.iv_paytype_bindingcssh)
    public ImageView mIvBindingcssh;

    /**
     * Current selection: true marks the iv_paytype_cssh option and false marks the
     * iv_paytype_bindingcssh option.
     */
    public boolean isCash;

    public BCSubmitPayWayActivity() {
        super();
        InstantFixClassMap.get(6239, 48990);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(6239, 48991);
        if (change != null) {
            change._access$dispatch(48991, this, savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_pay_way_layout);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout. It must also come before initView, which uses those views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        IncrementalChange change = InstantFixClassMap.get(6239, 48992);
        if (change != null) {
            change._access$dispatch(48992, this);
            return;
        }

        mMTvTitleBar.setText("支付方式");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean yields false when the extra is absent, and a null bundle leaves the field
            // false. So the second option is selected unless the caller passes true.
            isCash = bundle.getBoolean("isCash");
        }
        // This runs even without extras, so the icons match isCash when the screen first appears.
        changeUI();
    }

    @OnClick({R.id.rl_paytype_cashgwb, R.id.rl_paytype_bindinggwb, R.id.bt_paytype_sure, R.id.back_ibtn})
    public void onViewClicked(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6239, 48993);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(48993,this,view);
            return;
        }

        switch (view.getId()) {
            case R.id.rl_paytype_cashgwb:
                isCash = true;
                changeUI();
                break;
            case R.id.rl_paytype_bindinggwb:
                isCash = false;
                changeUI();
                break;
            // Example: the screen starts with isCash true, the user taps rl_paytype_bindinggwb and
            // then confirms, and the caller receives isCash false with RESULT_OK.
            case R.id.bt_paytype_sure:
                Intent intent = new Intent();
                intent.putExtra("isCash", isCash);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.back_ibtn:
                // There is no setResult here, so the caller gets the default canceled result and
                // no isCash extra.
                finish();
                break;
        }
    }

    private void changeUI() {
        IncrementalChange change = InstantFixClassMap.get(6239, 48994);
        if (change != null) {
            change._access$dispatch(48994, this);
            return;
        }

        // Exactly one of the two icons shows the selected image at any time.
        if (isCash) {
            mIvCash.setImageResource(R.mipmap.xzk_sel);
            mIvBindingcssh.setImageResource(R.mipmap.xzk_nor);
        } else {
            mIvCash.setImageResource(R.mipmap.xzk_nor);
            mIvBindingcssh.setImageResource(R.mipmap.xzk_sel);
        }
    }
}
