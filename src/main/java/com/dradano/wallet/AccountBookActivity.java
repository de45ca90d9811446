/*
 * Shows a receipts ledger screen for the platform whose id arrives as the "platformId" intent
 * extra. onCreate binds the views, reads that id, then loadData shows a loading dialog and, if the
 * network is up, requests today's totals. A successful, non-empty totals response fills the count,
 * cash and points labels and chains a second request for the latest single receipt, which fills
 * the last-receipt fields and the panel below. The click handler forwards either those fields or
 * the platform id to the detail, record-list and bulletin screens.
 */
package com.dradano.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.entity.BriefGrapBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

/*
*收款小账本
* */

public class AccountBookActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_book_num)
    public TextView mTvBookNum;
    @BindView(R.id.tv_book_cash)
    public TextView mTvBookCash;
    @BindView(R.id.tv_book_coin)
    public TextView mTvBookCoin;
    @BindView(R.id.tv_last_info)
    public TextView mTvLastInfo;
    @BindView(R.id.rl_book_accountsInfo)
    public RelativeLayout mRl_rl_book_accountsInfo;


    /**
     * Set in init and used by the anonymous callbacks for toasts, since inside them "this" is the
     * callback object rather than the activity.
     */
    public Context mContext;
    /**
     * Created in loadData and kept open across both chained requests; each branch that ends the
     * chain dismisses it.
     */
    public LoadingViewDialog mLoadingViewDialog;
    /**
     * Read from the intent in init with "" as the default when the key is absent; the requests
     * parse it as a long, so it must hold a numeric string.
     */
    public String mPlatformId;
    /**
     * Stays null until the last-receipt response has been parsed and carries a "sRecType" value,
     * which is what the click handler checks before opening the detail screen.
     */
    public String mRecType;
    public double mPayMoney;
    public double mPayBindMoney;
    public double mPayCoin;
    public double mReceiveMoney;
    public String mOrderTime;
    public String mOrderNo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_book);
        ButterKnife.bind(this);
        init();
        loadData();
    }

    //初始化
    private void init() {
        Intent intent = getIntent();
        // Reads the extras Bundle directly, so the activity expects to be started with extras
        // present.
        mPlatformId = intent.getExtras().getString("platformId", "");
        mContext = this;
        setNavTitle("收款小账本");
        mToolbar.setBackgroundColor(Color.parseColor("#F7F7F3"));
    }

    //加载数据
    private void loadData() {
        mLoadingViewDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
        // With no network the dialog is dismissed at once and neither request is sent, so all
        // labels keep their layout defaults.
        if (!CommonUtil.isNetworkAvailable(this)) {//判断网络
            if (mLoadingViewDialog != null) {
                mLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }
        getTodayMoneyData();
    }

    //获取收款小账本的收款记录数据
    private void getTodayMoneyData() {
        // Long.parseLong throws NumberFormatException for the "" default or any non-numeric id,
        // before any request is sent.
        final long platformId = Long.parseLong(mPlatformId);
        MyCallBack.getBridfTimeData (platformId, 1, 0, (new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap<String, Object> map = (HashMap<String, Object>) object;
                // An "iRet" of "0" is treated as success; any other value shows the response's
                // "err" text instead.
                if ("0".equals(map.get("iRet").toString())) {

                    String listSmallBook = map.get("listSmallBook").toString();
                    // Only the first element of the parsed list is read as today's summary.
                    List<BriefGrapBean> moneyRecordList = JSON.parseArray(listSmallBook, BriefGrapBean.class);

                    if (moneyRecordList != null && moneyRecordList.size() > 0) {
                        BriefGrapBean briefGrapBean = moneyRecordList.get(0);
                        mTvBookNum.setText("今日收款" + String.valueOf(briefGrapBean.getIRecCount()) + "笔，合计");
                        mTvBookCash.setText(CommonUtil.sPriceOrCoin(2, briefGrapBean.getdTotalRecMoney()));//收款现金
                        mTvBookCoin.setText(CommonUtil.sPriceOrCoin(2, briefGrapBean.getDSumPayShopCoin()));//收款积分

                        // The dialog is deliberately left open here; getLastItemData closes it
                        // when its own response arrives.
                        getLastItemData();
                    } else {
                        if (mLoadingViewDialog != null) {
                            mLoadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, "今日没有收款记录");
                    }
                } else {
                    if (mLoadingViewDialog != null) {
                        mLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, map.get("err").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (mLoadingViewDialog != null) {
                    mLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        }));

    }

    //获取收款小账本的最后一条收款记录
    private void getLastItemData() {
        final long platformId = Long.parseLong(mPlatformId);
        MyCallBack.getAccountBookLastItem(platformId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap<String, Object> map = (HashMap<String, Object>) object;
                if ("0".equals(map.get("iRet").toString())) {
                    if (mLoadingViewDialog != null) {
                        mLoadingViewDialog.dismiss();
                    }

                    JSONObject jsonObject = JSON.parseObject(map.get("modSmallBookRecOrder").toString());
                    // Holds the same "dPayShopCoin" value as mPayCoin; this local copy drives the
                    // display below while mPayCoin is forwarded on click.
                    double payCoin = jsonObject.getDouble("dPayShopCoin");
                    mRecType = jsonObject.getString("sRecType");
                    mPayMoney = jsonObject.getDouble("dPayMoney");
                    mPayBindMoney = jsonObject.getDouble("dPayBindMoney");
                    mPayCoin = jsonObject.getDouble("dPayShopCoin");
                    mReceiveMoney = jsonObject.getDouble("dTotalRecMoney");
                    mOrderTime = jsonObject.getString("ADDTIME");
                    mOrderNo = jsonObject.getString("sOrderNo");
                    // The panel is made visible only when at least one of the four amounts makes
                    // the sum positive; otherwise its visibility is left as the layout set it.
                    if (mReceiveMoney + payCoin + mPayBindMoney + mPayMoney > 0) {
                        mRl_rl_book_accountsInfo.setVisibility(View.VISIBLE);
                        String resultInfo="";

                        // With zero points only the money amount and "元" are shown; with, say, 10
                        // points the text becomes the money amount, "元+", the formatted 10 and
                        // "积分".
                        if(payCoin==0){
                            resultInfo= CommonUtil.sPriceOrCoin(2, mReceiveMoney) + "元";
                        }else {
                            resultInfo= CommonUtil.sPriceOrCoin(2, mReceiveMoney) + "元+"+
                                    CommonUtil.sPriceOrCoin(2, payCoin) + "积分";
                        }

                        mTvLastInfo.setText(resultInfo);
                    }

                } else {
                    if (mLoadingViewDialog != null) {
                        mLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, map.get("err").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (mLoadingViewDialog != null) {
                    mLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    //点击事件
    @OnClick({R.id.rl_book_accountsInfo, R.id.ll_book_record, R.id.ll_book_bulletin})
    public void onViewClicked(View view) {
        // This bundle carries only the platform id and is used by the record-list and bulletin
        // screens; the detail screen receives its own bundle instead.
        Bundle bundle = new Bundle();
        bundle.putString("platformId", mPlatformId);
        switch (view.getId()) {
            case R.id.rl_book_accountsInfo:
                // Guards against clicks that arrive before the last-receipt response has set
                // mRecType; such clicks do nothing.
                if(mRecType!=null){
                    Bundle infoBundle=new Bundle();
                    infoBundle.putString("recType",mRecType);
                    infoBundle.putDouble("payMoney",mPayMoney);
                    infoBundle.putDouble("payBindMoney",mPayBindMoney);
                    infoBundle.putDouble("payCoin",mPayCoin);
                    infoBundle.putDouble("receiveMoney",mReceiveMoney);
                    infoBundle.putString("orderTime",mOrderTime);
                    infoBundle.putString("orderNo",mOrderNo);

                    // Forwards the fields stored by getLastItemData, so the detail screen shows
                    // the same receipt that the panel summarises.
                    readyGo(DealInfoActivity.class,infoBundle);
                }
                break;
            case R.id.ll_book_record:
                readyGo(ReceiveMoneyRecordActivity.class, bundle);
                break;
            case R.id.ll_book_bulletin:
                readyGo(BriefActivity.class, bundle);
                break;
        }
    }
}
