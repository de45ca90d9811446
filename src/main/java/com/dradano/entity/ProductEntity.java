/*
 * Adds the collection record's id and its state, which is kept as text, to the product fields
 * inherited from ProductTwoEntity.
 */
package com.dradano.entity;

/**
 * A collected product (collectionService/getProductList).
 */
public class ProductEntity extends ProductTwoEntity {
    public long collectionId;
    public String state;

    public long getCollectionId() {
        return collectionId;
    }

    public String getState() {
        return state;
    }
}
