/*
 * Holds one product specification record as a mutable, serializable value: discount and integral
 * prices, coin and welfare amounts, retail figure, stock count, name and image. Every field is
 * public and can also be reached through plain getters and setters. A second set of prefixed
 * accessors reads and writes the same fields, so a value set through either naming shows up
 * through both. No accessor validates or derives anything; each one passes its value straight
 * through.
 */
package com.dradano.entity;

import java.io.Serializable;

public class SpecsBean implements Serializable{
    public double discount;
    public double discount_price;
    public long id;
    public String image;
    public double integral_price;
    public double integral;
    public String product_mark_id;
    public double sp_coin;
    public double retails;

    public double gift_coin;
    public int sp_count;
    public String sp_name;
    public double sp_price;
    public double sp_welfare;

    public boolean bReset;

    /**
     * Leaves every number at zero, bReset false and the strings null, so a caller that sets fields
     * one by one starts from that state.
     */
    public SpecsBean(){}

    /**
     * Sets thirteen fields in one call, but retails and gift_coin are not parameters, so they stay
     * 0.0 until their setters run. The parameters are not in field order: sp_coin comes before
     * sp_count, sp_name and sp_price. Callers must match this order, because most of the arguments
     * are doubles and swapping two of them still compiles.
     */
    public SpecsBean(double discount, double discount_price, long id, String image, double integral_price, double integral, String product_mark_id, double sp_coin, int sp_count, String sp_name, double sp_price, double sp_welfare, boolean bReset) {
        this.discount = discount;
        this.discount_price = discount_price;
        this.id = id;
        this.image = image;
        this.integral_price = integral_price;
        this.integral = integral;
        this.product_mark_id = product_mark_id;
        this.sp_coin = sp_coin;
        this.sp_count = sp_count;
        this.sp_name = sp_name;
        this.sp_price = sp_price;
        this.sp_welfare = sp_welfare;
        this.bReset = bReset;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getIntegral_price() {
        return integral_price;
    }

    public void setIntegral_price(double integral_price) {
        this.integral_price = integral_price;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getProduct_mark_id() {
        return product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        this.product_mark_id = product_mark_id;
    }

    public double getSp_coin() {
        return sp_coin;
    }

    public void setSp_coin(double sp_coin) {
        this.sp_coin = sp_coin;
    }

    public double getRetails() {
        return retails;
    }

    public void setRetails(double retails) {
        this.retails = retails;
    }

    public double getGift_coin() {
        return gift_coin;
    }

    public void setGift_coin(double gift_coin) {
        this.gift_coin = gift_coin;
    }


    public int getSp_count() {
        return sp_count;
    }

    public void setSp_count(int sp_count) {
        this.sp_count = sp_count;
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

    public double getSp_welfare() {
        return sp_welfare;
    }

    public void setSp_welfare(double sp_welfare) {
        this.sp_welfare = sp_welfare;
    }

    /**
     * The accessor names keep the field's b prefix, so a framework that maps property names from
     * getters would see the property name derived from isbReset rather than bReset.
     */
    public boolean isbReset() {
        return bReset;
    }

    public void setbReset(boolean bReset) {
        this.bReset = bReset;
    }

    /**
     * Alias for setId: it writes the same id field, so a later getId returns this value.
     */
    public void setlSpId(long lSpId) {
        this.id = lSpId;
    }

    /**
     * Alias for setProduct_mark_id. There is no prefixed getter to match it, so read the value
     * back through getProduct_mark_id.
     */
    public void setsProductMarkId(String sProductMarkId) {
        this.product_mark_id = sProductMarkId;
    }

    /**
     * getsSPName and setsSPName share sp_name with getSp_name and setSp_name, so whichever setter
     * runs last decides the value that both getters return.
     */
    public String getsSPName() {
        return sp_name;
    }

    public void setsSPName(String sSPName) {
        this.sp_name = sSPName;
    }

    /**
     * Reads sp_price, so it always returns the same value as getSp_price. For example,
     * setSp_price(9.9) followed by getDsPrice() gives 9.9.
     */
    public double getDsPrice() {
        return sp_price;
    }

    public void setDsPrice(double dsPrice) {
        this.sp_price = dsPrice;
    }

    /**
     * Reads sp_coin, the same field as getSp_coin and the constructor's sp_coin argument.
     */
    public double getDsPCoin() {
        return sp_coin;
    }

    public void setDsPCoin(double dsPCoin) {
        this.sp_coin = dsPCoin;
    }

    /**
     * Alias for setSp_count that writes sp_count. There is no prefixed getter, so read it through
     * getSp_count.
     */
    public void setiSPcount(int iSPcount) {
        this.sp_count = iSPcount;
    }

    /**
     * Returns the image field, the same string as getImage; setsImageUrl below writes that same
     * field.
     */
    public String getsImageUrl() {
        return image;
    }

    public void setsImageUrl(String sImageUrl) {
        this.image = sImageUrl;
    }
}
