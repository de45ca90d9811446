/*
 * Shows a paged list of fans for one primary key in a five-column staggered grid, asking the
 * server for 50 records per page. onCreate reads the key and type from the intent, sets up the
 * empty adapter in dosomething, then starts the first fetch unless the network is down. Each
 * pull-up onLoad moves iPages forward only while isCanFresh is true, then calls getPlatformFans.
 * Its callback appends the results to platformFansModelList, refreshes the adapter and sets
 * isCanFresh from the outcome. The loading dialog is dismissed once and cleared, so later page
 * loads only stop the refresh indicator.
 */
package com.dradano.activity.ttdFanbank;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.PlatformNoInfoAdapter;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.model.PlatformFansModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 粉丝详细页
 */

public class VermicelliDetailActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener{

    public Activity mContext;
    public RecyclerView recyclerView;
    public PlatformNoInfoAdapter vermicelliDetailAdapter;

    public List<PlatformFansModel> platformFansModelList;

    public String sPrimaryKey = "";// 主键
    /**
     * Codes 3 and 4 are rewritten to 1 and 2 in getPlatformFans before the first request, so after
     * that this field holds the mapped value.
     */
    public int iType;//类型，3按1查询，4按2查询
    public int  iPages=1;//页数
    public int  iCouts=50;//页面条数

    /**
     * Cleared after an empty page, an error or no network; onLoad then asks for the current page
     * again instead of moving to the next.
     */
    public boolean isCanFresh=true;//用于判断能否继续加载下一页
    public LoadingViewDialog codeLoadingViewDialog;// 数据加载信息框

    public SwipyRefreshLayout refreshLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vermicelli_detail);
        mContext = this;
        setTopTitle("粉丝详细" );
        recyclerView= (RecyclerView) $(R.id.recyerview);
        refreshLayout = (SwipyRefreshLayout)  findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        platformFansModelList= new ArrayList<>();
        sPrimaryKey = getIntent().getStringExtra("sPrimaryKey");
        // A missing type extra defaults to 1.
        iType=getIntent().getIntExtra("iType",1);

        // The adapter must exist before any fetch, since the success callback writes to it.
        dosomething();

        // 加载动画框
        codeLoadingViewDialog = showNetWorkTips();
        // With no network the first fetch is skipped and isCanFresh is cleared, so the first
        // pull-up requests page 1 rather than page 2.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (null != codeLoadingViewDialog) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            isCanFresh=false;
        } else {
            getPlatformFans();
        }

    }

    private void getPlatformFans()  {
        // The mapping changes the field itself, so for example type 3 is sent as 1 on this and
        // every later page.
        if(iType==3){
            iType=1;
        }
        if(iType==4){
            iType=2;
        }

        MyCallBack.sGetFansUrl(sPrimaryKey, iType, iPages, iCouts, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object response) {
                try {
                    if (null != codeLoadingViewDialog) {
                        codeLoadingViewDialog.dismiss();
                        // Nulling the dialog makes this dismiss run only on the first response;
                        // later pages skip it.
                        codeLoadingViewDialog = null;
                    }
                    HashMap mResponse = (HashMap) response;
                    // The server signals success with an iRet of "0"; any other value shows its
                    // sMsg text as a toast.
                    if ("0".equals(mResponse.get("iRet").toString())) {
                        List<PlatformFansModel> tempPlatformFansModelList = JSON.parseArray(mResponse.get("list").toString(), PlatformFansModel.class);

                        if(tempPlatformFansModelList != null && tempPlatformFansModelList.size() > 0) {
                            //能加载到数据时，isCanFresh为true，因此可以继续加载
                            isCanFresh=true;
                            // Pages accumulate and the whole list, not just this page, is handed
                            // back to the adapter, so after pages 1 and 2 it holds up to 100
                            // items.
                            platformFansModelList.addAll(tempPlatformFansModelList);
                            vermicelliDetailAdapter.setNewData(platformFansModelList);
                            vermicelliDetailAdapter.notifyDataSetChanged();
                        }else {
                            isCanFresh=false;
                            // An empty first page means there is no data at all, while an empty
                            // later page means the end was reached.
                            if(iPages>1){
                                CommonUtil.showToast(mContext, "数据已全部加载完！");
                            }else{
                                CommonUtil.showToast(mContext, "暂无数据");
                            }
                        }
                    } else {
                        isCanFresh=false;
                        CommonUtil.showToast(mContext, mResponse.get("sMsg").toString());
                    }
                    // Stopped on every outcome so the pull-up indicator does not keep spinning.
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    // Cast or parse failures are handled like a server error: paging stops and the
                    // exception is only logged.
                    isCanFresh=false;
                    refreshLayout.setRefreshing(false);
                    CommonUtil.showLog("PlatformFans e", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String error) {
                isCanFresh=false;
                if (null != codeLoadingViewDialog) {
                    codeLoadingViewDialog.dismiss();
                    codeLoadingViewDialog = null;
                }
                refreshLayout.setRefreshing(false);
                CommonUtil.showToast(mContext, error);
            }
        });
    }


    private void dosomething(){
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5 ,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        vermicelliDetailAdapter=new PlatformNoInfoAdapter(null);
        vermicelliDetailAdapter.openLoadAnimation(2);
        vermicelliDetailAdapter.isFirstOnly(false);
        recyclerView.setAdapter(vermicelliDetailAdapter);
    }


    /**
     * 刷新与加载
     */
    @Override
    public void onRefresh(int direction) {

    }

    @Override
    public void onLoad(int direction) {
        // Example: after page 2 loads, isCanFresh is true, so page 3 is requested; if page 3 came
        // back empty, the next pull-up asks for page 3 again.
        if(isCanFresh) {
            iPages++;//加载下一页
        }
        getPlatformFans();

    }

}
