/*
 * Shows a fan-wallet or market-value screen for one user or platform. onCreate reads iType and
 * ctype from the intent, works out whose name and id to show, builds the header, footer and menu
 * rows, then asks the server for bank figures. getData's answer fills the header through setfata
 * and each menu row through setdata. When the viewer is not the subject and ctype is not 1,
 * initPlatformData sends a second request that sets isShow. The two answers share isShow,
 * pendingFans and pendingAllmoney, so the fan figures appear whichever answer comes last.
 */
package com.dradano.activity.ttdFanbank;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdFanbank.adapter.FansMenuHeaderAdapter;
import com.dradano.activity.ttdFanbank.entity.FansMenuEntity;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MLImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FanBankOrMarketActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public FansMenuHeaderAdapter fansMenuHeaderAdapter;
    public View mFooterView, mHeaderView;
    public List<FansMenuEntity> list;
    public FanBankOrMarketActivity mContext;
    public RelativeLayout rl_briefintroduction;
    /**
     * Chooses the menu rows, the title, which footer rows show and the request type. onCreate
     * falls back to 1 if the extra is missing. Per the onClick note, 1 is a platform, 2 oneself, 3
     * a fan and 4 a fan's platform; 5 is sent as 2 to the server and to the detail screen.
     */
    public int iType = 1;
    public RelativeLayout rl_fans_details;

    //按照UI来
    public TextView tv_name;//名字
    public TextView tv_ttdnum;//用户id号
    public TextView tv_allmoney;//平台总市值
    public TextView tv_fannums;//粉丝数
    public LinearLayout ll_ptallmoney;//平台总值
    public ImageView iv_upordown;
    public TextView tv_fansallmoney;//当前平台粉丝总值
    public ImageView iv_ptallupordown;
    public TextView tv_fansallcoins;//当前平台粉丝总豆值
    public MLImageView cv_touxiang;//头像
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public String sName;
    public String sId;
    public LinearLayout ll_fensi;
    /**
     * This field starts at 1, but onCreate reads the extra with a default of 0. A launch without
     * "ctype" therefore counts as "not 1" and takes the platform-lookup branch when viewing
     * someone else.
     */
    public int ctype = 1;
    public boolean isShow = false;    //ll_fensi  是否显示
    /**
     * Index 0 holds the fan count, 1 the formatted asset and 2 the formatted bean value;
     * pendingAllmoney keeps their unformatted sum. getData writes these only while isShow is
     * false, and nothing clears them.
     */
    private String[] pendingFans;    //isShow 未确定时暂存的粉丝数、资产、豆值
    private double pendingAllmoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_bank_or_market);
        mContext = this;
        iType = getIntent().getIntExtra("iType", 1);
        ctype = getIntent().getIntExtra("ctype", 0);
        // Must run before the code below, which uses cv_touxiang, rl_fans_details and ll_fensi
        // found here.
        initUI();
        userLoginInfoCACHE = new UserLoginInfoCACHE(getApplicationContext());
        // Types 3 and 4 show someone passed in by the caller, and their avatar comes later from
        // getData's sHeadImage. Every other type shows the logged-in user from the cache.
        if (iType==3 || iType==4){
            sName = getIntent().getStringExtra("sName");
            sId = getIntent().getStringExtra("sId");
        }else{
            sName = userLoginInfoCACHE.getNickName();
            sId = userLoginInfoCACHE.getUserId();
            String pic = userLoginInfoCACHE.getUserPic();
            if (pic!=null && !pic.equals("")) {
                Picasso.with(getApplicationContext()).load(pic).placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_68, R.dimen.dp_68).into(cv_touxiang);
            }else{
                cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
            }
        }
        // True when the screen shows someone other than the logged-in user. Only in that case can
        // ctype hide the fan block; for oneself the detail row depends only on iType.
        if (!userLoginInfoCACHE.getUserId().equals(sId)){
            if (ctype==1){
                if (iType==1){
                    rl_fans_details.setVisibility(View.GONE);
                } else {
                    rl_fans_details.setVisibility(View.VISIBLE);
                }
            }else{
                rl_fans_details.setVisibility(View.GONE);
                ll_fensi.setVisibility(View.GONE);
                // Both this lookup and getData answer asynchronously. getData fills the fan
                // figures if this lookup has already set isShow to true; otherwise it keeps them
                // and this lookup fills them when it sets isShow to true.
                initPlatformData();
            }
        }else{
            if (iType == 1) {
                rl_fans_details.setVisibility(View.GONE);
            } else {
                rl_fans_details.setVisibility(View.VISIBLE);
            }
        }

        // Has to exist before dosomething and initMenuDatas, which attach views and rows to it.
        fansMenuHeaderAdapter = new FansMenuHeaderAdapter(this, iType);
        //设置头部数据
        if(sName.length()>4){
            tv_name.setText(sName.substring(0, 4));
        }else{
            tv_name.setText(sName);
        }
        tv_ttdnum.setText(sId);
        dosomething();
        initMenuDatas();
        // Types 1, 2 and 5 get the fan-wallet title; 3 and 4 get the market-value title.
        if (iType == 1 || iType == 2 || iType==5) {
            setTopTitle("粉丝钱包");
        } else {
            setTopTitle("市值");
        }
        // The introduction row shows only for types 1 and 2, the only types onClick gives a page
        // address.
        if (iType == 1 || iType == 2) {
            rl_briefintroduction.setVisibility(View.VISIBLE);
        } else {
            rl_briefintroduction.setVisibility(View.GONE);
        }
        // Runs after initMenuDatas because setdata walks the list built there.
        getData();
        ll_ptallmoney.setVisibility(View.VISIBLE);
    }
    //判断sId是否为当前用户的平台，决定ll_fensi是否显示
    private void initPlatformData(){
        // Offline there is no request and isShow stays false. ll_fensi then stays hidden, and any
        // figures getData stores are never shown.
        if (!CommonUtil.isNetworkAvailable(mContext)){
            isShow = false;
            return;
        }
        MyCallBack.getPlatformShop(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsMap = (HashMap) object;
                    String iRet = hsMap.get("iRet").toString();
                    // Only an iRet of "0" is checked against the list. Any other code, a parse
                    // error or a failed request leaves isShow false.
                    if ("0".equals(iRet)){
                        isShow = false;
                        List<PlatformNoModel> platformNoModelList = JSON.parseArray(hsMap.get("list").toString(), PlatformNoModel.class);
                        // The subject counts as one of the viewer's platforms when some entry's
                        // sPrimaryKey equals sId. The first match shows the block and returns, so
                        // later entries are skipped.
                        for (PlatformNoModel pl : platformNoModelList){
                            String sPrimaryKey = pl.getsPrimaryKey();
                            if (sPrimaryKey.equals(sId)){
                                isShow = true;
                                // A non-null value means getData answered first and stored its
                                // figures, so they are written now.
                                if (pendingFans != null){
                                    setfata(pendingFans[0],pendingAllmoney,pendingFans[1],pendingFans[2]);
                                }
                                if (iType==1){
                                    rl_fans_details.setVisibility(View.GONE);
                                }else{
                                    rl_fans_details.setVisibility(View.VISIBLE);
                                }
                                ll_fensi.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }else{
                        isShow = false;
                    }
                }catch (Exception e){
                    isShow = false;
                }
            }

            @Override
            public void RequestFail(String err) {
                isShow = false;
            }
        });
    }

    private void getData() {
        // The dialog is closed on every path below: success, server failure and no network.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(FanBankOrMarketActivity.this)) {
            int type = iType;
            // Type 5 asks the server for the same data as type 2.
            if (iType == 5) type = 2;
            FansBankCallBack.GetPerBankInfo(sId, type, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        // Closed before parsing, so a parse exception still removes the dialog;
                        // the catch below only logs it.
                        if (codeLoadingViewDialog != null) {
                            codeLoadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            // Each value goes through string concatenation before parsing. A
                            // missing key becomes "null", throws NumberFormatException, and skips
                            // the rest of this block.
                            double fa = Double.parseDouble("" + hsm.get("dFansAsset"));//粉丝资产
                            double fc = Double.parseDouble("" + hsm.get("dFansCAsset"));//粉丝豆
                            // Unformatted sum shown as the total. With fa 12.5 and fc 3 it is
                            // 15.5, formatted later by setfata.
                            double allmoney = fa + fc;//总金额
                            String dFansAsset = CommonUtil.sPriceOrCoin(2, fa);
                            String dFansCAsset = CommonUtil.sPriceOrCoin(2, fc);
                            String iFansNum = "" + hsm.get("iFansNum");//粉丝数
                            final String sHeadImage = "" + hsm.get("sHeadImage");
                            // Same branching as onCreate. When viewing someone else with ctype not
                            // 1, the figures are shown only if initPlatformData has already
                            // confirmed the platform; otherwise they are parked for it.
                            if(!userLoginInfoCACHE.getUserId().equals(sId)){
                                if (ctype==1){
                                    setfata(iFansNum,allmoney,dFansAsset,dFansCAsset);
                                }else{
                                    if (isShow){
                                        setfata(iFansNum,allmoney,dFansAsset,dFansCAsset);
                                    }else{
                                        pendingFans = new String[]{iFansNum, dFansAsset, dFansCAsset};
                                        pendingAllmoney = allmoney;
                                        ll_fensi.setVisibility(View.GONE);
                                    }
                                }
                            }else{
                                setfata(iFansNum,allmoney,dFansAsset,dFansCAsset);
                            }
                            // Only types 3 and 4 take the avatar from the response; other types
                            // loaded it from the cache in onCreate.
                            if (iType == 3 || iType == 4) {
                                if(sHeadImage!=null && !sHeadImage.equals("")) {
                                    Picasso.with(getApplicationContext()).load(sHeadImage).placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_68, R.dimen.dp_68).into(cv_touxiang);
                                }else{
                                    cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
                                }
                            }
                            // Fills the menu rows from the same response. A missing or non-numeric
                            // field throws and is caught and logged below.
                            setdata(hsm);
                        } else {
                            // Any iRet other than "0" shows the server's sMsg and leaves the
                            // header and rows unchanged.
                            CommonUtil.showToast(getApplicationContext(), "" + hsm.get("sMsg"));
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (codeLoadingViewDialog != null) {
                        codeLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        } else {
            if (codeLoadingViewDialog != null) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(FanBankOrMarketActivity.this, "当前网络不可用");
        }
    }
    /**
     * The total is formatted here from the raw sum. The asset and bean strings arrive already
     * formatted, and the asset gets a yuan sign.
     */
    private void setfata(String iFansNum,double allmoney,String dFansAsset,String sCoins){
        tv_fannums.setText(iFansNum);
        tv_allmoney.setText(CommonUtil.sPriceOrCoin(2,allmoney));
        tv_fansallmoney.setText("¥" + dFansAsset);
        tv_fansallcoins.setText("" + sCoins);
    }
    /**
     * Rows are matched by exact title text, so a title changed in initMenuDatas must change here
     * too, or that row keeps its old values. The four totals are parsed again for every row, so a
     * bad value stops the loop at the first row.
     */
    private void setdata(HashMap hsm) {
        for (FansMenuEntity fm : list) {
            double tb = Double.parseDouble("" + hsm.get("dTotalBuy"));//累计买入粉丝支出
            double ctb = Double.parseDouble("" + hsm.get("dCTotalBuy"));//累计买入粉丝豆支出
            double ts = Double.parseDouble("" + hsm.get("dTotalSell"));//累计转让粉丝收入
            double cts = Double.parseDouble("" + hsm.get("dCTotalSell"));//累计转让粉丝豆收入
            String title = fm.getMenuTitle();
            if(title.equals("平台总数")){
                fm.setTotalPlatform(Integer.parseInt(""+hsm.get("iPlatformNum")));
            }else if (title.equals("粉丝当前均价")) {
                double dprice = Double.parseDouble("" + hsm.get("dPrice"));  //均价
                double dcprice = Double.parseDouble("" + hsm.get("dCPrice"));  //豆均价
                fm.setAllPrice(dprice);
                double dUpPrice = Double.parseDouble("" + hsm.get("dUpPrice")); //上涨或下跌状态
                fm.setUporDown(dUpPrice);
                // Overwrites the value set above, so the row shows price plus bean price: 2.0 and
                // 0.5 give 2.5. The two parts are stored separately below.
                fm.setAllPrice(dprice + dcprice);
                fm.setsMoney(dprice);
                fm.setsCoin(dcprice);
            } else if (title.equals("累计全民推广消费收益")) {
                fm.setAllPrice(Double.parseDouble("" + hsm.get("dPushIncome")));
            } else if (title.equals("异业联盟消费收益")) {
                fm.setAllPrice(Double.parseDouble("" + hsm.get("dYiyeIncome")));
            } else if (title.equals("广告收益")) {
                fm.setAllPrice(Double.parseDouble("" + hsm.get("dAdvIncome")));
            } else if (title.equals("累计买入粉丝支出")) {
                fm.setAllPrice(tb + ctb);
                fm.setsMoney(tb);
                fm.setsCoin(ctb);
            } else if (title.equals("累计转让粉丝收入")) {
                fm.setAllPrice(ts + cts);
                fm.setsMoney(ts);
                fm.setsCoin(cts);
            } else if (title.equals("累计盈亏")) {
                // Profit is sales minus purchases for each currency. For example, ts 300 and tb
                // 200 give 100; cts 50 and ctb 80 give -30; the total is 70. The parts are stored
                // as 100 and 30 after Math.abs, so only the total keeps its sign.
                double ykm = ts-tb;
                double ykc = cts-ctb;
                double allmoney = ykm+ykc;
                fm.setAllPrice(allmoney);
                fm.setsMoney(Math.abs(ykm));
                fm.setsCoin(Math.abs(ykc));
            }
        }
        fansMenuHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the header and footer into the adapter before setting it on the RecyclerView, so they
     * are there from the first layout.
     */
    private void dosomething() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fansMenuHeaderAdapter.addFooterView(mFooterView);
        fansMenuHeaderAdapter.addHeaderView(mHeaderView);
        recyclerView.setAdapter(fansMenuHeaderAdapter);
    }

    /**
     * Rows depend on iType. Type 1 gets seven rows: platform count, average price, the
     * alliance-income row, ads, buys, sales and profit. Types 2, 4 and 5 swap the platform count
     * and alliance row for the promotion-income row, giving six. Type 3 keeps the alliance row but
     * has no platform count, also six.
     */
    private void initMenuDatas() {
        list = new ArrayList<>();
        if (iType == 1) {
            list.add(new FansMenuEntity("平台总数", R.mipmap.fsyh_ptzs_icon_nor));
        }
        list.add(new FansMenuEntity("粉丝当前均价", R.mipmap.fsyh_fsjj_icon_nor));
        if (iType==2 || iType==4 || iType==5)
            list.add(new FansMenuEntity("累计全民推广消费收益", R.mipmap.fsyh_ljtgsy_icon_nor));
        if (iType==1 || iType==3)
            list.add(new FansMenuEntity("异业联盟消费收益", R.mipmap.fsyh_yslmxfsy_icon_nor));
        list.add(new FansMenuEntity("广告收益", R.mipmap.fsyh_ggsy_icon_nor));
        list.add(new FansMenuEntity("累计买入粉丝支出", R.mipmap.fsyh_mrfszc_icon_nor));
        list.add(new FansMenuEntity("累计转让粉丝收入", R.mipmap.fsyh_mcfssr_icon_nor));
        list.add(new FansMenuEntity("累计盈亏", R.mipmap.fsyh_ljyk_icon_nor));
        fansMenuHeaderAdapter.setdata(list);
        fansMenuHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Most widgets live in the inflated header and footer, not in the activity layout, so they are
     * found on those views. Both are inflated with no parent.
     */
    private void initUI() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mFooterView = View.inflate(getApplicationContext(), R.layout.ffoot_view_item, null);
        mHeaderView = View.inflate(getApplicationContext(), R.layout.fhead_view_item, null);
        cv_touxiang = (MLImageView) mHeaderView.findViewById(R.id.cv_touxiang);
        tv_name = (TextView) mHeaderView.findViewById(R.id.tv_name);
        tv_ttdnum = (TextView) mHeaderView.findViewById(R.id.tv_ttdnum);
        tv_allmoney = (TextView) mHeaderView.findViewById(R.id.tv_allmoney);
        tv_fannums = (TextView) mHeaderView.findViewById(R.id.tv_fannums);
        ll_ptallmoney = (LinearLayout) mHeaderView.findViewById(R.id.ll_ptallmoney);//当前平台总值
        tv_fansallmoney = (TextView) mHeaderView.findViewById(R.id.tv_fansallmoney);//当前平台粉丝总值
        iv_ptallupordown = (ImageView) mHeaderView.findViewById(R.id.iv_ptallupordown);//当前平台总
        tv_fansallcoins = (TextView) mHeaderView.findViewById(R.id.tv_fansallcoins);//当前平台粉丝总豆值

        rl_fans_details = (RelativeLayout) mFooterView.findViewById(R.id.rl_fans_details);
        rl_briefintroduction = (RelativeLayout) mFooterView.findViewById(R.id.rl_briefintroduction);
        // Hidden in onCreate in the ctype branch; shown again only by initPlatformData on a match.
        ll_fensi = (LinearLayout) mHeaderView.findViewById(R.id.ll_fensi);

        rl_fans_details.setOnClickListener(this);
        rl_briefintroduction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_fans_details:   //粉丝明细
                bundle = new Bundle();
                // The subject's id is always sent, whether that is the logged-in user or the one
                // passed in.
                bundle.putString("sPrimaryKey",sId);//粉丝资产的时候传自己的id
                int type = iType;
                if (iType==5)  type=2;
                bundle.putInt("iType", type);    //1平台  2 自己  3粉丝  4 粉丝的平台
                readyGo(VermicelliDetailActivity.class, bundle);
                break;
            case R.id.rl_briefintroduction:   //粉丝介绍
                bundle = new Bundle();
                // No other type gets a loadUrl, but this row is visible only for types 1 and 2.
                if (iType==1)
                    bundle.putString("loadUrl", "http://register.example:8080/appbs/publichttp/serviceagreement_new/fanDetails/fandetails_platform.html");
                else if (iType==2)
                    bundle.putString("loadUrl", "http://register.example:8080/appbs/publichttp/serviceagreement_new/fanDetails/fandetails_oneself.html");
                bundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle);
                break;
        }
    }
}
