/*
 * Lists the user's mall orders from MallBc.getUserOrderList in a RecyclerView, with paging, order
 * deletion and a chooser for several shipment codes. onResume calls initData, which reloads the
 * first page and resets the page counter iPage. onLoadMoreRequested then advances that counter
 * each time the adapter asks for more rows. The adapter reports row actions back through
 * IWaitForEvaluateClick: doDeleteOrder asks for confirmation before deleteOrder calls the server
 * and drops the row, and doMultipleLogistics lists shipment codes and opens a tracking screen for
 * the one tapped. The fragment acts on a JSON reply only when its state field equals "0".
 */
package com.dradano.activity.ttdMall.order;

import android.app.Dialog;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.activity.ttdMall.LookJdProdTrackActivity;
import com.dradano.activity.ttdMall.LookProdLogisticsTrackActivity;
import com.dradano.adapter.ttdMall.WaitForEvaluateAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.WaitForEvaluateModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城待评价订单fragment
 */
public class WaitForEvaluateFragment extends BaseOrderFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        WaitForEvaluateAdapter.IWaitForEvaluateClick {

    /**
     * Inflated once and kept across view recreation, so the view fields below stay bound to the
     * same views.
     */
    public View mRootView;
    public FrameLayout flProdList;
    public RecyclerView rcvProduct;
    public LinearLayout llNoOrder;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public WaitForEvaluateAdapter waitForEvaluateAdapter;

    /**
     * Page number for the next load-more request; initData sets it to 2 after a non-empty first
     * page, and each non-empty extra page adds one.
     */
    public int iPage = 1;

    public WaitForEvaluateFragment() {

    }

