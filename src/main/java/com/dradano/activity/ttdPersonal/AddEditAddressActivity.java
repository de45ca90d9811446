/*
 * A form screen that creates a new shipping address or edits an existing one. Whether it is in add
 * or edit mode is decided only by whether the launching intent carries extras. The region is
 * picked in MallSelectProvicesActivity, and the choice comes back as a
 * "MallSelectShipAddress.Action" broadcast that exitReceiver copies into mProvince, mCity,
 * mDistrict and mStreet. On save, the fields are validated in a fixed order and then sent through
 * MallBc as an add or an update. The screen closes only when the server answers with state "0".
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.MallSelectProvicesActivity;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.UISwitchButton;

/**
 * 添加修改收货地址
 */
public class AddEditAddressActivity extends BaseActivity implements View.OnClickListener {

    public Button mBtn;
    public RelativeLayout rL_IsDefault;
    public ClearEditText eT_Shiper;
    public ClearEditText eT_ShiperPhone;
    public TextView tV_CurrentLocation;
    public EditText eT_DetailAdr;
    public UISwitchButton mUISwitchButton;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Read once in initUI from the login cache and sent with both the add and the update request.
     */
    public String sUserId, sToken;
    public String sDefaultAdr = "0";//默认为0  1代表默认地址


    public String sConsignee;//收货人
    public String sMobile;//联系电话
    /**
     * Only filled from the extras in edit mode, and passed back unchanged to updateUserAddress;
     * add mode sends an empty string instead.
     */
    public String sRemark;
    public String sDetailedAddress;//详细地址--编辑地址用的
    public Activity mContext;
    /**
     * Set only in edit mode from the "AddressId" extra (0 when that key is absent); it identifies
     * the record for updateUserAddress.
     */
    public long lAddressId;
    /**
     * true means add mode and false means edit mode; initUI sets it on both branches, so the
     * initial value is never used.
     */
    public boolean isAddEdit = false;
    /**
     * Set from the extras when editing, and by exitReceiver after a region is picked. When adding,
     * they stay null until then and are passed to the server that way.
     */
    public String mProvince, mCity, mDistrict, mStreet;//省市区县街道

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_address);
        mContext = AddEditAddressActivity.this;
        // initUI must run first, because listener attaches the handler to mBtn, which initUI looks
        // up.
        initUI();
        listener();
    }

    private void initUI() {
        mBtn = $(R.id.mBtn);
        mBtn.setText("保存");
        mBtn.setVisibility(View.VISIBLE);
        rL_IsDefault = $(R.id.rL_IsDefault);
        eT_Shiper = $(R.id.eT_Shiper);
        eT_ShiperPhone = $(R.id.eT_ShiperPhone);
        tV_CurrentLocation = $(R.id.tV_CurrentLocation);
        eT_DetailAdr = $(R.id.eT_DetailAdr);
        mUISwitchButton = $(R.id.mUISwitchButton);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sUserId = userLoginInfoCACHE.getUserId();
        sToken = userLoginInfoCACHE.getToken();
        //判断本页面是新增还是编辑地址
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle, whatever its keys, switches to edit mode, so a caller that wants to
        // add an address must start this screen without extras.
        if (bundle != null) {
            isAddEdit = false;
            setNavTitle("编辑地址");
            // The default switch is hidden when editing, and editOldAdr does not send sDefaultAdr,
            // so the default flag can only be set when adding.
            rL_IsDefault.setVisibility(View.GONE);
            lAddressId = bundle.getLong("AddressId", 0);
            sConsignee = bundle.getString("Consignee");
            sMobile = bundle.getString("Mobile");
            sRemark = bundle.getString("Remark");
            // The combined region text is only displayed; the server gets the four separate parts
            // held in mProvince to mStreet.
            String sShipAdr = bundle.getString("ShipAdr");
            sDetailedAddress = bundle.getString("DetailedAddress");
            mProvince = bundle.getString("mProvince");
            mCity = bundle.getString("mCity");
            mDistrict = bundle.getString("mDistrict");
            mStreet = bundle.getString("mStreet");
            eT_Shiper.setText(sConsignee);
            // Puts the cursor after the prefilled name.
            eT_Shiper.setSelection(sConsignee.length());
            eT_ShiperPhone.setText(sMobile);
            tV_CurrentLocation.setText(sShipAdr);
            eT_DetailAdr.setText(sDetailedAddress);
        } else {
            isAddEdit = true;
            setNavTitle("添加新地址");
            rL_IsDefault.setVisibility(View.VISIBLE);
        }

        // Keeps sDefaultAdr as the string "1" or "0", which addNewAdr sends as it is.
        mUISwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sDefaultAdr = "1";
                } else {
                    sDefaultAdr = "0";
                }
            }
        });
    }

    private void listener() {
        mBtn.setOnClickListener(this);
        $(R.id.rL_CurrentLocation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_CurrentLocation://当前所在地
                // The picker is started without waiting for a result; the chosen region comes back
                // later through exitReceiver.
                readyGo(MallSelectProvicesActivity.class);
                break;
            case R.id.mBtn://保存
                saveAdr();
                break;
        }
    }

    /**
     * 保存地址
     */
    private void saveAdr() {
        //收货人
        String sShiper = eT_Shiper.getText().toString().trim();
        //电话
        String sShiperPhone = eT_ShiperPhone.getText().toString().trim();
        //当前所在地
        String sCurrentLocation = tV_CurrentLocation.getText().toString().replace(" ", "");
        //详细地址
        String sDetailAdr = eT_DetailAdr.getText().toString();

        // The first failing check shows its toast and stops the save, so an empty name with an
        // empty phone only reports the name. The name and phone are trimmed and the region label
        // loses its spaces, but the detailed address is not trimmed, so "   " passes the empty
        // check.
        if (TextUtils.isEmpty(sShiper)) {
            CommonUtil.showToast(mContext, "请填写收货人");
        } else if (!CommonUtil.isZh(sShiper)) {
            CommonUtil.showToast(mContext, "请输入中文、英文、数字或下划线");
        } else if (TextUtils.isEmpty(sShiperPhone)) {
            CommonUtil.showToast(mContext, "请填写联系电话");
        } else if (!CommonUtil.isPhone(sShiperPhone)) {
            CommonUtil.showToast(mContext, "请正确输入联系电话");
        } else if (TextUtils.isEmpty(sCurrentLocation)) {
            CommonUtil.showToast(mContext, "请选择所在地区");
        } else if (TextUtils.isEmpty(sDetailAdr)) {
            CommonUtil.showToast(mContext, "请填写完整地址");
        } else if (sDetailAdr.contains("'")) {
            CommonUtil.showToast(mContext, "请输入正确的地址");
        } else {
            // Only the checked name, phone and detailed address are passed on; the region parts
            // are read from the fields by the request methods.
            if (isAddEdit) {
                addNewAdr(sShiper, sShiperPhone, sDetailAdr);
            } else {
                editOldAdr(sShiper, sShiperPhone, sDetailAdr);
            }
        }
    }

    /**
     * 添加新收货地址
     * @param mShiper 收货人
     * @param mShiperPhone 联系电话
     * @param mDetailAdr 详细地址
     */
    private void addNewAdr(final String mShiper, String mShiperPhone, String mDetailAdr) {
        // The loading dialog appears before the network check, so the early return has to dismiss
        // it again.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Remark is sent as an empty string, and sDefaultAdr carries the switch state as "1" or
        // "0".
        MallBc.addUserAddress(sToken, sUserId, mShiper, mShiperPhone, mProvince, mCity, mDistrict, mStreet, mDetailAdr, "", sDefaultAdr, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String result = jsonObject.getString("result");
                    String state = jsonObject.getString("state");
                    // state "0" means success and closes the screen. Any other state shows the
                    // server's message and keeps the form open for correction. A parse failure is
                    // logged and reported with a toast, and the dialog is already gone by then.
                    if ("0".equals(state)) {
                        CommonUtil.showToast(mContext, result);
                        finish();
                    } else {
                        CommonUtil.showToast(mContext, result);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    CommonUtil.showToast(mContext, "无法确认地址是否已保存，请查看地址列表");
                }
            }

            @Override
            public void onError(String err) {
                // On a request error the dialog closes and the error text is shown, and the form
                // stays open so the user can retry.
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }

            // A cached response does nothing here; the dialog is dismissed only in onSuccess or
            // onError.
            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * 修改收货地址
     * @param mShiper 收货人
     * @param mShiperPhone 联系电话
     * @param mDetailAdr 详细地址
     */
    private void editOldAdr(String mShiper, String mShiperPhone, String mDetailAdr) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Sends the id and remark that came in the extras, along with the current region fields.
        MallBc.updateUserAddress(sToken, sUserId, lAddressId, mShiper, mShiperPhone, mProvince, mCity, mDistrict, mStreet, mDetailAdr, sRemark, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String result = jsonObject.getString("result");
                    String state = jsonObject.getString("state");
                    // Handles the response the same way as addNewAdr: state "0" toasts the result
                    // and finishes, anything else only toasts it.
                    if ("0".equals(state)) {
                        CommonUtil.showToast(mContext, result);
                        finish();
                    } else {
                        CommonUtil.showToast(mContext, result);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    CommonUtil.showToast(mContext, "无法确认地址是否已保存，请查看地址列表");
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    //接收所选的省市区县街道并显示
    public BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without FinishPreviousPage set to true are ignored and leave the current
            // region untouched.
            if (intent.getBooleanExtra("FinishPreviousPage", false)) {
                mProvince = intent.getStringExtra("mProvince");
                mCity = intent.getStringExtra("mCity");
                mDistrict = intent.getStringExtra("mDistrict");
                mStreet = intent.getStringExtra("mStreet");
                // The parts are joined without separators; with Java string concatenation, a
                // missing extra would appear as the text "null".
                tV_CurrentLocation.setText(mProvince + mCity + mDistrict + mStreet);
            }
        }
    };

    @Override
    public void onResume() {
        // The receiver is added on resume and removed only in onDestroy, so it stays registered
        // while the picker is in front and can receive its broadcast. Only senders holding
        // TTDBroadcastAction.PERMISSION are delivered.
        registerReceiver(exitReceiver, new IntentFilter("MallSelectShipAddress.Action"), TTDBroadcastAction.PERMISSION, null);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
