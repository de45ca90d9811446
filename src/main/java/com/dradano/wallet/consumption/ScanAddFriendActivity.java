/*
 * Runs a QR scan screen that passes its text back to the caller that started it, rewriting the
 * plus sign according to the request's sendcode extra. onCreate puts the inherited capture
 * fragment into the container, and initView hides the gallery icon and reads sendcode.
 * SuccessResult receives each decoded string, checks it and the network, then sets RESULT_OK with
 * the text under results and finishes. onViewClicked handles back, the gallery permission and the
 * torch toggle.
 */
package com.dradano.wallet.consumption;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dradano.BaseScanActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanAddFriendActivity extends BaseScanActivity {

    private int sendCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, mCaptureFragment).commit();
    }


    @Override
    public void initView() {
        super.initView();
        mMIvGallery.setVisibility(View.GONE);
        // A missing extra gives 0, which matches no branch in SuccessResult, so such a caller gets
        // an empty string back.
        sendCode = getIntent().getIntExtra("sendcode",0);
    }

    @Override
    public void SuccessResult(String result) {
        String resultString = result;
        Intent intent = new Intent();
        // An empty decode only shows a toast and keeps the screen open for another scan.
        if (TextUtils.isEmpty(resultString)) {
            CommonUtil.showToast(getApplicationContext(), "请重新扫描");
        } else {
            // Without a network the screen closes without calling setResult, so the caller sees
            // RESULT_CANCELED.
            if (!CommonUtil.isNetworkAvailable(this)) {
                CommonUtil.showToast(getApplicationContext(), "当前网络不可用");
                finish();
            } else {
                String scanResult = "";
                // Codes 11, 12 and 166 turn %2B into a plus, and 13, 14 and 15 turn a plus into
                // %2B; for example a%2Bb becomes a+b under 11, and a+b becomes a%2Bb under 13.
                if(sendCode==11){
                    scanResult = resultString.replace("%2B", "+");
                }else if(sendCode==12){
                    scanResult = resultString.replace("%2B", "+");
                }else if(sendCode==13){
                    scanResult = resultString.replace("+", "%2B");
                }else if(sendCode==14){
                    scanResult = resultString.replace("+", "%2B");
                }else if(sendCode==166){
                    scanResult = resultString.replace("%2B", "+");
                }else if(sendCode==15){
                    scanResult = resultString.replace("+", "%2B");
                }


                intent.putExtra("results",scanResult);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @OnClick({R.id.mIvGallery, R.id.mIvLight, R.id.iv_scan_doBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_doBack:
                finish();
                break;
            case R.id.mIvGallery:
                setRequestPermission(2, Constant.pSTORAGE);
                break;
            case R.id.mIvLight:
                // isOpen comes from the base class and tracks the torch state, so each tap flips
                // both the light and the flag together.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
                break;
        }
    }
}
