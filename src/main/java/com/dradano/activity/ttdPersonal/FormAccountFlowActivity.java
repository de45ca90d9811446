/*
 * Shows a paged list of account flow records for the logged-in user, filtered by a type read from
 * the launching intent. onCreate binds views, then initView sets the title, the user cache and an
 * adapter with no rows, and initData fetches page 1, either replacing the adapter's rows or
 * showing the no-data view. When the list is scrolled to its end, the adapter calls
 * onLoadMoreRequested, which advances iPage, fetches that page and appends it. iPage is the only
 * state the two fetch paths share: initData resets it to 1, and a failed load-more rolls it back
 * so the same page is asked for again.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.FormAccountFlowBean;
import com.dradano.adapter.ttdPersonal.FormFlowAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/*
 * 粉丝钱包账户流水明细
 * */
public class FormAccountFlowActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tV_NavTitle)
    public TextView mTVNavTitle;
    @BindView(R.id.rcV_InCome)
    public RecyclerView mRcVInCome;
    @BindView(R.id.lL_NoData)
    public LinearLayout mLLNoData;
    public Context mContext;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public FormFlowAdapter billDetailAdapter;
    /**
     * Number of the latest page requested; after a failed load-more it points back at the last
     * page that loaded.
     */
    public int iPage = 1;
    /**
     * Sent with every request; it stays 0 when the intent has no extras or no "type" extra.
     */
    public int iType;//5 积分明细 6 现金明细 7 粉丝余额明细

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledui_card_detail_layout);
        // Binding must come before initView, which uses the bound RecyclerView.
        ButterKnife.bind(this);

        // initView must run first, because initData needs the user cache and the adapter created
        // there.
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            iType = bundle.getInt("type", 0);
            // Only 5, 6 and 7 set a title; any other value, including the default 0, leaves the
            // title unchanged.
            switch (iType) {
                case 5:
                    setNavTitle("积分明细");
                    break;
                case 6:
                    setNavTitle("现金明细");
                    break;
                case 7:
                    setNavTitle("粉丝余额明细");
                    break;
            }
        }

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        mRcVInCome.setLayoutManager(new LinearLayoutManager(mContext));
        mRcVInCome.setHasFixedSize(true);
        // The adapter starts with no rows; setNewData in initData fills it and addData in
        // onLoadMoreRequested extends it.
        billDetailAdapter = new FormFlowAdapter(null);
        billDetailAdapter.openLoadAnimation(546);
        // With false, the load animation plays whenever a row is shown again, not only on its
        // first appearance.
        billDetailAdapter.isFirstOnly(false);
        mRcVInCome.setAdapter(billDetailAdapter);
        // From here on, the adapter calls onLoadMoreRequested when the user scrolls to the end of
        // the list.
        billDetailAdapter.setOnLoadMoreListener(this);
    }


    /**
     * 初始化数据
     */
    public void initData() {
        // The dialog is held in a final variable so both callbacks can dismiss it; the null checks
        // cover a call that gives no dialog.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Resetting to 1 makes this a full reload, so the next load-more asks for page 2.
            iPage = 1;
            MyCallBack.getFormAccountMoneyFlow(userLoginInfoCACHE.getUserId(), iPage, iType,
                    new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();

                            LogUtil.e(LogUtil.getTag(), object.toString());
                            // The response text is parsed into the bean; if parsing yields null,
                            // the dialog is dismissed and nothing else changes.
                            FormAccountFlowBean flowBean = JSONObject.parseObject(object.toString(), FormAccountFlowBean.class);
                            if (flowBean != null) {
                                // A state of 0 means success; any other state shows the server
                                // message and leaves the list as it was.
                                if (flowBean.getState() == 0) {
                                    List<FormAccountFlowBean.ListBean> incomeBeenList = flowBean.getList();
                                    // A non-empty first page replaces every row; a null or empty
                                    // one hides the list and shows the no-data view.
                                    if (incomeBeenList != null && incomeBeenList.size() > 0) {
                                        billDetailAdapter.setNewData(incomeBeenList);
                                        mRcVInCome.setVisibility(View.VISIBLE);
                                        mLLNoData.setVisibility(View.GONE);
                                    } else {
                                        mRcVInCome.setVisibility(View.GONE);
                                        mLLNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    CommonUtil.showToast(mContext, flowBean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();
                            CommonUtil.showToast(mContext, err);
                            billDetailAdapter.removeAllFooterView();
                        }
                    });
        }
    }


    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            // Marked as failed, so the page can be asked for again once the network is back.
            billDetailAdapter.loadMoreFail();
        } else {
            // The page is advanced before the request, so after page 1 this asks for page 2; the
            // failure paths below set it back to 1.
            iPage = iPage + 1;
            MyCallBack.getFormAccountMoneyFlow(userLoginInfoCACHE.getUserId(), iPage, iType, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    FormAccountFlowBean flowBean = JSONObject.parseObject(object.toString(), FormAccountFlowBean.class);
                    if (flowBean != null) {
                        if (flowBean.getState() == 0) {
                            List<FormAccountFlowBean.ListBean> incomeBeenList = flowBean.getList();
                            // A non-empty page is appended and marked complete so loading can fire
                            // again; a null or empty page ends loading for good.
                            if (incomeBeenList != null && incomeBeenList.size() > 0) {
                                billDetailAdapter.addData(incomeBeenList);
                                billDetailAdapter.loadMoreComplete();
                            } else
                                billDetailAdapter.loadMoreEnd();

                        } else {
                            // A non-zero state also ends loading, and iPage keeps its advanced
                            // value.
                            billDetailAdapter.loadMoreEnd();
                        }
                    } else {
                        // A null bean counts as a failure: the page is rolled back and marked
                        // failed so it can be retried.
                        iPage = iPage - 1;
                        billDetailAdapter.loadMoreFail();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext, err);
                    // Rolling back makes the retry ask for the same page: a failed page 3 sets the
                    // counter to 2, and the next call raises it to 3 again.
                    iPage = iPage - 1;
                    billDetailAdapter.loadMoreFail();
                    billDetailAdapter.removeAllFooterView();
                }
            });

        }
    }

}
