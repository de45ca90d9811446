package com.dradano.model;

/**
 * One line of a money flow (bill) list: when, how much, the business kind and the detail text.
 */
public class BillDetailModel {
    public String sDateTime;
    public String sMoney;
    public String sBusinessType;
    public String sDetail;

    public String getsDateTime() {
        return sDateTime;
    }

    public void setsDateTime(String sDateTime) {
        this.sDateTime = sDateTime;
    }

    public String getsMoney() {
        return sMoney;
    }

    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    public String getsBusinessType() {
        return sBusinessType;
    }

    public void setsBusinessType(String sBusinessType) {
        this.sBusinessType = sBusinessType;
    }

    public String getsDetail() {
        return sDetail;
    }

    public void setsDetail(String sDetail) {
        this.sDetail = sDetail;
    }
}
