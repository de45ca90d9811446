/*
 * Holds one collected shop with some of its products. The shop fields and the products list are
 * read through getters only; both classes are Serializable so the whole object, list included, can
 * be passed as an extra.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的店铺 (collectionService/getShopList) with a few of its products
 */
public class CollectionStoreModel implements Serializable {
    /**
     * The collection record's own id, distinct from shopId.
     */
    public long collectionId;
    public long shopId;
    public String shopName;
    public String shopImg;
    public String shopTag;
    /**
     * Stays null when never assigned.
     */
    public List<ProductModel> products;

    public long getCollectionId() {
        return collectionId;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getShopTag() {
        return shopTag;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    /**
     * Static and Serializable itself, since the outer object serializes each element of products.
     */
    public static class ProductModel implements Serializable {
        public String product_mark_id;
        public String name;
        public String image;
        public double price;
        public double coin;
        public double welfare;
        public int is_seckill;

        public String getProduct_mark_id() {
            return product_mark_id;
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

        public double getWelfare() {
            return welfare;
        }

        public int getIs_seckill() {
            return is_seckill;
        }
    }
}
