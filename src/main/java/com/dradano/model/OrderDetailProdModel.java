/*
 * Holds one product line of an order detail as public fields. These are int ids, a gift flag and a
 * count; string order id, mark id, name, image and sp_name values; and double sp_ and rp_ prices
 * and coin amounts plus gift_coin. Data enters through the fourteen-argument constructor, the
 * setters, or direct field writes. Every getter and setter consults InstantFixClassMap with this
 * class id and its own method id, and touches the field only when no replacement is returned. No
 * method computes totals or checks price, coin and count against each other.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * All fifteen fields are non-transient, so each one, gift_coin included, is written when an
 * instance is serialized.
 */
public class OrderDetailProdModel implements Serializable {
    public int id;
    /**
     * An int flag, not a boolean; the class stores whatever value it is given and never interprets
     * it.
     */
    public int is_gift;
    public String ms_order_id;
    public String product_mark_id;
    /**
     * An int, while ms_order_id and product_mark_id are strings, so these ids cannot be compared
     * with each other directly.
     */
    public int ms_product_id;
    public String product_name;
    public String product_image;
    public String sp_name;
    /**
     * Amounts are doubles, so decimals are held only approximately; summing 0.1 and 0.2 elsewhere
     * gives 0.30000000000000004.
     */
    public double sp_price;
    public double sp_coin;
    public double sp_welfare;
    public double rp_coin;
    public double rp_price;
    /**
     * No lower bound; zero or negative counts are stored unchanged.
     */
    public int count;
    /**
     * The fourteen-argument constructor does not set this, so it stays 0.0 until setGift_coin runs
     * or the field is assigned.
     */
    public double gift_coin;


    /**
     * Leaves ints at 0, doubles at 0.0 and strings at null.
     */
    public OrderDetailProdModel() {
        InstantFixClassMap.get(7837, 58975);
    }

    /**
     * Takes fourteen values in field order, skipping gift_coin; several same-typed parameters sit
     * in a row, such as five doubles, so the compiler cannot catch two of them passed in the wrong
     * order.
     */
    public OrderDetailProdModel(int iId, int iIs_gift, String sMs_order_id, String sProduct_mark_id, int iMs_product_id, String sProduct_name, String sProduct_image, String sSp_name, double dSp_price, double dSp_coin, double dSp_welfare, double dRp_coin, double dRp_price, int iCount) {
        InstantFixClassMap.get(7837, 58976);
        this.id = iId;
        this.is_gift = iIs_gift;
        this.ms_order_id = sMs_order_id;
        this.product_mark_id = sProduct_mark_id;
        this.ms_product_id = iMs_product_id;
        this.product_name = sProduct_name;
        this.product_image = sProduct_image;
        this.sp_name = sSp_name;
        this.sp_price = dSp_price;
        this.sp_coin = dSp_coin;
        this.sp_welfare = dSp_welfare;
        this.rp_coin = dRp_coin;
        this.rp_price = dRp_price;
        this.count = iCount;
    }

    public int getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58977);
        // Narrowed with intValue, so a Double 3.7 from a replacement yields 3; a null result
        // throws NullPointerException.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58977, this)).intValue() : this.id;
    }

    public void setId(int id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58978);
        if (incrementalChange != null) {
            // When a replacement handles the call, this.id keeps its old value unless the
            // replacement writes it.
            incrementalChange._access$dispatch(58978, this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public int getIs_gift() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58979);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58979, this)).intValue() : this.is_gift;
    }

    public void setIs_gift(int is_gift) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58980);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58980, this, new Integer(is_gift));
        } else {
            this.is_gift = is_gift;
        }
    }

    public String getMs_order_id() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58981);
        // Cast to String; a replacement must return a String or null, or the cast throws
        // ClassCastException.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58981, this) : this.ms_order_id;
    }

    public void setMs_order_id(String ms_order_id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58982);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58982, this, ms_order_id);
        } else {
            this.ms_order_id = ms_order_id;
        }
    }

    public String getProduct_mark_id() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58983);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58983, this) : this.product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58984);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58984, this, product_mark_id);
        } else {
            this.product_mark_id = product_mark_id;
        }
    }

    public int getMs_product_id() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58985);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58985, this)).intValue() : this.ms_product_id;
    }

    public void setMs_product_id(int ms_product_id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58986);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58986, this, new Integer(ms_product_id));
        } else {
            this.ms_product_id = ms_product_id;
        }
    }

    public String getProduct_name() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58987);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58987, this) : this.product_name;
    }

    public void setProduct_name(String product_name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58988);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58988, this, product_name);
        } else {
            this.product_name = product_name;
        }
    }

    public String getProduct_image() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58989);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58989, this) : this.product_image;
    }

    public void setProduct_image(String product_image) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58990);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58990, this, product_image);
        } else {
            this.product_image = product_image;
        }
    }

    public String getSp_name() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58991);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58991, this) : this.sp_name;
    }

    public void setSp_name(String sp_name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58992);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58992, this, sp_name);
        } else {
            this.sp_name = sp_name;
        }
    }

    public double getSp_price() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58993);
        // Narrowed with doubleValue, so an Integer 12 from a replacement becomes 12.0.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58993, this)).doubleValue() : this.sp_price;
    }

    public void setSp_price(double sp_price) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58994);
        if (incrementalChange != null) {
            // Boxed into a Double for the dispatch call; negative, infinite or NaN prices are
            // stored without any check.
            incrementalChange._access$dispatch(58994, this, new Double(sp_price));
        } else {
            this.sp_price = sp_price;
        }
    }

    public double getSp_coin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58995);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58995, this)).doubleValue() : this.sp_coin;
    }

    public void setSp_coin(double sp_coin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58996);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58996, this, new Double(sp_coin));
        } else {
            this.sp_coin = sp_coin;
        }
    }

    public double getSp_welfare() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58997);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58997, this)).doubleValue() : this.sp_welfare;
    }

    public void setSp_welfare(double sp_welfare) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58998);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58998, this, new Double(sp_welfare));
        } else {
            this.sp_welfare = sp_welfare;
        }
    }

    public double getRp_coin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 58999);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58999, this)).doubleValue() : this.rp_coin;
    }

    public void setRp_coin(double rp_coin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 59000);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59000, this, new Double(rp_coin));
        } else {
            this.rp_coin = rp_coin;
        }
    }

    public double getRp_price() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 59001);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(59001, this)).doubleValue() : this.rp_price;
    }

    public void setRp_price(double rp_price) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 59002);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59002, this, new Double(rp_price));
        } else {
            this.rp_price = rp_price;
        }
    }

    public int getCount() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 59003);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(59003, this)).intValue() : this.count;
    }

    public void setCount(int count) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 59004);
        if (incrementalChange != null) {
            // Boxed into an Integer for the dispatch call; without a replacement the count is
            // stored as given, with no range check.
            incrementalChange._access$dispatch(59004, this, new Integer(count));
        } else {
            this.count = count;
        }
    }

    public double getGift_coin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 59005);
        // Any object from either constructor reports 0.0 here until the value is set, so an unset
        // gift amount cannot be told apart from a real zero.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(59005, this)).doubleValue() : this.gift_coin;
    }

    public void setGift_coin(double gift_coin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7837, 59006);
        if (incrementalChange != null) {
            // Boxed and forwarded when a replacement exists; otherwise written straight to the
            // field.
            incrementalChange._access$dispatch(59006, this, new Double(gift_coin));
        } else {
            this.gift_coin = gift_coin;
        }
    }
}
