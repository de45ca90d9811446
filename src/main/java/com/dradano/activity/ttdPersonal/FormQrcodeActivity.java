/*
 * Shows the user's declaration QR code with the current level and amount, and leads on to
 * recharging or to paying a pending declaration order. onCreate binds the views and runs initView,
 * which encodes the user id into a QR bitmap and then asks the server for the level. The recharge
 * button first asks the server about an unpaid order: a reported order goes through a confirm
 * dialog and a password dialog to payOrder, otherwise the recharge screen opens with mPushId.
 * mPushId is only filled by a successful level reply, so a recharge tapped before that reply
 * passes null. Each network call shows a loading dialog that every branch of that call dismisses.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

/**
 * 报单二维码界面
 */
public class FormQrcodeActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Fields below are assigned by FormQrcodeActivity_ViewBinding during ButterKnife.bind, so they
     * stay null until onCreate has bound them.
     */
    @BindView(R.id.tV_NavTitle)
    public TextView mTVNavTitle;
    @BindView(R.id.qr_img)
    public ImageView mQrImg;
    @BindView(R.id.img_level)
    public ImageView mImgLevel;
    @BindView(R.id.price)
    public TextView mPrice;
    @BindView(R.id.recharge)
    public Button mRecharge;
    @BindView(R.id.tv_More)
    public TextView mTvMore;

    //用户缓存
    public UserLoginInfoCACHE mUserLoginInfoCACHE;

    /**
     * QR bitmap size in pixels, set in initView to the full display width and half its height,
     * e.g. a 1080x1920 screen gives 1080x960.
     */
    public int iQR_Width, iQR_Height;
    /**
     * Push id from the last successful level reply, passed as "pushId" to the recharge screen;
     * null until that reply arrives.
     */
    public String mPushId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_layout);
        // Must follow setContentView so the bound ids exist in the inflated layout, and precede
        // initView, which uses the views at once.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        setNavTitle("报单二维码");

        mTvMore.setVisibility(View.VISIBLE);
        mTvMore.setText("粉丝钱包");
        mTvMore.setOnClickListener(this);

        // Created before createQrcode and getCurrentLevel because both read the user id from it.
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);

        Display display = getWindowManager().getDefaultDisplay();
        //这里的宽度和高度设置成生成二维码的图片大小
        iQR_Width = display.getWidth();
        iQR_Height = display.getHeight() / 2;

        // createQrcode finishes on the UI thread here, while getCurrentLevel returns at once and
        // fills the level views later from its callback.
        createQrcode();

        getCurrentLevel();


    }


    /**
     * 获取当前报单等级和金额
     */
    private void getCurrentLevel() {

        // The loading dialog is shown before the connectivity check, and each branch below
        // dismisses it; the null guard covers showNetWorkTips returning null.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            MyCallBack.getFormMemberMoney(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object resultJSON) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    FormBean formBean = JSONObject.parseObject(resultJSON.toString(), FormBean.class);
                    if (formBean != null) {
                        // Only state 1000 fills the views; any other state shows the server
                        // message, and a null parse result does nothing beyond closing the loading
                        // dialog.
                        if (formBean.getState() == 1000) {
                            String levelName = formBean.getGradename();
                            String money = formBean.getTotalmoney();
                            mPushId = formBean.getPushid1();
                            // Exact grade names pick the icon; any other name leaves the icon as
                            // it was while the amount is still shown.
                            if ("A等级".equals(levelName)) mImgLevel.setImageResource(R.mipmap.a);
                            if ("B等级".equals(levelName)) mImgLevel.setImageResource(R.mipmap.b);
                            if ("C等级".equals(levelName)) mImgLevel.setImageResource(R.mipmap.c);
                            mPrice.setText(money);
                        } else {
                            CommonUtil.showToast(FormQrcodeActivity.this, formBean.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(FormQrcodeActivity.this, err);
                }
            });
        }
    }


    /**
     * 生成二维码
     */
    private void createQrcode() {
        // Payload is the fixed prefix followed by the user id, e.g. user id 42 gives
        // "TTDDeclaration:42".
        String content = "TTDDeclaration:" + mUserLoginInfoCACHE.getUserId();
        Bitmap mBitmap = null;
        Bitmap logoBm = null;
        // The launcher icon is decoded on each call and passed to createQRImage as the logo, with
        // the display-derived size and the value 5.
        logoBm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        mBitmap = TTDQrscanUtil.createQRImage(content, iQR_Width, iQR_Height, logoBm, 5);
        mQrImg.setImageBitmap(mBitmap);
    }

    /**
     * 我要充值
     */
    @OnClick(R.id.recharge)
    public void onViewClicked() {
        // Recharge never navigates directly; the server reply decides between paying a pending
        // order and opening the recharge screen.
        checkHaveUnfinishedOrder();//检查是否有未支付的升级报单
    }

    /**
     * 查看是否有未支付的升级报单
     */
    private void checkHaveUnfinishedOrder() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            MyCallBack.checkFormNoPay(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object resultJSON) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    FormBean formBean = JSONObject.parseObject(resultJSON.toString(), FormBean.class);
                    if (formBean != null) {
                        // Here state 1000 leads to the pending-order dialog with the returned
                        // order number; any other state opens FormRechargeHaveLevelActivity with
                        // mPushId under the key "pushId".
                        if (formBean.getState() == 1000) {
                            String orderNo = formBean.getOrdernumber();//未支付的订单编号
                            showAlertDialog(orderNo);//弹出dialog
                        } else {
                            //可以支付,直接跳转
                            Bundle bundle = new Bundle();
                            bundle.putString("pushId", mPushId);
                            readyGo(FormRechargeHaveLevelActivity.class, bundle);
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(FormQrcodeActivity.this, err);
                }
            });
        }
    }

    /**
     * 弹出提示：有未支付的报单，选择支付或取消
     */
    private void showAlertDialog(final String orderNo) {
        // The dialog closes through either button or a touch outside it.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.form_dialog_layout, null);
        layoutID.findViewById(R.id.btn_LoginOut).setOnClickListener(new View.OnClickListener() {//支付
            @Override
            public void onClick(View v) {
                // Closed before the password dialog opens, so only one dialog is on screen.
                mDialog.dismiss();
                //实现支付
                showPasswordDialog(orderNo);
            }
        });
        layoutID.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        // Sizing runs after show(); on a 1080 px wide screen params.width is 1080 - 180 = 900 and
        // the width given to setLayout is 1080 - 360 = 720.
        mDialog.show();

        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 显示支付密码框
     */
    private void showPasswordDialog(final String orderNo) {
        final SecurityDialog mSecurityDialog = new SecurityDialog(this);
        // Outside touches don't close it; backView is the way to leave without paying.
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String PassWord, Context context) {
                // Commas are stripped from the entered password before sending, e.g. "1,2,3,4,5,6"
                // becomes "123456".
                String inputPwd = PassWord.replace(",", "");
                // The password dialog is not dismissed here and stays open while payOrder runs.
                payOrder(orderNo, inputPwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                // Opens the forgotten-password screen without closing the password dialog.
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });

        mSecurityDialog.show();
    }

    /**
     * 支付报单
     *
     * @param orderNo  订单编号
     * @param inputPwd 支付密码
     */
    private void payOrder(String orderNo, String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            // Sends the order number with the password; on state 1000 it toasts and opens
            // FormRechargeHaveLevelActivity with no bundle, so no pushId goes there.
            MyCallBack.payFormOrderAgain(orderNo, inputPwd, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object resultJSON) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    FormBean formBean = JSONObject.parseObject(resultJSON.toString(), FormBean.class);
                    if (formBean != null) {
                        if (formBean.getState() == 1000) {
                            CommonUtil.showToast(FormQrcodeActivity.this, "支付成功！");
                            readyGo(FormRechargeHaveLevelActivity.class);
                        } else {
                            CommonUtil.showToast(FormQrcodeActivity.this, formBean.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(FormQrcodeActivity.this, err);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Only tv_More is handled, since initView registers this listener on that view alone; the
        // recharge button uses @OnClick instead.
        switch (v.getId()) {
            case R.id.tv_More://粉丝钱包
                readyGo(FormAccountActivity.class);
                break;
        }
    }
}
