/*
 * Holds one record of sixteen values plus an isShow flag, with a getter and setter for each field
 * and no other logic. Every field is a boxed type, so any of them can be null and callers that
 * unbox one must check first. As in FriendBean, each accessor first asks InstantFixClassMap for an
 * IncrementalChange and delegates to it when one comes back. It implements no interface and is not
 * Serializable.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Fields are public as well as reachable through accessors, so direct field access skips the
 * delegation the accessors perform.
 */
public class GroupChatBean {

    public Long id;
    public Integer chatType;
    public Integer iType;
    public String sContent;
    public String sLocalImg;
    /**
     * A Long rather than a long, so an unset time is null, not 0, and unboxing it without a check
     * throws NullPointerException.
     */
    public Long lAddTime;
    public String lSendId;
    public Integer sendType;
    public Integer isRead;
    public String sKey;
    /**
     * Boxed like the other numbers, so auto-unboxing an unset audioTime throws
     * NullPointerException.
     */
    public Long audioTime;
    public Integer redPacketType;
    public String lGroupId;
    public String sNickName;
    public String sHeadImage;
    public Integer misRead;

    /**
     * Leaves all seventeen fields null.
     */
    public GroupChatBean() {
        InstantFixClassMap.get(7136, 54243);
    }


    /**
     * Sets only id; the other fields and isShow stay null.
     */
    public GroupChatBean(Long id) {
        InstantFixClassMap.get(7136, 54244);
        this.id = id;
    }


    /**
     * Assigns all sixteen parameters by position. Several neighbours share a type (chatType and
     * iType, sendType and isRead, sNickName and sHeadImage), so swapped arguments still compile.
     * isShow is not a parameter and stays null.
     */
    public GroupChatBean(Long id, Integer chatType, Integer iType, String sContent, String sLocalImg, Long lAddTime, String lSendId, Integer sendType, Integer isRead, String sKey, Long audioTime, Integer redPacketType, String lGroupId, String sNickName, String sHeadImage, Integer misRead) {
        InstantFixClassMap.get(7136, 54245);
        this.id = id;
        this.chatType = chatType;
        this.iType = iType;
        this.sContent = sContent;
        this.sLocalImg = sLocalImg;
        this.lAddTime = lAddTime;
        this.lSendId = lSendId;
        this.sendType = sendType;
        this.isRead = isRead;
        this.sKey = sKey;
        this.audioTime = audioTime;
        this.redPacketType = redPacketType;
        this.lGroupId = lGroupId;
        this.sNickName = sNickName;
        this.sHeadImage = sHeadImage;
        this.misRead = misRead;
    }

