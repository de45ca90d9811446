/*
 * Holds one flash-sale item for the home page: its identifiers, name and logo, price and coin
 * amounts, timing values, a purchase limit and a state code. All twelve fields are plain mutable
 * properties with no computed links between them. Values such as diffTime or state must therefore
 * be supplied already worked out by whoever fills the object.
 */
package com.dradano.entity;

/**
 * 首页的秒杀商品
 *
 */
public class HomeSecKillProductEntity {
	/**
	 * Identifier of the flash-sale entry, kept separately from id, which identifies the product
	 * itself.
	 */
	private int seckill_product_id;
	// 产品Id
	private int id;
	// 产品编码
	private String product_mark_id;
	// 产品名称
	private String name;
	// 产品Logo图标
	private String logoImageList;
	/* 秒杀时间 */
	private String seckill_time;
	// 商品价格
	private double price;
	// 金币
	private double coin;
	/* 保持时间 */
	private long keep_time;
	/* 相差时间 */
	private long diffTime;
	/* 限制数量 */
	private int limit_num;
	// 1：可以秒杀，3：已经秒杀完成
	private int state;

	/**
	 * Leaves strings null and all numbers at 0, so the state starts at a value the field comment
	 * does not list.
	 */
	public HomeSecKillProductEntity() {
		super();
	}

	/**
	 * Arguments follow the field declarations. seckill_time is taken as a String here, whereas
	 * SecKillProductEntity stores a field of the same name as a long.
	 */
	public HomeSecKillProductEntity(int seckill_product_id, int id, String product_mark_id, String name,
			String logoImageList, String seckill_time, double price, double coin, long keep_time, long diffTime,
			int limit_num, int state) {
		super();
		this.seckill_product_id = seckill_product_id;
		this.id = id;
		this.product_mark_id = product_mark_id;
		this.name = name;
		this.logoImageList = logoImageList;
		this.seckill_time = seckill_time;
		this.price = price;
		this.coin = coin;
		this.keep_time = keep_time;
		this.diffTime = diffTime;
		this.limit_num = limit_num;
		this.state = state;
	}

	public int getSeckill_product_id() {
		return seckill_product_id;
	}

	public void setSeckill_product_id(int seckill_product_id) {
		this.seckill_product_id = seckill_product_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProduct_mark_id() {
		return product_mark_id;
	}

	public void setProduct_mark_id(String product_mark_id) {
		this.product_mark_id = product_mark_id;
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

	public String getSeckill_time() {
		return seckill_time;
	}

	public void setSeckill_time(String seckill_time) {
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

	public long getKeep_time() {
		return keep_time;
	}

	public void setKeep_time(long keep_time) {
		this.keep_time = keep_time;
	}

	/**
	 * Returned as stored. Nothing here computes it from seckill_time or keep_time.
	 */
	public long getDiffTime() {
		return diffTime;
	}

	public void setDiffTime(long diffTime) {
		this.diffTime = diffTime;
	}

	public int getLimit_num() {
		return limit_num;
	}

	public void setLimit_num(int limit_num) {
		this.limit_num = limit_num;
	}

	public int getState() {
		return state;
	}

	/**
	 * No range check is made, so any int is stored.
	 */
	public void setState(int state) {
		this.state = state;
	}

}
