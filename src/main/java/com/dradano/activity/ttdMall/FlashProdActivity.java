/*
 * Lists flash-sale products. initUI sets the title from the intent and prepares the list, then
 * loadData fetches products with the cached token. A state "0" response fills the adapter and
 * shows the list, or shows the empty panel when no products come back. Unlike the evaluation
 * screen, no loading dialog is shown and cached responses are not displayed.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.FlashProdAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.FlashProdModel;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 限时抢购列表
 */

public class FlashProdActivity extends TTdMallBaseActivity {
    @BindView(R.id.rcV_FlashProd)
    public RecyclerView rcvFlashProd;
    @BindView(R.id.lL_NoFlashProd)
    public LinearLayout llNoFlashProd;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public FlashProdAdapter flashProdAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_prod);
        initUI();
        loadData();
    }

    /**
     * 初始化布局
     */
    private void initUI() {
        // The title falls back to "限时抢购" when the extras lack sTitleName.
        String sTitleName = getIntent().getExtras().getString("sTitleName", "限时抢购");
        setNavTitle(sTitleName);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        rcvFlashProd.setLayoutManager(new LinearLayoutManager(mContext));
        // Created empty; rows arrive through setNewData once the request succeeds.
        flashProdAdapter = new FlashProdAdapter(null);
        rcvFlashProd.setAdapter(flashProdAdapter);
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // Without a network, a toast is shown and the request is skipped, leaving the list as
        // first laid out.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MallBc.getFlashProd(userLoginInfoCACHE.getToken(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Other state values are ignored silently, leaving the list and the empty
                    // panel as they were.
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<FlashProdModel> flashProdModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), FlashProdModel.class);
                        if (flashProdModelList != null && flashProdModelList.size() > 0) {
                            flashProdAdapter.setNewData(flashProdModelList);
                            rcvFlashProd.setVisibility(View.VISIBLE);
                            llNoFlashProd.setVisibility(View.GONE);
                        } else {
                            rcvFlashProd.setVisibility(View.GONE);
                            llNoFlashProd.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext, err);
            }

            // Cached responses are dropped; only network results fill the list.
            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }
}
