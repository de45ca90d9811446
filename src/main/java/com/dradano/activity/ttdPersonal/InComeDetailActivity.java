/*
 * Shows the logged-in account's income types in a list. initUI builds the RecyclerView with an
 * adapter that starts empty, and initData then checks the network and requests the role list for
 * the cached account. A successful response, with iRet "0", carries a JSON array under "listRole".
 * That array is parsed into InComeTypeModel items that replace the adapter's data, or a no-data
 * label is shown instead. A loading dialog shown before the request is dismissed on each path.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.InComeTypeAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.InComeTypeModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

public class InComeDetailActivity extends BaseActivity {
    private Activity mContext;
    /**
     * Provides the account name used as the query key in initData.
     */
    private UserLoginInfoCACHE userLoginInfoCACHE;
    private RecyclerView rcV_InComeType;
    private InComeTypeAdapter inComeTypeAdapter;
    private TextView tV_NoData;//暂无收益 提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_come_detail);
        mContext = this;
        initUI();
        initData();
    }

    private void initUI() {
        setNavTitle("我的收益");
        this.userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        this.tV_NoData = (TextView) $(R.id.tV_NoData);
        this.rcV_InComeType = (RecyclerView) $(R.id.rcV_InComeType);
        this.rcV_InComeType.setLayoutManager(new LinearLayoutManager(mContext));
        this.rcV_InComeType.setHasFixedSize(true);

        // Created with no data and filled later by setNewData when the request returns.
        inComeTypeAdapter = new InComeTypeAdapter(null);
        inComeTypeAdapter.openLoadAnimation(546);
        // Passing false lets the load animation replay as items scroll back into view, not only
        // the first time.
        inComeTypeAdapter.isFirstOnly(false);
        rcV_InComeType.setAdapter(inComeTypeAdapter);
    }

    private void initData() {
        // Shown before the network check, so each branch below has to dismiss it itself.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // With no network, no request is made and the list stays empty, with neither view
        // visibility changed.
        if (!CommonUtil.isNetworkAvailable(this.mContext)) {
            if (null != loadingViewDialog) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MyCallBack.getRoleList(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object obj) {
                    try {
                        // Dismissed first so the dialog closes even if parsing below throws.
                        if (null != loadingViewDialog) loadingViewDialog.dismiss();
                        HashMap mHashMap = (HashMap) obj;
                        if ("0".equals(mHashMap.get("iRet").toString())) {
                            // "listRole" holds a JSON array string that fastjson turns into model
                            // objects.
                            String resultArray = mHashMap.get("listRole").toString();
                            List<InComeTypeModel> inComeTypeModelList = JSON.parseArray(resultArray, InComeTypeModel.class);
                            // A null or zero-length result hides the list and shows the no-data
                            // text instead of an empty list.
                            if (null != inComeTypeModelList && inComeTypeModelList.size() > 0) {
                                inComeTypeAdapter.setNewData(inComeTypeModelList);
                                rcV_InComeType.setVisibility(View.VISIBLE);
                                tV_NoData.setVisibility(View.GONE);
                            } else {
                                rcV_InComeType.setVisibility(View.GONE);
                                tV_NoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Error text on this endpoint is read from "err", not "sMsg".
                            CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (null != loadingViewDialog) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, err);
                }
            });
        }

    }
}
