/*
 * Binds each product review to a list row: the product name, the review text (or a fixed
 * placeholder when it is empty), the formatted review date, a 50x50 resized product thumbnail, and
 * a nine-image grid of the reviewer's photos. BaseQuickAdapter calls convert once for each row it
 * binds. Each call sets every view again, and the grid adapter is rebuilt from scratch, so a
 * recycled row never keeps the previous review's content.
 */
package com.dradano.adapter.ttdMall;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.dradano.R;
import com.dradano.model.EvaluationModel;
import com.dradano.payHome.newpayHome.DensityUtil;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<EvaluationModel,BaseViewHolder> {


    public EvaluationAdapter(List<EvaluationModel> data) {
        super(R.layout.evaluation_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluationModel item) {
        helper.setText(R.id.tV_ProductName,item.getName())
                .setText(R.id.tV_Content,TextUtils.isEmpty(item.getContent())?"没有填写评论！":item.getContent())
                .setText(R.id.tV_Date, CommonUtil.dateFormatConversion(item.getEvaluate_time(),2));

        ImageView ivProductPic = helper.getView(R.id.iV_ProductPic);
        String imageUrl = item.getProduct_images();
        // The suffix depends on whether the URL already carries the image-processing query. For
        // "p.jpg" the result is "p.jpg?x-oss-process=image/resize,m_fixed,h_50,w_50,limit_0",
        // while a URL that already has "?x-oss-process=image..." only gets "/resize,..." appended
        // as a further step. The URL must be non-null.
        if (imageUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoad(mContext, imageUrl + "/resize,m_fixed,h_50,w_50,limit_0", ivProductPic);
        } else {
            BaseUtil.PicassoLoad(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_50,w_50,limit_0", ivProductPic);
        }

        List<String> sEvaluateList = item.getEvaluate_images();
        // When the image list is null, the grid view is bound to an empty list and so is cleared.
        if (sEvaluateList == null) {
            sEvaluateList = new ArrayList<>();
        }
        if (sEvaluateList != null) {
            NineGridView ngvEvaluateList = helper.getView(R.id.ngV_EvaluateList);

            if (sEvaluateList.size() == 1) {
                // Only a single photo gets an explicit size: a third of the window width minus 20,
                // e.g. 1080 / 3 - 20 = 340. mContext has to be an Activity for this cast to
                // succeed.
                ngvEvaluateList.setSingleImageSize(DensityUtil.getWindowWidth((Activity) mContext) / 3 - 20);
            }

            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            if (sEvaluateList.size() > 0) {
                for (String sPic : sEvaluateList) {
                    ImageInfo info = new ImageInfo();
                    // Grid cells load a 300x300 resized thumbnail, and tapping opens the
                    // unmodified URL as the large image. Unlike the product picture, the URL is
                    // not checked for an existing query here.
                    info.setThumbnailUrl(sPic + "?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0");
                    info.setBigImageUrl(sPic);
                    imageInfo.add(info);
                }
            }
            //九宫格适配器
            NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(mContext, imageInfo);
            ngvEvaluateList.setAdapter(nineGridViewClickAdapter);
        }
    }
}
