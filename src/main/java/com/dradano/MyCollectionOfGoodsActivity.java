/*
 * Shows the signed-in user's saved products in a swipe list and lets the user remove one. onCreate
 * wires up the adapter, registers refreshObserver on it and loads the list through initData with a
 * GET keyed by the user id. The adapter calls back deleteProduct, which asks for confirmation and
 * then posts the removal in delProduct. A successful removal calls notifyDataSetChanged, which
 * reaches refreshObserver and reloads the whole list from the server, and onDestroy unregisters
 * the observer. Tapping a row opens the product page when the product's state is "0".
 */
package com.dradano;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.adapter.MyCollectionProductAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ProductEntity;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SlideListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectionOfGoodsActivity extends BaseActivity implements
                            MyCollectionProductAdapter.DeleteProductInterface,
                            AdapterView.OnItemClickListener {

    /**
     * 视图控件
     */
    private LinearLayout mLNoCollectProduct;          //暂无收藏
    private SlideListView mProductSlideListView;      //收藏的商品

    /**
     * 自定义适配器
     */
    private MyCollectionProductAdapter myCollectionProductAdapter; //收藏商品适配器


    /**
     * 监听事件
     */
    //取消收藏
    private DataSetObserver refreshObserver = new DataSetObserver(){
        // Every change notification on the adapter, including the one sent after a removal, starts
        // a full reload from the server.
        @Override
        public void onChanged() {
            super.onChanged();
            initData();//刷新数据
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    /**
     * 其他变量
     */
    private MyJsonObjectRequest jsonObjectRequest; //网络请求
    /**
     * Set to "0" when no user is signed in, and appended to the list URL.
     */
    private String sUserId = ""; //用户登录id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_of_goods);
        //设置标题
        ((TextView)$(R.id.mTvTitleBar)).setText("商品收藏");
        //初始化视图
        mLNoCollectProduct = $(R.id.mLNoCollectProduct);
        mProductSlideListView = $(R.id.mProductSlideListView);
        mProductSlideListView.initSlideMode(SlideListView.MOD_RIGHT);
        jsonObjectRequest = new MyJsonObjectRequest(MyCollectionOfGoodsActivity.this);
        //初始化适配器
        myCollectionProductAdapter = new MyCollectionProductAdapter(MyCollectionOfGoodsActivity.this);
        //注册观察者
        myCollectionProductAdapter.registerDataSetObserver(refreshObserver);
        // The observer is registered before the first initData call. The adapter reports delete
        // requests through deleteProduct.
        myCollectionProductAdapter.setmDeleteProductInterface(this);
        //获取用户id
        sUserId = new UserLoginInfoCACHE(MyCollectionOfGoodsActivity.this).getUserId();
        // A null id fails the first check but matches the second, so both empty and null ids end
        // up as "0".
        if("".equals(sUserId) || sUserId == null){
            sUserId = "0";  //未登录
        }
        //初始化数据
        initData();

        mProductSlideListView.setOnItemClickListener(this);
    }

    //初始化数据
    private void initData(){
        // The dialog is shown before the network check, so the offline branch has to dismiss it
        // too.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(MyCollectionOfGoodsActivity.this)){//无可用网络
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(MyCollectionOfGoodsActivity.this,"未连接网络, 请检查");
        }else{
            // Requests the list at sProductListUrl followed by the user id, for example the base
            // URL plus "0" when signed out.
            jsonObjectRequest.get(Constant.sProductListUrl + sUserId, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject jsonObject) {
                    try {
                        //移除提示框
                        if(loadingViewDialog != null){
                            loadingViewDialog.dismiss();
                        }
                        //解析Json字符串为JsonArray数组
                        if(jsonObject.getString("state").equals("0")){
                            // A result that is not a JSON array throws here and is only printed by
                            // the catch, leaving the views as they were.
                            JSONArray jsonArray = (JSONArray)jsonObject.get("result");
                            List<ProductEntity> productEntityList = JSON.parseArray(jsonArray.toString(),ProductEntity.class);
                            int size = productEntityList.size();
                            if(productEntityList != null && size > 0){
                                mLNoCollectProduct.setVisibility(View.GONE);
                                mProductSlideListView.setVisibility(View.VISIBLE);
                                // The adapter is set on the list again after each successful load.
                                myCollectionProductAdapter.addCollectionProduct(productEntityList);
                                mProductSlideListView.setAdapter(myCollectionProductAdapter);
                            }else{
                                mLNoCollectProduct.setVisibility(View.VISIBLE);
                                mProductSlideListView.setVisibility(View.GONE);
                            }
                        }else{
                            // Any state other than "0" is treated the same as an empty collection.
                            mLNoCollectProduct.setVisibility(View.VISIBLE);
                            mProductSlideListView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError e) {
                    //移除提示框
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(MyCollectionOfGoodsActivity.this,"请求失败");
                }
            });
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductEntity productEntity = (ProductEntity) myCollectionProductAdapter.getItem(position);
        if(productEntity != null){
            // Only products with state "0" open a page, and any other state gets a no-such-product
            // toast.
            if(productEntity.getState().equals("0")){
                Bundle bundle = new Bundle();
                bundle.putString("ProductId",String.valueOf(productEntity.getId()));
                int isSecKill = productEntity.getIs_seckill();
                // is_seckill 1 opens the flash-sale page with isseckill set to 1, 0 opens the
                // normal detail page, and any other value opens nothing.
                if(isSecKill == 1){
                    bundle.putInt("isseckill",1);
                    readyGo(SecKillProductDetailActivity.class,bundle);
                }else if(isSecKill == 0){
                    readyGo(ProductDetailInfoActivity.class,bundle);
                }
            }else{
                CommonUtil.showToast(MyCollectionOfGoodsActivity.this,"无此商品");
            }
        }
    }


    //取消收藏提示框
    @Override
    public void deleteProduct(final long lCollectionId) {
        // The confirmation dialog reuses the phone-call layout: the number label holds the
        // question, the secondary text is hidden and the call button becomes the confirm button.
        final AlertDialog mDialog = new AlertDialog.Builder(MyCollectionOfGoodsActivity.this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        //标题
        ((TextView)view.findViewById(R.id.mTvPhoneNumber)).setText("是否确认取消关注？");
        //隐藏
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        //确定
        Button mBtnCallPhone  = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("确认");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the removal request starts.
                mDialog.dismiss();
                //网络请求
                delProduct(lCollectionId);
            }
        });
        //取消
        view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Zero spacing lets the custom layout fill the dialog.
        mDialog.setView(view, 0, 0, 0, 0);
        //设置点击弹框外部区域消失
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        //获取屏幕的宽度
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();//宽

        // Sizing runs after show(). params.width is the screen width minus a sixth, for example
        // 1080 - 180 = 900 pixels. setLayout below asks for the width minus a third, 1080 - 360 =
        // 720, and setAttributes is applied last.
        WindowManager.LayoutParams params= mDialog.getWindow().getAttributes();
        params.width = (mWidth-mWidth/6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        mDialog.getWindow().setLayout(mWidth-(mWidth/3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    //网络请求
    private void delProduct(long lCollectionId) {
        // Posts the collection id as the id parameter to sDeleteProductUrl, with the same dialog
        // and offline handling as initData.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(MyCollectionOfGoodsActivity.this)){//无可用网络
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(MyCollectionOfGoodsActivity.this,"未连接网络, 请检查");
        }else{
            // 1.初始化请求参数
            Map<String,String> mParams = new HashMap<String,String>();
            mParams.put("id",String.valueOf(lCollectionId));
            // 2.自定义post请求, 并设置请求成功与失败监听器
            CustomRequest customRequest = new CustomRequest(
                    MyCollectionOfGoodsActivity.this,Request.Method.POST, Constant.sDeleteProductUrl, mParams,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                //移除提示框
                                if(loadingViewDialog != null){
                                    loadingViewDialog.dismiss();
                                }
                                //取消收藏成功
                                if(jsonObject.getString("state").equals("0")){
                                    // The row is not removed locally. Instead this notification
                                    // reaches refreshObserver, which reloads the list from the
                                    // server.
                                    myCollectionProductAdapter.notifyDataSetChanged();
                                    CommonUtil.showToast(MyCollectionOfGoodsActivity.this,"取消成功");
                                }else{
                                    CommonUtil.showToast(MyCollectionOfGoodsActivity.this,"取消失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    //移除提示框
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(MyCollectionOfGoodsActivity.this,"请求失败");
                }
            });
            //3.将请求添加到请求队列中
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }

    //注销观察者
    @Override
    public void onDestroy() {
        // The observer is unregistered before super.onDestroy, so later notifications no longer
        // start reloads for this closed screen.
        myCollectionProductAdapter.unregisterDataSetObserver(refreshObserver);
        super.onDestroy();
    }


}
