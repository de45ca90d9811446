/*
 * Receives WeChat SDK callbacks for this app. onCreate and onNewIntent hand the launching intent
 * to the SDK, which calls back onReq or onResp on this activity. onResp takes the code from a
 * successful authorization and passes it either to a live LoginRegActivity for login or to a new
 * binding screen. It then shows a toast for the outcome and closes.
 */
package com.dradano.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ttdPersonal.BuindThirdActivity;
import com.dradano.utils.CommonUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when this instance is reused, before the SDK reads the new
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    @SuppressWarnings("all")
    public void onResp(BaseResp resp) {
        // An empty result means no toast is shown; it stays empty on success unless a login screen
        // is waiting.
        String result = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "";
                try {
                    // The cast throws for responses that are not auth results; the catch logs it
                    // and the activity still finishes.
                    SendAuth.Resp resp1 = (SendAuth.Resp) resp;
                    String code = resp1.code;
                    if (!TextUtils.isEmpty(code)) {
                        //调用登陆接口或者完成绑定
                        if (LoginRegActivity.sLoginRegActivity != null) {
                            result = "操作成功";
                            // The waiting login screen logs in with the code, so its caller gets
                            // its result.
                            LoginRegActivity.sLoginRegActivity.getwxinfo(code);
                        } else if (BuindThirdActivity.buindThirdActivity != null) {
                            // Reached only when no login screen is live; the code travels as the
                            // "code" extra.
                            Intent intent = new Intent(WXEntryActivity.this, BuindThirdActivity.class);
                            intent.putExtra("code", code);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "操作取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "操作被拒绝";
                break;
            // Any other error code gets a generic message.
            default:
                result = "返回";
                break;
        }

        if (!TextUtils.isEmpty(result)) {
            CommonUtil.showToast(this, result);
        }
        // Finishes on every response, so this activity never stays on screen.
        finish();
    }
}
