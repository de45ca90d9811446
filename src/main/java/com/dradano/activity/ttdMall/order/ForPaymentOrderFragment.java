/*
 * Shows the user's unpaid orders in a paged list and handles paying for them: singly, several
 * together, by in-app settlement or through WeChat. onResume calls initData, which clears the
 * together-pay selection and reloads the first page, and onLoadMoreRequested then fetches later
 * pages using iPage. The adapter's item callbacks and the bottom pay dialog's callbacks all arrive
 * here. The selection list, orderPayModelList and isTogetherPay are filled by those callbacks and
 * read by settlementOrder when it sends the payment request. For WeChat, the amounts are stored in
 * fields before the request goes out, so the receiver registered in onCreateView and unregistered
 * in onDestroy can pass them to the success screen.
 */
package com.dradano.activity.ttdMall.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.R;
import com.dradano.activity.ttdMall.OrderPaySuccessActivity;
import com.dradano.adapter.ttdMall.ForPayOrderAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.ForPayOrderModel;
import com.dradano.model.OrderPayModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.BottomPopupWindowDialog;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the adapter's load-more and item events and for the bottom pay dialog,
 * so every user action on the list reaches one of its methods.
 */
public class ForPaymentOrderFragment extends BaseOrderFragment implements BaseQuickAdapter.RequestLoadMoreListener, ForPayOrderAdapter.IForPayOrderClick, BottomPopupWindowDialog.ISettlementOrder, BottomPopupWindowDialog.IWeChatPay {

    public View mRootView;
    public FrameLayout flProdList;
    public LinearLayout llNoOrder;
    public RecyclerView rcvProduct;
    public Context mContext;
    public ForPayOrderAdapter forPayOrderAdapter;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * True only while two or more orders are selected; it is passed as is to updateOrderToPayment.
     */
    public boolean isTogetherPay = false;//默认不是一起付
    public BottomPopupWindowDialog bottomPopupWindowDialog;
    public Button btnTogetherPay;
    /**
     * Orders ticked for together pay, in the order they were ticked. initData clears it, and both
     * the together-pay total and the settlement request read it.
     */
    public ArrayList<ForPayOrderModel> forPayOrderModelArrayList = new ArrayList<>();
    /**
     * Orders handed over by the last single-pay tap; settlementOrder sends this list along with
     * the selection list.
     */
    public List<OrderPayModel> orderPayModelList;
    /**
     * Next page to request on load more. It is set to 2 after a non-empty first page and raised by
     * one after each later page that returns rows.
     */
    public int iPage = 1;//加载更多时传
    public IWXAPI api;
    /**
     * Amounts saved by doWeChatPay and read by CloseWeChatPayTipsReceiver when it opens the
     * success screen.
     */
    public double dPayTotalPrice, dPayCountCoin, dPayCountWelfare, dTotalGiftCoin;

    public ForPaymentOrderFragment() {
    }

