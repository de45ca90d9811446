/*
 * Shows the detail screen for one item, identified by the sId and iType intent extras. It has a
 * quote panel filled by a market request, a chart web page, and one button that switches between
 * buying and transferring. onCreate reads the extras and loads the chart page. getData runs from
 * onResume, after a failed sell request and after a rejected purchase; it rebuilds purchaseBean
 * and decides the button label and trade type. A buy tap first checks for an unpaid order, which
 * can be paid through a password dialog, before opening the bottom popup; a transfer tap opens the
 * popup directly, and the public buy and sell methods send the trade requests. A public static
 * reference exposes the live instance, and helpers can fill a native candlestick chart with three
 * moving-average lines.
 */
package com.dradano.activity.ttdFanbank;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.Model;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;
import com.dradano.activity.ttdFanbank.entity.StockListBean;
import com.dradano.activity.ttdFanbank.utils.QBottomPopupWindow;
import com.dradano.activity.ttdPersonal.FormRechargeHaveLevelActivity;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基金详情界面
 */

public class FansInfoActivity extends BaseActivity {


    /**
     * Its text, "买入" or "转让", is set in getData, and onViewClicked reads that text to choose
     * between the unpaid-order check and the transfer popup.
     */
    @BindView(R.id.btn_Sell_out)
    Button btnSellOut;
    @BindView(R.id.tv_upordownprice)
    TextView tvUpordownprice;
    @BindView(R.id.tv_percentage_change)
    TextView tvPercentageChange;
    @BindView(R.id.tv_This_open)
    TextView tvThisOpen;

    @BindView(R.id.tv_Zuoshou)
    TextView tvZuoshou;
    @BindView(R.id.tv_Highest)
    TextView tvHighest;
    @BindView(R.id.tv_minimum)
    TextView tvMinimum;
    @BindView(R.id.tv_Turnover)
    TextView tvTurnover;
    @BindView(R.id.tv_price)
    TextView tvPrice;


