/*
 * Shows the signed-in user's shipping addresses in a list and returns the tapped one to the screen
 * that started this activity. onCreate inflates the layout, and initUI wires up the RecyclerView,
 * the adapter and the click callback. onResume then calls initData, which fetches the addresses
 * over the network each time the screen resumes and switches between the list and the empty-state
 * layout. A tap on a row reaches onAddrClick through the adapter's callback; onAddrClick packs the
 * address into a result Intent and closes the screen. manageAddress leaves for the address
 * management screen, and coming back triggers a fresh fetch through onResume.
 */
package com.dradano.activity.ttdMall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.ShipAddressActivity;
import com.dradano.adapter.ttdMall.OrderSelectShipAddressAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.ShipAddressModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * Implementing the adapter's click interface lets list rows report taps back to this activity
 * through onAddrClick.
 */
public class OrderSelectShipAddressActivity extends TTdMallBaseActivity implements OrderSelectShipAddressAdapter.IOrderSelectShipClick {

    /**
     * Filled by OrderSelectShipAddressActivity_ViewBinding with a required lookup, so the layout
     * must contain this id with a RecyclerView behind it.
     */
    @BindView(R.id.rcV_ShipAddress)
    public RecyclerView rcV_ShipAddress;//收货地址列表
    @BindView(R.id.lL_NoAdr)
    public LinearLayout lL_NoAdr;//无地址状态

    /**
     * Supplies the token and user id sent with the address request; created in initUI and read in
     * initData.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Created in initUI and filled from the request callback in initData, so both depend on this
     * shared instance.
     */
    public OrderSelectShipAddressAdapter orderSelectShipAddressAdapter;

    public OrderSelectShipAddressActivity() {
        super();
        InstantFixClassMap.get(6883, 52216);
    }

    /*================================= LifeCircle ==================================*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a replacement is registered for this method, the call is forwarded to it and the
        // body below is skipped; every method in this class opens with the same guard.
        IncrementalChange change = InstantFixClassMap.get(6883, 52217);
        if (change != null) {
            change._access$dispatch(52217, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_select_ship_address);
        // mContext is set before initUI because initUI builds the login cache and the layout
        // manager from it.
        mContext = this;

        initUI();
    }

    @Override
    public void onResume() {
        IncrementalChange change = InstantFixClassMap.get(6883, 52218);
        if (change != null) {
            change._access$dispatch(52218, this);
            return;
        }

        // Fetching on every resume rather than only in onCreate refreshes the list when the user
        // comes back from the address management screen.
        initData();
        super.onResume();
    }

    /*================================= Widget Operate ==================================*/

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(6883, 52219);
        if (change != null) {
            change._access$dispatch(52219, this);
            return;
        }

        setNavTitle("收货地址");

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        rcV_ShipAddress.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the list arrives later through setNewData when a fetch succeeds.
        orderSelectShipAddressAdapter = new OrderSelectShipAddressAdapter(null);
        orderSelectShipAddressAdapter.openLoadAnimation(546);//设置动画
        rcV_ShipAddress.setAdapter(orderSelectShipAddressAdapter);
        // Registering this activity as the listener is what routes row taps to onAddrClick.
        orderSelectShipAddressAdapter.setiOrderSelectShipClick(this);
    }

    /**
     * 拉取我的地址信息
     */
    private void initData() {
        IncrementalChange change = InstantFixClassMap.get(6883, 52220);
        if (change != null) {
            change._access$dispatch(52220, this);
            return;
        }

        // The loading dialog is shown before the network check, so each exit path below must
        // dismiss it; it may be null, hence the null checks.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        // Without a network the method stops after a toast and leaves whatever list was shown
        // before.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // The anonymous callback captures this call's loadingViewDialog, so each request dismisses
        // its own dialog.
        MallBc.getUserShipAddress(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), new HttpRequestCallBack() {
            {
                InstantFixClassMap.get(6726, 51525);
            }

            @Override
            public void onSuccess(String o) {
                IncrementalChange change = InstantFixClassMap.get(6726, 51526);
                if (change != null) {
                    change._access$dispatch(51526, this, o);
                    return;
                }

                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                // Any exception while parsing is printed and swallowed, so the list and
                // empty-state views keep their previous state.
                try {
                    JSONObject jsonObject = JSON.parseObject(o);
                    // Only a state of "0" updates the screen; any other state just closes the
                    // dialog and leaves both views unchanged.
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<ShipAddressModel> shipAddressModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ShipAddressModel.class);
                        // A null or empty list shows the no-address layout and hides the
                        // RecyclerView; for example, a result of [] leads to the else branch.
                        if (shipAddressModelList != null && shipAddressModelList.size() > 0) {
                            orderSelectShipAddressAdapter.setNewData(shipAddressModelList);
                            rcV_ShipAddress.setVisibility(View.VISIBLE);
                            lL_NoAdr.setVisibility(View.GONE);
                        } else {
                            rcV_ShipAddress.setVisibility(View.GONE);
                            lL_NoAdr.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                IncrementalChange change = InstantFixClassMap.get(6726, 51527);
                if (change != null) {
                    change._access$dispatch(51527, this, msg);
                    return;
                }

                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                // The message passed to onError is shown to the user directly as a toast.
                CommonUtil.showToast(mContext, msg);
            }

            @Override
            public void onCacheSuccess(String msg) {
                // Cached responses are ignored; nothing beyond the guard runs here.
                IncrementalChange change = InstantFixClassMap.get(6726, 51528);
                if (change != null) {
                    change._access$dispatch(51528, this, msg);
                }
            }
        });

    }

    /**
     * 去到地址管理界面
     */
    public void manageAddress(View v) {
        IncrementalChange change = InstantFixClassMap.get(6883, 52221);
        if (change != null) {
            change._access$dispatch(52221, this, v);
            return;
        }

        // No result is expected back from this screen; the updated list comes from the refetch in
        // onResume.
        readyGo(ShipAddressActivity.class);
    }

    @Override
    public void onAddrClick(ShipAddressModel shipAddressModel) {
        IncrementalChange change = InstantFixClassMap.get(6883, 52222);
        if (change != null) {
            change._access$dispatch(52222, this, shipAddressModel);
            return;
        }

        // The calling screen reads these extras by key, so renaming a key breaks the receiving
        // side; note that "Shipper" carries the consignee name and "ShipperAdr" the detailed
        // address.
        Intent data = new Intent();
        data.putExtra("ShipperCode", 1);
        data.putExtra("Shipper", shipAddressModel.getsConsignee());//收货人
        data.putExtra("ShipperMobile", shipAddressModel.getsMobile());//收货人的手机号码
        data.putExtra("sProvince", shipAddressModel.getsProvince());//省份
        data.putExtra("sCity", shipAddressModel.getsCity());//城市名称
        data.putExtra("sZone", shipAddressModel.getsZone());//区域名称
        data.putExtra("sStreet", shipAddressModel.getsStreet());//街道乡镇
        data.putExtra("ShipperAdr", shipAddressModel.getsDetailedAddress());//详细地址

        // setResult comes before finish so that RESULT_OK and the extras are delivered to the
        // caller when this screen closes.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
