/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: one value at an x position. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    private float mX, mY;
    private Object mData;
    /**
     * Unlike the library, no getter exposes the icon, and copy() only passes it on.
     */
    private Drawable mIcon;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        mData = data;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        mIcon = icon;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this(x, y, data);
        mIcon = icon;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }

    public Entry copy() {
        return new Entry(mX, mY, mIcon, mData);
    }
}
