/*
 * Shows a paged list of point-flow records in a RecyclerView, fetched through
 * MyCallBack.getBillFlow. onCreate binds the views, then initView reads the intent extras, sets
 * the title and wires up the adapter, and initData loads page 1 behind a loading dialog. When the
 * adapter needs more rows it calls onLoadMoreRequested, which fetches the next page and appends
 * it. iPage is the cursor shared by both paths: initData resets it to 1, and load-more advances it
 * and undoes the advance when a page fails.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dradano.entity.MoneyFlowBean;
import com.dradano.model.BillDetailModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

//乐兑积分明细

public class LeduiCardDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.tV_NavTitle)
  public TextView mTVNavTitle;
  @BindView(R.id.rcV_InCome)
  public RecyclerView mRcVInCome;
  @BindView(R.id.lL_NoData)
  public LinearLayout mLLNoData;
  //开始时间、结束时间
  public String mStartTime;
  public String mEndTime;
  /**
   * iPage is the last page asked for and starts at 1; iRole and iType are set in initView.
   */
  public int iRole, iType, iPage = 1;
  public Context mContext;
  public String mPlatformId, mShopName;
  public UserLoginInfoCACHE userLoginInfoCACHE;
  public BillDetailAdapter billDetailAdapter;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ledui_card_detail_layout);
    // Must run before initView, which uses mRcVInCome and the other bound views.
    ButterKnife.bind(this);
    initView();
    initData();
  }

  private void initView() {
    mContext = this;
    // Extras may be absent; mPlatformId then stays null, which TextUtils.isEmpty treats as empty,
    // so the else branch below is taken.
    Bundle mBundle = getIntent().getExtras();
    if (mBundle != null) {
      mPlatformId = mBundle.getString("sPrimaryKey", "");
      mShopName = mBundle.getString("name", "");
    }
    // A non-empty platform id gives role 7 and a title built from the shop name, e.g. name "A"
    // gives "A积分明细"; otherwise role 6 and the fixed title.
    if (!TextUtils.isEmpty(mPlatformId)) {
      iRole = 7;
      setNavTitle(mShopName + "积分明细");
    } else {
          iRole = 6;
      setNavTitle("乐兑积分明细");
        }
    iType = 2;
    userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
    mRcVInCome.setLayoutManager(new LinearLayoutManager(mContext));
    mRcVInCome.setHasFixedSize(true);
    // Starts with no rows; rows arrive through setNewData in initData and addData in load-more.
    billDetailAdapter = new BillDetailAdapter(null);
    billDetailAdapter.openLoadAnimation(546);
    billDetailAdapter.isFirstOnly(false);
    mRcVInCome.setAdapter(billDetailAdapter);
    // Makes the adapter call onLoadMoreRequested on this activity when it needs another page.
    billDetailAdapter.setOnLoadMoreListener(this);
  }

  public void initData() {
    // The dialog is dismissed on every exit path below: no network, success, and request failure.
    final LoadingViewDialog loadingViewDialog = showNetWorkTips();
    if (!CommonUtil.isNetworkAvailable(mContext)) {
      if (loadingViewDialog != null) {
        loadingViewDialog.dismiss();
      }
      CommonUtil.showToast(mContext, "当前网络不可用");
    } else {
      // Resetting to 1 makes a reload start from the first page, so the next load-more asks for
      // page 2.
      iPage = 1;
      // Only the account, page and time range vary; the three fixed arguments are the same ones
      // load-more sends.
      MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage,
          mStartTime, mEndTime, 4, 2, 0, new HttpRequestInterfaces() {
            @Override public void RequestScuess(Object data) {
              try {
                if (loadingViewDialog != null) {
                  loadingViewDialog.dismiss();
                }
                // A parse failure or null data falls into the catch below, which only prints the
                // trace and leaves the list as it was.
                MoneyFlowBean moneyFlowBean = JSON.parseObject(data.toString(), MoneyFlowBean.class);
                if (moneyFlowBean != null) {
                  if ("Success".equals(moneyFlowBean.getState())) {
                    MoneyFlowBean.ResultBean resultBean = moneyFlowBean.getResult();
                    String total = String.valueOf(resultBean.getTotal());
                    List<BillDetailModel> conList = resultBean.getList();
                    if ((conList != null) && (conList.size() > 0)) {
                      // setNewData replaces the whole list, so a reload never duplicates rows.
                      billDetailAdapter.setNewData(conList);
                      mRcVInCome.setVisibility(View.VISIBLE);
                      mLLNoData.setVisibility(View.GONE);
                    } else {
                      // An empty first page hides the list and shows the no-data panel instead.
                      mRcVInCome.setVisibility(View.GONE);
                      mLLNoData.setVisibility(View.VISIBLE);
                    }
                  } else {
                    // A non-Success state shows the server message and leaves the current rows
                    // untouched.
                    CommonUtil.showToast(mContext, moneyFlowBean.getMsg());
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            @Override public void RequestFail(String data) {
              if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
              }
              CommonUtil.showToast(mContext, data);
              billDetailAdapter.removeAllFooterView();
            }
          });
    }
  }

  /**
   * Called by the adapter when the list needs another page; results are appended, not replaced.
   */
  @Override public void onLoadMoreRequested() {
    if (!CommonUtil.isNetworkAvailable(mContext)) {
      CommonUtil.showToast(mContext, "当前网络不可用");
      // With no network, loading is marked as failed, so the user can retry it.
      billDetailAdapter.loadMoreFail();
    } else {
      // The page is advanced before the request, and every failure branch below subtracts one, so
      // a retry asks for the same page: iPage 3 fails, drops back to 2, and the retry requests 3
      // again.
      iPage = iPage + 1;
      MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage,
          mStartTime, mEndTime, 4, 2, 0, new HttpRequestInterfaces() {
            @Override public void RequestScuess(Object data) {
              MoneyFlowBean moneyFlowBean = JSON.parseObject(data.toString(), MoneyFlowBean.class);
              if (moneyFlowBean != null) {
                if ("Success".equals(moneyFlowBean.getState())) {
                  MoneyFlowBean.ResultBean resultBean = moneyFlowBean.getResult();
                  String total = String.valueOf(resultBean.getTotal());
                  List<BillDetailModel> conList = resultBean.getList();
                  if ((conList != null) && (conList.size() > 0)) {
                    // addData appends, and loadMoreComplete lets the adapter ask for the following
                    // page later.
                    billDetailAdapter.addData(conList);
                    billDetailAdapter.loadMoreComplete();
                    mRcVInCome.setVisibility(View.VISIBLE);
                    mLLNoData.setVisibility(View.GONE);
                  } else {
                    // An empty page is treated as the end of the data, and iPage is left at that
                    // empty page.
                    billDetailAdapter.loadMoreEnd();
                    billDetailAdapter.isLoadMoreEnable();
                  }
                } else {
                  CommonUtil.showToast(mContext, moneyFlowBean.getMsg());
                  iPage = iPage - 1;
                  billDetailAdapter.loadMoreFail();
                }
              } else {
                // A null parse result counts as a failure as well.
                iPage = iPage - 1;
                billDetailAdapter.loadMoreFail();
              }
            }

            // Request failure: same page rollback as the other failure branches, plus removal of
            // all footer views.
            @Override public void RequestFail(String data) {
              CommonUtil.showToast(mContext, data);
              iPage = iPage - 1;
              billDetailAdapter.loadMoreFail();
              billDetailAdapter.removeAllFooterView();
            }
          });
    }
  }
}
