/*
 * Feeds a list widget with bank cards, showing the owning bank and the card number masked down to
 * its last four characters. The row at mPosition is blue and the rest are black. Cards are
 * appended with add, and setPosition moves the highlight and refreshes at once.
 */
package com.dradano.adapter.ttdPersonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.model.BankCardInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound bank cards to pick from: bank and card tail of each; the chosen row is drawn in blue.
 */
public class BankCardListAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mInflater;
    public List<BankCardInfoBean.ResultBean> mList = new ArrayList<>();
    public int mPosition = -1;

    public BankCardListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void add(List<BankCardInfoBean.ResultBean> list) {
        // Appends rather than replaces and does not notify, so adding the same cards twice lists
        // them twice, and the caller refreshes.
        mList.addAll(list);
    }

    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bank_card_list_item, parent, false);
        }
        BankCardInfoBean.ResultBean bean = mList.get(position);
        // A null card id becomes empty so the masking below cannot fail.
        String card = bean.getBankCardID() == null ? "" : bean.getBankCardID();
        TextView tV_CardName = (TextView) convertView.findViewById(R.id.tV_CardName);
        TextView tV_BankCardName = (TextView) convertView.findViewById(R.id.tV_BankCardName);
        tV_CardName.setText(bean.getOwnedBank());
        // Keeps the last four characters, e.g. "6222021234567890" shows "**** **** **** 7890"; a
        // shorter id such as "123" is shown whole because the start index is clamped at 0.
        tV_BankCardName.setText("**** **** **** " + card.substring(Math.max(0, card.length() - 4)));
        int color = mContext.getResources().getColor(position == mPosition ? R.color.blue : R.color.black);
        tV_CardName.setTextColor(color);
        tV_BankCardName.setTextColor(color);
        return convertView;
    }
}
