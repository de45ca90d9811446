/*
 * Shows an order's amount and quantity from the launching intent, lets the user pick cash or
 * bound-balance payment, and places the order. Two check boxes act as a single choice that keeps
 * iPayType at 0 or 1. The pay button opens a password dialog. The entered password, with commas
 * removed, is MD5-hashed and passed to pay(). pay() parses the ids and quantity, builds an order
 * number and sends the request. A state of "0" opens the success screen with the parsed result,
 * "-19" starts WeChat authorization, and any other state shows the server message.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.bean.SucceedItemBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.HashMap;

/**
 * 支付订单
 */
public class PayOrderActivity extends BaseActivity {
    @BindView(R.id.cb_payorder_cash)
    CheckBox mCbCash;     //现金
    @BindView(R.id.cb_payorder_bindingcash)
    CheckBox mCbBindingcash; //绑定金额
    @BindView(R.id.tv_payorder_cash)
    TextView mTvCash;   //积分
    @BindView(R.id.tv_payorder_bindgwb)
    TextView mTvBindgwb;
    @BindView(R.id.tv_payorder_cashgwb)
    TextView mTvCashgwb;
    @BindView(R.id.tv_payorder_num)
    TextView mTvNum;
    /**
     * Kept as the raw intent string and parsed to int only in pay().
     */
    private String mNum;    //购买数量
    private UserLoginInfoCACHE mUserLoginInfoCACHE; // 获取UserId
    private String mIdProduct;//商品id
    private String mIdPlatform;//平台id
    /**
     * Always matches whichever check box was last set by isCashSelect() or isBindingSelect(), and
     * is sent as the payment type.
     */
    private int iPayType = 0;   //支付类型, 0现金支付, 1绑定支付
    private Context mContext;//上下文

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        this.mContext = this;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        setNavTitle("支付订单");
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        String money = getIntent().getStringExtra("money");
        mNum = getIntent().getStringExtra("num");
        mIdProduct = getIntent().getStringExtra("idProduct");
        mIdPlatform = getIntent().getStringExtra("idPlatform");
        // Only a value of 1 changes the labels and amount color; any other value, including a
        // missing extra, keeps the layout defaults.
        int coinType = getIntent().getIntExtra("coinType", 0);
        if(coinType == 1) {
            mTvCashgwb.setText("余额+专属积分");
            mTvBindgwb.setText("绑定余额+专属积分");
            mTvCash.setTextColor(Color.parseColor("#5E00BB"));
        }
        mTvCash.setText(money);
        mTvNum.setText(mNum);
        // Starts with cash selected so the check boxes and iPayType agree before any tap.
        isCashSelect();
    }

    @OnClick({R.id.ll_payorder_cash, R.id.ll_payorder_bindingcash, R.id.bt_payorder_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_payorder_cash: //现金支付
                isCashSelect();
                break;
            case R.id.ll_payorder_bindingcash:  //绑定支付
                isBindingSelect();
                break;
            case R.id.bt_payorder_pay:  //立即支付
                inputPayPwd();
                break;
        }
    }

    /**
     * 输入支付密码弹出框
     */
    private void inputPayPwd() {
        final SecurityDialog securityDialog = new SecurityDialog(mContext);
        securityDialog.setCanceledOnTouchOutside(false);
        securityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String trim, Context mContext) {  //点击确认按钮

                // Commas are stripped before hashing, so "1,2,3,4,5,6" is hashed as "123456". Only
                // the MD5 digest reaches pay().
                String inputPwd = CommonUtil.stringToMD5(trim.replace("," , ""));
                pay(inputPwd);  //调用支付接口
            }

            @Override
            public void backView() {    //点击返回按钮
                securityDialog.dismiss();

            }

            @Override
            public void forgetPwd(Context mContext) {
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        securityDialog.show();
    }

    /**
     * 支付
     *  @param inputPwd 支付密码的加密数据md5
     */
    private void pay(String inputPwd) {
        String userId = mUserLoginInfoCACHE.getUserId();    //获取userID
        // Missing or non-numeric intent extras make these parses throw before any dialog or
        // request starts.
        long lIdProduct = Long.parseLong(mIdProduct);   //商品ID转long类型
        long lIdPlatform = Long.parseLong(mIdPlatform); //平台ID转long类型
        int num = Integer.parseInt(mNum);   //购买数量转int
        // Built by plain string concatenation. A user id of "1001" and a time of 1234567 ms give
        // "10011234567".
        String orderNo = userId + System.currentTimeMillis(); //商户订单号, 用户ID加时间戳
        // The loading dialog appears before the network check, so the offline branch dismisses it
        // too.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();  //菊花
        if (!CommonUtil.isNetworkAvailable(mContext)) { //网络监测,无网络不能进入
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {    //网络可用
            MyCallBack.sPlaceAnOreder(userId, lIdProduct, lIdPlatform, num, orderNo, inputPwd, iPayType, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        HashMap hashMap = (HashMap) object;
                        // A missing "state" or "msg" key throws a NullPointerException, which the
                        // catch below only logs.
                        String state = hashMap.get("state").toString();
                        if("0".equals(state)){  //下单成功
                            String result = hashMap.get("result").toString();
                            Gson gson = OtherUtils.getGson();
                            // The "result" field is a JSON string decoded into the bean that the
                            // success screen receives as a parcelable.
                            SucceedItemBean succeedItemBean = gson.fromJson(result, SucceedItemBean.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("succeedItemBean", succeedItemBean);
                            // This screen is replaced on success, so Back does not return to the
                            // paid order.
                            readyGoThenKill(CouponPaySucceed.class, bundle);
                        }else if("-19".equals(state)){   //微信授权
                            // "-19" passes the server message to the WeChat authorization helper
                            // instead of showing it as a toast.
                            CommonUtil.payWeChatAuthor(mContext, hashMap.get("msg").toString());
                        } else {
                            CommonUtil.showToast(mContext, hashMap.get("msg").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }

    /**
     * 绑定资金支付选择框
     */
    private void isBindingSelect() {
        // Each selector sets both boxes so exactly one stays checked, then records the matching
        // pay type.
        mCbCash.setChecked(false);
        mCbBindingcash.setChecked(true);
        iPayType = 1;   //绑定支付
    }

    /**
     * 现金支付选择框
     */
    private void isCashSelect() {
        mCbCash.setChecked(true);
        mCbBindingcash.setChecked(false);
        iPayType = 0;   //现金支付
    }

}
