/*
 * Shows the shipping progress of one order. initUI reads the product picture URL, item count and
 * tracking number from the launching intent, fills the header views and starts
 * queryShipperCodeByLogisticId. On success, that request takes the first shipper returned for the
 * tracking number and calls getOrderTracesByJson, whose response fills the trace list or shows the
 * empty-state layout. sLogisticsId is set once in initUI and reused by the copy button handler.
 * initUI runs after setContentView because it uses the annotated views.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.adapter.ttdMall.LogisticsTraceAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.model.TracesModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.Collections;
import java.util.List;

@SuppressLint("SetTextI18n")
public class LookProdLogisticsTrackActivity extends TTdMallBaseActivity {

    /**
     * Tracking number from the intent extras. It defaults to an empty string when the extra is
     * absent, and it is the text the copy button puts on the clipboard.
     */
    public String sLogisticsId;
    /**
     * Created with no data in initUI and given data only when the trace request succeeds with a
     * non-empty list.
     */
    public LogisticsTraceAdapter logisticsTraceAdapter;

    @BindView(R.id.iV_ShowPic)
    public ImageView iV_ShowPic;
    @BindView(R.id.rcV_LogisticsTrace)
    public RecyclerView rcV_LogisticsTrace;
    @BindView(R.id.lL_NoLogistics)
    public LinearLayout lL_NoLogistics;
    /**
     * Bound in annotation order, so index 0 holds the item count, 1 the shipper name and 2 the
     * tracking number.
     */
    @BindViews({R.id.tV_ProdSize, R.id.tV_LogisticName, R.id.tV_LogisticCode})
    public List<TextView> mTextViewList;

    public LookProdLogisticsTrackActivity() {
        InstantFixClassMap.get(7045, 53156);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When InstantFixClassMap returns an IncrementalChange for this method id, the call is
        // forwarded to it and the body below is skipped; the same pattern guards every method in
        // this class.
        IncrementalChange change = InstantFixClassMap.get(7045, 53157);
        if (change != null) {
            change._access$dispatch(53157, this, savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_look_prod_logistics_track);
            initUI();
        }
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(7045, 53158);
        if (change != null) {
            change._access$dispatch(53158, this);
        } else {
            setNavTitle("物流详情");
            // getExtras is used outside the try block, so the activity must be started with extras
            // or this line throws.
            Bundle bundle = getIntent().getExtras();
            String sProdPicUrl = bundle.getString("ProdPicUrl", "");
            // Missing extras fall back to an empty URL, zero items and an empty tracking number;
            // with an empty tracking number the shipper query still runs.
            int iProdSize = bundle.getInt("ProdSize", 0);
            sLogisticsId = bundle.getString("LogisticsId", "");

            rcV_LogisticsTrace.setHasFixedSize(true);
            rcV_LogisticsTrace.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter starts without data; getOrderTracesByJson later swaps in the parsed
            // traces through setNewData.
            logisticsTraceAdapter = new LogisticsTraceAdapter(null);
            rcV_LogisticsTrace.setAdapter(logisticsTraceAdapter);

            try {
                // A ProdSize of 3, for example, renders as 共计 3 件商品. Index 1 is left for the
                // shipper name, which is set only after the shipper query succeeds.
                mTextViewList.get(0).setText("共计 " + iProdSize + " 件商品");
                mTextViewList.get(2).setText("运单号:" + sLogisticsId);
                BaseUtil.PicassoLoad(mContext, sProdPicUrl, iV_ShowPic, 70, 70);

                // An exception from the header setup or from starting the query is printed and
                // swallowed, so the screen keeps whatever was set before the failure.
                queryShipperCodeByLogisticId(sLogisticsId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据运单号 查询物流公司 返回 code 和 name
     */
    private void queryShipperCodeByLogisticId(String expNo) {
        IncrementalChange change = InstantFixClassMap.get(7045, 53159);
        if (change != null) {
            change._access$dispatch(53159, this, expNo);
        } else {
            // The loading dialog is shown before the network check. It is dismissed on the
            // no-network branch right after, and in onSuccess and onError.
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                try {
                    MallBc.queryShipperCodeByLogisticId(expNo, new HttpRequestCallBack() {
                        {
                            InstantFixClassMap.get(6870, 52155);
                        }

                        @Override
                        public void onSuccess(String success) {
                            IncrementalChange change = InstantFixClassMap.get(6870, 52156);
                            if (change != null) {
                                change._access$dispatch(52156, this, success);
                            } else {
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                try {
                                    JSONObject jsonObject = JSON.parseObject(success);
                                    // getBoolean returns a Boolean that is unboxed here, so a
                                    // response without Success throws into the catch below. A
                                    // false Success ends the flow with no message, unlike the
                                    // trace request.
                                    if (jsonObject.getBoolean("Success")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("Shippers");
                                        // Only the first shipper in the array is used. An empty or
                                        // missing array ends the flow here, so no trace request is
                                        // made and nothing further changes on screen.
                                        if (jsonArray != null && jsonArray.size() > 0) {
                                            String shipperCode = jsonArray.getJSONObject(0).getString("ShipperCode");
                                            String shipperName = jsonArray.getJSONObject(0).getString("ShipperName");
                                            mTextViewList.get(1).setText(shipperName);

                                            // The dialog was already dismissed above, so the trace
                                            // request runs without a loading indicator.
                                            getOrderTracesByJson(shipperCode, expNo);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            IncrementalChange change = InstantFixClassMap.get(6870, 52157);
                            if (change != null) {
                                change._access$dispatch(52157, this, err);
                            } else {
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                // The error text from the callback is shown to the user unchanged.
                                CommonUtil.showToast(mContext, err);
                            }
                        }

                        @Override
                        public void onCacheSuccess(String cache) {
                            IncrementalChange change = InstantFixClassMap.get(6870, 52158);
                            if (change != null) {
                                // Outside the dispatch case a cached response is ignored, so only
                                // a live response can fill in the shipper name.
                                change._access$dispatch(52158, this, cache);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取物流明细
     */
    private void getOrderTracesByJson(String expCode, String expNo) {
        IncrementalChange change = InstantFixClassMap.get(7045, 53160);
        if (change != null) {
            change._access$dispatch(53160, this, expCode, expNo);
        } else {
            try {
                MallBc.getOrderTracesByJson(expCode, expNo, new HttpRequestCallBack() {
                    {
                        InstantFixClassMap.get(7034, 53116);
                    }

                    @Override
                    public void onSuccess(String success) {
                        IncrementalChange change = InstantFixClassMap.get(7034, 53117);
                        if (change != null) {
                            change._access$dispatch(53117, this, success);
                        } else {
                            try {
                                JSONObject jsonObject = JSON.parseObject(success);
                                LogUtil.e(LogUtil.getTag(), success);
                                // The raw response is logged before this check whatever it holds.
                                // A false Success shows the Reason field in a toast and leaves the
                                // list untouched.
                                if (jsonObject.getBoolean("Success")) {
                                    List<TracesModel> tracesModelList =
                                            JSON.parseArray(jsonObject.getJSONArray("Traces").toString(), TracesModel.class);
                                    if (tracesModelList != null && tracesModelList.size() > 0) {
                                        // The list is shown in reverse of the order received, so
                                        // traces A, B, C arrive and display as C, B, A.
                                        Collections.reverse(tracesModelList);
                                        logisticsTraceAdapter.setNewData(tracesModelList);
                                        // After a successful response, exactly one of the trace
                                        // list and the empty-state layout is visible.
                                        lL_NoLogistics.setVisibility(View.GONE);
                                        rcV_LogisticsTrace.setVisibility(View.VISIBLE);
                                    } else {
                                        lL_NoLogistics.setVisibility(View.VISIBLE);
                                        rcV_LogisticsTrace.setVisibility(View.GONE);
                                    }
                                } else {
                                    CommonUtil.showToast(mContext, "请求错误:" + jsonObject.getString("Reason"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        IncrementalChange change = InstantFixClassMap.get(7034, 53118);
                        if (change != null) {
                            change._access$dispatch(53118, this, err);
                        } else {
                            CommonUtil.showToast(mContext, err);
                        }
                    }

                    @Override
                    public void onCacheSuccess(String cache) {
                        IncrementalChange change = InstantFixClassMap.get(7034, 53119);
                        if (change != null) {
                            change._access$dispatch(53119, this, cache);
                        } else {
                            // A cached trace response is only logged and never shown.
                            LogUtil.e(LogUtil.getTag(), cache);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 点击复制
     */
    @OnClick(R.id.btn_CopyLogisticCode)
    public void doCopyLogisticCode(View view) {
        IncrementalChange change = InstantFixClassMap.get(7045, 53161);
        if (change != null) {
            change._access$dispatch(53161, this, view);
        } else {
            String sMsgTxt;
            // Only the toast text depends on whether a tracking number exists. The clipboard is
            // written in both cases, so an empty tracking number copies an empty string.
            if (TextUtils.isEmpty(sLogisticsId)) {
                sMsgTxt = "重新复制";
            } else {
                sMsgTxt = "已复制";
            }
            ClipboardManager cManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // assert is checked only when assertions are enabled at run time.
            assert cManager != null;
            cManager.setText(sLogisticsId);
            CommonUtil.showToast(mContext, sMsgTxt);
        }
    }

}
