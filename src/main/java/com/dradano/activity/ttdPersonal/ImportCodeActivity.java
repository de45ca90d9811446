/*
 * Asks for a password before the user moves on to either a coupon management screen or a gathering
 * record screen. initUI reads the launching intent's extras into fields, and a loginCoupon value
 * of 1 picks coupon mode; any other value picks record mode. Pressing the sure button calls
 * ExaminePayPaw, which sends the chosen ID and the typed password through MyCallBack. On success,
 * it passes the mode's stored extras on to the matching next screen through readyGoThenKill.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdPay.MerChantGatherRecordActivity;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.payHome.activity.CouponManageActivity;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

/**导入收款码 输入密码*/
public class ImportCodeActivity extends BaseActivity {
    @BindView(R.id.et_importcode)
    EditText mEtImportcode;
    @BindView(R.id.bt_sure)
    Button mBtSure;

    private Activity mContext;
    private String mQrCodeID;
    private int iRecType;
    /**
     * Phone number, set only in record mode and forwarded unchanged after a successful check.
     */
    private String sRecPhone;
    /**
     * Mode flag read from the "loginCoupon" extra: 1 means coupon mode, and anything else,
     * including a missing extra (default 0), means record mode.
     */
    private int mLoginCoupon;
    private String mIdPlatform;
    private boolean mIsRedDot;
    /**
     * Read from its own "mIRecType" extra, separate from iRecType, and forwarded under the same
     * key.
     */
    private int mIRecType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_importcode);
        ButterKnife.bind(this);
        mContext = ImportCodeActivity.this;
        initUI();
    }

    private void initUI() {

        // Every field below comes from these extras, so the caller must supply the keys for the
        // chosen mode.
        Bundle bundle = getIntent().getExtras();
        mLoginCoupon = bundle.getInt("loginCoupon",0);
        if (mLoginCoupon == 1){
            mIdPlatform = bundle.getString("idPlatform"," ");
            mIsRedDot = bundle.getBoolean("isRedDot",false);
            setNavTitle("商品券管理");
            // In coupon mode, the platform ID doubles as the ID sent with the password check.
            mQrCodeID = mIdPlatform;
        }else {
            setNavTitle("收款记录");
            // Defaults to an empty string when the caller leaves out "sQrCodeID".
            mQrCodeID = bundle.getString("sQrCodeID", "");
            sRecPhone = bundle.getString("sRecPhone");
            iRecType = bundle.getInt("iRecType");
            mIRecType = bundle.getInt("mIRecType");
        }

    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                ExaminePayPaw();
                break;
        }
    }

    private void ExaminePayPaw() {
        // Declared final so the anonymous callback can fill it with the extras for the next
        // screen.
        final Bundle bundle = new Bundle();
        String etContent = mEtImportcode.getText().toString();
        // Empty input only shows a toast; no request is sent.
        if (TextUtils.isEmpty(etContent)){
            CommonUtil.showToast(this,"请输入密码");
        }else {
            MyCallBack.ExaminePayPaw(mQrCodeID, etContent, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object obj) {
                    HashMap mHashMap = (HashMap) obj;
                    // Comparing via toString accepts iRet whether the map holds it as a string or
                    // a number.
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                       if (mLoginCoupon == 1){
                           bundle.putBoolean("isRedDot",mIsRedDot);
                        bundle.putString("idPlatform",mIdPlatform);
                        readyGoThenKill(CouponManageActivity.class, bundle);
                       }else {
                        bundle.putString("sQrCodeID", mQrCodeID);
                        bundle.putInt("iRecType", iRecType);
                        bundle.putString("sRecPhone",sRecPhone);
                        bundle.putInt("mIRecType",mIRecType);
                        readyGoThenKill(MerChantGatherRecordActivity.class, bundle);
                       }
                    } else {
                        // Any other iRet is treated as a rejection, and the server's "sMsg" text
                        // is shown.
                        CommonUtil.showToast(ImportCodeActivity.this.mContext, mHashMap.get("sMsg").toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // Transport-level failures show the error string as given.
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }


}
