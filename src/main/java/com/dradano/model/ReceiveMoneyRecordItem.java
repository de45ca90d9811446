/*
 * Holds one income record of an order as public fields with matching getters and setters: amounts
 * paid by each method, freight, cost, total received income, order number, record type and time.
 * It also lets Android pass the record between components through a Parcel. writeToParcel flattens
 * the fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two lists must be changed together. The no-argument constructor
 * leaves every number at zero and every string null until set.
 */
package com.dradano.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiveMoneyRecordItem implements Parcelable {

    /**
     * 金钱支付.
     */
    public double dPayMoney;
    /**
     * 运费
     */
    public double dFreight;
    /**
     * 购物币支付.
     */
    public double dPayShopCoin;
    /**
     * 是否为首单。0:否，1:是。
     */
    public int bIsFristOrder;
    /**
     * 积分支付.
     */
    public double dPayPoint;
    /**
     * 全部总收入.
     */
    public int iShare;
    /**
     * 福利金支付.
     */
    public double dPayWelfare;
    /**
     * 平台ID.
     */
    public int lPlatformId;
    /**
     * 收入记录ID.
     */
    public int ID;
    /**
     * 父订单号.
     */
    public String sOrderNo;
    /**
     * 自购收入+推广收入+团队收入.
     */
    public double dTotalRecMoney;
    /**
     * 订单总成本.
     */
    public double dCost;
    /**
     * 绑现金支付.
     */
    public double dPayBindMoney;
    /**
     * 记录类型.
     */
    public String sRecType;
    /**
     * 添加时间.
     */
    public String ADDTIME;

    /**
     * Rebuilds an item from a Parcel written by writeToParcel. Parcel values carry no field names,
     * so each read must match the write at the same position and type. Swapping two doubles, say
     * dFreight and dPayShopCoin, silently swaps their values, and reading an int where a double
     * was written misaligns every later field.
     */
    public ReceiveMoneyRecordItem(Parcel in) {
        dPayMoney = in.readDouble();
        dFreight = in.readDouble();
        dPayShopCoin = in.readDouble();
        bIsFristOrder = in.readInt();
        dPayPoint = in.readDouble();
        iShare = in.readInt();
        dPayWelfare = in.readDouble();
        lPlatformId = in.readInt();
        ID = in.readInt();
        sOrderNo = in.readString();
        dTotalRecMoney = in.readDouble();
        dCost = in.readDouble();
        dPayBindMoney = in.readDouble();
        sRecType = in.readString();
        ADDTIME = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the class;
     * createFromParcel just delegates to the Parcel constructor.
     */
    public static final Creator<ReceiveMoneyRecordItem> CREATOR = new Creator<ReceiveMoneyRecordItem>() {
        @Override
        public ReceiveMoneyRecordItem createFromParcel(Parcel in) {
            return new ReceiveMoneyRecordItem(in);
        }

        @Override
        public ReceiveMoneyRecordItem[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for callers that read
            // arrays of items from a Parcel.
            return new ReceiveMoneyRecordItem[size];
        }
    };

    /**
     * Leaves the doubles and ints at 0 and the strings null, so a fresh item reads as zero amounts
     * rather than missing ones; fill it through the public fields or the setters.
     */
    public ReceiveMoneyRecordItem() {

    }


    public double getDPayMoney() {
        return dPayMoney;
    }

    public void setDPayMoney(double dPayMoney) {
        this.dPayMoney = dPayMoney;
    }

    public double getDFreight() {
        return dFreight;
    }

    public void setDFreight(double dFreight) {
        this.dFreight = dFreight;
    }

    public double getDPayShopCoin() {
        return dPayShopCoin;
    }

    public void setDPayShopCoin(double dPayShopCoin) {
        this.dPayShopCoin = dPayShopCoin;
    }

    public int getBIsFristOrder() {
        return bIsFristOrder;
    }

    public void setBIsFristOrder(int bIsFristOrder) {
        this.bIsFristOrder = bIsFristOrder;
    }

    public double getDPayPoint() {
        return dPayPoint;
    }

    public void setDPayPoint(double dPayPoint) {
        this.dPayPoint = dPayPoint;
    }

    public int getIShare() {
        return iShare;
    }

    public void setIShare(int iShare) {
        this.iShare = iShare;
    }

    public double getDPayWelfare() {
        return dPayWelfare;
    }

    public void setDPayWelfare(double dPayWelfare) {
        this.dPayWelfare = dPayWelfare;
    }

    public int getLPlatformId() {
        return lPlatformId;
    }

    public void setLPlatformId(int lPlatformId) {
        this.lPlatformId = lPlatformId;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSOrderNo() {
        return sOrderNo;
    }

    public void setSOrderNo(String sOrderNo) {
        this.sOrderNo = sOrderNo;
    }

    public double getDTotalRecMoney() {
        return dTotalRecMoney;
    }

    public void setDTotalRecMoney(double dTotalRecMoney) {
        this.dTotalRecMoney = dTotalRecMoney;
    }

    public double getDCost() {
        return dCost;
    }

    public void setDCost(double dCost) {
        this.dCost = dCost;
    }

    public double getDPayBindMoney() {
        return dPayBindMoney;
    }

    public void setDPayBindMoney(double dPayBindMoney) {
        this.dPayBindMoney = dPayBindMoney;
    }

    public String getSRecType() {
        return sRecType;
    }

    public void setSRecType(String sRecType) {
        this.sRecType = sRecType;
    }

    public String getADDTIME() {
        return ADDTIME;
    }

    public void setADDTIME(String ADDTIME) {
        this.ADDTIME = ADDTIME;
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, so any new field
     * must be added at the same position in both methods. writeString accepts null for sOrderNo,
     * sRecType and ADDTIME, and readString gives null back. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(dPayMoney);
        dest.writeDouble(dFreight);
        dest.writeDouble(dPayShopCoin);
        dest.writeInt(bIsFristOrder);
        dest.writeDouble(dPayPoint);
        dest.writeInt(iShare);
        dest.writeDouble(dPayWelfare);
        dest.writeInt(lPlatformId);
        dest.writeInt(ID);
        dest.writeString(sOrderNo);
        dest.writeDouble(dTotalRecMoney);
        dest.writeDouble(dCost);
        dest.writeDouble(dPayBindMoney);
        dest.writeString(sRecType);
        dest.writeString(ADDTIME);
    }
}
