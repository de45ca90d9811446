/*
 * Drives one search over the conversation list: the base adapter decides which entries to show by
 * calling matches and fills each row through onBindViewHolder. A tapped row goes to onClick, and a
 * search status goes to onResult. Both are passed on to the single OnItemClickListener, if one is
 * set. Nothing is reported until setClickListener has been called.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.entity.dal.ChatInfoEntity;

/**
 * Search in the conversation list, by mark, nickname or last message.
 */
public class ChatSearchAdapter extends SearchListAdapter<ChatInfoEntity> {
    /**
     * Stays null until setClickListener is called; the callbacks below check for that and then do
     * nothing.
     */
    public OnItemClickListener clickListener;

    public ChatSearchAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Prefers the mark over the nickname whenever the mark holds text. A null mark and an
        // empty mark both fall back to the nickname.
        ChatInfoEntity bean = items.get(position);
        String mark = bean.getSMark();
        holder.tv_name.setText(mark == null || mark.equals("") ? bean.getSNickName() : mark);
        holder.tv_content.setText(CommonUtilChat.preview(bean.getIType(), bean.getSContent()));
        // The avatar placeholder is chosen by fType: 998 picks the first drawable and any other
        // value the second. The null check must come first, because comparing a null Integer with
        // an int literal unboxes it and throws.
        CommonUtilChat.loadImage(mContext, bean.getSHeadImage(), holder.iv_head, bean.getFType() != null && bean.getFType() == 998 ? R.mipmap.qunliao_mrtx_img_nor : R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public boolean matches(ChatInfoEntity next, CharSequence charSequence) {
        String sMark = next.getSMark();
        return next.getSContent().contains(charSequence) || next.getSNickName().contains(charSequence)
                || (sMark != null && !sMark.equals("") && sMark.contains(charSequence));
    }

    @Override
    public void onClick(View v, ChatInfoEntity bean) {
        if (clickListener != null) {
            clickListener.onClick(v, bean);
        }
    }

    /**
     * Passes the type string on unchanged, through the listener's second method.
     */
    @Override
    public void onResult(String type) {
        if (clickListener != null) {
            clickListener.onClick2(type);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, ChatInfoEntity chatInfoEntity);

        void onClick2(String type);
    }
}
