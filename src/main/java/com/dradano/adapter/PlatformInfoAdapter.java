/*
 * Shows user rows from a fastjson array, each with its sNickName text and a head image. An empty
 * sHeadImage shows a bundled placeholder; any other value is turned into a full URL by
 * APPRelease.getOSSTymUserHeadIconUrl and loaded through the image loader. The array comes from
 * setAdd and is read again on every bind.
 */
package com.dradano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.R;
import com.dradano.setting.APPRelease;
import com.dradano.utils.OtherUtils;

@SuppressLint("InflateParams")
public class PlatformInfoAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * Null until setAdd runs; getCount treats null as zero rows.
	 */
	private JSONArray platformInfoList;

	public PlatformInfoAdapter(Context cnt) {
		context = cnt;
	}
	/**
	 * 设置数据
	 * @param list
	 */
	public void setAdd(JSONArray list) {
		this.platformInfoList = list;
	}
	public int getCount() {
		return platformInfoList != null ? platformInfoList.size() : 0;
	}

	public Object getItem(int position) {
		// Stays null if the lookup throws JSONException, so a caller can receive null.
		JSONObject js = null;
		try {
			js = (JSONObject) platformInfoList.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user, null);
			viewHolder.showUserInfoRelat = (RelativeLayout) convertView.findViewById(R.id.show_userinfo_relat);
			viewHolder.itemUserCiv = (ImageView) convertView.findViewById(R.id.item_user_civ);
			viewHolder.itemUserNameTv = (TextView) convertView.findViewById(R.id.item_username_tv);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		try {
			JSONObject job = (JSONObject) platformInfoList.get(position);
			viewHolder.itemUserNameTv.setText(job.get("sNickName").toString());
			String userimg = job.get("sHeadImage").toString();
			// Only a non-empty value is expanded to a URL and loaded.
			if (!userimg.equals("")) {
				String imgurl = APPRelease.getOSSTymUserHeadIconUrl(userimg);
				ImageLoader.getInstance().displayImage(imgurl, viewHolder.itemUserCiv, OtherUtils.setimgloadOptions2());
			}else{
				// Cancels any load still pending for this recycled view so it cannot replace the
				// placeholder set next.
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.itemUserCiv);
				viewHolder.itemUserCiv.setImageResource(R.mipmap.grxx_mrtx_img_nor);
			}
		} catch (JSONException e){
			
		}

		return convertView;
	}

	private class ViewHolder {
		public RelativeLayout showUserInfoRelat;
		public ImageView itemUserCiv;
		public TextView itemUserNameTv;
	}

}
