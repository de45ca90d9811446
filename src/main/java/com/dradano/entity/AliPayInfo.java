/*
 * Holds a reply with msg and state strings and a nested ResultBean whose only field is the payinfo
 * string. The accessors read and write the public fields directly, each first deferring to an
 * IncrementalChange from InstantFixClassMap when one is present.
 */
package com.dradano.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class AliPayInfo {
    /**
     * Null until it is set; getResult returns it as-is, so callers must check for null before
     * reading payinfo.
     */
    public ResultBean result;
    public String msg;
    public String state;

    public AliPayInfo() {
        InstantFixClassMap.get(7093, 53581);
    }

    public ResultBean getResult() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7093, 53582);
        return incrementalChange != null ? (ResultBean) incrementalChange._access$dispatch(53582, this) : this.result;
    }

    /**
     * Replaces the nested bean by reference, so the same ResultBean object may be shared with the
     * caller.
     */
    public void setResult(ResultBean resultBean) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7093, 53583);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53583, this, resultBean);
        } else {
            this.result = resultBean;
        }
    }

    public String getMsg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7093, 53584);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(53584, this) : this.msg;
    }

    public void setMsg(String msg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7093, 53585);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53585, this, msg);
        } else {
            this.msg = msg;
        }
    }

    public String getState() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7093, 53586);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(53586, this) : this.state;
    }

    public void setState(String state) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7093, 53587);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53587, this, state);
        } else {
            this.state = state;
        }
    }

    /**
     * A static nested class, so it can be built without an AliPayInfo instance and keeps no
     * reference to one.
     */
    public static class ResultBean {
        public String payinfo;

        public ResultBean() {
            InstantFixClassMap.get(7116, 53995);
        }

        /**
         * Returns the stored string untouched; nothing here parses or checks its content.
         */
        public String getPayinfo() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7116, 53996);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53996, this) : this.payinfo;
        }

        public void setPayinfo(String payinfo) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7116, 53997);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53997, this, payinfo);
            } else {
                this.payinfo = payinfo;
            }
        }
    }
}
