/*
 * Groups six string details of a shop: account, front photo, name, primary key, address and phone.
 * It has public fields and matching accessors. No constructor is declared, so only Java's implicit
 * no-arg one exists, and every field starts null.
 */
package com.dradano.entity;

public class ShopInfoBean {

    public String sAccount;
    public String sShopFrontPhoto;
    public String sShopName;
    public String sPrimaryKey;
    public String sAddress;
    public String sShopPhone;

    /**
     * These accessor names capitalise the s prefix (getSAccount) while the fields keep it
     * lowercase. This differs from the getsProductName style used in ProductSpecificationBean.
     */
    public String getSAccount() {
        return sAccount;
    }

    public void setSAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public String getSShopFrontPhoto() {
        return sShopFrontPhoto;
    }

    public void setSShopFrontPhoto(String sShopFrontPhoto) {
        this.sShopFrontPhoto = sShopFrontPhoto;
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

    public String getSAddress() {
        return sAddress;
    }

    public void setSAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getSShopPhone() {
        return sShopPhone;
    }

    public void setSShopPhone(String sShopPhone) {
        this.sShopPhone = sShopPhone;
    }
}
