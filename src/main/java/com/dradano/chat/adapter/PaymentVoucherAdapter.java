/*
 * Shows payment voucher messages as cards with an optional date and a text body. A body that
 * parses as a JSON object is rewritten as one "key：value" line per entry; any other body is shown
 * as sent.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.entity.dal.ChatBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The payment vouchers sent by account "29": one card each, its fields a line each.
 */
public class PaymentVoucherAdapter extends RecyclerView.Adapter<PaymentVoucherAdapter.VH> {
    public Context mContext;
    public List<ChatBean> mDatas = new ArrayList<>();

    public PaymentVoucherAdapter(Context context) {
        mContext = context;
    }

    public void setdata(List<ChatBean> data) {
        mDatas = data;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_payment_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ChatBean bean = mDatas.get(position);
        // getShow is a nullable Boolean, so null counts as hidden.
        boolean show = bean.getShow() != null && bean.getShow();
        holder.tv_date.setVisibility(show ? View.VISIBLE : View.GONE);
        // Divided by 1000 because Date takes milliseconds; for example, 1500000000000000 becomes
        // 1500000000000 ms.
        holder.tv_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bean.getLAddTime() / 1000)));
        String content = bean.getSContent();
        try {
            JSONObject jb = JSON.parseObject(content);
            StringBuilder lines = new StringBuilder();
            for (Map.Entry<String, Object> entry : jb.entrySet()) {
                // A newline goes only between entries, so {"a":1,"b":2} becomes "a：1" and "b：2" on
                // two lines with no leading blank line. Lines follow the order the parsed object
                // yields its entries.
                lines.append(lines.length() == 0 ? "" : "\n").append(entry.getKey()).append("：").append(entry.getValue());
            }
            content = lines.toString();
        } catch (Exception e) {
            content = bean.getSContent();
        }
        holder.tv_content.setText(content);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView tv_date, tv_content;

        public VH(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
