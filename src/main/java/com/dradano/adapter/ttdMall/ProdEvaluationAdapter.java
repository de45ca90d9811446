/*
 * Binds each product review to a row with the reviewer's avatar, name, text, date and a grid of
 * review photos. An empty avatar, name or text falls back to a built-in default image or
 * placeholder string. Each photo gets a resized thumbnail URL for the grid and keeps its full URL
 * for the preview opened on tap.
 */
package com.dradano.adapter.ttdMall;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.dradano.R;
import com.dradano.model.ProdEvaluationModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProdEvaluationAdapter extends BaseQuickAdapter<ProdEvaluationModel, BaseViewHolder> {

    public ProdEvaluationAdapter(List<ProdEvaluationModel> data) {
        super(R.layout.prod_evaluation_item, data);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final ProdEvaluationModel prodEvaluationModel) {

        CircleImageView iV_UserHead = baseViewHolder.getView(R.id.iV_UserHead);
        String imageUrl = prodEvaluationModel.getUser_image();
        // TextUtils.isEmpty treats null as empty, so a missing URL also shows the local default
        // avatar. Otherwise a 200×200 resize query is appended to the URL.
        if (TextUtils.isEmpty(imageUrl)) {
            iV_UserHead.setImageResource(R.mipmap.dd_mrtx_img_nor);
        } else {
            BaseUtil.PicassoLoadHeadPic(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_200,w_200,limit_0", iV_UserHead);
        }

        baseViewHolder.setText(R.id.tV_UserName, TextUtils.isEmpty(prodEvaluationModel.getUser_name()) ? "匿名用户" : prodEvaluationModel.getUser_name())//用户昵称
                .setText(R.id.tV_UserEvalContent, TextUtils.isEmpty(prodEvaluationModel.getContent()) ? "此用户没有评论！" : prodEvaluationModel.getContent())//用户评论内容
                .setText(R.id.tV_EvalDate, CommonUtil.dateFormatConversion(prodEvaluationModel.getCreateTime(), 5));//用户评论时间

        NineGridView ngV_EvaluateList = baseViewHolder.getView(R.id.ngV_EvaluateList);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<String> sEvaluateList = prodEvaluationModel.getImage_list();
        // A null list clears the grid, as an empty list does.
        if (sEvaluateList != null) {
            if (sEvaluateList.size() == 1) {
                ngV_EvaluateList.setSingleImageSize(370);
            }

            if (sEvaluateList.size() > 0) {
                for (String sPic : sEvaluateList) {
                    ImageInfo info = new ImageInfo();
                    // The thumbnail adds a 300×300 resize query, while the big image keeps the
                    // plain URL so the preview shows the full-size photo.
                    info.setThumbnailUrl(sPic + "?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0");
                    info.setBigImageUrl(sPic);
                    imageInfo.add(info);
                }
            }
        }
        // The grid adapter is replaced on every bind, even with an empty list, so a reused row
        // never keeps a previous review's photos.
        ngV_EvaluateList.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
    }

}
