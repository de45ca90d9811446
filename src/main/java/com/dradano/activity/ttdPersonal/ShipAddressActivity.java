/*
 * Shows the signed-in user's shipping addresses and lets them set a default address, delete one,
 * or go add a new one. The list is fetched again in each onResume. Every server call follows the
 * same steps: show a loading dialog, check the network, call MallBc with the token and user id,
 * dismiss the dialog in the callback, then read "state" and "result" from the JSON reply. A
 * successful set-default or delete calls loadData again to redraw the list. Deleting first asks
 * for confirmation in a custom dialog.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.ShipAddressAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.ShipAddressModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * 收货地址列表
 */

public class ShipAddressActivity extends BaseActivity implements ShipAddressAdapter.IShipAddressOnClick {

    /**
     * The activity itself, used as the context for toasts, the login cache, network checks and the
     * layout manager.
     */
    private Activity mContext;

    /**
     * Created with no data; each successful load replaces its contents through setNewData.
     */
    private ShipAddressAdapter shipAddressAdapter;
    /**
     * Read once in initUI and sent with every address request.
     */
    private String sUserId, sToken;
    private UserLoginInfoCACHE userLoginInfoCACHE;

    // recyclerView
    private RecyclerView rcV_ShipAddress;
    // 无收货地址显示界面
    private LinearLayout lL_NoShipAddress;

    /**
     * The layout must be set before initUI looks up the list and the empty-state views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ship_address);

        mContext = this;

        initUI();// 初始化视图
    }

    private void initUI() {
        // 标题
        setNavTitle("收货地址");

        rcV_ShipAddress = $(R.id.rcV_ShipAddress);
        lL_NoShipAddress = $(R.id.lL_NoShipAddress);

        // 获取用户ID、token
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // Token and user id are cached here, so a token refreshed later is seen only by
        // setDefaultAddress, which reads the cache again.
        sUserId = userLoginInfoCACHE.getUserId();
        sToken = userLoginInfoCACHE.getToken();

        // 设置列表显示方式
        rcV_ShipAddress.setLayoutManager(new LinearLayoutManager(mContext));

        // 填充适配器
        shipAddressAdapter = new ShipAddressAdapter(null);
        // 设置动画效果
        shipAddressAdapter.openLoadAnimation(546);
        shipAddressAdapter.isFirstOnly(false);

        // The adapter starts empty; rows appear only after loadData succeeds in onResume.
        rcV_ShipAddress.setAdapter(shipAddressAdapter);

        // 接口回调
        shipAddressAdapter.setiShipAddressOnClick(ShipAddressActivity.this);
    }

    /**
     * Reloading here, not in onCreate, means the list also refreshes after returning from
     * AddEditAddressActivity.
     */
    @Override
    protected void onResume() {
        loadData();
        super.onResume();
    }

    private void loadData() {
        // The dialog is shown before the network check, so both branches must dismiss it; the null
        // checks cover showNetWorkTips returning nothing.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();

            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // 加载网络请求
            MallBc.getUserShipAddress(sToken, sUserId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String status = jsonObject.getString("state");

                        // Only state "0" changes the views; any other state leaves the previous
                        // list on screen without a message.
                        if ("0".equals(status)) {
                            List<ShipAddressModel> shipAddressModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ShipAddressModel.class);

                            // An empty or null list shows the empty-state layout; the adapter
                            // keeps its old rows, but they are hidden.
                            if (null != shipAddressModelList && shipAddressModelList.size() > 0) {
                                // 刷新列表
                                shipAddressAdapter.setNewData(shipAddressModelList);
                                rcV_ShipAddress.setVisibility(View.VISIBLE);
                                lL_NoShipAddress.setVisibility(View.GONE);
                            } else {
                                rcV_ShipAddress.setVisibility(View.GONE);
                                lL_NoShipAddress.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {
                        // Parse failures are only logged; the dialog has already been dismissed
                        // above, so the screen stays usable.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    // The error text from the callback is shown to the user as it is.
                    CommonUtil.showToast(mContext, error);
                }

                // Cached responses are ignored; only live replies update the list.
                @Override
                public void onCacheSuccess(String cacheValue) {

                }
            });
        }
    }

    /**
     * Called by the adapter when a row's default action is used; lAddressId identifies the address
     * on the server.
     */
    @Override
    public void setDefaultAddress(long lAddressId) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();

            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Reads the token from the cache again rather than using sToken.
            MallBc.setDefaultUserAddress(userLoginInfoCACHE.getToken(), sUserId, lAddressId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        final String status = jsonObject.getString("state");

                        // On success the list is reloaded, which opens a second loading dialog,
                        // and the server's "result" text is shown as a toast. On failure only the
                        // toast is shown.
                        if ("0".equals(status)) {
                            // 刷新列表
                            loadData();

                            CommonUtil.showToast(mContext, result);
                        } else {
                            CommonUtil.showToast(mContext, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    CommonUtil.showToast(mContext, error);
                }

                @Override
                public void onCacheSuccess(String cacheValue) {

                }
            });
        }
    }

    /**
     * Called by the adapter for a row's delete action; it only asks for confirmation, and
     * deleteAdr sends the request.
     */
    @Override
    public void setDeleteAddress(final long lAddressId) {
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("确定删除该地址吗？");
        View mTvStr = view.findViewById(R.id.mTvStr);
        // The layout's secondary text line is hidden so that only the question and the two buttons
        // remain.
        mTvStr.setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");

        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request starts, so the loading dialog is not
                // stacked on top of it.
                mDialog.dismiss();

                deleteAdr(lAddressId);
            }
        });

        view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The view is set with zero padding, and the window is sized only after show(), when the
        // dialog window exists.
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Two widths are set. For a 1080 px display, params.width is 1080 − 180 = 900, and
        // setLayout below uses 1080 − 360 = 720.
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 删除收货地址
     */
    private void deleteAdr(long lAddressId) {
        // Uses the same show-dialog, check-network, request sequence as loadData.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();

            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.deleteUserAddress(sToken, sUserId, lAddressId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        String status = jsonObject.getString("state");

                        // Whatever the state, the server's "result" text is toasted. Only on state
                        // "0" is the list reloaded first.
                        if ("0".equals(status)) {
                            // 刷新列表
                            loadData();

                            CommonUtil.showToast(mContext, result);
                        } else {
                            CommonUtil.showToast(mContext, result);
                        }
                    } catch (Exception e) {
                        // Unlike the other handlers, an unreadable delete reply still triggers a
                        // reload, so the list shows what the server now holds.
                        e.printStackTrace();
                        // 刷新列表
                        loadData();
                    }
                }

                @Override
                public void onError(String error) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();

                    // A transport error leaves the list unchanged; the address may or may not have
                    // been deleted.
                    CommonUtil.showToast(mContext, error);
                }

                @Override
                public void onCacheSuccess(String cacheValue) {

                }
            });
        }
    }

    /**
     * Takes the clicked view and ignores it. A new address added on the next screen appears when
     * onResume reloads the list.
     */
    public void addNewAddress(View view) {
        readyGo(AddEditAddressActivity.class);
    }
}
