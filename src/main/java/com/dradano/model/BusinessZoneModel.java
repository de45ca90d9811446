/*
 * Holds one product of a business-zone product list. Public fields are filled as received and read
 * through getters only; Serializable lets a list of them travel between screens as an extra.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * 商圈商品 (productService/getProductListByType)
 */
public class BusinessZoneModel implements Serializable {
    public long id;
    public String name;
    public double price;
    public double coin;
    public double welfare;
    public String image;
    public String address;
    /**
     * The is_ markers are ints rather than booleans; their meaning per value is not fixed in this
     * class.
     */
    public int is_seckill;
    public int is_auth;
    public int is_bargain;
    public int is_enoughCut;
    public int is_enoughGift;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getCoin() {
        return coin;
    }

    public double getWelfare() {
        return welfare;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_seckill() {
        return is_seckill;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public int getIs_bargain() {
        return is_bargain;
    }

    public int getIs_enoughCut() {
        return is_enoughCut;
    }

    public int getIs_enoughGift() {
        return is_enoughGift;
    }
}
