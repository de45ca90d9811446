/*
 * Holds values as a plain data container with no logic of its own. Each field is public and also
 * has a getter and setter that only read or assign it, so both access paths share the same state.
 * Totals and counts sit at the top level, while five lists carry repeated records typed by the
 * nested static classes. Boxed fields (Double, Boolean) start as null, and primitive ones start as
 * 0, 0.0 or false. A caller can therefore tell an unset boxed value from zero, but cannot do so
 * for a primitive one.
 */
package com.dradano.chat.entity;

import java.util.List;

public class MemberBean {
    /**
     * Boxed, so it is null until set; unboxing it into a double while null throws a
     * NullPointerException, whereas the primitive dMemberTotalMoney simply reads 0.0 when never
     * assigned.
     */
    public Double dPlusTotalMoney;
    public int iRet;
    public int iAttent;
    public int iConsum;
    public double dMemberTotalMoney;
    public int iMaleConsum;
    public int iMaleAttent;
    public int iFemaleConsum;
    public int iFemaleAttent;
    /**
     * Boxed Boolean with three states (null, true, false), like bSexAttent; a plain condition such
     * as if (bSexConsum) throws a NullPointerException when it was never assigned.
     */
    public Boolean bSexConsum;
    public Boolean bSexAttent;
    public String sMsg;

    /**
     * Null until a list is set; as with the other list fields, the getter hands back this same
     * reference rather than a copy, so adding to the returned list changes this bean.
     */
    public List<ConsumerBean> Consumer;

    public List<ListFansHourRecInfoBean> listFansHourRecInfo;

    public List<ListMemberHourRecInfoBean> listMemberHourRecInfo;

    public List<DayRecInfoBean> DayRecInfo;
    public List<AttentionsBean> Attentions;

    public Boolean getbSexAttent() {
        return bSexAttent;
    }

    public void setbSexAttent(Boolean bSexAttent) {
        this.bSexAttent = bSexAttent;
    }

    public Boolean getbSexConsum() {
        return bSexConsum;
    }

    public void setbSexConsum(Boolean bSexConsum) {
        this.bSexConsum = bSexConsum;
    }

    public int getIFemaleAttent() {
        return iFemaleAttent;
    }

    public void setIFemaleAttent(int iFemaleAttent) {
        this.iFemaleAttent = iFemaleAttent;
    }

    public Double getDPlusTotalMoney() {
        return dPlusTotalMoney;
    }

