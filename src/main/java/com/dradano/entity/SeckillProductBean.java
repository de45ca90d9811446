/*
 * Another flash-sale product record, using pId for the product id and limitnum for the purchase
 * limit. It declares no constructor, so instances start with Java defaults and are filled through
 * setters.
 */
package com.dradano.entity;

/**
 * 秒杀产品
 */
public class SeckillProductBean {
	/**
	 * Id of the flash-sale entry, distinct from pId.
	 */
	private int seckill_product_id;
	// 产品id
	private int pId;
	// 产品名称
	private String name;
	// 产品图标
	private String logoImageList;
	// 产品编码
	private String product_mark_id;
	// 人民币
	private double price;
	// 金币
	private double coin;
	/* 保持时间 */
	private long keep_time;
	/**
	 * Long value that is not computed here from keep_time or seckill_time. It holds whatever the
	 * setter was given.
	 */
	private long diffTime;
	/**
	 * Time kept as a String and never parsed by this class.
	 */
	private String seckill_time;
	// 0-1 秒杀中     3-秒杀结束
	private int state;
	/* 限制数量 */
	private int limitnum;

	public int getSeckill_product_id() {
		return seckill_product_id;
	}

	public void setSeckill_product_id(int seckill_product_id) {
		this.seckill_product_id = seckill_product_id;
	}

	public int getLimitnum() {
		return limitnum;
	}

	public void setLimitnum(int limitnum) {
		this.limitnum = limitnum;
	}

	/**
	 * Accessor keeps the lowercase p prefix: getpId and setpId.
	 */
	public int getpId() {
		return pId;
	}

	public void setpId(int pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogoImageList() {
		return logoImageList;
	}

	public void setLogoImageList(String logoImageList) {
		this.logoImageList = logoImageList;
	}

	public String getProduct_mark_id() {
		return product_mark_id;
	}

	public void setProduct_mark_id(String product_mark_id) {
		this.product_mark_id = product_mark_id;
	}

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

	public long getKeep_time() {
		return keep_time;
	}

	public void setKeep_time(long keep_time) {
		this.keep_time = keep_time;
	}

	public long getDiffTime() {
		return diffTime;
	}

	public void setDiffTime(long diffTime) {
		this.diffTime = diffTime;
	}

	public String getSeckill_time() {
		return seckill_time;
	}

	public void setSeckill_time(String seckill_time) {
		this.seckill_time = seckill_time;
	}

	public int getState() {
		return state;
	}

	/**
	 * The value is stored unchecked, so states outside the field comment's list are accepted.
	 */
	public void setState(int state) {
		this.state = state;
	}

}
