/*
 * Serializable result holding a status code, a message and a list of labelled entries, each entry
 * with two picture strings, an action string, an id and a name. Every field is public and also
 * reached through a getter and setter pair.
 */
package com.dradano.payHome.bean;

import java.io.Serializable;
import java.util.List;

public class PayTypeBean implements Serializable {

    /**
     * Boxed, so it can be null; setIRet boxes an int into it and getIRet unboxes it.
     */
    public Integer iRet;
    public String sMsg;
    public List<ListLabelBean> list;

    /**
     * Calls intValue, so it throws NullPointerException when iRet was never set.
     */
    public int getIRet() {
        return iRet.intValue();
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

    public List<ListLabelBean> getList() {
        return list;
    }

    public void setList(List<ListLabelBean> list) {
        this.list = list;
    }

    public static class ListLabelBean {

        public String sBigPic;
        public String sSmallPic;
        public String sAction;
        /**
         * The field begins with an uppercase I, while its accessors are getId and setId.
         */
        public String Id;
        public String sName;

        public String getSBigPic() {
            return sBigPic;
        }

        public void setSBigPic(String sBigPic) {
            this.sBigPic = sBigPic;
        }

        public String getSSmallPic() {
            return sSmallPic;
        }

        public void setSSmallPic(String sSmallPic) {
            this.sSmallPic = sSmallPic;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getSAction() {
            return sAction;
        }

        public void setSAction(String sAction) {
            this.sAction = sAction;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }
    }
}
