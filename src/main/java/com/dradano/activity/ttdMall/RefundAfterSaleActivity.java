/*
 * Lists the user's refund and after-sale orders one page at a time. onCreate sets up the
 * RecyclerView with an adapter that calls onLoadMoreRequested when more rows are needed. onResume
 * calls initData, which reloads the first page and replaces the whole list. The shared counter
 * iPage holds the next page to request: initData sets it to 2 after a non-empty first page, and
 * each non-empty later page adds one. An empty first page shows a placeholder, an empty later page
 * ends loading, and bad states or errors mark the load as failed.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.adapter.ttdMall.RefundAfterSaleAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.RefundAfterSaleModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * 退款/售后管理
 */
public class RefundAfterSaleActivity extends TTdMallBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rcV_RefundAfterSale)
    public RecyclerView rcvRefundAfterSale;//我的退款
    @BindView(R.id.lL_NoRefundAfterSale)
    public LinearLayout llNoRefundAfterSale;//无售后或退货信息时显示

    public UserLoginInfoCACHE userLoginInfoCACHE;//用户信息
    public RefundAfterSaleAdapter refundAfterSaleAdapter;
    /**
     * Next page to request: starts at 1, becomes 2 after a non-empty first load and rises by one
     * with each non-empty later page; for example, after the first page and two more it is 4.
     */
    public int iPage = 1;

    public RefundAfterSaleActivity() {
        super();
        InstantFixClassMap.get(6607, 50952);
    }

    /*============================= LifeCircle ================================*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(6607, 50953);
        if (change != null) {
            change._access$dispatch(50953, this, savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_after_sale);
        setNavTitle("退款/售后");

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        rcvRefundAfterSale.setLayoutManager(new LinearLayoutManager(mContext));
        refundAfterSaleAdapter = new RefundAfterSaleAdapter(null);
        rcvRefundAfterSale.setAdapter(refundAfterSaleAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the user scrolls
        // near the end of the list.
        refundAfterSaleAdapter.setOnLoadMoreListener(this, rcvRefundAfterSale);
    }

    @Override
    public void onResume() {
        IncrementalChange change = InstantFixClassMap.get(6607, 50954);
        if (change != null) {
            change._access$dispatch(50954, this);
            return;
        }

        // Runs on every resume, so coming back to this screen reloads from the first page and
        // drops any pages loaded earlier.
        initData();
        super.onResume();
    }

    /*============================ Widget Operate ==================================*/

    /**
     * 拉取退款/售后订单的第一页
     */
    private void initData() {
        IncrementalChange change = InstantFixClassMap.get(6607, 50955);
        if (change != null) {
            change._access$dispatch(50955, this);
            return;
        }

        // The loading dialog is shown before the network check, so each exit path must dismiss it;
        // it may be null, hence the null checks.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // The page string "5/1" always asks for the first page; later pages are built from iPage
        // in onLoadMoreRequested.
        MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "5/1", new HttpRequestCallBack() {
            {
                InstantFixClassMap.get(6626, 51021);
            }

            @Override
            public void onSuccess(String o) {
                IncrementalChange change = InstantFixClassMap.get(6626, 51022);
                if (change != null) {
                    change._access$dispatch(51022, this, o);
                    return;
                }

                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(o);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<RefundAfterSaleModel> refundAfterSaleModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), RefundAfterSaleModel.class);
                        if (refundAfterSaleModelList != null && refundAfterSaleModelList.size() > 0) {
                            // Setting iPage to 2 here, rather than incrementing it, restarts
                            // paging after a reload; for example, a reload after four pages still
                            // asks for "5/2" next.
                            iPage = 2;

                            // setNewData replaces the adapter's list, so pages added earlier by
                            // load-more are discarded.
                            refundAfterSaleAdapter.setNewData(refundAfterSaleModelList);
                            rcvRefundAfterSale.setVisibility(View.VISIBLE);
                            llNoRefundAfterSale.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the placeholder in place of the list, and
                            // iPage is left unchanged.
                            rcvRefundAfterSale.setVisibility(View.GONE);
                            llNoRefundAfterSale.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed and swallowed, so the views keep their previous
                    // state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                IncrementalChange change = InstantFixClassMap.get(6626, 51023);
                if (change != null) {
                    change._access$dispatch(51023, this, msg);
                    return;
                }

                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                // The message passed to onError is shown directly as a toast after the dialog
                // closes.
                CommonUtil.showToast(mContext, msg);
            }

            @Override
            public void onCacheSuccess(String msg) {
                // Cached responses are ignored; nothing beyond the guard runs here.
                IncrementalChange change = InstantFixClassMap.get(6626, 51024);
                if (change != null) {
                    change._access$dispatch(51024, this, msg);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        IncrementalChange change = InstantFixClassMap.get(6607, 50956);
        if (change != null) {
            change._access$dispatch(50956, this);
            return;
        }

        // Unlike initData, no loading dialog is shown; progress and end state live in the
        // adapter's load-more footer. Without a network, loadMoreEnd(true) stops further requests
        // and asks the adapter to hide that footer.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            refundAfterSaleAdapter.loadMoreEnd(true);
            return;
        }

        // The page number comes from iPage; for example, right after a non-empty first load this
        // asks for "5/2".
        MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "5/" + iPage, new HttpRequestCallBack() {
            {
                InstantFixClassMap.get(6739, 51571);
            }

            @Override
            public void onSuccess(String o) {
                IncrementalChange change = InstantFixClassMap.get(6739, 51572);
                if (change != null) {
                    change._access$dispatch(51572, this, o);
                    return;
                }

                try {
                    JSONObject jsonObject = JSON.parseObject(o);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<RefundAfterSaleModel> refundAfterSaleModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), RefundAfterSaleModel.class);
                        if (refundAfterSaleModelList != null && refundAfterSaleModelList.size() > 0) {
                            // iPage only advances on a non-empty page, so an empty, failed or
                            // erroring request leaves it alone and a retry asks for the same page
                            // again.
                            iPage++;

                            // addData appends to the rows already shown, and loadMoreComplete lets
                            // the adapter ask for the next page later.
                            refundAfterSaleAdapter.addData(refundAfterSaleModelList);
                            refundAfterSaleAdapter.loadMoreComplete();
                        } else {
                            // An empty page is taken as the end of the data, so the footer
                            // switches to its end state and no further page is requested.
                            refundAfterSaleAdapter.loadMoreEnd();
                            refundAfterSaleAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A state other than "0" counts as a failed load, so the adapter shows its
                        // failed footer.
                        refundAfterSaleAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error also counts as a failed load, after its stack trace is
                    // printed.
                    refundAfterSaleAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String msg) {
                IncrementalChange change = InstantFixClassMap.get(6739, 51573);
                if (change != null) {
                    change._access$dispatch(51573, this, msg);
                    return;
                }

                CommonUtil.showToast(mContext, msg);
                // After the toast, the load is marked as failed so the footer does not stay in its
                // loading state.
                refundAfterSaleAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String msg) {
                // Cached responses are ignored here as well.
                IncrementalChange change = InstantFixClassMap.get(6739, 51574);
                if (change != null) {
                    change._access$dispatch(51574, this, msg);
                }
            }
        });
    }
}
