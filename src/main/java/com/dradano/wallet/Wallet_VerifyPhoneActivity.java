/*
 * Verifies the logged-in account's phone by SMS code and then submits bank-card details passed in
 * through the Intent. A captcha image is fetched and shown in a GetCodePopupWindow, and the text
 * entered there comes back through codeResult, which requests the SMS code and starts a 100-second
 * resend countdown. Once SMS read permission is granted, an SmsContent observer on the SMS
 * provider is given the code field. The next button is enabled only while that field is non-empty;
 * pressing it checks the code with the server, and on success addBankCard posts the card and opens
 * the next screen according to the type extra. onDestroy stops the countdown and the SMS observer.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BaseResultBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LoadingDialog;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.SmsContent;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;

/**
 * HandlerLeak lint warnings are silenced for the class; the only Handler created here is the one
 * passed to SmsContent in the permission callback.
 */
@SuppressLint("HandlerLeak")
public class Wallet_VerifyPhoneActivity extends BaseActivity implements View.OnClickListener, GetCodePopupWindow.codeResult {
    /**
     * tv_title starts with the title set in initUI and is changed in onCreate when type is "two";
     * tV_shuoming shows the account phone number.
     */
    public TextView tv_title, tV_shuoming;
    public Activity mContext;
    /**
     * Created lazily by sendmsg or bangdin and reused, so both flows share one dialog; it stays
     * shown from bangdin until addBankCard's response arrives.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Filled in onCreate from UserLoginInfoCACHE.getAccount and used as the phone for the captcha,
     * SMS code, code check and card binding requests.
     */
    public String phone = "";
    /**
     * Card details copied from the Intent extras in onCreate; address must contain a '-' because
     * addBankCard reads its first two '-'-separated parts.
     */
    public String address = "", IDCard = "", name = "", banknum = "";
    /**
     * Intent extra choosing the flow: "two" changes the title and leads to
     * Wallet_GetPassWordActivity after binding, "one" leads to WalletBankAccountActivity. It is
     * dereferenced without a null check, so the extra must be supplied.
     */
    public String type = "";
    public String zhihang = "";
    public EditText et_yznum;
    public Button checkcodeBtn, rl_next;
    public GetCodePopupWindow getCodePopupWindow;
    public String bankname = "";
    /**
     * True while the code field holds any text; set by the TextWatcher and read by istrue to
     * enable the next button.
     */
    public boolean isfrist = false;
    public String mCardType;
    /**
     * Registered only after SMS permission is granted, so it can stay null; onDestroy checks for
     * that before unregistering.
     */
    public SmsContent smsContent;

