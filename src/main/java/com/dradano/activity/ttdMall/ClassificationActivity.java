/*
 * Shows a two-pane category screen: a column of top-level category rows and a list of the selected
 * category's children. onCreate sets the title, then loadData requests every category through
 * MallBc.getAllSortList. A successful reply with state "0" fills classifyModelList, builds one row
 * per category with addView, and preselects row 0. Each row's view id equals its list index.
 * onClick uses that id both to restyle the rows and to pick which children to hand to
 * classificationAdapter. The two arrays must be sized before addView runs, because it writes into
 * them by index.
 */
package com.dradano.activity.ttdMall;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.ClassificationAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.model.ClassifyModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * 分类页：左侧分类列表，点击后显示对应的子分类列表
 */
public class ClassificationActivity extends TTdMallBaseActivity implements View.OnClickListener {

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mChildLinear)
    LinearLayout mChildLinear;
    @BindView(R.id.rcV_Classification)
    RecyclerView rcV_Classification;
    private ClassificationAdapter classificationAdapter;
    /**
     * Top-level categories from the last successful reply; null until then, and entry i lines up
     * with tVItemArray[i], viewArray[i] and the row whose id is i.
     */
    private List<ClassifyModel> classifyModelList;
    private LoadingViewDialog loadingViewDialog;
    /**
     * Name labels of the rows in list order; changeTextSizeColor walks all of them, so every slot
     * must be filled before it runs.
     */
    private TextView[] tVItemArray;
    private View[] viewArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);

        initUI();
        loadData();
    }

    private void initUI() {
        // Falls back to "分类" when the intent extras carry no "sTitleName".
        String sTitleName = getIntent().getExtras().getString("sTitleName", "分类");
        setNavTitle(sTitleName);

        rcV_Classification.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created empty here and only attached to the RecyclerView once category
        // data has arrived.
        classificationAdapter = new ClassificationAdapter(mContext);

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Kept in a field so that every callback path can dismiss it.
        loadingViewDialog = showNetWorkTips();
        MallBc.getAllSortList(new HttpRequestCallBack() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    String state = jsonObject.getString("state");
                    // Only state "0" is shown; any other state skips the list and goes straight to
                    // dismissing the dialog.
                    if ("0".equals(state)) {
                        classifyModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ClassifyModel.class);
                        if (classifyModelList != null && classifyModelList.size() > 0) {
                            // Sized from the reply before addView, since addView stores row i at
                            // index i.
                            tVItemArray = new TextView[classifyModelList.size()];
                            viewArray = new View[classifyModelList.size()];
                            addView(classifyModelList);
                            // Highlights the first row so that it matches the children loaded on
                            // the next line.
                            changeTextSizeColor(0);

                            classificationAdapter.addData(classifyModelList.get(0).getChilds());
                            rcV_Classification.setAdapter(classificationAdapter);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
            }

            @Override
            public void onError(String result) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, result);
            }

            // Cached replies are ignored, so the screen fills only from a live response.
            @Override
            public void onCacheSuccess(String result) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        loadingViewDialog.onDestroy();
    }

    /**
     * 动态添加TextView
     */
    private void addView(List<ClassifyModel> classifyModelList) {
        int sizeCount = classifyModelList.size();
        for (int i = 0; i < sizeCount; i++) {
            View view = View.inflate(mContext, R.layout.scrollview_item, null);
            // The id is the row's index into classifyModelList; onClick depends on this mapping.
            view.setId(i);
            view.setOnClickListener(this);
            TextView tV = (TextView) view.findViewById(R.id.tV_ClassificationName);
            tV.setText(classifyModelList.get(i).getName());
            mChildLinear.addView(view);

            tVItemArray[i] = tV;
            viewArray[i] = view;
        }
    }

    /**
     * 设置TextView的背景色及字体颜色
     */
    private void changeTextSizeColor(int id) {
        // With 3 rows and id 1, rows 0 and 2 get a white background and black text, and row 1 gets
        // mall_layout_bg and text colour 0xFFFF5D5E.
        for (int i = 0; i < tVItemArray.length; i++) {
            if (i != id) {
                tVItemArray[i].setBackgroundResource(android.R.color.white);
                tVItemArray[i].setTextColor(Color.BLACK);
            } else {
                tVItemArray[id].setBackgroundResource(R.color.mall_layout_bg);
                tVItemArray[id].setTextColor(0xFFFF5D5E);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Restyling runs before the null check, so it relies on the arrays that were built with
        // the list.
        changeTextSizeColor(v.getId());
        if (classifyModelList != null && classifyModelList.size() > 0) {
            // Loads the clicked category's children and re-attaches the adapter so that the list
            // shows them.
            classificationAdapter.addData(classifyModelList.get(v.getId()).getChilds());
            rcV_Classification.setAdapter(classificationAdapter);
        }
    }

}
