/*
 * Binds fan records to rows showing a nickname and a round avatar. When a head image URL is
 * present, the avatar loads through BaseUtil.PicassoLoad; otherwise a bundled default image is
 * used.
 */
package com.dradano.adapter.ttdPersonal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.PlatformFansModel;
import com.dradano.utils.BaseUtil;
import com.dradano.widget.CircleImageView;

import java.util.List;

public class PlatformNoInfoAdapter extends BaseQuickAdapter<PlatformFansModel, BaseViewHolder> {

    public PlatformNoInfoAdapter(List<PlatformFansModel> data) {
        super(R.layout.platform_no_info_item, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, PlatformFansModel o) {
        baseViewHolder.setText(R.id.tV_UserName, o.getsNickName());
        //设置头像
        CircleImageView cIV_UserHeadPic = baseViewHolder.getView(R.id.cIV_UserHeadPic);
        String          headImgUrl      = o.getsHeadImage();
        // Null and empty URLs both take the default branch. Setting the default explicitly also
        // clears an avatar left on a recycled row.
        if (headImgUrl != null && !"".equals(headImgUrl)) {
            BaseUtil.PicassoLoad(mContext, headImgUrl, cIV_UserHeadPic);
        } else {
            cIV_UserHeadPic.setImageResource(R.mipmap.grxx_mrtx_img_nor);
        }
    }
}
