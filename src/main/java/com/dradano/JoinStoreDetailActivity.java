/*
 * Shows one shop's page: a header with the shop picture, name, address and collect button, and a
 * paged product list that can be ordered three ways and shown as a list or a grid. onCreate binds
 * the views and reads the shop id and user id, then requests the header and the first product
 * page; each pull-up loads the next page through the loader that matches selecttype. All three
 * product loaders share productTwoEntityList, page, isPullDownToRefresh and isPullDown: a
 * first-page load clears the list, a pull-up appends to it, and an empty appended page stops
 * further paging. Collecting or uncollecting flips flag before the request is sent and sets it
 * back when the request fails, and it first sends the user to LoginActivity when no one is logged
 * in.
 */
package com.dradano;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.dradano.adapter.SearchResultGvAdapter;
import com.dradano.adapter.SearchResultLvAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ProductTwoEntity;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.wallet.LoginActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.MyListView;
import com.dradano.widget.refresh.PullToRefreshBase;
import com.dradano.widget.refresh.PullToRefreshScrollView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both listeners itself. onClick handles the search bar, the collect button, the three
 * order tabs and the display toggle by view id, and onItemClick handles both product views.
 */
public class JoinStoreDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * ==================================================
     * ==============                       控件
     * ==================================================
     */
    private ImageView mIvStorePic, mIvSort;
    /**
     * onClick highlights one of mTv1, mTv2 and mTv3 for the selected order; tvCollection shows the
     * collected or not-collected text next to the collect button.
     */
    private TextView mTvStoreName, mTvAddress, tvCollection, mTv1, mTv2, mTv3;
    /**
     * Its pull-up gesture loads the next page; the listener is set in addListener.
     */
    private PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * mLNoResult replaces both product views when a first page comes back empty or the server
     * state is not "0".
     */
    private LinearLayout mLCollectionStore, mLNoResult;
    /**
     * Only one of the list and the grid is visible at a time, and isWitch decides which one.
     */
    private MyListView mLvProductList;
    private MyGridView mGvProductList;
    /**
     * Indicators under the three order tabs; each tab click makes its own indicator visible and
     * hides the other two.
     */
    private View v1, v2, v3;

    //适配器
    private SearchResultLvAdapter mSearchResultLvAdapter;
    /**
     * Whenever either adapter is refreshed it receives the whole accumulated productTwoEntityList,
     * not only the newest page.
     */
    private SearchResultGvAdapter mSearchResultGvAdapter;

    /**
     * ==================================================
     * ==============                     变量
     * ==================================================
     */
    private        boolean                isWitch                = false;
    /**
     * flag true means the next tap on the collect button collects the shop, and false means it
     * cancels. loadStoreInfo sets it false when the server reports a non-zero collectionId. The
     * isWitch field above is true while the grid is showing.
     */
    private        boolean                flag                   = true;
    /**
     * True for a first-page load (start-up or a tab click): the loader empties the list first, and
     * an empty result shows mLNoResult. A pull-up sets it false, so results are appended and a
     * failed request rolls page back.
     */
    private        boolean                isPullDownToRefresh    = true;
    /**
     * Whether a pull-up may still load. It turns false once an appended page comes back empty, and
     * only an order tab click sets it true again.
     */
    private        boolean                isPullDown             = true;
    /**
     * 1, 2 or 3 for the comprehensive, sales and new-product orders; onPullUpToRefresh uses it to
     * choose loadStoreProductInfo, doSales or doNewProduct.
     */
    private        int                    selecttype             = 1;
    /**
     * 1-based page number placed in the product URLs; each tab click resets it to 1.
     */
    private        int                    page                   = 1;
    /**
     * Goes into every request URL and into the collect request. An empty or null id is replaced by
     * "0", so the URL path never gets an empty segment.
     */
    private        String                 user_id                = "";
    /**
     * After loadStoreInfo this holds the URL-decoded picture address, which collectionStore sends
     * as "image".
     */
    private        String                 titleImg               = "";
    private        String                 smsShopName            = "";
    /**
     * Server id of this shop's collection record. loadStoreInfo or a successful collect sets it,
     * and cancleCollectionStore sends it as "id". It is kept as a string, compared against "0".
     */
    private        String                 collectionId           = "";
    /**
     * 店铺id
     */
    private        long                   ms_shop_id             = 0;
    /**
     * 请求
     */
    private        MyJsonObjectRequest    jsonObjectRequest;
    /**
     * Supplies the user id in initUIView and after login returns, and the login state in onClick.
     */
    private        UserLoginInfoCACHE     userLoginInfoCACHE;
    /**
     * Holds every page loaded for the current order; it is emptied only when a first-page load
     * starts.
     */
    private        List<ProductTwoEntity> productTwoEntityList;

    /**
     * ==================================================
     * ==============                     基础
     * ==================================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three steps must run in this order: initData's requests need ms_shop_id, user_id and
        // jsonObjectRequest from initUIView, and addListener needs the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_store_detail);
        initUIView();
        initData();
        addListener();
    }

    /**
     * Binds every view first, then reads the user and shop ids and creates the adapters, the
     * request helper and the empty product list that the loaders later fill.
     */
    private void initUIView() {

        mIvStorePic = (ImageView) $(R.id.mIvStorePic);
        mIvSort = (ImageView) $(R.id.mIvSort);

        mTvStoreName = (TextView) $(R.id.mTvStoreName);
        mTvAddress = (TextView) $(R.id.mTvAddress);

        mLCollectionStore = (LinearLayout) $(R.id.mLCollectionStore);
        mLNoResult = (LinearLayout) $(R.id.mLNoResult);
        tvCollection = (TextView) $(R.id.tvCollection);
        mTv1 = (TextView) $(R.id.mTv1);
        mTv2 = (TextView) $(R.id.mTv2);
        mTv3 = (TextView) $(R.id.mTv3);

        v1 = $(R.id.v1);
        v2 = $(R.id.v2);
        v3 = $(R.id.v3);

        mPullToRefreshScrollView = (PullToRefreshScrollView) $(R.id.mPullToRefreshScrollView);
        mLvProductList = (MyListView) $(R.id.mLvProductList);
        mGvProductList = (MyGridView) $(R.id.mGvProductList);

        userLoginInfoCACHE = new UserLoginInfoCACHE(JoinStoreDetailActivity.this);
        // 获取id
        user_id = userLoginInfoCACHE.getUserId();
        // The empty check runs before the null check. "".equals(null) is false, so a null id still
        // reaches the second test and becomes "0".
        if ("".equals(user_id) || user_id == null) {
            user_id = "0";
        }
        // The starting Intent must carry extras. The id comes from their "ms_shop_id" long, or 0
        // if that key is absent.
        ms_shop_id = getIntent().getExtras().getLong("ms_shop_id", 0);

        mSearchResultLvAdapter = new SearchResultLvAdapter(JoinStoreDetailActivity.this);
        mSearchResultGvAdapter = new SearchResultGvAdapter(JoinStoreDetailActivity.this);

        jsonObjectRequest = new MyJsonObjectRequest(JoinStoreDetailActivity.this);
        productTwoEntityList = new ArrayList<ProductTwoEntity>();
    }

    /**
     * Sends the header request and the first product page request back to back. Each shows its own
     * loading dialog, and they complete independently of each other.
     */
    private void initData() {
        loadStoreInfo();
        loadStoreProductInfo();
    }

    /**
     * 商店内容详情
     */
    private void loadStoreInfo() {
        // showNetWorkTips may return null, so every path below checks the dialog before dismissing
        // it. With no network, no request is made and only a toast appears.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(JoinStoreDetailActivity.this, "网络未连接, 请检查");
        } else {

            // The path is the detail base, then the shop id, then the user id. For example, shop
            // 15 with no user gives base + "15/0". The response carries is_collected and
            // collectionId, which are read below.
            jsonObjectRequest.get(Constant.sShopDetailInfoUrl + ms_shop_id + "/" + user_id, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // Only state "0" updates the header; any other state leaves it as it was.
                        // A JSON error is caught below, and whatever was already set before the
                        // error stays on screen.
                        if (response.getString("state").equals("0")) {
                            JSONObject object = (JSONObject) response.get("result");
                            if (object != null && object.length() > 0) {
                                titleImg = object.getString("titleImg");
                                smsShopName = object.getString("name");
                                String sShopAddress = object.getString("shopAddress");
                                int iCollected = object.getInt("is_collected");
                                // A non-zero collectionId means a record exists. flag becomes
                                // false, so the first tap cancels instead of collecting.
                                collectionId =String.valueOf(object.getInt("collectionId"));
                                if (!"0".equals(collectionId)) {
                                    flag = false;
                                }
                                if (!"".equals(titleImg)) {
                                    // The address is URL-decoded as UTF-8 before loading, and
                                    // collectionStore later sends this decoded form. Picasso shows
                                    // the placeholder until the image arrives, resized to the
                                    // dp_80 dimension.
                                    titleImg = URLDecoder.decode(titleImg, "UTF-8");
                                    Picasso.with(JoinStoreDetailActivity.this).load(titleImg).placeholder(R.mipmap.tpjzsb_img_nor).resizeDimen(R.dimen.dp_80, R.dimen.dp_80).into(mIvStorePic);
                                } else {
                                    mIvStorePic.setImageResource(R.mipmap.tpjzsb_img_nor);
                                }
                                mTvStoreName.setText(smsShopName);
                                mTvAddress.setText(sShopAddress);
                                // Only is_collected decides how the button looks, while flag was
                                // set from collectionId above, so the two come from different
                                // response fields.
                                if (iCollected == 1) {
                                    mLCollectionStore.setBackgroundResource(R.drawable.shape_yellow_collection_bg);
                                    tvCollection.setText("已收藏");
                                } else {
                                    mLCollectionStore.setBackgroundResource(R.drawable.shape_gray_collection_bg);
                                    tvCollection.setText("未收藏");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(JoinStoreDetailActivity.this, "请求失败");
                }
            });
        }
    }

    /**
     * 商品内容详情
     */
    private void loadStoreProductInfo() {
        // 如果下拉刷新存在缓存数据，先清空
        if (isPullDownToRefresh && productTwoEntityList != null && productTwoEntityList.size() > 0) {
            // removeAll on the list itself empties it in place, keeping the same list object that
            // setdata hands to the adapters.
            productTwoEntityList.removeAll(productTwoEntityList);
        }

        // With no network during a pull-up, the page raised in onPullUpToRefresh is undone, so the
        // next pull-up asks for the same page again.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(JoinStoreDetailActivity.this, "未连接网络, 请检查");
            if (!isPullDownToRefresh) {
                page--;
            }
        } else {
            // The path is shop/page/user. For example, shop 15, page 2 and user "0" give base +
            // "15/2/0".
            jsonObjectRequest.get(Constant.sMyStoreIndexUrl + ms_shop_id + "/" + page + "/" + user_id, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        if (response.getString("state").equals("0")) {
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            // fastjson maps each element of the result array onto a
                            // ProductTwoEntity.
                            List<ProductTwoEntity> productTwoEntityLists = JSON.parseArray(jsonArray.toString(), ProductTwoEntity.class);
                            int size = productTwoEntityLists.size();
                            // A non-empty page is appended, and setdata redraws whichever view is
                            // active. An empty page means nothing was found on a first load, or
                            // the end of the data on a pull-up; in the second case isPullDown
                            // turns false and page is not rolled back.
                            if (productTwoEntityLists != null && size > 0) {
                                // 集合添加数据
                                productTwoEntityList.addAll(productTwoEntityLists);
                                setdata();
                            } else {
                                if (isPullDownToRefresh) {
                                    mLvProductList.setVisibility(View.GONE);
                                    mGvProductList.setVisibility(View.GONE);
                                    mLNoResult.setVisibility(View.VISIBLE);
                                } else {
                                    isPullDown = false;
                                    CommonUtil.showToast(getApplicationContext(), "全部数据已加载完！");
                                }
                            }
                        } else {
                            // A state other than "0" hides both views even during a pull-up,
                            // although the items already loaded stay in productTwoEntityList.
                            mLvProductList.setVisibility(View.GONE);
                            mGvProductList.setVisibility(View.GONE);
                            mLNoResult.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(JoinStoreDetailActivity.this, "请求失败");
                    // Undoes the pull-up increment. For example, if page 3 fails, page returns to
                    // 2 and the next pull-up asks for 3 again.
                    if (!isPullDownToRefresh) {
                        page--;
                    }
                }
            });
        }
    }

    /**
     * Sends six controls to onClick and both product views to onItemClick, then wires pull-up
     * paging on the scroll view.
     */
    private void addListener() {
        $(R.id.mLSearchStoreProduct).setOnClickListener(this);
        mLCollectionStore.setOnClickListener(this);
        $(R.id.mRComprehensive).setOnClickListener(this);
        $(R.id.mRSales).setOnClickListener(this);
        $(R.id.mRNewProduct).setOnClickListener(this);
        $(R.id.mRSort).setOnClickListener(this);

        mLvProductList.setOnItemClickListener(this);
        mGvProductList.setOnItemClickListener(this);

        /**
         * ==================================================
         * ==============                   上拉、下拉刷新
         * ==================================================
         */
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Once an empty page has been seen, no request is made and only a toast appears,
                // until a tab click resets isPullDown.
                if (isPullDown) {
                    isPullDownToRefresh = false;
                    // page is raised before the request, so the first pull-up asks for page 2. It
                    // is lowered again if that request fails or finds no network.
                    page++;
                    // 综合
                    if (selecttype == 1) {
                        loadStoreProductInfo();
                    } else if (selecttype == 2) {
                        // 销量
                        doSales();
                    } else if (selecttype == 3) {
                        // 新品
                        doNewProduct();
                    }
                } else {
                    CommonUtil.showToast(getApplicationContext(), "全部数据已加载完！");
                }
                // This is called right after the request is queued, not in its callbacks, so the
                // refresh indicator closes before the page arrives.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }


    /**
     * ==================================================
     * ==============                     监听
     * ==================================================
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three order tabs follow one pattern: switch back to the list
        // view, reset paging to a first load of page 1, highlight their own label and indicator,
        // record selecttype, then load.
        switch (v.getId()) {
            case R.id.mLSearchStoreProduct:
                Bundle bundle = new Bundle();
                bundle.putLong("ms_shop_id", ms_shop_id);
                // Opens SearchStoreProductActivity with the same "ms_shop_id" key that this screen
                // reads.
                readyGo(SearchStoreProductActivity.class, bundle);
                break;
            case R.id.mLCollectionStore:
                // flag is flipped as soon as the request is sent. collectionStore and
                // cancleCollectionStore set it back if their request fails or the server state is
                // not "0".
                boolean isLogin = userLoginInfoCACHE.getIsLogin();
                if (isLogin) {
                    if (flag) {
                        collectionStore();
                    } else {
                        cancleCollectionStore();
                    }
                    flag = !flag;
                } else {
                    // When no one is logged in, onActivityResult finishes the pending toggle once
                    // LoginActivity returns RESULT_OK with data under this request code.
                    readyGoForResult(LoginActivity.class, 0xb1);
                }
                break;

            // 综合
            case R.id.mRComprehensive:
                mIvSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                mLvProductList.setVisibility(View.VISIBLE);
                mGvProductList.setVisibility(View.GONE);
                isWitch = false;
                isPullDown = true;
                isPullDownToRefresh = true;
                // page must be back at 1 while isPullDownToRefresh is true, so the loader clears
                // the previous order's items and requests the first page.
                page = 1;

                mTv1.setTextColor(Color.parseColor("#FFD006"));
                v1.setVisibility(View.VISIBLE);
                mTv2.setTextColor(Color.parseColor("#FFFFFF"));
                v2.setVisibility(View.GONE);
                mTv3.setTextColor(Color.parseColor("#FFFFFF"));
                v3.setVisibility(View.GONE);

                // Set before loading, so later pull-ups use this order's endpoint.
                selecttype = 1;
                doComprehensive();
                break;

            // 销量
            case R.id.mRSales:
                mIvSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                mLvProductList.setVisibility(View.VISIBLE);
                mGvProductList.setVisibility(View.GONE);
                isWitch = false;
                isPullDown = true;
                isPullDownToRefresh = true;
                page = 1;

                mTv1.setTextColor(Color.parseColor("#FFFFFF"));
                v1.setVisibility(View.GONE);
                mTv2.setTextColor(Color.parseColor("#FFD006"));
                v2.setVisibility(View.VISIBLE);
                mTv3.setTextColor(Color.parseColor("#FFFFFF"));
                v3.setVisibility(View.GONE);

                selecttype = 2;
                doSales();
                break;

            // 新品
            case R.id.mRNewProduct:
                mIvSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                mLvProductList.setVisibility(View.VISIBLE);
                mGvProductList.setVisibility(View.GONE);
                isWitch = false;
                isPullDown = true;
                isPullDownToRefresh = true;
                page = 1;

                mTv1.setTextColor(Color.parseColor("#FFFFFF"));
                v1.setVisibility(View.GONE);
                mTv2.setTextColor(Color.parseColor("#FFFFFF"));
                v2.setVisibility(View.GONE);
                mTv3.setTextColor(Color.parseColor("#FFD006"));
                v3.setVisibility(View.VISIBLE);

                selecttype = 3;
                doNewProduct();
                break;

            // 显示样式
            case R.id.mRSort:
                // Switches between list and grid, giving the target adapter the whole current list
                // so nothing is reloaded; mLNoResult is shown only when the list is empty.
                if (isWitch) {
                    mIvSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                    if (productTwoEntityList != null && productTwoEntityList.size() > 0) {
                        mLNoResult.setVisibility(View.GONE);
                    } else {
                        mLNoResult.setVisibility(View.VISIBLE);
                    }
                    mLvProductList.setVisibility(View.VISIBLE);
                    mGvProductList.setVisibility(View.GONE);

                    mSearchResultLvAdapter.addSearchResultLv(productTwoEntityList);
                    mLvProductList.setAdapter(mSearchResultLvAdapter);
                    mSearchResultLvAdapter.notifyDataSetChanged();
                } else {
                    mIvSort.setImageResource(R.mipmap.dp_xsfs1_butt_nor);
                    if (productTwoEntityList != null && productTwoEntityList.size() > 0) {
                        mLNoResult.setVisibility(View.GONE);
                    } else {
                        mLNoResult.setVisibility(View.VISIBLE);
                    }
                    mLvProductList.setVisibility(View.GONE);
                    mGvProductList.setVisibility(View.VISIBLE);

                    mSearchResultGvAdapter.addSearchResultLv(productTwoEntityList);
                    mGvProductList.setAdapter(mSearchResultGvAdapter);
                    mSearchResultGvAdapter.notifyDataSetChanged();
                }
                // Flipped last, so afterwards isWitch true means the grid is showing, which
                // setdata relies on.
                isWitch = !isWitch;
                break;
        }
    }

    /**
     * When isWitch is false it shows the accumulated list in the list view, and when true it shows
     * it in the grid; either way it hides mLNoResult and sets the adapter again with the full
     * list.
     */
    private void setdata() {
        if (!isWitch) {
            mLNoResult.setVisibility(View.GONE);
            mLvProductList.setVisibility(View.VISIBLE);
            mGvProductList.setVisibility(View.GONE);

            mSearchResultLvAdapter.addSearchResultLv(productTwoEntityList);
            mLvProductList.setAdapter(mSearchResultLvAdapter);
            mSearchResultLvAdapter.notifyDataSetChanged();
        } else {
            mLNoResult.setVisibility(View.GONE);
            mLvProductList.setVisibility(View.GONE);
            mGvProductList.setVisibility(View.VISIBLE);

            mSearchResultGvAdapter.addSearchResultLv(productTwoEntityList);
            mGvProductList.setAdapter(mSearchResultGvAdapter);
            mSearchResultGvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The comprehensive order uses loadStoreProductInfo's store index endpoint, so this method
     * only forwards to it.
     */
    private void doComprehensive() {
        loadStoreProductInfo();
    }

    /**
     * Same flow as loadStoreProductInfo: it clears the list on a first load, appends on a pull-up
     * and rolls page back on failure. The difference is that it calls the sales-ordered endpoint
     * through getnotoken instead of get.
     */
    private void doSales() {
        // 如果下拉刷新存在缓存数据，先清空
        if (isPullDownToRefresh && productTwoEntityList != null && productTwoEntityList.size() > 0) {
            productTwoEntityList.removeAll(productTwoEntityList);
        }

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(JoinStoreDetailActivity.this, "网络未连接, 请检查");
            if (!isPullDownToRefresh) {
                page--;
            }
        } else {
            // Same shop/page/user path as the other loaders. For example, a first load for shop 15
            // with no user gives "15/1/0".
            String mParams = ms_shop_id + "/" + page + "/" + user_id;
            jsonObjectRequest.getnotoken(Constant.sShopProductBySalesUrl + mParams, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        if (response.getString("state").equals("0")) {
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            List<ProductTwoEntity> productTwoEntityLists = JSON.parseArray(jsonArray.toString(), ProductTwoEntity.class);
                            int size = productTwoEntityLists.size();
                            if (productTwoEntityLists != null && size > 0) {
                                // 集合添加数据
                                productTwoEntityList.addAll(productTwoEntityLists);
                                setdata();
                            } else {
                                if (isPullDownToRefresh) {
                                    mLvProductList.setVisibility(View.GONE);
                                    mGvProductList.setVisibility(View.GONE);
                                    mLNoResult.setVisibility(View.VISIBLE);
                                } else {
                                    // Marks the end of data for this order; further pull-ups are
                                    // blocked until a tab click.
                                    isPullDown = false;
                                    CommonUtil.showToast(getApplicationContext(), "全部数据已加载完！");
                                }
                            }
                        } else {
                            mLvProductList.setVisibility(View.GONE);
                            mGvProductList.setVisibility(View.GONE);
                            mLNoResult.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(JoinStoreDetailActivity.this, "请求失败");
                    if (!isPullDownToRefresh) {
                        page--;
                    }
                }
            });
        }
    }

    /**
     * Mirrors doSales except that it calls the time-ordered endpoint. Any change to paging or
     * empty-result handling has to be repeated in all three loaders.
     */
    private void doNewProduct() {
        // 如果下拉刷新存在缓存数据，先清空
        if (isPullDownToRefresh && productTwoEntityList != null && productTwoEntityList.size() > 0) {
            productTwoEntityList.removeAll(productTwoEntityList);
        }

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(JoinStoreDetailActivity.this, "网络未连接, 请检查");
            if (!isPullDownToRefresh) {
                page--;
            }
        } else {
            String mParams = ms_shop_id + "/" + page + "/" + user_id;
            jsonObjectRequest.getnotoken(Constant.sShopProductByTimeUrl + mParams, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        if (response.getString("state").equals("0")) {
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            List<ProductTwoEntity> productTwoEntityLists = JSON.parseArray(jsonArray.toString(), ProductTwoEntity.class);
                            int size = productTwoEntityLists.size();
                            if (productTwoEntityLists != null && size > 0) {
                                // 集合添加数据
                                productTwoEntityList.addAll(productTwoEntityLists);
                                setdata();
                            } else {
                                if (isPullDownToRefresh) {
                                    mLvProductList.setVisibility(View.GONE);
                                    mGvProductList.setVisibility(View.GONE);
                                    mLNoResult.setVisibility(View.VISIBLE);
                                } else {
                                    isPullDown = false;
                                    CommonUtil.showToast(getApplicationContext(), "全部数据已加载完！");
                                }
                            }
                        } else {
                            mLvProductList.setVisibility(View.GONE);
                            mGvProductList.setVisibility(View.GONE);
                            mLNoResult.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(JoinStoreDetailActivity.this, "请求失败");
                    if (!isPullDownToRefresh) {
                        page--;
                    }
                }
            });
        }
    }

    /**
     * Finishes the collect toggle that onClick deferred for login. Only requestCode 0xb1 with
     * RESULT_OK and non-null data counts, and the user id is first reloaded from the cache so the
     * request uses the new login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0xb1:
                    if (data != null) {
                        user_id = userLoginInfoCACHE.getUserId();
                        if ("".equals(user_id) || user_id == null) {
                            user_id = "0";
                        }
                        if (flag) {
                            collectionStore();
                        } else {
                            cancleCollectionStore();
                        }
                        flag = !flag;
                    }
                    break;
            }
        }
    }

    /**
     * Both product views pass the clicked position to toProduct.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.mLvProductList:
                toProduct(position);
                break;
            case R.id.mGvProductList:
                toProduct(position);
                break;
        }
    }

    private void toProduct(int position) {
        ProductTwoEntity productTwoEntity = (ProductTwoEntity) mSearchResultLvAdapter.getItem(position);
        if (productTwoEntity != null) {
            Bundle bundle = new Bundle();
            // Both target screens receive the product id as a string under "ProductId".
            bundle.putString("ProductId", String.valueOf(productTwoEntity.getId()));
            // is_seckill 1 opens SecKillProductDetailActivity with "isseckill" set to 1, and 0
            // opens ProductDetailInfoActivity. Any other value opens nothing.
            int isSecKill = productTwoEntity.getIs_seckill();
            if (isSecKill == 1) {
                bundle.putInt("isseckill", 1);
                readyGo(SecKillProductDetailActivity.class, bundle);
            } else if (isSecKill == 0) {
                readyGo(ProductDetailInfoActivity.class, bundle);
            }
        }
    }

    /**
     * 收藏商家
     */
    private void collectionStore() {
        // POSTs the user id, shop id, decoded picture URL and shop name to sSetShopUrl through the
        // app-wide queue from ApplicationManage. On state "0", the returned result becomes
        // collectionId for a later cancel.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(JoinStoreDetailActivity.this, "网络未连接, 请检查");
        } else {
            HashMap<String, String> mParams = new HashMap<>();
            mParams.put("ms_user_id", user_id);
            mParams.put("ms_shop_id", String.valueOf(ms_shop_id));
            mParams.put("image", titleImg);
            mParams.put("name", smsShopName);
            CustomRequest customRequest = new CustomRequest(JoinStoreDetailActivity.this, Request.Method.POST, Constant.sSetShopUrl
                    , mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        if (response.getString("state").equals("0")) {
                            collectionId = response.getString("result");
                            mLCollectionStore.setBackgroundResource(R.drawable.shape_yellow_collection_bg);
                            tvCollection.setText("已收藏");
                            CommonUtil.showToast(JoinStoreDetailActivity.this,"收藏成功");
                        } else {
                            // A non-zero state sets the button back to not collected, and flag
                            // back so the next tap collects again.
                            mLCollectionStore.setBackgroundResource(R.drawable.shape_gray_collection_bg);
                            tvCollection.setText("未收藏");
                            CommonUtil.showToast(JoinStoreDetailActivity.this,"收藏失败");
                            flag = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(JoinStoreDetailActivity.this,"请求失败");
                    // A failed request also sets flag back to true, undoing onClick's flip so the
                    // next tap collects again.
                    flag = true;
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }

    private void cancleCollectionStore() {
        // Deletes the collection record by collectionId alone. On a state other than "0" or a
        // failed request, the button is set to collected and flag goes back to false, so the next
        // tap cancels again.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(JoinStoreDetailActivity.this, "网络未连接, 请检查");
        } else {
            HashMap<String, String> mParams = new HashMap<>();
            // collectionId must have come from loadStoreInfo or an earlier successful collect;
            // neither the shop id nor the user id is sent here.
            mParams.put("id", collectionId);
            CustomRequest customRequest = new CustomRequest(JoinStoreDetailActivity.this, Request.Method.POST, Constant.sDeleteShopUrl
                    , mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        if (response.getString("state").equals("0")) {
                            mLCollectionStore.setBackgroundResource(R.drawable.shape_gray_collection_bg);
                            tvCollection.setText("未收藏");
                            CommonUtil.showToast(JoinStoreDetailActivity.this,"取消收藏");
                        } else {
                            mLCollectionStore.setBackgroundResource(R.drawable.shape_yellow_collection_bg);
                            tvCollection.setText("已收藏");
                            CommonUtil.showToast(JoinStoreDetailActivity.this,"取消失败");
                            flag = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(JoinStoreDetailActivity.this,"请求失败");
                    flag = false;
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }

}
