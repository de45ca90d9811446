/*
 * Lists groups between a caller-supplied header view and footer view inside one RecyclerView.
 * Position 0 is the header, positions 1 to n are the n groups, and n+1 is the footer. Header and
 * footer use plain holders wrapping the given views; group rows use VH. Binding shifts positions
 * down by one to index mDatas, and each row's click listener reports that index with its
 * GroupsBean.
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
import com.dradano.entity.dal.GroupsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * My groups, between a search header and a footer with their count.
 */
public class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public Context mContext;
    public List<GroupsBean> mDatas = new ArrayList<>();
    public OnItemClickListener clickListener;
    /**
     * Must both be set before the list is first laid out, because their holders wrap these views
     * directly and a ViewHolder cannot take a null view.
     */
    public View mHeaderView, mFooterView;

    public GroupsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list by reference without notifying; it must not be null, since the count adds
     * 2 to its size.
     */
    public void setdata(List<GroupsBean> data) {
        mDatas = data;
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 groups, position 0 is the header, 1 to 3 are groups (type 0) and 4 is the footer.
        // With no groups, the footer sits at 1.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position == mDatas.size() + 1 ? TYPE_FOOTER : 0;
    }

    @Override
    public int getItemCount() {
        // The two extra slots are the header and footer, which are counted even when no groups are
        // loaded.
        return mDatas.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            // One holder wraps the header or footer view, so each should appear only once in the
            // list.
            return new RecyclerView.ViewHolder(viewType == TYPE_HEADER ? mHeaderView : mFooterView) {
            };
        }
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_chat_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header and footer holders have nothing to bind.
        if (!(viewHolder instanceof VH)) {
            return;
        }
        VH holder = (VH) viewHolder;
        // Shifts past the header: adapter position 2 reads mDatas index 1.
        final int finalPosition = position - 1;
        GroupsBean bean = mDatas.get(finalPosition);
        holder.tv_name.setText(bean.getSGroupName());
        // Group rows have no second text line, so it is hidden.
        holder.tv_content.setVisibility(View.GONE);
        CommonUtilChat.loadImage(mContext, bean.getSGroupHead(), holder.iv_head, R.mipmap.qunliao_mrtx_img_nor);
        // The listener is set again on each bind, so a recycled holder reports the group it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(mDatas.get(finalPosition), finalPosition);
                }
            }
        });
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
        void onClick(GroupsBean groupsBean, int position);
    }
}
