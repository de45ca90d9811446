/*
 * Shows the tracking details for one shipment. The item picture, item count and waybill number
 * come from the launching intent. The carrier name and the trace list come from two chained POSTs
 * to the same tracking endpoint. queryShipperCodeByLogisticId asks which carrier owns the waybill,
 * and its success callback passes the first carrier code to getOrderTracesByJson, which fills the
 * list. Each request shows its own loading dialog and dismisses it in both its callbacks, and the
 * waybill number is kept in a field so copyLogisticCode can put it on the clipboard.
 */
package com.dradano;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.dradano.adapter.LogisticsAdapter;
import com.dradano.entity.TracesEntity;
import com.dradano.network.SendRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LookLogisticsActivity extends BaseActivity {

    /**
     * 视图控件
     */
    private ListView logisticsLv;       //物流列表
    private ImageView mShowPic;         //商品图片
    private TextView mTvProdSize;       //件数
    private TextView mTvLogisticName;     //物流名称
    private TextView mTvLogisticCode;     //物流单号
    private LinearLayout mLNoLogistics; //暂无物流信息

    /**
     * 自定义的适配器
     */
    private LogisticsAdapter mLogisticsAdapter;

    /**
     * 其他变量
     */
    private String logisticsIdCode = "";//物流单号

    /**
     * initViewUI must run before initData, because initData and the request callbacks write into
     * the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_logistics);

        //初始化视图
        initViewUI();
        //初始化数据
        initData();
    }

    private void initViewUI(){
       ((TextView)$(R.id.mTvTitleBar)).setText("物流详情");
        mShowPic = $(R.id.mShowPic);
        mTvProdSize = $(R.id.mTvProdSize);
        mTvLogisticName = $(R.id.mTvLogisticName);
        mTvLogisticCode = $(R.id.mTvLogisticCode);
        logisticsLv = $(R.id.logisticsLv);
        mLNoLogistics = $(R.id.mLNoLogistics);
        // The adapter is attached to the list only once a trace query returns entries, so until
        // then the list has no adapter.
        mLogisticsAdapter = new LogisticsAdapter(LookLogisticsActivity.this);
    }


    private void initData(){
        // Each extra has a default: a missing picture URL gives "", a missing count gives 0 and a
        // missing waybill gives "".
        Bundle bundle = getIntent().getExtras();
        String prodPicUrl = bundle.getString("ProdPicUrl","");    //获取商品图片
        int prodSize = bundle.getInt("ProdSize",0);              //获取商品个数
        logisticsIdCode = bundle.getString("LogisticsId","");   //获取物流单号

        try {
            // This only queues the request and returns. The picture and labels below are set at
            // once, before any response arrives, and the carrier name and trace list are filled in
            // later by the callbacks.
            queryShipperCodeByLogisticId(logisticsIdCode);
            //显示图片
            if(!"".equals(prodPicUrl)){
                // Loads the remote picture scaled to the dp_70 square and shows the placeholder
                // until it arrives.
                Picasso.with(LookLogisticsActivity.this)
                        .load(prodPicUrl)
                        .placeholder(R.mipmap.tpjzsb_img_nor)
                        .resizeDimen(R.dimen.dp_70,R.dimen.dp_70)  //缩放图片
                        .into(mShowPic);
            }else{
                // With no URL the placeholder is shown directly and no load is started.
                mShowPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }
            //显示商品个数
            mTvProdSize.setText("共计 " + prodSize +" 件商品");
            //显示物流单号
            mTvLogisticCode.setText(String.valueOf("运单号:"+logisticsIdCode));
        } catch (Exception e) {
           // Reached when queryShipperCodeByLogisticId throws, which it declares it may. The
           // picture and labels after the failing call are then not set.
           CommonUtil.showToast(LookLogisticsActivity.this,"暂无物流信息");
            e.printStackTrace();
        }
    }

    //根据物流单号查物流公司代码
    private void queryShipperCodeByLogisticId(final String expNo) throws Exception{
        // The dialog is shown before the network check, so the offline branch has to dismiss it as
        // well as both callbacks.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(LookLogisticsActivity.this)){//无可用网络
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(LookLogisticsActivity.this,"未连接网络, 请检查");
        }else{
            //初始化参数
            String requestData = "{'LogisticCode':'"+expNo+"'}";
            // The request text is built by concatenation, so expNo 123 gives
            // {'LogisticCode':'123'}. That same text is URL-encoded into RequestData and also
            // passed with the app key to CommonUtil.encrypt to form DataSign, so both must be
            // built from identical text.
            Map<String,String> mParams = new HashMap<String,String>();
            mParams.put("RequestData", CommonUtil.urlEncoder(requestData,"UTF-8"));
            mParams.put("EBusinessID","YOUR_EBUSINESS_ID");
            // Request type 2002 is used here for the carrier lookup and 1002 for the trace query
            // in getOrderTracesByJson, and both go to the same URL.
            mParams.put("RequestType","2002");
            mParams.put("DataSign",CommonUtil.urlEncoder(CommonUtil.encrypt(requestData,"YOUR_APP_KEY","UTF-8"),"UTF-8"));
            mParams.put("DataType","2");
            //启动网络请求
            SendRequest sendRequest = new SendRequest(Request.Method.POST,
                    "https://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx", mParams,
                    new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) { //请求成功
                    try {
                        //移除提示框
                        if(loadingViewDialog != null){
                            loadingViewDialog.dismiss();
                        }
                        // getBoolean throws JSONException if Success is missing. The catch below
                        // only prints it, after the dialog has already been dismissed.
                        boolean success = response.getBoolean("Success");
                        if(success){
                            // On success the list is made visible before any traces arrive, so a
                            // lookup with no carrier leaves a visible but empty list.
                            mLNoLogistics.setVisibility(View.GONE);
                            logisticsLv.setVisibility(View.VISIBLE);
                            JSONArray jsonArray = response.getJSONArray("Shippers");
                            if(jsonArray != null && jsonArray.length() > 0){
                               // Only the first carrier in Shippers is used. With an empty array
                               // no trace query is made and the carrier name keeps whatever the
                               // layout set.
                               String shipperCode = ((JSONObject)jsonArray.get(0)).getString("ShipperCode");
                               String shipperName = ((JSONObject)jsonArray.get(0)).getString("ShipperName");
                                mTvLogisticName.setText(shipperName);//物流名称
                                //根据物流公司代码查询物流
                                getOrderTracesByJson(shipperCode,expNo);
                            }
                        }else{
                            // A false Success shows the no-tracking panel in place of the list.
                            mLNoLogistics.setVisibility(View.VISIBLE);
                            logisticsLv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //移除提示框
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    // On a network or HTTP failure the dialog is closed and a failure toast shown,
                    // and panel visibility is left as it was.
                    CommonUtil.showToast(LookLogisticsActivity.this,"请求失败");
                }
            });
            //将请求添加到请求队列中
            ApplicationManage.getInstance().addToRequestQueue(sendRequest);
        }
    }



    //即时查询
    private void getOrderTracesByJson(String expCode,final String expNo) throws Exception{
        // Queries the traces for carrier expCode and waybill expNo. It uses its own loading
        // dialog, separate from the one for the carrier lookup.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(LookLogisticsActivity.this)){//无可用网络
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(LookLogisticsActivity.this,"未连接网络, 请检查");
        }else{

            // For carrier code AB and waybill 123 this yields
            // {'OrderCode':'','ShipperCode':'AB','LogisticCode':'123'}. Encoding and signing
            // follow the same steps as the carrier lookup.
            String requestData = "{'OrderCode':'','ShipperCode':'"+expCode+"','LogisticCode':'"+expNo+"'}";
            Map<String,String> mParams = new HashMap<String,String>();
            mParams.put("RequestData", CommonUtil.urlEncoder(requestData,"UTF-8"));
            mParams.put("EBusinessID","YOUR_EBUSINESS_ID");
            mParams.put("RequestType","1002");
            mParams.put("DataSign",CommonUtil.urlEncoder(CommonUtil.encrypt(requestData,"YOUR_APP_KEY","UTF-8"),"UTF-8"));
            mParams.put("DataType","2");
            //启动网络请求
            SendRequest sendRequest = new SendRequest(Request.Method.POST,
                    "https://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx", mParams,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) { //请求成功
                            try {
                                //移除提示框
                                if(loadingViewDialog != null){
                                    loadingViewDialog.dismiss();
                                }
                                //解析json字符串
                                boolean success = response.getBoolean("Success");
                                if(success){
                                    // getJSONArray throws when Traces is absent, which ends in the
                                    // catch below rather than in the empty-list branch.
                                    JSONArray jsonArray = response.getJSONArray("Traces");
                                    if(jsonArray != null && jsonArray.length() > 0){
                                        String orderReason = response.getString("State");
                                        // fastjson maps each trace object in the array onto a
                                        // TracesEntity.
                                        List<TracesEntity> tracesEntityList = JSON.parseArray(jsonArray.toString(),TracesEntity.class);
                                        // Reverses the list in place, so the list shows entries in
                                        // the opposite order from the response array.
                                        Collections.reverse(tracesEntityList);
                                        int size = tracesEntityList.size();
                                        if(tracesEntityList != null && size > 0){
                                            mLNoLogistics.setVisibility(View.GONE);
                                            logisticsLv.setVisibility(View.VISIBLE);
                                            // The adapter is set on the list here and then
                                            // notified so that the new entries are drawn.
                                            mLogisticsAdapter.addLogistics(tracesEntityList);
                                            logisticsLv.setAdapter(mLogisticsAdapter);
                                            mLogisticsAdapter.notifyDataSetChanged();
                                        }else{
                                            mLNoLogistics.setVisibility(View.VISIBLE);
                                            logisticsLv.setVisibility(View.GONE);
                                        }
                                    }else{
                                        mLNoLogistics.setVisibility(View.VISIBLE);
                                        logisticsLv.setVisibility(View.GONE);
                                    }
                                }else{
                                    // A false Success shows the service's Reason text in a toast,
                                    // and list and panel visibility stay unchanged.
                                    String reason = response.getString("Reason");
                                    CommonUtil.showToast(LookLogisticsActivity.this,"请求错误:"+reason);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //移除提示框
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(LookLogisticsActivity.this,"请求失败");
                }
            });
            //将请求添加到请求队列中
            ApplicationManage.getInstance().addToRequestQueue(sendRequest);
        }
    }


    //复制物流单号
    public void copyLogisticCode(View view){
        // The waybill is copied in both branches, even when it is empty or the text 无; only the
        // toast text differs.
        String s = "";
        if(logisticsIdCode.equals("") || logisticsIdCode.equals("无")){
            s = "重新复制！";
        }else{
            s = "已复制！";
        }
        ClipboardManager cManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        cManager.setText(logisticsIdCode);
        CommonUtil.showToast(LookLogisticsActivity.this,s);
    }

}
