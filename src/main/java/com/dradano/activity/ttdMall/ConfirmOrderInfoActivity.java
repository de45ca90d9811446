/*
 * Shows a confirmation screen for a mall order and turns it into one or more server-side orders.
 * initData reads the launching Intent's extras in one of two modes: a single product from one
 * shop, chosen when the extras contain "insuranceId", or a cart grouped by shop, marked by
 * sOrderSign = "MultiProd". Either way it builds one ConfirmOrderListBean per shop for
 * ConfirmOrderInfoAdapter. onResume refreshes the coin balance and, until an address has been
 * picked, loads the default address, which then requests freight through initFreight to update
 * each shop's shipment and the total bar; the adapter calls back buyerSpotDialog and isFirst to
 * choose courier or self pickup per shop, recorded in isSpotMap and newIsSpot. Submitting runs a
 * role check, then a wallet password check, then submitSimpleOrder or submitOrder, which on
 * success hand the created orders to PaymentWayActivity.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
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
import com.dradano.entity.GoodsEntity;
import com.dradano.entity.GroupInfoParcelable;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.entity.OrderTopBottom;
import com.dradano.entity.PayOrderBean;
import com.dradano.model.FullGiftModel;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity also implements the adapter's IConfirmOrder callbacks, so the list rows and the
 * bottom total bar share the fields below; sOrderSign being empty or "MultiProd" decides which
 * submit path and which freight handling run.
 */
@SuppressLint("SetTextI18n")
public class ConfirmOrderInfoActivity extends TTdMallBaseActivity implements View.OnClickListener, ConfirmOrderInfoAdapter.IConfirmOrder {

    @BindView(R.id.mrHaveAdr)
    RelativeLayout mrHaveAdr;
    @BindView(R.id.mrNoAdr)
    RelativeLayout mrNoAdr;
    @BindView(R.id.mTvShiper)
    TextView mTvShiper;
    @BindView(R.id.mTvShipNumber)
    TextView mTvShipNumber;
    @BindView(R.id.mTvShipAdr)
    TextView mTvShipAdr;
    @BindView(R.id.mTvCountPriceCoin)
    TextView mTvCountPriceCoin;
    @BindView(R.id.mBtnSubmitOrder)
    Button mBtnSubmitOrder;
    @BindView(R.id.tV_CountWelfare)
    TextView tV_CountWelfare;
    @BindView(R.id.mLvConfirmOrderInfoList)
    MyListView mLvConfirmOrderInfoList;
    @BindView(R.id.tV_CoinBalance)
    TextView tV_CoinBalance;//积分余额
    @BindView(R.id.tV_WelfareBalance)
    TextView tV_WelfareBalance;//贡献值余额

    /**
     * Totals from the extras; in multi-shop mode initData lowers countPrice and countCoin by every
     * shop's cut, and in single-product mode countCoin is 0 when the pay type is 2.
     */
    private double countPrice; // 总价
    private double countCoin; // 总积分
    private double countWelfare;//总贡献价
    /**
     * Set from the "ShipperCode" extra when an address comes back from the picker; while it stays
     * 0, each onResume reloads the default address.
     */
    private int shipperCode = 0;
    private long lMsShopId;
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private String userName;
    private String sMsShopName;
    private ArrayList<GroupInfoParcelable> groupInfoArrayList;
    private ArrayList<ChildrenParcelable> childrenInfoArrayList;
    private ConfirmOrderInfoAdapter mConfirmOrderInfoAdapter;

    /**
     * Shared delivery code: the dialog writes 10 for courier and 11 for self pickup, initFreight
     * writes 10 when isSpot is 1, and submitOrder turns these into the 0 or 1 it sends as is_spot,
     * while submitSimpleOrder sends the value unchanged.
     */
    private int newIsSpot = 0;
    private int isSpot;// 是否有货
    /**
     * Import flag carried from product to product in submitOrder; once it is non-zero, the
     * identity photo block there is skipped.
     */
    private int newIsImpot = 0;
    private int isImport;// 是否是跨境商品
    private String facePic, inversePic;//跨境商品的身份认证
    private int insuranceId = 0;//是否加保
    private int isBargain = 0;//是否是砍价商品
    private double dCutPrice = 0;//砍价的钱和积分
    private double dCutCoin = 0;
    /**
     * Gift spec JSON sent with the freight request; it stays "[]" when no gift list is present,
     * and in multi-shop mode the last shop with gifts sets it.
     */
    private String sSpecsArray = "[]";//选择赠品后 获取的specJson
    /**
     * Filled with one PayOrderBean per created order in submitOrder's success callback and passed
     * on to PaymentWayActivity.
     */
    private ArrayList<PayOrderBean> payOrderBeanList = new ArrayList<>();
    /**
     * Shop phone per group, keyed by the group's index in groupInfoArrayList rather than by shop
     * id.
     */
    private Map<Object, Object> shopPhoneMap = new HashMap<>();
    /**
     * Maps each GoodsEntity instance to its product name; goodsEntityArrayList keeps the same
     * instances so names can be found per shop when orders come back.
     */
    private Map<Object, Object> productInfoMap = new HashMap<>();
    private ArrayList<GoodsEntity> goodsEntityArrayList = new ArrayList<>();

