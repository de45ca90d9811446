/*
 * Pays a merchant by scanned code with cash or bound cash (type "b"). open decodes the code and
 * asks for the merchant (request 1). The user types an amount and onClick creates an order
 * (request 2), after which ordered calls topay, which builds a signed query string and opens
 * CashPostWebView. post runs each request on a worker thread with the map locked into
 * "sCondition", and mHandler takes the locked answer back on the main thread, telling the answers
 * apart by msg.what. BusinessCashPaymentActivity overrides open, ordered and onClick and reuses
 * the rest.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

/**
 * 现金付款 / 绑定现金付款 ("type" "m" / "b") of a scanned merchant code ("money" + locked
 * "{qid|PosNumber}"): the buyer types the amount, an order is created and paid on the wallet's
 * cashier page.
 */
public class CashPaymentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so BusinessCashPaymentActivity can use it, along with the views, type and
     * hashMap below.
     */
    UserLoginInfoCACHE userLoginInfoCACHE;
    private LoadingDialog loadingDialog;
    TextView tV_Merchant_name, tV_Merchant_account;
    private EditText eT_money;
    String type;
    private String PosNumber = "";
    /**
     * Null until the merchant request succeeds; onClick and topay read the merchant fields from
     * it.
     */
    HashMap hashMap = null;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The single loading dialog is closed on every answer, success or not, so the next
            // post opens a new one.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            try {
                HashMap hs = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", msg.obj.toString(), 4);
                // A non-zero "iRet" shows the server's "err". A failed unlock or a missing key
                // lands in the catch as 请求失败.
                if (!hs.get("iRet").toString().equals("0")) {
                    CommonUtil.showToast(CashPaymentActivity.this, hs.get("err").toString());
                } else if (msg.what == 1) {
                    hashMap = hs;
                    tV_Merchant_name.setText(hs.get("MerchantName").toString());
                    tV_Merchant_account.setText(hs.get("account").toString());
                } else {
                    ordered(hs);
                }
            } catch (Exception e) {
                CommonUtil.showToast(CashPaymentActivity.this, "请求失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        type = getIntent().getStringExtra("type");
        try {
            // "%2B" is turned back into "+" before decoding. Any exception from open, such as a
            // short or malformed code, shows 二维码不合法 and closes the screen.
            open(getIntent().getStringExtra("scanResult").replace("%2B", "+"));
        } catch (Exception e) {
            CommonUtil.showToast(this, "二维码不合法！");
            finish();
        }
    }

    /** Shows the screen for the scanned code and asks for its merchant. */
    void open(String scanResult) throws Exception {
        setContentView(R.layout.activity_cash_payment);
        ((TextView) $(R.id.mTvTitleBar)).setText("b".equals(type) ? "绑定现金付款" : "现金付款");
        tV_Merchant_name = (TextView) $(R.id.tV_Merchant_name);
        tV_Merchant_account = (TextView) $(R.id.tV_Merchant_account);
        eT_money = (EditText) $(R.id.eT_money);
        TTDCommonUtil.setPricePoint(eT_money);
        $(R.id.rl_sure).setOnClickListener(this);
        // The first five characters are a prefix and are skipped. The unlocked text has one
        // wrapping character at each end, which the next line removes.
        scanResult = TymLock.AESUnLockStringWithKey("QRCODE_KEY_PLACEHOLDER", scanResult.substring(5), 4);
        scanResult = scanResult.substring(1, scanResult.length() - 1);
        // For example, an unlocked "{A1|P7}" becomes "A1|P7", giving QrCodeID "A1" and PosNumber
        // "P7". A code with no second part throws and closes the screen.
        PosNumber = scanResult.split("\\|")[1];
        HashMap map = new HashMap();
        map.put("QrCodeID", scanResult.split("\\|")[0]);
        post("http://mepay.example/GetDataInterface/Payment/GetIsCheckedByQrcodeID.aspx", map, 1);
    }

    void post(final String url, final HashMap map, final int what) {
        // Only one loading dialog exists at a time; a post while it is showing reuses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("sCondition", TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", map, 4)));
                String result = new TTDHttpRequestUtil().Post_SubmitAdd(url, params);
                // The raw result goes to the main thread tagged with the request's what, since
                // views may only be changed there.
                mHandler.sendMessage(mHandler.obtainMessage(what, result));
            }
        }).start();
    }

    /** The order is made (onClick's request answered): it is paid on the cashier page. */
    void ordered(HashMap hs) {
        // The amount sent to the cashier is the field's text when the order answer arrives, not
        // when it was submitted.
        topay(hs.get("OrderNO").toString(), eT_money.getText().toString());
    }

    void topay(String OrderNO, String Money) {
        String qid = hashMap.get("MerchantQrcodeID").toString();
        // The sign is the MD5 of qid, buyer account, order number and a fixed suffix, and is
        // lower-cased in ldata.
        String sign = CommonUtil.stringToMD5(qid + userLoginInfoCACHE.getAccount() + OrderNO + "OTHERPAY");
        // MoneyType is "2" for bound cash and "1" otherwise; Detail names the merchant, its code
        // id and the order.
        String ldata = "MerchantQrcodeID=" + qid + "&CustomerPhone=" + userLoginInfoCACHE.getAccount()
                + "&OrderNO=" + OrderNO + "&Sign=" + sign.toLowerCase() + "&Money=" + Money
                + "&MoneyType=" + ("b".equals(type) ? "2" : "1")
                + "&Detail=附近消费【" + hashMap.get("MerchantName") + qid + "】订单【" + OrderNO + "】";
        Intent intent = new Intent(getApplicationContext(), CashPostWebView.class);
        intent.putExtra("ldata", ldata);
        intent.putExtra("wtype", "o");
        intent.putExtra("mtype", type);
        intent.putExtra("OrderNO", OrderNO);
        intent.putExtra("shopname", tV_Merchant_name.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        String money = eT_money.getText().toString();
        // An empty amount or one below 0.01 is refused before the merchant check.
        if (money.equals("") || Double.valueOf(money) < 0.01) {
            CommonUtil.showToast(this, "请输入正确的金额数");
        } else if (hashMap == null) {
            CommonUtil.showToast(this, "请求失败");
        } else {
            HashMap map = new HashMap();
            map.put("MerchantQrcodeID", hashMap.get("MerchantQrcodeID"));
            map.put("MerchantPhone", hashMap.get("MerchantPhone"));
            map.put("MerchantName", hashMap.get("MerchantName"));
            map.put("MerchantAccount", hashMap.get("account"));
            map.put("CustomerPhone", userLoginInfoCACHE.getAccount());
            map.put("MoneyType", "b".equals(type) ? "绑定现金" : "现金");
            map.put("Money", money);
            map.put("PosNumber", PosNumber);
            // This flow sends PosPwd and OddNumber empty.
            map.put("PosPwd", "");
            map.put("OddNumber", "");
            post("http://mepay.example/GetDataInterface/Payment/JQ_CreateOrder.aspx", map, 2);
        }
    }
}
