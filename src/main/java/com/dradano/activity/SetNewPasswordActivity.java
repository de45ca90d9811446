/*
 * Collects a new password twice, checks both entries locally, then sends the phone, the code and
 * the new password to LoginAndRegisterCallBack.forgetPassword. The phone and code come from the
 * launching intent in onCreate and sit in fields until the button click reads them. A loading
 * dialog is shown before the network check and is dismissed on every later exit: offline, success
 * and failure. On a success reply this screen and ForgotPasswordNewActivity are both closed.
 */
package com.dradano.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.receiver.ActivityController;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

/**
 * 修改密码下一步！
 */

public class SetNewPasswordActivity extends BaseActivity{

    @BindView(R.id.tV_NavTitle)
    public TextView mTVNavTitle;
    @BindView(R.id.eT_psw)
    public ClearEditText mETPsw;
    @BindView(R.id.eT_surepsw)
    public ClearEditText mETSurepsw;
    @BindView(R.id.btn_sure)
    public Button mBtnSure;

    public String mCode;
    public String mPhone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password_layout);
        ButterKnife.bind(this);
        // The previous step is expected to supply "code" and "phone"; if no extras arrive, both
        // fields stay null and are still sent to forgetPassword.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mCode=bundle.getString("code");
            mPhone=bundle.getString("phone");
        }
        setNavTitle("设置新密码");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        confirmPwd();
    }

    /**
     * 确认密码
     */
    private void confirmPwd() {
        // Both entries are trimmed first, so outer spaces never count toward the 6-character
        // minimum: "  abc12 " becomes "abc12" (5 characters) and is rejected.
        String sNewPwd=mETPsw.getText().toString().trim();
        String sConfirmNewPwd=mETSurepsw.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure, so only one toast shows:
        // the new password's empty, length and character checks, then the same three for the
        // confirmation, then the match.
        if(TextUtils.isEmpty(sNewPwd)){
            CommonUtil.showToast(this,"请输入新密码");
            return;
        }
        if(sNewPwd.length()<6){
            CommonUtil.showToast(this,"新密码不能小于6位");
            return;
        }

        if (!CommonUtil.isVerification(sNewPwd, "password")) {
            CommonUtil.showToast(this, "新密码含有非法字符");
            return;
        }

        if(TextUtils.isEmpty(sConfirmNewPwd)){
            CommonUtil.showToast(this,"请输入确认密码");
            return;
        }
        if(sConfirmNewPwd.length()<6){
            CommonUtil.showToast(this,"确认密码不能小于6位");
            return;
        }
        if (!CommonUtil.isVerification(sConfirmNewPwd, "password")) {
            CommonUtil.showToast(this, "确认密码含有非法字符");
            return;
        }
        // The comparison is exact and case-sensitive, on the trimmed strings.
        if(!sConfirmNewPwd.equals(sNewPwd)){
            CommonUtil.showToast(this,"确认密码与新密码不一致");
            return;
        }
        // The dialog is shown before the network check, which is why the offline branch has to
        // dismiss it itself.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(SetNewPasswordActivity.this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.forgetPassword(mPhone, mCode,sNewPwd,new HttpRequestInterfaces(){
            @Override
            public void RequestScuess(Object response) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    // A missing "iRet" or "sMsg" key throws and is caught below, so the dialog is
                    // already gone but no toast appears.
                    HashMap<String, Object> responseMap = (HashMap<String, Object>) response;
                    // Only an iRet of "0" closes both screens; any other value keeps the user here
                    // and shows the server's sMsg.
                    if ("0".equals(responseMap.get("iRet").toString())) {
                        finish();
                        ActivityController.finishActivity(ForgotPasswordNewActivity.class);
                        CommonUtil.showToast(SetNewPasswordActivity.this,responseMap.get("sMsg").toString());
                    } else {
                        CommonUtil.showToast(SetNewPasswordActivity.this,responseMap.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void RequestFail(String error) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(SetNewPasswordActivity.this, error);
            }
        });
    }
}
