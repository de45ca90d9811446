/*
 * Shows the logged-in user's referral QR code with their nickname, platform id and shop name, and
 * lets them share an invitation link. onCreate reads the nickname, platform id and user id from
 * the login cache. It builds a referral URL from them and renders it as a square QR bitmap, then
 * calls getname to fetch the shop name. Each network call runs on a new worker thread and posts
 * its raw response to MyHandler, tagged by message.what (1 for user info, 3 for shop name), where
 * it is decrypted and shown. A what=1 response updates the platform id, redraws the QR code and
 * chains into getname. QQ share results come back through onActivityResult to iuiListener.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.widget.PopupWindowShare;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * HandlerLeak is suppressed because MyHandler is a non-static inner class that reaches the
 * activity's views and fields.
 */
@SuppressLint("HandlerLeak")
public class FocusOnPlatformActivity extends BaseActivity {

    /**
     * Created in onCreate on the main thread, so messages posted from worker threads are handled
     * where views may be touched.
     */
    private Handler mHandler;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    private LoadingDialog loadingDialog = null;
    private ImageView iV_qrcode;
    private TextView tV_shopid;
    private TextView tV_shopname;
    private TextView tV_username;
    /**
     * Set once in onCreate and reused when the QR code is redrawn after a what=1 response, so both
     * images have the same size.
     */
    private int iQR_Width, iQR_Height;
    /**
     * Starts as the cached platform id and is replaced by the id from a what=1 response; the
     * getname worker thread and the share click both read it when they run.
     */
    private String sPlatformId;

