/*
 * Shows a shop's product search results for one sort id, paged from the server and ordered three
 * ways. Keyword, shop id and sort id come from the launching intent in initUI. loadData, doSales
 * and doNewProduct each fetch page 1 for one sort type and replace the adapter's data, while
 * onLoadMoreRequested appends later pages using the shared iPage and iType. Tab clicks set iType
 * and reset iPage before reloading, the layout toggle rebuilds the adapter and refetches for the
 * current iType, and the search button records the keyword in history before reloading. Every
 * request goes through MallBc.getSortProductList with a page/type/shop/sort path plus a keyWord
 * query.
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
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdMall.SearchProdResultAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.dal.SearchKeyDao;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.model.SearchProdResultModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.LoadingViewDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 商城——店铺搜索结果列表
 */

public class SearchStoreProdResultBySortIdActivity extends BaseActivity implements View.OnClickListener,BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Holds this activity as the Context for layout managers, adapters, toasts and the network
     * check.
     */
    public Activity mContext;
    public ClearEditText eT_SearchContent;

    public TextView tV_Comprehensive,tV_Sales,tV_NewProduct;
    public View v_Comprehensive,v_Sales,v_NewProduct;
    public ImageView iV_Sort;

    public RecyclerView rcV_SearchStoreProdResult;
    public LinearLayout lL_NoSearchProdResult;

    /**
     * Keyword appended after keyWord= in every request; it is taken from the intent as given, and
     * searchKey replaces it with a URL-encoded form.
     */
    public String searchStoreProd;
    public long ms_shop_id;
    /**
     * Page number the next load-more request asks for. The page-1 loaders set it to 2 only when
     * they get a non-empty list, and each load-more whose state is "0" adds one.
     */
    public int iPage = 1;
    /**
     * Read from the intent and sent as the last path segment of every request.
     */
    public int iSortId = 0;
    /**
     * Sent as the second path segment by onLoadMoreRequested, so it must match the order currently
     * shown or appended pages would come from another ordering.
     */
    public int iType = 0;  // 0：综合排序 1：销量排序 2：新品
    /**
     * Replaced on every list/grid switch, so callbacks reach the current adapter only through this
     * field.
     */
    public SearchProdResultAdapter searchProdResultAdapter;
    /**
     * Starts true because initUI builds the list layout first; onClick flips it after each toggle.
     */
    public  boolean isWitch=true;//true时点击切换为网格，false时点击切换为列表
    /**
     * initUI must run before loadData, because the request callbacks use the adapter and views it
     * sets up; click listeners are attached last.
     */
    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store_prod_result);
        mContext = this;

        initUI();       // 初始化UI
        loadData();    // 加载数据
        listener();     // 监听事件
    }

    private void initUI() {

        eT_SearchContent = (ClearEditText) $(R.id.eT_SearchContent);
        tV_Comprehensive = (TextView) $(R.id.tV_Comprehensive);
        tV_Sales = (TextView) $(R.id.tV_Sales);
        tV_NewProduct = (TextView) $(R.id.tV_NewProduct);

        v_Comprehensive = $(R.id.v_Comprehensive);
        v_Sales = $(R.id.v_Sales);
        v_NewProduct = $(R.id.v_NewProduct);
        iV_Sort=(ImageView) $(R.id.iV_Sort) ;

        rcV_SearchStoreProdResult = (RecyclerView) $(R.id.rcV_SearchStoreProdResult);
        lL_NoSearchProdResult = (LinearLayout) $(R.id.lL_NoSearchProdResult);

        // Requires the activity to be started with extras, since a null Bundle here would throw.
        // Missing keys fall back to an empty keyword, shop 0 and sort 0.
        Bundle bundle = getIntent().getExtras();
        searchStoreProd = bundle.getString("SearchStoreProd", "");
        ms_shop_id = bundle.getLong("ms_shop_id", 0);
        iSortId = bundle.getInt("iSortId", 0);
        eT_SearchContent.setText(searchStoreProd);
        // Puts the cursor after the prefilled keyword.
        eT_SearchContent.setSelection(searchStoreProd.length());

        // Starts in list mode, which matches the initial isWitch value of true.
        setListShowProd();
    }
    /**
     * Builds a fresh single-column adapter with no data and mode 1, dropping any rows already
     * shown, so callers must refetch afterwards.
     */
    private void setListShowProd(){
        rcV_SearchStoreProdResult.setLayoutManager(new LinearLayoutManager(mContext));
        searchProdResultAdapter = new SearchProdResultAdapter(R.layout.search_prod_result_list_item, null,1);
        rcV_SearchStoreProdResult.setAdapter(searchProdResultAdapter);

        // The load-more listener is bound to the adapter, so each new adapter has to register it
        // again.
        searchProdResultAdapter.setOnLoadMoreListener(this, rcV_SearchStoreProdResult);

        if (rcV_SearchStoreProdResult.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rcV_SearchStoreProdResult.isComputingLayout()) {
            searchProdResultAdapter.notifyDataSetChanged();
        }
    }
    private void setGridShowProd(){
        // Two-column grid with its own item layout and adapter mode 2; like the list variant, it
        // starts empty.
        rcV_SearchStoreProdResult.setLayoutManager(new GridLayoutManager(mContext, 2));
        searchProdResultAdapter = new SearchProdResultAdapter(R.layout.new_search_prod_result_grid_item, null,2);
        rcV_SearchStoreProdResult.setAdapter(searchProdResultAdapter);

        searchProdResultAdapter.setOnLoadMoreListener(this, rcV_SearchStoreProdResult);

        if (rcV_SearchStoreProdResult.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rcV_SearchStoreProdResult.isComputingLayout()) {
            searchProdResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches page 1 in the combined order (type 0) and replaces whatever the adapter shows.
     */
    private void loadData(){

        // The dialog is shown before the network check so that every branch below can dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {

            // The page is fixed at 1 rather than taken from iPage. For example, shop 15 with sort
            // id 3 gives "1/0/15/3".
            String pageNum = 1 + "/" + 0 + "/" + ms_shop_id + "/" + iSortId;

            MallBc.getSortProductList(pageNum + "?keyWord=" + searchStoreProd, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String s) {

                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    try {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String state = jsonObject.getString("state");

                        // Any state other than "0" leaves the list and the empty view unchanged;
                        // only the dialog is dismissed.
                        if ("0".equals(state)) {
                            // A response without a "result" array throws here and ends up in the
                            // catch below.
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                // Page 1 is now on screen, so the next load-more asks for page 2.
                                SearchStoreProdResultBySortIdActivity.this.iPage = 2;

                                // setNewData replaces the rows instead of appending them, which is
                                // what a fresh sort or keyword needs.
                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();

                                rcV_SearchStoreProdResult.setVisibility(View.VISIBLE);
                                lL_NoSearchProdResult.setVisibility(View.GONE);

                            } else {
                                // An empty page 1 swaps the list for the no-result layout, and
                                // iPage keeps its previous value.
                                lL_NoSearchProdResult.setVisibility(View.VISIBLE);
                                rcV_SearchStoreProdResult.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        // Parse failures are only logged; the dialog has already been dismissed
                        // above.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String s) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // Shows the error text passed to onError as a toast.
                    CommonUtil.showToast(SearchStoreProdResultBySortIdActivity.this.mContext, s);
                }

                @Override
                public void onCacheSuccess(String result) {

                }
            });
        }
    }
    /**
     * Same flow as loadData, but it requests the sales order (type 1) with the page again fixed at
     * 1.
     */
    private void doSales(){

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {

            // For example, shop 15 with sort id 3 gives "1/1/15/3?keyWord=" followed by the
            // keyword.
            String pageNum = 1 + "/" + 1 + "/" + ms_shop_id + "/" + iSortId;

            MallBc.getSortProductList(pageNum + "?keyWord=" + searchStoreProd, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String s) {

                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    try {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String state = jsonObject.getString("state");

                        if ("0".equals(state)) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                // Load-more continues from page 2 in the sales order, because the
                                // caller has already set iType to 1.
                                SearchStoreProdResultBySortIdActivity.this.iPage = 2;

                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();

                                rcV_SearchStoreProdResult.setVisibility(View.VISIBLE);
                                lL_NoSearchProdResult.setVisibility(View.GONE);

                            } else {
                                lL_NoSearchProdResult.setVisibility(View.VISIBLE);
                                rcV_SearchStoreProdResult.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String s) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(SearchStoreProdResultBySortIdActivity.this.mContext, s);
                }

                @Override
                public void onCacheSuccess(String result) {

                }
            });
        }
    }
    /**
     * Same flow as loadData, but it requests the new-product order (type 2).
     */
    private void doNewProduct(){

        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {

            // For example, shop 15 with sort id 3 gives "1/2/15/3".
            String pageNum = 1 + "/" + 2 + "/" + ms_shop_id + "/" + iSortId;

            MallBc.getSortProductList(pageNum + "?keyWord=" + searchStoreProd, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String s) {

                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    try {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String state = jsonObject.getString("state");

                        if ("0".equals(state)) {
                            List<SearchProdResultModel> searchProdResultModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                            if (searchProdResultModelList != null && searchProdResultModelList.size() > 0) {
                                SearchStoreProdResultBySortIdActivity.this.iPage = 2;

                                searchProdResultAdapter.setNewData(searchProdResultModelList);
                                searchProdResultAdapter.notifyDataSetChanged();

                                rcV_SearchStoreProdResult.setVisibility(View.VISIBLE);
                                lL_NoSearchProdResult.setVisibility(View.GONE);

                            } else {
                                lL_NoSearchProdResult.setVisibility(View.VISIBLE);
                                rcV_SearchStoreProdResult.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String s) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(SearchStoreProdResultBySortIdActivity.this.mContext, s);
                }

                @Override
                public void onCacheSuccess(String result) {

                }
            });
        }
    }


    /**
     * Called by the adapter when the user scrolls to the end. It fetches page iPage in order iType
     * and appends the rows; there is no loading dialog or network pre-check here.
     */
    @Override public void onLoadMoreRequested() {

        // With iPage 2, iType 1, shop 15 and sort id 3, the path is "2/1/15/3".
        String pageNum = iPage + "/" + iType + "/" + ms_shop_id + "/" + iSortId;

        MallBc.getSortProductList(pageNum + "?keyWord=" + searchStoreProd, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String state = jsonObject.getString("state");

                    if ("0".equals(state)) {
                        // iPage advances before the list is checked, so an empty last page also
                        // moves the counter forward.
                        iPage++;

                        List<SearchProdResultModel> searchProdResultModelsList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), SearchProdResultModel.class);
                        if (searchProdResultModelsList != null && searchProdResultModelsList.size() > 0) {
                            // addData appends after the existing rows, and loadMoreComplete lets
                            // the adapter request the next page.
                            searchProdResultAdapter.addData(searchProdResultModelsList);
                            searchProdResultAdapter.loadMoreComplete();
                        } else {
                            searchProdResultAdapter.loadMoreComplete();
                            // An empty page marks the end, so the adapter stops asking for more.
                            searchProdResultAdapter.loadMoreEnd();
                            searchProdResultAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-"0" state marks this load as failed without advancing iPage, so a
                        // retry asks for the same page.
                        searchProdResultAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    // A response that cannot be parsed ends loading instead of failing it, so no
                    // retry of that page follows.
                    searchProdResultAdapter.loadMoreEnd();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                CommonUtil.showToast(SearchStoreProdResultBySortIdActivity.this.mContext, s);
                // A transport error marks the load as failed, leaving iPage unchanged for a retry.
                searchProdResultAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String result) {

            }
        });
    }

    /**
     * Routes the back, search, three sort tab and layout toggle clicks to onClick.
     */
    private void listener() {
        $(R.id.iBtn_Back).setOnClickListener(this);
        $(R.id.btn_Search).setOnClickListener(this);
        $(R.id.rL_Comprehensive).setOnClickListener(this);
        $(R.id.rL_Sales).setOnClickListener(this);
        $(R.id.rL_NewProduct).setOnClickListener(this);
        $(R.id.rL_Sort).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each sort tab highlights its own label and underline in red, greys the other two, resets
        // iPage to 1, sets iType and then calls its page-1 loader.
        switch (v.getId()) {

            case R.id.rL_Comprehensive://综合排序

                tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_red_bg));
                v_Comprehensive.setVisibility(View.VISIBLE);
                v_Comprehensive.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));

                tV_Sales.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_Sales.setVisibility(View.GONE);

                tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_NewProduct.setVisibility(View.GONE);

                // iPage and iType are set before the loader runs, so a load-more that fires
                // afterwards uses the new order.
                iPage = 1;
                iType = 0;
                loadData();

                break;

            case R.id.rL_Sales://销量排序

                tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_Comprehensive.setVisibility(View.GONE);

                tV_Sales.setTextColor(getResources().getColor(R.color.mall_red_bg));
                v_Sales.setVisibility(View.VISIBLE);
                v_Sales.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));


                tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_NewProduct.setVisibility(View.GONE);

                iPage = 1;
                iType = 1;
                doSales();


                break;

            // Switches between list and grid and then reloads page 1 for the current iType,
            // because the new adapter starts empty. iType is only ever 0, 1 or 2, so one of the
            // three loaders always runs.
            case R.id.rL_Sort://网格列表切换

                if(isWitch){//网格
                    // The icon is set before the switch, so it shows the mode the next click would
                    // switch to.
                    iV_Sort.setImageResource(R.mipmap.dp_xsfs1_butt_nor);
                    // With isWitch true, the layout becomes the two-column grid.
                    setGridShowProd();
                    if(iType==0){//默认，综合排序
                        loadData();

                    }else if(iType==1){//销售排行
                        doSales();

                    }else if(iType==2){//新品排行
                        doNewProduct();

                    }

                }else {//列表
                    iV_Sort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                    // With isWitch false, the layout returns to the single-column list.
                    setListShowProd();
                    if(iType==0){//默认，综合排序
                        loadData();

                    }else if(iType==1){//销售排行
                        doSales();

                    }else if(iType==2){//新品排行
                        doNewProduct();

                    }

                }


                // The flag flips only after the switch, so the next click goes the other way.
                isWitch=!isWitch;


                break;

            case R.id.iBtn_Back:

                // Closes this screen and returns to the previous one.
                finish();

                break;

            case R.id.btn_Search:

                // Saves the typed keyword to history and reloads the results for it.
                searchKey();

                break;

            case R.id.rL_NewProduct://新品排行

                // Selects the new-product tab by greying the other two tabs and highlighting this
                // one in red.
                tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_Comprehensive.setVisibility(View.GONE);

                tV_Sales.setTextColor(getResources().getColor(R.color.mall_font_bg2));
                v_Sales.setVisibility(View.GONE);

                tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_red_bg));
                v_NewProduct.setVisibility(View.VISIBLE);
                v_NewProduct.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));

                iPage = 1;
                iType = 2;
                doNewProduct();
                break;

            default:
                break;
        }
    }

    /**
     * Saves the typed keyword in search history and reloads page 1 for the current order with that
     * keyword.
     */
    private void searchKey() {

        String searchKey = eT_SearchContent.getText().toString().trim();

        // Text that is empty after trimming only shows a prompt, and nothing is saved or fetched.
        if (TextUtils.isEmpty(searchKey)) {
            CommonUtil.showToast(mContext, "请输入搜索关键字");
        } else {

            SearchKeyHistory keyHistory = new SearchKeyHistory();
            keyHistory.setHistoryKeyContent(searchKey);
            keyHistory.setAddTime(System.currentTimeMillis());
            // Sign 1 is used both for this record and for the isExists and update calls below.
            keyHistory.setSign(1);

            // When isExists reports a count above zero, the existing record is updated instead of
            // a second one being added.
            int nCount = SearchKeyDao.isExists(searchKey, 1);

            if (nCount > 0) {
                SearchKeyDao.updateSearchHistory(keyHistory, 1);
            } else {
                SearchKeyDao.addSearchHistory(keyHistory);
            }

            try {
                // The keyword is encoded as UTF-8 so it can sit in the query string. If encoding
                // throws, searchStoreProd keeps its previous value.
                searchStoreProd = URLEncoder.encode(searchKey, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Reloads from page 1 in the current sort order with the new keyword.
            if(iType==1){
                doSales();
            }else if(iType==2){
                doNewProduct();
            }else {
                loadData();
            }
        }
    }

}
