/*
 * Shows a fan-wallet screen as one list: a header with the user's avatar, name, id, fan count and
 * asset totals, menu rows in the middle, and a footer with links to fan details and an
 * introduction page. The type argument (1 is the B platform, 2 the C platform, other values the
 * plain wallet) picks the title, which menu rows exist, which footer rows show and what type is
 * sent with requests. onCreateView reads the cached login data, builds the adapter around the
 * header and footer, fills the menu rows with titles and icons, then asks the server for bank
 * info. The reply fills the header and then each row's figures, matched by row title. A separate
 * platform lookup can reveal the fans entry and sets isShow, which the bank-info reply reads when
 * showing another user.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.activity.ttdFanbank.VermicelliDetailActivity;
import com.dradano.activity.ttdFanbank.adapter.FansMenuHeaderAdapter;
import com.dradano.activity.ttdFanbank.entity.FansMenuEntity;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.BaseFragment;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MLImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick serves the back button, both footer rows and the header's fans entry, choosing the
 * action by view id.
 */
public class FansMoneyFragment extends BaseFragment implements View.OnClickListener {
    private Context mContext;
    private String sName;
    private RecyclerView recyclerView;
    private FansMenuHeaderAdapter fansMenuHeaderAdapter;
    private View mFooterView, mHeaderView;
    private MLImageView cv_touxiang;
    private TextView tv_name, tv_ttdnum, tv_allmoney, tv_fannums, tv_fansallmoney, tv_fansallcoins;
    private RelativeLayout rl_fans_details;
    private LinearLayout ll_fensi;
    private LinearLayout ll_ptallmoney;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    private String sId;
    /**
     * Menu rows in display order; initMenuDatas creates them and setdata later updates them in
     * place, finding each row by its title text.
     */
    private List<FansMenuEntity> list;
    private RelativeLayout rl_briefintroduction;
    private ImageView iv_ptallupordown;
    private ImageView iv_upordown;
    /**
     * The default 2 is replaced from the arguments in onCreateView before anything reads it. Type
     * 5 is sent to the server and to the details screen as 2.
     */
    private int iType = 2;
    private int ctype = 1;//B端或C端
    /**
     * Set true only when the platform lookup succeeds and lists this user's id; no network, a
     * non-zero iRet, a failed request or a parse error all leave it false.
     */
    private boolean isShow = false;


    public static FansMoneyFragment getInstance(int type) {
        // Each call returns a new fragment. The type travels in the
        // arguments, so it is still there when the fragment is recreated.
        FansMoneyFragment mFansMoneyFragmentInstance = new FansMoneyFragment();
        Bundle bundle = new Bundle();//传递数据
        bundle.putInt("type", type);
        LogUtil.e(LogUtil.getTag(), "type--->" + type);
        mFansMoneyFragmentInstance.setArguments(bundle);
        return mFansMoneyFragmentInstance;
    }

