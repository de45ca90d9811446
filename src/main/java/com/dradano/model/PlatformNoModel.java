/*
 * Holds one record of shop and account values as a plain serializable bean. Thirty values arrive
 * through the full constructor or the paired setters, and two more flags, bPerfect and isSelected,
 * are set only through their own setters or by direct field writes. Every field is public, so
 * callers may use either the fields or the accessors; both routes touch the same state with no
 * checks, conversion or synchronization. Because the class is Serializable, all thirty-two fields,
 * both flags included, travel with the object when it is serialized.
 */
package com.dradano.model;

import java.io.Serializable;

public class PlatformNoModel implements Serializable {
    public long lServiceUserId;
    /**
     * Paired with dGpsLon; neither the constructor nor the setters check the range, so any double,
     * NaN included, is stored exactly as given.
     */
    public double dGpsLat ;
    public String  sShopName;
    public String  sIdPhoto;
    public long lPerAgentId;
    public int iProrate;
    public String  sCtiy;
    public String  sShopType;
    public int iAwardingPoints;
    public String  sBusiness;
    public int iShowNearby;
    public int iVerify;
    public String  sShopFrontPhoto;
    public String sPrimaryKey;
    public String sCompanyName;
    public String sLicensePhoto;
    public String sHours;
    public int iOffLineDisCount;
    public String sShopPhone;
    public int iAvgConsume;
    public double dGpsLon;
    public String  sAccount;
    /**
     * Stored as supplied; nothing in this class derives it from dGpsLat and dGpsLon, so it can
     * disagree with them unless the caller keeps them in step.
     */
    public long lDistance;
    public String  sAddress;
    public String  sShopDetailPhoto;
    public long lUserId;
    public String  sPosNum;
    public String sSevvicePhone;
    public long lAddTime;
    public int iAuth;
    /**
     * Not a constructor parameter, so after either constructor it is false until setbPerfect or a
     * direct field write changes it.
     */
    public boolean bPerfect;
    /**
     * Like bPerfect, it is left false by both constructors; its accessors are setSelected and
     * getSelected rather than names built from the field name.
     */
    public boolean isSelected;

    /**
     * The read uses the is prefix plus the whole field name, while isSelected is read through
     * getSelected, so code that looks accessors up by name must use these exact forms.
     */
    public boolean isbPerfect() {
        return bPerfect;
    }

