/*
 * Shows the followed platform number, the user's nickname and a QR code for a registration link,
 * and lets the user share that link. initUI reads the user ID, nickname, platform number and
 * account from UserLoginInfoCACHE. It builds the link once, draws it into the QR image and
 * captures it in the share button's handler. Each onResume fetches the platform's shop name again
 * by platform number. QQ share results return through onActivityResult to the Tencent SDK, which
 * calls the inner iuiListener to toast the outcome.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ShareDialog;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * 关注的平台页面
 */
public class FocusOnMerchantActivity extends BaseActivity {
    public Activity mContext;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public TextView tV_PlatformName, tV_PlatformNum, tV_RefereesName;
    public ImageView iV_QrCode;
    public ImageButton iB_ShareIcon;

    /**
     * Read from the cache once in initUI, so later cache changes are not shown while this activity
     * lives.
     */
    public String sUserId, sNickName, sPlatformId;
    /**
     * A single instance is passed to both ShareDialog and onActivityResult, so every share result
     * reaches the same toasts.
     */
    public IUiListener iuiListener;//分享到QQ空间回调

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_on_merchant);
        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("关注的平台号");
        iuiListener = new iuiListener();
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sUserId = userLoginInfoCACHE.getUserId();
        sNickName = userLoginInfoCACHE.getNickName();
        sPlatformId = userLoginInfoCACHE.getPTH();
        tV_PlatformName = (TextView) $(R.id.tV_PlatformName);
        tV_PlatformNum = (TextView) $(R.id.tV_PlatformNum);
        tV_RefereesName = (TextView) $(R.id.tV_RefereesName);
        iV_QrCode = (ImageView) $(R.id.iV_QrCode);
        iB_ShareIcon = (ImageButton) $(R.id.iB_ShareIcon);
        iB_ShareIcon.setVisibility(View.VISIBLE);
        // The account goes through TymLock.AESLockWithKey with mode argument 4, and the result
        // becomes the link's phone parameter.
        String phone= TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER",userLoginInfoCACHE.getAccount(),4);
        // Carries the platform number, user ID and processed phone. It is final because the click
        // handler captures it.
        final String sUrl = "http://register.example:8080/appbs/TTD-register/register.html?lrefereeId="+sPlatformId+"&refuserid="+sUserId+"&phone="+phone;
        iB_ShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share bean carries type 4, the user ID, the nickname as title, the link and
                // a remark; the user's picture is passed in via setProductMoney.
                ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
                toShareInfosBean.setsType(4);
                toShareInfosBean.setsIdentify(sUserId);
                toShareInfosBean.setsTitle(sNickName);
                toShareInfosBean.setsQRcodeUrl(sUrl);
                toShareInfosBean.setProductMoney(userLoginInfoCACHE.getUserPic());
                toShareInfosBean.setsImage("http://assets.example/erweima@2x.png");
                toShareInfosBean.setsRemark("邀请您加入星辰APP");
                // The listener goes with the dialog so that QQ share results reach iuiListener.
                new ShareDialog(mContext, iuiListener, sUrl, toShareInfosBean);//分享跳转页面处理
            }
        });

        //根据屏幕大小判断二维码尺寸
        WindowManager wm = FocusOnMerchantActivity.this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        // The QR code is a square one third of the screen height, e.g. 1920 px tall gives 640 x
        // 640.
        int iQR_Width = display.getHeight() / 3;
        tV_RefereesName.setText(sNickName);
        tV_PlatformNum.setText(sPlatformId);


        //生成二维码
        Bitmap logoBm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The launcher icon is passed as the logo bitmap together with the link and size.
        Bitmap bitmap = TTDQrscanUtil.createQRImage(sUrl, iQR_Width, iQR_Width, logoBm, 5);
        iV_QrCode.setImageBitmap(bitmap);

    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after onCreate, so the shop name refreshes
        // after returning to this screen.
        getPlatformInfo();
        super.onResume();
    }

    /**
     * 根据平台号获取平台信息
     */
    private void getPlatformInfo() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // The response is read as a HashMap holding "iRet", "sMsg" and, on success, an "entity"
        // JSON object.
        MyCallBack.getEntity(sPlatformId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;
                    // An iRet of "0" means success and the shop name is taken from sShopName;
                    // other codes toast sMsg. Cast or missing-key exceptions are only printed, and
                    // the name stays unchanged.
                    if ("0".equals(hsm.get("iRet").toString())) {
                        JSONObject entity = (JSONObject) hsm.get("entity");
                        tV_PlatformName.setText(entity.getString("sShopName"));
                    } else {
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                // The error text from the request layer is shown as-is.
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    //处理分享回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are handed to the Tencent SDK, which then
        // drives the iuiListener callbacks.
        if (resultCode == RESULT_OK && data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        }
        // super runs for every result, whether or not the Tencent SDK was called.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * QQ空间分享回调
     */
    public class iuiListener implements IUiListener {
        /**
         * Each of the three outcomes only shows a toast; none of them changes any state.
         */
        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            CommonUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(mContext, "分享失败");
        }

    }
}