    public void setDPlusTotalMoney(Double dPlusTotalMoney) {
        this.dPlusTotalMoney = dPlusTotalMoney;
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public int getIAttent() {
        return iAttent;
    }

    public void setIAttent(int iAttent) {
        this.iAttent = iAttent;
    }

    public int getIConsum() {
        return iConsum;
    }

    public void setIConsum(int iConsum) {
        this.iConsum = iConsum;
    }

    public int getIMaleConsum() {
        return iMaleConsum;
    }

    public void setIMaleConsum(int iMaleConsum) {
        this.iMaleConsum = iMaleConsum;
    }

    public int getIMaleAttent() {
        return iMaleAttent;
    }

    public void setIMaleAttent(int iMaleAttent) {
        this.iMaleAttent = iMaleAttent;
    }

    public int getIFemaleConsum() {
        return iFemaleConsum;
    }

    public void setIFemaleConsum(int iFemaleConsum) {
        this.iFemaleConsum = iFemaleConsum;
    }

    public double getDMemberTotalMoney() {
        return dMemberTotalMoney;
    }

    public void setDMemberTotalMoney(double dMemberTotalMoney) {
        this.dMemberTotalMoney = dMemberTotalMoney;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public List<ConsumerBean> getConsumer() {
        return Consumer;
    }

    /**
     * Stores the caller's reference as is: passing null clears the list, and later changes the
     * caller makes to its own list show up through getConsumer.
     */
    public void setConsumer(List<ConsumerBean> Consumer) {
        this.Consumer = Consumer;
    }

    public List<ListFansHourRecInfoBean> getListFansHourRecInfo() {
        return listFansHourRecInfo;
    }

    public void setListFansHourRecInfo(List<ListFansHourRecInfoBean> listFansHourRecInfo) {
        this.listFansHourRecInfo = listFansHourRecInfo;
    }

    public List<ListMemberHourRecInfoBean> getListMemberHourRecInfo() {
        return listMemberHourRecInfo;
    }

    public void setListMemberHourRecInfo(List<ListMemberHourRecInfoBean> listMemberHourRecInfo) {
        this.listMemberHourRecInfo = listMemberHourRecInfo;
    }

    public List<DayRecInfoBean> getDayRecInfo() {
        return DayRecInfo;
    }

    public void setDayRecInfo(List<DayRecInfoBean> DayRecInfo) {
        this.DayRecInfo = DayRecInfo;
    }

    public List<AttentionsBean> getAttentions() {
        return Attentions;
    }

    /**
     * Same reference semantics as setConsumer: no copy is made, and null is accepted.
     */
    public void setAttentions(List<AttentionsBean> Attentions) {
        this.Attentions = Attentions;
    }

    /**
     * Has the same three String fields as AttentionsBean but is a separate type, so a List of one
     * cannot be assigned to the other's field, and moving data between them needs field-by-field
     * copying.
     */
    public static class ConsumerBean {
        /**
         * Kept as a String, so equality must use equals rather than ==, and any numeric use needs
         * parsing first.
         */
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

    /**
     * Has the same four fields as ListMemberHourRecInfoBean, except that dTotalMoney here is a
     * nullable Double; an unset total reads null here but 0.0 in the member variant.
     */
    public static class ListFansHourRecInfoBean {
        public Double iProp;
        /**
         * Hour bounds are plain ints with no range check in this class; both default to 0, so a
         * record that was never filled in looks like a span starting and ending at 0.
         */
        public int iEndHour;
        public Double dTotalMoney;
        public int iStartHour;

        /**
         * Returns the boxed value, which may be null if it was never set, so unboxing it into a
         * double needs a null check first.
         */
        public Double getIProp() {
            return iProp;
        }

        public void setIProp(Double iProp) {
            this.iProp = iProp;
        }

        public int getIEndHour() {
            return iEndHour;
        }

        public void setIEndHour(int iEndHour) {
            this.iEndHour = iEndHour;
        }

        public Double getDTotalMoney() {
            return dTotalMoney;
        }

        public void setDTotalMoney(Double dTotalMoney) {
            this.dTotalMoney = dTotalMoney;
        }

        public int getIStartHour() {
            return iStartHour;
        }

        public void setIStartHour(int iStartHour) {
            this.iStartHour = iStartHour;
        }
    }

    public static class ListMemberHourRecInfoBean {
        public Double iProp;
        public int iEndHour;
        /**
         * Primitive double, so it never reads null, unlike the Double of the same name in
         * ListFansHourRecInfoBean.
         */
        public double dTotalMoney;
        public int iStartHour;

        public Double getIProp() {
            return iProp;
        }

        public void setIProp(Double iProp) {
            this.iProp = iProp;
        }

        public int getIEndHour() {
            return iEndHour;
        }

        public void setIEndHour(int iEndHour) {
            this.iEndHour = iEndHour;
        }

        public double getDTotalMoney() {
            return dTotalMoney;
        }

        public void setDTotalMoney(double dTotalMoney) {
            this.dTotalMoney = dTotalMoney;
        }

        public int getIStartHour() {
            return iStartHour;
        }

        public void setIStartHour(int iStartHour) {
            this.iStartHour = iStartHour;
        }
    }

    /**
     * Carries the day both as text in sDayOfWeek and as a number in iDayOfWeek; nothing here keeps
     * the two in step, so setting one leaves the other unchanged.
     */
    public static class DayRecInfoBean {
        public String sDayOfWeek;
        /**
         * Stored as text with no parsing or format check, so sorting by this field orders the
         * values by string comparison, not by calendar order.
         */
        public String sDate;
        /**
         * Nullable Double, unlike the primitive totals elsewhere in this file, so a day with no
         * total set reads null.
         */
        public Double dTotalMoney;
        public int iDayOfWeek;

        public String getSDayOfWeek() {
            return sDayOfWeek;
        }

        public void setSDayOfWeek(String sDayOfWeek) {
            this.sDayOfWeek = sDayOfWeek;
        }

        public String getSDate() {
            return sDate;
        }

        public void setSDate(String sDate) {
            this.sDate = sDate;
        }

        public Double getDTotalMoney() {
            return dTotalMoney;
        }

        public void setDTotalMoney(Double dTotalMoney) {
            this.dTotalMoney = dTotalMoney;
        }

        public int getIDayOfWeek() {
            return iDayOfWeek;
        }

        public void setIDayOfWeek(int iDayOfWeek) {
            this.iDayOfWeek = iDayOfWeek;
        }
    }

    /**
     * Identical in shape to ConsumerBean, but a distinct type, so instances of the two are not
     * interchangeable.
     */
    public static class AttentionsBean {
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
