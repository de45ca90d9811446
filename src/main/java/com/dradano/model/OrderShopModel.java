/*
 * Holds an order number, shop id and shop name for one order. It implements Serializable so the
 * object can be passed or stored with standard Java serialization.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * renaming fields changes it.
 */
public class OrderShopModel implements Serializable {
    public String sOrderNum;
    public int iShopId;
    public String sShopName;

    public OrderShopModel() {
    }

    public OrderShopModel(String sOrderNum, int iShopId, String sShopName) {
        this.sOrderNum = sOrderNum;
        this.iShopId = iShopId;
        this.sShopName = sShopName;
    }

    public String getsOrderNum() {
        return sOrderNum;
    }

    public void setsOrderNum(String sOrderNum) {
        this.sOrderNum = sOrderNum;
    }

    public int getiShopId() {
        return iShopId;
    }

    public void setiShopId(int iShopId) {
        this.iShopId = iShopId;
    }

    public String getsShopName() {
        return sShopName;
    }

    public void setsShopName(String sShopName) {
        this.sShopName = sShopName;
    }
}
