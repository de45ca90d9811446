/*
 * Runs the first step of a supplier application: the user enters company name, supplier name and
 * phone, passes an image captcha, receives an SMS code and submits. The code button fetches a
 * captcha image into a popup, which reports the typed answer through codeResult to request the SMS
 * code, or asks for a new image through codeRefresh. Submitting sends the SMS code to the server
 * and, on success, copies the form into an AllianceBean handed to the next screen. A receiver
 * registered in onCreate and unregistered in onDestroy fills the district field from address
 * broadcasts.
 */
package com.dradano.individual.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.CountDownUtils;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;

public class DredgeSupplierActivity extends BaseActivity implements View.OnClickListener, GetCodePopupWindow.codeResult {

    public Button rl_submitapplication;
    public EditText et_phone;
    /**
     * Also written by AddressUpdateReceiver whenever an address broadcast carries a non-empty
     * value.
     */
    public TextView tV_DeputyDistrictBelongs;
    public EditText et_name;//填写名称
    public Activity mContext;
    public GetCodePopupWindow getCodePopupWindow;
    public Button checkcodeBtn;
    /**
     * Filled by setClassifyList with each "name" from the decoded category list, in server order;
     * null until that request succeeds.
     */
    public String[] types;//供应商分类
    /**
     * Built with this activity as its target, so it writes straight into this form's district
     * view.
     */
    public BroadcastReceiver toupdateRecevier = new AddressUpdateReceiver(this);
    public EditText et_company_name;
    /**
     * One bean per activity; each accepted code check overwrites its fields before it is
     * serialized into the next screen's bundle.
     */
    public AllianceBean allianceBean = new AllianceBean();
    public EditText et_yanzhengma;
    /**
     * Read from the "self_type" extra and stored on the bean as its open-man type.
     */
    public int mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dredge_supplier);
        setNavTitle("我要成为供应商");
        // getInt falls back to 1 when the key is absent, but getExtras must not be null, so this
        // screen has to be started with extras.
        mType = getIntent().getExtras().getInt("self_type", 1);
        mContext = this;
        getCodePopupWindow = new GetCodePopupWindow(this);
        // Registering this activity as listener is what routes the popup's captcha answer and
        // refresh requests into codeResult and codeRefresh.
        getCodePopupWindow.setCodeResult(this);
        initView();
        // Registered after initView because the receiver writes to a view bound there; with
        // TTDBroadcastAction.PERMISSION only senders holding that permission are delivered.
        registerReceiver(toupdateRecevier, new IntentFilter("TO_UPDATE_ADDRESS"), TTDBroadcastAction.PERMISSION, null);
    }

    private void initView() {
        rl_submitapplication = (Button) $(R.id.rl_submitapplication);
        et_phone = (EditText) $(R.id.et_phone);
        checkcodeBtn = (Button) $(R.id.checkcodeBtn);
        tV_DeputyDistrictBelongs = (TextView) $(R.id.tV_DeputyDistrictBelongs);
        et_yanzhengma = (EditText) $(R.id.et_yanzhengma);
        et_company_name = (EditText) $(R.id.et_company_name);
        et_name = (EditText) $(R.id.et_name);
        rl_submitapplication.setOnClickListener(this);
        et_phone.setOnClickListener(this);
        checkcodeBtn.setOnClickListener(this);
    }


    /**
     * Copies the trimmed form values into the bean; the city field gets a fixed label instead of
     * user input, and the type comes from mType.
     */
    private void setAllianceBeanData() {
        allianceBean.setsShopName(et_name.getText().toString().trim());//店铺名称
        allianceBean.setsMobile(et_phone.getText().toString().trim());//店铺电话
        allianceBean.setsCompanyName(et_company_name.getText().toString().trim()); //填写公司名称
        allianceBean.setsCity("美支付供应商");
        allianceBean.setsOpenManType(mType);
    }

    /**
     * Checks company name, supplier name and phone in that order, stopping at the first failure
     * with a toast. With flag true it sends the phone and typed SMS code to the server and moves
     * on; with flag false it requests an SMS code, passing scode as the captcha answer.
     */
    private void sendcode(Boolean flag, String scode) {
        if (TextUtils.isEmpty(et_company_name.getText().toString())) {
            CommonUtil.showToast(this, "请输入企业名称");
        } else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            CommonUtil.showToast(this, "请输入供应商名称");
        } else {
            final String phone = et_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                CommonUtil.showToast(this, "请输入供应商注册手机");
            } else {
                // Format is checked with the "phone" rule of CommonUtil.isVerification; no request
                // is sent before this passes.
                boolean isphone = CommonUtil.isVerification(phone, "phone");
                if (!isphone) {
                    CommonUtil.showToast(this, "请输入正确的手机号");
                } else {
                    if (flag) {
                        // The dialog is dismissed in both the success and failure callbacks.
                        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
                        MyCallBack.getCode(phone, et_yanzhengma.getText().toString(), new HttpRequestInterfaces() {
                            @Override
                            public void RequestScuess(Object object) {
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                HashMap<String, Object> mHashMap = (HashMap<String, Object>) object;
                                // iRet "0" means the code was accepted; any other value shows the
                                // server's sMsg and keeps the user on this screen.
                                if ("0".equals(mHashMap.get("iRet").toString())) {

                                    // The bean is filled only here, after the server accepts the
                                    // code, so the next screen gets the form as it was at that
                                    // moment.
                                    setAllianceBeanData();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("allianceBean", allianceBean);
                                    readyGo(DredgeSupplierTwoActivity.class, bundle);
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                                } else {
                                    CommonUtil.showToast(DredgeSupplierActivity.this, mHashMap.get("sMsg").toString());
                                }
                            }

                            @Override
                            public void RequestFail(String err) {
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                CommonUtil.showToast(DredgeSupplierActivity.this, err);

                            }
                        });
                    } else {
                        // scode is the captcha text typed in the popup; 13 is passed unchanged as
                        // a fixed argument.
                        LoginAndRegisterCallBack.getVerifyCodeV2(phone, scode, 13, new HttpRequestInterfaces() {
                            @Override
                            public void RequestScuess(Object object) {
                                HashMap<String, Object> mHashMap = (HashMap<String, Object>) object;
                                // The server message is shown for success and failure replies
                                // alike.
                                CommonUtil.showToast(DredgeSupplierActivity.this, mHashMap.get("sMsg").toString());
                                if ("0".equals(mHashMap.get("iRet").toString())) {
                                    getCodePopupWindow.dismiss();
                                    // 60 000 ms in 1 000 ms steps gives 60 ticks on the code
                                    // button; kept in a field so onDestroy can cancel it.
                                    countDownUtils = new CountDownUtils(60 * 1000, 1000, checkcodeBtn, DredgeSupplierActivity.this);
                                    countDownUtils.start();
                                }
                            }

                            @Override
                            public void RequestFail(String err) {
                                // Re-enables the code button so the user can ask again after a
                                // failed request.
                                checkcodeBtn.setEnabled(true);
                                CommonUtil.showToast(DredgeSupplierActivity.this, err);
                            }
                        });
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Submit first requires a non-empty SMS code; the code button starts the captcha flow with
        // type 1, which opens the popup.
        switch (v.getId()) {
            case R.id.rl_submitapplication:
                if (TextUtils.isEmpty(et_yanzhengma.getText().toString())) {
                    CommonUtil.showToast(this, "请输入验证码");
                } else {
                    sendcode(true, "");
                }
                break;
            case R.id.checkcodeBtn:
                getImgCode(1);
                break;
        }
    }

    /**
     * 获取图片验证码
     */
    private void getImgCode(final int type) {
        // Type 1 opens the popup with the fetched image; any other type, such as 2 from
        // codeRefresh, only swaps the image in the popup already shown. Phone presence, phone
        // format and network are checked first, each failing with its own toast.
        String sRegisterPhone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else {
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                LoginAndRegisterCallBack.getImgCode(sRegisterPhone, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (type == 1) {
                            // The success object is cast to Bitmap, so this request must deliver a
                            // decoded image.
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
    }


    /**
     * On iRet "0", URL-decodes classifyList as UTF-8, parses it as a JSON array and stores each
     * element's "name" into types; decoded [{"name":"A"},{"name":"B"}] gives types {"A","B"}.
     * Other iRet values show the err field; a decode or parse error is only printed, leaving types
     * unchanged or partly filled.
     */
    private void setClassifyList() {
        MyCallBack.pointShopClassify(
                new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        HashMap hsm = (HashMap) object;
                        if (!hsm.get("iRet").toString().equals("0")) {
                            CommonUtil.showToast(DredgeSupplierActivity.this, hsm.get("err").toString());
                        } else {
                            String s = hsm.get("classifyList").toString();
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
                        }
                    }

                    // Request failures are ignored, leaving types as it was.
                    @Override
                    public void RequestFail(String err) {
                    }
                }
        );
    }

    /**
     * Null until an SMS code request succeeds, hence the null check in onDestroy.
     */
    private CountDownUtils countDownUtils;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks on the button of a destroyed activity.
        if (countDownUtils != null) {
            countDownUtils.cancel();
        }
        // Matches the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(toupdateRecevier);
    }

    @Override
    public void codeResult(String codes) {
        sendcode(false, codes);
    }

    @Override
    public void codeRefresh() {
        getImgCode(2);
    }
}
