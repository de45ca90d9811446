/*
 * Serializable holder for a return code, an error string and a list of ListExShopCoinBean entries.
 * Each entry holds a shop name, ids, a Double balance, a phone string and a selection flag. Values
 * are only stored; there is no logic.
 */
package com.dradano.payHome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专属优惠
 */

public class ExclusiveBean implements Serializable {

    public int iRet;
    public String err;
    /**
     * For an ExclusiveBean to serialize, the list object placed here must itself be serializable.
     * Its elements are serializable because the nested type implements Serializable.
     */
    public List<ListExShopCoinBean> listExShopCoin;

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public List<ListExShopCoinBean> getListExShopCoin() {
        return listExShopCoin;
    }

    public void setListExShopCoin(List<ListExShopCoinBean> listExShopCoin) {
        this.listExShopCoin = listExShopCoin;
    }

    /**
     * Implements Serializable on its own because a static nested class does not take the marker
     * from its outer class. Without it, writing the list would throw NotSerializableException.
     */
    public static class ListExShopCoinBean implements Serializable{
        public String sShopName;
        public String lPlatformId;
        public int ID;
        /**
         * Boxed Double, null when unset. Unboxing to double without a check throws
         * NullPointerException.
         */
        public Double dBalance;
        public String sPhone;
        /**
         * Starts false. Only the setter or a direct field write changes it.
         */
        public boolean selected;
        public String getsShopName() {
            return sShopName;
        }

        public void setsShopName(String sShopName) {
            this.sShopName = sShopName;
        }

        public String getlPlatformId() {
            return lPlatformId;
        }

        public void setlPlatformId(String lPlatformId) {
            this.lPlatformId = lPlatformId;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public Double getdBalance() {
            return dBalance;
        }

        public void setdBalance(Double dBalance) {
            this.dBalance = dBalance;
        }

        public String getsPhone() {
            return sPhone;
        }

        public void setsPhone(String sPhone) {
            this.sPhone = sPhone;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
