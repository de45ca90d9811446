/*
 * Holds one contact record with a getter and setter for each field. Through IndexableEntity it
 * exposes the nickname and the mark as two index fields. It accepts their pinyin forms into pinyin
 * and pinyin2, so the interface methods read and write the same fields as the plain accessors.
 * Every method first asks InstantFixClassMap for an IncrementalChange and, when one comes back,
 * hands the call to it instead of touching the fields. FriendBeanDao stores only id through sMark,
 * so lUpTime, pinyin, pinyin2 and sortLetters exist only in memory and in Java serialization.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.chat.contact.IndexableEntity;

import java.io.Serializable;

/**
 * Implements Serializable with no transient fields, so every field travels with a serialized
 * instance, including those the DAO never stores.
 */
public class FriendBean implements IndexableEntity, Serializable {

    /**
     * Boxed so it can be null before an insert: FriendBeanDao then leaves the _id parameter
     * unbound, the database assigns a value, and updateKeyAfterInsert writes it back here.
     */
    public Long id;
    /**
     * Stored in a NOT NULL column and bound with bindString, so it must be non-null before an
     * insert or update; the same holds for sHeadImage and sNickName.
     */
    public String lToUserId;
    public String sHeadImage;
    /**
     * Doubles as the first index field: getFieldIndexBy and setFieldIndexBy read and overwrite
     * this same value, so an index update changes the nickname that the DAO stores.
     */
    public String sNickName;
    public int iType;
    /**
     * Not among FriendBeanDao's properties, so it is neither written nor read back; an instance
     * loaded from the table has 0 here until setlUpTime is called.
     */
    public long lUpTime;
    /**
     * The only nullable text column in the table, and also the second index field through
     * getFieldIndexBy2 and setFieldIndexBy2.
     */
    public String sMark;
    /**
     * Filled by setFieldPinyinIndexBy for the nickname, while pinyin2 is filled by
     * setFieldPinyinIndexBy2 for the mark; neither is stored by the DAO.
     */
    public String pinyin;
    public String pinyin2;
    /**
     * Nothing in this class derives it from the pinyin fields, so it stays null until
     * setSortLetters is called.
     */
    public String sortLetters;
    /**
     * Leaves every reference field null and iType and lUpTime at 0.
     */
    public FriendBean() {
        InstantFixClassMap.get(7172, 54704);
    }


    public FriendBean(Long id) {
        InstantFixClassMap.get(7172, 54705);
        this.id = id;
    }


    /**
     * Takes the six stored columns in table order and is the constructor FriendBeanDao.readEntity
     * uses; lUpTime, pinyin, pinyin2 and sortLetters stay at their defaults.
     */
    public FriendBean(Long id, String lToUserId, String sHeadImage, String sNickName, int iType, String sMark) {
        InstantFixClassMap.get(7172, 54706);
        this.id = id;
        this.lToUserId = lToUserId;
        this.sHeadImage = sHeadImage;
        this.sNickName = sNickName;
        this.iType = iType;
        this.sMark = sMark;
    }

    public Long getId() {
        // Every accessor follows this pattern: InstantFixClassMap.get with the class's first
        // number and a second number returns an IncrementalChange or null. When it is non-null,
        // _access$dispatch gets that same second number plus this and any arguments, and its
        // result replaces the field access.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54707);
        return incrementalChange != null ? (Long) incrementalChange._access$dispatch(54707, this) : this.id;
    }

    public void setId(Long id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54708);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54708, this, id);
        } else {
            this.id = id;
        }
    }

    public String getLToUserId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54709);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54709, this) : this.lToUserId;
    }

    public void setLToUserId(String lToUserId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54710);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54710, this, lToUserId);
        } else {
            this.lToUserId = lToUserId;
        }
    }

    public String getSHeadImage() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54711);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54711, this) : this.sHeadImage;
    }

    public void setSHeadImage(String sHeadImage) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54712);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54712, this, sHeadImage);
        } else {
            this.sHeadImage = sHeadImage;
        }
    }

    public String getSNickName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54713);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54713, this) : this.sNickName;
    }

    public void setSNickName(String sNickName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54714);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54714, this, sNickName);
        } else {
            this.sNickName = sNickName;
        }
    }

    public int getIType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54715);
        // A delegated result arrives as an Object, so it is cast to Number and unboxed with
        // intValue; a null from the delegate would throw NullPointerException.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(54715, this)).intValue() : this.iType;
    }

    public void setIType(int iType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54716);
        if (incrementalChange != null) {
            // The int is boxed because _access$dispatch takes Object arguments; setlUpTime boxes
            // its long the same way.
            incrementalChange._access$dispatch(54716, this, new Integer(iType));
        } else {
            this.iType = iType;
        }
    }

    public long getlUpTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54717);
        // Like getIType, unboxes a delegated result through Number, here with longValue.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(54717, this)).longValue() : this.lUpTime;
    }

    public void setlUpTime(long lUpTime) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54718);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54718, this, new Long(lUpTime));
        } else {
            this.lUpTime = lUpTime;
        }
    }

    public String getSMark() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54719);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54719, this) : this.sMark;
    }

    public void setSMark(String sMark) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54720);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54720, this, sMark);
        } else {
            this.sMark = sMark;
        }
    }

    public String getPinyin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54721);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54721, this) : this.pinyin;
    }

    public void setPinyin(String pinyin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54722);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54722, this, pinyin);
        } else {
            this.pinyin = pinyin;
        }
    }

    public String getPinyin2() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54723);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54723, this) : this.pinyin2;
    }

    public void setPinyin2(String pinyin2) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54724);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54724, this, pinyin2);
        } else {
            this.pinyin2 = pinyin2;
        }
    }

    @Override
    public String getFieldIndexBy() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54725);
        // Returns sNickName itself, so a null nickname gives a null index value.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54725, this) : this.sNickName;
    }

    @Override
    public void setFieldIndexBy(String fieldIndexBy) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54726);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54726, this, fieldIndexBy);
        } else {
            // Overwrites the nickname rather than a separate copy, so the next DAO write stores
            // fieldIndexBy in S_NICK_NAME.
            this.sNickName = fieldIndexBy;
        }
    }

    @Override
    public void setFieldPinyinIndexBy(String fieldPinyinIndexBy) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54727);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54727, this, fieldPinyinIndexBy);
        } else {
            // The pinyin form lands in pinyin and is read back through getPinyin.
            this.pinyin = fieldPinyinIndexBy;
        }
    }

    @Override
    public String getFieldIndexBy2() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54728);
        // Returns sMark, which may be null because its column is nullable.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54728, this) : this.sMark;
    }

    @Override
    public void setFieldIndexBy2(String fieldIndexBy2) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54729);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54729, this, fieldIndexBy2);
        } else {
            // Overwrites sMark, so the next DAO write stores this value in S_MARK.
            this.sMark = fieldIndexBy2;
        }
    }

    @Override
    public void setFieldPinyinIndexBy2(String fieldPinyinIndexBy2) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54730);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54730, this, fieldPinyinIndexBy2);
        } else {
            // Stored in pinyin2, the counterpart of pinyin for the mark.
            this.pinyin2 = fieldPinyinIndexBy2;
        }
    }

    public String getSortLetters() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54731);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54731, this) : this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7172, 54732);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54732, this, sortLetters);
        } else {
            this.sortLetters = sortLetters;
        }
    }
}
