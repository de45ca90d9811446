/*
 * Serializable holder for one group-member row: a database id, group and member identifiers, a
 * head image and a nickname, all nullable. GroupMembersBeanDao fills it through the five-argument
 * constructor or the setters and reads it back through the getters.
 */
package com.dradano.entity.dal;

import java.io.Serializable;

public class GroupMembersBean implements Serializable {
    /**
     * The fields are public as well as exposed through accessors, so code can change them without
     * going through the setters.
     */
    public Long id;
    public String lGroupId;
    public String lMemberId;
    public String sHeadImage;
    public String sNickName;

    public GroupMembersBean() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public GroupMembersBean(Long id) {
        this.id = id;
    }

    public GroupMembersBean(Long id, String lGroupId, String lMemberId, String sHeadImage, String sNickName) {
        this.id = id;
        this.lGroupId = lGroupId;
        this.lMemberId = lMemberId;
        this.sHeadImage = sHeadImage;
        this.sNickName = sNickName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLGroupId() {
        return lGroupId;
    }

    public void setLGroupId(String lGroupId) {
        this.lGroupId = lGroupId;
    }

    public String getLMemberId() {
        return lMemberId;
    }

    public void setLMemberId(String lMemberId) {
        this.lMemberId = lMemberId;
    }

    public String getSHeadImage() {
        return sHeadImage;
    }

    public void setSHeadImage(String sHeadImage) {
        this.sHeadImage = sHeadImage;
    }

    public String getSNickName() {
        return sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

}
