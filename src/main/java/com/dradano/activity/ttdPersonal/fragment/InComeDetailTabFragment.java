/*
 * Shows one tab of paged bill entries, choosing the bill category from the tab's title and the
 * role from the "iRole" argument. The host calls setTitle before the view is created. onCreateView
 * then inflates a fresh view, initView wires the list and adapter, and initData maps the title and
 * role to iType and mRole and fetches page 1. Scrolling to the end calls onLoadMoreRequested,
 * which sends the same iType, mRole and date range with the next page number, appends the rows,
 * and rolls iPage back on failure.
 */
package com.dradano.activity.ttdPersonal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.adapter.ttdPay.BillDetailAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MoneyFlowBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.model.BillDetailModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link InComeDetailTabFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InComeDetailTabFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public Context mContext;
    public View mRootView;
    /**
     * Set through setTitle; initData compares it with three fixed titles to choose iType.
     */
    public String fragmentTitle;
    public BillDetailAdapter billDetailAdapter;  //适配器
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public RecyclerView rcV_InCome;
    public LinearLayout lL_NoData;
    /**
     * Role index from the arguments, 0 if absent; initData turns it into mRole.
     */
    public int iRole;
    /**
     * 1-based number of the last page requested; reset to 1 by initData, raised before a next-page
     * request, lowered if it fails.
     */
    public int iPage = 1;
    /**
     * Category sent with every request: 0, 1 or 10 by title. Any other title leaves the previous
     * value, 0 on the first load.
     */
    public int iType;
    /**
     * Role value sent with every request: iRole plus one for indexes 0 to 4. Any other index
     * leaves the previous value, 0 on the first load.
     */
    public int mRole;
    public String mStartTime;  //开始日期
    public String mEndTime;    //结束日期

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public InComeDetailTabFragment() {
    }

    public static InComeDetailTabFragment newInstance() {
        InComeDetailTabFragment fragment = new InComeDetailTabFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view and adapter are made on every call, so rows loaded earlier are dropped and
        // page 1 is fetched again.
        mRootView = inflater.inflate(R.layout.fragment_tab_in_come_detail, container, false);
        initView();
        initData();
        return mRootView;
    }

    /**
     * Must run before initData, whose request reads userLoginInfoCACHE and whose callbacks update
     * the adapter and these views.
     */
    private void initView() {
        rcV_InCome = $(mRootView, R.id.rcV_InCome);
        lL_NoData = $(mRootView, R.id.lL_NoData);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        rcV_InCome.setLayoutManager(new LinearLayoutManager(mContext));
        rcV_InCome.setHasFixedSize(true);
        billDetailAdapter = new BillDetailAdapter(null);
        billDetailAdapter.openLoadAnimation(546);
        billDetailAdapter.isFirstOnly(false);
        rcV_InCome.setAdapter(billDetailAdapter);
        billDetailAdapter.setOnLoadMoreListener(InComeDetailTabFragment.this);
    }

    public void initData() {
        // These reads require arguments on the fragment; getArguments() returns null otherwise. A
        // missing "iRole" gives index 0, so mRole becomes 1.
        iRole = getArguments().getInt("iRole", 0);
        mStartTime = getArguments().getString("mStartTime");
        mEndTime = getArguments().getString("mEndTime");
        //根据标签标题确定账单类型
        String sTitle = getTitle();
        // Example: a tab titled "积分" sends iType 10; a title matching none of the three keeps the
        // previous iType.
        if ("余额".equals(sTitle)) {
            iType = 0;
        } else if ("绑定余额".equals(sTitle)) {
            iType = 1;
        } else if ("积分".equals(sTitle)) {
            iType = 10;
        }
        //角色索引转换为接口使用的角色值
        switch (iRole) {
            case 0:
                mRole = 1;
                break;
            case 1:
                mRole = 2;
                break;
            case 2:
                mRole = 3;
                break;
            case 3:
                mRole = 4;
                break;
            case 4:
                mRole = 5;
                break;
        }


        // The dialog is shown before the network check, so the offline branch and both callbacks
        // each dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            iPage = 1;
            //请求账单信息
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, iType, 2, mRole, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object Message) {
                    try {
                        // Parse errors or a missing result are caught and printed, and the list
                        // keeps its current rows.
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        MoneyFlowBean moneyFlowBean = JSON.parseObject(Message.toString(), MoneyFlowBean.class);
                        if (moneyFlowBean == null) {
                            return;
                        }
                        // A state other than "Success" shows the server's msg text; an empty or
                        // missing list hides the list and shows the no-data layout.
                        if ("Success".equals(moneyFlowBean.getState())) {
                            MoneyFlowBean.ResultBean bean = moneyFlowBean.getResult();
                            String dataAll = String.valueOf(bean.getTotal());
                            List<BillDetailModel> list = bean.getList();
                            if (list != null && list.size() > 0) {
                                //数据刷新
                                billDetailAdapter.setNewData(list);
                                rcV_InCome.setVisibility(View.VISIBLE);
                                lL_NoData.setVisibility(View.GONE);
                            } else {
                                rcV_InCome.setVisibility(View.GONE);
                                lL_NoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            CommonUtil.showToast(mContext, moneyFlowBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String error) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, error);
                    // Besides the toast, this clears any footer views from the adapter.
                    billDetailAdapter.removeAllFooterView();
                }
            });
        }

    }

    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            billDetailAdapter.loadMoreFail();
        } else {
            // Example: after page 1 the first scroll requests page 2 with the same iType and
            // mRole; a failure puts iPage back to 1.
            iPage++;
            //请求下一页账单信息
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, iType, 2, mRole, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object Message) {
                    MoneyFlowBean moneyFlowBean = JSON.parseObject(Message.toString(), MoneyFlowBean.class);
                    if (moneyFlowBean == null) {
                        iPage--;
                        billDetailAdapter.loadMoreFail();
                        return;
                    }
                    if ("Success".equals(moneyFlowBean.getState())) {
                        MoneyFlowBean.ResultBean bean = moneyFlowBean.getResult();
                        String dataAll = String.valueOf(bean.getTotal());
                        List<BillDetailModel> list = bean.getList();
                        if (list != null && list.size() > 0) {
                            //数据刷新
                            billDetailAdapter.addData(list);
                            billDetailAdapter.loadMoreComplete();
                            rcV_InCome.setVisibility(View.VISIBLE);
                            lL_NoData.setVisibility(View.GONE);
                        } else {
                            // An empty page tells the adapter that no more pages exist; iPage
                            // keeps that page's number.
                            billDetailAdapter.loadMoreEnd();
                            billDetailAdapter.isLoadMoreEnable();
                        }
                    } else {
                        CommonUtil.showToast(mContext, moneyFlowBean.getMsg());
                        // A non-success state is treated as a failure, so the page is rolled back
                        // and the retry asks for it again.
                        iPage--;
                        billDetailAdapter.loadMoreFail();
                    }
                }

                @Override
                public void RequestFail(String error) {
                    //请求失败，重试时仍加载同一页
                    iPage--;
                    CommonUtil.showToast(mContext, error);
                    billDetailAdapter.loadMoreFail();
                    billDetailAdapter.removeAllFooterView();
                }
            });
        }

    }

    /**
     * Never returns null: a null or empty title gives "", which matches none of the titles checked
     * in initData.
     */
    public String getTitle() {
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    /**
     * Takes effect only when initData runs next, so it must be called before the view is created
     * to pick this tab's iType.
     */
    public void setTitle(String title) {
        this.fragmentTitle = title;
    }
}
