/*
 * Holds one message row shared by public-account, friend and group conversations. chatType tells
 * them apart, lUserId, lToUserId and pId identify the other side, and the rest carry body,
 * direction, read state and voice, image or red-packet details. Every field is a wrapper type or
 * String, so null stands for a value never set. The fields are public and also reachable through
 * getter/setter pairs. Each accessor first asks InstantFixClassMap.get for an IncrementalChange;
 * if one is returned, the call goes to _access$dispatch with the object and arguments packed into
 * an Object array, and the field is not touched locally.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/** 
 * 公众号信息、好友、群组信息交互表
 */
public class PublicSignalChatBean {

    /**
     * Being a Long, id may be null, and the no-argument constructor leaves it so.
     */
    public Long id;
    /** 0：公众号 1：好友 2：群 */
    public Integer chatType;
    /** 消息类型 */
    public Integer iType;
    /** 消息主内容 */
    public String sContent;
    /** 添加时间 */
    public Long lAddTime;
    /** 好友Id 或群ID */
    public String lUserId;
    /** 用来辨认是群还是好友如果为群则:1 */
    public String lToUserId;
    /** 辨认是公众号的Id */
    public String pId;
    /** 消息方向：0：我收到的 1：我发送的 */
    public Integer sendType;
    /** 0：已读 1：未读 */
    public Integer isRead;
    /** 本地文件key */
    public String sKey;
    /** 录音时间 */
    public Long audioTime;
    /** 红包类型 */
    public Integer redPacketType;
    /** 图片本地地址 */
    public String sLocalImg;
    /** 是否领取红包 */
    public Integer misRead;    
    /**普通红包的红包标识sType设置成1**/
    public Integer sType;
    /**
     * isShow has no constructor parameter, so every constructor leaves it null until setShow is
     * called; its accessors are named getShow and setShow rather than after the field.
     */
    public Boolean isShow ;
    

    /**
     * The constructors call InstantFixClassMap.get but discard the result, so unlike the accessors
     * they have no redirect path; here every field stays null.
     */
    public PublicSignalChatBean() {
        InstantFixClassMap.get(7158, 54488);
    }

    public PublicSignalChatBean(Long id) {
        InstantFixClassMap.get(7158, 54489);
        this.id = id;
    }

    /**
     * Takes sixteen values in field declaration order, from id through sType, and copies each into
     * the field of the same name; isShow is not among them.
     */
    public PublicSignalChatBean(Long id, Integer chatType, Integer iType, String sContent, Long lAddTime, String lUserId, String lToUserId,
    		String pId, Integer sendType, Integer isRead, String sKey, Long audioTime, Integer redPacketType, String sLocalImg, Integer misRead,
    		Integer sType) {
        InstantFixClassMap.get(7158, 54490);
        this.id = id;
        this.chatType = chatType;
        this.iType = iType;
        this.sContent = sContent;
        this.lAddTime = lAddTime;
        this.lUserId = lUserId;
        this.lToUserId = lToUserId;
        this.pId = pId;
        this.sendType = sendType;
        this.isRead = isRead;
        this.sKey = sKey;
        this.audioTime = audioTime;
        this.redPacketType = redPacketType;
        this.sLocalImg = sLocalImg;
        this.misRead = misRead;
        this.sType = sType;
    }

