/*
 * Runs the phone login screen, which supports password login, quick login with an SMS code behind
 * an image captcha, and third-party sign-in through WeChat, Alipay and QQ. Every successful path
 * reaches setDataToCache. That method switches the per-user database and starts the socket, then
 * getToken fetches a token and fills UserLoginInfoCACHE, and getdata stores agent roles before the
 * activity finishes with RESULT_OK. Password login first goes through checkPhoneImei, which
 * continues, binds this device through updateImei, or sends the user to CheckDeviceActivity
 * (request 1001). A third-party account the server reports as unknown (iRet -5) is passed to
 * OtherLoginTypeActivity (request 122), together with profile data collected in nickName, isex and
 * userimg. Many steps share instance fields such as entity, mPhone, access_token, openid and
 * mType: an earlier step sets them and a later callback reads them.
 */
package com.dradano.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dradano.activity.ttdPersonal.CheckDeviceActivity;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.location.CityLocationUtils;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.AliPayUtil;
import com.dradano.utils.CommonMethod;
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

import org.json.JSONException;

/**
 * Implements GetCodePopupWindow.codeResult so the captcha popup can hand back a typed code through
 * codeResult or ask for a fresh image through codeRefresh.
 */
public class LoginRegActivity extends BaseActivity implements GetCodePopupWindow.codeResult {

