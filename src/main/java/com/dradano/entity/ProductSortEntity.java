package com.dradano.entity;

import java.util.List;

/**
 * A category row of the old mall home: its picture and a few of its products.
 */
public class ProductSortEntity {
    public int sortId;
    public String sortName;
    public String imgUrl;
    public List<ProductFourEntity> products;

    public int getSortId() {
        return sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<ProductFourEntity> getProducts() {
        return products;
    }
}
