/*
 * Lets a class report an int type code; NoMoreData reports 1.
 */
package com.dradano.model;

public interface ModelType {
    public int getType();
}
