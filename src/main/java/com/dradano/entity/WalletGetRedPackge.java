/*
 * Records one grab of a red packet: who grabbed it, the amount received, when it happened, which
 * order it belongs to, and integer codes for best luck, type, main currency and sub-currency. All
 * fields are public and have plain getters and setters, with no validation. Unlike SpecsBean and
 * VideosInfoBean, it does not implement Serializable.
 */
package com.dradano.entity;

public class WalletGetRedPackge {
    /**
     * The add time is held as a string, so its format is whatever the producer supplies; nothing
     * here parses it.
     */
    public String dAddTime;
    /**
     * The user ID is a string here, even though its name carries the same l prefix that setlSpId
     * in SpecsBean uses for a long.
     */
    public String lUserId;  //抢红包人ID
    public double mAmount; //抢到的红包金额
    public String sHeadImage;
    public String sNickName;
    /**
     * WalletSendRedPackge has a field with the same name, sOrderNo.
     */
    public String sOrderNo;
    public int iBestLuck;  //最佳手气
    public int iType;  //类型
    public int iCurrency; //红包对应的主币类型
    public int iSubCurrency;   //红包对应的子类型

    public WalletGetRedPackge() {
    }

    public String getdAddTime() {
        return dAddTime;
    }

    public void setdAddTime(String dAddTime) {
        this.dAddTime = dAddTime;
    }

    public String getlUserId() {
        return lUserId;
    }

    public void setlUserId(String lUserId) {
        this.lUserId = lUserId;
    }


    public double getmAmount() {
        return mAmount;
    }

    public void setmAmount(double mAmount) {
        this.mAmount = mAmount;
    }

    public String getsHeadImage() {
        return sHeadImage;
    }

    public void setsHeadImage(String sHeadImage) {
        this.sHeadImage = sHeadImage;
    }

    public String getsNickName() {
        return sNickName;
    }

    public void setsNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getsOrderNo() {
        return sOrderNo;
    }

    public void setsOrderNo(String sOrderNo) {
        this.sOrderNo = sOrderNo;
    }

    public int getiBestLuck() {
        return iBestLuck;
    }

    public void setiBestLuck(int iBestLuck) {
        this.iBestLuck = iBestLuck;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }

    public int getiSubCurrency() {
        return iSubCurrency;
    }

    public void setiSubCurrency(int iSubCurrency) {
        this.iSubCurrency = iSubCurrency;
    }
}
