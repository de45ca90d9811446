/*
 * Binds each product-type entry to a row that shows its picture, and turns a tap on the row into
 * navigation to a screen chosen by the entry's type code. The click handler first checks network
 * availability, and when offline it shows a toast instead of navigating. Codes 1 to 5 fill a
 * Bundle from the entry's url and name, then open a web view, the filtered product list in one of
 * three modes, or the classification screen; any other code does nothing.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdMall.ClassificationActivity;
import com.dradano.model.ProdTypeModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * The caller supplies the row layout, so that resource must contain the picture view and the
 * clickable container that convert looks up.
 */
public class TypeClassifyAdapter extends BaseQuickAdapter<ProdTypeModel.TypeModel, BaseViewHolder> {
    public TypeClassifyAdapter(int layoutResId, List<ProdTypeModel.TypeModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ProdTypeModel.TypeModel item) {
        ImageView ivClassifyPic = helper.getView(R.id.iV_ClassifyPic);

        BaseUtil.PicassoLoadPic2(mContext, item.getPic(), ivClassifyPic);

        helper.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    int iType = item.getType();//分类类别 1：H5页面 2：关键字 3：分类商品列表 4：品牌 5：分类页面
                    // The url field carries different data per type: a page address for 1, a
                    // search keyword for 2, a classification id for 3 and a brand url for 4; type
                    // 5 ignores it.
                    String sUrl = item.getUrl();

                    Bundle bundle = new Bundle();
                    if (iType == 1) {
                        bundle.putString("loadUrl", sUrl);
                        bundle.putInt("type", 2);
                        BaseUtil.readyGo(mContext, PublicWebViewActivity.class, bundle);
                    } else if (iType == 2) {
                        bundle.putString("searchContent", sUrl);
                        bundle.putInt("activityType", 2);

                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    } else if (iType == 3) {
                        //分类id
                        bundle.putString("lClassifyId", sUrl);
                        bundle.putString("sClassifyName", item.getName());
                        bundle.putInt("activityType", 4);
                        bundle.putInt("iType", 1);

                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    } else if (iType == 4) {
                        bundle.putString("ProductBrandName", item.getName());
                        bundle.putString("ProductBrandUrl", item.getUrl());
                        bundle.putInt("activityType", 8);

                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    } else if (iType == 5) {
                        // Only a fixed title is passed for this type; the entry's url and name are
                        // not used.
                        bundle.putString("sTitleName", "分类");

                        BaseUtil.readyGo(mContext, ClassificationActivity.class, bundle);
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不流畅，请稍后再试！");
                }
            }
        });
    }
}
