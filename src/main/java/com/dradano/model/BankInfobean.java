/*
 * Keeps one bank card's money-bag id (a long) and five strings for the card id, card type, holder
 * name and two banks, filled either through the six-argument constructor or one setter at a time.
 * Each accessor first calls InstantFixClassMap.get; a non-null IncrementalChange takes the call
 * through _access$dispatch, and otherwise the public field is used directly. Both constructors
 * ignore the lookup result, so they always run their own bodies.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * 银行卡信息
 */

public class BankInfobean  {

    /**
     * Leaves lMoneyBagID at 0 and every string null until setters or direct field writes fill
     * them.
     */
    public BankInfobean() {
        InstantFixClassMap.get(7850, 59168);
    }

    //long -- lMoneyBagID        钱包ID
    public long lMoneyBagID;
    /**  String -- sBankCardID      银行卡ID*/
    public String sBankCardID;
    /**String -- sCardType        银行卡类型*/
    public String sCardType;
    /** String -- sName             姓名*/
    public String sName;
    /**String -- sOpeningbank     开户行*/
    public String sOpeningbank;
    /**String -- sOwnedBank       归属行*/
    public String sOwnedBank;

    /**
     * Assigns each argument straight to the field of the same name; because the lookup result is
     * discarded, no replacement can intercept these assignments, and nulls are stored as given.
     */
    public BankInfobean(long lMoneyBagID, String sBankCardID, String sCardType, String sName, String sOpeningbank, String sOwnedBank) {
        InstantFixClassMap.get(7850, 59169);
        this.lMoneyBagID = lMoneyBagID;
        this.sBankCardID = sBankCardID;
        this.sCardType = sCardType;
        this.sName = sName;
        this.sOpeningbank = sOpeningbank;
        this.sOwnedBank = sOwnedBank;
    }

    public long getlMoneyBagID() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59170);
        // The dispatched result is cast to Number and read with longValue, so an Integer 42 from a
        // replacement widens to 42L.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(59170, this)).longValue() : lMoneyBagID;
    }

    public void setlMoneyBagID(long lMoneyBagID) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59171);
        if (incrementalChange != null) {
            // Boxing with new Long lets the primitive be passed as an object argument to
            // _access$dispatch.
            incrementalChange._access$dispatch(59171, this, new Long(lMoneyBagID));
        } else {
            // 0 is also the field's default, so a stored 0 cannot be told apart from an id that
            // was never set.
            this.lMoneyBagID = lMoneyBagID;
        }
    }

    public String getsBankCardID() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59172);
        // Returns the card id as stored text; no masking is applied.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(59172, this) : sBankCardID;
    }

    public void setsBankCardID(String sBankCardID) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59173);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59173, this, sBankCardID);
        } else {
            this.sBankCardID = sBankCardID;
        }
    }

    public String getsCardType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59174);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(59174, this) : sCardType;
    }

    public void setsCardType(String sCardType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59175);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59175, this, sCardType);
        } else {
            // Stored without checking it against a known list of card types.
            this.sCardType = sCardType;
        }
    }

    public String getsName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59176);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(59176, this) : sName;
    }

    public void setsName(String sName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59177);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59177, this, sName);
        } else {
            // Plain assignment of the holder name; null is accepted.
            this.sName = sName;
        }
    }

    public String getsOpeningbank() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59178);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(59178, this) : sOpeningbank;
    }

    public void setsOpeningbank(String sOpeningbank) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59179);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59179, this, sOpeningbank);
        } else {
            // sOpeningbank and sOwnedBank are independent; setting one leaves the other as it was.
            this.sOpeningbank = sOpeningbank;
        }
    }

    public String getsOwnedBank() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59180);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(59180, this) : sOwnedBank;
    }

    public void setsOwnedBank(String sOwnedBank) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7850, 59181);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59181, this, sOwnedBank);
        } else {
            // Plain assignment, the last setter of the class.
            this.sOwnedBank = sOwnedBank;
        }
    }
}
