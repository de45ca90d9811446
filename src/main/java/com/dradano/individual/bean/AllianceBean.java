/*
 * Holds one merchant record as public mutable fields, each paired with a getter and setter that
 * read or write the field directly, with no checks or conversion. Code that assigns a field
 * directly and code that goes through its setter share the same state, so both see the same value.
 * Nothing enforces a call order or a required field: every reference field starts as null and
 * every int field as 0. Because the class is Serializable, an instance can be passed or stored as
 * a whole, including both photo lists.
 */
package com.dradano.individual.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AllianceBean implements Serializable {
    /**
     * platformId, userName and verifyCode are left out of toString, so their values never appear
     * in its output; sBusiness and shopType are left out as well.
     */
    public String platformId;
    public String userName;
    public String verifyCode;

    public String sBusiness;


    /**
     * shopType and sShopType are separate String fields, so setting one leaves the other
     * unchanged.
     */
    public String shopType; // 店铺类型

    /**
     * sOpenManType is a primitive int, so unlike the Integer fields it can't be null and reads 0
     * until it is set.
     */
    public int sOpenManType;

    public String sMobile;

    public String sShopType;
    public String sShopName;
    /**
     * The Integer fields iDiscount, iShowNearby, lUserID and iCoinType stay null until set, and
     * unboxing a null one into an int throws NullPointerException.
     */
    public Integer iDiscount;
    public String sCustomerServiceMobile;
    public String sAddress;
    public String sCity;
    public String sBusinessLicensePic;
    public String sIdPic;
    public String sLogoPic;
    public Integer iShowNearby;
    /**
     * iX and iY are stored as Strings despite their prefix, and this class does no numeric parsing
     * or validation of them.
     */
    public String iX;
    public String iY;
    public String sPhoneCode;
    public String sHandlephone;
    public Integer lUserID;
    public String sCompanyName;
    public Integer iCoinType;
    /**
     * tag is a primitive int that defaults to 0 and, like the identity fields above, never shows
     * in toString.
     */
    public int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Both photo lists start as null. The getters return the same list object, so adding to a
     * returned list changes this bean, and the setters keep the caller's list rather than copying
     * it.
     */
    public ArrayList<String> sInerPhoto;
    public ArrayList<String> sShopFrontPhoto;

    public String getsBusiness() {
        return sBusiness;
    }

    public void setsBusiness(String sBusiness) {
        this.sBusiness = sBusiness;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public int getsOpenManType() {
        return sOpenManType;
    }

    public void setsOpenManType(int sOpenManType) {
        this.sOpenManType = sOpenManType;
    }

    public Integer getiCoinType() {
        return iCoinType;
    }

    public void setiCoinType(Integer iCoinType) {
        this.iCoinType = iCoinType;
    }

    public String getsCompanyName() {
        return sCompanyName;
    }

    public void setsCompanyName(String sCompanyName) {
        this.sCompanyName = sCompanyName;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsShopType() {
        return sShopType;
    }

    public void setsShopType(String sShopType) {
        this.sShopType = sShopType;
    }

    public String getsShopName() {
        return sShopName;
    }

    public void setsShopName(String sShopName) {
        this.sShopName = sShopName;
    }

    public Integer getiDiscount() {
        return iDiscount;
    }

    public void setiDiscount(Integer iDiscount) {
        this.iDiscount = iDiscount;
    }

    public String getsCustomerServiceMobile() {
        return sCustomerServiceMobile;
    }

    public void setsCustomerServiceMobile(String sCustomerServiceMobile) {
        this.sCustomerServiceMobile = sCustomerServiceMobile;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsCity() {
        return sCity;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public String getsBusinessLicensePic() {
        return sBusinessLicensePic;
    }

    public void setsBusinessLicensePic(String sBusinessLicensePic) {
        this.sBusinessLicensePic = sBusinessLicensePic;
    }

    public String getsIdPic() {
        return sIdPic;
    }

    public void setsIdPic(String sIdPic) {
        this.sIdPic = sIdPic;
    }

    public String getsLogoPic() {
        return sLogoPic;
    }

    public void setsLogoPic(String sLogoPic) {
        this.sLogoPic = sLogoPic;
    }

    public Integer getiShowNearby() {
        return iShowNearby;
    }

    public void setiShowNearby(Integer iShowNearby) {
        this.iShowNearby = iShowNearby;
    }

    public String getiX() {
        return iX;
    }

    public void setiX(String iX) {
        this.iX = iX;
    }

    public String getiY() {
        return iY;
    }

    public void setiY(String iY) {
        this.iY = iY;
    }

    public String getsPhoneCode() {
        return sPhoneCode;
    }

    public void setsPhoneCode(String sPhoneCode) {
        this.sPhoneCode = sPhoneCode;
    }

    public String getsHandlephone() {
        return sHandlephone;
    }

    public void setsHandlephone(String sHandlephone) {
        this.sHandlephone = sHandlephone;
    }

    public Integer getlUserID() {
        return lUserID;
    }

    public void setlUserID(Integer lUserID) {
        this.lUserID = lUserID;
    }

    public ArrayList<String> getsInerPhoto() {
        return sInerPhoto;
    }

    public void setsInerPhoto(ArrayList<String> sInerPhoto) {
        this.sInerPhoto = sInerPhoto;
    }

    public ArrayList<String> getsShopFrontPhoto() {
        return sShopFrontPhoto;
    }

    public void setsShopFrontPhoto(ArrayList<String> sShopFrontPhoto) {
        this.sShopFrontPhoto = sShopFrontPhoto;
    }

    /**
     * Builds a one-line summary from sMobile through sShopFrontPhoto. String fields are wrapped in
     * single quotes, while numbers and lists are printed bare. A null field prints as null, and
     * each list prints through its own toString; for example, sMobile "123" and iDiscount 9 give
     * AllianceBean{sMobile='123', …, iDiscount=9, …}.
     */
    @Override
    public String toString() {
        return "AllianceBean{" +
                "sMobile='" + sMobile + '\'' +
                ", sShopType='" + sShopType + '\'' +
                ", sShopName='" + sShopName + '\'' +
                ", iDiscount=" + iDiscount +
                ", sCustomerServiceMobile='" + sCustomerServiceMobile + '\'' +
                ", sAddress='" + sAddress + '\'' +
                ", sCity='" + sCity + '\'' +
                ", sBusinessLicensePic='" + sBusinessLicensePic + '\'' +
                ", sIdPic='" + sIdPic + '\'' +
                ", sLogoPic='" + sLogoPic + '\'' +
                ", iShowNearby=" + iShowNearby +
                ", iX='" + iX + '\'' +
                ", iY='" + iY + '\'' +
                ", sPhoneCode='" + sPhoneCode + '\'' +
                ", sHandlephone='" + sHandlephone + '\'' +
                ", lUserID=" + lUserID +
                ", sCompanyName='" + sCompanyName + '\'' +
                ", iCoinType=" + iCoinType +
                ", sOpenManType=" + sOpenManType +
                ", sInerPhoto=" + sInerPhoto +
                ", sShopFrontPhoto=" + sShopFrontPhoto +
                '}';
    }
}
