/*
 * Shows a single mall order that has a refund history and lets the buyer ask for customer service,
 * cancel the refund request, or open the shop, the seller chat or a product page. onCreate reads
 * the user id, token and order number, then requests the order detail once. The success callback
 * fills every view from the returned JSON and stores the shop id, seckill flag and third-party
 * type in fields. The click handlers read those fields later, so they see zeros until that
 * response has been handled. Both follow-up requests close the screen when the server answers with
 * state "0".
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.adapter.ttdMall.GiftsAdapter;
import com.dradano.adapter.ttdMall.RefundOrderProductAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.RefundProductModel;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * 功能：退款订单详情页
 */
@SuppressLint("SetTextI18n")
public class RefundOrderDetailActivity extends TTdMallBaseActivity implements RefundOrderProductAdapter.IOnMyClick {

    /**
     * Views inside lL_Refund. They are filled only when the response carries a non-empty
     * refund_info object, which also swaps lL_OldDate out for lL_Refund.
     */
    @BindView(R.id.tV_OrderCode)
    public TextView tV_OrderCode;
    @BindView(R.id.tV_CreateDate)
    public TextView tV_CreateDate;
    @BindView(R.id.tV_GoodsDate)
    public TextView tV_GoodsDate;
    @BindView(R.id.tV_PayDate)
    public TextView tV_PayDate;
    @BindView(R.id.tV_RefundDate)
    public TextView tV_RefundDate;
    @BindView(R.id.tV_Money)
    public TextView tV_Money;
    @BindView(R.id.tV_CourierName)
    public TextView tV_CourierName;
    @BindView(R.id.tV_CourierCode)
    public TextView tV_CourierCode;
    @BindView(R.id.lL_Courier)
    public LinearLayout lL_Courier;
    @BindView(R.id.iV_OrderStatus)
    public ImageView iV_OrderStatus;
    /**
     * Binds the views as a list in the order the ids are written. Code elsewhere reaches them by
     * position: 0 is the status text, 1 to 3 the receiver, 4 the shop name, 5 the shipment name, 6
     * the freight, 7 the item count, 8 and 9 the totals, 10 the message, 11 the order number, 12
     * to 15 the four times and 16 the welfare line. Reordering the ids shifts every index.
     */
    @BindViews({R.id.tV_OrderStr, R.id.tV_Shiper, R.id.tV_ShiperPhone, R.id.tV_ShiperAdr,
            R.id.tV_StoreName, R.id.tV_InDistribution, R.id.tV_Freight, R.id.tV_CountNum,
            R.id.tV_CountPrice, R.id.tV_CountFreight, R.id.tV_BuyerMsg, R.id.tV_OrderNum,
            R.id.tV_CreateTime, R.id.tV_PayTime, R.id.tV_DeliveryTime, R.id.tV_CloseTime,
            R.id.tV_Welfare})
    public List<TextView> mTextViewList;
    /**
     * Index 0 is the status button, which is never clickable. 1 is the left (customer service)
     * button and 2 the right (cancel refund) button. initData changes their text and visibility by
     * position.
     */
    @BindViews({R.id.mBtn, R.id.btn_Left, R.id.btn_Right})
    public List<Button> mButtonList;
    @BindView(R.id.tV_RefundResult)
    public TextView tV_RefundResult;
    @BindView(R.id.tV_RefundIntroduce)
    public TextView tV_RefundIntroduce;
    @BindView(R.id.lL_OldDate)
    public LinearLayout lL_OldDate;
    @BindView(R.id.lL_Refund)
    public LinearLayout lL_Refund;
    @BindView(R.id.rcV_Product)
    public RecyclerView rcV_Product;       //商品列表
    @BindView(R.id.rcV_ProductName)
    public RecyclerView rcV_ProductName;   //赠品列表
    @BindView(R.id.ll_Bottom)
    public LinearLayout ll_Bottom; //底部按钮布局
    @BindView(R.id.lL_FullSend)
    public LinearLayout lL_FullSend; //满送布局
    @BindView(R.id.tV_CutPrice)
    public TextView tV_CutPrice;   //折扣金额
    @BindView(R.id.rL_Cut)
    public RelativeLayout rL_Cut;  //折扣整布局
    @BindView(R.id.tV_CutCoin)
    public TextView tV_CutCoin;    //折扣积分
    @BindView(R.id.VBottom)
    public View VBottom;
    @BindView(R.id.VFull)
    public View VFull;
    @BindView(R.id.VCut)
    public View VCut;
    @BindView(R.id.VLine)
    public View VLine;

