/*
 * Shows a merchant's photos in a grid from a JSON array of image URLs passed in the "imgs" extra.
 * Tapping a photo opens ShowSingleImagePagerActivity with the whole list and the tapped position.
 */
package com.dradano.wallet.consumption;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.ShowSingleImagePagerActivity;
import com.dradano.adapter.EvalPicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看商家相册界面
 */
public class NearbyLookShopPhotos extends BaseActivity {

	private GridView gV_photos;//中间区域gridview
	private EvalPicAdapter mEvalPicAdapter;//存放照片的适配器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_lookshopphotos);
		
		((TextView) $(R.id.mTvTitleBar)).setText("商家相册");
		gV_photos = (GridView) $(R.id.gV_photos);
		// A transparent selector hides the grid's default highlight when a cell is pressed.
		gV_photos.setSelector(new ColorDrawable(Color.TRANSPARENT));   
		final List<String> imgUrlList = new ArrayList<String>();//相册传过来的商家的图片url所有地址
		String imgs = getIntent().getStringExtra("imgs");
		// "imgs" must be a JSON array string; each element is converted to a string and used as a
		// URL.
		JSONArray jsonArray = JSON.parseArray(imgs);
		int size = jsonArray.size();
		for (int i = 0; i < size; i++) {
			imgUrlList.add(jsonArray.get(i).toString());
		}
		//初始化mEvalPicAdapter设置imgurls
		mEvalPicAdapter = new EvalPicAdapter(this, imgUrlList);
		gV_photos.setAdapter(mEvalPicAdapter);
		mEvalPicAdapter.notifyDataSetChanged();
		
		gV_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//点击跳转到查看大图的activity，只查看，不做功能
				Intent intent = new Intent(NearbyLookShopPhotos.this, ShowSingleImagePagerActivity.class);  
			    // The full list goes along with the tapped index, so the viewer opens on that
			    // photo and can page through the rest. The cast holds because the list was built
			    // as an ArrayList.
			    intent.putStringArrayListExtra("image_urls", (ArrayList<String>)imgUrlList); //传入图片url
			    intent.putExtra("image_index", position);//当前点击的哪一张图片的位置
			    startActivity(intent);
			}

		});
	}
	
}
