/*
 * Runs a withdrawal form that moves an amount either to the in-app cash balance (type 1), to a
 * points account (type 2), or to a bank card (type 3), with type 1 as the starting choice. Extras
 * from the launching intent give the withdrawable cash and points, getMoney fills the
 * current-balance label, and onActivityResult swaps labels, pay type and remark when the user
 * picks another type. Submitting validates the amount, creates an order, asks for the payment
 * password in a SecurityDialog, then pays it. For bank cards a second order is created and paid
 * with the same password.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.entity.QrCodeBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

/**
 * 创建订单页面
 */

public class FormSubmitActivity extends BaseActivity {

    @BindView(R.id.al_money)
    public TextView mAlMoney;
    @BindView(R.id.balance_money)
    public TextView mBalanceMoney;
    @BindView(R.id.type_icon)
    public ImageView mTypeIcon;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_sub)
    public TextView mTvSub;
    @BindView(R.id.type_select)
    public LinearLayout mTypeSelect;
    @BindView(R.id.et_money)
    public EditText mEtMoney;
    @BindView(R.id.all_submit)
    public TextView mAllSubmit;
    @BindView(R.id.submit_title)
    public TextView mSubmitTitle;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.btn_un)
    public Button mBtnUn;
    /**
     * Withdrawal target chosen in the selector: 1 cash balance, 2 points, 3 bank card; it decides
     * which branch payOrder takes.
     */
    public int mType;
    /**
     * Sent with the order-creation request; 5 for cash and bank card, 7 for points.
     */
    public int mPayType;
    public String mBalance;
    public String mJi;
    public String mCash;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    /**
     * Filled asynchronously by getMoney and shown again when the user switches back to type 1 or
     * 2.
     */
    public String mCurrentBalance;
    public String mCurrentJi;
    /**
     * Bank-card position returned by the selector, sent back to it so the same card can be shown
     * when it is reopened in type 3.
     */
    public int mPosition;
    public String mBankName;
    /**
     * Full card number from the selector; used in the remark and as the target of the bank order.
     */
    public String mCard;
    public String remark;
    /**
     * Trimmed amount text stored by checked() and then sent by createOrder, so checked() must run
     * first.
     */
    public String $_selectMoney;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_bc_submit_layout );
        // Views must be bound before initView, which writes to them straight away.
        ButterKnife.bind( this );
        initView();

    }

    /**
     * Reads the intent extras, sets the type 1 defaults, attaches the amount input filter and
     * starts the balance request.
     */
    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE( FormSubmitActivity.this );
        //取出intent中bundle里的值
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the three amounts stay null, so the withdrawable label reads the cash
        // value as text "null".
        if (bundle != null){
            mBalance = bundle.getString("fans");
            mJi  = bundle.getString("ji");
            mCash = bundle.getString("cash");
        }
        //现金提现
        mType = 1;
        mPayType = 5;
        remark = "提现";
        setNavTitle( "现金提现到天天兑余额" );
        // The label always starts with one currency character; the fill-all click and checked()
        // strip it with substring(1) to get the number.
        mAlMoney.setText( "￥" + mCash );

        //创建TextWatcher对象，监听提现金额输入框
        mEtMoney.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence charSequence, int start, int count, int after ) {


            }


            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

                if (!TextUtils.isEmpty( mEtMoney.getText().toString() )) {
                    mBtnUn.setVisibility( View.GONE );
                    mBtnSubmit.setVisibility( View.VISIBLE );
                } else {
                    mBtnUn.setVisibility( View.VISIBLE );
                    mBtnSubmit.setVisibility( View.GONE );
                }

                // 判断小数点后只能输入两位
                if (s.toString().contains( "." )) {
                    // Characters after the point: "12.345" has point index 2 and length 6, so
                    // 6-1-2=3 is above 2 and the text is cut to index 2+3, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf( "." ) > 2) {
                        s = s.toString().subSequence( 0,
                                s.toString().indexOf( "." ) + 3 );
                        mEtMoney.setText( s );
                        mEtMoney.setSelection( s.length() );
                    }
                }
                // 如果第一个是"."则前面自动补0
                if (s.toString().trim().substring( 0 ).equals( "." )) {
                    s = "0" + s;
                    mEtMoney.setText( s );
                    mEtMoney.setSelection( 2 );
                }
