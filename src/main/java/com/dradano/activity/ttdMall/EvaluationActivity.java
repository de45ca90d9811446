/*
 * Shows the signed-in user's evaluation list. onCreate sets the layout, initUI prepares the login
 * cache, the empty adapter and the list, and loadData then requests the list using the cached
 * token and user id. The callback parses the response JSON and shows either the list with its
 * count or the empty-state panel. A cached response and a network response both go through the
 * same onSuccess path, and the cached one is used at most once per activity instance.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.EvaluationAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.EvaluationModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * 我的评价
 */

public class EvaluationActivity extends TTdMallBaseActivity {
    @BindView(R.id.lL_NoEvaluation)
    public LinearLayout llNoEvaluation;
    @BindView(R.id.rV_Evaluation)
    public RecyclerView rvEvaluation;
    @BindView(R.id.tV_EvaluationNum)
    public TextView tvEvaluationNum;
    @BindView(R.id.lL_HaveEvaluation)
    public LinearLayout llHaveEvaluation;
    public EvaluationAdapter evaluationAdapter;
    /**
     * Set after the first cached response is rendered, so later cache callbacks are ignored; a
     * network onSuccess is not gated by it.
     */
    public boolean isInitCache = false;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // initUI must run before loadData, because the callbacks use the adapter and
        // userLoginInfoCACHE that it creates.
        initUI();
        loadData();
    }
    /**
     * 初始化布局
     */
    private void initUI() {
        setNavTitle("我的评价");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        rvEvaluation.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; setNewData in the success callback supplies the rows.
        evaluationAdapter = new EvaluationAdapter(null);
        rvEvaluation.setAdapter(evaluationAdapter);
        // Keeps the list from taking part in nested scrolling with its parents.
        rvEvaluation.setNestedScrollingEnabled(false);
    }
    /**
     * 获取数据
     */
    private void loadData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, the dialog is closed and no request is sent, so the views stay as first
        // laid out.
        if(!CommonUtil.isNetworkAvailable(mContext)){
            if(loadingViewDialog!=null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext,"当前网络不可用");
            return;
        }
        MallBc.getEvaluationList(userLoginInfoCACHE.getToken(),
                userLoginInfoCACHE.getUserId(),
                new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if(loadingViewDialog!=null)
                    loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Only state "0" is handled; any other state leaves both panels unchanged and
                    // shows no message.
                    if("0".equals(jsonObject.getString("state"))){
                        List<EvaluationModel> evaluationModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), EvaluationModel.class);
                        if(evaluationModelList!=null&&evaluationModelList.size()>0){
                            evaluationAdapter.setNewData(evaluationModelList);
                            // The count is the size of the returned list, so three items show "3".
                            tvEvaluationNum.setText(String.valueOf(evaluationModelList.size()));
                            llHaveEvaluation.setVisibility(View.VISIBLE);
                            llNoEvaluation.setVisibility(View.GONE);
                        }else {
                            llHaveEvaluation.setVisibility(View.GONE);
                            llNoEvaluation.setVisibility(View.VISIBLE);
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    CommonUtil.showToast(mContext,"数据加载失败");
                }

            }

            @Override
            public void onError(String err) {
                if(loadingViewDialog!=null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext,err);
            }

            @Override
            public void onCacheSuccess(String cache) {
                // The cache string is rendered through onSuccess, which also dismisses the dialog.
                if (!isInitCache) {
                    onSuccess(cache);
                    isInitCache = true;
                }
            }
        });
    }
}
