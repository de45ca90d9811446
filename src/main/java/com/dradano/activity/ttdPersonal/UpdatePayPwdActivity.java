/*
 * Runs a two-step pay-password change: the PasswordBoxView collects the current password, which is
 * checked remotely, and then the new one, which is sent along with the saved old password.
 * iPwdType is shared by the box listener and both request methods, and it decides which step a
 * completed entry goes to. It moves from 1 to 2 only after the server confirms the old password,
 * and sOldPass is stored at that same moment. Each request shows a loading dialog that is
 * dismissed on every outcome. A successful update closes the activity.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BaseResultBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.PasswordBoxView;

import java.util.HashMap;

/**
 * 功能描述：修改支付密码
 */
public class UpdatePayPwdActivity extends BaseActivity {

    public Activity mContext;
    public UserLoginInfoCACHE userLoginInfoCACHE;

    public PasswordBoxView mPasswordBoxView;
    public TextView tV_Title;

    // 支付密码界面状态：1.输入支付密码，2.输入新支付密码
    public int iPwdType = 1;
    // 保存旧支付密码
    public String sOldPass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);
        mContext = UpdatePayPwdActivity.this;
        initUI();
    }

    private void initUI() {
        setNavTitle("修改支付密码");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        tV_Title = (TextView) $(R.id.tV_Title);
        mPasswordBoxView = (PasswordBoxView) $(R.id.mPasswordBoxView);
        mPasswordBoxView.initStyle(R.drawable.edit_num_bg, 6, 0.7f, R.color.c999, R.color.black, 38);
        mPasswordBoxView.setOnTextFinishListener(new PasswordBoxView.OnTextFinishListener() {
            @Override
            public void onFinish(final String strPwd) {
                // The box is emptied 300 ms later through the current thread's looper, after the
                // request below has already received strPwd, so the same box is reused for the
                // next entry.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPasswordBoxView.clearText();
                    }
                }, 300);

                // Only 1 and 2 are ever assigned here; any other value would silently ignore the
                // entry.
                if (iPwdType == 1) {
                    checkPayPwd(strPwd);
                } else if (iPwdType == 2) {
                    updatePayPwd(strPwd);
                }
            }
        });
    }

    /**
     * 验证支付密码
     *
     * @param strPwd  支付密码
     */
    private void checkPayPwd(final String strPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // The dialog is shown before this check, so the offline path must dismiss it itself, or it
        // would stay on screen.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.verifyPayPass(userLoginInfoCACHE.getAccount(), strPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    HashMap map = (HashMap) object;
                    // The result is cast to a HashMap, where iRet "0" means the call succeeded.
                    // Boolean.valueOf is true only for "true" (any case), so every other bState
                    // counts as a wrong password. A missing key throws, is caught below, and
                    // leaves the step unchanged.
                    if ("0".equals(map.get("iRet").toString())) {
                        boolean bState = Boolean.valueOf(map.get("bState").toString());
                        if (bState) {
                            // 验证旧支付密码成功，重新输入新支付密码
                            tV_Title.setText("输入新支付密码");
                            // On a wrong password iPwdType stays at 1, so the next entry is
                            // checked as the old password again.
                            iPwdType = 2;
                            sOldPass = strPwd;
                        } else {
                            CommonUtil.showToast(mContext, "密码错误, 请重新输入");
                        }
                    } else {
                        CommonUtil.showToast(mContext, map.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 修改支付密码
     *
     * @param strPwd  支付密码
     */
    private void updatePayPwd(String strPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // sOldPass was set together with iPwdType becoming 2, so it holds the verified old
        // password here.
        MyCallBack.updatePassword(userLoginInfoCACHE.getAccount(), sOldPass, strPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                LogUtil.e(LogUtil.getTag(), object.toString());
                BaseResultBean baseResultBean = JSON.parseObject(object.toString(), BaseResultBean.class);
                // If parsing yields null, nothing is shown. The state is compared case-sensitively
                // with "Success". Any other state shows the server message and stays on step 2, so
                // the user can enter another new password.
                if (baseResultBean != null) {
                    if ("Success".equals(baseResultBean.getState())) {
                        finish();
                        CommonUtil.showToast(mContext, "修改支付密码成功");
                    } else {
                        CommonUtil.showToast(mContext, baseResultBean.getMsg());
                    }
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
