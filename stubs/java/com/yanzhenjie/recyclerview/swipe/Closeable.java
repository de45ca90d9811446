/* Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe), which no registry serves: the menu holder handed to menu clicks. */
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
}