    /**
     * Created empty in initUI and given its data in the detail callback. The activity registers
     * itself as its click listener so product rows route to onMyClick.
     */
    public RefundOrderProductAdapter refundOrderProductAdapter;
    public String sOrderNum; //订单号
    public String sUserId; //用户Id
    public String sToken;  //用户Token
    /**
     * Holds the response's is_seckill value, where 0 means a normal product and 1 a seckill
     * product. onMyClick picks its target screen from it, and any other value opens nothing.
     */
    public int isSecKill;  //是否秒杀
    /**
     * Holds the response's shop_id. It is sent with the customer-service and cancel requests and
     * passed to the shop page, so it is 0 if those run before the detail has loaded.
     */
    public int iShopId;    //商家Id
    public List<RefundProductModel> refundProductModelList;    //商品列表
    /**
     * Holds the response's all_shipment value. It feeds both the freight line and the "(运费…)" line
     * under the total.
     */
    public double dAllShipment = 0;    //存放运费
    /**
     * Holds the response's third_type. doContactSeller requests a permission when it is 1 and
     * opens the in-app chat for any other value.
     */
    public int iThirdType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order_detail);
        // initUI must run before initData, because the request uses the token and order number
        // read there.
        initUI();
        initData();
    }

    /**
     * Sets the title, reads the login cache and the order number, and attaches an adapter to the
     * product list. The adapter starts empty and receives its data in the detail callback.
     */
    private void initUI() {
        setNavTitle("订单详情");

        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sUserId = userLoginInfoCACHE.getUserId();
        sToken = userLoginInfoCACHE.getToken();
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws. A missing "sOrderNo" key gives an empty string, which is then sent as the order
        // number.
        sOrderNum = getIntent().getExtras().getString("sOrderNo", "");

        rcV_Product.setLayoutManager(new LinearLayoutManager(mContext));
        refundOrderProductAdapter = new RefundOrderProductAdapter(null);
        rcV_Product.setAdapter(refundOrderProductAdapter);
        refundOrderProductAdapter.setiOnMyClick(this);
    }

    /**
     * Loads the order detail and renders it. The loading dialog is dismissed on every exit: no
     * network, success and error. A state other than "0" closes the screen. Any exception while
     * rendering only shows a toast, and views set before the throw keep their new values.
     */
    private void initData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        boolean isConn = CommonUtil.isNetworkAvailable(mContext);
        if (!isConn) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "网络未连接, 请检查");
            return;
        }

        // The request is asynchronous. Every view update below happens in the callback, and
        // onCacheSuccess does nothing, so cached data is never shown.
        MallBc.getOrderDetailInfo(sToken, sOrderNum, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObjectResponse = JSON.parseObject(success);
                    String state = jsonObjectResponse.getString("state");
                    if ("0".equals(state)) {
                        JSONObject resultObj = jsonObjectResponse.getJSONObject("result");
                        // The refund value sets the status button label first. The order_state
                        // block below compares against these exact labels, so the two blocks must
                        // run in this order and use matching strings.
                        int iRefund = resultObj.getIntValue("refund");  //退款状态 0:未申请退款 1:已发起退款 2:同意退款 3:不同意退款 4:退款成功 5:客服介入;
                        // The status button is shown as a label only. The refund value 0 then
                        // hides the whole bottom bar.
                        mButtonList.get(0).setVisibility(View.VISIBLE);
                        mButtonList.get(0).setClickable(false);
                        if (iRefund == 0) {
                            VBottom.setVisibility(View.GONE);
                            ll_Bottom.setVisibility(View.GONE);
                        } else if (iRefund == 1) {
                            mButtonList.get(0).setText("已申请退款");
                            iV_OrderStatus.setImageResource(R.mipmap.dd_tuikuan_icon_nor);
                            mTextViewList.get(0).setText("退款中");
                            mButtonList.get(1).setVisibility(View.GONE);
                            VLine.setVisibility(View.GONE);
                            mButtonList.get(2).setText("取消申请退款");
                        } else if (iRefund == 2) {
                            mButtonList.get(0).setText("同意\n退款");
                        } else if (iRefund == 3) {
                            mButtonList.get(0).setText("不同意退款");
                        } else if (iRefund == 4) {
                            mButtonList.get(0).setText("退款\n成功");
                        } else if (iRefund == 5) {
                            mButtonList.get(0).setText("客服\n介入");
                        }

                        int iOrderState = resultObj.getIntValue("order_state"); //订单状态
                        // For state 1 (awaiting shipment) and state 2 (awaiting receipt), the
                        // bottom buttons come from the status label. A refused refund shows both
                        // buttons. Customer service or a pending request leaves only cancel. Any
                        // other label, such as agreed or refunded, hides the bar.
                        if (iOrderState == 1) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_dfh_icon_nor);
                            mTextViewList.get(0).setText("待发货");
                            // For example, refund 3 with order_state 1 writes "不同意退款" above. This
                            // branch then relabels the left button to contact customer service and
                            // keeps both buttons visible.
                            if ("不同意退款".equals(mButtonList.get(0).getText())) {
                                mButtonList.get(1).setText("联系客服");
                                mButtonList.get(2).setText("取消申请退款");
                            } else if ("客服\n介入".equals(mButtonList.get(0).getText())) {
                                mButtonList.get(1).setVisibility(View.GONE);
                                VLine.setVisibility(View.GONE);
                                mButtonList.get(2).setText("取消申请退款");
                            } else if ("已申请退款".equals(mButtonList.get(0).getText())) {
                                mButtonList.get(1).setVisibility(View.GONE);
                                VLine.setVisibility(View.GONE);
                                mButtonList.get(2).setText("取消申请退款");
                            } else {
                                mButtonList.get(1).setVisibility(View.GONE);
                                mButtonList.get(2).setVisibility(View.GONE);
                                VBottom.setVisibility(View.GONE);
                                ll_Bottom.setVisibility(View.GONE);
                            }
                        } else if (iOrderState == 2) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_dsh_icon_nor);
                            mTextViewList.get(0).setText("待收货");
                            if ("不同意退款".equals(mButtonList.get(0).getText())) {
                                mButtonList.get(1).setText("联系客服");
                                mButtonList.get(2).setText("取消申请退款");
                            } else if ("客服\n介入".equals(mButtonList.get(0).getText())) {
                                mButtonList.get(1).setVisibility(View.GONE);
                                VLine.setVisibility(View.GONE);
                                mButtonList.get(2).setText("取消申请退款");
                            } else if ("已申请退款".equals(mButtonList.get(0).getText())) {
                                mButtonList.get(1).setVisibility(View.GONE);
                                VLine.setVisibility(View.GONE);
                                mButtonList.get(2).setText("取消申请退款");
                            } else {
                                mButtonList.get(1).setVisibility(View.GONE);
                                mButtonList.get(2).setVisibility(View.GONE);
                                VBottom.setVisibility(View.GONE);
                                ll_Bottom.setVisibility(View.GONE);
                            }
                        } else if (iOrderState == 3) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_jygb_icon_nor);
                            mTextViewList.get(0).setText("订单已取消");
                        } else if (iOrderState == 4) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_dpj_icon_nor);
                            mTextViewList.get(0).setText("待评价");
                        } else if (iOrderState == 5) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_jywc_icon_nor);
                            mTextViewList.get(0).setText("交易成功");
                        } else if (iOrderState == 6) {
                            iV_OrderStatus.setImageResource(R.mipmap.dd_jygb_icon_nor);
                            if (iRefund == 4) {
                                mTextViewList.get(0).setText("退款成功");
                                VBottom.setVisibility(View.GONE);
                                ll_Bottom.setVisibility(View.GONE);
                            } else {
                                mTextViewList.get(0).setText("交易关闭");
                            }
                        }

                        // The address comes as a JSON string and is parsed a second time. The
                        // receiver, phone and address are written only when the parse gives an
                        // object.
                        JSONObject address = JSON.parseObject(resultObj.getString("address"));
                        if (address != null) {
                            mTextViewList.get(1).setText(address.getString("receiver")); //收货人
                            mTextViewList.get(2).setText(address.getString("phone")); //手机号
                            mTextViewList.get(3).setText(address.getString("detailAddress")); //收货地址
                        }
                        // shop_name is written as returned, so an absent value passes null to
                        // setText.
                        mTextViewList.get(4).setText(resultObj.getString("shop_name"));   //商家名称

                        // When the products array is absent, the toString call throws and the
                        // catch block below takes over. Every field after this point then stays
                        // unrendered. An empty list leaves the adapter empty and the item count
                        // unchanged.
                        refundProductModelList = JSON.parseArray(resultObj.getJSONArray("products").toString(), RefundProductModel.class);
                        if (refundProductModelList != null && refundProductModelList.size() > 0) {
                            refundOrderProductAdapter.setNewData(refundProductModelList);   //商品列表
                            // is_fullMinus is handed to the adapter after the data, together with
                            // the list.
                            refundOrderProductAdapter.setiFullGift(resultObj.getIntValue("is_fullMinus"));
                            // The count is the number of product entries in the list, not a sum of
                            // quantities. Three entries give "共3件商品".
                            mTextViewList.get(7).setText("共" + refundProductModelList.size() + "件商品"); //总共件数
                        }

                        //满送赠品
                        JSONArray giftsArray = resultObj.getJSONArray("gifts");
                        // The gift section is shown only when the gifts array parses to at least
                        // one entry. A new GiftsAdapter is created each time this callback runs.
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
                        //是否有折扣
                        String due = resultObj.getString("due");
                        // due is read as a string and parsed. An empty or missing string and an
                        // empty object both hide the discount row.
                        if (!TextUtils.isEmpty(due)) {
                            JSONObject dueObj = JSON.parseObject(due);
                            if (dueObj != null && dueObj.size() > 0) {
                                double cutPrice = dueObj.getDoubleValue("cutPrice"); //折扣金额
                                double cutCoin = dueObj.getDoubleValue("cutCoin"); //折扣积分
                                // The branches cover each sign combination of cash and point
                                // discounts. For example, cutPrice 5 with cutCoin 0 shows only the
                                // "-¥" text and hides the point text. Zero in both, or any
                                // negative value, hides the row.
                                if (cutPrice > 0 && cutCoin > 0) {
                                    tV_CutPrice.setText("-¥" + CommonUtil.sPriceOrCoin(2, cutPrice));
                                    tV_CutCoin.setText("-积分" + CommonUtil.sPriceOrCoin(2, cutCoin));
                                    rL_Cut.setVisibility(View.VISIBLE);
                                    VCut.setVisibility(View.VISIBLE);
                                } else if (cutPrice > 0 && cutCoin == 0) {
                                    tV_CutPrice.setText("-¥" + CommonUtil.sPriceOrCoin(2, cutPrice));
                                    tV_CutCoin.setVisibility(View.GONE);
                                    rL_Cut.setVisibility(View.VISIBLE);
                                    VCut.setVisibility(View.VISIBLE);
                                } else if (cutPrice == 0 && cutCoin > 0) {
                                    tV_CutPrice.setVisibility(View.GONE);
                                    tV_CutCoin.setText("-积分" + CommonUtil.sPriceOrCoin(2, cutCoin));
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
                        String sShippment = resultObj.getString("shipment_name");
                        // The shipment name is written only when present. Otherwise the view keeps
                        // its layout text.
                        if (!TextUtils.isEmpty(sShippment)) {
                            mTextViewList.get(5).setText(sShippment);   //配送方式
                        }

                        int isSpot = resultObj.getIntValue("is_spot"); //0 快递，其余上门自取
                        dAllShipment = resultObj.getDoubleValue("all_shipment");   //运费
                        // is_spot 0 shows the express fee, and any other value shows self pickup.
                        // The freight amount still appears in the summary line under the total,
                        // whatever is_spot is.
                        if (isSpot == 0) {
                            mTextViewList.get(6).setText("快递：¥" + CommonUtil.sPriceOrCoin(2, dAllShipment)); //运费
                        } else {
                            mTextViewList.get(6).setText("上门自取"); //运费
                        }

                        double dAllPrice = resultObj.getDoubleValue("all_price"); //实付
                        double dAllCoin = resultObj.getDoubleValue("all_coin");
                        // Points are added to the paid total only when all_coin is positive. For
                        // example, all_price 20 and all_coin 0 give "¥" followed by the formatted
                        // 20 and nothing else.
                        mTextViewList.get(8).setText("¥" + CommonUtil.sPriceOrCoin(2, dAllPrice) + ((dAllCoin > 0) ? "+积分" + CommonUtil.sPriceOrCoin(2, dAllCoin) : ""));  //实付
                        mTextViewList.get(9).setText("(运费¥" + CommonUtil.sPriceOrCoin(2, dAllShipment) + ")");  //其中运费
                        double dAllWelfare = resultObj.getDoubleValue("all_welfare");

                        // The welfare line is written only for a positive all_welfare. Otherwise
                        // the view keeps its layout text.
                        if (dAllWelfare > 0) {
                            mTextViewList.get(16).setText("贡献值" + CommonUtil.sPriceOrCoin(2, dAllWelfare));  //贡献值
                        }

                        // An empty or missing userMessage is shown as "暂无留言".
                        mTextViewList.get(10).setText(TextUtils.isEmpty(resultObj.getString("userMessage")) ? "暂无留言" : resultObj.getString("userMessage"));    //买家留言
                        mTextViewList.get(11).setText("订单号：" + sOrderNum);  //订单号

                        long lCreateTime = resultObj.getLongValue("createTime");
                        long lPayTime = resultObj.getLongValue("payTime");
                        long lDeliverTime = resultObj.getLongValue("deliverTime");
                        long lEndTime = resultObj.getLongValue("endTime");
                        // Each of the four timestamps hides its row when it is 0, which is also
                        // what getLongValue returns for a missing key. Present values are
                        // formatted with CommonUtil.dateFormatConversion using format 6.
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
                        if (lDeliverTime != 0) {
                            mTextViewList.get(14).setText("发货时间：" + CommonUtil.dateFormatConversion(lDeliverTime, 6));
                        } else {
                            mTextViewList.get(14).setVisibility(View.GONE);
                        }
                        if (lEndTime != 0) {
                            String sEndTime = CommonUtil.dateFormatConversion(lEndTime, 6);
                            // The same endTime is labelled as a close time for state 3 (cancelled)
                            // and state 6 (closed), and as a receive time for any other state.
                            if (iOrderState == 3 || iOrderState == 6) {
                                mTextViewList.get(15).setText("关闭时间：" + sEndTime); //关闭时间
                            } else {
                                mTextViewList.get(15).setText("收货时间：" + sEndTime); //收货时间
                            }
                        } else {
                            mTextViewList.get(15).setVisibility(View.GONE); // 收货时间
                        }

                        // These three values are stored in fields rather than shown. The click
                        // handlers read them after this callback has run.
                        isSecKill = resultObj.getIntValue("is_seckill");//秒杀 0 否 1是
                        iShopId = resultObj.getIntValue("shop_id");    //商家Id
                        iThirdType = resultObj.getIntValue("third_type");

                        // refund_info arrives as a JSON string. A non-empty object switches the
                        // screen from the plain date block to the refund block. A missing or empty
                        // one keeps the plain block.
                        JSONObject refundInfoObj = JSON.parseObject(resultObj.getString("refund_info"));
                        if (refundInfoObj != null && refundInfoObj.size() > 0) {
                            lL_OldDate.setVisibility(View.GONE);
                            lL_Refund.setVisibility(View.VISIBLE);
                            String sCourierName = resultObj.getString("refund_shipment_name");
                            String sCourierCode = resultObj.getString("refund_shipment_code");
                            // The courier row is hidden only when both name and code are empty. If
                            // only one is present, the other prints as "null" after its label.
                            if (TextUtils.isEmpty(sCourierName) && TextUtils.isEmpty(sCourierCode)) {
                                lL_Courier.setVisibility(View.GONE);
                            } else {
                                lL_Courier.setVisibility(View.VISIBLE);
                                tV_CourierName.setText("快递名称：" + sCourierName);
                                tV_CourierCode.setText("快递单号：" + sCourierCode);
                            }
                            tV_OrderCode.setText("订单号：" + sOrderNum);

                            //退货原因
                            String sReasonResult;
                            String sReasonType = refundInfoObj.getString("reasonType");
                            // reasonType is compared as a string. Codes 0 to 3 and 5 to 17 have a
                            // label. Any other code, 4 included, and a missing value all show
                            // "暂无。".
                            if ("0".equals(sReasonType)) {
                                sReasonResult = "多拍/拍错/不想要";
                            } else if ("1".equals(sReasonType)) {
                                sReasonResult = "卖家未按约定时间发货";
                            } else if ("2".equals(sReasonType)) {
                                sReasonResult = "商品缺货";
                            } else if ("3".equals(sReasonType)) {
                                sReasonResult = "其它";
                            } else if ("5".equals(sReasonType)) {
                                sReasonResult = "退运费";
                            } else if ("6".equals(sReasonType)) {
                                sReasonResult = "颜色/图案/款式与商品描述不符";
                            } else if ("7".equals(sReasonType)) {
                                sReasonResult = "材质面料与商品描述不符";
                            } else if ("8".equals(sReasonType)) {
                                sReasonResult = "功能/效果与商品描述不符";
                            } else if ("9".equals(sReasonType)) {
                                sReasonResult = "做工问题";
                            } else if ("10".equals(sReasonType)) {
                                sReasonResult = "缩水/褪色";
                            } else if ("11".equals(sReasonType)) {
                                sReasonResult = "刺激性异味";
                            } else if ("12".equals(sReasonType)) {
                                sReasonResult = "少件/漏发";
                            } else if ("13".equals(sReasonType)) {
                                sReasonResult = "包装商品破损/污渍";
                            } else if ("14".equals(sReasonType)) {
                                sReasonResult = "假冒品牌";
                            } else if ("15".equals(sReasonType)) {
                                sReasonResult = "未按约定时间发货";
                            } else if ("16".equals(sReasonType)) {
                                sReasonResult = "发票问题";
                            } else if ("17".equals(sReasonType)) {
                                sReasonResult = "卖家发错货";
                            } else {
                                sReasonResult = "暂无。";
                            }
                            tV_RefundResult.setText("退款原因：" + sReasonResult);

                            //退款金额
                            double dPrice = refundInfoObj.getDoubleValue("money");
                            double dCoin = refundInfoObj.getDoubleValue("coin");
                            double dWelfare = refundInfoObj.getDoubleValue("welfare");

                            // With a positive welfare, the points are always shown, even when they
                            // are 0. Without welfare, points are added only when positive. For
                            // example, money 10, coin 0 and welfare 0 give "退款金额：¥" plus the
                            // formatted 10.
                            if (dWelfare > 0) {
                                tV_Money.setText("退款金额：¥" + CommonUtil.sPriceOrCoin(2, dPrice) + "+积分" + CommonUtil.sPriceOrCoin(2, dCoin)+"贡献值"+CommonUtil.sPriceOrCoin(2,dWelfare));
                            } else {
                                tV_Money.setText("退款金额：¥" + CommonUtil.sPriceOrCoin(2, dPrice) + ((dCoin > 0) ? "+积分" + CommonUtil.sPriceOrCoin(2, dCoin) : ""));
                            }

                            //时间
                            tV_CreateDate.setText("创建时间：" + CommonUtil.dateFormatConversion(resultObj.getLongValue("createTime"), 6));
                            tV_PayDate.setText("付款时间：" + CommonUtil.dateFormatConversion(resultObj.getLongValue("payTime"), 6));

                            // The deliver and end times are tested for presence, not for zero. A
                            // value that is present but 0 is still formatted here.
                            if (resultObj.getString("deliverTime") != null) {
                                tV_GoodsDate.setText("发货时间：" + CommonUtil.dateFormatConversion(resultObj.getLong("deliverTime"), 6));
                            } else {
                                tV_GoodsDate.setVisibility(View.GONE);
                            }

                            if (resultObj.getString("endTime") != null) {
                                tV_RefundDate.setText("退款时间：" + CommonUtil.dateFormatConversion(resultObj.getLongValue("endTime"), 6));
                            } else {
                                tV_RefundDate.setVisibility(View.GONE);
                            }

                            String sRemark = refundInfoObj.getString("remark");
                            // An empty or missing remark is shown as "暂无。".
                            tV_RefundIntroduce.setText(TextUtils.isEmpty(sRemark) ? "暂无。" : sRemark);

                        } else {
                            lL_OldDate.setVisibility(View.VISIBLE);
                            lL_Refund.setVisibility(View.GONE);
                        }


                    } else {
                        // A non-"0" state closes the screen without any message.
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showToast(mContext, "订单详情加载失败, 请稍后重试");
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // The error text from the request layer is shown to the user as it is.
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * Opens the shop page with the stored shop id sent as a long under "ms_shop_id".
     */
    @OnClick(R.id.lL_JoinShop)
    public void doJoinShop(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("ms_shop_id", iShopId);
        readyGo(MerchantShopActivity.class, bundle);
    }

    /**
     * third_type 1 goes through the permission request in the base activity. Every other value
     * opens the in-app seller chat right away.
     */
    @OnClick(R.id.lL_ContactSeller)
    public void doContactSeller(View view) {
        if (iThirdType == 1) {
            setRequestPermission();
        } else {
            CommonUtil.doImContactSeller(mContext);
        }
    }

    /**
     * The left button asks for confirmation before sending the customer-service request.
     */
    @OnClick(R.id.btn_Left)
    public void doLeftBtn(View view) {
        doShowDialog(1, "确定联系客服寻求帮助吗？");

    }

    /**
     * The right button asks for confirmation before cancelling the refund request.
     */
    @OnClick(R.id.btn_Right)
    public void doRightBtn(View view) {
        doShowDialog(2, "确定取消申请退款吗？");
    }

    /**
     * Shows a custom confirm dialog. iType picks the action run on confirm: 1 sends the
     * customer-service request and 2 cancels the refund request. The dialog is dismissed before
     * either request starts. The cancel button and a touch outside only close it.
     */
    private void doShowDialog(final int iType, String msg) {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutId = getLayoutInflater().inflate(R.layout.refund_order_dialog_layout, null);

        TextView tV_Message = (TextView) layoutId.findViewById(R.id.tV_Message);
        tV_Message.setText(msg);

        layoutId.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (iType == 1) {
                    shouHouService();
                } else if (iType == 2) {
                    cancelRefundOrder();
                }
            }
        });

        layoutId.findViewById(R.id.btn_Cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The view is set with zero padding so the custom layout fills the dialog frame.
        mDialog.setView(layoutId,0,0,0,0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The window size is changed only after show(), once the dialog has a window. For a
        // 1080-pixel-wide screen, params.width becomes 900 and the width passed to setLayout
        // becomes 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();        // 获取屏幕宽度
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /*
       转客服介入处理
    */
    private void shouHouService() {
        // Moves the order to customer-service handling and sends a fixed reason text. The order
        // number, user id and shop id go with the request. State "0" shows the server's result
        // text and closes the screen. Any other state shows that text and keeps the screen open.
        final LoadingDialog loadingDialog = CommonUtil.showLoadingDialog(mContext, "正在操作......");

        // The loading dialog is shown before the network check, so this branch must dismiss it
        // before returning.
        boolean isConn = CommonUtil.isNetworkAvailable(mContext);
        if (!isConn) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "网络未连接");
            return;
        }

        MallBc.updateOrderToCustomer(sToken, sOrderNum, sUserId, iShopId, "需要客服介入处理", new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                        finish();
                    } else {
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    // Parse failures are only logged. The loading dialog was already dismissed, so
                    // the screen stays usable with no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A fixed message is shown here, not the error text passed in.
                CommonUtil.showToast(mContext, "网络请求失败");
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /*
        取消退款申请
     */
    private void cancelRefundOrder() {
        // Cancels the refund request for this order and shop. The server's result text is shown in
        // both outcomes, and the screen closes only when the state is "0".
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        boolean isConn = CommonUtil.isNetworkAvailable(mContext);
        if (!isConn) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "网络未连接, 请检查");
            return;
        }

        MallBc.cancleOrderReturn(sToken, sOrderNum, iShopId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String msg = jsonObject.getString("result");
                    if ("0".equals(jsonObject.getString("state"))) {
                        CommonUtil.showToast(mContext, msg);
                        finish();
                    } else {
                        CommonUtil.showToast(mContext, msg);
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

    @Override
    public void onMyClick(int iMsProductId, double dMsSpWelfare) {
        Bundle bundle = new Bundle();
        bundle.putString("ProductId", String.valueOf(iMsProductId));

        if (isSecKill == 0) {
            if (dMsSpWelfare > 0) {
                readyGo(MerChantZoneProdDetail2Activity.class, bundle); //商城专区的商品详情
            } else {
                readyGo(ProductDetailInfo2Activity.class, bundle);  //跳转普通商品详情
            }
        } else if (isSecKill == 1) {
            bundle.putInt("isseckill", 1);   //判断是否是秒杀商品是才需要
            readyGo(SecKillProductDetail2Activity.class, bundle);
        }
    }


}
