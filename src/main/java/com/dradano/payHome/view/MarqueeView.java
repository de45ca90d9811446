/*
 * startWithList rebuilds the flipper with one single-line TextView per item, each with a click
 * handler that reports its index. With two or more items it starts flipping with slide animations,
 * a single item is shown without moving, and an empty list leaves the view empty.
 */
package com.dradano.payHome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradano.payHome.bean.WarqueeBean;

import java.util.List;

/**
 * 竖向滚动的提示条: 每条提示一行, 3秒换一条; 点击报告当前条的位置。
 */
public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<WarqueeBean> list) {
        // Stops any running flip first, so no flip runs while the old rows are removed.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Captured per row, so each click reports that row's own index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(list.get(i).getContent());
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after the list.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        if (list.size() > 1) {
            setFlipInterval(3000);
            // The values are fractions of the view's own height: the new row enters from one
            // height below and the old one leaves one height upward, each over 500ms within the
            // 3000ms interval.
            setInAnimation(slide(1, 0));
            setOutAnimation(slide(0, -1));
            startFlipping();
        }
    }

    public void startWithList22(List<WarqueeBean> list) {
        startWithList(list);
    }

    private TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
