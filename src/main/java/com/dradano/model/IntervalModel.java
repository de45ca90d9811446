/*
 * Holds a title, a text form of an interval and an integer interval, with a getter and a setter
 * for each field. Each accessor first asks InstantFixClassMap for an IncrementalChange using class
 * key 7786 and its own method key. When one is returned, the call goes to its _access$dispatch
 * with that same key and the arguments; otherwise the field is read or written directly. The
 * fields are public, so other code can also reach them without this lookup.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class IntervalModel {
    /**
     * The lookup result is discarded, so construction never dispatches and leaves both strings
     * null and iInterval at zero.
     */
    public IntervalModel() {
        InstantFixClassMap.get(7786, 58121);
    }

    public String sTitle;
    public String sInterval;
    public int iInterval;

    /**
     * Stores the three values as given, with no check that sInterval and iInterval agree.
     */
    public IntervalModel(String sTitle, String sInterval, int iInterval) {
        InstantFixClassMap.get(7786, 58122);
        this.sTitle = sTitle;
        this.sInterval = sInterval;
        this.iInterval = iInterval;
    }

    public String getsTitle() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7786, 58123);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58123, this) : sTitle;
    }

    public void setsTitle(String sTitle) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7786, 58124);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58124, this, sTitle);
        } else {
            this.sTitle = sTitle;
        }
    }

    public String getsInterval() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7786, 58125);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58125, this) : sInterval;
    }

    public void setsInterval(String sInterval) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7786, 58126);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58126, this, sInterval);
        } else {
            this.sInterval = sInterval;
        }
    }

    public int getiInterval() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7786, 58127);
        // A dispatched result arrives as an Object and is unboxed through Number, so the target
        // must return a numeric box, not null.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58127, this)).intValue() : iInterval;
    }

    public void setiInterval(int iInterval) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7786, 58128);
        if (incrementalChange != null) {
            // The int is boxed so it fits the Object argument list of the dispatch call.
            incrementalChange._access$dispatch(58128, this, new Integer(iInterval));
        } else {
            this.iInterval = iInterval;
        }
    }
}