    /**
     * Order matters: mContext and iType must be set before initUI, which inflates with the context
     * and picks the title by type; initUI must build the header and footer before the adapter is
     * given them; the menu list must exist before getData, whose reply walks it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frament_fans_money_layout, container, false);
        mContext = getContext();
        iType = getArguments().getInt("type");//获取值
        LogUtil.e(LogUtil.getTag(), "----->" + iType);
        initUI(contentView);
        //用户信息
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sName = userLoginInfoCACHE.getNickName();
        sId = userLoginInfoCACHE.getUserId();
        String sUserimg = userLoginInfoCACHE.getUserPic();
        // A null or empty picture URL uses the default avatar resource instead of loading an
        // image.
        if (sUserimg != null && !sUserimg.equals("")) {
            Picasso.with(mContext).load(sUserimg).placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_68,
                    R.dimen.dp_68).into(cv_touxiang);
        } else {
            cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
        }
        // On the user's own screen the B platform (type 1) hides the fan details footer row and
        // every other type shows it.
        if (userLoginInfoCACHE.getUserId().equals(sId)) {//判断自己还是非自己
            if (iType == 1) {//B端平台
                rl_fans_details.setVisibility(View.GONE);
            } else {//C端平台
                rl_fans_details.setVisibility(View.VISIBLE);
            }
        } else {
            if (ctype == 1) {//判断C,B端
                if (iType == 1) {//B端平台
                    rl_fans_details.setVisibility(View.GONE);
                } else {//C端平台
                    rl_fans_details.setVisibility(View.VISIBLE);
                }
            } else {
                // For another user with a ctype other than 1, the details row and fans entry start
                // hidden; initPlatformData shows them again if the server lists this id as a
                // platform.
                rl_fans_details.setVisibility(View.GONE);
                ll_fensi.setVisibility(View.GONE);
                initPlatformData();//判断是不是平台用户
            }
        }
        fansMenuHeaderAdapter = new FansMenuHeaderAdapter(mContext, iType);
        // Nicknames longer than four characters are cut to their first four, e.g. "abcdefg" shows
        // "abcd".
        if (sName.length() > 4) {
            tv_name.setText(sName.substring(0, 4));
        } else {
            tv_name.setText(sName);
        }
        tv_ttdnum.setText(sId);
        dosomething();//Adapter适配
        initMenuDatas();//菜单数据
        // The introduction row only has pages for types 1 and 2 (see onClick), so it is hidden for
        // every other type.
        if (iType == 1 || iType == 2) {
            rl_briefintroduction.setVisibility(View.VISIBLE);
        } else {
            rl_briefintroduction.setVisibility(View.GONE);
        }
        getData();
        // The platform assets block is made visible for every type.
        ll_ptallmoney.setVisibility(View.VISIBLE);
        return contentView;
    }

    /**
     * Binds views from three layouts: the title and back button from the fragment layout, plus a
     * header and a footer inflated on their own because the adapter places them around the menu
     * rows. Title: type 1 is B fan management, type 2 C fan management, anything else the fan
     * wallet.
     */
    private void initUI(View contentView) {
        TextView mTvTitleBar = (TextView) contentView.findViewById(R.id.mTvTitleBar);
        if (iType == 1) {
            mTvTitleBar.setText("B端粉丝管理");
        } else if (iType == 2) {
            mTvTitleBar.setText("C端粉丝管理");
        } else {
            mTvTitleBar.setText("粉丝钱包");
        }
        ImageButton back_ibtn = (ImageButton) contentView.findViewById(R.id.back_ibtn);
        back_ibtn.setOnClickListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);//集合
        // Inflated with no parent; dosomething hands them to the adapter, which attaches them to
        // the list.
        mFooterView = View.inflate(mContext, R.layout.ffoot_view_item, null);//底部布局集合
        mHeaderView = View.inflate(mContext, R.layout.fhead_view_item, null);//头部布局集合
        //头部
        cv_touxiang = (MLImageView) mHeaderView.findViewById(R.id.cv_touxiang);//头像
        tv_name = (TextView) mHeaderView.findViewById(R.id.tv_name);//昵称
        tv_ttdnum = (TextView) mHeaderView.findViewById(R.id.tv_ttdnum);//用户ID
        tv_allmoney = (TextView) mHeaderView.findViewById(R.id.tv_allmoney);//属性总价值
        tv_fannums = (TextView) mHeaderView.findViewById(R.id.tv_fannums);//粉丝总数量
        //平台资产
        ll_ptallmoney = (LinearLayout) mHeaderView.findViewById(R.id.ll_ptallmoney);//我的平台资产
        tv_fansallmoney = (TextView) mHeaderView.findViewById(R.id.tv_fansallmoney);//粉丝总价值
        iv_ptallupordown = (ImageView) mHeaderView.findViewById(R.id.iv_ptallupordown);//平台资产涨幅减幅
        tv_fansallcoins = (TextView) mHeaderView.findViewById(R.id.tv_fansallcoins);
        //底部
        rl_fans_details = (RelativeLayout) mFooterView.findViewById(R.id.rl_fans_details);//粉丝详情
        rl_briefintroduction = (RelativeLayout) mFooterView.findViewById(R.id.rl_briefintroduction);//粉丝简介
        // Bound from the header, not the footer, although it sits among the footer bindings.
        ll_fensi = (LinearLayout) mHeaderView.findViewById(R.id.ll_fensi);//我的粉丝

