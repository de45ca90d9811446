/*
 * Serializable holder for one public account: a string id, head, public name, master id, server
 * phone and a sortLetters value. Every field is public and is also reachable through a getter and
 * setter pair. Each accessor first checks for a replacement registered under its own method id; if
 * one exists, the call and its result go through it, otherwise the field is read or written
 * directly.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * 公众号实体类
 */
public class PublicSignalBean implements Serializable {
    /**
     * The key is a String here, unlike the Long key of PayHisSearchBean, and nothing in this class
     * checks that it is set.
     */
    public String Id;
    public String sHead;
    public String sPublicName;
    public String lMasterId;
    public String sServerPhone;
    /**
     * Not covered by any constructor, so it stays null until setSortLetters or a direct assignment
     * fills it.
     */
    public String sortLetters;

    /**
     * The constructors do the same lookup as the accessors but never act on it, so they only
     * assign fields.
     */
    public PublicSignalBean() {
        InstantFixClassMap.get(7152, 54436);
    }
    public PublicSignalBean(String Id) {
        InstantFixClassMap.get(7152, 54437);
        this.Id = Id;
    }
    /**
     * The order is Id, sHead, sPublicName, lMasterId, sServerPhone. Because all five are Strings,
     * swapping two arguments still compiles.
     */
    public PublicSignalBean(String Id, String sHead, String sPublicName, String lMasterId, String sServerPhone) {
        InstantFixClassMap.get(7152, 54438);
        this.Id = Id;
        this.sHead = sHead;
        this.sPublicName = sPublicName;
        this.lMasterId = lMasterId;
        this.sServerPhone = sServerPhone;
    }

    /**
     * Returns the registered replacement's result when present, otherwise the field.
     */
    public String getId() {
        IncrementalChange change = InstantFixClassMap.get(7152, 54439);
        return change != null ? (String) change._access$dispatch(54439, this) : Id;
    }

    public void setId(String Id) {
        IncrementalChange change = InstantFixClassMap.get(7152, 54440);
        if (change != null) {
            change._access$dispatch(54440, this, Id);
            return;
        }
        this.Id = Id;
    }

    /**
     * Accessor names capitalise the first letter of the field, so sHead becomes getSHead and
     * setSHead.
     */
    public String getSHead() {
        IncrementalChange change = InstantFixClassMap.get(7152, 54441);
        return change != null ? (String) change._access$dispatch(54441, this) : sHead;
    }

    public void setSHead(String sHead) {
        IncrementalChange change = InstantFixClassMap.get(7152, 54442);
        if (change != null) {
            change._access$dispatch(54442, this, sHead);
            return;
        }
        this.sHead = sHead;
    }

    public String getSPublicName() {
        IncrementalChange change = InstantFixClassMap.get(7152, 54443);
        return change != null ? (String) change._access$dispatch(54443, this) : sPublicName;
    }

    public void setSPublicName(String sPublicName) {
        IncrementalChange change = InstantFixClassMap.get(7152, 54444);
        if (change != null) {
            change._access$dispatch(54444, this, sPublicName);
            return;
        }
        this.sPublicName = sPublicName;
    }

    public String getLMasterId() {
        IncrementalChange change = InstantFixClassMap.get(7152, 54445);
        return change != null ? (String) change._access$dispatch(54445, this) : lMasterId;
    }

    public void setLMasterId(String lMasterId) {
        IncrementalChange change = InstantFixClassMap.get(7152, 54446);
        if (change != null) {
            change._access$dispatch(54446, this, lMasterId);
            return;
        }
        this.lMasterId = lMasterId;
    }

    public String getSServerPhone() {
        IncrementalChange change = InstantFixClassMap.get(7152, 54447);
        return change != null ? (String) change._access$dispatch(54447, this) : sServerPhone;
    }

    public void setSServerPhone(String sServerPhone) {
        IncrementalChange change = InstantFixClassMap.get(7152, 54448);
        if (change != null) {
            change._access$dispatch(54448, this, sServerPhone);
            return;
        }
        this.sServerPhone = sServerPhone;
    }

    public String getSortLetters() {
        IncrementalChange change = InstantFixClassMap.get(7152, 54449);
        return change != null ? (String) change._access$dispatch(54449, this) : sortLetters;
    }

    /**
     * Returning right after dispatch leaves the field unchanged whenever a replacement is
     * registered.
     */
    public void setSortLetters(String sortLetters) {
        IncrementalChange change = InstantFixClassMap.get(7152, 54450);
        if (change != null) {
            change._access$dispatch(54450, this, sortLetters);
            return;
        }
        this.sortLetters = sortLetters;
    }
}
