/*
 * Plain data holder for one shop's record: identifiers, shop and shipment details, several double
 * totals, an int refund value, and a list of Product line items. Every field is public and also
 * has a getter and setter, so both routes read and write the same state with no checks or copying.
 * The outer object supports only Java serialization. Each Product supports both Java serialization
 * and Android Parcel transport, using a fixed field order shared by writeToParcel and the CREATOR.
 */
package com.dradano.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so Java computes one from the class shape;
 * adding or changing fields makes previously serialized instances fail to deserialize. The whole
 * object serializes only if the products list's concrete class is serializable too, otherwise
 * writing it throws NotSerializableException.
 */
public class WaitForEvaluateModel implements Serializable{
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
    public double gift_coin;//绑定金额

    /**
     * Holds Product instances. It stays null after the no-argument constructor until setProducts
     * is called or the field is assigned.
     */
    public List<Product> products;

    /**
     * Sets every field except gift_coin, which keeps its default of 0.0 until setGift_coin is
     * called. The products list is stored by reference, so later changes to the caller's list show
     * up here.
     */
    public WaitForEvaluateModel(String id, int shop_id, String shop_name, double all_price, double all_coin, double all_welfare, double all_shipment, int refund, int third_type, String third_id, String shipment_name, String shipment_code, List<Product> products) {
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

    /**
     * Leaves all fields at their defaults (null for strings and the list, 0 for ints and doubles);
     * callers then fill them through setters or direct field assignment.
     */
    public WaitForEvaluateModel() {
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
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this model.
     */
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Line item that can travel in a Parcel or through Java serialization. The two mechanisms are
     * independent, so a new field must be handled in writeToParcel and createFromParcel as well.
     * Only Product is Parcelable, so the outer model cannot itself be written with
     * writeParcelable.
     */
    public static class Product implements Parcelable, Serializable {
        public int ms_product_id;
        public String product_mark_id;
        public String product_name;
        public String product_image;
        public String sp_name;
        public double sp_price;
        public double sp_coin;
        public double sp_welfare;
        public int count;
        public double gift_coin;//绑定金额

        /**
         * Like the outer constructor, this leaves gift_coin at 0.0; set it afterwards when needed.
         */
        public Product(int ms_product_id, String product_mark_id, String product_name, String product_image, String sp_name, double sp_price, double sp_coin, double sp_welfare, int count) {
            this.ms_product_id = ms_product_id;
            this.product_mark_id = product_mark_id;
            this.product_name = product_name;
            this.product_image = product_image;
            this.sp_name = sp_name;
            this.sp_price = sp_price;
            this.sp_coin = sp_coin;
            this.sp_welfare = sp_welfare;
            this.count = count;
        }

        public Product() {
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

        /**
         * Returns 0 because no field is a file descriptor, so there are no special contents to
         * flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed sequence: int, four strings, three doubles, int, double. A
         * Parcel stores no field names, so createFromParcel must read back the same types in
         * exactly this order; a mismatch shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ms_product_id);
            dest.writeString(this.product_mark_id);
            dest.writeString(this.product_name);
            dest.writeString(this.product_image);
            dest.writeString(this.sp_name);
            dest.writeDouble(this.sp_price);
            dest.writeDouble(this.sp_coin);
            dest.writeDouble(this.sp_welfare);
            dest.writeInt(this.count);
            // gift_coin is written last, so it must also be the last value createFromParcel reads.
            dest.writeDouble(this.gift_coin);
        }

        /**
         * Static creator that Android looks up to rebuild Product objects from a Parcel, for
         * example when a list of them is read back with readTypedList.
         */
        public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel source) {
                // Builds an empty Product and fills it through setters rather than the
                // nine-argument constructor, since that constructor has no parameter for
                // gift_coin.
                Product product = new Product();
                product.setMs_product_id(source.readInt());
                product.setProduct_mark_id(source.readString());
                product.setProduct_name(source.readString());
                product.setProduct_image(source.readString());
                product.setSp_name(source.readString());
                product.setSp_price(source.readDouble());
                product.setSp_coin(source.readDouble());
                product.setSp_welfare(source.readDouble());
                product.setCount(source.readInt());
                product.setGift_coin(source.readDouble());
                return product;
            }

            // Returns an array of the given size with every slot null; the Parcel code fills the
            // slots afterwards.
            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };
    }
}
