/*
 * Fetches the evaluations for one product and shows them in a list, or an empty-state panel when
 * there are none. onCreate wires the views, adapter and request helper, then calls initData.
 * initData reads the product id from the intent extras, checks connectivity and sends a getnotoken
 * request to the evaluation list URL with the id appended. The success callback dismisses the
 * loading dialog and picks between the list and the empty panel, while an error only dismisses the
 * dialog and shows a toast.
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dradano.adapter.UserEvaluationAdapter;
import com.dradano.entity.UserEvaluationEntity;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户评价页面
 */
public class UserEvaluationActivity extends BaseActivity {

    private ListView mLvUserEvaluationList;//用户评论列表
    private UserEvaluationAdapter mUserEvaluationAdapter;//用户评论适配器
    private MyJsonObjectRequest jsonObjectRequest;
    private LinearLayout mLNoUserEvaluationData; //没有用户评论提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_evaluation);
        TextView mTvTitleBar = $(R.id.mTvTitleBar);
        mTvTitleBar.setText("评价");
        mLvUserEvaluationList = $(R.id.mLvUserEvaluationList);
        mLNoUserEvaluationData = $(R.id.mLNoUserEvaluationData);
        mUserEvaluationAdapter = new UserEvaluationAdapter(this);
        jsonObjectRequest = new MyJsonObjectRequest(this);
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // getExtras() is dereferenced directly, so the starting intent needs extras; a missing key
        // yields an empty id, and the request then goes to the list URL alone.
        String product_Mark_Id = getIntent().getExtras().getString("Product_Mark_Id", "");  //获取产品id
        // Shown before the connectivity check and dismissed on each path below.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(UserEvaluationActivity.this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(UserEvaluationActivity.this, "未连接网络, 请检查");
        } else {
            jsonObjectRequest.getnotoken(Constant.sUserEvaluationListUrl + product_Mark_Id, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // Only state "0" counts as success; any other state shows the empty panel.
                        if (response.getString("state").equals("0")) {
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            // The result array is turned back into text so fastjson can map each
                            // element to a UserEvaluationEntity.
                            List<UserEvaluationEntity> userEvaluationEntityList = JSON.parseArray(jsonArray.toString(), UserEvaluationEntity.class);
                            int num = userEvaluationEntityList.size();
                            // An empty result shows the no-evaluation panel instead of the list.
                            if (userEvaluationEntityList != null && (num > 0)) {
                                mLvUserEvaluationList.setVisibility(View.VISIBLE);
                                mLNoUserEvaluationData.setVisibility(View.GONE);
                                // Entities go to the adapter before it is attached, then
                                // notifyDataSetChanged redraws the list.
                                mUserEvaluationAdapter.addUserEvaluation(userEvaluationEntityList);
                                mLvUserEvaluationList.setAdapter(mUserEvaluationAdapter);
                                mUserEvaluationAdapter.notifyDataSetChanged();
                            } else {
                                mLvUserEvaluationList.setVisibility(View.GONE);
                                mLNoUserEvaluationData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mLvUserEvaluationList.setVisibility(View.GONE);
                            mLNoUserEvaluationData.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception ex) {
                        // A missing state or result field, or a result that isn't an array, only
                        // gets logged; the dialog was dismissed first, and the views keep their
                        // layout state.
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // The views keep their layout state, and this screen offers no retry.
                    CommonUtil.showToast(UserEvaluationActivity.this, "请求失败");
                }
            });
        }
    }

}
