/*
 * List adapter for the user's bank cards. Each row shows the card number masked down to its last
 * four characters and the owning bank. Tapping a row opens Wallet_FillinInformationActivitytwo
 * with that card's ID and holder name. Data arrives through setAdd; until then the list is empty.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.model.BankCardInfoBean;
import com.dradano.wallet.Wallet_FillinInformationActivitytwo;

import java.util.List;

/** 
 * 选择银行卡
 */
public class WalletBankAccountAdapter extends BaseAdapter {
	// 视图容器
	private LayoutInflater mInflater;
	private Context mContext;
	private List<BankCardInfoBean.ResultBean> jsonArray;

	public WalletBankAccountAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the given list by reference and does not refresh; the caller must call
	 * notifyDataSetChanged afterwards for the rows to change.
	 */
	public void setAdd(List<BankCardInfoBean.ResultBean> jsonArray) {
		this.jsonArray = jsonArray;
	}

	@Override
	public int getCount() {
		// A null list, as before setAdd is called, counts as zero rows.
		if (jsonArray != null) {
			return jsonArray.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return jsonArray.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wallet_bank_account_adapter2, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed, and the row is returned without its texts and
		// click listener updated. Examples are a null card ID or one shorter than four characters,
		// which makes the substring below fail.
		try {
			final BankCardInfoBean.ResultBean resultBean = jsonArray.get(position);
			String sBankCardID = resultBean.getBankCardID();
			// Keeps only the last four characters, e.g. an ID ending in 1234 is shown as "****
			// **** **** 1234".
			sBankCardID = sBankCardID.substring(sBankCardID.length() - 4, sBankCardID.length());
			viewHolder.tV_BankCardName.setText(
					String.valueOf("**** **** **** " + sBankCardID));

			viewHolder.tV_CardName.setText(resultBean.getOwnedBank());

			viewHolder.rL_BankClick.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					//进入银行卡编辑页
					Intent intent=new Intent(mContext, Wallet_FillinInformationActivitytwo.class);
					// The full, unmasked card ID is passed to the edit page, not the shortened one
					// shown in the row.
					intent.putExtra("sBankCardID", resultBean.getBankCardID());
					intent.putExtra("name", resultBean.getName());
					intent.putExtra("type","ftptp");
					mContext.startActivity(intent);
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	public class ViewHolder {
		public RelativeLayout rL_BankClick;
		public TextView tV_BankCardName;
		public TextView tV_CardName;

		public ViewHolder(View view) {
			rL_BankClick = (RelativeLayout) view.findViewById(R.id.rL_BankClick);
			tV_BankCardName = (TextView) view.findViewById(R.id.tV_BankCardName);
			tV_CardName = (TextView) view.findViewById(R.id.tV_CardName);
		}
	}
}
