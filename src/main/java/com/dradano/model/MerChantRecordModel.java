/*
 * Holds one merchant transaction record as public fields: a customer name, a user image string, a
 * shop coin amount and its type code, a money amount, a record type code, and pay time, pay type
 * and remark strings. Every getter and setter first asks InstantFixClassMap for a replacement
 * registered under this class id and the method's own id. When one is returned, the call goes to
 * its _access$dispatch and the field is not touched here. Code that reads or assigns the public
 * fields directly skips that lookup.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * Serializable with no transient fields, so every field is written when an instance is serialized;
 * times and pay type stay plain strings and are never parsed here.
 */
public class MerChantRecordModel implements Serializable {
    public String sCustomerName;
    public double dShopCoin;
    public int iShopCoinType;//店铺币类型
    public double dMoney;
    public int iRecType;
    public String sUserImg;
    public String sPayTime;
    public String sPayType;
    public String sRemark;

    /**
     * There is no filling constructor, so a new record has null strings and 0 or 0.0 numbers until
     * setters or direct field writes fill it.
     */
    public MerChantRecordModel() {
        InstantFixClassMap.get(7801, 58366);
    }

    public String getSPayType() {
        // A replacement's result is cast to String and returned as is, null included; a non-String
        // result throws ClassCastException.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58367);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58367, this) : this.sPayType;
    }

    public void setSPayType(String strPayType) {
        // With a replacement present, the value is handed to it together with this instance and
        // sPayType is not assigned by this method.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58368);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58368, this, strPayType);
        } else {
            this.sPayType = strPayType;
        }
    }

    public double getDShopCoin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58369);
        // The result is taken as any Number and narrowed with doubleValue, so an Integer 5 from a
        // replacement becomes 5.0; a null result throws NullPointerException.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58369, this)).doubleValue() : this.dShopCoin;
    }

    public void setDShopCoin(double dShopCoin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58370);
        if (incrementalChange != null) {
            // Boxed into a Double so the primitive can travel as an object argument of the
            // dispatch call.
            incrementalChange._access$dispatch(58370, this, new Double(dShopCoin));
        } else {
            this.dShopCoin = dShopCoin;
        }
    }

    public int getIShopCoinType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58371);
        // Narrowed with intValue, so a Double 2.9 from a replacement would come back as 2.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58371, this)).intValue() : this.iShopCoinType;
    }

    public void setIShopCoinType(int iShopCoinType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58372);
        if (incrementalChange != null) {
            // No range check: any int code is stored when no replacement handles the call.
            incrementalChange._access$dispatch(58372, this, new Integer(iShopCoinType));
        } else {
            this.iShopCoinType = iShopCoinType;
        }
    }

    public int getIRecType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58373);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58373, this)).intValue() : this.iRecType;
    }

    public void setIRecType(int iRecType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58374);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58374, this, new Integer(iRecType));
        } else {
            this.iRecType = iRecType;
        }
    }

    public String getSUserImg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58375);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58375, this) : this.sUserImg;
    }

    public void setSUserImg(String strUserImg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58376);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58376, this, strUserImg);
        } else {
            this.sUserImg = strUserImg;
        }
    }

    public double getDMoney() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58377);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58377, this)).doubleValue() : this.dMoney;
    }

    public void setDMoney(double dMoney) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58378);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58378, this, new Double(dMoney));
        } else {
            // Stored exactly as given; no rounding, sign or NaN check happens here.
            this.dMoney = dMoney;
        }
    }

    public String getSCustomerName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58379);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58379, this) : this.sCustomerName;
    }

    public void setSCustomerName(String strCustomerName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58380);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58380, this, strCustomerName);
        } else {
            this.sCustomerName = strCustomerName;
        }
    }

    public String getSPayTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58381);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58381, this) : this.sPayTime;
    }

    public void setSPayTime(String strPayTime) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58382);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58382, this, strPayTime);
        } else {
            this.sPayTime = strPayTime;
        }
    }

    public String getSRemark() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58383);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58383, this) : this.sRemark;
    }

    public void setSRemark(String sRemark) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7801, 58384);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58384, this, sRemark);
        } else {
            // The parameter shadows the field of the same name, so the this qualifier is what
            // makes the assignment reach the field.
            this.sRemark = sRemark;
        }
    }
}