    private String sOrderSign = "";
    private String sProductMarkId;
    /**
     * Taken from the first product; with 2, countCoin and the row's coin total are set to 0 and
     * the row's price uses the retail price.
     */
    private int iPayType;// 为2是现款不加积分
    /**
     * Policy number typed into showWriteInsurance's dialog; submitSimpleOrder sends it as it
     * stands, null if that dialog was never confirmed.
     */
    private String sInsuranceId;// 保单号
    private String sDelivery;//快递公司
    /**
     * One bean per shop, each holding its product list and an OrderTopBottom header with the
     * shop's totals, shipment and cut.
     */
    private List<ConfirmOrderListBean> mOrderInfoListDataBeenList;
    private int isSeckill;
    /**
     * In single-product mode this is the only row's header, so initFreight can set its shipment
     * directly; in multi-shop mode it ends up as the last shop's header.
     */
    private OrderTopBottom orderTopBottom;
    private String sMsProductName = "";
    private String sProvince = "";
    private String sCity = "";
    private String sZone = "";
    private String sStreet = "";
    private String sDetailAddress = "";
    /**
     * One JSON string per product, such as {"count":2,"id":15}; ArrayList.toString joins them as
     * [{"count":2,"id":15}, ...], which the freight request receives as a JSON array text.
     */
    private ArrayList<String> sPecIdsList = new ArrayList<>();
    /**
     * Shop id to delivery choice made in the dialog, 10 for courier and 11 for pickup; isFirst
     * also stores 10 for shops while isClick is false.
     */
    private HashMap<String, Integer> isSpotMap = new HashMap<String, Integer>();
    /**
     * True after the buyer picks courier in the dialog, or pickup with isDefault 3; while true,
     * isFirst leaves the totals alone, and initFreight resets it to false.
     */
    private boolean isClick;//是不是自己弹框选择的
    private String shopPhone;//联系卖家电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_info);
        this.mContext = this;
        setNavTitle("确认订单");
        // initUIView must run before initData, which adds rows to the adapter created there;
        // addListener comes last and only wires the bound views.
        initUIView();
        initData();
        addListener();
    }

    private void initUIView() {
        // The cache supplies the token, user id, account and nick name used by every request on
        // this screen.
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        userName = mUserLoginInfoCACHE.getNickName();
        // Apostrophes are removed from the nick name before it is sent as userName, e.g. "a'b"
        // becomes "ab".
        if (userName.contains("'")) {
            userName = userName.replace("'", "");
        }
        // The activity registers itself as the adapter's IConfirmOrder so rows can call
        // buyerSpotDialog, isFirst and callPhone.
        mConfirmOrderInfoAdapter = new ConfirmOrderInfoAdapter(mContext);
        mConfirmOrderInfoAdapter.setiConfirmOrder(this);
        mOrderInfoListDataBeenList = new ArrayList<>();
    }

    private void initData() {
        // Both modes read everything from the launching Intent's extras, which must not be null.
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        // The "insuranceId" key alone selects single-product mode; any other launch is treated as
        // a multi-shop cart.
        if (bundle.containsKey("insuranceId")) {
            // The shop id comes from the "sMsShopId" key as a long and defaults to 0.
            lMsShopId = bundle.getLong("sMsShopId", 0);
            sMsShopName = bundle.getString("sMsShopName", "");
            shopPhone = bundle.getString("shopPhone", "");
            isSpot = bundle.getInt("isSpot", 0);
            isImport = bundle.getInt("isImport", 0);
            sDelivery = bundle.getString("sDelivery", "");
            double dShipment = bundle.getDouble("dShipment", 0);
            // 跨境商品 正面照片
            facePic = bundle.getString("facePic", "");
            // 跨境商品 反面照片
            inversePic = bundle.getString("inversePic", "");
            countPrice = bundle.getDouble("CountPrice", 0);
            countWelfare = bundle.getDouble("CountWelfare", 0);
            insuranceId = bundle.getInt("insuranceId", 0);
            // is_bargain and the cut amounts are optional keys and keep their 0 defaults when
            // absent.
            if (bundle.containsKey("is_bargain")) {
                isBargain = bundle.getInt("is_bargain");//是否是砍价商品
            }
            if (bundle.containsKey("dCutPrice")) {
                dCutPrice = bundle.getDouble("dCutPrice", 0);
                dCutCoin = bundle.getDouble("dCutCoin", 0);
            }
            //赠品
            List<FullGiftModel> FullGiftList = null;
            // Only the first gift builds the spec JSON here, e.g. a gift with mark id "m1" and num
            // "1" gives one object with id "m1" and count "1", both strings because the map is
            // Map<String, String>.
            if (bundle.containsKey("FullGiftList")) {
                FullGiftList = (List<FullGiftModel>) bundle.getSerializable("FullGiftList");
                //规格
                if (FullGiftList != null && FullGiftList.size() > 0) {
                    List<Map<String, String>> specList = new ArrayList<>();
                    Map<String, String> specMap = new HashMap<>();
                    specMap.put("id", FullGiftList.get(0).getProduct_mark_id());
                    specMap.put("count", FullGiftList.get(0).getNum());
                    specList.add(specMap);
                    sSpecsArray = JSON.toJSONString(specList);
                }
            }
            // The welfare total and welfare balance labels only show when the order needs welfare
            // points.
            if (countWelfare > 0) {
                tV_CountWelfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2, countWelfare));
                tV_WelfareBalance.setVisibility(View.VISIBLE);
            } else {
                tV_CountWelfare.setVisibility(View.GONE);
                tV_WelfareBalance.setVisibility(View.GONE);
            }
            childrenInfoArrayList = bundle.getParcelableArrayList("ChildrenParcelableArrayList");
            assert childrenInfoArrayList != null;
            // Single-product mode takes the first element of "ChildrenParcelableArrayList"; the
            // list must be present and non-empty or this line throws.
            ChildrenParcelable childrenParcelable = childrenInfoArrayList.get(0);
            sProductMarkId = childrenParcelable.getsProductMarkId();
            isSeckill = childrenParcelable.getIs_seckill();
            iPayType = childrenParcelable.getPayType();
            // Cash-only products, pay type 2, carry no coin total whatever the "CountCoin" extra
            // holds.
            countCoin = iPayType == 2 ? 0 : bundle.getDouble("CountCoin", 0);
            Map<String, Integer> smap = new HashMap<>();
            smap.put("count", childrenParcelable.getCount());
            // The spec id is getsPid cast to int, paired with the quantity for the freight
            // request.
            smap.put("id", (int) childrenParcelable.getsPid());
            sPecIdsList.add(JSON.toJSONString(smap));
            ConfirmOrderListBean confirmOrderListBean = new ConfirmOrderListBean();
            List<ChildrenParcelable> productOrderBeanList = new ArrayList<>();
            int count = childrenParcelable.getCount();
            // The delivery flags and shop id are written onto the same parcelable that becomes the
            // row's only product.
            childrenParcelable.setIs_seckill(isSeckill);
            childrenParcelable.setIsSpot(isSpot);
            childrenParcelable.setsShopId(String.valueOf(lMsShopId));
            childrenParcelable.setlMsProductId(childrenParcelable.getlMsProductId());
            childrenParcelable.setCount(count);
            productOrderBeanList.add(childrenParcelable);
            orderTopBottom = new OrderTopBottom();
            orderTopBottom.setStoreID(String.valueOf(lMsShopId));
            orderTopBottom.setStoreName(sMsShopName);
            orderTopBottom.setdShipment(dShipment);
            orderTopBottom.setDelivery(sDelivery);
            // For pay type 2 the row's price is retail times count, e.g. 12.5 × 2 = 25; otherwise
            // it is the "CountPrice" extra.
            orderTopBottom.setdCountPrice(iPayType == 2 ?
                    childrenParcelable.getdRetails() * childrenParcelable.getCount() :
                    countPrice);
            orderTopBottom.setdCountCoin(iPayType == 2 ? 0 : countCoin);
            orderTopBottom.setdCountWelfare(countWelfare);
            // A single-product row counts one product line whatever the quantity.
            orderTopBottom.setiCount(1);
            // The bargain cuts go on the header, where the adapter and shopCuts read them.
            orderTopBottom.setdPriceCut(dCutPrice);
            orderTopBottom.setdCoinCut(dCutCoin);
            orderTopBottom.setFullGiftModelList(FullGiftList);
            confirmOrderListBean.setOrderTopBottom(orderTopBottom);
            confirmOrderListBean.setProductOrderBeanList(productOrderBeanList);
            mOrderInfoListDataBeenList.add(confirmOrderListBean);
            // Rows are handed to the adapter before it is attached to the list view.
            mConfirmOrderInfoAdapter.addConfirmOrder(mOrderInfoListDataBeenList);
            mLvConfirmOrderInfoList.setAdapter(mConfirmOrderInfoAdapter);
            mConfirmOrderInfoAdapter.notifyDataSetChanged();
        } else {
            // Multi-shop mode: sOrderSign becomes "MultiProd", which later picks submitOrder and
            // the per-shop freight loop.
            sOrderSign = "MultiProd";
            countPrice = bundle.getDouble("CountPrice", 0);
            countCoin = bundle.getDouble("CountCoin", 0);
            countWelfare = bundle.getDouble("CountWelfare", 0);
            facePic = bundle.getString("facePic", "");
            inversePic = bundle.getString("inversePic", "");
            if (countWelfare > 0) {
                tV_CountWelfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2, countWelfare));
                tV_WelfareBalance.setVisibility(View.VISIBLE);
            } else {
                tV_CountWelfare.setVisibility(View.GONE);
                tV_WelfareBalance.setVisibility(View.GONE);
            }
            groupInfoArrayList = bundle.getParcelableArrayList("GroupInfoArrayList");
            childrenInfoArrayList = bundle.getParcelableArrayList("ChildrenInfoArrayList");
            // Rows are built only when both the group and children lists are present and
            // non-empty; otherwise the list stays empty.
            if (groupInfoArrayList != null && groupInfoArrayList.size() > 0 && childrenInfoArrayList != null && childrenInfoArrayList.size() > 0) {
                for (GroupInfoParcelable groupInfoParcelable : groupInfoArrayList) {
                    ConfirmOrderListBean confirmOrderListBean = new ConfirmOrderListBean();
                    int iCount = 0;
                    String sStoreID = groupInfoParcelable.getStoreID();
                    String sStoreName = groupInfoParcelable.getStoreName();
                    double dCountPrice = 0;
                    double dGCountCoin = 0;
                    double dCountWelfare = 0;
                    double dCountShipment = 0;
                    
                    // Every shop's cut lowers the screen totals, e.g. CountPrice 100 with cuts of
                    // 5 and 3 ends at 92.
                    countPrice -= groupInfoParcelable.getdCutPrice();
                    countCoin -= groupInfoParcelable.getdCutCoin();
                    List<ChildrenParcelable> productOrderBeanList = new ArrayList<>();
                    // A product belongs to a shop when its getsShopId string equals the group's
                    // store id.
                    for (ChildrenParcelable childrenParcelable1 : childrenInfoArrayList) {
                        if (sStoreID.equals(childrenParcelable1.getsShopId())) {
                            // Each matching product is copied field by field into a new
                            // ChildrenParcelable before going into the row.
                            ChildrenParcelable childrenParcelable = new ChildrenParcelable();
                            childrenParcelable.setlPid(childrenParcelable1.getlPid());
                            childrenParcelable.setlMsProductId(childrenParcelable1.getlMsProductId());
                            childrenParcelable.setsProductMarkId(childrenParcelable1.getsProductMarkId());
                            childrenParcelable.setsMsProductName(childrenParcelable1.getsMsProductName());
                            childrenParcelable.setsProductImageUrl(childrenParcelable1.getsProductImageUrl());
                            childrenParcelable.setsPName(childrenParcelable1.getsPName());
                            childrenParcelable.setdPrice(childrenParcelable1.getdPrice());
                            childrenParcelable.setPayType(childrenParcelable1.getPayType());
                            childrenParcelable.setdGiftCoin(childrenParcelable1.getdGiftCoin());
                            childrenParcelable.setdRetails(childrenParcelable1.getdRetails());
                            childrenParcelable.setdCoin(childrenParcelable1.getdCoin());
                            childrenParcelable.setdCoin(childrenParcelable1.getdCoin());
                            childrenParcelable.setdWelfare(childrenParcelable1.getdWelfare());
                            childrenParcelable.setCount(childrenParcelable1.getCount());
                            childrenParcelable.setPosition(childrenParcelable1.getPosition());
                            childrenParcelable.setState(childrenParcelable1.getState());
                            childrenParcelable.setIsImport(childrenParcelable1.getIsImport());
                            childrenParcelable.setIsSpot(childrenParcelable1.getIsSpot());
                            childrenParcelable.setsShopId(childrenParcelable1.getsShopId());
                            // A shop's shipment is taken from its last matching product, not
                            // summed.
                            dCountShipment = childrenParcelable1.getdShipment();
                            childrenParcelable.setdShipment(dCountShipment);
                            iCount += 1;
                            // Pay type 2 adds count × retail to the price and no coin; other types
                            // add count × price and count × coin, e.g. 2 × 10 and 2 × 5 add 20 and
                            // 10.
                            if (childrenParcelable1.getPayType() == 2) {
                                dCountPrice += childrenParcelable1.getCount() * childrenParcelable1.getdRetails();
                            } else {
                                dCountPrice += childrenParcelable1.getCount() * childrenParcelable1.getdPrice();
                                dGCountCoin += childrenParcelable1.getCount() * childrenParcelable1.getdCoin();
                            }
                            dCountWelfare += childrenParcelable1.getCount() * childrenParcelable1.getdWelfare();
                            productOrderBeanList.add(childrenParcelable);
                            Map<String, Integer> smap = new HashMap<>();
                            smap.put("count", childrenParcelable1.getCount());
                            smap.put("id", (int) childrenParcelable1.getsPid());
                            sPecIdsList.add(JSON.toJSONString(smap));
                        }
                    }
                    // The header collects the shop's totals, product line count and cuts; its
                    // delivery text is left empty in this mode.
                    orderTopBottom = new OrderTopBottom();
                    orderTopBottom.setStoreID(sStoreID);
                    orderTopBottom.setStoreName(sStoreName);
                    orderTopBottom.setdShipment(dCountShipment);
                    orderTopBottom.setDelivery("");
                    orderTopBottom.setdCountPrice(dCountPrice);
                    orderTopBottom.setdCountCoin(dGCountCoin);
                    orderTopBottom.setdCountWelfare(dCountWelfare);
                    orderTopBottom.setiCount(iCount);
                    orderTopBottom.setdPriceCut(groupInfoParcelable.getdCutPrice());
                    orderTopBottom.setdCoinCut(groupInfoParcelable.getdCutCoin());
                    orderTopBottom.setFullGiftModelList(groupInfoParcelable.getFullGiftModelList());
                    confirmOrderListBean.setProductOrderBeanList(productOrderBeanList);
                    confirmOrderListBean.setOrderTopBottom(orderTopBottom);
                    mOrderInfoListDataBeenList.add(confirmOrderListBean);
                    // The adapter is refreshed inside the loop, once per shop.
                    mConfirmOrderInfoAdapter.addConfirmOrder(mOrderInfoListDataBeenList);
                    mLvConfirmOrderInfoList.setAdapter(mConfirmOrderInfoAdapter);
                    mConfirmOrderInfoAdapter.notifyDataSetChanged();
                    //赠品
                    List<FullGiftModel> FullGiftList = groupInfoParcelable.getFullGiftModelList();
                    //规格
                    if (FullGiftList != null && FullGiftList.size() > 0) {
                        List<Map<String, String>> specList = new ArrayList<>();
                        for (FullGiftModel fullGiftModel : FullGiftList) {
                            Map<String, String> specMap = new HashMap<>();
                            specMap.put("id", fullGiftModel.getProduct_mark_id());
                            specMap.put("count", fullGiftModel.getNum());
                            specList.add(specMap);
                        }
                        sSpecsArray = JSON.toJSONString(specList);
                    }
                }
            }
        }
    }

    private void addListener() {
        // Both the filled and the empty address rows open the same picker.
        mrHaveAdr.setOnClickListener(this);
        mrNoAdr.setOnClickListener(this);
        mBtnSubmitOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mrHaveAdr:
                // Request code 7 is what onActivityResult checks for the returned address.
                readyGoForResult(OrderSelectShipAddressActivity.class, 7);
                break;
            case R.id.mrNoAdr:
                readyGoForResult(OrderSelectShipAddressActivity.class, 7);
                break;
            case R.id.mBtnSubmitOrder: // 提交订单
                // The role check is done by the base class; only a positive answer goes on to the
                // wallet password check.
                checkRloeBase(mUserLoginInfoCACHE.getUserId(), "order", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            isSetWalletPwd();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        // The balance labels are refreshed on every resume.
        getBalanceCoin();
        // onActivityResult runs before onResume, so once an address has been picked shipperCode is
        // non-zero and the default address no longer replaces it.
        if (shipperCode == 0) {
            initAdrData();
        }
        super.onResume();
    }

    private void initAdrData() {
        // The loading dialog is shown first and is dismissed on each exit: offline, success and
        // error.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        MallBc.getDefaultUserAddress(mUserLoginInfoCACHE.getToken(), mUserLoginInfoCACHE.getUserId(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // The server marks success with state "0"; any other state, or an empty
                    // result, shows the no-address row.
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        // A non-empty result fills the address row, keeps the parts for ordering,
                        // and then requests freight for that address.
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
                            //获取快递和运费
                            initFreight(sProvince, sCity, sZone, sStreet, sDetailAddress, sSpecsArray);
                        } else {
                            mrHaveAdr.setVisibility(View.GONE);
                            mrNoAdr.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mrHaveAdr.setVisibility(View.GONE);
                        mrNoAdr.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the dialog has already been dismissed above.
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

    /**
     * 获取运费
     *
     * @param sProvince         (收货省 来自收货地址)
     * @param sCity             (收货市 来自收货地址)
     * @param sZone             (收货镇 来自收货地址)
     * @param sStreet           (收货街道 来自收货地址)
     * @param sDetailedAddress  (收货详细地址 来自收货地址)
     * @param giftSpecs         (赠品信息 json串)
     */
    private void initFreight(String sProvince, String sCity, String sZone, String sStreet, String sDetailedAddress, String giftSpecs) {
        // The freight request gets the joined product specs, the address parts and the gift specs,
        // and answers with a freight per shop.
        MallBc.getFreight(mUserLoginInfoCACHE.getToken(), sPecIdsList.toString(), sProvince, sCity, sZone, sStreet, sDetailedAddress, giftSpecs, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Single-product mode only updates the total when exactly one freight
                        // entry comes back.
                        if (TextUtils.isEmpty(sOrderSign)) {//单店铺单商品
                            if (jsonArray.size() == 1) {
                                JSONObject object = jsonArray.getJSONObject(0);
                                double dNewShipment = object.getDoubleValue("freight");
                                double coin = countCoin - dCutCoin;
                                // With isSpot 0 the cash total is price + freight − cut, e.g. 100
                                // + 8 − 10 = 98, clamped at 0; otherwise freight is left out.
                                // Coins are countCoin − dCutCoin, also clamped at 0.
                                if (isSpot == 0) {
                                    double money = countPrice + dNewShipment - dCutPrice;
                                    mTvCountPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, money > 0 ? money : 0) + "+" + "积分" + CommonUtil.sPriceOrCoin(2, coin > 0 ? coin : 0));
                                } else {
                                    mTvCountPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, countPrice - dCutPrice > 0 ? countPrice - dCutPrice : 0) + "+" + "积分" + CommonUtil.sPriceOrCoin(2, coin > 0 ? coin : 0));
                                }
                                // This header is the same object as the only row's, so the adapter
                                // shows the new shipment after the refresh below.
                                orderTopBottom.setdShipment(dNewShipment);//--运费
                            }
                        } else {//多店铺多商品
                            // Each entry's integer shopId, turned into a string, is matched to the
                            // row headers to set that shop's shipment, while dCountShipment sums
                            // all freights.
                            double dCountShipment = 0;
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String iShopId = String.valueOf(object.getIntValue("shopId"));
                                double dNewShipment = object.getDoubleValue("freight");
                                dCountShipment += dNewShipment;
                                //遍历信息
                                for (ConfirmOrderListBean colb : mOrderInfoListDataBeenList) {
                                    OrderTopBottom or = colb.getOrderTopBottom();
                                    if (iShopId.equals(or.getStoreID())) {
                                        or.setdShipment(dNewShipment);//运费
                                        colb.setOrderTopBottom(or);
                                    }
                                }
                            }
                            // 计算多店铺多商品的总的快递费用
                            if (isSpot == 0) {
                                double dMoney = countPrice + dCountShipment;
                                mTvCountPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, dMoney > 0 ? dMoney : 0) + "+" + "积分" + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0));
                            } else {
                                mTvCountPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, countPrice - dCutPrice > 0 ? countPrice - dCutPrice : 0) + "+" + "积分" + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0));
                            }
                        }
                        // 判断有没有货位自提
                        if (isSpot == 1) {
                            newIsSpot = 10;
                        }
                        // Clearing isClick lets the adapter's isFirst callback recompute the
                        // totals after this refresh.
                        isClick = false;
                        //把刷新的选中的结果集添加到集合中
                        mConfirmOrderInfoAdapter.addConfirmOrder(mOrderInfoListDataBeenList);
                        mConfirmOrderInfoAdapter.notifyDataSetChanged();
                    } else {
                        // On a failed state the server's "result" text is shown.
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    private void isSetWalletPwd() {
        // A consignee name on screen is required, which is only set once an address has been
        // loaded or picked.
        String shipper = mTvShiper.getText().toString();
        if (TextUtils.isEmpty(shipper)) {
            CommonUtil.showToast(mContext, "请选择收货地址");
            return;
        }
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
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    // statePay 1 means no wallet password yet, so the user is sent to set one with
                    // request code 199; 0 submits straight away; other values do nothing.
                    int statePay = jsonObject.getIntValue("statePay");
                    if (statePay == 1) {
                        readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                    } else if (statePay == 0) {
                        // Empty sOrderSign means single-product mode.
                        if (TextUtils.isEmpty(sOrderSign)) {//提交简单订单
                            submitSimpleOrder();
                        } else {//提交复杂订单
                            submitOrder();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    // 复杂商品提交订单
    private void submitOrder() {
        // Offline, the dialog is dismissed and nothing is sent.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        //多店铺多商品
        HttpParams httpParams = new HttpParams();
        // User fields come from the login cache; userName is the nick name without apostrophes.
        httpParams.put("userId", mUserLoginInfoCACHE.getUserId(), new boolean[0]);
        httpParams.put("userName", userName, new boolean[0]);
        httpParams.put("userPhone", mUserLoginInfoCACHE.getAccount(), new boolean[0]);

        // Apostrophes are dropped from the address text and the receiver; the phone is sent as
        // shown.
        String sDetailAddress = mTvShipAdr.getText().toString().replace("'", "");
        final String sReceiver = mTvShiper.getText().toString().replace("'", "");
        final String sPhone = mTvShipNumber.getText().toString();
        //{"detailAddress":"详细地址","receiver":"收货人","phone":"手机号码"}
        Map<String, String> addressMap = new HashMap<>();
        httpParams.put("sProvince", sProvince, new boolean[0]);
        httpParams.put("sCity", sCity, new boolean[0]);
        httpParams.put("sZone", sZone, new boolean[0]);
        httpParams.put("sStreet", sStreet, new boolean[0]);

        addressMap.put("detailAddress", sDetailAddress);
        addressMap.put("receiver", sReceiver);
        addressMap.put("phone", sPhone);
        // Detail address, receiver and phone go as one JSON object string under "address", next to
        // the separate province, city, zone and street params.
        httpParams.put("address", JSON.toJSONString(addressMap), new boolean[0]);

        List<Map<String, Object>> bigHashMapList = new ArrayList<>();
        Map<String, String> detailMap = new HashMap<>();
        // Without both lists the "list" param is sent as the empty JSON array "[]".
        if (groupInfoArrayList != null && groupInfoArrayList.size() > 0 && childrenInfoArrayList != null && childrenInfoArrayList.size() > 0) {
            int groupInfoSize = groupInfoArrayList.size();//店铺数量
            int childrenInfoSize = childrenInfoArrayList.size();
            for (int i = 0; i < groupInfoSize; i++) {
                String sStoreID = groupInfoArrayList.get(i).getStoreID();//店铺id
                String sUserMessage = "";
                try {
                    // Buyer messages come from the adapter keyed by shop id; a missing map, a
                    // missing key or any exception gives an empty message.
                    HashMap<String, String> newHashMap = mConfirmOrderInfoAdapter.getMap();
                    if (newHashMap != null && newHashMap.size() > 0) {
                        sUserMessage = newHashMap.get(sStoreID);
                        if (sUserMessage == null) {
                            sUserMessage = "";
                        }
                    }
                } catch (Exception ea) {
                    sUserMessage = "";
                }
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("userMessage", sUserMessage);

                // The store id must parse as an integer, since it is sent as a number.
                hashMap.put("shopId", Integer.valueOf(sStoreID));
                hashMap.put("shopName", groupInfoArrayList.get(i).getStoreName());
                hashMap.put("shopPhone", groupInfoArrayList.get(i).getShopPhone());
                // is_seckill is sent as 0 for every shop on this path.
                hashMap.put("is_seckill", 0);
                // Phones are stored by group index i for the success callback.
                shopPhoneMap.put(i, groupInfoArrayList.get(i).getShopPhone());

                List<Map<String, Object>> productsList = new ArrayList<>();
                for (int j = 0; j < childrenInfoSize; j++) {
                    ChildrenParcelable childrenParcelable = childrenInfoArrayList.get(j);
                    String sShopId = childrenParcelable.getsShopId();//店铺id
                    if (sStoreID.equals(sShopId)) {

                        String productName = childrenParcelable.getsMsProductName();
                        // Each matching product records its shop id and name so the success
                        // callback can list product names per created order.
                        GoodsEntity goodsEntity = new GoodsEntity();
                        goodsEntity.setsStoreID(sStoreID);
                        goodsEntity.setProductName(productName);
                        goodsEntityArrayList.add(goodsEntity);
                        productInfoMap.put(goodsEntity, productName);

                        Map<String, Object> productsMap = new HashMap<>();
                        //sProductMarkId   lPid   sMsProductName
                        productsMap.put("product_mark_id", childrenParcelable.getsProductMarkId());
                        productsMap.put("cartId", childrenParcelable.getlPid());
                        productsMap.put("name", productName);

                        productsMap.put("spec", childrenParcelable.getsPName());
                        productsMap.put("count", childrenParcelable.getCount());
                        productsMap.put("pay_type", childrenParcelable.getPayType());
                        productsMap.put("productImg", childrenParcelable.getsProductImageUrl());
                        //判断有没有货位自提
                        if (isSpotMap != null && !isSpotMap.isEmpty() && isSpotMap.containsKey(sStoreID)) {
                            newIsSpot = isSpotMap.get(sStoreID);
                            if (newIsSpot == 0) {
                                newIsSpot = childrenParcelable.getIsSpot();
                            } else if (newIsSpot == 10) {//没有货
                                newIsSpot = 0;
                            } else if (newIsSpot == 11) {//有货
                                newIsSpot = 1;
                            }
                        } else {
                            if (newIsSpot == 0) {
                                newIsSpot = childrenParcelable.getIsSpot();
                            } else if (newIsSpot == 10) {//没有货
                                newIsSpot = 0;
                            } else if (newIsSpot == 11) {//有货
                                newIsSpot = 1;
                            }
                        }
                        // identity_img starts with empty photos and gets facePic and inversePic
                        // when the product is imported (1); as newIsImpot is a field, this block
                        // runs only while it is still 0.
                        if (newIsImpot == 0) {
                            Map<String, String> identityImgMap = new HashMap<>();
                            identityImgMap.put("face", "");
                            identityImgMap.put("inverse", "");
                            hashMap.put("identity_img", JSON.toJSON(identityImgMap));
                            newIsImpot = childrenParcelable.getIsImport();
                            if (newIsImpot == 1) {
                                identityImgMap.put("face", facePic);
                                identityImgMap.put("inverse", inversePic);
                                hashMap.put("identity_img", JSON.toJSON(identityImgMap));
                            }
                        }
                        // is_spot and is_import are written per product, so each shop map keeps
                        // its last product's values.
                        hashMap.put("is_spot", newIsSpot);
                        hashMap.put("is_import", newIsImpot);
                        productsList.add(productsMap);
                        String sProductName = childrenInfoArrayList.get(j).getsMsProductName();
                        // The order title is the product name cut to 30 characters plus "-count件",
                        // with "等" added when the cart holds more than one product; count 2 in a
                        // three-product cart gives "name-2件等".
                        StringBuilder sDetail = new StringBuilder();
                        if (childrenInfoSize > 1) {
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);
                                sDetail.append(sProductName).append("-").append(childrenInfoArrayList.get(j).getCount()).append("件等");
                            } else {
                                sDetail.append(sProductName).append("-").append(childrenInfoArrayList.get(j).getCount()).append("件等");
                            }
                        } else {
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);
                                sDetail.append(sProductName).append("-").append(childrenInfoArrayList.get(j).getCount()).append("件");
                            } else {
                                sDetail.append(sProductName).append("-").append(childrenInfoArrayList.get(j).getCount()).append("件");
                            }
                        }
                        // Only each shop's first product becomes its title.
                        if (!detailMap.containsKey(sStoreID)) {
                            detailMap.put(sStoreID, sDetail.toString());
                        }
                    }
                }
                hashMap.put("products", productsList);
                bigHashMapList.add(hashMap);
            }
        }
        httpParams.put("list", JSON.toJSONString(bigHashMapList), new boolean[0]);

        MallHomeCallBack.sCreateOrderUrl(mUserLoginInfoCACHE.getToken(), httpParams, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object s) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(s.toString());
                    Log.e("提交订单", s.toString());
                    // Top-level state "0" means the request was handled; each result entry then
                    // carries its own state: 0 created, 1 server message, 2 out of stock, 3 over
                    // the purchase limit, 4 over the monthly flash-sale count.
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        if (result != null && result.size() > 0) {
                            boolean isPayEx = false;
                            double dSumPrice = 0;
                            double dSumCoin = 0;
                            double dSumWelfare = 0;
                            double dTotalGiftCoin = 0;
                            StringBuilder productInfo = new StringBuilder();
                            StringBuilder sError = new StringBuilder();
                            StringBuilder sInventory = new StringBuilder();
                            StringBuilder sLimitNum = new StringBuilder();
                            for (int i = 0; i < result.size(); i++) {
                                JSONObject object = result.getJSONObject(i);
                                String sProductName = object.getString("productName");
                                String state = object.getString("state");
                                if ("0".equals(state)) {
                                    PayOrderBean payOrderBean = new PayOrderBean();
                                    // productInfo is reused and cleared for each created order.
                                    productInfo.setLength(0);
                                    // detailMap holds the first item's detail of each shop and is
                                    // read here by the order's shop id.
                                    payOrderBean.setDetailName(detailMap.get(String.valueOf(object.getLongValue("shopId"))));
                                    payOrderBean.setOrderId(object.getString("orderId"));
                                    payOrderBean.setlShopId(object.getLongValue("shopId"));
                                    payOrderBean.setCountPrice(object.getDoubleValue("productPrices"));
                                    payOrderBean.setCountCoin(object.getDoubleValue("productCoins"));
                                    payOrderBean.setShopPhone(shopPhoneMap.get(i).toString());
                                    if (goodsEntityArrayList != null && goodsEntityArrayList.size() > 0) {
                                        // Product names of the order's shop are joined with "和"
                                        // into productInfo; the bean is kept only when
                                        // goodsEntityArrayList has entries.
                                        for (GoodsEntity goodsEntity : goodsEntityArrayList) {
                                            if (String.valueOf(object.getLongValue("shopId")).equals(goodsEntity.getsStoreID())) {
                                                if (productInfo.length() > 0) {
                                                    productInfo.append("和");
                                                }
                                                productInfo.append(productInfoMap.get(goodsEntity));
                                                payOrderBean.setProductInfo(productInfo.toString());
                                            }
                                        }
                                        payOrderBeanList.add(payOrderBean);
                                    }
                                    // Totals are summed over created orders only; failed entries
                                    // add nothing.
                                    dSumPrice += object.getDoubleValue("productPrices");
                                    dSumCoin += object.getDoubleValue("productCoins");
                                    dSumWelfare += object.getDoubleValue("productWelfare");
                                    dTotalGiftCoin += object.getDoubleValue("totalGiftCoin");
                                } else if ("1".equals(state)) {
                                    isPayEx = true;
                                    sError.append(object.getString("msg")).append(" ");
                                } else if ("2".equals(state)) {
                                    isPayEx = true;
                                    sInventory.append(sProductName).append(" ");
                                } else if ("3".equals(state)) {
                                    isPayEx = true;
                                    sLimitNum.append(sProductName).append(" ");
                                } else if ("4".equals(state)) {
                                    isPayEx = true;
                                    sError.append("超过当月秒杀次数").append(" ");
                                }

                            }
                            // Failures are gathered into one toast: messages first, then the
                            // out-of-stock and over-limit name lists, or a generic text when all
                            // are empty.
                            if (isPayEx) {
                                if (!TextUtils.isEmpty(sInventory.toString())) {
                                    sError.append("【").append(sInventory).append("】").append("的商品库存不足");
                                }
                                if (!TextUtils.isEmpty(sLimitNum.toString())) {
                                    sError.append("【").append(sLimitNum).append("】").append("超过限购数量");
                                }
                                CommonUtil.showToast(mContext, TextUtils.isEmpty(sError.toString()) ? "创建订单失败" : sError.toString());
                            }
                            // The payment screen opens with the created orders' totals even when
                            // some entries failed.
                            Bundle bundle = new Bundle();
                            bundle.putDouble("TotalPrice", dSumPrice);
                            bundle.putDouble("CountCoin", dSumCoin);
                            bundle.putDouble("CountWelfare", dSumWelfare);
                            bundle.putDouble("TotalGiftCoin", dTotalGiftCoin);
                            bundle.putParcelableArrayList("PayOrderBeanList", payOrderBeanList);
                            readyGoThenKill(PaymentWayActivity.class, bundle);
                        }
                    } else {
                        // A failed top-level state shows the response's "msg" field.
                        CommonUtil.showToast(mContext, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    // 简单商品提交订单
    private void submitSimpleOrder() {
        // Offline, the dialog is dismissed and no order is sent.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        String sDetailAddress = mTvShipAdr.getText().toString().replace("'", "");
        final String sReceiver = mTvShiper.getText().toString().replace("'", "");
        final String sPhone = mTvShipNumber.getText().toString();
        //其实只有一个， 就是提交的那一个商品的名字
        String sUserMessage = "";
        // The title is "shop【product-count】" built from the first product, e.g. a count of 1 ends
        // in "-1】".
        StringBuilder sDetail = new StringBuilder();//得到商品的详细信息
        if (childrenInfoArrayList != null && childrenInfoArrayList.size() > 0) {
            sMsProductName = childrenInfoArrayList.get(0).getsMsProductName();
            int iCount = childrenInfoArrayList.get(0).getCount();
            sDetail.append(sMsShopName).append("【").append(sMsProductName).append("-").append(iCount).append("】");
            try {
                HashMap<String, String> hashMap = mConfirmOrderInfoAdapter.getMap();
                if (hashMap != null && hashMap.size() > 0) {
                    // The buyer message is looked up by the first product's shop id; missing or
                    // failing lookups give an empty message.
                    sUserMessage = hashMap.get(childrenInfoArrayList.get(0).getsShopId());
                    if (sUserMessage == null) {
                        sUserMessage = "";
                    }
                }
            } catch (Exception e) {
                sUserMessage = "";
            }
        }
        // One call sends the address, message, product list, shop data, delivery code newIsSpot,
        // import photos, policy number and pay type.
        MallHomeCallBack.sCreateOrderUrl(mUserLoginInfoCACHE.getToken(), mUserLoginInfoCACHE, sProvince, sCity, sZone, sStreet,
                sDetailAddress, sReceiver, sPhone, sUserMessage, childrenInfoArrayList, "" + lMsShopId, sMsShopName, shopPhone, isSeckill, newIsSpot,
                isImport, isBargain, facePic, inversePic, sInsuranceId, sProductMarkId, iPayType, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object s) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = JSON.parseObject(s.toString());
                            LogUtil.e(LogUtil.getTag(), s.toString());
                            if ("0".equals(jsonObject.getString("state"))) {
                                JSONArray result = jsonObject.getJSONArray("result"); //orderId  productName  productPrices  productCoins productWelfare
                                if (result != null && result.size() > 0) {
                                    // Only the first result entry is read, since this path creates
                                    // one order.
                                    JSONObject object = result.getJSONObject(0);
                                    String sProductName = object.getString("productName");
                                    String state = object.getString("state");
                                    // State 0 opens payment with this order's totals and the
                                    // bargain flag; 2 and 3 name the product; 1 and unknown states
                                    // show the entry's "msg".
                                    if ("0".equals(state)) {
                                        ArrayList<PayOrderBean> payOrderBeanArrayList = new ArrayList<>();
                                        PayOrderBean payOrderBean = new PayOrderBean();
                                        payOrderBean.setDetailName(sDetail.toString());
                                        payOrderBean.setOrderId(object.getString("orderId"));
                                        payOrderBean.setlShopId(object.getLongValue("shopId"));
                                        payOrderBean.setCountPrice(object.getDoubleValue("productPrices"));
                                        payOrderBean.setCountCoin(object.getDoubleValue("productCoins"));
                                        payOrderBean.setShopPhone(shopPhone);
                                        payOrderBean.setProductInfo(sMsProductName);
                                        payOrderBeanArrayList.add(payOrderBean);

                                        Bundle bundle = new Bundle();
                                        bundle.putDouble("TotalPrice", object.getDoubleValue("productPrices"));
                                        bundle.putDouble("CountCoin", object.getDoubleValue("productCoins"));
                                        bundle.putDouble("CountWelfare", object.getDoubleValue("productWelfare"));
                                        bundle.putDouble("TotalGiftCoin", object.getDoubleValue("totalGiftCoin"));
                                        bundle.putInt("isBargain", isBargain);
                                        bundle.putParcelableArrayList("PayOrderBeanList", payOrderBeanArrayList);
                                        readyGoThenKill(PaymentWayActivity.class, bundle);
                                    } else if ("1".equals(state)) {
                                        CommonUtil.showToast(mContext, object.getString("msg"));
                                    } else if ("2".equals(state)) {
                                        CommonUtil.showToast(mContext, "【" + sProductName + "】的商品库存不足");
                                    } else if ("3".equals(state)) {
                                        CommonUtil.showToast(mContext, "【" + sProductName + "】的商品超过限购数量");
                                    } else if ("4".equals(state)) {
                                        CommonUtil.showToast(mContext, "超过当月秒杀次数");
                                    } else {
                                        CommonUtil.showToast(mContext, object.getString("msg"));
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
                    public void RequestFail(String err) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, err);
                    }
                });
    }

    /**
     * Asks for a policy number; an empty entry only shows a toast and keeps the dialog open, a
     * non-empty one is stored in sInsuranceId, closes the dialog and submits the single-product
     * order.
     */
    private void showWriteInsurance() {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = mContext.getLayoutInflater().inflate(R.layout.write_insurance_dialog_layout, null);
        final EditText eT_InsuranceId = (EditText) view.findViewById(R.id.eT_InsuranceId);
        view.findViewById(R.id.btn_Sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sInsuranceId = eT_InsuranceId.getText().toString();
                if (TextUtils.isEmpty(sInsuranceId)) {
                    CommonUtil.showToast(mContext, "请正确的输入您的保单号");
                } else {
                    mDialog.dismiss();
                    submitSimpleOrder();
                }
            }
        });
        view.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(view, 0, 0, 0, 0);
        // Touching outside does not close this dialog, only its buttons do.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        WindowManager m = mContext.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The window is sized after show(); p.width is the screen width minus a sixth, e.g. 1080 −
        // 180 = 900.
        p.width = d.getWidth() - d.getWidth() / 6;    //宽度设置为屏幕的5/6

        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;

        // setLayout asks for the width minus a third, e.g. 1080 − 360 = 720, and setAttributes
        // then applies p.
        mDialog.getWindow().setLayout(d.getWidth() - d.getWidth() / 3, WindowManager.LayoutParams.WRAP_CONTENT); //设置窗体高宽
        mDialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * requestCode  为了得到是哪个页面返回的结果
     * resultCode   为了验证结果码是否正确
     * data         存放结果数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; super is called either way.
        if (RESULT_OK == resultCode) {
            // 选择地址的返回数据
            if (requestCode == 7) {
                if (data != null) {
                    // A picked address fills the row and its parts, sets shipperCode so onResume
                    // keeps it, and refreshes freight for it.
                    shipperCode = data.getIntExtra("ShipperCode", 0);
                    String shipper = data.getStringExtra("Shipper");
                    String shipperMobile = data.getStringExtra("ShipperMobile");
                    sProvince = data.getStringExtra("sProvince");//省
                    sCity = data.getStringExtra("sCity");//市
                    sZone = data.getStringExtra("sZone");//区
                    sStreet = data.getStringExtra("sStreet");//街道
                    sDetailAddress = data.getStringExtra("ShipperAdr");//详细地址
                    mTvShiper.setText(shipper);
                    mTvShipNumber.setText(shipperMobile);
                    mTvShipAdr.setText(sProvince + sCity + sZone + sStreet + sDetailAddress);
                    mrHaveAdr.setVisibility(View.VISIBLE);
                    mrNoAdr.setVisibility(View.GONE);
                    //获取快递和运费
                    initFreight(sProvince, sCity, sZone, sStreet, sDetailAddress, sSpecsArray);
                } else {
                    mrHaveAdr.setVisibility(View.GONE);
                    mrNoAdr.setVisibility(View.VISIBLE);
                }
            }
            //设置支付密码
            else if (requestCode == 199) {
                // Returning from password setup with type "scuess" resumes the blocked submit, in
                // the same mode choice as isSetWalletPwd.
                if (data != null && "scuess".equals(data.getStringExtra("type"))) {
                    // 刚设置完密码
                    if (TextUtils.isEmpty(sOrderSign)) {
                        submitSimpleOrder();
                    } else {
                        submitOrder();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void buyerSpotDialog(int isSpot, int isDefault, final TextView mTvFreight, final TextView mTvCount, final TextView tV_Free, final double money, final double shipment, final double coin) {
        // Rows call this to let the buyer choose courier or self pickup for one shop; the shop id
        // is the String tag on mTvFreight, and money, shipment and coin are that row's values.
        final String shopId = (String) mTvFreight.getTag();
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View viewUI = getLayoutInflater().inflate(R.layout.buyer_spot_dialog_layout, null);
        final Button mBtnCourier = (Button) viewUI.findViewById(R.id.mBtnCourier);
        mBtnCourier.setText("快递：" + CommonUtil.sPriceOrCoin(2, shipment));
        mBtnCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Courier marks the shop 10, stores its shipment in the adapter's price map and
                // recomputes the bar from the adapter sums.
                isClick = true;
                mDialog.dismiss();
                mTvFreight.setText("快递：" + CommonUtil.sPriceOrCoin(2, shipment));
                newIsSpot = 10;//没有货
                isSpotMap.put(shopId, 10);//没有货
                //把值存放到集合中
                HashMap<String, Double> shMap = mConfirmOrderInfoAdapter.getPriceMap();
                shMap.put(shopId, shipment);
                mConfirmOrderInfoAdapter.setPriceMap(shMap);

                // Total cash = adapter price sum − every shop's cut + adapter spot sum, clamped at 0.
                // The coin suffix is only added when countCoin > 0.
                double dNewCountPrice = mConfirmOrderInfoAdapter.getPriceSum() - shopCuts() + mConfirmOrderInfoAdapter.getSpotPriceSum();//计算店铺下的总现金
                // E.g. price sum 120, cuts 10 and spot sum 8 show 118, and with countCoin 0 no
                // coin part is added.
                String str = "¥" + CommonUtil.sPriceOrCoin(2, dNewCountPrice > 0 ? dNewCountPrice : 0) + (countCoin > 0 ? ("+积分" + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0)) : "");
                mTvCountPriceCoin.setText(str);
                // The row's own total adds the shipment.
                setPrice(true, mTvCount, tV_Free, money, shipment, coin);
            }
        });
        viewUI.findViewById(R.id.mBtnDoorMust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Self pickup marks the shop 11, stores 0 shipment for it, and shows the row
                // without freight.
                isClick = false;
                mDialog.dismiss();
                mTvFreight.setText("上门自取");
                newIsSpot = 11;
                isSpotMap.put((String) mTvFreight.getTag(), 11);

                //把值存放到集合中
                HashMap<String, Double> shMap = mConfirmOrderInfoAdapter.getPriceMap();
                shMap.put(shopId, 0.0);
                mConfirmOrderInfoAdapter.setPriceMap(shMap);

                // isDefault 3 keeps isClick true so isFirst leaves this choice alone.
                if (isDefault == 3) {
                    isClick = true;
                }

                double price = mConfirmOrderInfoAdapter.getPriceSum() - shopCuts() + mConfirmOrderInfoAdapter.getSpotPriceSum();//计算店铺下的总现金
                String str = "¥" + CommonUtil.sPriceOrCoin(2, price > 0 ? price : 0) + (countCoin > 0 ? ("+积分" + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0)) : "");
                mTvCountPriceCoin.setText(str);
                setPrice(false, mTvCount, tV_Free, money, shipment, coin);
            }
        });
        viewUI.findViewById(R.id.mBtnCanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(viewUI, 0, 0, 0, 0);
        // Tapping outside closes this dialog without a choice.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Sized as in showWriteInsurance: p asks for the width minus a sixth, setLayout for the
        // width minus a third.
        p.width = d.getWidth() - d.getWidth() / 6;    //宽度设置为屏幕的5/6

        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;

        mDialog.getWindow().setLayout(d.getWidth() - d.getWidth() / 3, WindowManager.LayoutParams.WRAP_CONTENT); //设置窗体高宽
        mDialog.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void isFirst(int isSpot, int ReceiptWay, TextView mTvFreight, TextView mTvCount, TextView tV_Free, double money, double shipment, double d) {
        // isFirst only acts while the user has not chosen through the dialog. It marks the shop as
        // courier (10) and shows money less every shop's cut as the total.
        if (!isClick) {
            isSpotMap.put((String) mTvFreight.getTag(), 10);
            // money is lowered before both the bar and the row use it, so the row total also
            // leaves out every shop's cut.
            money -= shopCuts();

            String countStr = "¥" + CommonUtil.sPriceOrCoin(2, money > 0 ? money : 0) + (countCoin > 0 ? ("+积分" + CommonUtil.sPriceOrCoin(2, countCoin > 0 ? countCoin : 0)) : "");
            mTvCountPriceCoin.setText(countStr);
            // A pickup product whose ReceiptWay is 1 shows without freight; anything else shows
            // with shipment added.
            if (isSpot == 1 && ReceiptWay == 1) {
                setPrice(false, mTvCount, tV_Free, money, shipment, d);
            } else {
                setPrice(true, mTvCount, tV_Free, money, shipment, d);
            }
        }
    }

    /** Every shop's reduction, which the bar's total leaves out of what is charged. */
    private double shopCuts() {
        double cuts = 0;
        // Sums the header cuts of all rows; with no rows it returns 0.
        for (ConfirmOrderListBean colb : mOrderInfoListDataBeenList) {
            cuts += colb.getOrderTopBottom().getdPriceCut();
        }
        return cuts;
    }

    private void setPrice(boolean isSelSpot, TextView mTvCount, TextView tV_Free, double money, double shipment, double d) {
        // true shows money + shipment, e.g. 50 + 8 = 58, with that freight in the note; false
        // shows money alone and freight 0.00. Negative totals show 0, and the coin part appears
        // only when d > 0.
        if (isSelSpot) {
            double d1 = money + shipment;
            mTvCount.setText("¥" + CommonUtil.sPriceOrCoin(2, d1 > 0 ? d1 : 0) + (d > 0 ? ("+积分" + CommonUtil.sPriceOrCoin(2, d > 0 ? d : 0)) : ""));
            tV_Free.setText("(运费：¥" + CommonUtil.sPriceOrCoin(2, shipment) + ")");
        } else {
            mTvCount.setText("¥" + CommonUtil.sPriceOrCoin(2, money > 0 ? money : 0) + (d > 0 ? ("+积分" + CommonUtil.sPriceOrCoin(2, d > 0 ? d : 0)) : ""));
            tV_Free.setText("(运费：¥0.00)");
        }
    }

    @Override
    public void callPhone(String storeId) {
        // The store id must be an integer string, as parseInt throws otherwise.
        CommonUtil.doContactSeller(mContext, Integer.parseInt(storeId));
    }

    /**
     * 获取积分余额
     */
    private void getBalanceCoin() {
        //请求数据
        MyCallBack.sGetMoneyNew1(mUserLoginInfoCACHE.getAccount(), null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // The response maps onto MemberMoneyBean, and this call counts as successful on
                // state "Success" rather than the "0" used by the mall requests.
                MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                if ("Success".equals(moneyBean.getState())) {
                    MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                    if (resultBean != null) {
                        String dShopCoin = resultBean.getdShopCoin();
                        String dBindShopCoin = resultBean.getdBindShopCoin();
                        String dWelfare = resultBean.getdWelfare();//贡献值
                        // The coin balance is shop coin plus bound coin, e.g. "10.5" and "4" give
                        // 14.5; if either is empty it shows 0.00.
                        if (!TextUtils.isEmpty(dShopCoin) && !TextUtils.isEmpty(dBindShopCoin)) {
                            double balance = Double.parseDouble(dShopCoin) + Double.parseDouble(dBindShopCoin);
                            tV_CoinBalance.setText("积分余额:" + CommonUtil.sPriceOrCoin(2, balance));
                        } else {
                            tV_CoinBalance.setText("积分余额:0.00");
                        }
                        // An empty welfare value shows 0.00.
                        if (TextUtils.isEmpty(dWelfare)) {
                            tV_WelfareBalance.setText("贡献值余额:0.00");
                        } else {
                            double dBalanceWelfare = Double.parseDouble(dWelfare);
                            tV_WelfareBalance.setText("贡献值余额:" + CommonUtil.sPriceOrCoin(2, dBalanceWelfare));
                        }
                    }
                }
            }

            // Failures are ignored and the balance labels keep their previous text.
            @Override
            public void RequestFail(String err) {
            }
        });

    }
}
