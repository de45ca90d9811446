/*
 * Searches the user's mall orders by keyword and lets the user act on each result: view logistics,
 * confirm receipt with a payment password, delete, cancel, call by phone, and pay either by
 * settlement or through WeChat Pay. A search always fetches page 1 into AllOrderProdAdapter.
 * Scrolling to the end calls onLoadMoreRequested, which fetches later pages using the stored
 * keyword and the iPage counter. The adapter reports row actions through the IAllOrderProdClick
 * callbacks, and BottomPopupWindowDialog reports the chosen payment back through settlementOrder
 * or doWeChatPay. Every server call goes through MallBc with the cached login token, checks the
 * network first, and reads a JSON reply whose "state" string selects the outcome.
 */
package com.dradano.activity.ttdMall;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdMall.AllOrderProdAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.AllOrderProdModel;
import com.dradano.model.OrderPayModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.BottomPopupWindowDialog;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;
import com.dradano.widget.XPermissionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单搜索 Activity
 */

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, AllOrderProdAdapter.IAllOrderProdClick,
        BottomPopupWindowDialog.ISettlementOrder,BottomPopupWindowDialog.IWeChatPay{

    /**
     * Set to this activity in onCreate, then used as the Context and Activity for toasts, dialogs,
     * inflation and navigation.
     */
    private Activity mContext;
    /**
     * Number of the next page onLoadMoreRequested will fetch. A non-empty first-page search sets
     * it to 2 and each non-empty extra page adds one, so after pages 1 and 2 have loaded it is 3.
     */
    private int iPage = 1;

    /**
     * 控件初始化
     */

    private ClearEditText etSearchOrder;
    /**
     * The list and llNoOrder are toggled so that only one shows: the list when a search has
     * results, the empty-state layout when it returns none.
     */
    private RecyclerView rcvSearchOrder;
    private LinearLayout llNoOrder;

    private UserLoginInfoCACHE userLoginInfoCACHE;
    private AllOrderProdAdapter allOrderProdAdapter;
    /**
     * Payment sheet. This activity registers as its settlement and WeChat listener, so the user's
     * choices come back through settlementOrder and doWeChatPay.
     */
    private BottomPopupWindowDialog bottomPopupWindowDialog;

    /**
     * Orders handed over by the last doPay call. settlementOrder sends this whole list to the
     * server together with the single model it is given.
     */
    private List<OrderPayModel> orderPayModelList;
    /**
     * Keyword of the last accepted search. Paging reuses it instead of rereading the text box, so
     * text edited without pressing search does not affect later pages.
     */
    private String sSearchOrder = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        mContext = this;

        etSearchOrder = $(R.id.eT_SearchOrder);
        rcvSearchOrder = $(R.id.rcV_SearchOrder);
        llNoOrder = $(R.id.lL_NoOrder);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        rcvSearchOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows; rows arrive only through setNewData in doSearchOrder
        // and addData in onLoadMoreRequested.
        allOrderProdAdapter = new AllOrderProdAdapter(null);
        rcvSearchOrder.setAdapter(allOrderProdAdapter);
        allOrderProdAdapter.setiAllOrderProdClick(this);
        // Registering here is what makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        allOrderProdAdapter.setOnLoadMoreListener(this, rcvSearchOrder);

        bottomPopupWindowDialog = new BottomPopupWindowDialog(mContext);
        bottomPopupWindowDialog.setmISettlementOrder(this);
        bottomPopupWindowDialog.setiWeChatPay(this);

        // One WeChat API handle is created here. doWeChatPay uses it both to check the installed
        // support level and to send the PayReq.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // Only broadcasts from senders holding TTDBroadcastAction.PERMISSION reach
        // closeWeChatPayTips. The matching unregisterReceiver call is in onDestroy.
        registerReceiver(closeWeChatPayTips, new IntentFilter("WEICHAT_PAY_WIN_ACTION"), TTDBroadcastAction.PERMISSION, null);

        $(R.id.iBtn_Back).setOnClickListener(this);
        $(R.id.btn_Search).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_Back:
                finish();
                break;
            case R.id.btn_Search:
                doSearchOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the text box and rejects empty input with a toast; otherwise fetches page 1. It is
     * also rerun after a confirmed receipt, a successful cancel, and in onResume, to refresh the
     * list.
     */
    private void doSearchOrder() {
        sSearchOrder = etSearchOrder.getText().toString().trim();
        if (TextUtils.isEmpty(sSearchOrder)) {
            CommonUtil.showToast(mContext, "请输入需要搜索的内容");
            return;
        }
        // The loading dialog is shown before the network check, so the offline branch must dismiss
        // it again.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // The page is fixed at 1 here. The keyword is URL-encoded so that spaces and non-ASCII
            // text survive in the query string; for example, keyword "a b" gives
            // "?page=1&keyword=a+b".
            MallBc.getSearchOrderList(userLoginInfoCACHE.getToken(), "?page=1&keyword=" + encodeKeyword(sSearchOrder), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    // Dismissed before parsing, so a parse failure below does not leave the dialog
                    // on screen.
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // State "0" means success, with "result" holding the order array. Any
                        // other state puts a message in "result", which is shown as a toast.
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<AllOrderProdModel> allOrderProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), AllOrderProdModel.class);
                            if (allOrderProdModelList != null && allOrderProdModelList.size() > 0) {
                                // Resetting to 2 restarts paging after a new search, because page
                                // 1 has just been loaded.
                                iPage = 2;
                                // setNewData replaces the previous search's rows instead of
                                // appending to them.
                                allOrderProdAdapter.setNewData(allOrderProdModelList);
                                rcvSearchOrder.setVisibility(View.VISIBLE);
                                llNoOrder.setVisibility(View.GONE);
                            } else {
                                // An empty result hides the list and shows the empty-state view;
                                // iPage keeps its old value.
                                rcvSearchOrder.setVisibility(View.GONE);
                                llNoOrder.setVisibility(View.VISIBLE);
                            }
                        } else {
                            CommonUtil.showToast(mContext, jsonObject.getString("result"));
                        }
                    } catch (Exception e) {
                        // A malformed reply is only logged, and the list stays as it was.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Offline, load-more is ended rather than marked failed, so the adapter stops asking for
        // pages on this scroll.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            allOrderProdAdapter.loadMoreEnd(true);
        } else {
            // Requests page iPage for the stored keyword, not the current text in the box.
            MallBc.getSearchOrderList(userLoginInfoCACHE.getToken(), "?page=" + iPage + "&keyword=" + encodeKeyword(sSearchOrder), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<AllOrderProdModel> allOrderProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), AllOrderProdModel.class);
                            if (allOrderProdModelList != null && allOrderProdModelList.size() > 0) {
                                // iPage advances only on a non-empty page. After a failure it is
                                // unchanged, so a retry requests the same page number.
                                iPage++;
                                allOrderProdAdapter.addData(allOrderProdModelList);
                                allOrderProdAdapter.loadMoreComplete();
                            } else {
                                // An empty page is taken as the end of the results.
                                allOrderProdAdapter.loadMoreEnd();
                                allOrderProdAdapter.isLoadMoreEnable();
                            }
                        } else {
                            // A non-zero server state and a thrown exception both report a load
                            // failure, without touching iPage.
                            allOrderProdAdapter.loadMoreFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        allOrderProdAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, err);
                    allOrderProdAdapter.loadMoreFail();
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Shows a dialog listing the tracking numbers packed comma-separated into sShipmentCode, and
     * opens a tracking screen for the entry tapped.
     */
    @Override
    public void doMultipleLogistics(final int iThirdType, final String sProductImage, final int iProdNumber, String sShipmentCode) {
        String[] sThirdIdArray = sShipmentCode.split(",");
        final List<Map<String, String>> logisticsList = new ArrayList<>();
        if (sThirdIdArray.length > 0) {
            int length = sThirdIdArray.length;
            // The loop starts at index 1, so the first comma-separated entry is not listed. For
            // example, "x,111,222" yields rows 111 and 222. A code with no comma yields no rows,
            // and then no dialog is shown.
            for (int i = 1; i < length; i++) {
                Map<String, String> map = new HashMap<>();
                // These map keys must match the from-array given to SimpleAdapter below, which
                // binds logisticsName and LogisticsCode to their two TextViews.
                map.put("logisticsName", "快递单号");
                map.put("LogisticsCode", sThirdIdArray[i]);
                logisticsList.add(map);
            }
        }
        if (logisticsList.size() > 0) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.multiple_logistics_layout, null);
            ListView logisticsLv = (ListView) relativeLayout.findViewById(R.id.logisticsLv);
            SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,
                    logisticsList,
                    R.layout.logistics_item,
                    new String[]{"logisticsName", "LogisticsCode"},
                    new int[]{R.id.logisticsName, R.id.logisticsCode});
            logisticsLv.setAdapter(simpleAdapter);
            final Dialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            // The dialog is shown before its window is sized and given the inflated layout as
            // content.
            mDialog.show();
            // Window width is derived from the display width. For a 1080-pixel display,
            // params.width becomes 900 (1080 - 180) and setLayout is given 720 (1080 - 360);
            // setAttributes(params) is applied after both.
            int mWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
            assert mDialog.getWindow() != null;
            android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            // 设置宽度
            params.width = mWidth - mWidth / 6;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setAttributes(params);
            mDialog.getWindow().setContentView(relativeLayout);
            mDialog.setCancelable(true);
            logisticsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProdPicUrl", sProductImage);
                    bundle.putInt("ProdSize", iProdNumber);
                    // iThirdType 0 opens the general tracking screen keyed by LogisticsId. Any
                    // other value treats the entry as a jdOrderId for LookJdProdTrackActivity. The
                    // product image and count are passed in both cases.
                    if (iThirdType == 0) {
                        bundle.putString("LogisticsId", logisticsList.get(position).get("LogisticsCode"));
                        BaseUtil.readyGo(mContext, LookProdLogisticsTrackActivity.class, bundle);
                    } else {
                        bundle.putString("jdOrderId", logisticsList.get(position).get("LogisticsCode"));
                        BaseUtil.readyGo(mContext, LookJdProdTrackActivity.class, bundle);
                    }

                }
            });
        }
    }

    @Override
    public void doConfirmGoods(final String sOrderId, final int iShopId) {
        // Confirming receipt needs the payment password first. This dialog cannot be dismissed by
        // tapping outside, only through backView.
        final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String sPassWord, Context mContext) {
                // Commas are stripped from the dialog's password string before sending; for
                // example, "1,2,3,4,5,6" becomes "123456".
                String sInputPwd = sPassWord.replace(",", "");
                startPay(sInputPwd, sOrderId, iShopId);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                // Opens the pay-password reset screen; this code does not dismiss the dialog.
                BaseUtil.readyGo(mContext, Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }

    /**
     * Sends the confirm-receipt request with token, shop id, order id, password and account. State
     * "0" reruns the search and shows the message. States "1" and "2" only show the message. Any
     * other state shows nothing.
     */
    private void startPay(String sInputPwd, String sOrderId, final int iShopId) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.updateOrderToConfirm(userLoginInfoCACHE.getToken(),iShopId, sOrderId, sInputPwd, userLoginInfoCACHE.getAccount(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        String state = jsonObject.getString("state");
                        String result = jsonObject.getString("result");
                        if ("0".equals(state)) {
                            doSearchOrder();
                            CommonUtil.showToast(mContext, result);
                        } else if ("1".equals(state)) {
                            CommonUtil.showToast(mContext, result);
                        } else if ("2".equals(state)) {
                            CommonUtil.showToast(mContext, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    @Override
    public void doDeleteOrder(final int iAdapterPosition, final String sOrderId, final int iShopId) {
        // Delete and cancel share showOrderDialog. Type 1 deletes and carries the adapter position
        // so that the row can be removed locally.
        showOrderDialog(1, "您确定要删除此订单吗？", sOrderId, iShopId, iAdapterPosition);
    }

    @Override
    public void doCanCleOrder(String sOrderId, int iShopId) {
        // Type 2 cancels and passes -1 as the position, because a successful cancel refreshes by
        // searching instead of removing a row.
        showOrderDialog(2, "您确定要取消此订单吗？", sOrderId, iShopId, -1);
    }

    @Override
    public void doPay(int iSecondKill, Button btnPay, List<OrderPayModel> orderPayModelList) {
        // Keeps the full list for settlementOrder, but opens the payment sheet for the first order
        // only. An empty list opens nothing.
        this.orderPayModelList = orderPayModelList;
        if (orderPayModelList.size() > 0) {
            bottomPopupWindowDialog.showPayDialog(iSecondKill, btnPay, orderPayModelList.get(0));
        }
    }

    @Override
    public void callPhone() {
        // Requests the phone permission with request code 8. If it is granted, OtherUtils places
        // the call. If it is denied, DialogUtil.showAlertDialog is called with "电话" and a callback
        // that does nothing.
        XPermissionUtils.requestPermissions(mContext, 8, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                OtherUtils.callPhone("000-000-0000", getLayoutInflater(), mContext, getWindowManager());
            }

            @Override
            public void onPermissionDenied() {
                DialogUtil.showAlertDialog(mContext, "电话", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {

                    }
                });
            }
        });
    }

    /**
     * Called by the payment sheet with the password, pay type and chosen order. Posts the stored
     * orderPayModelList and that order to the payment endpoint.
     */
    @Override
    public void settlementOrder(String sInputPwd, int iPayType, OrderPayModel orderPayModel) {
        // Same loading-then-network-check pattern as the other requests: the dialog is dismissed
        // on every exit path except a thrown parse error, where it was already dismissed.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.updateOrderToPayment(userLoginInfoCACHE.getToken(), sInputPwd, userLoginInfoCACHE.getAccount(), iPayType, orderPayModelList, orderPayModel, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // The reply holds a "result" array whose entries each carry their own
                        // state and err, and they are handled in order. A missing or empty array
                        // produces no feedback.
                        JSONArray resultArray = jsonObject.getJSONArray("result");
                        if (resultArray != null && resultArray.size() > 0) {
                            int len = resultArray.size();
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonObject1 = resultArray.getJSONObject(i);
                                String state = jsonObject1.getString("state");
                                String err = jsonObject1.getString("err");
                                // State "0" shows success and passes the order id, pay type, money
                                // and coin totals to OrderPaySuccessActivity through
                                // readyGoThenKill.
                                if ("0".equals(state)) {
                                    CommonUtil.showToast(mContext, "支付成功");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("payOrderId", orderPayModel.getsOrderId());
                                    bundle.putInt("payWay", iPayType);
                                    bundle.putDouble("payCountMoney", orderPayModel.getdCountPrice());
                                    bundle.putDouble("payCountCoin", orderPayModel.getdCountCoin());
                                    BaseUtil.readyGoThenKill(mContext, OrderPaySuccessActivity.class, bundle);
                                } else if ("1".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("2".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("3".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                    if (err.contains("绑定余额")) {
                                        CommonUtil.showDialog(mContext, 2);
                                    } else if (err.contains("积分")) {
                                        CommonUtil.showDialog(mContext, 3);
                                    } else {
                                        CommonUtil.showDialog(mContext, 1);
                                    }
                                } else if ("4".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("5".equals(state)) {
                                    // State "5" passes err to CommonUtil.payWeChatAuthor instead
                                    // of showing a toast. Unknown states are ignored.
                                    CommonUtil.payWeChatAuthor(mContext, err);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Builds a confirm/cancel dialog from order_product_dialog_layout. Confirm dismisses it and
     * runs deleteOrder for iType 1 or canCleOrder for iType 2; any other type just closes.
     */
    private void showOrderDialog(final int iType, String sMsg, final String sOrderId, final int iShopId, final int iAdapterPosition) {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = mContext.getLayoutInflater().inflate(R.layout.order_product_dialog_layout, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tV_Message);
        tvMessage.setText(sMsg);
        view.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (iType == 1) {
                    deleteOrder(sOrderId, iShopId, iAdapterPosition);
                } else if (iType == 2) {
                    canCleOrder(sOrderId, iShopId);
                }
            }
        });
        view.findViewById(R.id.btn_Cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Same sizing as the logistics dialog: for a 1080-pixel display, params.width is 900 and
        // setLayout gets 720, with setAttributes applied last.
        int mWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // 设置宽度
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Requires iAdapterPosition to be the row's position captured when it was tapped; that index
     * is removed as is once the server replies.
     */
    private void deleteOrder(String sOrderId, int iShopId, final int iAdapterPosition) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.updateOrderToDelete(userLoginInfoCACHE.getToken(), sOrderId, userLoginInfoCACHE.getUserId(), iShopId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // Only state "0" removes the row and shows the server message, without a
                        // new search. Other states give no feedback.
                        if ("0".equals(jsonObject.getString("state"))) {
                            allOrderProdAdapter.remove(iAdapterPosition);
                            CommonUtil.showToast(mContext, jsonObject.getString("result"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Unlike delete, a successful cancel reruns doSearchOrder to reload page 1 instead of editing
     * the adapter. The server's "result" message is shown for every state.
     */
    private void canCleOrder(final String sOrderId, final int iShopId) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.updateOrderToCancle(userLoginInfoCACHE.getToken(), sOrderId, userLoginInfoCACHE.getUserId(), iShopId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            doSearchOrder();
                            CommonUtil.showToast(mContext, jsonObject.getString("result"));
                        } else {
                            CommonUtil.showToast(mContext, jsonObject.getString("result"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the search whenever the box holds text, so coming back to this screen reloads
        // page 1. An empty box fetches nothing.
        if (!TextUtils.isEmpty(etSearchOrder.getText().toString().trim())) {
            doSearchOrder();
        }
    }

    /**
     * UTF-8 is a charset every Java runtime must support, so the fallback to the raw keyword is
     * not expected to run.
     */
    private static String encodeKeyword(String sKeyword) {
        try {
            return URLEncoder.encode(sKeyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return sKeyword;
        }
    }


    /**
     * 微信支付
     */

    private IWXAPI api;
    /**
     * On sFlag "SUCCESS", opens OrderPaySuccessActivity with pay way 8 and the amounts that
     * doWeChatPay stored, so doWeChatPay must have run first. Any other flag is ignored.
     */
    private BroadcastReceiver closeWeChatPayTips = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            assert intent.getAction() != null;
            if (intent.getAction().equals("WEICHAT_PAY_WIN_ACTION")) {
                // getExtras() is read without a null check, so the broadcast is expected to carry
                // an extras bundle.
                String sFlag = intent.getExtras().getString("sFlag");
                if ("SUCCESS".equals(sFlag)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("payWay", 8);
                    bundle.putDouble("payCountMoney", dPayTotalPrice);
                    bundle.putDouble("payCountCoin", dPayCountCoin);
                    bundle.putDouble("payCountWelfare", dPayCountWelfare);
                    bundle.putDouble("TotalGiftCoin", dTotalGiftCoin);
                    readyGoThenKill(OrderPaySuccessActivity.class, bundle);
                }
            }
        }
    };

    /**
     * Amounts saved by doWeChatPay and read by closeWeChatPayTips. They always hold the values of
     * the most recently started WeChat payment.
     */
    private double dPayTotalPrice;
    private double dPayCountCoin;
    private double dPayCountWelfare;
    private double dTotalGiftCoin;

    /**
     * Saves the amounts, checks WeChat's support level, then asks the server for pay parameters
     * for this single order and sends them to WeChat.
     */
    @Override
    public void doWeChatPay(final String sOrderId, double dPrice, double dCoin, final double dPayCountWelfare, final double dTotalGiftCoin) {
        List<String> sOrderList = new ArrayList<>();
        // The order id goes to the server as a one-element JSON array; for example, id 42 gives
        // ["42"].
        sOrderList.add(sOrderId);
        this.dPayTotalPrice = dPrice;
        this.dPayCountCoin = dCoin;
        this.dPayCountWelfare = dPayCountWelfare;
        this.dTotalGiftCoin = dTotalGiftCoin;
        // 微信支付所需的最低 SDK 版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // If the check fails, the method returns before any dialog or request, but the amounts
        // above have already been stored.
        if (!isPaySupported) {
            CommonUtil.showToast(mContext, "当前微信版本不支持支付或未安装微信");
            return;
        }
        // Uses CommonUtil.loadingDialog with the fragment manager instead of showNetWorkTips; the
        // offline branch still dismisses it.
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getPayToken(userLoginInfoCACHE.getToken(), JSON.toJSONString(sOrderList), userLoginInfoCACHE.getAccount(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        String state = jsonObject.getString("state");
                        if ("0".equals(state)) {
                            // "result" is itself a JSON string and is parsed a second time into an
                            // object. A null or empty object, or one containing "retcode", is
                            // skipped without any message.
                            JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                            if (result != null) {
                                if (result.size() > 0){
                                    if (!result.containsKey("retcode")) {
                                        String appId = result.getString("appid");
                                        String partnerId = result.getString("partnerid");//微信支付分配的商户号
                                        String prepayId = result.getString("prepayid");//预支付交易会话ID
                                        String nonceStr = result.getString("noncestr");//随机字符串
                                        String timestamp = result.getString("timestamp");//时间戳
                                        String sPackage = result.getString("package");//扩展字段
                                        String sign = result.getString("sign");//签名
                                        // Every PayReq field is copied from the server reply; none
                                        // are computed on the device.
                                        PayReq req = new PayReq();
                                        req.appId = appId;
                                        req.partnerId = partnerId;
                                        req.prepayId = prepayId;
                                        req.nonceStr = nonceStr;
                                        req.timeStamp = timestamp;
                                        req.packageValue = sPackage;
                                        req.sign = sign;
                                        // The app id from the reply is registered just before
                                        // sendReq. closeWeChatPayTips then waits for the outcome
                                        // broadcast.
                                        api.registerApp(appId);
                                        api.sendReq(req);
                                    }
                                }

                            }
                        } else if ("3".equals(state)) {
                            CommonUtil.payWeChatAuthor(mContext, jsonObject.getString("result"));
                        } else {
                            CommonUtil.showToast(mContext, jsonObject.getString("result"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate, before the superclass tears the
        // activity down.
        unregisterReceiver(closeWeChatPayTips);
        super.onDestroy();
    }
}
