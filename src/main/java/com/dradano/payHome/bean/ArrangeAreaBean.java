/*
 * Serializable data holder for a response made of two string fields plus a list of shop entries.
 * Each entry is a nested ListBean carrying text, photo, identifier and integer fields. The outer
 * class and ListBean both implement Serializable, so Java serialization writes the whole tree,
 * list elements included, as long as the concrete List class used is serializable too. Every field
 * is public and also has a plain getter and setter, so code can read a value either way and see
 * the same data.
 */
package com.dradano.payHome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * describe:门店信息
 */

public class ArrangeAreaBean implements Serializable {

    /**
     * Held as a String rather than a number, so anyone comparing it has to compare text.
     */
    public String iRet;
    public String sMsg;
    /**
     * Stays null until it is set, so callers that iterate it need a null check when it was never
     * filled.
     */
    public List<ListBean> list;

    /**
     * Accessor names keep the field's lowercase prefix as a capital letter, e.g. iRet becomes
     * getIRet.
     */
    public String getIRet() {
        return iRet;
    }

    public void setIRet(String iRet) {
        this.iRet = iRet;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created and serialized without an outer
     * ArrangeAreaBean instance.
     */
    public static class ListBean implements Serializable{

        /**
         * Distance appears both as this String and as lDistance below; the two are separate fields
         * and are not kept in sync.
         */
        public String sDistance;
        /**
         * The int fields iVerify, iTicketScale and iAuth default to 0 until a value is set.
         */
        public int iVerify;
        public String sShopFrontPhoto;
        public String sTradeMark;
        public String sShopName;
        public String sPrimaryKey;
        /**
         * The spelling sCtiy carries over into getSCtiy and setSCtiy, so code that maps fields or
         * accessors by name has to use it exactly as written.
         */
        public String sCtiy;
        public String sAccount;
        public int iTicketScale;
        public String sShopType;


        /**
         * Declared as String despite its prefix, so any numeric use needs parsing, which can throw
         * on text that is not a number.
         */
        public String lDistance;
        public String sBusiness;
        public int iAuth;
        public String sOtherCerPhoto;

        public String getSDistance() {
            return sDistance;
        }

        public void setSDistance(String sDistance) {
            this.sDistance = sDistance;
        }

        public int getIVerify() {
            return iVerify;
        }

        public void setIVerify(int iVerify) {
            this.iVerify = iVerify;
        }

        public String getSShopFrontPhoto() {
            return sShopFrontPhoto;
        }

        public void setSShopFrontPhoto(String sShopFrontPhoto) {
            this.sShopFrontPhoto = sShopFrontPhoto;
        }

        public String getSTradeMark() {
            return sTradeMark;
        }

        public void setSTradeMark(String sTradeMark) {
            this.sTradeMark = sTradeMark;
        }

        public String getSShopName() {
            return sShopName;
        }

        public void setSShopName(String sShopName) {
            this.sShopName = sShopName;
        }

        public String getSPrimaryKey() {
            return sPrimaryKey;
        }

        public void setSPrimaryKey(String sPrimaryKey) {
            this.sPrimaryKey = sPrimaryKey;
        }

        public String getSCtiy() {
            return sCtiy;
        }

        public void setSCtiy(String sCtiy) {
            this.sCtiy = sCtiy;
        }

        public String getSAccount() {
            return sAccount;
        }

        public void setSAccount(String sAccount) {
            this.sAccount = sAccount;
        }

        public int getITicketScale() {
            return iTicketScale;
        }

        public void setITicketScale(int iTicketScale) {
            this.iTicketScale = iTicketScale;
        }

        public String getSShopType() {
            return sShopType;
        }

        public void setSShopType(String sShopType) {
            this.sShopType = sShopType;
        }

        public String getLDistance() {
            return lDistance;
        }

        public void setLDistance(String lDistance) {
            this.lDistance = lDistance;
        }

        public String getSBusiness() {
            return sBusiness;
        }

        public void setSBusiness(String sBusiness) {
            this.sBusiness = sBusiness;
        }

        public int getIAuth() {
            return iAuth;
        }

        public void setIAuth(int iAuth) {
            this.iAuth = iAuth;
        }

        public String getSOtherCerPhoto() {
            return sOtherCerPhoto;
        }

        public void setSOtherCerPhoto(String sOtherCerPhoto) {
            this.sOtherCerPhoto = sOtherCerPhoto;
        }
    }
}
