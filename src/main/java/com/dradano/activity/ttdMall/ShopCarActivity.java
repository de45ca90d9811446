/*
 * Shows the logged-in user's mall shopping cart: products grouped by shop in an expandable list,
 * invalid products in a separate list, and a footer with totals, reductions and a checkout button.
 * virtualData fetches the cart through MallBc and rebuilds groupInfoList, childrenMap and
 * mFailGoodsList in place, which the two adapters then display. The cart adapter calls back into
 * the CheckInterface, ModifyCountInterface and ProductItemInterface methods here for selection,
 * quantity, delete and spec changes. Each change that succeeds updates the ProductInfo objects and
 * then calls calculate to redraw the footer. Checkout in onClick turns the selected items into
 * parcelable lists for ConfirmOrderInfoActivity, going through an ID card screen first when any
 * selected item has is_import 1. A broadcast receiver and shared preferences drive the
 * unread-message badge.
 */
package com.dradano.activity.ttdMall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdMall.ShopCartExpandableListViewAdapter;
import com.dradano.adapter.ttdMall.ShopCartFailGoodsAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.MessageNotificationActivity;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.GroupInfo;
import com.dradano.entity.GroupInfoParcelable;
import com.dradano.entity.ProductInfo;
import com.dradano.entity.ProductNumberBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.entity.SpecsBean;
import com.dradano.fragment.ttdMall.ShopCarFragment;
import com.dradano.model.FullConditionModel;
import com.dradano.model.FullGiftModel;
import com.dradano.model.IdCardInfoModel;
import com.dradano.payHome.newpayHome.DensityUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.BottomPopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城购物车
 */
public class ShopCarActivity extends BaseActivity implements ShopCartExpandableListViewAdapter.CheckInterface, ShopCartExpandableListViewAdapter.ModifyCountInterface, ShopCartExpandableListViewAdapter.ProductItemInterface, View.OnClickListener, BottomPopupWindow.IConfirmShopCar {

    private View layoutId;
    /**
     * Set to this activity in onCreate and used as the Context for toasts, dialogs, caches,
     * network checks and the preferences helper.
     */
    private Context mContext;
    /**
     * Created in isCanLoadData and again on every broadcast to getRedHotReceive; only read for the
     * stored unread notice count.
     */
    private TTDSharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Source of the token and user id sent with every MallBc request; built in onCreate before
     * isCanLoadData and onResume read it.
     */
    private UserLoginInfoCACHE userLoginInfoCACHE;
    private Unbinder mBinder;
    /**
     * Footer totals and reductions: calculate resets all of them to zero and re-sums them from the
     * selected items, and checkout and onActivityResult copy them into the order bundle.
     */
    private double totalPrice = 0.00; // 商品总价格
    private double totalCoin = 0.00; // 商品总积分
    private double dWelfare = 0.00; // 福利
    /**
     * Money part of the full-reduction total over all shops; shown in lL_IsEnoughCut together with
     * the coin part whenever either is above zero.
     */
    private double dCountPriceGift = 0.00; // 满减
    /**
     * Coin part of the full-reduction total, summed over all shops the same way as the money part.
     */
    private double dCountCoinGift = 0.00; // 满减
    /**
     * Shipping total built at checkout by adding each selected row's shipment once, not multiplied
     * by its count, and kept in a field for onActivityResult.
     */
    private double dNewShipment = 0.00; // 邮费
    /**
     * Counts selected valid product rows, not units: two selected rows with counts 3 and 1 give 2.
     * Checkout refuses to start while it is 0.
     */
    private int totalCount = 0;    // 商品总数量
    private ShopCartExpandableListViewAdapter mShopCartAdapter;
    /**
     * Shops that have at least one product not in state "-1", in the order the server returned
     * them; an index here is the group position the adapter passes back to the callbacks.
     */
    private List<GroupInfo> groupInfoList = new ArrayList<>();
    /**
     * Products in state "-1", shown by mFailGoodsAdapter and collected by clearMultiProduct. It
     * stays null until isCanLoadData runs for a logged-in user.
     */
    private List<ProductInfo> mFailGoodsList;

    /**
     * Built on every checkout tap and kept in fields so onActivityResult can still send them after
     * the ID card step.
     */
    private ArrayList<GroupInfoParcelable> groupInfoParcelableArrayList;   // 店铺参数
    /**
     * One entry per selected valid product across all shops, filled in the same checkout pass as
     * the shop list.
     */
    private ArrayList<ChildrenParcelable> childrenParcelableArrayList;   // 每件商品参数

