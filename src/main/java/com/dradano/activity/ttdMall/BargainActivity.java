/*
 * Lists the user's bargain products in a RecyclerView with paged loading. loadBargainProd fetches
 * page 1 with the cached login token whenever the activity resumes or restarts, replaces the
 * adapter data and switches between the list and the empty-state layout. The adapter's load-more
 * callback fetches further pages starting from iPage, which the first load resets to 2 and each
 * non-empty later page advances. Both paths accept a response only when its state field is the
 * string "0" and its result field is an array of products.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.adapter.ttdMall.BargainProdAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BargainProdModel;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class BargainActivity extends TTdMallBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rcV_BargainProduct)
    public RecyclerView rcvBargainProduct;
    @BindView(R.id.lL_NoBargain)
    public LinearLayout llNoBargain;

    public BargainProdAdapter bargainProdAdapter;
    /**
     * Next page number to request on load-more; page 1 always comes from loadBargainProd.
     */
    public int iPage = 1;
    public UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain);
        setNavTitle("我的砍价");

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        rcvBargainProduct.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; items arrive from the network in loadBargainProd.
        bargainProdAdapter = new BargainProdAdapter(null);
        rcvBargainProduct.setAdapter(bargainProdAdapter);

        // Registers this activity, so that onLoadMoreRequested runs when the adapter asks for the
        // next page.
        bargainProdAdapter.setOnLoadMoreListener(this, rcvBargainProduct);
    }

    @Override
    public void onResume() {
        //加载商品
        loadBargainProd();
        super.onResume();
    }

    @Override
    public void onRestart() {

        //装备尝试重新加载商品
        loadBargainProd();

        super.onRestart();
    }

    //加载砍价产品并展示
    private void loadBargainProd(){
        // The dialog may be null, so each dismissal below checks for it. It is dismissed on every
        // exit path, including the early return when there is no network.
        final com.dradano.widget.LoadingViewDialog loadingViewDialog = this.showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)){
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();

            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        MallBc.bargainListProd(userLoginInfoCACHE.getToken(), 1, new HttpRequestCallBack() {

            @Override
            public void onSuccess(String ResultJSONString) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();

                try{
                    JSONObject resultJsonObj = JSON.parseObject(ResultJSONString);
                    String strState =  resultJsonObj.getString("state");
                    // A state other than "0" leaves the current list and its visibility unchanged;
                    // parse failures are only printed.
                    if ("0".equals(strState)){
                        List<BargainProdModel> listProduct =  JSON.parseArray(resultJsonObj.getJSONArray("result").toString(),BargainProdModel.class);
                        if (listProduct != null && listProduct.size() > 0){
                            // Page 1 succeeded, so load-more continues at page 2. This also resets
                            // paging whenever the list is reloaded on resume.
                            iPage = 2;
                            bargainProdAdapter.setNewData(listProduct);

                            llNoBargain.setVisibility(View.GONE);
                            rcvBargainProduct.setVisibility(View.VISIBLE);

                        } else{
                            llNoBargain.setVisibility(View.VISIBLE);
                            rcvBargainProduct.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errStr) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();

                CommonUtil.showToast(mContext, errStr);
            }

            @Override
            public void onCacheSuccess(String CacheResultJSONString) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

        MallBc.bargainListProd(userLoginInfoCACHE.getToken(), iPage, new HttpRequestCallBack() {

            @Override
            public void onSuccess(String ResultJSONString) {

                try{
                    JSONObject resultJsonObj = JSON.parseObject(ResultJSONString);
                    String strState =  resultJsonObj.getString("state");
                    if ("0".equals(strState)){
                        List<BargainProdModel> listProduct =  JSON.parseArray(resultJsonObj.getJSONArray("result").toString(),BargainProdModel.class);
                        if (listProduct != null && listProduct.size() > 0){
                            // The page number advances only after a non-empty page, so a failed
                            // request retries the same page. Example: after page 2 arrives, iPage
                            // becomes 3.
                            iPage ++;

                            bargainProdAdapter.addData(listProduct);
                            bargainProdAdapter.loadMoreComplete();
                        }else {
                            // An empty page means there is no more data, so the adapter shows its
                            // end state instead of requesting again.
                            bargainProdAdapter.loadMoreEnd();
                            bargainProdAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-"0" state, a parse exception and a network error all mark the load
                        // as failed and leave iPage unchanged.
                        bargainProdAdapter.loadMoreFail();
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                    bargainProdAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String errStr) {
                bargainProdAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String CacheResultJSONString) {

            }
        });
    }
}
