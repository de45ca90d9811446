/*
 * Shows a rating passed in through the intent above a list of evaluations for one platform id,
 * fetched 20 at a time. onCreate sets up the views, then initData attaches the adapter and makes
 * the first getData call. Each later page starts when the adapter's load-more listener calls
 * onLoadMoreRequested. That method moves the lAddTime cursor to the last received item's add time
 * and calls getData again. getData's callback replaces the list on the first load and appends
 * after that. It then reports complete, end or fail back to the adapter, so the footer knows
 * whether to ask for more.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.PayBC;
import com.dradano.payHome.adapter.EvaluateDetailAdapter;
import com.dradano.payHome.bean.EvauateBean;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;

import java.util.HashMap;
import java.util.List;

public class EvaluateDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView evaluate_shop_detail_rv;
    private EvaluateDetailAdapter detailAdapter;
    private String lPlatformId;
    private RatingBarView rationgbar_rv;
    private TextView evaluate_shop_detail_tv;
    /**
     * Paging cursor sent with each request: "0" for the first page, then the add time of the last
     * item received.
     */
    private String lAddTime = "0";
    /**
     * True until the first load-more request; it decides whether a response replaces the adapter's
     * data or is appended to it.
     */
    private boolean isGetFist = true;
    /**
     * Holds only the most recent response's list, not everything shown; onLoadMoreRequested reads
     * its last entry to build the cursor.
     */
    private List<EvauateBean.ListBean> evauateList;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        initView();
        initData();
    }

    private void initView() {
        evaluate_shop_detail_rv = $(R.id.evaluate_shop_detail_rv);
        rationgbar_rv = $(R.id.rationgbar_rv);
        // The rating falls back to 1.0 when the intent has no "istar" extra, and the same value
        // feeds both the text and the star bar.
        float star = getIntent().getFloatExtra("istar", 1.0f);
        lPlatformId = getIntent().getStringExtra("lPlatformId");
        evaluate_shop_detail_tv = $(R.id.evaluate_shop_detail_tv);
        evaluate_shop_detail_tv.setText("" + star);
        // The bar only displays the rating, so clicks are turned off to keep the user from
        // changing it.
        rationgbar_rv.setClickable(false);
        rationgbar_rv.setStar(star);
        title = $(R.id.mTvTitleBar);
        title.setText("评价");

    }

    private void initData() {
        evaluate_shop_detail_rv.setLayoutManager(new LinearLayoutManager(this));
        evaluate_shop_detail_rv.setHasFixedSize(true);
        // The adapter starts with no data; the first successful getData fills it through
        // setNewData.
        detailAdapter = new EvaluateDetailAdapter(null);
        evaluate_shop_detail_rv.setAdapter(detailAdapter);
        detailAdapter.setOnLoadMoreListener(this);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showToast(this, "当前网络不可用");
            // With no network, the load is marked as failed, so the footer does not keep firing
            // requests.
            detailAdapter.loadMoreFail();
        } else {
            // Asks for a page of 20 entries for this platform id, starting from the current
            // lAddTime cursor.
            PayBC.getEvaluate(lPlatformId, lAddTime, 20, "0", new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    HashMap hashMap = (HashMap) object;
                    try {
                        // An iRet of "0" marks success, and any other value shows the server's
                        // sMsg instead. A missing iRet makes toString throw, which the catch below
                        // turns into a failed load.
                        if ("0".equals(hashMap.get("iRet").toString())) {
                            // The response arrives as a map, so it is written back to JSON and
                            // parsed with Gson to fill EvauateBean.
                            EvauateBean evauate = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), EvauateBean.class);
                            evauateList = evauate.getList();
                            if (evauateList.size() > 0 && evauate != null) {
                                if (isGetFist) {
                                    detailAdapter.setNewData(evauateList);
                                } else {
                                    detailAdapter.addData(evauateList);
                                }
                                detailAdapter.loadMoreComplete();
                            } else {
                                // An empty page means there is nothing more to fetch, so the
                                // footer switches to its end state and stops asking.
                                detailAdapter.loadMoreEnd();
                                detailAdapter.isLoadMoreEnable();
                            }
                        } else {
                            CommonUtil.showToast(EvaluateDetailActivity.this, hashMap.get("sMsg").toString());
                            detailAdapter.loadMoreComplete();
                        }

                    } catch (Exception e) {
                        // Any parse or field error marks the load as failed, which lets the
                        // adapter's footer offer a retry.
                        detailAdapter.loadMoreFail();
                        CommonUtil.showToast(EvaluateDetailActivity.this, "解析错误");
                    }

                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(EvaluateDetailActivity.this, "网络请求错误");
                    detailAdapter.loadMoreFail();
                }
            });
        }

    }

    @Override
    public void doBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLoadMoreRequested() {
        if (evauateList != null && evauateList.size() > 0) {
            // Example: if the previous response held 20 items, the 20th item's add time becomes
            // the cursor for the next request. With no previous items, the cursor keeps its old
            // value.
            lAddTime = "" + evauateList.get(evauateList.size() - 1).getLAddTime();
        }
        getData();
        // From here on, responses handled after this point are appended instead of replacing the
        // list.
        isGetFist = false;
    }
}
