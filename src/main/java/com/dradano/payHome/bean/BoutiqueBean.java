/*
 * Holds the topic list as read, and each ListBean's id, name and three picture strings in public
 * fields; the getters return them unchanged.
 */
package com.dradano.payHome.bean;

import java.util.List;

/**
 * The boutique topics of the old pay homes (GetObjects): each with its pictures and name.
 */
public class BoutiqueBean {

    /**
     * This stays null until it is assigned, so callers check it before iterating.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        public String Id;
        public String sName;
        public String sSmallTopPic;
        public String sBigTopPic;
        public String sBigBottonPic;

        public String getId() {
            return Id;
        }

        public String getSName() {
            return sName;
        }

        public String getSSmallTopPic() {
            return sSmallTopPic;
        }

        public String getSBigTopPic() {
            return sBigTopPic;
        }

        public String getSBigBottonPic() {
            return sBigBottonPic;
        }
    }
}
