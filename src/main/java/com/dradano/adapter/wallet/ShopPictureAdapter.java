/*
 * Grid adapter for picked pictures. It shows one thumbnail per stored path, plus a trailing "add"
 * cell until the limit is reached. Each thumbnail's delete icon calls a static delete method on
 * the activity chosen by stype. addData must supply the paths, the limit and the page type before
 * the grid is drawn.
 */
package com.dradano.adapter.wallet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.individual.activity.AllianceFinallyActivity;
import com.dradano.individual.activity.DredgeSupplierFinallyActivity;
import com.dradano.payHome.activity.ConsumeEvMainActivity;
import com.dradano.payHome.activity.CouponAppraiseActivity;
import com.dradano.utils.TTDImageManagerUtil;

import java.util.ArrayList;

/**
 * 添加图片适配器
 *
 */
public class ShopPictureAdapter extends BaseAdapter {
	private LayoutInflater inflater; // 视图容器
	private ArrayList<String> uriArray = new ArrayList<String>();	
	/**
	 * Maximum number of pictures; stays 0 until addData is called.
	 */
	private int nums = 0;
	/**
	 * Values 5 and 6 select the consume-style layout and add icon; values 1, 2, 5 and 6 each send
	 * deletes to a different activity.
	 */
	private int stype = 0; //用户标记是哪个页面

	public ShopPictureAdapter(Activity context) {
		inflater = LayoutInflater.from(context);
	}

	public void addData(ArrayList<String> uriArray, int nums,int stype) {
		this.uriArray = uriArray;
		this.nums = nums;
		this.stype = stype;
	}

	@Override
	public int getCount() {
		// Example: with nums 9 and 3 paths there are 4 cells, the last being the add cell; with 9
		// paths there are exactly 9 cells and no add cell.
		return (uriArray.size() == nums) ? nums : (uriArray.size() + 1);
	}

	@Override
	public Object getItem(int arg0) {

		return 0;
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if(stype==5 || stype==6) {
				convertView = inflater.inflate(
						R.layout.consume_picture_adapter_item, parent, false);
			}else {
				convertView = inflater.inflate(
						R.layout.picture_adapter_item, parent, false);
			}
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			holder.iV_delete = (ImageView) convertView
					.findViewById(R.id.iV_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cell just past the last path is the add cell, so its delete icon is hidden.
		if (position == uriArray.size()) {
			if(stype==5 || stype==6) {
				holder.image.setImageResource(R.drawable.addimg);
			}else {
				holder.image.setImageResource(R.mipmap.gv_item_img);
			}
			holder.iV_delete.setVisibility(View.GONE);
			if (position == nums) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.iV_delete.setVisibility(View.VISIBLE);
			// A downscaled bitmap is loaded from the path on every bind of this cell.
			Bitmap bitmap = TTDImageManagerUtil.getSmallBitmap(uriArray.get(position));
			     holder.image.setImageBitmap(bitmap);	
		}
		
		// The listener is set on every bind, so it captures this cell's current position. The
		// delete methods receive the same list object that was passed to addData. For any stype
		// other than 1, 2, 5 or 6 the click does nothing.
		holder.iV_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(stype==1){
					DredgeSupplierFinallyActivity.delete(uriArray, position, 3);
				}else if(stype==2){
					AllianceFinallyActivity.delete(uriArray, position, 3);
				}else if(stype==5){
					ConsumeEvMainActivity.delete(uriArray, position);
				}else if(stype==6){
					CouponAppraiseActivity.delete(uriArray, position);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView image;
		ImageView iV_delete;
	}

}
