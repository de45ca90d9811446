/*
 * Contract for a header that draws itself into given bounds and reports its height and a state
 * code. It also accepts state changes with a message and can report a result to the user by other
 * means.
 */
package com.dradano.widget.selectaddress;

import android.content.Context;
import android.graphics.Canvas;

public interface Headable {
    /**
     * Integer state codes shared by implementers, numbered from 0 to 5.
     */
    int STATE_REST = 0;
    int STATE_LOADING = 1;
    int STATE_SUCCESS = 2;
    int STATE_FAIL = 3;
    int STATE_PULL = 4;
    int STATE_RELEASE = 5;

    boolean draw(Canvas canvas, int left, int top, int right, int bottom);

    int getHeight();

    int getState();

    void stateChange(int state, String message);

    void toastResultInOtherWay(Context context, int state);
}
