/*
 * Holds one menu entry's id, title and icon resource together with four double figures, the
 * ProfitOrloss flag and an int TotalPlatform, each with a getter and setter. Every accessor first
 * asks InstantFixClassMap.get for an IncrementalChange under its own pair of numbers. When one is
 * returned, the call goes to its _access$dispatch with the same second number, and the field is
 * touched only when none is returned. The fields are public, so code that reads or writes them
 * directly bypasses that routing. Instances share no state and no call order is required.
 */
package com.dradano.activity.ttdFanbank.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class FansMenuEntity {
    public long menuId;
    public String menuTitle;
    public int menuIconRes;

    public double uporDown;
    public double allPrice;
    public double sMoney;
    public double sCoin;
    public boolean ProfitOrloss;//true盈，false亏
    public int TotalPlatform;

    /**
     * The value returned by the lookup is discarded, so this constructor leaves every field at its
     * Java default: 0, 0.0, false or null.
     */
    public FansMenuEntity() {
        InstantFixClassMap.get(6218, 48712);
    }

    /**
     * Sets only the title and icon. Until their setters run, menuId stays 0, the double figures
     * 0.0, ProfitOrloss false and TotalPlatform 0, and a null title is stored as given.
     */
    public FansMenuEntity(String menuTitle, int menuIconRes) {
        InstantFixClassMap.get(6218, 48713);
        this.menuTitle = menuTitle;
        this.menuIconRes = menuIconRes;
    }

    public long getMenuId() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48714);//访问变更仪
        // The dispatch result is cast to Number rather than Long, so any boxed number is accepted
        // and narrowed with longValue. A null result would throw NullPointerException and a
        // non-number result ClassCastException.
        return change != null ? ((Number) change._access$dispatch(48714, this)).longValue() : this.menuId;
    }

    public void setMenuId(long menuId) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48715);//访问变更仪
        if (change != null) {
            // The long is boxed because _access$dispatch takes objects. On this path the field is
            // not written, so it keeps its old value unless the dispatched code sets it.
            change._access$dispatch(48715, this, new Long(menuId));
        } else {
            this.menuId = menuId;
        }
    }

    public String getMenuTitle() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48716);//访问变更仪
        return change != null ? (String) change._access$dispatch(48716, this) : this.menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48717);//访问变更仪
        if (change != null) {
            change._access$dispatch(48717, this, menuTitle);
        } else {
            this.menuTitle = menuTitle;
        }
    }

    public int getMenuIconRes() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48718);//访问变更仪
        // intValue truncates, so a dispatched Double of 3.9 comes back as 3.
        return change != null ? ((Number) change._access$dispatch(48718, this)).intValue() : this.menuIconRes;
    }

    public void setMenuIconRes(int menuIconRes) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48719);//访问变更仪
        if (change != null) {
            change._access$dispatch(48719, this, new Integer(menuIconRes));
        } else {
            this.menuIconRes = menuIconRes;
        }
    }

    public double getUporDown() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48720);//访问变更仪
        // Same routing as getMenuId, with doubleValue widening a dispatched Integer 2 to 2.0.
        return change != null ? ((Number) change._access$dispatch(48720, this)).doubleValue() : this.uporDown;
    }

    public void setUporDown(double uporDown) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48721);//访问变更仪
        if (change != null) {
            change._access$dispatch(48721, this, new Double(uporDown));
        } else {
            this.uporDown = uporDown;
        }
    }

    public double getAllPrice() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48722);//访问变更仪
        return change != null ? ((Number) change._access$dispatch(48722, this)).doubleValue() : this.allPrice;
    }

    public void setAllPrice(double allPrice) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48723);//访问变更仪
        if (change != null) {
            change._access$dispatch(48723, this, new Double(allPrice));
        } else {
            this.allPrice = allPrice;
        }
    }

    public double getsMoney() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48724);//访问变更仪
        return change != null ? ((Number) change._access$dispatch(48724, this)).doubleValue() : this.sMoney;
    }

    public void setsMoney(double sMoney) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48725);//访问变更仪
        if (change != null) {
            change._access$dispatch(48725, this, new Double(sMoney));
        } else {
            this.sMoney = sMoney;
        }
    }

    public double getsCoin() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48726);//访问变更仪
        return change != null ? ((Number) change._access$dispatch(48726, this)).doubleValue() : this.sCoin;
    }

    public void setsCoin(double sCoin) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48727);//访问变更仪
        if (change != null) {
            change._access$dispatch(48727, this, new Double(sCoin));
        } else {
            this.sCoin = sCoin;
        }
    }

    public boolean isProfitOrloss() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48728);//访问变更仪
        // Here the result must be a Boolean itself, so a dispatched Number would throw
        // ClassCastException, unlike in the numeric getters.
        return change != null ? ((Boolean) change._access$dispatch(48728, this)).booleanValue() : this.ProfitOrloss;
    }

    public void setProfitOrloss(boolean profitOrloss) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48729);//访问变更仪
        if (change != null) {
            change._access$dispatch(48729, this, new Boolean(profitOrloss));
        } else {
            this.ProfitOrloss = profitOrloss;
        }
    }

    public int getTotalPlatform() {
        IncrementalChange change = InstantFixClassMap.get(6218, 48730);//访问变更仪
        // A dispatched Long beyond the int range wraps when narrowed, so 2147483648 becomes
        // -2147483648.
        return change != null ? ((Number) change._access$dispatch(48730, this)).intValue() : this.TotalPlatform;
    }

    public void setTotalPlatform(int totalPlatform) {
        IncrementalChange change = InstantFixClassMap.get(6218, 48731);//访问变更仪
        if (change != null) {
            change._access$dispatch(48731, this, new Integer(totalPlatform));
        } else {
            this.TotalPlatform = totalPlatform;
        }
    }
}
