/*
 * Describes one nearby merchant as a Serializable bean: two int flags plus string fields for name,
 * image, gift-gold ratio, main products, account, distance, QR id, city and type. Almost every
 * value, distance and page count included, is kept as a String. Any numeric use therefore needs
 * parsing by the caller.
 */
package com.dradano.entity;

import java.io.Serializable;

/**
 * 附近商家
 */
public class NearDataBo implements Serializable {
	/**
	 * Explicit serial version checked by Java serialization on read. It needs changing if the
	 * field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	// 是否上榜：0-不显示，1-显示
	private int iAuth;
	// 是否实名认证：0-未认证，1-已认证
	private int iVerify;
	/**
	 * Held as a String like the other n-prefixed fields, with no parsing or check done here.
	 */
	private String nPageCount;
	// 商家名称
	private String nName;
	// 商家头像
	private String nTitleImg;
	// 赠送金币比例
	private String nGiftGoldScale;
	// 主营产品
	private String nMainProduct;
	// 商家账号
	private String nShopAccount;
	// 距离
	private String nDistance;
	// 二维码唯一标示
	private String nQrCodeID;
	// 城市
	private String nCity;
	/**
	 * 1可信商家 2推荐商家
	 */
	private String type;

	/**
	 * Accessor names keep each field's lowercase prefix, as in getiAuth and getnName, so callers
	 * must use these exact spellings.
	 */
	public int getiAuth() {
		return iAuth;
	}

	public void setiAuth(int iAuth) {
		this.iAuth = iAuth;
	}

	public int getiVerify() {
		return iVerify;
	}

	public void setiVerify(int iVerify) {
		this.iVerify = iVerify;
	}

	public String getnPageCount() {
		return nPageCount;
	}

	public void setnPageCount(String nPageCount) {
		this.nPageCount = nPageCount;
	}

	public String getnName() {
		return nName;
	}

	public void setnName(String nName) {
		this.nName = nName;
	}

	public String getnTitleImg() {
		return nTitleImg;
	}

	public void setnTitleImg(String nTitleImg) {
		this.nTitleImg = nTitleImg;
	}

	public String getnGiftGoldScale() {
		return nGiftGoldScale;
	}

	public void setnGiftGoldScale(String nGiftGoldScale) {
		this.nGiftGoldScale = nGiftGoldScale;
	}

	public String getnMainProduct() {
		return nMainProduct;
	}

	public void setnMainProduct(String nMainProduct) {
		this.nMainProduct = nMainProduct;
	}

	public String getnShopAccount() {
		return nShopAccount;
	}

	public void setnShopAccount(String nShopAccount) {
		this.nShopAccount = nShopAccount;
	}

	public String getnDistance() {
		return nDistance;
	}

	public void setnDistance(String nDistance) {
		this.nDistance = nDistance;
	}

	public String getnQrCodeID() {
		return nQrCodeID;
	}

	public void setnQrCodeID(String nQrCodeID) {
		this.nQrCodeID = nQrCodeID;
	}

	public String getnCity() {
		return nCity;
	}

	public void setnCity(String nCity) {
		this.nCity = nCity;
	}

	public String getType() {
		return type;
	}

	/**
	 * Any string is stored. The two values listed in the field comment are not enforced.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
