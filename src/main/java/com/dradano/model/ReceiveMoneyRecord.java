/*
 * Carries aggregate receipt figures for one time range: money totals, user counts and a receipt
 * count, plus a list of ReceiveMoneyRecordItem entries. It can be moved between Android components
 * as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * sequence. Each accessor first asks InstantFixClassMap for an IncrementalChange and dispatches to
 * it when one is returned. The constructors ignore that lookup and always run their own body.
 * Through ModelType it reports type 0.
 */
package com.dradano.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class ReceiveMoneyRecord
        implements ModelType, Parcelable {

    /**
     * Returns the constant 0 for the ModelType contract unless the call is dispatched. No field
     * affects the value.
     */
    @Override
    public int getType() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58345);
        return change != null ? ((Number) change._access$dispatch(58345, this)).intValue() : 0;
    }

    /**
     * 0 tells the Parcelable framework that the flattened contents carry no special objects such
     * as file descriptors.
     */
    @Override
    public int describeContents() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58346);
        return change != null ? ((Number) change._access$dispatch(58346, this)).intValue() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58347);
        if (change != null) {
            // The flags int is boxed and passed on with the Parcel; on this path nothing is
            // written to the Parcel here.
            change._access$dispatch(58347, this, dest, new Integer(flags));
        } else {
            // The write order is not the declaration order, and the Parcel constructor must read
            // in exactly this order. For example, writing dTotalRecMoney first would make the
            // reader store it in dAverageMoney and shift every later value by one slot.
            dest.writeDouble(dAverageMoney);
            dest.writeDouble(dSumCost);
            dest.writeDouble(dSumFreight);
            dest.writeDouble(dSumPayBindMoney);
            dest.writeDouble(dSumPayMoney);
            dest.writeDouble(dSumPayShopCoin);
            dest.writeDouble(dSumPayWelfare);
            dest.writeDouble(dTotalRecMoney);
            // writeString accepts null, and the matching readString returns null, so unset time
            // strings survive the round trip.
            dest.writeString(dtEndTime);
            dest.writeString(dtStartTime);
            dest.writeInt(iNewUserNum);
            dest.writeInt(iOldUserNum);
            dest.writeInt(iRecCount);
            // writeTypedList writes the element count followed by each item. A null list is
            // written as -1, which createTypedArrayList turns back into null.
            dest.writeTypedList(listSmallBookRecOrder);
        }
    }

    /**
     * 已收金额
     */
    public double dTotalRecMoney;
    /**
     * 平均收获
     */
    public double dAverageMoney;
    /**
     * 总物品成本
     */
    public double dSumCost;
    /**
     * 总运费
     */
    public double dSumFreight;
    /**
     * 总支付绑定钱
     */
    public double dSumPayBindMoney;
    /**
     * 总支付现金
     */
    public double dSumPayMoney;
    /**
     * 总支付积分
     */
    public double dSumPayShopCoin;
    /**
     * 总支付店铺优惠卷
     */
    public double dSumPayWelfare;
    /**
     * 假如是日榜 表示截止此刻的时间
     * 按天 月 年查询，则循环时间为：00:00-24:00
     */
    public String dtEndTime;
    /**
     * 开始时间
     */
    public String dtStartTime;
    /**
     * 新增用户数
     */
    public int iNewUserNum;
    /**
     * 老用户数
     */
    public int iOldUserNum;
    /**
     * 总收获数目
     */
    public int iRecCount;
    /**
     * The elements must be ReceiveMoneyRecordItem objects because the list is flattened with
     * writeTypedList and rebuilt with that class's CREATOR.
     */
    public List<ReceiveMoneyRecordItem> listSmallBookRecOrder;
    /**
     * The Parcelable framework finds the rebuild logic through this public static field named
     * CREATOR. Renaming it or making it non-public would break unmarshalling.
     */
    public static final Creator<ReceiveMoneyRecord> CREATOR = new Creator<ReceiveMoneyRecord>() {
        {
            // This instance initializer only performs the lookup and discards its result.
            InstantFixClassMap.get(7811, 58503);
        }

        @Override
        public ReceiveMoneyRecord createFromParcel(Parcel in) {
            IncrementalChange change = InstantFixClassMap.get(7811, 58504);
            // Without a dispatched change, the object is rebuilt by the Parcel constructor, which
            // reads values from the Parcel's current position.
            return change != null ? (ReceiveMoneyRecord) change._access$dispatch(58504, this, in)
                    : new ReceiveMoneyRecord(in);
        }

        @Override
        public ReceiveMoneyRecord[] newArray(int size) {
            IncrementalChange change = InstantFixClassMap.get(7811, 58505);
            // The size is boxed for dispatch. The normal path returns an array of that length
            // whose slots are all null.
            return change != null ? (ReceiveMoneyRecord[]) change._access$dispatch(58505, this, new Integer(size))
                    : new ReceiveMoneyRecord[size];
        }
    };

    /**
     * Leaves every double and int at 0, the strings and the list null.
     */
    public ReceiveMoneyRecord() {
        InstantFixClassMap.get(7796, 58315);
    }

    /**
     * The Parcel constructor is public and performs no dispatch, so it can be called directly. It
     * must consume values in the same sequence writeToParcel produced them, and it reads strings,
     * then ints, then the list.
     */
    public ReceiveMoneyRecord(Parcel in) {
        InstantFixClassMap.get(7796, 58316);
        // The first value read is dAverageMoney, matching the first writeDouble. dTotalRecMoney
        // comes eighth on both sides.
        this.dAverageMoney = in.readDouble();
        this.dSumCost = in.readDouble();
        this.dSumFreight = in.readDouble();
        this.dSumPayBindMoney = in.readDouble();
        this.dSumPayMoney = in.readDouble();
        this.dSumPayShopCoin = in.readDouble();
        this.dSumPayWelfare = in.readDouble();
        this.dTotalRecMoney = in.readDouble();
        this.dtEndTime = in.readString();
        this.dtStartTime = in.readString();
        this.iNewUserNum = in.readInt();
        this.iOldUserNum = in.readInt();
        this.iRecCount = in.readInt();
        // The Parcel supplies the element count. A count of -1 yields a null list; otherwise each
        // element is built by ReceiveMoneyRecordItem.CREATOR.
        this.listSmallBookRecOrder = in.createTypedArrayList(ReceiveMoneyRecordItem.CREATOR);
    }

    /**
     * Accessor names keep the field prefixes as they stand, with mixed capitalisation
     * (getdTotalRecMoney but getDAverageMoney). Callers must use these exact spellings.
     */
    public double getdTotalRecMoney() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58317);
        // The dispatched result is read through Number.doubleValue. Any Number subtype the change
        // returns is therefore converted to double.
        return change != null ? ((Number) change._access$dispatch(58317, this)).doubleValue() : dTotalRecMoney;
    }

    public void setdTotalRecMoney(double dTotalRecMoney) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58318);
        if (change != null) {
            // The double is boxed into a Double before dispatch, and the field is left untouched
            // on that path.
            change._access$dispatch(58318, this, new Double(dTotalRecMoney));
        } else {
            this.dTotalRecMoney = dTotalRecMoney;
        }
    }

    public double getDAverageMoney() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58319);
        return change != null ? ((Number) change._access$dispatch(58319, this)).doubleValue() : dAverageMoney;
    }

    public void setDAverageMoney(double dAverageMoney) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58320);
        if (change != null) {
            change._access$dispatch(58320, this, new Double(dAverageMoney));
        } else {
            this.dAverageMoney = dAverageMoney;
        }
    }

    public double getDSumCost() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58321);
        return change != null ? ((Number) change._access$dispatch(58321, this)).doubleValue() : dSumCost;
    }

    public void setDSumCost(double dSumCost) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58322);
        if (change != null) {
            change._access$dispatch(58322, this, new Double(dSumCost));
        } else {
            this.dSumCost = dSumCost;
        }
    }

    public double getDSumFreight() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58323);
        return change != null ? ((Number) change._access$dispatch(58323, this)).doubleValue() : dSumFreight;
    }

    public void setDSumFreight(double dSumFreight) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58324);
        if (change != null) {
            change._access$dispatch(58324, this, new Double(dSumFreight));
        } else {
            this.dSumFreight = dSumFreight;
        }
    }

    public double getDSumPayBindMoney() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58325);
        return change != null ? ((Number) change._access$dispatch(58325, this)).doubleValue() : dSumPayBindMoney;
    }

    public void setDSumPayBindMoney(double dSumPayBindMoney) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58326);
        if (change != null) {
            change._access$dispatch(58326, this, new Double(dSumPayBindMoney));
        } else {
            this.dSumPayBindMoney = dSumPayBindMoney;
        }
    }

    public double getDSumPayMoney() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58327);
        return change != null ? ((Number) change._access$dispatch(58327, this)).doubleValue() : dSumPayMoney;
    }

    public void setDSumPayMoney(double dSumPayMoney) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58328);
        if (change != null) {
            change._access$dispatch(58328, this, new Double(dSumPayMoney));
        } else {
            this.dSumPayMoney = dSumPayMoney;
        }
    }

    public double getDSumPayShopCoin() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58329);
        return change != null ? ((Number) change._access$dispatch(58329, this)).doubleValue() : dSumPayShopCoin;
    }

    public void setDSumPayShopCoin(double dSumPayShopCoin) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58330);
        if (change != null) {
            change._access$dispatch(58330, this, new Double(dSumPayShopCoin));
        } else {
            this.dSumPayShopCoin = dSumPayShopCoin;
        }
    }

    public double getDSumPayWelfare() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58331);
        return change != null ? ((Number) change._access$dispatch(58331, this)).doubleValue() : dSumPayWelfare;
    }

    public void setDSumPayWelfare(double dSumPayWelfare) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58332);
        if (change != null) {
            change._access$dispatch(58332, this, new Double(dSumPayWelfare));
        } else {
            this.dSumPayWelfare = dSumPayWelfare;
        }
    }

    public String getDtEndTime() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58333);
        return change != null ? (String) change._access$dispatch(58333, this) : dtEndTime;
    }

    public void setDtEndTime(String dtEndTime) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58334);
        if (change != null) {
            change._access$dispatch(58334, this, dtEndTime);
        } else {
            this.dtEndTime = dtEndTime;
        }
    }

    public String getDtStartTime() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58335);
        return change != null ? (String) change._access$dispatch(58335, this) : dtStartTime;
    }

    public void setDtStartTime(String dtStartTime) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58336);
        if (change != null) {
            change._access$dispatch(58336, this, dtStartTime);
        } else {
            this.dtStartTime = dtStartTime;
        }
    }

    public int getINewUserNum() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58337);
        // Counts are ints and are unboxed with intValue on the dispatch path. Nothing here checks
        // that they are non-negative.
        return change != null ? ((Number) change._access$dispatch(58337, this)).intValue() : iNewUserNum;
    }

    public void setINewUserNum(int iNewUserNum) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58338);
        if (change != null) {
            change._access$dispatch(58338, this, new Integer(iNewUserNum));
        } else {
            this.iNewUserNum = iNewUserNum;
        }
    }

    public int getIOldUserNum() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58339);
        return change != null ? ((Number) change._access$dispatch(58339, this)).intValue() : iOldUserNum;
    }

    public void setIOldUserNum(int iOldUserNum) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58340);
        if (change != null) {
            change._access$dispatch(58340, this, new Integer(iOldUserNum));
        } else {
            this.iOldUserNum = iOldUserNum;
        }
    }

    public int getIRecCount() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58341);
        return change != null ? ((Number) change._access$dispatch(58341, this)).intValue() : iRecCount;
    }

    public void setIRecCount(int iRecCount) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58342);
        if (change != null) {
            change._access$dispatch(58342, this, new Integer(iRecCount));
        } else {
            this.iRecCount = iRecCount;
        }
    }

    public List<ReceiveMoneyRecordItem> getListSmallBookRecOrder() {
        IncrementalChange change = InstantFixClassMap.get(7796, 58343);
        // The dispatched result is cast to the raw List type, so element types are not checked at
        // this point.
        return change != null ? (List) change._access$dispatch(58343, this) : listSmallBookRecOrder;
    }

    /**
     * The list reference is stored without copying. Items added later by the caller are included
     * the next time the object is written to a Parcel.
     */
    public void setListSmallBookRecOrder(List<ReceiveMoneyRecordItem> listSmallBookRecOrder) {
        IncrementalChange change = InstantFixClassMap.get(7796, 58344);
        if (change != null) {
            change._access$dispatch(58344, this, listSmallBookRecOrder);
        } else {
            this.listSmallBookRecOrder = listSmallBookRecOrder;
        }
    }
}