    public Wallet_VerifyPhoneActivity() {
        super();
        InstantFixClassMap.get(7869, 59431);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a replacement implementation is registered for this method, the call is handed to
        // it and the body below is skipped; the same check at the top of the other methods works
        // the same way.
        IncrementalChange change = InstantFixClassMap.get(7869, 59432);
        if (change != null) {
            change._access$dispatch(59432, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, which looks up views by id.
        setContentView(R.layout.wallet_verifyphoneactivity);
        mContext = this;
        // Created up front with this activity as its listener, so the popup calls back codeResult
        // and codeRefresh.
        getCodePopupWindow = new GetCodePopupWindow(Wallet_VerifyPhoneActivity.this);
        getCodePopupWindow.setCodeResult(Wallet_VerifyPhoneActivity.this);

        initUI();

        banknum = getIntent().getStringExtra("banknum");
        IDCard = getIntent().getStringExtra("IDCard");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("addr");
        type = getIntent().getStringExtra("type");
        zhihang = getIntent().getStringExtra("zhihang");
        bankname = getIntent().getStringExtra("bankname");
        mCardType = getIntent().getStringExtra("cardType");

        // Only "two" changes the title; any other value keeps the one set in initUI.
        if (type.equals("two")) {
            tv_title.setText("绑定手机号码");
        }

        UserLoginInfoCACHE cat = new UserLoginInfoCACHE(getApplicationContext());
        phone = cat.getAccount();
        //显示的手机号
        tV_shuoming.setText(phone);

        // Requested last, after et_yznum exists, because the grant callback hands that field to
        // SmsContent.
        setRequestPermission();
    }

    //设置请求系统短信读取权限
    private void setRequestPermission() {
        IncrementalChange change = InstantFixClassMap.get(7869, 59433);
        if (change != null) {
            change._access$dispatch(59433, this);
            return;
        }
        // 317 is the request code passed to XPermissionUtils and Constant.pSMS holds the
        // permissions asked for. If the user denies, no observer is registered and the code must
        // be typed by hand.
        XPermissionUtils.requestPermissions(this, 317, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            {
                InstantFixClassMap.get(7935, 59773);
            }

            @Override
            public void onPermissionGranted() {
                IncrementalChange change = InstantFixClassMap.get(7935, 59774);
                if (change != null) {
                    change._access$dispatch(59774, this);
                    return;
                }
                CommonUtil.showLog("onPermissionGranted", "onPermissionGranted");

                //动态注册短信获取监听
                try {
                    smsContent = new SmsContent(new Handler(), Wallet_VerifyPhoneActivity.this, et_yznum);
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                            true, smsContent);
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void onPermissionDenied() {
                IncrementalChange change = InstantFixClassMap.get(7935, 59775);
                if (change != null) {
                    change._access$dispatch(59775, this);
                    return;
                }
            }
        });

    }

    /**
     * Asks the server to send an SMS code to phone, passing the captcha text sCode from the popup
     * and the fixed value 1. On iRet "0" it starts the countdown on checkcodeBtn and closes the
     * popup; otherwise the popup stays open for another try. The server's sMsg is shown in both
     * cases.
     */
    private void sendmsg(final String sCode) {
        IncrementalChange change = InstantFixClassMap.get(7869, 59434);
        if (change != null) {
            change._access$dispatch(59434, this, sCode);
            return;
        }
        // Created on first use and shared with bangdin, so the same dialog is shown and dismissed
        // by both flows.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(Wallet_VerifyPhoneActivity.this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();

        // 获取手机验证码
        LoginAndRegisterCallBack.getVerifyCodeV2(phone, sCode, 1, new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(7992, 60043);
            }

            @Override
            public void RequestScuess(Object object) {
                IncrementalChange change = InstantFixClassMap.get(7992, 60044);
                if (change != null) {
                    change._access$dispatch(60044, this, object);
                    return;
                }
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                try {
                    // The response must be a HashMap holding iRet and sMsg; a wrong type or a
                    // missing key throws and is swallowed by the catch, after the dialog has
                    // already been dismissed.
                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        CommonUtil.showToast(Wallet_VerifyPhoneActivity.this, hsm.get("sMsg").toString());
                        // 100000 ms with 1000 ms ticks: the first tick shows 100, then 99 and so
                        // on, and the button becomes clickable again after 100 seconds. A new
                        // timer replaces mc on each successful send.
                        mc = new MyCount(100000, 1000);
                        mc.start();
                        getCodePopupWindow.dismiss();
                    } else {
                        CommonUtil.showToast(Wallet_VerifyPhoneActivity.this, hsm.get("sMsg").toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void RequestFail(String err) {
                IncrementalChange change = InstantFixClassMap.get(7992, 60045);
                if (change != null) {
                    change._access$dispatch(60045, this, err);
                    return;
                }
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                CommonUtil.showToast(Wallet_VerifyPhoneActivity.this, err);
            }
        });
    }

    /**
     * Checks the typed SMS code yznum against the server for phone. On iRet "0" the loading dialog
     * stays up and addBankCard continues the flow; on any other iRet or a failure the dialog is
     * dismissed and the message shown.
     */
    private void bangdin(final String yznum) {
        IncrementalChange change = InstantFixClassMap.get(7869, 59435);
        if (change != null) {
            change._access$dispatch(59435, this, yznum);
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(Wallet_VerifyPhoneActivity.this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        MyCallBack.getCode(phone, yznum, new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(7958, 59856);
            }

            @Override
            public void RequestScuess(Object object) {
                IncrementalChange change = InstantFixClassMap.get(7958, 59857);
                if (change != null) {
                    change._access$dispatch(59857, this, object);
                    return;
                }
                HashMap<String, Object> mHashMap = (HashMap<String, Object>) object;
                if ("0".equals(mHashMap.get("iRet").toString())) {
                    // The dialog is not dismissed here because addBankCard dismisses it when its
                    // own response arrives.
                    addBankCard();
                } else {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    CommonUtil.showCustomToast(Wallet_VerifyPhoneActivity.this, mHashMap.get("sMsg").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                IncrementalChange change = InstantFixClassMap.get(7958, 59858);
                if (change != null) {
                    change._access$dispatch(59858, this, err);
                    return;
                }
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                CommonUtil.showToast(Wallet_VerifyPhoneActivity.this, err);
            }
        });
    }

    /**
     * Posts the card using fields set in onCreate. The fifth argument joins zhihang and the first
     * two '-'-separated parts of address with "|%#": zhihang "Z" and address "A-B-C" give
     * "Z|%#A|%#B", dropping the third part; an address without '-' throws on index 1 before any
     * request is sent.
     */
    private void addBankCard() {
        IncrementalChange change = InstantFixClassMap.get(7869, 59436);
        if (change != null) {
            change._access$dispatch(59436, this);
            return;
        }
        MyCallBack.bindBanCard(phone, banknum, name, bankname, zhihang + "|%#" + address.split("-")[0] + "|%#" + address.split("-")[1],
                "01", IDCard, mCardType, new HttpRequestInterfaces() {
                    {
                        InstantFixClassMap.get(8024, 60226);
                    }

                    @Override
                    public void RequestScuess(Object object) {
                        IncrementalChange change = InstantFixClassMap.get(8024, 60227);
                        if (change != null) {
                            change._access$dispatch(60227, this, object);
                            return;
                        }
                        if (loadingDialog != null)
                            loadingDialog.dismiss();

                        // The response text is parsed with fastjson into BaseResultBean; a null
                        // bean shows nothing, and the dialog has already been dismissed above.
                        BaseResultBean bean = JSON.parseObject(object.toString(), BaseResultBean.class);
                        if (bean != null) {
                            // Only the exact, case-sensitive state "Success" counts; anything else
                            // shows bean.getMsg().
                            if ("Success".equals(bean.getState())) {
                                CommonUtil.showToast(Wallet_VerifyPhoneActivity.this, "添加成功");
                                if (type.equals("one")) {
                                    readyGo(WalletBankAccountActivity.class);

                                } else if (type.equals("two")) {
                                    Bundle bundle = new Bundle();
                                    // The access token returned with the binding result is handed
                                    // to the password screen under the key "sAccessToken".
                                    bundle.putString("sAccessToken", bean.getResult().getAccessToken());
                                    readyGo(Wallet_GetPassWordActivity.class, bundle);
                                }
                                // Runs for any type after success, so this screen closes even when
                                // type is neither "one" nor "two" and no new screen is opened.
                                finish();
                            } else {
                                CommonUtil.showToast(Wallet_VerifyPhoneActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void RequestFail(String err) {

                        IncrementalChange change = InstantFixClassMap.get(8024, 60228);
                        if (change != null) {
                            change._access$dispatch(60228, this, err);
                            return;
                        }
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        CommonUtil.showToast(Wallet_VerifyPhoneActivity.this, err);
                    }
                });
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(7869, 59437);
        if (change != null) {
            change._access$dispatch(59437, this);
            return;
        }
        tv_title = (TextView) $(R.id.mTvTitleBar);
        tv_title.setText("验证手机号");
        tV_shuoming = (TextView) $(R.id.tV_shuoming);
        et_yznum = (EditText) $(R.id.et_yznum);
        checkcodeBtn = (Button) $(R.id.checkcodeBtn);
        rl_next = (Button) $(R.id.rl_next);
        // The watcher only fires on later text changes, so the initial disabled state comes from
        // the setClickable call below.
        jiantin();
        rl_next.setOnClickListener(this);
        checkcodeBtn.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable again; the button then
        // stays disabled until istrue enables it.
        rl_next.setClickable(false);
    }

    //验证码输入框数据监听
    private void jiantin() {
        IncrementalChange change = InstantFixClassMap.get(7869, 59438);
        if (change != null) {
            change._access$dispatch(59438, this);
            return;
        }
        // Only onTextChanged does work; the other two callbacks are empty.
        et_yznum.addTextChangedListener(new TextWatcher() {
            {
                InstantFixClassMap.get(7980, 59952);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                IncrementalChange change = InstantFixClassMap.get(7980, 59953);
                if (change != null) {
                    change._access$dispatch(59953, this, charSequence, new Integer(start), new Integer(count), new Integer(after));
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IncrementalChange change = InstantFixClassMap.get(7980, 59954);
                if (change != null) {
                    change._access$dispatch(59954, this, s, new Integer(start), new Integer(before), new Integer(count));
                    return;
                }
                // s is the whole current text, so the flag means the field is non-empty;
                // whitespace counts as text here, but onClick trims before checking.
                if (s.toString().equals("")) {
                    isfrist = false;
                } else {
                    isfrist = true;
                }
                istrue();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                IncrementalChange change = InstantFixClassMap.get(7980, 59955);
                if (change != null) {
                    change._access$dispatch(59955, this, editable);
                    return;
                }
            }
        });
    }

    /**
     * Applies isfrist to the next button: clickable with the yellow background and dark text, or
     * unclickable with the alternate background and opaque white text (0xffffffff is ARGB white).
     */
    private void istrue() {
        IncrementalChange change = InstantFixClassMap.get(7869, 59439);
        if (change != null) {
            change._access$dispatch(59439, this);
            return;
        }
        if (isfrist) {
            rl_next.setClickable(true);
            rl_next.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            rl_next.setTextColor(getResources().getColor(R.color.c2b2b2d));
        } else {
            rl_next.setClickable(false);
            rl_next.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow2);
            rl_next.setTextColor(0xffffffff);
        }
    }


    /**
     * Countdown that drives checkcodeBtn: each tick disables it and shows the remaining whole
     * seconds, and onFinish restores the clickable resend look. As an inner class it writes
     * straight to the activity's button.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            InstantFixClassMap.get(8003, 60098);
        }

        @Override
        public void onFinish() {
            IncrementalChange change = InstantFixClassMap.get(8003, 60099);
            if (change != null) {
                change._access$dispatch(60099, this);
                return;
            }
            checkcodeBtn.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            checkcodeBtn.setText("   重新获取   ");
            checkcodeBtn.setClickable(true);
            checkcodeBtn.setTextColor(getResources().getColor(R.color.c2b2b2d));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            IncrementalChange change = InstantFixClassMap.get(8003, 60100);
            if (change != null) {
                change._access$dispatch(60100, this, new Long(millisUntilFinished));
                return;
            }
            checkcodeBtn.setBackgroundResource(R.drawable.selector_linear_item);
            // Integer division drops the fraction, so 99500 ms shows 99.
            checkcodeBtn.setText("  " + millisUntilFinished / 1000 + "秒后重新获取  ");
            checkcodeBtn.setClickable(false);
            checkcodeBtn.setTextColor(getResources().getColor(R.color.c602b2b2d));
        }

    }

    /**
     * Called by the popup with the captcha text the user entered; it starts the SMS request.
     */
    @Override
    public void codeResult(String codes) {
        IncrementalChange change = InstantFixClassMap.get(7869, 59440);
        if (change != null) {
            change._access$dispatch(59440, this, codes);
            return;
        }
        sendmsg(codes);
    }

    /**
     * Called when the popup asks for a new captcha; mode 2 swaps the image inside the popup that
     * is already open.
     */
    @Override
    public void codeRefresh() {
        IncrementalChange change = InstantFixClassMap.get(7869, 59441);
        if (change != null) {
            change._access$dispatch(59441, this);
            return;
        }
        getImgCode(2);
    }

    /**
     * Fetches a captcha image for phone after checking the network. A type of 1 opens the popup
     * with the bitmap, and any other value only replaces its image; a failure shows the error and
     * leaves the popup as it was. The parameter shadows the type field.
     */
    private void getImgCode(final int type) {
        IncrementalChange change = InstantFixClassMap.get(7869, 59442);
        if (change != null) {
            change._access$dispatch(59442, this, new Integer(type));
            return;
        }
        // 判断网络是否可用
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // 获取图片验证码
        LoginAndRegisterCallBack.getImgCode(phone, new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(8026, 60239);
            }

            @Override
            public void RequestScuess(Object object) {
                IncrementalChange change = InstantFixClassMap.get(8026, 60240);
                if (change != null) {
                    change._access$dispatch(60240, this, object);
                    return;
                }
                if (type == 1) {
                    // The success object is cast to Bitmap, so this request must deliver a decoded
                    // image.
                    getCodePopupWindow.showCodePopupWindow((Bitmap) object);
                } else {
                    getCodePopupWindow.setImg((Bitmap) object);
                }
            }

            @Override
            public void RequestFail(String err) {
                IncrementalChange change = InstantFixClassMap.get(8026, 60241);
                if (change != null) {
                    change._access$dispatch(60241, this, err);
                    return;
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    @Override
    public void onClick(View view) {
        IncrementalChange change = InstantFixClassMap.get(7869, 59443);
        if (change != null) {
            change._access$dispatch(59443, this, view);
            return;
        }
        switch (view.getId()) {
            // checkcodeBtn opens the captcha popup rather than sending the SMS directly; the SMS
            // is requested only after a captcha is entered.
            case R.id.checkcodeBtn:
                getImgCode(1);
                break;
            case R.id.rl_next:
                // Trimmed, so input of only spaces gets the prompt toast instead of a server call.
                String yznum = et_yznum.getText().toString().trim();
                if (TextUtils.isEmpty(yznum)) {
                    CommonUtil.showToast(this, "请输入验证码");
                } else {
                    bangdin(yznum);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Holds the latest countdown so onDestroy can cancel it; null until the first successful SMS
     * request.
     */
    private MyCount mc;

    @Override
    public void onDestroy() {
        IncrementalChange change = InstantFixClassMap.get(7869, 59444);
        if (change != null) {
            change._access$dispatch(59444, this);
            return;
        }
        // After the base teardown, the timer is cancelled so its callbacks stop changing the
        // button, and the SMS observer is unregistered; any error from unregistering is only
        // printed.
        super.onDestroy();
        if (mc != null) {
            mc.cancel();
        }
        try {
            if (smsContent != null) {
                getContentResolver().unregisterContentObserver(smsContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
