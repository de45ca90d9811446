/*
 * Carries the parameters of one shopping-cart entry: product name and mark id, a long cart id, an
 * image address, and price and coin amounts.
 */
package com.dradano.entity;

/**
 * 购物车参数
 */
public class ShopCarParamBean {
	// 产品名称
	private String productName;
	// 产品值Id
	private String productMarkId;
	// 购物车唯一标示
	private long lShoppingCarId;
	// 产品图标地址
	private String picImageUrl;
	// 商品价格
	private double price;
	// 金币
	private double coin;

	/**
	 * Leaves the strings null, the cart id at 0 and both amounts at 0.
	 */
	public ShopCarParamBean() {
		super();
	}

	/**
	 * Takes the six values in field order. productName and productMarkId are both Strings, so
	 * swapping them compiles without error.
	 */
	public ShopCarParamBean(String productName, String productMarkId, long lShoppingCarId, String picImageUrl,
			double price, double coin) {
		super();
		this.productName = productName;
		this.productMarkId = productMarkId;
		this.lShoppingCarId = lShoppingCarId;
		this.picImageUrl = picImageUrl;
		this.price = price;
		this.coin = coin;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductMarkId() {
		return productMarkId;
	}

	public void setProductMarkId(String productMarkId) {
		this.productMarkId = productMarkId;
	}

	/**
	 * Accessor spelled getlShoppingCarId, keeping the field's lowercase l prefix.
	 */
	public long getlShoppingCarId() {
		return lShoppingCarId;
	}

	public void setlShoppingCarId(long lShoppingCarId) {
		this.lShoppingCarId = lShoppingCarId;
	}

	public String getPicImageUrl() {
		return picImageUrl;
	}

	public void setPicImageUrl(String picImageUrl) {
		this.picImageUrl = picImageUrl;
	}

	/**
	 * Price and coin are independent doubles, and nothing here combines them.
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getCoin() {
		return coin;
	}

	public void setCoin(double coin) {
		this.coin = coin;
	}

}
