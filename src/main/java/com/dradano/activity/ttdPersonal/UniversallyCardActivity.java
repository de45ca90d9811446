/*
 * Shows a member's general points balance in a list header above a paged list of bill records.
 * onCreate sets up the RecyclerView, adapter and header, then starts two separate requests:
 * loadData fills the header balance, and initData loads page 1 of the bill flow into the adapter,
 * switching between the list and the empty-state label. When the list reaches its end, the adapter
 * calls onLoadMoreRequested, which asks for the next page and appends it. iPage is shared by the
 * first load and load-more; each failed load-more steps it back so the same page is requested
 * again.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPay.BillDetailAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.entity.MoneyFlowBean;
import com.dradano.model.BillDetailModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class UniversallyCardActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tV_NavTitle)
    TextView mTVNavTitle;
    @BindView(R.id.rV_BillDetail)
    RecyclerView mRVBillDetail;
    @BindView(R.id.tV_NoBillDetail)
    TextView mTVNoBillDetail;

    /**
     * Assigned in initView; the two loaders and the load-more callback all read it, so initView
     * has to run before any of them.
     */
    private Context mContext;
    private UserLoginInfoCACHE userLoginInfoCACHE;

    private BillDetailAdapter billDetailAdapter;
    private TextView mUniversallyNum;

    /**
     * Nothing in this class assigns these, so every bill-flow request passes null for both times.
     */
    private String mStartTime, mEndTime;
    private int iType, iRole;
    //初始化
    private int iPage = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universally_card_layout);
        ButterKnife.bind(this);
        // Must come first: loadData writes to mUniversallyNum, which is created by the header
        // inflated here, and initData fills the adapter built here. Running either loader earlier
        // would hit null fields.
        initView();
        loadData();
        initData();
    }

    private void initView() {

        setNavTitle("通用积分");
        iType = 2;
        iRole = 8;

        mContext = UniversallyCardActivity.this;
        mRVBillDetail.setItemAnimator(new DefaultItemAnimator());
        mRVBillDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mRVBillDetail.setHasFixedSize(true);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // Starts with no rows; data arrives later through setNewData on the first load and addData
        // on load-more.
        billDetailAdapter = new BillDetailAdapter(null);
        billDetailAdapter.openLoadAnimation(546);
        mRVBillDetail.setAdapter(billDetailAdapter);

        // getView also stores the header's balance TextView in mUniversallyNum, which loadData
        // fills in later.
        billDetailAdapter.setHeaderView(getView());
        mRVBillDetail.setAdapter(billDetailAdapter);

        // Lets the adapter call onLoadMoreRequested when the user scrolls to the end of the list.
        billDetailAdapter.setOnLoadMoreListener(this);
    }

    private View getView() {
        // The RecyclerView's parent is passed so the header gets matching layout params, and
        // attachToRoot is false because the adapter adds the header itself.
        View view = getLayoutInflater().inflate(R.layout.universally_head_layout, (ViewGroup) mRVBillDetail.getParent(), false);
        mUniversallyNum = (TextView) view.findViewById(R.id.tV_Snatch);
        return view;
    }

    //获取通用积分
    private void loadData() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MyCallBack.sGetMoneyNew1(new UserLoginInfoCACHE(mContext).getAccount(), null, new HttpRequestInterfaces() {

                @Override
                public void RequestScuess(Object Result) {
                    MemberMoneyBean moneyBean = JSON.parseObject(Result.toString(), MemberMoneyBean.class);
                    // Only the exact state "Success" counts as success; any other state shows the
                    // server's message as a toast.
                    if ("Success".equals(moneyBean.getState())) {
                        MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                        if (resultBean != null) {
                            Double dShopCoin = Double.valueOf(resultBean.getdShopCoin());
                            mUniversallyNum.setText(CommonUtil.sPriceOrCoin(2, dShopCoin));
                        }
                    } else {
                        CommonUtil.showToast(mContext, moneyBean.getMsg());
                    }
                }

                @Override
                public void RequestFail(String Error) {
                    CommonUtil.showToast(mContext, Error);
                }
            });
        }
    }


    private void initData() {
        // The dialog is shown before the network check, so each branch below has to dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Resets paging so a fresh load always starts at page 1; load-more counts up from
            // here.
            iPage = 1;
            // Uses the same filter arguments (3, 2, 0) as onLoadMoreRequested, so later pages
            // continue the same query.
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 3, 2, 0, new HttpRequestInterfaces() {

                @Override
                public void RequestScuess(Object Result) {
                    try {
                        // Dismissed before parsing, so the dialog closes even if parsing throws
                        // below.
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        MoneyFlowBean bean = JSON.parseObject(Result.toString(), MoneyFlowBean.class);
                        if (bean != null) {
                            if ("Success".equals(bean.getState())) {
                                MoneyFlowBean.ResultBean resultBean = bean.getResult();
                                String.valueOf(resultBean.getTotal());
                                List<BillDetailModel> billDetailModelList = resultBean.getList();
                                // A null or empty first page hides the whole RecyclerView,
                                // including the header that holds the balance, and shows the
                                // no-bill label instead.
                                if (null != billDetailModelList && billDetailModelList.size() > 0) {
                                    // Replaces any rows already present, so a repeated first load
                                    // does not pile up duplicates.
                                    billDetailAdapter.setNewData(billDetailModelList);
                                    mRVBillDetail.setVisibility(View.VISIBLE);
                                    mTVNoBillDetail.setVisibility(View.GONE);
                                } else {
                                    mRVBillDetail.setVisibility(View.GONE);
                                    mTVNoBillDetail.setVisibility(View.VISIBLE);
                                }
                            } else {
                                CommonUtil.showToast(mContext, bean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or null error is only printed; the list keeps whatever it
                        // showed before.
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String Error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, Error);
                    billDetailAdapter.removeAllFooterView();
                }
            });
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            // With no network, load-more is marked as failed, so the user can retry it.
            billDetailAdapter.loadMoreFail();
        } else {
            // Advanced before the request, so after page 1 the call asks for page 2; the failure
            // paths below undo this step.
            ++iPage;
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 3, 2, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object Result) {
                    MoneyFlowBean bean = JSON.parseObject(Result.toString(), MoneyFlowBean.class);
                    if (bean != null) {
                        if ("Success".equals(bean.getState())) {
                            MoneyFlowBean.ResultBean resultBean = bean.getResult();
                            String.valueOf(resultBean.getTotal());
                            List<BillDetailModel> billDetailModelList = resultBean.getList();
                            if (null != billDetailModelList && billDetailModelList.size() > 0) {
                                // Appends the new page after the existing rows; loadMoreComplete
                                // then lets the adapter request another page later.
                                billDetailAdapter.addData(billDetailModelList);
                                billDetailAdapter.loadMoreComplete();
                                mRVBillDetail.setVisibility(View.VISIBLE);
                                mTVNoBillDetail.setVisibility(View.GONE);
                            } else {
                                // An empty page ends paging, and the adapter stops calling back.
                                // iPage is left on the page that came back empty.
                                billDetailAdapter.loadMoreEnd();
                                billDetailAdapter.isLoadMoreEnable();
                            }
                        } else {
                            CommonUtil.showToast(mContext, bean.getMsg());
                            // Rolls back the increment. For example, if page 3 fails, iPage
                            // returns to 2, and the retry asks for page 3 again.
                            --iPage;
                            billDetailAdapter.loadMoreFail();
                        }
                    } else {
                        // A response that parses to null is treated like a failed state, with the
                        // same rollback.
                        --iPage;
                        billDetailAdapter.loadMoreFail();
                    }

                }

                @Override
                public void RequestFail(String Error) {
                    CommonUtil.showToast(mContext, Error);
                    // A network failure rolls the page back the same way, so a retry requests the
                    // same page.
                    --iPage;
                    billDetailAdapter.loadMoreFail();
                    billDetailAdapter.removeAllFooterView();
                }
            });
        }
    }
}
