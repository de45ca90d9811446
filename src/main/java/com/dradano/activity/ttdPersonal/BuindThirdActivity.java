/*
 * Screen for linking or unlinking the signed-in account with a WeChat, QQ or Alipay identity,
 * chosen by the intent's "type" extra (1 WeChat, 2 QQ, anything else Alipay). setdata draws the
 * bound or unbound state from the intent, and the button's current text decides whether a tap
 * starts a third-party login or an unbind. Each login path ends in buindt with the server field
 * name ("sWeixinNum", "sQqNum" or "sAliNum") and the third-party id. buindt and unbuind post to
 * the server and, when iRet is "0", update buindinfo and the views. The fields type, dtype and
 * buindinfo are shared state between these callbacks.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.AliPayUtil;
import com.dradano.utils.CommonMethod;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 描述：绑定第三方账号
 */
public class BuindThirdActivity extends BaseActivity {
    //绑定状态图片
    public ImageView iv_showbuind;
    //绑定未绑定信息
    public TextView tv_buindinfo;
    //立即绑定or取消绑定
    public Button btn_buindorno;
    //QQ
    public Tencent mTencent;
    /**
     * Receives the QQ login result; it is forwarded to it from onActivityResult only while dtype
     * is 2.
     */
    public IUiListener iuiListener;
    //微信
    public IWXAPI api;
    //QQ和微信还是支付宝 1:微信 2：QQ 3:支付宝
    public int type = 1;
    //已绑定的第三方账号信息，为空表示未绑定
    public String buindinfo = "";
    //当前发起的登录类型 1:微信 2:QQ 3:支付宝
    public int dtype = 1;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy so it never
     * points at a destroyed activity.
     */
    public static BuindThirdActivity buindThirdActivity=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be bound before setdata runs, because setdata writes to all three of
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buind_third);
        buindThirdActivity=this;
        iv_showbuind=$(R.id.iv_showbuind);
        tv_buindinfo=$(R.id.tv_buindinfo);
        btn_buindorno=$(R.id.btn_buindorno);
        //QQ登录回调
        iuiListener = new iuiListener();
        //微信应用初始化
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Registers the app with WeChat before any sendReq; wxlogin relies on this having run in
        // onCreate.
        api.registerApp("YOUR_WX_APP_ID");
        //设置数据
        setdata();
        //设置点击事件
        btn_buindorno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the button's label rather than from buindinfo, so
                // every place that changes the binding state must also set this text.
                String info=btn_buindorno.getText().toString();
                if(info.equals("立即绑定"))
                {
                    // type selects the provider, and dtype records which login is in flight so
                    // that onActivityResult knows whether to hand the result to the QQ SDK.
                    if(type==1)
                    {
                        //微信登录
                        dtype=1;
                        wxlogin();
                    }
                    else if(type==2)
                    {
                        //QQ登录
                        dtype=2;
                        qqlogin();
                    }
                    else
                    {
                        //支付宝登录
                        dtype=3;
                        aliLogin();
                    }
                }
                else if(info.equals("解除绑定"))
                {
                    //解除绑定
                    CommonMethod.setDialog(BuindThirdActivity.this, "", "是否解除绑定当前已有账号？", "", "取消","好", new CommonMethod.DialogListener() {
                        @Override
                        public void DialogLeft() {

                        }
                        @Override
                        public void DialogRight() {
                            // The argument is the server field to clear, matching the field name
                            // that buindt sends for the same provider.
                            if(type==1)
                            {
                                //解除绑定微信
                                unbuind("sWeixinNum");
                            }
                            else if(type==2)
                            {
                                //解除绑定QQ
                                unbuind("sQqNum");
                            }
                            else
                            {
                                //解除绑定支付宝
                                unbuind("sAliNum");
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setdata() {
        //判断是否是微信登录跳转过来的
        String wxcode=getIntent().getStringExtra("code");
        // An intent carrying a "code" extra starts the WeChat exchange and keeps the current type
        // and buindinfo. Any other intent reloads both from its extras; a missing "buindinfo"
        // gives null, which TextUtils.isEmpty treats as unbound.
        if(!TextUtils.isEmpty(wxcode))
        {
            //微信登录跳转，用code获取微信信息
            getwxinfo(wxcode);
        }
        else
        {
            //判断是QQ和微信还是支付宝
            type=getIntent().getIntExtra("type",1);
            //判断是否绑定
            buindinfo=getIntent().getStringExtra("buindinfo");
        }
        // Example: type 3 with buindinfo "abc" falls to the last branch and shows the Alipay
        // title, the bound text, the bound icon and the "解除绑定" label.
        if(type==1)
        {
            //微信
            setNavTitle("绑定微信号");
            // The unbound branches leave the button label unchanged.
            if(TextUtils.isEmpty(buindinfo))
            {
                tv_buindinfo.setText("您尚未绑定微信号");
                iv_showbuind.setImageResource(R.mipmap.wxnobuind);
            }
            else
            {
                tv_buindinfo.setText("您已绑定微信号");
                btn_buindorno.setText("解除绑定");
                iv_showbuind.setImageResource(R.mipmap.wxbuind);
            }
        }
        else if(type==2)
        {
            //QQ
            setNavTitle("绑定QQ号");
            if(TextUtils.isEmpty(buindinfo))
            {
                tv_buindinfo.setText("您尚未绑定QQ号");
                iv_showbuind.setImageResource(R.mipmap.qqnobuind);
            }
            else
            {
                tv_buindinfo.setText("您已绑定QQ号");
                btn_buindorno.setText("解除绑定");
                iv_showbuind.setImageResource(R.mipmap.qqbuind);
            }
        }
        else
        {
            //支付宝
            setNavTitle("绑定支付宝");
            if(TextUtils.isEmpty(buindinfo))
            {
                tv_buindinfo.setText("您尚未绑定支付宝");
                iv_showbuind.setImageResource(R.mipmap.alinobind);
            }
            else
            {
                tv_buindinfo.setText("您已绑定支付宝");
                btn_buindorno.setText("解除绑定");
                iv_showbuind.setImageResource(R.mipmap.alibind);
            }
        }
    }

    /**
     * 微信登录
     */
    private void wxlogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The request uses the "snsapi_userinfo" scope and a fixed state value. Nothing here
        // handles the reply; it reaches setdata as a "code" extra via onNewIntent.
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    /**
     * qq登录
     */
    private void qqlogin() {
        //QQ应用初始化
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

        // A new Tencent instance is created on each tap, and login starts only when no valid
        // session exists; with a valid session the tap does nothing further.
        if (!mTencent.isSessionValid()) {

            // The result comes back through onActivityResult, which passes it to iuiListener.
            mTencent.login(this, "all", iuiListener);
        }
    }
    /**
     * 支付宝登录
     */
    private void aliLogin()
    {
        // Only onAuthSuccess acts. The payment callbacks and auth failure are left empty, so a
        // failed authorisation shows no message.
        AliPayUtil.loginofalipay(this, new AliPayUtil.OnAlipayCallback() {
            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onPayFailure() {

            }

            @Override
            public void onAuthSuccess(String auth_code, String alipay_open_id, String user_id) {
                //支付宝授权成功，绑定
                buindt("sAliNum",user_id);
            }

            @Override
            public void onAuthFailure() {

            }
        });
    }

    /**
     * QQ登录回调
     */
    public class iuiListener implements IUiListener {
        @Override
        public void onComplete(Object arg0) {
            // Any parse failure, or a missing "ret" or "openid" key, is only printed, so the user
            // sees no message in that case.
            try {
                //登录成功，取openid
                JSONObject jsonObject=new JSONObject(arg0.toString());
                int ret=jsonObject.getInt("ret");
                // A "ret" of 0 means success; any other value shows the login-failed toast without
                // binding.
                if(ret==0)
                {
                    String sQqNum=jsonObject.getString("openid");
                    //绑定第三方
                    buindt("sQqNum",sQqNum);
                }
                else
                {
                    CommonUtil.showToast(BuindThirdActivity.this,"登录失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(BuindThirdActivity.this,"登录失败");
        }
        @Override
        public void onCancel() {
            CommonUtil.showToast(BuindThirdActivity.this,"登录取消");
        }
    }

    /**
     *解除绑定第三方
     */
    private void unbuind(final String third) {
        // The loading dialog is shown before the network check, so every exit path must dismiss
        // it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        //判断网络是否可用
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }
        else
        {
            UserLoginInfoCACHE uf=new UserLoginInfoCACHE(this);
            String account=uf.getAccount();
            // Sends the current buindinfo as the value to unlink, so the server gets the same id
            // that setdata or buindt stored.
            LoginAndRegisterCallBack.sUnBuindThirdUrl(account, third, buindinfo, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // The callback object is expected to be a map holding "iRet" and, on
                        // failure, "sMsg". A wrong type or a missing key throws and is caught
                        // below.
                        HashMap<String, Object> hsm = (HashMap) object;
                        String iRet = hsm.get("iRet").toString();
                        if("0".equals(iRet))
                        {
                            // Clearing buindinfo and setting the label to "立即绑定" together make the
                            // next tap start a login.
                            buindinfo="";
                            btn_buindorno.setText("立即绑定");
                            if(type==1)
                            {
                                //微信
                                tv_buindinfo.setText("您尚未绑定微信号");
                                iv_showbuind.setImageResource(R.mipmap.wxnobuind);
                            }
                            else if(type==2)
                            {
                                //QQ
                                tv_buindinfo.setText("您尚未绑定QQ号");
                                iv_showbuind.setImageResource(R.mipmap.qqnobuind);
                            }
                            else
                            {
                                //支付宝
                                tv_buindinfo.setText("您尚未绑定支付宝");
                                iv_showbuind.setImageResource(R.mipmap.alinobind);
                            }
                        }
                        else
                        {
                            // A non-zero iRet shows the server's own message.
                            CommonUtil.showToast(BuindThirdActivity.this,hsm.get("sMsg").toString());
                        }
                    }
                    catch (Exception e)
                    {
                        // Reached on a cast failure or a null "iRet" or "sMsg"; the dialog has
                        // already been dismissed at the top of the try.
                        CommonUtil.showToast(BuindThirdActivity.this, "请求失败!");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(BuindThirdActivity.this, err);
                }
            });
        }
    }
    /**
     * 微信获取登录code,获取微信的信息
     */
    private void getwxinfo(String wxcode) {
        // Exchanges the WeChat code for user info; its loading dialog is dismissed before buindt
        // opens its own.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        //判断网络是否可用
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.getWeiXinInfo(wxcode, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    // The response text is parsed as JSON and the "unionid" becomes the stored
                    // WeChat id. A missing key is only printed and no binding is attempted.
                    String sWeixinNum=new JSONObject(object.toString()).getString("unionid");
                    //绑定第三方
                    buindt("sWeixinNum",sWeixinNum);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
               CommonUtil.showToast(BuindThirdActivity.this, err);
            }
        });
    }

    /**
     * 绑定第三方信息
     * @param third
     * @param binfo
     */
    private void buindt(final String third, final String binfo) {
        // Shared end point of all three login paths; the third argument is the server field name
        // and binfo the provider's id.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        //判断网络是否可用
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }
        else
        {
            // Account and password come from the cached login and are sent with the new binding.
            UserLoginInfoCACHE uf=new UserLoginInfoCACHE(this);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(third, binfo);
            hashMap.put("sPassword", uf.getPassword());
            hashMap.put("sAccount", uf.getAccount());

            // On success the binding value is kept in buindinfo so that a later unbind sends the
            // same id.
            LoginAndRegisterCallBack.buindThirdLogin(uf.getAccount(), uf.getPassword(), third, binfo, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> hsm = (HashMap) object;
                        String iRet = hsm.get("iRet").toString();
                        if("0".equals(iRet))
                        {
                            // Setting buindinfo and the "解除绑定" label together make the next tap
                            // offer an unbind; the views then follow type, not the field name that
                            // was sent.
                            buindinfo=binfo;
                            btn_buindorno.setText("解除绑定");
                            if(type==1)
                            {
                                //微信
                                tv_buindinfo.setText("您已绑定微信号");
                                iv_showbuind.setImageResource(R.mipmap.wxbuind);
                            }
                            else if(type==2)
                            {
                                //QQ
                                tv_buindinfo.setText("您已绑定QQ号");
                                iv_showbuind.setImageResource(R.mipmap.qqbuind);
                            }
                            else
                            {
                                //支付宝
                                tv_buindinfo.setText("您已绑定支付宝");
                                iv_showbuind.setImageResource(R.mipmap.alibind);
                            }
                        }
                        else
                        {
                            // A non-zero iRet shows the server's "sMsg" text and leaves the state
                            // unchanged.
                            CommonUtil.showToast(BuindThirdActivity.this,hsm.get("sMsg").toString());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Covers a bad response shape; unlike the other error paths, the loading
                        // dialog is not dismissed here if the exception came before that step.
                        CommonUtil.showToast(BuindThirdActivity.this, "请求失败!");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(BuindThirdActivity.this, err);
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the QQ login returns through an activity result here, so the result is passed to
        // the SDK only when dtype is 2.
        if (dtype==2)
        {
            Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because setdata reads getIntent(); without it, a new "code" extra
        // would be ignored and the old extras read again.
        setIntent(intent);
        //设置数据
        setdata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle set in onCreate.
        buindThirdActivity=null;
    }
}
