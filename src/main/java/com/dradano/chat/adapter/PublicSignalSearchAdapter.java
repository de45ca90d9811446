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
import com.dradano.entity.dal.PublicSignalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search among the followed public accounts, by name.
 */
public class PublicSignalSearchAdapter extends RecyclerView.Adapter<PublicSignalSearchAdapter.VH> implements Filterable {
    public Context mContext;
    public OnItemClickListener clickListener;
    public List<PublicSignalBean> mDatas = new ArrayList<>();
    public List<PublicSignalBean> items = new ArrayList<>();

    public PublicSignalSearchAdapter(Context context) {
        mContext = context;
    }

    public void setdata(List<PublicSignalBean> data) {
        mDatas = data;
        items.clear();
        items.addAll(data);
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
                if (clickListener != null) {
                    clickListener.onClick(v, items.get(holder.getAdapterPosition()));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PublicSignalBean bean = items.get(position);
        holder.tv_name.setText(bean.getSPublicName());
        holder.tv_content.setVisibility(View.GONE);
        CommonUtilChat.loadImage(mContext, bean.getSHead(), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<PublicSignalBean> filtered = new ArrayList<>();
                for (PublicSignalBean next : mDatas) {
                    if (next.getSPublicName().contains(charSequence)) {
                        filtered.add(next);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.count = filtered.size();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                items.clear();
                if (filterResults.count == 0) {
                    if (clickListener != null) {
                        clickListener.onClick2("noresult");
                    }
                } else {
                    items.addAll((ArrayList<PublicSignalBean>) filterResults.values);
                    if (clickListener != null) {
                        clickListener.onClick2("haveresult");
                    }
                }
                notifyDataSetChanged();
            }
        };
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
        void onClick(View view, PublicSignalBean bean);

        void onClick2(String type);
    }
}
