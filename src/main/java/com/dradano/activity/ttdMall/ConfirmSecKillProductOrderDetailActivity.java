/*
 * Shows the confirm-order screen for one flash-sale product and submits that order. initData
 * builds a one-shop, one-product order from the launching intent's extras and hands it to
 * ConfirmOrderInfoAdapter. onResume refreshes the coin balance and, until an address has been
 * picked, loads the default address; each loaded or picked address triggers a freight request that
 * rewrites the total. The adapter calls back through IConfirmOrder (isFirst, buyerSpotDialog,
 * callPhone) to set the delivery mode and the per-shop prices. Submitting runs a role check, then
 * a payment-password check, then the create-order request, and on success opens
 * PaymentWayActivity.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.ConfirmOrderInfoAdapter;
import com.dradano.bc.callBacks.MallHomeCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.ConfirmOrderListBean;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.entity.OrderTopBottom;
import com.dradano.entity.PayOrderBean;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The address fields filled by initAdrData or onActivityResult feed both initFreight and
 * submitSkillOrder, while newIsSpot and isClick are set by the delivery dialog and read by
 * submitSkillOrder and isFirst.
 */
@SuppressLint("SetTextI18n")
public class ConfirmSecKillProductOrderDetailActivity extends TTdMallBaseActivity implements View.OnClickListener, ConfirmOrderInfoAdapter.IConfirmOrder {


    @BindView(R.id.mTvShiper)
    TextView mTvShiper;//收件人
    @BindView(R.id.mTvShipNumber)
    TextView mTvShipNumber;//收件人电话
    @BindView(R.id.mTvShipAdr)
    TextView mTvShipAdr;//收件人地址
    @BindView(R.id.mLvConfirmOrderInfoList)
    MyListView mLvConfirmOrderInfoList;//商品信息列表
    @BindView(R.id.mBtnSubmitOrder)
    Button mBtnSubmitOrder;//提交订单
    @BindView(R.id.mTvCountPriceCoin)
    TextView mTvCountPriceCoin;
    @BindView(R.id.mTvCoinBalance)//余额
            TextView mTvCoinBalance;
    @BindView(R.id.mrHaveAdr)//有默认地址时
            RelativeLayout mrHaveAdr;
    @BindView(R.id.mrNoAdr)//无默认地址时
            RelativeLayout mrNoAdr;


    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private String userId, userName;

    /**
     * ShipperCode returned by the address picker; while it stays 0, every onResume reloads the
     * default address.
     */
    private int shipperCode = 0;

    /**
     * Replaced in initData by the first product's own flag and sent unchanged with the
     * create-order request.
     */
    private int isSeckill = 1;

    /**
     * Delivery mode sent with the order and to the payment screen: 0 until the dialog is used,
     * then 10 for courier or 11 for self pickup.
     */
    private int newIsSpot = 0;
    /**
     * Taken from the intent; when it is 0, initFreight adds the fetched freight to the shown
     * total, otherwise only countPrice is shown.
     */
    private int isSpot = 0;
    /**
     * Money and coin totals from the intent; they are only read for display and are never
     * recomputed here.
     */
    private double countPrice = 0;
    private double countCoin = 0;
    /**
     * Freight from the intent; it is forwarded to the payment screen as is, even after initFreight
     * stores a new freight in orderTopBottom.
     */
    private double dShipment = 0;
    /**
     * Address parts set by the default-address response or the picker result, passed separately to
     * the freight and create-order requests.
     */
    private String sProvince = "", sCity = "", sZone = "", sStreet = "", sDetailAddress = "";

    /**
     * Read from the first product in initData and passed to the create-order request.
     */
    private String sProductMarkId;

    private ConfirmOrderInfoAdapter mConfirmOrderInfoAdapter;
    private List<ConfirmOrderListBean> mOrderInfoListDataBeenList;
    private OrderTopBottom orderTopBottom;
    private String sMsProductName;
    private String sMsShopName;

    private long lMsShopId = 0;//商家Id
    private String shopPhone;
    /**
     * One JSON string per product, each holding its count and id; its toString is the product list
     * sent to the freight endpoint.
     */
    private ArrayList<String> sPecIdsList = new ArrayList<>();

