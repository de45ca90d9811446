/*
 * Holds the province list that the province and city chooser reads; each entry is a SelCityBean
 * and adds no fields of its own.
 */
package com.dradano.widget.selectprovincecity;

import com.dradano.integral.model.SelCityBean;

import java.util.List;

/**
 * 省市选择的数据源：省份列表，每个省份带下属城市（sub）。
 */
public class CityBean {
    private List<Data> data;

    /** 一个省份：name 为省名，sub 为城市列表。 */
    public static class Data extends SelCityBean {
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
