/*
 * Holds a reply with msg and state strings and a nested ResultBean carrying a single double,
 * realMoney. The accessors read and write the public fields directly, each first deferring to an
 * IncrementalChange from InstantFixClassMap when one is present.
 */
package com.dradano.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class BCSubmitBean {
    /**
     * Null until it is set, so check it before reading realMoney.
     */
    public ResultBean result;
    public String msg;
    public String state;

    public BCSubmitBean() {
        InstantFixClassMap.get(7173, 54733);
    }

    public ResultBean getResult() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7173, 54734);
        return incrementalChange != null ? (ResultBean) incrementalChange._access$dispatch(54734, this) : this.result;
    }

    public void setResult(ResultBean resultBean) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7173, 54735);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54735, this, resultBean);
        } else {
            this.result = resultBean;
        }
    }

    public String getMsg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7173, 54736);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54736, this) : this.msg;
    }

    public void setMsg(String msg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7173, 54737);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54737, this, msg);
        } else {
            this.msg = msg;
        }
    }

    public String getState() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7173, 54738);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54738, this) : this.state;
    }

    public void setState(String state) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7173, 54739);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54739, this, state);
        } else {
            this.state = state;
        }
    }

    public static class ResultBean {
        /**
         * Stored as a double, so sums are binary fractions rather than exact decimals: 0.1 + 0.2
         * comes out as 0.30000000000000004.
         */
        public double realMoney;

        public ResultBean() {
            InstantFixClassMap.get(7101, 53704);
        }

        public double getRealMoney() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7101, 53705);
            // The dispatch result is taken as any Number and converted with doubleValue, so an
            // Integer 5 from it reads as 5.0; that result must not be null, since it is unboxed.
            return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(53705, this)).doubleValue() : this.realMoney;
        }

        public void setRealMoney(double realMoney) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7101, 53706);
            if (incrementalChange != null) {
                // The primitive is boxed into a Double because _access$dispatch takes its
                // arguments as objects.
                incrementalChange._access$dispatch(53706, this, new Double(realMoney));
            } else {
                this.realMoney = realMoney;
            }
        }
    }
}
