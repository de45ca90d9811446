/*
 * Holds a paged list response: a total page count, a state code, a success string and a list of
 * nested ListBean shop records. Fields are public with matching getters and setters that pass
 * values straight through, so no paging arithmetic or validation happens here. Its nested ListBean
 * is a separate type from the one in JoinInfoBean; it adds a primary-key string and lacks the
 * user-type and agent fields.
 */
package com.dradano.entity;

import java.io.Serializable;
import java.util.List;

public class JoinListBean {
    public int totalPage;
    public int state;
    public String success;
    /**
     * Null until set; an absent list and an empty list are different states that callers iterating
     * it must tell apart.
     */
    public List<ListBean> list;

    /**
     * Leaves totalPage and state at 0 and success and list at null.
     */
    public JoinListBean() {
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Keeps the caller's list instance rather than a copy, so adding or removing records
        // through either reference changes what both see.
        this.list = list;
    }

    /**
     * Serializable on its own, while JoinListBean itself is not; serializing the outer object
     * therefore fails, but individual records can be serialized.
     */
    public static class ListBean implements Serializable {
        public int sWaithandle;
        public String sCompanyName;
        public String sShopName;
        public String sBusiness;
        public String sShopType;
        public String sCity;
        public String sAddress;
        /**
         * Coordinates are strings, not numbers, and pass through this class unparsed.
         */
        public String dGpsLat;
        public String dGpsLon;
        public String lUserName;
        public String sShopPhone;
        /**
         * Stored as a string; nothing here checks that it is set or unique across the list.
         */
        public String sPrimaryKey;
        public String sPCA;



        public ListBean() {
        }

        public String getsPCA() {
            return sPCA;
        }

        public void setsPCA(String sPCA) {
            this.sPCA = sPCA;
        }

        public String getSPrimaryKey() {
            return sPrimaryKey;
        }

        public void setSPrimaryKey(String sPrimaryKey) {
            this.sPrimaryKey = sPrimaryKey;
        }

        public int getSWaithandle() {
            return sWaithandle;
        }

        public void setSWaithandle(int sWaithandle) {
            this.sWaithandle = sWaithandle;
        }

        public String getSCompanyName() {
            return sCompanyName;
        }

        public void setSCompanyName(String sCompanyName) {
            this.sCompanyName = sCompanyName;
        }

        public String getSShopName() {
            return sShopName;
        }

        public void setSShopName(String sShopName) {
            this.sShopName = sShopName;
        }

        public String getSBusiness() {
            return sBusiness;
        }

        public void setSBusiness(String sBusiness) {
            this.sBusiness = sBusiness;
        }

        public String getSShopType() {
            return sShopType;
        }

        public void setSShopType(String sShopType) {
            this.sShopType = sShopType;
        }

        public String getSCity() {
            return sCity;
        }

        public void setSCity(String sCity) {
            this.sCity = sCity;
        }

        public String getSAddress() {
            return sAddress;
        }

        public void setSAddress(String sAddress) {
            this.sAddress = sAddress;
        }

        public String getDGpsLat() {
            return dGpsLat;
        }

        public void setDGpsLat(String dGpsLat) {
            this.dGpsLat = dGpsLat;
        }

        public String getDGpsLon() {
            return dGpsLon;
        }

        public void setDGpsLon(String dGpsLon) {
            this.dGpsLon = dGpsLon;
        }

        public String getLUserName() {
            return lUserName;
        }

        public void setLUserName(String lUserName) {
            this.lUserName = lUserName;
        }



        public String getSShopPhone() {
            return sShopPhone;
        }

        public void setSShopPhone(String sShopPhone) {
            this.sShopPhone = sShopPhone;
        }

    }
}
