/*
 * Holds one product's combined attributes as a plain serializable bean. Every field is public and
 * also has a getter/setter pair that reads or writes it directly, with no checks or conversion.
 * Values arrive either through the no-argument constructor followed by setters, or through the
 * full constructor, which fills every field except gift_coin. The specs list is held by reference,
 * so code sharing that list sees the same changes.
 */
package com.dradano.model;

import com.dradano.entity.SpecsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Class:    com.dradano.model.GatherProductModel
 * Describe：汇总商品属性
 */

public class GatherProductModel implements Serializable {
    public int id;// 商品编号
    public String product_mark_id;// 商品唯一标识
    public String name;// 商品名称
    public String image;// 商品图片(cover)
    public String image_list;// 图片列表
    /**
     * Money amounts are plain doubles, and nothing in this class rounds them or rejects negative
     * values.
     */
    public double price;// 零售价 ￥
    public double coin;// 天币
    /**
     * This is not a parameter of the full constructor, so it stays 0.0 until setGift_coin is
     * called; for example, new GatherProductModel(1, ..., specs).getGift_coin() returns 0.0.
     */
    public double gift_coin;// 赠送天币
    public double welfare;// 福利金 ￥
    public double shipment;// 邮费 ￥
    public int is_seckill; // 秒杀
    public int limit_num;// 限购件数
    public int limit_type;// 限购类型
    /**
     * Kept as an unparsed String; nothing here checks its format or relates it to limit_num and
     * limit_type.
     */
    public String limit; // 限购日期
    public List<SpecsBean> specs;

    public GatherProductModel() {
    }

    /**
     * Assigns each argument to the field of the same name and leaves gift_coin at its default of
     * 0.0.
     */
    public GatherProductModel(int id, String product_mark_id, String name, String image, String image_list, double price, double coin, double welfare, double shipment, int is_seckill, int limit_num, int limit_type, String limit, List<SpecsBean> specs) {
        this.id = id;
        this.product_mark_id = product_mark_id;
        this.name = name;
        this.image = image;
        this.image_list = image_list;
        this.price = price;
        this.coin = coin;
        this.welfare = welfare;
        this.shipment = shipment;
        this.is_seckill = is_seckill;
        this.limit_num = limit_num;
        this.limit_type = limit_type;
        this.limit = limit;
        // Stores the caller's list itself rather than a copy, so items later added through either
        // reference show up in getSpecs.
        this.specs = specs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_mark_id() {
        return product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        this.product_mark_id = product_mark_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_list() {
        return image_list;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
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

    public double getShipment() {
        return shipment;
    }

    public void setShipment(double shipment) {
        this.shipment = shipment;
    }

    public int getIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public int getLimit_type() {
        return limit_type;
    }

    public void setLimit_type(int limit_type) {
        this.limit_type = limit_type;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    public double getGift_coin() {
        return gift_coin;
    }

    public void setGift_coin(double gift_coin) {
        this.gift_coin = gift_coin;
    }
}
