/*
 * Serializable record of one flash-sale product entry, holding identifiers, display text, stock,
 * prices and timing values in public fields. Each field can be read or written directly or through
 * its matching getter and setter, and both routes reach the same field, so there is no validation
 * or derived state to keep in step. Instances start either empty through the no-argument
 * constructor or fully populated through the fourteen-argument one.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it and makes previously serialized instances fail to deserialize.
 */
public class FlashProdModel implements Serializable{
    public int seckill_product_id;
    public int id;
    public String product_mark_id;
    public String name;
    public String logoImageList;
    public int stockpile;
    public String seckill_time;
    public double price;
    public double coin;
    public long keep_time;//保留时间
    public long diffTime;//时间差
    public int limit_num;
    public String shopTag;
    public int state;
    /**
     * Leaves every int, long and double field at zero and every String field at null, for callers
     * that fill fields afterwards.
     */
    public FlashProdModel() {
        super();
    }


    /**
     * Arguments are positional and several share a type, such as price and coin or keep_time and
     * diffTime, so swapping two of them compiles without error and silently stores values in the
     * wrong fields.
     */
    public FlashProdModel(int seckill_product_id, int id, String product_mark_id, String name,
			String logoImageList, int stockpile, String seckill_time,
			double price, double coin, long keep_time, long diffTime,
			int limit_num, String shopTag, int state) {
		super();
		this.seckill_product_id = seckill_product_id;
		this.id = id;
		this.product_mark_id = product_mark_id;
		this.name = name;
		this.logoImageList = logoImageList;
		this.stockpile = stockpile;
		this.seckill_time = seckill_time;
		this.price = price;
		this.coin = coin;
		this.keep_time = keep_time;
		this.diffTime = diffTime;
		this.limit_num = limit_num;
		this.shopTag = shopTag;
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

    public int getStockpile() {
        return stockpile;
    }

    public void setStockpile(int stockpile) {
        this.stockpile = stockpile;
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

    public String getShopTag() {
        return shopTag;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
