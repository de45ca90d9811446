/*
 * Serializable model of an order awaiting payment for one shop, carrying shop details, order-wide
 * totals, int flags and the list of products bought. The totals are stored as given and are not
 * recomputed from the product lines, so whoever builds an instance must keep them consistent. Each
 * Product line is a non-static inner class tied to an enclosing order instance. Fields are public
 * and also exposed through getters and setters over the same storage.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

/**
 * Like the inner Product class, it declares no serialVersionUID, so the serial form is derived
 * from the field layout and changes whenever a field is added, removed or retyped.
 */
public class ForPayOrderModel implements Serializable{
    //商品订单

    public String id;
    public int shop_id;
    public String shop_name;
    public double all_price;//总价格
    public double all_coin;//总币数
    public double all_welfare;//总福利
    public double all_shipment;
    public int refund;
    public String shopPhone;
    public int is_seckill;
    public int third_type;
    public double gift_coin;
    public List<Product> products;//商品集合

    /**
     * Leaves numeric fields at zero and the strings and products at null, so code reading products
     * must handle a null list.
     */
    public ForPayOrderModel() {
        super();
    }

    /**
     * The products list is stored by reference, not copied, so later changes to the caller's list
     * show through this order; arguments are positional and many are doubles, so mixing up
     * all_price, all_coin, all_welfare or all_shipment compiles silently.
     */
    public ForPayOrderModel(String id, int shop_id, String shop_name, double all_price, double all_coin, double all_welfare, double all_shipment, int refund, String shopPhone, int is_seckill, int third_type, double gift_coin, List<Product> products) {
        this.id = id;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.all_price = all_price;
        this.all_coin = all_coin;
        this.all_welfare = all_welfare;
        this.all_shipment = all_shipment;
        this.refund = refund;
        this.shopPhone = shopPhone;
        this.is_seckill = is_seckill;
        this.third_type = third_type;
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

    /**
     * Returns the stored list itself, so callers that modify it change this order's products
     * directly.
     */
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Because this class is not static, every Product holds a hidden reference to the
     * ForPayOrderModel that created it, must be built as order.new Product(...), and serializing a
     * Product also serializes that whole enclosing order.
     */
    public class Product implements Serializable {

        public String product_name;
        public String product_image;
        public String sp_name;
        public double sp_price;
        public double sp_coin;
        public double sp_welfare;
        public int count;
        /**
         * Separate from the order-level gift_coin; inside Product this field shadows the outer
         * one, so plain gift_coin here means the line's value.
         */
        public double gift_coin;

        public Product() {
            super();
        }

        /**
         * Stores sp_price, sp_coin, sp_welfare and count separately; nothing in this class
         * multiplies them out or checks them against the order totals.
         */
        public Product(String product_name, String product_image, String sp_name, double sp_price, double sp_coin, double sp_welfare, int count, double gift_coin) {
            super();
            this.product_name = product_name;
            this.product_image = product_image;
            this.sp_name = sp_name;
            this.sp_price = sp_price;
            this.sp_coin = sp_coin;
            this.sp_welfare = sp_welfare;
            this.count = count;
            this.gift_coin = gift_coin;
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
