/*
 * Pairs a type name with an integer role in a serializable bean. Its public fields are also read
 * and written unchanged through getsName/setsName and getiRole/setiRole.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * Class：com.dradano.model.InComeTypeModel
 *
 * @Describe：收入类型
 */

public class InComeTypeModel implements Serializable {

    public String sName;// 类型
    public int iRole;// 角色

    public InComeTypeModel() {
    }

    public InComeTypeModel(String sName, int iRole) {
        this.sName = sName;
        this.iRole = iRole;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getiRole() {
        return iRole;
    }

    public void setiRole(int iRole) {
        this.iRole = iRole;
    }

}
