/*
 * Holds one zone agent record as twelve public fields, with a constructor that fills all of them
 * and a getter and setter pair for each field. No method checks or transforms a value, and because
 * the fields are public, callers can read or write them directly without going through the
 * accessors.
 */
package com.dradano.entity;

public class ZoneAgentEntity {
    public String sAccount;
    public String sPrimaryKey;
    public String sCity;
    public String sID;
    /**
     * The three long fields are primitives, so an object built with the empty constructor holds 0
     * in lUserId, lUpTime and lAddTime rather than null, while every String field starts as null.
     */
    public long lUserId;
    public long lUpTime;
    public String sUnit;
    public String sName;
    public String sPassWord;
    public long lAddTime;
    public String sRemark;
    public String sPhone;

    /**
     * Leaves all fields at their defaults; callers fill them afterwards through the setters or the
     * public fields.
     */
    public ZoneAgentEntity() {
    }

    /**
     * Parameters follow field declaration order, with String and long values mixed. Adjacent
     * Strings such as sCity and sID can be passed in swapped order without any compile error, so
     * keep call sites aligned with this order.
     */
    public ZoneAgentEntity(String sAccount, String sPrimaryKey, String sCity, String sID, long lUserId, long lUpTime, String sUnit, String sName, String sPassWord, long lAddTime, String sRemark, String sPhone) {
        this.sAccount = sAccount;
        this.sPrimaryKey = sPrimaryKey;
        this.sCity = sCity;
        this.sID = sID;
        this.lUserId = lUserId;
        this.lUpTime = lUpTime;
        this.sUnit = sUnit;
        this.sName = sName;
        this.sPassWord = sPassWord;
        this.lAddTime = lAddTime;
        this.sRemark = sRemark;
        this.sPhone = sPhone;
    }

    /**
     * Each accessor name is get or set followed by the field name exactly as written, lowercase
     * prefix included, for example getsAccount and setlUserId.
     */
    public String getsAccount() {
        return sAccount;
    }

    public void setsAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public String getsPrimaryKey() {
        return sPrimaryKey;
    }

    public void setsPrimaryKey(String sPrimaryKey) {
        this.sPrimaryKey = sPrimaryKey;
    }

    public String getsCity() {
        return sCity;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public String getsID() {
        return sID;
    }

    public void setsID(String sID) {
        this.sID = sID;
    }

    public long getlUserId() {
        return lUserId;
    }

    public void setlUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public long getlUpTime() {
        return lUpTime;
    }

    public void setlUpTime(long lUpTime) {
        this.lUpTime = lUpTime;
    }

    public String getsUnit() {
        return sUnit;
    }

    public void setsUnit(String sUnit) {
        this.sUnit = sUnit;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsPassWord() {
        return sPassWord;
    }

    public void setsPassWord(String sPassWord) {
        this.sPassWord = sPassWord;
    }

    public long getlAddTime() {
        return lAddTime;
    }

    public void setlAddTime(long lAddTime) {
        this.lAddTime = lAddTime;
    }

    public String getsRemark() {
        return sRemark;
    }

    public void setsRemark(String sRemark) {
        this.sRemark = sRemark;
    }

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }
}
