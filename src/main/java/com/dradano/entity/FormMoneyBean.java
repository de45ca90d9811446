/*
 * Carries a grade price list as public fields with getters and setters; data holds one DataBean
 * per grade in list order.
 */
package com.dradano.entity;

import java.util.List;

/**
 * The member grades of the fans service (getgrade): the price of one lot (money + moneyb) and each
 * grade's money range. state is text here ("1000" means done).
 */
public class FormMoneyBean {
    /**
     * A String, so compare it with equals against "1000" rather than with ==; a missing state
     * stays null.
     */
    public String state;
    public String msg;
    /**
     * money and moneyb are separate strings, so a sum must parse both first: "10" and "5" add to
     * 15, while joining the strings gives "105".
     */
    public String money;
    public String moneyb;
    public List<DataBean> data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyb() {
        return moneyb;
    }

    public void setMoneyb(String moneyb) {
        this.moneyb = moneyb;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One grade's name with the lower and upper bound of its range. The bounds are plain strings,
     * so compare them only after parsing, since as text "100" sorts before "20".
     */
    public static class DataBean {
        public String gradename;
        public String grademoneymin;
        public String grademoneymax;

        public String getGradename() {
            return gradename;
        }

        public void setGradename(String gradename) {
            this.gradename = gradename;
        }

        public String getGrademoneymin() {
            return grademoneymin;
        }

        public void setGrademoneymin(String grademoneymin) {
            this.grademoneymin = grademoneymin;
        }

        public String getGrademoneymax() {
            return grademoneymax;
        }

        public void setGrademoneymax(String grademoneymax) {
            this.grademoneymax = grademoneymax;
        }
    }
}
