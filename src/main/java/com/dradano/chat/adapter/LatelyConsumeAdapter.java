/*
 * Binds each recent-consumer entry to a row in the given layout, showing the nickname and a round
 * avatar. The base adapter calls convert once for every row it binds, and the avatar is either
 * loaded from the entry's URL or reset to the default image.
 */
package com.dradano.chat.adapter;

import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.chat.entity.LatelyConsumeBean;
import com.dradano.payHome.view.ImageCircularView;

import java.util.List;

public class LatelyConsumeAdapter
  extends BaseQuickAdapter<LatelyConsumeBean.ListBean, BaseViewHolder>
{
  public LatelyConsumeAdapter(List<LatelyConsumeBean.ListBean> data)
  {
    super(R.layout.activity_recently_consume_item, data);
    InstantFixClassMap.get(5334, 43796);
  }
  
  @Override
  public void convert(BaseViewHolder baseViewHolder, LatelyConsumeBean.ListBean latelyConsumeBean)
  {
    IncrementalChange incrementalChange = InstantFixClassMap.get(5334, 43797);
    if (incrementalChange != null)
    {
      incrementalChange._access$dispatch(43797, new Object[] { this, baseViewHolder, latelyConsumeBean });
      return;
    }
    ImageCircularView avatarView = (ImageCircularView)baseViewHolder.getView(R.id.lately_cousume_to_iv);
    baseViewHolder.setText(R.id.name_recently_tv, latelyConsumeBean.getSNickName());
    String url = latelyConsumeBean.getSHeadImage();
    // With a URL, Picasso loads the image and falls back to the default one if the load fails.
    if (!TextUtils.isEmpty(url))
    {
      Picasso.with(this.mContext).load(url).error(R.mipmap.dd_mrtx_img_nor2).into(avatarView);
      // The return only skips the reset below, which is meant for entries without an image.
      return;
    }
    // A recycled row may still have a load pending from an earlier entry. Cancelling it stops a
    // late image from replacing the default.
    Picasso.with(this.mContext).cancelRequest(avatarView);
    avatarView.setImageResource(R.mipmap.dd_mrtx_img_nor2);
  }
}
