/*
 * Holds one parsed reply as public fields with matching getters and setters, so a parser can fill
 * it either way; until set, the ints stay 0 and the strings stay null.
 */
package com.dradano.entity;

/**
 * The reply of the fans-service and merchant-join (Form) requests: state 0 or 1000 means done, msg
 * says why not; the other fields are filled by the requests that answer them.
 */
public class FormBean {
    /**
     * Read this first to decide between the other fields and msg; it is an int here, while
     * FormMoneyBean keeps the same kind of code as text.
     */
    public int state;
    public String msg;
    public int identity;
    public int flag;
    public String gradename;
    /**
     * Kept as text, so a caller that needs a number must parse it and handle null or non-numeric
     * content.
     */
    public String totalmoney;
    public String pushid1;
    /**
     * ordernumber and orderNo are two separate fields, and nothing here copies one into the other,
     * so read the one the answering request fills.
     */
    public String ordernumber;
    public String orderNo;
    /**
     * Also text: parse it before any arithmetic.
     */
    public String paymoney;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getPushid1() {
        return pushid1;
    }

    public void setPushid1(String pushid1) {
        this.pushid1 = pushid1;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }
}
