/*
 * Shows one shop's products that match a search keyword, in a single-column list or a two-column
 * grid, with three sort tabs and pull-up paging. onCreate reads the keyword and shop id from the
 * launching intent, URL-encodes the keyword and loads page 1 through loadStoreProd. The tabs reset
 * paging and call one of three loaders, which share productTwoEntityList: a fresh load empties it,
 * each returned page is appended, and setdata binds the whole list to the adapter for the current
 * layout. Paging depends on iPage, isPullDownToRefresh, isPullDown and selecttype, which every
 * loader and the pull-up handler read and change.
 */
package com.dradano;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dradano.adapter.SearchResultGvAdapter;
import com.dradano.adapter.SearchResultLvAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.dal.SearchKeyDao;
import com.dradano.entity.ProductTwoEntity;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.MyListView;
import com.dradano.widget.refresh.PullToRefreshBase;
import com.dradano.widget.refresh.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺商品搜索结果
 */
public class SearchStoreResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 要搜索商品名称
     */
    private String searchStoreProd = "";
    /**
     * 输入要搜索的商品名称
     */
    private EditText mEtSearchContent;

    /**
     * 综合
     */
    private TextView mTv1;
    /**
     * 销量
     */
    private TextView mTv2;
    /**
     * 新品
     */
    private TextView mTv3;
    /**
     * Underline indicators under the three tabs; onClick makes only the selected tab's indicator
     * visible.
     */
    private View v1;
    private View v2;
    private View v3;
    /**
     * 切换样式
     */
    private ImageView mIvSort;
    /**
     * Only its pull-up callback does any work, fetching the next page; the pull-down callback is
     * empty.
     */
    private PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * 默认样式--》单个竖排
     */
    private MyListView mLvProductList;
    /**
     * 两排样式
     */
    private MyGridView mGvProductList;

    /**
     * 无搜索结果
     */
    private LinearLayout mLNoResult;

    /**
     * Read once in initUI to get the user id that goes into every request path.
     */
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * 用户ID
     */
    private String sUserId = "";
    /**
     * 1-based page number sent in the request path. A pull-up raises it before the request, and it
     * is lowered again if the request cannot be sent or fails, so a later pull-up asks for the
     * same page.
     */
    private int iPage = 1;
    /**
     * Selected tab: 1 is comprehensive, 2 is sales, 3 is new products. The pull-up handler uses it
     * to choose which loader fetches the next page.
     */
    private int selecttype = 1;
    /**
     * List and grid adapters are both fed the same productTwoEntityList, so switching layouts
     * needs no new request.
     */
    private SearchResultLvAdapter mSearchResultLvAdapter;
    private SearchResultGvAdapter mSearchResultGvAdapter;
    /**
     * Holds every page loaded so far for the current search and tab; emptied only when a load runs
     * with isPullDownToRefresh true.
     */
    private List<ProductTwoEntity> productTwoEntityList;

    /**
     * 切换样式标识
     * 默认显示一排，isWitch = false
     * 两排，isWitch = true
     */
    private boolean isWitch = false;
    /**
     * 是否下拉刷新
     */
    private boolean isPullDownToRefresh = true;
    /**
     * 加载更多标识
     */
    private boolean isPullDown = true;
    //网络请求
    private MyJsonObjectRequest jsonObjectRequest;

    /**
     * 店铺ID
     */
    private long ms_shop_id = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI has to run before loadStoreProd, because it fills in searchStoreProd, ms_shop_id
        // and sUserId, which the first request path is built from.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store_result);
        initUI();
        loadStoreProd(searchStoreProd);
        addListener();
    }

    /**
     * 初始化基础UI
     *
     */
    private void initUI() {
        // Views are looked up from activity_search_store_result; the casts must match the view
        // types in that layout.
        mEtSearchContent = (EditText) $(R.id.mEtSearchContent);
        mTv1 = (TextView) $(R.id.mTv1);
        mTv2 = (TextView) $(R.id.mTv2);
        mTv3 = (TextView) $(R.id.mTv3);
        v1 = $(R.id.v1);
        v2 = $(R.id.v2);
        v3 = $(R.id.v3);
        mIvSort = (ImageView) $(R.id.mIvSort);
        mPullToRefreshScrollView = (PullToRefreshScrollView) $(R.id.mPullToRefreshScrollView);
        mLvProductList = (MyListView) $(R.id.mLvProductList);
        mGvProductList = (MyGridView) $(R.id.mGvProductList);
        mLNoResult = (LinearLayout) $(R.id.mLNoResult);

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        sUserId = userLoginInfoCACHE.getUserId();
        // An empty or null user id becomes "0", so the user segment of the request path is never
        // blank.
        if("".equals(sUserId) || sUserId==null){
            sUserId="0";
        }

        jsonObjectRequest = new MyJsonObjectRequest(this);
        mSearchResultLvAdapter = new SearchResultLvAdapter(this);
        mSearchResultGvAdapter = new SearchResultGvAdapter(this);
        productTwoEntityList = new ArrayList<ProductTwoEntity>();

        // Keyword and shop id come from the intent extras, defaulting to an empty string and 0
        // when absent.
        Bundle bundle = getIntent().getExtras();
        searchStoreProd = bundle.getString("SearchStoreProd","");
        ms_shop_id = bundle.getLong("ms_shop_id",0L);

        /**初始化搜索框展示搜索缓存*/
        mEtSearchContent.setText(searchStoreProd);
        /**重新设置光标位置*/
        mEtSearchContent.setSelection(searchStoreProd.length());

        /**搜索商品名称格式化*/
        try {
            // Encoded because the keyword becomes a path segment; for example "red tea" becomes
            // "red+tea", and non-ASCII text becomes percent-encoded UTF-8 bytes.
            searchStoreProd = java.net.URLEncoder.encode(searchStoreProd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取店铺搜索结果
     */
    private void loadStoreProd(String keyContent){
        // The loading dialog is shown first and dismissed on every exit: the offline return, the
        // success callback and the error callback.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(SearchStoreResultActivity.this)) {
            // Undoes the page increment from a pull-up; for example iPage 2 becomes 3 on pull-up,
            // and going offline sets it back to 2.
            if (!isPullDownToRefresh) {
                iPage--;
            }
            if(loadingViewDialog!=null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(SearchStoreResultActivity.this, "未连接网络, 请检查");
            return;
        }

        //如果下拉刷新，清空list
        if (isPullDownToRefresh) {
            if(productTwoEntityList!=null && productTwoEntityList.size()>0){
                // Removing the list from itself empties it, so a fresh search or a tab switch does
                // not mix old results with new ones.
                productTwoEntityList.removeAll(productTwoEntityList);
            }
        }

        // Path is shop/page/keyword/user; for example shop 12, page 1, keyword "abc", guest user
        // gives "12/1/abc/0".
        String mParams = ms_shop_id+"/"+iPage+"/"+ keyContent+"/"+sUserId;
        jsonObjectRequest.get(Constant.sSearchMyStoreProductListByShopId + mParams, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {

                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    // Only state "0" is treated as success; any other state shows the empty-result
                    // view and hides both product views.
                    if (response.getString("state").equals("0")) {
                        JSONArray jsonArray = response.getJSONArray("result");
                        // fastjson maps each element of the "result" array onto a
                        // ProductTwoEntity.
                        List<ProductTwoEntity> productTwoEntityLists =JSON.parseArray(jsonArray.toString(),ProductTwoEntity.class);

                        // A non-empty page is appended to the shared list, and setdata rebinds the
                        // whole list to the visible adapter.
                        if (productTwoEntityLists != null && productTwoEntityLists.size()>0) {
                            productTwoEntityList.addAll(productTwoEntityLists);

                            setdata();
                        }else{
                            //下拉刷新操作
                            if (isPullDownToRefresh) {
                                mLvProductList.setVisibility(View.GONE);
                                mGvProductList.setVisibility(View.GONE);
                                mLNoResult.setVisibility(View.VISIBLE);
                            } else {
                                isPullDown = false;
                                CommonUtil.showToast(SearchStoreResultActivity.this, "全部数据已加载完！");
                            }
                        }
                    }else{
                        mLNoResult.setVisibility(View.VISIBLE);
                        mLvProductList.setVisibility(View.GONE);
                        mGvProductList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A missing "state" or "result" key lands here and is only logged; the dialog
                    // was already dismissed at the top of the try.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(SearchStoreResultActivity.this, "请求失败");
                // Same rollback as the offline path: a failed pull-up must not skip a page.
                if (!isPullDownToRefresh) {
                    iPage--;
                }
            }
        });
    }

    private void addListener(){
        /**综合*/
        $(R.id.mRComprehensive).setOnClickListener(this);
        /**销量*/
        $(R.id.mRSales).setOnClickListener(this);
        /**新品*/
        $(R.id.mRNewProduct).setOnClickListener(this);
        /**切换展示样式*/
        $(R.id.mRSort).setOnClickListener(this);

        // Both layouts share one item handler that opens the product detail.
        mLvProductList.setOnItemClickListener(this);
        mGvProductList.setOnItemClickListener(this);

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // isPullDown is cleared once a pull-up returns an empty page and is set again by a
                // new search or a tab click.
                if (isPullDown) {
                    // Turning off the fresh-load flag makes the loader append the next page
                    // instead of emptying the list.
                    isPullDownToRefresh = false;
                    iPage++;
                    // The next page is fetched from the same endpoint as the selected tab, so the
                    // ordering stays the same across pages.
                    if (selecttype == 1) {
                        doComprehensive();
                    } else if (selecttype == 2) {
                        doSales();
                    } else if (selecttype == 3){
                        doNewProductByTime();
                    }
                } else {
                    CommonUtil.showToast(SearchStoreResultActivity.this, "全部数据已加载完！");
                }
                // The refresh spinner is closed at once, without waiting for the request to
                // return.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * 搜索搜索
     *
     * @param view
     */
    public void doSearchResult(View view) {

        /**获取搜索框中输入的关键字*/
        String searchKey = mEtSearchContent.getText().toString().trim();
        // Blank or whitespace-only input is rejected with a toast, and no history entry is stored.
        if (TextUtils.isEmpty(searchKey)) {
            CommonUtil.showToast(SearchStoreResultActivity.this, "请输入搜索关键字");
        } else {
            // History records for this screen use sign 1; isExists checks the same sign, so
            // repeating a keyword updates its entry instead of adding a duplicate.
            SearchKeyHistory keyHistory = new SearchKeyHistory();
            keyHistory.setHistoryKeyContent(searchKey);
            keyHistory.setAddTime(System.currentTimeMillis());
            keyHistory.setSign(1);

            /**判断当前关键字是否已存在*/
            int isExists = SearchKeyDao.isExists(searchKey, 1);
            if (isExists > 0) {
                SearchKeyDao.updateSearchHistory(keyHistory, 1);
            } else {
                SearchKeyDao.addSearchHistory(keyHistory);
            }

            try {
                // The searched keyword is stored encoded, as initUI does, because doComprehensive
                // and pull-ups reuse it in the path.
                searchStoreProd = java.net.URLEncoder.encode(searchKey, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reset to a fresh first page so the new results replace the old list.
            iPage = 1;
            isPullDown = true;
            isPullDownToRefresh = true;
            // Always loads through the comprehensive endpoint; selecttype and the tab highlight
            // are left unchanged, so a later pull-up pages through whichever tab was last chosen.
            loadStoreProd(searchStoreProd);
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab resets paging to a fresh page 1, records its selecttype and sets isWitch false,
        // so new results are bound in the list layout.
        switch (view.getId()) {
            case R.id.mRComprehensive:
                /**综合*/
                iPage = 1;
                isWitch = false;
                isPullDown = true;
                isPullDownToRefresh = true;
                selecttype = 1;

                // The selected tab's text turns yellow and its indicator shows; the other two tabs
                // turn white and their indicators hide.
                mTv1.setTextColor(Color.parseColor("#FFD006"));
                v1.setVisibility(View.VISIBLE);
                mTv2.setTextColor(Color.parseColor("#FFFFFF"));
                v2.setVisibility(View.GONE);
                mTv3.setTextColor(Color.parseColor("#FFFFFF"));
                v3.setVisibility(View.GONE);
                doComprehensive();
                break;
            case R.id.mRSales:
                iPage = 1;
                isWitch = false;
                isPullDown = true;
                isPullDownToRefresh = true;
                selecttype = 2;

                mTv1.setTextColor(Color.parseColor("#FFFFFF"));
                v1.setVisibility(View.GONE);
                mTv2.setTextColor(Color.parseColor("#FFD006"));
                v2.setVisibility(View.VISIBLE);
                mTv3.setTextColor(Color.parseColor("#FFFFFF"));
                v3.setVisibility(View.GONE);
                doSales();

                break;
            case R.id.mRNewProduct:
                iPage = 1;
                isWitch = false;
                isPullDown = true;
                isPullDownToRefresh = true;
                selecttype = 3;

                mTv1.setTextColor(Color.parseColor("#FFFFFF"));
                v1.setVisibility(View.GONE);
                mTv2.setTextColor(Color.parseColor("#FFFFFF"));
                v2.setVisibility(View.GONE);
                mTv3.setTextColor(Color.parseColor("#FFD006"));
                v3.setVisibility(View.VISIBLE);
                doNewProductByTime();
                break;
            // isWitch true means the grid is showing, so this branch switches to the list; the
            // flag is flipped only after the views are updated.
            case R.id.mRSort:
                /**切换展示样式*/
                if (isWitch) {
                    mIvSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                    // The empty-result view follows whether any products are loaded, because
                    // switching layouts sends no request.
                    if (productTwoEntityList != null && productTwoEntityList.size()>0) {
                        mLNoResult.setVisibility(View.GONE);
                    } else {
                        mLNoResult.setVisibility(View.VISIBLE);
                    }
                    mLvProductList.setVisibility(View.VISIBLE);
                    mGvProductList.setVisibility(View.GONE);

                    // The list adapter is given the current shared list again before it is
                    // attached, so it shows everything loaded so far.
                    mSearchResultLvAdapter.addSearchResultLv(productTwoEntityList);
                    mLvProductList.setAdapter(mSearchResultLvAdapter);
                    mSearchResultLvAdapter.notifyDataSetChanged();
                } else {
                    mIvSort.setImageResource(R.mipmap.dp_xsfs1_butt_nor);
                    if (productTwoEntityList != null && productTwoEntityList.size()>0) {
                        mLNoResult.setVisibility(View.GONE);
                    } else {
                        mLNoResult.setVisibility(View.VISIBLE);
                    }
                    mLvProductList.setVisibility(View.GONE);
                    mGvProductList.setVisibility(View.VISIBLE);

                    // Same rebinding for the grid, using the shared list.
                    mSearchResultGvAdapter.addSearchResultLv(productTwoEntityList);
                    mGvProductList.setAdapter(mSearchResultGvAdapter);
                    mSearchResultGvAdapter.notifyDataSetChanged();
                }
                // Flipped last so that setdata, which runs after later page loads, picks the
                // layout the user has just switched to.
                isWitch = !isWitch;
                break;
        }
    }

    /**
     * Called only after a page with items has been appended. It hides the empty-result view and
     * shows and rebinds whichever layout isWitch selects.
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
     * 搜索综合查询
     */
    private void doComprehensive() {
        // Uses the stored, already-encoded keyword, so text typed in the box but not submitted
        // does not affect this tab.
        loadStoreProd(searchStoreProd);
    }

    /**
     * 搜索销量查询
     */
    private void doSales() {
        // Follows the same offline, clear, append and rollback steps as loadStoreProd; only the
        // endpoint and the way the keyword is obtained differ.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(SearchStoreResultActivity.this)) {
            if (!isPullDownToRefresh) {
                iPage--;
            }
            if(loadingViewDialog!=null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(SearchStoreResultActivity.this, "未连接网络, 请检查");
            return;
        }

        //如果下拉刷新，清空list
        if (isPullDownToRefresh) {
            if(productTwoEntityList!=null && productTwoEntityList.size()>0){
                productTwoEntityList.removeAll(productTwoEntityList);
            }
        }

        /**搜索商品名称格式化*/
        try {
            // Unlike the comprehensive tab, the keyword is re-read from the search box on every
            // call, so unsubmitted edits in the box also change sales results and pages.
            searchStoreProd = java.net.URLEncoder.encode(mEtSearchContent.getText().toString().trim(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Same shop/page/keyword/user layout as loadStoreProd, sent to the sales endpoint.
        String mParams = ms_shop_id+"/"+iPage+"/"+ searchStoreProd+"/"+sUserId;
        jsonObjectRequest.get(Constant.searchHotProductListByShopIdUrl + mParams, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {

                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    if (response.getString("state").equals("0")) {
                        JSONArray jsonArray = response.getJSONArray("result");
                        List<ProductTwoEntity> productTwoEntityLists =JSON.parseArray(jsonArray.toString(),ProductTwoEntity.class);

                        if (productTwoEntityLists != null && productTwoEntityLists.size()>0) {
                            productTwoEntityList.addAll(productTwoEntityLists);

                            setdata();
                        }else{
                            //下拉刷新操作
                            if (isPullDownToRefresh) {
                                mLvProductList.setVisibility(View.GONE);
                                mGvProductList.setVisibility(View.GONE);
                                mLNoResult.setVisibility(View.VISIBLE);
                            } else {
                                // An empty pull-up page ends paging for this tab until a tab click
                                // or a new search sets isPullDown again.
                                isPullDown = false;
                                CommonUtil.showToast(SearchStoreResultActivity.this, "全部数据已加载完！");
                            }
                        }
                    }else{
                        mLNoResult.setVisibility(View.VISIBLE);
                        mLvProductList.setVisibility(View.GONE);
                        mGvProductList.setVisibility(View.GONE);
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
                CommonUtil.showToast(SearchStoreResultActivity.this, "请求失败");
                if (!isPullDownToRefresh) {
                    iPage--;
                }
            }
        });
    }

    /**
     * 搜索按新产品发布时间查询(新产品)
     */
    private void doNewProductByTime() {
        // Follows the same offline handling and list clearing as the other two loaders.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(SearchStoreResultActivity.this)) {
            if (!isPullDownToRefresh) {
                iPage--;
            }
            if(loadingViewDialog!=null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(SearchStoreResultActivity.this, "未连接网络, 请检查");
            return;
        }

        //如果下拉刷新，清空list
        if (isPullDownToRefresh) {
            if(productTwoEntityList!=null && productTwoEntityList.size()>0){
                productTwoEntityList.removeAll(productTwoEntityList);
            }
        }

        // No keyword segment: the path is shop/page/user, so this request is not filtered by the
        // search text.
        String mParams = ms_shop_id+"/"+iPage+"/"+sUserId;
        jsonObjectRequest.get(Constant.sShopProductByTimeUrl + mParams, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {

                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    if (response.getString("state").equals("0")) {
                        JSONArray jsonArray = response.getJSONArray("result");
                        List<ProductTwoEntity> productTwoEntityLists =JSON.parseArray(jsonArray.toString(),ProductTwoEntity.class);

                        if (productTwoEntityLists != null && productTwoEntityLists.size()>0) {
                            productTwoEntityList.addAll(productTwoEntityLists);
                            setdata();
                        }else{
                            //下拉刷新操作
                            if (isPullDownToRefresh) {
                                mLvProductList.setVisibility(View.GONE);
                                mGvProductList.setVisibility(View.GONE);
                                mLNoResult.setVisibility(View.VISIBLE);
                            } else {
                                // Same end-of-data handling as the other loaders.
                                isPullDown = false;
                                CommonUtil.showToast(SearchStoreResultActivity.this, "全部数据已加载完！");
                            }
                        }
                    }else{
                        mLNoResult.setVisibility(View.VISIBLE);
                        mLvProductList.setVisibility(View.GONE);
                        mGvProductList.setVisibility(View.GONE);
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
                CommonUtil.showToast(SearchStoreResultActivity.this, "请求失败");
                if (!isPullDownToRefresh) {
                    iPage--;
                }
            }
        });
    }

    /**
     * 跳转商品详情
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the list and the grid send clicks to toProduct with the clicked position.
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
        // The item is always read from the list adapter, whichever layout was clicked.
        ProductTwoEntity productTwoEntity = (ProductTwoEntity) mSearchResultLvAdapter.getItem(position);
        if (productTwoEntity != null) {
            Bundle bundle = new Bundle();
            // The product id is passed as a string under "ProductId" to whichever detail screen
            // opens.
            bundle.putString("ProductId", String.valueOf(productTwoEntity.getId()));
            int isSecKill = productTwoEntity.getIs_seckill();
            // is_seckill 1 opens the flash-sale detail with an extra "isseckill" flag, 0 opens the
            // regular detail, and any other value opens nothing.
            if(isSecKill == 1){
                //秒杀商品
                bundle.putInt("isseckill",1);
                readyGo(SecKillProductDetailActivity.class, bundle);
            }else if(isSecKill == 0){
                //普通，限时，限量商品
                readyGo(ProductDetailInfoActivity.class, bundle);
            }
        }
    }

}
