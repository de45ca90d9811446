/* Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe), which no registry serves: fills a row's menus. */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
