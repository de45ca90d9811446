/*
 * Holds a list of coupon-style records as plain mutable data: the outer object only wraps a list
 * of ResultBean entries, and each entry carries string fields plus one int state. Nothing is
 * computed or checked here. Every accessor reads or writes the same public field as its name, so
 * code may use either the field or the accessor and will see the same value.
 */
package com.dradano.payHome.bean;

import java.util.List;

public class CouponManageBean {

    /**
     * Null until set. No empty list is created by default, so readers must check for null before
     * iterating.
     */
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference as is, so later changes made to that list through either
     * reference show up in both places.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested type, so entries can be created without an outer CouponManageBean instance.
     */
    public static class ResultBean {

        public String idProduct;
        /**
         * Primitive int, so it reads 0 when never assigned and cannot express a missing value. The
         * meaning of each number is not defined in this class.
         */
        public int state;
        public String rejReason;
        public String content;
        public String specification;
        public String name;
        /**
         * The time fields in this entry are plain strings. No format is checked or parsed, so
         * comparing or sorting them depends on whatever text was stored.
         */
        public String reqTime;
        public String picLink;
        public String orderNo;
        public String expireTime;
        public String payTime;
        public String shopName;
        public String shopType;
        public String backTime;
        public String reason;
        public String consumTime;
        /**
         * Like every String field in this entry, null until assigned. No trimming or validation is
         * done on set.
         */
        public String telPhone;
        public String idPlatform;

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReqTime() {
            return reqTime;
        }

        public void setReqTime(String reqTime) {
            this.reqTime = reqTime;
        }

        public String getPicLink() {
            return picLink;
        }

        public void setPicLink(String picLink) {
            this.picLink = picLink;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getIdProduct() {
            return idProduct;
        }

        public void setIdProduct(String idProduct) {
            this.idProduct = idProduct;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRejReason() {
            return rejReason;
        }

        public void setRejReason(String rejReason) {
            this.rejReason = rejReason;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getBackTime() {
            return backTime;
        }

        public void setBackTime(String backTime) {
            this.backTime = backTime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getConsumTime() {
            return consumTime;
        }

        public void setConsumTime(String consumTime) {
            this.consumTime = consumTime;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public String getIdPlatform() {
            return idPlatform;
        }

        public void setIdPlatform(String idPlatform) {
            this.idPlatform = idPlatform;
        }
    }
}
