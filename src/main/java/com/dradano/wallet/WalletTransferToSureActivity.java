/*
 * Confirms a wallet transfer to one recipient. onCreate reads the recipient's nickname, avatar
 * URL, account, user id and the transfer kinds from the launching intent, then fills the title,
 * labels and avatar. The tosure click handler checks that an amount was typed, asks the inherited
 * role check about the recipient, and opens the password popup only on approval. When doyz
 * receives the password it closes that popup, and sendPRedbToServer posts the transfer using the
 * amount read again from the same input field. Result code "0" opens
 * WalletTransferToScuessActivity with the recipient name and a formatted amount; other result
 * codes pass the server's message to the user.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MLImageView;

import java.text.DecimalFormat;
import java.util.HashMap;

public class WalletTransferToSureActivity extends BaseActivity {

    /**
     * Created in tosure only after the role check passes. doyz needs it to have been created
     * first.
     */
    public Wallet_pswRedPackgePopWin wallet_passWordPopupWindow;

    /**
     * Copied from the intent extras in onCreate. lUserId is the transfer target sent to the
     * server, while sAccount is only displayed.
     */
    public String sNickName, sHeadImage, sAccount, lUserId;

    public TextView mTvTitleBarc, tv_userid, tv_username, tv_mtype;
    public MLImageView cv_touxiang;
    public EditText et_moneys;
    /**
     * Recipient source: 1 selects the friend title, and any other value selects the other title.
     * It defaults to 2 when the extra is missing.
     */
    public int type;
    /**
     * 转账类型：1 余额 2 绑定余额  3积分
     */
    public int stype = 3;

    /**
     * Set in onCreate to the most recently created instance and cleared when that instance is destroyed.
     */
    public static WalletTransferToSureActivity walletTransferToSureActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer_to_sure);
        walletTransferToSureActivity = this;
        mTvTitleBarc = $(R.id.mTvTitleBarc);
        cv_touxiang = $(R.id.cv_touxiang);
        tv_username = $(R.id.tv_username);
        tv_userid = $(R.id.tv_userid);
        tv_mtype = $(R.id.tv_mtype);
        et_moneys = $(R.id.et_moneys);
        // Applied to the amount field, which both tosure and sendPRedbToServer read as text.
        CommonUtilChat.setPricePoint(et_moneys);

        sNickName = getIntent().getStringExtra("sNickName");
        sHeadImage = getIntent().getStringExtra("sHeadImage");
        sAccount = getIntent().getStringExtra("sAccount");
        type = getIntent().getIntExtra("type", 2);
        stype = getIntent().getIntExtra("stype",3);
        lUserId = getIntent().getStringExtra("lUserId");;

        // The label chosen here is also handed to the password popup in tosure, so the popup shows
        // the same unit. Any stype other than 1 or 2 gets the points label.
        if(stype==1){
            tv_mtype.setText("余额/元");
        }else if(stype==2){
            tv_mtype.setText("绑定余额/元");
        }else {
            tv_mtype.setText("积分");
        }

        if (type == 1) {//1 自己的好友
            mTvTitleBarc.setText("转给我的好友");
        } else {
            mTvTitleBarc.setText("转到天天兑用户");
        }
        tv_username.setText(sNickName);
        tv_userid.setText(sAccount);

        // 加载用户头像
        if (!"".equals(sHeadImage)) {
            // For a non-empty URL, the placeholder shows until the download finishes and the image
            // is resized to dp_80 on both sides. An empty URL sets the same default image
            // directly.
            Picasso.with(getApplicationContext())
                    .load(sHeadImage)
                    .placeholder(R.mipmap.dd_mrtx_img_nor2)
                    .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
                    .into(cv_touxiang);
        } else {
            cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
        }

    }

    public void tosure(View v) {
        final String mon = et_moneys.getText().toString();
        if (mon == null || mon.equals("")) {
            CommonUtil.showToast(getApplicationContext(), "请输入转账金额");
        } else {
            // An input that parses to zero, such as "0" or "0.00", gets the same prompt as an
            // empty field.
            if (Double.valueOf(mon) == 0) {
                CommonUtil.showToast(getApplicationContext(), "请输入转账金额");
            } else {
                // The role check answers through OnCheck. When isCan is false nothing is shown and
                // the popup field is left unchanged.
                checkRloeBase(lUserId, "money", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            // The popup receives the typed amount and the unit label currently
                            // shown in tv_mtype.
                            wallet_passWordPopupWindow = new Wallet_pswRedPackgePopWin(WalletTransferToSureActivity.this, mon, tv_mtype.getText().toString(), 333);
                        }
                    }
                });
            }
        }
    }


    /**
     * Closes the popup from tosure before submitting the entered password.
     */
    public void doyz(String inputPwds) {
        wallet_passWordPopupWindow.close();
        sendPRedbToServer(inputPwds);
    }


    private void sendPRedbToServer(String inputPwds) {
        // The loading dialog is dismissed on each exit path: no network, a success callback, or a
        // failure callback.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        // 判断是否有网络
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        // The amount is read from the field at submission time, not taken from tosure.
        final String sciontent = et_moneys.getText().toString();

        float coins = Float.parseFloat(sciontent);
        String myId = new UserLoginInfoCACHE(getApplicationContext()).getUserId();

        //  stype  int  支持类型：1、余额 ,2 绑定余额  3 积分
        MyCallBack.transferAccounts(myId, lUserId, 6, coins, inputPwds,stype, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {

                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    // iRet "0" means success. Any exception in this block, including from the cast
                    // or a missing key, ends in the generic failure toast.
                    if (hsm.get("iRet").toString().equals("0")) {
                        String scoin;
                        try {
                            // Example: input "5" becomes "5.00". With stype 3 the unit makes
                            // "5.00积分"; with stype 1 or 2 it becomes "5.00元".
                            scoin = new DecimalFormat("0.00").format(Double.valueOf(sciontent));
                        } catch (Exception e) {
                            scoin = "" + sciontent;
                        }

                        if(stype==3){
                            scoin = scoin+"积分";
                        }else {
                            scoin = scoin+"元";
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("sNickName", sNickName);
                        bundle.putString("money", scoin);
                        readyGo(WalletTransferToScuessActivity.class, bundle);
                    } else if ("-19".equals(hsm.get("iRet").toString())) {//-19：请绑定微信后再操作
                        CommonUtil.payWeChatAuthor(WalletTransferToSureActivity.this, hsm.get("sMsg").toString());
                    } else {
                        CommonUtil.showToast(WalletTransferToSureActivity.this, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("exp", e.toString());
                    CommonUtil.showToast(WalletTransferToSureActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(WalletTransferToSureActivity.this, err);
            }
        });

    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only when it still points at this instance, so
        // destroying an older screen after a newer one was created leaves the newer reference
        // intact.
        if (walletTransferToSureActivity == this) {
            walletTransferToSureActivity = null;
        }
        super.onDestroy();
    }

}
