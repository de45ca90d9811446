/*
 * Holds one group record as nine persisted values plus a sortLetters string, using public fields
 * and matching getters and setters. Every getter and setter first asks InstantFixClassMap for an
 * IncrementalChange, keyed by two fixed numbers. When one comes back, the call goes to its
 * _access$dispatch with the same method number and arguments, and the field is left alone.
 * Otherwise the accessor reads or writes the field directly. GroupsBeanDao builds instances from
 * cursor rows through the nine-argument constructor and saves them back through the getters.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * Implements Serializable, and every field type here (Long, String, Integer) is itself
 * serializable, so the whole object, sortLetters included, goes through Java serialization without
 * custom handling.
 */
public class GroupsBean implements Serializable {

    /**
     * Row key, null until the row is inserted. A null id binds as NULL, so the AUTOINCREMENT
     * column picks the value, and GroupsBeanDao.updateKeyAfterInsert then stores that row id here.
     */
    public Long id;
    /**
     * Kept as a String in a TEXT column, so any id format survives unchanged, but comparisons on
     * it are textual.
     */
    public String lGroupId;
    public String sGroupHead;
    public String sMixHead;
    /**
     * Nullable Integer in the I_TYPE INTEGER column; because GroupsBeanDao skips null when binding
     * and checks isNull when reading, null stays null across a save and reload instead of turning
     * into 0.
     */
    public Integer iType;
    public String lMasterId;
    public String sGroupName;
    public String sNickName;
    /**
     * Same null-preserving round trip as iType, through the L_UP_TIME INTEGER column.
     */
    public Long lUpTime;
    //***************************** 不存储进数据库 ***********************************************
    public String sortLetters;

    /**
     * Leaves every field null; the lookup result is discarded, so constructors are never
     * forwarded.
     */
    public GroupsBean() {
        InstantFixClassMap.get(7137, 54280);
    }

    public GroupsBean(Long id) {
        InstantFixClassMap.get(7137, 54281);
        this.id = id;
    }

    /**
     * Parameter order is the GROUPS_BEAN column order. GroupsBeanDao.readEntity passes columns
     * offset+0 through offset+8 by position, so reordering these parameters would silently load
     * values into the wrong fields. sortLetters is not a parameter and stays null.
     */
    public GroupsBean(Long id, String lGroupId, String sGroupHead, String sMixHead, Integer iType, String lMasterId, String sGroupName, String sNickName, Long lUpTime) {
        InstantFixClassMap.get(7137, 54282);
        this.id = id;
        this.lGroupId = lGroupId;
        this.sGroupHead = sGroupHead;
        this.sMixHead = sMixHead;
        this.iType = iType;
        this.lMasterId = lMasterId;
        this.sGroupName = sGroupName;
        this.sNickName = sNickName;
        this.lUpTime = lUpTime;
    }

    public Long getId() {
        // A non-null change means the value comes from change._access$dispatch and the field below
        // is skipped.
        IncrementalChange change = InstantFixClassMap.get(7137, 54283);
        if (change != null) {
            return (Long) change._access$dispatch(54283, this);
        }
        return this.id;
    }

    /**
     * Also called by GroupsBeanDao.updateKeyAfterInsert with a primitive long that autoboxes to
     * Long.
     */
    public void setId(Long id) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54284);
        if (change != null) {
            change._access$dispatch(54284, this, id);
            return;
        }
        this.id = id;
    }

    public String getLGroupId() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54285);
        if (change != null) {
            return (String) change._access$dispatch(54285, this);
        }
        return this.lGroupId;
    }

    public void setLGroupId(String lGroupId) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54286);
        if (change != null) {
            change._access$dispatch(54286, this, lGroupId);
            return;
        }
        this.lGroupId = lGroupId;
    }

    public String getSGroupHead() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54287);
        if (change != null) {
            return (String) change._access$dispatch(54287, this);
        }
        return this.sGroupHead;
    }

    public void setSGroupHead(String sGroupHead) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54288);
        if (change != null) {
            change._access$dispatch(54288, this, sGroupHead);
            return;
        }
        this.sGroupHead = sGroupHead;
    }

    public String getSMixHead() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54289);
        if (change != null) {
            return (String) change._access$dispatch(54289, this);
        }
        return this.sMixHead;
    }

    public void setSMixHead(String sMixHead) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54290);
        if (change != null) {
            change._access$dispatch(54290, this, sMixHead);
            return;
        }
        this.sMixHead = sMixHead;
    }

    public Integer getIType() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54291);
        if (change != null) {
            return (Integer) change._access$dispatch(54291, this);
        }
        return this.iType;
    }

    public void setIType(Integer iType) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54292);
        if (change != null) {
            change._access$dispatch(54292, this, iType);
            return;
        }
        this.iType = iType;
    }

    public String getLMasterId() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54293);
        if (change != null) {
            return (String) change._access$dispatch(54293, this);
        }
        return this.lMasterId;
    }

    public void setLMasterId(String lMasterId) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54294);
        if (change != null) {
            change._access$dispatch(54294, this, lMasterId);
            return;
        }
        this.lMasterId = lMasterId;
    }

    public String getSGroupName() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54295);
        if (change != null) {
            return (String) change._access$dispatch(54295, this);
        }
        return this.sGroupName;
    }

    public void setSGroupName(String sGroupName) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54296);
        if (change != null) {
            change._access$dispatch(54296, this, sGroupName);
            return;
        }
        this.sGroupName = sGroupName;
    }

    public String getSNickName() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54297);
        if (change != null) {
            return (String) change._access$dispatch(54297, this);
        }
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54298);
        if (change != null) {
            change._access$dispatch(54298, this, sNickName);
            return;
        }
        this.sNickName = sNickName;
    }

    public Long getLUpTime() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54299);
        if (change != null) {
            return (Long) change._access$dispatch(54299, this);
        }
        return this.lUpTime;
    }

    public void setLUpTime(Long lUpTime) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54300);
        if (change != null) {
            change._access$dispatch(54300, this, lUpTime);
            return;
        }
        this.lUpTime = lUpTime;
    }

    /**
     * GroupsBeanDao never sets this, so it survives readEntity(cursor, entity, offset) refreshes
     * but is null on any instance freshly built from a row.
     */
    public String getSortLetters() {
        IncrementalChange change = InstantFixClassMap.get(7137, 54301);
        if (change != null) {
            return (String) change._access$dispatch(54301, this);
        }
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        IncrementalChange change = InstantFixClassMap.get(7137, 54302);
        if (change != null) {
            change._access$dispatch(54302, this, sortLetters);
            return;
        }
        this.sortLetters = sortLetters;
    }
}
