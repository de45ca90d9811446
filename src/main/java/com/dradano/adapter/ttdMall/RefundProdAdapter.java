/*
 * Binds the products chosen for a refund application: a 150 by 150 thumbnail, the name, and a spec
 * line built from a JSON object of spec values.
 */
package com.dradano.adapter.ttdMall;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.ApplyRefundProdModel;
import com.dradano.utils.BaseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class RefundProdAdapter extends BaseQuickAdapter<ApplyRefundProdModel, BaseViewHolder> {

    public RefundProdAdapter(List<ApplyRefundProdModel> data) {
        super(R.layout.refund_prod_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ApplyRefundProdModel applyRefundProdModel) {
        ImageView iV_ProductPic = (ImageView) baseViewHolder.getView(R.id.iV_ProductPic);
        String sImgUrl = applyRefundProdModel.getsProductUrl();
        // An empty or null URL shows the placeholder icon instead of starting a load.
        if (TextUtils.isEmpty(sImgUrl)) {
            iV_ProductPic.setImageResource(R.mipmap.loading_icon);
        } else {
            if (sImgUrl.contains("?x-oss-process=image")) {
                BaseUtil.PicassoLoadPic(mContext, sImgUrl + "/resize,m_fixed,h_150,w_150,limit_0", iV_ProductPic);
            } else {
                BaseUtil.PicassoLoadPic(mContext, sImgUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", iV_ProductPic);
            }
        }
        StringBuilder sPname = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(applyRefundProdModel.getSpName());
            if (jsonObject instanceof JSONObject) {
                Iterator<?> it = jsonObject.keys();
                // With two or more keys, the values of the first two keys in iteration order are
                // joined by a plus. For {"color":"red","size":"L"} that gives red+L when color
                // comes first, and any further keys are ignored.
                if (jsonObject.length() >= 2) {
                    List<String> sKeyList = new ArrayList<>();
                    while (it.hasNext()) {
                        String sKey = it.next().toString();
                        sKeyList.add(sKey);
                    }
                    if (sKeyList.size() > 0) {
                        sPname.append(jsonObject.getString(sKeyList.get(0))).append("+").append(jsonObject.getString(sKeyList.get(1)));
                    }
                } else {
                    // A single key shows its value alone. With no keys, it.next() throws and the
                    // catch below takes over.
                    sPname.append(jsonObject.getString(it.next().toString()));
                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure, including a spec string that is not JSON, shows the raw
            // spName text.
            sPname.append(applyRefundProdModel.getSpName());
        }

        baseViewHolder.setText(R.id.tV_ProductName, applyRefundProdModel.getsProductName()) //商品名字
                .setText(R.id.tV_Other, sPname); //商品规格
    }
}
