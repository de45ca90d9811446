/*
 * Refund request screen: reads the order number, unit cash and coin amounts, codes and flags from
 * the launching Intent, and lists the codes in a RecyclerView. The adapter reports each selection
 * change through setMoney, which shows cash and coin totals for the chosen count. submit requires
 * at least one chosen code and a typed reason and stores them in mCode and mReason before the
 * confirm dialog opens. Confirming calls refund, which reads those two fields, sends them with the
 * order number and user id, and on state "0" goes on to CouponActivity.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.adapter.ValidateCodeAdapter;
import com.dradano.payHome.bean.CouponInfoBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawbackActivity extends BaseActivity implements ValidateCodeAdapter.onSelectListener {

    @BindView(R.id.verification_rv)
    public RecyclerView mVerificationRv;
    @BindView(R.id.tv_drawback_cash)
    public TextView mTvkCash;
    @BindView(R.id.tv_drawback_gwb)
    public TextView mTvGwb;
    @BindView(R.id.content_et)
    public EditText mContentEt;
    @BindView(R.id.iv_drawback_coin)
    public ImageView mIvCoin;
    /**
     * Holds the code list and the current selection; submit reads the chosen codes from it.
     */
    public ValidateCodeAdapter validateCodeAdapter;
    public AlertDialog mDialog;
    public String mReason;
    /**
     * Filled only in submit, just before the dialog opens, and read by refund.
     */
    public String[] mCode;
    public Context mContext;
    /**
     * Per-code amounts from the Intent; setMoney multiplies them by the selected count.
     */
    public double mPrice;
    public double mCoin;
    public String mOrderNo;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    /**
     * Passed through unchanged to CouponActivity as "itemState" after a successful refund.
     */
    public int mIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawback);
        // Binding must follow setContentView so the views exist; initView then uses the bound
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        ((TextView) $(R.id.mTvTitleBar)).setText("申请退款");
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        ArrayList<CouponInfoBean.CodeBean> codeBeen = getIntent().getParcelableArrayListExtra("mSpendableList");
        // Missing numeric extras default to 0, so the totals would show zero.
        mPrice = getIntent().getDoubleExtra("mPrice", 0);
        mCoin = getIntent().getDoubleExtra("mCoin", 0);
        mOrderNo = getIntent().getStringExtra("orderNo");
        mIndicator = getIntent().getIntExtra("indicator", 0);
        CommonUtil.showLog("mIndicator", mIndicator + "==");
        int mCoinType = getIntent().getIntExtra("mCoinType", 0);
        // Only coin type 1 recolours both amount texts and swaps the coin icon; any other value
        // keeps the layout's look.
        if (mCoinType == 1) {
            mTvkCash.setTextColor(Color.parseColor("#5E00BB"));
            mTvGwb.setTextColor(Color.parseColor("#5E00BB"));
            mIvCoin.setImageResource(R.mipmap.gouwukazs_purple);
        }
        // The activity registers itself as the listener, so selection changes in the list reach
        // setMoney.
        validateCodeAdapter = new ValidateCodeAdapter(codeBeen);
        validateCodeAdapter.setOnSelectListener(this);
        mVerificationRv.setHasFixedSize(true);
        mVerificationRv.setLayoutManager(new LinearLayoutManager(this));
        mVerificationRv.setAdapter(validateCodeAdapter);

    }

    @Override
    public void doBack(View view) {
        finish();
    }

    /**
     * Checks run in order and only the first failure shows a toast: no code selected, then an
     * empty reason.
     */
    public void submit(View view) {
        List<String> codeList = validateCodeAdapter.getCodeList();
        mReason = mContentEt.getText().toString();
        if (codeList.size() == 0) {
            CommonUtil.showToast(mContext, "请选择验证码");
        } else if (TextUtils.isEmpty(mReason)) {
            CommonUtil.showToast(mContext, "请填写退款原因哦!");
        } else {
            // Copies the selected codes into an array sized to the list, for refund to send.
            mCode = codeList.toArray(new String[codeList.size()]);
            showRefundDailog();
        }
    }

    @Override
    public void setMoney(int num) {
        String price = CommonUtil.sPriceOrCoin(2, mPrice * num);
        String coin = CommonUtil.sPriceOrCoin(2, mCoin * num);
        mTvkCash.setText("¥" + price);
        mTvGwb.setText(coin);
    }

    private void showRefundDailog() {
        // The confirm dialog uses the MyDialog style and a custom layout with one message and yes
        // and no buttons.
        mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.outtime_dialog_layout, null);
        TextView content = (TextView) view.findViewById(R.id.tv_outtime_centent);
        Button btn_Yes = (Button) view.findViewById(R.id.btn_Yes);
        Button btn_No = (Button) view.findViewById(R.id.btn_No);
        content.setText("退款金额将会在72小时内退还");
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request with an empty string as psw, then closes the dialog.
                refund("");
                mDialog.dismiss();
            }
        });
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Zero spacing around the custom view; tapping outside does not close the dialog.
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // Sizing runs after show(); with a 1080-pixel display, params.width is 900 while setLayout
        // asks for 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 申请退款
     */
    private void refund(final String psw) {
        // Final so the success callback can fill and pass it.
        final Bundle bundle = new Bundle();
        // Every path below, whether success, failure or offline, dismisses this loading dialog
        // when it exists.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, no request is sent; the loading dialog closes and a toast explains.
        if (CommonUtil.isNetworkAvailable(mContext)) {
            MyCallBack.sRefund(mOrderNo, mCode, mUserLoginInfoCACHE.getUserId(), mReason, psw, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        // A missing "state" or "msg" key throws, which the catch below only logs.
                        HashMap hashMap = (HashMap) object;
                        // Only state "0" counts as success; any other value shows the server's
                        // "msg" text.
                        if ("0".equals(hashMap.get("state").toString())) {
                            mDialog.dismiss();
                            // The saved indicator goes to CouponActivity as "itemState" in the
                            // bundle handed to readyGoThenKill.
                            bundle.putInt("itemState", mIndicator);
                            readyGoThenKill(CouponActivity.class, bundle);
                            CommonUtil.showToast(mContext, "申请退款成功");
                        } else
                            CommonUtil.showToast(mContext, hashMap.get("msg").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // A failed request closes the loading dialog and shows the error text as a
                    // toast.
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }
            });
        } else {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        }
    }
}
