/*
 * Holds the same sixteen statistics fields as BriefGrapBean, each public and paired with a
 * pass-through getter and setter. Unlike BriefGrapBean, it also implements Serializable, so
 * instances can be written with Java serialization. No value is derived or validated: totals,
 * averages and counts are stored exactly as set.
 */
package com.dradano.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field therefore changes it, and previously serialised instances then fail
 * to deserialise.
 */
public class BriefInfoBean implements Serializable {

    /**
     * None of the fields is marked transient, so every one is serialised, including both String
     * time pairs. All field types are primitives or String, which are serialisable themselves.
     */
    public int iNewUserNum;
    public int iOldUserNum;
    public int iWeekNum;
    public String sStartTime;
    public String sEndTime;
    public double dTotalRecMoney;
    public double dAverageMoney;
    public int iRecCount;
    public double dSumPayShopCoin;
    public double dSumPayWelfare;
    public double dSumFreight;
    public double dSumCost;
    public double dSumPayBindMoney;
    public String dtStartTime;
    public String dtEndTime;
    public double dSumPayMoney;

    public double getdTotalRecMoney() {
        return dTotalRecMoney;
    }

    public void setdTotalRecMoney(double dTotalRecMoney) {
        this.dTotalRecMoney = dTotalRecMoney;
    }

    public int getiWeekNum() {
        return iWeekNum;
    }

    public void setiWeekNum(int iWeekNum) {
        this.iWeekNum = iWeekNum;
    }

    /**
     * These user-count accessors use the lower-case i form, whereas BriefGrapBean spells them
     * getINewUserNum and getIOldUserNum. Copying between the two classes by property name
     * therefore pairs these counts under different names.
     */
    public int getiNewUserNum() {
        return iNewUserNum;
    }

    public void setiNewUserNum(int iNewUserNum) {
        this.iNewUserNum = iNewUserNum;
    }

    public int getiOldUserNum() {
        return iOldUserNum;
    }

    public void setiOldUserNum(int iOldUserNum) {
        this.iOldUserNum = iOldUserNum;
    }

    public double getDSumPayShopCoin() {
        return dSumPayShopCoin;
    }

    public void setDSumPayShopCoin(double dSumPayShopCoin) {
        this.dSumPayShopCoin = dSumPayShopCoin;
    }

    public String getSStartTime() {
        return sStartTime;
    }

    public void setSStartTime(String sStartTime) {
        this.sStartTime = sStartTime;
    }

    public double getDSumCost() {
        return dSumCost;
    }

    public void setDSumCost(double dSumCost) {
        this.dSumCost = dSumCost;
    }

    public double getDSumPayWelfare() {
        return dSumPayWelfare;
    }

    public void setDSumPayWelfare(double dSumPayWelfare) {
        this.dSumPayWelfare = dSumPayWelfare;
    }

    public double getDSumFreight() {
        return dSumFreight;
    }

    public void setDSumFreight(double dSumFreight) {
        this.dSumFreight = dSumFreight;
    }

    public double getDSumPayBindMoney() {
        return dSumPayBindMoney;
    }

    public void setDSumPayBindMoney(double dSumPayBindMoney) {
        this.dSumPayBindMoney = dSumPayBindMoney;
    }

    public String getSEndTime() {
        return sEndTime;
    }

    public void setSEndTime(String sEndTime) {
        this.sEndTime = sEndTime;
    }

    public String getDtStartTime() {
        return dtStartTime;
    }

    public void setDtStartTime(String dtStartTime) {
        this.dtStartTime = dtStartTime;
    }

    public double getDAverageMoney() {
        return dAverageMoney;
    }

    public void setDAverageMoney(double dAverageMoney) {
        this.dAverageMoney = dAverageMoney;
    }

    public String getDtEndTime() {
        return dtEndTime;
    }

    public void setDtEndTime(String dtEndTime) {
        this.dtEndTime = dtEndTime;
    }

    /**
     * getIRecCount keeps the capital form in both classes, as does every d-prefixed sum except
     * getdTotalRecMoney.
     */
    public int getIRecCount() {
        return iRecCount;
    }

    public void setIRecCount(int iRecCount) {
        this.iRecCount = iRecCount;
    }

    public double getDSumPayMoney() {
        return dSumPayMoney;
    }

    public void setDSumPayMoney(double dSumPayMoney) {
        this.dSumPayMoney = dSumPayMoney;
    }
}
