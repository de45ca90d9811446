/*
 * Computes tile rectangles, in pixels, for a square of SIDE_DP dp. GBitmapUtil.getCombineBitmaps
 * uses the list to draw the tiles.
 */
package com.dradano.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 群头像拼图的位置表：把 1～9 张小头像排进一个正方形（1 张占满，2～4 张两列，5～9 张三列），
 * 首行不满时居中，整体上下居中。
 */
public class MyBitmapUtil {
    private static final int SIDE_DP = 60;

    public static class MyBitmapEntity {
        public float x;
        public float y;
        public float width;
        public float height;
    }

    public static List<MyBitmapEntity> getBitmapEntitys(Context context, int count) {
        List<MyBitmapEntity> list = new ArrayList<>();
        if (count <= 0) {
            return list;
        }
        // Counts above nine are capped, so at most nine entries come back.
        count = Math.min(count, 9);
        float side = SIDE_DP * context.getResources().getDisplayMetrics().density;
        float gap = side / 30;
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        // Example: for 5 tiles, columns = 3 and rows = 2. firstRow = 5 - 3 = 2, so the top row
        // holds 2 centred tiles and the bottom row holds 3.
        int rows = (count + columns - 1) / columns;
        // At density 1 the side is 60 and the gap is 2, so three columns give cell = (60 - 8) / 3
        // ≈ 17.33.
        float cell = (side - gap * (columns + 1)) / columns;
        float top = (side - rows * cell - (rows - 1) * gap) / 2;
        int firstRow = count - (rows - 1) * columns;
        for (int i = 0; i < count; i++) {
            int row = i < firstRow ? 0 : (i - firstRow) / columns + 1;
            int column = i < firstRow ? i : (i - firstRow) % columns;
            int inRow = row == 0 ? firstRow : columns;
            float left = (side - inRow * cell - (inRow - 1) * gap) / 2;
            MyBitmapEntity entity = new MyBitmapEntity();
            entity.x = left + column * (cell + gap);
            entity.y = top + row * (cell + gap);
            entity.width = cell;
            entity.height = cell;
            list.add(entity);
        }
        return list;
    }
}
