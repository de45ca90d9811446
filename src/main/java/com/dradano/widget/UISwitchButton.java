/*
 * Adds nothing to SwitchCompat, since both constructors pass straight through; look and behaviour
 * come from SwitchCompat and the layout.
 */
package com.dradano.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关按钮（iOS 风格开关），选中状态通过 setChecked / OnCheckedChangeListener 使用。
 */
public class UISwitchButton extends SwitchCompat {
    public UISwitchButton(Context context) {
        super(context);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
