/*
 * Lists trade records for the Id passed in the intent. They are fetched page by page, iCount (20)
 * rows at a time, through FansBankCallBack.GetTradeById and appended to arrayList, which the
 * adapter displays. A bottom pull calls onLoad, which moves iPage forward while isCanFresh is true
 * and fetches again. An empty page, a non-zero iRet, a parse error or a failed request sets
 * isCanFresh false, so the next pull asks for the same page. The isGedai extra, 1 by default, goes
 * with every request and to the adapter.
 */
package com.dradano.activity.ttdFanbank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.adapter.ClosingRecordAdapter;
import com.dradano.activity.ttdFanbank.entity.GetTradeBean;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClosingRecordActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_closing_record);
    setTopTitle("成交记录");
    // The extras are read before dosomething because its first fetch sends Id and isGedai.
    isGedai = getIntent().getIntExtra("isGedai",1);
    Id = getIntent().getStringExtra("Id");
    dosomething();
    // settype needs the adapter that dosomething creates; by then the first request has already
    // been sent.
    adapter.settype(isGedai);
  }

  public String Id;
  public LinearLayoutManager linearLayoutManager;
  public RecyclerView recyclerView;
  public ClosingRecordAdapter adapter;
  public ArrayList<GetTradeBean> arrayList;
  public SwipyRefreshLayout refreshLayout;//刷新加载
  /**
   * Option codes for dataOption: 1 clears the list and reloads, 2 loads the next page.
   */
  public final int TOP_REFRESH = 1;
  public final int BOTTOM_REFRESH = 2;

  public int isGedai;

  /**
   * Sets up the vertical list, registers this activity for pull callbacks, then starts the first
   * load of page 1.
   */
  private void dosomething() {
    recyclerView = (RecyclerView) findViewById(R.id.recyerview);
    refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refreshLayout);
    //刷新回调
    refreshLayout.setOnRefreshListener(this);
    //实例化数据源
    arrayList = new ArrayList<>();
    linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    adapter = new ClosingRecordAdapter(this);
    recyclerView.setAdapter(adapter);

    initData();
  }
  public int iPage = 1;
  public int iCount = 20;
  public boolean isCanFresh = true; // 是否开启下拉加载刷新，当数据加载完之后不在支持下拉加载刷新
  /**
   * Fetches page iPage and appends it; it never clears arrayList, so a full reload clears it
   * first, as the TOP_REFRESH case does.
   */
  private void initData(){
    FansBankCallBack.GetTradeById(Id, iPage, iCount, isGedai, new HttpRequestInterfaces() {
      @Override public void RequestScuess(Object o) {
        try {
          // The reply is read as a map, where iRet "0" means success and list holds the page as
          // JSON text; a failed cast lands in the catch.
          HashMap<String, Object> map = (HashMap<String, Object>) o;
          if (map.get("iRet").toString().equals("0")) {

            // A missing list or bad JSON ends in the catch below, which stops further paging.
            List<GetTradeBean> list = JSONArray.parseArray("" + map.get("list"), GetTradeBean.class);
            if (list.size() > 0) {
              isCanFresh = true;
              arrayList.addAll(list);
              adapter.setdata(arrayList);
              adapter.notifyDataSetChanged();
            } else {
              isCanFresh = false;
              // An empty page after page 1 means everything has loaded, and on page 1 it means no
              // data at all; for example, an empty page 4 shows the all-loaded toast.
              if (iPage > 1) {
                CommonUtil.showToast(getApplicationContext(), "数据已全部加载完！");
              } else {
                CommonUtil.showToast(getApplicationContext(), "暂无数据");
              }
            }
          } else {
            isCanFresh = false;
          }
          // The spinner is stopped on every outcome, including the catch and RequestFail.
          refreshLayout.setRefreshing(false);// 关闭刷新和加载的shuaxin旋转进度
        } catch (Exception e) {
          refreshLayout.setRefreshing(false);// 关闭刷新和加载的shuaxin旋转进度
          isCanFresh = false;
          CommonUtil.showLog("e", e.toString());
        }
      }

      @Override public void RequestFail(String s) {
        refreshLayout.setRefreshing(false);// 关闭刷新和加载的shuaxin旋转进度
        isCanFresh = false;
        CommonUtil.showToast(getApplicationContext(), s);
      }
    });
  }

  @Override public void onRefresh(int i) {
  }

  @Override public void onLoad(int direction) {
    // A bottom pull maps to BOTTOM_REFRESH; the toast is shown at once, before the request
    // returns.
    dataOption(BOTTOM_REFRESH);
    Toast.makeText(this,"加载完成",Toast.LENGTH_SHORT).show();
  }

  /**
   *@describe 根据不同操作执行不同方法
   *@param option 操作类型
   **/
  private void dataOption(int option){
    switch (option){
      case TOP_REFRESH://刷新
        arrayList.clear();
        initData();
        break;
      case BOTTOM_REFRESH:
        // iPage only advances while the last load returned rows; after an empty or failed load the
        // same page is requested again.
        if (isCanFresh) {
          iPage++;
        }
        initData();
        break;
    }

  }
}
