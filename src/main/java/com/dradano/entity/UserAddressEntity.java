/*
 * Holds one delivery address: detailed address, consignee, mobile, remark and an int address id.
 */
package com.dradano.entity;

/**
 * 用户的地址
 */
public class UserAddressEntity {

	// 收货人地址
	private String sDetailedAddress;
	// 收货人
	private String sConsignee;
	// 收货人电话
	private String sMobile;
	// 备注
	private String sRemark;
	// 收货人地址Id
	private int iAddressId;

	/**
	 * Leaves every string null and iAddressId at 0, so an unset id reads the same as id 0.
	 */
	public UserAddressEntity() {

	}

	/**
	 * Argument order is address, consignee, mobile, remark, then id. The four Strings can be
	 * swapped without a compile error.
	 */
	public UserAddressEntity(String sDetailedAddress, String sConsignee, String sMobile, String sRemark,
			int iAddressId) {
		super();
		this.sDetailedAddress = sDetailedAddress;
		this.sConsignee = sConsignee;
		this.sMobile = sMobile;
		this.sRemark = sRemark;
		this.iAddressId = iAddressId;
	}

	public String getsDetailedAddress() {
		return sDetailedAddress;
	}

	public void setsDetailedAddress(String sDetailedAddress) {
		this.sDetailedAddress = sDetailedAddress;
	}

	public String getsConsignee() {
		return sConsignee;
	}

	public void setsConsignee(String sConsignee) {
		this.sConsignee = sConsignee;
	}

	/**
	 * Returned as stored. No format check is made on the number.
	 */
	public String getsMobile() {
		return sMobile;
	}

	public void setsMobile(String sMobile) {
		this.sMobile = sMobile;
	}

	public String getsRemark() {
		return sRemark;
	}

	public void setsRemark(String sRemark) {
		this.sRemark = sRemark;
	}

	public int getiAddressId() {
		return iAddressId;
	}

	public void setiAddressId(int iAddressId) {
		this.iAddressId = iAddressId;
	}

}
