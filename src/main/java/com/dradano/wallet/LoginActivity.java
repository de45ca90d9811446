/*
 * Runs a phone-number login and registration screen whose two panels share one activity and are
 * swapped by showlogin and doRegister. Password login passes "T" plus the typed password through
 * CommonUtil.stringToMD5 and posts it on a worker thread, then hands the raw reply to mHandler as
 * message 1. The handler unlocks the reply with TymLock, caches the user id and nickname, and
 * calls getToken; getToken stores the profile and token and finishes with RESULT_OK when the state
 * is "0". Registration and verification-code requests take the same worker-thread-then-handler
 * path with message codes 3 and 2. A successful code request starts a 60-second MyCount that locks
 * the code button, and onDestroy sets isStopThread so no new worker threads start.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.dradano.BaseActivity;
import com.dradano.ForgetPswActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyCustomerJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.widget.ClearEditText;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity {
    /**
     * The first two fields belong to the login panel and the other three to the register panel;
     * eT_psw is read as a password by login() and as a verification code by loginbycode().
     */
    private ClearEditText eT_phone, eT_psw, eT_registphone, eT_setpsw, eT_code;
    private ImageView iv_isshow;
    private Button btn_getcode;
    private TextView tv_login, tv_Register;
    private View view_login, view_Register;
    /**
     * Toggle state for eT_setpsw: when false, the next click masks the text and shows the sel
     * icon; when true, the next click reveals it; each click flips the value.
     */
    private boolean isshow = false;
    private LinearLayout ll_login, ll_register;
    // 工具类
    private TTDCommonUtil ttdCommonUtil;
    /**
     * Built in onCreate and written by handler case 1 and loginbycode before getToken runs;
     * getToken writes the rest of the profile through its own instance.
     */
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Set only in onDestroy; every path that starts a worker thread checks it first.
     */
    private boolean isStopThread = false;    // 是否停止线程
    // 加载窗口
    private LoadingDialog loadingDialog;
    /**
     * Assigned by login() before its thread starts, because that thread, handler case 1 and
     * getToken all read this field rather than a local copy.
     */
    private String sPassword;          //MD5加密的密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, whose view lookups and listeners depend on it.
        setContentView(R.layout.activity_login);
        ttdCommonUtil = new TTDCommonUtil();
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        initUI();
    }

    /**
     * Called from handler case 3 after a successful registration, so eT_registphone must still
     * hold the number; the phone is appended to the query string as typed and the POST result is
     * not read.
     */
    private void registerwallet() {
        if (!isStopThread) {
            final String phone = eT_registphone.getText().toString();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = "https://pay.example/GetDataInterface/GetBalanceInterfaceNew.aspx?phone=" + phone;
                    new TTDHttpRequestUtil().Post_Submit(url);
                }
            }).start();
        }
    }

    /*
     * 获取Token
     * @param entity 用户信息对象
     */
    private void getToken(final JSONObject entity) {
        // Runs a GET to Constant.sUserLoginUrl and keeps entity, the user object from the login
        // reply, so its fields are cached only once a token arrives.
        MyCustomerJsonObjectRequest customerJsonObjectRequest = new MyCustomerJsonObjectRequest(this);
        customerJsonObjectRequest.get(Constant.sUserLoginUrl, new Ly_CallBackListener<org.json.JSONObject>() {
            // 正确参数回调
            public void onSuccessResponse(org.json.JSONObject response) {
                try {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    // Rebuilds the reply from its string form; a parse failure lands in the
                    // JSONException branch and shows the failure toast.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response + "");
                    // 用户信息获取成功
                    if (jsonObject.get("state").equals("0")) {
                        String token = jsonObject.getString("result");
                        // 取出用户信息存入本地缓存
                        final UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(LoginActivity.this);
                        userLoginInfoCACHE.setPassword(sPassword);
                        userLoginInfoCACHE.setIsLogin(true);
                        // These casts need string values in the entity; a field of another type
                        // throws ClassCastException, which the JSONException handler below does
                        // not catch.
                        userLoginInfoCACHE.setAccount((String) entity.get("sAccount"));
                        userLoginInfoCACHE.setPTH((String) entity.get("lCurrentPlatformId"));
                        userLoginInfoCACHE.setCity((String) entity.get("sCity"));
                        userLoginInfoCACHE.setProvince(entity.getString("sProvince"));
                        userLoginInfoCACHE.setSignature(entity.getString("sSignature"));
                        // iSex must be an Integer in the entity; it is stored as its decimal
                        // string, so 1 becomes "1".
                        userLoginInfoCACHE.setSex(((Integer) entity.get("iSex")).intValue() + "");
                        userLoginInfoCACHE.setUserPic(entity.getString("sHeadImage"));
                        userLoginInfoCACHE.setLoginTime(entity.getString("lLoginTime"));
                        userLoginInfoCACHE.setToken(token);
                        Intent intent = new Intent();
                        // RESULT_OK tells the activity that started this screen that login
                        // finished, and finish() closes it.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        CommonUtil.showToast(LoginActivity.this, "登录失败");
                    }
                } catch (JSONException e) {
                    CommonUtil.showToast(LoginActivity.this, "登录失败");
                }
            }
            // 错误参数回调
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                CommonUtil.showToast(LoginActivity.this, "登录失败");
            }
        });
    }

    // 登录
    public void doLogins(View v) {
        // Public with a single View parameter, the form a layout onClick handler takes; it shows
        // the login panel.
        showlogin();
    }

    /**
     * Shows the login panel and its underline, and colours its tab #FFD006 while the other tab
     * gets #99ffffff, a white at alpha 0x99.
     */
    private void showlogin() {
        ll_login.setVisibility(View.VISIBLE);
        ll_register.setVisibility(View.GONE);
        view_login.setVisibility(View.VISIBLE);
        view_Register.setVisibility(View.GONE);

        tv_login.setTextColor(Color.parseColor("#FFD006"));
        tv_Register.setTextColor(Color.parseColor("#99ffffff"));
    }

    // 注册时输入框
    public void doRegister(View v) {
        // Mirror of showlogin: shows the register panel and its underline and swaps the two tab
        // colours.
        ll_login.setVisibility(View.GONE);
        ll_register.setVisibility(View.VISIBLE);
        view_login.setVisibility(View.GONE);
        view_Register.setVisibility(View.VISIBLE);

        tv_login.setTextColor(Color.parseColor("#99ffffff"));
        tv_Register.setTextColor(Color.parseColor("#FFD006"));
    }

    public void dobtnlogin(View v) {
        login();
    }

    public void doregister(View v) {
        register();
    }

    public void doforgtpsw(View v) {
        readyGo(ForgetPswActivity.class);
    }

    /**
     * The $ lookups must run after setContentView, and editdone and dosomething attach listeners
     * to these views, so they have to run last.
     */
    private void initUI() {
        eT_phone = (ClearEditText) $(R.id.eT_phone);
        eT_psw = (ClearEditText) $(R.id.eT_psw);
        eT_registphone = (ClearEditText) $(R.id.eT_registphone);
        eT_setpsw = (ClearEditText) $(R.id.eT_setpsw);
        eT_code = (ClearEditText) $(R.id.eT_code);
        iv_isshow = (ImageView) $(R.id.iv_isshow);
        btn_getcode = (Button) $(R.id.btn_getcode);
        tv_login = (TextView) $(R.id.tv_login);
        tv_Register = (TextView) $(R.id.tv_Register);
        view_login = $(R.id.view_login);
        view_Register = $(R.id.view_Register);
        ll_login = (LinearLayout) $(R.id.ll_login);
        ll_register = (LinearLayout) $(R.id.ll_register);

        editdone();
        dosomething();

    }

    /**
     * Wires the get-code button, which checks the trimmed phone before requesting a code, and the
     * show/hide icon for the new-password field.
     */
    private void dosomething() {
        btn_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = eT_registphone.getText().toString().trim();
                if (!ttdCommonUtil.isVerification(phone, "phone")) {
                    // isVerification fails both for empty input and for a bad number; the length
                    // check picks the message, so "" gives the enter-number toast and "123" gives
                    // the format toast.
                    if (phone.length() == 0)
                        CommonUtil.showToast(LoginActivity.this, "请输入手机号");
                    else
                        CommonUtil.showToast(LoginActivity.this, "手机号格式不正确");
                } else getCode();
            }
        });

        iv_isshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isshow) {
                    iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_nor);
                    eT_setpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Places the cursor after the last character once the transformation changes.
                    eT_setpsw.setSelection(eT_setpsw.getText().toString().length());
                } else {
                    iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_sel);
                    eT_setpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eT_setpsw.setSelection(eT_setpsw.getText().toString().length());
                }
                isshow = !isshow;
            }
        });
    }

    // 注册
    private void register() {
        // Checks run in order (network, phone, password, code), and only the first failing check
        // shows a toast; nothing is sent until all of them pass.
        final String password = eT_setpsw.getText().toString(); // 密码
        final String user_Account = eT_registphone.getText().toString(); // 帐号
        final String code = eT_code.getText().toString(); // 验证码

        if (!ttdCommonUtil.isNetworkAvailable(this))
            CommonUtil.showToast(this, "网络未开，请检查");
        else if (!ttdCommonUtil.isVerification(user_Account, "phone")) {
            if (user_Account.length() == 0)
                CommonUtil.showToast(this, "请输入手机号");
            else
                CommonUtil.showToast(this, "手机号格式不正确");
        } else if (!ttdCommonUtil.isVerification(password, "password")) { // 验证密码
            // Same password message split as in login(): empty, shorter than 6, otherwise an
            // illegal character, for example "abc" gives the length message.
            if (password.length() == 0) // 密码不能为空
                CommonUtil.showToast(this, "请输入密码");
            else if (password.length() < 6) // 密码不能小于6位
                CommonUtil.showToast(this, "密码不能小于6位");
            else
                CommonUtil.showToast(this, "密码含有非法字符");
        } else if (code.equals(""))      // 验证码不能为空
            CommonUtil.showToast(this, "请输入验证码");
        else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, 3, "正在注册, 请稍候...");
            }
            loadingDialog.show();
            // 请求参数加密
            final String rPassword = CommonUtil.stringToMD5("T" + password);
            if (!isStopThread) {
                new Thread(new Runnable() {
                    public void run() {
                        // Apart from the account, hashed password and code, every value in this
                        // map is a fixed default.
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("sAccount", user_Account);//手机号码
                        params.put("sPassword", rPassword);//MD5密码
                        params.put("sCode", code);//验证码
                        params.put("sNickName", "未设置昵称");
                        params.put("iSex", 1);//性别
                        params.put("sProvince", "");//省
                        params.put("sCity", "");//城市
                        params.put("sSignature", "");
                        params.put("sEmail", "");
                        params.put("sHeadImage", "");
                        params.put("iPhoneAuth", "");
                        params.put("lPushManId", "0");
                        params.put("lPlatformID", "100012");
                        String url = "http://203.0.113.10:23241/?sBusiness=UserRegister&sMethod=AddData";
                        // Blocking POST on the worker thread; the result, possibly "", goes to the
                        // handler as message 3.
                        String result = TTDHttpRequestUtil.doHttpsPost(url, params);
                        // 处理返回结果
                        Message message = mHandler.obtainMessage();
                        message.what = 3;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                }).start();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 1 is the password-login reply, 2 the verification-code reply, 3 the
            // registration reply; each carries the raw reply string in obj.
            switch (msg.what) {
                case 1: {// 账号登录事件
                    String result = msg.obj.toString();
                    // An empty reply counts as a failed request, and the reply is not unlocked.
                    if (result.equals("")) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        CommonUtil.showToast(LoginActivity.this, "请求失败");
                    } else {
                        try {
                            // The unlocked map supplies iRet, sMsg and, on success, entity.
                            HashMap<String, Object> hsm1 = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", result, 0);
                            // iRet is compared through toString, so a numeric 0 and a string "0"
                            // both count as success.
                            if (hsm1.get("iRet").toString().equals("0")) {
                                // 请求成功获取数据
                                JSONObject entity = (JSONObject) hsm1.get("entity");
                                String userId = entity.getString("lUserId");
                                userLoginInfoCACHE.setUserId(userId);
                                userLoginInfoCACHE.setNickName(entity.getString("sNickName"));
                                userLoginInfoCACHE.setPassword(sPassword);
                                // The per-user database is set up only when the id is non-null and
                                // non-empty.
                                if (userId != null && !"".equals(userId)) {
                                    ApplicationManage.getInstance().setUpDatabase(userId);
                                }
                                // The loading dialog stays open on this path; getToken dismisses
                                // it on both success and error.
                                getToken(entity);
                            } else {
                                if (loadingDialog != null)
                                    loadingDialog.dismiss();
                                CommonUtil.showToast(LoginActivity.this, hsm1.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            CommonUtil.showToast(LoginActivity.this, "请求失败");
                        }
                    }
                    break;
                }
                case 2: {   //获取验证码
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        // Resetting to null means the next request builds a dialog with its own
                        // text; cases 1 and 3 only dismiss it.
                        loadingDialog = null;
                    }
                    String result = msg.obj.toString();
                    if (result.equals("")) {
                        CommonUtil.showToast(LoginActivity.this, "请求失败");
                    } else {
                        try {
                            HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", result, 0);
                            if (hsm.get("iRet").toString().equals("0")) {
                                // 提示验证码短信已发送至手机
                                CommonUtil.showToast(LoginActivity.this, hsm.get("sMsg").toString());
                                // 60000 ms with 1000 ms ticks; the field keeps the timer so
                                // onDestroy can cancel it.
                                count = new MyCount(60000, 1000);
                                count.start();
                            } else {
                                // 请求失败提示
                                CommonUtil.showToast(LoginActivity.this, hsm.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(LoginActivity.this, "请求失败");
                        }
                    }
                    break;
                }
                case 3: {   // 注册
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    String result = msg.obj.toString();
                    if (result.equals("")) {
                        CommonUtil.showToast(LoginActivity.this, "请求失败");
                    } else {
                        try {
                            HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", result, 0);
                            if (hsm.get("iRet").toString().equals("0")) {
                                // 提示注册成功
                                CommonUtil.showToast(LoginActivity.this, hsm.get("sMsg").toString());
                                // Must run before eT_registphone is cleared two lines below,
                                // because registerwallet reads the number from that field.
                                registerwallet();
                                // Moves the registered number into the login phone field, clears
                                // the register inputs and switches to the login panel.
                                eT_phone.setText(eT_registphone.getText().toString().trim());
                                eT_registphone.setText("");
                                eT_code.setText("");
                                eT_setpsw.setText("");
                                showlogin();
                            } else {
                                // 注册失败
                                CommonUtil.showToast(LoginActivity.this, hsm.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(LoginActivity.this, "请求失败");
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler is bound to the
     * main looper.
     */
    private Handler mHandler = new MyHandler();

    /**
     * 获取验证码
     */
    private void getCode() {
        // Shown before the isStopThread check; case 2 dismisses it and sets the field to null.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中, 请稍候...");
        }
        loadingDialog.show();
        if (!isStopThread) {
            new Thread(new Runnable() {
                public void run() {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    // The number is trimmed here, matching the check in the button listener.
                    params.put("sPhone", eT_registphone.getText().toString().trim());
                    params.put("sType", 1);
                    params.put("sMsg", "");
                    String url = "http://203.0.113.20:23240/?sBusiness=phonesms&sMethod=CodeTTD";
                    // The reply, possibly "", is handed to the handler as message 2.
                    String result = TTDHttpRequestUtil.doHttpsPost(url, params);
                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    message.obj = result;
                    mHandler.sendMessage(message);
                }
            }).start();
        }
    }

    /*
     * 验证码登录
     */
    private void loginbycode() {
        // Code login reads the code from eT_psw and uses TTDHttpRequestsUtil callbacks instead of
        // mHandler; it does not set sPassword, so getToken caches whatever that field holds from
        // an earlier login() call, or null.
        final String scode = eT_psw.getText().toString(); // 验证码
        final String user_Account = eT_phone.getText().toString(); // 帐号
        if (!ttdCommonUtil.isNetworkAvailable(this))
            CommonUtil.showToast(this, "网络未开，请检查！");
        else if (!ttdCommonUtil.isVerification(user_Account, "phone")) {// 验证帐号
            if (user_Account.length() == 0)
                CommonUtil.showToast(this, "请输入手机号");
            else
                CommonUtil.showToast(this, "手机号格式不正确");
        } else if (scode.length() == 0)
            CommonUtil.showToast(this, "请输入验证码");
        else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, 3, "正在登录, 请稍候...");
            }
            loadingDialog.show();
            // 请求参数
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("sAccount", user_Account);//手机号码
            params.put("sCode", scode);//验证码
            String url = "http://203.0.113.10:23241/?sBusiness=UserQuery&sMethod=UserLogin";
            TTDHttpRequestsUtil mTTDHttpRequestsUtil = new TTDHttpRequestsUtil();
            // Unlike case 1 in the handler, the dialog is dismissed as soon as any reply arrives,
            // before getToken runs.
            mTTDHttpRequestsUtil.doHttpPost(url, params, new HttpRequestInterface() {
                @Override
                public void RequestScuess(String content) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    try {
                        HashMap<String, Object> hsm1 = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", content, 0);
                        if (hsm1.get("iRet").toString().equals("0")) {
                            // 请求成功获取数据
                            JSONObject entity = (JSONObject) hsm1.get("entity");
                            String userId = entity.getString("lUserId");
                            userLoginInfoCACHE.setUserId(userId);
                            userLoginInfoCACHE.setNickName(entity.getString("sNickName"));
                            if (userId != null && !"".equals(userId)) {
                                ApplicationManage.getInstance().setUpDatabase(userId);
                            }
                            getToken(entity);
                        } else {
                            CommonUtil.showToast(LoginActivity.this, hsm1.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(LoginActivity.this, "请求失败");
                    }

                }

                @Override
                public void RequestFail(String content) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    CommonUtil.showToast(LoginActivity.this, "请求失败");
                }
            });
        }
    }

    /*
     * 验证密码登陆
     */
    private void login() {
        // Password login: validates the same way as register() but without the code check, then
        // posts on a worker thread and hands the reply to the handler as message 1.
        final String password = eT_psw.getText().toString(); // 密码
        final String user_Account = eT_phone.getText().toString(); // 帐号
        if (!ttdCommonUtil.isNetworkAvailable(this))
            CommonUtil.showToast(this, "网络未开，请检查！");
        else if (!ttdCommonUtil.isVerification(user_Account, "phone")) {// 验证帐号
            if (user_Account.length() == 0)
                CommonUtil.showToast(this, "请输入手机号");
            else
                CommonUtil.showToast(this, "手机号格式不正确");
        } else if (!ttdCommonUtil.isVerification(password, "password")) {// 验证密码
            if (password.length() == 0) // 密码不能为空
                CommonUtil.showToast(this, "请输入密码");
            else if (password.length() < 6) // 密码不能小于6位
                CommonUtil.showToast(this, "密码不能小于6位");
            else
                CommonUtil.showToast(this, "密码含有非法字符");
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, 3, "正在登录, 请稍候...");
            }
            loadingDialog.show();
            // Written to the field before the thread starts so that the thread and the later
            // handler and token steps read the same hash.
            sPassword = CommonUtil.stringToMD5("T" + password);
            if (!isStopThread) {
                new Thread(new Runnable() {
                    public void run() {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("sAccount", user_Account);
                        params.put("sPassword", sPassword);
                        String url = "http://203.0.113.10:23241/?sBusiness=UserQuery&sMethod=UserLogin";
                        String result = TTDHttpRequestUtil.doHttpsPost(url, params);
                        // 处理返回结果
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                }).start();
            }
        }
    }


    private void editdone() {
        // Pressing Done on the keyboard for the password field runs login() directly.
        eT_psw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard only while the input method is active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    login();
                    // Returning true consumes the Done action; any other action returns false and
                    // gets default handling.
                    return true;
                }
                return false;
            }
        });
    }

    // 协议1
    public void xieyi1(View v) {
        // Wallet_AllWeb receives the page address under the "loadUrl" key.
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", "http://shop.example:8080/appbs/publichttp/serviceagreement_new/mepay_software_permit_agreement.html");
        readyGo(Wallet_AllWeb.class, bundle);
    }

    // 协议2
    public void xieyi2(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", "http://shop.example:8080/appbs/publichttp/serviceagreement_new/mepay_user_service_agreement.html");
        readyGo(Wallet_AllWeb.class, bundle);
    }

    /**
     * Locks btn_getcode while counting down after a code is sent and unlocks it when the time runs
     * out.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the yellow background and makes the button clickable again so a new code
            // can be requested.
            btn_getcode.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            btn_getcode.setText("   重新获取   ");
            btn_getcode.setClickable(true);
            btn_getcode.setTextColor(Color.parseColor("#18253D"));
        }

        @Override
        public void onTick(long millisUntilFinished) {// millisUntilFinished 还剩的毫秒数
            btn_getcode.setBackgroundColor(Color.parseColor("#7f6c1d"));
            // Integer division truncates, so 45300 ms left shows 45.
            btn_getcode.setText("  " + millisUntilFinished / 1000 + "'s后获取  ");
            // Re-applied on every tick so the button stays unclickable for the whole countdown.
            btn_getcode.setClickable(false);
            btn_getcode.setTextColor(Color.parseColor("#18253D"));
        }
    }

    private MyCount count;

    @Override
    protected void onDestroy() {
        // Set before the super call so worker threads are not started from this point on.
        isStopThread = true;
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching btn_getcode after the activity is
        // destroyed; count is null if no code was ever sent.
        if (count != null) {
            count.cancel();
        }
    }

}