    @BindView(R.id.tv_Turnover_rate)
    TextView tvTurnoverRate;
    /**
     * Shows sId next to the title; onCreate fills it and makes it visible.
     */
    @BindView(R.id.tv_titlettdnum)
    TextView tvTitlettdnum;
    @BindView(R.id.rl_market_value)
    RelativeLayout rlMarketValue;
    /**
     * Visible only when the ctype extra equals 1.
     */
    @BindView(R.id.rl_Closing_record)
    RelativeLayout rlClosingRecord;
    private CombinedChart mChart;
    /**
     * Stays null until the first successful getData, then is rebuilt on each one; it carries id,
     * prices, lot count and trade type to the popup and to the trade requests.
     */
    private PurchaseBean purchaseBean;
    private TextView tv_jjmoney, tv_jjcoins;
    private ImageView iv_ptupordown;
    /**
     * Read from the intent, defaulting to 0. It is sent with the quote, chart and buy requests,
     * and it decides the market screen type and where buy takes its buyer id from.
     */
    private int iType;
    private String sName, sId;
    /**
     * The initial 1 is overwritten in onCreate by the extra, whose default is 0, so a missing
     * extra hides the closing-record row.
     */
    private int ctype = 1;
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private Context mContext;
    /**
     * Public and static, so code outside this class can reach the live screen. It is assigned in
     * onCreate and cleared in onDestroy; buyRefresh treats non-null as the screen still being
     * alive.
     */
    public static FansInfoActivity fansInfoActivity;
    private QBottomPopupWindow qBottomPopupWindow;
    /**
     * Assigned in buy before each request: the platform name when iType is 1, otherwise the user
     * id.
     */
    private String mLBuyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_info);
        ButterKnife.bind(this);
        mContext = this;
        fansInfoActivity = this;
        // sName must be present in the intent, because its length is read below and a null would
        // throw.
        iType = getIntent().getIntExtra("iType", 0);
        ctype = getIntent().getIntExtra("ctype", 0);
        sName = getIntent().getStringExtra("sName");
        sId = getIntent().getStringExtra("sId");

        if (ctype == 1) {
            rlClosingRecord.setVisibility(View.VISIBLE);
        } else {
            rlClosingRecord.setVisibility(View.GONE);
        }
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);

        initUI();
        tvTitlettdnum.setText(sId);
        // Titles longer than four characters are cut to the first four, e.g. "ABCDEF" shows
        // "ABCD"; shorter names are shown whole.
        if (sName.length() > 4) {
            setTopTitle(sName.substring(0, 4));
        } else {
            setTopTitle(sName);
        }


        // Created once and reused for every buy or transfer tap.
        qBottomPopupWindow = new QBottomPopupWindow(this);


        tvTitlettdnum.setVisibility(View.VISIBLE);

        // The chart page loads once per creation. The quote is not requested here: onResume always
        // follows onCreate, so the first getData comes from there.
        setchart();
    }

    /**
     * Requests the quote for sId and iType with the current user id. On iRet "0" it fills the
     * panel, colours it by the sign of the change and rebuilds purchaseBean; any other iRet shows
     * the server message.
     */
    private void getData() {
        FansBankCallBack.GetMarketK(sId, iType, new UserLoginInfoCACHE(getApplicationContext()).getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        // Each value is read as "" + value, so a missing key becomes the text
                        // "null". parseDouble then throws, and the catch below hides the button
                        // instead of crashing.
                        double dPrice = Double.parseDouble("" + hsm.get("dPrice"));
                        double dCPrice = Double.parseDouble("" + hsm.get("dCPrice"));
                        double dUpPrice = Double.parseDouble("" + hsm.get("dUpPrice"));
                        double dUplift = Double.parseDouble("" + hsm.get("dUplift"));
                        double dOpen = Double.parseDouble("" + hsm.get("dOpen"));
                        double dHight = Double.parseDouble("" + hsm.get("dHight"));
                        double dTurnOver = Double.parseDouble("" + hsm.get("dTurnOver"));
                        double dClose = Double.parseDouble("" + hsm.get("dClose"));
                        double dLow = Double.parseDouble("" + hsm.get("dLow"));
                        double dTurnRate = Double.parseDouble("" + hsm.get("dTurnRate"));
                        // The shown price is the cash part plus the coin part, e.g. 10.00 + 2.50
                        // gives 12.50. That sum becomes the bean's dPrice, while both parts are
                        // also stored separately.
                        double money = dPrice + dCPrice;

                        tvPrice.setText(CommonUtil.sPriceOrCoin(2, dPrice));
                        tvPrice.setText(CommonUtil.sPriceOrCoin(2, money));

                        //价格相关
                        String uprice;
                        // Only a strictly positive change gets a '+'. A negative value keeps its
                        // own minus sign, and zero is shown unsigned.
                        if (dUpPrice > 0) {
                            uprice = '+' + CommonUtil.sPriceOrCoin(2, dUpPrice);
                        } else {
                            uprice = CommonUtil.sPriceOrCoin(2, dUpPrice);
                        }
                        tvUpordownprice.setText(uprice);
                        int color;
                        int mapmrp;
                        // The same sign test picks one colour and arrow for all five figures: red
                        // above zero, green below zero, grey at exactly zero.
                        if (dUpPrice > 0) {
                            color = getResources().getColor(R.color.cff4848);
                            mapmrp = R.mipmap.gouwuka_red;
                        } else if (dUpPrice < 0) {
                            color = getResources().getColor(R.color.c1BAF1B);
                            mapmrp = R.mipmap.gouwuka_green;

                        } else {
                            color = getResources().getColor(R.color.cA5A5A5);
                            mapmrp = R.mipmap.gouwuka_gray;
                        }

                        tvPrice.setTextColor(color);
                        tvUpordownprice.setTextColor(color);
                        tvPercentageChange.setTextColor(color);
                        tv_jjmoney.setTextColor(color);
                        tv_jjcoins.setTextColor(color);
                        iv_ptupordown.setImageResource(mapmrp);
                        String uplift;
                        if (dUplift > 0) {
                            uplift = '+' + CommonUtil.sPriceOrCoin(2, dUplift) + '%';
                        } else {
                            uplift = CommonUtil.sPriceOrCoin(2, dUplift) + '%';
                        }

                        tvPercentageChange.setText(uplift);
                        tv_jjmoney.setText("¥" + CommonUtil.sPriceOrCoin(2, dPrice));
                        tv_jjcoins.setText(CommonUtil.sPriceOrCoin(2, dCPrice));

                        tvThisOpen.setText(CommonUtil.sPriceOrCoin(2, dOpen));
                        tvHighest.setText(CommonUtil.sPriceOrCoin(2, dHight));
                        tvTurnover.setText(CommonUtil.sPriceOrCoin(2, dTurnOver));
                        tvZuoshou.setText(CommonUtil.sPriceOrCoin(2, dClose));
                        tvMinimum.setText(CommonUtil.sPriceOrCoin(2, dLow));
                        // The rate is formatted to two decimals and '%' is appended without
                        // scaling, so 1.5 shows as "1.50%".
                        tvTurnoverRate.setText(CommonUtil.sPriceOrCoin(2, dTurnRate) + '%');

                        int iSellingLots = Integer.parseInt("" + hsm.get("iSellingLots"));
                        int iCanSellLots = Integer.parseInt("" + hsm.get("iCanSellLots"));

                        purchaseBean = new PurchaseBean();
                        purchaseBean.setId(sId);
                        purchaseBean.setdPrice(money);
                        purchaseBean.setPlatformName(sName);
                        purchaseBean.setdCPrice(dCPrice);
                        purchaseBean.setdCashPrice(dPrice);
                        // Hidden first so it stays hidden unless one of the two cases below
                        // applies. For example, an owner with zero sellable lots sees no button.
                        btnSellOut.setVisibility(View.GONE);

                        // A missing key makes this cast throw, which lands in the catch and hides
                        // the button.
                        boolean bOwer = (boolean) hsm.get("bOwer");
                        int type = iType;
                        // Applies to a non-owner when lots are on sale. The label becomes buy, the
                        // trade type is shifted by two (iType 1 becomes 3), and the lot count is
                        // the lots on sale. Because the two conditions test bOwer oppositely, at
                        // most one of these branches runs.
                        if (iSellingLots > 0 && !bOwer) {
                            btnSellOut.setVisibility(View.VISIBLE);
                            btnSellOut.setText("买入");
                            type = iType + 2;
                            purchaseBean.setSellOrBuyNum(iSellingLots);

                        }
                        // Applies to an owner with sellable lots. The label becomes transfer, the
                        // type stays iType, and the count is the sellable lots.
                        if (iCanSellLots > 0 && bOwer) {
                            btnSellOut.setVisibility(View.VISIBLE);
                            btnSellOut.setText("转让");
                            purchaseBean.setSellOrBuyNum(iCanSellLots);
                        }
                        purchaseBean.setiType(type);

                    } else {
                        CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    // Any parse or cast failure hides the button, so no trade is offered on data
                    // from an earlier response.
                    btnSellOut.setVisibility(View.GONE);
                    CommonUtil.showLog("e fi", e.toString());
                }

            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getApplicationContext(), err);
            }

        });
    }

    /**
     * 卖出
     */
    public void sell(final PurchaseBean purchaseBean) {
        // Sends a transfer with the bean's id, type and lots and the MD5 of the entered password.
        // iRet "0" opens SuccessfulTradeActivity with the same bean; other codes show the server
        // message. Only a transport failure refreshes the quote.
        FansBankCallBack.SellFans(purchaseBean.getId(), purchaseBean.getiType(), purchaseBean.getiLots(), CommonUtil.stringToMD5(purchaseBean.getsPassWord()), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hashMap = (HashMap) object;
                    if (hashMap.get("iRet").toString().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("purchaseBean", purchaseBean);
                        readyGo(SuccessfulTradeActivity.class, bundle);

                    } else {
                        CommonUtil.showToast(getApplicationContext(), hashMap.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getApplicationContext(), err);
                getData();
            }
        });
    }

    /**
     * loadChartData replaces this list and generateCandleData reads it, so it must be assigned
     * before candle data is generated.
     */
    private List<CandleEntry> candleEntries = new ArrayList<>();
    private ArrayList<String> xVals;
    private WebView wv_chart;
    private String loadUrl;
    private Button btn_loadagain;
    private LinearLayout ll_loaderr, ll_ptaverage;

    /**
     * Binds the views ButterKnife does not cover and wires the retry button and touch handling. It
     * must run before setchart, because wv_chart is assigned here.
     */
    private void initUI() {
        mChart = (CombinedChart) findViewById(R.id.chart);
        ll_ptaverage = (LinearLayout) $(R.id.ll_ptaverage);
        tv_jjmoney = (TextView) $(R.id.tv_jjmoney);
        tv_jjcoins = (TextView) $(R.id.tv_jjcoins);
        iv_ptupordown = (ImageView) $(R.id.iv_ptupordown);
        wv_chart = (WebView) $(R.id.wv_chart);
        ll_loaderr = (LinearLayout) $(R.id.ll_loaderr);
        btn_loadagain = (Button) $(R.id.btn_loadagain);
        btn_loadagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the HTTP error counter to 1, so the reloaded page again gets two 404 or
                // 500 responses before the error layout replaces it.
                loadnums = 1;
                wv_chart.setVisibility(View.VISIBLE);
                ll_loaderr.setVisibility(View.GONE);
                wv_chart.loadUrl(loadUrl);
            }
        });

        wv_chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WebView webView = (WebView) v;
                // Stops parent views from intercepting the gesture, so drags reach the chart page.
                // Returning false still lets the WebView handle the event itself.
                webView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * The market row opens FanBankOrMarketActivity with type 4 when iType is 2 and 3 otherwise
     * (e.g. iType 1 gives 3). The closing-record row passes iType under "isGedai". The button
     * starts a buy or a transfer.
     */
    @OnClick({R.id.rl_market_value, R.id.rl_Closing_record, R.id.btn_Sell_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_market_value://行情
                Bundle bundle = new Bundle();
                int stype;
                if (iType == 2) {
                    stype = 4;
                } else {
                    stype = 3;
                }
                bundle.putInt("iType", stype);
                bundle.putString("sName", sName);
                bundle.putString("sId", sId);
                bundle.putInt("ctype", ctype);
                readyGo(FanBankOrMarketActivity.class, bundle);
                break;
            case R.id.rl_Closing_record://收盘记录
                Bundle bundle2 = new Bundle();
                bundle2.putInt("isGedai", iType);
                bundle2.putString("Id", sId);
                readyGo(ClosingRecordActivity.class, bundle2);
                break;
            case R.id.btn_Sell_out://买入或转让
                // purchaseBean is dereferenced here. This relies on getData having succeeded,
                // which is also where the button is made visible.
                purchaseBean.setIsbutBuy(false);
                // The branch depends on the label text set in getData, so the two strings must be
                // changed together.
                if ("买入".equals(btnSellOut.getText().toString())) {
                    checkHaveUnfinishedOrder();
                } else {
                    qBottomPopupWindow.showSellImmediatelyPopupWindow(purchaseBean, purchaseBean.getiType());
                }
                break;
        }
    }

    /**
     * If there is no network, it dismisses the loader, shows a toast and returns. Otherwise it
     * asks the server about unpaid orders: state 1000 offers to pay that order, any other state
     * opens the buy popup, and a null parse result only dismisses the loader.
     */
    private void checkHaveUnfinishedOrder() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        MyCallBack.checkFormNoPay(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (formBean != null) {
                    if (formBean.getState() == 1000) {
                        final String orderNo = formBean.getOrdernumber();
                        showAlertDialog(orderNo);
                    } else {
                        // 没有待支付的订单
                        qBottomPopupWindow.showSellImmediatelyPopupWindow(purchaseBean, purchaseBean.getiType());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    private void showAlertDialog(final String orderNo) {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.form_dialog_layout, null);
        // Confirm closes this dialog first, then opens password entry for the same order number;
        // cancel only closes it.
        layoutID.findViewById(R.id.btn_LoginOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                showPasswordDialog(orderNo);
            }
        });
        layoutID.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);
        // Touching outside closes the dialog, the same as pressing cancel.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Outside touches do not dismiss this dialog. The entered password arrives with commas between
     * digits, which are removed, e.g. "1,2,3" becomes "123", and it is passed on unchanged
     * otherwise. Forgot-password opens the wallet reset screen.
     */
    private void showPasswordDialog(final String orderNo) {
        final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String PassWord, Context context) {
                String inputPwd = PassWord.replace(",", "");
                payOrder(orderNo, inputPwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }

    /**
     * Uses the same offline guard as the order check. State 1000 means paid: it shows a toast and
     * opens FormRechargeHaveLevelActivity. Other states show the server message, and a null parse
     * result only dismisses the loader.
     */
    private void payOrder(String orderNo, String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        MyCallBack.payFormOrderAgain(orderNo, inputPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (formBean != null) {
                    if (formBean.getState() == 1000) {
                        CommonUtil.showToast(mContext, "支付成功！");
                        readyGo(FormRechargeHaveLevelActivity.class);
                    } else {
                        CommonUtil.showToast(mContext, formBean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });

    }

    /**
     * Refreshes the quote every time the screen returns to the foreground, including right after
     * onCreate and on return from the trade result screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onDestroy() {
        // The identity check means a newer instance that has already replaced the static reference
        // keeps it.
        if (fansInfoActivity == this) {
            fansInfoActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Refreshes only while some instance is registered in the static reference; buy calls it after
     * a rejected purchase.
     */
    public void buyRefresh() {
        if (fansInfoActivity != null) {
            getData();
        }
    }

    /**
     * Configures the web view, then loads the chart page with sId, iType and the user id as query
     * parameters. loadUrl is kept so the retry button can reload the same address.
     */
    private void setchart() {
        webViewSetting();
        loadUrl = "http://register.example:8080/appbs/kline/klines.html?id=" + sId + "&type=" + iType + "&userId=" + new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        wv_chart.setWebViewClient(ttdWebViewClient);
        wv_chart.setWebChromeClient(ttdWebChromeClient);
        wv_chart.loadUrl(loadUrl);

    }

    /**
     * Enables JavaScript plus DOM and database storage. LOAD_NO_CACHE makes every load, including
     * retries, fetch from the network, and the background is transparent so the layout behind
     * shows through.
     */
    private void webViewSetting() {
        WebSettings wvSettings = wv_chart.getSettings();
        wvSettings.setJavaScriptEnabled(true);
        wvSettings.setDefaultTextEncodingName("UTF-8");
        wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvSettings.setSavePassword(false);
        wvSettings.setSaveFormData(false);
        wvSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_chart.setHorizontalScrollBarEnabled(false);
        wv_chart.setVerticalScrollBarEnabled(false);
        // 缓存策略
        wvSettings.setAllowFileAccess(true);
        wvSettings.setAppCacheEnabled(true);
        // 是否开启DOM storage API 功能
        wvSettings.setDomStorageEnabled(true);
        // 是否开启database storage API功能
        wvSettings.setDatabaseEnabled(true);
        //设置 缓存模式
        wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The mixed-content setting exists only from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            wvSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wv_chart.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Counts 404 and 500 responses since the last reset, starting at 1. The second such response
     * raises it to 3, which is above 2 and switches to the error layout.
     */
    private int loadnums = 1;
    private WebViewClient ttdWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load. The error layout is not shown from here.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only timeout, connect and host-lookup failures blank the page and show the retry
            // layout; other error codes leave the view as it is.
            if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                //断网或者网络连接超时
                view.loadUrl("about:blank");
                loaderr();
            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // The API 23 overload forwards to the older one, so both paths use the same error-code
            // filter.
            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
        }

        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            // Trace from the start value 1: the first 404 makes it 2 and nothing happens; the
            // second makes it 3, which blanks the page and shows the retry layout. Other status
            // codes are not counted.
            if (404 == statusCode || 500 == statusCode) {
                loadnums++;
                if (loadnums > 2) {
                    view.loadUrl("about:blank");
                    loaderr();
                }
            }
        }
    };

    private WebChromeClient ttdWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Before API 23 the HTTP error callback is not delivered, so error pages are detected
            // by title instead: "404", "500", "error" in any letter case, or the Chinese not-found
            // text.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!TextUtils.isEmpty(title)) {
                    if (title.contains("404") || title.contains("500") || title.toLowerCase().contains("error") || title.contains("找不到网页")) {
                        view.loadUrl("about:blank");
                        loaderr();
                    }
                }
            }
        }
    };

    /**
     * Hides the web view and shows the retry layout; the retry button reverses both.
     */
    final void loaderr() {
        wv_chart.setVisibility(View.GONE);
        ll_loaderr.setVisibility(View.VISIBLE);
    }

    /**
     * Reads colours into the fields that loadChartData uses for the line sets. Y scaling is off
     * while drag and pinch stay on. Candles are drawn before lines, so the averages lie on top. X
     * labels use the background colour, so they blend in, and the right axis and legend are
     * disabled.
     */
    private void initChart() {
        colorHomeBg = getResources().getColor(R.color.home_page_bg);
        colorLine = getResources().getColor(R.color.common_divider);
        colorText = getResources().getColor(R.color.text_grey_light);

        colorMa5 = getResources().getColor(R.color.ma5);
        colorMa10 = getResources().getColor(R.color.ma10);
        colorMa20 = getResources().getColor(R.color.ma20);

        Description dc = new Description();
        dc.setText("");

        mChart.setDescription(dc);
        //背景颜色
        mChart.setDrawGridBackground(true);
        mChart.setBackgroundColor(colorHomeBg);
        mChart.setGridBackgroundColor(colorHomeBg);
        //禁止 Y轴缩放
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(true);

        mChart.setDrawValueAboveBar(false);
        mChart.setNoDataText("加载中...");

        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setTouchEnabled(true);

        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE
        });

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(colorLine);
        xAxis.setTextColor(colorHomeBg);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(4, false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(colorLine);
        leftAxis.setTextColor(colorText);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);


        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                CandleEntry candleEntry = (CandleEntry) e;
                // The change is relative to the open, e.g. open 10 and close 11 give 0.1,
                // formatted as "10%". The cast holds because the line sets disable highlighting,
                // so only candle entries can be selected.
                float priceChange = (candleEntry.getClose() - candleEntry.getOpen()) / candleEntry.getOpen();
                NumberFormat nf = NumberFormat.getPercentInstance();
                nf.setMaximumFractionDigits(2);
                String changePercentage = nf.format(Double.valueOf(String.valueOf(priceChange)));
                Log.d("---", "最高" + candleEntry.getHigh()
                        + " 最低" + candleEntry.getLow()
                        + " 开盘" + candleEntry.getOpen()
                        + " 收盘" + candleEntry.getClose()
                        + " 涨跌幅" + changePercentage);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private int colorHomeBg;//整体背景颜色
    private int colorLine;//线的颜色
    private int colorText;//字体颜色

    private int colorMa5;//ma5颜色
    private int colorMa10;//ma10颜色
    private int colorMa20;//ma20颜色

    /**
     * Number of candles from the last loadChartData; it bounds every per-index loop there and in
     * generateMultiLineData.
     */
    private int itemcount;

    //加载数据并表现在图表上
    private void loadChartData() {
        // Takes candles and per-day records from Model. The record list must be at least as long
        // as the candle list, since both are read with the same index. Each average point uses
        // index i as its x value, so it lines up with the candle at that index; the combined data
        // is then animated along X over 1500 ms.
        mChart.resetTracking();
        candleEntries = Model.getCandleEntries();
        itemcount = candleEntries.size();
        List<StockListBean.StockBean> listdate = Model.getData();

        xVals = new ArrayList<>();
        for (int i = 0; i < itemcount; i++) {
            xVals.add(listdate.get(i).getDate());
        }

        combinedData = new CombinedData();
        candleData = generateCandleData();
        combinedData.setData(candleData);

        ArrayList<Entry> _5maEntryList = new ArrayList<>();
        for (int i = 0; i < itemcount; i++) {
            _5maEntryList.add(new Entry(i, listdate.get(i).getMa5()));
        }

        ArrayList<Entry> _10maEntryList = new ArrayList<>();
        for (int i = 0; i < itemcount; i++) {
            _10maEntryList.add(new Entry(i, listdate.get(i).getMa10()));
        }

        ArrayList<Entry> _20maEntryList = new ArrayList<>();
        for (int i = 0; i < itemcount; i++) {
            _20maEntryList.add(new Entry(i, listdate.get(i).getMa20()));
        }

        lineData = generateMultiLineData(generateLineDataSet(_5maEntryList, colorMa5, "ma5"), generateLineDataSet(_10maEntryList, colorMa10, "ma10"), generateLineDataSet(_20maEntryList, colorMa20, "ma20"));

        combinedData.setData(lineData);

        mChart.setData(combinedData);
        mChart.animateX(1500);
        mChart.invalidate();
    }

    /**
     * Draws a 1-pixel line without circles, values or highlighting. It is bound to the left axis
     * like the candles, so lines and candles share one price scale.
     */
    private LineDataSet generateLineDataSet(List<Entry> dataVals, int color, String label) {
        LineDataSet lineDataSet = new LineDataSet(dataVals, label);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        return lineDataSet;
    }

    /**
     * Wraps the given sets into one LineData in argument order, so ma5, ma10 and ma20 are drawn in
     * that order.
     */
    private LineData generateMultiLineData(LineDataSet... dataSets) {

        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < dataSets.length; i++) {
            sets.add(dataSets[i]);
        }
        List<String> xVals = new ArrayList<String>();
        for (int i = 0; i < itemcount; i++) {
            xVals.add((1990 + i) + "");
        }
        LineData lineData = new LineData(sets);
        return lineData;
    }

    private CandleData candleData;
    private CombinedData combinedData;
    private LineData lineData;

    /**
     * Builds one candle set from candleEntries. Falling candles are filled red, rising ones filled
     * green, and unchanged ones red. Because shadow colour follows the candle, wicks take the
     * candle colour rather than dark grey.
     */
    private CandleData generateCandleData() {
        CandleData d = new CandleData();
        CandleDataSet set1 = new CandleDataSet(candleEntries, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        //shadowColor
        set1.setShadowColor(Color.DKGRAY);
        set1.setShadowColorSameAsCandle(true);
        //影线宽度
        set1.setShadowWidth(0.7f);

        //下跌时候的颜色
        set1.setDecreasingColor(Color.RED);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        //上涨时候的颜色
        set1.setIncreasingColor(Color.GREEN);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(Color.RED);
        set1.setShadowColorSameAsCandle(true);
        set1.setHighlightLineWidth(0.5f);
        set1.setHighLightColor(Color.WHITE);
        set1.setDrawValues(false);
        d.addDataSet(set1);
        return d;
    }

    /**
     * The order number is the current millisecond time followed by the user id as text, e.g. time
     * 123 and id "45" give "12345". The password is hashed with SHA-1 here, while sell uses MD5.
     */
    public void buy(final PurchaseBean purchaseBean) {
        long time = System.currentTimeMillis();
        //生成订单号
        String sOrderNo = time + mUserLoginInfoCACHE.getUserId();
        String psw = CommonUtil.getSha1(purchaseBean.getsPassWord());
        if (iType == 1) {
            mLBuyId = purchaseBean.getPlatformName();
        } else {
            mLBuyId = mUserLoginInfoCACHE.getUserId();
        }

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // If offline, the loader is dismissed and no request is sent.
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getApplicationContext(), "当前网络不可用");
            return;
        }

        FansBankCallBack.BuyFans(sOrderNo, mLBuyId, iType, purchaseBean.getId(), purchaseBean.getiLots(), psw, purchaseBean.getiPayType(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    HashMap hashMap = (HashMap) object;
                    // Success opens the result screen with the bean. A server rejection shows its
                    // message and refreshes the quote through buyRefresh, so lot counts and the
                    // button reflect the latest state.
                    if ("0".equals(hashMap.get("iRet").toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("purchaseBean", purchaseBean);
                        readyGo(SuccessfulTradeActivity.class, bundle);

                    } else {
                        CommonUtil.showToast(getApplicationContext(), hashMap.get("sMsg").toString());
                        buyRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                // A transport failure only dismisses the loader and shows the error; the quote is
                // not refreshed here.
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(getApplicationContext(), err);
            }
        });
    }
}