    /**
     * A redirected result is cast to Long, so the dispatched code must return a Long or null,
     * otherwise the cast throws ClassCastException.
     */
    public Long getId() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54491);
        if (change != null) {
            return (Long) change._access$dispatch(54491, new Object[] { this });
        }
        return id;
    }

    /**
     * Setters return right after dispatching, so when a redirect exists this.id is written only if
     * the redirected code writes it.
     */
    public void setId(Long id) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54492);
        if (change != null) {
            change._access$dispatch(54492, new Object[] { this, id });
            return;
        }
        this.id = id;
    }

    /**
     * The boxed value is returned unchanged; unboxing a null chatType into an int throws
     * NullPointerException.
     */
    public Integer getChatType() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54493);
        if (change != null) {
            return (Integer) change._access$dispatch(54493, new Object[] { this });
        }
        return chatType;
    }

    public void setChatType(Integer chatType) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54494);
        if (change != null) {
            change._access$dispatch(54494, new Object[] { this, chatType });
            return;
        }
        this.chatType = chatType;
    }

    /**
     * Accessor names capitalise the letter after the prefix, giving getIType for iType and
     * getSContent for sContent.
     */
    public Integer getIType() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54495);
        if (change != null) {
            return (Integer) change._access$dispatch(54495, new Object[] { this });
        }
        return iType;
    }

    public void setIType(Integer iType) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54496);
        if (change != null) {
            change._access$dispatch(54496, new Object[] { this, iType });
            return;
        }
        this.iType = iType;
    }

    public String getSContent() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54497);
        if (change != null) {
            return (String) change._access$dispatch(54497, new Object[] { this });
        }
        return sContent;
    }

    public void setSContent(String sContent) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54498);
        if (change != null) {
            change._access$dispatch(54498, new Object[] { this, sContent });
            return;
        }
        this.sContent = sContent;
    }

    public Long getLAddTime() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54499);
        if (change != null) {
            return (Long) change._access$dispatch(54499, new Object[] { this });
        }
        return lAddTime;
    }

    public void setLAddTime(Long lAddTime) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54500);
        if (change != null) {
            change._access$dispatch(54500, new Object[] { this, lAddTime });
            return;
        }
        this.lAddTime = lAddTime;
    }

    public String getLUserId() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54501);
        if (change != null) {
            return (String) change._access$dispatch(54501, new Object[] { this });
        }
        return lUserId;
    }

    public void setLUserId(String lUserId) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54502);
        if (change != null) {
            change._access$dispatch(54502, new Object[] { this, lUserId });
            return;
        }
        this.lUserId = lUserId;
    }

    public String getLToUserId() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54503);
        if (change != null) {
            return (String) change._access$dispatch(54503, new Object[] { this });
        }
        return lToUserId;
    }

    public void setLToUserId(String lToUserId) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54504);
        if (change != null) {
            change._access$dispatch(54504, new Object[] { this, lToUserId });
            return;
        }
        this.lToUserId = lToUserId;
    }

    public String getPId() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54505);
        if (change != null) {
            return (String) change._access$dispatch(54505, new Object[] { this });
        }
        return pId;
    }

    public void setPId(String pId) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54506);
        if (change != null) {
            change._access$dispatch(54506, new Object[] { this, pId });
            return;
        }
        this.pId = pId;
    }

    public Integer getSendType() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54507);
        if (change != null) {
            return (Integer) change._access$dispatch(54507, new Object[] { this });
        }
        return sendType;
    }

    public void setSendType(Integer sendType) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54508);
        if (change != null) {
            change._access$dispatch(54508, new Object[] { this, sendType });
            return;
        }
        this.sendType = sendType;
    }

    /**
     * Since 1 marks unread and 0 read, a check for unread messages compares against 1, and a null
     * isRead matches neither state.
     */
    public Integer getIsRead() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54509);
        if (change != null) {
            return (Integer) change._access$dispatch(54509, new Object[] { this });
        }
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54510);
        if (change != null) {
            change._access$dispatch(54510, new Object[] { this, isRead });
            return;
        }
        this.isRead = isRead;
    }

    public String getSKey() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54511);
        if (change != null) {
            return (String) change._access$dispatch(54511, new Object[] { this });
        }
        return sKey;
    }

    public void setSKey(String sKey) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54512);
        if (change != null) {
            change._access$dispatch(54512, new Object[] { this, sKey });
            return;
        }
        this.sKey = sKey;
    }

    public Long getAudioTime() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54513);
        if (change != null) {
            return (Long) change._access$dispatch(54513, new Object[] { this });
        }
        return audioTime;
    }

    /**
     * Accepts null, which clears a previously stored duration.
     */
    public void setAudioTime(Long audioTime) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54514);
        if (change != null) {
            change._access$dispatch(54514, new Object[] { this, audioTime });
            return;
        }
        this.audioTime = audioTime;
    }

    public Integer getRedPacketType() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54515);
        if (change != null) {
            return (Integer) change._access$dispatch(54515, new Object[] { this });
        }
        return redPacketType;
    }

    public void setRedPacketType(Integer redPacketType) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54516);
        if (change != null) {
            change._access$dispatch(54516, new Object[] { this, redPacketType });
            return;
        }
        this.redPacketType = redPacketType;
    }

    public String getSLocalImg() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54517);
        if (change != null) {
            return (String) change._access$dispatch(54517, new Object[] { this });
        }
        return sLocalImg;
    }

    public void setSLocalImg(String sLocalImg) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54518);
        if (change != null) {
            change._access$dispatch(54518, new Object[] { this, sLocalImg });
            return;
        }
        this.sLocalImg = sLocalImg;
    }

    public Integer getMisRead() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54519);
        if (change != null) {
            return (Integer) change._access$dispatch(54519, new Object[] { this });
        }
        return misRead;
    }

    public void setMisRead(Integer misRead) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54520);
        if (change != null) {
            change._access$dispatch(54520, new Object[] { this, misRead });
            return;
        }
        this.misRead = misRead;
    }

    /**
     * sType is kept apart from redPacketType, and nothing in this class keeps the two consistent.
     */
    public Integer getSType() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54521);
        if (change != null) {
            return (Integer) change._access$dispatch(54521, new Object[] { this });
        }
        return sType;
    }

    public void setSType(Integer sType) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54522);
        if (change != null) {
            change._access$dispatch(54522, new Object[] { this, sType });
            return;
        }
        this.sType = sType;
    }

    /**
     * Returns isShow, which is null unless setShow has been called; unboxing it into a boolean
     * would then throw NullPointerException.
     */
    public Boolean getShow() {
        IncrementalChange change = InstantFixClassMap.get(7158, 54523);
        if (change != null) {
            return (Boolean) change._access$dispatch(54523, new Object[] { this });
        }
        return isShow;
    }

    public void setShow(Boolean show) {
        IncrementalChange change = InstantFixClassMap.get(7158, 54524);
        if (change != null) {
            change._access$dispatch(54524, new Object[] { this, show });
            return;
        }
        // The field is assigned directly, since the parameter is named show and does not shadow
        // isShow.
        isShow = show;
    }
    
}
