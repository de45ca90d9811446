/*
 * Shows a quotation list in two modes: the user's own quotations (ctype 1), loaded in one request
 * by GetMarketOnSalling, and the network-wide quotations (ctype 2), loaded page by page by
 * GetPageMarket into quotationInfoList. onCreateView inflates the layout once and caches it,
 * initView binds the views and listeners, and dosomething wires the RecyclerView and the item
 * click that opens FansInfoActivity. The two tabs switch ctype, restyle through setshowview and
 * reload. onResume, onHiddenChanged and pull-down reload the current mode from page 1, while
 * pull-up pages forward only in mode 2. iType should be set through setisGedai before the view is
 * created, because the adapter and the header text read it there.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.activity.ttdFanbank.FansInfoActivity;
import com.dradano.activity.ttdFanbank.adapter.QuotaionMyAdapter;
import com.dradano.activity.ttdFanbank.entity.QuotationInfo;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.BaseFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//报价listfragment
public class QuotationFragment extends BaseFragment implements View.OnClickListener,
        SwipyRefreshLayout.OnRefreshListener {
    /**
     * 1-based page number sent to GetPageMarket; refresh, tab switch, resume and unhide reset it
     * to 1, and only onLoad increases it, while isCanFresh is true.
     */
    public int iPage = 1;//当前查询页数
    /**
     * Page size sent with each network-wide request.
     */
    public int iCount = 20;//当前每页查询行数
    public View view_my;//我的报价下面的view
    public View view_all;//全网报价下面的view

    public TextView tv_my;//我的报价
    public TextView tv_all;//全网报价
    public RecyclerView rv_quotation;//报价列表
    public SwipyRefreshLayout refreshLayout;//下拉刷新
    public String userid;

    public QuotaionMyAdapter quotaionMyAdapter;//我的和全网

    public Activity mContext;
    /**
     * Holds network-wide rows gathered across pages; GetMarketOnSalling parses into its own local
     * list and leaves this one untouched.
     */
    public List<QuotationInfo> quotationInfoList;
    //平台号
    public TextView tv_txtone;
    /**
     * Cached root view, so that later onCreateView calls skip inflation, setup and the first data
     * load.
     */
    public View layoutId;
    public RelativeLayout rl_my;
    public RelativeLayout rl_all;

    /**
     * Sent with both requests; the item click overwrites it with the value read from
     * FansBourseActivity.
     */
    public int iType;//哥戴类型，1为哥戴
    public int ctype = 1;//当前加载的类型，1为我的报价，2为全网
    /**
     * Set true after a non-empty page and false after an empty page, an error response, an
     * exception or a failed request; while it is false, a pull-up asks for the same page again.
     */
    public boolean isCanFresh = true;//是否可刷新

    /**
     * Nothing in this class assigns this field, so the reloads that pass it give GetPageMarket
     * null, and its null checks skip the dismiss.
     */
    public LoadingViewDialog codeLoadingViewDialog = null;//dialog

    public QuotationFragment() {
    }

    /**
     * The bundle carries no values; the type comes from setisGedai instead.
     */
    public static QuotationFragment newInstance() {
        Bundle bundle = new Bundle();
        QuotationFragment fragment = new QuotationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Setup runs only when no view is cached, so the adapter, the user id and the listeners
        // are created once per fragment instance.
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_quaotation, container, false);
            mContext = getActivity();
            quotaionMyAdapter = new QuotaionMyAdapter(getActivity());
            quotaionMyAdapter.setisGedai(iType);
            quotationInfoList = new ArrayList<>();
            userid = new UserLoginInfoCACHE(getActivity()).getUserId();
            initView(layoutId);
            //如果是哥戴则为1
            if (iType == 1) {
                tv_txtone.setText("平台号");
            }
            dosomething();
        }
        // The cached view may still be attached to its previous container; detaching it first lets
        // the framework add it to the new one.
        ViewGroup mParent = (ViewGroup) layoutId.getParent();
        if (mParent != null) {
            mParent.removeView(layoutId);
        }
        return layoutId;
    }

    /**
     * 处理加载逻辑
     */
    private void dosomething() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_quotation.setLayoutManager(layoutManager);
        rv_quotation.setHasFixedSize(true);
        rv_quotation.setItemAnimator(new DefaultItemAnimator());
        rv_quotation.setAdapter(quotaionMyAdapter);
        quotaionMyAdapter.setClickListener(new QuotaionMyAdapter.OnItemClickListener() {
            @Override
            public void onClick(QuotationInfo value,int position) {
                // The type is re-read at click time from the static activity instance and stored
                // in this fragment, so later requests also send the new value.
                iType = FansBourseActivity.fansBourseActivity.getTrype();
                // ctype tells the detail screen which list the row came from; the row's name and
                // id identify it.
                Intent intent = new Intent(mContext, FansInfoActivity.class);
                intent.putExtra("iType", iType);
                intent.putExtra("ctype", ctype);
                intent.putExtra("sName", value.getsName());
                intent.putExtra("sId", value.getId());
                mContext.startActivity(intent);//进入详细列表
            }
        });
    }

    /**
     * 我的报价,弹出提示文字
     */
    private void GetMarketOnSalling() {
        // The dialog is shown before the network check, so both branches must dismiss it.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (codeLoadingViewDialog != null)
                codeLoadingViewDialog.dismiss();
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            FansBankCallBack.GetMarketOnSalling(userid, iType, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (codeLoadingViewDialog != null) {
                            codeLoadingViewDialog.dismiss();
                        }
                        // Stops the pull indicator whether or not this load came from a swipe.
                        refreshLayout.setRefreshing(false);
                        HashMap hsm = (HashMap) object;
                        // iRet "0" means success; any other value hides the list and shows sMsg as
                        // a toast.
                        if (hsm.get("iRet").toString().equals("0")) {
                            List<QuotationInfo> quotationInfoList = JSONArray.parseArray("" + hsm.get
                                    ("list"), QuotationInfo.class);
                            // The whole list is replaced on each call, since this request has no
                            // paging.
                            if (quotationInfoList.size() > 0) {
                                rv_quotation.setVisibility(View.VISIBLE);
                                quotaionMyAdapter.settype(ctype);
                                quotaionMyAdapter.setdata(quotationInfoList);
                            } else {
                                CommonUtil.showToast(getActivity(), "暂无数据");
                                rv_quotation.setVisibility(View.GONE);
                            }
                        } else {
                            rv_quotation.setVisibility(View.GONE);
                            CommonUtil.showToast(getActivity(), "" + hsm.get("sMsg"));
                        }
                    } catch (Exception e) {
                        refreshLayout.setRefreshing(false);
                        rv_quotation.setVisibility(View.GONE);

                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (codeLoadingViewDialog != null) {
                        codeLoadingViewDialog.dismiss();
                    }
                    refreshLayout.setRefreshing(false);
                    rv_quotation.setVisibility(View.GONE);
                    CommonUtil.showToast(getActivity(), err);
                }
            });
        }
    }

    /**
     * 全网报价
     */
    private void GetPageMarket(final LoadingViewDialog codeLoadingViewDialog2) {
        FansBankCallBack.GetPageMarket(iPage, iCount, iType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (codeLoadingViewDialog2 != null) {
                        codeLoadingViewDialog2.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        // Page 1 clears the earlier rows so that a refresh replaces them, and
                        // later pages append. Example: page 1 brings 20 rows, onLoad asks for page
                        // 2 and 20 more arrive, so the adapter gets 40; a refresh resets to page 1
                        // and starts from 0 again.
                        if (iPage == 1 && quotationInfoList != null
                                && quotationInfoList.size() > 0) {
                            quotationInfoList.clear();
                        }
                        List<QuotationInfo> quotationInfoLists = JSONArray.parseArray("" + hsm.get
                                ("list"), QuotationInfo.class);
                        if (quotationInfoLists.size() > 0) {
                            quotationInfoList.addAll(quotationInfoLists);
                            isCanFresh = true;
                            rv_quotation.setVisibility(View.VISIBLE);
                            quotaionMyAdapter.settype(ctype);
                            quotaionMyAdapter.setdata(quotationInfoList);
                        } else {
                            // An empty page past the first keeps the loaded rows visible and only
                            // reports the end; an empty first page hides the list.
                            isCanFresh = false;
                            if (iPage > 1) {
                                CommonUtil.showToast(getActivity(), "数据已全部加载完！");
                            } else {
                                CommonUtil.showToast(getActivity(), "暂无数据");
                                rv_quotation.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // An error response hides the list only on page 1, so rows from earlier
                        // pages stay visible when a later page fails.
                        isCanFresh = false;
                        if (iPage == 1) {
                            rv_quotation.setVisibility(View.GONE);
                        }
                        CommonUtil.showToast(getActivity(), "" + hsm.get("sMsg"));
                    }
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    refreshLayout.setRefreshing(false);
                    isCanFresh = false;
                    rv_quotation.setVisibility(View.GONE);
                    e.printStackTrace();
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (codeLoadingViewDialog2 != null)
                    codeLoadingViewDialog2.dismiss();
                isCanFresh = false;
                refreshLayout.setRefreshing(false);
                if (iPage == 1) {
                    rv_quotation.setVisibility(View.GONE);
                }
                CommonUtil.showToast(getActivity(), err);
            }
        });
    }


    /**
     * 设置当前类型
     */
    public void setisGedai(int iTypes) {
        // Set this before onCreateView runs, since the adapter and the header text take the value
        // during the first creation.
        this.iType = iTypes;
    }

    /**
     * @param view 初始化控件
     */
    private void initView(View view) {
        view_my = view.findViewById(R.id.view_my);
        view_all = view.findViewById(R.id.view_all);
        tv_my = (TextView) view.findViewById(R.id.tv_my);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        rv_quotation = (RecyclerView) view.findViewById(R.id.rv_quotation);
        refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.refreshLayout);
        // This fragment handles both pull-down (onRefresh) and pull-up (onLoad).
        refreshLayout.setOnRefreshListener(this);
        tv_txtone = (TextView) view.findViewById(R.id.tv_txtone);
        rl_my = (RelativeLayout) view.findViewById(R.id.rl_my);
        rl_my.setOnClickListener(this);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        rl_all.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my://我的报价
                ///所有的点击事件都要进行防止重复点击的判断
                if (!CommonUtil.isFastDoubleClick()) {
                    // The list stays hidden until a response shows it again.
                    rv_quotation.setVisibility(View.GONE);
                    ctype = 1;
                    setshowview();
                    GetMarketOnSalling();
                }
                break;
            case R.id.rl_all://全网报价。查询请求
                ///所有的点击事件都要进行防止重复点击的判断
                if (!CommonUtil.isFastDoubleClick()) {
                    // For this tab the network check comes before any state change, so without a
                    // network ctype, iPage and the tab styling stay as they were. The other tab
                    // checks inside GetMarketOnSalling, after ctype has already changed.
                    final LoadingViewDialog codeLoadingViewDialog2 = showNetWorkTips();
                    if (!CommonUtil.isNetworkAvailable(getActivity())) {
                        if (codeLoadingViewDialog2 != null)
                            codeLoadingViewDialog2.dismiss();
                        CommonUtil.showToast(getActivity(), "当前网络不可用");
                    } else {
                        rv_quotation.setVisibility(View.GONE);
                        isCanFresh = true;
                        iPage = 1;
                        ctype = 2;
                        setshowview();
                        GetPageMarket(codeLoadingViewDialog2);
                    }
                }
                break;
        }
    }

    /**
     * ctype 1 highlights the own-quotation tab; any other value highlights the network-wide tab.
     * INVISIBLE rather than GONE keeps both underline views holding their space.
     */
    private void setshowview() {
        //根据显示来换view
        if (ctype == 1) {
            view_my.setVisibility(View.VISIBLE);
            view_all.setVisibility(View.INVISIBLE);
            tv_my.setTextColor(getResources().getColor(R.color.yellow));
            tv_all.setTextColor(getResources().getColor(R.color.c80white));
        } else {
            view_my.setVisibility(View.INVISIBLE);
            view_all.setVisibility(View.VISIBLE);
            tv_my.setTextColor(getResources().getColor(R.color.c80white));
            tv_all.setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The current mode is reloaded each time the fragment is shown again; mode 2 restarts from
        // page 1, which clears the gathered rows.
        if (!hidden) {
            if (ctype == 1) {
                GetMarketOnSalling();
            } else {
                iPage = 1;
                GetPageMarket(codeLoadingViewDialog);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after onCreateView, so this is where
        // the first data load happens.
        if (ctype == 1) {
            GetMarketOnSalling();
        } else {
            iPage = 1;
            GetPageMarket(codeLoadingViewDialog);
        }
    }

    @Override
    public void onRefresh(int index) {
        // Pull-down reloads the whole list in mode 1; in mode 2 it restarts from page 1.
        if (ctype == 1) {
            GetMarketOnSalling();
        } else {
            iPage = 1;
            GetPageMarket(codeLoadingViewDialog);
        }
    }

    @Override
    public void onLoad(int index) {
        // Only the network-wide list pages. Example: with isCanFresh true and iPage 3, page 4 is
        // asked for; if it comes back empty, isCanFresh becomes false, and the next pull-up asks
        // for page 4 again and shows the end-of-data toast.
        if (ctype == 2) {
            if (isCanFresh) {
                iPage++;
            }
            GetPageMarket(codeLoadingViewDialog);
        } else {
            // In mode 1 there is nothing more to load, so the pull-up indicator is just stopped.
            refreshLayout.setRefreshing(false);
        }
    }

}
