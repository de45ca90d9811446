/*
 * Links a third-party sign-in to a phone number and then completes the login. The user enters a
 * phone number and solves an image captcha in a popup to get an SMS code. On confirm, a chain of
 * network calls runs: bind the account, log in with the third-party info, fetch a token, then
 * check agent roles. Each call starts only from the previous call's success callback. The results
 * go into the login cache, a per-user database and a socket connection, and the screen finishes
 * with RESULT_OK; Back finishes it with RESULT_CANCELED.
 */
package com.dradano.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SmsContent;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;

/**
 * @Description:第三方登录
 */
public class OtherLoginTypeActivity extends BaseActivity implements GetCodePopupWindow.codeResult {
    public Activity mContext;
    public SmsContent smsContent;
    public boolean isShow = false;

    /**
     * Set from the token response's "result" field and also written into the login cache.
     */
    public String mToken;
    public String userId;
    /**
     * The login response entity, kept by getToken after the third-party login succeeds.
     */
    public JSONObject entity;
    /**
     * Sent as the type argument of the SMS code request in verifyCode.
     */
    public static final int sPhoneType = 1;
    /**
     * thirdinfo and thirdtype come from the launching intent and are passed to the bind call, the
     * third-party login call and the no-account screen.
     */
    public String thirdinfo;
    public String thirdtype;
    /**
     * This default is replaced in onCreate, where getStringExtra yields null when the "nickName"
     * extra is absent.
     */
    public String nickName =  "未设置昵称";
    public int sex = 1;
    public String userimg ="";
    /**
     * Read from the "id" and "token" extras and sent only with the bind request.
     */
    public String mId, mAcessToken;
    /**
     * Read from the "type" extra, defaulting to 0 when absent, and sent with the bind request.
     */
    public int mType;

