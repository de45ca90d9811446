/*
 * Displays a read-only cancel-order summary built from the PurchaseBean passed in the
 * "purchaseBean" intent extra, showing order number, add time and id. onCreate binds the views and
 * copies the bean's fields, then initView fills them in. Both the confirm and the back button just
 * close the screen.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;

public class cancelOrderActivity extends BaseActivity {

    @BindView(R.id.tv_cancel_orderNo)
    public TextView mTvlOrderNo;
    @BindView(R.id.tv_cancel_endtime)
    public TextView mTvEndtime;
    @BindView(R.id.tv_pth)
    public TextView mTvPth;
    @BindView(R.id.rl_pth)
    public RelativeLayout mRlPth;
    @BindView(R.id.mTvTitleBar)
    public TextView mMTvTitleBar;

    public Context mContext;
   public PurchaseBean mPurchaseBean;
   public String  mSOrderNo;
   public String mSAddTime;
   public String mId;
   public int mIType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_cancle_order);
        mContext=this;
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which writes to the bound views.
        ButterKnife.bind(this);


        // The extra is required, because the getters below are called on it with no null check.
        mPurchaseBean= (PurchaseBean) getIntent().getSerializableExtra("purchaseBean");
        mSOrderNo=mPurchaseBean.getsOrderNo();
        mSAddTime=mPurchaseBean.getsAddTime();
        mId=mPurchaseBean.getId();
        mIType=mPurchaseBean.getiType();

        initView();
    }

    private void initView(){
        mMTvTitleBar.setText("取消订单");
        mTvlOrderNo.setText(mSOrderNo);
        mTvEndtime.setText(mSAddTime);
        mTvPth.setText(mId);
        // Type 2 hides the row holding the id; every other type shows it.
        if(mIType==2){
            mRlPth.setVisibility(View.GONE);
        }else {
            mRlPth.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.bt_orderinfo_sure, R.id.back_ibtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirming does nothing beyond closing the screen, the same as back.
            case R.id.bt_orderinfo_sure:
                finish();
                break;
            case R.id.back_ibtn:
                finish();
                break;
        }
    }
}
