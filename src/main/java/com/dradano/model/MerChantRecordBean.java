/*
 * Serializable holder for nine values, two int codes, two doubles and five strings, each with a
 * getter and a setter. Every accessor looks up an IncrementalChange under class key 7806 and its
 * own method key. If one is found, it forwards the call to _access$dispatch, boxing primitives on
 * the way in and unboxing through Number on the way out; otherwise it reads or writes the public
 * field. There is no all-args constructor, so instances are filled through the setters or the
 * public fields.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class MerChantRecordBean implements Serializable {
    /**
     * The lookup result is discarded, so the ints start at 0, the doubles at 0.0 and the strings
     * at null.
     */
    public MerChantRecordBean() {
        InstantFixClassMap.get(7806, 58452);
    }

    /**
     * An int code whose allowed values are not defined in this class.
     */
    public int iShopCoinType;
    public String sPayType;
    /**
     * Doubles hold these amounts, so decimal values are stored as binary approximations.
     */
    public double dShopCoin;
    public int iRecType;
    public String sUserImg;
    public double dMoney;
    public String sCustomerName;
    /**
     * Held as text; no date or time format is parsed or checked here.
     */
    public String sPayTime;
    public String sRemark;

    /**
     * Apart from the ones for iShopCoinType, the accessor names capitalise the field's first
     * letter. Code that finds accessors by name must use these exact spellings.
     */
    public int getiShopCoinType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58453);
        // A null result from a dispatch target would throw when unboxed with intValue.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58453, this)).intValue() : iShopCoinType;
    }

    public void setiShopCoinType(int iShopCoinType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58454);
        if (incrementalChange != null) {
            // Boxed with new Integer because the dispatch arguments are Objects.
            incrementalChange._access$dispatch(58454, this, new Integer(iShopCoinType));
        } else {
            this.iShopCoinType = iShopCoinType;
        }
    }

    public String getSPayType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58455);
        // The dispatched value is cast to String; a different type throws ClassCastException.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58455, this) : sPayType;
    }

    public void setSPayType(String sPayType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58456);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58456, this, sPayType);
        } else {
            this.sPayType = sPayType;
        }
    }

    public double getDShopCoin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58457);
        // The target may return any Number; an Integer 3 comes back as 3.0 through doubleValue.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58457, this)).doubleValue() : dShopCoin;
    }

    public void setDShopCoin(double dShopCoin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58458);
        if (incrementalChange != null) {
            // Boxed into a new Double before dispatch.
            incrementalChange._access$dispatch(58458, this, new Double(dShopCoin));
        } else {
            this.dShopCoin = dShopCoin;
        }
    }

    public int getIRecType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58459);
        // Unboxed like the other int getter; no range is enforced on the code.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58459, this)).intValue() : iRecType;
    }

    public void setIRecType(int iRecType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58460);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58460, this, new Integer(iRecType));
        } else {
            // Any int, including negatives, is stored unchecked.
            this.iRecType = iRecType;
        }
    }

    public String getSUserImg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58461);
        // Returns the stored string unchanged; it is not checked as a URL or path.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58461, this) : sUserImg;
    }

    public void setSUserImg(String sUserImg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58462);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58462, this, sUserImg);
        } else {
            this.sUserImg = sUserImg;
        }
    }

    public double getDMoney() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58463);
        // Same Number-based unboxing as getDShopCoin.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58463, this)).doubleValue() : dMoney;
    }

    public void setDMoney(double dMoney) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58464);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58464, this, new Double(dMoney));
        } else {
            // Stored as given; a negative or zero amount is not rejected.
            this.dMoney = dMoney;
        }
    }

    public String getSCustomerName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58465);
        // Returns the stored name, null if never set.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58465, this) : sCustomerName;
    }

    public void setSCustomerName(String sCustomerName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58466);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58466, this, sCustomerName);
        } else {
            this.sCustomerName = sCustomerName;
        }
    }

    public String getSPayTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58467);
        // Returns the raw text, so any sorting by time must parse it first.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58467, this) : sPayTime;
    }

    public void setSPayTime(String sPayTime) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58468);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58468, this, sPayTime);
        } else {
            this.sPayTime = sPayTime;
        }
    }

    public String getSRemark() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58469);
        // Returns the stored remark, null if never set.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58469, this) : sRemark;
    }

    public void setSRemark(String sRemark) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7806, 58470);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58470, this, sRemark);
        } else {
            // Last setter; as elsewhere, it assigns only when no dispatch target was found.
            this.sRemark = sRemark;
        }
    }
}
