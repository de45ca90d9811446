package com.dradano.entity;

/**
 * A product category of the old mall home: id, name and picture.
 */
public class CategoryEntity {
    public int id;
    public String name;
    public String imgUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