    public static WaitForEvaluateFragment newInstance() {
        WaitForEvaluateFragment subFragment = new WaitForEvaluateFragment();
        return subFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment refetches page 1 and replaces
        // whatever pages were loaded before.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views, cache and adapter are built only on the first call; later calls reuse them, so
        // loaded rows survive.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_order_product, container, false);
            flProdList = (FrameLayout) $(mRootView, R.id.fL_ProdList);
            rcvProduct = (RecyclerView) $(mRootView, R.id.rcV_Product);
            llNoOrder = (LinearLayout) $(mRootView, R.id.lL_NoOrder);

            userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
            rcvProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Starts with no data; initData fills it through setNewData.
            waitForEvaluateAdapter = new WaitForEvaluateAdapter(null);
            rcvProduct.setAdapter(waitForEvaluateAdapter);
            waitForEvaluateAdapter.setiWaitForEvaluateClick(this);
            // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
            waitForEvaluateAdapter.setOnLoadMoreListener(this, rcvProduct);

        }
        // A reused root view may still be attached to its old container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        if (mParent != null) {
            mParent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void initData() {
        // showNetWorkTips may return null, hence the null checks before each dismiss.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }
        // The second argument ends in the page number; this call always asks for page 1, whatever
        // iPage holds.
        MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "4/1", new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Only state "0" is handled; any other state leaves the list and visibility
                    // unchanged and shows no message.
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<WaitForEvaluateModel> waitForEvaluateModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), WaitForEvaluateModel.class);
                        if (waitForEvaluateModelList != null && waitForEvaluateModelList.size() > 0) {
                            // Page 1 is loaded, so the next load-more asks for page 2.
                            iPage = 2;
                            waitForEvaluateAdapter.setNewData(waitForEvaluateModelList);
                            flProdList.setVisibility(View.VISIBLE);
                            llNoOrder.setVisibility(View.GONE);
                        } else {
                            // An empty result swaps the list for the no-order layout.
                            flProdList.setVisibility(View.GONE);
                            llNoOrder.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {
                    // Parse errors, such as a missing result array, are only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                // On failure the previous list and visibility stay as they were.
                CommonUtil.showToast(getActivity(), err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current iPage: right after initData it requests page 2, and on success iPage
        // becomes 3 for the next call.
        MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "4/" + iPage, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<WaitForEvaluateModel> waitForEvaluateModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), WaitForEvaluateModel.class);
                        if (waitForEvaluateModelList != null && waitForEvaluateModelList.size() > 0) {
                            // The counter advances only when rows arrive, so after a failure the
                            // adapter's retry requests the same page.
                            iPage++;
                            waitForEvaluateAdapter.addData(waitForEvaluateModelList);
                            waitForEvaluateAdapter.loadMoreComplete();
                        } else {
                            // An empty page marks the end, so the adapter stops asking for more.
                            waitForEvaluateAdapter.loadMoreEnd();
                            waitForEvaluateAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-"0" state, like a parse error below, puts the load-more footer in
                        // its failed state so the user can retry.
                        waitForEvaluateAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    waitForEvaluateAdapter.loadMoreFail();
                }

            }

            @Override
            public void onError(String err) {
                // Shows the error and marks the load as failed, leaving iPage unchanged.
                CommonUtil.showToast(getActivity(), err);
                waitForEvaluateAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * Called by the adapter for a row's delete action, with that row's position, order id and shop
     * id.
     */
    @Override
    public void doDeleteOrder(final int iAdapterPosition, final String sOrderId, final int iShopId) {
        // Confirmation dialog; the delete request is sent only from the confirm button, while
        // cancel or a touch outside just closes it.
        final android.support.v7.app.AlertDialog mDialog = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDialog).create();
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.order_product_dialog_layout, null);
        ((TextView) dialogView.findViewById(R.id.tV_Message)).setText("您确定要删除此订单吗？");
        dialogView.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Passes on the adapter position captured when the row was tapped; deleteOrder
                // removes that position on success.
                deleteOrder(iAdapterPosition, sOrderId, iShopId);
            }
        });
        dialogView.findViewById(R.id.btn_Cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(dialogView, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        //将属性设置给窗体
        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Both widths derive from the screen width: for 1080 pixels, params.width is 1080 - 180 =
        // 900, and setLayout below gets 1080 - 360 = 720.
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Sends the delete for one order; on state "0" it removes the row at iAdapterPosition and
     * toasts the server's result text, while other states change nothing.
     */
    private void deleteOrder(final int iAdapterPosition, String sOrderId, int iShopId) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            return;
        }
        // The request carries both the token and the user id from the login cache, along with the
        // order and shop ids.
        MallBc.updateOrderToDelete(userLoginInfoCACHE.getToken(), sOrderId, userLoginInfoCACHE.getUserId(), iShopId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        waitForEvaluateAdapter.remove(iAdapterPosition);
                        CommonUtil.showToast(getActivity(), jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                // On error the row stays in the list and only the message is shown.
                CommonUtil.showToast(getActivity(), err);
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * Called by the adapter with a row's tracking data; builds a tappable list of shipment codes
     * in a dialog.
     */
    @Override
    public void doMultipleLogistics(final int iThirdType, final String sProductImage, final int iProdNumber, String sShipmentCode) {
        // The codes are comma-separated; the loop starts at index 1, so the first segment is not
        // listed. For "a,b,c" the dialog shows rows for b and c.
        final String[] sThirdIdArray = sShipmentCode.split(",");
        final List<Map<String, String>> logisticsList = new ArrayList<>();
        if (sThirdIdArray.length > 0) {
            for (int i = 1, length = sThirdIdArray.length; i < length; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("logisticsName", "快递单号");
                map.put("LogisticsCode", sThirdIdArray[i]);
                logisticsList.add(map);
            }
        }
        // With no second segment, for example a code without a comma, the list stays empty and no
        // dialog is shown.
        if (logisticsList.size() > 0) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.multiple_logistics_layout, null);
            ListView logisticsLv = (ListView) layout.findViewById(R.id.logisticsLv);
            // The map keys must match this from-array for SimpleAdapter to fill the logisticsName
            // and logisticsCode views of each row.
            SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), logisticsList, R.layout.logistics_item, new String[]{
                    "logisticsName", "LogisticsCode"}, new int[]{R.id.logisticsName, R.id.logisticsCode});
            logisticsLv.setAdapter(simpleAdapter);
            Dialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDialog).create();
            dialog.show();
            //将属性设置给窗体
            int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            assert dialog.getWindow() != null;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = mWidth - (mWidth / 6);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // Same width arithmetic as in doDeleteOrder: a 1080-pixel screen gives 900 in params
            // and 720 in setLayout.
            dialog.getWindow().setLayout(mWidth - (mWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setAttributes(params);
            // The content is set on the window after show(), replacing the dialog's default
            // content with the list layout.
            dialog.getWindow().setContentView(layout);
            dialog.setCancelable(true);
            logisticsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProdPicUrl", sProductImage);
                    bundle.putInt("ProdSize", iProdNumber);
                    // iThirdType 0 sends the tapped code as LogisticsId to
                    // LookProdLogisticsTrackActivity; any other value sends it as jdOrderId to
                    // LookJdProdTrackActivity. Both screens also get the product image and count.
                    if (iThirdType == 0) {
                        bundle.putString("LogisticsId", logisticsList.get(position).get("LogisticsCode"));
                        BaseUtil.readyGo(getActivity(), LookProdLogisticsTrackActivity.class, bundle);
                    } else {
                        bundle.putString("jdOrderId", logisticsList.get(position).get("LogisticsCode"));
                        BaseUtil.readyGo(getActivity(), LookJdProdTrackActivity.class, bundle);
                    }
                }

            });
        }
    }
}
