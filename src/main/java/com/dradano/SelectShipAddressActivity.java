/*
 * Lists the logged-in user's shipping addresses and returns the one the user taps. onCreate reads
 * the user id from the login cache, then initData fetches the list by that id and shows either the
 * list or an empty layout. A tap puts the chosen address's consignee, mobile and detailed address
 * into a result intent with RESULT_OK and closes the screen. manageAddress opens the address
 * management screen.
 */
package com.dradano;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dradano.adapter.SelectShipAddressAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.UserAddressEntity;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择收货地址列表
 */
public class SelectShipAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The request helper used for the address list fetch.
     */
    private MyJsonObjectRequest jsonObjectRequest;

    private ListView mLvManageAdrList;
    private LinearLayout mLNoAdr;
    private SelectShipAddressAdapter mSelectShipAddressAdapter;
    /**
     * Appended to the list URL. It stays empty until onCreate reads it from the login cache.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ship_address);

        ((TextView) $(R.id.mTvTitleBar)).setText("收货地址");
        mLvManageAdrList = (ListView) $(R.id.mLvManageAdrList);
        mLNoAdr = (LinearLayout) $(R.id.mLNoAdr);

        mSelectShipAddressAdapter = new SelectShipAddressAdapter(SelectShipAddressActivity.this);
        jsonObjectRequest = new MyJsonObjectRequest(this);
        UserLoginInfoCACHE lyCache = new UserLoginInfoCACHE(this);
        // This must be read before initData, because the request URL is built from it.
        userId = lyCache.getUserId();

        initData();
        // Taps can only reach the listener once a non-empty response has set the adapter.
        mLvManageAdrList.setOnItemClickListener(this);
    }

    /**
     * 选择收货地址列表
     */
    private void initData() {
        // The loading dialog is shown before the network check and is dismissed on every path.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {   //先判断网络是否可用
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
            return;
        } else {

            // The URL is the list constant followed directly by the user id.
            jsonObjectRequest.get(Constant.sUserAddressListUrl + userId, new Ly_CallBackListener<JSONObject>() {

                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        // State "0" marks success.
                        if (response.getString("state").equals("0")) {
                            // If "result" is not a JSONArray, the cast throws and the catch below
                            // only prints the error.
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            List<UserAddressEntity> userAddressEntityList = JSON.parseArray(jsonArray.toString(), UserAddressEntity.class);
                            int size = userAddressEntityList.size();
                            if (null != userAddressEntityList && size > 0) {
                                mLNoAdr.setVisibility(View.GONE);
                                mLvManageAdrList.setVisibility(View.VISIBLE);
                                // The parsed addresses go to the adapter, which is then attached
                                // and refreshed.
                                mSelectShipAddressAdapter.addSelectShipAdr(userAddressEntityList);
                                mLvManageAdrList.setAdapter(mSelectShipAddressAdapter);
                                mSelectShipAddressAdapter.notifyDataSetChanged();
                            } else {
                                // An empty or missing list shows the no-address layout.
                                mLNoAdr.setVisibility(View.VISIBLE);
                                mLvManageAdrList.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-success state also shows the no-address layout, without any
                            // message.
                            mLNoAdr.setVisibility(View.VISIBLE);
                            mLvManageAdrList.setVisibility(View.GONE);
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
                    // On a network error the views keep their inflated visibility and only a toast
                    // appears.
                    CommonUtil.showToast(SelectShipAddressActivity.this, "请求失败");
                }
            });
        }
    }

    /**
     * 管理地址
     *
     * @param view
     */
    public void manageAddress(View view) {
        // This opens address management on top of this screen; this screen is not finished.
        readyGo(MyShipAddressActivity.class);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's entity is taken from the adapter at the tapped position, and a null entity
        // leaves the screen open.
        UserAddressEntity userAddressEntity = (UserAddressEntity) mSelectShipAddressAdapter.getItem(position);
        if (null != userAddressEntity) {
            Intent intent = new Intent();
            // The caller receives a fixed ShipperCode of 1 together with the three address fields
            // below.
            intent.putExtra("ShipperCode", 1);
            intent.putExtra("Shipper", userAddressEntity.getsConsignee());
            intent.putExtra("ShipperMobile", userAddressEntity.getsMobile());
            intent.putExtra("ShipperAdr", userAddressEntity.getsDetailedAddress());
            // RESULT_OK followed by finish hands the intent back to the activity that started this
            // one for a result.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
