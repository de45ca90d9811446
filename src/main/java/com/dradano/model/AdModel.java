/*
 * Holds one advert's data as public fields with matching getters and setters, and is Serializable
 * so it can be passed as a single object.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 *	广告对象
 */
public class AdModel implements Serializable{

	public int id; 
	public String url;;
	public String origin;

	public long addTime;
	public int state;
	public String img_url;
	public long ms_shop_id;
	public int valid;
	public int is_seckill;
	public double welfare;
	public String title;
	public String share_icon;
	public String share_content;

	/**
	 * Leaves every numeric field at zero and every string at null.
	 */
	public AdModel() {
		super();
	}

	/**
	 * Sets ten of the thirteen fields. Title, share_icon and share_content stay null until their
	 * setters are called.
	 */
	public AdModel(int id, String url, String origin, long addTime,
                   int state, String img_url, long ms_shop_id, int valid,
                   int is_seckill, double welfare) {
		super();
		this.id = id;
		this.url = url;
		this.origin = origin;
		this.addTime = addTime;
		this.state = state;
		this.img_url = img_url;
		this.ms_shop_id = ms_shop_id;
		this.valid = valid;
		this.is_seckill = is_seckill;
		this.welfare = welfare;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public long getMs_shop_id() {
		return ms_shop_id;
	}

	public void setMs_shop_id(long ms_shop_id) {
		this.ms_shop_id = ms_shop_id;
	}

	public int getValid() {
		return valid;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	public int getIs_seckill() {
		return is_seckill;
	}

	public void setIs_seckill(int is_seckill) {
		this.is_seckill = is_seckill;
	}

	public double getWelfare() {
		return welfare;
	}

	public void setWelfare(double welfare) {
		this.welfare = welfare;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_icon() {
		return share_icon;
	}

	public void setShare_icon(String share_icon) {
		this.share_icon = share_icon;
	}
}
