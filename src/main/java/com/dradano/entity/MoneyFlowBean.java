/*
 * Holds a reply with the account flow for balance and coins: msg and state strings plus a nested
 * ResultBean with a total and a list of BillDetailModel rows. All fields are public with matching
 * getters and setters.
 */
package com.dradano.entity;

import com.dradano.model.BillDetailModel;

import java.util.List;

/**
 * 余额和音钞明细
 */
public class MoneyFlowBean {

    public ResultBean result;
    public String msg;
    public String state;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class ResultBean {

        /**
         * Unlike the string amounts in MemberMoneyBean, total here is a double, so it defaults to
         * 0.0 when never set.
         */
        public double total;
        /**
         * Stays null, not an empty list, if never set.
         */
        public List<BillDetailModel> list;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public List<BillDetailModel> getList() {
            return list;
        }

        public void setList(List<BillDetailModel> list) {
            this.list = list;
        }

    }
}
