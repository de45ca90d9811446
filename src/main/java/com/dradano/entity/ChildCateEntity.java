package com.dradano.entity;

/**
 * A child category of a MainCategoryEntity.
 */
public class ChildCateEntity {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
