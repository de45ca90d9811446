/*
 * Holds one order's data as a serializable value object: order-level totals, shop, refund and
 * shipment fields, plus a list of per-product lines held in the inner Product type. Every field is
 * public and also has a getter and setter, so direct field writes and setter calls change the same
 * state, with no checks or derived values. Nothing here computes the order totals from the product
 * lines or checks them against those lines; all_price and each line's sp_price are stored
 * independently.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

public class WaitForGoodsModel implements Serializable{
    public String id;
    public int shop_id;
    public String shop_name;
    public double all_price;
    public double all_coin;
    public double all_welfare;
    public double all_shipment;
    public int refund;
    public int third_type;
    public String third_id;
    public String shipment_name;
    public String shipment_code;
    /**
     * May be null; the no-arg constructor leaves it null, and the full constructor stores the
     * passed list reference as given.
     */
    public List<Product> products;

    /**
     * Not among the full constructor's parameters, so it stays 0.0 until setGift_coin or a direct
     * write sets it.
     */
    public double gift_coin;

    /**
     * Leaves object fields null and numeric fields 0 or 0.0, to be filled later through setters or
     * direct field writes.
     */
    public WaitForGoodsModel() {
    }

    /**
     * Several doubles and ints sit next to each other, so passing arguments in the wrong order
     * still compiles; for example, a coin value passed in the all_price position is silently
     * stored as the price.
     */
    public WaitForGoodsModel(String id, int shop_id, String shop_name, double all_price, double all_coin, double all_welfare, double all_shipment, int refund, int third_type, String third_id, String shipment_name, String shipment_code, List<Product> products) {
        this.id = id;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.all_price = all_price;
        this.all_coin = all_coin;
        this.all_welfare = all_welfare;
        this.all_shipment = all_shipment;
        this.refund = refund;
        this.third_type = third_type;
        this.third_id = third_id;
        this.shipment_name = shipment_name;
        this.shipment_code = shipment_code;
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

    public int getThird_type() {
        return third_type;
    }

    public void setThird_type(int third_type) {
        this.third_type = third_type;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public String getShipment_name() {
        return shipment_name;
    }

    public void setShipment_name(String shipment_name) {
        this.shipment_name = shipment_name;
    }

    public String getShipment_code() {
        return shipment_code;
    }

    public void setShipment_code(String shipment_code) {
        this.shipment_code = shipment_code;
    }

    public double getGift_coin() {
        return gift_coin;
    }

    public void setGift_coin(double gift_coin) {
        this.gift_coin = gift_coin;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes products changes this
     * order's list.
     */
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Being non-static, a Product can only be created from an enclosing instance, as in order.new
     * Product(), and it keeps a hidden reference to that order. Serializing a Product therefore
     * also serializes its enclosing WaitForGoodsModel.
     */
    public class Product implements Serializable{
        public String product_name;
        public String product_image;
        public String sp_name;
        public double sp_price;
        public double sp_coin;
        public double sp_welfare;
        public int count;
        /**
         * Separate from the order-level gift_coin and never summed into it; like that field, it is
         * left out of the full constructor and defaults to 0.0.
         */
        public double gift_coin;

        public Product() {
        }

        /**
         * Prices are stored per line as given, and nothing multiplies them by count; a line with
         * sp_price 10.0 and count 3 holds 10.0, and this class keeps no 30.0 line total.
         */
        public Product(String product_name, String product_image, String sp_name, double sp_price, double sp_coin, double sp_welfare, int count) {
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

        /**
         * Accepts zero or negative counts, since no setter here checks its value.
         */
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
