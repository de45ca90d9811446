/*
 * Grid adapter for the preset top-up amounts: each cell shows an amount string and is drawn
 * highlighted or plain depending on the selection state. A non-negative index set through
 * setSelectedPosition picks the highlighted cell and refreshes the grid. Setting -1 switches to
 * highlighting the cell whose text equals sSpName instead.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;

import java.util.List;

/**
 * 充值页面--充值金额的适配器
 *
 */
public class Wallet_MoneyAdapter extends BaseAdapter {
	private Context context;// 上下文
	private List<String> moneylist;// 资料列表
	/**
	 * Defaults to 0, so the first amount is highlighted until another index or -1 is set.
	 */
	private int selectedPosition;// 选中的位置
	private String itype,sSpName="";
	public Wallet_MoneyAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置数据
	 *
	 * @param infos
	 *            数据列表
	 */
	public void setAdd(List<String> infos,String type) {
		// Stored by reference; this does not refresh the grid on its own.
		this.moneylist = infos;
		itype=type;
	}
	@Override
	public int getCount() {
		return (moneylist != null) ? (moneylist.size()) : 0;
	}

	@Override
	public Object getItem(int position) {

		return moneylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Redraws every cell so the old highlight is cleared and the new one applied.
		notifyDataSetChanged();
	}

	public String getsSpName() {
		return sSpName;
	}

	public void setsSpName(String sSpName) {
		// Does not refresh the grid; the new name only shows after the next redraw, such as one
		// triggered by setSelectedPosition.
		this.sSpName = sSpName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wallet_money_adapter, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only reached after setAdd has supplied a list, since getCount returns 0 while the list
		// is null.
		String money = moneylist.get(position);
		viewHolder.tv_money.setText(String.valueOf(money));
		int i = getSelectedPosition();
		// -1 means no index is selected, so cells are matched by text. For example, with sSpName
		// "100" the cell showing "100" is highlighted and every other cell is plain; with no
		// match, no cell is highlighted.
		if (i==-1) {
			if(money.equals(getsSpName())){
				viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.c2b2b2d));
				//聚焦时背景
				viewHolder.rl_selmongey.setBackgroundResource(R.drawable.shape_light_label_red_bg);
			}else {
				viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.c602b2b2d));
				//正常背景
				viewHolder.rl_selmongey.setBackgroundResource(R.drawable.shape_light_label_gray_bg);
			}
		}else {
			//点选时背景变化
			if (position == i) {
				viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.c2b2b2d));
				//聚焦时背景
				viewHolder.rl_selmongey.setBackgroundResource(R.drawable.shape_light_label_red_bg);
			}else {
				viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.c602b2b2d));
				//正常背景
				viewHolder.rl_selmongey.setBackgroundResource(R.drawable.shape_light_label_gray_bg);
			}
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView tv_money;
		public RelativeLayout rl_selmongey;
		public ImageView iV_rightxia;
		public ViewHolder(View convertView) {
			tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			rl_selmongey = (RelativeLayout) convertView.findViewById(R.id.rl_selmongey);
			iV_rightxia = (ImageView) convertView.findViewById(R.id.iV_rightxia);
		}
	}

}
