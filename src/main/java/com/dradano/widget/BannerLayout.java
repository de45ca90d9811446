/*
 * The carousel fakes endless paging. The adapter reports 1000 times the real count and starts in
 * the middle, and every position is mapped back with modulo for the image, the dot and the click
 * index. One Handler runnable turns a page every INTERVAL. It is removed before each repost when
 * the data changes, a touch ends or the view is attached, and it is removed on detach, so only one
 * run is pending.
 */
package com.dradano.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dradano.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：按地址列表显示图片，每 3 秒自动翻页并循环，底部圆点标出当前页，点击回调所在位置。
 */
public class BannerLayout extends FrameLayout {
    /**
     * Milliseconds between automatic turns, and the pause after a touch ends.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler();
    private final List<String> mUrls = new ArrayList<>();
    private OnBannerItemClickListener mListener;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            // Steps forward one enlarged position; the runnable reposts itself and keeps going
            // until removed.
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Enlarged positions are folded back to a real index for the dot; for example,
                // position 1501 with 3 urls marks dot 1.
                showDot(position % mUrls.size());
            }
        });
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    public void setViewUrls(List<String> urls) {
        mUrls.clear();
        // mUrls is refilled from the caller's list, so later changes to that list do not reach the
        // banner.
        mUrls.addAll(urls);
        setUp();
    }

    public void setAdViewUrls(List<? extends AdModel> ads) {
        // A wildcard list cannot be passed as List<AdModel>, so it is copied into one first.
        setAdViewUrls2(new ArrayList<AdModel>(ads));
    }

    public void setAdViewUrls2(List<AdModel> ads) {
        List<String> urls = new ArrayList<>();
        for (AdModel ad : ads) {
            urls.add(ad.getImg_url());
        }
        setViewUrls(urls);
    }

    private void setUp() {
        mHandler.removeCallbacks(mAutoScroll);
        mDots.removeAllViews();
        int size = mUrls.size();
        // Dots are made only for two or more images; with one image none exist and showDot changes
        // nothing.
        for (int i = 0; size > 1 && i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            mDots.addView(new View(getContext()), params);
        }
        mPager.setAdapter(new BannerAdapter());
        if (size > 0) {
            // The start is size*500 out of size*1000 pages. For example, with 3 urls the count is
            // 3000 and the start is 1500, and 1500 % 3 = 0 is the first image, leaving room to
            // swipe back. showDot(0) marks the first dot directly.
            mPager.setCurrentItem(size > 1 ? size * 500 : 0, false);
            showDot(0);
        }
        if (size > 1) {
            mHandler.postDelayed(mAutoScroll, INTERVAL);
        }
    }

    private void showDot(int index) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are half-transparent white.
            dot.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            mDots.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch stops automatic turning. It restarts INTERVAL after the finger lifts or the
        // gesture is cancelled, so pages do not move under the user.
        if (mUrls.size() > 1) {
            mHandler.removeCallbacks(mAutoScroll);
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.postDelayed(mAutoScroll, INTERVAL);
            }
        }
        // The event still passes down, so swipes and taps reach the pager.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mAutoScroll);
        if (mUrls.size() > 1) {
            mHandler.postDelayed(mAutoScroll, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the runnable on detach stops the handler from turning pages of a view that is
        // off screen.
        mHandler.removeCallbacks(mAutoScroll);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding: at density 2.75, 6dp is 16.5 + 0.5, which gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With one or no url there is no looping and the real count is used.
            return mUrls.size() > 1 ? mUrls.size() * 1000 : mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The real index is captured once, so a click reports 0..size-1 whatever the enlarged
            // position.
            final int index = position % mUrls.size();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(mUrls.get(index)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(index);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are not reused: each instantiateItem builds a new ImageView and loads it
            // through Glide.
            container.removeView((View) object);
        }
    }
}
