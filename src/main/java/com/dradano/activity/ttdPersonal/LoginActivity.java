/*
 * Runs the login and registration screen, which has three ways in: a phone number with an SMS
 * code, a phone number with a password, and QQ or WeChat accounts. The phone-code path first
 * fetches an image captcha into GetCodePopupWindow, which calls back into codeResult or
 * codeRefresh; a correct captcha sends the SMS and starts the MyCount countdown. Every path that
 * succeeds hands the server's user entity to setDataToCache, then getToken, then getdata, which
 * saves the session into UserLoginInfoCACHE and closes the screen with RESULT_OK. Third-party ids
 * are checked with queryisbuind: a bound id logs in through loginthird, and an unbound one gathers
 * the profile and opens the bind screen via tobuind. The shared clicktype field blocks a second
 * submit while a request is running.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ForgotPasswordActivity;
import com.dradano.activity.NewBuindLoginRegActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.location.CityLocationUtils;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonMethod;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SmsContent;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 功能 登陆/注册
 * <p>
 */
public class LoginActivity extends BaseActivity implements GetCodePopupWindow.codeResult {

    /**
     * Static handle to the live screen, set in onCreate. It is cleared before each finish() in
     * this class, and in onDestroy only while it still points to this instance.
     */
    public static LoginActivity loginRegActivity = null;
    @BindView(R.id.eT_PhoneNum)
    public ClearEditText eTPhoneNum;
    @BindView(R.id.eT_code)
    public ClearEditText eTCode;
    @BindView(R.id.btn_CheckCode)
    public Button btn_CheckCodes;
    @BindView(R.id.eT_psw)
    public ClearEditText eTPsw;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    @BindView(R.id.tV_ForgetPwd)
    public TextView tVForgetPwd;
    @BindView(R.id.ll_psw)
    public LinearLayout llPsw;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.tV_TtdProtocol)
    public TextView tVTtdProtocol;
    @BindView(R.id.ll_pswlogin)
    public LinearLayout llPswlogin;
    @BindView(R.id.ll_login)
    public LinearLayout llLogin;
    @BindView(R.id.ll_code)
    public LinearLayout llCode;

    public Activity mContext;
    public SmsContent smsContent;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public GetCodePopupWindow getCodePopupWindow;
    /**
     * Submit guard: 1 means idle and 2 means a login request is running. login, loginorreg,
     * qqlogin(View) and wxlogin(View) refuse to start while it is 2. Failure callbacks, tab
     * switches and onResume set it back to 1.
     */
    public int clicktype = 1;// 登陆过程中，禁止重复提交
    public IWXAPI api;
    public Tencent mTencent;
    public IUiListener iuiListener;
    public IUiListener userInfoListener;
    /**
     * Set to 2 by the QQ button and 3 by the WeChat button. onActivityResult hands unmatched
     * results to the Tencent SDK only when it is 2.
     */
    public int type = 1;//1.电话注册登录,2. QQ，3．微信
    /**
     * openid and access_token come from getwxinfo's response and are later sent by getWXUserInfo
     * to fetch the WeChat profile.
     */
    public String openid;
    public String access_token;
    /**
     * sQqNum holds the QQ openid from iuiListener, and sWeixinNum holds the WeChat unionid from
     * getwxinfo.
     */
    public String sQqNum, sWeixinNum;
    public UserInfo userInfo;
    /**
     * Profile values forwarded to the bind screen by tobuind. The third-party profile fetch
     * overwrites them, and inituserinfo puts these defaults back.
     */
    public String nickName = "未设置昵称";
    public int isex = 1;
    public String userimg = "";
    /**
     * These two strings serve as the 'third' argument to queryisbuind and loginthird. queryisbuind
     * also uses them as the response key to read, and compares against "sQqNum" to choose the QQ
     * or WeChat profile fetch.
     */
    public String sWeixinNumt = "sWeixinNum";
    public String sQqNumt = "sQqNum";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Steps that follow depend on order: bind the views before touching tVTtdProtocol, and
        // register the WeChat API before wxlogin can send a request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_reg);
        ButterKnife.bind(this);
        mContext = LoginActivity.this;
        // Publishes this instance through the static field so code elsewhere can reach the open
        // login screen.
        loginRegActivity = LoginActivity.this;
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        getCodePopupWindow = new GetCodePopupWindow(this);
        // The popup reports the typed captcha and refresh taps back through codeResult and
        // codeRefresh.
        getCodePopupWindow.setCodeResult(this);
        setNavTitle("登录/注册");
        // Underlines the agreement link text; the anti-alias flag smooths the drawn text.
        tVTtdProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tVTtdProtocol.getPaint().setAntiAlias(true);//抗锯齿
        // Both listeners are built once and reused by every QQ login and profile request on this
        // screen.
        iuiListener = new iuiListener();
        userInfoListener = new userInfoListener();
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // When the starting intent carries a non-empty "code" extra, it is exchanged right away
        // for WeChat account data. This extra is the only WeChat auth code this class consumes.
        String wxcode = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(wxcode))
            getwxinfo(wxcode);
        setRequestPermission();
    }

    /**
     * 请求短信读取权限
     */
    private void setRequestPermission() {
        XPermissionUtils.requestPermissions(this, 312, Constant.pSMS,
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        CommonUtil.showLog("onPermissionGranted", "onPermissionGranted");
                        try {
                            smsContent = new SmsContent(new Handler(), LoginActivity.this, eTCode);
                            //注册短信变化监听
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

    @OnClick({R.id.btn_CheckCode, R.id.btn_sure, R.id.rl_loginandreg, R.id.rl_login, R.id.tV_TtdProtocol, R.id.tV_ForgetPwd})
    public void onViewClicked(View view) {
        // Single click handler for the six views listed in @OnClick, dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_CheckCode://获取验证码
                getImgCode(1);
                break;
            case R.id.btn_sure://确认/登陆
                // The button label picks the mode. "确 认", set by the rl_loginandreg branch, runs
                // the SMS-code loginorreg; "登 录", set by the rl_login branch, runs password login.
                // If a label changes here, the matching case must change too, or the tap does
                // nothing.
                String btnSuretxt = btnSure.getText().toString();
                // 获取注册/登录的手机号
                String phoneNum = eTPhoneNum.getText().toString().trim();
                // The phone number is checked for both modes before either request helper is
                // called. An empty field and a malformed number each stop with their own toast.
                if (TextUtils.isEmpty(phoneNum)) {
                    CommonUtil.showToast(mContext, "请输入手机号码");
                    return;
                }
                if (!CommonUtil.isVerification(phoneNum, "phone")) {
                    CommonUtil.showToast(mContext, "手机号码不正确");
                    return;
                }
                if (btnSuretxt.contains("确 认")) {
                    loginorreg(phoneNum);
                } else if (btnSuretxt.contains("登 录")) {
                    login(phoneNum);
                }
                break;
            case R.id.rl_loginandreg://验证码登录/注册
                // Shows the SMS-code form and hides the password rows. clicktype is reset so a
                // flag left at 2 does not block the newly chosen mode.
                setNavTitle("登录/注册");
                llCode.setVisibility(View.VISIBLE);
                tVTtdProtocol.setVisibility(View.VISIBLE);
                btnSure.setText("确 认");
                llBottom.setVisibility(View.GONE);
                llPsw.setVisibility(View.GONE);
                tVForgetPwd.setVisibility(View.GONE);
                llPswlogin.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                clicktype = 1;
                break;
            case R.id.rl_login://密码登录
                // Shows the password form and hides the code rows and agreement link, then resets
                // clicktype for the same reason as the other tab.
                setNavTitle("密码登录");
                llCode.setVisibility(View.GONE);
                tVTtdProtocol.setVisibility(View.GONE);
                btnSure.setText("登 录");
                llBottom.setVisibility(View.VISIBLE);
                llPsw.setVisibility(View.VISIBLE);
                tVForgetPwd.setVisibility(View.VISIBLE);
                llPswlogin.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                clicktype = 1;
                break;
            case R.id.tV_TtdProtocol://协议
                // Opens the service agreement in PublicWebViewActivity, passing the page address
                // as loadUrl and type 66.
                Bundle bundle = new Bundle();
                bundle.putString("loadUrl", "http://register.example:8080/appbs/publichttp/serviceagreement_new/mepay_software_permit_agreement.html");
                bundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle);
                break;
            case R.id.tV_ForgetPwd:
                readyGo(ForgotPasswordActivity.class);
                break;
        }
    }

    /**
     * 获取图形验证码
     *
     * @param type 1,弹出验证码框
     *             2,刷新验证码
     */
    private void getImgCode(final int type) {
        // Checks run in order, each ending with its own toast: empty phone, then bad format, then
        // no network. No loading dialog or submit guard is used here. On success the returned
        // object is cast to Bitmap. Type 1 opens the popup with it, and type 2, used by
        // codeRefresh, only swaps the image in the popup that is already open.
        final String sRegisterPhone = eTPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入注册/登录的手机号");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.getImgCode(sRegisterPhone, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (type == 1) {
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

    /**
     * 获取微信账号信息
     */
    private void getwxinfo(String wxCode) {
        // The loading dialog is shown before the network check, so every exit path dismisses it:
        // no network, success and failure.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null)
                codeLoadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.getWeiXinInfo(wxCode, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (codeLoadingViewDialog != null)
                        codeLoadingViewDialog.dismiss();
                    try {
                        // Reads the response text as JSON and takes unionid, access_token and
                        // openid. The unionid, under the key name "sWeixinNum", is then used to
                        // check whether the WeChat account is already bound. Any parse or cast
                        // error ends in a "登录失败" toast and clears the submit guard.
                        org.json.JSONObject jsonObject = new org.json.JSONObject(object + "");
                        sWeixinNum = (String) jsonObject.get("unionid");
                        access_token = jsonObject.getString("access_token");
                        openid = jsonObject.getString("openid");
                        queryisbuind(sWeixinNumt, sWeixinNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showToast(mContext, "登录失败");
                        clicktype = 1;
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
    }

    /**
     * 登录(密码登录)
     *
     * @param phoneNum 需要登录的手机号码
     */
    private void login(final String phoneNum) {
        // Password rules are checked in this order: not empty, at least 6 characters, then the
        // "password" pattern. For example, "abc12" has length 5 and stops at the second check.
        final String loginPwd = eTPsw.getText().toString().trim();
        if (TextUtils.isEmpty(loginPwd)) {
            CommonUtil.showToast(mContext, "请输入登录密码");
        } else if (loginPwd.length() < 6) {
            CommonUtil.showToast(mContext, "密码不能小于6位");
        } else if (!CommonUtil.isVerification(loginPwd, "password")) {
            CommonUtil.showToast(mContext, "密码含有非法字符");
        } else {
            // The dialog appears before the network and guard checks, so both early exits below
            // must dismiss it themselves.
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                // Double-submit guard. A second tap while a request is running just closes the new
                // dialog and returns. Otherwise the flag goes to 2 before the request is sent.
                if (clicktype == 2) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    return;
                }
                clicktype = 2;
                LoginAndRegisterCallBack.userLogin(phoneNum, loginPwd, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        try {
                            HashMap map = (HashMap) object;
                            // The server reports success as iRet "0", with the user data as a
                            // fastjson object under "entity", which then goes through the shared
                            // token and cache path. Any other iRet shows sMsg and frees the guard;
                            // a malformed map frees it without a toast.
                            if ("0".equals(map.get("iRet").toString())) {
                                com.alibaba.fastjson.JSONObject entity = (com.alibaba.fastjson.JSONObject) map.get("entity");
                                setDataToCache(entity);
                            } else {
                                CommonUtil.showToast(mContext, map.get("sMsg").toString());
                                clicktype = 1;
                            }
                        } catch (Exception e) {
                            clicktype = 1;
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                        clicktype = 1;
                    }
                });
            }
        }
    }

    /**
     * 登录或注册
     *
     * @param phoneNum 需要登录或注册的手机号
     */
    private void loginorreg(final String phoneNum) {
        // Only checks that the SMS code is non-empty before sending. The guard, dialog handling
        // and response handling are the same as in login.
        final String sCheckCode = eTCode.getText().toString().trim();
        if (TextUtils.isEmpty(sCheckCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
        } else {
            final LoadingViewDialog regLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (regLoadingViewDialog != null)
                    regLoadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                if (clicktype == 2) {
                    if (regLoadingViewDialog != null)
                        regLoadingViewDialog.dismiss();
                    return;
                }
                clicktype = 2;
                LoginAndRegisterCallBack.loginOrRegister(phoneNum, sCheckCode, new HttpRequestInterfaces() {

                    @Override
                    public void RequestScuess(Object object) {
                        if (regLoadingViewDialog != null)
                            regLoadingViewDialog.dismiss();
                        try {
                            HashMap map = (HashMap) object;
                            // Same success rule as password login: iRet "0" passes "entity" on to
                            // setDataToCache, and anything else shows the server message and
                            // resets clicktype.
                            if ("0".equals(map.get("iRet").toString())) {
                                com.alibaba.fastjson.JSONObject entity = (com.alibaba.fastjson.JSONObject) map.get("entity");
                                setDataToCache(entity);
                            } else {
                                CommonUtil.showToast(mContext, map.get("sMsg").toString());
                                clicktype = 1;
                            }
                        } catch (Exception e) {
                            clicktype = 1;
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void RequestFail(String err) {
                        if (regLoadingViewDialog != null)
                            regLoadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                        clicktype = 1;

                    }

                });
            }
        }
    }

    /**
     * 数据库添加数据
     *
     * @param entity 登录返回的用户资料
     */
    private void setDataToCache(com.alibaba.fastjson.JSONObject entity) {
        // The per-user database and the web socket start only for a non-empty lUserId. getToken
        // runs in every case, even with a null or empty id.
        String userId = entity.getString("lUserId");
        if (userId != null && !"".equals(userId)) {
            ApplicationManage.getInstance().setUpDatabase(userId);
            TTDWebSocketClient.getInstance().startSocket(this.getApplicationContext());
        }
        getToken(userId, entity);
    }

    private void getToken(final String userId, final com.alibaba.fastjson.JSONObject entity) {
        // Nickname, password and account are read from the login entity first. They are sent to
        // get the token and, once it succeeds, also written to the cache.
        final String sNickName = entity.getString("sNickName");
        final String sPassword = entity.getString("sPassword");
        final String sAccount = entity.getString("sAccount");
        LoginAndRegisterCallBack.getToken(userId, sNickName, sPassword, new HttpRequestInterfaces() {


            @Override
            public void RequestScuess(Object object) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(object + "");
                    // A state of "0" counts as success, and "result" carries the token. Any other
                    // state shows a toast and frees the guard. A parse error shows the toast only.
                    if ("0".equals(jsonObject.getString("state"))) {
                        // Starts the China city download with the flag true, before the session
                        // fields are stored.
                        CityLocationUtils.getInstance().downloadChina(true);
                        String token = jsonObject.getString("result");
                        //把资料保存到数据库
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
                        userLoginInfoCACHE.setInspectData(true);

                        userLoginInfoCACHE.setsToken(entity.getString("sToken"));
                        userLoginInfoCACHE.setBirthday(entity.getString("sBirthDay"));

                        // Runs only after the cache is filled, because getdata finishes this
                        // screen on every outcome.
                        getdata(sAccount);
                    } else {
                        CommonUtil.showToast(mContext, "登录失败");
                        clicktype = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showToast(mContext, "登录失败");

                }

            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
                clicktype = 1;
            }
        });
    }

    private void getdata(String account) {
        // Every outcome of the role query leads to RESULT_OK and finish(): success, non-zero iRet,
        // a thrown exception and request failure. The session is already cached by this point, so
        // the role flags only add to it.
        HttpRequestInterfaces HttpRequestInterfaces = new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap map = (HashMap) object;
                    if ("0".equals(map.get("iRet").toString())) {
                        // Both flags are unboxed from the map. A missing key throws on unboxing,
                        // and the catch branch still closes the screen with RESULT_OK.
                        boolean bIsZoneAgent = (boolean) map.get("bIsZoneAgent");
                        boolean bIsPerAgent = (boolean) map.get("bIsPerAgent");
                        TTDSharedPreferencesUtil tsf = new TTDSharedPreferencesUtil(getApplicationContext());
                        // Only a true flag is written: "2" under bIsZoneAgent and "1" under
                        // bIsPerAgent. A false flag writes nothing here.
                        if (bIsZoneAgent)
                            tsf.setDataByName2("bIsZoneAgent", "2");
                        if (bIsPerAgent)
                            tsf.setDataByName2("bIsPerAgent", "1");
                    }
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    loginRegActivity = null;
                    finish();
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    loginRegActivity = null;
                    finish();
                }
            }

            @Override
            public void RequestFail(String err) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                loginRegActivity = null;
                finish();
            }
        };

        LoginAndRegisterCallBack.sGetRoleByPhoneUrl(account, HttpRequestInterfaces);
    }

    /**
     * 提交图形验证码，获取短信验证码
     *
     * @param sCode 图形验证码
     */
    private void verifyCode(String sCode) {
        // Sends the phone number, the typed captcha and type 1 to request the SMS code. The phone
        // checks repeat here because the field may have changed while the popup was open.
        final String sRegisterPhone = eTPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入注册/登录的手机号");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else {
            final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (codeLoadingViewDialog != null)
                    codeLoadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, "当前网络不可用");

            } else {
                LoginAndRegisterCallBack.getVerifyCodeV2(sRegisterPhone, sCode, 1, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (codeLoadingViewDialog != null)
                            codeLoadingViewDialog.dismiss();
                        try {
                            HashMap map = (HashMap) object;
                            // On iRet "0" a 100000 ms timer with 1000 ms ticks starts, so the
                            // button stays locked for about 100 seconds. The server message is
                            // shown and the popup closes. Any other iRet shows the message and
                            // leaves the popup open for another try.
                            if ("0".equals(map.get("iRet").toString())) {
                                count = new MyCount(100000, 1000);
                                count.start();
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
                        if (codeLoadingViewDialog != null)
                            codeLoadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                    }
                });
            }
        }
    }

    /**
     * 1.设置倒数控件
     */
    public class MyCount extends CountDownTimer {

        /**
         * millisInFuture is the total lock time and countDownInterval is the tick spacing, both in
         * milliseconds. verifyCode passes 100000 and 1000.
         */
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the code button is enabled again with its normal
            // background, dark text and the "重新获取" label.
            btn_CheckCodes.setBackgroundResource(R.drawable.login_getcode);
            btn_CheckCodes.setText("  重新获取  ");
            btn_CheckCodes.setEnabled(true);
            btn_CheckCodes.setTextColor(getResources().getColor(R.color.c262626));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_CheckCodes.setBackgroundResource(R.drawable.login_getcodewait);
            // Remaining seconds come from integer division. For example, 42500 ms left shows "
            // 42秒后获取 ", and the button stays disabled on every tick.
            btn_CheckCodes.setText(" " + millisUntilFinished / 1000 + "秒后获取 ");
            btn_CheckCodes.setEnabled(false);
            btn_CheckCodes.setTextColor(getResources().getColor(R.color.white));
        }
    }


    public void qqlogin(View v) {
        // Uses the same in-flight guard. While busy it only shows "请稍后重试". Otherwise it claims the
        // guard and sets type to 2 so onActivityResult passes the QQ result on.
        if (clicktype == 2) {
            CommonUtil.showToast(getApplicationContext(), "请稍后重试");
        } else {
            clicktype = 2;
            type = 2;
            qqlogin();
        }
    }

    public void wxlogin(View v) {
        // Same guard as the QQ entry. type 3 keeps onActivityResult from forwarding results to the
        // Tencent SDK.
        if (clicktype == 2) {
            CommonUtil.showToast(getApplicationContext(), "请稍后重试");
        } else {
            clicktype = 2;
            type = 3;
            wxlogin();
        }
    }

    private void wxlogin() {
        // Requests the snsapi_userinfo scope with a fixed state value. sendReq only dispatches the
        // request; in this class an auth code is read only from the "code" extra in onCreate.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    private void qqlogin() {
        // A new Tencent instance is made on each call. When its session is already valid, no login
        // starts and no listener fires, so clicktype stays 2 until onResume resets it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!mTencent.isSessionValid()) {
            mTencent.login(mContext, "all", iuiListener);
        }
    }

    /**
     * 登录监听
     */
    public class iuiListener implements IUiListener {

        // 成功
        @SuppressWarnings("deprecation")
        @Override
        public void onComplete(Object arg0) {
            // A ret of 0 means success. The openid, token and expiry are stored on mTencent, so
            // the QQToken that userInfo reads later is filled in, and the openid is then checked
            // for an existing binding. A non-zero ret only shows a toast.
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(arg0.toString());
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    sQqNum = (String) jsonObject.get("openid");
                    String qqtoken = jsonObject.getString("access_token");
                    String expires_in = jsonObject.getString("expires_in");
                    mTencent.setOpenId(sQqNum);
                    mTencent.setAccessToken(qqtoken, expires_in);
                    queryisbuind(sQqNumt, sQqNum);
                } else {
                    CommonUtil.showToast(mContext, "登录失败");
                }
            } catch (JSONException e) {
                CommonUtil.showLog("e", e.toString());
                CommonUtil.showToast(mContext, "登录失败");
                clicktype = 1;
            }
        }

        // 取消
        @Override
        public void onCancel() {
            // Cancelling or failing the QQ login frees the submit guard so the user can try again.
            CommonUtil.showToast(mContext, "登录取消");
            clicktype = 1;
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(mContext, "登录失败");
            clicktype = 1;
        }

    }

    /**
     * 判断账号是否已绑定
     */
    private void queryisbuind(final String third, String uinfo) {
        // On iRet "0" the bound account is read from the map under the same key passed as 'third'.
        // An empty value asks whether to bind: the right button fetches the third-party profile
        // and goes on to the bind screen, and the left button does nothing. A non-empty value logs
        // in directly through loginthird.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null)
                codeLoadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.queryIsBuind(third, uinfo, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (codeLoadingViewDialog != null)
                        codeLoadingViewDialog.dismiss();
                    try {
                        HashMap hsm = (HashMap) object;
                        String iRet = hsm.get("iRet").toString();
                        if ("0".equals(iRet)) {
                            String uinf = hsm.get(third).toString();
                            if (TextUtils.isEmpty(uinf)) {
                                CommonMethod.setDialog(mContext, "账号不存在", "是否绑定已有账号或者注册新账号？", "", "取消", "好", new CommonMethod.DialogListener() {
                                    @Override
                                    public void DialogLeft() {
                                    }

                                    @Override
                                    public void DialogRight() {
                                        // Only the exact string "sQqNum" selects QQ; any other key
                                        // is treated as WeChat.
                                        if ("sQqNum".equals(third)) {
                                            // Relies on mTencent having had the openid and access
                                            // token set in iuiListener.onComplete; the result
                                            // arrives in userInfoListener.
                                            userInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
                                            userInfo.getUserInfo(userInfoListener);
                                        } else {
                                            getWXUserInfo();

                                        }
                                    }
                                });
                            } else
                                loginthird(third, uinf);
                        } else {
                            CommonUtil.showToast(mContext, hsm.get("sMsg").toString());

                        }
                    } catch (Exception e) {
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
    }

    /**
     * 第三方登录
     */
    private void loginthird(String third, String uinfo) {
        // Logs in with the bound third-party id. On iRet "0" the entity follows the same
        // setDataToCache, getToken and getdata path as phone login. Other codes and parse errors
        // only show a toast.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null)
                codeLoadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.loginByThird(third, uinfo, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (codeLoadingViewDialog != null)
                        codeLoadingViewDialog.dismiss();
                    try {
                        HashMap hsm = (HashMap) object;
                        String iRet = hsm.get("iRet").toString();
                        if ("0".equals(iRet)) {
                            com.alibaba.fastjson.JSONObject entity = (com.alibaba.fastjson.JSONObject) hsm.get("entity");
                            setDataToCache(entity);
                        } else {
                            CommonUtil.showToast(mContext, hsm.get("sMsg").toString());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showToast(mContext, "登录失败");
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
    }


    /**
     * 图形验证码输入回调
     *
     * @param codes 图形验证码
     */
    @Override
    public void codeResult(String codes) {
        // Called by the popup with the typed captcha and goes straight to the SMS request.
        verifyCode(codes);
    }

    /**
     * 刷新验证码
     */
    @Override
    public void codeRefresh() {
        // Called by the popup's refresh action. Mode 2 swaps the image without opening a second
        // popup.
        getImgCode(2);
    }

    /**
     * 跳转到绑定登录注册界面
     *
     * @param thirdtype 类型
     * @param thirdinfo 标识
     */
    public void tobuind(String thirdtype, String thirdinfo) {
        // Packs the third-party type and id with the current nickname, sex and image, then opens
        // the bind screen with request code 122. A RESULT_OK from that screen closes this one as
        // well.
        Bundle bundle = new Bundle();
        bundle.putString("thirdinfo", thirdinfo);
        bundle.putString("thirdtype", thirdtype);
        bundle.putString("nickName", nickName);
        bundle.putInt("isex", isex);
        bundle.putString("userimg", userimg);
        readyGoForResult(NewBuindLoginRegActivity.class, 122, bundle);
    }

    private void inituserinfo() {
        // Restores the defaults, so values set before a failure do not reach the bind screen. For
        // example, if getWXUserInfo sets nickName and then throws on the next key, the saved
        // nickname is reset here.
        nickName = "未设置昵称";
        isex = 1;
        userimg = "";
    }

    /**
     * 获取微信用户信息
     */
    private void getWXUserInfo() {
        // Uses the token and openid saved by getwxinfo. A sex of "1" maps to isex 1, and any other
        // value, such as "2" or "0", maps to 0. Then the head image is sent on through gethttpimg.
        // Parse errors and request failures fall back to the defaults and still open the bind
        // screen.
        LoginAndRegisterCallBack.getWXUserInfo(access_token, openid, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    org.json.JSONObject jo = new org.json.JSONObject(object.toString());
                    CommonUtil.showLog("getWXUserInfo", jo + "==");
                    nickName = jo.getString("nickname");
                    String sex = jo.getString("sex");
                    userimg = jo.getString("headimgurl");
                    if ("1".equals(sex)) {
                        isex = 1;
                    } else {
                        isex = 0;
                    }
                    gethttpimg(sWeixinNumt, sWeixinNum);
                } catch (JSONException e) {
                    inituserinfo();
                    tobuind(sWeixinNumt, sWeixinNum);
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                inituserinfo();
                tobuind(sWeixinNumt, sWeixinNum);
            }
        });
    }

    /**
     * 获取网络图片并上传
     */
    private void gethttpimg(final String thirdtype, final String thirdinfo) {
        // Downloads the remote avatar at userimg and uploads the downloaded result through
        // uploadOSS. Only a successful upload replaces userimg with the returned value. Each
        // branch, success or failure, ends in tobuind, and on a failed step userimg keeps the
        // original remote address.
        LoginAndRegisterCallBack.getHttpImage(userimg, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LoginAndRegisterCallBack.uploadOSS(LoginActivity.this, object.toString(), new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        userimg = object + "";
                        tobuind(thirdtype, thirdinfo);
                    }

                    @Override
                    public void RequestFail(String err) {
                        tobuind(thirdtype, thirdinfo);
                    }
                });
            }

            @Override
            public void RequestFail(String err) {

                tobuind(thirdtype, thirdinfo);
            }
        });
    }

    /**
     * 获取用户信息监听
     */
    public class userInfoListener implements IUiListener {

        // 成功
        @SuppressWarnings("deprecation")
        @Override
        public void onComplete(Object arg0) {
            // A null result, a non-zero ret, a thrown exception, cancel and error all reset the
            // profile and still open the bind screen with the QQ openid. Only ret 0 goes through
            // the image upload first.
            if (arg0 == null) {
                inituserinfo();
                tobuind(sQqNumt, sQqNum);
            } else {
                try {
                    org.json.JSONObject jo = new org.json.JSONObject(arg0.toString());
                    CommonUtil.showLog("userInfoListener", jo + "==");
                    int ret = jo.getInt("ret");
                    if (ret == 0) {
                        nickName = jo.getString("nickname");
                        String gender = jo.getString("gender");
                        // Only the gender text "男" maps to isex 1; any other text maps to 0.
                        if ("男".equals(gender)) {
                            isex = 1;
                        } else {
                            isex = 0;
                        }
                        // figureurl_qq_2 is the QQ avatar address that gethttpimg downloads and
                        // re-uploads.
                        userimg = jo.getString("figureurl_qq_2");
                        gethttpimg(sQqNumt, sQqNum);
                    } else {
                        inituserinfo();
                        tobuind(sQqNumt, sQqNum);
                    }
                } catch (Exception e) {
                    inituserinfo();
                    tobuind(sQqNumt, sQqNum);
                }
            }
        }

        // 取消
        @Override
        public void onCancel() {
            // If the profile request is cancelled, binding still goes on, using the default
            // nickname, sex and image.
            inituserinfo();
            tobuind(sQqNumt, sQqNum);
        }

        @Override
        public void onError(UiError arg0) {
            inituserinfo();
            tobuind(sQqNumt, sQqNum);
        }

    }

    /**
     * 接收其他界面的结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 122 and 133 are checked first. Only a RESULT_OK closes this screen with
        // RESULT_OK, and any other result keeps it open. Other codes reach the Tencent SDK only
        // when type is 2, which routes the QQ login result into iuiListener.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 122 || requestCode == 133) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                loginRegActivity = null;
                finish();
            }
        } else if (type == 2) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);// qq登录回调
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen frees the submit guard, which covers coming back from the QQ or
        // WeChat screens or the bind screen without a callback.
        clicktype = 1;//点击事件成功返回
    }

    /**
     * Holds the timer started by verifyCode, so onDestroy can cancel it before its ticks touch
     * views of a destroyed screen.
     */
    private MyCount count;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points to this instance, so a newer login screen that set
        // the field keeps its own handle.
        if (loginRegActivity == this) {
            loginRegActivity = null;
        }
        if (count != null) {
            count.cancel();
        }
        // Unregistering and the QQ logout share one try block. mTencent is created only by
        // qqlogin, so when QQ was never used the logout throws and is caught here, after the
        // observer is already unregistered.
        try {
            if (smsContent != null) {
                getContentResolver().unregisterContentObserver(smsContent);
            }
            mTencent.logout(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with RESULT_CANCELED, so the caller can tell a dismissed
        // login from one that finished with RESULT_OK.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return false;
    }

}