    public Long getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54246);
        // The getters here cast a delegated result straight to their boxed type with no unboxing,
        // so a null from the delegate passes through unchanged.
        return incrementalChange != null ? (Long) incrementalChange._access$dispatch(54246, this) : this.id;
    }

    public void setId(Long id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54247);
        if (incrementalChange != null) {
            // When get returns an IncrementalChange the call goes to it, and the plain assignment
            // in the else branch is skipped.
            incrementalChange._access$dispatch(54247, this, id);
        } else {
            this.id = id;
        }
    }

    public Integer getChatType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54248);
        return incrementalChange != null ? (Integer) incrementalChange._access$dispatch(54248, this) : this.chatType;
    }

    public void setChatType(Integer chatType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54249);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54249, this, chatType);
        } else {
            this.chatType = chatType;
        }
    }

    public Integer getIType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54250);
        // Returns Integer, unlike the int that FriendBean.getIType returns, so callers must handle
        // null.
        return incrementalChange != null ? (Integer) incrementalChange._access$dispatch(54250, this) : this.iType;
    }

    public void setIType(Integer iType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54251);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54251, this, iType);
        } else {
            this.iType = iType;
        }
    }

    public String getSContent() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54252);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54252, this) : this.sContent;
    }

    public void setSContent(String sContent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54253);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54253, this, sContent);
        } else {
            this.sContent = sContent;
        }
    }

    public String getSLocalImg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54254);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54254, this) : this.sLocalImg;
    }

    public void setSLocalImg(String sLocalImg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54255);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54255, this, sLocalImg);
        } else {
            this.sLocalImg = sLocalImg;
        }
    }

    public Long getLAddTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54256);
        return incrementalChange != null ? (Long) incrementalChange._access$dispatch(54256, this) : this.lAddTime;
    }

    public void setLAddTime(Long lAddTime) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54257);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54257, this, lAddTime);
        } else {
            this.lAddTime = lAddTime;
        }
    }

    public String getLSendId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54258);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54258, this) : this.lSendId;
    }

    public void setLSendId(String lSendId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54259);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54259, this, lSendId);
        } else {
            this.lSendId = lSendId;
        }
    }

    public Integer getSendType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54260);
        return incrementalChange != null ? (Integer) incrementalChange._access$dispatch(54260, this) : this.sendType;
    }

    public void setSendType(Integer sendType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54261);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54261, this, sendType);
        } else {
            this.sendType = sendType;
        }
    }

    public Integer getIsRead() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54262);
        // Returns the stored Integer as it is; the accessor does not turn it into a Boolean.
        return incrementalChange != null ? (Integer) incrementalChange._access$dispatch(54262, this) : this.isRead;
    }

    public void setIsRead(Integer isRead) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54263);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54263, this, isRead);
        } else {
            this.isRead = isRead;
        }
    }

    public String getSKey() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54264);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54264, this) : this.sKey;
    }

    public void setSKey(String sKey) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54265);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54265, this, sKey);
        } else {
            this.sKey = sKey;
        }
    }

    public Long getAudioTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54266);
        return incrementalChange != null ? (Long) incrementalChange._access$dispatch(54266, this) : this.audioTime;
    }

    public void setAudioTime(Long audioTime) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54267);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54267, this, audioTime);
        } else {
            this.audioTime = audioTime;
        }
    }

    public Integer getRedPacketType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54268);
        // Each setter stores its argument as given, with no range check on the number.
        return incrementalChange != null ? (Integer) incrementalChange._access$dispatch(54268, this) : this.redPacketType;
    }

    public void setRedPacketType(Integer redPacketType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54269);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54269, this, redPacketType);
        } else {
            this.redPacketType = redPacketType;
        }
    }

    public String getLGroupId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54270);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54270, this) : this.lGroupId;
    }

    public void setLGroupId(String lGroupId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54271);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54271, this, lGroupId);
        } else {
            this.lGroupId = lGroupId;
        }
    }

    public String getSNickName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54272);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54272, this) : this.sNickName;
    }

    public void setSNickName(String sNickName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54273);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54273, this, sNickName);
        } else {
            this.sNickName = sNickName;
        }
    }

    public String getSHeadImage() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54274);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(54274, this) : this.sHeadImage;
    }

    public void setSHeadImage(String sHeadImage) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54275);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54275, this, sHeadImage);
        } else {
            this.sHeadImage = sHeadImage;
        }
    }

    public Integer getMisRead() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54276);
        // misRead is a separate Integer from isRead; their setters write different fields and
        // neither updates the other.
        return incrementalChange != null ? (Integer) incrementalChange._access$dispatch(54276, this) : this.misRead;
    }

    public void setMisRead(Integer misRead) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54277);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54277, this, misRead);
        } else {
            this.misRead = misRead;
        }
    }

    public Boolean getShow() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54278);
        // Reads isShow, which no constructor sets, so it is null until setShow is called.
        return incrementalChange != null ? (Boolean) incrementalChange._access$dispatch(54278, this) : this.isShow;
    }

    public void setShow(Boolean show) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7136, 54279);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54279, this, show);
        } else {
            // Accepts null, which getShow then returns as null.
            this.isShow = show;
        }
    }

    /**
     * Declared after the methods but initialised like any other field, to null.
     */
    public Boolean isShow;
}
