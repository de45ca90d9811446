/*
 * Shows a shop's photos in a nine-image grid from a JSON array of image URL strings passed in the
 * "ShopPhotoArray" extra. When the array is missing or empty, the grid is hidden and the
 * no-picture label is shown instead. Each URL serves unchanged as the full image, and the same URL
 * with an OSS image-processing query appended serves as the thumbnail.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;

import java.util.ArrayList;

public class LookNearbyShopPhotoActivity extends BaseActivity {

    public Activity mContext;
    public NineGridView ngV_LookNearbyShopPhoto;
    public TextView tV_NoPic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_nearby_shop_photo);
        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("商家相册");
        ngV_LookNearbyShopPhoto = (NineGridView) $(R.id.ngV_LookNearbyShopPhoto);
        tV_NoPic = (TextView) $(R.id.tV_NoPic);

        // A missing extra becomes an empty string; the null check below covers a parse that yields
        // no array.
        String sShopPhotoArray = getIntent().getExtras().getString("ShopPhotoArray", "");
        JSONArray sPhotoArray = JSON.parseArray(sShopPhotoArray);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        if (sPhotoArray == null || sPhotoArray.size() == 0) {
            ngV_LookNearbyShopPhoto.setVisibility(View.GONE);
            tV_NoPic.setVisibility(View.VISIBLE);
        } else {
            ngV_LookNearbyShopPhoto.setVisibility(View.VISIBLE);
            tV_NoPic.setVisibility(View.GONE);
            // A single photo gets an explicit size passed to setSingleImageSize.
            if (sPhotoArray.size() == 1) {
                ngV_LookNearbyShopPhoto.setSingleImageSize(370);
            }
            if (sPhotoArray.size() > 0) {
                for (int i = 0; i < sPhotoArray.size(); i++) {
                    ImageInfo info = new ImageInfo();
                    // The query asks the storage service for a fixed 300 by 300 resize, so "a.jpg"
                    // becomes "a.jpg?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0".
                    info.setThumbnailUrl(sPhotoArray.get(i).toString() + "?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0");//缩略图url
                    info.setBigImageUrl(sPhotoArray.get(i).toString());//原图url
                    imageInfo.add(info);
                }
            }
            ngV_LookNearbyShopPhoto.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        }
    }
}
