/*
 * Holds one refunded order product as a plain data record: identifiers, display name and image,
 * the specification's price, coin and welfare amounts, the refund amounts and count, and int
 * flags. Every getter and setter first asks InstantFixClassMap.get for an IncrementalChange
 * registered under a fixed pair of keys. When one is returned, the call is handed to its
 * _access$dispatch with the same method key and the arguments; otherwise the field is read or
 * written directly. The fields are public, so code that assigns them directly skips that lookup
 * entirely. The two constructors also perform a lookup but ignore its result and never delegate.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * Implements Serializable and holds only primitives and Strings, so every field below is part of
 * the serialized form, and renaming a field or changing its type changes that form.
 */
public class RefundProductModel implements Serializable {

    public int id;// 订单产品id

    public int is_gift; // 是否赠品 0 否 1 是

    public String ms_order_id; // 订单id

    public String product_mark_id; // 产品标识

    public int ms_product_id; // 产品id

    public String product_name; // 退款产品名称

    public String product_image; // 产品图片

    public String sp_name; // 规格名称

    public double sp_price; // 规格价格

    public double sp_coin; // 规格赠币数

    public double sp_welfare; // 规格赠送福利

    public double rp_coin; // 退赠币数

    public double rp_price; // 退款金额

    public int count; // 退款数量

    public int is_seckill; // 是否参加秒杀

    public int is_welfare; // 是否福利购

