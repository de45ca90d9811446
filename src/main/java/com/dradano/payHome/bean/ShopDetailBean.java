/*
 * Holds a shop-detail response in memory: a String result field iRet, a String message sMsg and
 * one nested EntityBean that carries the shop's details, each value kept in a public field and
 * mirrored by a getter and setter. Every accessor first asks InstantFixClassMap.get for an
 * IncrementalChange using a pair of numbers; a non-null answer sends the call through
 * _access$dispatch and uses its result, while null falls through to a plain field read or write.
 * Nothing on the plain path validates, copies or converts data, so what one caller stores is
 * exactly what the next caller reads. Both classes implement Serializable, so a ShopDetailBean,
 * its entity and the entity's two string lists can be written out together as one object graph.
 */
package com.dradano.payHome.bean;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description：商家信息实体类
 */

public class ShopDetailBean implements Serializable {

    /**
     *信息
     */
    public String iRet;

    /**
     *错误信息
     */
    public String sMsg;
    /**
     *实体类
     */
    public EntityBean entity;

    /**
     * Leaves iRet, sMsg and entity at null, so a freshly built bean reports no result, no message
     * and no entity until something assigns them.
     */
    public ShopDetailBean() {
        InstantFixClassMap.get(8417, 62935);
    }

    /**
     * The number given to _access$dispatch is the same second number passed to
     * InstantFixClassMap.get, here 62936; every accessor in both classes keeps these two paired,
     * so a new accessor should follow the same pattern.
     */
    public String getIRet() {
        IncrementalChange change = InstantFixClassMap.get(8417, 62936);
        // A null change is the ordinary case and falls through to the field read below; a non-null
        // one replaces the rest of the method, so the field is not consulted at all.
        if (change != null) {
            return (String) change._access$dispatch(62936, this);
        }
        return iRet;
    }

    /**
     * Stores the argument as given, including null or an empty string, because nothing here
     * validates it.
     */
    public void setIRet(String iRet) {
        IncrementalChange change = InstantFixClassMap.get(8417, 62937);
        if (change != null) {
            change._access$dispatch(62937, this, iRet);
            // Without this return the assignment below would also run, so the redirected call and
            // the plain field write would both take effect.
            return;
        }
        this.iRet = iRet;
    }

    /**
     * On the dispatch path the Object result is cast to String, so any other type coming back from
     * _access$dispatch would throw ClassCastException here.
     */
    public String getSMsg() {
        IncrementalChange change = InstantFixClassMap.get(8417, 62938);
        if (change != null) {
            return (String) change._access$dispatch(62938, this);
        }
        return sMsg;
    }

    /**
     * Writing the public sMsg field directly skips the InstantFixClassMap check, so only calls
     * made through this setter can be redirected.
     */
    public void setSMsg(String sMsg) {
        IncrementalChange change = InstantFixClassMap.get(8417, 62939);
        if (change != null) {
            change._access$dispatch(62939, this, sMsg);
            return;
        }
        this.sMsg = sMsg;
    }

    /**
     * Returns the same EntityBean instance this bean holds, not a copy, so edits made through the
     * returned object are seen by everyone holding this ShopDetailBean; null until setEntity or a
     * field write assigns one.
     */
    public EntityBean getEntity() {
        IncrementalChange change = InstantFixClassMap.get(8417, 62940);
        if (change != null) {
            return (EntityBean) change._access$dispatch(62940, this);
        }
        return entity;
    }

    /**
     * Replaces the whole nested entity in one step; passing null detaches it, after which
     * getEntity returns null.
     */
    public void setEntity(EntityBean entity) {
        IncrementalChange change = InstantFixClassMap.get(8417, 62941);
        if (change != null) {
            change._access$dispatch(62941, this, entity);
            return;
        }
        this.entity = entity;
    }


    /**
     * Being a static nested class, EntityBean keeps no hidden reference to a ShopDetailBean, so it
     * can be created, passed around and serialized on its own; its accessors use 8403 as the first
     * number for InstantFixClassMap.get, where the outer class uses 8417.
     */
    public static class EntityBean implements Serializable {