// 如果第一个字符是零，那么第二个字符就不能再是数字了
                if (s.toString().startsWith( "0" )
                        && s.toString().trim().length() > 1) {
                    // Any second character other than a point resets the text to "0": typing "05"
                    // leaves "0", so amounts such as "0.5" are still allowed.
                    if (!s.toString().substring( 1, 2 ).equals( "." )) {
                        mEtMoney.setText( s.subSequence( 0, 1 ) );
                        mEtMoney.setSelection( 1 );
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged( Editable editable ) {

            }
        } );

        getMoney();
    }


    /**
     * 获取余额和积点
     */


    private void getMoney() {
        // Requests the member's money for the logged-in account; on a "Success" state the balance
        // and points are stored and the balance label is updated, otherwise the server message is
        // shown.
        MyCallBack.sGetMoneyNew1( mUserLoginInfoCACHE.getAccount(), null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess( Object object ) {
                MemberMoneyBean moneyBean = JSON.parseObject( object.toString(), MemberMoneyBean.class );
                if ("Success".equals( moneyBean.getState() )) {
                    MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                    // A missing result leaves the stored values and label as they were, with no
                    // message.
                    if (resultBean != null) {
                        mCurrentBalance = resultBean.getdMoney(); //当前余额;
                        mCurrentJi = resultBean.getdBindShopCoin();//当前积点
                        mBalanceMoney.setText( "当前余额￥" + mCurrentBalance );

                    }
                } else {
                    CommonUtil.showToast( FormSubmitActivity.this, moneyBean.getMsg() );
                }

            }

            @Override
            public void RequestFail( String err ) {
                CommonUtil.showToast( FormSubmitActivity.this, err );
            }
        } );
    }

    @OnClick({ R.id.type_select, R.id.all_submit, R.id.btn_submit})
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            // Opens the type selector with request code 1002, which onActivityResult checks; the
            // bank position is only sent when a card is already the target.
            case R.id.type_select://选择提现方式
                Bundle bundle = new Bundle();
                bundle.putInt( "type", mType );
                if (mType == 3) {
                    bundle.putInt( "position", mPosition );
                }
                readyGoForResult( BCSubmitSelectActivity.class, 1002, bundle );
                break;
            case R.id.all_submit://全部提现
                // Copies the withdrawable amount into the input, dropping the leading currency
                // character; this also fires the text watcher.
                mEtMoney.setText(mAlMoney.getText().toString().substring(1));//填入全部可提现金额

                break;
            case R.id.btn_submit://确定后创建订单
                createOrder();
                break;
        }


    }

    /**
     * 校验金额后创建提现订单，成功后弹出支付密码框
     */
    private void createOrder() {
        // Returns without any request when the amount fails validation; checked() has already
        // shown the reason.
        if (!checked()) {
            return;
        }
        // The loading dialog is shown before the network check so both paths must dismiss it; the
        // offline path does so before returning.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        MyCallBack.formAccountSubmitCreateOrder(mUserLoginInfoCACHE.getUserId(), mUserLoginInfoCACHE.getAccount(),$_selectMoney,mPayType,remark,new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                // A null parse result only dismisses the loading dialog, with no message.
                if (formBean != null) {
                    // Order creation succeeds only on numeric state 1000, unlike the "Success"
                    // strings of the money and bank calls; the order number returned is what the
                    // password dialog pays.
                    if (formBean.getState() == 1000){
                        final String orderNum = formBean.getOrderNo();
                        showPayDialog(orderNum);
                    }else {
                        CommonUtil.showCustomToast(FormSubmitActivity.this,formBean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showCustomToast(FormSubmitActivity.this, err);
            }
        });
    }

    /**
     * The dialog cannot be dismissed by touching outside, so it closes only through backView or
     * after paying.
     */
    private void showPayDialog(final String orderNum){
        final SecurityDialog mSecurityDialog = new SecurityDialog(this);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete( String PassWord,Context context ) {
                // Any commas are removed from the entered password, so "1,2,3" is sent as "123".
                String inputPwd=PassWord.replace(",","");
                payOrder(orderNum,inputPwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd( Context context ) {
                // Opens the reset-password screen while the dialog stays open.
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }


    /**
     * 余额提现和积点提现
     * @param orderh
     * @param inputPwd
     */
    private void payOrder(final String orderh,final String inputPwd) {
        // Pays the created order with the password; on state 1000 a bank-card withdrawal continues
        // to createBankOrder, while the other types finish the screen.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        MyCallBack.formAccountSubmitCreateOrderPay(orderh,inputPwd,new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (formBean != null) {
                    if (formBean.getState() == 1000){
                        if (mType == 3) {
                            // The server's pay amount, not the typed amount, is used for the bank
                            // order, and the same plain password is passed on for the second
                            // payment.
                            String realMoney = formBean.getPaymoney();
                            createBankOrder(realMoney, inputPwd);
                        }else {
                            CommonUtil.showCustomToast(FormSubmitActivity.this,"提现成功");
                            finish();
                        }
                    }else {
                        CommonUtil.showCustomToast(FormSubmitActivity.this,formBean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showCustomToast(FormSubmitActivity.this, err);
            }
        });
    }

    /**
     * Second step for bank cards: creates a withdrawal order for the paid amount to mCard and, on
     * "Success", pays it.
     */
    private void createBankOrder( final String money,final String password ) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable( FormSubmitActivity.this )) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast( FormSubmitActivity.this, "未连接网络, 请检查" );
            return;
        }
        // The order number is generated on the device and kept in the closure so payOrderBank pays
        // exactly the order created here.
        final String orderNum = CommonUtil.CreateOrderNo();
        // A fresh cache object is built here for the account instead of using mUserLoginInfoCACHE.
        MyCallBack.withdrawCreateOrder( new UserLoginInfoCACHE( FormSubmitActivity.this ).getAccount(), money, mCard,orderNum, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess( Object object ) {
                LogUtil.e( LogUtil.getTag(), object.toString() );
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                QrCodeBean bean = JSON.parseObject( object.toString(), QrCodeBean.class );
                if (bean != null) {
                    if ("Success".equals( bean.getState() )) {
                        payOrderBank( orderNum,password );
                    } else {
                        CommonUtil.showToast( FormSubmitActivity.this, bean.getMsg() );
                    }

                }
            }

            @Override
            public void RequestFail( String err ) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast( FormSubmitActivity.this, err );
            }
        } );
    }

    private void payOrderBank( final String orderh ,String password) {
        // The password goes through CommonUtil.getSha1 before sending, unlike payOrder, which
        // sends the entered text as it is.
        String pwd = CommonUtil.getSha1(password);
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable( FormSubmitActivity.this )) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast( FormSubmitActivity.this, "未连接网络, 请检查" );
            return;
        }
        // Pays the bank order; only a "Success" state shows the success toast and closes the
        // screen, any other state keeps it open with the server message.
        MyCallBack.withdrawPay( pwd, orderh, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess( Object object ) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                LogUtil.e( LogUtil.getTag(), object.toString() );
                QrCodeBean bean = JSON.parseObject( object.toString(), QrCodeBean.class );
                if (bean != null) {
                    if ("Success".equals( bean.getState() )) {
                        CommonUtil.showCustomToast( FormSubmitActivity.this, "提现成功" );
                        finish();
                    } else {
                        CommonUtil.showToast( FormSubmitActivity.this, bean.getMsg() );
                    }
                }
            }

            @Override
            public void RequestFail( String err ) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast( FormSubmitActivity.this, err );
            }
        } );
    }




    /**
     * Validates the amount against the withdrawable label and stores it in $_selectMoney; returns
     * false after showing a toast on the first failed rule.
     */
    private boolean checked() {
        $_selectMoney = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty($_selectMoney)) {
            // 提示
            CommonUtil.showToast(this, "请输入您要提现的金额");
            return false;
        } else {
            // 金额校验
            double mo = Double.valueOf($_selectMoney);
            // Anything under one cent is rejected: "0.00" gives 0.0 and fails, "0.01" passes.
            if (mo < 0.01) {
                CommonUtil.showToast(this, "请输入正确的金额数");
                return false;
            } else {
                // The limit is read back from the label: with "￥100.50" the limit is 100.5, so
                // typing 120 shows the balance-insufficient toast.
                double maxMoney = Double.valueOf(mAlMoney.getText().toString().substring(1));
                if (mo > maxMoney) {
                    CommonUtil.showToast(this, "余额不足");
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the selector opened with code 1002 are handled; a cancelled selection
        // leaves the current type and labels unchanged.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            // A missing type extra gives 0, which matches no branch, so mType becomes 0 but the
            // labels, pay type and remark stay as before.
            mType = data.getIntExtra("type", 0);
            LogUtil.e(LogUtil.getTag(), mType + "------>");
            if (mType == 1) {
                mPayType = 5;
                remark = "提现";
                setNavTitle("现金提现到天天兑余额");
                mTitle.setText("粉丝余额");
                mTvSub.setText("提现现金");
                mSubmitTitle.setText("提现到天天兑余额");
                // Restores the cash target's labels, since a previous type 2 or 3 choice overwrote
                // them.
                mBalanceMoney.setText("当前余额￥"+mCurrentBalance);
                mAlMoney.setText("￥" + mCash);
                mTypeIcon.setImageResource(R.mipmap.bc_balance);
            } else if (mType == 2) {
                setNavTitle("积分转移到乐兑积分");
                // Points use pay type 7 and the points amount from the intent as the withdrawable
                // limit.
                mPayType = 7;
                remark = "提现";
                mTitle.setText("乐兑积分");
                mTvSub.setText("提现积分");
                mSubmitTitle.setText("转移到乐兑积分");
                mBalanceMoney.setText("当前积分￥"+mCurrentJi);
                mAlMoney.setText("￥" + mJi);
                mTypeIcon.setImageResource(R.mipmap.ji);
            } else if (mType == 3) {
                //mCard银行卡号，mBankName银行卡信息
                mPayType = 5;//提现类型
                // Defaults to -1 when the selector sends no position; this value is sent back the
                // next time the selector opens.
                mPosition = data.getIntExtra("position", -1);//默认为-1
                mCard= data.getStringExtra("card");
                String cardShort = "";
                // Keeps the last four digits for display: a card "6222001234" shows "1234";
                // numbers of three characters or fewer show nothing.
                if (!TextUtils.isEmpty(mCard) && mCard.length() > 3) {
                    cardShort = mCard.substring( mCard.length() - 4, mCard.length() );
                } else {
                    cardShort = "";
                }
                mBankName = data.getStringExtra("name");
                // The full card number is put into the remark sent with the order, joined by
                // hyphens.
                remark = "提现"+"-"+"银行卡"+"-"+mCard;
                setNavTitle("现金提现到银行卡");
                mTitle.setText(mBankName + "（尾号" + cardShort + "）");
                mTvSub.setText("提现现金");
                mSubmitTitle.setText("提现到银行卡");
                mBalanceMoney.setText(mBankName + "（尾号" + cardShort + "）");
                // Bank-card withdrawals use the same cash limit as type 1.
                mAlMoney.setText("￥" + mCash);
                mTypeIcon.setImageResource(R.mipmap.qb_tjyhk_icon_nor2);
            }
        }
    }

}
