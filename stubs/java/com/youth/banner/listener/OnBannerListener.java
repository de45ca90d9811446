/* Stand-in for youth banner 1.4 (com.youth.banner), which no registry serves: a click on a banner page. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position counts from 1 for the first image. */
    void OnBannerClick(int position);
}
