/*
 * Shows the user's shopping cart. It loads the cart from the server and sorts the items into
 * per-shop groups plus a separate list of items whose state is "-1", shown in an expandable list
 * and a recycler view. The fragment registers itself as the adapter's check, count and item
 * interfaces. Those methods change the shared groupInfoList and childrenMap models, notify the
 * adapter and then run calculate() to rebuild the totals, the discount line and the gift display.
 * The pay click walks the same models again to build parcelable shop and item lists and a bundle
 * of totals. It then opens the order-confirmation screen, either at once or after an ID-card step
 * when a selected item is imported. Every server call checks the network first and treats a reply
 * state of "0" as success.
 */
package com.dradano.fragment.ttdMall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.dradano.R;
import com.dradano.activity.ttdMall.ChooseIdCardActivity;
import com.dradano.activity.ttdMall.ConfirmOrderInfoActivity;
import com.dradano.activity.ttdMall.UploadIdCardActivity;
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
import com.dradano.fragment.BaseFragment;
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
 * Implements five callback interfaces: the adapter's check, count and item interfaces, view
 * clicks, and the popup's confirm callback. Text is built by string concatenation throughout,
 * which is why the SetTextI18n lint warning is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
public class ShopCarFragment extends BaseFragment implements ShopCartExpandableListViewAdapter.CheckInterface, ShopCartExpandableListViewAdapter.ModifyCountInterface, ShopCartExpandableListViewAdapter.ProductItemInterface, View.OnClickListener, BottomPopupWindow.IConfirmShopCar {

    /**
     * Shared static reference. getInstance writes it when it is null and onCreateView writes it on
     * first inflation. onDestroy sets it back to null only while it still points at the instance
     * being destroyed, so an instance stored there in the meantime is kept.
     */
    public static ShopCarFragment mShopCarFragmentInstance;

    /**
     * A click on this box reaches onClick and then doCheckAll, which copies its checked state to
     * every group and item. checkGroup and checkChild set it back to whether isAllCheck() holds.
     */
    @BindView(R.id.all_CheckBox)
    public CheckBox cb_check_all;
    @BindView(R.id.mExpandableListView)
    public MyExpandableListView mExpandableListView;
    @BindView(R.id.tV_CountPrice)
    public TextView tV_CountPrice;
    @BindView(R.id.tV_Welfare)
    public TextView tV_Welfare;
    @BindView(R.id.tv_go_to_pay)
    public TextView tv_go_to_pay;
    @BindView(R.id.mLHaveCar)
    public LinearLayout mLHaveCar;
    @BindView(R.id.mLNullCar)
    public LinearLayout mLNullCar;
    @BindView(R.id.lL_AllCheck)
    public LinearLayout lL_AllCheck;
    @BindView(R.id.tV_NotReadNum)
    public TextView tV_NotReadNum;
    /**
     * Pay bar. It becomes visible whenever something is checked, is hidden by doCheckAll when the
     * box is unchecked, and is reset to gone in onResume before each reload.
     */
    @BindView(R.id.rL_ShowPayItem)
    public RelativeLayout rL_ShowPayItem;
    /**
     * Discount row. calculate() shows it only when the summed cash or coin reduction across shops
     * is above zero, and onResume hides it again.
     */
    @BindView(R.id.lL_IsEnoughCut)
    public LinearLayout lL_IsEnoughCut;//是否满减
    @BindView(R.id.tV_IsEnoughCut)
    public TextView tV_IsEnoughCut;

    /**
     * Lists mFailGoodsList under a text header. After each successful load it is shown, together
     * with mBtnClearCar, only when that list is non-empty.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView failRecyclerView;
    @BindView(R.id.mBtnClearCar)
    public Button mBtnClearCar;

    public Context mContext;
    /**
     * Root view inflated on the first onCreateView call and kept afterwards. All one-time setup is
     * gated on this field being null.
     */
    public View layoutId;
    public Unbinder mBinder;

    //SharedPreferences存储的对象
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    //加载提示框
    public LoadingViewDialog loadingViewDialog;

    public UserLoginInfoCACHE userLoginInfoCACHE;
    public BottomPopupWindow bottomPopupWindow;// 规格弹窗

    /**
     * Totals rebuilt from zero by every calculate() run. The pay click and onActivityResult copy
     * them into the bundle, so they hold whatever the most recent calculate() produced.
     */
    public double totalPrice = 0.00;
    public double totalCoin = 0.00;
    public double dWelfare = 0.00;
    /**
     * Summed across shops in calculate(). Each shop adds the reduction chosen from its activity
     * rules.
     */
    public double dCountPriceGift = 0.00;//满赠和活动满减商品总共的金额
    public double dCountCoinGift = 0.00;//满赠和活动满减商品总共的积分
    /**
     * Not touched by calculate(). The pay click sums it over the selected items, and
     * onActivityResult later reads that value back.
     */
    public double dNewShipment = 0.00;//运费
    /**
     * Counts selected rows with state "0", not the quantities in them. Two selected rows with
     * counts 3 and 5 give 2. The pay click refuses to continue while it is 0.
     */
    public int totalCount = 0;
    public ShopCartExpandableListViewAdapter mShopCartAdapter;

    /**
     * One GroupInfo per shop that has at least one item whose state is not "-1". The map key is
     * the same shop id, written as a decimal string. Both objects are handed to the adapter by
     * reference, so they are cleared and refilled in place and never reassigned.
     */
    public List<GroupInfo> groupInfoList = new ArrayList<>();
    public Map<String, List<ProductInfo>> childrenMap = new HashMap<>();

    public ShopCartFailGoodsAdapter mFailGoodsAdapter;
    /**
     * Holds the items whose state is "-1". It stays null until isCanLoadData runs for a logged-in
     * user, and onResume treats null as the sign that this setup is still pending.
     */
    public List<ProductInfo> mFailGoodsList;

    /**
     * 传给确认订单页面的参数
     */
    public ArrayList<GroupInfoParcelable> groupInfoParcelableArrayList;
    /**
     * Rebuilt on every pay click. The ID-card path reads them later in onActivityResult, so that
     * path uses the lists from the most recent pay click.
     */
    public ArrayList<ChildrenParcelable> childrenParcelableArrayList;

