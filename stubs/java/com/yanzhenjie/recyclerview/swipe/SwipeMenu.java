/* Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe), which no registry serves: the buttons on one side of a row. */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
