/*
 * Fills the shared search rows with followed public accounts. Each row shows the name and head
 * with the second line hidden. An account matches when its name contains the typed text. Row taps
 * and the filter's outcome go to one optional listener.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.entity.dal.PublicSignalBean;

/**
 * Search among the followed public accounts, by name.
 */
public class PublicSignalSearchAdapter extends SearchListAdapter<PublicSignalBean> {
    public OnItemClickListener clickListener;

    public PublicSignalSearchAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PublicSignalBean bean = items.get(position);
        holder.tv_name.setText(bean.getSPublicName());
        holder.tv_content.setVisibility(View.GONE);
        CommonUtilChat.loadImage(mContext, bean.getSHead(), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public boolean matches(PublicSignalBean next, CharSequence charSequence) {
        // This is a case-sensitive substring test, so an empty query matches every account. For
        // example, "News Daily" matches "Daily" but not "daily".
        return next.getSPublicName().contains(charSequence);
    }

    @Override
    public void onClick(View v, PublicSignalBean bean) {
        if (clickListener != null) {
            clickListener.onClick(v, bean);
        }
    }

    @Override
    public void onResult(String type) {
        // Forwards "noresult" or "haveresult" as onClick2, and drops it when no listener is set.
        if (clickListener != null) {
            clickListener.onClick2(type);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, PublicSignalBean bean);

        void onClick2(String type);
    }
}
