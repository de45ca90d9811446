/*
 * Shows a scrolling list of version notes fetched from the server. onCreate sets the layout, and
 * initUI attaches an empty adapter to the RecyclerView. loadData then makes the request, and on
 * success the JSON "result" array is parsed into VersionModel objects that replace the adapter's
 * data. A loading dialog appears first and is closed on success, on error, or at once when there
 * is no network, in which case no request is made. initUI must run before loadData because the
 * callback writes into the adapter it creates.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.VersionInstructAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.model.VersionModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc 版本说明
 */
public class VersionInstructActivity extends BaseActivity {

    /**
     * 版本说明 RecyclerView
     */
    public RecyclerView rV_VersionInstruct;
    /**
     * 版本说明适配器
     */
    public VersionInstructAdapter versionInstructAdapter;

    public Activity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_instruct);
        // Assigned before initUI and loadData, which use it for the layout manager, the network
        // check and the toasts.
        mContext = this;
        initUI();
        loadData();
    }

    /**
     * 初始化UI组件
     */
    private void initUI() {
        setNavTitle("版本说明");
        rV_VersionInstruct = $(R.id.rV_VersionInstruct);
        rV_VersionInstruct.setItemAnimator(new DefaultItemAnimator());
        rV_VersionInstruct.setLayoutManager(new LinearLayoutManager(mContext));
        rV_VersionInstruct.setHasFixedSize(true);

        // With null data the list starts empty and stays so until a successful response calls
        // setNewData.
        versionInstructAdapter = new VersionInstructAdapter(null);
        versionInstructAdapter.openLoadAnimation(546);
        versionInstructAdapter.isFirstOnly(false);

        rV_VersionInstruct.setAdapter(versionInstructAdapter);
    }
    /**
     * 初始化数据
     */
    private void loadData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)  loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getAppVersionInstruct(new HttpRequestCallBack() {
                @Override
                public void onSuccess(String data) {
                    try {
                        // The dialog is closed before parsing, so it is gone even when parsing
                        // throws below.
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        JSONObject objStr = new JSONObject(data);
                        // Only the string "0" counts as success; any other state leaves the list
                        // unchanged and shows no message, and a missing "state" key throws
                        // JSONException, caught below.
                        if ("0".equals(objStr.getString("state"))) {
                            JSONArray array = objStr.getJSONArray("result");
                            // The org.json array is turned back into text so fastjson can bind
                            // each element to VersionModel.
                            List<VersionModel> versionModelList = JSON.parseArray(array.toString(), VersionModel.class);
                            // A null or empty list keeps whatever data the adapter already holds.
                            if (versionModelList != null && versionModelList.size() > 0) {
                                versionInstructAdapter.setNewData(versionModelList);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure is only printed, so the screen simply stays empty.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCacheSuccess(String data) {

                }

                @Override
                public void onError(String msg) {
                    // The error path also closes the dialog and shows the callback's message.
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, msg);
                }
            });
        }
    }
}
