/*
 * Runs the sign-up screen for a third-party login that has no account yet: it collects a phone
 * number, an SMS code and a password, then registers, logs in, fetches a token and finishes. The
 * code button loads an image code into GetCodePopupWindow, whose codeResult/codeRefresh callbacks
 * send the SMS request or reload the image. The sure button calls register, which on success calls
 * loginthird, then getToken, then getdata, and finally togo, each step starting only from the
 * previous one's success callback. Shared fields carry data between steps, so that order matters.
 * Each method first asks InstantFixClassMap for an IncrementalChange; when one is returned, the
 * call is handed to it and the local body is skipped.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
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

/*
    - 第三方登录（未有账号）
 */
public class OtherLoginNoAccountActivity extends BaseActivity implements GetCodePopupWindow.codeResult {

    // # region variables
    public Activity mContext;

    /**
     * ButterKnife fills these views in onCreate's ButterKnife.bind call, so they stay null until
     * then and must not be touched earlier.
     */
    @BindView(R.id.eT_PhoneNum) public ClearEditText mETPhoneNum;
    @BindView(R.id.eT_code) public ClearEditText mETCode;
    @BindView(R.id.btn_CheckCode) public Button mBtnCheckCode;
    @BindView(R.id.eT_psw) public ClearEditText mETPsw;
    @BindView(R.id.im_lookpsw) public ImageView mImLookpsw;
    @BindView(R.id.tV_TtdProtocol) public TextView mTVTtdProtocol;
    @BindView(R.id.btn_sure) public Button mBtnSure;
    @BindView(R.id.tV_no_account) public TextView mTVNoAccount;

    /**
     * Tracks the password toggle: it starts false, so the first tap on the eye icon takes the else
     * branch in isShow() and switches the field to the showing transformation.
     */
    public boolean isShow = false;

    /**
     * These two intent extras are only forwarded, first to userRegister and then to loginByThird,
     * so both calls identify the same third-party login.
     */
    public String thirdinfo;
    public String thirdtype;
    /**
     * The default holds only until onCreate: getStringExtra returns null when the "nickName" extra
     * is absent, and that null replaces this text before it reaches userRegister.
     */
    public String nickName = "未设置昵称";
    /**
     * Passed to userRegister; onCreate reads it from "isex" with 1 as the fallback, the same value
     * as this initializer.
     */
    public int sex = 1;
    public String userimg = "";
    // # end region

    public String userId;

    /**
     * These fields are filled in getToken from the login entity; getdata later reads sAccount, so
     * getToken must run before getdata.
     */
    public String sAccount;
    public String sNickName;
    public String sPassword;
    /**
     * Token string from the "result" field of a successful getToken response; it is also written
     * to userLoginInfoCACHE.
     */
    public String mToken;

    /**
     * Keeps the last login entity handed to getToken; the local variable of the same name in
     * loginthird's callback shadows it there.
     */
    public JSONObject entity;

    // # for get code
    public static final int sPhoneType = 1;
    /**
     * Created in onCreate with this activity as its codeResult listener, so submitting or
     * refreshing the image code calls back into codeResult or codeRefresh.
     */
    public GetCodePopupWindow getCodePopupWindow;
    // # end region

    public SmsContent smsContent;
    /**
     * Persists the login results in getToken; built in onCreate from mContext.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Exists only after a successful SMS-code request in verifyCode; onDestroy cancels it if set
     * so ticks stop updating the button.
     */
    private MyCount mCount;

    //====================================================================================================

    public OtherLoginNoAccountActivity() {
        // Besides the super call, the constructor only makes the InstantFixClassMap lookup and
        // ignores its result.
        super();
        InstantFixClassMap.get(5599, 45499);
    }

