/* Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe), which no registry serves: a click on a menu button. */
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    /** direction is SwipeMenuRecyclerView.LEFT_DIRECTION (1) or RIGHT_DIRECTION (-1). */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
