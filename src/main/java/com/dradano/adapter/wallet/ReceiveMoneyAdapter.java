/*
 * Lists received-money records in a RecyclerView with a sticky header above each row, where every
 * record row hosts its own nested list of entries. Callers fill it through setData and addData,
 * and noMoreData appends a single end-of-list row and tells an optional listener that loading has
 * finished. Row kind comes from each model's getType, and the same kind decides whether a header
 * shows a formatted date or an empty layout. Header creation relies on getHeaderId having stored
 * the last queried position in headerPosition.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.model.ModelType;
import com.dradano.model.NoMoreData;
import com.dradano.model.ReceiveMoneyRecord;
import com.dradano.utils.CommonUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReceiveMoneyAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_NO_MORE = 1;
    public Context mContext;
    public List<ModelType> mRecords;
    /**
     * True until noMoreData has appended the end-of-list row.
     */
    public boolean hasLoadMore = true;
    public OnLoadFinishListener mListener;

    public ReceiveMoneyAdapter(Context context) {
        mContext = context;
        mRecords = new ArrayList<>();
    }

    /**
     * Only TYPE_ITEM and TYPE_NO_MORE get a holder, so every model's getType has to return one of
     * these two values.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_ITEM:
                View item = LayoutInflater.from(mContext).inflate(R.layout.view_receive_money_record_item, parent, false);
                viewHolder = new ItemViewHolder(item);
                break;
            case TYPE_NO_MORE:
                View nomore = LayoutInflater.from(mContext).inflate(R.layout.view_receive_money_nomore_item, parent, false);
                viewHolder = new NoMoreDataViewHolder(nomore);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The end-of-list row uses a fixed layout and needs no data.
        if (getItemViewType(position) == TYPE_ITEM) {
            ((ItemViewHolder) holder).bindData((ReceiveMoneyRecord) mRecords.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRecords.get(position).getType();
    }

    @Override
    public long getHeaderId(int position) {
        // Returning the position gives every row its own header; the stored position is what the
        // parameterless onCreateHeaderViewHolder below works from.
        headerPosition = position;
        return position;
    }

    /**
     * The header library asks for the header id of a row just before it creates that row's header.
     */
    public int headerPosition;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return onCreateHeaderViewHolder(parent, headerPosition);
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = null;
        // The end-of-list row gets an empty header so no date appears above it.
        if (getItemViewType(position) == TYPE_NO_MORE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_receive_money_record_empty, parent, false);
            holder = new EmptyHeaderViewHolder(view);

        } else {
            View mHeader = LayoutInflater.from(mContext).inflate(R.layout.view_receive_money_record_date, parent, false);
            holder = new HeaderViewHolder(mHeader);
        }
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only record rows carry a start time, so headers of the end-of-list row stay unbound.
        if (getItemViewType(position) == TYPE_ITEM) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            //进行日期的格式转换操作
            String newDate = (((ReceiveMoneyRecord) mRecords.get(position)).getDtStartTime()).replace("T", " ");
            long systemMillis = CommonUtil.getTimeToMS(newDate);
            headerViewHolder.bindData(CommonUtil.dateFormatConversion(systemMillis, 10));
        }
    }


    public void setData(List<? extends ModelType> records) {
        // Resetting the flag lets noMoreData append its end row again for the fresh data; a null
        // or empty list leaves the adapter empty.
        hasLoadMore = true;
        mRecords.clear();
        if (records != null && records.size() > 0) {
            mRecords.addAll(records);
        }
        notifyDataSetChanged();
    }

    public void addData(List<? extends ModelType> records){
        mRecords.addAll(records);
        notifyDataSetChanged();
    }

    public void noMoreData() {
        // The flag keeps a second call from adding another end row or calling the listener twice
        // until setData runs.
        if (hasLoadMore) {
            mRecords.add(new NoMoreData());
            notifyDataSetChanged();
            if (mListener != null)
                mListener.loadFinish();
            hasLoadMore = false;
        }
    }

    public void setOnLoadFinishListener(OnLoadFinishListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by whoever needs to react once the end-of-list row has been added.
     */
    public interface OnLoadFinishListener {
        void loadFinish();
    }

    /**
     * 记录的日期头部
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvDate;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_header_date);
        }

        public void bindData(String date) {
            mTvDate.setText(date);
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRV;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRV = (RecyclerView) itemView.findViewById(R.id.rv_item);
        }

        public void bindData(ReceiveMoneyRecord record) {

            // A bound holder may be reused for another record, so each bind installs a fresh
            // layout manager and a nested adapter filled with this record.
            mRV.setLayoutManager(new LinearLayoutManager(mContext));
            mRV.setHasFixedSize(true);
            ReceiveMoneyItemAdapter adapter = new ReceiveMoneyItemAdapter(mContext);
            mRV.setAdapter(adapter);
            adapter.setNewData(record);
        }
    }

    public class NoMoreDataViewHolder extends RecyclerView.ViewHolder {

        public NoMoreDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class EmptyHeaderViewHolder extends RecyclerView.ViewHolder {
        public EmptyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
