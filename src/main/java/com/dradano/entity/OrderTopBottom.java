/*
 * Plain holder for one shop block of the order confirmation: the caller sets shop, delivery,
 * totals and cuts through setters, and the view reads them back. Nothing here computes a value;
 * every total is whatever was last set, so the caller must keep counts and cuts in step with the
 * items shown.
 */
package com.dradano.entity;

import com.dradano.model.FullGiftModel;

import java.util.List;

/**
 * 确认订单中一个店铺的头部和尾部: shop, delivery, totals, cuts and full-gift goods
 */
public class OrderTopBottom {
    public String storeID;
    public String storeName;
    /**
     * A double, so sums can carry binary rounding (0.1 + 0.2 gives 0.30000000000000004); format
     * the value before showing it.
     */
    public double dShipment;
    /**
     * Has a setter but no getter, so it is read through the public field.
     */
    public String delivery;
    public double dCountPrice;
    public double dCountCoin;
    public double dCountWelfare;
    /**
     * Item count for the shop; it stays 0 until set.
     */
    public int iCount;
    /**
     * The cuts are kept apart from the totals, so a payable amount is left to the caller, e.g.
     * dCountPrice 100 with dPriceCut 20 gives 80.
     */
    public double dPriceCut;
    public double dCoinCut;
    public List<FullGiftModel> fullGiftModelList;

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getdShipment() {
        return dShipment;
    }

    public void setdShipment(double dShipment) {
        this.dShipment = dShipment;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public double getdCountPrice() {
        return dCountPrice;
    }

    public void setdCountPrice(double dCountPrice) {
        this.dCountPrice = dCountPrice;
    }

    public double getdCountCoin() {
        return dCountCoin;
    }

    public void setdCountCoin(double dCountCoin) {
        this.dCountCoin = dCountCoin;
    }

    public double getdCountWelfare() {
        return dCountWelfare;
    }

    public void setdCountWelfare(double dCountWelfare) {
        this.dCountWelfare = dCountWelfare;
    }

    public int getiCount() {
        return iCount;
    }

    public void setiCount(int iCount) {
        this.iCount = iCount;
    }

    public double getdPriceCut() {
        return dPriceCut;
    }

    public void setdPriceCut(double dPriceCut) {
        this.dPriceCut = dPriceCut;
    }

    public double getdCoinCut() {
        return dCoinCut;
    }

    public void setdCoinCut(double dCoinCut) {
        this.dCoinCut = dCoinCut;
    }

    public List<FullGiftModel> getFullGiftModelList() {
        return fullGiftModelList;
    }

    public void setFullGiftModelList(List<FullGiftModel> fullGiftModelList) {
        this.fullGiftModelList = fullGiftModelList;
    }
}
