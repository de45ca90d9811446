/*
 * Holds a response of a status code, a message, a total count and a list of entries, each entry
 * carrying a user id, head image and nickname as strings. All fields are public and mutable, so
 * callers can use either the fields or the accessors.
 */
package com.dradano.chat.entity;

import java.io.Serializable;
import java.util.List;

public class LatelyConsumeBean implements Serializable{

    public String iRet;
    public String sMsg;
    /**
     * Kept separately from list, so nothing here makes it match the list's size, and it may be
     * null.
     */
    public Integer iTotal;
    public List<ListBean> list;

    /**
     * The getiRet/setiRet pair and the getIRet/setIRet pair below both read and write this one
     * iRet field; sMsg has the same pair of pairs.
     */
    public String getiRet() {
        return iRet;
    }

    public void setiRet(String iRet) {
        this.iRet = iRet;
    }

    public String getsMsg() {
        return sMsg;
    }

    public void setsMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public Integer getiTotal() {
        return iTotal;
    }

    public void setiTotal(Integer iTotal) {
        this.iTotal = iTotal;
    }

    public String getIRet() {
        return iRet;
    }

    public void setIRet(String iRet) {
        this.iRet = iRet;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be built without an outer instance; also Serializable, so entries can
     * be serialized along with the outer bean.
     */
    public static class ListBean implements Serializable {

        public String lUserId;
        public String sHeadImage;
        public String sNickName;

        public String getLUserId() {
            return lUserId;
        }

        public void setLUserId(String lUserId) {
            this.lUserId = lUserId;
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
}