        /**
         * 商家主键
         */
        public String sPrimaryKey;
        /**
         * 服务商userid
         */
        public String lServiceUserId;
        /**
         * 代理商代码
         */
        public String lPerAgentId;
        /**
         * 用户id
         */
        public String lUserId;
        /**
         * String fields such as this one start as null, not as an empty string, when the object
         * comes from the no-argument constructor.
         */
        public String sShopName;
        public String sAccount;
        /**
         * 营业时间
         */
        public String sHours;
        public String sIdPhoto;
        /**
         * Integer fields are boxed, so they stay null when unset, and unboxing one into an int,
         * for example in arithmetic, throws NullPointerException unless null is ruled out first.
         */
        public Integer iDelivery;
        public Integer iCoinType;
        public String sOtherCerPhoto;
        /**
         *商家可以结算标示
         */
        public Integer iProrate;
        /**
         * 城市
         */
        public String sCtiy;
        /**
         *商家类型
         */
        public String sShopType;
        /**
         * Declared as ArrayList rather than List, so any list stored here is serializable along
         * with the bean; it is null until set, so check before iterating.
         */
        public ArrayList<String> sInerPhoto;
        public Integer iCashBack;
        /**
         * A primitive double, so an unset score reads as 0.0 and cannot be told apart from a real
         * zero, unlike the Integer fields which stay null.
         */
        public double  iScore;
        public Integer iAwardingPoints;
        public String sBusiness;
        public Integer iAvgConsume;
        public Integer iShowNearby;
        public String sBankAccount;
        /**
         * The two coordinates are primitive doubles defaulting to 0.0, so a record whose position
         * was never set reads as the point 0.0, 0.0.
         */
        public double dGpsLat;
        public double dGpsLon;
        /**
         *开始时间
         */
        public String sStartTime;
        /**
         * The getter hands out this same list, so adding to or clearing the returned list changes
         * the bean itself.
         */
        public ArrayList<String> sAdvLink;
        /**
         *线下折扣
         */
        public Integer iOffLineDisCount;
        public Integer iRestrict;
        /**
         *银行
         */
        public String sBank;
        public Integer iWifi;
        /**
         *云商家权限认证
         */
        public Integer iVerify;
        public String sShopFrontPhoto;
        public String sBankBranch;
        /**
         *商标
         */
        public String sTradeMark;
        /**
         * As with the other Integer fields, no range is enforced anywhere in this class; zero and
         * negative values are stored as given.
         */
        public Integer iTicketScale;
        /**
         *银行名称
         */
        public String sBankName;
        public String sAddress;
        public String sShopDetailPhoto;
        public Integer iCoinBack;
        /**
         *商家POS号码
         */
        public String sPosNum;
        public String sCompanyName;
        public String sLicensePhoto;
        public Integer iAuth;
        public String sShopPhone;
        public String sSevvicePhone;
        /**
         *添加时间
         */
        public String lAddTime;
        /**
         *车位情况
         */
        public Integer iPark;

        /**
         * Every reference field starts null while dGpsLat, dGpsLon and iScore start at 0.0; values
         * arrive only through setters or direct field writes.
         */
        public EntityBean() {
            InstantFixClassMap.get(8403, 62611);
        }

