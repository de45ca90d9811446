/*
 * Stores a short product summary for callers that need only six values: identifier, name, two
 * amounts, a seckill flag and an image string. Field names use underscores and the accessors
 * repeat them (getProduct_mark_id, getIs_seckill), so any name-based mapping must match these
 * exact spellings.
 */
package com.dradano.entity;

public class ProductThreeEntity {
    public String product_mark_id;
    public String name;
    public double price;
    public double coin;
    /**
     * An int, not a boolean. The class gives no meaning to particular values and stores whatever
     * it is given.
     */
    public int is_seckill;
    public String image;

    public ProductThreeEntity() {
        super();
    }

    /**
     * Assigns all six fields in declaration order. price and coin are adjacent doubles, so
     * swapping those arguments compiles without warning.
     */
    public ProductThreeEntity(String product_mark_id, String name,
                              double price, double coin, int is_seckill, String image) {
        super();
        this.product_mark_id = product_mark_id;
        this.name = name;
        this.price = price;
        this.coin = coin;
        this.is_seckill = is_seckill;
        this.image = image;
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

    public int getIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
