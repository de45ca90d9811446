/*
 * Shows the products of one category in one shop, fetched page by page through
 * MallBc.getSortProductList with a path of page number, sort mode, shop ID and category ID.
 * onCreate reads the shop and category from the launching intent, starts the first-page fetch and
 * installs a two-column grid adapter. The sort tabs and the layout toggle replace the list data or
 * the whole adapter and then fetch page one again. A first-page fetch that returns products sets
 * iPage to 2, and onLoadMoreRequested then appends the page iPage names and advances it. iPage,
 * iType and searchProdResultAdapter are shared by all of these paths, so the load-more callback
 * compares them with the values it captured before it touches the list.
 */
package com.dradano.activity.ttdMall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dradano.model.SearchProdResultModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * @Description: 店铺分类商品
 */
public class ShopClassifyActivity extends BaseActivity implements View.OnClickListener , BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * The three sort tab labels; setBg colours the selected one red and the other two grey.
     */
    public TextView tV_Comprehensive;/*综合*/
    public TextView tV_Sales;/*销量*/
    public TextView tV_NewProduct;/*新品*/
    /**
     * Underline bars under the three tabs; setBg keeps only the selected tab's bar visible.
     */
    public View v_Comprehensive;
    public View v_Sales;
    public View v_NewProduct;
    /**
     * Its image is swapped by the rL_Sort click to show which layout is active.
     */
    public ImageView iV_Sort;/*显示方式*/
    public TextView tV_Content;
    public RecyclerView rcV_ShopClassifyProd;
    /**
     * Empty-state view, shown in place of the RecyclerView when a first-page fetch returns no
     * products.
     */
    public LinearLayout lL_ShopClassifyProd;

    /**
     * False while the grid is shown, which is the layout onCreate installs; the rL_Sort click
     * builds the other layout and then flips this flag.
     */
    public boolean bWitch=false;//显示方式
    /**
     * Replaced with a new empty instance on every layout change; network callbacks read this field
     * when they run, so they act on whichever adapter is current at that moment.
     */
    public SearchProdResultAdapter searchProdResultAdapter;//商品适配器
    /**
     * Page number the next load-more request asks for. It starts at 0, a tab click sets it to 1, a
     * non-empty first page sets it to 2, and each state "0" load-more response adds 1.
     */
    public int iPage=0;/*当前页*/
    public int iSortId;/*分类编号ID*/
    public long lMsShopId;/*店铺编号ID*/
    /**
     * Sent as the second segment of the request path, so it selects the server-side sort.
     */
    public int iType=0;/*0=综合 1=销量 2=新品*/

    public Activity mContext;/*上下文*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_classify);
        mContext=this;
        tV_Comprehensive=(TextView)$(R.id.tV_Comprehensive);
        tV_Sales=(TextView)$(R.id.tV_Sales);
        tV_NewProduct=(TextView)$(R.id.tV_NewProduct);
        v_Comprehensive=$(R.id.v_Comprehensive);
        v_Sales=$(R.id.v_Sales);
        v_NewProduct=$(R.id.v_NewProduct);
        iV_Sort=(ImageView)$(R.id.iV_Sort);
        tV_Content=(TextView)$(R.id.tV_Content);
        rcV_ShopClassifyProd=(RecyclerView)$(R.id.rcV_ShopClassifyProd);
        lL_ShopClassifyProd=(LinearLayout)$(R.id.lL_ShopClassifyProd);
        // The launching intent must carry extras; a missing iSortId or lMsShopId reads as 0 and
        // goes into every request path.
        Bundle bundle=this.getIntent().getExtras();
        iSortId=bundle.getInt("iSortId");
        String sSortName=bundle.getString("SortName");
        lMsShopId=bundle.getLong("lMsShopId");
        tV_Content.setText(sSortName);
        // The fetch starts before setGridShowProd creates the adapter; its success handler reads
        // searchProdResultAdapter only when the response arrives.
        initData();
        setGridShowProd();
        $(R.id.IBtn_Back).setOnClickListener(this);
        $(R.id.lL_SearchProd).setOnClickListener(this);
        $(R.id.rL_Comprehensive).setOnClickListener(this);
        $(R.id.rL_Sales).setOnClickListener(this);
        $(R.id.rL_NewProduct).setOnClickListener(this);
        $(R.id.rL_Sort).setOnClickListener(this);
    }

    /**
     * @explain 列表模式
     */
    private void setListShowProd(){
        // Single-column list whose rows use the list item layout, with adapter mode 1.
        rcV_ShopClassifyProd.setLayoutManager(new LinearLayoutManager(mContext));
        // The new adapter starts with no data, so the previous rows are dropped and the caller has
        // to fetch page one again.
        searchProdResultAdapter=new SearchProdResultAdapter(R.layout.search_prod_result_list_item,null,1);
        // The load-more listener belongs to the adapter, so it has to be attached again to each
        // new instance.
        rcV_ShopClassifyProd.setAdapter(searchProdResultAdapter);
        /*loadmore*/
        searchProdResultAdapter.setOnLoadMoreListener(this);
        /*通知刷新*/
        if(rcV_ShopClassifyProd.getScrollState()== RecyclerView.SCROLL_STATE_IDLE || !rcV_ShopClassifyProd.isComputingLayout()){
            searchProdResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @explain 网格模式
     */
    private void setGridShowProd(){
        // Two-column grid whose cells use the grid item layout, with adapter mode 2.
        rcV_ShopClassifyProd.setLayoutManager(new GridLayoutManager(mContext,2));
        searchProdResultAdapter=new SearchProdResultAdapter(R.layout.new_search_prod_result_grid_item,null,2);
        rcV_ShopClassifyProd.setAdapter(searchProdResultAdapter);
        /*loadmore*/
        searchProdResultAdapter.setOnLoadMoreListener(this);
        /*通知刷新*/
        if(rcV_ShopClassifyProd.getScrollState()== RecyclerView.SCROLL_STATE_IDLE || !rcV_ShopClassifyProd.isComputingLayout()){
            searchProdResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.IBtn_Back:/*返回*/
                ShopClassifyActivity.this.finish();
                break;
            case R.id.lL_SearchProd:/*搜索*/
                // The shop ID is passed under the key ms_shop_id, not the lMsShopId key that
                // onCreate reads.
                Bundle bundle=new Bundle();
                bundle.putLong("ms_shop_id",lMsShopId);
                bundle.putInt("iSortId",iSortId);
                readyGo(SearchStoreProductActivity.class,bundle);
                break;
            case R.id.rL_Comprehensive:/*综合*/
                // Page resets to 1 before the fetch. A non-empty result moves it to 2, while an
                // empty result leaves it at 1. While it differs from the page a pending load-more
                // captured, that response fails its staleness check.
                iPage=1;//分页号
                iType=0;//排序方式
                setBg(0);
                initData();
                break;
            case R.id.rL_Sales: /*销量*/
                iPage=1;//分页号
                iType=1;//排序方式
                setBg(1);
                doSales();
                break;
            case R.id.rL_NewProduct:/*新品*/
                iPage=1;//分页号
                iType=2;//排序方式
                setBg(2);
                doNewProduct();
                break;
            case R.id.rL_Sort:/*显示方式*/
                // True means the list is showing, so this branch switches back to the grid.
                if(bWitch){
                    iV_Sort.setImageResource(R.mipmap.dp_xsfs1_butt_nor);
                    /*网格模式*/
                    setGridShowProd();
                    // The new adapter is empty, so page one is fetched again in the current sort
                    // mode.
                    if(iType==0){
                        initData();
                    }
                    else if(iType==1){
                        doSales();
                    }
                    else if(iType==2){
                        doNewProduct();
                    }
                }
                else{
                    iV_Sort.setImageResource(R.mipmap.dp_xsfs2_butt_nor);
                    /*列表模式*/
                    setListShowProd();
                    if(iType==0){
                        initData();
                    }
                    else if(iType==1){
                        doSales();
                    }
                    else if(iType==2){
                        doNewProduct();
                    }
                }
                // The flag is flipped only after the new layout is installed and its fetch has
                // started.
                bWitch=!bWitch;
                break;
        }
    }

    /**
     * @explain 加载数据(参数=1/0/lMsShopId/iSortId)
     **/
    private void initData(){
        // The loading dialog opens before the network check and is dismissed on every exit path:
        // no network, success or error.
        final LoadingViewDialog loadingViewDialog=showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(mContext)){
            if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
            CommonUtil.showToast(mContext,"当前网络不可用");
        }else{
            // Path format is page/sort/shop/category; for shop 88 and category 5 this sends
            // "1/0/88/5", page 1 in the default sort.
            MallBc.getSortProductList("1/0/"+lMsShopId+"/"+iSortId,new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    /*隐藏加载*/
                    if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
                    try{
                        JSONObject jsonObject= JSON. parseObject(success);
                        // Only state "0" counts as success; any other state leaves the current
                        // rows and visibility unchanged after the dialog closes.
                        if("0".equals(jsonObject.getString("state"))){
                            List<SearchProdResultModel> searchProdResultModelList= JSON.parseArray(jsonObject.getJSONArray("result").toString(),SearchProdResultModel.class);
                            if(searchProdResultModelList!=null&&searchProdResultModelList.size()>0){
                                // Page 1 is now shown, so the next load-more request asks for page
                                // 2.
                                iPage=2;
                                // setNewData replaces all rows, including any pages appended
                                // earlier by load-more.
                                searchProdResultAdapter.setNewData(searchProdResultModelList);/*给list填充数据*/
                                searchProdResultAdapter.notifyDataSetChanged();
                                rcV_ShopClassifyProd.setVisibility(View.VISIBLE);
                                lL_ShopClassifyProd.setVisibility(View.GONE);
                            }
                            else{
                                // An empty result hides the RecyclerView and shows the empty-state
                                // view instead.
                                lL_ShopClassifyProd.setVisibility(View.VISIBLE);
                                rcV_ShopClassifyProd.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        // A malformed response is only printed, and the previous rows stay on
                        // screen.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError( String err) {
                    /*隐藏加载*/
                    if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
                    // The error text from the request layer is shown to the user as it is.
                    CommonUtil.showToast(mContext,err);
                }
                @Override
                public void onCacheSuccess( String cache) {
                }
            });
        }
    }

    /**
     * @explain 按销量排序
     */
    private void doSales(){
        final LoadingViewDialog loadingViewDialog=showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(mContext)){
            if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
            CommonUtil.showToast(mContext,"当前网络不可用");
        }else{
            // Same steps as initData except for sort mode 1; shop 88 and category 5 give
            // "1/1/88/5".
            MallBc.getSortProductList("1/1/"+lMsShopId+"/"+iSortId,new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    /*隐藏加载*/
                    if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
                    try{
                        JSONObject jsonObject= JSON. parseObject(success);
                        if("0".equals(jsonObject.getString("state"))){
                            List<SearchProdResultModel> searchProdResultModelList= JSON.parseArray(jsonObject.getJSONArray("result").toString(),SearchProdResultModel.class);
                            if(searchProdResultModelList!=null&&searchProdResultModelList.size()>0){
                                iPage=2;
                                searchProdResultAdapter.setNewData(searchProdResultModelList);/*给list填充数据*/
                                searchProdResultAdapter.notifyDataSetChanged();
                                rcV_ShopClassifyProd.setVisibility(View.VISIBLE);
                                lL_ShopClassifyProd.setVisibility(View.GONE);
                            }
                            else{
                                lL_ShopClassifyProd.setVisibility(View.VISIBLE);
                                rcV_ShopClassifyProd.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError( String err) {
                    /*隐藏加载*/
                    if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
                    CommonUtil.showToast(mContext,err);
                }

                @Override
                public void onCacheSuccess( String cache) {
                }
            });
        }
    }

    /**
     * @explain 新品
     */
    private void doNewProduct(){
        final LoadingViewDialog loadingViewDialog=showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(mContext)){
            if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
            CommonUtil.showToast(mContext,"当前网络不可用");
        }else{
            // Same steps as initData except for sort mode 2; shop 88 and category 5 give
            // "1/2/88/5".
            MallBc.getSortProductList("1/2/"+lMsShopId+"/"+iSortId,new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    /*隐藏加载*/
                    if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
                    try{
                        JSONObject jsonObject= JSON. parseObject(success);
                        if("0".equals(jsonObject.getString("state"))){
                            List<SearchProdResultModel> searchProdResultModelList= JSON.parseArray(jsonObject.getJSONArray("result").toString(),SearchProdResultModel.class);
                            if(searchProdResultModelList!=null&&searchProdResultModelList.size()>0){
                                iPage=2;
                                searchProdResultAdapter.setNewData(searchProdResultModelList);/*给list填充数据*/
                                searchProdResultAdapter.notifyDataSetChanged();
                                rcV_ShopClassifyProd.setVisibility(View.VISIBLE);
                                lL_ShopClassifyProd.setVisibility(View.GONE);
                            }
                            else{
                                lL_ShopClassifyProd.setVisibility(View.VISIBLE);
                                rcV_ShopClassifyProd.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError( String err) {
                    /*隐藏加载*/
                    if(loadingViewDialog!=null){loadingViewDialog.dismiss();}
                    CommonUtil.showToast(mContext,err);
                }
                @Override
                public void onCacheSuccess( String cache) {
                }
            });
        }
    }

    /**
     * 分页加载
     */
    @Override
    public void onLoadMoreRequested() {
        if(!CommonUtil.isNetworkAvailable(mContext)){
            CommonUtil.showToast(mContext,"当前网络不可用");
            // Without a network, load-more ends on this adapter with its footer hidden, and no
            // request is made.
            searchProdResultAdapter.loadMoreEnd(true);
        }else{
            final SearchProdResultAdapter requestAdapter=searchProdResultAdapter;
            final int iRequestType=iType;
            // Snapshot of the request's state. For example, while page 3 of sort 1 is pending, a
            // tap on the new-product tab sets iType to 2 and iPage to 1, so the page-3 result is
            // dropped on arrival.
            final int iRequestPage=iPage;
            // Uses the current page and sort, so the third page by sales for shop 88 and category
            // 5 is "3/1/88/5".
            MallBc.getSortProductList(iPage+"/"+iType+"/"+lMsShopId+"/"+iSortId,new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    // Ignore a page that belongs to a sort or layout that has since been replaced.
                    if(requestAdapter!=searchProdResultAdapter||iRequestType!=iType||iRequestPage!=iPage){
                        return;
                    }
                    try{
                        JSONObject jsonObject= JSON. parseObject(success);
                        if("0".equals(jsonObject.getString("state"))){
                            // The page advances on any state "0" response, including one with no
                            // products.
                            iPage++;
                            List<SearchProdResultModel> searchProdResultModelList= JSON.parseArray(jsonObject.getJSONArray("result").toString(),SearchProdResultModel.class);
                            if(searchProdResultModelList!=null&&searchProdResultModelList.size()>0){
                                searchProdResultAdapter.addData(searchProdResultModelList);
                                searchProdResultAdapter.loadMoreComplete();
                            }
                            else{
                                // An empty page completes the current load and then ends
                                // load-more, so the adapter stops asking for further pages.
                                searchProdResultAdapter.loadMoreComplete();
                                searchProdResultAdapter.loadMoreEnd();
                                searchProdResultAdapter.isLoadMoreEnable();
                            }
                        }
                        else{
                            // On a non-zero state iPage is left unchanged, so a retry from the
                            // failed footer asks for the same page again.
                            searchProdResultAdapter.loadMoreFail();
                        }
                    }catch (Exception e){
                        // A parse failure ends load-more instead of marking it failed, so that
                        // page is not retried.
                        searchProdResultAdapter.loadMoreEnd();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError( String err) {
                    // The error path has no staleness check, so it marks the adapter that is
                    // current when the error arrives.
                    CommonUtil.showToast(mContext,err);
                    searchProdResultAdapter.loadMoreFail();
                }
                @Override
                public void onCacheSuccess( String cache) {
                }
            });
        }
    }

    /**
     * @explain  设置排序栏选中样式
     * @param iSign 0=综合 1=销量 2=新品
     */
    private void setBg(int iSign){
        // iSign 0 selects the comprehensive tab, 1 selects sales, and any other value falls
        // through to the new-product tab.
        if(iSign==0){
            tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_red_bg));
            v_Comprehensive.setVisibility(View.VISIBLE);
            v_Comprehensive.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));
            tV_Sales.setTextColor(getResources().getColor(R.color.mall_font_bg2));
            v_Sales.setVisibility(View.GONE);
            tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_font_bg2));
            v_NewProduct.setVisibility(View.GONE);
        }
        else if(iSign==1){
            tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_font_bg2));
            v_Comprehensive.setVisibility(View.GONE);
            tV_Sales.setTextColor(getResources().getColor(R.color.mall_red_bg));
            v_Sales.setVisibility(View.VISIBLE);
            v_Sales.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));
            tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_font_bg2));
            v_NewProduct.setVisibility(View.GONE);
        }
        else{
            tV_Comprehensive.setTextColor(getResources().getColor(R.color.mall_font_bg2));
            v_Comprehensive.setVisibility(View.GONE);
            tV_Sales.setTextColor(getResources().getColor(R.color.mall_font_bg2));
            v_Sales.setVisibility(View.GONE);
            tV_NewProduct.setTextColor(getResources().getColor(R.color.mall_red_bg));
            v_NewProduct.setVisibility(View.VISIBLE);
            v_NewProduct.setBackgroundColor(getResources().getColor(R.color.mall_red_bg));
        }
    }
}
