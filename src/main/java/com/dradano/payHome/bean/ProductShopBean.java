/*
 * Holds a result made of an int code, a message and a list of nested item records, each with
 * identifiers, a name, a picture link, a price and a coin amount with its coin type. Every field
 * is public, and each getter and setter only reads or writes its field, with no check or
 * conversion.
 */
package com.dradano.payHome.bean;

import java.util.List;

public class ProductShopBean {

    public int iRet;
    public String sMsg;
    /**
     * Null until set; setList keeps the caller's list reference, not a copy, so later changes to
     * that list show up here.
     */
    public List<ListBean> list;

    public int getIRet() {return iRet;}

    public void setIRet(int iRet) {this.iRet = iRet;}

    public String getSMsg() {return sMsg;}

    public void setSMsg(String sMsg) {this.sMsg = sMsg;}

    public List<ListBean> getList() {return list;}

    public void setList(List<ListBean> list) {this.list = list;}

    public static class ListBean {

        public String lPlatformId;
        public String sName;
        public String id;
        public String sPicLink;
        /**
         * A boxed Double, so it can be null; unboxing a null into a double throws
         * NullPointerException.
         */
        public Double dPrice;
        public int iCoinType;
        public Double dCoin;

        public String getSPicLink() {return sPicLink;}

        public void setSPicLink(String sPicLink) {this.sPicLink = sPicLink;}

        public Double getDPrice() {return dPrice;}

        public void setDPrice(Double dPrice) {this.dPrice = dPrice;}

        public String getId() {return id;}

        public void setId(String id) {this.id = id;}

        public String getLPlatformId() {return lPlatformId;}

        public void setLPlatformId(String lPlatformId) {this.lPlatformId = lPlatformId;}

        public Double getDCoin() {return dCoin;}

        public void setDCoin(Double dCoin) {this.dCoin = dCoin;}

        public int getICoinType() {return iCoinType;}

        public void setICoinType(int iCoinType) {this.iCoinType = iCoinType;}

        public String getSName() {return sName;}

        public void setSName(String sName) {this.sName = sName;}
    }
}
