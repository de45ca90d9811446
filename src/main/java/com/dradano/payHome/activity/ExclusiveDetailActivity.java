/*
 * Lists the logged-in account's bill flow entries page by page. It shows a loading dialog during
 * each request and a no-data panel when the first page is empty or fails. onCreate builds the list
 * and adapter, then loads page 1, and the adapter's load-more listener raises iPage and calls
 * getData for each further page. The callback parses the response with fastjson into
 * MoneyFlowBean, then replaces the list for page 1 and appends for later pages. iPage is shared by
 * the listener and the callbacks, and a failed later page is rolled back so the next load-more
 * asks for that same page again.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPay.BillDetailAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MoneyFlowBean;
import com.dradano.model.BillDetailModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class ExclusiveDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page number sent with each request; it starts at 1 and onLoadMoreRequested raises it before
     * the request is made.
     */
    private int iPage = 1;
    private int mClassify = 2;
    private String mStartTime, mEndTime;
    private RecyclerView exclusive_detail_rl;
    private BillDetailAdapter billDetailAdapter;
    private LinearLayout ll_nodata;
    private UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_detail);
        initView();
        getData();
    }

    private void initView() {
        exclusive_detail_rl = (RecyclerView) $(R.id.exclusive_detail_rl);
        ll_nodata = (LinearLayout) $(R.id.ll_nodata);
        exclusive_detail_rl.setLayoutManager(new LinearLayoutManager(this));
        // Supplies the account whose bill flow is requested.
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        // The adapter starts empty; page 1 fills it with setNewData and later pages append to it.
        billDetailAdapter = new BillDetailAdapter(null);
        exclusive_detail_rl.setAdapter(billDetailAdapter);
        billDetailAdapter.setOnLoadMoreListener(this);
        setNavTitle("明细");

    }

    private void getData() {
        // The dialog is kept in a final local so both callbacks can close it when the request
        // ends.
        final LoadingViewDialog l = showNetWorkTips();
        // The query is built from the account and the page number. The start and end times are
        // passed as the fields hold them, and the remaining numbers are fixed arguments.
        MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage,
                mStartTime, mEndTime, 5, 2, 0,
                new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        try {
                            if (l != null) {
                                l.dismiss();
                            }
                            // The raw result is turned into text and parsed with fastjson; a
                            // malformed body throws and lands in the catch below.
                            MoneyFlowBean moneyFlowBean = JSON.parseObject(object.toString(), MoneyFlowBean.class);
                            if (moneyFlowBean != null) {
                                // Only a state of "Success" is treated as data; any other state
                                // ends loading and shows the server's message.
                                if ("Success".equals(moneyFlowBean.getState())) {

                                    MoneyFlowBean.ResultBean moneyFlowBeanResult = moneyFlowBean.getResult();
                                    String totalCount = String.valueOf(moneyFlowBeanResult.getTotal());
                                    List<BillDetailModel> mList = moneyFlowBeanResult.getList();
                                    if (null != mList && mList.size() > 0) {
                                        // The first page swaps in fresh data, makes the list
                                        // visible and hides the no-data panel.
                                        if (iPage == 1) {
                                            billDetailAdapter.setNewData(mList);
                                            exclusive_detail_rl.setVisibility(View.VISIBLE);
                                            ll_nodata.setVisibility(View.GONE);
                                        } else {
                                            billDetailAdapter.addData(mList);
                                            billDetailAdapter.loadMoreComplete();
                                        }
                                    } else {
                                        // An empty or missing list means there are no more pages.
                                        // On page 1 it also means there is nothing to show, so the
                                        // no-data panel replaces the list.
                                        billDetailAdapter.loadMoreEnd();
                                        billDetailAdapter.isLoadMoreEnable();
                                        if (iPage == 1) {
                                            exclusive_detail_rl.setVisibility(View.GONE);
                                            ll_nodata.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    billDetailAdapter.loadMoreEnd();
                                    billDetailAdapter.isLoadMoreEnable();
                                    CommonUtil.showToast(getApplicationContext(), moneyFlowBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure on the first page leaves nothing to show, so the
                            // no-data panel is displayed.
                            if (iPage == 1) {
                                exclusive_detail_rl.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            } else {
                                // Undoes the increment from onLoadMoreRequested. If page 3 fails,
                                // iPage goes back to 2, and the next load-more raises it to 3
                                // again so that page is retried.
                                iPage--;
                                billDetailAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        l.dismiss();
                        if (iPage == 1) {
                            exclusive_detail_rl.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        } else {
                            // Same rollback as in the parse-error path, so a failed later page is
                            // requested again on the next load-more.
                            iPage--;
                            billDetailAdapter.loadMoreFail();
                        }
                    }
                });

    }


    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and the callbacks lower it again if that page
        // fails.
        iPage++;
        getData();
    }
}
