package com.dradano.entity;

/**
 * A product of a ProductSortEntity row: the same product as ProductThreeEntity.
 */
public class ProductFourEntity extends ProductThreeEntity {
}
