/*
 * Shows product search results for a keyword passed in the launching intent, fetching them page by
 * page over HTTP GET and rendering the accumulated list as either a list or a grid. After onCreate
 * sets up views and adapters, it requests the first page and also posts the keyword to a separate
 * endpoint. The comprehensive and sales tabs set which loader (loadProductInfo or doSales) later
 * pull-up gestures call. The fields page, isPullDownToRefresh and isPullDown together decide
 * whether a response replaces or extends productTwoEntityList and whether more pages may be
 * requested. Tapping a result opens a product detail screen chosen by its seckill flag.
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.adapter.SearchResultGvAdapter;
import com.dradano.adapter.SearchResultLvAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.dal.SearchKeyDao;
import com.dradano.entity.ProductTwoEntity;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.MyListView;
import com.dradano.widget.refresh.PullToRefreshBase;
import com.dradano.widget.refresh.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:搜索结果页面
 *
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds the keyword from the intent; doSales overwrites it with the URL-encoded text of the
     * search box, so after a sales load it no longer holds the raw keyword.
     */
    private String searchContent = "";

    private EditText mEtSearchContent;

    private PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * Pull mode the layout starts with, saved so a first-page load can restore it after a non-zero
     * state has switched pulling to Mode.DISABLED.
     */
    private PullToRefreshBase.Mode mPullMode;

    private MyListView mLvProductList;

    private MyGridView mGvProductList;

    private LinearLayout mLNoSearchResult;

    private TextView mTv1;
    private View v1;
    private TextView mTv2;
    private View v2;

    private ImageView mIvSort;
    //网络请求
    private MyJsonObjectRequest jsonObjectRequest;

    private SearchResultLvAdapter mSearchResultLvAdapter;

    private SearchResultGvAdapter mSearchResultGvAdapter;

    /**
     * Every product fetched for the current query and tab, across all pages; both adapters are
     * filled from this one list, so switching layouts needs no new request.
     */
    private List<ProductTwoEntity> productTwoEntityList;

    /**
     * Goes into every result URL path; initUIView turns an empty or null cached id into "0" so the
     * path always has this segment.
     */
    private String sUserId = "";

    /**
     * Result page requested next. It starts at 1, tab clicks and a new search reset it to 1, and
     * each pull-up adds one before loading and takes it back if the load fails.
     */
    private int page = 1;

    /**
     * Layout on screen: setdata renders into the grid when true and into the list when false; the
     * mRSort click flips it after switching views.
     */
    private boolean isWitch = false;	//布局切换  true  网格   false  列表

    /**
     * True when the next load is a first page: the list is cleared before the request and an empty
     * answer shows the no-result view. A pull-up sets it false so results are appended and
     * failures roll page back; it stays false until a tab click or a new search.
     */
    private boolean isPullDownToRefresh =true;

    /**
     * Becomes false once an appended page comes back empty, which blocks further pull-up loads.
     * A tab click or a new search sets it back to true.
     */
    private boolean isPullDown = true;

    /**
     * Decides which loader a pull-up calls: 1 for loadProductInfo, 2 for doSales.
     */
    private int selecttype = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // initUIView must run first, because initData and addListener use the views, adapters and
        // list it creates.
        initUIView();
        initData();
        addListener();
    }

    private void initUIView() {
        // Expects the launching intent to carry extras with a searchContent string, which also
        // prefills the search box.
        searchContent = this.getIntent().getExtras().getString("searchContent");
        sUserId = (new UserLoginInfoCACHE(this)).getUserId();
        // "".equals(null) is false, so a null id reaches the second test instead of throwing.
        if ("".equals(sUserId) || sUserId == null) {
            sUserId = "0";
        }

        mLNoSearchResult = $(R.id.mLNoSearchResult);
        mEtSearchContent = $(R.id.mEtSearchContent);
        mPullToRefreshScrollView = $(R.id.mPullToRefreshScrollView);
        mPullMode = mPullToRefreshScrollView.getMode();
        mLvProductList = $(R.id.mLvProductList);
        mGvProductList = $(R.id.mGvProductList);
        mTv1 = $(R.id.mTv1);
        v1 = $(R.id.v1);
        mTv2 = $(R.id.mTv2);
        v2 = $(R.id.v2);
        mIvSort = $(R.id.mIvSort);
        mEtSearchContent.setText(searchContent);
        // Puts the cursor after the prefilled keyword.
        mEtSearchContent.setSelection(searchContent.length());
        mSearchResultLvAdapter = new SearchResultLvAdapter(this);
        mSearchResultGvAdapter = new SearchResultGvAdapter(this);
        jsonObjectRequest = new MyJsonObjectRequest(this);
        productTwoEntityList = new ArrayList<ProductTwoEntity>();

    }

    private void addListener() {
        this.findViewById(R.id.mRComprehensive).setOnClickListener(this);
        this.findViewById(R.id.mRSales).setOnClickListener(this);
        this.findViewById(R.id.mRSort).setOnClickListener(this);

        mLvProductList.setOnItemClickListener(this);
        mGvProductList.setOnItemClickListener(this);

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // Pull-down does nothing; only pull-up loads data.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example: after page 1 loads, a pull-up asks for page 2; if that fails or there
                // is no network, page drops back to 1 and the next pull-up asks for page 2 again.
                // Once a page comes back empty, isPullDown is false and pulls only show the toast.
                if (isPullDown) {
                    //上拉加载数据
                    isPullDownToRefresh = false;
                    ++page;
                    String newSearchContent = mEtSearchContent.getText().toString();
                    if(selecttype==1){
                        loadProductInfo(newSearchContent);
                    }else if(selecttype==2){
                        doSales();
                    }
                } else {
                    CommonUtil.showToast(SearchResultActivity.this, "全部数据已加载完");
                }
                // Runs as soon as the request is issued, so the pull indicator resets before the
                // response arrives.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void initData() {
        // The two requests run independently and each shows its own loading dialog.
        loadProductInfo(searchContent);
        setSearchText(searchContent);
    }

    /**
     * 加载商品数据
     *
     * @param searchContent 搜索的内容
     */
    private void loadProductInfo(String searchContent) {
        // On a first-page load, restores the saved pull mode, which an earlier non-zero state may
        // have set to DISABLED, and empties the list so results replace the old ones instead of
        // adding to them.
        if (isPullDownToRefresh) {
            mPullToRefreshScrollView.setMode(mPullMode);
            if (productTwoEntityList != null && productTwoEntityList.size() > 0) {
                productTwoEntityList.clear();
            }
        }
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            // Only a pull-up advanced page, so only then is it rolled back.
            if (!isPullDownToRefresh) {
                page--;
            }
            return;
        }

        try {
            // Encodes the keyword for the URL path, e.g. "red shoes" becomes "red+shoes"; UTF-8 is
            // supported on every Java platform, so the catch does not run in practice.
            searchContent = URLEncoder.encode(searchContent, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Path is page/userId/keyword: page 2, user "0" and "red shoes" give "2/0/red+shoes",
        // appended to the product list URL.
        String mParams = page + "/" + sUserId + "/" + searchContent;
        jsonObjectRequest.get(Constant.sProductListByTextUrl + mParams, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // State "0" means success; result is then read as a JSON array and mapped to
                    // ProductTwoEntity with fastjson. A missing key or a wrong type throws into
                    // the catch, which only prints the trace.
                    if (response.getString("state").equals("0")) {
                        JSONArray jsonArray = (JSONArray) response.get("result");
                        List<ProductTwoEntity> productTwoEntityLists = JSON.parseArray(jsonArray.toString(), ProductTwoEntity.class);
                        //判断集合是否有数据,集合中没有数据,表示数据已加载完
                        if (productTwoEntityLists != null && productTwoEntityLists.size() > 0) {
                            // Appends the page, then setdata renders the whole list again; for a
                            // first page the list was already emptied before the request.
                            productTwoEntityList.addAll(productTwoEntityLists);
                            setdata();
                        } else {
                            // An empty page means no results on a first load, but end of data on a
                            // pull-up, which blocks later pull-ups.
                            if (isPullDownToRefresh) {
                                mLNoSearchResult.setVisibility(View.VISIBLE);
                                mLvProductList.setVisibility(View.GONE);
                                mGvProductList.setVisibility(View.GONE);
                            } else {
                                isPullDown = false;
                                CommonUtil.showToast(SearchResultActivity.this, "全部数据已加载完");
                            }
                        }
                    } else {
                        // Any other state turns pulling off and shows the no-result view; the next
                        // first-page load restores the mode.
                        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                        mLNoSearchResult.setVisibility(View.VISIBLE);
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
                CommonUtil.showToast(SearchResultActivity.this, "请求失败");
                if (!isPullDownToRefresh) {
                    page--;
                }
            }
        });
    }

    /**
     * 搜索记录
     *
     * @param searchContent 搜索内容
     */
    private void setSearchText(String searchContent) {
        // Posts the keyword as form field searchText; the response body is ignored and both
        // outcomes only dismiss the dialog. With no network it shows a toast and sends nothing.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        try {
            // Encoded as for the GET path, so the posted value carries URL escapes such as + for
            // spaces.
            searchContent = URLEncoder.encode(searchContent, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("searchText", searchContent);
        CustomRequest request = new CustomRequest(
                this, Request.Method.POST, Constant.sSetSearchTextUrl, mParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                    }
                });
        // Goes through the application-wide Volley queue, not through jsonObjectRequest.
        ApplicationManage.getInstance().addToRequestQueue(request);
    }

    /**
     * 点击搜索按钮
     *
     * @param view
     */
    public void doSearchResultContent(View view) {
        String newSearchContent = mEtSearchContent.getText().toString();
        if (TextUtils.isEmpty(newSearchContent)) {
            CommonUtil.showToast(SearchResultActivity.this, "请输入关键字搜索");
        } else {
            //记录搜索过的关键字  为下次搜索提供提示信息
            SearchKeyHistory keyHistory = new SearchKeyHistory();
            keyHistory.setHistoryKeyContent(newSearchContent);
            keyHistory.setAddTime(System.currentTimeMillis());
            keyHistory.setSign(0);
            // Sign 0 marks history from this search; when SearchKeyDao reports a row for the same
            // text and sign, that row is updated instead of a second one being added.
            int isExists = SearchKeyDao.isExists(newSearchContent, 0);
            if (isExists > 0) {
                SearchKeyDao.updateSearchHistory(keyHistory, 0);
            } else {
                SearchKeyDao.addSearchHistory(keyHistory);
            }

            // Resets paging so the new keyword loads as a fresh first page; selecttype is not
            // changed here.
            isPullDown = true;
            isPullDownToRefresh = true;
            page = 1;
            loadProductInfo(newSearchContent);
            setSearchText(newSearchContent);
        }
    }

    /**
     * 重复搜索
     * @param view
     */
    public void doRepeatInput(View view){
        readyGoThenKill(SearchActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRComprehensive://综合
                // Highlights the first tab and hides the second tab's underline.
                mTv1.setTextColor(Color.parseColor("#FFD006"));
                v1.setVisibility(View.VISIBLE);
                mTv2.setTextColor(Color.parseColor("#FFFFFF"));
                v2.setVisibility(View.GONE);
                // Clearing isWitch makes the results come back in list form, matching the list
                // view and icon set below.
                isWitch = false;
                isPullDown = true;  //重置搜索结果为空标志，上拉可加载
                isPullDownToRefresh = true;
                page = 1;
                selecttype = 1;
                // The request is asynchronous, so the view changes below happen before its
                // response calls setdata.
                doComprehensive();
                mIvSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                mLvProductList.setVisibility(View.VISIBLE);
                mGvProductList.setVisibility(View.GONE);
                break;

            case R.id.mRSales://销量
                mTv1.setTextColor(Color.parseColor("#FFFFFF"));
                v1.setVisibility(View.GONE);
                mTv2.setTextColor(Color.parseColor("#FFD006"));
                v2.setVisibility(View.VISIBLE);
                isWitch = false;
                isPullDown = true;
                isPullDownToRefresh = true;
                page = 1;
                selecttype = 2;
                mIvSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                mLvProductList.setVisibility(View.VISIBLE);
                mGvProductList.setVisibility(View.GONE);
                doSales();
                break;

            case R.id.mRSort://切换列表或者网格
                //切换
                if (isWitch) {
                    mIvSort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                    if (productTwoEntityList != null && productTwoEntityList.size() > 0) {//有数据,隐藏没有搜索结果提示的界面
                        mLNoSearchResult.setVisibility(View.GONE);
                    } else {
                        mLNoSearchResult.setVisibility(View.VISIBLE);
                    }
                    mLvProductList.setVisibility(View.VISIBLE);
                    mGvProductList.setVisibility(View.GONE);
                    mSearchResultLvAdapter.addSearchResultLv(productTwoEntityList);
                    mLvProductList.setAdapter(mSearchResultLvAdapter);
                    mSearchResultLvAdapter.notifyDataSetChanged();
                } else {
                    mIvSort.setImageResource(R.mipmap.dp_xsfs1_butt_nor);
                    if (productTwoEntityList != null && productTwoEntityList.size() > 0) {//有数据,隐藏没有搜索结果提示的界面
                        mLNoSearchResult.setVisibility(View.GONE);
                    } else {
                        mLNoSearchResult.setVisibility(View.VISIBLE);
                    }
                    mLvProductList.setVisibility(View.GONE);
                    mGvProductList.setVisibility(View.VISIBLE);
                    mSearchResultGvAdapter.addSearchResultLv(productTwoEntityList);
                    mGvProductList.setAdapter(mSearchResultGvAdapter);
                    mSearchResultGvAdapter.notifyDataSetChanged();
                }

                // Flipped after the views change, so it records the layout now on screen.
                isWitch = isWitch ? false : true;
                break;
        }
    }

    /**
     * Gives the whole accumulated list to the adapter of the current layout and attaches it again;
     * called after each non-empty page.
     */
    private void setdata(){
        if (!isWitch) {//list
            mLNoSearchResult.setVisibility(View.GONE);
            mLvProductList.setVisibility(View.VISIBLE);
            mGvProductList.setVisibility(View.GONE);
            mSearchResultLvAdapter.addSearchResultLv(productTwoEntityList);
            mLvProductList.setAdapter(mSearchResultLvAdapter);
            mSearchResultLvAdapter.notifyDataSetChanged();
        } else {//grid
            mLNoSearchResult.setVisibility(View.GONE);
            mLvProductList.setVisibility(View.GONE);
            mGvProductList.setVisibility(View.VISIBLE);
            mSearchResultGvAdapter.addSearchResultLv(productTwoEntityList);
            mGvProductList.setAdapter(mSearchResultGvAdapter);
            mSearchResultGvAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 综合
     */
    private void doComprehensive() {
        String newSearchContent = mEtSearchContent.getText().toString();
        loadProductInfo(newSearchContent);
    }

    /**
     * 销量
     */
    private void doSales() {
        // Same flow as loadProductInfo, but against the hot-products URL, and it always reads the
        // keyword from the search box instead of taking a parameter.
        if (isPullDownToRefresh) {
            mPullToRefreshScrollView.setMode(mPullMode);
            if (productTwoEntityList != null && productTwoEntityList.size() > 0) {
                productTwoEntityList.clear();
            }
        }
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
            if (!isPullDownToRefresh) {
                page--;
            }
            return;
        }
        String s = mEtSearchContent.getText().toString();
        try {
            // Stores the encoded text in the searchContent field, not in a local.
            searchContent = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same page/userId/keyword path as loadProductInfo, appended to the hot-products URL.
        jsonObjectRequest.get(Constant.sHotProductListByTextUrl + page + "/" + sUserId + "/" + searchContent, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    if (response.getString("state").equals("0")) {
                        JSONArray jsonArray = (JSONArray) response.get("result");
                        List<ProductTwoEntity> productTwoEntityLists = JSON.parseArray(jsonArray.toString(), ProductTwoEntity.class);
                        //判断集合是否有数据,集合中没有数据,表示数据已加载完
                        if (productTwoEntityLists != null && productTwoEntityLists.size() > 0) {
                            productTwoEntityList.addAll(productTwoEntityLists);
                            setdata();
                        } else {
                            if (isPullDownToRefresh) {
                                mLNoSearchResult.setVisibility(View.VISIBLE);
                                mLvProductList.setVisibility(View.GONE);
                                mGvProductList.setVisibility(View.GONE);
                            } else {
                                isPullDown = false;
                                CommonUtil.showToast(SearchResultActivity.this, "全部数据已加载完");
                            }
                        }
                    } else {
                        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                        mLNoSearchResult.setVisibility(View.VISIBLE);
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
                CommonUtil.showToast(SearchResultActivity.this, "请求失败");
                if (!isPullDownToRefresh) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both views pass the tapped position to toProduct.
        switch (parent.getId()) {
            case R.id.mLvProductList:
                toProduct(position);
                break;

            case R.id.mGvProductList:
                toProduct(position);
                break;
            default:
                break;
        }
    }

    private void toProduct(int position) {
        ProductTwoEntity productTwoEntity = (ProductTwoEntity) mSearchResultLvAdapter.getItem(position);
        // A null item opens nothing. is_seckill 1 opens the seckill detail with isseckill=1, 0
        // opens the normal detail, and any other value opens nothing. The id is passed as a string
        // under ProductId.
        if (productTwoEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ProductId", String.valueOf(productTwoEntity.getId()));
            int isSecKill = productTwoEntity.getIs_seckill();
            if (isSecKill == 1) {
                bundle.putInt("isseckill", 1);
                readyGo(SecKillProductDetailActivity.class, bundle);
            } else if (isSecKill == 0) {
                readyGo(ProductDetailInfoActivity.class, bundle);
            }
        }
    }

}
