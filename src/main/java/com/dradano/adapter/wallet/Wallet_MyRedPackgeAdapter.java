/*
 * Backs an adapter view with one of two red-packet histories, picked by the type last passed to
 * setAdd or setAdd2. Type 1 reads the received list, and any other value reads the sent list.
 * Neither setter calls notifyDataSetChanged, so the caller must refresh the list after swapping
 * data. getView fills the same four text views of one row layout in either mode.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.WalletGetRedPackge;
import com.dradano.entity.WalletSendRedPackge;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的红包: type 1 lists the packets received (sender, time, amount, best luck), type 2 the packets
 * sent (time, total, how many of them were taken).
 */
public class Wallet_MyRedPackgeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<WalletGetRedPackge> getList;
	private List<WalletSendRedPackge> sendList;
	/**
	 * Starts at 1, so before any setter runs the adapter reads the received list, which is still
	 * null and therefore counts as 0 rows.
	 */
	private int type = 1;

	public Wallet_MyRedPackgeAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setAdd(List<WalletGetRedPackge> list, int type) {
		getList = list;
		this.type = type;
	}

	public void setAdd2(List<WalletSendRedPackge> list, int type) {
		sendList = list;
		this.type = type;
	}

	/**
	 * Codes 1 and 2 have their own labels, and every other code, 0 or 3 alike, falls through to
	 * the points label.
	 */
	private static String currency(int iCurrency) {
		return iCurrency == 1 ? "余额" : iCurrency == 2 ? "绑定余额" : "积分";
	}

	@Override
	public int getCount() {
		// Counts whichever list the current type selects; a list that is still null shows as an
		// empty view instead of throwing.
		List<?> list = type == 1 ? getList : sendList;
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return type == 1 ? getList.get(position) : sendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wallet_myredpackge_item, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		TextView tv_money = (TextView) convertView.findViewById(R.id.tv_money);
		TextView tv_state = (TextView) convertView.findViewById(R.id.tv_state);
		// Always two decimals, rounded half-even by DecimalFormat's default: 12.5 shows as 12.50
		// and 3.456 as 3.46.
		DecimalFormat format = new DecimalFormat("0.00");
		if (type == 1) {
			WalletGetRedPackge red = getList.get(position);
			tv_name.setText(red.getsNickName());
			tv_time.setText(red.getdAddTime());
			tv_money.setText(format.format(red.getmAmount()) + currency(red.getiCurrency()));
			// Only a flag of exactly 1 shows the mark; any other value sets empty text, which also
			// clears a mark left on a recycled row.
			tv_state.setText(red.getiBestLuck() == 1 ? "手气最佳" : "");
		} else {
			WalletSendRedPackge red = sendList.get(position);
			tv_name.setText("共" + red.getiTotalNum() + "个红包");
			tv_time.setText(red.getdAddTime());
			tv_money.setText(format.format(red.getmTotalAmount()) + currency(red.getiCurrency()));
			// The taken count is total minus surplus, so 10 packets with 3 left shows 已领取7/10个.
			tv_state.setText("已领取" + (red.getiTotalNum() - red.getiSurplusNum()) + "/" + red.getiTotalNum() + "个");
		}
		return convertView;
	}
}