    public static ForPaymentOrderFragment newInstance() {
        return new ForPaymentOrderFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and then reused, so the adapter, the pay dialog, the WeChat API
        // and the receiver registration are set up only on the first call. That single
        // registration pairs with the unregister in onDestroy.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_order_product, container, false);
            flProdList = (FrameLayout) $(mRootView, R.id.fL_ProdList);
            btnTogetherPay = (Button) $(mRootView, R.id.btn_TogetherPay);
            rcvProduct = (RecyclerView) $(mRootView, R.id.rcV_Product);
            llNoOrder = (LinearLayout) $(mRootView, R.id.lL_NoOrder);
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            rcvProduct.setLayoutManager(new LinearLayoutManager(mContext));
            forPayOrderAdapter = new ForPayOrderAdapter(null);
            rcvProduct.setAdapter(forPayOrderAdapter);
            forPayOrderAdapter.setiForPayOrderClick(this);
            forPayOrderAdapter.setOnLoadMoreListener(this, rcvProduct);
            bottomPopupWindowDialog = new BottomPopupWindowDialog(getActivity());
            bottomPopupWindowDialog.setmISettlementOrder(this);
            bottomPopupWindowDialog.setiWeChatPay(this);
            api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");//微信支付

            //注册关闭微信支付弹出的提示框
            mContext.registerReceiver(closeWeChatPayTips, new IntentFilter("WEICHAT_PAY_WIN_ACTION"), TTDBroadcastAction.PERMISSION, null);

            btnTogetherPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no selection the tap does nothing; the button is only made visible once
                    // two or more orders are selected.
                    if (null != forPayOrderModelArrayList && forPayOrderModelArrayList.size() > 0) {
                        double dCountPrice = 0.00;
                        double dCountCoin = 0.00;
                        double dCountWelfare = 0.00;
                        for (ForPayOrderModel forPayOrderModel : forPayOrderModelArrayList) {
                            // Shipping is added into each order's price, while coin and welfare
                            // are summed as is. For example, orders of 10.00 + 2.00 and 5.00 +
                            // 0.00 give a price of 17.00.
                            dCountPrice += forPayOrderModel.getAll_price() + forPayOrderModel.getAll_shipment();
                            dCountCoin += forPayOrderModel.getAll_coin();
                            dCountWelfare += forPayOrderModel.getAll_welfare();
                        }

                        OrderPayModel orderPayModel = new OrderPayModel();
                        orderPayModel.setdCountPrice(dCountPrice);
                        orderPayModel.setdCountCoin(dCountCoin);
                        orderPayModel.setdWelfare(dCountWelfare);
                        // Mode 0 is passed here, where doPay passes the adapter's iSecondKill
                        // value in the same position.
                        bottomPopupWindowDialog.showPayDialog(0, btnTogetherPay, orderPayModel);
                    }
                }
            });
        }

        // A reused view may still be attached to the previous container. Adding a view that
        // already has a parent throws, so it is detached before being returned.
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        if (null != mParent) {
            mParent.removeView(mRootView);
        }

        return mRootView;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Selection state is reset before reloading because the list is rebuilt from the server.
        // Without this, settlement could still send orders ticked before the reload.
        btnTogetherPay.setVisibility(View.GONE);//一起付按钮隐藏
        forPayOrderModelArrayList.clear();
        isTogetherPay = false;
        bottomPopupWindowDialog.dismiss();//关闭弹框

        // The loading dialog may be null, which is why every dismiss below is guarded.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();//加载框
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (null != loadingViewDialog) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // This call always asks for the first page. Load more keeps the leading "1" and
            // changes only the number after the slash.
            String sPage = "1" + "/" + "1";
            MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), sPage, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (null != loadingViewDialog) loadingViewDialog.dismiss();
                    try {
                        // A parse failure or a missing field is caught below and only logged, so
                        // the list and views stay as they were.
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<ForPayOrderModel> forPayOrderModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ForPayOrderModel.class);
                            if (null != forPayOrderModelList && forPayOrderModelList.size() > 0) {
                                // The next load-more call will ask for page 2.
                                iPage = 2;
                                forPayOrderAdapter.setNewData(forPayOrderModelList);
                                flProdList.setVisibility(View.VISIBLE);
                                llNoOrder.setVisibility(View.GONE);
                            } else {
                                // An empty result swaps the list for the empty-order view. A state
                                // other than "0" leaves both views as they were.
                                flProdList.setVisibility(View.GONE);
                                llNoOrder.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (null != loadingViewDialog) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // iPage is used as it stands and is only incremented when rows come back, so a retry after
        // a failure asks for the same page again.
        MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "1" + "/" + iPage, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<ForPayOrderModel> forPayOrderModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ForPayOrderModel.class);
                        if (null != forPayOrderModelList && forPayOrderModelList.size() > 0) {
                            iPage++;
                            forPayOrderAdapter.addData(forPayOrderModelList);
                            forPayOrderAdapter.loadMoreComplete();
                        } else {//没有数据了
                            // No rows means the last page was reached, so the adapter is told the
                            // list has ended rather than that loading failed.
                            forPayOrderAdapter.loadMoreEnd();
                            forPayOrderAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A state other than "0", a parse error or a network error each mark this
                        // load as failed.
                        forPayOrderAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    forPayOrderAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext, err);
                forPayOrderAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * 取消订单
     */
    @Override
    public void doCanCleOrder(final String sOrderId, final int iShopId) {
        // Cancelling needs confirmation. Both buttons dismiss the dialog, and only the confirm
        // button goes on to canCleOrder.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View contentView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.order_product_dialog_layout, null);
        TextView tVMessage = contentView.findViewById(R.id.tV_Message);
        tVMessage.setText("您确定要取消此订单吗？");
        contentView.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                canCleOrder(sOrderId, iShopId);
            }
        });

        contentView.findViewById(R.id.btn_Cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(contentView, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Width is derived from the display width after the dialog is shown. On a 1080-pixel
        // display, the attributes get 1080 - 180 = 900 and setLayout gets 1080 - 360 = 720.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = (d.getWidth() - d.getWidth() / 6);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout((d.getWidth() - d.getWidth() / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(p);
    }

    private void canCleOrder(String sOrderId, int iShopId) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (null != loadingViewDialog) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // The reply's result string is shown as a toast in both outcomes. Only success reloads
            // the list through initData, which also clears any together-pay selection.
            MallBc.updateOrderToCancle(userLoginInfoCACHE.getToken(), sOrderId, userLoginInfoCACHE.getUserId(), iShopId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (null != loadingViewDialog) loadingViewDialog.dismiss();
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            initData();//重新获取列表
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
                    if (null != loadingViewDialog) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    /**
     * 去付款
     */
    @Override
    public void doPay(int iSecondKill, Button btnPayTogether, List<OrderPayModel> orderPayModelList) {
        // The list is saved before the dialog opens so settlementOrder can send it later. Only the
        // first entry supplies the amounts shown in the dialog; an empty or null list opens
        // nothing.
        this.orderPayModelList = orderPayModelList;
        if (null != orderPayModelList && orderPayModelList.size() > 0) {
            bottomPopupWindowDialog.showPayDialog(iSecondKill, btnPayTogether, orderPayModelList.get(0));
        }
    }

    /**
     * 一起付
     */
    @Override
    public void doTogetherPay(boolean isChecked, ForPayOrderModel forPayOrderModel) {
        // remove drops the first entry equal to the given model; unchecking an order that is not
        // in the list changes nothing.
        if (isChecked) {//点击了
            forPayOrderModelArrayList.add(forPayOrderModel);
        } else {
            forPayOrderModelArrayList.remove(forPayOrderModel);
        }

        // Together pay needs at least two orders. With one or none selected, the button hides and
        // the flag sent at settlement is false.
        if (null != forPayOrderModelArrayList && forPayOrderModelArrayList.size() > 1) {
            isTogetherPay = true;//是一起支付
            btnTogetherPay.setVisibility(View.VISIBLE);
        } else {
            isTogetherPay = false;
            btnTogetherPay.setVisibility(View.GONE);
        }
    }

    /**
     * 拨打电话
     */
    @Override
    public void callPhone() {
        // Request code 8 is used for the phone permission. The call only starts once the
        // permission is granted; on denial, a dialog is shown whose result callback does nothing.
        XPermissionUtils.requestPermissions(mContext, 8, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                OtherUtils.callPhone("400-555-0100", ((Activity) mContext).getLayoutInflater(), mContext, ((Activity) mContext).getWindowManager());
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
     * 结算订单
     */
    @Override
    public void settlementOrder(String sInputPwd, final int iPayType, final OrderPayModel orderPayModel) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();//加载框
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (null != loadingViewDialog) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // The entered password, pay type, together flag and both order lists all go out in one
            // request, whatever mode the user chose.
            MallBc.updateOrderToPayment(userLoginInfoCACHE.getToken(), sInputPwd, userLoginInfoCACHE.getAccount(), iPayType, isTogetherPay, forPayOrderModelArrayList, orderPayModelList, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (null != loadingViewDialog) loadingViewDialog.dismiss();
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        JSONArray resultArray = jsonObject.getJSONArray("result");
                        // Entries are checked in order. The first one with state "0" opens the
                        // success screen and stops the loop. Other states only show their message
                        // or dialog, so one reply can produce several messages before a success.
                        if (null != resultArray && resultArray.size() > 0) {
                            int len = resultArray.size();
                            for (int i = 0; i < len; i++) {
                                JSONObject object = resultArray.getJSONObject(i);
                                String state = object.getString("state");
                                String err = object.getString("err");
                                if ("0".equals(state)) {
                                    CommonUtil.showToast(mContext, "支付成功");
                                    //跳转到支付成功页面
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("payWay", iPayType);
                                    // The success screen gets the amounts from the dialog's
                                    // OrderPayModel, not from the server reply.
                                    bundle.putDouble("payCountMoney", orderPayModel.getdCountPrice());
                                    bundle.putDouble("payCountCoin", orderPayModel.getdCountCoin());
                                    bundle.putDouble("payCountWelfare", orderPayModel.getdWelfare());
                                    bundle.putDouble("TotalGiftCoin", orderPayModel.getdGiftCoin());
                                    BaseUtil.readyGoThenKill(mContext, OrderPaySuccessActivity.class, bundle);
                                    break;
                                } else if ("1".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("2".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("3".equals(state)) {
                                    CommonUtil.showToast(getContext(), err);
                                    // State "3" picks a follow-up dialog from the message text: 2
                                    // when it mentions bound balance, 3 when it mentions points,
                                    // and 1 otherwise.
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
                                    //去微信授权，跳转授权页面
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
                    if (null != loadingViewDialog) loadingViewDialog.dismiss();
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
        // Reloading on every resume refreshes the list after returning from other screens, and it
        // also drops any together-pay selection.
        initData();
    }

    /**
     * 微信支付
     */
    @Override
    public void doWeChatPay(String sOrderId, double dPrice, double dCoin, double dPayCountWelfare, double dTotalGiftCoin) {
        // The single order id is wrapped in a list so it can be sent as a JSON array string.
        List<String> sOrderList = new ArrayList<>();
        sOrderList.add(sOrderId);
        // The amounts are stored before any check or request, so CloseWeChatPayTipsReceiver can
        // read them when the success broadcast arrives.
        dPayTotalPrice = dPrice;
        dPayCountCoin = dCoin;
        this.dPayCountWelfare = dPayCountWelfare;
        this.dTotalGiftCoin = dTotalGiftCoin;

        // If the installed WeChat support level is below the fixed minimum, no request is made and
        // only a toast is shown.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            CommonUtil.showToast(mContext, "当前微信版本不支持支付或未安装微信");
        } else {
            // Unlike the other requests in this class, this loading dialog comes from
            // CommonUtil.loadingDialog with the fragment manager rather than showNetWorkTips.
            final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getFragmentManager());
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (null != loadingViewDialog) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                MallBc.getPayToken(userLoginInfoCACHE.getToken(), JSON.toJSONString(sOrderList), userLoginInfoCACHE.getAccount(), new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (null != loadingViewDialog) loadingViewDialog.dismiss();
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            String state = jsonObject.getString("state");
                            if ("0".equals(state)) {
                                JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                                // An empty result, or one holding a retcode key, sends nothing and
                                // shows no message.
                                if (null != result && result.size() > 0 && !result.containsKey("retcode")) {
                                    String appId = result.getString("appid");
                                    String partnerId = result.getString("partnerid");
                                    String prepayId = result.getString("prepayid");
                                    String nonceStr = result.getString("noncestr");
                                    String timestamp = result.getString("timestamp");
                                    String sPackage = result.getString("package");
                                    String sign = result.getString("sign");
                                    PayReq request = new PayReq();
                                    request.appId = appId;
                                    request.partnerId = partnerId;
                                    request.prepayId = prepayId;
                                    request.nonceStr = nonceStr;
                                    request.timeStamp = timestamp;
                                    request.packageValue = sPackage;
                                    request.sign = sign;
                                    // The request fields are copied unchanged from the server
                                    // reply, and the reply's app id is registered before sendReq.
                                    // The only success path shown for WeChat is the
                                    // WEICHAT_PAY_WIN_ACTION broadcast handled by
                                    // CloseWeChatPayTipsReceiver.
                                    api.registerApp(appId);
                                    api.sendReq(request);
                                }
                            } else if ("3".equals(state)) {
                                //去微信授权，跳转授权页面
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
                        if (null != loadingViewDialog) loadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                    }

                    @Override
                    public void onCacheSuccess(String cache) {
                    }
                });
            }
        }
    }


    //关闭微信支付弹出的提示框
    public BroadcastReceiver closeWeChatPayTips = new CloseWeChatPayTipsReceiver(this);

    @Override
    public void onDestroy() {
        // Unregistering here matches the single registration made when the view was first built.
        mContext.unregisterReceiver(closeWeChatPayTips);
        super.onDestroy();
    }
}