    @BindView(R.id.tV_NavTitle)
    TextView mTVNavTitle;
    @BindView(R.id.eT_PhoneNum)
    ClearEditText mETPhoneNum;
    @BindView(R.id.eT_code)
    ClearEditText mETCode;
    @BindView(R.id.eT_psw)
    ClearEditText mETPsw;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tV_TtdProtocol)
    TextView mTVTtdProtocol;
    @BindView(R.id.wechat_login)
    ImageView mWechatLogin;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.btn_CheckCode)
    Button mBtnCheckCode;
    @BindView(R.id.ali_login)
    ImageView mAliLogin;
    @BindView(R.id.forget)
    TextView mForget;
    @BindView(R.id.fast_login)
    TextView mFastLogin;
    @BindView(R.id.getCode)
    LinearLayout mGetCode;

    private Activity mContext;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    private String mToken;
    private String userId;
    private IWXAPI api;
    private String access_token;
    private String openid;
    private String sQqNum;
    /**
     * Holds the WeChat unionid after getwxinfo; aliLogin also stores the Alipay user id here, and
     * bindAli forwards that value to tobuind.
     */
    private String sWeixinNum;
    private Tencent mTencent;
    private IUiListener iuiListener;
    private UserInfo userInfo;
    /**
     * These three profile fields are sent to OtherLoginTypeActivity by tobuind; inituserinfo puts
     * back these same defaults whenever a profile fetch fails or is skipped.
     */
    private String nickName = "未设置昵称";
    private int isex = 1;
    private String userimg = "";
    private IUiListener userInfoListener;
    /**
     * These three keys are sent as the third-party type to loginByThird and tobuind; loginthird
     * compares against sQqNumt and sAliType, and treats any other value as WeChat.
     */
    private String sWeixinNumt = "sWeixinNum";
    private String sQqNumt = "sQqNum";
    private String sAliType = "sAliNum";
    private MyCount mMyCount;
    private String sNickName;
    private String sPassword;
    private String sAccount;
    /**
     * Keeps the entity of the current login so getToken and the later updateImei call (after
     * CheckDeviceActivity returns with 1001) can reach it.
     */
    private JSONObject entity;
    private GetCodePopupWindow getCodePopupWindow;
    private String mPhone;
    private SmsContent smsContent;
    /**
     * Sent as the "type" extra in tobuind; set on the Alipay and WeChat button clicks, and set
     * again in the account-not-found dialog.
     */
    private int mType;//1是微信,2是支付宝
    /**
     * The fast_login click flips this between 0 and 1, and btn_login reads it to choose between
     * login and loginorreg.
     */
    private int mTag;//默认0密码登陆,1验证码登陆
    private static final int sPhoneType = 1;//验证码类型限制  1

    /**
     * Static handle to the live screen. initView sets it, every finishing path clears it, and
     * onDestroy clears it only if it still points at this instance, so a newer instance keeps its
     * reference.
     */
    public static LoginRegActivity sLoginRegActivity = null;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sLoginRegActivity == this) {
            sLoginRegActivity = null;
        }
        // All three teardown steps share one try block, so an exception in one skips the steps
        // after it and is only printed.
        try {
            if (smsContent != null) {
                getContentResolver().unregisterContentObserver(smsContent);
            }
            if (mTencent != null) {
                mTencent.logout(getApplicationContext());
            }
            if (mMyCount != null) {
                mMyCount.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bite_layout);
        // Binding has to follow setContentView so the @BindView fields resolve against the
        // inflated layout before initView and the click handlers use them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mContext = this;
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sLoginRegActivity = this;
        setNavTitle("密码登录");
        getCodePopupWindow = new GetCodePopupWindow(this);
        getCodePopupWindow.setCodeResult(this);
        // Registers the WeChat API object that wxlogin later uses to send the auth request.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Both QQ listeners are created once here and reused by every QQ login and profile
        // request.
        iuiListener = new iuiListener();
        userInfoListener = new userInfoListener();
        // When the activity is started with a "code" extra, the WeChat login continues at once
        // with that code through getwxinfo.
        String wxcode = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(wxcode)) {
            getwxinfo(wxcode);
        }
        setRequestPermission();
    }

    private void setRequestPermission() {
        // Asks for the permissions in Constant.pSMS under request code 312; if the user denies
        // them the callback does nothing, and the code must be typed by hand.
        XPermissionUtils.requestPermissions(this, 312, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                CommonUtil.showLog("onPermissionGranted", "onPermissionGranted");
                try {
                    // SmsContent receives mETCode and is registered on the SMS content URI with
                    // descendants included; onDestroy unregisters it.
                    smsContent = new SmsContent(new Handler(), LoginRegActivity.this, mETCode);
                    // 注册短信变化监听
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

    @Override
    public void codeResult(String codes) {
        // The popup delivers the typed captcha; verifyCode sends it along with the phone number to
        // request the SMS code.
        verifyCode(codes);
    }

    @Override
    public void codeRefresh() {
        // Type 2 swaps the image inside the popup that is already open instead of opening a new
        // one.
        getImgCode(2);
    }

    //获取验证图片
    private void getImgCode(final int type) {
        // The phone number must be non-empty and pass the "phone" check before any request is
        // made; unlike the other requests, no loading dialog is shown here.
        final String sRegisterPhone = mETPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入注册/登录的手机号");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else {
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                CommonUtil.showToast(mContext, "当前网络不可用");
                return;
            }
            LoginAndRegisterCallBack.getImgCode(sRegisterPhone, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    // Type 1 (the get-code button) opens the popup with the bitmap; any other type
                    // only replaces the image already shown.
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

    //客户端验证图片验证码
    private void verifyCode(String sCode) {
        final String sRegisterPhone = mETPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入注册/登录的手机号");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else {
            // The loading dialog is shown before the network check, so every exit path below has
            // to dismiss it.
            final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
                return;
            }
            // The literal 1 is passed as the third argument on every call from this screen.
            LoginAndRegisterCallBack.getVerifyCodeV2(sRegisterPhone, sCode, 1, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (codeLoadingViewDialog != null) {
                        codeLoadingViewDialog.dismiss();
                    }
                    try {
                        HashMap map = (HashMap) object;
                        // On iRet "0" a 100000 ms countdown with a 1000 ms interval starts, so the
                        // button reads about 99, 98 … seconds until onFinish enables it again. A
                        // missing key in the map only prints the exception.
                        if ("0".equals(map.get("iRet").toString())) {
                            mMyCount = new MyCount(100000, 1000); // 总时间为100秒，每隔1s调用onTick一次
                            mMyCount.start();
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
                    if (codeLoadingViewDialog != null) {
                        codeLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }
            });

        }
    }

    /**
     * Public so a caller holding a WeChat auth code can start the exchange; initView calls it when
     * the "code" extra is present.
     */
    public void getwxinfo(String wxCode) {
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.getWeiXinInfo(wxCode, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(object + "");
                    // The unionid is the identity sent to loginthird; access_token and openid are
                    // stored because getWXUserInfo and tobuind read them later.
                    sWeixinNum = (String) jsonObject.get("unionid");
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                    loginthird(sWeixinNumt, sWeixinNum);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showToast(mContext, "登录失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * 支付宝第三方登录
     */
    private void bindAli() {
        // No Alipay profile is fetched, so the defaults are restored first; sWeixinNum holds the
        // Alipay user id that aliLogin stored.
        inituserinfo();
        tobuind(sAliType, sWeixinNum);
    }

    private void loginthird(final String third, String uinfo) {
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
            public void RequestScuess(Object object) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                try {
                    HashMap hsm = (HashMap) object;
                    String iRet = hsm.get("iRet").toString();
                    // iRet "0" logs in straight away, "-5" means the third-party account is
                    // unknown and offers binding or registration, and any other value shows the
                    // server message.
                    if ("0".equals(iRet)) {
                        JSONObject entity = (JSONObject) hsm.get("entity");
                        setDataToCache(entity);
                    } else if ("-5".equals(iRet)) {
                        CommonMethod.setDialog(mContext, "账号不存在", "是否绑定已有账号或者注册新账号？", "", "取消", "好", new CommonMethod.DialogListener() {
                            @Override
                            public void DialogLeft() {

                            }

                            @Override
                            public void DialogRight() {
                                // The choice depends on the type key the flow began with. For QQ
                                // the profile is fetched with mTencent's token, which depends on
                                // the session qqlogin created. For Alipay the flow goes straight
                                // to binding. Anything else takes the WeChat profile path.
                                if (sQqNumt.equals(third)) {
                                    userInfo = new UserInfo(LoginRegActivity.this, mTencent.getQQToken());
                                    userInfo.getUserInfo(userInfoListener);
                                } else if (sAliType.equals(third)) {
                                    mType = 2;
                                    bindAli();
                                } else {
                                    mType = 1;
                                    getWXUserInfo();
                                }
                            }
                        });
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
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    private void setDataToCache(JSONObject entity) {
        // When lUserId is null or empty, the database switch and socket start are skipped, but
        // getToken still runs with that id.
        userId = entity.getString("lUserId");
        if (userId != null && !"".equals(userId)) {
            //跟换数据库
            ApplicationManage.getInstance().setUpDatabase(userId);
            TTDWebSocketClient.getInstance().startSocket(getApplicationContext());
        }
        getToken(userId, entity);
    }

    private void getToken(final String userId, final JSONObject entity) {
        LogUtil.e(LogUtil.getTag(), "lUserId=" + userId);
        // Nickname, password, account and entity are stored in fields before the request, so the
        // success callback and getdata can read them after it returns.
        sNickName = entity.getString("sNickName");
        sPassword = entity.getString("sPassword");
        sAccount = entity.getString("sAccount");
        this.entity = entity;
        LoginAndRegisterCallBack.getToken(userId, sNickName, sPassword, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(object + "");
                    // State "0" fills the whole login cache and moves on to getdata, state "1"
                    // shows the server text found in "result", and any other state or a parse
                    // error shows a generic failure. On a network failure the error is shown and
                    // the activity stays open.
                    if ("0".equals(jsonObject.getString("state"))) {
                        //下载数据库
                        CityLocationUtils.getInstance().downloadChina(true);
                        mToken = jsonObject.getString("result");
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
                        userLoginInfoCACHE.setInspectData(true);
                        userLoginInfoCACHE.setsToken(entity.getString("sToken"));
                        userLoginInfoCACHE.setBirthday(entity.getString("sBirthDay"));
                        getdata();
                    } else if ("1".equals(jsonObject.getString("state"))) {
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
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
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * Writes the same cache values getToken writes, but reads the token, id, nickname, account and
     * password from fields, so mToken and entity must already be set.
     */
    private void saveTTDData() {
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
        userLoginInfoCACHE.setInspectData(true);
        userLoginInfoCACHE.setsToken(entity.getString("sToken"));
        userLoginInfoCACHE.setBirthday(entity.getString("sBirthDay"));
    }

    private void getdata() {
        // The role lookup is keyed by the account saved in getToken.
        LoginAndRegisterCallBack.sGetRoleByPhoneUrl(sAccount, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap map = (HashMap) object;
                    if ("0".equals(map.get("iRet").toString())) {
                        boolean bIsZoneAgent = (boolean) map.get("bIsZoneAgent");
                        boolean bIsPerAgent = (boolean) map.get("bIsPerAgent");

                        TTDSharedPreferencesUtil tsf = new TTDSharedPreferencesUtil(getApplicationContext());
                        // Flags are written only when true: a zone agent stores "2" under
                        // bIsZoneAgent, a personal agent stores "1" under bIsPerAgent, and nothing
                        // is removed when a flag is false.
                        if (bIsZoneAgent) {
                            tsf.setDataByName2("bIsZoneAgent", "2");
                        }
                        if (bIsPerAgent) {
                            tsf.setDataByName2("bIsPerAgent", "1");
                        }
                    }
                    // Every outcome finishes with RESULT_OK, including a non-zero iRet, a parse
                    // exception and a network failure, because the login was already cached before
                    // this lookup.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    sLoginRegActivity = null;
                    finish();
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    sLoginRegActivity = null;
                    finish();
                }
            }

            @Override
            public void RequestFail(String err) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                sLoginRegActivity = null;
                finish();
            }
        });
    }

    private void getWXUserInfo() {
        LoginAndRegisterCallBack.getWXUserInfo(access_token, openid, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // Reads nickname, sex and headimgurl. WeChat sex "1" maps to isex 1 and any
                    // other value to 0. The avatar URL then goes to gethttpimg for re-upload.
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
                    // If the JSON is bad or the request fails, binding still goes ahead, using the
                    // default profile.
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
     * Packs the third-party identity, the profile fields and the token fields into a bundle for
     * OtherLoginTypeActivity under request 122; a RESULT_OK reply finishes this screen in
     * onActivityResult.
     */
    public void tobuind(String thirdtype, String thirdinfo) {
        LogUtil.e(LogUtil.getTag(),"type--------->"+mType);
        Bundle bundle = new Bundle();
        bundle.putString("thirdinfo", thirdinfo);
        bundle.putString("thirdtype", thirdtype);
        bundle.putString("nickName", nickName);
        bundle.putString("id", openid);
        bundle.putInt("isex", isex);
        bundle.putInt("type", mType);
        bundle.putString("userimg", userimg);
        bundle.putString("token", access_token);
        readyGoForResult(OtherLoginTypeActivity.class, 122, bundle);
    }

    private void inituserinfo() {
        nickName = "未设置昵称";
        isex = 1;
        userimg = "";
    }

    private void gethttpimg(final String thirdtype, final String thirdinfo) {
        // Downloads the avatar from the URL in userimg and uploads it through uploadOSS, replacing
        // userimg with the upload result. If the download fails, or the upload fails, userimg
        // keeps the original URL and binding continues anyway.
        LoginAndRegisterCallBack.getHttpImage(userimg, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LoginAndRegisterCallBack.uploadOSS(LoginRegActivity.this, object.toString(), new HttpRequestInterfaces() {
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

    //信息返回处理
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply from binding (122) or from request 133 ends this screen with RESULT_OK
        // as well.
        if (requestCode == 122 || requestCode == 133) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                sLoginRegActivity = null;
                finish();
            }
        }
        // After CheckDeviceActivity succeeds, the password login resumes from mPhone and entity,
        // which checkPhoneImei saved. Every other request code, including 122 and 133, is passed
        // to Tencent.onActivityResultData so QQ login results reach iuiListener.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                updateImei(mPhone, entity);
            }
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        }
    }

    @OnClick({R.id.btn_CheckCode, R.id.fast_login, R.id.forget, R.id.btn_login, R.id.tV_TtdProtocol, R.id.wechat_login, R.id.ali_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ali_login://支付宝登录
                mType = 2;
                aliLogin();
                break;
            case R.id.wechat_login://微信登录
                mType = 1;
                wxlogin();
                break;
            case R.id.btn_CheckCode://获取验证码
                getImgCode(1);
                break;
            case R.id.fast_login:
                // Mode 0 shows the password field and the forget link, and mode 1 shows the code
                // row; the title and the toggle label swap to match.
                if (mTag == 0) {
                    mTag = 1;
                    mFastLogin.setText("密码登录");
                    setNavTitle("快捷登录");
                    mForget.setVisibility(View.GONE);
                    mGetCode.setVisibility(View.VISIBLE);
                    mETPsw.setVisibility(View.GONE);
                } else {
                    mTag = 0;
                    mFastLogin.setText("快捷登录");
                    setNavTitle("密码登录");
                    mForget.setVisibility(View.VISIBLE);
                    mGetCode.setVisibility(View.GONE);
                    mETPsw.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.forget:
                readyGo(ForgotPasswordNewActivity.class);
                break;
            case R.id.btn_login://登录
                // The phone number is validated here once for both modes; the mode-specific checks
                // live in login and loginorreg.
                String phoneNum = mETPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    CommonUtil.showToast(mContext, "请输入手机号码");
                    return;
                }
                if (!CommonUtil.isVerification(phoneNum, "phone")) {
                    CommonUtil.showToast(mContext, "手机号码不正确");
                    return;
                }
                if (mTag == 0) {
                    login(phoneNum);
                } else {
                    loginorreg(phoneNum);
                }
                break;
            case R.id.tV_TtdProtocol:
                //隐私协议
                Bundle bundle = new Bundle();
                bundle.putString("loadUrl", "http://register.example:8080/appbs/publichttp/serviceagreement_new/mepay_software_permit_agreement.html");
                bundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle);
                break;
            default:
        }
    }

    private void aliLogin() {
        AliPayUtil.loginofalipay(this, new AliPayUtil.OnAlipayCallback() {
            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onPayFailure() {

            }

            @Override
            public void onAuthSuccess(String code, String token, String userId) {
                // Alipay results are placed in the same fields the WeChat flow uses (token in
                // access_token, user id in sWeixinNum, code in openid), so tobuind can send them
                // under the same keys. Auth failure is ignored silently.
                access_token = token;
                sWeixinNum = userId;
                openid = code;
                loginthird(sAliType, userId);
            }

            @Override
            public void onAuthFailure() {

            }
        });
    }

    private void loginorreg(final String phoneNum) {
        // Quick login needs only a non-empty SMS code; unlike password login, it skips the device
        // IMEI check and caches the entity directly on iRet "0".
        String sCheckCode = mETCode.getText().toString().trim();
        if (TextUtils.isEmpty(sCheckCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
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
        LoginAndRegisterCallBack.loginOrRegister(phoneNum, sCheckCode, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (regLoadingViewDialog != null) {
                    regLoadingViewDialog.dismiss();
                }
                try {
                    HashMap map = (HashMap) object;
                    if ("0".equals(map.get("iRet").toString())) {
                        JSONObject entity = (JSONObject) map.get("entity");
                        setDataToCache(entity);
                    } else {
                        CommonUtil.showToast(mContext, map.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (regLoadingViewDialog != null) {
                    regLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    private void wxlogin() {
        LogUtil.e(LogUtil.getTag(),"-----type---"+mType);
        SendAuth.Req req = new SendAuth.Req();
        // Only sends the request; nothing here waits for the reply, while initView handles a
        // "code" extra when the activity is started with one.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    private void qqlogin() {
        // Prompts for login only when the stored session is not valid; the result comes back
        // through onActivityResult to iuiListener.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!mTencent.isSessionValid()) {
            mTencent.login(mContext, "all", iuiListener);
        }
    }

    //密码登陆
    private void login(final String phoneNum) {
        String loginPwd = mETPsw.getText().toString().trim();
        if (TextUtils.isEmpty(loginPwd)) {
            CommonUtil.showToast(mContext, "请输入登录密码");
            return;
        }
        // Passwords shorter than 6 characters are rejected before the format check, so "abc12"
        // fails here and never reaches isVerification.
        if (loginPwd.length() < 6) {
            CommonUtil.showToast(mContext, "密码不能小于6位");
            return;
        }
        // 判断内容格式是否合法
        if (!CommonUtil.isVerification(loginPwd, "password")) {
            CommonUtil.showToast(mContext, "密码含有非法字符");
            return;
        }
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.userLogin(phoneNum, loginPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    HashMap map = (HashMap) object;
                    if ("0".equals(map.get("iRet").toString())) {
                        //检查注册账号与现设备是否匹配
                        final JSONObject entity = (JSONObject) map.get("entity");
                        // A successful password login still has to pass the device check before
                        // anything is cached.
                        checkPhoneImei(phoneNum, entity);
                    } else {
                        CommonUtil.showToast(mContext, map.get("sMsg").toString());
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
     * 检查手机账号有没有绑定IMEI号
     *
     * @param phone 手机号
     */
    private void checkPhoneImei(final String phone, final JSONObject entitys) {
        // Phone and entity are saved in fields first so that onActivityResult can continue with
        // updateImei after CheckDeviceActivity returns under request 1001.
        entity = entitys;
        mPhone = phone;
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Sends the phone number with this device's IMEI; iRet picks one of four outcomes.
        MyCallBack.checkPhoneImei(phone, CommonUtil.getImei(this), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                LogUtil.e(LogUtil.getTag(), object.toString());

                try {
                    HashMap mHashMap = (HashMap) object;
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        //输入与数据库一致
                        setDataToCache(entitys);
                    } else if ("1".equals(mHashMap.get("iRet").toString())) {
                        //手机号
                        updateImei(phone, entitys);
                    } else if ("2".equals(mHashMap.get("iRet").toString())) {
                        //手机号与别的设备一致
                        showDialogDeviceId(phone);
                    } else {
                        CommonUtil.showToast(mContext, mHashMap.get("sMsg").toString());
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
     * 弹出对话框
     *
     * @param phone
     */
    private void showDialogDeviceId(final String phone) {
        // The dialog's confirm button starts CheckDeviceActivity for request 1001 with the phone
        // number; cancel only closes the dialog.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.dialog_check_imei_layout, null);
        layoutID.findViewById(R.id.btn_LoginOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                readyGoForResult(CheckDeviceActivity.class, 1001, bundle);
            }
        });
        layoutID.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Window sizes come from the screen width and are applied after show(), since the window
        // attributes are set once the dialog is showing; on a 1080-pixel screen params.width is
        // 900 and the setLayout width is 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 更新手机与Imie对应的列表
     *
     * @param phone
     */
    private void updateImei(final String phone, final JSONObject entity) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Binds this device's IMEI to the phone number and then continues the login with the saved
        // entity; on network failure the dialog closes and no message is shown.
        MyCallBack.updatePhoneImei(phone, CommonUtil.getImei(this), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                LogUtil.e(LogUtil.getTag(), object.toString());

                try {
                    HashMap mHashMap = (HashMap) object;
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        setDataToCache(entity);
                    } else {
                        CommonUtil.showToast(mContext, mHashMap.get("sMsg").toString());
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
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean z = false;
        // Back reports RESULT_CANCELED to the caller and closes the screen; the method returns
        // false.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return z;
    }

    //QQ用户信息返回数据
    class userInfoListener implements IUiListener {

        @Override
        public void onError(UiError arg0) {
            inituserinfo();
            tobuind(sQqNumt, sQqNum);
        }

        @Override
        public void onComplete(Object arg0) {
            if (arg0 == null) {
                inituserinfo();
                tobuind(sQqNumt, sQqNum);
            } else {
                try {
                    org.json.JSONObject jo = new org.json.JSONObject(arg0.toString());
                    CommonUtil.showLog("userInfoListener", jo + "==");
                    int ret = jo.getInt("ret");
                    // On ret 0, gender "男" (male) maps to isex 1 and anything else to 0, and the
                    // figureurl_qq_2 avatar goes through gethttpimg.
                    if (ret == 0) {
                        nickName = jo.getString("nickname");
                        String gender = jo.getString("gender");
                        if ("男".equals(gender)) {
                            isex = 1;
                        } else {
                            isex = 0;
                        }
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

        @Override
        public void onCancel() {
            inituserinfo();
            tobuind(sQqNumt, sQqNum);
        }
    }

    //QQ登陆返回数据
    class iuiListener implements IUiListener {

        /**
         * Receives the QQ login result. On ret 0 it stores the openid in sQqNum and gives the
         * token and expiry to mTencent, which the later UserInfo profile request relies on, and
         * then runs loginthird.
         */
        @Override
        public void onComplete(Object arg0) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(arg0.toString());
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    sQqNum = (String) jsonObject.get("openid");
                    String accessToken = jsonObject.getString("access_token");
                    String expires = jsonObject.getString("expires_in");
                    mTencent.setOpenId(sQqNum);
                    mTencent.setAccessToken(accessToken, expires);
                    loginthird(sQqNumt, sQqNum);
                } else {
                    CommonUtil.showToast(mContext, "登录失败");
                }
            } catch (JSONException e) {
                CommonUtil.showLog("e", e.toString());
                CommonUtil.showToast(mContext, "登录失败");
            }
        }

        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "登录取消");
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(mContext, "登录失败");
        }
    }

    /**
     * Countdown that keeps the get-code button disabled after an SMS code is sent; verifyCode
     * creates and starts it, and onDestroy cancels it.
     */
    class MyCount extends CountDownTimer {

        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            mBtnCheckCode.setBackgroundResource(R.drawable.login_getcodewait);
            // Integer division truncates, so 99500 ms remaining reads as 99 seconds.
            mBtnCheckCode.setText(" " + millisUntilFinished / 1000 + "秒后获取 ");
            mBtnCheckCode.setEnabled(false);
            mBtnCheckCode.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the normal background, label and text color, and enables the button again
            // so another code can be requested.
            mBtnCheckCode.setBackgroundResource(R.drawable.login_getcode);
            mBtnCheckCode.setText("  重新获取  ");
            mBtnCheckCode.setEnabled(true);
            mBtnCheckCode.setTextColor(getResources().getColor(R.color.c262626));
        }
    }
}
