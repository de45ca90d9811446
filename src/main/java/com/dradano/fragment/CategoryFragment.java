/*
 * Shows the mall's category list. onCreateView inflates the layout, titles the bar and creates the
 * adapter. initUIView builds the list and the request object, which must exist before initData
 * sends the request, and onCreateView calls them in that order. Only a reply whose state is "0"
 * and whose result array is not empty reaches the adapter; any other reply leaves the list empty.
 */
package com.dradano.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dradano.R;
import com.dradano.adapter.CategoryShopAdapter;
import com.dradano.entity.MainCategoryEntity;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.Ly_JsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城-->分类
 */
public class CategoryFragment extends BaseFragment {

    public static final String TAG = CategoryFragment.class.getSimpleName();

    private CategoryShopAdapter mCategoryShopAdapter;
    private ListView mCategoryListView;

    // 请求的类
    private Ly_JsonObjectRequest jsonObjectRequest;

    private static CategoryFragment mCategoryFragmentInstance; // 私有的

    /**
     * Creates the fragment on the first call and then returns the same static instance, so every
     * caller, such as the main screen's tabs, reuses one fragment object.
     */
    public static CategoryFragment getInstance() {
        if (mCategoryFragmentInstance == null) {
            mCategoryFragmentInstance = new CategoryFragment();
        }
        return mCategoryFragmentInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_layout,
                container, false);
        final TextView mTvTitleBar = (TextView) view
                .findViewById(R.id.mTvTitleBar);
        mTvTitleBar.setText("分类");

        mCategoryShopAdapter = new CategoryShopAdapter(getActivity());

        initUIView(view);
        initData();
        return view;
    }

    private void initUIView(View view) {
        // The category tab is a top-level page, so its title bar shows no back button.
        view.findViewById(R.id.back_ibtn).setVisibility(View.GONE);
        mCategoryListView = (ListView) view.findViewById(R.id.mCategoryListView);
        // 添加 FootView
        View footView = View.inflate(getActivity(), R.layout.foot_view_item, null);
        // The footer is added before any adapter is set, which ListView on older Android versions
        // requires; the adapter itself is attached only when data arrives.
        mCategoryListView.addFooterView(footView);

        jsonObjectRequest = new Ly_JsonObjectRequest(getActivity());
    }

    private void initData() {
        jsonObjectRequest.get(Constant.getAllSorts, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {
                    String state = response.getString("state");
                    // Any other state value is dropped silently, and a missing key throws
                    // JSONException, which is only printed.
                    if (state.equals("0")) {
                        // 解析数据
                        JSONArray jsonArray = response.getJSONArray("result");
                        // fastjson maps each element of the result array to a MainCategoryEntity;
                        // an empty array gives size 0, so the list never gets an adapter and stays
                        // blank.
                        List<MainCategoryEntity> mainCategoryEntityList = JSON.parseArray(jsonArray.toString(), MainCategoryEntity.class);
                        int size = mainCategoryEntityList.size();
                        if (mainCategoryEntityList != null && size > 0) {
                            // 传递数据
                            mCategoryShopAdapter.addCategory(mainCategoryEntityList);
                            mCategoryListView.setAdapter(mCategoryShopAdapter);
                            mCategoryShopAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley network or server error only shows a toast, and no retry is made.
                CommonUtil.showToast(getActivity(), "请求失败");
            }
        });

    }

}
