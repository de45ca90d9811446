/*
 * Serializable holder pairing a shop's id and name with money totals, several int flags and a list
 * of inner Product lines. Totals and products are independent fields: no method here sums the
 * products, so setting products leaves all_price, all_coin and the other totals unchanged. The
 * outer gift_coin and each Product's gift_coin can only be filled through setters, since neither
 * constructor assigns them.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

public class ToSendGoodsModel implements Serializable {

	/**
	 * A String here, while shop_id is an int.
	 */
	public String id;
	// 商铺标识
	public int shop_id;
	// 商铺名
	public String shop_name;
	// 总价钱
	public double all_price;
	// 总交通费
	public double all_shipment;
	// 总金币
	public double all_coin;
	// 总福利金额
	public double all_welfare;
	/**
	 * refund, is_spot, is_import and third_type are ints that this class never checks, so any
	 * value is kept as given.
	 */
	public int refund;
	// 真现货
	public int is_spot;

	public int is_import;
	
	public int third_type;

	/**
	 * Not part of the full constructor, so it stays 0.0 unless setGift_coin is called.
	 */
	public double gift_coin;

	/**
	 * Null after the no-arg constructor; the list is kept by reference, so later changes by the
	 * caller show through.
	 */
	public List<Product> products;

	public ToSendGoodsModel() {

	}

	/**
	 * Parameter order differs from field order: all_coin and all_welfare come before all_shipment.
	 * Because four doubles sit in a row, a call with them swapped still compiles and silently
	 * stores the wrong amounts.
	 */
	public ToSendGoodsModel(String id, int shop_id, String shop_name, double all_price, double all_coin, double all_welfare,
			double all_shipment, int refund, int is_spot, int is_import, int third_type, List<Product> products) {
		super();
		this.id = id;
		this.shop_id = shop_id;
		this.shop_name = shop_name;
		this.all_price = all_price;
		this.all_coin = all_coin;
		this.all_welfare = all_welfare;
		this.all_shipment = all_shipment;
		this.refund = refund;
		this.is_spot = is_spot;
		this.is_import = is_import;
		this.third_type = third_type;
		this.products = products;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public double getAll_price() {
		return all_price;
	}

	public void setAll_price(double all_price) {
		this.all_price = all_price;
	}

	public double getAll_coin() {
		return all_coin;
	}

	public void setAll_coin(double all_coin) {
		this.all_coin = all_coin;
	}

	public double getAll_welfare() {
		return all_welfare;
	}

	public void setAll_welfare(double all_welfare) {
		this.all_welfare = all_welfare;
	}

	public double getAll_shipment() {
		return all_shipment;
	}

	public void setAll_shipment(double all_shipment) {
		this.all_shipment = all_shipment;
	}

	public int getRefund() {
		return refund;
	}

	public void setRefund(int refund) {
		this.refund = refund;
	}

	public int getIs_spot() {
		return is_spot;
	}

	public void setIs_spot(int is_spot) {
		this.is_spot = is_spot;
	}


	public int getIs_import() {
		return is_import;
	}

	public void setIs_import(int is_import) {
		this.is_import = is_import;
	}

	public int getThird_type() {
		return third_type;
	}

	public void setThird_type(int third_type) {
		this.third_type = third_type;
	}

	public double getGift_coin() {
		return gift_coin;
	}

	public void setGift_coin(double gift_coin) {
		this.gift_coin = gift_coin;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	/**
	 * Non-static inner class: each Product needs an enclosing ToSendGoodsModel instance to be
	 * created, and serializing a Product also writes that outer object.
	 */
	public class Product implements Serializable {

		// 商品名
		public String product_name;
		// 商品图片
		public String product_image;
		// 规格名
		public String sp_name;
		// 单个商品的钱
		public double sp_price;
		// 单个商品的金币
		public double sp_coin;
		// 单个商品的福利金额
		public double sp_welfare;
		// 数量
		public int count;
		// 赠送的金币
		public double gift_coin;

		public Product() {
		}

		/**
		 * Sets seven fields and leaves gift_coin at 0.0, matching the outer class, where gift_coin
		 * is also set only by its setter.
		 */
		public Product(String product_name, String product_image, String sp_name, double sp_price, double sp_coin,
				double sp_welfare, int count) {
			super();
			this.product_name = product_name;
			this.product_image = product_image;
			this.sp_name = sp_name;
			this.sp_price = sp_price;
			this.sp_coin = sp_coin;
			this.sp_welfare = sp_welfare;
			this.count = count;
		}

		public String getProduct_name() {
			return product_name;
		}

		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}

		public String getProduct_image() {
			return product_image;
		}

		public void setProduct_image(String product_image) {
			this.product_image = product_image;
		}

		public String getSp_name() {
			return sp_name;
		}

		public void setSp_name(String sp_name) {
			this.sp_name = sp_name;
		}

		public double getSp_price() {
			return sp_price;
		}

		public void setSp_price(double sp_price) {
			this.sp_price = sp_price;
		}

		public double getSp_coin() {
			return sp_coin;
		}

		public void setSp_coin(double sp_coin) {
			this.sp_coin = sp_coin;
		}

		public double getSp_welfare() {
			return sp_welfare;
		}

		public void setSp_welfare(double sp_welfare) {
			this.sp_welfare = sp_welfare;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public double getGift_coin() {
			return gift_coin;
		}

		public void setGift_coin(double gift_coin) {
			this.gift_coin = gift_coin;
		}
	}
}
