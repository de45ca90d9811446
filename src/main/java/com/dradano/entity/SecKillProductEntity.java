/*
 * Holds one flash-sale list entry: name, logo, a long time value, price and coin, stored as plain
 * mutable fields.
 */
package com.dradano.entity;

/**
 * 秒杀产品列表
 */
public class SecKillProductEntity {
	// 产品名称
	private String name;
	// 图标
	private String logoImageList;
	// 秒杀时间
	private long seckill_time;
	// 商品价格
	private double price;
	// 金币
	private double coin;

	/**
	 * Leaves the strings null, the time at 0 and both amounts at 0.
	 */
	public SecKillProductEntity() {
		super();
	}

	/**
	 * Arguments follow field order. seckill_time is a long here but a String in
	 * HomeSecKillProductEntity and SeckillProductBean, so values cannot move between these classes
	 * without conversion.
	 */
	public SecKillProductEntity(String name, String logoImageList, long seckill_time, double price, double coin) {
		super();
		this.name = name;
		this.logoImageList = logoImageList;
		this.seckill_time = seckill_time;
		this.price = price;
		this.coin = coin;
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

	public long getSeckill_time() {
		return seckill_time;
	}

	/**
	 * Stored unchanged. No unit is applied or checked.
	 */
	public void setSeckill_time(long seckill_time) {
		this.seckill_time = seckill_time;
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

}
