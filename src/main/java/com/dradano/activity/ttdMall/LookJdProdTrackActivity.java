/*
 * Shows the delivery track of one order, identified by the jdOrderId taken from the intent.
 * onCreate fills a header with the product image, item count and order id, attaches an empty list
 * adapter, and then calls loadData, which fetches trace entries through MallBc.getJdTrack. A
 * response with state "0" and a non-empty result array fills the list, and an empty array swaps
 * the list for a placeholder. Any other state shows the result field as a toast. Tapping the order
 * id text copies jdOrderId to the clipboard.
 */
package com.dradano.activity.ttdMall;

import android.content.ClipboardManager;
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
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.adapter.ttdMall.LookJdProdTrackAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.model.JdTracesModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * 查看京东的物流轨迹
 */
public class LookJdProdTrackActivity extends TTdMallBaseActivity {


    @BindView(R.id.iV_ShowPic)
    public ImageView iV_ShowPic;

    /**
     * The order of the ids matters: index 0 shows the item count and index 2 the order id, while
     * index 1 is not written in this class.
     */
    @BindViews({R.id.tV_ProdSize, R.id.tV_LogisticName, R.id.tV_LogisticCode})
    public List<TextView> mTextViewList;

    @BindView(R.id.rcV_LogisticsTrace)
    public RecyclerView rcV_LogisticsTrace;

    @BindView(R.id.lL_NoLogistics)
    public LinearLayout lL_NoLogistics;
    public LookJdProdTrackAdapter lookJdProdTrackAdapter;

    /**
     * Read from the extras in onCreate, defaulting to an empty string; both the track request and
     * the copy action use it.
     */
    public String jdOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6751, 51648);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(51648, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_jdprod_track);
        setNavTitle("物流详情");

        Bundle bundle = getIntent().getExtras();
        // The defaults keep missing extras from giving null, so a missing count shows as 0; the
        // call still throws if the intent has no extras at all.
        String sProdPicUrl = bundle.getString("ProdPicUrl", "");
        int iProdSize = bundle.getInt("ProdSize", 0);
        jdOrderId = bundle.getString("jdOrderId", "");

        rcV_LogisticsTrace.setHasFixedSize(true);
        rcV_LogisticsTrace.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts with no data; setNewData in the success callback replaces it.
        lookJdProdTrackAdapter = new LookJdProdTrackAdapter(null);
        rcV_LogisticsTrace.setAdapter(lookJdProdTrackAdapter);

        // With ProdSize 3, this shows 共计 3 件商品.
        mTextViewList.get(0).setText("共计 "+iProdSize+" 件商品");
        mTextViewList.get(2).setText("运单号:"+jdOrderId);
        BaseUtil.PicassoLoad(mContext,sProdPicUrl,iV_ShowPic,70,70);

        loadData();
    }


    private void loadData() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6751, 51649);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(51649, this);
            return;
        }
        // The loading dialog is shown before the network check, so every exit path below dismisses
        // it: the offline branch, onSuccess and onError.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        MallBc.getJdTrack(jdOrderId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7039, 53135);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(53135, this, success);
                    return;
                }

                // Dismissed before parsing, so a parse failure does not leave the dialog on
                // screen.
                if (loadingViewDialog != null) loadingViewDialog.dismiss();

                // Malformed JSON, a missing result array or a mismatched element type is caught
                // and only logged, and the list keeps its prior contents.
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // The comparison is on strings, so a missing state gives null and falls
                    // through to the toast branch.
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<JdTracesModel> jdTracesModelList = JSON.parseArray(
                                jsonObject.getJSONArray("result").toString(), JdTracesModel.class);
                        // A null list and an empty list both hide the list and show the
                        // placeholder.
                        if (jdTracesModelList!=null && jdTracesModelList.size()>0){
                            rcV_LogisticsTrace.setVisibility(View.VISIBLE);
                            lL_NoLogistics.setVisibility(View.GONE);
                            lookJdProdTrackAdapter.setNewData(jdTracesModelList);
                        }else{
                            rcV_LogisticsTrace.setVisibility(View.GONE);
                            lL_NoLogistics.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When the state is not "0", the result field is shown as a toast.
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String err) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7039, 53136);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(53136, this, err);
                    return;
                }
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cacheData) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7039, 53137);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(53137, this, cacheData);
                }
            }
        });

    }



    /**
     * Runs when the order id text view is clicked; the view argument is not used.
     */
    @OnClick(R.id.tV_LogisticCode)
    public void doCopyLogisticCode(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6751, 51650);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(51650, this, view);
            return;
        }
        String sMsgTxt;
        // Only the toast text depends on whether the id is empty; the copy runs either way, so an
        // empty id puts an empty string on the clipboard.
        if (TextUtils.isEmpty(jdOrderId)) {
            sMsgTxt = "重新复制";
        } else {
            sMsgTxt = "已复制";
        }
        ClipboardManager cManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        assert cManager != null;
        cManager.setText(jdOrderId);
        CommonUtil.showToast(mContext, sMsgTxt);
    }
}
