/*
 * Exposes getters only. A parser fills the public fields, and products stays null when the reply
 * leaves it out.
 */
package com.dradano.entity;

import java.util.List;

/**
 * A collected shop (collectionService/getShopList) with a few of its products.
 */
public class StoreEntity {
    public long collectionId;
    public String shopName;
    public String shopImg;
    /**
     * The elements are ProductThreeEntity, the type that ProductFourEntity extends.
     */
    public List<ProductThreeEntity> products;

    public long getCollectionId() {
        return collectionId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public List<ProductThreeEntity> getProducts() {
        return products;
    }
}