        /**
         * Returns the boxed value, null when unset; on the dispatch path the result is cast to
         * Integer, so a Long returned there would throw ClassCastException.
         */
        public Integer getiCoinType() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62612);
            if (change != null) {
                return (Integer) change._access$dispatch(62612, this);
            }
            return iCoinType;
        }

        /**
         * Accepts null, which puts iCoinType back into its unset state rather than storing a zero.
         */
        public void setiCoinType(Integer iCoinType) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62613);
            if (change != null) {
                change._access$dispatch(62613, this, iCoinType);
                return;
            }
            this.iCoinType = iCoinType;
        }

        /**
         * lServiceUserId is held as a String, so the id comes back as text and any numeric parsing
         * or comparison is left to the caller.
         */
        public String getLServiceUserId() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62614);
            if (change != null) {
                return (String) change._access$dispatch(62614, this);
            }
            return lServiceUserId;
        }

        public void setLServiceUserId(String lServiceUserId) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62615);
            if (change != null) {
                change._access$dispatch(62615, this, lServiceUserId);
                return;
            }
            this.lServiceUserId = lServiceUserId;
        }

        /**
         * On the dispatch path the result may be any Number and is converted, so an Integer 3
         * returned there becomes 3.0; a null result would throw NullPointerException at
         * doubleValue.
         */
        public double getDGpsLat() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62616);
            if (change != null) {
                return ((Number) change._access$dispatch(62616, this)).doubleValue();
            }
            return dGpsLat;
        }

        /**
         * Accepts any double, including NaN or values beyond the range a latitude normally takes,
         * since no bounds are checked.
         */
        public void setDGpsLat(double dGpsLat) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62617);
            if (change != null) {
                change._access$dispatch(62617, this, dGpsLat);
                return;
            }
            this.dGpsLat = dGpsLat;
        }

        /**
         * Returns the text as stored; neither this getter nor setSStartTime parses it or checks
         * its format.
         */
        public String getSStartTime() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62618);
            if (change != null) {
                return (String) change._access$dispatch(62618, this);
            }
            return sStartTime;
        }

        public void setSStartTime(String sStartTime) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62619);
            if (change != null) {
                change._access$dispatch(62619, this, sStartTime);
                return;
            }
            this.sStartTime = sStartTime;
        }

        /**
         * Returns the stored name with no trimming, so leading or trailing spaces from the source
         * stay in place.
         */
        public String getSShopName() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62620);
            if (change != null) {
                return (String) change._access$dispatch(62620, this);
            }
            return sShopName;
        }

        public void setSShopName(String sShopName) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62621);
            if (change != null) {
                change._access$dispatch(62621, this, sShopName);
                return;
            }
            this.sShopName = sShopName;
        }

        public String getSIdPhoto() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62622);
            if (change != null) {
                return (String) change._access$dispatch(62622, this);
            }
            return sIdPhoto;
        }

        public void setSIdPhoto(String sIdPhoto) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62623);
            if (change != null) {
                change._access$dispatch(62623, this, sIdPhoto);
                return;
            }
            this.sIdPhoto = sIdPhoto;
        }

        /**
         * lPerAgentId is a String like the other ids here, so two ids compare by text with equals,
         * not numerically.
         */
        public String getLPerAgentId() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62624);
            if (change != null) {
                return (String) change._access$dispatch(62624, this);
            }
            return lPerAgentId;
        }

        public void setLPerAgentId(String lPerAgentId) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62625);
            if (change != null) {
                change._access$dispatch(62625, this, lPerAgentId);
                return;
            }
            this.lPerAgentId = lPerAgentId;
        }

        /**
         * A null return means the value was never set; compare with equals or unbox after a null
         * check, since == on two Integer objects compares identity, which matches only inside the
         * cached range -128 to 127.
         */
        public Integer getIProrate() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62626);
            if (change != null) {
                return (Integer) change._access$dispatch(62626, this);
            }
            return iProrate;
        }

        public void setIProrate(Integer iProrate) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62627);
            if (change != null) {
                change._access$dispatch(62627, this, iProrate);
                return;
            }
            this.iProrate = iProrate;
        }

        /**
         * Returns the stored city text as is, with no case folding or trimming applied.
         */
        public String getSCtiy() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62628);
            if (change != null) {
                return (String) change._access$dispatch(62628, this);
            }
            return sCtiy;
        }

        public void setSCtiy(String sCtiy) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62629);
            if (change != null) {
                change._access$dispatch(62629, this, sCtiy);
                return;
            }
            this.sCtiy = sCtiy;
        }

        public String getSShopType() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62630);
            if (change != null) {
                return (String) change._access$dispatch(62630, this);
            }
            return sShopType;
        }

        public void setSShopType(String sShopType) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62631);
            if (change != null) {
                change._access$dispatch(62631, this, sShopType);
                return;
            }
            this.sShopType = sShopType;
        }

        /**
         * Null when unset, so a caller that needs a number must choose its own default, for
         * example treating null as 0 before adding it to a total.
         */
        public Integer getICashBack() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62632);
            if (change != null) {
                return (Integer) change._access$dispatch(62632, this);
            }
            return iCashBack;
        }

        public void setICashBack(Integer iCashBack) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62633);
            if (change != null) {
                change._access$dispatch(62633, this, iCashBack);
                return;
            }
            this.iCashBack = iCashBack;
        }

        /**
         * The dispatch result is read through Number, so a Float 4.5f gives 4.5 and a Long 4 gives
         * 4.0.
         */
        public double getIScore() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62634);
            if (change != null) {
                return ((Number) change._access$dispatch(62634, this)).doubleValue();
            }
            return iScore;
        }

        /**
         * The parameter is a primitive double, so null cannot be passed and the field always holds
         * some number after this call.
         */
        public void setIScore(double iScore) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62635);
            if (change != null) {
                change._access$dispatch(62635, this, iScore);
                return;
            }
            this.iScore = iScore;
        }

        public Integer getIAwardingPoints() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62636);
            if (change != null) {
                return (Integer) change._access$dispatch(62636, this);
            }
            return iAwardingPoints;
        }

        public void setIAwardingPoints(Integer iAwardingPoints) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62637);
            if (change != null) {
                change._access$dispatch(62637, this, iAwardingPoints);
                return;
            }
            this.iAwardingPoints = iAwardingPoints;
        }

        public String getSBusiness() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62638);
            if (change != null) {
                return (String) change._access$dispatch(62638, this);
            }
            return sBusiness;
        }

        public void setSBusiness(String sBusiness) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62639);
            if (change != null) {
                change._access$dispatch(62639, this, sBusiness);
                return;
            }
            this.sBusiness = sBusiness;
        }

        /**
         * Testing this value as a flag needs a null check first: with the field unset, a test like
         * getIShowNearby() == 1 unboxes null and throws NullPointerException.
         */
        public Integer getIShowNearby() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62640);
            if (change != null) {
                return (Integer) change._access$dispatch(62640, this);
            }
            return iShowNearby;
        }

        public void setIShowNearby(Integer iShowNearby) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62641);
            if (change != null) {
                change._access$dispatch(62641, this, iShowNearby);
                return;
            }
            this.iShowNearby = iShowNearby;
        }

        /**
         * The account text sits in a plain field; because no field here is transient, Java
         * serialization of the bean writes it out together with every other value.
         */
        public String getSBankAccount() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62642);
            if (change != null) {
                return (String) change._access$dispatch(62642, this);
            }
            return sBankAccount;
        }

        public void setSBankAccount(String sBankAccount) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62643);
            if (change != null) {
                change._access$dispatch(62643, this, sBankAccount);
                return;
            }
            this.sBankAccount = sBankAccount;
        }

        /**
         * Returns the stored Integer unchanged; the meaning of particular values is not
         * interpreted anywhere in this class.
         */
        public Integer getIRestrict() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62644);
            if (change != null) {
                return (Integer) change._access$dispatch(62644, this);
            }
            return iRestrict;
        }

        public void setIRestrict(Integer iRestrict) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62645);
            if (change != null) {
                change._access$dispatch(62645, this, iRestrict);
                return;
            }
            this.iRestrict = iRestrict;
        }

        public String getSBank() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62646);
            if (change != null) {
                return (String) change._access$dispatch(62646, this);
            }
            return sBank;
        }

        public void setSBank(String sBank) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62647);
            if (change != null) {
                change._access$dispatch(62647, this, sBank);
                return;
            }
            this.sBank = sBank;
        }

        /**
         * Null when never set, which is distinct from any number stored through setIVerify.
         */
        public Integer getIVerify() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62648);
            if (change != null) {
                return (Integer) change._access$dispatch(62648, this);
            }
            return iVerify;
        }

        public void setIVerify(Integer iVerify) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62649);
            if (change != null) {
                change._access$dispatch(62649, this, iVerify);
                return;
            }
            this.iVerify = iVerify;
        }

        /**
         * Holds a single String, while sInerPhoto and sAdvLink hold lists, so callers read this
         * one as one value and those two as collections.
         */
        public String getSShopFrontPhoto() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62650);
            if (change != null) {
                return (String) change._access$dispatch(62650, this);
            }
            return sShopFrontPhoto;
        }

        public void setSShopFrontPhoto(String sShopFrontPhoto) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62651);
            if (change != null) {
                change._access$dispatch(62651, this, sShopFrontPhoto);
                return;
            }
            this.sShopFrontPhoto = sShopFrontPhoto;
        }

        public String getSTradeMark() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62652);
            if (change != null) {
                return (String) change._access$dispatch(62652, this);
            }
            return sTradeMark;
        }

        public void setSTradeMark(String sTradeMark) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62653);
            if (change != null) {
                change._access$dispatch(62653, this, sTradeMark);
                return;
            }
            this.sTradeMark = sTradeMark;
        }

        /**
         * Returns the key string as given; nothing here enforces that it is non-null, non-empty or
         * unique across records.
         */
        public String getSPrimaryKey() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62654);
            if (change != null) {
                return (String) change._access$dispatch(62654, this);
            }
            return sPrimaryKey;
        }

        public void setSPrimaryKey(String sPrimaryKey) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62655);
            if (change != null) {
                change._access$dispatch(62655, this, sPrimaryKey);
                return;
            }
            this.sPrimaryKey = sPrimaryKey;
        }

        public String getSCompanyName() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62656);
            if (change != null) {
                return (String) change._access$dispatch(62656, this);
            }
            return sCompanyName;
        }

        public void setSCompanyName(String sCompanyName) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62657);
            if (change != null) {
                change._access$dispatch(62657, this, sCompanyName);
                return;
            }
            this.sCompanyName = sCompanyName;
        }

        /**
         * No check ties this value to any format; an empty string and null are both stored and
         * returned as they are.
         */
        public String getSLicensePhoto() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62658);
            if (change != null) {
                return (String) change._access$dispatch(62658, this);
            }
            return sLicensePhoto;
        }

        public void setSLicensePhoto(String sLicensePhoto) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62659);
            if (change != null) {
                change._access$dispatch(62659, this, sLicensePhoto);
                return;
            }
            this.sLicensePhoto = sLicensePhoto;
        }

        /**
         * The opening hours come back as free text; no parsing into times happens in this class.
         */
        public String getSHours() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62660);
            if (change != null) {
                return (String) change._access$dispatch(62660, this);
            }
            return sHours;
        }

        public void setSHours(String sHours) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62661);
            if (change != null) {
                change._access$dispatch(62661, this, sHours);
                return;
            }
            this.sHours = sHours;
        }

        /**
         * No scaling or unit conversion is applied, so whatever unit the stored value uses is
         * exactly what callers receive.
         */
        public Integer getIOffLineDisCount() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62662);
            if (change != null) {
                return (Integer) change._access$dispatch(62662, this);
            }
            return iOffLineDisCount;
        }

        public void setIOffLineDisCount(Integer iOffLineDisCount) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62663);
            if (change != null) {
                change._access$dispatch(62663, this, iOffLineDisCount);
                return;
            }
            this.iOffLineDisCount = iOffLineDisCount;
        }

        public String getSShopPhone() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62664);
            if (change != null) {
                return (String) change._access$dispatch(62664, this);
            }
            return sShopPhone;
        }

        public void setSShopPhone(String sShopPhone) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62665);
            if (change != null) {
                change._access$dispatch(62665, this, sShopPhone);
                return;
            }
            this.sShopPhone = sShopPhone;
        }

        /**
         * Returns the boxed value, so callers switching on it must handle null before the switch,
         * or unboxing throws NullPointerException.
         */
        public Integer getIPark() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62666);
            if (change != null) {
                return (Integer) change._access$dispatch(62666, this);
            }
            return iPark;
        }

        public void setIPark(Integer iPark) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62667);
            if (change != null) {
                change._access$dispatch(62667, this, iPark);
                return;
            }
            this.iPark = iPark;
        }

        /**
         * Null when unset; the plain path returns the field itself, so two reads without a write
         * in between give the same object.
         */
        public Integer getIDelivery() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62668);
            if (change != null) {
                return (Integer) change._access$dispatch(62668, this);
            }
            return iDelivery;
        }

        public void setIDelivery(Integer iDelivery) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62669);
            if (change != null) {
                change._access$dispatch(62669, this, iDelivery);
                return;
            }
            this.iDelivery = iDelivery;
        }

        public Integer getICoinBack() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62670);
            if (change != null) {
                return (Integer) change._access$dispatch(62670, this);
            }
            return iCoinBack;
        }

        public void setICoinBack(Integer iCoinBack) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62671);
            if (change != null) {
                change._access$dispatch(62671, this, iCoinBack);
                return;
            }
            this.iCoinBack = iCoinBack;
        }

        /**
         * A boxed Integer, so fractional amounts cannot be held here; any rounding happens before
         * the value is set.
         */
        public Integer getIAvgConsume() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62672);
            if (change != null) {
                return (Integer) change._access$dispatch(62672, this);
            }
            return iAvgConsume;
        }

        public void setIAvgConsume(Integer iAvgConsume) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62673);
            if (change != null) {
                change._access$dispatch(62673, this, iAvgConsume);
                return;
            }
            this.iAvgConsume = iAvgConsume;
        }

        /**
         * As in getDGpsLat, the dispatch result is widened through Number, so a Long 120 returned
         * there becomes 120.0.
         */
        public double getDGpsLon() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62674);
            if (change != null) {
                return ((Number) change._access$dispatch(62674, this)).doubleValue();
            }
            return dGpsLon;
        }

        /**
         * Stored with no range check, so a value such as 200.0 is kept as is.
         */
        public void setDGpsLon(double dGpsLon) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62675);
            if (change != null) {
                change._access$dispatch(62675, this, dGpsLon);
                return;
            }
            this.dGpsLon = dGpsLon;
        }

        /**
         * Null when unset; treat null and each stored number as separate cases rather than
         * assuming a default.
         */
        public Integer getIWifi() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62676);
            if (change != null) {
                return (Integer) change._access$dispatch(62676, this);
            }
            return iWifi;
        }

        public void setIWifi(Integer iWifi) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62677);
            if (change != null) {
                change._access$dispatch(62677, this, iWifi);
                return;
            }
            this.iWifi = iWifi;
        }

        public String getSBankBranch() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62678);
            if (change != null) {
                return (String) change._access$dispatch(62678, this);
            }
            return sBankBranch;
        }

        public void setSBankBranch(String sBankBranch) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62679);
            if (change != null) {
                change._access$dispatch(62679, this, sBankBranch);
                return;
            }
            this.sBankBranch = sBankBranch;
        }

        public String getSAccount() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62680);
            if (change != null) {
                return (String) change._access$dispatch(62680, this);
            }
            return sAccount;
        }

        public void setSAccount(String sAccount) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62681);
            if (change != null) {
                change._access$dispatch(62681, this, sAccount);
                return;
            }
            this.sAccount = sAccount;
        }

        /**
         * Returns the boxed value directly; any division using it needs both a null check and a
         * guard against zero.
         */
        public Integer getITicketScale() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62682);
            if (change != null) {
                return (Integer) change._access$dispatch(62682, this);
            }
            return iTicketScale;
        }

        public void setITicketScale(Integer iTicketScale) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62683);
            if (change != null) {
                change._access$dispatch(62683, this, iTicketScale);
                return;
            }
            this.iTicketScale = iTicketScale;
        }

        public String getSBankName() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62684);
            if (change != null) {
                return (String) change._access$dispatch(62684, this);
            }
            return sBankName;
        }

        public void setSBankName(String sBankName) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62685);
            if (change != null) {
                change._access$dispatch(62685, this, sBankName);
                return;
            }
            this.sBankName = sBankName;
        }

        /**
         * Returns the address text exactly as stored; no joining with the city field happens here.
         */
        public String getSAddress() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62686);
            if (change != null) {
                return (String) change._access$dispatch(62686, this);
            }
            return sAddress;
        }

        public void setSAddress(String sAddress) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62687);
            if (change != null) {
                change._access$dispatch(62687, this, sAddress);
                return;
            }
            this.sAddress = sAddress;
        }

        public String getSShopDetailPhoto() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62688);
            if (change != null) {
                return (String) change._access$dispatch(62688, this);
            }
            return sShopDetailPhoto;
        }

        public void setSShopDetailPhoto(String sShopDetailPhoto) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62689);
            if (change != null) {
                change._access$dispatch(62689, this, sShopDetailPhoto);
                return;
            }
            this.sShopDetailPhoto = sShopDetailPhoto;
        }

        /**
         * lUserId is held as text, so an id with leading zeros keeps them, unlike a numeric type.
         */
        public String getLUserId() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62690);
            if (change != null) {
                return (String) change._access$dispatch(62690, this);
            }
            return lUserId;
        }

        public void setLUserId(String lUserId) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62691);
            if (change != null) {
                change._access$dispatch(62691, this, lUserId);
                return;
            }
            this.lUserId = lUserId;
        }

        /**
         * The POS number is kept as a String, so leading zeros and non-digit characters survive
         * unchanged.
         */
        public String getSPosNum() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62692);
            if (change != null) {
                return (String) change._access$dispatch(62692, this);
            }
            return sPosNum;
        }

        public void setSPosNum(String sPosNum) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62693);
            if (change != null) {
                change._access$dispatch(62693, this, sPosNum);
                return;
            }
            this.sPosNum = sPosNum;
        }

        public String getSSevvicePhone() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62694);
            if (change != null) {
                return (String) change._access$dispatch(62694, this);
            }
            return sSevvicePhone;
        }

        public void setSSevvicePhone(String sSevvicePhone) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62695);
            if (change != null) {
                change._access$dispatch(62695, this, sSevvicePhone);
                return;
            }
            this.sSevvicePhone = sSevvicePhone;
        }

        /**
         * Held as a String, so ordering two values by string comparison sorts by text, for example
         * "9" after "10"; numeric or date ordering needs parsing first.
         */
        public String getLAddTime() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62696);
            if (change != null) {
                return (String) change._access$dispatch(62696, this);
            }
            return lAddTime;
        }

        public void setLAddTime(String lAddTime) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62697);
            if (change != null) {
                change._access$dispatch(62697, this, lAddTime);
                return;
            }
            this.lAddTime = lAddTime;
        }

        /**
         * Returns null when unset, which callers must handle before unboxing into an int.
         */
        public Integer getIAuth() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62698);
            if (change != null) {
                return (Integer) change._access$dispatch(62698, this);
            }
            return iAuth;
        }

        public void setIAuth(Integer iAuth) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62699);
            if (change != null) {
                change._access$dispatch(62699, this, iAuth);
                return;
            }
            this.iAuth = iAuth;
        }

        /**
         * Stored as one String, unlike the list-valued photo field sInerPhoto.
         */
        public String getSOtherCerPhoto() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62700);
            if (change != null) {
                return (String) change._access$dispatch(62700, this);
            }
            return sOtherCerPhoto;
        }

        public void setSOtherCerPhoto(String sOtherCerPhoto) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62701);
            if (change != null) {
                change._access$dispatch(62701, this, sOtherCerPhoto);
                return;
            }
            this.sOtherCerPhoto = sOtherCerPhoto;
        }

        /**
         * The dispatch result is cast to ArrayList<String> without checking its elements, so a
         * list holding non-String items would pass here and fail only when an element is read as a
         * String.
         */
        public ArrayList<String> getSAdvLink() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62702);
            if (change != null) {
                return (ArrayList<String>) change._access$dispatch(62702, this);
            }
            return sAdvLink;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits made by the caller also show
         * up in the bean.
         */
        public void setSAdvLink(ArrayList<String> sAdvLink) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62703);
            if (change != null) {
                change._access$dispatch(62703, this, sAdvLink);
                return;
            }
            this.sAdvLink = sAdvLink;
        }

        /**
         * On the plain path this returns the stored list itself, so iterating it while another
         * caller adds to it can throw ConcurrentModificationException.
         */
        public ArrayList<String> getSInerPhoto() {
            IncrementalChange change = InstantFixClassMap.get(8403, 62704);
            if (change != null) {
                return (ArrayList<String>) change._access$dispatch(62704, this);
            }
            return sInerPhoto;
        }

        /**
         * Stores the reference as given; passing null clears the list, and getSInerPhoto then
         * returns null rather than an empty list.
         */
        public void setSInerPhoto(ArrayList<String> sInerPhoto) {
            IncrementalChange change = InstantFixClassMap.get(8403, 62705);
            if (change != null) {
                change._access$dispatch(62705, this, sInerPhoto);
                return;
            }
            this.sInerPhoto = sInerPhoto;
        }
    }
}
