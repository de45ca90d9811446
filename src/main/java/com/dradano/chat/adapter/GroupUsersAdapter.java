/*
 * Shows a group's members plus action cells in one list, where an action cell is a member entry
 * with a reserved id. Binding and clicks both test the id against the two reserved strings. The
 * first reserved id is shown with an icon and reports "add", the second reports "del", and any
 * other entry shows its avatar and nickname and reports its position and bean. The caller must
 * place these entries in the list it passes to setdata.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.entity.dal.GroupMembersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group, followed by the add button and (for its owner) the remove button.
 */
public class GroupUsersAdapter extends RecyclerView.Adapter<GroupUsersAdapter.VH> {
    public Context mContext;
    public List<GroupMembersBean> mDatas = new ArrayList<>();
    public OnItemClickListener clickListener;

    public GroupUsersAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference without notifying; a null list counts as empty in
     * getItemCount.
     */
    public void setdata(List<GroupMembersBean> data) {
        mDatas = data;
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_group_user, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A position of -1 means the row is being removed or laid out again, so the tap is
                // ignored.
                if (position < 0) {
                    return;
                }
                GroupMembersBean groupMembersBean = mDatas.get(position);
                if (clickListener == null) {
                    return;
                }
                // Only these two exact ids mark action cells; every other id is treated as a real
                // member.
                if (groupMembersBean.getLMemberId().equals("add92060213")) {
                    clickListener.onClick("add");
                } else if (groupMembersBean.getLMemberId().equals("del92060214")) {
                    clickListener.onClick("del");
                } else {
                    // Real members are reported with their index in mDatas, which also counts any
                    // action entries placed before them.
                    clickListener.onClick(position, groupMembersBean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        GroupMembersBean bean = mDatas.get(position);
        String id = bean.getLMemberId();
        // Every member must have a non-null id here, since equals is called on it.
        if (id.equals("add92060213")) {
            holder.iv_head.setImageResource(R.mipmap.lt_tjcy_icon_nor);
            // Clearing the name matters because a recycled holder may still hold a member's
            // nickname.
            holder.tv_name.setText("");
        } else if (id.equals("del92060214")) {
            holder.iv_head.setImageResource(R.mipmap.lt_sccy_icon_nor);
            holder.tv_name.setText("");
        } else {
            holder.tv_name.setText(bean.getSNickName());
            // Bound members get a fresh avatar load, which also replaces any action icon left from
            // an earlier use of the holder.
            CommonUtilChat.loadImage(mContext, bean.getSHeadImage(), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
        }
    }

    @Override
    public int getItemCount() {
        // Counts action entries too, since they live in the same list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, GroupMembersBean groupMembersBean);

        void onClick(String type);
    }
}
