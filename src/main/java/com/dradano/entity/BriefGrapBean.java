/*
 * Carries one period's grab statistics as public fields mirrored by getters and setters: amounts,
 * counts, new versus old users, weekday, shop spending and two start/end time pairs. Nothing is
 * computed here, since each accessor reads or writes its field unchanged. Any relation between
 * values, such as an average against a total and a count, holds only if whoever fills the bean
 * keeps it.
 */
package com.dradano.entity;

public class BriefGrapBean {
    /**
     * 总抓取金额
     */
    public double dTotalRecMoney;

    /**
     * 平均抓取价格
     */
    public double dAverageMoney;

    /**
     * 抓取总数
     */
    public int iRecCount;

    /**
     * 新用户抓取数
     */
    public int iNewUserNum;

    /**
     * 老用户抓取数
     */
    public int iOldUserNum;

    /**
     * 周几
     */
    public int iWeekNum;

    /**
     * 商家买分币总花费
     */
    public double dSumPayShopCoin;

    /**
     * 福利池总消耗
     */
    public double dSumPayWelfare;

    /**
     * 邮费总支出
     */
    public double dSumFreight;

    /**
     * 商家投充值币总额
     */
    public double dSumCost;

    /**
     * 商家投绑定币额度
     */
    public double dSumPayBindMoney;

    /**
     * Both time pairs are plain Strings with no format enforced. sStartTime/sEndTime and
     * dtStartTime/dtEndTime are set and read independently, and nothing checks that a start comes
     * before its end.
     */
    public String sStartTime;

    public String sEndTime;
    public String dtStartTime;

    public String dtEndTime;

    /**
     * Like every other numeric field, dSumPayMoney defaults to 0.0, so a bean that was never
     * filled reads as zero totals rather than as missing data.
     */
    public double dSumPayMoney;

    /**
     * Accessors use two capitalisations: getdTotalRecMoney and getiWeekNum versus
     * getDSumPayShopCoin and the rest. Bean tools derive property names from these method names,
     * so renaming an accessor changes the name under which its value is exposed.
     */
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

    public int getINewUserNum() {
        return iNewUserNum;
    }

    public void setINewUserNum(int iNewUserNum) {
        this.iNewUserNum = iNewUserNum;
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

    public int getIRecCount() {
        return iRecCount;
    }

    public void setIRecCount(int iRecCount) {
        this.iRecCount = iRecCount;
    }

    public int getIOldUserNum() {
        return iOldUserNum;
    }

    public void setIOldUserNum(int iOldUserNum) {
        this.iOldUserNum = iOldUserNum;
    }

    public double getDSumCost() {
        return dSumCost;
    }

    public void setDSumCost(double dSumCost) {
        this.dSumCost = dSumCost;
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

    public double getDSumPayMoney() {
        return dSumPayMoney;
    }

    public void setDSumPayMoney(double dSumPayMoney) {
        this.dSumPayMoney = dSumPayMoney;
    }
}
