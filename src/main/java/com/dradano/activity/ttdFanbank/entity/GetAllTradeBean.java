/*
 * Holds one trade record with lIdSell, sNameSell and lEndTime as strings, two double prices and an
 * int iLots. Each accessor asks InstantFixClassMap for an IncrementalChange and delegates to
 * _access$dispatch when one is found; otherwise it reads or writes the public field directly. It
 * matches GetTradeBean except that the boolean bBuy is replaced by the two sell strings.
 */
package com.dradano.activity.ttdFanbank.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class GetAllTradeBean {
    public String lIdSell;
    public String sNameSell;
    public String lEndTime;
    public double dCPrice;//当前价格
    public double dPrice;
    public int iLots;

    public GetAllTradeBean() {
        // The lookup result is discarded, so the fields start at null, 0.0 and 0.
        InstantFixClassMap.get(6215, 48675);
    }

    public String getlIdSell() {
        IncrementalChange change = InstantFixClassMap.get(6215, 48676);
        return change != null ? (String) change._access$dispatch(48676, this) : lIdSell;//访问变更仪
    }

    public void setlIdSell(String lIdSell) {
        IncrementalChange change = InstantFixClassMap.get(6215, 48677);
        if (change != null) {
            change._access$dispatch(48677, this, lIdSell);
        } else {
            this.lIdSell = lIdSell;
        }

    }

    public String getsNameSell() {
        IncrementalChange change = InstantFixClassMap.get(6215, 48678);
        return change != null ? (String) change._access$dispatch(48678, this) : sNameSell;//访问变更仪
    }

    public void setsNameSell(String sNameSell) {
        IncrementalChange change = InstantFixClassMap.get(6215, 48679);
        if (change != null) {
            change._access$dispatch(48679, this, sNameSell);
        } else {
            this.sNameSell = sNameSell;
        }

    }

    /**
     * lEndTime is held as a String, so any conversion to a time value lies with the caller.
     */
    public String getlEndTime() {
        IncrementalChange change = InstantFixClassMap.get(6215, 48680);
        return change != null ? (String) change._access$dispatch(48680, this) : lEndTime;//访问变更仪
    }

    public void setlEndTime(String lEndTime) {
        IncrementalChange change = InstantFixClassMap.get(6215, 48681);
        if (change != null) {
            change._access$dispatch(48681, this, lEndTime);
        } else {
            this.lEndTime = lEndTime;
        }

    }

    public double getdCPrice() {
        IncrementalChange change = InstantFixClassMap.get(6215, 48682);
        // dCPrice and dPrice are separate fields, and nothing here derives one from the other or
        // from iLots.
        return change != null ? ((Number) change._access$dispatch(48682, this)).doubleValue() : dCPrice;//访问变更仪
    }

    public void setdCPrice(double dCPrice) {
        IncrementalChange change = InstantFixClassMap.get(6215, 48683);
        if (change != null) {
            change._access$dispatch(48683, this, new Double(dCPrice));
        } else {
            this.dCPrice = dCPrice;
        }

    }

    public double getdPrice() {
        IncrementalChange change = InstantFixClassMap.get(6215, 48684);
        return change != null ? ((Number) change._access$dispatch(48684, this)).doubleValue() : dPrice;//访问变更仪
    }

    public void setdPrice(double dPrice) {
        IncrementalChange change = InstantFixClassMap.get(6215, 48685);
        if (change != null) {
            change._access$dispatch(48685, this, new Double(dPrice));
        } else {
            this.dPrice = dPrice;
        }

    }

    public int getiLots() {
        IncrementalChange change = InstantFixClassMap.get(6215, 48686);
        // A dispatched Double of 2.5 comes back as 2, since intValue truncates toward zero.
        return change != null ? ((Number) change._access$dispatch(48686, this)).intValue() : iLots;//访问变更仪
    }

    public void setiLots(int iLots) {
        IncrementalChange change = InstantFixClassMap.get(6215, 48687);
        if (change != null) {
            change._access$dispatch(48687, this, new Integer(iLots));
        } else {
            this.iLots = iLots;
        }

    }
}
