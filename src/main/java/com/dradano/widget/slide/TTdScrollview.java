/*
 * A ScrollView that takes the touch stream from its children once a finger has moved vertically
 * farther than the system touch slop. A down event stores its raw screen coordinates in downX and
 * downY. Each later move event compares its raw Y against downY, and everything else goes to the
 * default ScrollView logic.
 */
package com.dradano.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class TTdScrollview extends ScrollView {

    public int downX;
    public int downY;
    /**
     * Scaled touch slop from ViewConfiguration, in pixels for this display; every constructor sets
     * it.
     */
    public int mTouchSlop;

    public TTdScrollview(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TTdScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    public TTdScrollview(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        IncrementalChange incrementalChange = InstantFixClassMap.get(4707, 39739);
        if (incrementalChange != null) {
            return (boolean)incrementalChange._access$dispatch(39739, this, ev);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 16 px and downY at 400, a move to 417 differs by 17 and is
                // intercepted, while a move to 410 falls through.
                int moveY = (int) ev.getRawY();
                // Intercept vertical drags beyond the touch slop
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
