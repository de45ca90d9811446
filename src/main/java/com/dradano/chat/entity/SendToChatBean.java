/*
 * Holds eleven String values and one int in public fields, with a getter and setter for each.
 * Every accessor first asks InstantFixClassMap.get for an IncrementalChange using a fixed pair of
 * numbers. If one comes back, the accessor hands the call to _access$dispatch, passing the second
 * number, this and any argument, and returns what it returns. Only when the lookup gives null does
 * the accessor read or write the field. Direct field access, which the public modifiers allow,
 * bypasses this path entirely.
 */
package com.dradano.chat.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SendToChatBean {
    /**
     * The String fields default to null and iProductType defaults to 0 until set; no setter
     * validates or trims its input.
     */
    public String myId;
    public String lToUserId;
    public String sContent;
    public String sNickName;
    public String sHeadImage;
    public String sIdentify;
    public String sTitle;
    public String sImage;
    public String productMoney;
    public String productCoins;
    public String productWalfe;
    public int iProductType;

    /**
     * The lookup result is ignored, so this constructor always runs as written and leaves the
     * fields at their defaults.
     */
    public SendToChatBean() {
        InstantFixClassMap.get(5093, 42327);
    }
    public String getMyId() {
        // A registered change decides the returned value; its result is cast to String, and myId
        // is read only when no change exists.
        IncrementalChange change = InstantFixClassMap.get(5093, 42328);
        return change != null ? (String) change._access$dispatch(42328, this) : myId;
    }

    /**
     * When a change is registered, myId is not written here; the value goes to _access$dispatch
     * instead.
     */
    public void setMyId(String myId) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42329);
        if (change != null) {
            change._access$dispatch(42329, this, myId);
        } else {
            this.myId = myId;
        }
    }
    public String getlToUserId() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42330);
        return change != null ? (String) change._access$dispatch(42330, this) : lToUserId;
    }

    public void setlToUserId(String lToUserId) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42331);
        if (change != null) {
            change._access$dispatch(42331, this, lToUserId);
        } else {
            this.lToUserId = lToUserId;
        }
    }

    /**
     * sContent is stored and returned unchanged, so an empty or null value passes straight
     * through.
     */
    public String getsContent() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42332);
        return change != null ? (String) change._access$dispatch(42332, this) : sContent;
    }

    public void setsContent(String sContent) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42333);
        if (change != null) {
            change._access$dispatch(42333, this, sContent);
        } else {
            this.sContent = sContent;
        }
    }

    public String getsNickName() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42334);
        return change != null ? (String) change._access$dispatch(42334, this) : sNickName;
    }

    public void setsNickName(String sNickName) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42335);
        if (change != null) {
            change._access$dispatch(42335, this, sNickName);
        } else {
            this.sNickName = sNickName;
        }
    }

    public String getsHeadImage() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42336);
        return change != null ? (String) change._access$dispatch(42336, this) : sHeadImage;
    }

    public void setsHeadImage(String sHeadImage) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42337);
        if (change != null) {
            change._access$dispatch(42337, this, sHeadImage);
        } else {
            this.sHeadImage = sHeadImage;
        }
    }

    public String getsIdentify() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42338);
        return change != null ? (String) change._access$dispatch(42338, this) : sIdentify;
    }

    public void setsIdentify(String sIdentify) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42339);
        if (change != null) {
            change._access$dispatch(42339, this, sIdentify);
        } else {
            this.sIdentify = sIdentify;
        }
    }

    public String getsTitle() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42340);
        return change != null ? (String) change._access$dispatch(42340, this) : sTitle;
    }

    public void setsTitle(String sTitle) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42341);
        if (change != null) {
            change._access$dispatch(42341, this, sTitle);
        } else {
            this.sTitle = sTitle;
        }
    }

    public String getsImage() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42342);
        return change != null ? (String) change._access$dispatch(42342, this) : sImage;
    }

    public void setsImage(String sImage) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42343);
        if (change != null) {
            change._access$dispatch(42343, this, sImage);
        } else {
            this.sImage = sImage;
        }
    }

    /**
     * productMoney, productCoins and productWalfe are plain Strings; nothing here converts them to
     * numbers or checks their format.
     */
    public String getProductMoney() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42344);
        return change != null ? (String) change._access$dispatch(42344, this) : productMoney;
    }

    public void setProductMoney(String productMoney) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42345);
        if (change != null) {
            change._access$dispatch(42345, this, productMoney);
        } else {
            this.productMoney = productMoney;
        }
    }

    public String getProductCoins() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42346);
        return change != null ? (String) change._access$dispatch(42346, this) : productCoins;
    }

    public void setProductCoins(String productCoins) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42347);
        if (change != null) {
            change._access$dispatch(42347, this, productCoins);
        } else {
            this.productCoins = productCoins;
        }
    }

    public String getProductWalfe() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42348);
        return change != null ? (String) change._access$dispatch(42348, this) : productWalfe;
    }

    public void setProductWalfe(String productWalfe) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42349);
        if (change != null) {
            change._access$dispatch(42349, this, productWalfe);
        } else {
            this.productWalfe = productWalfe;
        }
    }

    /**
     * The dispatched result is cast to Number and unboxed with intValue, so any Number subtype is
     * accepted. A Long of 7 yields 7, and a Double of 2.9 is truncated to 2.
     */
    public int getiProductType() {
        IncrementalChange change = InstantFixClassMap.get(5093, 42350);
        return change != null ? ((Number) change._access$dispatch(42350, this)).intValue() : iProductType;
    }

    /**
     * The int is boxed into an Integer so it can travel with the other object arguments to
     * _access$dispatch; the field is written only when no change is registered.
     */
    public void setiProductType(int iProductType) {
        IncrementalChange change = InstantFixClassMap.get(5093, 42351);
        if (change != null) {
            change._access$dispatch(42351, this, new Integer(iProductType));
        } else {
            this.iProductType = iProductType;
        }
    }
}
