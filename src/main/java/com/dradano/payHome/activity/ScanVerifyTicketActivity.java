/*
 * Scans a ticket code with the camera, sends it to the server for verification, and then opens
 * ScanTiketResultActivity with the outcome. The capture fragment fills the layout container, and
 * initView reads the platform id from shared preferences and the merchant type from the intent.
 * Each scan result arrives in SuccessResult, which asks for a rescan on an empty result, finishes
 * when offline, and otherwise calls verify. The buttons toggle the flashlight, go back to the
 * merchant detail screen, or switch to manual code entry.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dradano.BaseScanActivity;
import com.dradano.R;
import com.dradano.activity.ttdPay.MerChantDetailActivity;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;

public class ScanVerifyTicketActivity extends BaseScanActivity {


    public int mMerChantType;
    public Long mIdPlatform;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replace puts the scanner fragment into fl_my_container, so the layout returned by
        // getLayoutId has to contain that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, mCaptureFragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_ticket;
    }

    @Override
    public void initView() {
        String bsQrCodeID = new TTDSharedPreferencesUtil(this).getSharedUserDate("bsQrCodeID");
        // The stored string is parsed once here and passed to every verify request.
        mIdPlatform = Long.valueOf(bsQrCodeID);

        // Defaults to 0 when absent; it is only passed on to MerChantDetailActivity when doBack is
        // pressed.
        mMerChantType = getIntent().getIntExtra("mMerChantType", 0);
    }

    @Override
    public void SuccessResult(String result) {
        if (TextUtils.isEmpty(result)) {
            CommonUtil.showToast(this, "请重新扫描");
        } else {
            if (!CommonUtil.isNetworkAvailable(this)) {
                CommonUtil.showToast(getApplicationContext(), "当前网络不可用");
                // Without a network the screen closes instead of asking for a rescan.
                finish();
            } else {
                verify(result);
            }
        }
    }


    @OnClick({R.id.mIvLight, R.id.doBack, R.id.bt_verify})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.mIvLight:
                // isOpen mirrors the torch state, and each tap flips both the torch and the flag.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
                break;
            case R.id.doBack:
                bundle.putInt("merChantType", mMerChantType);
                readyGoThenKill(MerChantDetailActivity.class, bundle);
                break;
            case R.id.bt_verify:
                // 进入提货码
                readyGoThenKill(InputCodeVerifyActivity.class);
                break;
        }
    }

    private void verify(String v) {
        MyCallBack.sVerifyCode(mIdPlatform, v, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // The response map has to hold "state" and "msg". A missing key throws inside
                    // the try and is only logged, so no result screen opens in that case.
                    HashMap mHashMap = (HashMap) object;
                    Bundle bundle = new Bundle();
                    // Setting isScanQRcode to true makes the result screen use the QR-code
                    // wording.
                    bundle.putBoolean("isScanQRcode", true);
                    bundle.putString("result", mHashMap.get("state").toString());
                    bundle.putString("msg", mHashMap.get("msg").toString());
                    readyGo(ScanTiketResultActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getApplicationContext(), err);

            }
        });
    }
}
