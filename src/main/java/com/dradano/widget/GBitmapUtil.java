/*
 * Draws the tiles laid out by MyBitmapUtil.getBitmapEntitys onto one square ARGB bitmap. It first
 * finds the square's side from the tile positions, then fills the square grey, then scales each
 * non-null bitmap into its tile's rectangle in list order.
 */
package com.dradano.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.List;

/**
 * 群头像拼图: 按 MyBitmapUtil 给出的位置把各小头像画进一张正方形图。
 */
public class GBitmapUtil {

    public static Bitmap getCombineBitmaps(List<MyBitmapUtil.MyBitmapEntity> mEntityList, Bitmap[] bitmaps) {
        // A null or empty list returns null, because with no entities left would stay at
        // Float.MAX_VALUE.
        if (mEntityList == null || mEntityList.isEmpty()) {
            return null;
        }
        // 最外侧的空隙与左边距相同, 所以边长 = 最右边 + 最小左边距
        float right = 0, left = Float.MAX_VALUE;
        for (MyBitmapUtil.MyBitmapEntity entity : mEntityList) {
            right = Math.max(right, entity.x + entity.width);
            left = Math.min(left, entity.x);
        }
        // Example: at density 1 with four tiles, the rightmost edge is 58 and the smallest x is 2,
        // so side = 60.
        int side = Math.round(right + left);
        Bitmap newBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        // The loop stops at the shorter of the list and the array, so unmatched tiles stay grey.
        for (int i = 0; i < mEntityList.size() && i < bitmaps.length; i++) {
            MyBitmapUtil.MyBitmapEntity entity = mEntityList.get(i);
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], null, new RectF(entity.x, entity.y, entity.x + entity.width, entity.y + entity.height), null);
            }
        }
        return newBitmap;
    }
}
