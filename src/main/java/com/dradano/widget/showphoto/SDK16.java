/*
 * Offers View.postOnAnimation, an API 16 call, as a static helper that runs a Runnable on the
 * view's next animation frame. When InstantFixClassMap returns an IncrementalChange, the call goes
 * to that change instead.
 */
package com.dradano.widget.showphoto;

import android.annotation.TargetApi;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

@TargetApi(16)
public class SDK16
{
    public SDK16() {
        InstantFixClassMap.get(4878, 41004);
    }
    
    public static void postOnAnimation(final View view, final Runnable runnable) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(4878, 41005);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(41005, view, runnable);
        }
        else {
            view.postOnAnimation(runnable);
        }
    }
}
