/*
 * Holds a reply as a boolean result, a message and a state string, with getters and setters routed
 * through InstantFixClassMap and IncrementalChange like the other entities. state is a String
 * here, unlike the int state of the two account beans.
 */
package com.dradano.activity.ttdFanbank.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class MatchBean {

    public boolean result;
    public String msg;
    public String state;

    public MatchBean() {
        // The lookup result is discarded, so result starts false and msg and state null until set.
        InstantFixClassMap.get(6234, 48931);
    }

    public boolean isResult() {
        IncrementalChange change = InstantFixClassMap.get(6234, 48932);
        // The cast is to Boolean, so a dispatched Number would throw ClassCastException.
        return change != null ? ((Boolean) change._access$dispatch(48932, this)).booleanValue() : result;//访问变更仪
    }

    public void setResult(boolean result) {
        IncrementalChange change = InstantFixClassMap.get(6234, 48933);
        if (change != null) {
            change._access$dispatch(48933, this, new Boolean(result));
        } else {
            this.result = result;
        }

    }

    public String getMsg() {
        IncrementalChange change = InstantFixClassMap.get(6234, 48934);
        return change != null ? (String) change._access$dispatch(48934, this) : msg;//访问变更仪
    }

    public void setMsg(String msg) {
        IncrementalChange change = InstantFixClassMap.get(6234, 48935);
        if (change != null) {
            change._access$dispatch(48935, this, msg);
        } else {
            this.msg = msg;
        }

    }

    public String getState() {
        IncrementalChange change = InstantFixClassMap.get(6234, 48936);
        return change != null ? (String) change._access$dispatch(48936, this) : state;//访问变更仪
    }

    public void setState(String state) {
        IncrementalChange change = InstantFixClassMap.get(6234, 48937);
        if (change != null) {
            change._access$dispatch(48937, this, state);
        } else {
            this.state = state;
        }

    }
}