    /**
     * 单例
     */
    public static ShopCarFragment getInstance() {
        // Returns the stored instance, whether it was created here or assigned by onCreateView. A
        // new fragment is made only when none is stored.
        if (mShopCarFragmentInstance == null) {
            mShopCarFragmentInstance = new ShopCarFragment();
        }
        return mShopCarFragmentInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds views, registers the receiver, builds the popup and
        // adapter, and loads the badge and the failed-item list. Later calls reuse the same view
        // tree.
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_shopcar_layout, container, false);
            mContext = getActivity();
            mBinder = ButterKnife.bind(this, layoutId);
            mShopCarFragmentInstance = this;
            // Only senders holding TTDBroadcastAction.PERMISSION can reach this receiver. The
            // registration happens once per fragment and is paired with the unregister call in
            // onDestroy.
            mContext.registerReceiver(getRedHotReceive, new IntentFilter("TO_DOCHATCONTACTS707"), TTDBroadcastAction.PERMISSION, null);
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            // The popup is given this fragment as its IConfirmShopCar, so a confirmed spec change
            // comes back through confirmShopCar.
            bottomPopupWindow = new BottomPopupWindow(mContext);
            bottomPopupWindow.setiConfirmShopCar(this);
            // This order is needed. initEvents uses the views bound just above, and isCanLoadData
            // needs userLoginInfoCACHE from the line before.
            initEvents(layoutId);
            isCanLoadData();
        }
        // On later calls the kept view may still be attached to the previous container. Returning
        // a view that already has a parent makes the framework throw IllegalStateException when it
        // adds the view, so the view is detached first.
        ViewGroup mParent = (ViewGroup) layoutId.getParent();
        if (mParent != null) {
            mParent.removeView(layoutId);
        }
        return layoutId;
    }

    /**
     * Builds the cart adapter over the shared list and map and registers this fragment as its
     * three callback interfaces. It also routes clicks from the check-all box, the pay area, the
     * message entry and the clear button into onClick.
     */
    private void initEvents(View view) {
        //如果当前的数据的集合不为空，则移除重新刷新得到的数据
        if ((groupInfoList != null && groupInfoList.size() > 0) | (childrenMap != null && childrenMap.size() > 0) | (mFailGoodsList != null && !mFailGoodsList.isEmpty())) {
            childrenMap.clear();
            groupInfoList.clear();
            mFailGoodsList.clear();
        }
        // The adapter receives the list and map objects themselves, so later in-place changes
        // appear after notifyDataSetChanged without building a new adapter.
        mShopCartAdapter = new ShopCartExpandableListViewAdapter(groupInfoList, childrenMap, getContext());

        mShopCartAdapter.setCheckInterface(this);// 关键步骤1：设置复选框接口
        mShopCartAdapter.setModifyCountInterface(this);// 关键步骤2:设置增删减接口
        mShopCartAdapter.setmProductItemInterface(this);//点击商品

        mExpandableListView.setAdapter(mShopCartAdapter); // 关键步骤3:设置适配器

        cb_check_all.setOnClickListener(this);

        $(view, R.id.mLGoPay).setOnClickListener(this);
        $(view, R.id.rL_Message).setOnClickListener(this);//消息
        mBtnClearCar.setOnClickListener(this);
    }

    //初始化数据
    private void virtualData(final boolean isResoume) {
        //如果当前的数据的集合不为空，则移除重新刷新得到的数据
        try {
            // The bitwise | evaluates all three tests. If mFailGoodsList is still null, clearing
            // it throws a NullPointerException, which the catch below logs; by then the list and
            // the map have already been cleared.
            if ((groupInfoList != null && groupInfoList.size() > 0) | (childrenMap != null && childrenMap.size() > 0) | (mFailGoodsList != null && !mFailGoodsList.isEmpty())) {
                childrenMap.clear();
                groupInfoList.clear();
                mFailGoodsList.clear();
            }
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }

        // Offline, nothing is requested. The adapters are notified after the clear above, so the
        // screen shows the emptied lists and the toast.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            mShopCartAdapter.notifyDataSetChanged();
            if (mFailGoodsAdapter != null) {
                mFailGoodsAdapter.notifyDataSetChanged();
            }
            return;
        } else {
            // onResume passes true, so a resume reloads without the loading dialog. Reloads after
            // a delete, a spec change or a clear pass false and show it. The dialog is kept in a
            // shared field so both callbacks can dismiss it.
            if (!isResoume) {
                loadingViewDialog = showNetWorkTips();
            }

            MallBc.getShoppingCartList(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), new HttpRequestCallBack() {

                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        Log.i("=========", "onSuccess: " + success);
                        JSONObject jsonObjectRespon = JSON.parseObject(success);
                        // A state of "0" with a non-empty result array is the only path that fills
                        // the models. Each element is one shop object carrying ms_shop_id,
                        // ms_shop_name, shopPhone, activity, fullGift and an item array named
                        // list.
                        if ("0".equals(jsonObjectRespon.getString("state"))) {
                            final JSONArray jsonArray = jsonObjectRespon.getJSONArray("result");//购物车
                            //购物车中的商品
                            JSONObject object;
                            JSONObject objectList;
                            if (jsonArray != null && jsonArray.size() > 0) {
                                lL_AllCheck.setVisibility(View.VISIBLE);
                                mLHaveCar.setVisibility(View.VISIBLE);
                                mLNullCar.setVisibility(View.GONE);

                                int len = jsonArray.size();
                                for (int i = 0; i < len; i++) {
                                    object = jsonArray.getJSONObject(i);
                                    List<ProductInfo> productInfoList = new ArrayList<>();
                                    //购物车中的商品
                                    JSONArray jsonArrayList = object.getJSONArray("list");
                                    if (jsonArrayList != null && jsonArrayList.size() > 0) {
                                        int length = jsonArrayList.size();
                                        for (int j = 0; j < length; j++) {
                                            objectList = jsonArrayList.getJSONObject(j);
                                            ProductInfo productInfo = new ProductInfo();
                                            // The item's own state decides whether it is live or
                                            // failed. Its server fields are copied onto a new
                                            // ProductInfo, and the chosen flag is never set here.
                                            String sState = objectList.getString("state");
                                            productInfo.setlPid(objectList.getLongValue("id"));//购物车Id
                                            productInfo.setlMsProductId(objectList.getLongValue("ms_product_id"));//商品Id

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

                                            // Every item carries its parent shop's id and name.
                                            // calculate() and the pay click compare this id with
                                            // the group id, and the pay click copies it into the
                                            // order parcels.
                                            productInfo.setId(String.valueOf(object.getLongValue("ms_shop_id")));
                                            productInfo.setName(object.getString("ms_shop_name"));

                                            //状态为-1的是失效商品
                                            if ("-1".equals(sState)) {
                                                // Failed items leave their shop group. For example,
                                                // a shop whose items have states "0" and "-1" gets a
                                                // group with one row, and the failed list gains one
                                                // row.
                                                mFailGoodsList.add(productInfo);
                                            } else {
                                                productInfoList.add(productInfo);
                                            }
                                        }
                                        // The map entry and the group are added only when the shop
                                        // has a live item. A shop whose items all failed therefore
                                        // has neither, which keeps every group backed by a map
                                        // entry.
                                        if (!productInfoList.isEmpty()) {
                                            childrenMap.put(String.valueOf(object.getLongValue("ms_shop_id")), productInfoList);
                                        }
                                    } else {
                                        lL_AllCheck.setVisibility(View.GONE);
                                        mLHaveCar.setVisibility(View.GONE);
                                        mLNullCar.setVisibility(View.VISIBLE);
                                    }

                                    if (!productInfoList.isEmpty()) {
                                        // The group is built from the same ms_shop_id as the map
                                        // key above, along with the shop's activity and fullGift
                                        // arrays that calculate() and the pay click read later.
                                        groupInfoList.add(new GroupInfo(String.valueOf(object.getLongValue("ms_shop_id")), object.getString("ms_shop_name"), object.getString("shopPhone"),
                                                object.getJSONArray("activity"), object.getJSONArray("fullGift")));
                                    }
                                    //全部使用展开ExpandableListView
                                    int count = mShopCartAdapter.getGroupCount();
                                    // Runs after each shop. Every group the adapter reports so far
                                    // is expanded, and expanding a group that is already open
                                    // leaves it open.
                                    for (int k = 0; k < count; k++) {
                                        mExpandableListView.expandGroup(k);
                                    }
                                }
                                // A shop with an empty "list" switched to the empty-cart layout;
                                // it is switched back if any shop has items.
                                if (!groupInfoList.isEmpty()) {
                                    lL_AllCheck.setVisibility(View.VISIBLE);
                                    mLHaveCar.setVisibility(View.VISIBLE);
                                    mLNullCar.setVisibility(View.GONE);
                                }
                                // Notified once after all shops are parsed, so the rebuilt groups
                                // and rows appear together.
                                mShopCartAdapter.notifyDataSetChanged();
                            } else {
                                lL_AllCheck.setVisibility(View.GONE);
                                mLHaveCar.setVisibility(View.GONE);
                                mLNullCar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any non-zero reply state shows the empty-cart layout.
                            lL_AllCheck.setVisibility(View.GONE);
                            mLHaveCar.setVisibility(View.GONE);
                            mLNullCar.setVisibility(View.VISIBLE);
                        }

                        // The failed list and its clear button are shown only when a load left the
                        // list non-empty.
                        if (mFailGoodsList != null && !mFailGoodsList.isEmpty()) {
                            mFailGoodsAdapter.notifyDataSetChanged();
                            failRecyclerView.setVisibility(View.VISIBLE);
                            mBtnClearCar.setVisibility(View.VISIBLE);
                        } else {
                            failRecyclerView.setVisibility(View.GONE);
                            mBtnClearCar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A parsing error is printed, and the screen keeps whatever state it had
                        // reached.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // The callback's error text is shown as given.
                    CommonUtil.showToast(ShopCarFragment.this.mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Applies isChecked to every item of the tapped group. The group's own flag is not set here.
     * The check-all box then mirrors isAllCheck(). The pay bar is shown on a check but not hidden
     * on an uncheck, and the totals are rebuilt.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        GroupInfo group = groupInfoList.get(groupPosition);
        List<ProductInfo> productInfoList = childrenMap.get(group.getId());
        for (ProductInfo productInfo : productInfoList) {
            productInfo.setChoosed(isChecked);
        }

        if (isAllCheck()) {
            cb_check_all.setChecked(true);//全选
        } else {
            cb_check_all.setChecked(false);//反选
        }
        if (isChecked) {
            rL_ShowPayItem.setVisibility(View.VISIBLE);
        }
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * The tapped item's flag is never set in this method. The group is marked chosen with
     * isChecked only when every item's flag in childrenMap already equals isChecked, and is
     * unchecked otherwise. Example: flags true, true, false with isChecked true leave the group
     * unchecked.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一种状态
        GroupInfo group = groupInfoList.get(groupPosition);
        List<ProductInfo> productInfoList = childrenMap.get(group.getId());
        for (ProductInfo productInfo : productInfoList) {
            if (productInfo.isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
        } else {
            group.setChoosed(false);
        }

        if (isAllCheck()) {
            cb_check_all.setChecked(true);// 全选
        } else {
            cb_check_all.setChecked(false);// 反选
        }
        if (isChecked) {
            rL_ShowPayItem.setVisibility(View.VISIBLE);
        }
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Sets the visibility flag on every item of the group to the given value, then refreshes the
     * list and the totals.
     */
    @Override
    public void visibilityGroup(int groupPosition, boolean isVisibility) {
        GroupInfo group = groupInfoList.get(groupPosition);
        List<ProductInfo> childList = childrenMap.get(group.getId());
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

    // 增加商品数量
    @Override
    public void doIncrease(final int groupPosition, final int childPosition, final ProductNumberBean productNumberBean, final View showCountView) {
        // The server is sent the bean's count plus one. On state "0" the row count becomes the
        // adapter item's own count plus one, read again at the same positions. Example: a bean
        // count of 3 sends 4, and a row at 3 then shows 4. State "2" shows the stock toast and
        // changes nothing.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            int iCount = productNumberBean.getiCount();
            iCount++;
            MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean.getlShoppingCarId(),
                    iCount, productNumberBean.getProductMarkId(), productNumberBean.getpName(), new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(String success) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(success);
                                String state = jsonObject.getString("state");
                                if ("0".equals(state)) {
                                    ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childPosition);
                                    int currentCount = product.getCount();
                                    currentCount++;
                                    product.setCount(currentCount);
                                    ((TextView) showCountView).setText(currentCount + "");
                                    mShopCartAdapter.notifyDataSetChanged();
                                    calculate();
                                } else if ("2".equals(state)) {
                                    //库存不足
                                    CommonUtil.showToast(mContext, "亲，库存不足了哦！");
                                } else {
                                    //网络请求失败
                                    CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String err) {
                            //网络请求失败
                            CommonUtil.showToast(mContext, "网络请求失败");
                        }

                        @Override
                        public void onCacheSuccess(String cache) {

                        }
                    });
        }

    }

    //手动更新商品数量
    @Override
    public void manualUpdateNum(final int groupPosition, final int childPosition, final ProductNumberBean productNumberBean, final View showCountView) {
        // Opens a count editor with the input prefilled and selected. The add and reduce buttons
        // send a request at once and, on success, update the item, the input and the list row. The
        // confirm button sends the typed value only when it differs from the bean's count and is
        // not zero.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getActivity().getLayoutInflater().inflate(R.layout.manual_update_num_layout, null);

        final EditText mInputNumber = (EditText) view.findViewById(R.id.mInputNumber);
        mInputNumber.setText("" + productNumberBean.getiCount());
        mInputNumber.selectAll();//设置edittext中的内容全选
        //增加按钮
        view.findViewById(R.id.mAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                } else {
                    // An empty field sends nothing. Integer.parseInt throws NumberFormatException
                    // if the field holds anything but an integer.
                    String sInput = mInputNumber.getText().toString();
                    if (TextUtils.isEmpty(sInput)) {
                        return;
                    }
                    // The typed value plus one is sent. On success that exact number becomes the
                    // row count, so typing 7 and pressing add sends 8 and shows 8 in both the
                    // input and the list.
                    final int iCount = Integer.parseInt(sInput) + 1;
                    MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean.getlShoppingCarId(),
                            iCount, productNumberBean.getProductMarkId(), productNumberBean.getpName(), new HttpRequestCallBack() {
                                @Override
                                public void onSuccess(String success) {
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(success);
                                        String state = jsonObject.getString("state");
                                        if ("0".equals(state)) {
                                            ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childPosition);
                                            int currentCount = iCount;
                                            product.setCount(currentCount);
                                            mInputNumber.setText(currentCount + "");
                                            // Puts the cursor after the last digit, for example at
                                            // position 2 for "12", so further typing appends.
                                            mInputNumber.setSelection(String.valueOf(currentCount).length());
                                            ((TextView) showCountView).setText("" + currentCount);
                                            mShopCartAdapter.notifyDataSetChanged();
                                            calculate();
                                        } else if ("2".equals(state)) {
                                            //库存不足
                                            CommonUtil.showToast(mContext, "亲，库存不足了哦！");
                                        } else {
                                            //网络请求失败
                                            CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String err) {
                                    //网络请求失败
                                    CommonUtil.showToast(mContext, "网络请求失败");
                                }

                                @Override
                                public void onCacheSuccess(String cache) {

                                }
                            });
                }
            }
        });

        //减少按钮
        view.findViewById(R.id.mReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减少数量,为1时不可再减少
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                } else if (!TextUtils.isEmpty(mInputNumber.getText().toString())) {
                    int iCount = Integer.parseInt(mInputNumber.getText().toString());
                    // 1 is the floor. It is checked on the typed value before the request; the
                    // count sent becomes the local count when the reply arrives.
                    if (iCount == 1) {
                        CommonUtil.showToast(mContext, "不能再减了哦！");
                    } else {
                        // Example: a typed 5 sends 4. On state "0" the row and the input both show
                        // 4; any other state shows the server's result text.
                        final int iNewCount = iCount - 1;
                        MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean.getlShoppingCarId(),
                                iNewCount, productNumberBean.getProductMarkId(), productNumberBean.getpName(), new HttpRequestCallBack() {
                                    @Override
                                    public void onSuccess(String success) {
                                        try {
                                            JSONObject jsonObject = JSON.parseObject(success);
                                            if ("0".equals(jsonObject.getString("state"))) {
                                                ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childPosition);
                                                int currentCount = iNewCount;
                                                product.setCount(currentCount);
                                                mInputNumber.setText(currentCount + "");
                                                mInputNumber.setSelection(String.valueOf(currentCount).length());//光标定位
                                                ((TextView) showCountView).setText(currentCount + "");
                                                mShopCartAdapter.notifyDataSetChanged();
                                                calculate();
                                            } else {
                                                //网络请求失败
                                                CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(String err) {
                                        //网络请求失败
                                        CommonUtil.showToast(mContext, "网络请求失败");
                                    }

                                    @Override
                                    public void onCacheSuccess(String cache) {

                                    }
                                });
                    }
                }


            }
        });

        //确定按钮
        view.findViewById(R.id.mBtnSureUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, so a successful result appears only
                // on the list row.
                mDialog.dismiss();
                //更新数据,数据传输
                String sInputNumber = mInputNumber.getText().toString();
                if (!TextUtils.isEmpty(sInputNumber)) {

                    final int currentNum = Integer.parseInt(sInputNumber);
                    int iCount = productNumberBean.getiCount();

                    // Returns without a request when the typed value equals the bean's count, or
                    // when it is 0. Example: with a count of 3, typing 3 or 0 does nothing and
                    // typing 5 sends 5.
                    if (currentNum != iCount) {
                        if (currentNum == 0) {
                            return;
                        }
                    } else {
                        return;
                    }
                    if (!CommonUtil.isNetworkAvailable(mContext)) {
                        CommonUtil.showToast(mContext, "当前网络不可用");
                    } else {
                        // Both branches send the typed number itself. Only the increase branch
                        // treats state "2" with the stock toast; the decrease branch shows the
                        // result text for any non-zero state.
                        if (currentNum > iCount) {
                            MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean.getlShoppingCarId(),
                                    currentNum, productNumberBean.getProductMarkId(), productNumberBean.getpName(), new HttpRequestCallBack() {
                                        @Override
                                        public void onSuccess(String success) {
                                            try {
                                                JSONObject jsonObject = JSON.parseObject(success);
                                                String state = jsonObject.getString("state");
                                                if ("0".equals(state)) {
                                                    ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childPosition);
                                                    product.setCount(currentNum);
                                                    ((TextView) showCountView).setText("" + currentNum);
                                                    mShopCartAdapter.notifyDataSetChanged();
                                                    calculate();
                                                } else if ("2".equals(state)) {
                                                    //库存不足
                                                    CommonUtil.showToast(mContext, "亲，库存不足了哦！");
                                                } else {
                                                    //网络请求失败
                                                    CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(String err) {
                                            //网络请求失败
                                            CommonUtil.showToast(mContext, "网络请求失败");
                                        }

                                        @Override
                                        public void onCacheSuccess(String cache) {

                                        }
                                    });
                        } else {
                            MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean.getlShoppingCarId(),
                                    currentNum, productNumberBean.getProductMarkId(), productNumberBean.getpName(), new HttpRequestCallBack() {
                                        @Override
                                        public void onSuccess(String success) {
                                            try {
                                                JSONObject jsonObject = JSON.parseObject(success);
                                                if ("0".equals(jsonObject.getString("state"))) {
                                                    ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childPosition);
                                                    product.setCount(currentNum);
                                                    ((TextView) showCountView).setText("" + currentNum);
                                                    mShopCartAdapter.notifyDataSetChanged();
                                                    calculate();
                                                } else {
                                                    //网络请求失败
                                                    CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(String err) {
                                            //网络请求失败
                                            CommonUtil.showToast(mContext, "网络请求失败");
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
                mDialog.dismiss();
            }
        });
        //将视图设置到AlertDialog中
        mDialog.setView(view, 0, 0, 0, 0);

        mDialog.setCanceledOnTouchOutside(true);
        Window mWindow = mDialog.getWindow();
        assert mWindow != null;
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//设置对话框软键盘弹出的模式
        // Sizes are applied after show(), once the dialog window exists.
        mDialog.show();

        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Example on a 1080-pixel-wide display: params.width is 1080 - 180 = 900 and setLayout
        // asks for 1080 - 360 = 720. params is read from getAttributes() before setLayout, and
        // setAttributes(params) runs last.
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    // 减少商品数量
    @Override
    public void doDecrease(final int groupPosition, final int childPosition, ProductNumberBean productNumberBean, final View showCountView) {
        // A bean count of 0 is refused before any request. The request carries the bean's count as
        // read. On state "0" the row count drops by one unless it is already 1, in which case a
        // toast shows and nothing changes. Example: a row at 3 becomes 2.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            int iCount = productNumberBean.getiCount();
            if (iCount == 0) {
                CommonUtil.showToast(mContext, "不能再减了哦！");
                return;
            }
            MallBc.updateShoppingCartCount(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), productNumberBean.getlShoppingCarId(),
                    iCount, productNumberBean.getProductMarkId(), productNumberBean.getpName(), new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(String success) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(success);
                                if ("0".equals(jsonObject.getString("state"))) {
                                    ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childPosition);
                                    int currentCount = product.getCount();
                                    if (currentCount == 1) {
                                        //不能再减少
                                        CommonUtil.showToast(mContext, "不能再减了哦");
                                    } else {
                                        currentCount--;
                                        product.setCount(currentCount);
                                        ((TextView) showCountView).setText(currentCount + "");
                                        mShopCartAdapter.notifyDataSetChanged();
                                        calculate();
                                    }
                                } else {
                                    //网络请求失败
                                    CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String err) {
                            //网络请求失败
                            CommonUtil.showToast(mContext, "网络请求失败");
                        }

                        @Override
                        public void onCacheSuccess(String cache) {

                        }
                    });
        }
    }

    // 判断是否全选
    private boolean isAllCheck() {
        // Returns true for an empty group list because the loop never runs. Check-and-refresh
        // calls on an empty cart therefore tick the check-all box.
        for (GroupInfo group : groupInfoList) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * Reads the box after the click has already toggled it and copies that state to every group
     * and every item. It relies on each group having a map entry, which virtualData guarantees.
     */
    private void doCheckAll() {
        for (GroupInfo groupInfo : groupInfoList) {
            groupInfo.setChoosed(cb_check_all.isChecked());

            List<ProductInfo> productInfoList = childrenMap.get(groupInfo.getId());
            for (ProductInfo productInfo : productInfoList) {
                productInfo.setChoosed(cb_check_all.isChecked());
            }
        }
        //是否显示结算栏
        if (cb_check_all.isChecked()) {
            rL_ShowPayItem.setVisibility(View.VISIBLE);
        } else {
            rL_ShowPayItem.setVisibility(View.GONE);
        }
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Each condition needs at least one item with the same product_mark_id and a count of at least
     * num. An empty condition list returns true. Example: conditions A×2 and B×1 pass for items A
     * count 3 and B count 1, and fail if A's count is 1.
     */
    public static boolean isFullConditionMet(List<ProductInfo> productInfoList, List<FullConditionModel> conditionList) {
        for (FullConditionModel conditionModel : conditionList) {
            boolean isMet = false;
            for (ProductInfo productInfo : productInfoList) {
                if (productInfo.getsProductMarkId().equals(conditionModel.getProduct_mark_id()) && productInfo.getCount() >= conditionModel.getNum()) {
                    isMet = true;
                    break;
                }
            }
            if (!isMet) {
                return false;
            }
        }
        return true;
    }

    // 计算商品总价
    private void calculate() {
        // For each shop, sums the selected rows with state "0" into the global totals and the
        // shop's gift sums. It then picks a full-gift rule and the shop's activity reduction, and
        // finally writes the totals, the discount line, the welfare line and the pay button label.
        totalCount = 0;
        totalPrice = 0.00;
        totalCoin = 0.00;
        dWelfare = 0.00;
        dCountPriceGift = 0.00;
        dCountCoinGift = 0.00;

        String sShopId = "";// 商品所属店铺的id
        int iSize = groupInfoList.size();
        for (int k = 0; k < iSize; k++) {
            GroupInfo groupInfo = groupInfoList.get(k);
            List<ProductInfo> productInfoList = childrenMap.get(groupInfo.getId());
            double dSumPriceGift = 0.00;//该店铺 商品总价钱
            double dSumCoinGift = 0.00;//该店铺 商品总积分

            JSONArray fullArray = null;

            List<ProductInfo> newProductInfoList = new ArrayList<>();

            for (ProductInfo productInfo : productInfoList) {
                // 判断后台返回的商品的状态
                if ("0".equals(productInfo.getState()) && productInfo.isChoosed()) {
                    totalCount++;

                    // Holds the shop id of the last selected row seen in any group. It is not
                    // reset per group, and the activity matching below compares shop_id against
                    // it.
                    sShopId = productInfo.getId();
                    // Both ids come from the same shop's ms_shop_id in virtualData, assuming
                    // GroupInfo keeps its first constructor argument as its id.
                    if (groupInfo.getId().equals(productInfo.getId())) {
                        // Pay type 2 is charged at retails with no coin; every other type adds
                        // price and coin. Example: retails 20 × 3 adds 60 to totalPrice. Price 10,
                        // coin 5 × 2 adds 20 to price and 10 to coin.
                        if (productInfo.getPay_type() == 2) {
                            totalPrice += productInfo.getRetails() * productInfo.getCount();
                        } else {
                            totalPrice += productInfo.getdPrice() * productInfo.getCount();
                            totalCoin += (productInfo.getdCoin() * productInfo.getCount());
                        }
                        dWelfare += productInfo.getdWelfare() * productInfo.getCount();
                        // The shop's gift sums always use dPrice and dCoin, even for pay type 2,
                        // and these sums are what the activity thresholds are checked against.
                        dSumPriceGift += productInfo.getdPrice() * productInfo.getCount();
                        dSumCoinGift += productInfo.getdCoin() * productInfo.getCount();

                        newProductInfoList.add(productInfo);

                        //满赠
                        JSONArray fullGiftArray = groupInfo.getFullGift();
                        // The rule check runs after each selected row is added, so
                        // newProductInfoList grows by one each time. A rule with n conditions can
                        // only match at the moment exactly n rows have been selected.
                        if (fullGiftArray != null && fullGiftArray.size() > 0) {
                            for (int i = 0; i < fullGiftArray.size(); i++) {
                                JSONObject fullGiftObj = fullGiftArray.getJSONObject(i);

                                List<FullConditionModel> fullConditionModelList = JSON.parseArray(fullGiftObj.getJSONArray("condition").toString(), FullConditionModel.class);
                                // A gift rule is tested only when the number of selected items
                                // counted so far in this shop equals the rule's number of
                                // conditions. Every condition must also be met by one of those
                                // items: its product_mark_id with a count of at least num. A later
                                // match replaces fullArray.
                                if (newProductInfoList.size() == fullConditionModelList.size() && isFullConditionMet(newProductInfoList, fullConditionModelList)) {
                                    fullArray = fullGiftObj.getJSONArray("gift");
                                }
                            }
                        }
                    }
                }
            }

            //加载满赠
            int size = childrenMap.get(groupInfoList.get(k).getId()).size();
            if (fullArray != null && fullArray.size() > 0) {
                childrenMap.get(groupInfoList.get(k).getId()).get(size - 1).setFullGift(fullArray);
                mShopCartAdapter.notifyDataSetChanged();
            } else {
                childrenMap.get(groupInfoList.get(k).getId()).get(size - 1).setFullGift(null);
                mShopCartAdapter.notifyDataSetChanged();
            }

            //满减活动
            JSONArray jsonArray = groupInfo.getActivity();
            if (jsonArray != null && jsonArray.size() > 0) {
                JSONObject cutObj;
                double dPriceGift = 0.00;//每个店铺总共应减的现金
                double dCoinGift = 0.00;//每个店铺总共应减的积分
                //应减或应赠的金额
                for (int i = 0; i < jsonArray.size(); i++) {
                    cutObj = jsonArray.getJSONObject(i);
                    //判断商品是否在满减的活动里面
                    if (sShopId.equals(String.valueOf(cutObj.getIntValue("shop_id")))) {
                        double iPriceRate = cutObj.getDoubleValue("price_rate");
                        double iCoinRate = cutObj.getDoubleValue("coin_rate");

                        double dConditions = cutObj.getDoubleValue("conditions");
                        double dGift = cutObj.getDoubleValue("gift");
                        int isFreeShipment = cutObj.getIntValue("is_free_shipment");//0 不包邮  1 包邮
                        //不包邮
                        if (isFreeShipment == 0) {
                            // A price rate alone tests the price sum and a coin rate alone tests
                            // the coin sum. Otherwise, including when both rates are 0, the
                            // combined sum is used and split by rate × 0.1.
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
                                    // Example: price sum 150 plus coin sum 50 against conditions
                                    // 100 gives floor(2) = 2. With gift 10, a price rate of 6
                                    // gives 2 × 10 × 0.6 = 12 cash, and a coin rate of 4 gives 8
                                    // coin.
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
                //每个店铺累计 满减的金额和积分
                dCountPriceGift += dPriceGift;
                dCountCoinGift += dCoinGift;
            }
        }

        // The line appears when either the cash or the coin reduction is positive, and it shows
        // both values through CommonUtil.sPriceOrCoin.
        if (dCountPriceGift > 0.00 || dCountCoinGift > 0) {
            lL_IsEnoughCut.setVisibility(View.VISIBLE);
            tV_IsEnoughCut.setText("\u00a5" + CommonUtil.sPriceOrCoin(2, dCountPriceGift) + "+积分" + CommonUtil.sPriceOrCoin(2, dCountCoinGift));
        } else {
            lL_IsEnoughCut.setVisibility(View.GONE);
        }


        // The coin part is appended only when totalCoin is positive. A total of 60 cash and 0 coin
        // prints only the price.
        tV_CountPrice.setText("\u00a5" + CommonUtil.sPriceOrCoin(2, totalPrice) + ((totalCoin > 0) ? "+积分" + CommonUtil.sPriceOrCoin(2, totalCoin) : ""));
        if (dWelfare > 0.00) {
            tV_Welfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2, dWelfare));
            tV_Welfare.setVisibility(View.VISIBLE);
        } else {
            tV_Welfare.setVisibility(View.GONE);
        }
        // The label shows the row count from totalCount, not the number of units.
        tv_go_to_pay.setText("结算(" + totalCount + ")");
    }

    /**
     * Dispatches the bound clicks. Opening messages hides the unread badge first. The clear button
     * asks for confirmation before removing failed items. The pay area builds the order data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_CheckBox:
                doCheckAll();
                break;
            case R.id.rL_Message:
                tV_NotReadNum.setVisibility(View.GONE);
                readyGo(MessageNotificationActivity.class);
                break;
            //清空失效商品
            case R.id.mBtnClearCar:
                clearShopCarProduct();
                break;
            case R.id.mLGoPay:
                // Nothing selected means no order data. The toast is centred and the click ends
                // here.
                if (totalCount == 0) {
                    CommonUtil.showToastCenter(mContext, "请选择要支付的商品");
                    return;
                }

                groupInfoParcelableArrayList = new ArrayList<>();
                childrenParcelableArrayList = new ArrayList<>();
                //重新计算运费
                dNewShipment = 0.00;
                int newIsImport = 0;
                for (GroupInfo groupInfo : groupInfoList) {
                    List<ProductInfo> productInfoList = childrenMap.get(groupInfo.getId());
                    GroupInfoParcelable groupInfoParcelable = new GroupInfoParcelable();
                    List<ProductInfo> newProductInfoList = new ArrayList<>();

                    double dSumPriceGift = 0.00;
                    double dSumCoinGift = 0.00;
                    String sStoreID = null;
                    String sStoreName = null;
                    String sNewState = null;
                    for (ProductInfo productInfo : productInfoList) {
                        if (productInfo.isChoosed() && "0".equals(productInfo.getState())) {
                            sStoreID = productInfo.getId();
                            sStoreName = productInfo.getName();
                            groupInfoParcelable.setStoreID(sStoreID);
                            groupInfoParcelable.setStoreName(sStoreName);
                            groupInfoParcelable.setShopPhone(productInfo.getShopPhone());

                            ChildrenParcelable childrenParcelable = new ChildrenParcelable();

                            //商品总共的运费
                            dNewShipment = (dNewShipment + productInfo.getdShipment());

                            sNewState = productInfo.getState();// 是否有效状态
                            int isImport = productInfo.getIsImport();
                            // Set to 1 as soon as any selected row is imported and never set back,
                            // so one imported row sends the whole order through the ID-card step.
                            if (isImport == 1) {
                                newIsImport = isImport;
                            }

                            newProductInfoList.add(productInfo);
                            //子元素的信息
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
                            childrenParcelable.setIsImport(isImport);
                            childrenParcelable.setIsSpot(productInfo.getIsSpot());
                            childrenParcelable.setIs_seckill(productInfo.getIs_seckill());

                            childrenParcelable.setsShopId(productInfo.getId());
                            childrenParcelable.setsShopName(productInfo.getName());

                            childrenParcelable.setPayType(productInfo.getPay_type());

                            // The outer test already requires state "0", so every selected live
                            // row becomes an item parcel.
                            if ("0".equals(sNewState)) {
                                childrenParcelableArrayList.add(childrenParcelable);
                            }

                            // sStoreID was just taken from this row, and it equals the group id by
                            // construction. The sums use dPrice and dCoin as calculate() does.
                            if (groupInfo.getId().equals(sStoreID)) {
                                dSumPriceGift += (productInfo.getdPrice() * productInfo.getCount());
                                dSumCoinGift += (productInfo.getdCoin() * productInfo.getCount());
                            }

                            //满赠
                            JSONArray fullGiftArray = groupInfo.getFullGift();
                            if (fullGiftArray != null && fullGiftArray.size() > 0) {
                                for (int i = 0; i < fullGiftArray.size(); i++) {
                                    JSONObject fullGiftObj = fullGiftArray.getJSONObject(i);

                                    List<FullConditionModel> fullConditionModelList = JSON.parseArray(fullGiftObj.getJSONArray("condition").toString(), FullConditionModel.class);
                                    // Same matching rule as calculate(), but here the matched
                                    // rule's gift array is parsed into FullGiftModel objects and
                                    // stored on the shop parcel. A later match replaces an earlier
                                    // one.
                                    if (newProductInfoList.size() == fullConditionModelList.size() && isFullConditionMet(newProductInfoList, fullConditionModelList)) {
                                        List<FullGiftModel> fullGiftModelList = JSON.parseArray(fullGiftObj.getJSONArray("gift").toString(), FullGiftModel.class);
                                        groupInfoParcelable.setFullGiftModelList(fullGiftModelList);
                                    }
                                }
                            }
                        }
                    }

                    //满减活动
                    JSONArray jsonArray = groupInfo.getActivity();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        JSONObject cutObj;
                        double dPriceGift = 0.00;
                        double dCoinGift = 0.00;

                        //应减或应赠的金额
                        for (int i = 0; i < jsonArray.size(); i++) {
                            cutObj = jsonArray.getJSONObject(i);

                            // Unlike calculate(), which compares against the last selected row's
                            // shop id, this loop matches activities against the group's own id.
                            if (groupInfo.getId().equals(String.valueOf(cutObj.getIntValue("shop_id")))) {
                                double iPriceRate = cutObj.getDoubleValue("price_rate");
                                double iCoinRate = cutObj.getDoubleValue("coin_rate");

                                double dConditions = cutObj.getDoubleValue("conditions");
                                double dGift = cutObj.getDoubleValue("gift");
                                int isFreeShipment = cutObj.getIntValue("is_free_shipment");//0 不包邮  1 包邮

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
                        // The cut values are written only for shops that have an activity array.
                        // Other shop parcels keep whatever defaults GroupInfoParcelable starts
                        // with.
                        groupInfoParcelable.setdCutPrice(dPriceGift);
                        groupInfoParcelable.setdCutCoin(dCoinGift);
                    }

                    // A shop parcel is kept only when at least one of its rows was selected, since
                    // only then are the store id and name set.
                    if (sStoreID != null && sStoreName != null) {
                        groupInfoParcelableArrayList.add(groupInfoParcelable);
                    }

                }
                Bundle bundle = new Bundle();
                bundle.putDouble("CountPrice", totalPrice);
                bundle.putDouble("CountCoin", totalCoin);

                // CountWelfare is put only when it is positive; onActivityResult always puts it,
                // with 0.00 as the fallback.
                if (dWelfare > 0.00) {
                    bundle.putDouble("CountWelfare", dWelfare);
                }
                bundle.putDouble("dShipment", dNewShipment);
                bundle.putParcelableArrayList("GroupInfoArrayList", groupInfoParcelableArrayList);
                bundle.putParcelableArrayList("ChildrenInfoArrayList", childrenParcelableArrayList);

                // The bundle built above is not passed on here. onActivityResult builds a new one
                // from the stored fields and adds the ID-card images.
                if (newIsImport == 1) {
                    //获取用户身份证列表，决定是否跳转
                    isIdCardList();
                } else {
                    readyGo(ConfirmOrderInfoActivity.class, bundle);
                }

                break;
        }
    }

    //得到用户身份证列表
    private void isIdCardList() {
        // Sends the user to choose an existing ID card or, with none on file, to upload one. Both
        // screens use request code 170 and return to onActivityResult. Request errors are shown.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Only the token is sent for this list, taken from a freshly built login cache.
            UserLoginInfoCACHE loginInfoCACHE = new UserLoginInfoCACHE(mContext);
            MallBc.getIdCardList(loginInfoCACHE.getToken(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            JSONArray result = jsonObject.getJSONArray("result");//身份证列表
                            List<IdCardInfoModel> idCardModelList = JSON.parseArray(result.toString(), IdCardInfoModel.class);
                            // A null or empty list both lead to the upload screen, which is told
                            // through isSaveIdCard to keep the new card.
                            if (idCardModelList != null && idCardModelList.size() > 0) {
                                //跳转选择身份证页面
                                Intent intent = new Intent(getActivity(),
                                        ChooseIdCardActivity.class);
                                startActivityForResult(intent,170);
                            } else {
                                //因为当前没有身份证了，所以跳转上传身份证页面
                                Intent intent = new Intent(getActivity(),
                                        UploadIdCardActivity.class);
                                intent.putExtra("isSaveIdCard",true);
                                startActivityForResult(intent,170);
                            }
                        } else {
                            //网络请求失败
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
    }

    /**
     * Continues to order confirmation only for RESULT_OK with request code 170 and non-null data.
     * At least one of the two image URLs must be present. The bundle uses the pay click's keys
     * plus facePic and inversePic.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 170) {
                if (data != null) {
                    String sFaceUrlStr = data.getStringExtra("sFaceUrl");//身份证正面的Url
                    String sInverseUrlStr = data.getStringExtra("sInverseUrl");//身份证反面的Url
                    if (TextUtils.isEmpty(sFaceUrlStr) && TextUtils.isEmpty(sInverseUrlStr)) {
                        CommonUtil.showToast(mContext, "请先选择一张身份证！");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("CountPrice", totalPrice);
                        bundle.putDouble("CountCoin", totalCoin);
                        if (dWelfare > 0.00) {
                            bundle.putDouble("CountWelfare", dWelfare);
                        } else {
                            bundle.putDouble("CountWelfare", 0.00);
                        }
                        bundle.putDouble("dShipment", dNewShipment);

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
        // A logged-out user gets no reset and no reload. For a logged-in user the reload builds
        // new ProductInfo objects and never sets their chosen flag. The check-all box, pay bar,
        // totals and discount line are cleared here to match.
        if (new UserLoginInfoCACHE(mContext).getIsLogin()) {
            totalCount = 0;
            rL_ShowPayItem.setVisibility(View.GONE);
            cb_check_all.setChecked(false);
            tV_CountPrice.setText("\u00a50.00+积分0.00");
            tV_Welfare.setText("贡献值0.00");
            tv_go_to_pay.setText("结算(0)");


            lL_IsEnoughCut.setVisibility(View.GONE);
            tV_IsEnoughCut.setText("\u00a50.00+积分0.00");

            // A null list means isCanLoadData never got past its login check, for example when the
            // user logged in after creation. It runs first because virtualData adds failed items
            // to this list.
            if (mFailGoodsList == null) {
                isCanLoadData();
            }
            // Passing true reloads without the loading dialog.
            virtualData(true);
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Logged out, only the badge is hidden, and the failed list and its adapter stay unset. Logged
     * in, the stored notice count sets the badge: 0 hides it, 1–99 shows the number and anything
     * above 99 shows "99+". The failed-item recycler is then set up.
     */
    private void isCanLoadData() {
        if (!userLoginInfoCACHE.getIsLogin()) {
            tV_NotReadNum.setVisibility(View.GONE);
            return;
        }

        //获取消息，消息数量
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        int notice = sharedPreferencesUtil.getNoticeNums();
        if (notice == 0) {
            tV_NotReadNum.setVisibility(View.GONE);
        } else {
            tV_NotReadNum.setVisibility(View.VISIBLE);
            if (notice > 99) {
                tV_NotReadNum.setText("99+");
            } else {
                tV_NotReadNum.setText(notice + "");
            }
        }

        //初始化失效数据
        mFailGoodsList = new ArrayList<>();
        mFailGoodsList.add(new ProductInfo());
        mFailGoodsList.add(new ProductInfo());
        mFailGoodsList.add(new ProductInfo());
        mFailGoodsList.add(new ProductInfo());
        mFailGoodsList.add(new ProductInfo());
        mFailGoodsList.add(new ProductInfo());

        failRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off, so this list does not take part in nested scrolling and
        // moves with the layout that contains it.
        failRecyclerView.setNestedScrollingEnabled(false);

        // The adapter gets the same list object that virtualData clears and refills, so a notify
        // there shows the new failed items.
        mFailGoodsAdapter = new ShopCartFailGoodsAdapter(mFailGoodsList);
        TextView headView = new TextView(mContext);
        headView.setText("失效商品");
        headView.setGravity(Gravity.CENTER);
        headView.setPadding(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10));
        headView.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_bg2));
        headView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
        // The header spans the full width and is as tall as its text.
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFailGoodsAdapter.setHeaderView(headView);

        failRecyclerView.setAdapter(mFailGoodsAdapter);
    }

    // 删除提示框
    @Override
    public void deleteProductItem(final long lShoppingCarId, final View showCountView) {
        // Reuses the call-phone dialog layout as a delete confirmation by replacing its message,
        // hiding its second text and relabelling its button. Confirming dismisses the dialog and
        // calls deleteProduct with the same cart id and view.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view1 = getActivity().getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);

        ((TextView) view1.findViewById(R.id.mTvPhoneNumber)).setText("是否删除此商品？");
        view1.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view1.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                //删除商品
                deleteProduct(lShoppingCarId, showCountView);
            }
        });
        view1.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        //将视图设置到AlertDialog中
        mDialog.setView(view1, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The dialog is sized exactly as the count editor's, from the display width after show().
        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        Window mWindow = mDialog.getWindow();
        assert mWindow != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

        mDialog.getWindow().setAttributes(params);
    }

    @Override
    public void showParams(final ProductSpecificationBean productSpecificationBean) {
        // A null bean is ignored, and rapid repeat taps are dropped by
        // CommonUtil.isFastDoubleClick().
        if (productSpecificationBean == null) return;
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            if (!CommonUtil.isFastDoubleClick()) {
                MallBc.updateGoodsParams(userLoginInfoCACHE.getToken(), productSpecificationBean.getProductMarkId(), new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            if ("0".equals(jsonObject.getString("state"))) {
                                final JSONArray jsonArray = jsonObject.getJSONArray("result");
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    // The parsed specs are stored on the bean. The first spec with
                                    // a gift_coin above zero sets the bean's gift coin, and the
                                    // popup then opens with mode argument 5. An empty or missing
                                    // result shows nothing.
                                    List<SpecsBean> specsBeanList = JSON.parseArray(jsonArray.toString(), SpecsBean.class);
                                    productSpecificationBean.setSpecsBeanList(specsBeanList);
                                    for (int i = 0; i < specsBeanList.size(); i++) {
                                        double giftCoin = specsBeanList.get(i).getGift_coin();
                                        if (giftCoin > 0.00) {
                                            productSpecificationBean.setGiftCoin(giftCoin);
                                            break;
                                        }
                                    }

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

    //删除商品并网络请求
    private void deleteProduct(final long lShoppingCarId, final View showCountView) {
        // Removes one cart row by its id. On state "0" the cart reload starts and the passed view
        // is hidden. Chosen rows and groups are taken out of the lists, the totals are rebuilt and
        // check-all is cleared. The server's result text is shown whether or not the delete
        // succeeded.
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
                            //删除成功使得结构重新加载
                            virtualData(false);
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
                            cb_check_all.setChecked(false);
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

    //清除失效商品
    private void clearShopCarProduct() {
        // Confirmation dialog built from the same layout and sizing as the delete dialog.
        // Confirming dismisses it and runs clearMultiProduct.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view1 = getActivity().getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        ((TextView) view1.findViewById(R.id.mTvPhoneNumber)).setText("是否清空失效商品？");
        view1.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view1.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                //清空
                clearMultiProduct();
            }
        });
        view1.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        //将视图设置到AlertDialog中
        mDialog.setView(view1, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        Window mWindow = mDialog.getWindow();
        assert mWindow != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Joins the cart ids of the failed rows whose state is "-1" with commas and drops the trailing
     * comma, so ids 11 and 12 become "11,12". With no ids a toast is shown and no request is sent.
     * The loading dialog opens before the network check and is closed on offline, success and
     * error alike.
     */
    private void clearMultiProduct() {
        StringBuilder sblCarIds = new StringBuilder();
        if (mFailGoodsList != null && mFailGoodsList.size() > 0) {
            for (ProductInfo productInfo : mFailGoodsList) {
                if ("-1".equals(productInfo.getState())) {
                    sblCarIds.append(productInfo.getlPid()).append(",");
                }
            }
        }

        if (sblCarIds.length() <= 0) {
            CommonUtil.showToast(mContext, "无失效商品");
        } else {
            loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                int len = sblCarIds.length();
                if (len > 0) {
                    sblCarIds.deleteCharAt(len - 1);
                }

                MallBc.removeMultiShoppingCartGoods(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), sblCarIds.toString(), new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }

                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            // On state "0" the cart reloads with the loading dialog, and the
                            // failed list and the clear button follow the new data.
                            if ("0".equals(jsonObject.getString("state"))) {
                                //删除成功使得结构重新加载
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
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, "网络请求失败");
                    }

                    @Override
                    public void onCacheSuccess(String cache) {

                    }
                });
            }
        }
    }

    /**
     * Called through the popup's IConfirmShopCar callback after a spec choice. It sends the new
     * image, name, price, coin, retail, product id and pay type for the cart row. On state "0" the
     * cart reloads, and the server's result text is shown either way.
     */
    @Override
    public void confirmShopCar(final long lShoppingCarId, String productImg, String productName, final double price, final double coin, final double retail, long msProductId, final int payType) {
        loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.updateShoppingCartSpType(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), lShoppingCarId, productImg, productName, price, coin, retail, msProductId, payType, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        String result = jsonObject.getString("result");
                        if ("0".equals(jsonObject.getString("state"))) {
                            //更新成功使得结构重新加载
                            virtualData(false);
                            CommonUtil.showToast(getContext(), result);
                        } else {
                            CommonUtil.showToast(getContext(), result);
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
                    CommonUtil.showToast(mContext, "网络请求失败");
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    //收到广播后刷新未读消息数量
    public BroadcastReceiver getRedHotReceive = new BroadcastReceiver() {
        // Uses the same badge rule as isCanLoadData. The preferences helper is created here when
        // it is missing, which happens when the login check returned early.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (sharedPreferencesUtil == null) {
                sharedPreferencesUtil = new TTDSharedPreferencesUtil(context);
            }
            int notice = sharedPreferencesUtil.getNoticeNums();
            if (notice == 0) {
                tV_NotReadNum.setVisibility(View.GONE);
            } else {
                tV_NotReadNum.setVisibility(View.VISIBLE);
                if (notice > 99) {
                    tV_NotReadNum.setText("99+");
                } else {
                    tV_NotReadNum.setText(notice + "");
                }
            }
        }
    };

    /**
     * Undoes the one-time setup from the first onCreateView: the receiver is unregistered, the
     * ButterKnife binding is released and the static reference is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(getRedHotReceive);
        mBinder.unbind();
        if (mShopCarFragmentInstance == this) {
            mShopCarFragmentInstance = null;
        }
    }
}
