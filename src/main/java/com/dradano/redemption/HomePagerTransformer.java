/*
 * Scales each ViewPager page vertically and fades it according to its offset from the centre. The
 * centred page (position 0) is full height and opaque. Pages one width or more away on either side
 * rest at MIN_SCALE and MIN_ALPHA, with a linear blend in between.
 */
package com.dradano.redemption;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class HomePagerTransformer  implements ViewPager.PageTransformer{
    public HomePagerTransformer() {
        InstantFixClassMap.get(8122, 60809);
    }

    public static final float MIN_SCALE = 0.7f;
    public static final float MIN_ALPHA = 0.4f;


    @Override
    public void  transformPage(View view, float position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8122, 60810);
        // When a replacement for this method is registered, the call is forwarded to it and the
        // body below is skipped.
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60810, this, view, new Float(position));
            return;
        }
        if (position < 0){
            if (position <= -1){
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            } else {
                // Example: position -0.5 gives scaleY 0.7 + 0.5 * 0.3 = 0.85 and alpha 0.4 + 0.5 *
                // 0.6 = 0.7.
                float scaleY = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
                float alpha = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA);
                view.setScaleY(scaleY);
                view.setAlpha(alpha);
            }
        } else if (position >= 1){
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        } else {
            float scaleY = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
            float alpha = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA);
            view.setScaleY(scaleY);
            view.setAlpha(alpha);
        }
    }
}
