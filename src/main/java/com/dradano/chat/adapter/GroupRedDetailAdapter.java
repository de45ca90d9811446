/*
 * Lists the records of one red packet, each with name, time, formatted amount, avatar and a "best"
 * badge. setData replaces the records together with two shared settings: the best flag and the
 * unit suffix used by every row. It then refreshes the whole list, so bound rows always follow the
 * latest call.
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
import com.dradano.chat.entity.ReceiveRecord;
import com.dradano.chat.utils.CommonUtilChat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Who took a share of a group red packet, how much and when; the best share is marked.
 */
public class GroupRedDetailAdapter extends RecyclerView.Adapter<GroupRedDetailAdapter.VH> {
    public Context mContext;
    public List<ReceiveRecord> mDatas = new ArrayList<>();
    /**
     * Set to "yes" to allow the badge at all; with the default "no" the badge stays hidden on
     * every row.
     */
    public String best = "no";
    /**
     * Appended after every amount; it starts empty, so amounts show bare numbers.
     */
    public String typename = "";

    public GroupRedDetailAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ReceiveRecord> data, String best, String typename) {
        this.mDatas = data;
        this.best = best;
        this.typename = typename;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_red_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ReceiveRecord record = mDatas.get(position);
        holder.tv_name.setText(record.getsNickName());
        holder.tv_time.setText(record.getdTime());
        // Always shows two decimals: an amount of 1.5 reads "1.50" and 3 reads "3.00", followed by
        // typename.
        holder.tv_money.setText(new DecimalFormat("0.00").format(record.getmAmount()) + typename);
        // Both the adapter flag and the record's own bestyq must be "yes". Calling equals on the
        // literal keeps a null bestyq from throwing.
        holder.tv_best.setVisibility(best.equals("yes") && "yes".equals(record.getBestyq()) ? View.VISIBLE : View.GONE);
        CommonUtilChat.loadImage(mContext, record.getsHeadImage(), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_time, tv_money, tv_best;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_best = (TextView) itemView.findViewById(R.id.tv_best);
        }
    }
}
