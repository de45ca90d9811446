/*
 * Shows a trade-success summary built from the PurchaseBean passed in the "purchaseBean" extra.
 * Its iType picks which of three label/value rows are filled and which are hidden, together with
 * their divider views. The confirm button returns the lots value with result code 31 and closes
 * the screen.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;

public class SuccessfulTradeActivity extends BaseActivity {
    @BindView(R.id.tv_txtone)
    TextView tvTxtone;
    @BindView(R.id.tv_onevalue)
    TextView tvOnevalue;
    @BindView(R.id.tv_twovalue)
    TextView tvTwovalue;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.tv_txtthree)
    TextView tvTxtthree;
    @BindView(R.id.tv_threevalue)
    TextView tvThreevalue;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.bt_orderinfo_sure)
    Button btOrderinfoSure;
    /**
     * The platform name cut to at most four characters for display.
     */
    private String mSubName;

    private PurchaseBean purchaseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_deal_succeed);
        ButterKnife.bind(this);

        setTopTitle("交易成功");
        // Read before anything else because every branch below depends on its iType.
        purchaseBean = (PurchaseBean) getIntent().getSerializableExtra("purchaseBean");
        int iType = purchaseBean.getiType();
        // Type 1 shows lots and platform; row two and its divider are hidden.
        if (iType == 1) {
            tvTxtone.setText("转让手数");
            // Appending "" turns the lots value into a String, so setText receives text.
            tvOnevalue.setText(purchaseBean.getiLots() + "");
            rlTwo.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);

            tvTxtthree.setText("平台号");
            String platformName = purchaseBean.getPlatformName();
            // For example, a name "ABCDEF" with id 12 is shown as "ABCD(12)"; a name of four or
            // fewer characters is shown whole.
            if (platformName.length() > 4) {
                mSubName = platformName.substring(0, 4);
            } else {
                mSubName = platformName;
            }
            tvThreevalue.setText(mSubName + "(" + purchaseBean.getId() + ")");
        } else if (iType == 2) {
            tvTxtone.setText("转让手数");
            tvOnevalue.setText(purchaseBean.getiLots() + "");
            rlTwo.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            viewThree.setVisibility(View.GONE);
        } else if (iType == 3) {
            tvOnevalue.setText(purchaseBean.getiLots() + "");
            tvTwovalue.setText(purchaseBean.getdPaymoney());
            tvThreevalue.setText(purchaseBean.getsShopNamePlatformName());
        } else if (iType == 4) {
            tvOnevalue.setText(purchaseBean.getiLots() + "");
            tvTwovalue.setText(purchaseBean.getdPaymoney());
            rlThree.setVisibility(View.GONE);
            viewThree.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bt_orderinfo_sure)
    public void onViewClicked() {
        Intent data = new Intent();
        // The caller receives the lots under "lots" with result code 31.
        data.putExtra("lots", purchaseBean.getiLots());
        setResult(31, data);
        finish();
    }
}
