package com.dradano.entity;

/**
 * 下单商品: the shop an ordered product belongs to, and its name
 */
public class GoodsEntity {
    public String sStoreID;
    public String productName;

    public String getsStoreID() {
        return sStoreID;
    }

    public void setsStoreID(String sStoreID) {
        this.sStoreID = sStoreID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
