/*
 * Binds each evaluation entry into a list row showing a nickname (or a fallback label when it is
 * empty), a day-level date taken from the add time, the content text, a round avatar and a
 * nine-cell picture grid. The falg field, set through setFalg, decides whether the content is cut
 * to two lines. It is read only at bind time, so rows that are already bound keep their layout
 * until they are bound again.
 */
package com.dradano.payHome.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.payHome.bean.EvauateBean;
import com.dradano.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EvaluateDetailAdapter extends BaseQuickAdapter<EvauateBean.ListBean, BaseViewHolder> {

    /**
     * When true, the content text is ellipsized at its end after two lines; when false, the text
     * is only set.
     */
    private boolean falg = false;

    public EvaluateDetailAdapter(List<EvauateBean.ListBean> data) {
        super(R.layout.activity_evaluate_detail_item, data);
    }

    public void setFalg(boolean falg) {
        this.falg = falg;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EvauateBean.ListBean item) {
        // The bean is taken from mData at the holder's adapter position, not from the item
        // argument.
        int possion = baseViewHolder.getAdapterPosition();
        EvauateBean.ListBean bean = mData.get(possion);
        if (TextUtils.isEmpty(bean.getSNickName())) {
            baseViewHolder.setText(R.id.evaluate_user_name_tv, "未设置昵称");
        } else {
            baseViewHolder.setText(R.id.evaluate_user_name_tv, bean.getSNickName() + "");
        }


        // Integer division drops the last six digits and treats the result as seconds, which are
        // then multiplied into milliseconds for Date; for example, 1700000000123456 becomes
        // 1700000000, then 1700000000000.
        String s = (bean.getLAddTime() / 1000000) + "";
        Long time = Long.parseLong(s) * 1000;
        // The pattern keeps only year, month and day, so the time of day is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String d = sdf.format(new Date(time));
        baseViewHolder.setText(R.id.evaluate_user_time_tv, d);
        CircleImageView user = baseViewHolder.getView(R.id.evaluate_user_head_cv);

        TextView textView = baseViewHolder.getView(R.id.evaluate_user_content_tv);

        if (falg) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(2);
            textView.setText(bean.getSContent());
        } else {
            textView.setText(bean.getSContent());
        }

        if (!TextUtils.isEmpty(bean.getSHeadImage())) {
            // The appended OSS query asks the image server for a fixed 300 by 300 resize. RGB_565
            // stores two bytes per pixel instead of four, and the default avatar shows while the
            // image loads and if loading fails.
            Picasso.with(mContext.getApplicationContext()).load(bean.getSHeadImage() + "?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0")
                    .error(R.mipmap.grxx_mrtx_img_nor)
                    .placeholder(R.mipmap.grxx_mrtx_img_nor)
                    .config(Bitmap.Config.RGB_565).into(user);
        } else {
            user.setImageResource(R.mipmap.grxx_mrtx_img_nor);
        }
        NineGridView ngV_EvaluateList = baseViewHolder.getView(R.id.ngV_EvaluateList);

        ArrayList<ImageInfo> imageInfo = new ArrayList<>();

        List<String> sEvaluateList = bean.getSPics();

        // A null picture list clears the grid and ends binding here. An empty list still reaches
        // setAdapter with no images.
        if (sEvaluateList == null) {
            ngV_EvaluateList.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
            return;
        }

        // Only a list with exactly one picture gets the explicit single-image size of 250.
        if (sEvaluateList.size() == 1) {
            ngV_EvaluateList.setSingleImageSize(250);
        }

        if (sEvaluateList.size() > 0) {
            // Each URL serves as both the thumbnail and the full-size preview image.
            for (int i = 0; i < sEvaluateList.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(sEvaluateList.get(i));
                info.setBigImageUrl(sEvaluateList.get(i));
                imageInfo.add(info);
            }
        }

        ngV_EvaluateList.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
    }
}
