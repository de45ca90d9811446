package com.dradano.entity;

/**
 * A collected product (collectionService/getProductList).
 */
public class ProductEntity {
    public long collectionId;
    public long id;
    public String name;
    public String image;
    public double price;
    public double coin;
    public String state;
    public int is_seckill;

    public long getCollectionId() {
        return collectionId;
    }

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

    public String getState() {
        return state;
    }

    public int getIs_seckill() {
        return is_seckill;
    }
}
