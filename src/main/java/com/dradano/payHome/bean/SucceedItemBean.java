/*
 * Carries several string fields and a list of codes, and implements Android's Parcelable so that
 * an instance can be flattened into a Parcel and rebuilt from one. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR exposes
 * that constructor to the framework. The getters and setters only read or write their fields.
 */
package com.dradano.payHome.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SucceedItemBean implements Parcelable {

    public String name;
    public String expireTime;
    public String picLink;
    public String idProduct;
    public String shopName;
    public String specification;
    public String shopAddr;
    public String content;
    public String idPlatform;
    public String orderNo;
    public List<String> codes;

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public String getExpireTime() {return expireTime;}

    public void setExpireTime(String expireTime) {this.expireTime = expireTime;}

    public String getPicLink() {return picLink;}

    public void setPicLink(String picLink) {this.picLink = picLink;}

    public String getIdProduct() {return idProduct;}

    public void setIdProduct(String idProduct) {this.idProduct = idProduct;}

    public String getShopName() {return shopName;}

    public void setShopName(String shopName) {this.shopName = shopName;}

    public String getSpecification() {return specification;}

    public void setSpecification(String specification) {this.specification = specification;}

    public String getShopAddr() {return shopAddr;}

    public void setShopAddr(String shopAddr) {this.shopAddr = shopAddr;}

    public String getContent() {return content;}

    public void setContent(String content) {this.content = content;}

    public String getIdPlatform() {return idPlatform;}

    public void setIdPlatform(String idPlatform) {this.idPlatform = idPlatform;}

    public String getOrderNo() {return orderNo;}

    public void setOrderNo(String orderNo) {this.orderNo = orderNo;}

    public List<String> getCodes() {return codes;}

    public void setCodes(List<String> codes) {this.codes = codes;}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the Parcel constructor exactly, because a Parcel holds values by
     * position, not by name. For example, name goes out tenth even though it is declared first.
     * Swapping two writes without swapping the matching reads would put values into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expireTime);
        dest.writeString(this.picLink);
        dest.writeString(this.idProduct);
        dest.writeString(this.shopName);
        dest.writeString(this.specification);
        dest.writeString(this.shopAddr);
        dest.writeString(this.content);
        dest.writeString(this.idPlatform);
        dest.writeString(this.orderNo);
        dest.writeString(this.name);
        // A null list is written as a marker, and createStringArrayList turns that marker back
        // into null.
        dest.writeStringList(this.codes);
    }

    public SucceedItemBean() {
    }

    /**
     * Reads values in the same sequence that writeToParcel wrote them. Adding a field needs a
     * matching write and read at the same position in both methods.
     */
    public SucceedItemBean(Parcel in) {
        this.expireTime = in.readString();
        this.picLink = in.readString();
        this.idProduct = in.readString();
        this.shopName = in.readString();
        this.specification = in.readString();
        this.shopAddr = in.readString();
        this.content = in.readString();
        this.idPlatform = in.readString();
        this.orderNo = in.readString();
        this.name = in.readString();
        this.codes = in.createStringArrayList();
    }

    /**
     * The framework looks up this static field by name to rebuild instances. newArray only
     * allocates an array of the given size, filled with nulls.
     */
    public static final Parcelable.Creator<SucceedItemBean> CREATOR = new Parcelable.Creator<SucceedItemBean>() {
        @Override
        public SucceedItemBean createFromParcel(Parcel source) {
            return new SucceedItemBean(source);
        }

        @Override
        public SucceedItemBean[] newArray(int size) {
            return new SucceedItemBean[size];
        }
    };
}
