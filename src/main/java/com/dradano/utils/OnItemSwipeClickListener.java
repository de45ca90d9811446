/*
 * Callback that receives the position of a clicked item.
 */
package com.dradano.utils;

/**
 * Item点击回调
 */
public interface OnItemSwipeClickListener {
    void onItemClick(int pos);
}
