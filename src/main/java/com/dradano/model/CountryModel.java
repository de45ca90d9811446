package com.dradano.model;

import java.io.Serializable;

/**
 * 国别 (sortService/getCountry): a country and the shop that sells its goods
 */
public class CountryModel implements Serializable {
    public String name;
    public int shopId;

    public String getName() {
        return name;
    }

    public int getShopId() {
        return shopId;
    }
}
