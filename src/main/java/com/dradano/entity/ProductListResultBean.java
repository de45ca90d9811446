/*
 * Holds a product listing: an outer object with a message, a state string and a list of ResultBean
 * records, where each record is a flat set of product attributes. Every field is public and also
 * has a getter and setter that read or write that same field with no checks, so callers may use
 * either path and will see the same value. Nothing is computed or validated here, and fields that
 * are never set keep Java defaults.
 */
package com.dradano.entity;

import java.util.List;

/**
 * A new instance starts with msg, state and result all null, so a caller that reads getResult()
 * before anything is set must handle null.
 */
public class ProductListResultBean {

	public String msg;
	public String state;
	/**
	 * The list is held by reference: setResult stores the caller's own list and getResult returns
	 * that same object, so adding to or clearing either one changes what this bean reports.
	 */
	public List<ResultBean> result;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public List<ResultBean> getResult() {
		return result;
	}

	public void setResult(List<ResultBean> result) {
		this.result = result;
	}

	/**
	 * Being a static nested class, a ResultBean can be created without an outer
	 * ProductListResultBean, and its state field is separate from the outer one.
	 */
	public static class ResultBean {

		public String address;
		public String brandName;
		/**
		 * Numeric fields default to 0 or 0.0 when never set, so zero cannot be told apart from a
		 * missing value; the is_* fields are plain ints and accept any value, not only two.
		 */
		public int arrived_shipment;
		public String barcode;
		public int bargain_discount;
		/**
		 * checkTime and operate_time are longs, so a value such as 3000000000, which is past int
		 * range, fits without overflow; the getters return it unchanged, with no unit conversion.
		 */
		public long checkTime;
		public int check_up;
		/**
		 * coin, integral, integral_price, price and welfare are doubles and so are stored in
		 * binary floating point: 0.1 + 0.2 yields 0.30000000000000004, so sums of these may need
		 * rounding before display or equality checks.
		 */
		public double coin;
		public String delivery;
		public String detail;
		public int id;
		public String image;
		/**
		 * image_list is a single String, not a collection; this class keeps it whole and never
		 * splits it.
		 */
		public String image_list;
		public double integral;
		public double integral_price;
		public int is_auth;
		public int is_bargain;
		public int is_enoughCut;
		public int is_enoughGift;
		public int is_new;
		public int is_seckill;
		public int is_spot;
		public int limit_num;
		public int limit_type;
		public int ms_shop_id;
		public String ms_shop_name;
		public String ms_sort_fid;
		public String ms_sort_id;
		public String ms_third_sort_id;
		public String name;
		public int on_sell;
		public long operate_time;//产品操作时间
		public double price;
		public String product_mark_id;
		public String remarks;
		public int shipment;
		public String shopTag;
		/**
		 * This is separate from the outer bean's state, and ResultBean.getState reads only this
		 * one.
		 */
		public String state;
		public int stockpile;
		public String tag;
		public int third_type;
		public int virtual_selas;
		public int weight;
		public double welfare;

		/**
		 * The accessors keep the underscore spelling of their fields, as in getArrived_shipment,
		 * so renaming a field or an accessor changes the property name that reflection-based bean
		 * tools see.
		 */
		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public int getArrived_shipment() {
			return arrived_shipment;
		}

		public void setArrived_shipment(int arrived_shipment) {
			this.arrived_shipment = arrived_shipment;
		}

		public String getBarcode() {
			return barcode;
		}

		public void setBarcode(String barcode) {
			this.barcode = barcode;
		}

		public int getBargain_discount() {
			return bargain_discount;
		}

		public void setBargain_discount(int bargain_discount) {
			this.bargain_discount = bargain_discount;
		}

		public long getCheckTime() {
			return checkTime;
		}

		public void setCheckTime(long checkTime) {
			this.checkTime = checkTime;
		}

		public int getCheck_up() {
			return check_up;
		}

		public void setCheck_up(int check_up) {
			this.check_up = check_up;
		}

		public double getCoin() {
			return coin;
		}

		public void setCoin(double coin) {
			this.coin = coin;
		}

		public String getDelivery() {
			return delivery;
		}

