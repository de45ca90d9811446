/*
 * Both constructors set centre-crop scaling after ImageCircularView's setup, so the picture fills
 * the view, and any scale type given in XML is replaced.
 */
package com.dradano.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dradano.payHome.view.ImageCircularView;

/**
 * 圆形头像：图片按 centerCrop 缩放后裁成内切圆显示。
 */
public class CircleImageView extends ImageCircularView {
    public CircleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
