/*
 * Mutable holder for nine order payment values that Android can pass between components as a
 * Parcelable. Fields are set through the constructors, the setters or directly, since they are
 * public. writeToParcel flattens them in a fixed order, and CREATOR rebuilds an instance by
 * reading them back in that same order. toString renders every field for logging.
 */
package com.dradano.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No setter checks its input, so null strings and negative or fractional amounts are stored as
 * given.
 */
public class OrderPayModel implements Parcelable {
    public String sDetailName;
    public int iShopId;
    public String sOrderId;
    public double dCountPrice;
    public double dCountCoin;
    public double dWelfare;
    public double dGiftCoin;
    public String sShopPhone;
    public String sProductInfo;

    /**
     * CREATOR builds an empty instance with this constructor and then fills it through the
     * setters.
     */
    public OrderPayModel() {
    }

    /**
     * Each argument is assigned to the field of the same name, with no validation.
     */
    public OrderPayModel(String sDetailName, int iShopId, String sOrderId, double dCountPrice, double dCountCoin, double dWelfare, double dGiftCoin, String sShopPhone, String sProductInfo) {
        this.sDetailName = sDetailName;
        this.iShopId = iShopId;
        this.sOrderId = sOrderId;
        this.dCountPrice = dCountPrice;
        this.dCountCoin = dCountCoin;
        this.dWelfare = dWelfare;
        this.dGiftCoin = dGiftCoin;
        this.sShopPhone = sShopPhone;
        this.sProductInfo = sProductInfo;
    }

    public String getsDetailName() {
        return sDetailName;
    }

    public void setsDetailName(String sDetailName) {
        this.sDetailName = sDetailName;
    }

    public int getiShopId() {
        return iShopId;
    }

    public void setiShopId(int iShopId) {
        this.iShopId = iShopId;
    }

    public String getsOrderId() {
        return sOrderId;
    }

    public void setsOrderId(String sOrderId) {
        this.sOrderId = sOrderId;
    }

    public double getdCountPrice() {
        return dCountPrice;
    }

    public void setdCountPrice(double dCountPrice) {
        this.dCountPrice = dCountPrice;
    }

    public double getdCountCoin() {
        return dCountCoin;
    }

    public void setdCountCoin(double dCountCoin) {
        this.dCountCoin = dCountCoin;
    }

    public double getdWelfare() {
        return dWelfare;
    }

    public void setdWelfare(double dWelfare) {
        this.dWelfare = dWelfare;
    }

    public double getdGiftCoin() {
        return dGiftCoin;
    }

    public void setdGiftCoin(double dGiftCoin) {
        this.dGiftCoin = dGiftCoin;
    }

    public String getsShopPhone() {
        return sShopPhone;
    }

    public void setsShopPhone(String sShopPhone) {
        this.sShopPhone = sShopPhone;
    }

    public String getsProductInfo() {
        return sProductInfo;
    }

    public void setsProductInfo(String sProductInfo) {
        this.sProductInfo = sProductInfo;
    }

    /**
     * Android looks up this static field by the exact name CREATOR to unparcel the class, so it
     * must stay public, static and named as it is.
     */
    public static final Parcelable.Creator<OrderPayModel> CREATOR =
            new Parcelable.Creator<OrderPayModel>() {
                @Override
                public OrderPayModel createFromParcel(Parcel source) {
                    OrderPayModel orderPayModel = new OrderPayModel();
                    // Reads must follow the write order in writeToParcel exactly: string, int,
                    // string, four doubles, two strings. If one pair were swapped, for example
                    // readInt before the first readString, every later value would come from the
                    // wrong bytes.
                    orderPayModel.setsDetailName(source.readString());
                    orderPayModel.setiShopId(source.readInt());
                    orderPayModel.setsOrderId(source.readString());
                    orderPayModel.setdCountPrice(source.readDouble());
                    orderPayModel.setdCountCoin(source.readDouble());
                    orderPayModel.setdWelfare(source.readDouble());
                    orderPayModel.setdGiftCoin(source.readDouble());
                    orderPayModel.setsShopPhone(source.readString());
                    orderPayModel.setsProductInfo(source.readString());
                    return orderPayModel;
                }

                @Override
                public OrderPayModel[] newArray(int size) {
                    // The array has the requested length, and every slot starts as null.
                    return new OrderPayModel[size];
                }
            };

    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns null for it, so null strings
        // survive the round trip. The flags argument is not used.
        dest.writeString(sDetailName);
        dest.writeInt(iShopId);
        dest.writeString(sOrderId);
        dest.writeDouble(dCountPrice);
        dest.writeDouble(dCountCoin);
        dest.writeDouble(dWelfare);
        dest.writeDouble(dGiftCoin);
        dest.writeString(sShopPhone);
        dest.writeString(sProductInfo);

    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null name prints as
        // sDetailName='null'. With name "A" and shop id 3, the output begins
        // OrderPayModel{sDetailName='A', iShopId=3, and ends with '}'.
        final StringBuilder sb = new StringBuilder("OrderPayModel{");
        sb.append("sDetailName='").append(sDetailName).append('\'');
        sb.append(", iShopId=").append(iShopId);
        sb.append(", sOrderId='").append(sOrderId).append('\'');
        sb.append(", dCountPrice=").append(dCountPrice);
        sb.append(", dCountCoin=").append(dCountCoin);
        sb.append(", dWelfare=").append(dWelfare);
        sb.append(", dGiftCoin=").append(dGiftCoin);
        sb.append(", sShopPhone='").append(sShopPhone).append('\'');
        sb.append(", sProductInfo='").append(sProductInfo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
