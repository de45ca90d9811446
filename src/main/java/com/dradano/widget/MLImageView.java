/*
 * A CircleImageView under another name; only the two constructors are added.
 */
package com.dradano.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 头像图片控件，显示为圆形（同 CircleImageView）。
 */
public class MLImageView extends CircleImageView {
    public MLImageView(Context context) {
        super(context);
    }

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
