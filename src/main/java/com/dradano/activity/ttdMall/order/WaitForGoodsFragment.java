/*
 * Shows the paged list of orders waiting to be shipped and lets the user open shipment tracking or
 * confirm receipt of an order. onCreateView inflates the layout once and keeps it. It wires the
 * adapter so that this fragment handles both item actions and load-more requests. initData loads
 * page 1 and sets iPage to 2; onLoadMoreRequested appends page iPage and then advances it.
 * doConfirmGoods opens a password dialog whose input goes to startPay, which reloads the list
 * through initData on success, as onResume also does. mContext, set in onAttach, backs every
 * toast, dialog and request.
 */
package com.dradano.activity.ttdMall.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.activity.ttdMall.LookJdProdTrackActivity;
import com.dradano.activity.ttdMall.LookProdLogisticsTrackActivity;
import com.dradano.adapter.ttdMall.WaitForGoodsAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.WaitForGoodsModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待发货Fragment
 */

public class WaitForGoodsFragment extends BaseOrderFragment implements BaseQuickAdapter.RequestLoadMoreListener, WaitForGoodsAdapter.IWaitForGoodsClick {

    public WaitForGoodsAdapter waitForGoodsAdapter;       //待发货Adapter
    public UserLoginInfoCACHE userLoginInfoCACHE;         //用户信息

    public Context mContext;                              //上下文
    public View mRootView;                                //主布局

    public FrameLayout flProdList;                        //有商品订单
    public RecyclerView rcvProduct;                       //待发货商品列表
    public LinearLayout llNoOrder;                        //无商品订单
    /**
     * Next page for load-more to fetch. It becomes 2 once initData gets a non-empty first page,
     * and each non-empty appended page adds 1.
     */
    public int iPage = 1;                                 //当前页

    public static WaitForGoodsFragment newInstance() {
        return new WaitForGoodsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext must be set before onCreateView, which uses it to build the login cache and the
        // layout manager.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view and its wiring are built only on the first call. Later calls return the
        // same view, so the adapter and its loaded rows survive view recreation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_order_product, container, false);
            flProdList = (FrameLayout) $(mRootView, R.id.fL_ProdList);
            rcvProduct = (RecyclerView) $(mRootView, R.id.rcV_Product);
            llNoOrder = (LinearLayout) $(mRootView, R.id.lL_NoOrder);

            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            //初始化RecyclerView
            rcvProduct.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter starts with no data. Rows arrive through setNewData in initData and
            // addData in onLoadMoreRequested.
            waitForGoodsAdapter = new WaitForGoodsAdapter(null);
            rcvProduct.setAdapter(waitForGoodsAdapter);
            waitForGoodsAdapter.setiWaitForGoodsClick(this);
            // Binding to rcvProduct lets the adapter call onLoadMoreRequested when the list
            // scrolls to its end.
            waitForGoodsAdapter.setOnLoadMoreListener(this, rcvProduct);
        }

        // The cached root may still be attached to the previous container. Detaching it first
        // stops the framework from throwing an IllegalStateException when it adds the view again.
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        if (mParent != null) {
            mParent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void initData() {
        // The loading dialog is shown before the network check, and every branch below dismisses
        // it. Each use is null-checked because showNetWorkTips may return null.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // This always asks for page 1, whatever iPage holds, so every call replaces the
            // adapter's rows instead of appending.
            MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "3/1", new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // Only state "0" touches the views. Any other state leaves the current
                        // list as it is, with no message.
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<WaitForGoodsModel> waitForGoodsModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), WaitForGoodsModel.class);

