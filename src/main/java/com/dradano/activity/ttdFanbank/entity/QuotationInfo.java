/*
 * Holds one quotation for a shop as a plain value object, not Serializable, whose public fields
 * are read and written directly or through accessors that only return or assign.
 */
package com.dradano.activity.ttdFanbank.entity;

public class QuotationInfo {
    //"Id" : "店铺id",
    //"dCPrice" : 成本价,
    //"dMPrice" : 市场价,
    //"dPrice" : 当前价,
    //"dUpPrice" : 涨跌,
    //"dUplift" : 涨跌幅,
    //"iLots" : 手数（腿）
    public String Id;
    /**
     * Prices are primitive doubles that start at 0.0, and iLots starts at 0.
     */
    public double dCPrice;
    public double dMPrice;
    public double dPrice;
    public double dUpPrice;
    /**
     * dUplift, dUpPrice and dPrice are stored independently. Nothing here keeps them consistent,
     * so whoever fills the object must set each one.
     */
    public double dUplift;
    public int iLots;


    /**
     * sName has no entry in the field notes above and stays null until assigned.
     */
    public String sName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public double getdCPrice() {
        return dCPrice;
    }

    public void setdCPrice(double dCPrice) {
        this.dCPrice = dCPrice;
    }

    public double getdMPrice() {
        return dMPrice;
    }

    public void setdMPrice(double dMPrice) {
        this.dMPrice = dMPrice;
    }

    public double getdPrice() {
        return dPrice;
    }

    public void setdPrice(double dPrice) {
        this.dPrice = dPrice;
    }

    public double getdUpPrice() {
        return dUpPrice;
    }

    public void setdUpPrice(double dUpPrice) {
        this.dUpPrice = dUpPrice;
    }

    public double getdUplift() {
        return dUplift;
    }

    public void setdUplift(double dUplift) {
        this.dUplift = dUplift;
    }

    public int getiLots() {
        return iLots;
    }

    public void setiLots(int iLots) {
        this.iLots = iLots;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
