/*
 * Shows the stored search history for one category and, when the user searches, replaces it with
 * server results loaded 20 at a time, appending further pages on pull-up. The result list, current
 * page, the isCanFresh flag and the type mode flag are shared between the search button, the
 * network callback and the load handler. Tapping any row, whether from history or from results,
 * saves it to history with the current time and opens FansInfoActivity. The clear-history button
 * sits in a list footer and deletes history for this category after confirmation.
 */
package com.dradano.activity.ttdFanbank;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.adapter.SearchAllAdapter;
import com.dradano.activity.ttdFanbank.entity.SeachResultBean;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.FansSearchDao;
import com.dradano.entity.dal.FansSearchBean;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAllActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {


    private SearchAllAdapter searchAdapter;
    private Button btn_clear;
    private EditText et_searchinfo;
    private TextView tv_txtinfo;
    private RecyclerView recyclerView;
    private LinearLayout ll_resultshow;
    /**
     * Accumulates every loaded page of results; cleared only when a new search starts, so each
     * page is appended to the previous ones.
     */
    private ArrayList<FansSearchBean> arrayList;// 搜索后的传出数据列表
    //views
    private View mFooterView;
    private SwipyRefreshLayout refreshLayout;
    //int
    private int iPage = 1, iCount = 20, iType;
    //boolean
    private boolean isCanFresh = true;
    //String
    private String searchinfo;
    //int
    private int type = 1, itype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        setTopTitle("搜索");
        // initUI must run first: dosomething needs mFooterView and setdata needs ll_resultshow and
        // btn_clear.
        initUI();

        iType = getIntent().getIntExtra("iType", 0);
        //大于2的类型减2后作为搜索记录类型
        if (iType > 2)
            itype = iType - 2;
        else
            itype = iType;

        arrayList = new ArrayList<>();
        searchAdapter = new SearchAllAdapter(getApplicationContext());
        dosomething();
        setdata();
        searchAdapter.setClickListener(new SearchAllAdapter.OnItemClickListener() {

            @Override
            public void onClick(View view, FansSearchBean fsb) {
                // The timestamp is set before saving so the stored entry records when it was last
                // opened.
                fsb.setSearchTime(System.currentTimeMillis() + "");
                FansSearchDao.addSearchHistory(fsb);
                Bundle b = new Bundle();
                b.putString("sName", fsb.getSearchName());
                b.putString("sId", fsb.getSearchId());
                // The original iType, not the history category, is forwarded.
                b.putInt("iType", iType);
                readyGo(FansInfoActivity.class, b);
            }
        });
    }

    private void setdata() {
        // This local list shadows the field, so history entries go to the adapter without entering
        // the search result list.
        List<FansSearchBean> arrayList = FansSearchDao.queryAllSearchHistory(itype);
        if (arrayList.size() > 0) {
            ll_resultshow.setVisibility(View.VISIBLE);
            btn_clear.setVisibility(View.VISIBLE);
            searchAdapter.setdata(arrayList);
            searchAdapter.notifyDataSetChanged();
        } else {
            btn_clear.setVisibility(View.GONE);
            ll_resultshow.setVisibility(View.GONE);
        }
    }

    private void dosomething() {
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The footer carrying the clear button is added before the adapter is attached to the
        // RecyclerView.
        searchAdapter.addFooterView(mFooterView);
        recyclerView.setAdapter(searchAdapter);
    }

    private void initUI() {
        et_searchinfo = $(R.id.et_searchinfo);
        tv_txtinfo = $(R.id.tv_txtinfo);
        recyclerView = $(R.id.recyerview);
        ll_resultshow = $(R.id.ll_resultshow);
        refreshLayout = $(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        mFooterView = View.inflate(getApplicationContext(), R.layout.bottom_search_clear, null);
        btn_clear = (Button) mFooterView.findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletedialog();
            }
        });
    }

    private void deletedialog() {
        RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.show_dialog, null);
        TextView tV_titleTxt = (TextView) dialogView.findViewById(R.id.dialog_text);
        tV_titleTxt.setText("确认清除搜索历史记录?");
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The custom layout is put on the window after show(), because AlertDialog builds its own
        // content when first shown and would otherwise replace it.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.setCancelable(false);

        TextView dialogCancel = (TextView) dialogView.findViewById(R.id.tV_cancle);
        dialogCancel.setText("取消");
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView dialogOK = (TextView) dialogView.findViewById(R.id.tV_delete);
        dialogOK.setText("确认");
        dialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Only history for the current category is deleted, then the list area is hidden.
                FansSearchDao.deleteSearchHistoryByType(itype);
                ll_resultshow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索
     *
     * @param v 点击的按钮
     */
    public void btn_search(View v) {
        // After trimming, input that is only spaces counts as empty and triggers the prompt toast
        // instead of a request.
        searchinfo = et_searchinfo.getText().toString().trim();
        if (searchinfo != null && !searchinfo.equals("")) {
            // A new search resets paging: old results are dropped, page 1 is requested and
            // load-more is re-enabled.
            arrayList.clear();
            iPage = 1;
            isCanFresh = true;
            SeachFans();
        } else
            CommonUtil.showToast(getApplicationContext(), "请输入你要搜索的信息");

    }

    /**
     * 查询数据
     */
    private void SeachFans() {
        FansBankCallBack.SearchFans(searchinfo, iPage, iCount, iType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object o) {
                try {
                    // The response is expected as a map with an iRet code, where "0" means
                    // success, and a JSON array under "list"; a missing key or wrong type throws
                    // and is handled by the catch below.
                    HashMap<Object, Object> hm = (HashMap<Object, Object>) o;
                    if (hm.get("iRet").toString().equals("0")) {
                        List<SeachResultBean> slist = JSONArray.parseArray(hm.get("list") + "", SeachResultBean.class);
                        if (slist.size() > 0) {
                            // Switching to result mode lets onLoad fetch further pages.
                            type = 2;
                            FansSearchBean fs;
                            for (SeachResultBean sr : slist) {
                                fs = new FansSearchBean();
                                fs.setSearchId(sr.getId());
                                fs.setSearchName(sr.getsName());
                                // The history category is stored on each result so that a tapped
                                // result is saved under the right history list.
                                fs.setSearchItype(itype);
                                arrayList.add(fs);
                            }
                            // Only the first page changes the header to results and hides the
                            // clear-history button; later pages just append.
                            if (iPage == 1) {
                                ll_resultshow.setVisibility(View.VISIBLE);
                                tv_txtinfo.setText("搜索结果");
                                btn_clear.setVisibility(View.GONE);
                            }
                            searchAdapter.setdata(arrayList);
                            searchAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page ends paging; on page 1 it means nothing matched, so
                            // the list area is hidden, while on later pages it means all results
                            // are loaded.
                            isCanFresh = false;
                            if (iPage > 1)
                                CommonUtil.showToast(getApplicationContext(), "数据已全部加载完！");
                            else {
                                CommonUtil.showToast(getApplicationContext(), "暂无数据");
                                btn_clear.setVisibility(View.GONE);
                                ll_resultshow.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero iRet stops paging and, on page 1, hides the list; no toast is
                        // shown.
                        isCanFresh = false;
                        if (iPage == 1) {
                            btn_clear.setVisibility(View.GONE);
                            ll_resultshow.setVisibility(View.GONE);
                        }
                    }
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    // Any parsing or cast error stops the spinner and paging, and is logged rather
                    // than shown to the user.
                    refreshLayout.setRefreshing(false);
                    isCanFresh = false;
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                // A network failure stops the spinner and paging and shows the error text.
                refreshLayout.setRefreshing(false);
                isCanFresh = false;
                CommonUtil.showToast(getApplicationContext(), err);
            }
        });
    }

    /**
     * Pulling from the top has no action in this screen.
     */
    @Override
    public void onRefresh(int direction) {

    }

    @Override
    public void onLoad(int direction) {
        // Example: after page 3 returns empty, isCanFresh is false, so the next pull-up requests
        // page 3 again instead of page 4; the same applies after a failure, which retries the page
        // that failed.
        if (type == 2) {
            if (isCanFresh)
                iPage++;
            SeachFans();
        } else {
            // In history mode there is nothing to page through, so the spinner is stopped at once.
            refreshLayout.setRefreshing(false);
        }
    }

}
