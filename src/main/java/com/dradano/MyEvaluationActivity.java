/*
 * Lists the reviews the current user has written. onCreate binds the views, reads the user id from
 * the login cache, substitutes "0" when it is empty or null, and calls initData once. initData
 * shows a loading dialog, checks connectivity, then GETs the review list for that id. A state of
 * "0" with a non-empty result fills the adapter and shows the review count and the list container;
 * any other server answer shows the empty-state layout.
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dradano.adapter.MyEvaluationAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.EvaluationEntity;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的评价界面
 */

public class MyEvaluationActivity extends BaseActivity {
    /**
     * 共计几条评价
     */
    private TextView mTvMyEvalNum;
    /**
     * 适配器
     */
    private MyEvaluationAdapter myEvaluationAdapter;
    /**
     * 有评价
     */
    private LinearLayout mLHaveEval;
    /**
     * 无评价
     */
    private LinearLayout mLNoMyEvaluationData;
    /**
     * 我的评价
     */
    private MyListView mLvMyEvalList;
    /**
     * 用户id
     */
    private String sUserId = "";
    /**
     * httpRequest
     */
    private MyJsonObjectRequest jsonObjectRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluation);
        ((TextView) $(R.id.mTvTitleBar)).setText("我的评价");
        mTvMyEvalNum = (TextView) $(R.id.mTvMyEvalNum);

        mLvMyEvalList = (MyListView) $(R.id.mLvMyEvalList);
        mLHaveEval = (LinearLayout) $(R.id.mLHaveEval);
        mLNoMyEvaluationData = (LinearLayout) $(R.id.mLNoMyEvaluationData);

        ((ScrollView) $(R.id.mScrollView)).smoothScrollTo(0, 20);
        // The custom list sits inside the ScrollView above, and is made non-focusable so it does
        // not take focus when the screen opens.
        mLvMyEvalList.setFocusable(false);
        sUserId = new UserLoginInfoCACHE(this).getUserId();
        // Both empty and null ids become "0", so the URL built in initData never ends in an empty
        // or "null" segment.
        if ("".equals(sUserId) || null == sUserId) {
            sUserId = "0";
        }
        // The adapter is created here, before initData, because the success callback fills it and
        // attaches it to the list.
        myEvaluationAdapter = new MyEvaluationAdapter(this);
        jsonObjectRequest = new MyJsonObjectRequest(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, the loading dialog just opened is closed again and no request is made.
        if (!CommonUtil.isNetworkAvailable(this)) {   //未连接网络
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {  //已连接网络
            // The URL is the review-list endpoint with the user id (possibly "0") appended.
            jsonObjectRequest.get(Constant.sEvaluationListUrl + sUserId, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        String status = response.getString("state");
                        if (status.equals("0")) {
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            // The org.json array is turned back into text so fastjson can map each
                            // element onto an EvaluationEntity.
                            List<EvaluationEntity> evaluationEntityList = JSON.parseArray(jsonArray.toString(), EvaluationEntity.class);
                            int nLength = evaluationEntityList.size();
                            if (null != evaluationEntityList && nLength > 0) {
                                // The count label shows the number of parsed reviews; for three
                                // entries it reads "3".
                                mTvMyEvalNum.setText(String.valueOf(nLength));
                                mLHaveEval.setVisibility(View.VISIBLE);
                                mLNoMyEvaluationData.setVisibility(View.GONE);
                                myEvaluationAdapter.addEvaluation(evaluationEntityList);
                                mLvMyEvalList.setAdapter(myEvaluationAdapter);
                                myEvaluationAdapter.notifyDataSetChanged();
                            } else {
                                mLHaveEval.setVisibility(View.GONE);
                                mLNoMyEvaluationData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-"0" state is treated like an empty result, not reported as an
                            // error.
                            mLHaveEval.setVisibility(View.GONE);
                            mLNoMyEvaluationData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Failures while parsing are only logged, and the visible layouts keep
                        // their previous state.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    // Network and HTTP failures end here with a toast, leaving both layouts
                    // unchanged.
                    CommonUtil.showToast(MyEvaluationActivity.this, "请求失败");
                }
            });
        }
    }
}
