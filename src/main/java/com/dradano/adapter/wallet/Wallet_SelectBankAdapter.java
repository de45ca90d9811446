/*
 * Shows untyped bank-card maps and marks at most one row, by keeping a single selected position
 * that getView compares with each row. addData and setIsSelected both redraw the list at once.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;

import java.util.HashMap;
import java.util.List;

/**
 * 选择银行卡: rows of {"bankname", "bankid", "sCardType"}; one row at a time carries the tick.
 */
public class Wallet_SelectBankAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HashMap> bankList;
	/**
	 * -1 matches no row position, so it means nothing is ticked.
	 */
	private int selected = -1;

	public Wallet_SelectBankAdapter(Context mContext) {
		mInflater = LayoutInflater.from(mContext);
	}

	public void addData(List<HashMap> bankList) {
		this.bankList = bankList;
		notifyDataSetChanged();
	}

	public void setIsSelected(int position, boolean isSelected) {
		// Passing false clears the tick whatever position is given; passing true moves it from any
		// earlier row to this one.
		selected = isSelected ? position : -1;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return bankList == null ? 0 : bankList.size();
	}

	@Override
	public Object getItem(int position) {
		return bankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wallet_selectbank_item, null);
		}
		// String.valueOf turns a missing bankname into the text "null", while a missing sCardType
		// becomes an empty string. INVISIBLE keeps the tick's space, so each row keeps its layout
		// whether it is chosen or not.
		HashMap bank = bankList.get(position);
		((TextView) convertView.findViewById(R.id.tv_bankname)).setText(String.valueOf(bank.get("bankname")));
		((TextView) convertView.findViewById(R.id.tv_cardtype)).setText(bank.get("sCardType") == null ? "" : String.valueOf(bank.get("sCardType")));
		((ImageView) convertView.findViewById(R.id.iv_select)).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
