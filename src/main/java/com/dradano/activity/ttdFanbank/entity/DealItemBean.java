package com.dradano.activity.ttdFanbank.entity;

/**
 * One fans share on sale (FansBank GetSelling): price in cash and coins, change, and lots.
 */
public class DealItemBean {
    public String Id;
    public String sName;
    public double dPrice;
    public double dCPrice;
    public double dUpPrice;
    public int iLots;

    public String getId() {
        return Id;
    }

    public String getSName() {
        return sName;
    }

    public double getDPrice() {
        return dPrice;
    }

    public double getDCPrice() {
        return dCPrice;
    }

    public double getDUpPrice() {
        return dUpPrice;
    }

    public int getILots() {
        return iLots;
    }
}
