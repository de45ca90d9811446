/*
 * Holds one city's name and its list of DistrictModel entries. ProvinceModel nests a list of
 * these, forming a province, city, district tree.
 */
package com.dradano.entity;

import java.util.List;

/**
 * 市   实体类
 */
public class CityModel {
	// 城市名称
    private String sName;
    // 城市包含的区县列表
    private List<DistrictModel> lDistrictList;

    public CityModel() {

    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through
     * getlDistrictList.
     */
    public CityModel(String name, List<DistrictModel> districtList) {
        this.sName = name;
        this.lDistrictList = districtList;
    }

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public List<DistrictModel> getlDistrictList() {
		return lDistrictList;
	}

	public void setlDistrictList(List<DistrictModel> lDistrictList) {
		this.lDistrictList = lDistrictList;
	}
    
    
}
