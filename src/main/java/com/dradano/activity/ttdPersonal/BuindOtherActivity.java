/*
 * Shows whether the wx, qq and ali accounts are bound to the logged-in user. On each resume it
 * queries the server, keeps the three returned identifiers, and labels each entry as bound or
 * unbound. The towx, toqq and toAli handlers open BuindThirdActivity with a type code and whatever
 * identifier the latest successful query stored. Returning from that screen resumes this one,
 * which refreshes the labels.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class BuindOtherActivity extends BaseActivity {
    private TextView tV_wxisbuind,tV_qqisbuind,tv_aliBind;
    private Activity mContext;
    /**
     * Start empty, so the wx and qq handlers pass "" until a query succeeds, while sAliNum stays
     * null until then.
     */
    private String sQqNum ="";
    private String sWeixinNum ="";
    private String sAliNum;
    private UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buind_other);
        setNavTitle("绑定");
        mContext = this;
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        tV_wxisbuind = (TextView) $(R.id.tV_wxisbuind);
        tV_qqisbuind = (TextView) $(R.id.tV_qqisbuind);
        tv_aliBind = (TextView) $(R.id.tV_aliIsbuind);
    }

    //查询QQ、微信、支付宝是否已经绑定
    private void queryIsBundind() {
        // The dialog is shown before the network check, so every exit path below has to dismiss
        // it.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null)
                codeLoadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.queryIsBuind(userLoginInfoCACHE.getAccount() ,new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // The dialog is dismissed before parsing, so it stays closed even if the
                    // response is malformed and the code below throws.
                    if (codeLoadingViewDialog != null)
                        codeLoadingViewDialog.dismiss();
                    // The response must be a HashMap; a failed cast or a missing key ends in the
                    // catch block below.
                    HashMap hsm = (HashMap) object;

                    // An iRet of "0" means success; any other value shows the server's sMsg text.
                    String iRet =  hsm.get("iRet").toString();

                    LogUtil.e(LogUtil.getTag(),hsm.toString());

                    if (iRet.equals("0")){
                        // Calling toString on each value means a missing key throws
                        // NullPointerException, which leaves all three labels unchanged.
                        sQqNum = hsm.get("sQqNum").toString();
                        sWeixinNum = hsm.get("sWeixinNum").toString();
                        sAliNum = hsm.get("sAliNum").toString();

                        // An empty identifier means the account is not bound.
                        if (sQqNum != null&&!"".equals(sQqNum)){
                            tV_qqisbuind.setText("已绑定");
                        }else {
                            tV_qqisbuind.setText("未绑定");
                        }

                        if (sWeixinNum != null&&!"".equals(sWeixinNum)){
                            tV_wxisbuind.setText("已绑定");
                        }else {
                            tV_wxisbuind.setText("未绑定");
                        }

                       // TextUtils.isEmpty treats null and "" the same, so both show as unbound.
                       if (TextUtils.isEmpty(sAliNum)){
                           tv_aliBind.setText("未绑定");
                       }else {
                           tv_aliBind.setText("已绑定");
                       }

                    }else {
                        CommonUtil.showToast(mContext,hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    // Failures are only printed, and the labels keep their earlier text.
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (codeLoadingViewDialog != null)
                    codeLoadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });

    }


    /**
     * 跳转到绑定微信
     */
    public void towx(View v) {
        Bundle bundle = new Bundle();
//        type 1:wx 2:qq 3:ali
        bundle.putInt("type", 1);
        // Passes the identifier from the latest query, which may be "" when unbound or before any
        // query succeeds.
        bundle.putString("buindinfo",sWeixinNum);
        readyGo(BuindThirdActivity.class,bundle);
    }

    /**
     * 跳转到绑定qq
     */
    public void toqq(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("buindinfo", sQqNum);
        readyGo(BuindThirdActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the labels after a bind or unbind done in
        // BuindThirdActivity.
        queryIsBundind();
    }

    /**
     * 跳转到绑定支付宝
     */
    public void toAli(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        // Type 3 carries sAliNum, which can be null when no query has succeeded yet.
        bundle.putString("buindinfo", sAliNum);
        readyGo(BuindThirdActivity.class, bundle);
    }
}
