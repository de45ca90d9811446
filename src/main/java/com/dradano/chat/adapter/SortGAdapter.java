/*
 * Backs a group-picker list: each GroupsBean row shows the group name, a Picasso-loaded mixed
 * avatar and a CheckBox whose state lives in the static isSelected map, keyed by list index.
 * setdatas or updateListView must run before rows are drawn, so that the map holds an entry for
 * each position. getView binds a row and wires its CheckBox so a click flips that entry and
 * reports it through OnItemClickListener. setnoselect gates new selections, and the SectionIndexer
 * methods map rows to the first character of their sort letters and back.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.MLImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 返回群首字母以及联系人的输出
 * 
 */
public class SortGAdapter extends BaseAdapter implements SectionIndexer {
	public List<GroupsBean> mDatas;
	public Context mContext;

	public OnItemClickListener clickListener;

	/**
	 * Sets every index from 0 to size-1 back to false. The list must be non-null because initCheck
	 * reads its size. No redraw is requested here.
	 */
	public void setdatas(List<GroupsBean> list) {
		this.mDatas = list;
		initCheck();
	}

	/**
	 * Existing entries keep their state and only new indexes get false, so selections survive a
	 * list refresh. A null list shows nothing.
	 */
	public void updateListView(List<GroupsBean> list) {
		this.mDatas = list;
		for (int i = 0; list != null && i < list.size(); i++) {
			if (!getIsSelected().containsKey(i)) {
				getIsSelected().put(i, false);
			}
		}
		notifyDataSetChanged();
	}

	public void setClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Static and shared by all instances; each new adapter replaces it and loses earlier
	 * selections.
	 */
	public static HashMap<Integer, Boolean> isSelected;

	/**
	 * While false, a click can still uncheck a row but cannot check a new one.
	 */
	public boolean isSelect = true;

	public SortGAdapter(Context mContext) {
		this.mContext = mContext;
		isSelected = new HashMap<Integer, Boolean>();
	}

	private void initCheck() {
		for (int i = 0; i < mDatas.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	/**
	 * Clears one row's selection from outside the adapter and redraws the list.
	 */
	public void setCheck(int pos) {
		getIsSelected().put(pos, false);
		notifyDataSetChanged();
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}
	
	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder finalViewHolder;

		if (convertView == null) {
			finalViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.group_chat_select_item, null);
			
			finalViewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			finalViewHolder.cv_touxiang = (MLImageView) convertView.findViewById(R.id.cv_touxiang);
			finalViewHolder.mCheck = (CheckBox) convertView
					.findViewById(R.id.mCheck);

			convertView.setTag(finalViewHolder);
		} else {
			finalViewHolder = (ViewHolder) convertView.getTag();
		}

		final GroupsBean fb = mDatas.get(position);

		finalViewHolder.tv_username.setText(fb.getSGroupName());

		String sHeadImage = fb.getSMixHead();

		// Unboxing needs an entry for every shown position. setdatas adds false for each index;
		// updateListView adds false for each index that has no entry yet.
		boolean res = getIsSelected().get(position);
		if (res) {
			finalViewHolder.mCheck.setChecked(true);
		} else {
			finalViewHolder.mCheck.setChecked(false);
		}
		if (sHeadImage == null || "".equals(sHeadImage)) {
			// Cancels any pending load on this recycled view so that an earlier row's image cannot
			// land over the default group avatar.
			Picasso.with(mContext).cancelRequest(finalViewHolder.cv_touxiang);
			finalViewHolder.cv_touxiang.setImageResource(R.mipmap.lt_qlmrtx_img_nor);
		} else {
			Picasso.with(mContext).load(sHeadImage).placeholder(R.mipmap.lt_qlmrtx_img_nor)
					.resizeDimen(R.dimen.dp_48,R.dimen.dp_48).into(finalViewHolder.cv_touxiang);
		}
		
		// The listener is set again on each bind so the captured position always matches this row.
		// Without a clickListener, clicks leave the map unchanged.
		finalViewHolder.mCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					if (isSelected.get(position)) {
						isSelected.put(position, false);
						finalViewHolder.mCheck.setChecked(false);
						clickListener.onClick(position, mDatas.get(position), false);
					} else {
						if (isSelect) {
							isSelected.put(position, true);
							finalViewHolder.mCheck.setChecked(true);
							clickListener.onClick(position, mDatas.get(position), true);
						} else {
							// By the time onClick runs, the CheckBox has already toggled itself,
							// so it is reset to unchecked when the gate blocks the selection.
							finalViewHolder.mCheck.setChecked(false);
							CommonUtil.showToast(mContext, "最多只可选择12位进行分享！");
						}
					}
				}
			}
		});

		return convertView;

	}

	public void setnoselect(boolean isSelects) {
		isSelect = isSelects;

	}

	public static final class ViewHolder {
		public MLImageView cv_touxiang;
		public TextView tv_username;
		public CheckBox mCheck;
	}
	public interface OnItemClickListener {
		void onClick(int position,GroupsBean groupsBean,boolean isSelect);
	}
	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort letter, such as 65 for "A". The string must be
		// non-empty.
		return mDatas.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mDatas.get(i).getSortLetters();
			// The letter is uppercased before the comparison, so sort letters starting with "a"
			// still match section 65. The method returns -1 if no group matches.
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