    private Tencent mTencent;
    private IWXAPI api;
    /**
     * The same listener instance goes to the share popup and to Tencent.onActivityResultData, so
     * share outcomes reach one place.
     */
    private IUiListener iuiListener;
    private ImageButton more_ibtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_on_platform);
        ((TextView) $(R.id.mTvTitleBar)).setText("关注的平台");
        // The handler must exist before getname starts its thread at the end of onCreate, or
        // obtainMessage would hit a null field.
        mHandler = new MyHandler();
        userLoginInfoCACHE = new UserLoginInfoCACHE(
                getApplicationContext());
        // initUI assigns the view fields, so it must run before any setText or setImageBitmap
        // below.
        initUI();
        iuiListener = new iuiListener();
        // The QQ and WeChat API objects are created here only so the share button can pass them to
        // PopupWindowShare.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        Display currentDisplay = getWindowManager().getDefaultDisplay();
        // The QR side is a third of the display height, e.g. a 1920-pixel-high screen gives a 640
        // x 640 bitmap.
        iQR_Width = currentDisplay.getHeight() / 3;
        iQR_Height = iQR_Width;
        tV_username.setText(userLoginInfoCACHE.getNickName());
        sPlatformId=userLoginInfoCACHE.getPTH();
        tV_shopid.setText(sPlatformId);
        String lUserID = userLoginInfoCACHE.getUserId();
        // With platform id 12 and user id 34 this gives the base URL followed by
        // ?lrefereeId=12&refuserid=34.
        String sURL = APPRelease.SALESMANBUSINESE_QRCODE_URL + "?lrefereeId=" + sPlatformId + "&refuserid=" + lUserID;
        iV_qrcode.setImageBitmap(TTDQrscanUtil.createQRImage(sURL, iQR_Width, iQR_Height, null));
        // Called last because its thread reads sPlatformId, which is assigned just above.
        getname();
    }

    private void initUI() {
        iV_qrcode = (ImageView) $(R.id.iV_qrcode);
        tV_shopid = (TextView) $(R.id.tV_shopid);
        tV_shopname = (TextView) $(R.id.tV_shopname);
        tV_username = (TextView) $(R.id.tV_username);
        more_ibtn = (ImageButton) $(R.id.fenxiang_btn);
        more_ibtn.setVisibility(View.VISIBLE);
        more_ibtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same parameters as the QR URL in the opposite order; sPlatformId is read at
                // click time, so an id updated by a what=1 response is used.
                String url = APPRelease.SALESMANBUSINESE_QRCODE_URL + "?refuserid=" + userLoginInfoCACHE.getUserId() + "&lrefereeId=" + sPlatformId;
                String imgurl = APPRelease.fengxiangimg;
                String title = userLoginInfoCACHE.getNickName();
                String message = "邀请您加入天天兑APP";
                // The popup is built with the listener and SDK objects and is not stored in a
                // field.
                new PopupWindowShare(FocusOnPlatformActivity.this, v, mTencent, iuiListener, api, url, imgurl, title, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the Tencent SDK route the result of a QQ share activity to iuiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
    }

    /**
     * 获取当前平台ID
     */
    private void getPlatform() {
        // The dialog is created lazily and reused. The what=1 success path leaves it showing, and
        // the chained getname's what=3 response dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(FocusOnPlatformActivity.this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("lUserId", userLoginInfoCACHE.getUserId());
                // The response is posted with what=1, where the entity's lCurrentPlatformId
                // becomes the new platform id.
                String urlStr = "http://203.0.113.1:23241/?sBusiness=UserQuery&sMethod=GetUserInfoByID";
                String result = TTDHttpRequestUtil.doHttpsPost(urlStr, map);
                // obtainMessage reuses a pooled Message; sendMessage queues it to the main thread,
                // so the worker thread never touches views.
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 根据id查询平台名称
     */
    private void getname() {
        // No dialog is shown here; the what=3 handler still dismisses any dialog left by
        // getPlatform.
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("lPlatformId", sPlatformId);
                String urlStr = "http://203.0.113.2:2314/?sBusiness=ShopInfo&sMethod=GetEntity";
                String result = TTDHttpRequestUtil.doHttpsPost(urlStr, map);
                Message message = mHandler.obtainMessage();
                message.what = 3;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Both branches expect an encrypted response string that TymLock.AESUnLockWithKey decodes into
     * a map with iRet, sMsg and entity.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = msg.obj.toString();
                    // An empty response counts as a failed request. The dialog is dismissed but
                    // kept, so the next getPlatform shows the same instance again.
                    if (result.equals("")) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        CommonUtil.showToast(FocusOnPlatformActivity.this, "请求失败");
                        return;
                    }
                    try {
                        HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY", result, 0);
                        // An iRet of "0" marks success; any other value shows the server's sMsg.
                        if (hsm.get("iRet").toString().equals("0")) {
                            Object pid = ((JSONObject) hsm.get("entity")).get("lCurrentPlatformId");
                            // String concatenation turns the id object, whatever its type, into
                            // text for display and for the URL.
                            sPlatformId = pid + "";
                            tV_shopid.setText(sPlatformId);
                            String lUserID = userLoginInfoCACHE.getUserId();
                            String sURL = APPRelease.SALESMANBUSINESE_QRCODE_URL + "?lrefereeId=" + sPlatformId + "&refuserid=" + lUserID;
                            iV_qrcode.setImageBitmap(TTDQrscanUtil.createQRImage(sURL, iQR_Width, iQR_Height, null));
                            getname();
                        } else {
                            // On error the dialog is dismissed and cleared, so the next
                            // getPlatform creates a fresh one.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                            CommonUtil.showToast(FocusOnPlatformActivity.this, hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        CommonUtil.showToast(FocusOnPlatformActivity.this, "请求失败");
                    }
                    break;
                case 3:
                    // The dialog is dismissed before parsing because a what=3 response ends the
                    // chain started by getPlatform.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Trimmed before the empty check, so a whitespace-only response also counts as
                    // a failure.
                    String result3 = msg.obj.toString().trim();
                    if (result3.equals("")) {
                        CommonUtil.showToast(FocusOnPlatformActivity.this, "请求失败");
                        return;
                    }
                    try {
                        HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY", result3, 0);
                        if (hsm.get("iRet").toString().equals("0")) {
                            // A non-string sShopName throws ClassCastException, which the catch
                            // below reports as a failed request.
                            String sShopName = (String) ((JSONObject) hsm.get("entity")).get("sShopName");
                            tV_shopname.setText(sShopName);
                        } else {
                            CommonUtil.showToast(FocusOnPlatformActivity.this, hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(FocusOnPlatformActivity.this, "请求失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns each share outcome into a toast, using the application context rather than the
     * activity.
     */
    @SuppressLint("ShowToast")
    private class iuiListener implements IUiListener {
        @Override
        public void onCancel() {
            CommonUtil.showToast(getApplicationContext(), "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            CommonUtil.showToast(getApplicationContext(), "分享成功");
        }

        @Override
        public void onError(UiError arg0) {
            CommonUtil.showToast(getApplicationContext(), "分享失败");
        }

    }

}