                            if (waitForGoodsModelList != null && waitForGoodsModelList.size() > 0) {
                                // Page 1 is now loaded, so the next load-more asks for "3/2".
                                iPage = 2;
                                waitForGoodsAdapter.setNewData(waitForGoodsModelList);
                                flProdList.setVisibility(View.VISIBLE);
                                llNoOrder.setVisibility(View.GONE);
                            } else {
                                // An empty first page hides the list container and shows the
                                // no-order view instead.
                                flProdList.setVisibility(View.GONE);
                                llNoOrder.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, such as a missing "result" array, is only logged. The
                        // dialog has already been dismissed at this point.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number comes from iPage. After initData this sends "3/2", and a non-empty reply
        // moves iPage to 3.
        MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "3/" + iPage, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<WaitForGoodsModel> waitForGoodsModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), WaitForGoodsModel.class);

                        if (waitForGoodsModelList != null && waitForGoodsModelList.size() > 0) {
                            iPage++;
                            waitForGoodsAdapter.addData(waitForGoodsModelList);
                            waitForGoodsAdapter.loadMoreComplete();
                        } else {
                            // An empty page tells the adapter that no more data exists, so it
                            // stops calling onLoadMoreRequested.
                            waitForGoodsAdapter.loadMoreEnd();
                            waitForGoodsAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-"0" state, a parse exception and a network error all end in
                        // loadMoreFail. This clears the adapter's loading state so it can request
                        // the same page again.
                        waitForGoodsAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    waitForGoodsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext, err);
                waitForGoodsAdapter.loadMoreFail();

            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    @Override
    public void doMultipleLogistics(final int iThirdType, final String sProductImage, final int iProdNumber, String sShipmentCode) {
        // The shipment codes arrive as one comma-separated string. The loop starts at index 1, so
        // the first element is skipped: ",A,B" gives rows A and B, and "A,B" gives only B.
        String[] sThirdIdArray = sShipmentCode.split(",");
        final List<Map<String, String>> logisticsList = new ArrayList<>();
        if (sThirdIdArray.length > 0) {
            for (int i = 1, length = sThirdIdArray.length; i < length; i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("logisticsName", "快递单号");
                map.put("LogisticsCode", sThirdIdArray[i]);
                logisticsList.add((Map<String, String>) map);
            }
        }

        // No dialog appears unless at least one code follows the first element. A single code
        // without commas does nothing.
        if (logisticsList.size() > 0) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.multiple_logistics_layout, null);
            ListView logisticsLv = (ListView) layout.findViewById(R.id.logisticsLv);
            // SimpleAdapter binds each map's "logisticsName" and "LogisticsCode" values to the two
            // text views of every row. Each row has the same fixed label.
            SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, logisticsList, R.layout.logistics_item, new String[]{"logisticsName", "LogisticsCode"}, new int[]{R.id.logisticsName, R.id.logisticsCode});
            logisticsLv.setAdapter(simpleAdapter);

            // The dialog is shown before its window is sized and given content. The window
            // settings below therefore apply to an already visible dialog.
            final Dialog dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            dialog.show();

            // The cast requires mContext to be an Activity, which holds while the fragment is
            // attached to one.
            int mWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
            assert dialog.getWindow() != null;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // This sets the width to five sixths of the screen, so a 1080 px wide display gives
            // 900.
            params.width = mWidth - mWidth / 6;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setLayout(mWidth - mWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setAttributes(params);
            // Setting the content on the window replaces the AlertDialog's own layout with the
            // list layout inflated above.
            dialog.getWindow().setContentView(layout);
            dialog.setCancelable(true);

            logisticsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProdPicUrl", sProductImage);
                    bundle.putInt("ProdSize", iProdNumber);
                    // Every row passes the product image and quantity. Type 0 sends the code as
                    // "LogisticsId" to the general tracking screen, and any other type sends it as
                    // "jdOrderId" to the other tracking screen.
                    if (iThirdType == 0) {
                        bundle.putString("LogisticsId", logisticsList.get(position).get("LogisticsCode"));
                        BaseUtil.readyGo(mContext, LookProdLogisticsTrackActivity.class, bundle);
                    } else {
                        bundle.putString("jdOrderId", logisticsList.get(position).get("LogisticsCode"));
                        BaseUtil.readyGo(mContext, LookJdProdTrackActivity.class, bundle);
                    }
                }
            });

        }
    }

    @Override
    public void doConfirmGoods(final String sOrderId, final int iShopId) {
        // Touches outside the dialog do not close it. It closes only through backView.
        final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String sPassWord, Context mContext) {
                // The dialog reports the password with commas between characters, and these are
                // removed, e.g. "1,2,3,4,5,6" becomes "123456".
                String sInputPwd = sPassWord.replace(",", "");
                startPay(sInputPwd, sOrderId, iShopId);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                // This uses the fragment's mContext field, not the context passed to the callback.
                BaseUtil.readyGo(mContext, Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }

    /**
     * This follows the same network check and loading-dialog pattern as initData. It sends the
     * token, shop id, order id, password and account to confirm the order.
     */
    private void startPay(String sInputPwd, String sOrderId, int iShopId) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            //确认商品
            MallBc.updateOrderToConfirm(userLoginInfoCACHE.getToken(), iShopId, sOrderId, sInputPwd, userLoginInfoCACHE.getAccount(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        String state = jsonObject.getString("state");
                        String result = jsonObject.getString("result");
                        // On state "0" the list is reloaded from page 1, because the confirmed
                        // order should leave it, and the server's message is shown. States "1" and
                        // "2" only show the message, and any other state shows nothing.
                        if ("0".equals(state)) {
                            initData();
                            CommonUtil.showToast(mContext, result);
                        } else if ("1".equals(state)) {
                            CommonUtil.showToast(mContext, result);
                        } else if ("2".equals(state)) {
                            CommonUtil.showToast(mContext, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    //刷新订单列表
    @Override
    public void onResume() {
        // The list reloads on every resume, so coming back from a tracking or password-reset
        // screen shows fresh data. It also performs the first load when the fragment appears.
        super.onResume();
        initData();
    }
}
