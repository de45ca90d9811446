/*
 * Lets the user reject a refund request for one order and give a reason. initView reads the order
 * number, times, amount and an indicator from the intent and shows them; denialRefind sends the
 * order number with the typed reason, and on success opens CouponManageActivity with the indicator
 * as itemState through readyGoThenKill.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class DenialRefundActivity extends BaseActivity {

    @BindView(R.id.tv_denial_refund_order)
    TextView mTvOrder;
    @BindView(R.id.tv_denial_refund_buyTime)
    TextView mTvBuyTime;
    @BindView(R.id.tv_denial_refund_sqTime)
    TextView mTvsqTime;
    @BindView(R.id.tv_denial_refund_money)
    TextView mTvMoney;
    @BindView(R.id.et_denial_refund_centent)
    EditText mEtCentent;
    private Context mContext;
    private String mOrderNo;
    /**
     * Read from the intent extra "indicator", default 0, and only passed on as itemState after a
     * successful rejection.
     */
    private int mIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_denial_refund);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        setNavTitle("拒绝退款");
        mOrderNo = getIntent().getStringExtra("orderNo");
        String buyTime = getIntent().getStringExtra("buyTime");
        String reqTime = getIntent().getStringExtra("reqTime");
        String money = getIntent().getStringExtra("money");
        mIndicator = getIntent().getIntExtra("indicator", 0);

        mTvOrder.setText("订单号:" + mOrderNo);
        mTvBuyTime.setText("售出时间:" + buyTime);
        mTvsqTime.setText("申请时间:" + reqTime);
        mTvMoney.setText("订单金额:" + money);
    }

    public void denialRefind(View view) {
        // The reason is sent exactly as typed, even when it is empty.
        final String refundCentent = mEtCentent.getText().toString();

        // The loading dialog is shown before the network check, so every path below has to dismiss
        // it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        // 如果网络不可用, 即提示用户
        if (!CommonUtil.isNetworkAvailable(mContext)) {

            /* 取消加载提示框 */
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }

            CommonUtil.showToast(mContext, "当前网络不可用");

        } else {

            MyCallBack.sRejBack(mOrderNo, refundCentent, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {

                        /* 取消加载提示框 */
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }

                        // The response is treated as a map with "state" and "msg" entries; a
                        // different type or a missing key throws, and the catch below handles it.
                        HashMap statusMap = (HashMap) object;

                        // 如果请求成功, 返回优惠券管理页面
                        if ("0".equals(statusMap.get("state").toString())) {

                            // Only state "0" counts as success; any other value shows the server's
                            // msg text and keeps this screen open.
                            Bundle bundle = new Bundle();
                            bundle.putInt("itemState", mIndicator);
                            readyGoThenKill(CouponManageActivity.class, bundle);
                        } else {

                            CommonUtil.showToast(mContext, statusMap.get("msg").toString());
                        }
                    } catch (Exception e) {

                        // Errors here are only logged; the user sees no message, though the dialog
                        // was already dismissed.
                        e.printStackTrace();
                        CommonUtil.showLog("e", e.toString());

                    }
                }

                @Override
                public void RequestFail(String err) {

                    /* 取消加载提示框 */
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    // On failure the dialog is dismissed first, then the error text is shown.
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }
}
