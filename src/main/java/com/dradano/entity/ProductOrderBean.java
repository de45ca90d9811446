/*
 * Holds one order line in private fields reached through getters and setters. It implements
 * Serializable so it can go into an Intent or Bundle extra; every field type is itself
 * serializable.
 */
package com.dradano.entity;

import java.io.Serializable;

/**
 * One product line of an order. Prices and coins keep the text the server sent.
 */
public class ProductOrderBean implements Serializable {
    private String orderNo;
    /**
     * Has a setter but no getter, so once set it is only carried along, for example through
     * serialization.
     */
    private int orderstate;
    private String shopId;
    private String shopName;
    /**
     * An int, while product_mark_id is text; they are separate fields and nothing here links them.
     */
    private int ms_product_id;
    private String product_mark_id;
    private String product_name;
    private String product_image;
    private String sp_name;
    /**
     * sp_price and sp_coin must be parsed before any arithmetic. For example, a line total from
     * "12.5" with count 2 is 25.
     */
    private String sp_price;
    private String sp_coin;
    /**
     * Stays 0 until set.
     */
    private int count;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getMs_product_id() {
        return ms_product_id;
    }

    public void setMs_product_id(int ms_product_id) {
        this.ms_product_id = ms_product_id;
    }

    public String getProduct_mark_id() {
        return product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        this.product_mark_id = product_mark_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getSp_price() {
        return sp_price;
    }

    public void setSp_price(String sp_price) {
        this.sp_price = sp_price;
    }

    public String getSp_coin() {
        return sp_coin;
    }

    public void setSp_coin(String sp_coin) {
        this.sp_coin = sp_coin;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
