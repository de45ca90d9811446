/*
 * Shows one mall order's detail screen and runs the actions a buyer can take on it. onCreate binds
 * the views and reads the login token, the order number, the shop id and the cart id, the last
 * three from the launching intent. onResume then calls initData, which fetches the order and fills
 * the views. initData also rewrites the labels and visibility of the four action buttons to match
 * the order state and refund state. The click handlers dispatch on those button labels, so each
 * label and its handler branch must stay in step. Cancel, delete, confirm receipt, refund and pay
 * go through MallBc and then close the screen, open another activity or refetch through initData;
 * the payment popup calls back settlementOrder or doWeChatPay.
 */
package com.dradano.activity.ttdMall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.adapter.ttdMall.GiftsAdapter;
import com.dradano.adapter.ttdMall.OrderDetailProdAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.ApplyRefundProdModel;
import com.dradano.model.OrderDetailProdModel;
import com.dradano.model.OrderPayModel;
import com.dradano.model.RefundProductModel;
import com.dradano.model.WaitForEvaluateModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.BottomPopupWindowDialog;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情activity
 */
@SuppressLint("SetTextI18n")
public class OrderDetailActivity extends TTdMallBaseActivity implements OrderDetailProdAdapter.IOnMyClick,
        BottomPopupWindowDialog.ISettlementOrder, BottomPopupWindowDialog.IWeChatPay {

    @BindView(R.id.iV_OrderStatus)
    public ImageView iV_OrderStatus;//订单状态图片
    @BindViews({R.id.btn_Left, R.id.btn_Center, R.id.btn_Right, R.id.mBtn})
    public List<Button> mBtnList;//按钮
    /**
     * The indices follow this id order: 0 status text, 1 to 3 receiver, phone and address, 4 shop
     * name, 5 shipment name, 6 freight, 7 item count, 8 total, 9 freight note, 10 buyer message,
     * 11 order number, 12 to 15 create, pay, deliver and end times, 16 welfare. Inserting an id
     * here shifts every later index that initData uses.
     */
    @BindViews({R.id.tV_OrderStr, R.id.tV_Shiper, R.id.tV_ShiperPhone, R.id.tV_ShiperAdr, R.id.tV_StoreName,
            R.id.tV_InDistribution, R.id.tV_Freight, R.id.tV_CountNum, R.id.tV_CountPrice, R.id.tV_CountFreight,
            R.id.tV_BuyerMsg, R.id.tV_OrderNum, R.id.tV_CreateTime, R.id.tV_PayTime, R.id.tV_DeliveryTime,
            R.id.tV_ReceivedGoodsTime, R.id.tV_Welfare})
    public List<TextView> mTextViewList;
    /**
     * Index 0 and 1 are the separators hidden together with the left and center buttons. Index 2
     * is hidden together with the bottom bar when a closed order shows refund success.
     */
    @BindViews({R.id.VLine1, R.id.VLine2, R.id.VBottom})
    public List<View> mView;
    @BindView(R.id.rcV_Product)
    public RecyclerView rcV_Product;//商品recyclerView
    @BindView(R.id.rcV_ProductName)
    public RecyclerView rcV_ProductName;
    @BindView(R.id.VCut)
    public View VCut;//分割线
    @BindView(R.id.VFull)
    public View VFull;
    @BindView(R.id.lL_FullSend)
    public LinearLayout lL_FullSend;//满减赠送
    @BindView(R.id.ll_Bottom)
    public LinearLayout ll_Bottom;//底部按钮栏
    @BindView(R.id.rL_Cut)
    public RelativeLayout rL_Cut;//积分抵消、额度抵消
    @BindView(R.id.tV_CutPrice)
    public TextView tV_CutPrice;
    @BindView(R.id.tV_CutCoin)
    public TextView tV_CutCoin;
    /**
     * doWeChatPay stores the amounts of a WeChat payment here. nowPay also reads dTotalGiftCoin,
     * which stays 0 until doWeChatPay has run.
     */
    public double dTotalGiftCoin, dPayCountCoin, dPayCountWelfare, dAllWelfare;

    public OrderDetailProdAdapter orderDetailProdAdapter;//订单商品适配器
    /**
     * sUserId, sAccount and sToken come from UserLoginInfoCACHE, and sOrderNum and sDetail from
     * the intent, all in initUI. sShopPhone, sShipmentCode and sThirdId are filled from the order
     * response. sShipmentId and sShipmentName are filled only by the shipment dialog and are sent
     * by doRefundService.
     */
    public String sUserId, sAccount, sToken, sOrderNum, sDetail, sShopPhone, sShipmentCode, sShipmentName,
            sShipmentId;
    /**
     * Both values are refreshed on every successful initData. dAllShipment is added to the goods
     * price to form dSumPrice, and in state 1 it is also added to the refund amount chosen in the
     * adapter.
     */
    public double dAllShipment = 0.00, dAllCoin;//总运费
    /**
     * isSecKill chooses the product detail screen and is passed to the pay popup. isImport blocks
     * refunds in state 2. iThirdType 1 switches the order number shown, seller contact,
     * after-sales phone and logistics lookup.
     */
    public int iShopId, iOrderState, isSecKill, isImport = 0, iThirdType = 0;//订单状态0待付款 1待发货 2待收货 3订单已取消 4待评价 5交易成功 6交易关闭
    /**
     * Both lists are parsed from the same products array. This list feeds the adapter, the
     * logistics screen and the payment request, while mProductList feeds the refund and evaluation
     * screens.
     */
    public List<OrderDetailProdModel> orderDetailProdModelList;//订单商品数据
    public List<WaitForEvaluateModel.Product> mProductList;
    public IWXAPI api;

    /**
     * Freight plus goods price from the last response; it is the cash amount used for payment and
     * for full-order refunds.
     */
    public double dSumPrice;
    /**
     * third_id from the response. It may hold several comma-separated ids, which onCenterBtnClick
     * checks to choose between a single and a multiple logistics lookup.
     */
    public String sThirdId;
    public BottomPopupWindowDialog bottomPopupWindowDialog;//支付弹窗

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // initUI uses the bound views, so it must run after setContentView. Loading the data is
        // left to onResume.
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the order after the user returns from the refund,
        // evaluation, scan or payment screens. startPay and doRefundService also call initData
        // directly after a successful request.
        initData();
    }

    /**
     * 初始化控件
     **/
    private void initUI() {
        setNavTitle("订单详情");
        // Default label of the refund button; initData replaces it when the response carries a
        // refund state from 1 to 5.
        mBtnList.get(3).setText("退款");
        //初始化SharedPreferences
        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sUserId = userLoginInfoCACHE.getUserId();
        sAccount = userLoginInfoCACHE.getAccount();
        sToken = userLoginInfoCACHE.getToken();

        // The intent is expected to carry extras. A missing key falls back to an empty string or
        // to 0.
        Bundle bundle = getIntent().getExtras();
        sOrderNum = bundle.getString("sOrderNum", "");//订单号
        iShopId = bundle.getInt("iShopId", 0);//商家Id
        sDetail = bundle.getString("sDetail", "");//购物车ID

        // The API object is created once here. doWeChatPay later checks it for pay support and
        // uses it to send the pay request.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        rcV_Product.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows and initData supplies them. Registering this activity as
        // its listener routes product taps to onMyClick.
        orderDetailProdAdapter = new OrderDetailProdAdapter(null);
        rcV_Product.setAdapter(orderDetailProdAdapter);
        orderDetailProdAdapter.setiOnMyClick(this);

        //支付弹窗
        bottomPopupWindowDialog = new BottomPopupWindowDialog(mContext);
        // The popup reports a password payment to settlementOrder and a WeChat payment to
        // doWeChatPay.
        bottomPopupWindowDialog.setmISettlementOrder(this);
        bottomPopupWindowDialog.setiWeChatPay(this);
        //微信支付返回退出弹窗
        registerReceiver(closeWeChatPayTips, new IntentFilter("WEICHAT_PAY_WIN_ACTION"), TTDBroadcastAction.PERMISSION, null);
    }

    /**
     * 初始化数据
     **/
    private void initData() {

        // The loading dialog is shown before the network check, so the early return must dismiss
        // it. Every request method in this class repeats this pattern.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // The callback first dismisses the loading dialog, then fills the screen. Exceptions are
        // caught at the end, so a parse failure stops the filling wherever it happened.
        MallBc.getOrderDetailInfo(sToken, sOrderNum, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Any state other than "0" closes the screen instead of showing an empty
                    // order.
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject resultObj = jsonObject.getJSONObject("result");
                        // Refund states 1 to 5 each get their own label and make the button not
                        // clickable. Any other value leaves the label and clickability as they
                        // were.
                        int iRefund = resultObj.getIntValue("refund");//1 已申请退款, 2 同意退款, 3 不同意退款, 4 退款成功, 5 客服介入
                        if (iRefund == 1) {
                            mBtnList.get(3).setText("已申请退款");
                            mBtnList.get(3).setClickable(false);
                        } else if (iRefund == 2) {
                            mBtnList.get(3).setText("同意退款");
                            mBtnList.get(3).setClickable(false);
                        } else if (iRefund == 3) {
                            mBtnList.get(3).setText("不同意退款");
                            mBtnList.get(3).setClickable(false);
                        } else if (iRefund == 4) {
                            mBtnList.get(3).setText("退款成功");
                            mBtnList.get(3).setClickable(false);
                        } else if (iRefund == 5) {
                            mBtnList.get(3).setText("客服介入");
                            mBtnList.get(3).setClickable(false);
                        }
                        iOrderState = resultObj.getIntValue("order_state");//订单状态0待付款 1待发货 2待收货 3订单已取消 4待评价 5交易成功 6交易关闭
                        // Each state sets the image, the status text and the labels that the click
                        // handlers later match. For example, state 0 hides the left and refund
                        // buttons and labels center and right as cancel and pay. onCenterBtnClick
                        // maps that to showOrderDialog(2, …) and onRightBtnClick maps it to
                        // nowPay.
                        if (iOrderState == 0) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_dsk_icon_nor);
                            mTextViewList.get(0).setText("待付款");
                            mBtnList.get(3).setVisibility(View.GONE);
                            mBtnList.get(0).setVisibility(View.GONE);
                            mView.get(0).setVisibility(View.GONE);
                            mBtnList.get(1).setText("取消订单");
                            mBtnList.get(2).setText("立即付款");
                        } else if (iOrderState == 1) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_dfh_icon_nor);
                            // is_import also decides whether doRefund and onClickRefund allow a
                            // refund in state 2. In state 1 it only changes the status text.
                            isImport = resultObj.getIntValue("is_import");//0非进口商品 1进口商品
                            mTextViewList.get(0).setText(
                                    isImport == 1 ? "商品采购中" : "待发货"
                            );
                            mBtnList.get(0).setVisibility(View.GONE);
                            mView.get(0).setVisibility(View.GONE);
                            mBtnList.get(1).setVisibility(View.GONE);
                            mView.get(1).setVisibility(View.GONE);
                            mBtnList.get(2).setText("提醒卖家发货");
                            //所有都有退款申请按钮
                            mBtnList.get(3).setVisibility(View.VISIBLE);

                            // When is_spot is 1, the center button comes back with the
                            // scan-shipping label, which onCenterBtnClick maps to
                            // ScanProductActivity.
                            if (resultObj.getIntValue("is_spot") == 1) {
                                mBtnList.get(1).setVisibility(View.VISIBLE);
                                mBtnList.get(1).setText("扫码发货");
                                mView.get(1).setVisibility(View.VISIBLE);
                            }
                        } else if (iOrderState == 2) {
                            // The refund button stays visible in this state, and isImport then
                            // decides whether a refund may go ahead.
                            iV_OrderStatus.setImageResource(R.mipmap.dd_dsh_icon_nor);
                            isImport = resultObj.getIntValue("is_import");//0非进口商品 1进口商品
                            mTextViewList.get(0).setText("待收货");
                            mBtnList.get(0).setVisibility(View.GONE);
                            mView.get(0).setVisibility(View.GONE);
                            mBtnList.get(1).setText("查看物流");
                            mBtnList.get(2).setText("确认收货");
                            //所有都有退款申请按钮
                            mBtnList.get(3).setVisibility(View.VISIBLE);
                        } else if (iOrderState == 3) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_jygb_icon_nor);
                            mTextViewList.get(0).setText("订单已取消");
                            mBtnList.get(3).setVisibility(View.GONE);
                            mBtnList.get(0).setVisibility(View.GONE);
                            mView.get(0).setVisibility(View.GONE);
                            mBtnList.get(1).setVisibility(View.GONE);
                            mView.get(1).setVisibility(View.GONE);
                            mBtnList.get(2).setText("删除订单");
                        } else if (iOrderState == 4) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_dpj_icon_nor);
                            mTextViewList.get(0).setText("待评价");
                            mBtnList.get(3).setVisibility(View.GONE);
                            mBtnList.get(0).setText("申请售后");
                            mBtnList.get(1).setText("查看物流");
                            mBtnList.get(2).setText("评价");
                        } else if (iOrderState == 5) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_jywc_icon_nor);
                            mTextViewList.get(0).setText("交易成功");
                            mBtnList.get(3).setVisibility(View.GONE);
                            mBtnList.get(0).setText("申请售后");
                            mBtnList.get(1).setText("查看物流");
                            mView.get(1).setVisibility(View.GONE);
                            mBtnList.get(2).setVisibility(View.GONE);
                        } else if (iOrderState == 6) {
                            // A closed order with refund state 4 shows refund success and hides
                            // the whole bottom bar and its separator. Any other closed order only
                            // changes the status text.
                            iV_OrderStatus.setImageResource(R.mipmap.dd_jygb_icon_nor);
                            mBtnList.get(3).setVisibility(View.GONE);
                            if (iRefund == 4 ) {
                                mTextViewList.get(0).setText("退款成功");
                                mView.get(2).setVisibility(View.GONE);
                                ll_Bottom.setVisibility(View.GONE);
                            } else {
                                mTextViewList.get(0).setText("交易关闭");
                            }
                        }

                        //收货地址
                        JSONObject address = JSON.parseObject(resultObj.getString("address"));
                        if (address != null) {
                            mTextViewList.get(1).setText(address.getString("receiver"));
                            mTextViewList.get(2).setText(address.getString("phone"));
                            mTextViewList.get(3).setText(address.getString("detailAddress"));
                        }
                        //商品
                        mTextViewList.get(4).setText(resultObj.getString("shop_name"));
                        // The same array text is parsed twice, once into each model type that the
                        // later screens and the adapter expect.
                        String sProdList = resultObj.getJSONArray("products").toString();
                        mProductList = JSON.parseArray(sProdList, WaitForEvaluateModel.Product.class);
                        orderDetailProdModelList = JSON.parseArray(sProdList, OrderDetailProdModel.class);//商品数据
                        // When the list is empty, the adapter rows and item count stay unchanged.
                        // The count is the number of rows, not the sum of quantities: three
                        // products show 共3件商品 whatever their counts are.
                        if (orderDetailProdModelList != null && orderDetailProdModelList.size() > 0) {
                            orderDetailProdAdapter.setNewData(orderDetailProdModelList);
                            orderDetailProdAdapter.setiOrderState(iOrderState);
                            orderDetailProdAdapter.setiFullGift(resultObj.getIntValue("is_fullMinus"));//是否满减
                            mTextViewList.get(7).setText("共" + orderDetailProdModelList.size() + "件商品");
                        }
                        //满减赠送
                        JSONArray giftsArray = resultObj.getJSONArray("gifts");
                        if (giftsArray != null && giftsArray.size() > 0) {
                            List<RefundProductModel> giftsList = JSON.parseArray(giftsArray.toString(), RefundProductModel.class);
                            if (giftsList != null && giftsList.size() > 0) {
                                lL_FullSend.setVisibility(View.VISIBLE);
                                VFull.setVisibility(View.VISIBLE);
                                rcV_ProductName.setLayoutManager(new LinearLayoutManager(mContext));
                                GiftsAdapter giftsAdapter = new GiftsAdapter(null);
                                rcV_ProductName.setAdapter(giftsAdapter);
                                giftsAdapter.setNewData(giftsList);
                            } else {
                                lL_FullSend.setVisibility(View.GONE);
                                VFull.setVisibility(View.GONE);
                            }
                        } else {
                            lL_FullSend.setVisibility(View.GONE);
                            VFull.setVisibility(View.GONE);
                        }
                        //积分抵消、额度抵消
                        String due = resultObj.getString("due");
                        if (!TextUtils.isEmpty(due)) {
                            JSONObject dueObj = JSON.parseObject(due);
                            if (dueObj != null && dueObj.size() > 0) {
                                double cutPrice = dueObj.getDoubleValue("cutPrice");
                                double cutCoin = dueObj.getDoubleValue("cutCoin");
                                if (cutPrice > 0 && cutCoin > 0) {
                                    tV_CutPrice.setText("-"
                                            + "¥" + CommonUtil.sPriceOrCoin(2, cutPrice));
                                    tV_CutCoin.setText("-"
                                            + "积分" + CommonUtil.sPriceOrCoin(2, cutCoin));
                                    rL_Cut.setVisibility(View.VISIBLE);
                                    VCut.setVisibility(View.VISIBLE);
                                } else if (cutPrice > 0 && cutCoin == 0) {
                                    tV_CutPrice.setText("-"
                                            + "¥" + CommonUtil.sPriceOrCoin(2, cutPrice));
                                    tV_CutCoin.setVisibility(View.GONE);
                                    rL_Cut.setVisibility(View.VISIBLE);
                                    VCut.setVisibility(View.VISIBLE);
                                } else if (cutPrice == 0 && cutCoin > 0) {
                                    tV_CutPrice.setVisibility(View.GONE);
                                    tV_CutCoin.setText("-"
                                            + "积分" + CommonUtil.sPriceOrCoin(2, cutCoin));
                                    rL_Cut.setVisibility(View.VISIBLE);
                                    VCut.setVisibility(View.VISIBLE);
                                } else {
                                    rL_Cut.setVisibility(View.GONE);
                                    VCut.setVisibility(View.GONE);
                                }
                            } else {
                                rL_Cut.setVisibility(View.GONE);
                                VCut.setVisibility(View.GONE);
                            }
                        } else {
                            rL_Cut.setVisibility(View.GONE);
                            VCut.setVisibility(View.GONE);
                        }

                        //订单信息
                        String shipment_name = resultObj.getString("shipment_name");
                        if (!TextUtils.isEmpty(shipment_name))
                            mTextViewList.get(5).setText(shipment_name);
                        // When is_spot is 0, the freight line shows express freight. Any other
                        // value shows the self-pickup text, but all_shipment is still read and
                        // counted in dSumPrice.
                        int isSpot = resultObj.getIntValue("is_spot");
                        dAllShipment = resultObj.getDoubleValue("all_shipment");
                        if (isSpot == 0) {
                            mTextViewList.get(6).setText("快递：¥" + CommonUtil.sPriceOrCoin(2, dAllShipment));
                        } else {
                            mTextViewList.get(6).setText("上门自取");
                        }
                        //计算
                        double dAllPrice = resultObj.getDoubleValue("all_price");
                        dAllCoin = resultObj.getDoubleValue("all_coin");
                        // Example: all_price 100 and all_shipment 10 give dSumPrice 110. The total
                        // text shows only the 100 goods price, plus the coin part when all_coin is
                        // above 0, and the freight appears separately in text 9.
                        dSumPrice = dAllShipment + dAllPrice;
                        mTextViewList.get(8).setText("¥" + CommonUtil.sPriceOrCoin(2, dAllPrice)
                                + (dAllCoin > 0 ? ("+积分" + CommonUtil.sPriceOrCoin(2, dAllCoin)) : ""));
                        // The welfare text is written only for a positive value; zero leaves the
                        // view as laid out.
                        dAllWelfare = resultObj.getDoubleValue("all_welfare");
                        if (dAllWelfare > 0)
                            mTextViewList.get(16).setText("贡献值" + CommonUtil.sPriceOrCoin(2, dAllWelfare));
                        mTextViewList.get(9).setText("(运费¥" + CommonUtil.sPriceOrCoin(2, dAllShipment) + ")");
                        String sMsgText = resultObj.getString("userMessage");
                        mTextViewList.get(10).setText(TextUtils.isEmpty(sMsgText) ? "暂无留言" : resultObj.getString("userMessage"));

                        // When third_type is 1, the order number line shows third_id; otherwise it
                        // shows the order number from the intent.
                        iThirdType = resultObj.getIntValue("third_type");
                        if (iThirdType == 1) {
                            mTextViewList.get(11).setText("订单号：" + resultObj.getString("third_id"));
                        } else {
                            mTextViewList.get(11).setText("订单号：" + sOrderNum);
                        }

                        long lCreateTime = resultObj.getLongValue("createTime");
                        long lPayTime = resultObj.getLongValue("payTime");
                        long lDeliverTimes = resultObj.getLongValue("deliverTime");
                        long lEndTime = resultObj.getLongValue("endTime");
                        isSecKill = resultObj.getIntValue("is_seckill");
                        sShopPhone = resultObj.getString("shopPhone");
                        sShipmentCode = resultObj.getString("shipment_code");
                        // A timestamp of 0, which getLongValue also returns for a missing key,
                        // hides that row instead of formatting it.
                        if (lCreateTime != 0) {
                            mTextViewList.get(12).setText("创建时间：" + CommonUtil.dateFormatConversion(lCreateTime, 6));
                        } else {
                            mTextViewList.get(12).setVisibility(View.GONE);
                        }
                        if (lPayTime != 0) {
                            mTextViewList.get(13).setText("付款时间：" + CommonUtil.dateFormatConversion(lPayTime, 6));
                        } else {
                            mTextViewList.get(13).setVisibility(View.GONE);
                        }
                        if (lDeliverTimes != 0) {
                            mTextViewList.get(14).setText("发货时间：" + CommonUtil.dateFormatConversion(lDeliverTimes, 6));
                        } else {
                            mTextViewList.get(14).setVisibility(View.GONE);
                        }
                        // The end time is labelled as the close time for states 3 and 6, and as
                        // the receipt time for every other state.
                        if (lEndTime != 0) {
                            String sEndTime = CommonUtil.dateFormatConversion(lEndTime, 6);
                            if (iOrderState == 3 || iOrderState == 6) {
                                mTextViewList.get(15).setText("关闭时间：" + sEndTime);
                            } else {
                                mTextViewList.get(15).setText("收货时间：" + sEndTime);
                            }
                        } else {
                            mTextViewList.get(15).setVisibility(View.GONE);
                        }
                        // Kept for the logistics button, which reads it whenever iThirdType is not
                        // 0.
                        sThirdId = resultObj.getString("third_id");
                    } else {//关闭界面
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                // On a request error the screen stays open and keeps what was shown before.
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });

    }

    /**
     * 进入店铺
     **/
    @OnClick(R.id.tvInShop)
    public void doJoinShop(View view) {
        Bundle bundle = new Bundle();
        // The shop id is widened to long under ms_shop_id for MerchantShopActivity.
        bundle.putLong("ms_shop_id", iShopId);
        readyGo(MerchantShopActivity.class, bundle);
    }

    /**
     * 联系卖家
     **/
    @OnClick(R.id.tvContactTheSeller)
    public void doContactSeller(View view) {
        // A third-party order (iThirdType 1) goes through the inherited setRequestPermission;
        // other orders use CommonUtil.doImContactSeller.
        if (iThirdType == 1) {//京东订单
            setRequestPermission();
        } else {
            CommonUtil.doImContactSeller(mContext);
        }
    }

    @Override
    public void onMyClick(int msProductId, double dspWelfare) {

        Bundle bundle = new Bundle();
        bundle.putString("ProductId", String.valueOf(msProductId));//商品Id

        // isSecKill 0 opens the merchant-zone detail when dspWelfare is above 0, and the regular
        // detail otherwise. isSecKill 1 opens the seckill detail with the isseckill flag. Any
        // other value opens nothing.
        if (isSecKill == 0) {
            if (dspWelfare > 0)
                readyGo(MerChantZoneProdDetail2Activity.class, bundle);
            else
                readyGo(ProductDetailInfo2Activity.class, bundle);//商品详情
        } else if (isSecKill == 1) {
            bundle.putInt("isseckill", 1);
            readyGo(SecKillProductDetail2Activity.class, bundle);//商品详情
        }
    }

    @OnClick(R.id.mBtn)
    public void doRefund(View view) {
        // Only states 1 and 2 act, because initData hides this button in every other state. State
        // 1 always reaches RefundApplyActivity; state 2 reaches RefundApplyTActivity unless the
        // order is imported.
        if (iOrderState == 1) {
            doRefundApplyFour();
        } else if (iOrderState == 2) {

            if (isImport == 1) {
                CommonUtil.showToast(mContext, "进口商品不允许退款");
            } else {
                doRefundApplyFive();
            }
        }
    }

    /**
     * 待发货：申请退款
     **/
    private void doRefundApplyFour() {
        // One ApplyRefundProdModel is built for each product, carrying image, name and spec. With
        // a null or empty list nothing opens. The amounts are those of the whole order: dSumPrice,
        // which includes freight, plus dAllCoin and dAllWelfare under the dTotal keys.
        if (mProductList != null && mProductList.size() > 0) {
            Bundle bundle = new Bundle();
            ArrayList<ApplyRefundProdModel> refundProdModelArrayList = new ArrayList<>();
            for (WaitForEvaluateModel.Product product : mProductList) {
                ApplyRefundProdModel applyRefundProdModel = new ApplyRefundProdModel();
                applyRefundProdModel.setsProductUrl(product.getProduct_image());//商品图片
                applyRefundProdModel.setsProductName(product.getProduct_name());//商品名称
                applyRefundProdModel.setSpName(product.getSp_name());//商品规格
                refundProdModelArrayList.add(applyRefundProdModel);
            }
            bundle.putString("sOrderId", sOrderNum);
            bundle.putLong("lShopId", iShopId);
            bundle.putDouble("dTotalPrice", dSumPrice);//退款金额
            bundle.putDouble("dTotalCoin", dAllCoin);//退回积分
            bundle.putDouble("dTotalWelfare", dAllWelfare);//退回贡献值
            bundle.putParcelableArrayList("RefundProductModelList", refundProdModelArrayList);
            readyGo(RefundApplyActivity.class, bundle);
        }
    }

    /**
     * 退款
     **/
    private void doRefundApplyFive() {
        if (mProductList != null && mProductList.size() > 0) {
            Bundle bundle = new Bundle();
            ArrayList<ApplyRefundProdModel> refundProdModelArrayList = new ArrayList<>();
            for (WaitForEvaluateModel.Product product : mProductList) {
                ApplyRefundProdModel applyRefundProdModel = new ApplyRefundProdModel();
                applyRefundProdModel.setsProductUrl(product.getProduct_image());//商品图片
                applyRefundProdModel.setsProductName(product.getProduct_name());//商品名称
                applyRefundProdModel.setSpName(product.getSp_name());//商品规格
                refundProdModelArrayList.add(applyRefundProdModel);
            }
            bundle.putString("sOrderId", sOrderNum);
            bundle.putLong("lShopId", iShopId);
            // dSumPrice is formatted with sPriceOrCoin(2, …) and parsed back, so the amount sent
            // is that formatted value. The keys here are dPrice, dCoin and dWelfare, not the
            // dTotal keys used for RefundApplyActivity.
            double dCount = Double.parseDouble(CommonUtil.sPriceOrCoin(2, dSumPrice));
            bundle.putDouble("dPrice", dCount);//退现金
            bundle.putDouble("dCoin", dAllCoin);//退回积分
            bundle.putDouble("dWelfare", dAllWelfare);//退回贡献值
            bundle.putParcelableArrayList("RefundProductModelList", refundProdModelArrayList);
            readyGo(RefundApplyTActivity.class, bundle);
        }
    }

    //点击申请退款
    @Override
    public void onClickRefund(double dTotalPrice, double dTotalCoin, double dTotalWelfare, ArrayList<ApplyRefundProdModel> refundProdModelArrayList) {

        // In state 1 the freight of the whole order is added to the price chosen in the adapter;
        // for example, 50 chosen plus 10 freight sends 60. In state 2 the passed amounts are not
        // used: the full dSumPrice, dAllCoin and dAllWelfare go out with the passed product list.
        if (iOrderState == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("sOrderId", sOrderNum);
            bundle.putLong("lShopId", iShopId);
            bundle.putDouble("dTotalPrice", dAllShipment + dTotalPrice);//退款金额
            bundle.putDouble("dTotalCoin", dTotalCoin);//退回积分
            bundle.putDouble("dTotalWelfare", dTotalWelfare);//退回贡献值
            bundle.putParcelableArrayList("RefundProductModelList", refundProdModelArrayList);
            readyGo(RefundApplyActivity.class, bundle);
        } else if (iOrderState == 2) {

            if (isImport == 1) {
                CommonUtil.showToast(mContext, "进口商品不允许退款");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("sOrderId", sOrderNum);
                bundle.putLong("lShopId", iShopId);
                double dCount = Double.parseDouble(CommonUtil.sPriceOrCoin(2, dSumPrice));
                bundle.putDouble("dPrice", dCount);//退现金
                bundle.putDouble("dCoin", dAllCoin);//退回积分
                bundle.putDouble("dWelfare", dAllWelfare);//退回贡献值
                bundle.putParcelableArrayList("RefundProductModelList", refundProdModelArrayList);
                readyGo(RefundApplyTActivity.class, bundle);
            }
        }

    }

    /**
     * 按钮1
     **/
    @OnClick(R.id.btn_Left)
    public void onLeftBtnClick(View view) {

        // Only the after-sales label acts. The phone number shown in the call dialog depends on
        // whether iThirdType is 1.
        String sMsgText = mBtnList.get(0).getText().toString();
        if ("申请售后".equals(sMsgText)) {//申请售后
            if (iThirdType == 1) {//京东
                shouHouServiceByCallPhone("400-000-0001");
            } else {
                shouHouServiceByCallPhone("400-000-0002");
            }
        }
    }

    /**
     * 按钮2
     **/
    @OnClick(R.id.btn_Center)
    public void onCenterBtnClick(View view) {

        String sMsgText = mBtnList.get(1).getText().toString();
        // The branches match the center labels that initData sets: logistics in states 2, 4 and 5,
        // cancel in state 0, and scan shipping for state 1 orders whose is_spot is 1.
        if ("查看物流".equals(sMsgText)) {//查看物流

            // The logistics screen gets the first product's image and count. iThirdType 0 passes
            // sShipmentCode. Otherwise sThirdId is used, and a comma in it means several ids,
            // which go to doMultipleLogistics.
            if (orderDetailProdModelList != null && orderDetailProdModelList.size() > 0) {
                Bundle bundle = new Bundle();
                OrderDetailProdModel orderDetailProdModel = orderDetailProdModelList.get(0);
                String sPImage = orderDetailProdModel.getProduct_image();
                int iCount = orderDetailProdModel.getCount();
                bundle.putString("ProdPicUrl", sPImage);//商品图片
                bundle.putInt("ProdSize", iCount);//商品数量
                if (iThirdType == 0) {
                    bundle.putString("LogisticsId", sShipmentCode);//物流编号
                    readyGo(LookProdLogisticsTrackActivity.class, bundle);
                } else {//京东
                    if (sThirdId.contains(",")) {//多个单号
                        doMultipleLogistics(sPImage, iCount);
                    } else {
                        bundle.putString("jdOrderId", sThirdId);
                        readyGo(LookJdProdTrackActivity.class, bundle);
                    }
                }
            }
        } else if ("取消订单".equals(sMsgText)) {//取消订单

            showOrderDialog(2, "确定取消此订单吗？");
        } else if ("扫码发货".equals(sMsgText)) {//扫码发货

            Bundle bundle = new Bundle();
            bundle.putString("sOrderId", sOrderNum);
            readyGo(ScanProductActivity.class, bundle);
        }
    }

    private void doMultipleLogistics(String sImage, int iCount) {

        // Rows are built from the second comma-separated entry onward. For example, "A,B,C" lists
        // B and C, while "A," splits to just "A", so the list stays empty and no dialog appears.
        String[] sThirdIdArray = sThirdId.split(",");
        final List<Map<String, String>> logisticsList = new ArrayList<>();
        if (sThirdIdArray.length > 0) {
            for (int i = 1, size = sThirdIdArray.length; i < size; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("logisticsName", "快递单号");
                map.put("LogisticsCode", sThirdIdArray[i]);
                logisticsList.add(map);
            }
        }

        if (logisticsList.size() > 0) {

            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.multiple_logistics_layout, null);
            ListView logisticsLv = (ListView) layout.findViewById(R.id.logisticsLv);
            SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, logisticsList, R.layout.logistics_item,
                    new String[]{"logisticsName", "LogisticsCode"}, new int[]{R.id.logisticsName, R.id.logisticsCode});
            logisticsLv.setAdapter(simpleAdapter);

            // The size is set after show(), once the dialog window exists. The widths come from
            // the display width: 1080 px gives 900 for params.width and 720 for setLayout.
            final Dialog dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            dialog.show();
            int mWidth = getWindowManager().getDefaultDisplay().getWidth();
            assert dialog.getWindow() != null;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = mWidth - mWidth / 6;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setContentView(layout);
            dialog.setCancelable(true);

            // Tapping a row opens the track screen for that id with the same image and count, and
            // leaves the dialog open.
            logisticsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProdPicUrl", sImage);//商品图片
                    bundle.putInt("ProdSize", iCount);//商品数量
                    bundle.putString("jdOrderId", logisticsList.get(position).get("LogisticsCode"));
                    readyGo(LookJdProdTrackActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 按钮3
     **/
    @OnClick(R.id.btn_Right)
    public void onRightBtnClick(View view) {

        String sMsgText = mBtnList.get(2).getText().toString();
        // The branches match the right labels that initData sets: evaluate in state 4, confirm
        // receipt in state 2, remind seller in state 1, pay in state 0 and delete in state 3. The
        // remind branch only shows a toast and sends no request.
        if ("评价".equals(sMsgText)) {//评价

            Bundle bundle = new Bundle();
            // The cast needs mProductList to be an ArrayList of a Parcelable type for the bundle
            // to accept it.
            bundle.putParcelableArrayList("EvaluateModelList", (ArrayList<? extends Parcelable>) mProductList);
            bundle.putString("sOrderNum", sOrderNum);
            BaseUtil.readyGo(mContext, OrderProductEvaluationActivity.class, bundle);
        } else if ("确认收货".equals(sMsgText)) {//确认收货

            confirmGoods();
        } else if ("提醒卖家发货".equals(sMsgText)) {//提醒卖家发货

            CommonUtil.showToast(mContext, "提醒发货成功");
        } else if ("立即付款".equals(sMsgText)) {//立即付款

            nowPay();
        } else if ("删除订单".equals(sMsgText)) {//删除订单

            showOrderDialog(3, "确定删除此订单吗？");
        }
    }

    //订单操作确认弹窗
    private void showOrderDialog(final int iType, String sMsg) {
        //创建
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        //加载布局文件
        View layoutId = getLayoutInflater().inflate(R.layout.order_product_dialog_layout, null);
        //初始化控件
        TextView tV_Message = (TextView) layoutId.findViewById(R.id.tV_Message);
        tV_Message.setText(sMsg);
        // Confirm dismisses the dialog first, then dispatches on iType: 2 cancels, 3 deletes, 4
        // calls doRefundService and 5 opens the shipment dialog. 1 and any other value only close
        // the dialog.
        layoutId.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (iType != 1) {
                    if (iType == 2) {//取消订单
                        canCleOrder();
                    } else if (iType == 3) {//删除
                        deleteOrder();
                    } else if (iType == 4) {
                        doRefundService();
                    } else if (iType == 5) {
                        showShipmentDialog();
                    }
                }
            }
        });
        layoutId.findViewById(R.id.btn_Cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // setView with zero insets lets the custom layout fill the dialog. Outside taps cancel it
        // without running any action.
        mDialog.setView(layoutId, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        //加载完弹窗布局后再设置弹窗大小
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    //售后服务弹窗
    private void shouHouServiceByCallPhone(final String phone) {
        //创建
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        //加载布局文件
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        //初始化控件
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        // The number is shown as given. The call button checks it again and refuses an empty one.
        mTvPhoneNumber.setText(phone);
        view.findViewById(R.id.mTvStr).setVisibility(View.VISIBLE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("拨打");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(phone)) {
                    CommonUtil.showToast(mContext, "号码无效, 不能拨打");
                    return;
                }
                // ACTION_CALL dials directly but needs the CALL_PHONE permission. Without that
                // permission the code falls back to ACTION_DIAL, which only opens the dialer, and
                // in that branch the dialog stays open.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(intent);
                    mDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        //加载完弹窗布局后再设置弹窗大小
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    //申请售后处理
    private void shouHouService() {

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // Posts a fixed after-sales message with the user and shop ids. State 0 shows the server
        // text and closes the screen; any other state only shows the text.
        MallBc.updateOrderToCustomer(sToken, sOrderNum, sUserId, iShopId, "需要申请售后处理", new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                        finish();
                    } else {
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * 取消订单
     **/
    private void canCleOrder() {

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        //否则就直接取消这条订单
        MallBc.updateOrderToCancle(sToken, sOrderNum, sUserId, iShopId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                // In every state the server's result text is shown as a toast. Only state 0 also
                // closes the screen, because the order is no longer pending.
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String result = jsonObject.getString("result");
                    if ("0".equals(jsonObject.getString("state"))) {
                        CommonUtil.showToast(mContext, result);
                        finish();
                    } else {
                        CommonUtil.showToast(mContext, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });

    }

    /**
     * 删除订单
     **/
    private void deleteOrder() {

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        MallBc.updateOrderToDelete(sToken, sOrderNum, sUserId, iShopId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                // This works like canCleOrder: the result text is always shown, and state 0 closes
                // the screen because the order is gone.
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String result = jsonObject.getString("result");
                    if ("0".equals(jsonObject.getString("state"))) {
                        CommonUtil.showToast(mContext, result);
                        finish();
                    } else {
                        CommonUtil.showToast(mContext, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });

    }

    /**
     * 确认收货
     **/
    private void confirmGoods() {

        //初始化密码对话框
        SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        // Outside taps do not close the password dialog; backView dismisses it.
        mSecurityDialog.setCanceledOnTouchOutside(false);//设置不能点击外部取消dialog
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String sPassWord, Context mContext) {
                // Commas are removed before sending; for example, "1,2,3,4,5,6" becomes "123456".
                String sInputPwd = sPassWord.replace(",", "");
                startPay(sInputPwd);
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

    private void startPay(String sInputPwd) {

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // Sends the confirm-receipt request with the password and account. State 0 refetches
        // through initData, so the buttons switch to the next state's labels. States 1 and 2 only
        // show the server text, and any other state shows nothing.
        MallBc.updateOrderToConfirm(sToken, iShopId, sOrderNum, sInputPwd, sAccount, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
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
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * 立即支付
     **/
    private void nowPay() {

        // The model is built from the amounts of the last initData. The right button and isSecKill
        // are handed to showPayDialog together with it.
        OrderPayModel orderPayModel = new OrderPayModel();
        orderPayModel.setsOrderId(sOrderNum);
        orderPayModel.setdCountPrice(dSumPrice);//支付货款
        orderPayModel.setdCountCoin(dAllCoin);//兑换积分
        orderPayModel.setdWelfare(dAllWelfare);//配货值
        orderPayModel.setdGiftCoin(dTotalGiftCoin);//赠送积分
        bottomPopupWindowDialog.showPayDialog(isSecKill, mBtnList.get(2), orderPayModel);
    }

    //输入支付密码
    @Override
    public void settlementOrder(String sInputPwd, int iPayType, OrderPayModel orderPayModel) {

        // Called by the pay popup after password entry, with the chosen pay type and the same
        // model that nowPay built.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // The request carries the cart id sDetail and the shop phone from the response, and the
        // product rows parsed in initData.
        MallBc.updateOrderToPayment(sToken, sInputPwd, sAccount, iPayType, sDetail,
                iShopId, sOrderNum, sShopPhone, orderDetailProdModelList, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        try {
                            // result is an array of per-shop outcomes. Only element 0 is read, and
                            // an empty or missing array leads to no reaction at all.
                            JSONArray resultArray = JSON.parseObject(success).getJSONArray("result");
                            if (resultArray != null && resultArray.size() > 0) {
                                //由于此处只穿一个店铺的订单，所以数组里面只会有一个元素即index=0
                                JSONObject object2 = resultArray.getJSONObject((0));
                                String state = object2.getString("state");
                                String err = object2.getString("err");
                                if ("0".equals(state)) {//成功
                                    CommonUtil.showToast(mContext, err);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("payWay", iPayType);
                                    bundle.putDouble("payCountMoney", orderPayModel.getdCountPrice());
                                    bundle.putDouble("payCountCoin", orderPayModel.getdCountCoin());
                                    bundle.putDouble("payCountWelfare", orderPayModel.getdWelfare());
                                    bundle.putDouble("TotalGiftCoin", orderPayModel.getdGiftCoin());
                                    // On success the pay type and the model's amounts go to the
                                    // success screen, and this screen closes, so onResume does not
                                    // refetch it.
                                    readyGoThenKill(OrderPaySuccessActivity.class, bundle);
                                } else if ("1".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("2".equals(state)) {
                                    CommonUtil.showToast(mContext, err);
                                } else if ("3".equals(state)) {//余额不足
                                    CommonUtil.showToast(mContext, err);
                                    // For state 3, the text of err chooses the dialog: text
                                    // mentioning bound balance gives type 2, text mentioning
                                    // points gives type 3, anything else type 1. For example, an
                                    // err containing 积分 but not 绑定余额 gives showDialog type 3.
                                    if (err.contains("绑定余额")) {
                                        CommonUtil.showDialog(mContext, 2);
                                    } else if (err.contains("积分")) {
                                        CommonUtil.showDialog(mContext, 3);
                                    } else {
                                        CommonUtil.showDialog(mContext, 1);
                                    }
                                } else if ("4".equals(state)) {//密码错误
                                    CommonUtil.showToast(mContext, err);
                                } else if ("5".equals(state)) {
                                    // State 5 passes err to CommonUtil.payWeChatAuthor instead of
                                    // showing it as a toast.
                                    CommonUtil.payWeChatAuthor(mContext, err);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                    }

                    @Override
                    public void onCacheSuccess(String cache) {
                    }
                });

    }

    /**
     * 显示验证物流弹窗
     **/
    private void showShipmentDialog() {

        //创建
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        //加载布局文件
        View layoutId = getLayoutInflater().inflate(R.layout.show_shipment_dialog_layout, null);
        //初始化控件
        final EditText etShipmentId = (EditText) layoutId.findViewById(R.id.eT_ShipmentId);
        final EditText etShipmentName = (EditText) layoutId.findViewById(R.id.eT_ShipmentName);
        layoutId.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are trimmed and both are required. Only when both are set does
                // doRefundService run with them and the dialog close.
                sShipmentId = etShipmentId.getText().toString().trim();
                sShipmentName = etShipmentName.getText().toString().trim();
                if (TextUtils.isEmpty(sShipmentId)) {
                    CommonUtil.showToast(mContext, "请输入正确的快递单号");
                } else if (TextUtils.isEmpty(sShipmentName)) {
                    CommonUtil.showToast(mContext, "请输入正确的快递公司名称");
                } else {
                    doRefundService();
                    mDialog.dismiss();
                }
            }
        });
        layoutId.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutId, 0, 0, 0, 0);
        // Outside taps do not close this dialog, so typed input is kept until the user confirms or
        // cancels.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        //加载完弹窗布局后再设置弹窗大小
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // params.width takes the full display width, while setLayout asks for three quarters of
        // it; for example, 1080 and 810.
        params.width = mWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 申请退款
     **/
    private void doRefundService() {

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // Sends the current iOrderState together with sShipmentName and sShipmentId, which stay
        // null unless showShipmentDialog has set them. State 0 refetches the order through
        // initData.
        MallBc.updateOrderToReturn(sToken, sOrderNum, sUserId, iShopId, iOrderState,
                sShipmentName, sShipmentId, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            if ("0".equals(jsonObject.getString("state"))) {
                                CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                initData();
                            } else {
                                CommonUtil.showToast(mContext, jsonObject.getString("result"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                    }

                    @Override
                    public void onCacheSuccess(String cache) {
                    }
                });
    }

    /*******************微信支付************************/
    public double dPayTotalPrice;//微信支付的金额

    //微信支付
    @Override
    public void doWeChatPay(String sOrderId, double dPrice, double dCoin, double dPayCountWelfare, double dTotalGiftCoin) {
        List<String> sOrderList = new ArrayList<>();
        // The order id is wrapped in a one-element list and sent as a JSON array string; for
        // example, order 123 becomes ["123"].
        sOrderList.add(sOrderId);
        // The amounts are kept in fields; the request itself only needs the order id.
        dPayTotalPrice = dPrice;
        dPayCountCoin = dCoin;
        this.dPayCountWelfare = dPayCountWelfare;
        this.dTotalGiftCoin = dTotalGiftCoin;

        //微信客户端支持支付所需的最低版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // When the check fails, no token is requested and no pay request is built.
        if (!isPaySupported) {
            CommonUtil.showToast(mContext, "当前微信版本不支持支付或未安装微信");
        } else {
            // This request shows its loading dialog through CommonUtil.loadingDialog instead of
            // showNetWorkTips, but the dismissal rules are the same.
            final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getSupportFragmentManager());

            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, "当前网络不可用");
                return;
            }

            MallBc.getPayToken(sToken, JSON.toJSONString(sOrderList), sAccount, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        String state = jsonObject.getString("state");
                        if ("0".equals(state)) {
                            JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                            // No pay request is sent when result is null, empty or carries a
                            // retcode key. The remaining fields are copied one-to-one into PayReq.
                            if (result != null && result.size() > 0 && !result.containsKey("retcode")) {
                                String appId = result.getString("appid");
                                String partnerId = result.getString("partnerid");
                                String prepayId = result.getString("prepayid");
                                String nonceStr = result.getString("noncestr");
                                String timestamp = result.getString("timestamp");
                                String sPackage = result.getString("package");
                                String sign = result.getString("sign");

                                PayReq req = new PayReq();
                                req.appId = appId;//应用id
                                req.partnerId = partnerId;//微信支付分配的商户号
                                req.prepayId = prepayId;//预支付交易会话ID
                                req.nonceStr = nonceStr;//随机字符串
                                req.timeStamp = timestamp;//时间戳
                                req.packageValue = sPackage;//扩展字段
                                req.sign = sign;
                                // The app is registered with the appid from the server response
                                // before the request is sent.
                                api.registerApp(appId);
                                api.sendReq(req);
                            }
                        } else if ("3".equals(state)) {//授权
                            // State 3 hands the result text to payWeChatAuthor; any other non-zero
                            // state shows it as a toast.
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
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    //微信支付返回后的内容
    public BroadcastReceiver closeWeChatPayTips = new WechatPayResultReceiver(this);

    @Override
    public void onDestroy() {
        // Balances the registerReceiver call in initUI, before the base class finishes teardown.
        unregisterReceiver(closeWeChatPayTips);
        super.onDestroy();
    }
}
