/*
 * Wraps a list of MessagesBean in a field named result; unlike its neighbours it is not
 * Serializable.
 */
package com.dradano.model;

import com.dradano.entity.dal.MessagesBean;

import java.util.List;

public class Test {
    public List<MessagesBean> result;

    public List<MessagesBean> getResult() {
        return result;
    }

    public void setResult(List<MessagesBean> result) {
        this.result = result;
    }


}
