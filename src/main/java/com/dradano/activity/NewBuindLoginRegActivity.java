/*
 * Lets a user who arrives with a third-party identity (the thirdinfo and thirdtype extras) attach
 * it to a phone account, either by logging into an existing account or by registering a new one.
 * Getting an SMS code takes two hops. First, getImgCode fetches an image code and shows it in
 * GetCodePopupWindow. Then the popup calls back codeResult, which sends the typed image code
 * through verifyCode and starts the resend countdown. On submit, login leads to buindthird and
 * register leads to userRegister; both success paths then run loginthird, getToken and getdata,
 * which fill UserLoginInfoCACHE before togo returns RESULT_OK. The stype field, set by the two
 * header views, decides which submit path btn_sure takes.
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
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SmsContent;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;

/**
 * Implements GetCodePopupWindow.codeResult so the image-code popup can hand back the typed code
 * (codeResult) or ask for a new image (codeRefresh).
 */
public class NewBuindLoginRegActivity extends BaseActivity implements GetCodePopupWindow.codeResult {
    @BindView(R.id.eT_PhoneNum)
    ClearEditText eTPhoneNum;
    @BindView(R.id.eT_code)
    ClearEditText eTCode;
    @BindView(R.id.btn_CheckCode)
    Button btnCheckCode;
    @BindView(R.id.eT_psw)
    ClearEditText eTPsw;
    @BindView(R.id.im_lookpsw)
    ImageView imLookpsw;
    @BindView(R.id.ll_pswlogin)
    LinearLayout llPswlogin;
    @BindView(R.id.tV_TtdProtocol)
    TextView tVTtdProtocol;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.rl_loginandreg)
    RelativeLayout rlLoginandreg;
    /**
     * Password visibility state: false means eTPsw is masked. isShow() flips it and showRegister
     * resets it to false.
     */
    boolean isShow = false;
    private Activity mContext;
    GetCodePopupWindow getCodePopupWindow;
    /**
     * Form mode: 1 means login and 2 means register. btn_sure does nothing for any other value.
     */
    int stype = 1;
    /**
     * SMS content observer. It stays null when the SMS permission is denied or registration
     * throws, which is why onDestroy checks it.
     */
    private SmsContent smsContent;
    private String thirdinfo;
    private String thirdtype;
    /**
     * This default is replaced in onCreate by the nickName extra, and getStringExtra returns null
     * when that extra is absent.
     */
    private String nickName = "未设置昵称";
    private int sex = 1;
    private String userimg = "";
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Holds the latest resend countdown so onDestroy can cancel it. A new instance is made on each
     * successful verifyCode.
     */
    private MyCount mMyCount;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbuind_login_reg);
        // Views must be bound before any @BindView field is read below, including tVTtdProtocol
        // two lines on.
        ButterKnife.bind(this);
        mContext = this;
        // The popup is created once and reused. The activity registers itself so codeResult and
        // codeRefresh reach this class.
        getCodePopupWindow = new GetCodePopupWindow(this);
        getCodePopupWindow.setCodeResult(this);
        // These extras identify the third-party account and are passed unchanged to
        // buindThirdLogin, userRegister and loginByThird.
        thirdinfo = getIntent().getStringExtra("thirdinfo");
        thirdtype = getIntent().getStringExtra("thirdtype");
        nickName = getIntent().getStringExtra("nickName");
        userimg = getIntent().getStringExtra("userimg");
        // The isex key defaults to 1 when the caller omits it.
        sex = getIntent().getIntExtra("isex", 1);
        setNavTitle("第三方登录");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // Paint.setFlags replaces every paint flag with the underline flag alone, so the next line
        // has to turn anti-aliasing back on.
        tVTtdProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tVTtdProtocol.getPaint().setAntiAlias(true);
        setRequestPermission();

    }

    private void setRequestPermission() {

        // Uses request code 314 for the Constant.pSMS permissions. Only a grant wires up automatic
        // code filling; denial leaves eTCode to be typed by hand.
        XPermissionUtils.requestPermissions(this, 314, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {

                try {
                    // The observer is handed eTCode and a Handler bound to the main thread, so any
                    // text it writes is set on the UI thread.
                    smsContent = new SmsContent(new Handler(), NewBuindLoginRegActivity.this, eTCode);
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
                } catch (final Exception pE) {
                    CommonUtil.showLog("e", pE.toString());
                }
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    /**
     * 显示登陆
     */
    private void showLogin() {
        // Mode 1 hides llPswlogin and the eye icon and wipes all three fields. The password field
        // itself stays visible for login.
        stype = 1;
        llLogin.setVisibility(View.VISIBLE);
        llPswlogin.setVisibility(View.GONE);
        imLookpsw.setVisibility(View.GONE);
        // Clears the phone, code and password inputs, so text typed in one mode never carries over
        // into the other.
        hidepsw();
        eTPhoneNum.setHint("输入已注册手机号码");
        eTPsw.setHint("输入密码");
    }

    /**
     * 显示注册
     */
    private void showRegister() {
        // Mode 2 shows llPswlogin and the eye icon, and hides llLogin.
        stype = 2;
        llLogin.setVisibility(View.GONE);
        llPswlogin.setVisibility(View.VISIBLE);
        imLookpsw.setVisibility(View.VISIBLE);
        hidepsw();
        eTPhoneNum.setHint("输入注册手机号码");
        eTPsw.setHint("设置登录密码");
        // Forces the password back to masked with the matching eye icon, whatever state isShow()
        // left it in.
        isShow = false;
        imLookpsw.setImageResource(R.mipmap.zcdl_xianshi_butt_nor);
        eTPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 清空
     */
    private void hidepsw() {
        // Focus goes to the phone field before it is cleared, so the user starts over from the
        // phone number.
        eTPhoneNum.requestFocus();
        eTPhoneNum.setText("");
        eTCode.setText("");
        eTPsw.setText("");
    }

    /**
     * 验证码验证  验证输入的验证码是否正确
     *
     * @param sCode
     */
    private void verifyCode(final String sCode) {
        // The phone is re-read when the popup returns a code, so the number typed at that moment
        // is the one sent with the image code.
        final String sRegisterPhone = eTPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号码");
            return;
        }
        if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
            return;
        }
        // The dialog is shown before the network check, so the no-network branch must dismiss it
        // itself.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // The server checks the image code and, when iRet is "0", it counts as a sent SMS code.
        // The third argument is always 1 here.
        LoginAndRegisterCallBack.getVerifyCodeV2(sRegisterPhone, sCode, 1, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(final Object pObject) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                try {
                    @SuppressWarnings("unchecked") final HashMap<String, Object> hsm = (HashMap<String, Object>) pObject;
                    // A missing iRet or sMsg throws inside the try, and that exception is only
                    // printed, so no message reaches the user.
                    if ("0".equals(hsm.get("iRet").toString())) {
                        // The countdown lasts 100000 ms with a tick every 1000 ms, so the button
                        // stays locked for about 100 seconds.
                        final MyCount pMyCount = new MyCount(100000, 1000);
                        mMyCount = pMyCount;
                        pMyCount.start();
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                        // The popup closes only on success. On a non-zero iRet it stays open and
                        // the server message is shown.
                        getCodePopupWindow.dismiss();
                    } else {
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                    }
                } catch (final Exception pE) {
                    pE.printStackTrace();
                }
            }

            @Override
            public void RequestFail(final String pErr) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, pErr);
            }
        });
    }

    /**
     * 获取图形验证码
     */
    private void getImgCode(final int type) {
        // Same phone checks as verifyCode, but with no loading dialog, because fetching the image
        // is short and silent.
        final String sRegisterPhone = eTPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号");
            return;
        }
        if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
            return;
        }
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // A successful result is cast straight to Bitmap, so this path relies on getImgCode
        // delivering an image object.
        LoginAndRegisterCallBack.getImgCode(sRegisterPhone, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // type 1 (the code button) opens the popup with the image. type 2 (codeRefresh
                // from an open popup) only swaps the picture.
                if (type == 1) {
                    getCodePopupWindow.showCodePopupWindow((Bitmap) object);
                } else {
                    getCodePopupWindow.setImg((Bitmap) object);
                }
            }

            @Override
            public void RequestFail(String pErr) {
                CommonUtil.showToast(mContext, pErr);
            }
        });
    }

    /**
     * 密码显示  隐藏
     */
    private void isShow() {
        // The trimmed length is used only to place the cursor after toggling.
        final String setLoginPwd = eTPsw.getText().toString().trim();
        // When the password is shown it gets masked again. When it is masked,
        // HideReturnsTransformationMethod shows it as plain text, and the icon changes to match.
        if (isShow) {
            imLookpsw.setImageResource(R.mipmap.zcdl_xianshi_butt_nor);
            eTPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the trimmed text. For example, "abc123" puts it at 6.
            eTPsw.setSelection(setLoginPwd.length());
        } else {
            imLookpsw.setImageResource(R.mipmap.zcdl_yincang_butt_nor);
            eTPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eTPsw.setSelection(setLoginPwd.length());
        }
        // The flag is flipped after the views change, so it describes the state the user now sees.
        isShow = !isShow;
    }

    /**
     * Login-mode submit. It needs the phone, the SMS code and the password, and checks them in
     * order, stopping at the first failure with a toast.
     */
    private void login() {
        final String phoneNum = eTPhoneNum.getText().toString().trim();
        final String sCheckCode = eTCode.getText().toString().trim();
        final String loginPwd = eTPsw.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            CommonUtil.showToast(mContext, "请输入登录账号");
            return;
        }
        if (!CommonUtil.isVerification(phoneNum, "phone")) {
            CommonUtil.showToast(mContext, "账号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(sCheckCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(loginPwd)) {
            CommonUtil.showToast(mContext, "请输入登录密码");
            return;
        }
        // Here the character check runs before the length check; register() does these two checks
        // in the opposite order.
        if (!CommonUtil.isVerification(loginPwd, "password")) {
            CommonUtil.showToast(mContext, "密码含有非法字符");
            return;
        }
        // Length is measured after trim, so "12345" (5 characters) is rejected and "123456"
        // passes.
        if (loginPwd.length() < 6) {
            CommonUtil.showToast(mContext, "密码不能小于6位");
            return;
        }
        // Binds the third-party identity to the existing phone account. The password and code are
        // used only in this request.
        buindthird(phoneNum, loginPwd, sCheckCode);
    }

    /**
     * Sends phone, password, code and the stored thirdtype/thirdinfo. A "0" iRet triggers a fresh
     * third-party login rather than using this response directly.
     */
    private void buindthird(String phoneNum, String loginPwd, String sCheckCode) {
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.buindThirdLogin(phoneNum, loginPwd, sCheckCode, thirdtype, thirdinfo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(final Object pObject) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                try {
                    @SuppressWarnings("unchecked") final HashMap<String, Object> hsm = (HashMap<String, Object>) pObject;
                    final String iRet = hsm.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        // After binding, the account is logged in through the same third-party
                        // identity, so the login data comes from loginByThird and not from this
                        // reply.
                        loginthird(thirdtype, thirdinfo);
                    } else {
                        CommonUtil.showToast(NewBuindLoginRegActivity.this, hsm.get("sMsg").toString());
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String pErr) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(NewBuindLoginRegActivity.this, pErr);
            }
        });
    }

    /**
     * 第三方登录
     */
    private void loginthird(String third, String uinfo) {
        // Shared final step of both login and register. It logs in with the third-party identity
        // and hands the returned entity on to getToken.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.loginByThird(third, uinfo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(final Object pObject) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                try {
                    @SuppressWarnings("unchecked") final HashMap<String, Object> hsm = (HashMap<String, Object>) pObject;
                    final String iRet = hsm.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        // entity is read as a fastjson JSONObject. If it is null, the getString
                        // call throws and the catch shows the login-failed toast.
                        final JSONObject entity = (JSONObject) hsm.get("entity");
                        final String lColumnId = entity.getString("lUserId");
                        // The user database and web socket start only for a non-empty lUserId, yet
                        // getToken still runs even when the id is null or empty.
                        if (lColumnId != null && !"".equals(lColumnId)) {
                            ApplicationManage.getInstance().setUpDatabase(lColumnId);
                            TTDWebSocketClient.getInstance().startSocket(getApplicationContext());
                        }
                        getToken(lColumnId, entity);
                    } else {
                        CommonUtil.showToast(NewBuindLoginRegActivity.this, hsm.get("sMsg").toString());
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                    // Unlike buindthird and register, a parsing failure here does tell the user
                    // that login failed.
                    CommonUtil.showToast(mContext, "登录失败");
                }
            }

            @Override
            public void RequestFail(String pErr) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(NewBuindLoginRegActivity.this, pErr);
            }
        });
    }

    /**
     * 注册
     */
    private void register() {
        // Register-mode submit. Its checks mirror login(), except the password length is checked
        // before its characters.
        final String sRegisterPhone = eTPhoneNum.getText().toString().trim();
        final String sCheckCode = eTCode.getText().toString().trim();
        final String setLoginPwd = eTPsw.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号码");
            return;
        }
        if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(sCheckCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(setLoginPwd)) {
            CommonUtil.showToast(mContext, "请设置登录密码");
            return;
        }
        // For example, "abc12" has 5 characters and is rejected before the character check is
        // reached.
        if (setLoginPwd.length() < 6) {
            CommonUtil.showToast(mContext, "密码不能小于6位");
            return;
        }
        if (!CommonUtil.isVerification(setLoginPwd, "password")) {
            CommonUtil.showToast(mContext, "密码含有非法字符");
            return;
        }
        final LoadingViewDialog regLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (regLoadingViewDialog != null) {
                regLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Creates the account with the phone, password and code plus the profile extras from
        // onCreate (nickName, sex, userimg) and the third-party identity.
        LoginAndRegisterCallBack.userRegister(sRegisterPhone, setLoginPwd,
                sCheckCode, nickName, sex, userimg, thirdtype, thirdinfo, new HttpRequestInterfaces() {

                    @Override
                    public void RequestScuess(final Object pObject) {
                        if (regLoadingViewDialog != null) {
                            regLoadingViewDialog.dismiss();
                        }
                        try {
                            @SuppressWarnings("unchecked") final HashMap<String, Object> hsm = (HashMap<String, Object>) pObject;
                            final String iRet = hsm.get("iRet").toString();
                            if ("0".equals(iRet)) {
                                // A successful registration logs in through loginthird right away,
                                // so the user never has to submit the login form.
                                loginthird(thirdtype, thirdinfo);
                            } else {
                                CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                            }
                        } catch (final Exception pE) {
                            pE.printStackTrace();
                        }
                    }

                    @Override
                    public void RequestFail(final String pErr) {
                        if (regLoadingViewDialog != null) {
                            regLoadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, pErr);
                    }
                });
    }

    /**
     * Last step of the chain. It records agent role flags for the account, and togo() runs whether
     * the request succeeds, fails or throws.
     */
    private void getdata(String account) {
        LoginAndRegisterCallBack.sGetRoleByPhoneUrl(account, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object pObject) {
                try {
                    final HashMap<String, Object> hsm = (HashMap<String, Object>) pObject;
                    if ("0".equals(hsm.get("iRet").toString())) {
                        // These unboxing casts throw if either key is missing, and the catch then
                        // still finishes the activity through togo().
                        boolean bIsZoneAgent = (boolean) hsm.get("bIsZoneAgent");
                        boolean bIsPerAgent = (boolean) hsm.get("bIsPerAgent");
                        TTDSharedPreferencesUtil tsf = new TTDSharedPreferencesUtil(getApplicationContext());
                        // Each flag is written only when true. A false flag leaves whatever value
                        // was stored before untouched.
                        if (bIsZoneAgent) {
                            tsf.setDataByName2("bIsZoneAgent", "2");
                        }
                        if (bIsPerAgent) {
                            tsf.setDataByName2("bIsPerAgent", "1");
                        }
                    }
                    // Runs for any iRet, so a non-zero result skips the flags but still closes the
                    // screen.
                    togo();
                } catch (Exception pE) {
                    CommonUtil.showLog("e", pE.toString());
                    togo();
                }
            }

            @Override
            public void RequestFail(String pErr) {
                togo();
            }
        });
    }

    /**
     * Returns RESULT_OK with an empty intent, so the caller learns of success only through the
     * result code and the filled login cache.
     */
    private void togo() {
        final Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 申请token
     */
    private void getToken(final String userId, final JSONObject entity) {
        // These three values are read from the loginByThird entity before the request, because the
        // token call needs nickname and password.
        final String sNickName = entity.getString("sNickName");
        final String sPassword = entity.getString("sPassword");
        final String sAccount = entity.getString("sAccount");
        LoginAndRegisterCallBack.getToken(userId, sNickName, sPassword, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(final Object pObject) {
                try {
                    // The reply is parsed from its string form with org.json, unlike the HashMap
                    // replies used elsewhere in this class.
                    final org.json.JSONObject jsonObject = new org.json.JSONObject("" + pObject);
                    // state "0" means success, and the token is in result. Any other state, or a
                    // parse error, shows the login-failed toast.
                    if ("0".equals(jsonObject.getString("state"))) {
                        final String token = jsonObject.getString("result");
                        userLoginInfoCACHE.setToken(token);
                        userLoginInfoCACHE.setIsLogin(true);
                        userLoginInfoCACHE.setUserId(userId);
                        userLoginInfoCACHE.setNickName(sNickName);
                        userLoginInfoCACHE.setAccount(sAccount);
                        userLoginInfoCACHE.setPassword(sPassword);
                        userLoginInfoCACHE.setSex(entity.getString("iSex"));
                        userLoginInfoCACHE.setProvince(entity.getString("sProvince"));
                        userLoginInfoCACHE.setCity(entity.getString("sCity"));
                        userLoginInfoCACHE.setPTH(entity.getString("lCurrentPlatformId"));
                        userLoginInfoCACHE.setSignature(entity.getString("sSignature"));
                        userLoginInfoCACHE.setUserPic(entity.getString("sHeadImage"));
                        userLoginInfoCACHE.setLoginTime(entity.getString("lLoginTime"));
                        // Every profile value is copied into UserLoginInfoCACHE before getdata
                        // runs, so the cache is complete before togo returns RESULT_OK.
                        userLoginInfoCACHE.setInspectData(true);
                        userLoginInfoCACHE.setsToken(entity.getString("sToken"));
                        userLoginInfoCACHE.setBirthday(entity.getString("sBirthDay"));
                        // Only a stored token leads to getdata. A failure anywhere earlier leaves
                        // the activity open on this screen.
                        getdata(sAccount);
                    } else {
                        CommonUtil.showToast(mContext, "登录失败");
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                    CommonUtil.showToast(mContext, "登录失败");
                }
            }

            @Override
            public void RequestFail(final String pErr) {
                CommonUtil.showToast(mContext, pErr);
            }
        });
    }


    /**
     * One handler for all clickable views; the view id picks the action.
     */
    @OnClick({R.id.btn_CheckCode, R.id.tV_TtdProtocol, R.id.btn_sure, R.id.rl_login, R.id.rl_loginandreg, R.id.im_lookpsw})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            // rl_loginandreg switches to login mode (stype 1) and rl_login switches to register
            // mode (stype 2).
            case R.id.rl_loginandreg:
                showLogin();
                break;
            case R.id.rl_login:
                showRegister();
                break;
            case R.id.btn_CheckCode:
                getImgCode(1);
                break;
            // Dispatches on stype as set by the two header views. With the initial value 1,
            // submitting before any switch uses login().
            case R.id.btn_sure://登录或注册
                if (stype == 1) {
                    login();
                } else if (stype == 2) {
                    register();
                }
                break;
            case R.id.im_lookpsw://密码显示  隐藏
                isShow();
                break;
            case R.id.tV_TtdProtocol:
                final Bundle bundle = new Bundle();
                bundle.putString("loadUrl", "http://register.example:8080/appbs/publichttp/serviceagreement_new/mepay_software_permit_agreement.html");
                bundle.putInt("type", 66);
                // Opens the agreement page in PublicWebViewActivity, passing its address as
                // loadUrl and type 66.
                readyGo(PublicWebViewActivity.class, bundle);

                break;
        }
    }

    /**
     * Called by the popup with the typed image code, which verifyCode sends along with the phone
     * number.
     */
    @Override
    public void codeResult(String codes) {
        verifyCode(codes);
    }

    /**
     * Called by the popup to replace its image; type 2 updates the open popup instead of opening
     * it again.
     */
    @Override
    public void codeRefresh() {
        getImgCode(2);
    }

    /**
     * Back finishes with RESULT_CANCELED, so the caller can tell an abandoned bind from a
     * completed one.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回按钮
            final Intent intent = new Intent();
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
        return false;
    }

    /**
     * Inner class so its callbacks can reach btnCheckCode. It disables the button while counting
     * and re-enables it when time runs out.
     */
    public class MyCount extends CountDownTimer {
        private MyCount(final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button's look is restored and it is re-enabled for
            // another code request.
            btnCheckCode.setBackgroundResource(R.drawable.login_getcode);
            btnCheckCode.setText("  重新获取  ");
            btnCheckCode.setEnabled(true);
            btnCheckCode.setTextColor(getResources().getColor(R.color.c262626));
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            btnCheckCode.setBackgroundResource(R.drawable.login_getcodewait);
            // Integer division floors the seconds. For example, 99500 ms left shows 99.
            btnCheckCode.setText(" " + (millisUntilFinished / 1000) + "秒后获取 ");
            btnCheckCode.setEnabled(false);
            btnCheckCode.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick and onFinish calls, so the timer does not touch
        // btnCheckCode after the activity is gone.
        if (mMyCount != null) {
            mMyCount.cancel();
        }
        // Unregisters the observer registered in setRequestPermission. The null check covers a
        // denied permission or a failed registration.
        try {
            // 注销短信验证码接口监听
            if (smsContent != null) {
                getContentResolver().unregisterContentObserver(smsContent);
            }
        } catch (final Exception pE) {
            pE.printStackTrace();
        }
    }
}
