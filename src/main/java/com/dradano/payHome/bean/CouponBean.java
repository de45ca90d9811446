package com.dradano.payHome.bean;

import java.io.Serializable;

/**
 * One coupon of the user's coupon lists (CouponBC.getAllCoupon). state and shopType choose the
 * row's label and colour; the bean is handed on to the review screen.
 */
public class CouponBean implements Serializable {

    public String idProduct;
    public String idPlatform;
    public String orderNo;
    public String name;
    public String shopName;
    public int shopType;
    public int state;
    public String picLink;
    public String specification;
    public String expireTime;

    public String getIdProduct() {
        return idProduct;
    }

    public String getIdPlatform() {
        return idPlatform;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public int getState() {
        return state;
    }

    public String getPicLink() {
        return picLink;
    }

    public String getSpecification() {
        return specification;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
