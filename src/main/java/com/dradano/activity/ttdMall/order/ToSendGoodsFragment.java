/*
 * Shows one tab of the user's order list, loaded a page at a time, in a reused RecyclerView.
 * onCreateView builds the view and adapter once; onResume calls initData each time, which shows a
 * loading dialog, checks the network and loads page 1 with "2/1", either replacing the rows or
 * showing the empty view. When the adapter asks for more, onLoadMoreRequested fetches page iPage,
 * appends the rows and advances iPage, or ends or fails the load-more footer. A phone click from a
 * row asks for the phone permission, then dials.
 */
package com.dradano.activity.ttdMall.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.adapter.ttdMall.ToSendGoodsAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.ToSendGoodsModel;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.util.List;

public class ToSendGoodsFragment extends BaseOrderFragment implements BaseQuickAdapter.RequestLoadMoreListener, ToSendGoodsAdapter.IToSendGoodsClick {
    public Context mContext;
    public RecyclerView rcvProduct;
    public ToSendGoodsAdapter toSendGoodsAdapter;
    /**
     * The next page that load-more will request. The first load sets it to 2; each non-empty extra
     * page adds 1, so after page 2 loads it is 3 and the next request is "2/3".
     */
    public int iPage = 1;
    public View mRootView;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public FrameLayout flProdList;
    public LinearLayout llNoOrder;
    public static ToSendGoodsFragment newInstance() {
        return new ToSendGoodsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, the login cache and network checks; callPhone casts it to Activity, so
        // the host must be an Activity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is built once and kept across view recreation, so the views, adapter and
        // listeners are set up only on the first call.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_order_product, container, false);
            flProdList = $(mRootView, R.id.fL_ProdList);
            rcvProduct = $(mRootView, R.id.rcV_Product);
            llNoOrder=$(mRootView, R.id.lL_NoOrder);
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            rcvProduct.setLayoutManager(new LinearLayoutManager(mContext));

            // Starts with no rows; initData fills them later through setNewData.
            toSendGoodsAdapter = new ToSendGoodsAdapter(null);
            rcvProduct.setAdapter(toSendGoodsAdapter);
            // Makes this fragment the load-more callback for rcvProduct, so scrolling to the end
            // calls onLoadMoreRequested.
            toSendGoodsAdapter.setOnLoadMoreListener(this, rcvProduct);
            toSendGoodsAdapter.setiToSendGoodsClick(this);

        }
        //需要确保mRootView没有父布局
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        // A View can have only one parent, so the kept root is detached from its old container
        // before the new container adds it.
        if (mParent != null) {
            mParent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void initData() {

        // The dialog is shown before the network check and dismissed in each branch: no network,
        // success and error.
        final LoadingViewDialog loadingViewDialog=showNetWorkTips();
        boolean  bNet=CommonUtil.isNetworkAvailable(mContext);
        if(!bNet){
            if (loadingViewDialog!=null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext,"当前网络不可用");
        }else {
            MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "2/1", new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog!=null)
                        loadingViewDialog.dismiss();
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // Only state "0" updates the list; any other state leaves the current rows
                        // and views as they are, with no message.
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<ToSendGoodsModel> toSendGoodsModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ToSendGoodsModel.class);
                            if (toSendGoodsModelList != null && toSendGoodsModelList.size() > 0) {
                                // Page 1 has loaded, so the next load-more asks for page 2.
                                iPage = 2;
                                toSendGoodsAdapter.setNewData(toSendGoodsModelList);
                                flProdList.setVisibility(View.VISIBLE);
                                llNoOrder.setVisibility(View.GONE);
                            } else {
                                // An empty first page hides the list and shows the no-order view;
                                // iPage is left unchanged.
                                flProdList.setVisibility(View.GONE);
                                llNoOrder.setVisibility(View.VISIBLE);

                            }
                        }
                    } catch (Exception e) {

                        // Parse failures are only logged; the dialog has already been dismissed
                        // above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog!=null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext,err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for page iPage without a loading dialog; the adapter's footer shows the progress
        // instead.
        MallBc.getUserOrderList(userLoginInfoCACHE.getToken(), "2/" + iPage, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<ToSendGoodsModel> toSendGoodsModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ToSendGoodsModel.class);
                        if (toSendGoodsModelList != null && toSendGoodsModelList.size() > 0) {
                            // Advances only on a non-empty page, so an empty or failed page is
                            // asked for again next time.
                            iPage++;
                            toSendGoodsAdapter.addData(toSendGoodsModelList);
                            toSendGoodsAdapter.loadMoreComplete();
                        } else {
                            // An empty page ends paging, and the footer stops asking for more.
                            toSendGoodsAdapter.loadMoreEnd();
                            toSendGoodsAdapter.isLoadMoreEnable();
                        }

                    } else {
                        // A non-"0" state marks this load as failed, the same as a parse error or
                        // a network error.
                        toSendGoodsAdapter.loadMoreFail();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    toSendGoodsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext,err);
                toSendGoodsAdapter.loadMoreFail();

            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this tab reloads page 1 and replaces the rows
        // instead of appending them.
        initData();

    }

    @Override
    public void callPhone() {
        // Dials only once the permissions in Constant.pPHONE are granted; the request code 8 is
        // passed to XPermissionUtils with the request.
        XPermissionUtils.requestPermissions(mContext, 8, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {

            @Override
            public void onPermissionGranted() {
                // The casts need mContext to be an Activity, since OtherUtils.callPhone takes its
                // layout inflater and window manager.
                OtherUtils.callPhone("400-555-0100", ((Activity)mContext).getLayoutInflater(),mContext,((Activity)mContext).getWindowManager());
            }

            @Override
            public void onPermissionDenied() {
                // A denied request only shows an alert dialog; the dialog's callback does nothing.
                DialogUtil.showAlertDialog(mContext, "电话", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {

                    }
                });
            }
        });
    }
}
