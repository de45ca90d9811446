/*
 * Serializable holder for one nullable Integer ID with a plain getter and setter.
 */
package com.dradano.payHome.bean;

import java.io.Serializable;

public class PostExcluslveBean implements Serializable {

    public Integer ID;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }
}
