/*
 * Holds a Serializable record of order-level values (ids, totals, int status and flag codes,
 * shipping text) plus a list of Product entries that each carry their own price, coin, welfare,
 * count and gift_coin values. Every field is public and also has a getter and setter that read or
 * write it directly with no checks, so both routes see the same state. No method derives one field
 * from another, so keeping the totals consistent with the products is up to the code that fills
 * them in.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

public class AllOrderProdModel implements Serializable {

    /**
     * Kept as a String, unlike shop_id, which is an int; both the full constructor and setId store
     * it without any format check.
     */
    public String id;
    public int shop_id;
    public String shop_name;
    /**
     * The all_ amounts are doubles stored exactly as given; nothing here sums them from the
     * products list, so changing only one side leaves them out of step.
     */
    public double all_price;
    public double all_coin;
    public double all_welfare;
    public double all_shipment;
    /**
     * refund and order_state are raw int codes; nothing in this class limits their range or maps
     * them to meanings.
     */
    public int refund;
    public int order_state;
    /**
     * Stored as a String, so leading zeros or separator characters in the number are kept
     * unchanged.
     */
    public String shopPhone;
    /**
     * 是否为秒杀产品(0,否，1，是)
     */
    public int is_seckill;
    public int is_spot;//是否为兑换商品（0，否，1，是）
    public int is_import;//是否为保税仓（0，否，1，是）
    public int third_type;//第三方订单类型
    /**
     * third_id and third_type are set independently; nothing checks that one is filled when the
     * other is.
     */
    public String third_id;
    public String shipment_name;//物流名
    public String shipment_code;//物流单号
    /**
     * Order-level value, separate from each Product's own gift_coin; no code here adds the
     * per-product values into it.
     */
    public double gift_coin;
    /**
     * Null after the no-arg constructor, so code that iterates it must handle that case.
     */
    public List<Product> products;

    /**
     * Leaves every reference null and every number zero, for callers that fill the fields
     * afterwards through setters or direct access.
     */
    public AllOrderProdModel() {
    }

    /**
     * Assigns each argument to the same-named field; products keeps the very list passed in, so
     * later changes to that list show through this order.
     */
    public AllOrderProdModel(String id, int shop_id, String shop_name, double all_price, double all_coin, double all_welfare, double all_shipment, int refund, int order_state, String shopPhone, int is_seckill, int is_spot, int is_import, int third_type, String third_id, String shipment_name, String shipment_code, double gift_coin, List<Product> products) {
        this.id = id;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.all_price = all_price;
        this.all_coin = all_coin;
        this.all_welfare = all_welfare;
        this.all_shipment = all_shipment;
        this.refund = refund;
        this.order_state = order_state;
        this.shopPhone = shopPhone;
        this.is_seckill = is_seckill;
        this.is_spot = is_spot;
        this.is_import = is_import;
        this.third_type = third_type;
        this.third_id = third_id;
        this.shipment_name = shipment_name;
        this.shipment_code = shipment_code;
        this.gift_coin = gift_coin;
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

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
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
     * Returns the stored list itself, not a copy, so edits made through it change this order's
     * contents.
     */
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Non-static inner class: creating one outside AllOrderProdModel needs an enclosing instance
     * (order.new Product()), and each Product holds a hidden reference to that order, which Java
     * serialization writes out along with it.
     */
    public class Product implements Serializable {

        public int ms_product_id;
        public String product_mark_id;
        public String product_name;
        public String product_image;
        public String sp_name;
        /**
         * sp_price, sp_coin and sp_welfare sit beside count, and nothing multiplies them together;
         * a price of 12.5 with count 2 gives 25.0 only if a caller computes it.
         */
        public double sp_price;
        public double sp_coin;
        public double sp_welfare;
        public int count;
        public double gift_coin;

        public Product() {
        }

        /**
         * Copies every argument straight into its field without validation, so a negative count or
         * null name is stored as given.
         */
        public Product(int ms_product_id, String product_mark_id, String product_name, String product_image, String sp_name, double sp_price, double sp_coin, double sp_welfare, int count, double gift_coin) {
            this.ms_product_id = ms_product_id;
            this.product_mark_id = product_mark_id;
            this.product_name = product_name;
            this.product_image = product_image;
            this.sp_name = sp_name;
            this.sp_price = sp_price;
            this.sp_coin = sp_coin;
            this.sp_welfare = sp_welfare;
            this.count = count;
            this.gift_coin = gift_coin;
        }

        public int getMs_product_id() {
            return ms_product_id;
        }

        public void setMs_product_id(int ms_product_id) {
            this.ms_product_id = ms_product_id;
        }

        public String getProduct_mark_id() {
            return product_mark_id;
        }

        public void setProduct_mark_id(String product_mark_id) {
            this.product_mark_id = product_mark_id;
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
