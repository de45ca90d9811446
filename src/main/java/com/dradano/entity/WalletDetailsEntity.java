/*
 * Holds one row of wallet detail: month, time, detail, money, date-time and title strings, plus an
 * int section. Money is kept as a String, so it is shown as given and must be parsed before any
 * arithmetic.
 */
package com.dradano.entity;

public class WalletDetailsEntity {

    private String sMonth;
    private String sTime;
    private String sDetail;
    private String sMoney;
    private String sDateTime;
    /**
     * The only int field. Every other value here is a String stored as given.
     */
    private int section;
    private String cftitle;

    /**
     * Accessors keep the lowercase s prefix, as in getsMonth and getsMoney, so callers must use
     * these spellings.
     */
    public String getsMonth() {
        return sMonth;
    }

    public void setsMonth(String sMonth) {
        this.sMonth = sMonth;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String getsDetail() {
        return sDetail;
    }

    public void setsDetail(String sDetail) {
        this.sDetail = sDetail;
    }

    public String getsMoney() {
        return sMoney;
    }

    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    public String getsDateTime() {
        return sDateTime;
    }

    public void setsDateTime(String sDateTime) {
        this.sDateTime = sDateTime;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getCftitle() {
        return cftitle;
    }

    public void setCftitle(String cftitle) {
        this.cftitle = cftitle;
    }
}
