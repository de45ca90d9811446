/*
 * Shows the current user's saved shops and lets the user remove one. onCreate binds the views,
 * registers this activity as the adapter's callback, reads the user id from the login cache and
 * calls initData. initData GETs the shop list for that id and either fills the list or swaps in
 * the empty-state layout. When the adapter calls collectionShopItem with a record id, a
 * confirmation dialog appears; confirming POSTs that id to the delete endpoint and, on success,
 * runs initData again. Both requests check connectivity first and show a loading dialog that each
 * response path dismisses.
 */
package com.dradano;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.adapter.CollectionShopAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.StoreEntity;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏->店铺收藏activity
 */
public class MyCollectionOfShopsActivity extends BaseActivity implements CollectionShopAdapter.CollectionShopInterface {
    /**
     * Empty-state layout, made visible whenever the list is hidden because the server returned no
     * shops or a non-zero state.
     */
    private LinearLayout mLNoCollectStore;
    /**
     * 收藏店铺
     */
    private ListView mLvCollectionOfShopsList;
    /**
     * 收藏店铺List适配器
     */
    private CollectionShopAdapter mCollectionShopAdapter;
    /**
     * 用户id
     */
    private String sUserId = "";
    /**
     * http请求
     */
    private MyJsonObjectRequest jsonObjectRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_of_shops);
        ((TextView) $(R.id.mTvTitleBar)).setText("店铺收藏");
        mLNoCollectStore = (LinearLayout) $(R.id.mLNoCollectStore);
        mLvCollectionOfShopsList = (ListView) $(R.id.mLvCollectionOfShopsList);
        mCollectionShopAdapter = new CollectionShopAdapter(this);
        // Registering this activity here is what lets a row in the adapter call back into
        // collectionShopItem with the record id to remove.
        mCollectionShopAdapter.setmCollectionShopInterface(this);
        jsonObjectRequest = new MyJsonObjectRequest(this);
        // The user id is appended directly to the list URL in initData, so it must be read before
        // initData runs.
        sUserId = new UserLoginInfoCACHE(this).getUserId();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The loading dialog is created before the connectivity check, so the offline branch has
        // to dismiss it itself.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {   //未连接网络
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {  //已连接网络
            // The request URL is the list endpoint with the user id concatenated onto its end,
            // with no separator added here.
            jsonObjectRequest.get(Constant.sGetShopListUrl + sUserId, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject jsonObject) {
                    try {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        // A state of "0" is treated as success; any other value falls through to
                        // the empty-state layout.
                        String status = jsonObject.getString("state");
                        if (status.equals("0")) {
                            // The "result" field is cast to an org.json array and then
                            // re-serialized so fastjson can map each element to a StoreEntity.
                            JSONArray jsonArray = (JSONArray) jsonObject.get("result");
                            List<StoreEntity> storeEntityList = JSON.parseArray(jsonArray.toString(), StoreEntity.class);
                            int nLength = storeEntityList.size();
                            if (null != storeEntityList && nLength > 0) {
                                // The adapter receives the parsed shops before it is attached and
                                // told to redraw.
                                mCollectionShopAdapter.addCollectionShop(storeEntityList);
                                mLvCollectionOfShopsList.setAdapter(mCollectionShopAdapter);
                                mCollectionShopAdapter.notifyDataSetChanged();
                            } else {
                                mLvCollectionOfShopsList.setVisibility(View.GONE);
                                mLNoCollectStore.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-success state is shown the same way as an empty list rather
                            // than as an error message.
                            mLvCollectionOfShopsList.setVisibility(View.GONE);
                            mLNoCollectStore.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(MyCollectionOfShopsActivity.this, "请求失败");
                }
            });
        }
    }

    /**
     * 取消收藏
     *
     * @param lCollectionId
     */
    @Override
    public void collectionShopItem(final long lCollectionId) {
        final AlertDialog mDialog = new AlertDialog.Builder(MyCollectionOfShopsActivity.this,
                R.style.MyDialog).create();
        // Reuses the phone-call dialog layout: its number field carries the question, and its
        // secondary text is hidden on the next lines.
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否取消收藏？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("是");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is closed before the loading dialog opens, so the two
                // never overlap.
                mDialog.dismiss();
                final LoadingViewDialog loadingViewDialog = showNetWorkTips();
                if (!CommonUtil.isNetworkAvailable(MyCollectionOfShopsActivity.this)) {   //未连接网络
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(MyCollectionOfShopsActivity.this, "未连接网路");
                } else {
                    Map<String, String> mParams = new HashMap<String, String>();
                    // The delete endpoint receives the collection record id as a form field named
                    // "id", converted from long to its decimal string.
                    mParams.put("id", String.valueOf(lCollectionId));
                    CustomRequest request = new CustomRequest(MyCollectionOfShopsActivity.this, Request.Method.POST, Constant.sDeleteShopUrl, mParams, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                if (null != loadingViewDialog) {
                                    loadingViewDialog.dismiss();
                                }
                                String status = jsonObject.getString("state");
                                // On this endpoint "result" holds a message string, which is
                                // toasted whether or not the state is "0".
                                String sMsg = jsonObject.getString("result");
                                if (status.equals("0")) {
                                    CommonUtil.showToast(MyCollectionOfShopsActivity.this, sMsg);
                                    // Only a successful delete reloads the list from the server.
                                    initData();
                                } else {
                                    CommonUtil.showToast(MyCollectionOfShopsActivity.this, sMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            if (null != loadingViewDialog) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(MyCollectionOfShopsActivity.this, "请求失败");
                        }
                    });
                    // CustomRequest is not sent by itself; it goes out only once it is added to
                    // the application's shared request queue.
                    ApplicationManage.getInstance().addToRequestQueue(request);
                }
            }
        });
        Button mBtnCanCleCall = (Button) view.findViewById(R.id.mBtnCanCleCall);
        mBtnCanCleCall.setText("否");
        mBtnCanCleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Zero spacing on all four sides lets the inflated layout fill the dialog window.
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕的宽
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // For a 1080-pixel-wide screen, mWidth / 6 is 180, so this width comes to 900 pixels.
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // For the same 1080-pixel screen, setLayout asks for 1080 - 360 = 720 pixels; these window
        // sizes are applied after show().
        mDialog.getWindow().setLayout((mWidth - (mWidth / 3)), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }
}
