/*
 * Carries a response made of an int state, a message, a success string and a list of ListBean
 * rows, each row holding integral, cash and Fanscash as strings. Every getter and setter follows
 * the routing used by the other entities here: it looks up an IncrementalChange and, if one
 * exists, returns or forwards through _access$dispatch instead of touching the field. Amounts stay
 * as text, so any parsing or formatting happens wherever these objects are read.
 */
package com.dradano.activity.ttdFanbank.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class FormAccountBean {

    public int state;
    public String msg;
    public String success;
    public List<ListBean> list;

    public FormAccountBean() {
        // The looked-up value is ignored, so state starts at 0 and msg, success and list at null.
        // The list stays null until setList runs or the field is assigned directly.
        InstantFixClassMap.get(6238, 48981);
    }

    public int getState() {
        IncrementalChange change = InstantFixClassMap.get(6238, 48982);
        return change != null ? ((Number) change._access$dispatch(48982, this)).intValue() : state;//访问变更仪
    }

    public void setState(int state) {
        IncrementalChange change = InstantFixClassMap.get(6238, 48983);
        if (change != null) {
            change._access$dispatch(48983, this, new Integer(state));
        } else {
            this.state = state;
        }

    }

    public String getMsg() {
        IncrementalChange change = InstantFixClassMap.get(6238, 48984);
        return change != null ? (String) change._access$dispatch(48984, this) : msg;//访问变更仪
    }

    public void setMsg(String msg) {
        IncrementalChange change = InstantFixClassMap.get(6238, 48985);
        if (change != null) {
            change._access$dispatch(48985, this, msg);
        } else {
            this.msg = msg;
        }

    }

    public String getSuccess() {
        IncrementalChange change = InstantFixClassMap.get(6238, 48986);
        return change != null ? (String) change._access$dispatch(48986, this) : success;//访问变更仪
    }

    public void setSuccess(String success) {
        IncrementalChange change = InstantFixClassMap.get(6238, 48987);
        if (change != null) {
            change._access$dispatch(48987, this, success);
        } else {
            this.success = success;
        }

    }

    public List<ListBean> getList() {
        IncrementalChange change = InstantFixClassMap.get(6238, 48988);
        // The raw List cast is unchecked. Elements that are not ListBean fail with
        // ClassCastException only when a caller reads them as ListBean.
        return change != null ? (List) change._access$dispatch(48988, this) : list;//访问变更仪
    }

    public void setList(List<ListBean> list) {
        IncrementalChange change = InstantFixClassMap.get(6238, 48989);
        if (change != null) {
            change._access$dispatch(48989, this, list);
        } else {
            // The reference itself is stored, so later changes to the caller's list show through
            // getList.
            this.list = list;
        }

    }

    /**
     * Declared static, so rows can be created without an outer FormAccountBean, and its accessors
     * use their own number pair, separate from the outer class.
     */
    public static class ListBean {

        public String integral;
        public String cash;
        public String Fanscash;

        public ListBean() {
            InstantFixClassMap.get(6237, 48974);
        }

        public String getIntegral() {
            IncrementalChange change = InstantFixClassMap.get(6237, 48975);
            // Null stays null here, and nothing converts or defaults the text.
            return change != null ? (String) change._access$dispatch(48975, this) : integral;//访问变更仪
        }

        public void setIntegral(String integral) {
            IncrementalChange change = InstantFixClassMap.get(6237, 48976);
            if (change != null) {
                change._access$dispatch(48976, this, integral);
            } else {
                this.integral = integral;
            }

        }

        public String getCash() {
            IncrementalChange change = InstantFixClassMap.get(6237, 48977);
            return change != null ? (String) change._access$dispatch(48977, this) : cash;//访问变更仪
        }

        public void setCash(String cash) {
            IncrementalChange change = InstantFixClassMap.get(6237, 48978);
            if (change != null) {
                change._access$dispatch(48978, this, cash);
            } else {
                this.cash = cash;
            }

        }

        public String getFanscash() {
            IncrementalChange change = InstantFixClassMap.get(6237, 48979);
            return change != null ? (String) change._access$dispatch(48979, this) : Fanscash;//访问变更仪
        }

        public void setFanscash(String Fanscash) {
            IncrementalChange change = InstantFixClassMap.get(6237, 48980);
            if (change != null) {
                change._access$dispatch(48980, this, Fanscash);
            } else {
                // The parameter shares the field's capitalised name, so this. is needed to reach
                // the field. Without it the assignment would only overwrite the parameter.
                this.Fanscash = Fanscash;
            }

        }
    }
}