    public void setbPerfect(boolean bPerfect) {
        this.bPerfect = bPerfect;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean getSelected() {
        return isSelected;
    }

    /**
     * Leaves every field at its Java default: 0 for the ints and longs, 0.0 for the doubles, null
     * for the Strings and false for both flags, so callers fill it afterwards through setters or
     * the public fields.
     */
    public PlatformNoModel() {

    }

    /**
     * Arguments are matched only by position, and many neighbours share a type: sShopName and
     * sIdPhoto are adjacent Strings, and dGpsLat (second) and dGpsLon (twenty-first) are both
     * doubles. Swapping two same-typed arguments still compiles and silently stores values in the
     * wrong fields. Any String argument may be null and is kept as given.
     */
    public PlatformNoModel(long lServiceUserId,double dGpsLat ,String  sShopName,String  sIdPhoto,long
            lPerAgentId, int iProrate, String  sCtiy, String  sShopType,int iAwardingPoints,String sBusiness, int
            iShowNearby, int iVerify, String  sShopFrontPhoto,String  sPrimaryKey,String  sCompanyName,String
            sLicensePhoto,String sHours,int iOffLineDisCount, String sShopPhone,int iAvgConsume,double dGpsLon,
                           String  sAccount,long lDistance,String  sAddress,String  sShopDetailPhoto,long lUserId,
                           String  sPosNum,String sSevvicePhone,long lAddTime,int iAuth){
        // Assigns thirty fields in parameter order, skipping only bPerfect and isSelected.
        this.lServiceUserId = lServiceUserId;
        this.dGpsLat = dGpsLat;
        this.sShopName =sShopName ;
        this.sIdPhoto = sIdPhoto;
        this.lPerAgentId = lPerAgentId;
        this.iProrate = iProrate;
        this.sCtiy = sCtiy;
        this.sShopType = sShopType;
        this.iAwardingPoints = iAwardingPoints;
        this.sBusiness = sBusiness;
        this.iShowNearby = iShowNearby;
        this.iVerify = iVerify;
        this.sShopFrontPhoto = sShopFrontPhoto;
        this.sPrimaryKey = sPrimaryKey;
        this.sCompanyName = sCompanyName;
        this.sLicensePhoto = sLicensePhoto;
        this.sHours = sHours;
        this.iOffLineDisCount = iOffLineDisCount;
        this.sShopPhone = sShopPhone;
        this.iAvgConsume = iAvgConsume;
        this.dGpsLon = dGpsLon;
        this.sAccount = sAccount;
        this.lDistance = lDistance;
        this.sAddress = sAddress;
        this.sShopDetailPhoto = sShopDetailPhoto;
        this.lUserId = lUserId;
        this.sPosNum = sPosNum;
        this.sSevvicePhone = sSevvicePhone;
        this.lAddTime = lAddTime;
        this.iAuth =iAuth;
    }

    /**
     * From here on, each getter and setter passes its value straight through. Each name is get or
     * set followed by the field name with its lowercase type letter kept, for example
     * getlServiceUserId, so lookups by property name must match that casing.
     */
    public long getlServiceUserId() {
        return lServiceUserId;
    }

    public void setlServiceUserId(long lServiceUserId) {
        this.lServiceUserId = lServiceUserId;
    }

    public double getdGpsLat() {
        return dGpsLat;
    }

    public void setdGpsLat(double dGpsLat) {
        this.dGpsLat = dGpsLat;
    }

    public String getsShopName() {
        return sShopName;
    }

    public void setsShopName(String sShopName) {
        this.sShopName = sShopName;
    }

    public String getsIdPhoto() {
        return sIdPhoto;
    }

    public void setsIdPhoto(String sIdPhoto) {
        this.sIdPhoto = sIdPhoto;
    }

    public long getlPerAgentId() {
        return lPerAgentId;
    }

    public void setlPerAgentId(long lPerAgentId) {
        this.lPerAgentId = lPerAgentId;
    }

    public int getiProrate() {
        return iProrate;
    }

    public void setiProrate(int iProrate) {
        this.iProrate = iProrate;
    }

    public String getsCtiy() {
        return sCtiy;
    }

    public void setsCtiy(String sCtiy) {
        this.sCtiy = sCtiy;
    }

    public String getsShopType() {
        return sShopType;
    }

    public void setsShopType(String sShopType) {
        this.sShopType = sShopType;
    }

    public int getiAwardingPoints() {
        return iAwardingPoints;
    }

    public void setiAwardingPoints(int iAwardingPoints) {
        this.iAwardingPoints = iAwardingPoints;
    }

    public String getsBusiness() {
        return sBusiness;
    }

    public void setsBusiness(String sBusiness) {
        this.sBusiness = sBusiness;
    }

    public int getiShowNearby() {
        return iShowNearby;
    }

    public void setiShowNearby(int iShowNearby) {
        this.iShowNearby = iShowNearby;
    }

    public int getiVerify() {
        return iVerify;
    }

    public void setiVerify(int iVerify) {
        this.iVerify = iVerify;
    }

    public String getsShopFrontPhoto() {
        return sShopFrontPhoto;
    }

    public void setsShopFrontPhoto(String sShopFrontPhoto) {
        this.sShopFrontPhoto = sShopFrontPhoto;
    }

    public String getsPrimaryKey() {
        return sPrimaryKey;
    }

    public void setsPrimaryKey(String sPrimaryKey) {
        this.sPrimaryKey = sPrimaryKey;
    }

    public String getsCompanyName() {
        return sCompanyName;
    }

    public void setsCompanyName(String sCompanyName) {
        this.sCompanyName = sCompanyName;
    }

    public String getsLicensePhoto() {
        return sLicensePhoto;
    }

    public void setsLicensePhoto(String sLicensePhoto) {
        this.sLicensePhoto = sLicensePhoto;
    }

    public String getsHours() {
        return sHours;
    }

    public void setsHours(String sHours) {
        this.sHours = sHours;
    }

    public int getiOffLineDisCount() {
        return iOffLineDisCount;
    }

    public void setiOffLineDisCount(int iOffLineDisCount) {
        this.iOffLineDisCount = iOffLineDisCount;
    }

    public String getsShopPhone() {
        return sShopPhone;
    }

    public void setsShopPhone(String sShopPhone) {
        this.sShopPhone = sShopPhone;
    }

    public int getiAvgConsume() {
        return iAvgConsume;
    }

    public void setiAvgConsume(int iAvgConsume) {
        this.iAvgConsume = iAvgConsume;
    }

    public double getdGpsLon() {
        return dGpsLon;
    }

    public void setdGpsLon(double dGpsLon) {
        this.dGpsLon = dGpsLon;
    }

    public String getsAccount() {
        return sAccount;
    }

    public void setsAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public long getlDistance() {
        return lDistance;
    }

    public void setlDistance(long lDistance) {
        this.lDistance = lDistance;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsShopDetailPhoto() {
        return sShopDetailPhoto;
    }

    public void setsShopDetailPhoto(String sShopDetailPhoto) {
        this.sShopDetailPhoto = sShopDetailPhoto;
    }

    public long getlUserId() {
        return lUserId;
    }

    public void setlUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public String getsPosNum() {
        return sPosNum;
    }

    public void setsPosNum(String sPosNum) {
        this.sPosNum = sPosNum;
    }

    public String getsSevvicePhone() {
        return sSevvicePhone;
    }

    public void setsSevvicePhone(String sSevvicePhone) {
        this.sSevvicePhone = sSevvicePhone;
    }

    /**
     * Held as a raw long; no unit or conversion is applied anywhere in this class.
     */
    public long getlAddTime() {
        return lAddTime;
    }

    public void setlAddTime(long lAddTime) {
        this.lAddTime = lAddTime;
    }

    public int getiAuth() {
        return iAuth;
    }

    public void setiAuth(int iAuth) {
        this.iAuth = iAuth;
    }
}
