/*
 * Shows a product's user reviews in a paged list that loads more as the user scrolls, with an
 * average score shown above the list. onStart reads the platform and product ids from the intent,
 * resets the paging state and requests the first page. The request callback parses the response
 * into EvauateBean, updates the rating bar and score text, and either replaces or appends the list
 * data. onLoadMoreRequested takes the lAddTime of the last review on the most recent page as the
 * cursor, clears isGetFist and calls the same request. Pages are therefore keyed by that time
 * value, not by a page number.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * 用户评价界面
 * Evaluate
 */
public class CouponEvaluateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView shop_evaluate_rv;
    RatingBarView rationgbar_rv;
    TextView score_rationg_tv; 
    
    private String idPlatform; 
    private  String idProduct; 
    private EvaluateDetailAdapter evaluateDetailAdapter;
    private List<EvauateBean.ListBean> evauateList;
    /**
     * Paging cursor sent with each request. "0" asks for the first page, and onLoadMoreRequested
     * replaces it with the last item's time.
     */
    private String lAddTime = "0";
    /**
     * True makes the next response replace the adapter data, false makes it append; onStart
     * sets it and onLoadMoreRequested clears it.
     */
    private boolean isGetFist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_evaluate);
        setNavTitle("用户评价");
        shop_evaluate_rv = $(R.id.coupon_evaluate_rl);
        rationgbar_rv = $(R.id.rationgbar_rv);
        score_rationg_tv = $(R.id.score_rationg_tv);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the adapter is rebuilt and the first page is requested again.
        super.onStart();
        shop_evaluate_rv.setLayoutManager(new LinearLayoutManager(this));
        shop_evaluate_rv.setHasFixedSize(true);
        evaluateDetailAdapter = new EvaluateDetailAdapter(null);
        shop_evaluate_rv.setAdapter(evaluateDetailAdapter);
        evaluateDetailAdapter.setOnLoadMoreListener(this);
        rationgbar_rv.setClickable(false);

        idPlatform = getIntent().getStringExtra("idPlatformss");
        idProduct = getIntent().getStringExtra("idProduct");
        lAddTime = "0";
        isGetFist = true;
        getEvaluate();
    }

    private void getEvaluate() {
       
        // Sends the current cursor with a page size of 20, and the product id to choose whose
        // reviews are returned.
        PayBC.getEvaluate(idPlatform, lAddTime, 20,idProduct, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap evaluateHashMap = (HashMap) object;
                try {
                    // An iRet of "0" counts as success. Any other value shows the server's sMsg in
                    // a toast and only ends the loading state.
                    if ("0".equals(evaluateHashMap.get("iRet").toString())) {
                        // The bean is parsed from the map written as JSON, so a parse failure or
                        // missing field ends in the catch below.
                        EvauateBean evauate = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(evaluateHashMap), EvauateBean.class);
                        // Holds only the page just received, because onLoadMoreRequested reads its
                        // last item for the next cursor.
                        evauateList = evauate.getList();
                        if (evauateList.size() > 0 && evauate != null) {
                            // The score comes with every non-empty page, so the header is
                            // refreshed on each load, not just the first.
                            double dScore = evauate.getdScore();
                            rationgbar_rv.setStar((float) dScore);
                            score_rationg_tv.setText((float) dScore + "分");
                            if (isGetFist) {
                                evaluateDetailAdapter.setNewData(evauateList);
                            } else {
                                evaluateDetailAdapter.addData(evauateList);
                            }
                            evaluateDetailAdapter.loadMoreComplete();
                        } else {
                            // An empty page ends paging: loadMoreEnd tells the adapter that no
                            // further pages exist.
                            evaluateDetailAdapter.isLoadMoreEnable();
                            evaluateDetailAdapter.loadMoreEnd();
                            evaluateDetailAdapter.notifyDataSetChanged();
                        }

                    } else {
                        CommonUtil.showToast(CouponEvaluateActivity.this, evaluateHashMap.get("sMsg").toString());
                        evaluateDetailAdapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    // Reached on a parse failure or a missing field, such as iRet or sMsg. The
                    // load is marked failed so the adapter's load-more state does not stay
                    // pending.
                    evaluateDetailAdapter.loadMoreFail();
                    CommonUtil.showToast(CouponEvaluateActivity.this, "解析错误");
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(CouponEvaluateActivity.this, "网络请求错误");
                evaluateDetailAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, if the last review of the previous page has LAddTime 1500, the next request
        // sends "1500". If that page was null or empty, the previous cursor is sent again.
        if (evauateList != null && evauateList.size() > 0) {
            lAddTime = evauateList.get(evauateList.size() - 1).getLAddTime() + "";
        }
        isGetFist = false;
        getEvaluate();
    }

}
