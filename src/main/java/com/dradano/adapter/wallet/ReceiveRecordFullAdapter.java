/*
 * Feeds a RecyclerView with every received payment of a ReceiveMoneyRecord: a date header, a title
 * row with the totals, one row per receipt in the record's list, and a closing row. setData
 * replaces the record shared by all holders, and getItemCount and getItemViewType derive the
 * layout from that record's list size. onBindViewHolder then dispatches each holder to its own
 * bindData. Tapping a receipt row opens DealInfoActivity with that receipt's fields, casting the
 * constructor's context to ReceiveMoneyFullRecordActivity.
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

import java.util.List;

/**
 * 功能：收款全部记录的Adapter
 */

public class ReceiveRecordFullAdapter extends RecyclerView.Adapter {
    public static final int TYPE_NORMAL = 0;    ///< 普通消息
    public static final int TYPE_DATE = 1;      ///< 粘性头部
    public static final int TYPE_TITLE = 2;     ///< 标题
    public static final int TYPE_END = 3;      ///< 结尾

    /**
     * Cast to ReceiveMoneyFullRecordActivity when a receipt row is tapped, so any other context
     * makes the tap throw ClassCastException.
     */
    public Context mContext;
    public ReceiveMoneyRecord mRecord;         ///< item全部数据，包括recordItem

    public ReceiveRecordFullAdapter(Context context) {
        mContext = context;
        // Starts with an empty record so getItemCount can be called before setData; it reports 0
        // rows as long as the record's list is null.
        mRecord = new ReceiveMoneyRecord();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the four constants, but getItemViewType only
        // yields those four.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_NORMAL:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_receive_money_record_normal, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_DATE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_receive_money_record_date, parent, false);
                holder = new DateViewHolder(view);
                break;
            case TYPE_TITLE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_receive_money_record_title, parent, false);
                holder = new TitleViewHolder(view);
                break;
            case TYPE_END:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_receive_money_record_end, parent, false);
                holder = new EndViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only receipt rows need the position; the date, title and end holders read record-level
        // fields or fixed text.
        if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).bindData();
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindData();
        } else if (holder instanceof EndViewHolder) {
            ((EndViewHolder) holder).bindData();
        } else if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows surround the receipts: date, title and end. Example: 5 receipts give 8
        // rows, with receipts at positions 2 to 6 and the end row at 7. An empty list still gives
        // 3 rows, with the end row at position 2.
        if(mRecord.getListSmallBookRecOrder() != null) {
            return mRecord.getListSmallBookRecOrder().size() + 3;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_DATE;
        if (position == 0) { //第一行为固定的日期
            type = TYPE_DATE;
        } else if (position == 1) {    //第二行为固定的头部
            type = TYPE_TITLE;
        } else if (position == getItemCount() - 1) {   //最后一行为结尾的布局
            type = TYPE_END;
        } else {
            type = TYPE_NORMAL;
        }
        return type;
    }

    public void setData(ReceiveMoneyRecord data) {
        // Replaces the shared record and rebinds everything; getItemCount and every holder read
        // the new record afterwards.
        mRecord = data;
        notifyDataSetChanged();
    }

    //----------------------------------Date---------------------------------------
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvHeader;

        public DateViewHolder(View itemView) {
            super(itemView);

            mTvHeader = (TextView) itemView.findViewById(R.id.tv_header_date);
        }

        public void bindData() {
            // Replaces the "T" separator with a space so CommonUtil.getTimeToMS can parse the
            // start time, then reformats the milliseconds with CommonUtil.dateFormatConversion.
            // The header reflects only the record's start time, not any single receipt.
            String newDate = mRecord.getDtStartTime().replace("T", " ");
            long systemMillis = CommonUtil.getTimeToMS(newDate);
            mTvHeader.setText(CommonUtil.dateFormatConversion(systemMillis, 10));
        }
    }
    //----------------------------------Normal---------------------------------------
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
            //序号
            mTvSn = (TextView) itemView.findViewById(R.id.tv_sn);
            //时间
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            //收款总额
            mTvMoneyNum = (TextView) itemView.findViewById(R.id.tv_money_num);
            //天币布局
            mLlCoinNum = (LinearLayout) itemView.findViewById(R.id.ll_coin_num);
            //天币总额
            mTvCoinNum = (TextView) itemView.findViewById(R.id.tv_coin_num);
        }

        public void bindData(int position) {
            final List<ReceiveMoneyRecordItem> recordItemList = mRecord.getListSmallBookRecOrder();
            // The date and title rows take positions 0 and 1, so receipt rows are offset by two
            // into the list.
            ReceiveMoneyRecordItem recordItem = recordItemList.get(position - 2);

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
            // Counts down from the record's receipt count rather than the list size: with a count
            // of 40, position 2 shows #40 and position 5 shows #37.
            mTvSn.setText("#" + (mRecord.getIRecCount() - (position - 2)));

            // Visibility is set in both branches because recycled holders may still show the coin
            // layout from an earlier row.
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
                    // a fresh listener with the new row's values.
                    Bundle bundle = new Bundle();
                    bundle.putString("recType", recType);
                    bundle.putDouble("payMoney", payMoney);
                    bundle.putDouble("payBindMoney", payBindMoney);
                    bundle.putDouble("payCoin", payCoin);
                    bundle.putDouble("receiveMoney", receiveMoney);
                    bundle.putString("orderTime", orderTime);
                    bundle.putString("orderNo", orderNo);

                    // Throws ClassCastException if the adapter was constructed with a different
                    // context.
                    ReceiveMoneyFullRecordActivity activity = (ReceiveMoneyFullRecordActivity) mContext;

                    Intent intent = new Intent(mContext, DealInfoActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });

        }
    }
    //----------------------------------------------------------------------

    //---------------------------------Title----------------------------------------
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvRecordNum;      ///<主页面上有几条记录
        public LinearLayout mLlCoinNum;    ///< 该布局
        public TextView mTvMoneyNum;     ///<收款的钱钞值
        public TextView mTvCoinNum;        ///<收款的天币值

        public TitleViewHolder(View itemView) {
            super(itemView);


            mTvRecordNum = (TextView) itemView.findViewById(R.id.tv_record_num);
            mTvMoneyNum = (TextView) itemView.findViewById(R.id.tv_money_num);
            mLlCoinNum = (LinearLayout) itemView.findViewById(R.id.ll_coin_num);
            mTvCoinNum = (TextView) itemView.findViewById(R.id.tv_coin_num);
        }

        public void bindData() {
            // Shows the record-level count and totals; unlike receipt rows, the coin layout's
            // visibility is never changed here, even when the coin total is zero.
            mTvRecordNum.setText(String.valueOf(mRecord.getIRecCount()));
            mTvMoneyNum.setText(CommonUtil.sPriceOrCoin(2, mRecord.getdTotalRecMoney()));

            double coinNum = mRecord.getDSumPayShopCoin();
            mTvCoinNum.setText(CommonUtil.sPriceOrCoin(2, coinNum));
        }
    }
    //----------------------------------------------------------------------------------------

    //-------------------------------------End------------------------------------------------
    public class EndViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvEnd;

        public EndViewHolder(View itemView) {
            super(itemView);
            mTvEnd = (TextView) itemView.findViewById(R.id.tv_end);
        }

        public void bindData() {
            // A fixed closing message, set again on every bind.
            mTvEnd.setText("以上是全部收款记录");
        }
    }
    //----------------------------------------------------------------------------------------
}
