/*
 * Holds one district's name and code string. It is the leaf level beneath CityModel.
 */
package com.dradano.entity;

/**
 * 区/县     实体类
 */
public class DistrictModel {
	// 区/县名称
	private String sName;
	// 区号
	private String sZipCode;

	public DistrictModel() {

	}

	/**
	 * Both values are stored unchecked. The no-arg constructor leaves them null until they are
	 * set.
	 */
	public DistrictModel(String name, String zipCode) {
		this.sName = name;
		this.sZipCode = zipCode;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getsZipCode() {
		return sZipCode;
	}

	public void setsZipCode(String sZipCode) {
		this.sZipCode = sZipCode;
	}
	
	
}
