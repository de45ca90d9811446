package com.dradano.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The shop photo of a nearby-consumption row: the picture is scaled to fill the square it is
 * given and cropped to it.
 */
public class Matrix_MeChatImageView extends ImageView {

    public Matrix_MeChatImageView(Context context) {
        this(context, null);
    }

    public Matrix_MeChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