    /**
     * Maps a shop id (the freight view's tag) to the chosen mode, 10 or 11; it is only written in
     * the shown code.
     */
    private HashMap<String, Integer> isSpotMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sec_kill_product_order_detail);

        mContext = this;
        setNavTitle("确认订单");
        // The views must be bound and the adapter created before initData fills the list.
        initUIView();
        initData();
    }

    private void initUIView() {
        mConfirmOrderInfoAdapter = new ConfirmOrderInfoAdapter(mContext);
        mConfirmOrderInfoAdapter.setiConfirmOrder(this);
        mOrderInfoListDataBeenList = new ArrayList<>();
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        userId = mUserLoginInfoCACHE.getUserId();
        //用户昵称
        userName = mUserLoginInfoCACHE.getNickName();
        // Apostrophes are stripped from the nickname, e.g. "O'Neil" becomes "ONeil".
        if (userName.contains("'")) {
            userName = userName.replace("'", "");
        }

        mBtnSubmitOrder.setOnClickListener(this);
        mrHaveAdr.setOnClickListener(this);
        mrNoAdr.setOnClickListener(this);//设置新地址
    }

    private void initAdrData() {
        // The loading dialog is shown first, so each exit path below must dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MallBc.getDefaultUserAddress(mUserLoginInfoCACHE.getToken(), userId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The dialog is dismissed before parsing, so a parse failure caught below
                    // still leaves the screen usable.
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    JSONObject jsonObject = JSON.parseObject(result);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        // An empty or missing result is treated the same as a failed state: the
                        // no-address layout is shown instead.
                        if (object != null && object.size() > 0) {
                            mTvShiper.setText(object.getString("sConsignee"));
                            mTvShipNumber.setText(object.getString("sMobile"));
                            sProvince = object.getString("sProvince");
                            sCity = object.getString("sCity");
                            sZone = object.getString("sZone");
                            sStreet = object.getString("sStreet");
                            sDetailAddress = object.getString("sDetailedAddress");
                            mTvShipAdr.setText(sProvince + sCity + sZone + sStreet + sDetailAddress);
                            mrHaveAdr.setVisibility(View.VISIBLE);
                            mrNoAdr.setVisibility(View.GONE);
                            // A new address can change the freight, so the total is refreshed
                            // right after the address is shown.
                            initFreight(sProvince, sCity, sZone, sStreet, sDetailAddress);//重新计算运费
                        } else {
                            mrHaveAdr.setVisibility(View.GONE);
                            mrNoAdr.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mrHaveAdr.setVisibility(View.GONE);
                        mrNoAdr.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, ex);
            }

            @Override
            public void onCacheSuccess(String cacheResult) {

            }
        });
    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // Each extra falls back to 0 or an empty string, but a launch without any extras has no
        // bundle to read from.
        lMsShopId = bundle.getLong("sMsShopId", 0);
        sMsShopName = bundle.getString("sMsShopName", "");
        shopPhone = bundle.getString("shopPhone", "");
        isSpot = bundle.getInt("isSpot", 0);
        String sDelivery = bundle.getString("sDelivery", "");
        dShipment = bundle.getDouble("dShipment", 0);
        countPrice = bundle.getDouble("CountPrice", 0);
        countCoin = bundle.getDouble("CountCoin", 0);
        parcelableArrayList = bundle.getParcelableArrayList("ChildrenParcelableArrayList");//商品数据
        assert parcelableArrayList != null;

        // The order is built from the first product alone; the list must hold at least one entry.
        ChildrenParcelable childrenParcelable = parcelableArrayList.get(0);

        sProductMarkId = childrenParcelable.getsProductMarkId();
        isSeckill = childrenParcelable.getIs_seckill();

        Map<String, Integer> map = new HashMap<>();
        map.put("count", childrenParcelable.getCount());
        // The product id is cast to int before being serialised with the count.
        map.put("id", (int) childrenParcelable.getsPid());
        // With one product the list's toString later yields one bracketed JSON object, for example
        // [ followed by the count/id object and ].
        sPecIdsList.add(JSON.toJSONString(map));

        ConfirmOrderListBean confirmOrderListBean = new ConfirmOrderListBean();
        List<ChildrenParcelable> productOrderBeanList = new ArrayList<>();
        int count = childrenParcelable.getCount();
        childrenParcelable.setIs_seckill(isSeckill);//设置是否是秒杀商品
        childrenParcelable.setIsSpot(isSpot);
        // The shop id set here is also the key submitSkillOrder uses to look up the adapter's
        // per-shop value.
        childrenParcelable.setsShopId(lMsShopId + "");
        childrenParcelable.setlMsProductId(childrenParcelable.getlMsProductId());//在Activity中使用店内商品id
        productOrderBeanList.add(childrenParcelable);

        // Shop-level summary for the single shop row; initFreight later overwrites its shipment
        // with the fetched freight.
        orderTopBottom = new OrderTopBottom();
        orderTopBottom.setStoreID(lMsShopId + "");//商家Id
        orderTopBottom.setStoreName(sMsShopName);//商家名称
        orderTopBottom.setdShipment(dShipment);
        orderTopBottom.setDelivery(sDelivery);
        orderTopBottom.setdCountPrice(countPrice);
        orderTopBottom.setdCountCoin(countCoin);
        orderTopBottom.setiCount(count);

        confirmOrderListBean.setOrderTopBottom(orderTopBottom);
        confirmOrderListBean.setProductOrderBeanList(productOrderBeanList);
        mOrderInfoListDataBeenList.add(confirmOrderListBean);

        // The adapter gets the one-entry list, is attached to the list view, and is then told to
        // redraw.
        mConfirmOrderInfoAdapter.addConfirmOrder(mOrderInfoListDataBeenList);
        mLvConfirmOrderInfoList.setAdapter(mConfirmOrderInfoAdapter);
        mConfirmOrderInfoAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mrHaveAdr://有默认地址
                // Both address rows open the picker with request code 7, which onActivityResult
                // handles.
                readyGoForResult(OrderSelectShipAddressActivity.class, 7);
                break;
            case R.id.mrNoAdr://无默认地址
                readyGoForResult(OrderSelectShipAddressActivity.class, 7);
                break;
            case R.id.mBtnSubmitOrder://提交订单
                //校验用户权限
                checkRloeBase(userId, "order", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            isSetWalletPwd();//判断用户是否设置了支付密码
                        }
                    }
                });
                break;
        }
    }


    private void initFreight(String sProvince, String sCity, String sZone, String sStreet, String sDetailedAddress) {
        // The product list is sent as its toString text, which is the JSON strings joined inside
        // brackets.
        MallBc.getFreight(mUserLoginInfoCACHE.getToken(), sPecIdsList.toString(), sProvince, sCity, sZone, sStreet, sDetailedAddress, "[]", new HttpRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            // Only the first entry of the result array is read; with one shop
                            // there is one freight.
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            double dNewShipment = jsonObject1.getDoubleValue("freight");

                            // Example: countPrice 99.5 and freight 10 give 109.5; a total at or
                            // below zero is shown as 0.
                            if (isSpot == 0) {
                                double dTotalPrice = countPrice + dNewShipment;
                                mTvCountPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, dTotalPrice > 0 ? dTotalPrice : 0) + "+积分"
                                        + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0));
                            } else {
                                mTvCountPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, countPrice > 0 ? countPrice : 0) + "+积分"
                                        + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0));
                            }

                            // The new freight is stored in the shop summary, and the list is
                            // handed back to the adapter so the shop row redraws with it.
                            orderTopBottom.setdShipment(dNewShipment);
                            mConfirmOrderInfoAdapter.addConfirmOrder(mOrderInfoListDataBeenList);
                            mConfirmOrderInfoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On a non-zero state the result field is shown as the error text.
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {
                CommonUtil.showToast(mContext, ex);
            }

            @Override
            public void onCacheSuccess(String cacheResult) {

            }
        });
    }



    /**
     * 判断是否完善了钱包信息
     */
    private void isSetWalletPwd() {
        String shipper = mTvShiper.getText().toString();
        // An empty receiver name means no address has been loaded or picked, so the order is
        // blocked before any request.
        if (TextUtils.isEmpty(shipper)) {
            CommonUtil.showToast(mContext, "请选择收货地址");
        } else {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
                return;
            }
            PayCallBack.setWalletPwd(mUserLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(object.toString());
                        // statePay 1 sends the user to set a password first (request 199 resumes
                        // the order in onActivityResult); 0 submits at once; any other value does
                        // nothing.
                        int state = jsonObject.getIntValue("statePay");
                        if (state == 1) {
                            readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                        } else if (state == 0) {
                            submitSkillOrder();//提交秒杀商品
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String ex) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, ex);
                }
            });
        }
    }


    //确认订单
    private void submitSkillOrder() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // This local hides the field and holds the whole shown address, province through detail,
        // with apostrophes removed.
        String sDetailAddress = mTvShipAdr.getText().toString().replace("'", "");
        String sReceiver = mTvShiper.getText().toString().replace("'", "");
        String sPhone = mTvShipNumber.getText().toString();
        String str = "";


        // Summary line used as the payment detail name, e.g. shop "A", product "B", count 2 gives
        // A【B-2】.
        final StringBuilder sDetail = new StringBuilder();
        if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
            sMsProductName = parcelableArrayList.get(0).getsMsProductName();
            int iCount = parcelableArrayList.get(0).getCount();
            sDetail.append(sMsShopName).append("【").append(sMsProductName).append("-").append(iCount).append("】");
            try {
                // The adapter's value for this product's shop id is sent with the order; a missing
                // entry or a failed lookup leaves it empty.
                HashMap<String, String> hashMap = mConfirmOrderInfoAdapter.getMap();
                if (hashMap != null && hashMap.size() > 0) {
                    str = hashMap.get(parcelableArrayList.get(0).getsShopId());
                    if (str == null) {
                        str = "";
                    }
                }
            } catch (Exception e) {
            }
        }

        // Sends the address parts, receiver, the adapter value, the product list, the shop data,
        // isSeckill, newIsSpot and sProductMarkId in one create-order request.
        MallHomeCallBack.sCreateOrderUrl(mUserLoginInfoCACHE.getToken(), mUserLoginInfoCACHE, sProvince, sCity
                , sZone, sStreet, sDetailAddress, sReceiver, sPhone, str, parcelableArrayList, lMsShopId + ""
                , sMsShopName, shopPhone, isSeckill, newIsSpot, 0, 0, "", "", "", sProductMarkId, 1, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }

                        try {
                            JSONObject jsonObject = JSON.parseObject(object.toString());
                            // Success needs two checks: the outer state must be "0" and then the
                            // first result entry's own state decides the outcome.
                            if ("0".equals(jsonObject.getString("state"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                    String sProductName = jsonObject1.getString("productName");//商品名称
                                    String state = jsonObject1.getString("state");
                                    // Inner state "0" means the order was created; its id, shop
                                    // id, price and coins from the response fill a single
                                    // PayOrderBean.
                                    if ("0".equals(state)) {
                                        ArrayList<PayOrderBean> payOrderBeanArrayList = new ArrayList<>();
                                        PayOrderBean payOrderBean = new PayOrderBean();
                                        payOrderBean.setDetailName(sDetail.toString());
                                        payOrderBean.setOrderId(jsonObject1.getString("orderId"));
                                        payOrderBean.setlShopId(jsonObject1.getLongValue("shopId"));
                                        payOrderBean.setCountPrice(jsonObject1.getDoubleValue("productPrices"));
                                        payOrderBean.setCountCoin(jsonObject1.getDoubleValue("productCoins"));
                                        payOrderBean.setShopPhone(shopPhone);
                                        payOrderBean.setProductInfo(sMsProductName);//商品名称
                                        payOrderBeanArrayList.add(payOrderBean);

                                        // The payment screen receives the "SecKill" marker, the
                                        // chosen delivery mode, the intent's shipment and the
                                        // one-order list.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("SecKill", "SecKill");
                                        bundle.putInt("isSpot", newIsSpot);
                                        bundle.putDouble("dShipment", dShipment);
                                        bundle.putParcelableArrayList("PayOrderBeanList", payOrderBeanArrayList);
                                        readyGoThenKill(PaymentWayActivity.class, bundle);
                                    } else if ("1".equals(state)) {
                                        CommonUtil.showToast(mContext, jsonObject1.getString("msg"));
                                    } else if ("2".equals(state)) {
                                        CommonUtil.showToast(mContext, "【" + sProductName + "】的商品库存不足");
                                    } else if ("3".equals(state)) {
                                        CommonUtil.showToast(mContext, "【" + sProductName + "】的商品超过限购数量");
                                    } else if ("4".equals(state)) {
                                        CommonUtil.showToast(mContext, "每天只能参加一次秒杀");
                                    } else {
                                        CommonUtil.showToast(mContext, jsonObject1.getString("msg"));
                                    }
                                }
                            } else {
                                CommonUtil.showToast(mContext, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void RequestFail(String ex) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, ex);
                    }
                });
    }

    /**
     * Set by the delivery dialog; once true, isFirst stops resetting the totals, so a courier
     * choice is not overwritten.
     */
    private boolean isClick;

    @Override
    public void buyerSpotDialog(int state, final int isDefault, final TextView mTvFreight, final TextView mTvCount, final TextView tV_Free, final double countMoney, final double freight, final double dCoin) {
        // The freight view's tag holds the shop id, used as the key in both isSpotMap and the
        // adapter's price map.
        final String shopId = (String) mTvFreight.getTag();
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View viewUI = getLayoutInflater().inflate(R.layout.buyer_spot_dialog_layout, null);
        Button mBtnCourier = (Button) viewUI.findViewById(R.id.mBtnCourier);
        mBtnCourier.setText("快递：" + CommonUtil.sPriceOrCoin(2, freight));
        mBtnCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Courier choice: freight is charged, mode 10 is recorded, and this shop's entry
                // in the adapter's price map becomes the freight.
                isClick = true;
                mDialog.dismiss();//取消对话框

                mTvFreight.setText("快递：" + CommonUtil.sPriceOrCoin(2, freight));
                newIsSpot = 10;
                isSpotMap.put(shopId, 10);
                HashMap<String, Double> shMap = mConfirmOrderInfoAdapter.getPriceMap();
                shMap.put(shopId, freight);//当前需要计算的运费

                mConfirmOrderInfoAdapter.setPriceMap(shMap);

                // The new total is the adapter's price sum plus its spot price sum, both read
                // after the price map has been updated.
                double dNewCountPrice = mConfirmOrderInfoAdapter.getPriceSum() + mConfirmOrderInfoAdapter.getSpotPriceSum();
                // The coin part is appended only when countCoin is above zero; a negative total is
                // shown as 0.
                String str = "¥" + CommonUtil.sPriceOrCoin(2, dNewCountPrice > 0 ? dNewCountPrice : 0) + (countCoin > 0 ? "" + "+积分" + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0) : "");
                mTvCountPriceCoin.setText(str);  //所有店铺合计

                setPrice(true, mTvCount, tV_Free, countMoney, freight, dCoin);
            }
        });
        viewUI.findViewById(R.id.mBtnDoorMust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Self-pickup choice: mode 11, freight 0 in the price map, and isClick goes back
                // to false unless isDefault is 3.
                isClick = false;
                mDialog.dismiss();

                mTvFreight.setText("上门自取");
                newIsSpot = 11;
                isSpotMap.put((String) mTvFreight.getTag(), 11);
                HashMap<String, Double> shMap = mConfirmOrderInfoAdapter.getPriceMap();
                shMap.put(shopId, 0.00);//运费

                mConfirmOrderInfoAdapter.setPriceMap(shMap);

                if (isDefault == 3) {
                    isClick = true;
                }
                double dNewCountPrice = mConfirmOrderInfoAdapter.getPriceSum() + mConfirmOrderInfoAdapter.getSpotPriceSum();
                String str = "¥" + CommonUtil.sPriceOrCoin(2, dNewCountPrice > 0 ? dNewCountPrice : 0) + (countCoin > 0 ? "" + "+积分" + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0) : "");
                mTvCountPriceCoin.setText(str);
                // The shop row then shows the goods price alone with zero freight.
                setPrice(false, mTvCount, tV_Free, countMoney, freight, dCoin);
            }
        });

        viewUI.findViewById(R.id.mBtnCanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The dialog is shown before its window is sized, since the layout changes here act on the
        // showing window.
        mDialog.setView(viewUI, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Example for a 1080-pixel screen: params.width becomes 900 (1080 - 180), while setLayout
        // below is given 720 (1080 - 360).
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();//手机屏幕宽度
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;//宽度为手机屏幕5/6
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout((mWidth - mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);

        mDialog.getWindow().setAttributes(params);
    }

    //控制
    @Override
    public void isFirst(final int state, final int isDefault, final TextView mTvFreight, final TextView mTvCount, final TextView tV_Free, final double countMoney, final double freight, final double dCoin) {
        // Runs only until the dialog has set isClick; it records courier mode for the shop and
        // resets the total to countMoney.
        if (!isClick) {
            isSpotMap.put((String) mTvFreight.getTag(), 10);
            // Unlike the dialog, this total always appends the coin part, even when countCoin is
            // 0.
            mTvCountPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, countMoney > 0 ? countMoney : 0) + "+积分" + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0));
            // Only state 1 together with isDefault 1 shows the row without freight; every other
            // pair shows it with freight.
            if (state == 1 && isDefault == 1) {//上门自取
                setPrice(false, mTvCount, tV_Free, countMoney, freight, dCoin);
            } else {
                setPrice(true, mTvCount, tV_Free, countMoney, freight, dCoin);
            }
        }
    }

    /**
     * Writes one shop row's total and freight note; isSelSpot chooses whether freight is added.
     */
    private void setPrice(boolean isSelSpot, TextView mTvCount, TextView tV_Free, double countMoney, double freight, double dCoin) {
        if (isSelSpot) {//需要快递费用
            // Example: countMoney 50, freight 8 and dCoin 0 give a total of 58 with no coin part,
            // and a note with freight 8.
            double dSumMoney = countMoney + freight;
            mTvCount.setText("¥" + CommonUtil.sPriceOrCoin(2, dSumMoney > 0 ? dSumMoney : 0) + (dCoin > 0 ? "" + "+积分" + CommonUtil.sPriceOrCoin(2, dCoin > 0 ? dCoin : 0) : ""));
            tV_Free.setText("(运费：¥" + CommonUtil.sPriceOrCoin(2, freight) + ")");
        } else {//没有快递费用
            // Without freight the row shows countMoney alone and a fixed zero freight note.
            mTvCount.setText("¥" + CommonUtil.sPriceOrCoin(2, countMoney > 0 ? countMoney : 0) + (dCoin > 0 ? "" + "+积分" + CommonUtil.sPriceOrCoin(2, dCoin > 0 ? dCoin : 0) : ""));
            tV_Free.setText("(运费：¥0.00)");
        }
    }


    @Override
    public void callPhone(String storeID) {
        // storeID must be a decimal int string; anything else makes Integer.parseInt throw
        // NumberFormatException.
        CommonUtil.doContactSeller(mContext, Integer.parseInt(storeID));
    }

    @Override
    protected void onResume() {
        // The balance is refetched on every resume, so it reflects changes made on other screens.
        getBalanceCoin();//获取余额
        // onActivityResult runs before onResume, so a picked address sets shipperCode first and
        // the default address does not overwrite it.
        if (shipperCode == 0) {
            initAdrData();//获取默认地址
        }
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker or password screen changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 7) {
                if (data != null) {
                    // A nonzero ShipperCode keeps onResume from reloading the default address
                    // afterwards.
                    shipperCode = data.getIntExtra("ShipperCode", 0);
                    String shipper = data.getStringExtra("Shipper");
                    String shipperMobile = data.getStringExtra("ShipperMobile");
                    sProvince = data.getStringExtra("sProvince");
                    sCity = data.getStringExtra("sCity");
                    sZone = data.getStringExtra("sZone");
                    sStreet = data.getStringExtra("sStreet");
                    sDetailAddress = data.getStringExtra("ShipperAdr");
                    mTvShiper.setText(shipper);
                    mTvShipNumber.setText(shipperMobile);
                    mTvShipAdr.setText(sProvince + sCity + sZone + sStreet + sDetailAddress);

                    mrHaveAdr.setVisibility(View.VISIBLE);
                    mrNoAdr.setVisibility(View.GONE);
                    // The picked address may change the freight, so it is refetched just as for
                    // the default address.
                    initFreight(sProvince, sCity, sZone, sStreet, sDetailAddress);//重新计算运费

                } else {
                    // An OK result with no data is treated as having no address.
                    mrHaveAdr.setVisibility(View.GONE);
                    mrNoAdr.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 199) {//设置成功
                if (data != null) {
                    String type = data.getStringExtra("type");
                    // The password screen reports success with the type "scuess", which resumes
                    // the order that isSetWalletPwd paused.
                    if ("scuess".equals(type)) {
                        submitSkillOrder();//提交秒杀商品
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Product list from the intent, set in initData and read again in submitSkillOrder.
     */
    private ArrayList<ChildrenParcelable> parcelableArrayList;


    //获取用户的余额信息
    private void getBalanceCoin() {
        //用户余额
        MyCallBack.sGetMoneyNew1(mUserLoginInfoCACHE.getAccount(), null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // The response is mapped onto MemberMoneyBean, and only the state "Success" is
                // used.
                MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                if ("Success".equals(moneyBean.getState())) {
                    MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                    if (resultBean != null) {
                        String dShopCoin = resultBean.getdShopCoin();
                        String dBindShopCoin = resultBean.getdBindShopCoin();
                        // Both coin fields must be present; if either is empty, the balance shows
                        // "0.00".
                        if (!TextUtils.isEmpty(dShopCoin) && !TextUtils.isEmpty(dBindShopCoin)) {
                            //用户余额
                            double Coin = Double.parseDouble(dShopCoin) + Double.parseDouble(dBindShopCoin);
                            mTvCoinBalance.setText(CommonUtil.sPriceOrCoin(2, Coin));
                        } else {
                            mTvCoinBalance.setText("0.00");
                        }
                    }
                }
            }

            @Override
            public void RequestFail(String ex) {
            }
        });
    }
}
