/*
 * Binds follower entries to avatar rows in the same layout MemberConsumeAdapter uses. An entry
 * whose nickname equals "最后一个" is drawn as an "all fans" text button instead. Each bind loads or
 * resets the avatar, switches which view is visible, and attaches a listener. That listener opens
 * MoreConsumeActivity with the entry's user id and isFans set to true. The static helpers hand the
 * adapter's context to that listener.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.dradano.MoreConsumeActivity;
import com.dradano.R;
import com.dradano.chat.entity.MemberBean;
import com.dradano.payHome.view.ImageCircularView;

import java.util.List;

public class MemberFansAdapter
  extends BaseQuickAdapter<MemberBean.AttentionsBean, BaseViewHolder>
{
  /**
   * Gives the click listener the adapter's context to use as the intent's source.
   */
  public static Context intentContext(MemberFansAdapter adapter)
  {
    IncrementalChange incrementalChange = InstantFixClassMap.get(5231, 43224);
    return incrementalChange != null ? (Context)incrementalChange._access$dispatch(43224, new Object[] { adapter }) : adapter.mContext;
  }
  
  /**
   * Gives the click listener the context on which startActivity is called.
   */
  public static Context startActivityContext(MemberFansAdapter adapter)
  {
    IncrementalChange incrementalChange = InstantFixClassMap.get(5231, 43225);
    return incrementalChange != null ? (Context)incrementalChange._access$dispatch(43225, new Object[] { adapter }) : adapter.mContext;
  }
  
  public MemberFansAdapter(List<MemberBean.AttentionsBean> data)
  {
    super(R.layout.activity_member_consume_item, data);
    InstantFixClassMap.get(5231, 43221);
  }
  
  @Override
  public void convert(BaseViewHolder baseViewHolder, final MemberBean.AttentionsBean attentionsBean)
  {
    IncrementalChange incrementalChange = InstantFixClassMap.get(5231, 43222);
    if (incrementalChange != null)
    {
      incrementalChange._access$dispatch(43222, new Object[] { this, baseViewHolder, attentionsBean });
      return;
    }
    ImageCircularView avatarView = (ImageCircularView)baseViewHolder.getView(R.id.lately_cousume_iv);
    if (!TextUtils.isEmpty(attentionsBean.getSHeadImage()))
    {
      // The default avatar replaces an image that fails to load.
      Picasso.with(this.mContext).load(attentionsBean.getSHeadImage()).error(R.mipmap.dd_mrtx_img_nor2).into(avatarView);
    }
    else
    {
      // Cancelling first stops a pending load for a recycled view from overwriting the default
      // image.
      Picasso.with(this.mContext).cancelRequest(avatarView);
      avatarView.setImageResource(R.mipmap.dd_mrtx_img_nor2);
    }
    // The nickname test below calls equals on getSNickName, so every entry needs a non-null
    // nickname.
    TextView finallyTv = (TextView)baseViewHolder.getView(R.id.more_consume_ll);
    // the last entry is shown as a "show all" button instead of an avatar
    if (attentionsBean.getSNickName().equals("最后一个"))
    {
      // Both branches set both views, so a reused row never keeps the other row's state.
      finallyTv.setVisibility(View.VISIBLE);
      finallyTv.setText("全部\n粉丝");
      avatarView.setVisibility(View.GONE);
    }
    else
    {
      finallyTv.setVisibility(View.GONE);
      avatarView.setVisibility(View.VISIBLE);
    }
    // Every row gets this listener, but it can only fire on the visible show-all text view.
    finallyTv.setOnClickListener(new View.OnClickListener()
    {
      {
        InstantFixClassMap.get(5324, 43754);
      }
      
      @Override
      public void onClick(View view)
      {
        IncrementalChange clickChange = InstantFixClassMap.get(5324, 43755);
        if (clickChange != null)
        {
          clickChange._access$dispatch(43755, new Object[] { this, view });
          return;
        }
        Intent intent = new Intent(MemberFansAdapter.intentContext(MemberFansAdapter.this), MoreConsumeActivity.class);
        Bundle bundle = new Bundle();
        // The user id comes from the attentionsBean passed to this bind.
        bundle.putString("pID", attentionsBean.getLUserId());
        // True tells MoreConsumeActivity it was opened from the fans list. MemberConsumeAdapter
        // passes false.
        bundle.putBoolean("isFans", true);
        intent.putExtras(bundle);
        MemberFansAdapter.startActivityContext(MemberFansAdapter.this).startActivity(intent);
      }
    });
  }
}
