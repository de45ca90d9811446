/*
 * Row click listener that forwards its stored position to the adapter's show-state callback, and
 * does nothing when none is set.
 */
package com.dradano.adapter.ttdPersonal;

import android.view.View;

/**
 * 显露 视频列表 item 点击事件
 */

public class VideoShowItemClickListener implements View.OnClickListener{
    public final VideoShowListAdapter adapter;
    /**
     * Fixed at construction, so the position reported is the one the row had when this listener
     * was made.
     */
    public final int position;

    public VideoShowItemClickListener(VideoShowListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getIOnChangeShowStateClickListener() != null) {
            adapter.getIOnChangeShowStateClickListener().onClick(position);
        }
    }
}
