/*
 * Collects a payment amount and an optional promotion amount for a merchant and checks them before
 * starting an order. onCreate sets the layout and then calls initUI. initUI finds the two input
 * fields, passes them to TTDCommonUtil.setPricePoint, creates the login cache and reads the
 * merchant's name, account, QR code id and phone from the intent extras. confirmSet validates the
 * inputs and the network, and only then calls createOrder, which reads the user id from the login
 * cache.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDCommonUtil;

public class MerChantGatherActivity extends BaseActivity {


    public Activity mContext;

    public String mBsShopName;// 商家名称

    public UserLoginInfoCACHE userLoginInfoCACHE;
    public String mBsAccount;
    public String mBsQrCodeID;
    public String mBsMerchantPhone;

    public EditText eT_BusinessMoney;//收款金额
    public EditText eT_PromoteMoney;//推广金额

    /**
     * Set by confirmSet on each attempt: 0 when the promotion field is empty, otherwise the parsed
     * value.
     */
    public double dPromoteMoney;//推广金额

    public String mUserId;

    /**
     * Fixed codes that createOrder appends after the timestamp and user id.
     */
    public static final	String BUSINESSID = "01";
    public static final	String CUSTOMERSTYPE = "02";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_chant_gather);

        // mContext must be set before initUI, which hands it to UserLoginInfoCACHE.
        mContext =this;
        initUI();

    }

    /**
     * 初始化ui
     */
    private void initUI() {
        setNavTitle("商家收款");
        eT_BusinessMoney = (EditText) $(R.id.eT_BusinessMoney);
        eT_PromoteMoney = (EditText) $(R.id.eT_PromoteMoney);

        TTDCommonUtil.setPricePoint(eT_BusinessMoney);
        TTDCommonUtil.setPricePoint(eT_PromoteMoney);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        //获取传递进来的参数
        Bundle bundle =getIntent().getExtras();

        // A missing extra becomes the empty string rather than null.
        mBsShopName = bundle.getString("shopName",  "");
        mBsAccount = bundle.getString("bsAccount",  "");
        mBsQrCodeID = bundle.getString("bsQrCodeID",  "");
        mBsMerchantPhone = bundle.getString("bsMerchantPhone",  "");
    }


    public void confirmSet(View view) {

        String mBusinessMoney = eT_BusinessMoney.getText().toString();
        String mPromoteMoney = eT_PromoteMoney.getText().toString();

        if (TextUtils.isEmpty(mBusinessMoney)) {

            CommonUtil.showToast(mContext,"请输入收款金额");

            return;
        }
        //收款金额
        double dMoney = Double.valueOf(mBusinessMoney);
        // Rejects zero, negative amounts and anything under one cent, such as 0.005.
        if (dMoney < 0.01) {

            CommonUtil.showToast(mContext,"请输入正确的金额");

            return;
        }

        // The network is checked only after the amount passes, so an invalid amount gets its own
        // message first.
        if(!CommonUtil.isNetworkAvailable(mContext)){

            CommonUtil.showToast(mContext,"当前网络不可用");
            return;
        }

        if (TextUtils.isEmpty(mPromoteMoney)) {

            dPromoteMoney = 0.00;

        }else {
            //推广金额
            dPromoteMoney = Double.valueOf(mPromoteMoney);

            // The promotion may be at most half the payment: with a payment of 10.00, 5.00 passes
            // and 5.01 is rejected.
            if (dPromoteMoney > (dMoney / 2)) {

                CommonUtil.showToast(mContext,"此金额不能大于消费总金额的50%");

                return;
            }

        }

        createOrder(dMoney);
    }

    /**
     *  @param dMoney 收款金额
     */
    private void createOrder(double dMoney) {

        mUserId = userLoginInfoCACHE.getUserId();

        long time = System.currentTimeMillis();
        // The timestamp comes first, then the user id and the two fixed codes; for example, time
        // 1000 and user u7 give "1000u70102".
        String str = time+mUserId+BUSINESSID+CUSTOMERSTYPE;

    }
}
