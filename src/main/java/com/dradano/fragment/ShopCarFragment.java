/*
 * Shows the logged-in user's shopping cart as an expandable list with one group per shop and that
 * shop's products as children. It keeps the selection checkboxes and a footer of totals in step,
 * and it sends count changes, deletions, spec changes and bulk clearing to the server.
 * onCreateView creates groupInfoList and childrenMap and passes them to the adapter, which calls
 * back into checkGroup, checkChild, visibilityGroup, doIncrease, doDecrease, deleteProductItem and
 * showParams. After that the collections are only cleared and refilled in place, followed by
 * notifyDataSetChanged. virtualData reloads the cart from onResume and after successful server
 * edits, and calculate rebuilds the totals that the pay click reads.
 */
package com.dradano.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.ConfirmOrderInfoActivity;
import com.dradano.R;
import com.dradano.SubmitUserIDCardActivity;
import com.dradano.adapter.ShopCartExpandableListViewAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.GroupInfo;
import com.dradano.entity.GroupInfoParcelable;
import com.dradano.entity.ProductInfo;
import com.dradano.entity.ProductNumberBean;
import com.dradano.entity.ShopCarParamBean;
import com.dradano.entity.SpecsBean;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.BottomPopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车
 */

public class ShopCarFragment extends BaseFragment implements ShopCartExpandableListViewAdapter.CheckInterface
        , ShopCartExpandableListViewAdapter.ModifyCountInterface
        , ShopCartExpandableListViewAdapter.ProductItemInterface, View.OnClickListener, BottomPopupWindow.IConfirmShopCar {
    public static final String TAG = "ShopCarFragment";
    private ShopCartExpandableListViewAdapter mShopCartAdapter;
    private MyExpandableListView mExpandableListView;
    private CheckBox cb_check_all;
    private TextView tv_total_price, tv_total_coin, tv_go_to_pay;
    /**
     * Written by calculate, while onResume also zeroes totalCount. The pay click reads all three
     * fields, so they always reflect the selection as of the most recent calculate call.
     */
    private double totalPrice = 0.00;// 购买的商品总价
    private double totalCoin = 0.00;// 购买的商品获取购物币总额
    private int totalCount = 0; // 购买的商品总数量
    /**
     * Stays an empty string until onCreateView reads it from the login cache. It is appended to
     * the cart-list URL and sent as the "userId" parameter in every POST made here.
     */
    private String userId = "";

    /**
     * getInstance hands out this one instance. It is created on the first call and returned on
     * every call after that, until it is destroyed.
     */
    private static ShopCarFragment mShopCarFragmentInstance;
    /**
     * Holds one entry per shop, in the order the server returned them. Adapter callbacks index it
     * directly by groupPosition, so its order must match the adapter's group order.
     */
    private List<GroupInfo> groupInfoList;
    /**
     * Keyed by GroupInfo.getId(), the shop id as a string. virtualData puts an entry for every
     * group it adds, even an empty list, so lookups by a loaded group's id find a list.
     */
    private Map<String, List<ProductInfo>> childrenMap;
    private LinearLayout mLHaveCar;// 有商品的layout
    private LinearLayout mLNullCar;// 无商品的layout
    private Button mBtnClearCar;// 清空失效商品
    /**
     * Used for the two GET calls (cart list and spec list). The POST calls are built as
     * CustomRequest objects and queued through ApplicationManage instead.
     */
    private MyJsonObjectRequest jsonObjectRequest;
    /**
     * Shows the spec choices fetched in showParams. initView registers this fragment with it, so a
     * confirmation there arrives in confirmShopCar.
     */
    private BottomPopupWindow bottomPopupWindow;

    public static ShopCarFragment getInstance() {
        if (mShopCarFragmentInstance == null) {
            mShopCarFragmentInstance = new ShopCarFragment();
        }
        return mShopCarFragmentInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means that destroying an older instance does not clear a newer
        // instance that getInstance has handed out since then.
        if (mShopCarFragmentInstance == this) {
            mShopCarFragmentInstance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcar_layout, container, false);
        ((TextView) view.findViewById(R.id.mTvTitleBar)).setText("购物车");
        view.findViewById(R.id.back_ibtn).setVisibility(View.GONE);
        // Both helpers need a Context, so they are built here, where getContext() is available,
        // rather than in field initialisers.
        jsonObjectRequest = new MyJsonObjectRequest(getContext());
        userId = new UserLoginInfoCACHE(getContext()).getUserId();
        // New empty collections are made each time the view is created. They must exist before
        // initEvents hands these same objects to the adapter.
        groupInfoList = new ArrayList<>();
        childrenMap = new HashMap<>();
        // The order matters: initEvents uses mExpandableListView, cb_check_all and mBtnClearCar,
        // which initView looks up first.
        initView(view);
        initEvents(view);
        return view;
    }

    private void initView(View view) {
        mExpandableListView = (MyExpandableListView) view.findViewById(R.id.mExpandableListView);
        cb_check_all = (CheckBox) view.findViewById(R.id.all_checkbox);
        tv_total_price = (TextView) view.findViewById(R.id.mTvCountPrice);
        tv_total_coin = (TextView) view.findViewById(R.id.mTvCountCoin);
        tv_go_to_pay = (TextView) view.findViewById(R.id.tv_go_to_pay);
        mBtnClearCar = (Button) view.findViewById(R.id.mBtnClearCar);
        mLHaveCar = (LinearLayout) view.findViewById(R.id.mLHaveCar);
        mLNullCar = (LinearLayout) view.findViewById(R.id.mLNullCar);
        ScrollView mScrollView = (ScrollView) view.findViewById(R.id.mScrollView);
        mScrollView.smoothScrollTo(0, 20);
        mExpandableListView.setFocusable(false);
        bottomPopupWindow = new BottomPopupWindow(getContext());
        // Without this registration, confirming a spec in the popup would never reach
        // confirmShopCar.
        bottomPopupWindow.setiConfirmShopCar(this);
    }

    private void initEvents(View view) {
        if ((groupInfoList != null && groupInfoList.size() > 0) ||
                (childrenMap != null && childrenMap.size() > 0)) {
            groupInfoList.clear();
            childrenMap.clear();
        }
        // From here on the fragment never assigns new collections to these fields; every reload
        // and delete changes the same two objects.
        mShopCartAdapter = new ShopCartExpandableListViewAdapter(groupInfoList, childrenMap, getContext());
        mShopCartAdapter.setCheckInterface(this);// 关键步骤1,设置复选框接口
        mShopCartAdapter.setModifyCountInterface(this);// 关键步骤2,设置数量增减接口
        mShopCartAdapter.setmProductItemInterface(this);// 设置商品条目接口
        mExpandableListView.setAdapter(mShopCartAdapter);
        // The select-all checkbox, the pay area and the clear button all go to the single onClick
        // below, which switches on the view id.
        cb_check_all.setOnClickListener(this);
        view.findViewById(R.id.mLGoPay).setOnClickListener(this);
        mBtnClearCar.setOnClickListener(this);
    }

    /**
     * 加载购物车数据
     */
    private void virtualData() {
        // The collections are cleared in place, not replaced, so the adapter's references stay
        // valid. The adapter is told about this right away, so no old rows stay on screen.
        if ((groupInfoList != null && groupInfoList.size() > 0) ||
                (childrenMap != null && childrenMap.size() > 0)) {
            groupInfoList.clear();
            childrenMap.clear();
            mShopCartAdapter.notifyDataSetChanged();
        }
        // showNetWorkTips may return null, hence the null checks before every dismiss. The dialog
        // is created before the network check and dismissed at once when offline.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, no request is sent. The lists stay cleared by the block above, and both
        // layouts keep whatever visibility they had.
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
        } else {
            /*
             * 根据UserId获取购物车商品列表
             */
            jsonObjectRequest.get(Constant.sShoppingCartListUrl + userId, new Ly_CallBackListener<JSONObject>() {
                // The GET goes to the list URL with userId appended. The response's "state" and
                // "result" fields decide what the screen shows.
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();

                        String state = response.getString("state");
                        // Only state "0" parses the list. Any other state shows the empty-cart
                        // layout.
                        if (state.equals("0")) {

                            // The button is hidden first and shown again in the item loop when an
                            // item's state is not "0". As a result it is visible only when the
                            // loaded cart holds such items.
                            mBtnClearCar.setVisibility(View.GONE);
                            // If "result" is not a JSON array, the cast throws and the catch below
                            // handles it. The loading dialog has already been dismissed by then.
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                mLHaveCar.setVisibility(View.VISIBLE);
                                mLNullCar.setVisibility(View.GONE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    // The shop id is read as a long and turned into text, so 1024
                                    // becomes "1024". That text is the key in childrenMap and is
                                    // also copied into each ProductInfo.
                                    groupInfoList.add(new GroupInfo(String.valueOf(jsonObject.getLong("ms_shop_id")), jsonObject.getString("ms_shop_name")
                                            , jsonObject.getString("shopPhone")));
                                    List<ProductInfo> productInfoList = new ArrayList<>();
                                    JSONArray jArray = (JSONArray) jsonObject.get("list");
                                    if (jArray != null && jArray.length() > 0) {
                                        for (int j = 0; j < jArray.length(); j++) {

                                            JSONObject object = (JSONObject) jArray.get(j);

                                            ProductInfo productInfo = new ProductInfo();
                                            // Every key read here is required. A missing key makes
                                            // the getter throw, and the catch stops parsing at
                                            // that item; the groups added before it stay in
                                            // groupInfoList.
                                            long lId = object.getLong("id");
                                            long lmsProductId = object.getLong("ms_product_id");
                                            String sPName = object.getString("sp_name");
                                            double dPrice = object.getDouble("sp_price");
                                            double dCoin = object.getDouble("sp_coin");
                                            int iCount = object.getInt("count");
                                            double dShipment = object.getDouble("shipment");
                                            String sProductMarkId = object.getString("product_mark_id");
                                            String sProductName = object.getString("ms_product_name");
                                            String shopPhone = object.getString("shopPhone");
                                            String sProductImage = object.getString("product_img");
                                            String sState = object.getString("state");
                                            int isImport = object.getInt("is_import");
                                            int isSpot = object.getInt("is_spot");

                                            // "0" is the only state this class treats as valid.
                                            // calculate and the pay click skip other states, and
                                            // here any other state reveals the clear button.
                                            if (!sState.equals("0")) {
                                                mBtnClearCar.setVisibility(View.VISIBLE);
                                            }
                                            productInfo.setlPid(lId);
                                            productInfo.setlMsProductId(lmsProductId);
                                            productInfo.setsPname(sPName);
                                            productInfo.setdPrice(dPrice);
                                            productInfo.setdCoin(dCoin);
                                            productInfo.setCount(iCount);
                                            productInfo.setdShipment(dShipment);
                                            productInfo.setsProductMarkId(sProductMarkId);
                                            productInfo.setsMsProductName(sProductName);
                                            productInfo.setShopPhone(shopPhone);
                                            productInfo.setsProductImageUrl(sProductImage);
                                            productInfo.setState(sState);
                                            productInfo.setIsImport(isImport);
                                            productInfo.setIsSpot(isSpot);
                                            // Each product also carries its shop's id and name,
                                            // taken from the enclosing shop object. The pay click
                                            // passes them on as sShopId and sShopName.
                                            productInfo.setId(String.valueOf(jsonObject.getLong("ms_shop_id")));
                                            productInfo.setName(jsonObject.getString("ms_shop_name"));
                                            productInfoList.add(productInfo);
                                        }
                                        // Both branches store the list, so a shop whose "list" is
                                        // empty still gets a key with an empty list.
                                        childrenMap.put(groupInfoList.get(i).getId(), productInfoList);
                                    } else {
                                        childrenMap.put(groupInfoList.get(i).getId(), productInfoList);
                                    }
                                    // This runs inside the shop loop, once per shop, and each pass
                                    // expands every group the adapter reports. With 3 shops,
                                    // setAdapter runs 3 times and expandGroup 1+2+3 = 6 times.
                                    mExpandableListView.setAdapter(mShopCartAdapter);
                                    mShopCartAdapter.notifyDataSetChanged();
                                    int groupCount = mShopCartAdapter.getGroupCount();
                                    for (int j = 0; j < groupCount; j++) {
                                        mExpandableListView.expandGroup(j);
                                    }
                                }
                            } else {
                                // A successful response with an empty result array counts as an
                                // empty cart.
                                mLHaveCar.setVisibility(View.GONE);
                                mLNullCar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mLHaveCar.setVisibility(View.GONE);
                            mLNullCar.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Parse failures are only printed. The lists and layouts stay as far as
                        // parsing got.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    // On a network or server error, the cleared lists stay empty and the layouts
                    // keep their previous visibility.
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
        }
    }

    /**
     * 商品店铺选中按钮点击事件
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // groupPosition indexes groupInfoList directly, so it must be a valid index into the list
        // as loaded now.
        GroupInfo group = groupInfoList.get(groupPosition);
        // Only the children's flags are set below; the group's own flag is not touched here.
        // isAllCheck, called next, reads the groups' flags.
        List<ProductInfo> childrenList = childrenMap.get(group.getId());
        // 改变店铺以及下面的商品都全选状态
        int childSize = childrenList.size();
        // Invalid items are also marked. That does not change the totals, because calculate skips
        // any state other than "0".
        for (int i = 0; i < childSize; i++) {
            childrenList.get(i).setChoosed(isChecked);
        }
        // The select-all box follows isAllCheck, which is true when every group flag is set. It is
        // also true for an empty cart.
        if (isAllCheck()) {
            cb_check_all.setChecked(true);
        } else {
            cb_check_all.setChecked(false);
        }
        // 通知点击状态
        mShopCartAdapter.notifyDataSetChanged();
        // Runs after the adapter refresh, so the footer shows totals for the new selection.
        calculate();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // Compares every child's flag with isChecked and stops at the first mismatch. Example:
        // flags [true, true, false] with isChecked true give a mismatch at index 2, so the group
        // is set to unchecked. The clicked child's own flag is not set in this method.
        boolean allChildSameState = true;// 判断该组下面的所有子元素是否处于同一状态
        GroupInfo group = groupInfoList.get(groupPosition);
        List<ProductInfo> childrenList = childrenMap.get(group.getId());
        int childSize = childrenList.size();
        for (int i = 0; i < childSize; i++) {
            if (childrenList.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        // 判断true or false
        if (allChildSameState) {
            group.setChoosed(isChecked);// 如果子元素状态相同, 那么对应的组元素被设为这一致的状态
        } else {
            group.setChoosed(false);// 否则, 组元素一律设置为未选中状态
        }
        // Same rule as in checkGroup: the box is checked only when every group flag is set.
        if (isAllCheck()) {
            cb_check_all.setChecked(true);// 全选
        } else {
            cb_check_all.setChecked(false);// 反选
        }
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void visibilityGroup(int groupPosition, boolean isVisibility) {
        // Both branches do the same work. The incoming value is copied to each child's visibility
        // flag, then the list is refreshed and the totals recomputed.
        if (isVisibility) {
            GroupInfo group = groupInfoList.get(groupPosition);
            List<ProductInfo> childList = childrenMap.get(group.getId());
            int c1Size = childList.size();
            for (int i = 0; i < c1Size; i++) {
                childList.get(i).setVisibility(isVisibility);
            }
            mShopCartAdapter.notifyDataSetChanged();

            calculate();
        } else {
            GroupInfo group = groupInfoList.get(groupPosition);
            List<ProductInfo> childList = childrenMap.get(group.getId());
            int c2Size = childList.size();
            for (int i = 0; i < c2Size; i++) {
                childList.get(i).setVisibility(isVisibility);
            }
            mShopCartAdapter.notifyDataSetChanged();

            calculate();
        }
    }

    /**
     * 增加商品
     *
     * @param groupPosition
     * @param childPosition
     * @param productNumberBean
     * @param showCountView
     */
    @Override
    public void doIncrease(final int groupPosition, final int childPosition, final ProductNumberBean productNumberBean
            , final View showCountView) {
        // Same pattern as in virtualData: a possibly null loading dialog, and no request when
        // offline.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getContext(), "未连接网络, 请检查");
        } else {
            // The new count comes from the bean the adapter passed in, not from the ProductInfo. A
            // bean count of 2 sends "count" = "3".
            int iCount = productNumberBean.getiCount();
            iCount++;
            HashMap<String, String> mParams = new HashMap<>();
            mParams.put("shoppingcartId", String.valueOf(productNumberBean.getlShoppingCarId()));
            mParams.put("userId", userId);
            mParams.put("count", String.valueOf(iCount));
            mParams.put("product_mark_id", productNumberBean.getProductMarkId());
            mParams.put("sp_name", productNumberBean.getpName());
            // Posts the absolute new count, not a step of one, together with the cart entry id,
            // user, product mark id and spec name.
            CustomRequest customRequest = new CustomRequest(getContext(), Request.Method.POST, Constant.sUpdateShoppingCartCountUrl, mParams
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();

                        String state = response.getString("state");
                        String msg = response.getString("result");

                        // On success, the local count is raised by one from the ProductInfo's own
                        // current value. The TextView the adapter passed is updated directly, and
                        // the totals are recomputed.
                        if ("0".equals(state)) {
                            ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childPosition);
                            int currentCount = product.getCount();
                            currentCount++;
                            product.setCount(currentCount);
                            ((TextView) showCountView).setText(String.valueOf(currentCount));
                            mShopCartAdapter.notifyDataSetChanged();
                            calculate();
                        } else if (state.equals("2")) {
                            CommonUtil.showToast(getContext(), "亲，库存不足了哦！");
                        } else {
                            CommonUtil.showToast(getContext(), msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }

    /**
     * 商品数量减少
     *
     * @param groupPosition
     * @param childPosition
     * @param productNumberBean
     * @param showCountView
     */
    @Override
    public void doDecrease(final int groupPosition, final int childPosition, final ProductNumberBean productNumberBean
            , final View showCountView) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getContext(), "未连接网络, 请检查");
        } else {
            HashMap<String, String> mParams = new HashMap<>();
            mParams.put("shoppingcartId", String.valueOf(productNumberBean.getlShoppingCarId()));
            mParams.put("userId", userId);
            // The count sent never goes below 1. A count of 5 sends 4; a count of 1 sends 1.
            mParams.put("count", String.valueOf(Math.max(1, productNumberBean.getiCount() - 1)));
            mParams.put("product_mark_id", productNumberBean.getProductMarkId());
            mParams.put("sp_name", productNumberBean.getpName());
            CustomRequest customRequest = new CustomRequest(getContext(), Request.Method.POST, Constant.sUpdateShoppingCartCountUrl, mParams
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();

                        String state = response.getString("state");
                        String msg = response.getString("result");
                        // Only a state of "0" changes anything locally. Any other state shows the
                        // server's "result" text.
                        if (state.equals("0")) {
                            ProductInfo product = (ProductInfo) mShopCartAdapter.getChild(groupPosition, childPosition);
                            int currentCount = product.getCount();
                            // A local count of 1 is kept, and a toast says it can go no lower,
                            // even after a successful response. Otherwise the count drops by one
                            // and the totals are recomputed.
                            if (currentCount == 1) {
                                CommonUtil.showToast(getContext(), "不能再减了哦");
                            } else {
                                currentCount--;
                                product.setCount(currentCount);
                                ((TextView) showCountView).setText(String.valueOf(currentCount));
                                mShopCartAdapter.notifyDataSetChanged();
                                calculate();
                            }
                        } else {
                            CommonUtil.showToast(getContext(), msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }

    /**
     * Reads only the group flags and ignores the children. It returns false at the first unchecked
     * group and true for an empty list.
     */
    private boolean isAllCheck() {
        for (GroupInfo group : groupInfoList) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全选、反选
     */
    private void doCheckAll() {
        // Copies the checkbox's state, already toggled by the click that led here, to every group
        // and every child. That includes invalid items, which calculate then skips.
        int groupInfo = groupInfoList.size();
        for (int i = 0; i < groupInfo; i++) {
            groupInfoList.get(i).setChoosed(cb_check_all.isChecked());
            GroupInfo group = groupInfoList.get(i);
            List<ProductInfo> childList = childrenMap.get(group.getId());
            int productSize = childList.size();
            for (int j = 0; j < productSize; j++) {
                childList.get(j).setChoosed(cb_check_all.isChecked());
            }
        }
        mShopCartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 统计操作: 1.先清空全局计数器<br>
     * 2.遍历所有子元素, 只要是被选中状态的, 就进行相关的计算操作<br>
     * 3.给底部的textView进行數據填充
     */
    private void calculate() {
        // The three totals are reset first, so each call recomputes them from scratch.
        totalCount = 0;
        totalPrice = 0.0;
        totalCoin = 0.0;
        int groupsSize = groupInfoList.size();
        for (int i = 0; i < groupsSize; i++) {
            GroupInfo group = groupInfoList.get(i);
            List<ProductInfo> childList = childrenMap.get(group.getId());
            int productsSize = childList.size();
            for (int j = 0; j < productsSize; j++) {
                ProductInfo product = childList.get(j);
                // Only items in state "0" that are also chosen are counted.
                if (product.getState().equals("0")) {
                    if (product.isChoosed()) {
                        // totalCount counts product lines, not units. Two chosen items with counts
                        // 3 and 2 at prices 10.0 and 4.5 give totalCount 2 and totalPrice 10.0*3 +
                        // 4.5*2 = 39.0.
                        totalCount++;
                        totalPrice += product.getdPrice() * product.getCount();
                        totalCoin += product.getdCoin() * product.getCount();
                    }
                }
            }
        }
        // The price is formatted to two decimals, so 39.0 shows as "39.00". The coin total is
        // floored to an int, so 7.9 shows as 7.
        tv_total_price.setText("合计：￥" + String.format("%.2f", totalPrice));
        tv_total_coin.setText("+购物币" + (int) Math.floor(totalCoin));
        tv_go_to_pay.setText("结算(" + totalCount + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnClearCar:// 清空购物车失效商品
                clearShopCarProduct();
                break;
            case R.id.mLGoPay:
                // totalCount comes from the last calculate call, so nothing selected and valid
                // means the checkout data is never built.
                if (totalCount == 0) {
                    CommonUtil.showToast(getContext(), "请选择要支付的商品");
                    return;
                }
                ArrayList<GroupInfoParcelable> groupInfoParcelableArrayList = new ArrayList<>();
                ArrayList<ChildrenParcelable> childrenParcelableArrayList = new ArrayList<>();
                // This value is overwritten by each chosen valid item. The bundle therefore
                // carries the shipment of the last such item in shop-then-item order, not a sum.
                double dNewShipment = 0;// 运费
                int groupSize = groupInfoList.size();
                // Becomes 1 once any chosen valid item has isImport equal to 1. That sends the
                // user to SubmitUserIDCardActivity instead of ConfirmOrderInfoActivity.
                int newIsImport = 0;// 选中商品中是否含保税商品
                for (int i = 0; i < groupSize; i++) {
                    GroupInfo group = groupInfoList.get(i);
                    List<ProductInfo> childrenList = childrenMap.get(group.getId());
                    // One parcelable is built per shop. It is only added to the list when at least
                    // one of the shop's items set its store id and name below.
                    GroupInfoParcelable groupInfoParcelable = new GroupInfoParcelable();
                    String sStoreID = null;
                    String sStoreName = null;
                    int childSize = childrenList.size();
                    for (int j = 0; j < childSize; j++) {
                        if (childrenList.get(j).isChoosed()) {
                            // Only items that are both chosen and in state "0" reach the checkout
                            // lists, matching what calculate counted.
                            if (childrenList.get(j).getState().equals("0")) {
                                sStoreID = groupInfoList.get(i).getId();
                                sStoreName = groupInfoList.get(i).getName();
                                String sShopPhone = groupInfoList.get(i).getShopPhone();
                                groupInfoParcelable.setStoreID(sStoreID);
                                groupInfoParcelable.setStoreName(sStoreName);
                                groupInfoParcelable.setShopPhone(sShopPhone);

                                ChildrenParcelable childrenParcelable = new ChildrenParcelable();

                                long lNewPid = childrenList.get(j).getlPid();// 购物车条目id
                                long lNewMsProductId = childrenList.get(j).getlMsProductId();// 商城商品id
                                String sNewProductMarkId = childrenList.get(j).getsProductMarkId();// 商品markId
                                String sMsProductName = childrenList.get(j).getsMsProductName();// 商品名称
                                String shopPhone = childrenList.get(j).getShopPhone();// 店铺联系电话
                                String sNewProductImageUrl = childrenList.get(j).getsProductImageUrl();// 商品图片
                                String sNewPName = childrenList.get(j).getsPname();// 商品规格
                                double dNewPrice = childrenList.get(j).getdPrice();// 商品价格
                                double dNewCoin = childrenList.get(j).getdCoin();// 商品购物币
                                int iNewCount = childrenList.get(j).getCount();// 商品数量
                                dNewShipment = childrenList.get(j).getdShipment();// 运费
                                int iNewPosition = childrenList.get(j).getPosition();
                                String sNewState = childrenList.get(j).getState();
                                int isImport = childrenList.get(j).getIsImport();// 是否保税 1-是
                                int isSpot = childrenList.get(j).getIsSpot();// 是否现货 1-是
                                int isSecKill = childrenList.get(j).getIs_seckill();// 是否秒杀 1-是
                                if (isImport == 1) {
                                    newIsImport = isImport;
                                }
                                String sShopId = childrenList.get(j).getId();// 店铺id
                                String sShopName = childrenList.get(j).getName();// 店铺名称

                                childrenParcelable.setlPid(lNewPid);
                                childrenParcelable.setlMsProductId(lNewMsProductId);
                                childrenParcelable.setsProductMarkId(sNewProductMarkId);
                                childrenParcelable.setsMsProductName(sMsProductName);
                                childrenParcelable.setShopPhone(shopPhone);
                                childrenParcelable.setsProductImageUrl(sNewProductImageUrl);
                                childrenParcelable.setsPName(sNewPName);
                                childrenParcelable.setdPrice(dNewPrice);
                                childrenParcelable.setdCoin(dNewCoin);
                                childrenParcelable.setdShipment(dNewShipment);
                                childrenParcelable.setCount(iNewCount);
                                childrenParcelable.setPosition(iNewPosition);
                                childrenParcelable.setState(sNewState);
                                childrenParcelable.setIsImport(isImport);
                                childrenParcelable.setIsSpot(isSpot);
                                childrenParcelable.setIs_seckill(isSecKill);
                                childrenParcelable.setsShopId(sShopId);
                                childrenParcelable.setsShopName(sShopName);
                                // Inside this branch the state was just checked to be "0", so each
                                // item reaching here is added.
                                if (sNewState.equals("0")) {
                                    childrenParcelableArrayList.add(childrenParcelable);
                                }
                            }
                        }
                    }
                    if (sStoreID != null && sStoreName != null) {
                        groupInfoParcelableArrayList.add(groupInfoParcelable);
                    }
                }

                // The next screen reads these keys. CountPrice and CountCoin are the unrounded
                // totals from calculate, not the formatted footer text.
                Bundle mBundle = new Bundle();
                mBundle.putDouble("CountPrice", totalPrice);
                mBundle.putDouble("CountCoin", totalCoin);
                mBundle.putDouble("dShipment", dNewShipment);
                mBundle.putParcelableArrayList("GroupInfoArrayList", groupInfoParcelableArrayList);
                mBundle.putParcelableArrayList("ChildrenInfoArrayList", childrenParcelableArrayList);
                if (newIsImport == 1) {
                    readyGo(SubmitUserIDCardActivity.class, mBundle);
                } else {
                    readyGo(ConfirmOrderInfoActivity.class, mBundle);
                }
                break;
            case R.id.all_checkbox:
                doCheckAll();
                break;
        }
    }

    @Override
    public void onResume() {
        // The footer is reset to zero and select-all is unchecked before virtualData reloads the
        // cart. The footer stays at zero until calculate runs again after a selection.
        totalCount = 0;
        if (totalCount == 0) {
            cb_check_all.setChecked(false);
            tv_go_to_pay.setText(String.valueOf("结算(0)"));
            tv_total_price.setText("合计：￥0.00");
            tv_total_coin.setText("+购物币0");
        }
        virtualData();
        super.onResume();
    }

    /**
     * 删除商品
     *
     * @param lShoppingCarId
     * @param showCountView
     */
    @Override
    public void deleteProductItem(final long lShoppingCarId, final View showCountView) {
        // Reuses the call-phone dialog layout, with its text relabelled for deletion and its
        // secondary line hidden.
        final AlertDialog mDialog = new AlertDialog.Builder(getContext(), R.style.MyDialog).create();
        View view = getActivity().getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否删除此商品？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The dialog is dismissed first, and then the delete request for this cart entry
                // is sent.
                deleteProduct(lShoppingCarId, showCountView);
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
        // For a display 1080 px wide, params.width becomes 1080 - 180 = 900, and the setLayout
        // call below asks for 1080 - 360 = 720.
        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 设置规格
     *
     * @param shopCarParamBean
     */
    @Override
    public void showParams(final ShopCarParamBean shopCarParamBean) {
        // A null bean does nothing: no dialog and no request.
        if (shopCarParamBean != null) {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(getContext())) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(getContext(), "网络未连接, 请检查");
            } else {
                // GETs the available specs for the item's product mark id, appended to the spec
                // URL.
                jsonObjectRequest.get(Constant.sSPTypeUrl + shopCarParamBean.getProductMarkId(), new Ly_CallBackListener<JSONObject>() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                        try {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();
                            String state = response.getString("state");
                            if (state.equals("0")) {
                                JSONArray jsonArray = (JSONArray) response.get("result");
                                // A non-zero state or an empty array opens nothing. The loading
                                // dialog has already been dismissed by then.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<SpecsBean> specsBeanList = new ArrayList<>();
                                    int len = jsonArray.length();
                                    for (int i = 0; i < len; i++) {
                                        SpecsBean specsBean = new SpecsBean();
                                        JSONObject object = (JSONObject) jsonArray.get(i);
                                        long lId = object.getLong("id");
                                        String sProductMarkId = object.getString("product_mark_id");
                                        String sPName = object.getString("sp_name");
                                        double dSPrice = object.getDouble("sp_price");
                                        double dSPCoin = object.getDouble("sp_coin");
                                        int iCount = object.getInt("sp_count");
                                        String sImageUrl = object.getString("image");
                                        specsBean.setlSpId(lId);
                                        specsBean.setsProductMarkId(sProductMarkId);
                                        specsBean.setsSPName(sPName);
                                        specsBean.setDsPrice(dSPrice);
                                        specsBean.setDsPCoin(dSPCoin);
                                        specsBean.setiSPcount(iCount);
                                        specsBean.setsImageUrl(sImageUrl);
                                        specsBeanList.add(specsBean);
                                    }
                                    // The popup receives the parsed specs and the original bean.
                                    // Confirming a choice there comes back through confirmShopCar.
                                    bottomPopupWindow.showShopCarParams(specsBeanList, shopCarParamBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        CommonUtil.showToast(getContext(), "请求失败");
                    }
                });
            }
        }
    }

    /**
     * 删除购物车商品
     *
     * @param lShoppingCarId
     * @param showCountView
     */
    private void deleteProduct(final long lShoppingCarId, final View showCountView) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getContext(), "未连接网络, 请检查");
        } else {
            HashMap<String, String> mParams = new HashMap<>();
            // Deletes a single cart entry by id, for the current user.
            mParams.put("shoppingcartId", String.valueOf(lShoppingCarId));
            mParams.put("userId", userId);
            CustomRequest customRequest = new CustomRequest(getContext(), Request.Method.POST, Constant.sRemoveShoppingCartGoodsUrl, mParams
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        String state = response.getString("state");
                        String msg = response.getString("result");
                        // On success, virtualData starts a fresh load, and the loops below remove
                        // every chosen child from its shop list and every chosen group from
                        // groupInfoList.
                        if (state.equals("0")) {

                            /*外层循环*/
                            virtualData();
                            List<GroupInfo> toBeDeleteGroups = new ArrayList<>();
                            int groupsLen = groupInfoList.size();
                            for (int i = 0; i < groupsLen; i++) {
                                GroupInfo group = groupInfoList.get(i);
                                if (group.isChoosed()) {
                                    toBeDeleteGroups.add(group);
                                }
                                /*里层循环*/
                                List<ProductInfo> toBeDeleteProducts = new ArrayList<>();
                                List<ProductInfo> childList = childrenMap.get(group.getId());
                                int productsLen = childList.size();
                                for (int j = 0; j < productsLen; j++) {
                                    if (childList.get(j).isChoosed()) {
                                        toBeDeleteProducts.add(childList.get(j));
                                    }
                                }
                                childList.removeAll(toBeDeleteProducts);
                            }
                            /*移除组元素*/
                            groupInfoList.removeAll(toBeDeleteGroups);
                            // Hides the view the adapter passed in. The list is then refreshed,
                            // and the totals and the server's message are shown.
                            showCountView.setVisibility(View.GONE);
                            mShopCartAdapter.notifyDataSetChanged();
                            mExpandableListView.invalidateViews();
                            mExpandableListView.refreshDrawableState();

                            calculate();
                            CommonUtil.showToast(getContext(), msg);
                        } else {
                            CommonUtil.showToast(getContext(), msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }

    /**
     * 清空购物车内失效产品
     */
    private void clearShopCarProduct() {
        // Same dialog layout and sizing as in deleteProductItem, with the text asking whether to
        // clear invalid items.
        final AlertDialog mDialog = new AlertDialog.Builder(getContext(), R.style.MyDialog).create();
        View view = getActivity().getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否清空失效商品？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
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
        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 批量删除购物车内失效商品
     */
    private void clearMultiProduct() {
        /*所有失效商品的id*/
        StringBuffer sblCarIds = new StringBuffer();
        // Collects ids only when both collections hold data; an empty cart leaves the buffer
        // empty.
        if (groupInfoList != null && groupInfoList.size() > 0
                && childrenMap != null && childrenMap.size() > 0) {
            for (int i = 0; i < groupInfoList.size(); i++) {
                GroupInfo group = groupInfoList.get(i);
                List<ProductInfo> childList = childrenMap.get(group.getId());
                int childSize = childList.size();
                for (int j = 0; j < childSize; j++) {
                    ProductInfo product = childList.get(j);
                    // Only state "-1" is collected here, while other non-"0" states are left
                    // alone. Ids 12 and 40 produce "12,40," in the buffer.
                    if (product.getState().equals("-1")) {
                        sblCarIds.append(product.getlPid() + ",");
                    }
                }
            }
        }

        // With no invalid items, only a toast is shown and no request is sent.
        if (sblCarIds.length() <= 0) {
            CommonUtil.showToast(getContext(), "无失效商品");
        } else {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(getContext())) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(getContext(), "未连接网络, 请检查");
            } else {
                int len = sblCarIds.length();
                if (len > 0) {
                    // Removes the trailing comma, so "12,40," becomes "12,40", and the line below
                    // sends "ids" as "[12,40]".
                    sblCarIds.deleteCharAt(len - 1);
                }
                Map<String, String> mParams = new HashMap<>();
                mParams.put("ids", "[" + sblCarIds + "]");
                mParams.put("userId", userId);
                CustomRequest customRequest = new CustomRequest(getContext(), Request.Method.POST, Constant.sMultiRemoveUrl, mParams
                        , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();
                            String state = response.getString("state");
                            // On success, the cart is reloaded so the removed items disappear. Any
                            // other state shows a fixed failure message rather than the server
                            // text.
                            if (state.equals("0")) {
                                virtualData();
                                String result = response.getString("result");
                                CommonUtil.showToast(getContext(), result);
                            } else {
                                CommonUtil.showToast(getContext(), "删除失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        CommonUtil.showToast(getContext(), "请求失败");
                    }
                });
                ApplicationManage.getInstance().addToRequestQueue(customRequest);
            }
        }
    }

    /**
     * 确定修改规格
     *
     * @param lShoppingCarId 购物车id
     * @param productImg     商品图片
     * @param productName    商品名称
     * @param price          价格
     * @param coin           购物币
     */
    @Override
    public void confirmShopCar(long lShoppingCarId, String productImg, String productName, double price, double coin) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
        } else {
            // Sends the chosen spec's image, name, price and coin for the cart entry. Doubles go
            // through String.valueOf, so 19.9 is sent as "19.9".
            Map<String, String> mParams = new HashMap<>();
            mParams.put("shoppingcartId", String.valueOf(lShoppingCarId));
            mParams.put("userId", userId);
            mParams.put("product_img", productImg);
            mParams.put("sp_name", productName);
            mParams.put("sp_price", String.valueOf(price));
            mParams.put("sp_coin", String.valueOf(coin));
            CustomRequest customRequest = new CustomRequest(getContext(), Request.Method.POST, Constant.sUpdateSpTypeUrl, mParams
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        String state = response.getString("state");
                        String result = response.getString("result");

                        // A successful update reloads the whole cart through virtualData, so the
                        // new spec and price appear. Both outcomes show the server's "result"
                        // text.
                        if (state.equals("0")) {
                            virtualData();
                            CommonUtil.showToast(getContext(), result);
                        } else {
                            CommonUtil.showToast(getContext(), result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }
}
