/*
 * Carries three strings, a product URL, a product name and spName, between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * (URL, name, then spName), because a Parcel is read back sequentially. A null string survives the
 * round trip as null.
 */
package com.dradano.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyRefundProdModel implements Parcelable {
    public String sProductUrl;
    public String sProductName;
    public String spName;

    public ApplyRefundProdModel() {
    }

    public ApplyRefundProdModel(String sProductUrl, String sProductName, String spName) {
        this.sProductUrl = sProductUrl;
        this.sProductName = sProductName;
        this.spName = spName;
    }

    public String getsProductUrl() {
        return sProductUrl;
    }

    public void setsProductUrl(String sProductUrl) {
        this.sProductUrl = sProductUrl;
    }

    public String getsProductName() {
        return sProductName;
    }

    public void setsProductName(String sProductName) {
        this.sProductName = sProductName;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in createFromParcel; a new field has to be written and
        // read at the same position in both.
        dest.writeString(this.sProductUrl);
        dest.writeString(this.sProductName);
        dest.writeString(this.spName);
    }

    /**
     * Android locates this creator through the public static final CREATOR field; it rebuilds an
     * instance via the no-arg constructor and the setters.
     */
    public static final Parcelable.Creator<ApplyRefundProdModel> CREATOR = new Parcelable.Creator<ApplyRefundProdModel>() {
        @Override
        public ApplyRefundProdModel createFromParcel(Parcel source) {
            ApplyRefundProdModel c = new ApplyRefundProdModel();
            c.setsProductUrl(source.readString());
            c.setsProductName(source.readString());
            c.setSpName(source.readString());
            return c;
        }

        @Override
        public ApplyRefundProdModel[] newArray(int size) {
            return new ApplyRefundProdModel[size];
        }
    };
}
