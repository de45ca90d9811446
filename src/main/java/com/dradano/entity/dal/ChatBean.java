/*
 * One stored chat message. ChatBeanDao maps the fourteen persisted fields to table columns, builds
 * instances with the full constructor when reading, and uses the setters to refresh an existing
 * one. Every field is a boxed type, so a SQL NULL can be held as Java null. isShow is neither a
 * constructor argument nor a DAO column, so it lives only in memory and is null on every freshly
 * loaded row.
 */
package com.dradano.entity.dal;

public class ChatBean {

    /**
     * Null before insert; ChatBeanDao.updateKeyAfterInsert sets it to the new row id.
     */
    public Long id;
    public Integer chatType;
    public Integer iType;
    public String sContent;
    public Long lAddTime;
    /**
     * These ids are Strings stored as TEXT despite the l prefix, whereas lAddTime and audioTime
     * are true Longs.
     */
    public String lUserId;
    public String lToUserId;
    public Integer sendType;
    public Integer isRead;
    public String sKey;
    public Long audioTime;
    public Integer redPacketType;
    public String sLocalImg;
    public Integer misRead;
    /**
     * Not persisted: a value set here is lost once the row is loaded again from the table.
     */
    public Boolean isShow;

    public ChatBean() {
    }

    /**
     * Key-only constructor; every other field stays null.
     */
    public ChatBean(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches columns 0 to 13 in ChatBeanDao.readEntity. Swapping two arguments
     * of the same type still compiles but puts each value into the wrong field.
     */
    public ChatBean(Long id, Integer chatType, Integer iType, String sContent, Long lAddTime, String lUserId, String lToUserId, Integer sendType, Integer isRead, String sKey, Long audioTime, Integer redPacketType, String sLocalImg, Integer misRead) {
        this.id = id;
        this.chatType = chatType;
        this.iType = iType;
        this.sContent = sContent;
        this.lAddTime = lAddTime;
        this.lUserId = lUserId;
        this.lToUserId = lToUserId;
        this.sendType = sendType;
        this.isRead = isRead;
        this.sKey = sKey;
        this.audioTime = audioTime;
        this.redPacketType = redPacketType;
        this.sLocalImg = sLocalImg;
        this.misRead = misRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    /**
     * ChatBeanDao calls getters with these capitalised names, such as getIType and getSContent, so
     * renaming them breaks the DAO.
     */
    public Integer getIType() {
        return iType;
    }

    public void setIType(Integer iType) {
        this.iType = iType;
    }

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public Long getLAddTime() {
        return lAddTime;
    }

    public void setLAddTime(Long lAddTime) {
        this.lAddTime = lAddTime;
    }

    public String getLUserId() {
        return lUserId;
    }

    public void setLUserId(String lUserId) {
        this.lUserId = lUserId;
    }

    public String getLToUserId() {
        return lToUserId;
    }

    public void setLToUserId(String lToUserId) {
        this.lToUserId = lToUserId;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public String getSKey() {
        return sKey;
    }

    public void setSKey(String sKey) {
        this.sKey = sKey;
    }

    public Long getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(Long audioTime) {
        this.audioTime = audioTime;
    }

    public Integer getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(Integer redPacketType) {
        this.redPacketType = redPacketType;
    }

    public String getSLocalImg() {
        return sLocalImg;
    }

    public void setSLocalImg(String sLocalImg) {
        this.sLocalImg = sLocalImg;
    }

    public Integer getMisRead() {
        return misRead;
    }

    public void setMisRead(Integer misRead) {
        this.misRead = misRead;
    }

    /**
     * Named getShow and setShow rather than getIsShow, so bean introspection reports the property
     * as show.
     */
    public Boolean getShow() {
        return isShow;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }
}
