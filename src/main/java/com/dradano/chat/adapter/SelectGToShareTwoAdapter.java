package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.entity.dal.GroupsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups picked to share with; a tap takes one out again.
 */
public class SelectGToShareTwoAdapter extends RecyclerView.Adapter<SelectGToShareTwoAdapter.VH> {
    public Context mContext;
    public List<GroupsBean> mDatas = new ArrayList<>();
    public OnItemClickListener clickListener;

    public SelectGToShareTwoAdapter(Context context) {
        mContext = context;
    }

    public void setdata(List<GroupsBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public OnItemClickListener getListener() {
        return clickListener;
    }

    public List<GroupsBean> getData() {
        return mDatas;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_select_head, parent, false));
        holder.itemView.setOnClickListener(new GroupClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        CommonUtilChat.loadImage(mContext, mDatas.get(position).getSMixHead(), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView iv_head;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, GroupsBean info);
    }
}
