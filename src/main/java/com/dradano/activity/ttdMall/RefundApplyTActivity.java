/*
 * Runs the refund application screen. It reads an order id, a shop id and three amounts from the
 * launch extras, then shows the refund product list and lets the user pick one of two refund
 * modes. The two row layouts act as a radio pair through cb1 and cb2. On confirm, the five stored
 * values are forwarded to the screen for the chosen mode. onClick rebuilds its Bundle from fields
 * set in onCreate, so it relies on onCreate having run first.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dradano.R;
import com.dradano.adapter.ttdMall.RefundProdAdapter;
import com.dradano.model.ApplyRefundProdModel;

import java.util.ArrayList;

public class RefundApplyTActivity extends TTdMallBaseActivity implements View.OnClickListener {

    @BindView(R.id.rcV_RefundProduct)
    public RecyclerView rcV_RefundProduct;
    @BindView(R.id.rL_Refunds)
    public RelativeLayout rL_Refunds;
    @BindView(R.id.rL_OnlyRefund)
    public RelativeLayout rL_OnlyRefund;
    @BindView(R.id.cb1)
    public CheckBox cb1;
    @BindView(R.id.cb2)
    public CheckBox cb2;
    @BindView(R.id.btn_Confirm)
    public Button btn_Confirm;

    public RefundProdAdapter refundProdAdapter;

    /**
     * Bundle.getString returns null for a missing key, so this empty default is replaced by null
     * when the extra is absent.
     */
    public String sOrderId = "";
    public long lShopId;
    /**
     * These start at zero and are overwritten in onCreate; getDouble yields 0.0 for a missing key,
     * so an absent amount stays zero.
     */
    public double dPrice = 0.00;
    public double dCoin = 0.00;
    public double dWelfare = 0.00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply_t);
        setNavTitle("退款申请");

        //获得传递的参数
        Bundle bundle = getIntent().getExtras();
        sOrderId = bundle.getString("sOrderId");
        lShopId = bundle.getLong("lShopId");
        dPrice = bundle.getDouble("dPrice");
        dCoin = bundle.getDouble("dCoin");
        dWelfare = bundle.getDouble("dWelfare");

        ArrayList<ApplyRefundProdModel> refundProductModelList = bundle.getParcelableArrayList("RefundProductModelList");

        //显示退款的商品详细信息
        rcV_RefundProduct.setHasFixedSize(true);
        rcV_RefundProduct.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached empty and then filled through setNewData with the parcelable
        // list from the extras.
        refundProdAdapter = new RefundProdAdapter(null);
        rcV_RefundProduct.setAdapter(refundProdAdapter);
        refundProdAdapter.setNewData(refundProductModelList);

        // All three views route to this activity's onClick, which tells them apart by view id.
        rL_Refunds.setOnClickListener(this);
        rL_OnlyRefund.setOnClickListener(this);
        btn_Confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_Refunds:
                // Each row click checks its own box and unchecks the other, so after any row click
                // exactly one box is checked.
                cb1.setChecked(true);
                cb2.setChecked(false);
                break;
            case R.id.rL_OnlyRefund:
                cb1.setChecked(false);
                cb2.setChecked(true);
                break;
            case R.id.btn_Confirm:
                // Only the five scalar values are forwarded; the product list is not passed on.
                Bundle bundle = new Bundle();
                bundle.putString("sOrderId", sOrderId);
                bundle.putLong("lShopId", lShopId);
                bundle.putDouble("dPrice", dPrice);
                bundle.putDouble("dCoin", dCoin);
                bundle.putDouble("dWelfare", dWelfare);

                // cb1 wins if both are checked. If neither is checked, confirm starts no screen.
                if (cb1.isChecked()) {
                    readyGo(RefundsMoneyActivity.class, bundle);
                } else if (cb2.isChecked()) {
                    readyGo(OnlyRefundActivity.class, bundle);
                }
                break;
        }
    }
}