    /**
     * Key is the shop id written as a decimal string; it must equal GroupInfo.getId() of the
     * matching group, because every lookup goes through group.getId().
     */
    private Map<String, List<ProductInfo>> childrenMap = new HashMap<>(); // 商品信息集合
    /**
     * Created in onCreate with this activity as its confirm listener, so a confirmed spec choice
     * arrives at confirmShopCar.
     */
    private BottomPopupWindow bottomPopupWindow; // 规格选择弹窗
    /**
     * Shared by virtualData, clearMultiProduct and confirmShopCar; each request dismisses
     * whichever dialog is stored here when it answers or fails.
     */
    private LoadingViewDialog loadingViewDialog;
    private ShopCartFailGoodsAdapter mFailGoodsAdapter;
    @BindView(R.id.mExpandableListView)
    MyExpandableListView mExpandableListView;
    @BindView(R.id.all_CheckBox)
    CheckBox cb_check_all;
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;
    @BindView(R.id.lL_IsEnoughCut)
    LinearLayout lL_IsEnoughCut;
    @BindView(R.id.lL_AllCheck)
    LinearLayout lL_AllCheck;
    @BindView(R.id.tV_IsEnoughCut)
    TextView tV_IsEnoughCut;
    @BindView(R.id.tV_CountPrice)
    TextView tV_CountPrice;
    @BindView(R.id.tV_Welfare)
    TextView tV_Welfare;
    @BindView(R.id.tV_NotReadNum)
    TextView tV_NotReadNum;
    /**
     * Pay bar: shown by a check action that selects something, hidden by onResume and by unticking
     * the select-all box.
     */
    @BindView(R.id.rL_ShowPayItem)
    RelativeLayout rL_ShowPayItem;
    /**
     * List of invalid products; its layout manager, adapter and header are set up in
     * isCanLoadData.
     */
    @BindView(R.id.recyclerView)
    RecyclerView failRecyclerView;
    @BindView(R.id.mBtnClearCar)
    Button mBtnClearCar;
    /**
     * Empty-cart layout; virtualData switches between it and mLHaveCar according to what the
     * server returned.
     */
    @BindView(R.id.mLNullCar)
    LinearLayout mLNullCar;
    @BindView(R.id.mLHaveCar)
    LinearLayout mLHaveCar;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: views are bound before initEvents and isCanLoadData touch them, and
        // the popup listener is set before any spec choice can be confirmed.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.fragment_shopcar_layout);
        mBinder = ButterKnife.bind(this);
        // Only broadcasts from senders holding TTDBroadcastAction.PERMISSION are delivered; the
        // receiver refreshes the unread badge and is unregistered in onDestroy.
        registerReceiver(getRedHotReceive, new IntentFilter("TO_DOCHATCONTACTS707"), TTDBroadcastAction.PERMISSION, null);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        bottomPopupWindow = new BottomPopupWindow(mContext);
        bottomPopupWindow.setiConfirmShopCar(this);
        initEvents(layoutId);
        // Sets up the badge and the invalid-goods list; the cart data itself is loaded by
        // onResume, which the platform calls after onCreate.
        isCanLoadData();
    }

    private void initEvents(View view) {
        // On the call from onCreate both collections are empty and mFailGoodsList is still null,
        // so this clearing branch is skipped.
        if ((groupInfoList != null && groupInfoList.size() > 0) || (childrenMap != null && childrenMap.size() > 0) || (mFailGoodsList != null && !mFailGoodsList.isEmpty())) {
            childrenMap.clear();
            groupInfoList.clear();
            mFailGoodsList.clear();
        }
        // A single adapter is built over groupInfoList and childrenMap; virtualData later refills
        // these collections in place and calls notifyDataSetChanged on this adapter instead of
        // building a new one.
        mShopCartAdapter = new ShopCartExpandableListViewAdapter(groupInfoList, childrenMap, ShopCarActivity.this);
        // The activity is the target for check, quantity and item callbacks, which all end in
        // calculate.
        mShopCartAdapter.setCheckInterface(ShopCarActivity.this);
        mShopCartAdapter.setModifyCountInterface(ShopCarActivity.this);
        mShopCartAdapter.setmProductItemInterface(ShopCarActivity.this);
        mExpandableListView.setAdapter(mShopCartAdapter);
        // The select-all box, pay button, message entry and clear button all route to onClick,
        // which picks the action by view id.
        cb_check_all.setOnClickListener(this);
        $(R.id.mLGoPay).setOnClickListener(this);
        $(R.id.rL_Message).setOnClickListener(this);
        mBtnClearCar.setOnClickListener(this);
    }

    /**
     * 商品购物车数据
     */
    private void virtualData(boolean isResoume) {
        // Empties the previous cart before refetching; the collections are cleared in place rather
        // than replaced.
        if ((groupInfoList != null && groupInfoList.size() > 0) || (childrenMap != null && childrenMap.size() > 0) || (mFailGoodsList != null && !mFailGoodsList.isEmpty())) {
            try {
                childrenMap.clear();
                groupInfoList.clear();
                mFailGoodsList.clear();
            } catch (Exception e) {
                CommonUtil.showLog("e", e.toString());
            }
        }
        // Without a network the old data has already been cleared and only a toast is shown; the
        // layouts are left as they were.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // isResoume is true only from onResume, where no loading dialog is shown; reloads
            // after a delete, a clear or a spec change pass false and show one.
            if (!isResoume) {
                loadingViewDialog = showNetWorkTips();
            }
            // The answer is a JSON object whose state is "0" on success and whose result holds one
            // entry per shop, each with its own "list" of cart rows plus shop id, name, phone,
            // activity and fullGift.
            MallBc.getShoppingCartList(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    // The loading dialog is closed first, so it goes away even if parsing below
                    // fails.
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    try {
                        Log.i("=========", "onSuccess: " + success);
                        JSONObject jsonObjectRespon = JSON.parseObject(success);
                        if ("0".equals(jsonObjectRespon.getString("state"))) {
                            JSONArray jsonArray = jsonObjectRespon.getJSONArray("result");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                lL_AllCheck.setVisibility(View.VISIBLE);
                                mLHaveCar.setVisibility(View.VISIBLE);
                                mLNullCar.setVisibility(View.GONE);
                                // Example: a shop with ms_shop_id 12 whose rows have states "0",
                                // "-1", "0" yields childrenMap entry "12" with two products, one
                                // entry in mFailGoodsList and a GroupInfo for shop 12.
                                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    List<ProductInfo> productInfoList = new ArrayList<>();
                                    JSONArray jsonArrayList = object.getJSONArray("list");
                                    if (jsonArrayList != null && jsonArrayList.size() > 0) {
                                        for (int j = 0, length = jsonArrayList.size(); j < length; j++) {
                                            JSONObject objectList = jsonArrayList.getJSONObject(j);

                                            // Each cart row becomes one ProductInfo; missing
                                            // numeric fields are read through fastjson's value
                                            // getters.
                                            ProductInfo productInfo = new ProductInfo();
                                            String sState = objectList.getString("state");
                                            productInfo.setlPid(objectList.getLongValue("id"));
                                            productInfo.setlMsProductId(objectList.getLongValue("ms_product_id"));
                                            productInfo.setLsPecId(objectList.getLongValue("specId"));
                                            productInfo.setsPname(objectList.getString("sp_name"));
                                            productInfo.setdPrice(objectList.getDoubleValue("sp_price"));
                                            productInfo.setdCoin(objectList.getDoubleValue("sp_coin"));
                                            productInfo.setdWelfare(objectList.getDoubleValue("sp_welfare"));
                                            productInfo.setCount(objectList.getIntValue("count"));
                                            productInfo.setPay_type(objectList.getIntValue("pay_type"));
                                            productInfo.setRetails(objectList.getDoubleValue("retails"));
                                            productInfo.setGift_coin(objectList.getDoubleValue("gift_coin"));
                                            productInfo.setdShipment(objectList.getDoubleValue("shipment"));
                                            productInfo.setsProductMarkId(objectList.getString("product_mark_id"));
                                            productInfo.setsMsProductName(objectList.getString("ms_product_name"));
                                            productInfo.setShopPhone(objectList.getString("shopPhone"));
                                            productInfo.setsProductImageUrl(objectList.getString("product_img"));
                                            productInfo.setState(sState);
                                            productInfo.setIsImport(objectList.getIntValue("is_import"));
                                            productInfo.setIsSpot(objectList.getIntValue("is_spot"));
                                            // Each product carries its shop id and name; calculate
                                            // and checkout compare this id with GroupInfo.getId()
                                            // and copy store data from it.
                                            productInfo.setId(String.valueOf(object.getLongValue("ms_shop_id")));
                                            productInfo.setName(object.getString("ms_shop_name"));

                                            // State "-1" sends the row to the invalid list; every
                                            // other state goes into the shop's list, though
                                            // calculate and checkout count only state "0".
                                            if ("-1".equals(sState)) {
                                                mFailGoodsList.add(productInfo);
                                            } else {
                                                productInfoList.add(productInfo);
                                            }
                                        }
                                        // A shop whose rows are all in state "-1" gets no map
                                        // entry and no group, so it does not appear in the cart
                                        // list at all.
                                        if (!productInfoList.isEmpty()) {
                                            childrenMap.put(String.valueOf(object.getLongValue("ms_shop_id")), productInfoList);
                                        }
                                    } else {
                                        // A shop with an empty "list" switches the page to the
                                        // empty-cart layout; it is switched back after the loop
                                        // if any shop has items.
                                        lL_AllCheck.setVisibility(View.GONE);
                                        mLHaveCar.setVisibility(View.GONE);
                                        mLNullCar.setVisibility(View.VISIBLE);
                                    }
                                    if (!productInfoList.isEmpty()) {
                                        // GroupInfo keeps the shop's activity array, read as
                                        // reduction rules, and its fullGift array, read as gift
                                        // rules, by calculate and checkout.
                                        groupInfoList.add(new GroupInfo(String.valueOf(object.getLongValue("ms_shop_id")), object.getString("ms_shop_name"), object.getString("shopPhone"), object.getJSONArray("activity"), object.getJSONArray("fullGift")));
                                    }
                                    // Expands every group the adapter reports at this point; since
                                    // it runs after each shop, every group is expanded by the end
                                    // of the loop.
                                    int count = mShopCartAdapter.getGroupCount();
                                    for (int k = 0; k < count; k++) {
                                        mExpandableListView.expandGroup(k);
                                    }
                                }
                                // Any shop that added a group restores the non-empty layout that
                                // an empty shop may have switched off.
                                if (!groupInfoList.isEmpty()) {
                                    lL_AllCheck.setVisibility(View.VISIBLE);
                                    mLHaveCar.setVisibility(View.VISIBLE);
                                    mLNullCar.setVisibility(View.GONE);
                                }
                                // One refresh after the whole result is parsed, covering all shops
                                // at once.
                                mShopCartAdapter.notifyDataSetChanged();
                            } else {
                                // A successful answer with an empty result shows the empty-cart
                                // layout.
                                lL_AllCheck.setVisibility(View.GONE);
                                mLHaveCar.setVisibility(View.GONE);
                                mLNullCar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any state other than "0" is treated the same way as an empty cart.
                            lL_AllCheck.setVisibility(View.GONE);
                            mLHaveCar.setVisibility(View.GONE);
                            mLNullCar.setVisibility(View.VISIBLE);
                        }
                        // The invalid list and its clear button are shown only when at least one
                        // row in state "-1" came back.
                        if (mFailGoodsList != null && !mFailGoodsList.isEmpty()) {
                            mFailGoodsAdapter.notifyDataSetChanged();
                            failRecyclerView.setVisibility(View.VISIBLE);
                            mBtnClearCar.setVisibility(View.VISIBLE);
                        } else {
                            failRecyclerView.setVisibility(View.GONE);
                            mBtnClearCar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed; the views keep whatever state was set
                        // before it.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * 单选框按钮
     *
     * @param groupPosition 组元素位置
     * @param isChecked     组元素选中与否
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Sets every product of the group to isChecked; the group's own flag is not changed here,
        // while isAllCheck reads group flags only.
        GroupInfo group = groupInfoList.get(groupPosition);
        List<ProductInfo> productInfoList = childrenMap.get(group.getId());
        for (ProductInfo productInfo : productInfoList) {
            productInfo.setChoosed(isChecked);
        }
        if (isAllCheck())
            cb_check_all.setChecked(true);// 全选
        else
            cb_check_all.setChecked(false);// 全选
        // The pay bar is shown on a check but not hidden on an uncheck.
        if (isChecked)
            rL_ShowPayItem.setVisibility(View.VISIBLE);
        // Refresh first so the rows show the new state, then re-sum the footer.
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 单选框按钮
     *
     * @param groupPosition   组元素位置
     * @param childrenPosiTon 子元素位置
     * @param isChecked       子元素选中与否
     */
    @Override
    public void checkChild(int groupPosition, int childrenPosiTon, boolean isChecked) {
        // Keeps the group flag in step with its products, then updates the select-all box and
        // totals the same way as checkGroup.
        GroupInfo group = groupInfoList.get(groupPosition);
        List<ProductInfo> productInfoList = childrenMap.get(group.getId());
        boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一状态
        for (ProductInfo productInfo : productInfoList) {
            // 只要有一个子元素的状态与要改变的状态不同,则不是同一状态
            if (productInfo.isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        // So unchecking a child always leaves the group unchecked, and checking one sets the group
        // only when every product in it now reports choosed equal to isChecked.
        if (allChildSameState) {
            group.setChoosed(isChecked);// 如果是同一状态则让组元素跟随改变
        } else {
            group.setChoosed(false);// 否则一律视为未选中
        }
        if (isAllCheck())
            cb_check_all.setChecked(true);// 全选
        else
            cb_check_all.setChecked(false);// 全选
        // As in checkGroup, an uncheck here never hides the pay bar.
        if (isChecked) {
            rL_ShowPayItem.setVisibility(View.VISIBLE);
        }
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 判断商品信息是否可见
     *
     * @param groupPosition 组元素位置
     * @param isVisibility  组元素是否可见
     */
    @Override
    public void visibilityGroup(int groupPosition, boolean isVisibility) {
        GroupInfo group = groupInfoList.get(groupPosition);
        List<ProductInfo> childList = childrenMap.get(group.getId());
        // Sets the visibility flag on every product of the group; calculate then re-runs, though
        // it filters on state and selection only.
        if (isVisibility) {
            for (ProductInfo productInfo : childList) {
                productInfo.setVisibility(true);
            }
        } else {
            for (ProductInfo productInfo : childList) {
                productInfo.setVisibility(false);
            }
        }
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 商品数量增加
     *
     * @param groupPosition   组元素位置
     * @param childrenPosiTon 子元素位置
     * @param showCountView   用于展示商品数量
     */
    @Override
    public void doIncrease(final int groupPosition, final int childrenPosiTon, ProductNumberBean productNumberBean, final View showCountView) {
        // The network is checked first so no request is started offline.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // The requested count is the bean's count plus one, e.g. 3 becomes 4; the local product
        // changes only after the server answers state "0".
        int iCount = productNumberBean.getiCount();
        iCount = iCount + 1;
        //进行数量修改
        MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean.getlShoppingCarId(), iCount, productNumberBean.getProductMarkId(), productNumberBean.getpName(),new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        // The local count is the product's own current count plus one, read from
                        // the adapter at the positions captured when the button was pressed.
                        ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childrenPosiTon);
                        int currentCount = product.getCount();
                        currentCount++;
                        product.setCount(currentCount);
                        ((TextView) showCountView).setText(currentCount + "");
                        mShopCartAdapter.notifyDataSetChanged();
                        calculate();// 数量增加之后重新计算商品
                    } else if ("2".equals(state)){
                        CommonUtil.showToast(mContext,"亲，库存不足了哦！");
                    } else {
                        // Any other state shows the server's result text.
                        CommonUtil.showToast(mContext,jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String err) {
                // A failed request changes nothing and shows a fixed message instead of the error
                // text.
                CommonUtil.showToast(mContext,"网络请求失败");
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });

    }

    /**
     * 手动输入某件商品的数量
     *
     * @param groupPosition   组元素位置
     * @param childrenPosiTon 子元素位置
     * @param showCountView   用于展示商品数量
     */
    @Override
    public void manualUpdateNum(int groupPosition, int childrenPosiTon, ProductNumberBean productNumberBean, View showCountView) {
        // Opens a dialog with an editable count and +, − and confirm buttons; + and − call the
        // server at once, while confirm sends only when the typed value differs from the bean's
        // count.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.manual_update_num_layout, null);
        final EditText mInputNumber = (EditText) view.findViewById(R.id.mInputNumber);
        // Starts from the bean's count and selects it so typing replaces the whole number.
        mInputNumber.setText(productNumberBean.getiCount() + "");
        mInputNumber.selectAll();
        view.findViewById(R.id.mAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                    return;
                }
                // An empty field does nothing, so no request is made without a number.
                String sInput = mInputNumber.getText().toString();
                if (TextUtils.isEmpty(sInput)) {
                    return;
                }
                // Adds one to the typed value, not to the stored count: typing 7 and pressing +
                // requests 8.
                final int iCount = Integer.parseInt(sInput) + 1;
                MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean
                        .getlShoppingCarId(), iCount,productNumberBean.getProductMarkId(),productNumberBean.getpName(),new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            String state = jsonObject.getString("state");
                            if ("0".equals(state)) {
                                ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childrenPosiTon);
                                // On success the dialog field, the list row and the product all
                                // show the new count, and the cursor moves to the end of the
                                // field.
                                int currentCount = iCount;
                                product.setCount(currentCount);
                                mInputNumber.setText(currentCount + "");
                                mInputNumber.setSelection(String.valueOf(currentCount).length());
                                ((TextView) showCountView).setText(currentCount + "");
                                mShopCartAdapter.notifyDataSetChanged();
                                calculate();// 数量增加之后重新计算商品
                            } else if ("2".equals(state)){
                                CommonUtil.showToast(mContext,"亲，库存不足了哦！");
                            } else {
                                CommonUtil.showToast(mContext,jsonObject.getString("result"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        CommonUtil.showToast(mContext,"网络请求失败");
                    }

                    @Override
                    public void onCacheSuccess(String cache) {

                    }
                });
            }
        });
        view.findViewById(R.id.mReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                    return;
                }
                // The − button also works from the typed value rather than the stored count.
                String sInput = mInputNumber.getText().toString();
                if (TextUtils.isEmpty(sInput)) {
                    return;
                }
                int iCount = Integer.parseInt(sInput);
                // A typed 1 is the floor for −; any other value, e.g. 5, requests one less, here
                // 4.
                if (iCount == 1) {
                    CommonUtil.showToast(mContext, "不能再减了哦！");
                    return;
                }
                final int iNewCount = iCount - 1;
                MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean
                        .getlShoppingCarId(), iNewCount, productNumberBean.getProductMarkId(),productNumberBean.getpName(),new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            String state = jsonObject.getString("state");
                            if ("0".equals(state)) {
                                ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childrenPosiTon);
                                int currentCount = iNewCount;
                                product.setCount(currentCount);
                                mInputNumber.setText(currentCount + "");
                                mInputNumber.setSelection(String.valueOf(currentCount).length());
                                ((TextView) showCountView).setText(currentCount + "");
                                mShopCartAdapter.notifyDataSetChanged();
                                calculate();// 数量减少之后重新计算商品
                            } else {
                                // For − there is no separate stock case; any non-zero state shows
                                // the server's result text.
                                CommonUtil.showToast(mContext,jsonObject.getString("result"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        CommonUtil.showToast(mContext,"网络请求失败");
                    }

                    @Override
                    public void onCacheSuccess(String cache) {

                    }
                });

            }
        });
        // The confirm button closes the dialog first and then sends the typed count, if any.
        view.findViewById(R.id.mBtnSureUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                String sInputNumber = mInputNumber.getText().toString();
                // An empty field closes the dialog without a request.
                if (!TextUtils.isEmpty(sInputNumber)) {
                    int currentNum = Integer.parseInt(sInputNumber);
                    int iCount = productNumberBean.getiCount();
                    // Compared with productNumberBean's count, i.e. the count when the dialog
                    // opened; an equal value sends nothing and 0 is ignored.
                    if (currentNum != iCount) {
                        if (currentNum == 0) {
                            return;
                        }
                        if (!CommonUtil.isNetworkAvailable(mContext)) {
                            CommonUtil.showToast(mContext, "当前网络不可用");
                            return;
                        }
                        // Raising and lowering send the same request; only a raise treats state
                        // "2" as too little stock, while a lowering shows the server's result text
                        // for any non-zero state.
                        if (currentNum > iCount) {
                            // 进行库存对比
                            MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean
                                    .getlShoppingCarId(), currentNum, productNumberBean.getProductMarkId(),productNumberBean.getpName(),new HttpRequestCallBack() {
                                @Override
                                public void onSuccess(String success) {
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(success);
                                        String state = jsonObject.getString("state");
                                        if ("0".equals(state)) {
                                            ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childrenPosiTon);
                                            // The typed number itself becomes the product count,
                                            // e.g. 12 typed over 5 sets 12.
                                            product.setCount(currentNum);
                                            ((TextView) showCountView).setText(currentNum + "");
                                            mShopCartAdapter.notifyDataSetChanged();
                                            calculate();// 数量增加之后重新计算商品
                                        } else if ("2".equals(state)){
                                            CommonUtil.showToast(mContext,"亲，库存不足了哦！");
                                        } else {
                                            CommonUtil.showToast(mContext,jsonObject.getString("result"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String err) {
                                    CommonUtil.showToast(mContext,"网络请求失败");
                                }

                                @Override
                                public void onCacheSuccess(String cache) {

                                }
                            });
                        } else {
                            MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean
                                    .getlShoppingCarId(), currentNum,productNumberBean.getProductMarkId(),productNumberBean.getpName(),new HttpRequestCallBack() {
                                @Override
                                public void onSuccess(String success) {
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(success);
                                        String state = jsonObject.getString("state");
                                        if ("0".equals(state)) {
                                            ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childrenPosiTon);
                                            product.setCount(currentNum);
                                            ((TextView) showCountView).setText(currentNum + "");
                                            mShopCartAdapter.notifyDataSetChanged();
                                            calculate();// 数量减少之后重新计算商品
                                        } else {
                                            CommonUtil.showToast(mContext,jsonObject.getString("result"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String err) {
                                    CommonUtil.showToast(mContext,"网络请求失败");
                                }

                                @Override
                                public void onCacheSuccess(String cache) {

                                }
                            });
                        }
                    }
                }
            }
        });
        view.findViewById(R.id.mBtnCanCleUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; counts already changed with + or − stay changed.
                mDialog.dismiss();
            }
        });
        // The view fills the dialog with no extra spacing, and tapping outside closes it.
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        assert mDialog.getWindow() != null;
        // Keeps the soft keyboard open so the number can be typed straight away.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
        // Sizing is set after show(): on a 1080-pixel-wide display params.width asks for 900 px
        // (five sixths) and setLayout asks for 720 px (two thirds), and setAttributes then applies
        // params to the window.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout((mWidth - (mWidth / 3)), LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 商品数量减少
     *
     * @param groupPosition   组元素位置
     * @param childrenPosiTon 子元素位置
     * @param showCountView   用于展示商品数量
     */
    @Override
    public void doDecrease(final int groupPosition, final int childrenPosiTon, ProductNumberBean productNumberBean, final View showCountView) {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        int iCount = productNumberBean.getiCount();
        // Only a count of 0 is rejected before the request is sent.
        if (iCount == 0) {
            CommonUtil.showToast(mContext, "不能再减了哦！");
            return;
        }
        MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean
                .getlShoppingCarId(), iCount, productNumberBean.getProductMarkId(),productNumberBean.getpName(),new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        // The product is read from the adapter at the captured positions once the
                        // server answers state "0".
                        ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childrenPosiTon);
                        int currentCount = product.getCount();
                        // Locally the count never goes below 1: at 1 only a toast is shown;
                        // otherwise, e.g., 3 becomes 2 in the product and the count view.
                        if (currentCount == 1) {
                            CommonUtil.showToast(mContext, "不能再减了哦");
                            return;
                        }
                        currentCount--;
                        product.setCount(currentCount);
                        ((TextView) showCountView).setText(currentCount + "");
                        mShopCartAdapter.notifyDataSetChanged();
                        calculate();// 数量减少之后重新计算商品
                    } else {
                        CommonUtil.showToast(mContext,jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext,"网络请求失败");
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });

    }

    /**
     * 判断购物车全部商品是否全选状态
     *
     * @return true 已全选 | false 未全选
     */
    private boolean isAllCheck() {
        // True only when every group flag is set; with no groups the loop does not run and the
        // result is true.
        for (GroupInfo group : groupInfoList) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * 全选或反选
     */
    private void doCheckAll() {
        // Copies the select-all box's state to every group and every product, then shows or hides
        // the pay bar to match it.
        for (GroupInfo groupInfo : groupInfoList) {
            groupInfo.setChoosed(cb_check_all.isChecked());
            List<ProductInfo> productInfoList = childrenMap.get(groupInfo.getId());
            for (ProductInfo productInfo : productInfoList) {
                productInfo.setChoosed(cb_check_all.isChecked());
            }
        }
        if (cb_check_all.isChecked()) {
            rL_ShowPayItem.setVisibility(View.VISIBLE);
        } else {
            rL_ShowPayItem.setVisibility(View.GONE);
        }
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 统计操作：先清空全局计数器，<br>
     * 再遍历每个组下的子元素，累加选中且有效商品的数量、价格、积分和贡献值，<br>
     * 并计算满赠与满减
     */
    private void calculate() {
        // All totals start from zero on every call, so the footer always reflects the current
        // selection only.
        totalCount = 0;
        totalPrice = 0.00;
        totalCoin = 0.00;
        dWelfare = 0.00;
        dCountPriceGift = 0.00;
        dCountCoinGift = 0.00;
        // sShopId holds the shop id of the most recently counted product and is not reset between
        // groups; the reduction rules below are matched against it.
        String sShopId = "";
        double dSumPriceGift;
        double dSumCoinGift;
        JSONArray fullArray;
        for (int k = 0, iSize = groupInfoList.size(); k < iSize; k++) {
            GroupInfo groupInfo = groupInfoList.get(k);
            List<ProductInfo> productInfoList = childrenMap.get(groupInfo.getId());
            // Per-group sums that form the base for this group's reduction rules.
            dSumPriceGift = 0.00;
            dSumCoinGift = 0.00;
            // Gift result for this group; null unless a gift rule matches below.
            fullArray = null;
            // Selected valid products of this group counted so far, in list order, used to test
            // the gift rules.
            List<ProductInfo> newProductInfoList = new ArrayList<>();
            for (ProductInfo productInfo : productInfoList) {
                // Only products in state "0" that are chosen are counted; each adds 1 to
                // totalCount whatever its quantity.
                if ("0".equals(productInfo.getState()) && productInfo.isChoosed()) {
                    totalCount += 1;
                    sShopId = productInfo.getId();
                    // A product is summed only when its shop id equals the group id, which holds
                    // for every row virtualData puts into a group.
                    if (groupInfo.getId().equals(productInfo.getId())) {
                        // pay_type 2 rows add their retails price and no coin; other rows add
                        // price and coin. Example: price 50, coin 10, count 2 adds 100 money and
                        // 20 coin.
                        if (productInfo.getPay_type() == 2) {
                            totalPrice += productInfo.getRetails() * productInfo.getCount();
                        } else {
                            totalPrice += productInfo.getdPrice() * productInfo.getCount();
                            totalCoin += productInfo.getdCoin() * productInfo.getCount();
                        }
                        // Welfare is summed per unit for every counted row, whatever its pay_type.
                        dWelfare += productInfo.getdWelfare() * productInfo.getCount();

                        // The reduction base always uses dPrice and dCoin, even for pay_type 2
                        // rows whose total used retails.
                        dSumPriceGift += productInfo.getdPrice() * productInfo.getCount();
                        dSumCoinGift += productInfo.getdCoin() * productInfo.getCount();

                        newProductInfoList.add(productInfo);

                        JSONArray fullGiftArray = groupInfo.getFullGift();
                        if (fullGiftArray != null && fullGiftArray.size() > 0) {
                            for (int i = 0; i < fullGiftArray.size(); i++) {
                                JSONObject fullGiftObj = fullGiftArray.getJSONObject(i);
                                List<FullConditionModel> fullConditionModelList = JSON.parseArray(fullGiftObj.getJSONArray("condition").toString(), FullConditionModel.class);
                                // A gift rule can match only when the number of selected items
                                // counted so far in this group equals the number of conditions.
                                // The check runs again after each item is added, and needs every
                                // condition met by one of the items counted so far. With two
                                // conditions, it is decided when the second selected item is
                                // reached. The last matching rule wins.
                                if (newProductInfoList.size() == fullConditionModelList.size() && ShopCarFragment.isFullConditionMet(newProductInfoList, fullConditionModelList)) {
                                    fullArray = fullGiftObj.getJSONArray("gift");
                                }
                            }
                        }
                    }
                }
            }
            // The gift list, or null, is stored on the group's last product, so a gift from an
            // earlier run is removed once the rule stops matching; groups exist only with at least
            // one product, so size - 1 is a valid index.
            int size = childrenMap.get(groupInfoList.get(k).getId()).size();
            if (fullArray != null && fullArray.size() > 0) {
                childrenMap.get(groupInfoList.get(k).getId()).get(size - 1).setFullGift(fullArray);
                mShopCartAdapter.notifyDataSetChanged();
            } else {
                childrenMap.get(groupInfoList.get(k).getId()).get(size - 1).setFullGift(null);
                mShopCartAdapter.notifyDataSetChanged();
            }
            // activity holds the shop's full-reduction rules; each rule gives a threshold, a
            // reduction per threshold reached and money/coin rates.
            JSONArray jsonArray = groupInfo.getActivity();
            if (jsonArray != null && jsonArray.size() > 0) {
                double dPriceGift = 0.00;
                double dCoinGift = 0.00;
                // A rule that applies overwrites dPriceGift or dCoinGift rather than adding to it,
                // so within a group the last rule that met its threshold decides the value; groups
                // are then summed.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject cutObj = jsonArray.getJSONObject(i);
                    // A rule is used only when its shop_id, written as a decimal string, equals
                    // sShopId.
                    if (sShopId.equals(String.valueOf(cutObj.getIntValue("shop_id")))) {
                        double iPriceRate = cutObj.getDoubleValue("price_rate");
                        double iCoinRate = cutObj.getDoubleValue("coin_rate");
                        double dConditions = cutObj.getDoubleValue("conditions");
                        double dGift = cutObj.getDoubleValue("gift");
                        int isFreeShipment = cutObj.getIntValue("is_free_shipment");
                        // is_free_shipment 0 always evaluates the rule; 1 evaluates it only when
                        // gift is not zero; any other value skips it.
                        if (isFreeShipment == 0) {
                            // price_rate above 0 with coin_rate 0 reduces money only. Example: sum
                            // 250, conditions 100, gift 20 gives floor(2.5) × 20 = 40.
                            if (iPriceRate > 0.00 && iCoinRate == 0.00) {
                                if (dSumPriceGift >= dConditions) {
                                    dPriceGift = Math.floor(dSumPriceGift / dConditions) * dGift;
                                }
                            } else if (iPriceRate == 0.00 && iCoinRate > 0.00) {
                                if (dSumCoinGift >= dConditions) {
                                    dCoinGift = Math.floor(dSumCoinGift / dConditions) * dGift;
                                }
                            } else {
                                // Any other pair of rates splits the reduction in tenths. Example:
                                // money 250 plus coin 50 = 300, conditions 100, gift 10,
                                // price_rate 7, coin_rate 3: 3 × 10 = 30, giving 21 money and 9
                                // coin.
                                if ((dSumPriceGift + dSumCoinGift) >= dConditions) {
                                    dPriceGift = Math.floor((dSumPriceGift + dSumCoinGift) / dConditions) * dGift * (0.1 * iPriceRate);
                                    dCoinGift = Math.floor((dSumPriceGift + dSumCoinGift) / dConditions) * dGift * (0.1 * iCoinRate);
                                }
                            }
                        } else if (isFreeShipment == 1) {
                            // Same three cases as above, evaluated only when the rule's gift
                            // amount is not zero.
                            if (dGift != 0.00) {
                                if (iPriceRate > 0.00 && iCoinRate == 0.00) {
                                    if (dSumPriceGift >= dConditions) {
                                        dPriceGift = Math.floor(dSumPriceGift / dConditions) * dGift;
                                    }
                                } else if (iPriceRate == 0.00 && iCoinRate > 0.00) {
                                    if (dSumCoinGift >= dConditions) {
                                        dCoinGift = Math.floor(dSumCoinGift / dConditions) * dGift;
                                    }
                                } else {
                                    if ((dSumPriceGift + dSumCoinGift) >= dConditions) {
                                        dPriceGift = Math.floor((dSumPriceGift + dSumCoinGift) / dConditions) * dGift * (0.1 * iPriceRate);
                                        dCoinGift = Math.floor((dSumPriceGift + dSumCoinGift) / dConditions) * dGift * (0.1 * iCoinRate);
                                    }
                                }
                            }
                        }
                    }
                }
                // Added to the running totals only for groups that have an activity array.
                dCountPriceGift += dPriceGift;
                dCountCoinGift += dCoinGift;
            }

        }
        // The reduction line is shown when either part is above zero and shows both parts.
        if (dCountPriceGift > 0.00 || dCountCoinGift > 0.00) {
            lL_IsEnoughCut.setVisibility(View.VISIBLE);
            tV_IsEnoughCut.setText("¥" + CommonUtil.sPriceOrCoin(2, dCountPriceGift) + "+积分" + CommonUtil.sPriceOrCoin(2, dCountCoinGift));
        } else {
            lL_IsEnoughCut.setVisibility(View.GONE);
        }
        // The coin part of the total is appended only when totalCoin is above zero.
        tV_CountPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, totalPrice) + (totalCoin > 0.00 ? "+积分" + CommonUtil.sPriceOrCoin(2, totalCoin) : ""));
        if (dWelfare > 0.00) {
            tV_Welfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2, dWelfare));
            tV_Welfare.setVisibility(View.VISIBLE);
        } else {
            tV_Welfare.setVisibility(View.GONE);
        }
        // The checkout button shows the number of selected rows, e.g. "结算(2)".
        tv_go_to_pay.setText("结算(" + totalCount + ")");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_CheckBox:
                doCheckAll();
                break;
            case R.id.mLGoPay:
                // totalCount comes from the last calculate call, so checkout needs at least one
                // selected valid row.
                if (totalCount == 0) {
                    CommonUtil.showToastCenter(mContext, "请选择要支付的商品");
                    return;
                }
                // Fresh lists and a fresh shipping total on every checkout tap, so repeated taps
                // do not pile up entries.
                groupInfoParcelableArrayList = new ArrayList<>();
                childrenParcelableArrayList = new ArrayList<>();
                dNewShipment = 0.00;
                // Becomes true if any selected valid row has is_import 1, which routes checkout
                // through the ID card step.
                boolean isImport = false;
                for (GroupInfo groupInfo : groupInfoList) {
                    List<ProductInfo> productInfoList = childrenMap.get(groupInfo.getId());
                    GroupInfoParcelable groupInfoParcelable = new GroupInfoParcelable();
                    List<ProductInfo> newProductInfoList = new ArrayList<>();
                    double dSumPriceGift = 0.00;
                    double dSumCoinGift = 0.00;
                    // Stay null when no product of this shop is selected and valid; the group is
                    // then not added to the list sent on.
                    String sStoreID = null;
                    String sStoreName = null;
                    for (ProductInfo productInfo : productInfoList) {
                        // The same selection rule as calculate: chosen and in state "0".
                        if (productInfo.isChoosed() && "0".equals(productInfo.getState())) {
                            sStoreID = productInfo.getId();
                            sStoreName = productInfo.getName();

                            groupInfoParcelable.setStoreID(sStoreID);
                            groupInfoParcelable.setStoreName(sStoreName);
                            groupInfoParcelable.setShopPhone(productInfo.getShopPhone());
                            ChildrenParcelable childrenParcelable = new ChildrenParcelable();
                            // Shipping adds each row's shipment once, e.g. two rows with 8 and 5
                            // give 13 whatever their counts.
                            dNewShipment += productInfo.getdShipment();
                            String sNewState = productInfo.getState();
                            int nImport = productInfo.getIsImport();
                            if (nImport == 1) {
                                isImport = true;
                            }
                            newProductInfoList.add(productInfo);
                            childrenParcelable.setlPid(productInfo.getlPid());
                            childrenParcelable.setlMsProductId(productInfo.getlMsProductId());
                            childrenParcelable.setsProductMarkId(productInfo.getsProductMarkId());
                            childrenParcelable.setsMsProductName(productInfo.getsMsProductName());
                            childrenParcelable.setShopPhone(productInfo.getShopPhone());
                            childrenParcelable.setsProductImageUrl(productInfo.getsProductImageUrl());
                            childrenParcelable.setsPid(productInfo.getLsPecId());
                            childrenParcelable.setsPName(productInfo.getsPname());
                            childrenParcelable.setdPrice(productInfo.getdPrice());
                            childrenParcelable.setPayType(productInfo.getPay_type());
                            childrenParcelable.setdGiftCoin(productInfo.getGift_coin());
                            childrenParcelable.setdRetails(productInfo.getRetails());
                            childrenParcelable.setdCoin(productInfo.getdCoin());
                            childrenParcelable.setdWelfare(productInfo.getdWelfare());
                            childrenParcelable.setdShipment(productInfo.getdShipment());
                            childrenParcelable.setCount(productInfo.getCount());
                            childrenParcelable.setPosition(productInfo.getPosition());
                            childrenParcelable.setState(sNewState);
                            childrenParcelable.setIsImport(nImport);
                            childrenParcelable.setIsSpot(productInfo.getIsSpot());
                            childrenParcelable.setIs_seckill(productInfo.getIs_seckill());
                            childrenParcelable.setsShopId(productInfo.getId());
                            childrenParcelable.setsShopName(productInfo.getName());
                            childrenParcelable.setPayType(productInfo.getPay_type());
                            if ("0".equals(sNewState)) {
                                childrenParcelableArrayList.add(childrenParcelable);
                            }

                            // Unlike calculate, the reduction base here covers this group's
                            // matching products, and the rules below are matched to the group's
                            // own id instead of the last counted shop.
                            if (groupInfo.getId().equals(sStoreID)) {
                                dSumPriceGift += productInfo.getdPrice() * productInfo.getCount();
                                dSumCoinGift += productInfo.getdCoin() * productInfo.getCount();
                            }
                            JSONArray fullGiftArray = groupInfo.getFullGift();
                            if (fullGiftArray != null && fullGiftArray.size() > 0) {
                                for (int i = 0; i < fullGiftArray.size(); i++) {
                                    JSONObject fullGiftObj = fullGiftArray.getJSONObject(i);
                                    List<FullConditionModel> fullConditionModelList = JSON.parseArray(fullGiftObj.getJSONArray("condition").toString(), FullConditionModel.class);
                                    // Same count-equals-conditions rule as calculate; the gift
                                    // list of the last matching rule is parsed and set on the
                                    // group.
                                    if (newProductInfoList.size() == fullConditionModelList.size() && ShopCarFragment.isFullConditionMet(newProductInfoList, fullConditionModelList)) {
                                        List<FullGiftModel> fullGiftModelList = JSON.parseArray(fullGiftObj.getJSONArray("gift").toString(), FullGiftModel.class);
                                        groupInfoParcelable.setFullGiftModelList(fullGiftModelList);
                                    }
                                }
                            }
                        }
                    }
                    // Same reduction formulas as calculate, stored per group as dCutPrice and
                    // dCutCoin instead of being summed into the footer.
                    JSONArray jsonArray = groupInfo.getActivity();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        double dPriceGift = 0.00;
                        double dCoinGift = 0.00;
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject cutObj = jsonArray.getJSONObject(i);
                            if (groupInfo.getId().equals(String.valueOf(cutObj.getIntValue("shop_id")))) {
                                double iPriceRate = cutObj.getDoubleValue("price_rate");
                                double iCoinRate = cutObj.getDoubleValue("coin_rate");
                                double dConditions = cutObj.getDoubleValue("conditions");
                                double dGift = cutObj.getDoubleValue("gift");
                                int isFreeShipment = cutObj.getIntValue("is_free_shipment");
                                if (isFreeShipment == 0) {
                                    if (iPriceRate > 0.00 && iCoinRate == 0.00) {
                                        if (dSumPriceGift >= dConditions) {
                                            dPriceGift = Math.floor(dSumPriceGift / dConditions) * dGift;
                                        }
                                    } else if (iPriceRate == 0.00 && iCoinRate > 0.00) {
                                        if (dSumCoinGift >= dConditions) {
                                            dCoinGift = Math.floor(dSumCoinGift / dConditions) * dGift;
                                        }
                                    } else {
                                        if ((dSumPriceGift + dSumCoinGift) >= dConditions) {
                                            dPriceGift = Math.floor((dSumPriceGift + dSumCoinGift) / dConditions) * dGift * (0.1 * iPriceRate);
                                            dCoinGift = Math.floor((dSumPriceGift + dSumCoinGift) / dConditions) * dGift * (0.1 * iCoinRate);
                                        }
                                    }
                                } else if (isFreeShipment == 1) {
                                    if (dGift != 0.00) {
                                        if (iPriceRate > 0.00 && iCoinRate == 0.00) {
                                            if (dSumPriceGift >= dConditions) {
                                                dPriceGift = Math.floor(dSumPriceGift / dConditions) * dGift;
                                            }
                                        } else if (iPriceRate == 0.00 && iCoinRate > 0.00) {
                                            if (dSumCoinGift >= dConditions) {
                                                dCoinGift = Math.floor(dSumCoinGift / dConditions) * dGift;
                                            }
                                        } else {
                                            if ((dSumPriceGift + dSumCoinGift) >= dConditions) {
                                                dPriceGift = Math.floor((dSumPriceGift + dSumCoinGift) / dConditions) * dGift * (0.1 * iPriceRate);
                                                dCoinGift = Math.floor((dSumPriceGift + dSumCoinGift) / dConditions) * dGift * (0.1 * iCoinRate);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        groupInfoParcelable.setdCutPrice(dPriceGift);
                        groupInfoParcelable.setdCutCoin(dCoinGift);
                    }
                    // Only groups that contributed at least one selected valid product with a shop
                    // name are sent.
                    if (sStoreID != null && sStoreName != null) {
                        groupInfoParcelableArrayList.add(groupInfoParcelable);
                    }
                }
                // CountWelfare is put only when welfare is above zero.
                Bundle bundle = new Bundle();
                bundle.putDouble("CountPrice", totalPrice);
                bundle.putDouble("CountCoin", totalCoin);
                if (dWelfare > 0.00) {
                    bundle.putDouble("CountWelfare", dWelfare);
                }
                bundle.putDouble("dShipment", dNewShipment);
                bundle.putParcelableArrayList("GroupInfoArrayList", groupInfoParcelableArrayList);
                bundle.putParcelableArrayList("ChildrenInfoArrayList", childrenParcelableArrayList);

                // With an imported item the order screen is opened from onActivityResult under
                // request code 170, which builds its own bundle from the fields kept above.
                if (isImport) {
                    isIdCardList();
                } else {
                    readyGo(ConfirmOrderInfoActivity.class, bundle);
                }
                break;
            case R.id.rL_Message:
                // Opening messages hides the badge; the stored count is not changed here.
                tV_NotReadNum.setVisibility(View.GONE);
                readyGo(MessageNotificationActivity.class);
                break;
            case R.id.mBtnClearCar:
                clearShopCarProduct();
                break;
            default:
                break;
        }
    }

    /**
     * 查询是否有身份证
     */
    private void isIdCardList() {
        // No ID card lookup is made offline; checkout then stops with a toast.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // A new cache object is read here for the token rather than the field.
        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        MallBc.getIdCardList(userLoginInfoCACHE.getToken(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String state = jsonObject.getString("state");
                    // With at least one stored ID card the chooser opens, otherwise the upload
                    // screen with isSaveIdCard true; both use request code 170 so the answer comes
                    // back to onActivityResult.
                    if ("0".equals(state)) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        List<IdCardInfoModel> idCardModelList = JSON.parseArray(result.toString(), IdCardInfoModel.class);
                        if (idCardModelList != null && idCardModelList.size() > 0) {
                            Intent intent = new Intent(mContext, ChooseIdCardActivity.class);
                            ShopCarActivity.this.startActivityForResult(intent, 170);
                        } else {
                            Intent intent = new Intent(mContext, UploadIdCardActivity.class);
                            intent.putExtra("isSaveIdCard", true);
                            ShopCarActivity.this.startActivityForResult(intent, 170);
                        }
                    } else {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for an OK result with data on request code 170; at least one of the two
        // picture URLs must be non-empty.
        if (resultCode == RESULT_OK) {
            if (requestCode == 170) {
                if (data != null) {
                    String sFaceUrlStr = data.getStringExtra("sFaceUrl");
                    String sInverseUrlStr = data.getStringExtra("sInverseUrl");
                    if (TextUtils.isEmpty(sFaceUrlStr) && TextUtils.isEmpty(sInverseUrlStr)) {
                        CommonUtil.showToast(mContext, "请先选择一张身份证！");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("CountPrice", totalPrice);
                        bundle.putDouble("CountCoin", totalCoin);
                        // Here CountWelfare is always present, as 0 when there is no welfare,
                        // unlike the direct checkout bundle.
                        if (dWelfare > 0.00) {
                            bundle.putDouble("CountWelfare", dWelfare);
                        } else {
                            bundle.putDouble("CountWelfare", 0.00);
                        }
                        bundle.putDouble("dShipment", dNewShipment);
                        // The chosen ID card pictures go to the order screen along with the totals
                        // and lists from the last checkout tap.
                        bundle.putString("facePic", sFaceUrlStr);
                        bundle.putString("inversePic", sInverseUrlStr);
                        bundle.putParcelableArrayList("GroupInfoArrayList", groupInfoParcelableArrayList);
                        bundle.putParcelableArrayList("ChildrenInfoArrayList", childrenParcelableArrayList);
                        readyGo(ConfirmOrderInfoActivity.class, bundle);
                    }
                }
            }
        }

    }


    @Override
    public void onResume() {
        // For a logged-in user the footer, select-all box and pay bar are reset before the cart is
        // reloaded without a loading dialog.
        if (new UserLoginInfoCACHE(mContext).getIsLogin()) {
            totalCount = 0;
            rL_ShowPayItem.setVisibility(View.GONE);
            cb_check_all.setChecked(false);
            tV_CountPrice.setText("¥0.00+积分0.00");
            tV_Welfare.setText("贡献值0.00");
            tv_go_to_pay.setText("结算(0)");
            lL_IsEnoughCut.setVisibility(View.GONE);
            tV_IsEnoughCut.setText("¥0.00+积分0.00");
            // Runs on every return to the page, so edits made elsewhere show up; a logged-out user
            // gets no request.
            virtualData(true);
        }
        super.onResume();
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate and releases the ButterKnife bindings.
        mContext.unregisterReceiver(getRedHotReceive);
        mBinder.unbind();
    }

    /**
     * 判断是否需要加载数据
     */
    private void isCanLoadData() {
        // A logged-out user gets no badge and no invalid-goods list, and mFailGoodsList stays
        // null.
        if (!userLoginInfoCACHE.getIsLogin()) {
            tV_NotReadNum.setVisibility(View.GONE);
        } else {
            sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
            int notice = sharedPreferencesUtil.getNoticeNums();
            if (notice == 0)
                tV_NotReadNum.setVisibility(View.GONE);
            else {
                tV_NotReadNum.setVisibility(View.VISIBLE);
                // Counts above 99 show as "99+", e.g. 150; others show the number itself.
                if (notice > 99)
                    tV_NotReadNum.setText("99+");
                else
                    tV_NotReadNum.setText(notice + "");
            }
            // virtualData clears and refills this same list and then notifies mFailGoodsAdapter,
            // so the list object must stay the one given to the adapter below.
            mFailGoodsList = new ArrayList<>();
            mFailGoodsList.add(new ProductInfo());
            mFailGoodsList.add(new ProductInfo());
            mFailGoodsList.add(new ProductInfo());
            mFailGoodsList.add(new ProductInfo());
            mFailGoodsList.add(new ProductInfo());
            mFailGoodsList.add(new ProductInfo());
            failRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is off so this list scrolls with the page instead of on its own.
            failRecyclerView.setNestedScrollingEnabled(false);
            mFailGoodsAdapter = new ShopCartFailGoodsAdapter(mFailGoodsList);
            // Header row labelled "失效商品" above the invalid products, padded by 10 dp on every
            // side.
            TextView headView = new TextView(mContext);
            headView.setText("失效商品");
            headView.setGravity(Gravity.CENTER);
            headView.setPadding(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10));
            headView.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_bg2));
            headView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
            headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mFailGoodsAdapter.setHeaderView(headView);
            failRecyclerView.setAdapter(mFailGoodsAdapter);
        }
    }


    /**
     * 点击删除的ITEM回调
     *
     * @param lShoppingCarId 购物车ID
     * @param showCountView  隐藏view
     */
    @Override
    public void deleteProductItem(final long lShoppingCarId, final View showCountView) {
        // Confirmation dialog built from the call-phone layout with its texts replaced; only the
        // delete button starts a request.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view1 = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view1.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否删除此商品？");
        view1.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view1.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The dialog closes first and then the delete request starts.
                deleteProduct(lShoppingCarId, showCountView);
            }
        });
        view1.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view1, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Same width computation as in manualUpdateNum: five sixths of the display in params, two
        // thirds through setLayout.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout((mWidth - (mWidth / 3)), LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    @Override
    public void showParams(ProductSpecificationBean productSpecificationBean) {
        // A null bean does nothing; otherwise the network and a fast second tap are checked before
        // the request.
        if (productSpecificationBean != null) {
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                if (CommonUtil.isFastDoubleClick())
                    return;
                // Fetches the product's specs by its product mark id.
                MallBc.updateGoodsParams(userLoginInfoCACHE.getToken(), productSpecificationBean.getProductMarkId(), new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            if ("0".equals(jsonObject.getString("state"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    List<SpecsBean> specsBeanList = JSON.parseArray(jsonArray.toString(), SpecsBean.class);
                                    productSpecificationBean.setSpecsBeanList(specsBeanList);
                                    // The first spec with gift_coin above zero sets the bean's
                                    // gift coin; later ones are ignored. Example: 0, 5, 8 gives 5.
                                    for (int i = 0; i < specsBeanList.size(); i++) {
                                        double gift_coin = specsBeanList.get(i).getGift_coin();
                                        if (gift_coin > 0.00) {
                                            productSpecificationBean.setGiftCoin(gift_coin);
                                            break;
                                        }
                                    }
                                    // Shows the spec popup; a confirmed choice comes back through
                                    // confirmShopCar.
                                    bottomPopupWindow.showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean, 5);
                                }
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
        }
    }

    /**
     * 删除商品
     *
     * @param lShoppingCarId 购物车ID
     * @param showCountView  隐藏显示商品数量View
     */
    private void deleteProduct(long lShoppingCarId, View showCountView) {
        // Offline, only a toast is shown and nothing is removed.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.removeShoppingCartGoods(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), lShoppingCarId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        String msg = jsonObject.getString("result");
                        if ("0".equals(jsonObject.getString("state"))) {
                            // virtualData clears groupInfoList, childrenMap and mFailGoodsList at
                            // once and refills them when its own request answers.
                            virtualData(false);
                            // Drops chosen groups and chosen products from whatever the
                            // collections hold at this point, then hides the row's count view and
                            // refreshes totals.
                            List<GroupInfo> toBeDeleteGroups = new ArrayList<>();
                            for (GroupInfo groupInfo : groupInfoList) {
                                if (groupInfo.isChoosed()) {
                                    toBeDeleteGroups.add(groupInfo);
                                }
                                List<ProductInfo> toBeDeleteProducts = new ArrayList<>();
                                List<ProductInfo> productInfoList = childrenMap.get(groupInfo.getId());
                                for (ProductInfo productInfo : productInfoList) {
                                    if (productInfo.isChoosed()) {
                                        toBeDeleteProducts.add(productInfo);
                                    }
                                }
                                productInfoList.removeAll(toBeDeleteProducts);
                            }
                            groupInfoList.removeAll(toBeDeleteGroups);
                            showCountView.setVisibility(View.GONE);
                            mShopCartAdapter.notifyDataSetChanged();
                            calculate();
                            // The select-all box is unticked after a delete.
                            cb_check_all.setChecked(false);// 全选
                            // The server's result text is shown for success and failure alike.
                            CommonUtil.showToast(mContext, msg);
                        } else {
                            CommonUtil.showToast(mContext, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    CommonUtil.showToast(mContext, "请求失败");
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * 清空失效商品
     */
    private void clearShopCarProduct() {
        // Same confirmation dialog as deleteProductItem, asking to clear all invalid products.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        ((TextView) view.findViewById(R.id.mTvPhoneNumber)).setText("是否清空失效商品？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The dialog closes first and then the batch delete starts.
                clearMultiProduct();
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
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout((mWidth - (mWidth / 3)), LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 删除多件商品
     */
    private void clearMultiProduct() {
        StringBuilder sblCarIds = new StringBuilder();
        if (mFailGoodsList != null && mFailGoodsList.size() > 0) {
            for (ProductInfo productInfo : mFailGoodsList) {
                // Only rows still in state "-1" are collected, by their cart row id.
                if ("-1".equals(productInfo.getState())) {
                    sblCarIds.append(productInfo.getlPid()).append(",");
                }
            }
        }
        // Nothing collected means no request, just a toast.
        if (sblCarIds.length() <= 0) {
            CommonUtil.showToast(mContext, "无失效商品");
            return;
        }

        // The loading dialog is shown before the network check, so it is dismissed again when
        // offline.
        loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Removes the trailing comma: ids 101 and 102 give "101,102," and then "101,102".
        int len = sblCarIds.length();
        if (len > 0) {
            sblCarIds.deleteCharAt(len - 1);
        }

        MallBc.removeMultiShoppingCartGoods(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), sblCarIds.toString(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        // A successful clear reloads the whole cart with a loading dialog.
                        virtualData(false);
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                    } else {
                        CommonUtil.showToast(mContext, "删除失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, "网络请求失败");
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * 确定购物车商品
     */
    @Override
    public void confirmShopCar(long lShoppingCarId, String productImg, String productName, double price, double coin, double welfare, long specId, int spType) {
        // Loading dialog first; it is closed again when offline, on answer or on failure.
        loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Sends the chosen spec, price, coin and welfare for the cart row; on success the cart is
        // reloaded, and the result text is shown either way.
        MallBc.updateShoppingCartSpType(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), lShoppingCarId, productImg, productName, price, coin, welfare, specId, spType, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String result = jsonObject.getString("result");
                    if ("0".equals(jsonObject.getString("state"))) {
                        virtualData(false);
                        CommonUtil.showToast(mContext, result);
                    } else {
                        CommonUtil.showToast(mContext, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, "网络请求失败");
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * Updates the unread badge whenever a matching broadcast arrives, using the count stored in
     * shared preferences.
     */
    private BroadcastReceiver getRedHotReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Re-reads the stored count on each broadcast: 0 hides the badge, above 99 shows
            // "99+", anything else shows the number.
            sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
            CommonUtil.showLog("红点", sharedPreferencesUtil.getNoticeNums() + "");
            if (sharedPreferencesUtil.getNoticeNums() != 0) {
                if (sharedPreferencesUtil.getNoticeNums() > 99) {
                    tV_NotReadNum.setVisibility(View.VISIBLE);
                    tV_NotReadNum.setText("99+");
                } else {
                    tV_NotReadNum.setVisibility(View.VISIBLE);
                    tV_NotReadNum.setText(sharedPreferencesUtil.getNoticeNums() + "");
                }
            } else {
                tV_NotReadNum.setVisibility(View.GONE);
            }
        }
    };
}
