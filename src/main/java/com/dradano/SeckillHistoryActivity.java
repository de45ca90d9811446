/*
 * Shows a paged list of past flash-sale products. onCreate binds the views, builds the request
 * helper, the adapter and an accumulating list, then fetches page 1. Each pull-up raises the page
 * index and fetches again. loadSecondTo parses a state "0" response's "result" array into
 * entities, appends them to the shared list and hands that list to the adapter. An empty first
 * page shows the no-result layout, while an empty later page stops further paging; a pull-up whose
 * request cannot start or fails steps the page index back.
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dradano.adapter.SeckillHisteryAdapter;
import com.dradano.entity.SecKillProductEntity;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.Ly_JsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyListView;
import com.dradano.widget.refresh.PullToRefreshBase;
import com.dradano.widget.refresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 秒杀历史列表
 */
public class SeckillHistoryActivity extends BaseActivity {

    /**
     * Only pull-up does anything here; the pull-down handler is empty.
     */
    private PullToRefreshScrollView mPullToRefreshScrollView;// 下拉刷新,上拉加载的ScrollView
    /**
     * Shown instead of the list when the very first page comes back empty.
     */
    private LinearLayout rl_noresult;
    private MyListView mLvProductList;
    /**
     * Page number appended to the list URL. It starts at 1 and grows by one per pull-up
     * while more pages may exist, stepping back when that pull-up's request fails.
     */
    private int iPageIndex = 1;

    /**
     * Created once, then set on the list again after every non-empty page.
     */
    private SeckillHisteryAdapter seckillHisteryAdapter;
    /**
     * Holds the items of every page loaded so far, in load order; the shown code never clears it.
     */
    private List<SecKillProductEntity> secKillProductEntityList;
    /**
     * One request helper serves every page fetch.
     */
    private Ly_JsonObjectRequest ly_jsonObjectRequest;
    /**
     * True only until the first pull-up. It tells loadSecondTo whether the request is the initial
     * load (empty means show the no-result layout) or a later page (empty means stop paging,
     * failure means roll the index back).
     */
    private boolean isPullDownToRefresh = true;
    /**
     * Despite the name, it gates pull-up loading: once a later page comes back empty it turns
     * false, and from then on pull-ups only show a toast.
     */
    private boolean isPullDown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill_history);

        ((TextView) $(R.id.mTvTitleBar)).setText("秒杀历史");
        mPullToRefreshScrollView = (PullToRefreshScrollView) $(R.id.mPullToRefreshScrollView);
        rl_noresult = (LinearLayout) $(R.id.rl_noresult);
        mLvProductList = (MyListView) $(R.id.mLvProductList);

        ly_jsonObjectRequest = new Ly_JsonObjectRequest(this);
        seckillHisteryAdapter = new SeckillHisteryAdapter(SeckillHistoryActivity.this);
        secKillProductEntityList = new ArrayList<SecKillProductEntity>();
        // The first fetch runs with iPageIndex 1 and isPullDownToRefresh still true. The request
        // helper, the adapter and the list above must exist first because the callback uses them.
        loadSecondTo();


        // 下拉刷新，上拉加载更多监听
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // 上拉加载
                if (isPullDown) {
                    // From now on every request counts as a later-page load, so failures and empty
                    // results are handled as paging.
                    isPullDownToRefresh = false;
                    // For example, page 1 becomes page 2. If that request fails, loadSecondTo
                    // steps back to 1, so the next pull-up asks for page 2 again.
                    iPageIndex++;
                    loadSecondTo();
                } else {
                    CommonUtil.showToast(SeckillHistoryActivity.this, "全部数据已加载完！");
                }
                // The refresh indicator is released at once, before any response arrives.
                mPullToRefreshScrollView.onRefreshComplete();
            }

        });

    }

    /**
     * 秒杀历史列表
     */
    private void loadSecondTo() {
        // The loading dialog is shown first and is dismissed on every exit path below.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {   //先判断网络是否可用
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            // This undoes the pull-up's increment so the same page is requested next time.
            if (!isPullDownToRefresh) {
                iPageIndex--;
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        } else {

            // The page number is appended directly to the URL constant, so page 3 is the constant
            // followed by "3".
            ly_jsonObjectRequest.get(Constant.seckillHisteryUrl + iPageIndex, new Ly_CallBackListener<JSONObject>() {

                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        // State "0" means success; any other state carries a message in "result"
                        // that is shown as a toast.
                        if (response.getString("state").equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("result");
                            List<SecKillProductEntity> secKillProductEntityLists = JSON.parseArray(jsonArray.toString(), SecKillProductEntity.class);
                            int size = secKillProductEntityLists.size();
                            if (null != secKillProductEntityLists && size > 0) {
                                // New items are appended after those of earlier pages.
                                secKillProductEntityList.addAll(secKillProductEntityLists);

                                rl_noresult.setVisibility(View.GONE);
                                mLvProductList.setVisibility(View.VISIBLE);
                                seckillHisteryAdapter.add(secKillProductEntityList);
                                mLvProductList.setAdapter(seckillHisteryAdapter);
                                seckillHisteryAdapter.notifyDataSetChanged();

                            } else {

                                // An empty first load shows the no-result layout in place of the
                                // list.
                                if (isPullDownToRefresh) {
                                    rl_noresult.setVisibility(View.VISIBLE);
                                    mLvProductList.setVisibility(View.GONE);
                                } else {
                                    // An empty later page means there is nothing more to load.
                                    isPullDown = false;
                                    CommonUtil.showToast(SeckillHistoryActivity.this, "全部数据已加载完！");
                                }
                            }

                        } else {
                            String result = response.getString("result");
                            CommonUtil.showToast(SeckillHistoryActivity.this, result);
                        }
                    } catch (Exception e) {
                        // Missing keys or parse errors are only printed; the dialog was already
                        // dismissed as the first step of the try.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    // Same rollback as the no-network path, so a failed page is retried on the
                    // next pull-up.
                    if (!isPullDownToRefresh) {
                        iPageIndex--;
                    }
                    CommonUtil.showToast(SeckillHistoryActivity.this, "请求失败");
                }
            });
        }
    }


}
