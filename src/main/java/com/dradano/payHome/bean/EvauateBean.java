/*
 * Carries a total count, a Double score, a return code with message and a list of ListBean
 * entries. Each entry holds a score kept as text, content, user fields, a Long time and a list of
 * picture strings. Values are only stored and returned, with no checks or computation.
 */
package com.dradano.payHome.bean;

import java.util.List;

/**
 * 支付专属评价
 */

public class EvauateBean {

    public int iTotal;
    /**
     * Boxed Double, so it may be null. Unboxing it into a double without a null check throws
     * NullPointerException.
     */
    public Double dScore;
    public int iRet;
    public String sMsg;
    /**
     * Null until set. The count in iTotal is stored separately, and nothing here keeps the two in
     * step.
     */
    public List<ListBean> list;

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public Double getdScore() {
        return dScore;
    }

    public void setdScore(Double dScore) {
        this.dScore = dScore;
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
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

    public static class ListBean {

        /**
         * Kept as a String even though the outer score is a Double, so numeric use needs parsing
         * by the caller.
         */
        public String iScore;
        public String sContent;
        public String lPlatformId;
        public String lUserId;
        public String sHeadImage;
        /**
         * Boxed Long and null when absent. The unit of the value is not fixed by this class.
         */
        public Long lAddTime;
        public String sNickName;
        /**
         * Null until set. The setter keeps the given list reference, so outside changes to that
         * list show through.
         */
        public List<String> sPics;

        public String getIScore() {
            return iScore;
        }

        public void setIScore(String iScore) {
            this.iScore = iScore;
        }

        public String getSContent() {
            return sContent;
        }

        public void setSContent(String sContent) {
            this.sContent = sContent;
        }

        public String getLPlatformId() {
            return lPlatformId;
        }

        public void setLPlatformId(String lPlatformId) {
            this.lPlatformId = lPlatformId;
        }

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

        public Long getLAddTime() {
            return lAddTime;
        }

        public void setLAddTime(Long lAddTime) {
            this.lAddTime = lAddTime;
        }

        public String getSNickName() {
            return sNickName;
        }

        public void setSNickName(String sNickName) {
            this.sNickName = sNickName;
        }

        public List<String> getSPics() {
            return sPics;
        }

        public void setSPics(List<String> sPics) {
            this.sPics = sPics;
        }
    }
}
