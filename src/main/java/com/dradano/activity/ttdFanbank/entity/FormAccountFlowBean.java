/*
 * Carries a response of the same shape as FormAccountBean, with an int state, a message, a success
 * string and a list. Its rows, however, hold an order number, an int direction, fkid, a creation
 * time, a remark and a total, all text apart from direction. Accessors route through
 * InstantFixClassMap and IncrementalChange as in the other entities, falling back to the field
 * only when no change is returned. Instances share no state, and the list is held by reference
 * rather than copied.
 */
package com.dradano.activity.ttdFanbank.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class FormAccountFlowBean {

    public int state;
    public String msg;
    public String success;
    public List<ListBean> list;

    public FormAccountFlowBean() {
        // The lookup result is discarded, so state starts at 0 and the strings and list at null.
        InstantFixClassMap.get(6228, 48829);
    }

    public int getState() {
        IncrementalChange change = InstantFixClassMap.get(6228, 48830);
        // A dispatched Double is narrowed by intValue, so 7.9 yields 7.
        return change != null ? ((Number) change._access$dispatch(48830, this)).intValue() : state;//访问变更仪
    }

    public void setState(int state) {
        IncrementalChange change = InstantFixClassMap.get(6228, 48831);
        if (change != null) {
            change._access$dispatch(48831, this, new Integer(state));
        } else {
            this.state = state;
        }

    }

    public String getMsg() {
        IncrementalChange change = InstantFixClassMap.get(6228, 48832);
        return change != null ? (String) change._access$dispatch(48832, this) : msg;//访问变更仪
    }

    public void setMsg(String msg) {
        IncrementalChange change = InstantFixClassMap.get(6228, 48833);
        if (change != null) {
            change._access$dispatch(48833, this, msg);
        } else {
            this.msg = msg;
        }

    }

    public String getSuccess() {
        IncrementalChange change = InstantFixClassMap.get(6228, 48834);
        return change != null ? (String) change._access$dispatch(48834, this) : success;//访问变更仪
    }

    public void setSuccess(String success) {
        IncrementalChange change = InstantFixClassMap.get(6228, 48835);
        if (change != null) {
            change._access$dispatch(48835, this, success);
        } else {
            this.success = success;
        }

    }

    public List<ListBean> getList() {
        IncrementalChange change = InstantFixClassMap.get(6228, 48836);
        // The cast to raw List is unchecked. A list holding other types is accepted here and fails
        // only when an element is used as a ListBean.
        return change != null ? (List) change._access$dispatch(48836, this) : list;//访问变更仪
    }

    public void setList(List<ListBean> list) {
        IncrementalChange change = InstantFixClassMap.get(6228, 48837);
        if (change != null) {
            change._access$dispatch(48837, this, list);
        } else {
            // No copy is made, so the bean and the caller share one list, and clearing it
            // elsewhere also empties what getList returns.
            this.list = list;
        }

    }

    /**
     * Declared static, so a row needs no enclosing FormAccountFlowBean and can be created with its
     * no-argument constructor alone.
     */
    public static class ListBean {

        public String ordernumber;
        public int direction;
        public String fkid;
        public String createtime;
        public String remark;
        public String totalmoney;

        public ListBean() {
            // direction starts at 0 and every string at null until set.
            InstantFixClassMap.get(6216, 48688);
        }

        public String getOrdernumber() {
            IncrementalChange change = InstantFixClassMap.get(6216, 48689);
            return change != null ? (String) change._access$dispatch(48689, this) : ordernumber;//访问变更仪
        }

        public void setOrdernumber(String ordernumber) {
            IncrementalChange change = InstantFixClassMap.get(6216, 48690);
            if (change != null) {
                change._access$dispatch(48690, this, ordernumber);
            } else {
                this.ordernumber = ordernumber;
            }

        }

        public int getDirection() {
            IncrementalChange change = InstantFixClassMap.get(6216, 48691);
            // direction is the only numeric row field. The getter accepts any boxed Number from
            // the dispatch and narrows it with intValue.
            return change != null ? ((Number) change._access$dispatch(48691, this)).intValue() : direction;//访问变更仪
        }

        public void setDirection(int direction) {
            IncrementalChange change = InstantFixClassMap.get(6216, 48692);
            if (change != null) {
                // The int is boxed as Integer because _access$dispatch takes objects, and on this
                // path the field is left untouched.
                change._access$dispatch(48692, this, new Integer(direction));
            } else {
                this.direction = direction;
            }

        }

        public String getFkid() {
            IncrementalChange change = InstantFixClassMap.get(6216, 48693);
            return change != null ? (String) change._access$dispatch(48693, this) : fkid;//访问变更仪
        }

        public void setFkid(String fkid) {
            IncrementalChange change = InstantFixClassMap.get(6216, 48694);
            if (change != null) {
                change._access$dispatch(48694, this, fkid);
            } else {
                this.fkid = fkid;
            }

        }

        public String getCreatetime() {
            IncrementalChange change = InstantFixClassMap.get(6216, 48695);
            // createtime is kept as the raw string, with no date parsing or validation here.
            return change != null ? (String) change._access$dispatch(48695, this) : createtime;//访问变更仪
        }

        public void setCreatetime(String createtime) {
            IncrementalChange change = InstantFixClassMap.get(6216, 48696);
            if (change != null) {
                change._access$dispatch(48696, this, createtime);
            } else {
                this.createtime = createtime;
            }

        }

        public String getRemark() {
            IncrementalChange change = InstantFixClassMap.get(6216, 48697);
            return change != null ? (String) change._access$dispatch(48697, this) : remark;//访问变更仪
        }

        public void setRemark(String remark) {
            IncrementalChange change = InstantFixClassMap.get(6216, 48698);
            if (change != null) {
                change._access$dispatch(48698, this, remark);
            } else {
                this.remark = remark;
            }

        }

        public String getTotalmoney() {
            IncrementalChange change = InstantFixClassMap.get(6216, 48699);
            // totalmoney is text, so arithmetic on it needs parsing by the caller, and a null or
            // non-numeric value passes through unchanged.
            return change != null ? (String) change._access$dispatch(48699, this) : totalmoney;//访问变更仪
        }

        public void setTotalmoney(String totalmoney) {
            IncrementalChange change = InstantFixClassMap.get(6216, 48700);
            if (change != null) {
                change._access$dispatch(48700, this, totalmoney);
            } else {
                this.totalmoney = totalmoney;
            }

        }
    }
}
