package com.dradano.payHome.Interface;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.widget.BannerLayout;

/**
 * The views of a pay home that PayHomeControl fills.
 */
public interface IHomeID {
    TextView empty_tv();

    RecyclerView list_content_view();

    LinearLayout tV_NearbyShop();

    BannerLayout mBannerLayout();
}
