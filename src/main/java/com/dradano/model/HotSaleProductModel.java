/*
 * Carries the listed fields for one hot-selling product as a serializable bean. Its fields are
 * public, and its getter/setter pairs pass values straight through without validation. The full
 * constructor fills every field except address, which stays null until setAddress is called. The
 * id is a long here, so an int id from another model widens into it without loss.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * Class:    com.dradano.model.HotSaleProductModel
 * Describe：热销商品属性
 */

public class HotSaleProductModel implements Serializable {
    public long id;// 商品编号
    public String name;// 商品名称
    public double price;// 零售价
    public double coin;// 天币
    public double welfare;// 福利金 ￥
    /**
     * These flag-like fields are plain ints; nothing here limits them to 0 or 1, so any value set
     * is kept as given.
     */
    public int is_seckill; // 秒杀
    public int is_auth;// 授权
    public int is_bargain;// 讲价
    public int is_enoughCut;// 满减
    public int is_enoughGift;// 满送
    /**
     * Has no constraint in this class; it is stored and returned exactly as passed.
     */
    public String shopTag;
    public String image;// 商品图片(cover)
    /**
     * Not among the constructor parameters, so an instance built with the twelve-argument
     * constructor has address == null.
     */
    public String address; // 地址

    public HotSaleProductModel() {
    }

    /**
     * Takes twelve values in field order and skips address. Several neighbours share a type, so
     * swapping is_auth and is_bargain still compiles and stores each value in the wrong field; the
     * argument order must be kept.
     */
    public HotSaleProductModel(long id, String name, double price, double coin, double welfare, int is_seckill, int is_auth, int is_bargain, int is_enoughCut, int is_enoughGift, String shopTag, String image) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.coin = coin;
        this.welfare = welfare;
        this.is_seckill = is_seckill;
        this.is_auth = is_auth;
        this.is_bargain = is_bargain;
        this.is_enoughCut = is_enoughCut;
        this.is_enoughGift = is_enoughGift;
        this.shopTag = shopTag;
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getWelfare() {
        return welfare;
    }

    public void setWelfare(double welfare) {
        this.welfare = welfare;
    }

    public int getIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_bargain() {
        return is_bargain;
    }

    public void setIs_bargain(int is_bargain) {
        this.is_bargain = is_bargain;
    }

    public int getIs_enoughCut() {
        return is_enoughCut;
    }

    public void setIs_enoughCut(int is_enoughCut) {
        this.is_enoughCut = is_enoughCut;
    }

    public int getIs_enoughGift() {
        return is_enoughGift;
    }

    public void setIs_enoughGift(int is_enoughGift) {
        this.is_enoughGift = is_enoughGift;
    }

    public String getShopTag() {
        return shopTag;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
