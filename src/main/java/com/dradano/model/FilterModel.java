/*
 * Holds one shop category's id and name in public fields; the getters return them as stored.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * 店铺商品分类 (sortService/getSortByShopId)
 */
public class FilterModel implements Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
