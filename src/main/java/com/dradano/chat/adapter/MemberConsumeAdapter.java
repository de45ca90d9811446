/*
 * Binds member entries to avatar rows, with an entry whose nickname equals "最后一个" drawn as an "all
 * members" text button. Each bind loads or resets the avatar, switches between the avatar and the
 * text view, and attaches a click listener. The listener opens MoreConsumeActivity with the
 * entry's user id and isFans set to false. The two static helpers only return the adapter's
 * context, and that listener uses them to build and start the intent.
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

public class MemberConsumeAdapter
  extends BaseQuickAdapter<MemberBean.ConsumerBean, BaseViewHolder>
{
  /**
   * Returns the adapter's context, which the click listener below uses as the source of the
   * intent.
   */
  public static Context intentContext(MemberConsumeAdapter adapter)
  {
    IncrementalChange incrementalChange = InstantFixClassMap.get(5230, 43219);
    return incrementalChange != null ? (Context)incrementalChange._access$dispatch(43219, new Object[] { adapter }) : adapter.mContext;
  }
  
  /**
   * Returns the same context, used to call startActivity.
   */
  public static Context startActivityContext(MemberConsumeAdapter adapter)
  {
    IncrementalChange incrementalChange = InstantFixClassMap.get(5230, 43220);
    return incrementalChange != null ? (Context)incrementalChange._access$dispatch(43220, new Object[] { adapter }) : adapter.mContext;
  }
  
  public MemberConsumeAdapter(List<MemberBean.ConsumerBean> data)
  {
    super(R.layout.activity_member_consume_item, data);
    InstantFixClassMap.get(5230, 43216);
  }
  
  @Override
  public void convert(BaseViewHolder baseViewHolder, final MemberBean.ConsumerBean consumerBean)
  {
    IncrementalChange incrementalChange = InstantFixClassMap.get(5230, 43217);
    if (incrementalChange != null)
    {
      incrementalChange._access$dispatch(43217, new Object[] { this, baseViewHolder, consumerBean });
      return;
    }
    ImageCircularView avatarView = (ImageCircularView)baseViewHolder.getView(R.id.lately_cousume_iv);
    if (!TextUtils.isEmpty(consumerBean.getSHeadImage()))
    {
      // If the load fails, the default image is shown.
      Picasso.with(this.mContext).load(consumerBean.getSHeadImage()).error(R.mipmap.dd_mrtx_img_nor2).into(avatarView);
    }
    else
    {
      // This cancels any load still pending for this recycled view, so an earlier entry's image
      // cannot land after the default is set.
      Picasso.with(this.mContext).cancelRequest(avatarView);
      avatarView.setImageResource(R.mipmap.dd_mrtx_img_nor2);
    }
    // Which of the two views shows is decided by nickname, so getSNickName must be non-null for
    // every entry.
    TextView finallyTv = (TextView)baseViewHolder.getView(R.id.more_consume_ll);
    // the last entry is shown as a "show all" button instead of an avatar
    if (consumerBean.getSNickName().equals("最后一个"))
    {
      // Both branches set both views, so a reused row never keeps the other row's state.
      finallyTv.setVisibility(View.VISIBLE);
      finallyTv.setText("全部\n会员");
      avatarView.setVisibility(View.GONE);
    }
    else
    {
      finallyTv.setVisibility(View.GONE);
      avatarView.setVisibility(View.VISIBLE);
    }
    // The listener is attached on every bind, but a GONE view gets no taps, so in practice only
    // the show-all entry responds.
    finallyTv.setOnClickListener(new View.OnClickListener()
    {
      {
        InstantFixClassMap.get(5328, 43769);
      }
      
      @Override
      public void onClick(View view)
      {
        IncrementalChange clickChange = InstantFixClassMap.get(5328, 43770);
        if (clickChange != null)
        {
          clickChange._access$dispatch(43770, new Object[] { this, view });
          return;
        }
        Intent intent = new Intent(MemberConsumeAdapter.intentContext(MemberConsumeAdapter.this), MoreConsumeActivity.class);
        Bundle bundle = new Bundle();
        // The entry comes from the final parameter of this bind, so the id belongs to the entry
        // this row was bound with.
        bundle.putString("pID", consumerBean.getLUserId());
        // This false is the only extra that differs from MemberFansAdapter, which opens the same
        // activity with true.
        bundle.putBoolean("isFans", false);
        intent.putExtras(bundle);
        MemberConsumeAdapter.startActivityContext(MemberConsumeAdapter.this).startActivity(intent);
      }
    });
  }
}
