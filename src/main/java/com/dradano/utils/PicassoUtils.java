/*
 * Loads an image URL into an ImageView at the view's current size by appending resize parameters
 * to the URL. The given drawable is shown while loading, on error, and in place of an empty path.
 */
package com.dradano.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.squareup.picasso.Picasso;

/**
 * 使用Picasso按控件尺寸加载图片
 */
public class PicassoUtils {
    public PicassoUtils() {
        InstantFixClassMap.get(7239, 55185);
    }

    public static void initIamgeView(Context mContext,
                                     String picSizePath,
                                     ImageView imageView,
                                     int errImage) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7239, 55186);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(55186, mContext,
                    picSizePath, imageView, new Integer(errImage));
        } else {
            // For a view 200 wide and 100 high, "a.jpg" becomes
            // "a.jpg?x-oss-process=image/resize,m_fixed,h_100,w_200,limit_0". The size is read
            // when the method is called, so a view that has not yet been laid out puts zeros in
            // the URL.
            if (!TextUtils.isEmpty(picSizePath)) {
                //根据布局获取高度宽度
                Picasso.with(mContext)
                        .load(picSizePath + "?x-oss-process=image/resize,m_fixed,h_"
                                + imageView.getHeight() + ",w_" + imageView.getWidth() + ",limit_0")
                        .error(errImage)
                        .placeholder(errImage)
                        .into(imageView);
            } else {
                // A null or empty path starts no request; the error image is set directly.
                imageView.setImageResource(errImage);
            }
        }
    }
}
