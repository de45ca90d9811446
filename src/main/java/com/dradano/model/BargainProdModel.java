/*
 * Holds one bargain order as the server returns it, also used by the bargain share card. Fields
 * are public and Serializable, so the object can be passed as a Serializable extra between
 * screens. Getters cover every field; shopName, price, coin and state have no setter and are
 * written through the public fields.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * 砍价订单 (bargainService/getList, and the bargain share card in chat)
 */
public class BargainProdModel implements Serializable {
    /**
     * An int, separate from the string product_mark_id below.
     */
    public int id;
    public String productName;
    public String product_mark_id;
    public String shopName;
    public int spec_id;
    public String spec_name;
    public String spec_image;
    /**
     * price and coin are both doubles; the shown code does not say how they combine.
     */
    public double price;
    public double coin;
    /**
     * An int state code whose values are not defined in this class.
     */
    public int state;
    public String token;
    public String authorUserid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProduct_mark_id() {
        return product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        this.product_mark_id = product_mark_id;
    }

    /**
     * No setter; code that needs to change it writes the public field directly.
     */
    public String getShopName() {
        return shopName;
    }

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_image() {
        return spec_image;
    }

    public void setSpec_image(String spec_image) {
        this.spec_image = spec_image;
    }

    public double getPrice() {
        return price;
    }

    public double getCoin() {
        return coin;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthorUserid() {
        return authorUserid;
    }

    public void setAuthorUserid(String authorUserid) {
        this.authorUserid = authorUserid;
    }
}
