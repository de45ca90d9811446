/*
 * Lets the user pick one of two fixed-price payment types for the agent application, then runs a
 * two-step server exchange. A button sets iPayType and money. createorder then posts the account,
 * user id, district and referrer phone, and on success keeps sOrderNo and opens a password dialog.
 * The entered password is hashed, and topay posts it with the order number and pay type. On
 * success, topay sets a cache flag and opens the success screen. loadingDialog is shared by both
 * requests and reset by dismissdialog.
 */
package com.dradano.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.widget.SecurityDialog;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

//申请个代
public class Personal_AgentApplicationPaysActivity  extends BaseActivity {
    private String tjphone = "";
    private String DeputyDistrictBelongs="";
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Set to 1 by cashtopay and 2 by bdcashtopay, and sent as-is in the payment request.
     */
    private int iPayType;
    /**
     * Used for display only. It is passed to the success screen and sent in neither request.
     */
    private String money;
    /**
     * Set only by a successful createorder. The password dialog opens only after it is stored, so
     * topay always has an order number to send.
     */
    private String sOrderNo;
    private LoadingDialog loadingDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal__agent_application_pays);
        ((TextView) $(R.id.mTvTitleBar)).setText("付款方式");
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        // Both extras come from Personal_AgentApplicationPayActivity and become sRefereeMobile and
        // sArea in createorder.
        tjphone = getIntent().getStringExtra("tjphone");
        DeputyDistrictBelongs = getIntent().getStringExtra("DeputyDistrictBelongs");
    }
    public void cashtopay(View v)
    {
        // Pay type and amount must be set before createorder, because topay and the success screen
        // later read them from these fields.
        iPayType=1;
        money="13800.00";
        createorder();
    }

    public void bdcashtopay(View v)
    {
        iPayType=2;
        money="15180.00";
        createorder();
    }
    //创建订单
    private void createorder()
    {
        // Creates and shows a dialog only when none exists, so a second tap during a request does
        // not stack dialogs. The request itself is still sent each time.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
            loadingDialog.show();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("sMobile", userLoginInfoCACHE.getAccount());
        hashMap.put("lUserid", userLoginInfoCACHE.getUserId());
        hashMap.put("sArea", DeputyDistrictBelongs);
        hashMap.put("sRefereeMobile", tjphone);
        String url = "http://wallet-api.example/GetDataInterface/PersonalAgent/CreatePersonalAgentOrder.aspx";
        TTDHttpRequestsUtil ttdHttpRequestsUtil = new TTDHttpRequestsUtil();
        ttdHttpRequestsUtil.Post_SubmitAdd(url, hashMap, new HttpRequestInterface() {
            @Override
            public void RequestScuess(String content) {
                dismissdialog();
                try {
                    // TymLock.AESUnLockWithKey turns the reply into a map. An iRet of "0" means
                    // success; otherwise err carries the message to show. Any exception, such as a
                    // missing key, ends in the generic failure toast.
                    HashMap hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY_16B", content, 4);
                    if (hsm.get("iRet").toString().equals("0")) {
                        sOrderNo = hsm.get("sOrderNo").toString();
                        inputpsw();
                    } else {
                        CommonUtil.showToast(Personal_AgentApplicationPaysActivity.this, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(Personal_AgentApplicationPaysActivity.this, "请求失败");
                }
            }
            @Override
            public void RequestFail(String content) {
                dismissdialog();
                CommonUtil.showToast(Personal_AgentApplicationPaysActivity.this, "请求失败");
            }
        });
    }

    private void inputpsw() {
        final SecurityDialog mSecurityDialog = new SecurityDialog(this);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String PassWord, Context mContext) {
                // Strips commas from the dialog's input before hashing, so "1,2,3,4,5,6" becomes
                // "123456". Only the result of CommonUtil.stringToMD5 is sent as sPayPassword.
                String inputPwd = PassWord.replace(",", "");
                String rPassword = CommonUtil.stringToMD5(inputPwd);
                topay(rPassword);
            }

            @Override
            public void backView() {
                // The dialog is dismissed only here. inputComplete leaves it open while the
                // payment request runs.
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                Intent intent = new Intent(Personal_AgentApplicationPaysActivity.this, Wallet_ForgetToPayThePasswordActivity.class);
                startActivity(intent);
            }
        });
        mSecurityDialog.show();
    }


    private void topay(String sPayPassword) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
            loadingDialog.show();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("sOrderNo", sOrderNo);
        hashMap.put("sPayPassword", sPayPassword);
        // iPayType goes in as an Integer, unlike the other values, which are strings.
        hashMap.put("iPayType", iPayType);
        String url = "http://admin-api.example/GetDataInterface/PersonalAgent/BuyPersonalAgent.aspx";
        TTDHttpRequestsUtil ttdHttpRequestsUtil = new TTDHttpRequestsUtil();
        ttdHttpRequestsUtil.Post_SubmitAdd(url, hashMap, new HttpRequestInterface() {
            @Override
            public void RequestScuess(String content) {
                dismissdialog();
                try {
                    HashMap hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY_16B", content, 4);
                    if (hsm.get("iRet").toString().equals("0")) {
                        // Stores "1" through setqudai before leaving. finish then removes this
                        // screen, so back from the success screen cannot reach the payment buttons
                        // again.
                        new UserLoginInfoCACHE(Personal_AgentApplicationPaysActivity.this).setqudai("1");
                        Intent intent = new Intent(Personal_AgentApplicationPaysActivity.this, Personal_AgentApplicationPayScuessActivity.class);
                        intent.putExtra("sOrderNo", sOrderNo);
                        intent.putExtra("money", money);
                        startActivity(intent);
                        finish();
                    } else {
                        CommonUtil.showToast(Personal_AgentApplicationPaysActivity.this, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(Personal_AgentApplicationPaysActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String content) {
                dismissdialog();
                CommonUtil.showToast(Personal_AgentApplicationPaysActivity.this, "请求失败");
            }
        });
    }
    /**
     * Nulling the field lets the next request create and show a fresh dialog. Both callbacks of
     * both requests call this first.
     */
    private void dismissdialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
