/*
 * Holds one trade entry as a boolean bBuy, a time string, two double prices and an int iLots, each
 * with a getter and setter. Every accessor checks InstantFixClassMap for an IncrementalChange
 * first and uses the field only when none is returned. A returned change therefore replaces the
 * field access entirely.
 */
package com.dradano.activity.ttdFanbank.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class GetTradeBean {
    public boolean bBuy;//买入还是卖出
    public String lEndTime;//记录时间
    public double dCPrice;//当前价格
    public double dPrice;
    public int iLots;//账单笔数

    public GetTradeBean() {
        // bBuy starts false and lEndTime null, so an entry that was never set reads as false
        // rather than as unknown.
        InstantFixClassMap.get(6217, 48701);
    }

    public boolean isbBuy() {
        IncrementalChange change = InstantFixClassMap.get(6217, 48702);
        // The dispatched value must be a Boolean, and a null would throw NullPointerException at
        // booleanValue.
        return change != null ? ((Boolean) change._access$dispatch(48702, this)).booleanValue() : bBuy;//访问变更仪
    }

    public void setbBuy(boolean bBuy) {
        IncrementalChange change = InstantFixClassMap.get(6217, 48703);
        if (change != null) {
            // The flag is boxed with new Boolean so it can pass through the Object-typed dispatch,
            // and the field is not written on that path.
            change._access$dispatch(48703, this, new Boolean(bBuy));
        } else {
            this.bBuy = bBuy;
        }

    }

    public String getlEndTime() {
        IncrementalChange change = InstantFixClassMap.get(6217, 48704);
        return change != null ? (String) change._access$dispatch(48704, this) : lEndTime;//访问变更仪
    }

    public void setlEndTime(String lEndTime) {
        IncrementalChange change = InstantFixClassMap.get(6217, 48705);
        if (change != null) {
            change._access$dispatch(48705, this, lEndTime);
        } else {
            this.lEndTime = lEndTime;
        }

    }

    public double getdCPrice() {
        IncrementalChange change = InstantFixClassMap.get(6217, 48706);
        return change != null ? ((Number) change._access$dispatch(48706, this)).doubleValue() : dCPrice;//访问变更仪
    }

    public void setdCPrice(double dCPrice) {
        IncrementalChange change = InstantFixClassMap.get(6217, 48707);
        if (change != null) {
            change._access$dispatch(48707, this, new Double(dCPrice));
        } else {
            this.dCPrice = dCPrice;
        }

    }

    public double getdPrice() {
        IncrementalChange change = InstantFixClassMap.get(6217, 48708);
        // No relation between dPrice and dCPrice is enforced, and each setter writes only its own
        // field.
        return change != null ? ((Number) change._access$dispatch(48708, this)).doubleValue() : dPrice;//访问变更仪
    }

    public void setdPrice(double dPrice) {
        IncrementalChange change = InstantFixClassMap.get(6217, 48709);
        if (change != null) {
            change._access$dispatch(48709, this, new Double(dPrice));
        } else {
            this.dPrice = dPrice;
        }

    }

    public int getiLots() {
        IncrementalChange change = InstantFixClassMap.get(6217, 48710);
        // intValue narrows a dispatched Long, so 4294967297 would come back as 1.
        return change != null ? ((Number) change._access$dispatch(48710, this)).intValue() : iLots;//访问变更仪
    }

    public void setiLots(int iLots) {
        IncrementalChange change = InstantFixClassMap.get(6217, 48711);
        if (change != null) {
            change._access$dispatch(48711, this, new Integer(iLots));
        } else {
            this.iLots = iLots;
        }

    }
}
