/*
 * Shows the logged-in user's referral QR code with nickname, avatar and platform number, and
 * offers a share popup for QQ and WeChat. The platform number comes from the "sPlatformId" extra
 * when non-zero. Otherwise getpth posts the user id on a worker thread, and MyHandler, on the main
 * thread, decrypts the reply, updates the cached platform id and draws the code. produceQRCode
 * depends on initUI having set the views and the image size. QQ share outcomes come back through
 * onActivityResult to iuiListener, which shows a toast.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.PopupWindowShare;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * 商家二维码
 *
 */
@SuppressLint("HandlerLeak")
public class SalesmanBusineseQrcodeActivity extends BaseActivity {

    private TextView loginNameTv, businessIdTv;
    private ImageButton more_ibtn;
    private ImageView businessErweimaIv, businessErweimaIv2;

    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * sRefereeID stays empty until the extra or the server reply fills it. A share before then
     * sends an empty lrefereeId.
     */
    private String sNickName = "", sRefereeID = "";

    private CircleImageView business_person;

    /**
     * Set in initUI to the full display width and half its height, and passed as the QR bitmap
     * size.
     */
    private int iQR_Width, iQR_Height;


    private LoadingDialog loadingDialog;
    /**
     * Created while the activity is constructed on the main thread, so messages sent from getpth's
     * worker thread are handled on the UI thread.
     */
    private Handler mHandler = new MyHandler();
    private IUiListener iuiListener;
    private Tencent mTencent;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businese_qrcode);

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        sNickName = userLoginInfoCACHE.getNickName();
        // 0 is the default when the extra is absent and means the platform number must be fetched
        // from the server.
        int sRefereeIDs = getIntent().getIntExtra("sPlatformId", 0);

        // Instantiates the inner class iuiListener, which shares its name with this field.
        iuiListener = new iuiListener();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                SalesmanBusineseQrcodeActivity.this);


        // 通过WXAPIFactory工厂拿到IWXAPI的实例对象
        api = WXAPIFactory.createWXAPI(SalesmanBusineseQrcodeActivity.this,
                "YOUR_WECHAT_APP_ID");
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // initUI must run before either branch below, because produceQRCode draws into views and
        // uses sizes that initUI sets.
        initUI();
        ImageLoader.getInstance().displayImage(
                userLoginInfoCACHE.getUserPic(), business_person,
                OtherUtils.setimgloadOptions());
        if (sRefereeIDs == 0) {
            getpth();
        } else {
            sRefereeID = sRefereeIDs + "";
            produceQRCode();
        }

    }

    /**
     * Creates the loading dialog only the first time but shows it on every call. MyHandler
     * dismisses it when the reply arrives.
     */
    private void getpth() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3,
                    "操作中, 请稍候...");
        }
        loadingDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap sparam = new HashMap();
                sparam.put("lUserId", userLoginInfoCACHE.getUserId());
                String sUrl = "http://203.0.113.10:23241/?sBusiness=UserQuery&sMethod=GetUserInfoByID";
                // The post runs off the main thread. Its response string, which may be empty,
                // reaches the UI only as message 2 through mHandler.
                String response = TTDHttpRequestUtil.doHttpsPost(sUrl, sparam);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.obj = response;
                mHandler.sendMessage(msg);

            }

        }).start();
    }

    private void initUI() {
        // The value "tuiguangs" gives the promotion title; any other value gives the personal card
        // title.
        if (getIntent().getStringExtra("stype").equals("tuiguangs")) {
            ((TextView) $(R.id.mTvTitleBar)).setText("全民推广二维码");
        } else {
            ((TextView) $(R.id.mTvTitleBar)).setText("个人二维码名片");
        }


        business_person = (CircleImageView) $(R.id.business_person);

        more_ibtn = (ImageButton) $(R.id.fenxiang_btn);
        more_ibtn.setVisibility(View.VISIBLE);
        more_ibtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String MessageURL, MessageURLIMG, Title, content;
                // With user id 42 and sRefereeID 7, the link ends in "?refuserid=42&lrefereeId=7".
                // The QR content in produceQRCode carries the same two parameters in the opposite
                // order.
                MessageURL = APPRelease.SALESMANBUSINESE_QRCODE_URL
                        + "?refuserid="
                        + userLoginInfoCACHE.getUserId()
                        + "&lrefereeId="
                        + sRefereeID;
                MessageURLIMG = APPRelease.fengxiangimg;
                Title = sNickName;
                content = "邀请您加入天天兑APP";
                new PopupWindowShare(
                        SalesmanBusineseQrcodeActivity.this, v, mTencent,
                        iuiListener, api, MessageURL, MessageURLIMG, Title,
                        content);
            }
        });

        loginNameTv = (TextView) $(R.id.login_name_tv);
        businessIdTv = (TextView) $(R.id.business_id_tv);
        businessErweimaIv = (ImageView) $(R.id.business_erweima_iv);
        businessErweimaIv2 = (ImageView) $(R.id.business_erweima_iv2);

        Display display = this.getWindowManager().getDefaultDisplay();
        iQR_Width = display.getWidth();
        // On a 1080x1920 display, this requests a 1080x960 code image.
        iQR_Height = display.getHeight() / 2;
    }

    private void produceQRCode() {
        // Shows the first code image and hides the second, so only the freshly drawn code is
        // visible.
        businessErweimaIv.setVisibility(View.VISIBLE);
        businessErweimaIv2.setVisibility(View.GONE);
        String lUserID = userLoginInfoCACHE.getUserId();
        String content = APPRelease.SALESMANBUSINESE_QRCODE_URL
                + "?lrefereeId=" + sRefereeID + "&refuserid=" + lUserID;
        Bitmap logoBm = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        businessErweimaIv.setImageBitmap(TTDQrscanUtil.createQRImage(content,
                iQR_Width, iQR_Height, logoBm));
        loginNameTv.setText(sNickName);
        businessIdTv.setText(String.valueOf("平台号：" + sRefereeID));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the QQ SDK route the share result to iuiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
    }

    private class iuiListener implements IUiListener {

        @Override
        public void onCancel() {
            CommonUtil.showToast(SalesmanBusineseQrcodeActivity.this,
                    "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            CommonUtil.showToast(SalesmanBusineseQrcodeActivity.this,
                    "分享成功");
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(SalesmanBusineseQrcodeActivity.this,
                    "分享失败");
        }

    }

    /** 用于Handler方式修改UI */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // An empty response gets the failure toast. Anything else is decrypted into a
                    // map, and any exception from decrypting or from the lookups below also shows
                    // the failure toast.
                    String result2 = msg.obj.toString();
                    if (result2.equals("")) {
                        CommonUtil.showToast(
                                SalesmanBusineseQrcodeActivity.this, "请求失败");
                    } else {
                        try {
                            HashMap hsm = TymLock
                                    .AESUnLockWithKey("YOUR_AES_KEY", result2,
                                            0);
                            // iRet "0" means success: entity.lCurrentPlatformId becomes the
                            // platform number, and the cache is written only when it differs from
                            // the stored value. Otherwise the server's sMsg is shown.
                            if (hsm.get("iRet").toString().equals("0")) {
                                String pth = (String) ((JSONObject) hsm
                                        .get("entity")).get(
                                        "lCurrentPlatformId");
                                String pt = userLoginInfoCACHE.getPTH();
                                if (!pt.equals(pth)) {
                                    userLoginInfoCACHE.setPTH(pth);
                                }
                                sRefereeID = pth + "";
                                produceQRCode();

                            } else {
                                CommonUtil.showToast(
                                        SalesmanBusineseQrcodeActivity.this,
                                        hsm.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(
                                    SalesmanBusineseQrcodeActivity.this,
                                    "请求失败");
                        }
                    }
                    break;


            }
        }
    }


}
