/*
 * Collects a merchant application (company, store, business, category, area, address, contact
 * name, phone and SMS code) and sends it through MyCallBack.merchantJoin. A shared text watcher
 * and the agreement checkbox re-run the field check after every change, so the submit button
 * appears only when all nine fields are filled and the box is ticked. Requesting an SMS code takes
 * two steps: an image-code popup, then the SMS request, which starts a countdown on the code
 * button. The area comes from a location picker or an AMap fix, and the result is split into a
 * region part and a street part. Opening with extra "type" 1 and a serialized "info" bean
 * pre-fills the form for an amended application. onDestroy releases the countdown, the SMS
 * observer and the location client.
 */
package com.dradano.activity.ttdPersonal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.entity.JoinInfoBean;
import com.dradano.individual.view.IManageTwoView;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.wallet.Personal_LocationActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SmsContent;
import com.dradano.widget.XPermissionUtils;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Serves as the IManageTwoView, whose three accessors at the end return the submit button, area
 * view and address field, and as the GetCodePopupWindow callback target, receiving the typed image
 * code or a refresh request.
 */
public class MerchantJoinActivity extends BaseActivity implements IManageTwoView, GetCodePopupWindow.codeResult{
    @BindView(R.id.tV_NavTitle)
    TextView mTVNavTitle;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.btn_getCode)
    Button mBtnGetCode;
    @BindView(R.id.verify_code)
    EditText mVerifyCode;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    @BindView(R.id.xie_yi)
    TextView mXieYi;
    @BindView(R.id.check_layout)
    LinearLayout mCheckLayout;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_un)
    Button mBtnUn;
    @BindView(R.id.good_name)
    EditText mGoodName;
    @BindView(R.id.select_type)
    LinearLayout mSelectType;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.select_area)
    LinearLayout mSelectArea;
    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.select_address)
    LinearLayout mSelectAddress;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.company_name)
    EditText mCompanyName;
    @BindView(R.id.store_name)
    EditText mStoreName;

    /**
     * These nine values are cached by isCheck. The watcher runs isCheck on every edit, so they
     * match the screen whenever submit can be pressed, and submit reads them instead of the views.
     */
    private String company;
    private String storeName;
    private String goodName;
    private String typeName;
    private String areaName;
    private String addressName;
    private String name;
    private String phone;

    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private Context mContext;
    private String code;
    private MyCount mMyCount;
    private GetCodePopupWindow getCodePopupWindow;
    private SmsContent smsContent;

    /**
     * 0 for a new application and 1 for an amendment, read from the intent in getInfo. It is
     * passed unchanged as the first argument of merchantJoin.
     */
    private int type;
    public MyLocationListenner myListener = new MyLocationListenner();
    private AMapLocationClient mLocationClient;
    /**
     * Stays 0 until it is pre-filled, picked on the map or located. Both coordinates are sent to
     * the server as decimal strings.
     */
    private double getlatituded = 0;
    private double getlongituded = 0;
    /**
     * Holds the region prefix and the street remainder from the most recent split of a picked or
     * located address.
     */
    private String provinceandcity = "";
    private String address = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_join_layout);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // One watcher instance is shared by all nine inputs. Any change re-evaluates the whole
        // form, not only the field that changed.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // mIsCheck starts as true, so until the checkbox is toggled the field check
                    // alone decides which of the two buttons is shown.
                    if (mIsCheck && isCheck()) {
                        mBtnSubmit.setVisibility(View.VISIBLE);
                        mBtnUn.setVisibility(View.GONE);
                    }else {
                        mBtnSubmit.setVisibility(View.GONE);
                        mBtnUn.setVisibility(View.VISIBLE);
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsCheck = isChecked;
                if (mIsCheck && isCheck()) {
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    mBtnUn.setVisibility(View.GONE);
                }else {
                    mBtnSubmit.setVisibility(View.GONE);
                    mBtnUn.setVisibility(View.VISIBLE);
                }
            }
        });
        mCompanyName.addTextChangedListener(textWatcher);
        mStoreName.addTextChangedListener(textWatcher);
        mGoodName.addTextChangedListener(textWatcher);
        // mType and mArea are plain TextViews, so the watcher also fires when the category dialog,
        // picker result or location fix sets their text in code.
        mType.addTextChangedListener(textWatcher);
        mArea.addTextChangedListener(textWatcher);
        mAddress.addTextChangedListener(textWatcher);
        mName.addTextChangedListener(textWatcher);
        mPhone.addTextChangedListener(textWatcher);
        mVerifyCode.addTextChangedListener(textWatcher);

    }

    /**
     * Copies all nine texts into the fields as a side effect, then reports whether all nine are
     * non-empty. Only zero-length text counts as empty, so a field that holds only spaces passes.
     */
    private boolean isCheck() {
        company = mCompanyName.getText().toString();
        storeName = mStoreName.getText().toString();
        goodName = mGoodName.getText().toString();
        typeName = mType.getText().toString();
        areaName = mArea.getText().toString();
        addressName = mAddress.getText().toString();
        name = mName.getText().toString();
        phone = mPhone.getText().toString();
        code = mVerifyCode.getText().toString();

        return !(TextUtils.isEmpty(company) || TextUtils.isEmpty(storeName) || TextUtils.isEmpty(typeName) || TextUtils.isEmpty(areaName)
                || TextUtils.isEmpty(addressName) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)|| TextUtils.isEmpty(goodName));
    }

    private boolean mIsCheck = true;

    /**
     * Runs before the watchers are attached in onCreate, so the setText calls in getInfo do not
     * change button visibility. The buttons keep their layout state until the first edit or
     * checkbox change.
     */
    private void initView() {
        setNavTitle("商家进驻");
        // Starts the category request without waiting for it. types stays empty until the response
        // arrives.
        getInfo();
        setClassifyList();
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        setRequestPermission();
        getCodePopupWindow = new GetCodePopupWindow(this);
        getCodePopupWindow.setCodeResult(this);
        mXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Only type 1 with a non-null "info" bean fills the form. The verification code is never
     * pre-filled, so an amended application still needs a fresh SMS code before submit appears.
     * The stored coordinates arrive as strings and are parsed to doubles.
     */
    private void getInfo() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            if (type == 1) {
                JoinInfoBean.ListBean iManageInfo = (JoinInfoBean.ListBean) bundle.getSerializable("info");
                if (iManageInfo != null) {
                    mStoreName.setText(iManageInfo.getSShopName());
                    mCompanyName.setText(iManageInfo.getSCompanyName());
                    mGoodName.setText(iManageInfo.getSBusiness());
                    mType.setText(iManageInfo.getSShopType());
                    mArea.setText(iManageInfo.getsPCA());
                    mAddress.setText(iManageInfo.getSAddress());
                    mName.setText(iManageInfo.getLUserName());
                    mPhone.setText(iManageInfo.getSShopPhone());
                    getlatituded = Double.parseDouble(iManageInfo.getDGpsLat());
                    getlongituded = Double.parseDouble(iManageInfo.getDGpsLon());
                }
            }
        }
    }

    /**
     * Choosing an area goes through the location permission with type 2, which opens the map
     * picker. The agreement link opens PublicWebViewActivity with type 99 and a title.
     */
    @OnClick({R.id.btn_submit,R.id.select_type,R.id.select_area, R.id.btn_getCode,R.id.xie_yi,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:  // 提交
                submit();
                break;
            case R.id.select_type: // 分类

                selecttype();

                break;
            case R.id.select_area:
                setRequestPermission(2);
                break;
            case R.id.btn_getCode: // 获取验证码

                // Argument 1 asks getImgCode to open the popup with the new image rather than
                // refresh an open one.
                getImgCode(1);
                break;
            case R.id.xie_yi: // 协议
                Bundle bundle = new Bundle();
                bundle.putString("loadUrl", "http://portal.example:10012/web/webinfo?codekey=MerchantAgreement");
                bundle.putInt("type", 99);
                bundle.putString("title", "商家进驻协议");
                readyGo(PublicWebViewActivity.class, bundle);
                break;
        }
    }


    /**
     * Asks for the SMS permission with request code 312. Once granted, it registers SmsContent on
     * the SMS content URI, including descendant URIs, and hands it the verification-code field.
     * onDestroy unregisters the observer. A denial is ignored, and the user then types the code by
     * hand.
     */
    private void setRequestPermission() {
        XPermissionUtils.requestPermissions(this, 312, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                CommonUtil.showLog("onPermissionGranted", "onPermissionGranted");
                try {
                    smsContent = new SmsContent(new Handler(), mContext, mVerifyCode);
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

    /**
     * Called by the popup with the image code the user typed, and goes on to request the SMS code.
     */
    @Override
    public void codeResult(String code) {
        verifyCode(code);
    }

    /**
     * Called when the user asks for another image. Argument 2 replaces the image in the popup that
     * is already open.
     */
    @Override
    public void codeRefresh() {
        getImgCode(2);
    }

    /**
     * 获取图片验证码
     */
    private void getImgCode(final int type) {
        // The phone is trimmed and must be non-empty and pass the "phone" format check, and the
        // network must be up, before any request is made. Each failing check shows its own toast.
        String sRegisterPhone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号码");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            //获取图片验证码
            LoginAndRegisterCallBack.getImgCode(sRegisterPhone, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {

                    if (type == 1) {
                        // The callback object is cast straight to a Bitmap, so this success path
                        // expects the image-code request to deliver a decoded image.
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
     * 获取短信验证码
     *
     * @param sCode 图片验证码
     */
    private void verifyCode(final String sCode) {
        // Uses the same phone checks as getImgCode. The loading dialog is created before the
        // network check, so it is dismissed in the offline branch as well as in both callbacks.
        String sRegisterPhone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号码");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else {
            final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {

                // Sends the phone and the typed image code with mode argument 1. The reply is read
                // as a map whose "iRet" of "0" means success.
                LoginAndRegisterCallBack.getVerifyCodeV2(sRegisterPhone, sCode, 1, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (codeLoadingViewDialog != null) {
                            codeLoadingViewDialog.dismiss();
                        }
                        try {
                            HashMap<String, Object> map = (HashMap<String, Object>) object;
                            // On success the countdown starts and the popup closes. On any other
                            // iRet, the popup stays open for another try and the server's sMsg is
                            // shown. Missing keys end up in the catch block without a toast.
                            if ("0".equals(map.get("iRet").toString())) {
                                // 100000 ms with 1000 ms ticks gives about 100 ticks. A tick with
                                // 99500 ms left shows "99秒后获取" because of integer division.
                                mMyCount = new MyCount(100000L, 1000L);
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
    }

    /**
     * 重新获取倒计时
     */
    public class MyCount extends CountDownTimer {
        /**
         * Keeps the code button disabled, with the waiting background and white text, while time
         * remains. onFinish re-enables it with the normal background and dark text so a new code
         * can be requested.
         */
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetCode.setBackgroundResource(R.drawable.login_getcodewait);
            mBtnGetCode.setText(" " + millisUntilFinished / 1000 + "秒后获取 ");
            mBtnGetCode.setEnabled(false);
            mBtnGetCode.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onFinish() {
            mBtnGetCode.setBackgroundResource(R.drawable.login_getcode);
            mBtnGetCode.setText("  重新获取  ");
            mBtnGetCode.setEnabled(true);
            mBtnGetCode.setTextColor(getResources().getColor(R.color.c262626));
        }

    }



    private void submit() {
        // As in verifyCode, the dialog is shown first and dismissed on every path, including the
        // offline one.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            // Derives the city-and-district value from the cached area text. "广东省深圳市南山区" loses
            // everything up to "省", giving "深圳市南山区", and then its first "市", giving "深圳南山区". Text
            // without "省", such as "北京市朝阳区", is sent unchanged. Both this value and the full
            // areaName go to the server.
            String city_area = areaName;
            if (city_area.contains("省")){
                city_area = city_area.substring(city_area.indexOf("省")+1);
                if (city_area.contains("市")){
                    city_area = city_area.replaceFirst("市","");
                }
            }
            MyCallBack.merchantJoin(type,code, mUserLoginInfoCACHE.getUserId(),company,storeName,
                    goodName,typeName,city_area,areaName, addressName,
                    getlatituded+"",getlongituded+"", name,
                    phone, new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            LogUtil.e(LogUtil.getTag(),object.toString());
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            // The raw reply is parsed with fastjson into FormBean, and state 0
                            // means accepted. A null bean leaves the screen as it was, apart from
                            // the loading dialog already being closed.
                            FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                            if (formBean != null) {
                                if (formBean.getState() == 0) {
                                    submitSuccess();
                                } else {
                                    CommonUtil.showToast(MerchantJoinActivity.this, formBean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(MerchantJoinActivity.this, err);
                        }
                    });
        }
    }

    /**
     * Category names shown in the type dialog. The array is empty until setClassifyList succeeds
     * and is replaced as a whole when it does.
     */
    private String[] types = new String[]{};

    private void setClassifyList() {
        //获取分类列表
        MyCallBack.pointShopClassify(new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap<String, Object> hsm = (HashMap<String, Object>) object;

                if (hsm.get("iRet").toString().equals("0")) {
                    String s = hsm.get("classifyList").toString(); // jsonarray 字符串
                    try {
                        String results = URLDecoder.decode(s, "UTF-8");
                        JSONArray jsonarray = new JSONArray(results);
                        types = new String[jsonarray.length()];
                        for (int i = 0; i < jsonarray.length(); i++) {
                            String name = JSON.parseObject(jsonarray.getString(i)).getString("name");
                            types[i] = name;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtil.showToast(MerchantJoinActivity.this, hsm.get("err").toString());
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });

    }

    private void selecttype() {
        // At least one entry is needed. An empty list is treated as not yet
        // loaded.
        if (types.length > 0) {
            setinfo(types);
        } else {
            CommonUtil.showToast(this, "暂未获取到类型");
        }
    }

    /**
     * Shows the names as a plain item list. Picking one writes it to mType, which triggers the
     * shared watcher and can reveal the submit button.
     */
    private void setinfo(final String[] info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
        builder.setItems(info, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mType.setText(info[which]);
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 is the map picker result. "latng" holds "lat,lng" and is split into the two
        // coordinates. The address is cut at the first matching suffix, checked in the order 区, 市,
        // 省, so the most specific level present becomes the end of the area text.
        if (resultCode == RESULT_OK && requestCode == 12) {

            String laddress = data.getStringExtra("laddress");
            String latng = data.getStringExtra("latng");

            if (latng.contains(",")) {
                getlatituded = Double.valueOf(latng.split(",")[0]);
                getlongituded = Double.valueOf(latng.split(",")[1]);
            }
            if (laddress.contains("区")) {
                getCutOut(laddress, "区");
            } else if (laddress.contains("市")) {
                getCutOut(laddress, "市");
            } else if (laddress.contains("省")) {
                getCutOut(laddress, "省");
            }
        }
        // Requests 123 and 124 come back from the settings screen opened after a location denial.
        // They re-request the permission with the same type whatever resultCode is, so granting it
        // there resumes the original action.
        if (requestCode == 123) {
            setRequestPermission(1);
        } else if (requestCode == 124) {
            setRequestPermission(2);
        }

    }

    private void getCutOut(String laddress, String sArea) {
        try {
            LogUtil.e(LogUtil.getTag(), laddress + "------->" + sArea);
            // Splits at the first occurrence of the suffix and appends the suffix again. With
            // "广东省深圳市南山区科技园" and "区", the area becomes "广东省深圳市南山区" and the address field gets the
            // rest, "科技园". Any exception is only logged.
            provinceandcity = laddress.split(sArea)[0] + sArea;  // 省市区
            getLocationShop().setText(provinceandcity);
            address = laddress.substring(provinceandcity.length());
            getShopAddress().setText(address);

        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }
    }

    private void setRequestPermission(final int type) {
        // Asks for the location permission with request code 14. When it is granted, type 1 starts
        // a one-off AMap fix and any other type opens the map picker. When it is denied,
        // DialogUtil's alert supplies an intent that is started for result 123 or 124, so
        // onActivityResult can retry.
        XPermissionUtils.requestPermissions(this, 14, Constant.pLOCATION, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {

                if (type == 1) {
                    dlocation();
                } else {
                    shopaddress();
                }
            }

            @Override
            public void onPermissionDenied() {
                DialogUtil.showAlertDialog(MerchantJoinActivity.this, "您的位置", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {

                        if (type == 1) {
                            MerchantJoinActivity.this.startActivityForResult(intent, 123);
                        } else {
                            MerchantJoinActivity.this.startActivityForResult(intent, 124);
                        }
                    }
                });
            }
        });


    }

    private void shopaddress() {
        // Launches the picker for request code 12, whose result is handled in onActivityResult.
        readyGoForResult(Personal_LocationActivity.class, 12);
    }

    private void dlocation() {
        // Any earlier client is destroyed before a new one is made, so only one client delivers
        // fixes to myListener. The new client is then handed to TTDCommonUtil.setlocation.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(myListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }


    /**
     * 定位的回调
     */
    public class MyLocationListenner implements AMapLocationListener {

        /**
         * Every non-null fix, good or failed, stops the client afterward, so the listener handles
         * a single result. A null fix also stops it, re-enables the area row and shows the retry
         * text there.
         */
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) {
                if (mLocationClient != null)
                    mLocationClient.stopLocation();

                mSelectArea.setEnabled(true);
                getLocationShop().setText("重新定位");
            } else {
                // Error code 0 means a usable fix. The area text is cleared and the coordinates
                // are stored. The address field first gets province plus city, with null parts as
                // "", and is then overwritten by the trimmed street address when the full address
                // contains 省 or 市.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    getLocationShop().setText("");
                    String province = amapLocation.getProvince();
                    String city = amapLocation.getCity();
                    getlatituded = amapLocation.getLatitude();
                    getlongituded = amapLocation.getLongitude();
                    province = province == null ? "" : province;
                    city = city == null ? "" : city;
                    provinceandcity = province + city; // 当前位置省级主要储存位置
                    getShopAddress().setText(provinceandcity);
                    String add = amapLocation.getAddress();
                    // Keeps the text after the first "市", or after "省" when there is no "市". Example: "广东省深圳市南山区科技园" gives "南山区科技园".
                    if (add.contains("省") || add.contains("市")) {
                        int cut = add.contains("市") ? add.indexOf("市") : add.indexOf("省");
                        address = add.substring(cut + 1);
                        getShopAddress().setText(address);
                    }
                } else {
                    // 定位失败
                    getShopAddress().setText("定位失败");
                    mSelectArea.setEnabled(true);
                    getLocationShop().setText("重新定位");
                }
                if (mLocationClient != null)
                    mLocationClient.stopLocation();

            }
        }
    }

    /**
     * 入驻成功
     */
    private void submitSuccess() {
        // Shows a dialog that cannot be cancelled. Its only button closes it and finishes the
        // activity. The submit button is swapped for mBtnUn with "申请处理中..." text, but the next
        // edit runs the watcher and swaps the buttons back.
        final android.support.v7.app.AlertDialog mDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.offline_notification_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("您的申请已提交\n两个工作日内与您联系");

        view.findViewById(R.id.title).setVisibility(View.GONE);
        Button mBtnSure = (Button) view.findViewById(R.id.mBtnSure);
        mBtnSure.setText("知道了");
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });

        mDialog.setView(view,0,0,0,0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();



        mBtnSubmit.setVisibility(View.GONE);
        mBtnUn.setVisibility(View.VISIBLE);

        mBtnUn.setTextColor(getResources().getColor(R.color.black));
        mBtnUn.setText("申请处理中...");

        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // The width is first set to mWidth minus a sixth, so 1080 gives 900. setLayout is then
        // called with mWidth minus a third, so 1080 gives 720, before setAttributes applies
        // params.
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        mDialog.getWindow().setLayout(mWidth - (mWidth / 3),
                WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    @Override
    public Button amendTm() {
        return mBtnSubmit;
    }

    @Override
    public TextView getLocationShop() {
        return mArea;
    }

    @Override
    public EditText getShopAddress() {
        return mAddress;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyCount != null) {
            mMyCount.cancel();
        }
        if (smsContent != null) {
            getContentResolver().unregisterContentObserver(smsContent);
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
