/*
 * Exposes public fields with getters only; a parser fills the fields directly.
 */
package com.dradano.entity;

/**
 * A product of a search, sort or shop product list.
 */
public class ProductTwoEntity {
    public long id;
    public String name;
    public String image;
    public double price;
    public double coin;
    /**
     * An int flag that stays 0 unless the reply sets it; callers test it by value, not as a
     * boolean.
     */
    public int is_seckill;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getCoin() {
        return coin;
    }

    public int getIs_seckill() {
        return is_seckill;
    }
}
