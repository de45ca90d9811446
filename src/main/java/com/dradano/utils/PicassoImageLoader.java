/*
 * Adapts Picasso to the banner library's ImageLoader so that banner slides load through Picasso.
 * displayImage turns any path object into a string with toString. It shows the same mipmap image
 * while loading and on failure, and decodes bitmaps as RGB_565.
 */
package com.dradano.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 使用Picasso获取图片
 */
public class PicassoImageLoader extends ImageLoader {
    public PicassoImageLoader() {
        super();
        InstantFixClassMap.get(7221, 55060);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7221, 55061);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55061, this, context, path, imageView);
        } else {
            Picasso.with(context.getApplicationContext())
                    .load(path.toString())
                    .error(R.mipmap.productdetailsadchart) // 图片错误或者没有时显示的图片
                    .placeholder(R.mipmap.productdetailsadchart) // 图片加载时显示的图片
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }
    }
}
