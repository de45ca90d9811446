/*
 * Shows a paged list of deal items from the server and starts the buy flow for a chosen item.
 * Reloads always go through initData with the shared page index iPage. onResume, pull-to-refresh,
 * un-hiding and the activity's buy-refresh callback reset iPage to 1, while load-more advances it
 * only when isCanFresh allows. A buy click checks for an unpaid order first: state 1000 leads
 * through a confirm dialog and a password dialog to payOrder, and any other state opens the sell
 * popup. onCreateView must run before the other callbacks because it binds the views and reads the
 * type from the hosting activity.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.activity.ttdFanbank.adapter.DealAdapter;
import com.dradano.activity.ttdFanbank.entity.DealItemBean;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.activity.ttdFanbank.utils.QBottomPopupWindow;
import com.dradano.activity.ttdPersonal.FormRechargeHaveLevelActivity;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 类 名 称 ： FansDealFragment <br>
 * 类 描 述 ：  成交界面   <br>
 */
public class FansDealFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener,
        FansBourseActivity.OnBuyRefreshlistener {
    @BindView(R.id.rv_deal)
    public RecyclerView mRvDeal;
    @BindView(R.id.deal_refreshLayout)
    public SwipyRefreshLayout mDealRefreshLayout;
    @BindView(R.id.rl_deal_error)
    public RelativeLayout mRlDealError;
    /**
     * Label set in initView from iType: the platform-number text when iType is 1, the other text
     * otherwise.
     */
    @BindView(R.id.tv_deal_ttdNo)
    public TextView mTvTtdNo;

    public Unbinder unbinder;
    /**
     * Static holder returned by getInstance; onDestroy clears it only when it still points at this
     * object.
     */
    public static FansDealFragment mFansDealFragment;
    public Context mContext;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    /**
     * Parsed from the cached user id string in initView; Long.parseLong throws
     * NumberFormatException if that string is not numeric.
     */
    public long mLUserId;
    /**
     * One-based page index sent with each list request: page 1 replaces the adapter contents and
     * higher pages append to them.
     */
    public int iPage;
    /**
     * Page size sent to getSellList on every request.
     */
    public int iCount = 20;
    /**
     * Read from the hosting activity in onCreateView, then passed to the adapter and to every list
     * request; the value 1 selects the platform label.
     */
    public int iType;
    public DealAdapter mDealAdapter;
    /**
     * Cleared after an empty page, a non-zero iRet, a parse failure or a request failure, and set
     * again only after a non-empty page. Example: if page 3 comes back empty, the next onLoad
     * requests page 3 again instead of page 4.
     */
    public boolean isCanFresh = true;
    /**
     * The instance is created lazily and kept in a static field, so every call returns the same
     * fragment object until that fragment is destroyed.
     */
    public static FansDealFragment getInstance() {
        if (mFansDealFragment == null) {
            mFansDealFragment = new FansDealFragment();
        }
        return mFansDealFragment;
    }

    public FansDealFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans_deal, null);
        mContext = getActivity();
        // buyRefresh checks this field, so activity callbacks that arrive before onCreateView has
        // run do nothing.
        fansDealFragment = this;
        unbinder = ButterKnife.bind(this, view);

        // Reads the activity's static reference, so the hosting activity must have set it before
        // this fragment's view is created.
        iType = FansBourseActivity.fansBourseActivity.getTrype();

        initView();
        return view;
    }

    private void initView() {
        // 通过type判断是平台兑还是天天兑
        if (iType == 1) {
            mTvTtdNo.setText("平台号");
        } else {
            mTvTtdNo.setText("天天兑号");

        }

        // This fragment handles both directions: onRefresh for pull-down and onLoad for load-more.
        mDealRefreshLayout.setOnRefreshListener(this);

        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mLUserId = Long.parseLong(mUserLoginInfoCACHE.getUserId());
        mRvDeal.setItemAnimator(new DefaultItemAnimator());
        mRvDeal.setLayoutManager(new LinearLayoutManager(mContext));
        mRvDeal.setHasFixedSize(true);
        // The adapter starts with no data; initData fills it with setNewData or addData.
        mDealAdapter = new DealAdapter(null, mContext);
        mDealAdapter.setType(iType);
        mDealAdapter.isFirstOnly(false);
        mRvDeal.setAdapter(mDealAdapter);

        mDealAdapter.setOnBuyClickListener(new DealAdapter.OnBuyClickListener() {
            @Override
            public void onBuckClick(PurchaseBean purchaseBean, int type) {
                // Every buy tap first checks the server for an unpaid order before any sell popup
                // appears.
                checkHaveUnfinishedOrder(purchaseBean, type);
            }
        });

    }

    /**
     * 判断是否有未完成的订单
     * @param purchaseBean
     * @param type
     */
    private void checkHaveUnfinishedOrder(final PurchaseBean purchaseBean, final int type) {
        // The loading dialog is shown before the network check, so the no-network branch must
        // dismiss it itself; the same pattern repeats in payOrder, onRefresh, onResume and
        // buyRefresh.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }

        MyCallBack.checkFormNoPay(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // State 1000 means an unpaid order exists and its number is carried to the pay
                // dialog. A null bean does nothing: no dialog and no popup.
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (formBean != null) {
                    //1000：未支付，可以前去支付
                    if (formBean.getState() == 1000) {
                        //有未支付订单调接口支付
                        String orderNo = formBean.getOrdernumber();
                        showAlertDialog(orderNo);
                    } else {
                        //没有订单，通过弹框跳转
                        QBottomPopupWindow popupWindow = new QBottomPopupWindow(mContext);
                        popupWindow.showSellImmediatelyPopupWindow(purchaseBean, type);
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * 未支付订单提示
     *
     * @param orderNo
     */
    private void showAlertDialog(final String orderNo) {
        // Confirm dialog: its confirm button closes it and opens the password dialog for the same
        // order, and its cancel button only closes it.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutID = getActivity().getLayoutInflater().inflate(R.layout.form_dialog_layout, null);
        layoutID.findViewById(R.id.btn_LoginOut).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
                showPasswordDialog(orderNo);
            }
        });
        layoutID.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Sizing runs after show() so the window exists. On a 1080-pixel-wide display,
        // params.width becomes 900 and the setLayout call passes 720.
        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 显示密码输入框
     *
     * @param orderNo
     */
    private void showPasswordDialog(final String orderNo) {
        final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        // Tapping outside does not close the password dialog; only backView dismisses it.
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            //输入密码屏，回调结束
            @Override
            public void inputComplete(String PassWord, Context context) {
                // The password text arrives with commas between digits, so "1,2,3" is sent as
                // "123".
                String inputPwd = PassWord.replace(",", "");
                payOrder(orderNo, inputPwd);
            }

            //关闭输入密码窗口
            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            //忘记密码
            @Override
            public void forgetPwd(Context context) {
                // Passes the wallet forgot-password activity class to readyGo; the password dialog
                // stays as it is.
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }

    /**
     * 再次支付
     *
     * @param orderNo
     */
    private void payOrder(String orderNo, String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }

        // Uses the same FormBean state code as the check: 1000 shows a success toast and moves to
        // the recharge-level screen, any other state shows the server message.
        MyCallBack.payFormOrderAgain(orderNo, inputPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                FormBean bean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (bean != null) {
                    if (bean.getState() == 1000) {
                        CommonUtil.showToast(mContext, "支付成功！");
                        readyGo(FormRechargeHaveLevelActivity.class);
                    } else {
                        CommonUtil.showToast(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * Nothing in this class assigns it, so onLoad and onHiddenChanged pass null and their requests
     * run without a loading dialog to dismiss.
     */
    public LoadingViewDialog codeLoadingViewDialog = null;
    public FansDealFragment fansDealFragment = null;

    /**
     * Fetches page iPage of size iCount for this user and type, then updates the adapter, the
     * error view, isCanFresh and the refresh spinner from the response.
     */
    private void initData(final LoadingViewDialog pLoadingViewDialog) {
        MyCallBack.getSellList(mLUserId, iPage, iCount, iType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                // ButterKnife's unbind in onDestroyView nulls the bound fields, so a response that
                // arrives after that returns here without touching views.
                if (mRvDeal == null) {
                    return;
                }
                try {
                    // The response is read as a map: iRet "0" means success, list holds the JSON
                    // item array and sMsg holds the error text. A missing key throws, which lands
                    // in the catch below.
                    HashMap mHashMap = (HashMap) object;
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        String list = mHashMap.get("list").toString();
                        List<DealItemBean> dealItemBeen = JSON.parseArray(list, DealItemBean.class);
                        if (dealItemBeen != null && dealItemBeen.size() > 0) {
                            isCanFresh = true;
                            mRvDeal.setVisibility(View.VISIBLE);
                            mRlDealError.setVisibility(View.GONE);
                            if (iPage == 1) {
                                mDealAdapter.setNewData(dealItemBeen);
                            } else {
                                mDealAdapter.addData(dealItemBeen);
                            }
                        } else {
                            // An empty page past the first only shows an end-of-data toast; an
                            // empty first page swaps the list for the error view.
                            isCanFresh = false;
                            if (iPage > 1) {
                                CommonUtil.showToast(getActivity(), "数据已全部加载完！");
                            } else {
                                mRvDeal.setVisibility(View.GONE);
                                mRlDealError.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A non-zero iRet keeps the current items and shows the server message;
                        // appending "" turns a null message into the text "null".
                        isCanFresh = false;
                        CommonUtil.showToast(mContext, mHashMap.get("sMsg") + "");
                    }
                    // Stops the spinner on every path that reaches here, both after data arrives
                    // and after an empty or rejected page.
                    mDealRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    // Any cast or parse failure in the response blocks paging from advancing, and
                    // on the first page it swaps the list for the error view.
                    isCanFresh = false;
                    if (iPage == 1) {
                        mRvDeal.setVisibility(View.GONE);
                        mRlDealError.setVisibility(View.VISIBLE);
                    }
                    mDealRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                // On page 1 the list is hidden, but the error view's visibility is left unchanged.
                isCanFresh = false;
                if (mRvDeal != null) {
                    if (iPage == 1) {
                        mRvDeal.setVisibility(View.GONE);
                    }
                    mDealRefreshLayout.setRefreshing(false);
                    CommonUtil.showToast(mContext, err);
                }


            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which leaves the bound view fields null for late
        // callbacks.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance already stored in the static field from being cleared
        // by an older one's destruction.
        if (mFansDealFragment == this) {
            mFansDealFragment = null;
        }
    }

    @Override
    public void onRefresh(int direction) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        // 这里是下拉刷新的时候要做的操作
        iPage = 1;
        initData(pLoadingViewDialog);
    }

    @Override
    public void onLoad(int direction) {
        // Load-more re-requests the same page while isCanFresh is false, because iPage is not
        // advanced.
        if (isCanFresh) {
            iPage++;
        }
        initData(codeLoadingViewDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        // Registration happens on every resume, before each reload, so the activity's buy-refresh
        // callback reaches this instance.
        FansBourseActivity.fansBourseActivity.setOnBuyRefreshlistener(this);
        iPage = 1;
        initData(pLoadingViewDialog);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // true:界面是隐藏的，false:再次显示
        if (!hidden) { // 这里不隐藏了，就是再显示的时候，再加载请求，刷下数据

            // Becoming visible again reloads from page 1, with no loading dialog and no network
            // check.
            iPage = 1;
            initData(codeLoadingViewDialog);
        }
    }

    @Override
    public void buyRefresh() {
        // Runs the same first-page reload as onRefresh, but only once onCreateView has set
        // fansDealFragment.
        if (fansDealFragment != null) {
            final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "未连接网络, 请检查");
                return;
            }
            iPage = 1;
            initData(pLoadingViewDialog);
        }
    }
}
