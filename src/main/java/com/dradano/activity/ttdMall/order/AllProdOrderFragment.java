/*
 * Shows the user's orders in a paged list and handles each action the row adapter reports back:
 * viewing tracking numbers, confirming receipt with a pay password, deleting, cancelling, paying
 * through the bottom pay dialog, and calling a support number. Each server action follows one
 * pattern: show a loading dialog, stop with a toast when the network is down, send the request
 * through MallBc, then parse the JSON reply with fastjson and branch on its "state" field. The
 * list is reloaded from page 1 on each onResume and after a successful receipt confirmation or
 * cancel, while a delete removes one row in place. WeChat payment stores the order amounts in
 * fields that CloseWeChatPayReceiver reads later, when the payment result arrives as a broadcast.
 */
package com.dradano.activity.ttdMall.order;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.dradano.R;
import com.dradano.activity.ttdMall.LookJdProdTrackActivity;
import com.dradano.activity.ttdMall.LookProdLogisticsTrackActivity;
import com.dradano.activity.ttdMall.OrderPaySuccessActivity;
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
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for load-more requests from the adapter, row clicks from the adapter, and settlement and
 * WeChat callbacks from the pay dialog, so every order action in this screen ends up in one of
 * this class's methods.
 */
public class AllProdOrderFragment extends BaseOrderFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        AllOrderProdAdapter.IAllOrderProdClick, BottomPopupWindowDialog.ISettlementOrder,
        BottomPopupWindowDialog.IWeChatPay {

    /**
     * Set in onAttach. Several methods cast it to Activity for the layout inflater and the window
     * manager, so the host must be an Activity.
     */
    public Context mContext;
    public View mRootView;
    public RecyclerView rcvProduct;
    public LinearLayout llNoOrder;
    public FrameLayout flProdList;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Next page to fetch on load-more. initData sets it to 2 once page 1 has rows, and each
     * further non-empty page adds one.
     */
    public int iPage = 1;
    //全部——订单适配器
    public AllOrderProdAdapter allOrderProdAdapter;
    public BottomPopupWindowDialog bottomPopupWindowDialog;
    /**
     * Set by doPay and sent in full to the server by settlementOrder, so doPay must run before a
     * settlement for the list to match the order being paid.
     */
    public List<OrderPayModel> orderPayModelList;
    /**
     * Written by doWeChatPay and read by CloseWeChatPayReceiver when the payment result arrives,
     * because that broadcast carries only a status flag and none of the amounts.
     */
    public double dPayTotalPrice, dPayCountCoin, dPayCountWelfare, dTotalGiftCoin;
    /**
     * 微信支付
     */
    public IWXAPI api;

    public static AllProdOrderFragment newInstance() {
        return new AllProdOrderFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and everything built on it are created only on the first call. Later calls
        // reuse the cached view, which also keeps the receiver from being registered a second
        // time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_order_product, container, false);

            flProdList = (FrameLayout) $(mRootView, R.id.fL_ProdList);
            rcvProduct = (RecyclerView) $(mRootView, R.id.rcV_Product);
            llNoOrder = (LinearLayout) $(mRootView, R.id.lL_NoOrder);
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            rcvProduct.setLayoutManager(new LinearLayoutManager(mContext));
            // Starts with no rows. initData fills it with setNewData, and onLoadMoreRequested
            // appends pages with addData.
            allOrderProdAdapter = new AllOrderProdAdapter(null);
            rcvProduct.setAdapter(allOrderProdAdapter);
            allOrderProdAdapter.setiAllOrderProdClick(this);
            // Binds load-more to this RecyclerView, so scrolling to the end calls
            // onLoadMoreRequested.
            allOrderProdAdapter.setOnLoadMoreListener(this, rcvProduct);
            bottomPopupWindowDialog = new BottomPopupWindowDialog(getActivity());
            bottomPopupWindowDialog.setmISettlementOrder(this);
            bottomPopupWindowDialog.setiWeChatPay(this);
            api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            // Only broadcasts from senders holding TTDBroadcastAction.PERMISSION are delivered.
            // The matching unregister call is in onDestroy.
            mContext.registerReceiver(closeWeChatPayTips, new IntentFilter("WEICHAT_PAY_WIN_ACTION"), TTDBroadcastAction.PERMISSION, null);
        }

        // A reused root view can still be attached to the previous container, and adding a view
        // that already has a parent throws, so it is detached before it is returned.
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        if (mParent != null) {
            mParent.removeView(mRootView);
        }

        return mRootView;
    }

    /**
     * Loads page 1 and replaces whatever the adapter holds. It is called from onResume and after a
     * confirm or cancel succeeds.
     */
    @Override
    public void initData() {
        // The loading dialog is shown before the network check, so every path, the offline one
        // included, has to dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");

        } else {
            // The second argument is "0/" followed by a page number. This first load always asks
            // for page 1.
            MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "0/1", new HttpRequestCallBack() {

                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // Any state other than "0" leaves the current rows and the view visibility
                        // as they were.
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<AllOrderProdModel> allOrderProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), AllOrderProdModel.class);
                            if (allOrderProdModelList != null && allOrderProdModelList.size() > 0) {
                                // Page 1 is now on screen, so the next load-more asks for page 2.
                                iPage = 2;
                                allOrderProdAdapter.setNewData(allOrderProdModelList);
                                flProdList.setVisibility(View.VISIBLE);
                                llNoOrder.setVisibility(View.GONE);

                            } else {
                                // An empty or null result hides the list frame and shows the
                                // no-order view in its place.
                                flProdList.setVisibility(View.GONE);
                                llNoOrder.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // A malformed reply is only logged, and the list stays as it was. The
                        // loading dialog was already dismissed above.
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
        // Fetches the page held in iPage and appends it. For example, right after initData iPage
        // is 2, so this sends "0/2"; if rows come back, iPage becomes 3 for the next call.
        MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "0/" + iPage, new HttpRequestCallBack() {

            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<AllOrderProdModel> allOrderProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), AllOrderProdModel.class);
                        if (allOrderProdModelList != null && allOrderProdModelList.size() > 0) {
                            // iPage moves forward only after a non-empty page, so a failed or
                            // empty load asks for the same page again next time.
                            iPage++;
                            allOrderProdAdapter.addData(allOrderProdModelList);
                            allOrderProdAdapter.loadMoreComplete();
                        } else {
                            // An empty page is reported to the adapter as the end of the data, so
                            // no further load-more calls come.
                            allOrderProdAdapter.loadMoreEnd();
                            allOrderProdAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-zero state, a parse error or a network error marks the load as
                        // failed and leaves iPage unchanged.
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

    @Override
    public void doMultipleLogistics(int iThirdType, String sProductImage, int iProdNumber, String sShipmentCode) {
        // The shipment codes arrive as one comma-separated string.
        String[] sThirdIdArray = sShipmentCode.split(",");

        List<Map<String, String>> logisticsList = new ArrayList<>();
        if (sThirdIdArray.length > 0) {
            // The loop starts at index 1, so the first piece is never listed. "A,B,C" gives two
            // rows, B and C, and a code with no comma gives no rows at all.
            for (int i = 1, length = sThirdIdArray.length; i < length; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("logisticsName", "快递单号");
                map.put("LogisticsCode", sThirdIdArray[i]);
                logisticsList.add(map);
            }
        }
        // With no rows, no dialog is built and the tap has no visible effect.
        if (logisticsList.size() > 0) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.multiple_logistics_layout, null);
            ListView logisticsLv = (ListView) layout.findViewById(R.id.logisticsLv);
            final SimpleAdapter simpleAdapter = new SimpleAdapter(
                    mContext, logisticsList, R.layout.logistics_item,
                    new String[]{"logisticsName", "LogisticsCode"},
                    new int[]{R.id.logisticsName, R.id.logisticsCode});
            logisticsLv.setAdapter(simpleAdapter);
            final Dialog dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            dialog.show();
            // For a 1080-pixel-wide display, params.width gets 1080 − 180 = 900, and setLayout
            // below is given 1080 − 360 = 720.
            int mWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
            assert dialog.getWindow() != null;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = mWidth - mWidth / 6;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setAttributes(params);
            // The content view is set after show(), when the dialog's window exists.
            dialog.getWindow().setContentView(layout);
            dialog.setCancelable(true);

            logisticsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProdPicUrl", sProductImage);
                    bundle.putInt("ProdSize", iProdNumber);
                    // A third-party type of 0 opens LookProdLogisticsTrackActivity with the code
                    // as "LogisticsId". Any other type opens LookJdProdTrackActivity with the code
                    // as "jdOrderId". Both get the product image and count.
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

    /**
     * 确认收货
     */
    @Override
    public void doConfirmGoods(final String sOrderId, final int iShopId) {
        // Asks for the pay password before confirming receipt. An outside touch does not close the
        // dialog; only backView does.
        final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String sPassWord, Context context) {
                // Commas are removed from the entered password, so an input of "1,2,3,4,5,6" is
                // sent as "123456".
                String sInputPwd = sPassWord.replace(",", "");
                startPay(sInputPwd, sOrderId, iShopId);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                BaseUtil.readyGo(mContext, Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();

    }

    /**
     * 确认订单
     */
    private void startPay(String sInputPwd, String sOrderId, int iShopId) {
        // Sends the receipt confirmation with the entered password and the account. On state "0"
        // it reloads page 1 so the order shows its new status. States "1" and "2" only show the
        // server's result text, and any other state shows nothing.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");

        } else {
            MallBc.updateOrderToConfirm(userLoginInfoCACHE.getToken(), iShopId, sOrderId, sInputPwd, userLoginInfoCACHE.getAccount(), new HttpRequestCallBack() {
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
                            initData();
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

    /**
     * 删除订单
     */
    @Override
    public void doDeleteOrder(final int iAdapterPosition, final String sOrderId, final int iShopId) {
        // The adapter position is passed through, so a successful delete can remove just that row
        // without a reload.
        showOrderDialog(1, "您确定要删除此订单吗？", sOrderId, iShopId, iAdapterPosition);

    }

    /**
     * 取消订单
     */
    @Override
    public void doCanCleOrder(final String sOrderId, final int iShopId) {
        // Cancelling reloads the whole list on success, so no row position is needed and -1 is
        // passed.
        showOrderDialog(2, "您确定要取消此订单吗？", sOrderId, iShopId, -1);

    }

    /**
     * 立即付款
     */
    @Override
    public void doPay(int iSecondKill, Button btnPay, List<OrderPayModel> orderPayModelList) {
        // The whole list is kept for settlementOrder, but only its first entry goes to the pay
        // dialog. A null or empty list opens no dialog, though the field is still overwritten.
        this.orderPayModelList = orderPayModelList;
        if (orderPayModelList != null && orderPayModelList.size() > 0) {
            bottomPopupWindowDialog.showPayDialog(iSecondKill, btnPay, orderPayModelList.get(0));
        }
    }

    /**
     * 电话
     */
    @Override
    public void callPhone() {
        // Uses request code 8 with the phone permission group. The call is placed only after the
        // permission is granted.
        XPermissionUtils.requestPermissions(mContext, 8, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                OtherUtils.callPhone("400-000-0000", ((Activity) mContext).getLayoutInflater(), mContext, ((Activity) mContext).getWindowManager());
            }

            @Override
            public void onPermissionDenied() {
                // On denial an alert is shown, and its activity-result callback does nothing.
                DialogUtil.showAlertDialog(mContext, "电话", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {

                    }
                });
            }
        });
    }

    /**
     * 用户点击结算订单，进行支付。
     */
    @Override
    public void settlementOrder(String sInputPwd, final int iPayType, final OrderPayModel orderPayModel) {
        // Called by the pay dialog with the password and the pay type. It pays for every order in
        // orderPayModelList, so doPay must have set that list for the same order.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");

        } else {
            //支付订单
            MallBc.updateOrderToPayment(userLoginInfoCACHE.getToken(), sInputPwd, userLoginInfoCACHE.getAccount(), iPayType, orderPayModelList, orderPayModel, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // Each element of the result array has its own state and err, and each is
                        // handled in turn, so a reply with several elements can show several
                        // toasts or dialogs.
                        JSONArray resultArray = jsonObject.getJSONArray("result");
                        if (resultArray != null && resultArray.size() > 0) {
                            for (int i = 0, len = resultArray.size(); i < len; i++) {
                                JSONObject object = resultArray.getJSONObject(i);
                                String state = object.getString("state");
                                String err = object.getString("err");
                                if ("0".equals(state)) {
                                    // State "0" opens OrderPaySuccessActivity through
                                    // readyGoThenKill. The amounts come from the single
                                    // orderPayModel that was shown, not from the whole list.
                                    CommonUtil.showToast(mContext, "支付成功");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("payWay", iPayType);
                                    bundle.putDouble("payCountMoney", orderPayModel.getdCountPrice());
                                    bundle.putDouble("payCountCoin", orderPayModel.getdCountCoin());
                                    bundle.putDouble("payCountWelfare", orderPayModel.getdWelfare());
                                    bundle.putDouble("TotalGiftCoin", orderPayModel.getdGiftCoin());
                                    BaseUtil.readyGoThenKill(mContext, OrderPaySuccessActivity.class, bundle);

                                } else if ("1".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("2".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("3".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                    // The dialog kind is chosen from the error text: 2 if it
                                    // contains "绑定余额", otherwise 3 if it contains "积分", otherwise
                                    // 1. The first match wins.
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
                                    // State "5" passes err to payWeChatAuthor instead of showing
                                    // it as a toast. Any state not listed here is ignored.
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
     * 微信支付
     */
    @Override
    public void doWeChatPay(String sOrderId, double dPrice, double dCoin, double dPayCountWelfare, double dTotalGiftCoin) {
        List<String> sOrderList = new ArrayList<>();
        sOrderList.add(sOrderId);
        // These values are stored before any check or request, so the receiver can fill in the
        // success screen later. They stay set even if the request below never goes out.
        dPayTotalPrice = dPrice;
        dPayCountCoin = dCoin;
        this.dPayCountWelfare = dPayCountWelfare;
        this.dTotalGiftCoin = dTotalGiftCoin;
        // Stops early when the installed app's supported API level is below the pay threshold.
        // This check also fails when the app is missing.
        boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            CommonUtil.showToast(mContext, "当前微信版本不支持支付或未安装微信");

        } else {
            // Uses CommonUtil.loadingDialog rather than showNetWorkTips, but with the same rule
            // that every path must dismiss it.
            final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                // The single order id is sent as a one-element JSON array, for example ["id"].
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
                                // The result is itself a JSON string. An empty payload, or one
                                // containing "retcode", sends no request and shows no message.
                                JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                                if (result != null && result.size() > 0 && !result.containsKey("retcode")) {
                                    String appId = result.getString("appid");
                                    String partnerId = result.getString("partnerid");
                                    String prepayId = result.getString("prepayid");
                                    String nonceStr = result.getString("noncestr");
                                    String timestamp = result.getString("timestamp");
                                    String sPackage = result.getString("package");
                                    String sign = result.getString("sign");

                                    PayReq req = new PayReq();
                                    req.appId = appId;
                                    req.partnerId = partnerId;
                                    req.prepayId = prepayId;
                                    req.nonceStr = nonceStr;
                                    req.timeStamp = timestamp;
                                    req.packageValue = sPackage;
                                    req.sign = sign;

                                    // Registers with the appid returned by the server just before
                                    // sending, so the registration and the PayReq use the same id.
                                    api.registerApp(appId);
                                    // The payment outcome does not come back here. It comes back
                                    // as the broadcast handled by closeWeChatPayTips.
                                    api.sendReq(req);
                                }

                            } else if ("3".equals(state)) {
                                // State "3" passes the result to payWeChatAuthor. Every other
                                // non-zero state shows it as a toast.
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

    }

    /**
     * Created as a field during construction, so it exists before onCreateView registers it. It
     * keeps a reference to this fragment so it can read the stored WeChat amounts.
     */
    public BroadcastReceiver closeWeChatPayTips = new CloseWeChatPayReceiver(this);

    /**
     * 删除订单，取消订单的用户提示
     *
     * @param iType            1删除2取消
     */
    private void showOrderDialog(final int iType, String sMsg, final String sOrderId, final int iShopId, final int iAdapterPosition) {
        // iType 1 deletes, iType 2 cancels, and any other value just closes the dialog. The dialog
        // width is set the same way as in doMultipleLogistics.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutId = ((Activity) mContext).getLayoutInflater().inflate(R.layout.order_product_dialog_layout, null);
        TextView tVMessage = (TextView) layoutId.findViewById(R.id.tV_Message);
        tVMessage.setText(sMsg);
        layoutId.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is dismissed before the request starts, so the loading dialog
                // that follows is the only one left open.
                mDialog.dismiss();
                if (iType == 1) {
                    deleteOrder(sOrderId, iShopId, iAdapterPosition);

                } else if (iType == 2) {
                    canCleOrder(sOrderId, iShopId);
                }
            }
        });

        layoutId.findViewById(R.id.btn_Cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutId, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Window sizing has to happen after show(), when getWindow() is backed by a live window.
        int mWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);

    }

    /**
     * 删除订单
     */
    private void deleteOrder(String sOrderId, int iShopId, final int iAdapterPosition) {
        // On state "0" only the row at the position captured when delete was tapped is removed,
        // with no reload. Any other state shows nothing.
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
     * 取消订单
     */
    private void canCleOrder(String sOrderId, int iShopId) {
        // Unlike delete, a success reloads the list from page 1, and a failure state still shows
        // the server's result text.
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
                            initData();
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
        // Reloads page 1 on every resume, so coming back from the tracking, payment or password
        // screens refreshes the list.
        initData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the one-time registration in onCreateView. It runs when the fragment itself
        // is destroyed, which matches how long the cached view and its receiver live.
        mContext.unregisterReceiver(closeWeChatPayTips);
        super.onDestroy();
    }
}
