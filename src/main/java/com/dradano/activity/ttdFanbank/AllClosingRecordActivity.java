/*
 * Shows a paged list of completed trades. onCreate reads the isGedai extra, sets a column label
 * from it and calls dosomething, which wires the RecyclerView and adapter and then loads the first
 * page through initData. Each page is fetched with FansBankCallBack.GetAllTrade and appended to
 * arrayList, and the whole list is handed to the adapter again. Top and bottom pulls both go
 * through dataOption, which either clears the list and resets iPage to 1, or moves iPage forward,
 * before calling initData. isCanFresh is the shared flag that decides whether the next bottom pull
 * may move to a new page.
 */
package com.dradano.activity.ttdFanbank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.adapter.AllClosingRecordAdapter;
import com.dradano.activity.ttdFanbank.entity.GetAllTradeBean;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//所有成交记录列表
public class AllClosingRecordActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {


    public RecyclerView recyclerView;
    public ArrayList<GetAllTradeBean> arrayList;
    public SwipyRefreshLayout refreshLayout;
    /**
     * Direction codes used only by dataOption; they are separate from the direction int the
     * listener passes in, which is ignored.
     */
    public final int TOP_REFRESH = 1, BOTTOM_REFRESH = 2;
    /**
     * iPage starts at 1 and iCount is the page size sent with every request; isGedai is sent to
     * the server unchanged.
     */
    public int iPage =1,iCount = 20,isGedai;
    /**
     * Set true only when a non-empty page arrives; an error, an exception or an empty page sets it
     * false, so the next bottom pull asks for the same page number again.
     */
    public boolean isCanFresh = true;
    public LinearLayoutManager linearLayoutManager;
    public AllClosingRecordAdapter adapter;
    public TextView tv_isgd;
    //获取所有交易成交列表
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_closing_record);
        setTopTitle("成交记录");
        recyclerView = (RecyclerView)findViewById(R.id.recyerview);
        tv_isgd = $(R.id.tv_isgd);
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
       // Defaults to 1 when the intent carries no extra; 1 selects the first label and any other
       // value selects the second.
       isGedai =  getIntent().getIntExtra("isGedai",1);
        if(isGedai==1){
            tv_isgd.setText("平台号");
        }else {
            tv_isgd.setText("天天兑号");
        }
        // Must run before any request returns, because the callback writes into arrayList and the
        // adapter that are created there.
        dosomething();
    }

    private void dosomething(){
        arrayList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AllClosingRecordAdapter(this);
        recyclerView.setAdapter(adapter);

        initData();
    }

    private void initData(){
        FansBankCallBack.GetAllTrade(iPage, iCount,isGedai, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object obj) {
                try {
                    // The response is expected as a map; any other type throws, and the catch
                    // below still stops the spinner.
                    HashMap<String, Object> map = (HashMap<String, Object>) obj;
                    if (map.get("iRet").toString().equals("0")) {
                        List<GetAllTradeBean> beanArrayList = JSONArray.parseArray("" + map.get("list"), GetAllTradeBean.class);
                        // Example: page 2 returning 20 rows after a 20-row first page leaves 40
                        // rows in arrayList, all passed to the adapter.
                        if(beanArrayList.size()>0){
                            arrayList.addAll(beanArrayList);
                            adapter.setdata(arrayList);
                            adapter.notifyDataSetChanged();
                            isCanFresh = true;
                        }else {
                            isCanFresh = false;
                            // An empty first page means there is no data at all, while an empty
                            // later page means the end of the list was reached.
                            if(iPage>1){
                                CommonUtil.showToast(getApplicationContext(), "数据已全部加载完！");
                            }else {
                                CommonUtil.showToast(getApplicationContext(), "暂无数据");
                            }
                        }
                    } else {
                        isCanFresh = false;
                        CommonUtil.showToast(getApplicationContext(), "" + map.get("sMsg"));
                    }
                    // Stops the pull spinner on both the iRet branches; the catch and RequestFail
                    // stop it too.
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    refreshLayout.setRefreshing(false);
                    isCanFresh = false;
                    CommonUtil.showLog("e", e.toString());
                }

            }

            @Override
            public void RequestFail(String tip) {
                refreshLayout.setRefreshing(false);
                isCanFresh = false;
                CommonUtil.showToast(getApplicationContext(), tip);
            }
        });
    }



    @Override
    public void onRefresh(int direction) {
        dataOption(TOP_REFRESH);
    }

    @Override
    public void onLoad(int direction) {
        dataOption(BOTTOM_REFRESH);
    }


    private void dataOption(int value){
        switch (value){
            case TOP_REFRESH:
                // Clearing first keeps the reloaded page 1 from being appended after stale rows.
                if(arrayList != null && arrayList.size() > 0)arrayList.clear();
                iPage = 1;
                initData();
                break;
            case BOTTOM_REFRESH:
                // Example: after page 3 loads normally, a bottom pull asks for page 4; if page 4
                // came back empty, the next pull asks for page 4 again.
                if(isCanFresh)iPage ++;
                initData();
                break;
        }

    }
}
