/*
 * Feeds a RecyclerView with a capped summary of received payments: one title row with the totals,
 * up to fifteen receipt rows, and a trailing "more" row when there are further receipts.
 * setNewData stores the ReceiveMoneyRecord that every holder reads and refreshes the list.
 * getItemCount and getItemViewType derive the row layout from that record's receipt count, and
 * onBindViewHolder routes each position to the matching inner holder. Tapping a receipt row opens
 * DealInfoActivity with that receipt's fields, and tapping the "more" row opens
 * ReceiveMoneyFullRecordActivity with the whole record. Both taps cast the constructor's context
 * to ReceiveMoneyRecordActivity.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.model.ReceiveMoneyRecord;
import com.dradano.model.ReceiveMoneyRecordItem;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.DealInfoActivity;
import com.dradano.wallet.ReceiveMoneyFullRecordActivity;
import com.dradano.wallet.ReceiveMoneyRecordActivity;

import java.util.List;

public class ReceiveMoneyItemAdapter extends RecyclerView.Adapter {
    public static final int TYPE_NORMAL = 0;    ///< 普通消息
    public static final int TYPE_TITLE = 1;    ///< 头部
    /**
     * View type of the trailing row that links to the full list; getItemViewType assigns it only
     * to position MAX_RECORD_NUM + 1.
     */
    public static final int TYPE_MORE = 2;

    /**
     * Also fixes where the "more" row sits, since the title takes position 0 and receipts take
     * positions 1 to MAX_RECORD_NUM.
     */
    public static final int MAX_RECORD_NUM = 15;   ///< 显示的最多的记录数

    /**
     * Cast to ReceiveMoneyRecordActivity in both click handlers, so any other context makes a tap
     * throw ClassCastException.
     */
    public Context mContext;
    /**
     * Null until setNewData runs; getItemCount dereferences it, so data has to be set before the
     * RecyclerView first queries this adapter.
     */
    public ReceiveMoneyRecord mRecord;     ///< 一行的所有信息

    public ReceiveMoneyItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the three constants, but getItemViewType only ever
        // returns those three.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_NORMAL:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_receive_money_record_normal, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_TITLE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_receive_money_record_title, parent, false);
                holder = new TitleViewHolder(view);
                break;
            case TYPE_MORE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_receive_money_record_more, parent, false);
                holder = new MoreViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw-typed, so holders arrive as the base class and are dispatched by
        // runtime type; TitleViewHolder and MoreViewHolder ignore the position they are given.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindData(position);
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).bindData(position);
        } else if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        //处理最多显示的记录数
        int size = mRecord.getIRecCount();
        // Adds one slot for the title row and, when receipts are cut off, one more for the "more"
        // row. Example: 20 receipts give 15 + 2 = 17 rows; 7 receipts give 8 rows and no "more"
        // row.
        if(size > MAX_RECORD_NUM) {
            size = MAX_RECORD_NUM + 2;
        } else {
            size += 1;
        }
        return size;
    }

    public void setNewData(ReceiveMoneyRecord data) {
        // Replaces the record shared by all holders, then rebinds every row so counts and totals
        // stay consistent with it.
        mRecord = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_TITLE;
        if (position == 0) {    //第一个标题
            type = TYPE_TITLE;
        } else if (position == MAX_RECORD_NUM + 1){  //最后查看更多的页面
            type = TYPE_MORE;
        } else {
            type = TYPE_NORMAL;
        }
        return type;
    }

    //---------------------------------------------------Normal---------------------------------
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;

        public TextView mTvSn;             ///< 序号
        public TextView mTvDate;           ///< 时间日期
        public TextView mTvMoneyNum;       ///< 收款的钱钞值
        public LinearLayout mLlCoinNum;    ///< 该布局
        public TextView mTvCoinNum;        ///< 收款的天币值

        public NormalViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;

            mTvSn = (TextView) itemView.findViewById(R.id.tv_sn);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mTvMoneyNum = (TextView) itemView.findViewById(R.id.tv_money_num);
            mLlCoinNum = (LinearLayout) itemView.findViewById(R.id.ll_coin_num);
            mTvCoinNum = (TextView) itemView.findViewById(R.id.tv_coin_num);
        }

        public void bindData(int position) {
            final List<ReceiveMoneyRecordItem> recordItemList = mRecord.getListSmallBookRecOrder();
            // Position 0 is the title, so receipt rows are offset by one into the list; only the
            // first MAX_RECORD_NUM entries are ever reached.
            ReceiveMoneyRecordItem recordItem = recordItemList.get(position - 1);

            //初始化一行的数据
            final String recType = recordItem.getSRecType();
            final double payMoney = recordItem.getDPayMoney();
            final double payBindMoney = recordItem.getDPayBindMoney();
            final double payCoin = recordItem.getDPayShopCoin();
            final double receiveMoney = recordItem.getDTotalRecMoney();
            final String orderTime = recordItem.getADDTIME();
            final String orderNo = recordItem.getSOrderNo();

            //只显示时间部分
            mTvDate.setText(orderTime.split("T")[1]);
            mTvMoneyNum.setText(CommonUtil.sPriceOrCoin(2, receiveMoney));
            // Numbers count down from the receipt count: with 20 receipts, position 1 shows #20
            // and position 15 shows #6.
            mTvSn.setText("#" + (mRecord.getIRecCount() - (position - 1)));

            // Visibility is set in both branches because holders are recycled and may still carry
            // the coin layout state of a previously bound row.
            if (recordItem.getDPayShopCoin() != 0) {
                mLlCoinNum.setVisibility(View.VISIBLE);
                mTvCoinNum.setText(CommonUtil.sPriceOrCoin(2, recordItem.getDPayShopCoin()));
            } else {
                mLlCoinNum.setVisibility(View.GONE);
            }

            //设置一行数据的点击事件
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras come from the finals captured at bind time; each rebind installs
                    // a fresh listener carrying the new row's values.
                    Bundle bundle = new Bundle();
                    bundle.putString("recType", recType);
                    bundle.putDouble("payMoney", payMoney);
                    bundle.putDouble("payBindMoney", payBindMoney);
                    bundle.putDouble("payCoin", payCoin);
                    bundle.putDouble("receiveMoney", receiveMoney);
                    bundle.putString("orderTime", orderTime);
                    bundle.putString("orderNo", orderNo);

                    // Throws ClassCastException if the adapter was built with any other context.
                    ReceiveMoneyRecordActivity activity = (ReceiveMoneyRecordActivity) mContext;

                    Intent intent = new Intent(mContext, DealInfoActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });

        }
    }
    //-------------------------------------------------------------------------------------------

    //-----------------------------------------------Title------------------------------------------------
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvRecordNum;      ///<主页面上有几条记录
        public TextView mTvMoneyNum;       ///<收款的钱钞值

        public LinearLayout mLlCoinNum;    ///< 该布局
        public TextView mTvCoinNum;        ///<收款的天币值

        public TitleViewHolder(View itemView) {
            super(itemView);

            mTvRecordNum = (TextView) itemView.findViewById(R.id.tv_record_num);
            mTvMoneyNum = (TextView) itemView.findViewById(R.id.tv_money_num);
            mLlCoinNum = (LinearLayout) itemView.findViewById(R.id.ll_coin_num);
            mTvCoinNum = (TextView) itemView.findViewById(R.id.tv_coin_num);
        }

        public void bindData(int position) {
            // Shows the full receipt count, not the capped number of rows, together with the
            // record-level totals; the coin layout's visibility is never changed here, unlike in
            // receipt rows.
            mTvRecordNum.setText("" + mRecord.getIRecCount());
            mTvMoneyNum.setText(CommonUtil.sPriceOrCoin(2, mRecord.getdTotalRecMoney()));

            double coinNum = mRecord.getDSumPayShopCoin();
            mTvCoinNum.setText(CommonUtil.sPriceOrCoin(2, coinNum));
        }
    }
    //--------------------------------------------------------------------------------------------------

    //-----------------------------------------------More---------------------------------------------
    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;         ///< 一个条目的view
        public TextView mTvMore;       ///< 点击查看更多

        public MoreViewHolder(View itemView) {
            super(itemView);

            mRootView = itemView;
            mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
        }

        public void bindData(int position) {
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Also relies on the context being ReceiveMoneyRecordActivity, since the
                    // platform id is read from it.
                    ReceiveMoneyRecordActivity activity = (ReceiveMoneyRecordActivity) mContext;

                    Intent intent = new Intent(mContext, ReceiveMoneyFullRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("platformId", activity.getPlatformId());
                    // Hands the whole record on as a Parcelable, so the full-list screen can show
                    // every receipt beyond the fifteen listed here.
                    bundle.putParcelable("ReceiveMoneyRecord", mRecord);

                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });

        }
    }
    //-------------------------------------------------------------------------------------------
}