    @BindView(R.id.eT_code)
    public ClearEditText mETCode;
    @BindView(R.id.eT_PhoneNum)
    public ClearEditText mETPhoneNum;
    @BindView(R.id.btn_CheckCode)
    public Button mBtnCheckCode;
    @BindView(R.id.eT_psw)
    public ClearEditText mETPsw;
    @BindView(R.id.tV_no_account)
    public TextView mTVNoAccount;
    @BindView(R.id.btn_sure)
    public Button mBtnSure;
    @BindView(R.id.tV_TtdProtocol)
    public TextView mTVTtdProtocol;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public int stype = 1;
    /**
     * Countdown started after an SMS code is sent; it is cancelled in onDestroy.
     */
    private MyCount mc;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login_layout);
        // Binding must come before any use of the annotated views, such as underlining
        // mTVTtdProtocol a few lines below.
        ButterKnife.bind(this);
        mContext = OtherLoginTypeActivity.this;
        // The popup reports back through this activity, so codeResult leads to verifyCode and
        // codeRefresh leads to getImgCode.
        getCodePopupWindow = new GetCodePopupWindow(this);
        getCodePopupWindow.setCodeResult(this);

        thirdinfo = getIntent().getStringExtra("thirdinfo");
        thirdtype = getIntent().getStringExtra("thirdtype");

        nickName = getIntent().getStringExtra("nickName");
        userimg = getIntent().getStringExtra("userimg");
        // The sex value uses the key "isex" with default 1, the same key used when forwarding it
        // to the no-account screen.
        sex  =getIntent().getIntExtra("isex",1);

        mType = getIntent().getIntExtra("type", 0);
        LogUtil.e(LogUtil.getTag(), "------type" + mType);
        mAcessToken = getIntent().getStringExtra("token");
        mId = getIntent().getStringExtra("id");

        setNavTitle("第三方登录");

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mTVTtdProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTVTtdProtocol.getPaint().setAntiAlias(true);

        // Runs after binding, so mETCode already exists when the SMS observer is built around it.
        setRequestPermission();

    }
    private void setRequestPermission() {
        // 314 is the request code. The SMS observer is registered only when the permission is
        // granted; on denial nothing happens, and the code must be typed by hand.
        XPermissionUtils.requestPermissions(this, 314, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    smsContent = new SmsContent(new Handler(), OtherLoginTypeActivity.this, mETCode);
                    // Passing true also delivers changes under sub-paths of the SMS URI to
                    // smsContent, which was given the code field.
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }



    @OnClick({R.id.tV_no_account, R.id.btn_sure, R.id.btn_CheckCode, R.id.tV_TtdProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tV_no_account:
                Bundle bundle = new Bundle();
                bundle.putString("thirdinfo", thirdinfo);
                bundle.putString("thirdtype", thirdtype);
                bundle.putString("nickName", nickName);
                bundle.putInt("isex", sex);
                bundle.putString("userimg", userimg);
                // Request code 122 is matched in onActivityResult, where RESULT_OK from that
                // screen also closes this one.
                readyGoForResult(OtherLoginNoAccountActivity.class, 122, bundle);
                break;
            case R.id.btn_sure:
                login();
                break;
            case R.id.btn_CheckCode:
                // Type 1 is a first fetch, which opens the captcha popup rather than refreshing an
                // open one.
                getImgCode(1);
                break;
            case R.id.tV_TtdProtocol:
                Bundle bundle2 = new Bundle();
                bundle2.putString("loadUrl", "http://register.provider.example:8080/appbs/publichttp/serviceagreement_new/mepay_software_permit_agreement.html");
                bundle2.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle2);
                break;
        }
    }

    /**
     * Checks run in order: empty phone, phone format, empty code. The first failure shows a toast
     * and stops. The password is read but not checked here.
     */
    private void login() {
        final String phoneNum = mETPhoneNum.getText().toString().trim();
        final String sCheckCode = mETCode.getText().toString().trim();
        final String loginPwd = mETPsw.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            CommonUtil.showToast(mContext, "请输入登录账号");
        } else if (!CommonUtil.isVerification(phoneNum, "phone")) {
            CommonUtil.showToast(mContext, "账号格式不正确");
        } else if (TextUtils.isEmpty(sCheckCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
        } else {
            buindthird(phoneNum, loginPwd, sCheckCode);
        }
    }

    /**
     * Sends the phone, third-party access token, SMS code, type, thirdinfo and id to the bind
     * call. An "iRet" of "0" moves on to loginthird; any other value shows the server's "sMsg".
     */
    private void buindthird(String phoneNum, String loginPwd, String sCheckCode) {
        // The dialog is shown before the network check, so the offline branch must dismiss it
        // itself.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (null != codeLoadingViewDialog) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.buindThirdLoginNew(phoneNum, mAcessToken, sCheckCode, mType, thirdinfo, mId, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (null != codeLoadingViewDialog) {
                        codeLoadingViewDialog.dismiss();
                    }
                    try {
                        // The response is expected to be a HashMap holding "iRet". A missing key
                        // or wrong type throws into the catch, which only prints the trace, so the
                        // screen stays as it is with no toast.
                        HashMap hsm = (HashMap) object;
                        String iRet = hsm.get("iRet").toString();
                        if ("0".equals(iRet)) {
                            loginthird(thirdtype,thirdinfo);
                        } else {
                            CommonUtil.showToast(OtherLoginTypeActivity.this, hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (null != codeLoadingViewDialog) {
                        codeLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(OtherLoginTypeActivity.this, err);
                }
            });
        }
    }

    /**
     * Logs in with the third-party type and info. On success it reads the user entity and hands it
     * to getToken; failures show a toast.
     */
    private void loginthird(String third,String uinfo) {
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (null != codeLoadingViewDialog) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.loginByThird(third,uinfo, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (null != codeLoadingViewDialog) {
                        codeLoadingViewDialog.dismiss();
                    }
                    try {
                        HashMap hsm = (HashMap) object;
                        String iRet = hsm.get("iRet").toString();
                        if ("0".equals(iRet)) {
                            JSONObject entity = (JSONObject) hsm.get("entity");
                            userId = entity.getString("lUserId");
                            // The per-user database and socket start only for a non-empty user id,
                            // but getToken below is called either way.
                            if(null!=userId&&!"".equals(userId)){
                                ApplicationManage.getInstance().setUpDatabase(userId);
                                TTDWebSocketClient.getInstance().startSocket(getApplicationContext());
                            }
                            getToken(userId,entity);
                        } else {
                            CommonUtil.showToast(OtherLoginTypeActivity.this, hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        // Any parse failure, such as a missing "entity" or "iRet", ends here with
                        // a generic failure toast.
                        e.printStackTrace();
                        CommonUtil.showToast(mContext, "登录失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (null != codeLoadingViewDialog) {
                        codeLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(OtherLoginTypeActivity.this, err);
                }
            });
        }
    }
    public String sNickName;
    public String sPassword;
    public String sAccount;
    /**
     * Copies the nickname, password and account into fields before the request. The success
     * callback reads them, and getdata later reads sAccount.
     */
    private void getToken(final String userId, final JSONObject entity) {
        sNickName = entity.getString("sNickName");
        sPassword = entity.getString("sPassword");
        sAccount = entity.getString("sAccount");
        this.entity =entity;
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (null != codeLoadingViewDialog) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.getToken(userId, sNickName,sPassword, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (null != codeLoadingViewDialog) {
                        codeLoadingViewDialog.dismiss();
                    }
                    try {
                        // Unlike the other calls, this response is turned into a string and parsed
                        // with org.json. A "state" of "0" means success, and the token is in
                        // "result".
                        org.json.JSONObject jsonObject = new org.json.JSONObject("" + object);
                        String state = jsonObject.getString("state");
                        if ("0".equals(state)) {
                            mToken = jsonObject.getString("result");
                            // Every cached value except the token and user id comes from the login
                            // entity, so a missing key there throws and lands in the catch below.
                            userLoginInfoCACHE.setToken(mToken);
                            userLoginInfoCACHE.setIsLogin(true);
                            userLoginInfoCACHE.setUserId(userId);
                            userLoginInfoCACHE.setNickName(sNickName);
                            userLoginInfoCACHE.setAccount(sAccount);
                            userLoginInfoCACHE.setPassword(sPassword);
                            userLoginInfoCACHE.setSex( entity.getString("iSex"));
                            userLoginInfoCACHE.setProvince(entity.getString("sProvince"));
                            userLoginInfoCACHE.setCity(entity.getString("sCity"));
                            userLoginInfoCACHE.setPTH(entity.getString("lCurrentPlatformId"));
                            userLoginInfoCACHE.setSignature(entity.getString("sSignature"));
                            userLoginInfoCACHE.setUserPic(entity.getString("sHeadImage"));
                            userLoginInfoCACHE.setLoginTime(entity.getString("lLoginTime"));
                            userLoginInfoCACHE.setInspectData(true);
                            userLoginInfoCACHE.setsToken(entity.getString("sToken"));
                            userLoginInfoCACHE.setBirthday(entity.getString("sBirthDay"));
                            // The role lookup starts only after the cache is filled, so the login
                            // data is stored even if that lookup fails.
                            getdata();
                        } else {
                            CommonUtil.showToast(mContext, "登录失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showToast(mContext, "登录失败");
                    }

                }

                @Override
                public void RequestFail(String err) {
                    if (null != codeLoadingViewDialog) {
                        codeLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(OtherLoginTypeActivity.this, err);
                }
            });
        }
    }

    //查看是否是代理商
    private void getdata() {
        // Looks up agent roles by the account saved in getToken; no loading dialog is shown for
        // it.
        LoginAndRegisterCallBack.sGetRoleByPhoneUrl(sAccount, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap map = (HashMap) object;
                    String iRet = map.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        // These casts unbox the values, so a missing or non-Boolean value throws
                        // into the catch, which still calls togo.
                        boolean bIsZoneAgent = (Boolean) map.get("bIsZoneAgent");
                        boolean bIsPerAgent = (Boolean) map.get("bIsPerAgent");
                        TTDSharedPreferencesUtil tsf = new TTDSharedPreferencesUtil(getApplicationContext());
                        // Only true flags are written; a false flag leaves any value stored
                        // earlier unchanged.
                        if (bIsZoneAgent) {
                            tsf.setDataByName2("bIsZoneAgent", "2");//1为个人代理，2为区域代理
                        }
                        if (bIsPerAgent) {
                            tsf.setDataByName2("bIsPerAgent", "1");
                        }
                    }
                    // togo runs on every outcome: success, non-zero "iRet", exception or request
                    // failure. The role lookup therefore never keeps the user on this screen.
                    togo();

                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                    togo();
                }
            }

            @Override
            public void RequestFail(String err) {
                togo();
            }
        });
    }
   /**
    * Returns RESULT_OK with an empty intent and closes the screen; every successful login path
    * ends here.
    */
   private void togo(){
       Intent intent = new Intent();
       setResult(RESULT_OK, intent);
       finish();
   }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a RESULT_OK from the no-account screen closes this one; a cancel there leaves
            // the user here.
            case 122:
                if (resultCode == RESULT_OK) {
                    togo();
                }
                break;
            default:
                break;
        }
    }


    //获取验证码
    private void verifyCode(final String sCode) {
        // sCode is the captcha text typed in the popup. The phone number is read again from the
        // field and checked the same way as in getImgCode.
        String sRegisterPhone = mETPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号码");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else {
            final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (null != codeLoadingViewDialog) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                LoginAndRegisterCallBack.getVerifyCodeV2(sRegisterPhone, sCode, sPhoneType, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (null != codeLoadingViewDialog) {
                            codeLoadingViewDialog.dismiss();
                        }
                        try {
                            HashMap map = (HashMap) object;
                            String iRet = map.get("iRet").toString();
                            if ("0".equals(iRet)) {
                                // 100000 ms total with a tick every 1000 ms. The popup is
                                // dismissed only on success, so after a rejected captcha the user
                                // can retry inside it.
                                mc = new MyCount(100000, 1000);
                                mc.start();
                                CommonUtil.showToast(mContext, map.get("sMsg").toString());
                                getCodePopupWindow.dismiss();
                            } else {
                                CommonUtil.showToast(mContext, map.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        if (null != codeLoadingViewDialog) {
                            codeLoadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, err);
                    }
                });
            }
        }
    }

    public GetCodePopupWindow getCodePopupWindow;

    /**
     * Fetches a captcha bitmap for the entered phone. Type 1 opens the popup with it, and any
     * other type swaps the image in the open popup. Unlike the other requests, it shows no loading
     * dialog.
     */
    private void getImgCode(final int type) {
        String sRegisterPhone = mETPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.getImgCode(sRegisterPhone, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (type == 1) {
                        // The success result is cast straight to a Bitmap.
                        getCodePopupWindow.showCodePopupWindow((Bitmap) object);
                    } else {
                        getCodePopupWindow.setImg((Bitmap) object);
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext, err);
                }

            });
        }
    }


    @Override
    public void codeResult(String codes) {
        // Called by the popup with the captcha text the user typed.
        verifyCode(codes);
    }

    @Override
    public void codeRefresh() {
        // Type 2 refreshes the image without opening the popup again.
        getImgCode(2);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_CANCELED. The method returns false for every key, including
        // Back after finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        try {
            if (smsContent != null) {
                // Unregisters the observer only if the permission callback created it.
                getContentResolver().unregisterContentObserver(smsContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An inner class so it can reach mBtnCheckCode and the activity's resources. It keeps the code
     * button disabled while the countdown runs.
     */
    public class MyCount extends CountDownTimer {
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            // Restores the normal look and re-enables the button so a new captcha can be
            // requested.
            mBtnCheckCode.setBackgroundResource(R.drawable.login_getcode);
            mBtnCheckCode.setText("  重新获取  ");
            mBtnCheckCode.setEnabled(true);
            mBtnCheckCode.setTextColor(getResources().getColor(R.color.c262626));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            mBtnCheckCode.setBackgroundResource(R.drawable.login_getcodewait);
            // Integer division drops the fraction: 42500 ms left gives 42500 / 1000 = 42, shown as
            // " 42秒后获取 ".
            mBtnCheckCode.setText(" " + millisUntilFinished / 1000 + "秒后获取 ");
            mBtnCheckCode.setEnabled(false);
            mBtnCheckCode.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