		public void setDelivery(String delivery) {
			this.delivery = delivery;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getImage_list() {
			return image_list;
		}

		public void setImage_list(String image_list) {
			this.image_list = image_list;
		}

		public double getIntegral() {
			return integral;
		}

		public void setIntegral(double integral) {
			this.integral = integral;
		}

		public double getIntegral_price() {
			return integral_price;
		}

		public void setIntegral_price(double integral_price) {
			this.integral_price = integral_price;
		}

		public int getIs_auth() {
			return is_auth;
		}

		public void setIs_auth(int is_auth) {
			this.is_auth = is_auth;
		}

		public int getIs_bargain() {
			return is_bargain;
		}

		public void setIs_bargain(int is_bargain) {
			this.is_bargain = is_bargain;
		}

		public int getIs_enoughCut() {
			return is_enoughCut;
		}

		public void setIs_enoughCut(int is_enoughCut) {
			this.is_enoughCut = is_enoughCut;
		}

		public int getIs_enoughGift() {
			return is_enoughGift;
		}

		public void setIs_enoughGift(int is_enoughGift) {
			this.is_enoughGift = is_enoughGift;
		}

		public int getIs_new() {
			return is_new;
		}

		public void setIs_new(int is_new) {
			this.is_new = is_new;
		}

		public int getIs_seckill() {
			return is_seckill;
		}

		public void setIs_seckill(int is_seckill) {
			this.is_seckill = is_seckill;
		}

		public int getIs_spot() {
			return is_spot;
		}

		public void setIs_spot(int is_spot) {
			this.is_spot = is_spot;
		}

		public int getLimit_num() {
			return limit_num;
		}

		public void setLimit_num(int limit_num) {
			this.limit_num = limit_num;
		}

		public int getLimit_type() {
			return limit_type;
		}

		public void setLimit_type(int limit_type) {
			this.limit_type = limit_type;
		}

		public int getMs_shop_id() {
			return ms_shop_id;
		}

		public void setMs_shop_id(int ms_shop_id) {
			this.ms_shop_id = ms_shop_id;
		}

		public String getMs_shop_name() {
			return ms_shop_name;
		}

		public void setMs_shop_name(String ms_shop_name) {
			this.ms_shop_name = ms_shop_name;
		}

		public String getMs_sort_fid() {
			return ms_sort_fid;
		}

		public void setMs_sort_fid(String ms_sort_fid) {
			this.ms_sort_fid = ms_sort_fid;
		}

		public String getMs_sort_id() {
			return ms_sort_id;
		}

		public void setMs_sort_id(String ms_sort_id) {
			this.ms_sort_id = ms_sort_id;
		}

		public String getMs_third_sort_id() {
			return ms_third_sort_id;
		}

		public void setMs_third_sort_id(String ms_third_sort_id) {
			this.ms_third_sort_id = ms_third_sort_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getOn_sell() {
			return on_sell;
		}

		public void setOn_sell(int on_sell) {
			this.on_sell = on_sell;
		}

		public long getOperate_time() {
			return operate_time;
		}

		public void setOperate_time(long operate_time) {
			this.operate_time = operate_time;
		}

		/**
		 * Returns the stored double exactly as set, with no rounding or currency scaling.
		 */
		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public String getProduct_mark_id() {
			return product_mark_id;
		}

		public void setProduct_mark_id(String product_mark_id) {
			this.product_mark_id = product_mark_id;
		}

		public String getRemarks() {
			return remarks;
		}

		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}

		public int getShipment() {
			return shipment;
		}

		public void setShipment(int shipment) {
			this.shipment = shipment;
		}

		public String getShopTag() {
			return shopTag;
		}

		public void setShopTag(String shopTag) {
			this.shopTag = shopTag;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		/**
		 * Accepts any int, negative values included; no range is enforced on stockpile, limit_num
		 * or weight here.
		 */
		public int getStockpile() {
			return stockpile;
		}

		public void setStockpile(int stockpile) {
			this.stockpile = stockpile;
		}

		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public int getThird_type() {
			return third_type;
		}

		public void setThird_type(int third_type) {
			this.third_type = third_type;
		}

		public int getVirtual_selas() {
			return virtual_selas;
		}

		public void setVirtual_selas(int virtual_selas) {
			this.virtual_selas = virtual_selas;
		}

		public int getWeight() {
			return weight;
		}

		public void setWeight(int weight) {
			this.weight = weight;
		}

		public double getWelfare() {
			return welfare;
		}

		public void setWelfare(double welfare) {
			this.welfare = welfare;
		}

		/**
		 * The brandName accessors sit last even though the field is declared second; member order
		 * has no effect on behaviour or on bean property lookup.
		 */
		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}
	}
}
