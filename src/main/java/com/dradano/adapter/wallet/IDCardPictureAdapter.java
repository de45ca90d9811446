/*
 * Feeds a grid of chosen picture paths, followed by one add tile, up to a cap of nums entries.
 * addData swaps in the path list, the cap and a type code, and getCount and getView read all
 * three. The delete button on each tile passes the shared list and its position to a static delete
 * method on one of two activities, chosen by the type code.
 */
package com.dradano.adapter.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.individual.activity.AllianceFinallyActivity;
import com.dradano.individual.activity.DredgeSupplierFinallyActivity;
import com.dradano.utils.TTDImageManagerUtil;

import java.util.ArrayList;

/** 
 * 功能：选择图片 适配器
 */
@SuppressLint("HandlerLeak")
public class IDCardPictureAdapter extends BaseAdapter {
	
	
	public LayoutInflater inflater;
	
	public ArrayList<String> uriArray = new ArrayList<String>();
	 
	
	public int nums = 0;
	
	public int stype =0;

	public IDCardPictureAdapter(Activity context) {
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the caller's list itself, so deletions the activities make on it show up here on the
	 * next refresh.
	 */
	public void addData(ArrayList<String> Array,int num,int numType) {
		uriArray = Array;
		nums = num;
		stype = numType;
	}

	@Override
	public int getCount() {
		// With nums 3 and two paths the count is 3: positions 0 and 1 show pictures and position 2
		// is the add tile. With three paths there is no add tile.
		if(uriArray.size() == nums)
		{
			return nums;
		}
		else
		{
			return uriArray.size() + 1;
		}
	}

	@Override 
	public Object getItem(int i) {
		return 0;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder holder = null; 
		if (view == null) {
			view = inflater.inflate(R.layout.picture_adapter_item, group, false);
			holder = new ViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.item_grida_image);
			holder.iV_delete = (ImageView) view.findViewById(R.id.iV_delete);
			view.setTag(holder);
			
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		
		// The position just past the last path is the add tile, which hides its delete button.
		if(position ==uriArray.size())
		{
			holder.image.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.addimg));
			holder.iV_delete.setVisibility(View.GONE);
			if (position == nums) {
				holder.image.setVisibility(View.GONE);
			}
		}
		else
		{
				holder.iV_delete.setVisibility(View.VISIBLE);
				String path = uriArray.get(position);
				// Each bind decodes the picture from its path again, since the holder keeps no
				// bitmap.
				Bitmap bitmap = TTDImageManagerUtil.getimage(path);
				holder.image.setImageBitmap(bitmap);
					
		}
		holder.iV_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			
				// A type code of 1 or 2 picks the activity whose delete method gets the list and
				// position; any other code makes the button do nothing.
				if(stype ==1)//特约供应商
				{
					DredgeSupplierFinallyActivity.delete(uriArray, position,1);
				}
				else if(stype ==2)//复申请盟商
				{
					AllianceFinallyActivity.delete(uriArray, position,1);
				}
				
			}
		});
		
		return view;
	}

	public class ViewHolder {
		public ImageView image;
		
		public ImageView iV_delete;
	}

	
}
