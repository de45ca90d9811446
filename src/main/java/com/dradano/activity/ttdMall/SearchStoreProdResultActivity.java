/*
 * Shows the products of one store that match a search keyword, in a list or a two-column grid,
 * with three sort tabs and page-by-page loading. The keyword and store id come from the launching
 * intent's extras. The keyword is URL-encoded into searchStoreProd and, together with the store
 * id, user id and page number, forms the path and query passed to MallBc.getSearchStoreProduct.
 * loadData, doSales and doNewProduct each fetch page 1 for their sort order and replace the
 * adapter's items, while onLoadMoreRequested appends later pages using the shared iPage and
 * iOrder. Tab clicks, the layout toggle and a new search all end in one of these three page-1
 * loads.
 */
package com.dradano.activity.ttdMall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdMall.SearchProdResultAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.dal.SearchKeyDao;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.model.SearchProdResultModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * The activity handles clicks for every control registered in listener() and is the load-more
 * listener for each adapter it creates, so both callbacks read and write the same paging fields.
 */
public class SearchStoreProdResultActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set to this in onCreate and used as the Context for toasts, the login cache, layout managers
     * and network checks.
     */
    public Activity mContext;

    public RecyclerView rcV_SearchStoreProdResult;
    public LinearLayout lL_NoSearchProdResult;

    public ClearEditText eT_SearchContent;
    public TextView tV_Comprehensive, tV_Sales, tV_NewProduct;
    public View v_Comprehensive, v_Sales, v_NewProduct;
    public ImageView iV_Sort;

    public SearchProdResultAdapter searchProdResultAdapter;

    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * sUserId is "0" when no user id is cached. After initUI, searchStoreProd holds the keyword
     * URL-encoded for the "?text=" query.
     */
    public String sUserId, searchStoreProd;
    public long ms_shop_id;// 门店id
    /**
     * Page the next load-more request asks for. A non-empty page-1 load sets it to 2, and each
     * non-empty load-more adds 1.
     */
    public int iPage = 1;
    /**
     * Current sort tab (1 comprehensive, 2 sales, 3 new products). onLoadMoreRequested also sends
     * it as the request type.
     */
    public int iOrder = 1;

    /**
     * True while the grid layout is shown. It starts false because initUI installs the list
     * layout.
     */
    public boolean isWitch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store_prod_result);

        mContext = this;
        // initUI must run before loadData, since loadData reads the encoded keyword and uses the
        // adapter that initUI creates.
        initUI();
        loadData();
        listener();
    }

    private void initUI() {
        eT_SearchContent = $(R.id.eT_SearchContent);

        tV_Comprehensive = $(R.id.tV_Comprehensive);
        tV_Sales = $(R.id.tV_Sales);
        tV_NewProduct = $(R.id.tV_NewProduct);

        v_Comprehensive = $(R.id.v_Comprehensive);
        v_Sales = $(R.id.v_Sales);
        v_NewProduct = $(R.id.v_NewProduct);

        iV_Sort = $(R.id.iV_Sort);

        rcV_SearchStoreProdResult = $(R.id.rcV_SearchStoreProdResult);

        lL_NoSearchProdResult = $(R.id.lL_NoSearchProdResult);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // An empty cached id becomes "0", which is then the user segment of every request path.
        sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();

        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to an empty keyword and store id 0.
        this.searchStoreProd = bundle.getString("SearchStoreProd", "");
        this.ms_shop_id = bundle.getLong("ms_shop_id", 0);

        // The field shows the raw keyword with the cursor after its last character; only the copy
        // used in requests is encoded. Example: "green tea" is shown as typed but sent as
        // "green+tea".
        eT_SearchContent.setText(searchStoreProd);
        eT_SearchContent.setSelection(searchStoreProd.length());

        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run; if it did, the keyword would be sent unencoded.
        try {
            searchStoreProd = URLEncoder.encode(searchStoreProd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The list layout is the starting one, matching isWitch false.
        setListShowProd();
    }

    private void setListShowProd() {
        rcV_SearchStoreProdResult.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no items. Since a fresh adapter is built on every layout switch,
        // the shown items are dropped, which is why the rL_Sort branch of onClick reloads
        // afterwards.
        searchProdResultAdapter = new SearchProdResultAdapter(R.layout.search_prod_result_list_item, null, 1);
        rcV_SearchStoreProdResult.setAdapter(searchProdResultAdapter);

        // The load-more listener belongs to the adapter, so it has to be registered again on each
        // new adapter.
        searchProdResultAdapter.setOnLoadMoreListener(this, rcV_SearchStoreProdResult);

        if (rcV_SearchStoreProdResult.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rcV_SearchStoreProdResult.isComputingLayout()) {
            searchProdResultAdapter.notifyDataSetChanged();
        }
    }

    private void setGridShowProd() {
        // Two items per row; otherwise the same steps as setListShowProd, but with the grid item
        // layout and mode 2.
        rcV_SearchStoreProdResult.setLayoutManager(new GridLayoutManager(mContext, 2));
        searchProdResultAdapter = new SearchProdResultAdapter(R.layout.new_search_prod_result_grid_item, null, 2);
        rcV_SearchStoreProdResult.setAdapter(searchProdResultAdapter);

        searchProdResultAdapter.setOnLoadMoreListener(this, rcV_SearchStoreProdResult);

        if (rcV_SearchStoreProdResult.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rcV_SearchStoreProdResult.isComputingLayout()) {
            searchProdResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // With no network it only shows a toast, so a tab highlight and iOrder already changed by
        // onClick stay changed while the old items remain.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        int iType = 1;// 排序类型（1：综合（默认）2：销量 3：新品）
        // Path is store/page/0/user plus the keyword query, with the page fixed at 1. Example:
        // store 12, user "0", keyword "tea" gives "12/1/0/0?text=tea".
        String mParam = ms_shop_id + "/1/" + 0 + "/" + sUserId + "?text=" + searchStoreProd;
        MallBc.getSearchStoreProduct(iType, mParam, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    String state = jsonObject.getString("state");
                    // Only state "0" changes the screen; any other state, or a parse exception,
                    // leaves the current items and views as they were.
                    if ("0".equals(state)) {
                        JSONArray dataArray = jsonObject.getJSONArray("result");
                        List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(dataArray.toString(), SearchProdResultModel.class);
                        if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                            // Page 1 is now shown, so the next load-more asks for page 2.
                            iPage = 2;
                            // setNewData replaces all items rather than appending, which drops
                            // items from the previous order.
                            searchProdResultAdapter.setNewData(searchProdResultModelList);

                            rcV_SearchStoreProdResult.setVisibility(View.VISIBLE);
                            lL_NoSearchProdResult.setVisibility(View.GONE);
                        } else {
                            rcV_SearchStoreProdResult.setVisibility(View.GONE);
                            lL_NoSearchProdResult.setVisibility(View.VISIBLE);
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

            // Cached responses are ignored; only a live response updates the screen.
            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * 排序（销量）
     */
    private void doSales() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // Same request and handling as loadData except for type 2, so only the server-side order
        // differs.
        int iType = 2;// 排序类型（1：综合（默认）2：销量 3：新品）
        String mParam = ms_shop_id + "/1/" + 0 + "/" + sUserId + "?text=" + searchStoreProd;
        MallBc.getSearchStoreProduct(iType, mParam, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        JSONArray dataArray = jsonObject.getJSONArray("result");
                        List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(dataArray.toString(), SearchProdResultModel.class);
                        if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                            iPage = 2;
                            searchProdResultAdapter.setNewData(searchProdResultModelList);

                            rcV_SearchStoreProdResult.setVisibility(View.VISIBLE);
                            lL_NoSearchProdResult.setVisibility(View.GONE);
                        } else {
                            rcV_SearchStoreProdResult.setVisibility(View.GONE);
                            lL_NoSearchProdResult.setVisibility(View.VISIBLE);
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
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * 排序（新品）
     */
    private void doNewProduct() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        int iType = 3;// 排序类型（1：综合（默认）2：销量 3：新品）
        // The new-product path is only store/page/user, with no 0 segment and no keyword query.
        // Example: store 12, user 5 gives "12/1/5", so these results are not filtered by the
        // search text.
        String mParam = ms_shop_id + "/1/" + sUserId;
        MallBc.getSearchStoreProduct(iType, mParam, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        JSONArray dataArray = jsonObject.getJSONArray("result");
                        List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(dataArray.toString(), SearchProdResultModel.class);
                        if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                            iPage = 2;
                            searchProdResultAdapter.setNewData(searchProdResultModelList);

                            rcV_SearchStoreProdResult.setVisibility(View.VISIBLE);
                            lL_NoSearchProdResult.setVisibility(View.GONE);
                        } else {
                            rcV_SearchStoreProdResult.setVisibility(View.GONE);
                            lL_NoSearchProdResult.setVisibility(View.VISIBLE);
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
            public void onCacheSuccess(String cacheData) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        String mParam = ms_shop_id + "/" + iPage + "/" + 0 + "/" + sUserId + "?text=" + searchStoreProd;
        // Orders 1 and 2 use the keyword path and any other order uses the new-product path, each
        // built with the current iPage. Example: store 12, page 3, user 5, keyword "tea" gives
        // "12/3/0/5?text=tea".
        if (iOrder == 1) {// 综合（默认）
            mParam = ms_shop_id + "/" + iPage + "/" + 0 + "/" + sUserId + "?text=" + searchStoreProd;
        } else if (iOrder == 2) {// 销量
            mParam = ms_shop_id + "/" + iPage + "/" + 0 + "/" + sUserId + "?text=" + searchStoreProd;
        } else {// 新品
            mParam = ms_shop_id + "/" + iPage + "/" + sUserId;
        }
        // iOrder is the request type here, so appended pages follow the same order as the page-1
        // load for the highlighted tab.
        MallBc.getSearchStoreProduct(iOrder, mParam, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        JSONArray dataArray = jsonObject.getJSONArray("result");
                        List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(dataArray.toString(), SearchProdResultModel.class);
                        if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                            // iPage advances only after a non-empty page arrives, so a failed
                            // request retries the same page.
                            iPage++;
                            // addData appends to the current items, and loadMoreComplete lets the
                            // adapter ask again when the end is reached.
                            searchProdResultAdapter.addData(searchProdResultModelList);
                            searchProdResultAdapter.loadMoreComplete();
                        } else {
                            // An empty page marks the end, so the adapter stops requesting further
                            // pages.
                            searchProdResultAdapter.loadMoreEnd();
                            searchProdResultAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-"0" state, a parse exception or a network error all end in
                        // loadMoreFail, with iPage unchanged for a retry.
                        searchProdResultAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    searchProdResultAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext, err);
                searchProdResultAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }

    /**
     * 监听
     */
    private void listener() {
        // All six views route to onClick, which tells them apart by id.
        $(R.id.iBtn_Back).setOnClickListener(this);

        $(R.id.btn_Search).setOnClickListener(this);

        $(R.id.rL_Comprehensive).setOnClickListener(this);
        $(R.id.rL_Sales).setOnClickListener(this);
        $(R.id.rL_NewProduct).setOnClickListener(this);
        $(R.id.rL_Sort).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_Back:// 返回

                finish();

                break;
            case R.id.btn_Search:// 搜索

                searchKey();

                break;

            case R.id.rL_Comprehensive:// 综合

                // Each tab turns its own label and underline red, then greys the other two labels
                // and hides their underlines, so only the clicked tab looks selected.
                tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_red_bg));
                v_Comprehensive.setVisibility(View.VISIBLE);
                v_Comprehensive.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));

                tV_Sales.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_Sales.setVisibility(View.GONE);

                tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_NewProduct.setVisibility(View.GONE);

                iOrder = 1; // 1：综合（默认） 2：销量 3：新品
                // The fetch sets iPage to 2 on a non-empty result; if it fails or is empty, the
                // reset keeps a page number from the previous order from being used.
                iPage = 1;
                loadData();

                break;
            case R.id.rL_Sales:// 销量

                tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_Comprehensive.setVisibility(View.GONE);

                tV_Sales.setTextColor(getResources().getColor(R.color.mall_red_bg));
                v_Sales.setVisibility(View.VISIBLE);
                v_Sales.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));

                tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_NewProduct.setVisibility(View.GONE);

                iOrder = 2; // 1：综合（默认） 2：销量 3：新品
                iPage = 1;
                doSales();

                break;
            case R.id.rL_NewProduct:// 新品

                tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_Comprehensive.setVisibility(View.GONE);

                tV_Sales.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_Sales.setVisibility(View.GONE);

                tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_red_bg));
                v_NewProduct.setVisibility(View.VISIBLE);
                v_NewProduct.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));

                iOrder = 3; // 1：综合（默认） 2：销量 3：新品
                iPage = 1;
                doNewProduct();

                break;
            case R.id.rL_Sort:// 切换布局

                // isWitch true means the grid is showing, so this branch returns to the list with
                // its icon; the else branch switches to the grid.
                if (isWitch) {
                    iV_Sort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                    setListShowProd();
                    // The new adapter is empty, so page 1 of the current order is fetched again.
                    if (iOrder == 1) {// 综合
                        loadData();
                    } else if (iOrder == 2) {// 销量
                        doSales();
                    } else if (iOrder == 3) {// 新品
                        doNewProduct();
                    }
                } else {
                    iV_Sort.setImageResource(R.mipmap.dp_xsfs1_butt_nor);
                    setGridShowProd();
                    if (iOrder == 1) {// 综合
                        loadData();
                    } else if (iOrder == 2) {// 销量
                        doSales();
                    } else if (iOrder == 3) {// 新品
                        doNewProduct();
                    }
                }

                // Flipped after the switch so it matches the layout now shown.
                isWitch = !isWitch;

                break;
        }
    }

    /**
     * 搜索关键字
     */
    private void searchKey() {
        // Text is trimmed, so blank or whitespace-only input only shows a toast and changes
        // nothing.
        String searchKey = eT_SearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            CommonUtil.showToast(mContext, "请输入搜索关键字");
            return;
        }

        SearchKeyHistory keyHistory = new SearchKeyHistory();
        keyHistory.setHistoryKeyContent(searchKey);
        keyHistory.setAddTime(System.currentTimeMillis());
        // Sign 1 is the value this screen uses for its history entries; the same value goes to
        // isExists and updateSearchHistory.
        keyHistory.setSign(1);

        // A keyword already saved under sign 1 is updated from the new entry rather than added a
        // second time.
        int isExists = SearchKeyDao.isExists(searchKey, 1);
        if (isExists > 0) {// 存在更新
            SearchKeyDao.updateSearchHistory(keyHistory, 1);
        } else {// 不存在添加
            SearchKeyDao.addSearchHistory(keyHistory);
        }

        try {
            // The new keyword replaces searchStoreProd for every later request, including
            // load-more; the edit text already shows it.
            searchStoreProd = URLEncoder.encode(searchKey, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reloads page 1 in the highlighted order, so later load-more matches it. The new-product
        // list takes no keyword, so a search there switches to the 综合 tab, which reloads.
        iPage = 1;
        if (iOrder == 2) {// 销量
            doSales();
        } else {
            $(R.id.rL_Comprehensive).performClick();
        }
    }

}
