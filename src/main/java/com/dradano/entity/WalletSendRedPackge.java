/*
 * Records one red packet that a user sent: its order number, send time, total share count and
 * amount, how many shares remain, and integer codes for type, main currency and sub-currency. The
 * fields are public and have plain getters and setters. Nothing keeps iSurplusNum between 0 and
 * iTotalNum, so whoever fills the object must keep that rule.
 */
package com.dradano.entity;

public class WalletSendRedPackge {

    public String sOrderNo;
    public String dAddTime;
    public int iTotalNum;
    public double mTotalAmount;
    public int iSurplusNum;
    public int iType;
    public int iCurrency; //红包对应的主币类型
    public int iSubCurrency;

    public WalletSendRedPackge() {
    }

    public String getsOrderNo() {
        return sOrderNo;
    }

    public void setsOrderNo(String sOrderNo) {
        this.sOrderNo = sOrderNo;
    }

    public String getdAddTime() {
        return dAddTime;
    }

    public void setdAddTime(String dAddTime) {
        this.dAddTime = dAddTime;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public double getmTotalAmount() {
        return mTotalAmount;
    }

    public void setmTotalAmount(double mTotalAmount) {
        this.mTotalAmount = mTotalAmount;
    }

    /**
     * The remaining count is stored, not computed from grabs. For example, with iTotalNum 10 and 3
     * shares grabbed, this returns 7 only if the producer set it to 7.
     */
    public int getiSurplusNum() {
        return iSurplusNum;
    }

    public void setiSurplusNum(int iSurplusNum) {
        this.iSurplusNum = iSurplusNum;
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