    /**
     * Binds views, creates the code popup, reads the third-party extras and starts the SMS
     * permission request; ButterKnife.bind must follow setContentView because it looks up views in
     * the inflated layout.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5599, 45500);
        if (change != null) {
            change._access$dispatch(45500, this, savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_other_login_no_account_layout);
            ButterKnife.bind(this);
            mContext = this;

            // The popup must exist before any click, since getImgCode and verifyCode's success
            // path both use it.
            getCodePopupWindow = new GetCodePopupWindow(this);
            getCodePopupWindow.setCodeResult(this);

            // Missing string extras come back as null, and these values are sent to the server
            // unchanged.
            thirdinfo = getIntent().getStringExtra("thirdinfo");
            thirdtype = getIntent().getStringExtra("thirdtype");
            nickName = getIntent().getStringExtra("nickName");
            userimg = getIntent().getStringExtra("userimg");
            // If "isex" is missing or the intent was built without it, 1 is used.
            sex = getIntent().getIntExtra("isex", 1);

            setNavTitle("第三方登录-未有账号");
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            // Adding UNDERLINE_TEXT_FLAG to the existing paint underlines the protocol text, and
            // anti-aliasing smooths the drawn glyphs.
            mTVTtdProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mTVTtdProtocol.getPaint().setAntiAlias(true);
            // Runs last so the SMS observer it may register can use mETCode, which is already
            // bound at this point.
            setRequestPermission();
        }
    }

    /**
     * Requests the permission set Constant.pSMS with request code 314, and registers an SMS
     * content observer only when it is granted.
     */
    private void setRequestPermission() {//请求权限
        IncrementalChange change = InstantFixClassMap.get(5599, 45501);
        if (change != null) {
            change._access$dispatch(45501, this);
        } else {
            // The listener is an anonymous inner class, so it reaches the activity's smsContent
            // and mETCode fields directly.
            XPermissionUtils.requestPermissions(this, 314, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
                {
                    InstantFixClassMap.get(5764, 46479);
                }

                @Override
                public void onPermissionGranted() {
                    IncrementalChange change = InstantFixClassMap.get(5764, 46480);
                    if (change != null) {
                        change._access$dispatch(46480, this);
                    } else {
                        try {
                            // SmsContent gets a Handler on the current thread, the activity and
                            // the code field, so whatever it does with incoming messages is tied
                            // to this screen's mETCode.
                            smsContent = new SmsContent(new Handler(), OtherLoginNoAccountActivity.this, mETCode);
                            getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
                        } catch (Exception e) {
                            // A failure here is only logged: smsContent may stay null, which is
                            // why onDestroy checks it before unregistering.
                            CommonUtil.showLog("e", e.toString());
                        }
                    }
                }

                // When permission is denied nothing is registered, so the code must be typed by
                // hand.
                @Override
                public void onPermissionDenied() {
                    IncrementalChange change = InstantFixClassMap.get(5764, 46481);
                    if (change != null) {
                        change._access$dispatch(46481, this);
                    }
                }
            });
        }
    }

    /**
     * One ButterKnife handler covers all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tV_no_account, R.id.im_lookpsw, R.id.tV_TtdProtocol, R.id.btn_CheckCode, R.id.btn_sure})
    public void onViewClicked(View view) {
        IncrementalChange change = InstantFixClassMap.get(5599, 45502);
        if (change != null) {
            change._access$dispatch(45502, this, view);
        } else {
            switch (view.getId()) {
                case R.id.tV_no_account:
                    // Leaves this screen without setting a result, so the caller gets the default
                    // result.
                    finish();
                    break;
                case R.id.im_lookpsw:
                    isShow();
                    break;
                case R.id.tV_TtdProtocol:
                    Bundle bundle = new Bundle();
                    // Opens PublicWebViewActivity with the agreement page under "loadUrl" and a
                    // type value of 66.
                    bundle.putString("loadUrl", "http://register.example:8080/appbs/publichttp/serviceagreement_new/mepay_software_permit_agreement.html");
                    bundle.putInt("type", 66);
                    readyGo(PublicWebViewActivity.class, bundle);
                    break;
                case R.id.btn_CheckCode:
                    // Type 1 asks getImgCode to open the popup with a fresh image; codeRefresh
                    // uses type 2 to swap the image inside an already open popup.
                    getImgCode(1);
                    break;
                case R.id.btn_sure:
                    // The SMS code is not required to have been requested first; register only
                    // checks that the code field is non-empty.
                    register();
                    break;
            }
        }
    }

    /**
     * Flips the password field between masked and plain text and swaps the eye icon to match, then
     * inverts the flag.
     */
    private void isShow() {
        IncrementalChange change = InstantFixClassMap.get(5599, 45503);
        if(change != null) {
            change._access$dispatch(45503, this);
        }
        else {
            // The text is read only to place the cursor, and trim() means trailing spaces are not
            // counted: for "abc123  " the cursor lands at 6 instead of 8.
            String setLoginPwd = mETPsw.getText().toString().trim();
            // A true flag means the text is showing now, so this branch hides it again; the else
            // branch reveals it.
            if (isShow) {
                mImLookpsw.setImageResource(R.mipmap.zcdl_xianshi_butt_nor);
                //隐藏密码
                mETPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Changing the transformation method resets the selection, so the cursor is moved
                // back to the end in both branches.
                mETPsw.setSelection(setLoginPwd.length());
            } else {
                mImLookpsw.setImageResource(R.mipmap.zcdl_yincang_butt_nor);
                mETPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mETPsw.setSelection(setLoginPwd.length());
            }

            // Flipped after the view update, so the next tap takes the other branch.
            isShow = !isShow;
        }
    }

    //转为账号用户登陆
    private void loginthird(final String third, final String uinfo) {
        // Logs in with the third-party type and info that were just registered; a successful reply
        // sets up the per-user database and websocket, then continues to getToken.
        IncrementalChange change = InstantFixClassMap.get(5599, 45504);
        if(change != null) {
            change._access$dispatch(45504, this, third, uinfo);
        }
        else {
            // showNetWorkTips may return null, hence the null checks before every dismiss.
            final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();

            // With no network, the request is never sent and the dialog is closed at once.
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                // The request carries the same thirdtype and thirdinfo strings that register
                // passed to userRegister.
                LoginAndRegisterCallBack.loginByThird(third, uinfo, new HttpRequestInterfaces() {
                    {
                        InstantFixClassMap.get(6462, 50088);
                    }

                    @Override
                    public void RequestScuess(Object object) {
                        IncrementalChange change = InstantFixClassMap.get(6462, 50089);
                        if(change != null) {
                            change._access$dispatch(50089, this, object);
                        }
                        else {
                            if (codeLoadingViewDialog != null) {
                                codeLoadingViewDialog.dismiss();
                            }
                            try {
                                // The response is expected to be a HashMap; a different type, or a
                                // missing iRet, throws and falls into the catch block with a
                                // generic login-failure toast.
                                HashMap hsm = (HashMap) object;
                                String iRet = hsm.get("iRet").toString();
                                // iRet "0" marks success; any other value shows the server's sMsg
                                // text.
                                if ("0".equals(iRet)) {
                                    JSONObject entity = (JSONObject) hsm.get("entity");
                                    userId = entity.getString("lUserId");
                                    // A null or empty lUserId only skips the database and
                                    // websocket setup; getToken is still called with that userId.
                                    if (userId != null && !"".equals(userId)) {
                                        //设置数据库
                                        ApplicationManage.getInstance().setUpDatabase(userId);
                                        //开启webSocket
                                        TTDWebSocketClient.getInstance().startSocket(getApplicationContext());
                                    }
                                    // Hands the entity on so getToken can copy its account,
                                    // nickname, password and profile fields.
                                    getToken(userId, entity);
                                } else {
                                    CommonUtil.showToast(OtherLoginNoAccountActivity.this, hsm.get("sMsg").toString());
                                }
                            } catch (Exception e) {
                                // Covers ClassCastException and NullPointerException from an
                                // unexpected response shape, as well as errors thrown by the setup
                                // calls above.
                                e.printStackTrace();
                                CommonUtil.showToast(mContext, "登录失败");
                            }
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        IncrementalChange change = InstantFixClassMap.get(6462, 50090);
                        if(change != null) {
                            change._access$dispatch(50090, this, err);
                        }
                        else {
                            if (codeLoadingViewDialog != null) {
                                codeLoadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(OtherLoginNoAccountActivity.this, err);
                        }
                    }
                });
            }
        }
    }

    //注册
    private void register() {
        // Validates the three inputs in a fixed order and stops at the first failure with one
        // toast; only fully valid input reaches userRegister.
        IncrementalChange change = InstantFixClassMap.get(5599, 45505);
        if(change != null) {
            change._access$dispatch(45505, this);
        }
        else {
            // # get data
            final String sRegisterPhone = mETPhoneNum.getText().toString().trim();
            final String sCheckCode = mETCode.getText().toString().trim();
            final String setLoginPwd = mETPsw.getText().toString().trim();

            // The checks run top-down: an empty phone number is reported before its format, and an
            // empty code before any password rule.
            if (TextUtils.isEmpty(sRegisterPhone)) {
                CommonUtil.showToast(mContext, "请输入手机号码");
            } else if (!(CommonUtil.isVerification(sRegisterPhone, "phone"))) {
                CommonUtil.showToast(mContext, "手机号格式不正确");
            } else if (TextUtils.isEmpty(sCheckCode)) {
                CommonUtil.showToast(mContext, "请输入验证码");
            } else if (TextUtils.isEmpty(setLoginPwd)) {
                CommonUtil.showToast(mContext, "请设置登录密码");
            } else if (setLoginPwd.length() < 6) {
                CommonUtil.showToast(mContext, "密码不能小于6位");
            } else if (!CommonUtil.isVerification(setLoginPwd, "password")) {
                CommonUtil.showToast(mContext, "密码含有非法字符");
            } else {
                // The dialog is opened before the network check so that both outcomes close it.
                final LoadingViewDialog regLoadingViewDialog = showNetWorkTips();

                //检查网络是否可用
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    if (regLoadingViewDialog != null) {
                        regLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, "当前网络不可用");
                } else {
                    // # request interface
                    LoginAndRegisterCallBack.userRegister(sRegisterPhone, setLoginPwd, sCheckCode, nickName, sex, userimg, thirdtype, thirdinfo, new HttpRequestInterfaces() {
                        {
                            InstantFixClassMap.get(5762, 46474);
                        }

                        @Override
                        public void RequestScuess(Object object) {
                            IncrementalChange change = InstantFixClassMap.get(5762, 46475);
                            if(change != null) {
                                change._access$dispatch(46475, this, object);
                            }
                            else {
                                if (regLoadingViewDialog != null) {
                                    regLoadingViewDialog.dismiss();
                                }

                                // Logs the raw response at error level before parsing it.
                                LogUtil.e(LogUtil.getTag(), object.toString());

                                try {
                                    HashMap map = (HashMap) object;
                                    String iRet = map.get("iRet").toString();
                                    // Registration success only starts the login chain; the screen
                                    // stays open until togo runs at the end of getdata.
                                    if ("0".equals(iRet)) {
                                        // The loading dialog has already been dismissed above, and
                                        // loginthird opens its own dialog for the next request.
                                        loginthird(thirdtype, thirdinfo);

                                    } else {
                                        // On failure the screen stays open with the inputs kept,
                                        // so the user can correct them and tap again.
                                        CommonUtil.showToast(mContext, map.get("sMsg").toString());
                                    }
                                } catch (Exception e) {
                                    // A malformed response is only printed; no toast is shown and
                                    // the dialog is already gone.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            IncrementalChange change = InstantFixClassMap.get(5762, 46476);
                            if(change != null) {
                                change._access$dispatch(46476, this, err);
                            }
                            else {
                                if (regLoadingViewDialog != null) {
                                    regLoadingViewDialog.dismiss();
                                }
                                CommonUtil.showToast(mContext, err);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Looks up role flags for sAccount, stores them in shared preferences and then always calls
     * togo, whether the request succeeds, fails or throws.
     */
    private void getdata() {//获取用户身份
        IncrementalChange change = InstantFixClassMap.get(5599, 45506);
        if(change != null) {
            change._access$dispatch(45506, this);
        }
        else {
            // # request interface
            LoginAndRegisterCallBack.sGetRoleByPhoneUrl(sAccount, new HttpRequestInterfaces() {
                {
                    InstantFixClassMap.get(6180, 48472);
                }

                @Override
                public void RequestScuess(Object object) {
                    IncrementalChange change = InstantFixClassMap.get(6180, 48473);
                    if(change != null) {
                        change._access$dispatch(48473, this, object);
                    }
                    else {
                        try {
                            // The unboxing casts below throw if either flag is missing or not a
                            // Boolean; the catch block still calls togo.
                            LogUtil.e(LogUtil.getTag(), object.toString());
                            HashMap map = (HashMap) object;
                            String iRet = map.get("iRet").toString();

                            if ("0".equals(iRet)) {
                                boolean bIsZoneAgent = (Boolean) map.get("bIsZoneAgent");
                                boolean bIsPerAgent = (Boolean) map.get("bIsPerAgent");

                                TTDSharedPreferencesUtil tsf = new TTDSharedPreferencesUtil(getApplicationContext());

                                // Only true flags are written: a false flag leaves any value saved
                                // earlier under that key in place.
                                if (bIsZoneAgent) tsf.setDataByName2("bIsZoneAgent", "2");
                                if (bIsPerAgent) tsf.setDataByName2("bIsPerAgent", "1");
                            }
                            // Runs for both zero and non-zero iRet, so role lookup problems never
                            // keep the screen open.
                            togo();
                        } catch (Exception e) {
                            CommonUtil.showLog("e", e.toString());
                            togo();
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    IncrementalChange change = InstantFixClassMap.get(6180, 48474);
                    if(change != null) {
                        change._access$dispatch(48474, this, err);
                    }
                    else {
                        // A failed role request also finishes the screen with RESULT_OK, because
                        // login has already succeeded by this point.
                        togo();
                    }
                }
            });
        }
    }

    //返回结果
    private void togo() {
        // Ends the whole chain by returning RESULT_OK with an empty intent to the caller and
        // closing the screen.
        IncrementalChange change = InstantFixClassMap.get(5599, 45507);
        if(change != null) {
            change._access$dispatch(45507, this);
        }
        else {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //登录事件
    private void getToken(final String userId, final JSONObject entity) {
        // Copies the login entity into fields, requests a token with userId, nickname and
        // password, caches the profile on success, then calls getdata.
        IncrementalChange change = InstantFixClassMap.get(5599, 45508);
        if(change != null) {
            change._access$dispatch(45508, this, userId, entity);
        }
        else {
            // If userId was null or empty in loginthird, the call still arrives here with that
            // value.
            sNickName = entity.getString("sNickName");
            sPassword = entity.getString("sPassword");
            sAccount = entity.getString("sAccount");
            // Stores the entity in the field; the callback below reads the final parameter, which
            // is the same object.
            this.entity = entity;

            //请求token
            LoginAndRegisterCallBack.getToken(userId, sNickName, sPassword, new HttpRequestInterfaces() {
                {
                    InstantFixClassMap.get(5743, 46338);
                }

                @Override
                public void RequestScuess(Object object) {
                    IncrementalChange change = InstantFixClassMap.get(5743, 46339);
                    if(change != null) {
                        change._access$dispatch(46339, this, object);
                    }
                    else {
                        try {
                            // Prepending "" turns the object into its string form; a null object
                            // becomes "null", which org.json rejects with an exception that lands
                            // in the catch block.
                            org.json.JSONObject jsonObject = new org.json.JSONObject("" + object);
                            String state = jsonObject.getString("state");

                            // Success is marked by state "0", and the token is read from "result".
                            if ("0".equals(state)) {
                                mToken = jsonObject.getString("result");

                                // All these setters run before getdata, so the cached login data
                                // is written before the screen finishes.
                                userLoginInfoCACHE.setToken(mToken);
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
                                // setInspectData(true) is stored along with the profile fields.
                                userLoginInfoCACHE.setInspectData(true);

                                // Two tokens are cached: mToken from the token service via
                                // setToken, and the entity's own "sToken" via setsToken.
                                userLoginInfoCACHE.setsToken(entity.getString("sToken"));
                                userLoginInfoCACHE.setBirthday(entity.getString("sBirthDay"));

                                CommonUtil.showToast(mContext, "登录成功");
                                // getdata starts only after the token is cached, because it relies
                                // on sAccount set at the start of this method.
                                getdata();
                            } else {
                                // On a non-zero state nothing is cached and the screen stays open,
                                // although loginthird may already have set up the database and
                                // websocket.
                                CommonUtil.showToast(mContext, "登录失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtil.showToast(mContext, "登录失败");
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    IncrementalChange change = InstantFixClassMap.get(5743, 46340);
                    if(change != null) {
                        change._access$dispatch(46340, this, err);
                    }
                    else {
                        // Unlike the other requests, this one shows no loading dialog, so only the
                        // error text is shown.
                        CommonUtil.showToast(mContext, err);
                    }
                }
            });
        }
    }

    /**
     * Called by GetCodePopupWindow with the image code the user typed; the code is passed straight
     * to verifyCode.
     */
    @Override
    public void codeResult(String codes) {
        IncrementalChange change = InstantFixClassMap.get(5599, 45509);
        if(change != null) {
            change._access$dispatch(45509, this, codes);
        }
        else {
            verifyCode(codes);
        }
    }

    //验证用户输入的验证码
    private void verifyCode(final String sCode) {
        // Sends the phone number, image code and sPhoneType to getVerifyCodeV2; on success it
        // starts a 100-second countdown and closes the popup.
        IncrementalChange change = InstantFixClassMap.get(5599, 45510);
        if(change != null) {
            change._access$dispatch(45510, this, sCode);
        }
        else {
            // The phone number is read again here, so a change made while the popup was open is
            // what gets sent.
            final String sRegPhone = mETPhoneNum.getText().toString().trim();
            if (TextUtils.isEmpty(sRegPhone)) {
                CommonUtil.showToast(mContext, "请输入手机号码");
            } else if (!CommonUtil.isVerification(sRegPhone, "phone")) {
                CommonUtil.showToast(mContext, "手机号格式不正确");
            } else {
                // This dialog belongs only to this request and is closed on success and on
                // failure.
                final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    if (codeLoadingViewDialog != null) {
                        codeLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, "当前网络不可用");
                } else {
                    // # request interface
                    LoginAndRegisterCallBack.getVerifyCodeV2(sRegPhone, sCode, sPhoneType, new HttpRequestInterfaces() {
                        {
                            InstantFixClassMap.get(6171, 48451);
                        }

                        @Override
                        public void RequestScuess(Object object) {
                            IncrementalChange change = InstantFixClassMap.get(6171, 48452);
                            if(change != null) {
                                change._access$dispatch(48452, this, object);
                            }
                            else {
                                if (codeLoadingViewDialog != null) {
                                    codeLoadingViewDialog.dismiss();
                                }
                                LogUtil.e(LogUtil.getTag(), object.toString());
                                try {
                                    HashMap map = (HashMap) object;
                                    // Only iRet "0" starts the countdown and closes the popup; any
                                    // other result leaves the popup open for another try.
                                    String iRet = map.get("iRet").toString();
                                    if ("0".equals(iRet)) {
                                        // 100000 ms with a 1000 ms interval gives a countdown of
                                        // about 100 seconds with one onTick per second.
                                        mCount = new MyCount(100000, 1000);
                                        mCount.start();
                                        CommonUtil.showToast(mContext, map.get("sMsg").toString());
                                        // The popup is dismissed only after the countdown has
                                        // started, so the code button is disabled by the first
                                        // tick.
                                        getCodePopupWindow.dismiss();
                                    } else {
                                        // The server message is shown for both outcomes; on
                                        // failure the code button stays enabled.
                                        CommonUtil.showToast(mContext, map.get("sMsg").toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            IncrementalChange change = InstantFixClassMap.get(6171, 48453);
                            if(change != null) {
                                change._access$dispatch(48453, this, err);
                            }
                            else {
                                if (codeLoadingViewDialog != null) {
                                    codeLoadingViewDialog.dismiss();
                                }
                                // A transport failure leaves the popup open and starts no
                                // countdown.
                                CommonUtil.showToast(mContext, err);
                            }
                        }
                    });
                }
            }
        }
    }

    //刷新图形验证码
    @Override
    public void codeRefresh() {
        // Called by GetCodePopupWindow when the user asks for a new image code.
        IncrementalChange change = InstantFixClassMap.get(5599, 45511);
        if(change != null) {
            change._access$dispatch(45511, this);
        }
        else {
            // Type 2 means the bitmap is swapped into the popup that is already open instead of
            // opening it again.
            getImgCode(2);
        }
    }

    //倒计时类
    public class MyCount extends CountDownTimer {

        //在官方的文档中是这样描述的：
        //@param millisInFuture    The number of millis in the future from the call
        //to {@link #start()}
        //until the countdown is done and {@link #onFinish()}
        //is   called.
        //@param countDownInterval  The interval along the way to receive
        //{@link #onTick(long)}callbacks.
        private MyCount(long millisInFuture, long countDownInterval) {
            // Both values are in milliseconds, and verifyCode passes 100000 and 1000.
            super(millisInFuture, countDownInterval);
            InstantFixClassMap.get(6451, 50012);
        }

        /**
         * On each tick the code button is disabled and shows the whole seconds left: 99500 ms left
         * gives 99500 / 1000 = 99 by integer division.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            IncrementalChange change = InstantFixClassMap.get(6451, 50013);
            if(change != null) {
                change._access$dispatch(50013, this, millisUntilFinished);
            }
            else {
                // The button is disabled again on every tick, so it stays locked for the whole
                // countdown.
                mBtnCheckCode.setBackgroundResource(R.drawable.login_getcodewait);
                mBtnCheckCode.setText(" " + millisUntilFinished / 1000 + "秒后获取 ");
                mBtnCheckCode.setEnabled(false);
                mBtnCheckCode.setTextColor(getResources().getColor(R.color.white));
            }
        }

        /**
         * When the countdown ends, the button is enabled again and its wait background and white
         * text change back to the normal get-code style.
         */
        @Override
        public void onFinish() {
            IncrementalChange change = InstantFixClassMap.get(6451, 50014);
            if(change != null) {
                change._access$dispatch(50014, this);
            }
            else {
                mBtnCheckCode.setBackgroundResource(R.drawable.login_getcode);
                mBtnCheckCode.setText("  重新获取  ");
                mBtnCheckCode.setEnabled(true);
                mBtnCheckCode.setTextColor(getResources().getColor(R.color.c262626));
            }
        }
    }

    // request a img verify-code
    private void getImgCode(final int type) {
        // Fetches an image code for the phone number; type 1 opens the popup with the bitmap, and
        // any other value only replaces the image in the open popup.
        IncrementalChange change = InstantFixClassMap.get(5599, 45512);
        if(change != null) {
            change._access$dispatch(45512, this, type);
        }
        else {
            // Phone validation here matches register and verifyCode, so an invalid number never
            // reaches the image-code request.
            final String sPhoneNum = mETPhoneNum.getText().toString().trim();

            if (TextUtils.isEmpty(sPhoneNum)) {
                CommonUtil.showToast(mContext, "请输入手机号");
            } else if (!CommonUtil.isVerification(sPhoneNum, "phone")) {
                CommonUtil.showToast(mContext, "手机号格式不正确");
            } else {
                // No loading dialog is shown for this request, so only the network check guards
                // it.
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                } else {
                    // # request img-code interface
                    LoginAndRegisterCallBack.getImgCode(sPhoneNum, new HttpRequestInterfaces() {
                        {
                            InstantFixClassMap.get(5754, 46426);
                        }

                        @Override
                        public void RequestScuess(Object object) {
                            IncrementalChange change = InstantFixClassMap.get(5754, 46427);
                            if(change != null) {
                                change._access$dispatch(46427, this, object);
                            }
                            else {
                                // The success payload is cast straight to Bitmap; any other object
                                // type would throw a ClassCastException here.
                                if (type == 1) {
                                    getCodePopupWindow.showCodePopupWindow((Bitmap) object);
                                } else {
                                    // Used by codeRefresh, which only fires from the popup while
                                    // it is on screen.
                                    getCodePopupWindow.setImg((Bitmap) object);
                                }
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            IncrementalChange change = InstantFixClassMap.get(5754, 46428);
                            if(change != null) {
                                change._access$dispatch(46428, this, err);
                            }
                            else {
                                // A failed request leaves any open popup showing its previous
                                // image.
                                CommonUtil.showToast(mContext, err);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Intercepts the back key so the caller receives RESULT_CANCELED instead of a default result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IncrementalChange change = InstantFixClassMap.get(5599, 45513);
        if(change != null) {
            return ((Boolean) change._access$dispatch(45513, this, keyCode, event)).booleanValue();
        }
        else {
            // Other keys are not handled here; they fall through to return false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Intent intent = new Intent();
                // Back always cancels, even in the middle of the register or login chain; togo
                // sets RESULT_OK only at the end of a full success.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
            // False is returned even after finish(), so the key event is not marked as handled.
            return false;
        }
    }

    /**
     * Stops the countdown and removes the SMS observer so neither one keeps working on this
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        IncrementalChange change = InstantFixClassMap.get(5599, 45514);
        if(change != null) {
            change._access$dispatch(45514, this);
        }
        else {
            // super.onDestroy() runs first; the cleanup below still runs after it.
            super.onDestroy();
            // mCount is null when no SMS code was ever requested successfully.
            if (mCount != null) {
                mCount.cancel();
            }
            try {
                // smsContent is null when permission was denied or its setup failed, and any
                // exception from unregistering is caught so destruction finishes.
                if (smsContent != null) {
                    getContentResolver().unregisterContentObserver(smsContent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
