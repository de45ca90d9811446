/*
 * Holds one response record: a numeric type and state, a success string, and a single nested
 * ListBean carrying shop, company, location and agent details. Every field is public and also has
 * a plain getter and setter, so direct field access and the accessors read and write the same
 * value with no checks or conversion. The nested record implements Serializable, while the outer
 * holder does not.
 */
package com.dradano.entity;

import java.io.Serializable;

public class JoinInfoBean {
    public int type;
    /**
     * Holds a single ListBean, not a collection; it stays null until setList is called or the
     * field is assigned directly.
     */
    public ListBean list;
    public int state;
    public String success;

    /**
     * Leaves type and state at 0 and list and success at null; nothing is validated or filled in
     * here.
     */
    public JoinInfoBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        // Stores the reference as given, so later changes made through the caller's ListBean are
        // visible here too.
        this.list = list;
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

    /**
     * Implements Serializable, so an instance can go through Java object serialization on its own;
     * the enclosing JoinInfoBean does not, so writing the outer object with ObjectOutputStream
     * throws NotSerializableException.
     */
    public static class ListBean implements Serializable{
        public int sWaithandle;
        public String sCompanyName;
        public String sShopName;
        public String sBusiness;
        public String sShopType;
        public String sCity;
        public String sAddress;
        /**
         * Latitude and longitude are kept as strings; no parsing or range check happens in this
         * class, so any numeric use needs a conversion by the caller.
         */
        public String dGpsLat;
        public String dGpsLon;
        public String lUserName;
        /**
         * Integer field, so it defaults to 0 when never set rather than to null like the string
         * fields.
         */
        public int IUserType;
        public String IperagentName;
        public String IperagentPhone;
        public String sShopPhone;
        public String sPCA;


        public ListBean() {
        }


        public String getsPCA() {
            return sPCA;
        }

        public void setsPCA(String sPCA) {
            this.sPCA = sPCA;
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

        public int getIUserType() {
            return IUserType;
        }

        public void setIUserType(int IUserType) {
            this.IUserType = IUserType;
        }

        public String getIperagentName() {
            return IperagentName;
        }

        public void setIperagentName(String IperagentName) {
            this.IperagentName = IperagentName;
        }

        public String getIperagentPhone() {
            return IperagentPhone;
        }

        public void setIperagentPhone(String IperagentPhone) {
            this.IperagentPhone = IperagentPhone;
        }
    }
}
