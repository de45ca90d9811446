/*
 * Runs a payment screen driven by a scanned code passed in the Intent. The code's text between its
 * first and last character is split on "|" into a merchant QR id and a POS number. The id is
 * posted on a worker thread to fetch merchant info, and the reply returns through mHandler as
 * what=1 to setdata, which stores the decoded map in the hashMap field and fills the name and
 * account views. Pressing the confirm button validates the amount and, once that map holds iRet
 * "0", getdindan posts an order whose reply returns as what=2 to intentto, which builds a query
 * string and opens CashPostWebView. orderMoney and hashMap are the state carried from the earlier
 * steps into intentto.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WalletZhiFuBaoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to the dying instance,
     * so a newer instance registered before an older one is destroyed keeps its reference.
     */
    public static WalletZhiFuBaoActivity zhiFuBaoActivity = null;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    private LoadingDialog loadingDialog;
    private String scanResult = "";

    private TextView tV_Merchant_name;
    private TextView tV_Merchant_account;
    private EditText eT_money;
    private Button rl_sure;
    /**
     * Second "|" field of the scanned text, sent unchanged with the order request.
     */
    private String PosNumber = "";
    /**
     * Amount captured when the order is sent, so intentto reports the same amount the server
     * received even if the field is edited while waiting.
     */
    private String orderMoney = "";
    /**
     * Created during field initialisation on the thread that builds the activity, so handleMessage
     * runs on that thread's looper, where the views may be touched.
     */
    private Handler mHandler = new MyHandler();
    /**
     * Decoded merchant reply from setdata; null until the first reply decodes, and read later by
     * onClick and intentto.
     */
    private HashMap hashMap = null;

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the raw response string from Post_SubmitAdd; what 1 is the
            // merchant-info reply and what 2 is the order reply.
            switch (msg.what) {

                case 1:
                    String result = msg.obj.toString();
                    setdata(result);
                    break;
                case 2:
                    String result2 = msg.obj.toString();
                    intentto(result2);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_payment);
        zhiFuBaoActivity = this;
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        initUI();
        // Runs after initUI because the merchant reply writes into the views found there.
        dosomething();
    }

    @Override
    protected void onDestroy() {
        if (zhiFuBaoActivity == this) {
            zhiFuBaoActivity = null;
        }
        super.onDestroy();
    }

    private void dosomething() {
        scanResult = getIntent().getStringExtra("scanResult");
        // Drops the first and last character, then expects "id|pos"; for example "xAB|12y" becomes
        // "AB|12", giving qid "AB" and PosNumber "12". Text without a "|" followed by more
        // characters makes the index [1] throw.
        scanResult = scanResult.substring(1, scanResult.length() - 1);
        String qid = scanResult.split("\\|")[0];
        PosNumber = scanResult.split("\\|")[1];
        getShopInfo(qid);
    }

    private void intentto(String res) {
        // The loading dialog is closed whatever the outcome of the request.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // An empty response string is treated as a failed request.
        if (res.equals("")) {
            CommonUtil.showToast(this, "请求失败");
        } else {
            try {
                // The reply is turned into a map by TymLock.AESUnLockWithKey, using the same key
                // and mode 4 as the request side; iRet, OrderNO and err are read from it.
                HashMap hs = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", res, 4);
                if (hs.get("iRet").toString().equals("0")) {
                    String OrderNO = hs.get("OrderNO").toString();
                    // Merchant id and name come from the earlier merchant reply, not the order
                    // reply, which is why onClick only allows ordering after that reply succeeded.
                    String qid = hashMap.get("MerchantQrcodeID").toString();
                    // Sign is the MD5 of qid + customer account + OrderNO + a fixed suffix, for
                    // example "A1" + "138" + "N5" + suffix, and it is lower-cased when placed in
                    // ldata.
                    String key = qid + userLoginInfoCACHE.getAccount() + OrderNO + "OTHERPAY";
                    key = CommonUtil.stringToMD5(key);
                    String name = hashMap.get("MerchantName").toString();

                    String Notify_url = "http://mepay.example/MobileClient/NewReceivables/NewReceivables_Notify.aspx";
                    String CallbackUrl = "http://mepay.example/MobileClient/NewReceivables/NewReceivables_CallBack.aspx" + "?sendsms=hide";
                    // Values are joined as raw key=value pairs; Money is the amount captured in
                    // getdindan, and Detail combines the merchant name, qid and OrderNO.
                    String ldata = "MerchantQrcodeID=" + qid + "&CustomerPhone="
                            + userLoginInfoCACHE.getAccount() + "&OrderNO="
                            + OrderNO + "&Sign=" + key.toLowerCase() + "&Money="
                            + orderMoney
                            + "&MoneyType=1&Detail="
                            + "附近消费【" + name + qid
                            + "】【支付宝】订单【" + OrderNO + "】"
                            + "&CallbackUrl=" + CallbackUrl + "?isClient=Hide&PayMethod=1"
                            + "&Notify_url=" + Notify_url + "?isClient=Hide";
                    Intent intent = new Intent(getApplicationContext(),
                            CashPostWebView.class);
                    intent.putExtra("ldata", ldata);
                    intent.putExtra("wtype", "z");
                    intent.putExtra("OrderNO", OrderNO);
                    intent.putExtra("shopname", tV_Merchant_name.getText()
                            .toString());
                    startActivity(intent);
                } else {
                    CommonUtil.showToast(this, hs.get("err").toString());
                }
            } catch (Exception e) {
                CommonUtil.showToast(this, "请求失败");
            }
        }
    }

    private void setdata(String res) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (res.equals("")) {
            CommonUtil.showToast(this, "请求失败");
        } else {
            try {
                // Stored even when iRet is not "0", so a later tap on the button shows this
                // reply's err text.
                hashMap = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", res,
                        4);
                if (hashMap.get("iRet").toString().equals("0")) {
                    tV_Merchant_name.setText(hashMap.get("MerchantName")
                            .toString());
                    tV_Merchant_account.setText(hashMap.get("account")
                            .toString());
                } else {
                    CommonUtil.showToast(this, hashMap.get("err").toString());
                }

            } catch (Exception e) {
                CommonUtil.showToast(this, "请求失败");
            }
        }
    }

    // 拿到商家信息
    private void getShopInfo(final String qid) {
        // One dialog is created lazily and shared by both requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this,
                    3, "操作中，请稍后...");
        }
        loadingDialog.show();

        // The network call runs off the UI thread, and the result goes back through mHandler
        // rather than touching views here.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // This local map shadows the field and holds only request parameters.
                HashMap hashMap = new HashMap();
                hashMap.put("QrCodeID", qid);
                String url = "http://mepay.example/GetDataInterface/Payment/GetIsCheckedByQrcodeID.aspx";
                String sCondiction;
                // The whole parameter map is turned into one string and sent as the single form
                // field "sCondition".
                sCondiction = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER",
                        hashMap, 4);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("sCondition", sCondiction));

                TTDHttpRequestUtil requestUtil = new TTDHttpRequestUtil();
                String result = requestUtil.Post_SubmitAdd(url, params);

                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    // 获取订单
    private void getdindan(final HashMap res) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this,
                    3, "操作中，请稍后...");
        }
        loadingDialog.show();
        // The amount is read on the UI thread before the worker starts, so the worker never reads
        // the EditText.
        final String money = eT_money.getText().toString();
        orderMoney = money;

        new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap hashMap = new HashMap();
                // Fields are copied from the merchant reply map; the merchant account is stored
                // under "account" in the reply but sent as "MerchantAccount".
                hashMap.put("MerchantQrcodeID", res.get("MerchantQrcodeID"));// 商家Id
                hashMap.put("MerchantPhone", res.get("MerchantPhone"));// 商家电话
                hashMap.put("MerchantName", res.get("MerchantName"));// 商家名
                hashMap.put("MerchantAccount", res.get("account"));// 商家账号
                hashMap.put("CustomerPhone", userLoginInfoCACHE.getAccount());
                hashMap.put("MoneyType", "支付宝");// 支付方式
                hashMap.put("Money", money);// 交易金额
                hashMap.put("PosNumber", PosNumber);// 消费POS号
                // The POS password and serial number are sent as empty strings.
                hashMap.put("PosPwd", "");// 消费POS密码
                hashMap.put("OddNumber", "");// 流水号
                String url = "http://mepay.example/GetDataInterface/Payment/JQ_CreateOrder.aspx";
                String sCondiction;
                sCondiction = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER",
                        hashMap, 4);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("sCondition", sCondiction));

                TTDHttpRequestUtil requestUtil = new TTDHttpRequestUtil();
                String result = requestUtil.Post_SubmitAdd(url, params);

                Message message = mHandler.obtainMessage();
                message.what = 2;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        }).start();

    }

    private void initUI() {
        ((TextView) $(R.id.mTvTitleBar)).setText("支付宝付款");
        tV_Merchant_name = (TextView) $(R.id.tV_Merchant_name);
        tV_Merchant_account = (TextView) $(R.id.tV_Merchant_account);
        eT_money = (EditText) $(R.id.eT_money);
        TTDCommonUtil.setPricePoint(eT_money);
        rl_sure = (Button) $(R.id.rl_sure);
        rl_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sure:
                String money = eT_money.getText().toString();
                // Checks run in order: empty, then numeric value below 0.01; "0.001" is rejected
                // and "0.01" passes.
                if (money.equals("")) {
                    CommonUtil.showToast(this, "请输入金额");
                    return;
                }
                if (Double.valueOf(money) < 0.01) {
                    CommonUtil.showToast(this, "请输入正确的金额数");
                    return;
                }
                // Ordering proceeds only when the merchant reply has arrived and reported iRet
                // "0"; otherwise its err text is shown, or the failure toast while no reply has
                // decoded.
                if (hashMap != null && hashMap.get("iRet").toString().equals("0")) {
                    getdindan(hashMap);
                } else {
                    // 商家信息尚未取到
                    CommonUtil.showToast(this, hashMap == null ? "请求失败" : hashMap.get("err").toString());
                    return;
                }
                break;
            default:
                break;
        }
    }
}
