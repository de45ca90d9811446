/*
 * Describes a refund-only after-sale request for one shop. It holds the refund's totals for price,
 * coin, welfare and shipment, an int refund value, a gift coin amount, and the list of products
 * involved, each with its sp_ name, price, coin and welfare values and a count. Both classes are
 * plain Serializable holders with public fields plus getters and setters, and neither does any
 * calculation. Each full constructor fills every field except gift_coin, which stays 0.0 until
 * setGift_coin is called.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 仅退款模型
 */
public class RefundAfterSaleModel implements Serializable {

    /**
     *     售价
     *     all_price
     *     扣除金额
     *     all_coin
     *     福利金
     *     all_welfare
     *     运费
     *     all_shipment
     */
    public String id;
    public int shop_id;
    public String shop_name;
    public double all_price;
    public double all_coin;
    public double all_welfare;
    public double all_shipment;
    public int refund;
    /**
     * Separate from the gift_coin on each ProductModel; nothing here sums the products' values
     * into this one.
     */
    public double gift_coin;
    /**
     * Holds the list that was passed in rather than a copy, so later changes to that list show
     * here; it is null after the no-argument constructor.
     */
    public List<ProductModel> products;


    public RefundAfterSaleModel() {
    }

    /**
     * Assigns each argument to the field of the same name; gift_coin is not a parameter and keeps
     * its default 0.0.
     */
    public RefundAfterSaleModel(String id, int shop_id, String shop_name, double all_price, double all_coin, double all_welfare, double all_shipment, int refund, List<ProductModel> products) {
        this.id = id;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.all_price = all_price;
        this.all_coin = all_coin;
        this.all_welfare = all_welfare;
        this.all_shipment = all_shipment;
        this.refund = refund;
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

    public double getGift_coin() {
        return gift_coin;
    }

    public void setGift_coin(double gift_coin) {
        this.gift_coin = gift_coin;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public void setProducts(List<ProductModel> products) {
        this.products = products;
    }


    /**
     * A non-static inner class, so each ProductModel keeps a hidden reference to a
     * RefundAfterSaleModel and must be created through one, as model.new ProductModel().
     * Serializing a product with Java serialization therefore writes that enclosing model too,
     * which works because the outer class is also Serializable.
     */
    public class ProductModel implements Serializable {
        public String product_name;
        public String product_image;
        public String sp_name;
        public double sp_price;
        public double sp_coin;
        public double sp_welfare;
        /**
         * Stored as an int; the sp_ amounts beside it are kept as given, with no multiplication by
         * count anywhere in this class.
         */
        public int count;
        public double gift_coin;

        /**
         * Leaves the strings null and the numbers 0 until the setters fill them.
         */
        public ProductModel() {
        }

        /**
         * Like the outer full constructor, this one leaves gift_coin at 0.0.
         */
        public ProductModel(String product_name, String product_image, String sp_name, double sp_price, double sp_coin, double sp_welfare, int count) {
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
