/*
 * Carries one shop's checkout summary between screens through an Android Parcel. writeToParcel
 * writes the six fields in a fixed order, the Parcel constructor reads them back in that same
 * order, and CREATOR is the entry the platform uses to rebuild instances. The sender fills an
 * empty instance through the setters before handing it over.
 */
package com.dradano.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradano.model.FullGiftModel;

import java.util.List;

/**
 * 结算时的店铺组, handed to the order confirmation: shop, its full-reduction cuts and full-gift goods
 */
public class GroupInfoParcelable implements Parcelable {
    public String storeID;
    public String storeName;
    public String shopPhone;
    /**
     * The money cut for this shop, with dCutCoin as the matching cut in coins; both stay 0 until
     * set.
     */
    public double dCutPrice;
    public double dCutCoin;
    public List<FullGiftModel> fullGiftModelList;

    public GroupInfoParcelable() {
    }

    /**
     * The reads must match writeToParcel field for field and type for type. Swapping two
     * readString calls silently mixes up id and name, and a wrong type shifts every value read
     * after it.
     */
    protected GroupInfoParcelable(Parcel in) {
        storeID = in.readString();
        storeName = in.readString();
        shopPhone = in.readString();
        dCutPrice = in.readDouble();
        dCutCoin = in.readDouble();
        // Needs FullGiftModel's class loader to rebuild the elements, and returns an ArrayList; a
        // null list written by writeList comes back as null.
        fullGiftModelList = in.readArrayList(FullGiftModel.class.getClassLoader());
    }

    /**
     * The platform calls createFromParcel to rebuild an instance on the receiving side, and
     * newArray for typed arrays.
     */
    public static final Creator<GroupInfoParcelable> CREATOR = new Creator<GroupInfoParcelable>() {
        @Override
        public GroupInfoParcelable createFromParcel(Parcel in) {
            return new GroupInfoParcelable(in);
        }

        @Override
        public GroupInfoParcelable[] newArray(int size) {
            return new GroupInfoParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeID);
        dest.writeString(storeName);
        dest.writeString(shopPhone);
        dest.writeDouble(dCutPrice);
        dest.writeDouble(dCutCoin);
        dest.writeList(fullGiftModelList);
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public double getdCutPrice() {
        return dCutPrice;
    }

    public void setdCutPrice(double dCutPrice) {
        this.dCutPrice = dCutPrice;
    }

    public double getdCutCoin() {
        return dCutCoin;
    }

    public void setdCutCoin(double dCutCoin) {
        this.dCutCoin = dCutCoin;
    }

    public List<FullGiftModel> getFullGiftModelList() {
        return fullGiftModelList;
    }

    public void setFullGiftModelList(List<FullGiftModel> fullGiftModelList) {
        this.fullGiftModelList = fullGiftModelList;
    }
}
