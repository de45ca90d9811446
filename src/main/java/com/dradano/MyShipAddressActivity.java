/*
 * Shows the signed-in user's shipping addresses and lets them add, edit, delete or choose a
 * default one. The user id from UserLoginInfoCACHE is appended to the list URL. initData fetches
 * the list, parses the "result" array into UserAddressEntity objects and hands it to the adapter,
 * or shows the empty panel instead. The adapter calls back through MyShipAddressInterface. After a
 * successful default or delete POST, the list is cleared and notifyDataSetChanged fires, which
 * refreshObserver turns into another initData call, so the screen reloads from the server.
 * onResume also reloads, including on return from AddNewAddressActivity.
 */
package com.dradano;

import android.database.DataSetObserver;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.adapter.MyShipAddressAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.UserAddressEntity;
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

public class MyShipAddressActivity extends BaseActivity implements MyShipAddressAdapter.MyShipAddressInterface {
    private ListView mLvAddressList;
    private MyJsonObjectRequest jsonObjectRequest;
    private String sUserId = "";
    /**
     * Holds the most recently parsed list. It is null until the first successful load, and
     * onResume and successful default or delete replies empty it before the next reload.
     */
    private List<UserAddressEntity> userAddressEntityList;
    private MyShipAddressAdapter myShipAddressAdapter;
    private LinearLayout mLNoAdr;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ship_address);

        ((TextView) $(R.id.mTvTitleBar)).setText("收货地址");

        mLvAddressList = (ListView) $(R.id.mLvAddressList);
        mLNoAdr = (LinearLayout) $(R.id.mLNoAdr);

        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        sUserId = userLoginInfoCACHE.getUserId();

        jsonObjectRequest = new MyJsonObjectRequest(this);

        myShipAddressAdapter = new MyShipAddressAdapter(this);
        // Registering here ties every adapter data-change notification to initData; onDestroy
        // unregisters the same observer.
        myShipAddressAdapter.registerDataSetObserver(refreshObserver);
        myShipAddressAdapter.setMyShipAddressInterface(this);
    }

    /**
     * Each onChanged from the adapter triggers a full network reload of the address list;
     * onInvalidated does nothing beyond the default.
     */
    private DataSetObserver refreshObserver = new DataSetObserver() {
        @Override public void onChanged() {
            super.onChanged();
            initData();
        }

        @Override public void onInvalidated() {
            super.onInvalidated();
        }
    };

    @Override protected void onResume() {
        // The old entries are emptied before reloading; a successful reply in initData replaces
        // the field with a newly parsed list.
        if(userAddressEntityList != null && userAddressEntityList.size() > 0){
            userAddressEntityList.clear();
        }
        initData();
        super.onResume();
    }

    private void initData() {
        //网络请求的dialog
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, the loading dialog opened just above is dismissed at once and no request
        // is sent; setDefaultAddress and deleteAdr follow the same pattern.
        if(!CommonUtil.isNetworkAvailable(this)){
            CommonUtil.showToast(this, "未连接网络, 请检查");
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
        }else{
            jsonObjectRequest.get(Constant.sUserAddressListUrl + sUserId, new Ly_CallBackListener<JSONObject>() {
                @Override public void onSuccessResponse(JSONObject response) {
                    try {
                        if(loadingViewDialog != null){
                            loadingViewDialog.dismiss();
                        }
                        String state = response.getString("state");
                        // A "state" of "0" means "result" holds the address array. Any other
                        // state, or an empty array, shows the empty-address panel and hides the
                        // list.
                        if(state.equals("0")){
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            userAddressEntityList = JSON.parseArray(jsonArray.toString(), UserAddressEntity.class);
                            int size = userAddressEntityList.size();
                            if(null != userAddressEntityList && size > 0){
                                mLNoAdr.setVisibility(View.GONE);
                                mLvAddressList.setVisibility(View.VISIBLE);
                                myShipAddressAdapter.addShipAddress(userAddressEntityList);
                                // The adapter is set again on each successful load, after the
                                // parsed entries have been handed to it.
                                mLvAddressList.setAdapter(myShipAddressAdapter);
                            }else{
                                mLNoAdr.setVisibility(View.VISIBLE);
                                mLvAddressList.setVisibility(View.GONE);
                            }
                        }else{
                            mLNoAdr.setVisibility(View.VISIBLE);
                            mLvAddressList.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A missing key or parse failure is only printed. The dialog was already
                        // dismissed at the top of the try, so the views keep whatever visibility
                        // they had.
                        e.printStackTrace();
                    }
                }

                // Network or server errors only dismiss the dialog and show a toast; the list and
                // empty panel are left unchanged.
                @Override public void onErrorResponse(VolleyError error) {
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(MyShipAddressActivity.this, "请求失败");
                }
            });
        }
    }

    /**
     * 点击添加按钮添加收货地址
     */
    public void addNewAddress(View view) {
        // setEditAddress launches the same activity with "title" set to "edit" and the address
        // fields instead.
        Bundle bundle = new Bundle();
        bundle.putString("title", "add");
        readyGo(AddNewAddressActivity.class, bundle);
    }

    /**
     * Called by the adapter with the chosen address id; POSTs userId and addressId to the
     * set-default URL.
     */
    @Override public void setDefaultAddress(long lAddressId) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(this)){
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
        }else{
            Map<String, String> mParams = new HashMap<String, String>();
            mParams.put("userId", sUserId);
            mParams.put("addressId", String.valueOf(lAddressId));
            CustomRequest request = new CustomRequest(this, CustomRequest.Method.POST,
                Constant.sSetDefaultUserAddressUrl, mParams, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject jsonObject) {
                    try {
                        if(loadingViewDialog != null){
                            loadingViewDialog.dismiss();
                        }

                        String state = jsonObject.getString("state");
                        String result = jsonObject.getString("result");
                        // On state "0", the list is cleared and the adapter notified, and
                        // refreshObserver turns that into initData, which reloads addresses with
                        // the new default. The server's "result" text is the toast in both
                        // branches.
                        if(state.equals("0")){
                            int size = userAddressEntityList.size();
                            if(userAddressEntityList != null && size > 0){
                                userAddressEntityList.clear();
                            }
                            myShipAddressAdapter.notifyDataSetChanged();
                            CommonUtil.showToast(MyShipAddressActivity.this, result);
                        }else{
                            CommonUtil.showToast(MyShipAddressActivity.this, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override public void onErrorResponse(VolleyError volleyError) {
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), "请求失败");
                }
            });
            // The request is only sent once it is added to the shared queue held by
            // ApplicationManage.
            ApplicationManage.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Copies the entity's fields into the bundle for AddNewAddressActivity; only the address id is
     * stored as a long.
     */
    @Override public void setEditAddress(final UserAddressEntity userAddressEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "edit");
        bundle.putLong("AddressId", userAddressEntity.getiAddressId());
        bundle.putString("Consignee", userAddressEntity.getsConsignee());
        bundle.putString("Mobile", userAddressEntity.getsMobile());
        bundle.putString("Remark", userAddressEntity.getsRemark());
        bundle.putString("DetailedAddress", userAddressEntity.getsDetailedAddress());
        readyGo(AddNewAddressActivity.class, bundle);
    }

    @Override public void setDeleteAddress(final long lAddressId) {
        // Builds the delete confirmation by reusing the phone-call dialog layout: the message text
        // is replaced, the secondary text is hidden and the call button is relabelled.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);

        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("确定删除该地址吗？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);

        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The confirmation closes before deleteAdr opens its own loading dialog.
                mDialog.dismiss();
                deleteAdr(lAddressId);
            }
        });

        view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(view, 0, 0, 0, 0);
        // Tapping outside closes the dialog without deleting, as the cancel button does.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        int mWidth = getWindowManager().getDefaultDisplay().getWidth(); // 获得屏幕宽度
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes(); // 获得window窗口的属性
        params.width = mWidth - mWidth / 6; // 设置窗口宽度为屏幕的5/6
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置窗口高度为包裹内容
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params); // 设置生效
    }

    /**
     * Uses the same request and reply flow as setDefaultAddress, posted to the delete URL. Success
     * clears the list, and the adapter notification reloads it from the server.
     */
    private void deleteAdr(long lAddressId) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(this)){
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
        }else{
            Map<String, String> mParams = new HashMap<String, String>();
            mParams.put("userId", sUserId);
            mParams.put("addressId", String.valueOf(lAddressId));
            CustomRequest request = new CustomRequest(this, CustomRequest.Method.POST,
                Constant.sDeleteUserAddressUrl, mParams, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject jsonObject) {
                    try {
                        if(loadingViewDialog != null){
                            loadingViewDialog.dismiss();
                        }

                        String state = jsonObject.getString("state");
                        String result = jsonObject.getString("result");
                        if(state.equals("0")){
                            int size = userAddressEntityList.size();
                            if(userAddressEntityList != null && size > 0){
                                userAddressEntityList.clear();
                            }
                            myShipAddressAdapter.notifyDataSetChanged();
                            CommonUtil.showToast(MyShipAddressActivity.this, result);
                        }else{
                            CommonUtil.showToast(MyShipAddressActivity.this, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override public void onErrorResponse(VolleyError volleyError) {
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), "请求失败");
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(request);
        }
    }

    @Override protected void onDestroy() {
        // Unregisters the observer added in onCreate so later adapter notifications no longer call
        // initData.
        myShipAddressAdapter.unregisterDataSetObserver(refreshObserver);
        super.onDestroy();
    }

}
