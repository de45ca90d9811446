/*
 * Passes one pending order between screens as a Parcelable. writeToParcel writes the seven fields
 * in a fixed order, the Parcel constructor reads them back in that order, and CREATOR rebuilds
 * instances on the receiving side. The sender fills an empty instance through the setters before
 * sending it.
 */
package com.dradano.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待支付订单, handed from order creation to the payment screen
 */
public class PayOrderBean implements Parcelable {
    public String orderId;
    /**
     * The shop id is a long written with writeLong, so it keeps its full 64-bit range, while
     * GroupInfoParcelable carries its shop id as a String.
     */
    public long lShopId;
    public double countPrice;
    public double countCoin;
    public String detailName;
    public String productInfo;
    public String shopPhone;

    public PayOrderBean() {
    }

    /**
     * Field order here must match writeToParcel. A new field has to go at the same position in
     * both, or every value after it is read from the wrong slot.
     */
    protected PayOrderBean(Parcel in) {
        orderId = in.readString();
        lShopId = in.readLong();
        // The doubles come back bit for bit as written, so no precision is lost in transit.
        countPrice = in.readDouble();
        countCoin = in.readDouble();
        // A null string survives the round trip as null.
        detailName = in.readString();
        productInfo = in.readString();
        shopPhone = in.readString();
    }

    public static final Creator<PayOrderBean> CREATOR = new Creator<PayOrderBean>() {
        @Override
        public PayOrderBean createFromParcel(Parcel in) {
            return new PayOrderBean(in);
        }

        @Override
        public PayOrderBean[] newArray(int size) {
            return new PayOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeLong(lShopId);
        dest.writeDouble(countPrice);
        dest.writeDouble(countCoin);
        dest.writeString(detailName);
        dest.writeString(productInfo);
        dest.writeString(shopPhone);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getlShopId() {
        return lShopId;
    }

    public void setlShopId(long lShopId) {
        this.lShopId = lShopId;
    }

    public double getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(double countPrice) {
        this.countPrice = countPrice;
    }

    public double getCountCoin() {
        return countCoin;
    }

    public void setCountCoin(double countCoin) {
        this.countCoin = countCoin;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }
}
