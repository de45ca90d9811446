/*
 * Hosts a QR scanner and turns each decoded scan into an action. When the launching intent puts
 * the screen in ship mode, the scan is decrypted to a shop id and the order handed in through the
 * extras is reported as shipped. Otherwise jumpToActivity sorts the text by the substrings it
 * contains and opens a product, payment or membership screen. Plain JSON scans start an order
 * chain: PlaceAnOrder, initShopInfo, an optional login, isSetWalletPwd, an optional wallet
 * password setup, then submitSkillOrder. Each step of that chain is started from the previous
 * step's callback, and submitSkillOrder reads the shop and product fields those earlier steps
 * stored.
 */
package com.dradano.activity.ttdMall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseScanActivity;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ttdFanbank.entity.MatchBean;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.activity.ttdPay.MerChantPayActivity;
import com.dradano.activity.ttdPay.PersonalPayActivity;
import com.dradano.activity.ttdPersonal.FormQrcodeActivity;
import com.dradano.activity.ttdPersonal.FormRechargeActivity;
import com.dradano.bc.callBacks.MallHomeCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.entity.PayOrderBean;
import com.dradano.entity.SpecsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.LoadingViewDialog;
import com.tellefen.tools.TymLock;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanProductActivity extends BaseScanActivity {

    /**
     * Supplies the token, user id, account and login flag sent with every server call here; it is
     * created in onCreate.
     */
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Product id read from a plain JSON scan and passed to PlaceAnOrder.
     */
    private String sProductMarkId;
    /**
     * Stays "" unless the scanned JSON object has exactly three keys, in which case it takes the
     * value of "is_insurance".
     */
    private String sIsInsurance = "";
    /**
     * Product id returned by the placeOrder response, which is the id submitSkillOrder sends, as
     * distinct from the scanned sProductMarkId.
     */
    private String product_mark_id;
    private String productName;
    /**
     * Starts as "" so the order detail text built in submitSkillOrder has no "null" in it before
     * the server fills the name in.
     */
    private String ms_shop_name = "";
    /**
     * Created in the constructor and later replaced by the parsed "specs" array; submitSkillOrder
     * reads its first element.
     */
    private List<SpecsBean> specsBeanList;
    /**
     * Filled from the contactSeller response and copied into the order request and the
     * PayOrderBean.
     */
    private String shopPhone = "";
    /**
     * Any non-empty value switches SuccessResult to ship mode; it is set only in initView.
     */
    private String isSpot;//扫描发货
    /**
     * Order id from the launch extras, used both for shipping and for the cancel request in
     * doDeleteOrClose.
     */
    private String sOrderId;
    /**
     * Back and Up send a cancel request for the order only when this holds something other than
     * "".
     */
    private String sInsuranceId = "";
    /**
     * Stays 0 until placeOrder succeeds; getLongValue also gives 0 when the key is absent.
     */
    private long ms_shop_id = 0;
    /**
     * Recreated on each jumpToActivity call and filled later by the async callbacks, so values put
     * earlier, such as "loadUrl", are still there when the next screen opens.
     */
    private Bundle mBundle;

    /**
     * The list is allocated here so it is not null before any server response replaces it.
     */
    public ScanProductActivity() {
        specsBeanList = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace() clears whatever fragment already sits in the container before it adds the
        // scanner fragment held by the base class.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, mCaptureFragment).commit();
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are ignored, which leaves the scanner open.
        if (resultCode == RESULT_OK) {
            // 166 is the login request made by initShopInfo; after login the chain resumes at the
            // wallet password check.
            if (requestCode == 166) {
                isSetWalletPwd();//去设置钱包密码
            } else if (requestCode == 199) {
                // 199 is the password setup request made by isSetWalletPwd; the order is submitted
                // only when the returned "type" extra equals "scuess", spelled as shown.
                if ("scuess".equals(data.getStringExtra("type"))) {
                    submitSkillOrder();//跳支付详情
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void SuccessResult(String result) {
        // An empty scan shows a toast and keeps the scanner running, while a missing network below
        // closes the screen.
        if (TextUtils.isEmpty(result)) {
            CommonUtil.showToast(ScanProductActivity.this, "请重新扫描");
        } else {
            if (!CommonUtil.isNetworkAvailable(ScanProductActivity.this)) {
                CommonUtil.showToast(ScanProductActivity.this, "当前网络不可用");
                finish();
            } else {
                //普通
                if (!TextUtils.isEmpty(isSpot)) {

                    try {
                        // Decrypts the scan with TymLock and reads "shopId". Any exception,
                        // whether from decryption or from starting the ship request, is reported
                        // as a non-merchant code and closes the screen.
                        Object shopId = TymLock.AESUnLockWithKey("YOUR_AES_KEY", result, 4).get("shopId");

                        doScanOrderShip(shopId, sOrderId);

                    } catch (Exception e) {
                        CommonUtil.showToast(ScanProductActivity.this, "非商家二维码");
                        finish();
                        return;
                    }
                } else {
                    // With no ship mode, the raw text is routed by its content.
                    jumpToActivity(result);
                }
            }
        }

    }

    @Override
    public void initView() {
        super.initView();

        // Ship mode can be entered in two ways. An "isSpot" extra comes with "orderId". An
        // "sOrderId" extra on its own sets isSpot to a fixed non-empty label. "isSpot" is checked
        // first, and with neither key isSpot stays null.
        Bundle extras = getIntent().getExtras();
        if (null != extras && extras.containsKey("isSpot")) {
            isSpot = extras.getString("isSpot", "");
            sOrderId = extras.getString("orderId", "");

        } else if (null != extras && extras.containsKey("sOrderId")) {
            isSpot = "扫码发货";
            sOrderId = extras.getString("sOrderId", "");
        }
    }

    private void jumpToActivity(String Result) {
        // mBundle is recreated on each call, so extras from an earlier scan are not carried into
        // this one.
        LogUtil.e(LogUtil.getTag(), Result);
        mBundle = new Bundle();
        // The host check runs before every marker check. Text containing the host is handled only
        // by the share-link test, and any other URL on that host is ignored with no feedback.
        if ((Result.contains("http://appbs.mall.example:8080/"))) {

            if (Result.contains("http://appbs.mall.example:8080/appbs/share/share")) {
                // A share link carries product_mark_id and type in the map built from the URL.
                // type "0" opens the normal detail screen, "1" the seckill screen and "2" the
                // merchant zone screen. Any other type does nothing.
                Map<String, String> map = CommonUtil.getMapValuesByUrl(Result);
                String sProductMarkId = map.get("product_mark_id");
                String type = map.get("type");

                mBundle.putString("ProductId", sProductMarkId);

                if ("0".equals(type)) {
                    readyGoThenKill(ProductDetailInfo2Activity.class, mBundle);
                } else if ("1".equals(type)) {
                    readyGoThenKill(SecKillProductDetail2Activity.class, mBundle);

                } else if ("2".equals(type)) {
                    readyGoThenKill(MerChantZoneProdDetail2Activity.class, mBundle);
                }

            }

        } else if (Result.contains("&ttd_personal_q")) {//个人收款码
            // Personal collection code. "loadUrl" is stored before branching, so either target
            // receives the raw scanned text.
            Map<String, String> map = CommonUtil.getMapValuesByUrl(Result);
            mBundle.putString("loadUrl", Result);

            if (null != map) {

                // The two "type" checks are complementary, so exactly one runs. With a type
                // present the code goes to personal pay with iRecType 1; without one, the merchant
                // completeness check decides.
                if (map.containsKey("type")) {
                    mBundle.putInt("iRecType", 1);
                    readyGoThenKill(PersonalPayActivity.class, mBundle);
                }


                if (!map.containsKey("type")) {
                    isMerchantInfoFull(map, mBundle);
                }


            }

        } else if (Result.contains("&ttd_promote_qr")) {

            // Promotion codes are handled exactly like personal collection codes.
            Map<String, String> map = CommonUtil.getMapValuesByUrl(Result);
            mBundle.putString("loadUrl", Result);

            if (null != map) {

                if (map.containsKey("type")) {
                    mBundle.putInt("iRecType", 1);
                    readyGoThenKill(PersonalPayActivity.class, mBundle);
                }

                if (!map.containsKey("type")) {
                    isMerchantInfoFull(map, mBundle);
                }


            }
        } else if (Result.contains("?ttd_merchants_qr")) {

            //得到二维码真实内容

            String[] split1 = Result.split("/");

            // The last path segment up to "?" is the key sent to the server. For example,
            // ".../abc123?ttd_merchants_qr=1" gives "abc123".
            String s = split1[split1.length - 1];
            String url = s.substring(0, s.indexOf("?"));
            LogUtil.e(LogUtil.getTag(), url);

            // The server maps the key to the real QR content. That content replaces "loadUrl", and
            // the merchant check runs on the map rebuilt from it.
            PayCallBack.getRealQRcodeContent(url, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    String result = (String) object;
                    LogUtil.e(LogUtil.getTag(), result);

                    JSONObject temp = JSON.parseObject(result);
                    // This endpoint signals success with the string "Success", not the "0" state
                    // the other endpoints here use.
                    if ("Success".equals(temp.get("state"))) {
                        String data = temp.get("result").toString();
                        mBundle.putString("loadUrl", data);
                        Map<String, String> map = CommonUtil.getMapValuesByUrl(data);
                        isMerchantInfoFull(map, mBundle);
                    } else {
                        String msg = temp.get("msg").toString();
                        CommonUtil.showToast(getApplicationContext(), msg);
                    }
                }

                @Override
                public void RequestFail(String err) {

                    CommonUtil.showToast(getApplicationContext(), err);


                }
            });


        } else if (Result.contains("TTDDeclaration:")) {

            //是否是会员
            checkFormMember(Result);

        } else {

            //商家扫
            try {
                // Any text that is not a JSON object lands in the catch and opens
                // ScanResultActivity. Synchronous exceptions thrown inside PlaceAnOrder end up
                // there too.
                JSONObject jsonObject = JSON.parseObject(Result);
                int size = jsonObject.size();

                // product_mark_id is read whatever the key count is. Only a three-key object such
                // as {"product_mark_id":"p1","is_insurance":"1","k":"v"} also sets sIsInsurance.
                if (size == 2) {
                    sProductMarkId = jsonObject.getString("product_mark_id");
                } else if (size == 3) {
                    sProductMarkId = jsonObject.getString("product_mark_id");
                    sIsInsurance = jsonObject.getString("is_insurance");
                } else {
                    sProductMarkId = jsonObject.getString("product_mark_id");
                }

                //下单

                PlaceAnOrder(sProductMarkId);


            } catch (Exception e) {
                readyGoThenKill(ScanResultActivity.class);
            }
        }
    }

    /**
     * 普通门店扫码发货
     */
    private void doScanOrderShip(Object shopId, String sOrderId) {
        // The loading dialog is shown before the network check, so every branch below must dismiss
        // it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(ScanProductActivity.this)) {

            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
        } else {

            // Sends the user token, the decrypted shop id as text and the order id from the launch
            // extras.
            MallBc.scanOrderShip(userLoginInfoCACHE.getToken(),
                    shopId.toString(), sOrderId,
                    new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(String s) {

                            // The dialog is dismissed before parsing, so neither the parse failure
                            // path nor the error path leaves it on screen.
                            if (null != loadingViewDialog) {
                                loadingViewDialog.dismiss();
                            }

                            try {
                                JSONObject jsonObject = JSON.parseObject(s);

                                // Both states show the server's "result" text and close. A network
                                // error keeps the scanner open, and a parse failure shows a toast
                                // after the dialog is already dismissed.
                                if ("0".equals(jsonObject.getString("state"))) {//成功

                                    CommonUtil.showToast(getApplicationContext(), jsonObject.getString("result"));

                                } else {
                                    CommonUtil.showToast(getApplicationContext(), jsonObject.getString("result"));
                                }

                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtil.showToast(getApplicationContext(), "发货结果解析失败");
                            }

                        }

                        @Override
                        public void onError(String s) {

                            if (null != loadingViewDialog) {
                                loadingViewDialog.dismiss();
                            }

                            CommonUtil.showToast(getApplicationContext(), s);
                        }

                        @Override
                        public void onCacheSuccess(String s) {

                        }
                    });

        }

    }

    /**
     * 商家信息是否完善
     */
    public void isMerchantInfoFull(Map map, Bundle bundle) {

        // Accepts either "lrefereeid" or "lrefereeId"; the lowercase key wins when it is
        // non-empty. If both are missing, null is passed to the server call.
        String lrefereeId = (String) map.get("lrefereeid");

        if (TextUtils.isEmpty(lrefereeId)) {
            lrefereeId = (String) map.get("lrefereeId");
        }

        // Without a network only a toast is shown, and the scanner stays open.
        if (!CommonUtil.isNetworkAvailable(ScanProductActivity.this)) {
            CommonUtil.showToast(ScanProductActivity.this, "当前网络不可用");

        } else {
            PayCallBack.getIsMerchantInfoFull(lrefereeId, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        // This callback receives a HashMap whose "state" is compared as text and
                        // whose "result" is a fastjson JSONObject. Any other shape throws, and the
                        // exception is only logged.
                        HashMap stringMap = (HashMap) object;

                        // A state other than "0" does nothing, which leaves the scanner open.
                        if ("0".equals(stringMap.get("state").toString())) {//成功
                            JSONObject jsonObject = (JSONObject) stringMap.get("result");
                            boolean integrality = jsonObject.getBoolean("integrality");

                            // A complete merchant profile opens merchant pay with iRecType 0,
                            // while personal codes use 1. The bundle passed in already holds
                            // "loadUrl".
                            if (integrality) {
                                bundle.putInt("iRecType", 0);
                                readyGoThenKill(MerChantPayActivity.class, bundle);

                            } else {

                                // An incomplete profile shows a dialog whose only button closes
                                // this screen.
                                showNoFullDailog();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        }

    }

    /**
     * 判断是否是会员
     */
    private void checkFormMember(String Result) {

        // Checks membership for the logged-in user before the declaration id is used.
        MyCallBack.checkFormMember(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                FormBean beanPersonal = JSONObject.parseObject(object.toString(), FormBean.class);

                if (beanPersonal != null) {
                    // State 1000 offers the membership purchase dialog. Any other state goes on to
                    // the VIP check with the id taken from the scan.
                    if (beanPersonal.getState() == 1000) {

                        showAlertDialog();

                    } else {

                        // The id is everything after the first colon, so "TTDDeclaration:123"
                        // gives "123".
                        String id = Result.substring(Result.indexOf(":") + 1);
                        LogUtil.e(LogUtil.getTag(), id);
                        //校验是否是大代表
                        checkIsVip(id);

                    }
                }

            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getApplicationContext(), err);
            }
        });

    }

    /**
     * 校验是否是大代表
     *
     * @param id
     */
    private void checkIsVip(String id) {
        // A true result means the user may not continue: the server message is shown and the
        // screen closes. A false result opens the recharge form with the id in mBundle.
        MyCallBack.checkVip(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());

                MatchBean chat_bean = JSON.parseObject(object.toString(), MatchBean.class);
                if (chat_bean != null) {
                    if (chat_bean.isResult()) {
                        CommonUtil.showCustomToast(ScanProductActivity.this, chat_bean.getMsg());

                        finish();
                    } else {
                        mBundle.putString("id", id);
                        readyGoThenKill(FormRechargeActivity.class, mBundle);
                    }
                }
            }

            // A failure shows nothing and leaves the scanner open.
            @Override
            public void RequestFail(String err) {

            }
        });

    }

    /**
     * 弹出是否要去购买会员的dialog
     */
    private void showAlertDialog() {

        // Confirm opens the membership QR screen, Cancel closes this screen, and tapping outside
        // dismisses only the dialog, which leaves the scanner open.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.form_scan_dialog_layout, null);
        view.findViewById(R.id.btn_LoginOut).setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                readyGoThenKill(FormQrcodeActivity.class);
            }
        });

        view.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });

        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Both sizes come from the display width. For a width of 1080, p.width becomes 900 (five
        // sixths) and setLayout is given 720 (two thirds); the height wraps its content and the
        // dialog is centred.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();


        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = mWidth - mWidth / 6;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(p);

    }

    /**
     * 下单
     */
    private void PlaceAnOrder(String sProductMarkId) {
        // An empty id closes the screen, while a missing network leaves it open. On success the
        // product fields stored here are the ones submitSkillOrder sends later. A missing "specs"
        // array throws on toString() and is reported by the catch below.
        if (TextUtils.isEmpty(sProductMarkId)) {
            finish();
        } else if (!CommonUtil.isNetworkAvailable(ScanProductActivity.this)) {
            CommonUtil.showToast(ScanProductActivity.this, "当前网络不可用");

        } else {
            // Sends the token and the scanned product id. The response must have state "0" and a
            // non-empty "result" object for the order chain to continue.
            MallBc.placeOrder(userLoginInfoCACHE.getToken(), sProductMarkId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        if ("0".equals(jsonObject.getString("state"))) {

                            JSONObject result = jsonObject.getJSONObject("result");
                            if (null != result && result.size() > 0) {
                                // These fields are stored for submitSkillOrder, which runs after
                                // one or more later callbacks.
                                product_mark_id = result.getString("product_mark_id");
                                productName = result.getString("name");
                                ms_shop_id = result.getLongValue("ms_shop_id");
                                ms_shop_name = result.getString("ms_shop_name");

                                JSONArray jsonArray_specs = result.getJSONArray("specs");
                                specsBeanList = JSON.parseArray(jsonArray_specs.toString(), SpecsBean.class);
                                // Looks up the shop phone next; the chain continues from that
                                // callback.
                                initShopInfo(ms_shop_id);
                            } else {
                                CommonUtil.showToast(getApplicationContext(), "二维码错误!");
                                finish();
                            }

                        } else {
                            // A non-"0" state opens ScanResultActivity and shows the server's
                            // "result" text.
                            readyGoThenKill(ScanResultActivity.class);

                            CommonUtil.showToast(getApplicationContext(), jsonObject.getString("result"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showToast(getApplicationContext(), "二维码错误!");
                    }
                }

                @Override
                public void onError(String s) {
                    CommonUtil.showToast(getApplicationContext(), s);
                }

                @Override
                public void onCacheSuccess(String s) {

                }
            });
        }
    }

    private void showNoFullDailog() {

        // Only the OK button closes the dialog, because outside touches do not cancel it, and OK
        // also closes the screen.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.no_full_dialog_layout, null);

        view.findViewById(R.id.ll_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });

        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // Sized the same way as the membership dialog: five sixths of the display width in the
        // attributes and two thirds in setLayout.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();

        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = mWidth - mWidth / 6;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(p);


    }


    /**
     * 初始化商家信息
     */
    private void initShopInfo(long shopId) {

        // A user who is not logged in is sent as "0", so shop 12 with no user id gives the path
        // "12/0".
        String userId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
        String params = shopId + "" + "/" + userId;

        MallBc.contactSeller(params, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);

                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        if (null != result && result.size() > 0) {

                            shopPhone = result.getString("shopPhone");

                            // The chain continues only when placeOrder produced at least one spec.
                            // This guards the get(0) calls in submitSkillOrder; an empty list
                            // stops here silently.
                            if (null != specsBeanList && specsBeanList.size() > 0) {

                                // A logged-out user is sent to login first, and onActivityResult
                                // with code 166 picks the chain up again.
                                if (userLoginInfoCACHE.getIsLogin()) {
                                    isSetWalletPwd();
                                } else {
                                    readyGoForResult(LoginRegActivity.class, 166);
                                }


                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                CommonUtil.showToast(getApplicationContext(), s);
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 判断是否设置过钱包密码
     */

    private void isSetWalletPwd() {

        // The loading dialog is dismissed on the no-network, success and failure paths alike.
        final LoadingViewDialog dialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(ScanProductActivity.this)) {

            if (null != dialog) {
                dialog.dismiss();
            }
            CommonUtil.showToast(ScanProductActivity.this, "当前网络不可用");
        } else {

            PayCallBack.setWalletPwd(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {

                    if (null != dialog) {
                        dialog.dismiss();
                    }

                    try {
                        JSONObject result = JSON.parseObject(object.toString());
                        // statePay 1 means no wallet password is set, so the setup screen opens
                        // with code 199. 0 submits the order. Other values, or parse errors, do
                        // nothing beyond logging.
                        int statePay = result.getIntValue("statePay");

                        if (statePay == 1) {
                            readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                        } else if (statePay == 0) {
                            // Both insurance cases call submitSkillOrder.
                            if ("1".equals(sIsInsurance)) {

                                submitSkillOrder();
                            } else {
                                submitSkillOrder();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void RequestFail(String err) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }

                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });

        }
    }

    /**
     * 下单
     */

    private void submitSkillOrder() {

        // Runs only after initShopInfo has found a non-empty spec list, either directly or after
        // the password setup result.
        final LoadingViewDialog dialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ScanProductActivity.this)) {
            if (null != dialog) {
                dialog.dismiss();
            }
            CommonUtil.showToast(ScanProductActivity.this, "当前网络不可用");

        } else {
            // Name and image come from the first spec only.
            String sPName = specsBeanList.get(0).getSp_name();
            String sProductImageUrl = specsBeanList.get(0).getImage();
            String sPrice = "";
            // The quantity is fixed at 1 and the price is sent empty.
            int iCount = 1;
            // Shop "A" and product "B" give "A【B-1】", which is shown as the order detail on the
            // payment screen.
            String sDetail = ms_shop_name + "【" + productName + "-" + iCount + "】";


            // Sends the stored shop and product fields together with sInsuranceId.
            MallHomeCallBack.sCreateOrderUrl(userLoginInfoCACHE.getToken(), userLoginInfoCACHE, sPName, sProductImageUrl, sPrice, ms_shop_id + "", ms_shop_name, shopPhone, iCount, sInsuranceId, product_mark_id, productName, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object s) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }

                    try {
                        JSONObject jsonObject = JSON.parseObject(s.toString());

                        if ("0".equals(jsonObject.getString("state"))) {

                            // Only the first entry of the "result" array is read. An empty array
                            // shows nothing.
                            JSONArray result = jsonObject.getJSONArray("result");

                            if (null != result && result.size() > 0) {

                                JSONObject jsonObject1 = result.getJSONObject(0);

                                String sProductName = jsonObject1.getString("productName");
                                String state = jsonObject1.getString("state");

                                // State "0" opens the payment screen. "1" shows the server
                                // message, "2" a stock shortage, "3" a purchase-limit message and
                                // "4" the monthly seckill limit. Any other value shows the entry's
                                // "msg".
                                if ("0".equals(state)) {//成功

                                    // A single-item list holds the new order, with its id, shop
                                    // id, price and coin totals copied from the response.
                                    ArrayList<PayOrderBean> payOrderBeanArrayList = new ArrayList<>();
                                    PayOrderBean orderBean = new PayOrderBean();
                                    orderBean.setDetailName(sDetail);
                                    orderBean.setOrderId(jsonObject1.getString("orderId"));
                                    orderBean.setlShopId(jsonObject1.getLongValue("shopId"));
                                    orderBean.setCountPrice(jsonObject1.getDoubleValue("productPrices"));
                                    orderBean.setCountCoin(jsonObject1.getDoubleValue("productCoins"));
                                    orderBean.setShopPhone(shopPhone);
                                    orderBean.setProductInfo(sPName);
                                    payOrderBeanArrayList.add(orderBean);

                                    //封装数据传入支付详情页
                                    Bundle bundle = new Bundle();
                                    // Price, coin and welfare totals are read from the same
                                    // response entry that fills the PayOrderBean.
                                    bundle.putInt("choujiang", 2);
                                    //订单总计金额
                                    bundle.putDouble("TotalPrice", jsonObject1.getDoubleValue("productPrices"));
                                    //订单总计佣金
                                    bundle.putDouble("CountCoin", jsonObject1.getDoubleValue("productCoins"));
                                    //用户消耗的积分
                                    bundle.putDouble("CountWelfare", jsonObject1.getDoubleValue("productWelfare"));
                                    //商家订单详情数据
                                    bundle.putParcelableArrayList("PayOrderBeanList", payOrderBeanArrayList);

                                    readyGoThenKill(PaymentWayActivity.class, bundle);

                                } else if ("1".equals(state)) {
                                    CommonUtil.showToast(getApplicationContext(), jsonObject1.getString("msg"));

                                } else if ("2".equals(state)) {
                                    CommonUtil.showToast(getApplicationContext(), "【" + sProductName + "】的商品库存不足");

                                } else if ("3".equals(state)) {
                                    CommonUtil.showToast(getApplicationContext(), "【" + sProductName + "】的商品超过限购数量");

                                } else if ("4".equals(state)) {
                                    CommonUtil.showToast(getApplicationContext(), "超过当月秒杀次数");
                                } else {
                                    CommonUtil.showToast(getApplicationContext(), jsonObject1.getString("msg"));
                                }
                            }
                        } else {
                            // A top-level state other than "0" shows the top-level "msg".
                            CommonUtil.showToast(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }

                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        }

    }

    @OnClick({R.id.mIvLight, R.id.mIvGallery, R.id.iv_scan_doBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvLight:
                // The torch is switched through CodeUtils, and the inherited isOpen flag holds its
                // current state.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
                break;

            case R.id.mIvGallery:
                // The gallery button first goes through setRequestPermission with the storage
                // permission constant.
                setRequestPermission(2, Constant.pSTORAGE);
                break;
            case R.id.iv_scan_doBack:
                finish();
                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish runs right after the cancel request is started, so the screen closes without
        // waiting for the server.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {

            if(!"".equals(sInsuranceId) ){
                doDeleteOrClose();
            }
            finish();

        }
        // The key event is reported as not consumed, whatever key it was.
        return false;
    }

    public void doDeleteOrClose() {

        // Sends the token, sOrderId, user id and ms_shop_id narrowed to int, which keeps only its
        // low 32 bits. Both outcomes call finish.
        MallBc.updateOrderToCancle(userLoginInfoCACHE.getToken(), sOrderId, userLoginInfoCACHE.getUserId(), (int) ms_shop_id, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                finish();
            }

            @Override
            public void onError(String s) {
                finish();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button behaves like Back and returns true to consume the event; other items go to
        // the superclass.
        if(item.getItemId() == android.R.id.home) {
            if(!"".equals(sInsuranceId) ){
                doDeleteOrClose();
            }
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
