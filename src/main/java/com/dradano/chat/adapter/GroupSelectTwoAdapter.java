/*
 * Shows a strip of avatars for the beans selected so far, drawn from one of two lists. The type
 * fixed at construction picks the list: "del" uses the members list from setdata2, and any other
 * type uses the friends list from setdata. Counting, binding and clicks all read that same list. A
 * tap reports the position and bean to the listener, which owns the lists.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupMembersBean;

import java.util.List;

/**
 * The friends (or, with type "del", the members) picked so far; a tap takes one out again.
 */
public class GroupSelectTwoAdapter extends RecyclerView.Adapter<GroupSelectTwoAdapter.VH> {
    public Context mContext;
    /**
     * Compared with "del" on every count, bind and tap, so it must not be null.
     */
    public String type;
    /**
     * Both lists are held by reference and start null; setters do not notify, so the caller
     * refreshes after changing them.
     */
    public List<FriendBean> mDatas;
    public List<GroupMembersBean> mDatas2;
    public OnItemClickListener clickListener;

    public GroupSelectTwoAdapter(Context context, String type) {
        mContext = context;
        this.type = type;
    }

    public void setdata(List<FriendBean> data) {
        mDatas = data;
    }

    public void setdata2(List<GroupMembersBean> data) {
        mDatas2 = data;
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_select_head, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (clickListener == null || position < 0) {
                    return;
                }
                // The same type test as in binding picks the list, so the bean reported is the one
                // whose avatar was tapped.
                if (type.equals("del")) {
                    clickListener.onClick2(position, mDatas2.get(position));
                } else {
                    clickListener.onClick(position, mDatas.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        String head = type.equals("del") ? mDatas2.get(position).getSHeadImage() : mDatas.get(position).getSHeadImage();
        CommonUtilChat.loadImage(mContext, head, holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the strip shows nothing rather than
        // failing.
        List list = type.equals("del") ? mDatas2 : mDatas;
        return list == null ? 0 : list.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView iv_head;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, FriendBean userEntity);

        void onClick2(int position, GroupMembersBean userEntity);
    }
}
