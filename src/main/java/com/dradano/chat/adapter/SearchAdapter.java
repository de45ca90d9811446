/*
 * Lists friends for search, showing their mark (or nickname) and their nickname. It computes
 * pinyin for both names when data is set, and hands filtering to a SearchFilter built with this
 * adapter. mDatas holds the full list and items the rows shown; a tap reports the friend under the
 * tapped row.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.sortlistview.CharacterParser;
import com.dradano.entity.dal.FriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search among the friends, by nickname, mark or their pinyin.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {
    public Context mContext;
    public OnItemClickListener clickListener;
    public List<FriendBean> mDatas = new ArrayList<>();
    /**
     * These are the rows currently shown; getItemCount and the click lookup read this list, not
     * mDatas.
     */
    public List<FriendBean> items = new ArrayList<>();

    public SearchAdapter(Context context) {
        mContext = context;
    }

    /**
     * mDatas keeps the caller's list by reference, while items gets a copy, so narrowing items
     * never changes the source. Each bean is given pinyin of its nickname and mark, which changes
     * the caller's objects. Nothing is notified.
     */
    public void setdata(List<FriendBean> data) {
        mDatas = data;
        items.clear();
        items.addAll(data);
        CharacterParser parser = CharacterParser.getInstance();
        for (FriendBean bean : data) {
            bean.setFieldPinyinIndexBy(parser.getSelling(bean.getSNickName()));
            bean.setFieldPinyinIndexBy2(parser.getSelling(bean.getSMark()));
        }
    }

    /**
     * Returns the full list, while getData returns the shown rows; both are the live lists, not
     * copies.
     */
    public List<FriendBean> getSourceData() {
        return mDatas;
    }

    public List<FriendBean> getData() {
        return items;
    }

    public OnItemClickListener getListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_chat_search, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. getAdapterPosition is negative (NO_POSITION)
                // when the row has no valid position, for example after its item was removed, and
                // such taps are ignored.
                if (clickListener != null && holder.getAdapterPosition() >= 0) {
                    clickListener.onClick(v, items.get(holder.getAdapterPosition()));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        FriendBean bean = items.get(position);
        String mark = bean.getSMark();
        // The mark wins when set: mark "Boss" with nickname "A" shows "Boss" above "A". A null or
        // empty mark shows the nickname on both lines.
        holder.tv_name.setText(mark == null || mark.equals("") ? bean.getSNickName() : mark);
        holder.tv_content.setText(bean.getSNickName());
        CommonUtilChat.loadImage(mContext, bean.getSHeadImage(), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new SearchFilter(this);
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_content;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, FriendBean userEntity);

        void onClick2(String type);
    }
}