    /**
     * When a change is registered, the dispatched result is cast to Number and unboxed with
     * intValue, so any Number works but a null return throws NullPointerException. With no change
     * registered, it returns the field: after setId(42), getId() returns 42.
     */
    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57941);
        return change != null ? ((Number) change._access$dispatch(57941, this)).intValue() : id;
    }

    /**
     * The int is boxed into an Integer because _access$dispatch takes objects. When a change is
     * registered, this method does not assign the field itself.
     */
    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57942);
        if (change != null) {
            change._access$dispatch(57942, this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public int getIs_gift() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57943);
        return change != null ? ((Number) change._access$dispatch(57943, this)).intValue() : is_gift;
    }

    public void setIs_gift(int is_gift) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57944);
        if (change != null) {
            change._access$dispatch(57944, this, new Integer(is_gift));
        } else {
            this.is_gift = is_gift;
        }
    }

    /**
     * String getters cast the dispatched result directly: a null return passes through as null,
     * while a non-String object fails with ClassCastException.
     */
    public String getMs_order_id() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57945);
        return change != null ? (String) change._access$dispatch(57945, this) : ms_order_id;
    }

    public void setMs_order_id(String ms_order_id) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57946);
        if (change != null) {
            change._access$dispatch(57946, this, ms_order_id);
        } else {
            this.ms_order_id = ms_order_id;
        }
    }

    public String getProduct_mark_id() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57947);
        return change != null ? (String) change._access$dispatch(57947, this) : product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57948);
        if (change != null) {
            change._access$dispatch(57948, this, product_mark_id);
        } else {
            this.product_mark_id = product_mark_id;
        }
    }

    /**
     * This numeric product id is separate from the String product_mark_id and from the
     * order-product id in id, and no code here keeps the three consistent with one another.
     */
    public int getMs_product_id() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57949);
        return change != null ? ((Number) change._access$dispatch(57949, this)).intValue() : ms_product_id;
    }

    public void setMs_product_id(int ms_product_id) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57950);
        if (change != null) {
            change._access$dispatch(57950, this, new Integer(ms_product_id));
        } else {
            this.ms_product_id = ms_product_id;
        }
    }

    public String getProduct_name() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57951);
        return change != null ? (String) change._access$dispatch(57951, this) : product_name;
    }

    public void setProduct_name(String product_name) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57952);
        if (change != null) {
            change._access$dispatch(57952, this, product_name);
        } else {
            this.product_name = product_name;
        }
    }

    public String getProduct_image() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57953);
        return change != null ? (String) change._access$dispatch(57953, this) : product_image;
    }

    public void setProduct_image(String product_image) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57954);
        if (change != null) {
            change._access$dispatch(57954, this, product_image);
        } else {
            this.product_image = product_image;
        }
    }

    public String getSp_name() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57955);
        return change != null ? (String) change._access$dispatch(57955, this) : sp_name;
    }

    public void setSp_name(String sp_name) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57956);
        if (change != null) {
            change._access$dispatch(57956, this, sp_name);
        } else {
            this.sp_name = sp_name;
        }
    }

    /**
     * Double getters unbox the dispatched result with doubleValue, so a returned Integer 5 comes
     * back as 5.0.
     */
    public double getSp_price() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57957);
        return change != null ? ((Number) change._access$dispatch(57957, this)).doubleValue() : sp_price;
    }

    /**
     * With no change registered, the value is stored as given, with no rounding, sign or range
     * check, so negative amounts are accepted.
     */
    public void setSp_price(double sp_price) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57958);
        if (change != null) {
            change._access$dispatch(57958, this, new Double(sp_price));
        } else {
            this.sp_price = sp_price;
        }
    }

    public double getSp_coin() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57959);
        return change != null ? ((Number) change._access$dispatch(57959, this)).doubleValue() : sp_coin;
    }

    public void setSp_coin(double sp_coin) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57960);
        if (change != null) {
            change._access$dispatch(57960, this, new Double(sp_coin));
        } else {
            this.sp_coin = sp_coin;
        }
    }

    public double getSp_welfare() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57961);
        return change != null ? ((Number) change._access$dispatch(57961, this)).doubleValue() : sp_welfare;
    }

    public void setSp_welfare(double sp_welfare) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57962);
        if (change != null) {
            change._access$dispatch(57962, this, new Double(sp_welfare));
        } else {
            this.sp_welfare = sp_welfare;
        }
    }

    public double getRp_coin() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57963);
        return change != null ? ((Number) change._access$dispatch(57963, this)).doubleValue() : rp_coin;
    }

    public void setRp_coin(double rp_coin) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57964);
        if (change != null) {
            change._access$dispatch(57964, this, new Double(rp_coin));
        } else {
            this.rp_coin = rp_coin;
        }
    }

    /**
     * No code here derives rp_price from sp_price and count. With sp_price 10.0 and count 2,
     * rp_price still holds whatever was last assigned, not 20.0.
     */
    public double getRp_price() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57965);
        return change != null ? ((Number) change._access$dispatch(57965, this)).doubleValue() : rp_price;
    }

    public void setRp_price(double rp_price) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57966);
        if (change != null) {
            change._access$dispatch(57966, this, new Double(rp_price));
        } else {
            this.rp_price = rp_price;
        }
    }

    public int getCount() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57967);
        return change != null ? ((Number) change._access$dispatch(57967, this)).intValue() : count;
    }

    /**
     * Accepts any int, including zero or a negative value, and nothing here compares it with an
     * ordered quantity.
     */
    public void setCount(int count) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57968);
        if (change != null) {
            change._access$dispatch(57968, this, new Integer(count));
        } else {
            this.count = count;
        }
    }

    public int getIs_seckill() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57969);
        return change != null ? ((Number) change._access$dispatch(57969, this)).intValue() : is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57970);
        if (change != null) {
            change._access$dispatch(57970, this, new Integer(is_seckill));
        } else {
            this.is_seckill = is_seckill;
        }
    }

    /**
     * The last of the int flag getters, which follow the same Number.intValue unboxing as getId,
     * and return the field when no change is registered.
     */
    public int getIs_welfare() {
        IncrementalChange change = InstantFixClassMap.get(7775, 57971);
        return change != null ? ((Number) change._access$dispatch(57971, this)).intValue() : is_welfare;
    }

    public void setIs_welfare(int is_welfare) {
        IncrementalChange change = InstantFixClassMap.get(7775, 57972);
        if (change != null) {
            change._access$dispatch(57972, this, new Integer(is_welfare));
        } else {
            this.is_welfare = is_welfare;
        }
    }

    /**
     * Leaves every field at its Java default: 0 for ints, 0.0 for doubles and null for Strings.
     * The lookup result is discarded, so construction is never delegated.
     */
    public RefundProductModel() {
        InstantFixClassMap.get(7775, 57939);
    }

    /**
     * Assigns each parameter to its field in declaration order without going through the setters,
     * so no dispatch happens. The five adjacent doubles from sp_price to rp_price and the trailing
     * ints count, is_seckill and is_welfare can be swapped by a caller without a compile error, so
     * positional order must be kept.
     */
    public RefundProductModel(int id, int is_gift, String ms_order_id, String product_mark_id, int ms_product_id, String product_name, String product_image, String sp_name, double sp_price, double sp_coin,double sp_welfare, double rp_coin, double rp_price, int count, int is_seckill,int is_welfare) {
        InstantFixClassMap.get(7775, 57940);
        this.id = id;
        this.is_gift = is_gift;
        this.ms_order_id = ms_order_id;
        this.product_mark_id = product_mark_id;
        this.ms_product_id = ms_product_id;
        this.product_name = product_name;
        this.product_image = product_image;
        this.sp_name = sp_name;
        this.sp_price = sp_price;
        this.sp_coin = sp_coin;
        this.sp_welfare = sp_welfare;
        this.rp_coin = rp_coin;
        this.rp_price = rp_price;
        this.count = count;
        this.is_seckill = is_seckill;
        this.is_welfare = is_welfare;
    }
}
