/*
 * Holds six public String fields, read and written through paired getters and setters. Every
 * accessor first calls InstantFixClassMap.get with a fixed pair of numbers. When that returns an
 * IncrementalChange, the call is handed to its _access$dispatch along with the second number and
 * the arguments, and the field is left alone. Only when no change is returned does the accessor
 * read or write the field itself. Because the fields are public, code that touches them directly
 * skips this lookup.
 */
package com.dradano.chat.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ReqToMeEntity {
    /**
     * All six fields start as null. The setters store whatever they are given, including null or
     * an empty string, without any check.
     */
    public String lUserId;
    public String lToUserId;
    public String sRemark;
    public String lAddTime;
    public String sHeadImage;
    public String sNickName;

    /**
     * The value returned by InstantFixClassMap.get is discarded here, so construction is never
     * redirected and only leaves every field null.
     */
    public ReqToMeEntity() {
        InstantFixClassMap.get(5103, 42457);
    }

    public String getlUserId() {
        // The result comes from one of two places: the object returned by _access$dispatch, cast
        // to String, when a change is registered, or the lUserId field otherwise.
        IncrementalChange change = InstantFixClassMap.get(5103, 42458);
        return change != null ? (String) change._access$dispatch(42458, this) : lUserId;
    }

    /**
     * When a change is registered, the new value is passed to it and lUserId keeps its old value;
     * every setter below follows the same rule.
     */
    public void setlUserId(String lUserId) {
        IncrementalChange change = InstantFixClassMap.get(5103, 42459);
        if (change != null) {
            change._access$dispatch(42459, this, lUserId);
        } else {
            this.lUserId = lUserId;
        }
    }

    public String getlToUserId() {
        // Each accessor passes the same number to both get and _access$dispatch, and no two
        // accessors share one.
        IncrementalChange change = InstantFixClassMap.get(5103, 42460);
        return change != null ? (String) change._access$dispatch(42460, this) : lToUserId;
    }

    public void setlToUserId(String lToUserId) {
        IncrementalChange change = InstantFixClassMap.get(5103, 42461);
        if (change != null) {
            change._access$dispatch(42461, this, lToUserId);
        } else {
            this.lToUserId = lToUserId;
        }
    }

    public String getsRemark() {
        IncrementalChange change = InstantFixClassMap.get(5103, 42462);
        return change != null ? (String) change._access$dispatch(42462, this) : sRemark;
    }

    public void setsRemark(String sRemark) {
        IncrementalChange change = InstantFixClassMap.get(5103, 42463);
        if (change != null) {
            change._access$dispatch(42463, this, sRemark);
        } else {
            this.sRemark = sRemark;
        }
    }

    /**
     * lAddTime is kept as a String; nothing in this class parses or orders it.
     */
    public String getlAddTime() {
        IncrementalChange change = InstantFixClassMap.get(5103, 42464);
        return change != null ? (String) change._access$dispatch(42464, this) : lAddTime;
    }

    public void setlAddTime(String lAddTime) {
        IncrementalChange change = InstantFixClassMap.get(5103, 42465);
        if (change != null) {
            change._access$dispatch(42465, this, lAddTime);
        } else {
            this.lAddTime = lAddTime;
        }
    }

    public String getsHeadImage() {
        IncrementalChange change = InstantFixClassMap.get(5103, 42466);
        return change != null ? (String) change._access$dispatch(42466, this) : sHeadImage;
    }

    public void setsHeadImage(String sHeadImage) {
        IncrementalChange change = InstantFixClassMap.get(5103, 42467);
        if (change != null) {
            change._access$dispatch(42467, this, sHeadImage);
        } else {
            this.sHeadImage = sHeadImage;
        }
    }

    public String getsNickName() {
        IncrementalChange change = InstantFixClassMap.get(5103, 42468);
        return change != null ? (String) change._access$dispatch(42468, this) : sNickName;
    }

    public void setsNickName(String sNickName) {
        IncrementalChange change = InstantFixClassMap.get(5103, 42469);
        if (change != null) {
            change._access$dispatch(42469, this, sNickName);
        } else {
            this.sNickName = sNickName;
        }
    }
}
