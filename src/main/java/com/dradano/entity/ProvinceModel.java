/*
 * Top level of the province, city, district tree: a province name and its CityModel list, each of
 * which holds DistrictModel entries.
 */
package com.dradano.entity;

import java.util.List;

/**
 *  省    实体类
 */
public class ProvinceModel {
	// 省份名称
    private String sName;
    // 省份包含的城市列表
    private List<CityModel> lCityList;

    public ProvinceModel() {

    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getlCityList.
     */
    public ProvinceModel(String name, List<CityModel> cityList) {
        this.sName = name;
        this.lCityList = cityList;
    }

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public List<CityModel> getlCityList() {
		return lCityList;
	}

	public void setlCityList(List<CityModel> lCityList) {
		this.lCityList = lCityList;
	}
    
    
}
