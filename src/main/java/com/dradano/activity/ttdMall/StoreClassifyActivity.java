/*
 * Lists a shop's product categories. onCreate reads the shop id from the intent, attaches an empty
 * adapter and calls getData, which requests the categories through MallBc and hands the parsed
 * list to the adapter. Tapping a row opens ShopClassifyActivity with that category's id and name
 * plus the same shop id, so lMsShopId is set before any row can be bound.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.model.ShopSortModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class StoreClassifyActivity extends TTdMallBaseActivity
{
    @BindView(R.id.rcV_StoreClassify)
    public RecyclerView rcV_StoreClassify;

    public StoreClassifyAdapter storeClassifyAdapter; //分类适配器

    /**
     * Read from the intent extra "lMsShopId"; Bundle.getLong returns 0 when the key is absent.
     */
    public long lMsShopId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_classify);
        setNavTitle("店铺分类");

        lMsShopId=getIntent().getExtras().getLong("lMsShopId");

        rcV_StoreClassify.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows appear only once getData's callback calls setNewData.
        storeClassifyAdapter=new StoreClassifyAdapter(null);
        rcV_StoreClassify.setAdapter(storeClassifyAdapter);

        getData();
    }

    /**
     * 获取分类列表
     */
    private void getData()
    {
        // Shown before the network check, so the offline branch and both callbacks each dismiss
        // it.
        final LoadingViewDialog loadingViewDialog=showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext))
        {
            if (loadingViewDialog!=null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        MallBc.getShopSort(lMsShopId, new HttpRequestCallBack()
        {
            @Override
            public void onSuccess(String success)
            {
                if (loadingViewDialog!=null){
                    loadingViewDialog.dismiss();
                }
                try
                {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Only a state of "0" reads the result array; any other state leaves the list
                    // as it is and shows no message.
                    if ("0".equals(jsonObject.getString("state")))
                    {
                        List<ShopSortModel> shopSortModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), ShopSortModel.class);
                        // An empty or null parsed list keeps whatever the adapter already holds.
                        if(shopSortModelList!=null && shopSortModelList.size()>0){
                            storeClassifyAdapter.setNewData(shopSortModelList);
                        }
                    }
                } catch (Exception e)
                {
                    // Malformed JSON or a missing result array ends here with a failure toast.
                    e.printStackTrace();
                    CommonUtil.showToast(mContext, "数据加载失败");
                }
            }

            @Override
            public void onError(String err)
            {
                if (loadingViewDialog!=null){
                    loadingViewDialog.dismiss();
                }
                // Shows the error text from the callback unchanged.
                CommonUtil.showToast(mContext,err);
            }

            // Cached responses are ignored, so only a network result fills the list.
            @Override
            public void onCacheSuccess(String cache)
            {

            }
        });
    }

    /**
     * 适配器
     */
    public class StoreClassifyAdapter extends BaseQuickAdapter<ShopSortModel, BaseViewHolder>
    {

        private StoreClassifyAdapter(List<ShopSortModel> data)
        {
            super(R.layout.store_classify_item, data);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, final ShopSortModel shopSortModel)
        {
            // Runs each time a row is bound or reused, setting the name and replacing the row's
            // previous click listener.
            baseViewHolder.setText(R.id.tV_StoreClassifyName, shopSortModel.getName());

            baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Bundle bundle=new Bundle();
                    bundle.putInt("iSortId",shopSortModel.getId());
                    bundle.putString("SortName",shopSortModel.getName());
                    bundle.putLong("lMsShopId",lMsShopId);
                    readyGo(ShopClassifyActivity.class,bundle);
                }
            });
        }
    }

}
