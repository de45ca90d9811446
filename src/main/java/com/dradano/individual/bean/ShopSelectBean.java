/*
 * Carries a shop's name and address as two public String fields with direct getters and setters;
 * both start as null and are serialized with the object.
 */
package com.dradano.individual.bean;

import java.io.Serializable;

public class ShopSelectBean implements Serializable {
    public String shopName;

    public String address;

    public String getShopName() {
        return shopName;
    }


    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