        //child click
        ll_fensi.setOnClickListener(this);
        rl_fans_details.setOnClickListener(this);
        rl_briefintroduction.setOnClickListener(this);
    }

    //查询当前用户是否在平台列表中，是则显示粉丝入口
    private void initPlatformData() {
        // Without network no request is made and isShow stays false.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            isShow = false;
        } else {
            MyCallBack.getPlatformShop(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap hsMap = (HashMap) object;
                        // An iRet of "0" means success; isShow is reset first so that only a
                        // matching entry turns it on.
                        if ("0".equals(hsMap.get("iRet").toString())) {
                            isShow = false;
                            List<PlatformNoModel> platformNoModelList = JSON.parseArray(hsMap.get("list").toString(), PlatformNoModel.class);
                            for (PlatformNoModel pl : platformNoModelList) {
                                // Each returned platform's primary key is compared with this
                                // user's id; the first match shows the fans entry and, except on
                                // the B platform, the details row, then stops the scan.
                                if (pl.getsPrimaryKey().equals(sId)) {
                                    isShow = true;
                                    if (iType == 1) {//B端平台
                                        rl_fans_details.setVisibility(View.GONE);
                                    } else {//C端平台
                                        rl_fans_details.setVisibility(View.VISIBLE);
                                    }
                                    ll_fensi.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        } else {
                            isShow = false;
                        }
                    } catch (Exception e) {
                        isShow = false;
                    }
                }

                @Override
                public void RequestFail(String err) {
                    isShow = false;
                }
            });
        }
    }

    /**
     * Sets up a vertical list and gives the menu adapter the footer and header built by initUI;
     * fansMenuHeaderAdapter must already exist.
     */
    private void dosomething() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter changes don't alter its own size, so row updates skip a
        // full relayout of the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fansMenuHeaderAdapter.addFooterView(mFooterView);
        fansMenuHeaderAdapter.addHeaderView(mHeaderView);
        recyclerView.setAdapter(fansMenuHeaderAdapter);
    }

    /**
     * The titles double as keys that setdata matches, so a title renamed here must be renamed
     * there too. Type 1 gets 9 rows (platform count, current price, alliance income, then six
     * shared rows); types 2, 4 and 5 get 8 with promotion income; type 3 gets 8 with alliance
     * income; any other type gets 7.
     */
    private void initMenuDatas() {
        list = new ArrayList<>();
        if (iType == 1) {
            FansMenuEntity fansMenuEntity1 = new FansMenuEntity("平台总数", R.mipmap.fsyh_ptzs_icon_nor);
            list.add(fansMenuEntity1);
        }
        FansMenuEntity fansMenuEntity2 = new FansMenuEntity("粉丝当前均价", R.mipmap.fsyh_fsjj_icon_nor);
        list.add(fansMenuEntity2);
        if (iType == 2 || iType == 4 || iType == 5) {
            FansMenuEntity fansMenuEntity3 = new FansMenuEntity("累计全民推广消费收益", R.mipmap.fsyh_ljtgsy_icon_nor);
            list.add(fansMenuEntity3);
        }
        if (iType == 1 || iType == 3) {
            FansMenuEntity fansMenuEntity0 = new FansMenuEntity("异业联盟消费收益", R.mipmap.fsyh_yslmxfsy_icon_nor);
            list.add(fansMenuEntity0);
        }
        FansMenuEntity fansMenuEntity4 = new FansMenuEntity("广告收益", R.mipmap.fsyh_ggsy_icon_nor);
        list.add(fansMenuEntity4);
        FansMenuEntity fansMenuEntity5 = new FansMenuEntity("粉丝成本均价", R.mipmap.fsyh_cb_icon_nor);
        list.add(fansMenuEntity5);
        FansMenuEntity fansMenuEntity6 = new FansMenuEntity("预计收益", R.mipmap.fsyh_sy_icon_nor);
        list.add(fansMenuEntity6);
        FansMenuEntity fansMenuEntity7 = new FansMenuEntity("累计买入粉丝支出", R.mipmap.fsyh_mrfszc_icon_nor);
        list.add(fansMenuEntity7);
        FansMenuEntity fansMenuEntity8 = new FansMenuEntity("累计转让粉丝收入", R.mipmap.fsyh_mcfssr_icon_nor);
        list.add(fansMenuEntity8);
        FansMenuEntity fansMenuEntity9 = new FansMenuEntity("累计盈亏", R.mipmap.fsyh_ljyk_icon_nor);
        list.add(fansMenuEntity9);
        fansMenuHeaderAdapter.setdata(list);
        fansMenuHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a loading dialog, then requests bank info for sId; the dialog is dismissed when there
     * is no network, when the request fails, and at the start of a success reply.
     */
    private void getData() {
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null)
                codeLoadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Type 5 is queried as type 2; types 1 to 4 are sent unchanged.
            int iTypes = iType;
            if (iType == 5) {
                iTypes = 2;
            }
            FansBankCallBack.GetPerBankInfo(sId, iTypes, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (codeLoadingViewDialog != null)
                            codeLoadingViewDialog.dismiss();
                        LogUtil.e(LogUtil.getTag(), object.toString());
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            //粉丝总价值/演播银币
                            double dFansAsset = Double.parseDouble(hsm.get("dFansAsset") + "");
                            double dFansCAsset = Double.parseDouble(hsm.get("dFansCAsset") + "");
                            // Total asset is the money asset plus the coin asset, e.g. 100.5 + 20
                            // = 120.5, which setfata formats.
                            double allmoney = dFansAsset + dFansCAsset;
                            String sAllFansAsset = CommonUtil.sPriceOrCoin(2, dFansAsset);
                            //演播银币
                            String fansAllCoins = CommonUtil.sPriceOrCoin(2, dFansCAsset);
                            String iFansNum = hsm.get("iFansNum") + "";//粉丝数量
                            // The user's own figures fill the header at once; another user's
                            // figures do so when ctype is 1 or isShow is true, and otherwise the
                            // fans entry is hidden.
                            if (!userLoginInfoCACHE.getUserId().equals(sId)) {//判断自己还是非自己
                                if (ctype == 1) {//判断C,B端
                                    setfata(iFansNum, allmoney, sAllFansAsset, fansAllCoins);
                                } else {
                                    if (isShow) {
                                        setfata(iFansNum, allmoney, sAllFansAsset, fansAllCoins);
                                    } else {
                                        ll_fensi.setVisibility(View.GONE);
                                    }
                                }
                            } else {//自己的
                                setfata(iFansNum, allmoney, sAllFansAsset, fansAllCoins);
                            }

                            // For types 3 and 4 the server's head image replaces the cached
                            // avatar, with the same default when the value is empty.
                            if (iType == 3 || iType == 4) {
                                String sHeadImage = hsm.get("sHeadImage") + "";//用户头像
                                if (sHeadImage != null && !sHeadImage.equals("")) {
                                    Picasso.with(mContext).load(sHeadImage).placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_68,
                                            R.dimen.dp_68).into(cv_touxiang);
                                } else {
                                    cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
                                }
                            }
                            // Row figures are filled only after the header, from the same reply.
                            setdata(hsm);
                        } else {
                            // A non-zero iRet shows the server's sMsg as a toast.
                            CommonUtil.showToast(mContext, hsm.get("sMsg") + "");
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (codeLoadingViewDialog != null)
                        codeLoadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }

    /**
     * Writes the header: the fan count as sent, the summed asset formatted in mode 2, the money
     * asset after a yuan sign, and the coin asset.
     */
    private void setfata(String iFansNum, double allmoney, String sAllFansAsset, String fansAllCoins) {
        //粉丝数量
        tv_fannums.setText(iFansNum);//粉丝数量
        //属性总价值
        tv_allmoney.setText(CommonUtil.sPriceOrCoin(2, allmoney));//属性总价值
        //粉丝总价值
        tv_fansallmoney.setText("¥" + sAllFansAsset);//粉丝总价值
        //演播银币
        tv_fansallcoins.setText(fansAllCoins + "");
    }

    /**
     * Fills each row's figures by matching its title; a row whose title is not in this chain keeps
     * its values. Rows split into money and coin get the total through setAllPrice and the parts
     * through setsMoney and setsCoin.
     */
    private void setdata(HashMap hsm) {
        for (FansMenuEntity fm : list) {
            double dTotalBuy = Double.parseDouble("" + hsm.get("dTotalBuy"));//累计买入粉丝支出
            double dCTotalBuy = Double.parseDouble("" + hsm.get("dCTotalBuy"));
            double dTotalSell = Double.parseDouble("" + hsm.get("dTotalSell"));//累计转让粉丝收入
            double dCTotalSell = Double.parseDouble("" + hsm.get("dCTotalSell"));
            String menuTitle = fm.getMenuTitle();
            if (menuTitle.equals("平台总数")) {
                fm.setTotalPlatform(Integer.parseInt("" + hsm.get("iPlatformNum")));
            } else if (menuTitle.equals("粉丝当前均价")) {
                double dPrice = Double.parseDouble("" + hsm.get("dPrice"));
                double dCPrice = Double.parseDouble("" + hsm.get("dCPrice"));
                fm.setAllPrice(dPrice);
                // The change value sets the row's up-or-down state.
                final double dUpPrice = Double.parseDouble("" + hsm.get("dUpPrice"));//涨幅
                fm.setUporDown(dUpPrice);
                // The row total is money price plus coin price, e.g. 1.2 + 0.3 = 1.5.
                fm.setAllPrice(dPrice + dCPrice);
                fm.setsMoney(dPrice);
                fm.setsCoin(dCPrice);
            } else if (menuTitle.equals("累计全民推广消费收益")) {
                double dPushIncome = Double.parseDouble("" + hsm.get("dPushIncome"));
                fm.setAllPrice(dPushIncome);
            } else if (menuTitle.equals("异业联盟消费收益")) {
                double dYiyeIncome = Double.parseDouble("" + hsm.get("dYiyeIncome"));
                fm.setAllPrice(dYiyeIncome);
            } else if (menuTitle.equals("广告收益")) {
                double dAdvIncome = Double.parseDouble("" + hsm.get("dAdvIncome"));
                fm.setAllPrice(dAdvIncome);
            } else if (menuTitle.equals("粉丝成本均价")) {
                // Cost price and expected income are not read from the reply; both rows show 0.
                double dCostPrice = Double.parseDouble("0.00");
                fm.setAllPrice(dCostPrice);
            } else if (menuTitle.equals("预计收益")) {
                double dIncome = Double.parseDouble("0.00");
                fm.setAllPrice(dIncome);
            } else if (menuTitle.equals("累计买入粉丝支出")) {
                fm.setAllPrice(dTotalBuy + dCTotalBuy);
                fm.setsMoney(dTotalBuy);
                fm.setsCoin(dCTotalBuy);
            } else if (menuTitle.equals("累计转让粉丝收入")) {
                fm.setAllPrice(dTotalSell + dCTotalSell);
                fm.setsMoney(dTotalSell);
                fm.setsCoin(dCTotalSell);
            } else if (menuTitle.equals("累计盈亏")) {
                // Profit per currency is sales minus purchases: money sold 150 and bought 200
                // gives -50, coins sold 30 and bought 10 give 20, and the total is -30. The parts
                // are shown as absolute values (50 and 20), so their sign appears only in the
                // total.
                double dTotalWin = dTotalSell - dTotalBuy;
                double dCloss = dCTotalSell - dCTotalBuy;
                fm.setAllPrice(dTotalWin + dCloss);
                fm.setsMoney(Math.abs(dTotalWin));
                fm.setsCoin(Math.abs(dCloss));
            }
        }
        // One refresh after every row has been updated.
        fansMenuHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                getActivity().finish();
                break;
            // Opens fan details for this user id, again sending type 5 as 2.
            case R.id.rl_fans_details:
                Bundle bundle = new Bundle();
                bundle.putString("sPrimaryKey", sId);
                int itypes = iType;
                if (iType == 5) {
                    itypes = 2;
                }
                bundle.putInt("iType", itypes);//传递用户Id和类型
                readyGo(VermicelliDetailActivity.class, bundle);
                break;
            case R.id.rl_briefintroduction:
                Bundle bundle2 = new Bundle();
                // Only types 1 and 2 set a page; onCreateView hides this row for every other type.
                if (iType == 1) {
                    bundle2.putString("loadUrl", "http://fansinfo.example:10012/web/webinfo?codekey=bfansfile");
                } else if (iType == 2) {
                    bundle2.putString("loadUrl", "http://fansinfo.example:10012/web/webinfo?codekey=cfansfile");
                }
                bundle2.putInt("type", 99);
                bundle2.putString("title", "粉丝账号简介");
                readyGo(PublicWebViewActivity.class, bundle2);
                break;
            case R.id.ll_fensi:
                // The cast requires the host to be FansBourseActivity; any other host throws
                // ClassCastException here.
                final FansBourseActivity activity = (FansBourseActivity) getActivity();
                activity.fanprice();
                break;
        }
    }

}
