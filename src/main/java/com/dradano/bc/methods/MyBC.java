/*
 * Wraps server calls for account, wallet, shop, order and fans features. Nearly every method
 * copies its arguments into a map under the server's field names. It then hands map, URL and
 * callback to one TTDHttpRequestsUtils helper, and the result reaches the caller through
 * HttpRequestInterfaces. Most methods take the full URL from the caller, but the shop update,
 * reset and pay-id calls fix their own. The helper varies by endpoint, so keep each method's
 * choice when editing it. The shop applications share the field set that shopMap builds, and open
 * hands off to MyCallBack.openMerchant instead.
 */
package com.dradano.bc.methods;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.TTDHttpRequestsUtils;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static methods only and no fields, so calls from different screens share no state.
 */
public class MyBC {

    /**
     * Sends the single sPhone field through http_PostAesKey.
     */
    public static void getRelevantPersonalAgentInfo(String url, String sPhone, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * Uses okgo's HttpParams with http_PostParams instead of a HashMap; it is the only method here
     * built that way.
     */
    public static void CertificateDownload(String url, String sPhone, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        HttpParams params = new HttpParams();
        params.put("sPhone", sPhone);
        params.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParams(url, params, httpRequestInterfaces);
    }

    /**
     * A GET with no parameters, so the URL alone selects what comes back.
     */
    public static void appVersion(String url, HttpRequestInterfaces httpRequestInterfaces) {
        TTDHttpRequestsUtils.http_GetNoParameter(url, httpRequestInterfaces);
    }

    public static void modifyPwd(String url, String sPrimaryKey, String sOldPwd, String sNewPassword, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPrimaryKey", sPrimaryKey);
        // Each password is prefixed with "T" and passed through CommonUtil.stringToMD5 before it
        // goes in the map. An old password abc is therefore sent as the digest of Tabc, and the
        // new one goes through the same step.
        map.put("sOldPwd", CommonUtil.stringToMD5("T" + sOldPwd));
        map.put("sNewPassword", CommonUtil.stringToMD5("T" + sNewPassword));
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void queryIsBuind(String url, String sAccount, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sAccount", sAccount);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Shared by the single-field profile updates: each request carries only the key and one named
     * field. Because value is an Object, iSex goes as a number and the others as strings.
     */
    private static void updateData(String url, String sPrimaryKey, String key, Object value, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPrimaryKey", sPrimaryKey);
        map.put(key, value);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Overloaded by parameter type: an int argument picks the sex update, and a String picks the
     * head image.
     */
    public static void updateUserData(String url, String sPrimaryKey, int iSex, HttpRequestInterfaces httpRequestInterfaces) {
        updateData(url, sPrimaryKey, "iSex", iSex, httpRequestInterfaces);
    }

    public static void updateUserData(String url, String sPrimaryKey, String sHeadImage, HttpRequestInterfaces httpRequestInterfaces) {
        updateData(url, sPrimaryKey, "sHeadImage", sHeadImage, httpRequestInterfaces);
    }

    public static void updateUserBirthday(String url, String sPrimaryKey, String sBirthDay, HttpRequestInterfaces httpRequestInterfaces) {
        updateData(url, sPrimaryKey, "sBirthDay", sBirthDay, httpRequestInterfaces);
    }

    public static void updateNickname(String url, String sPrimaryKey, String sNickName, HttpRequestInterfaces httpRequestInterfaces) {
        updateData(url, sPrimaryKey, "sNickName", sNickName, httpRequestInterfaces);
    }

    public static void updateSignature(String url, String sPrimaryKey, String sSignature, HttpRequestInterfaces httpRequestInterfaces) {
        updateData(url, sPrimaryKey, "sSignature", sSignature, httpRequestInterfaces);
    }

    /**
     * Province and city travel together in one request, unlike the single-field updates above.
     */
    public static void updateAddress(String url, String sPrimaryKey, String sProvince, String sCity, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPrimaryKey", sPrimaryKey);
        map.put("sProvince", sProvince);
        map.put("sCity", sCity);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * dMoney stays a string, so the amount is sent exactly as the caller formatted it, e.g.
     * "50.00".
     */
    public static void createRechargeOrder(String url, String sMobile, String dMoney, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sMobile", sMobile);
        map.put("dMoney", dMoney);
        map.put("iType", iType);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * Looks up by order number alone through http_PostAesKey.
     */
    public static void getRechargeInfo(String url, String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * dBindMoney is a string for the same reason as dMoney in createRechargeOrder.
     */
    public static void sTlWeiChatRecharge(String url, String sOrderNo, String dBindMoney, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        map.put("dBindMoney", dBindMoney);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * Adds the mobile and the pay password to the fields of sTlWeiChatRecharge.
     */
    public static void rechargeByMoney(String url, String sMobile, String sOrderNo, String dBindMoney, String sPayPassword, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sMobile", sMobile);
        map.put("sOrderNo", sOrderNo);
        map.put("dBindMoney", dBindMoney);
        map.put("sPayPassword", sPayPassword);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    public static void rechargeDuoBao(String url, String sMobile, String sCard, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sMobile", sMobile);
        map.put("sCard", sCard);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * The amount is sent under the key sContent as a float, while the currency code travels
     * separately in iCurrency.
     */
    public static void transferAccounts(String url, String lUserId, String lToUserId, int iType, float sContent, String sPassWord, int iCurrency, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        map.put("lToUserId", lToUserId);
        map.put("iType", iType);
        map.put("sContent", sContent);
        map.put("sPassWord", sPassWord);
        map.put("iCurrency", iCurrency);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void aliPay(String url, String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * The pay password goes unchanged, with no prefix or digest step as in modifyPwd.
     */
    public static void verifyPayPass(String url, String sMobile, String sPayPass, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sMobile", sMobile);
        map.put("sPayPass", sPayPass);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    public static void getBankCardList(String url, String sMobile, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sMobile", sMobile);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * Uses http_PostParameter, unlike the card and recharge calls around it; sStartTime is passed
     * through unparsed.
     */
    public static void transferReceive(String url, String sPhone, int iType, int iCurrency, String sStartTime, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        map.put("iType", iType);
        map.put("iCurrency", iCurrency);
        map.put("sStartTime", sStartTime);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Same fields as transferAccounts plus bRand and iCoinType; the amount again goes under
     * sContent as a float.
     */
    public static void sendPRedbToServer(String url, String lUserId, String lToUserId, int iType, float sContent, String sPassWord, boolean bRand, int iCurrency, int iCoinType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        map.put("lToUserId", lToUserId);
        map.put("iType", iType);
        map.put("sContent", sContent);
        map.put("sPassWord", sPassWord);
        map.put("bRand", bRand);
        map.put("iCurrency", iCurrency);
        map.put("iCoinType", iCoinType);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Group form of sendPRedbToServer: lGroupId replaces lToUserId, and sContent is a String here
     * rather than a float.
     */
    public static void sendGroupNews(String url, String lUserId, String lGroupId, int iType, String sContent, String sPassWord, boolean bRand, int iCurrency, int iCoinType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        map.put("lGroupId", lGroupId);
        map.put("iType", iType);
        map.put("sContent", sContent);
        map.put("sPassWord", sPassWord);
        map.put("bRand", bRand);
        map.put("iCurrency", iCurrency);
        map.put("iCoinType", iCoinType);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void myPushAndLoginedCount(String url, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Posts with no body, so the URL alone selects the data.
     */
    public static void shopMoneyGainsNew(String url, HttpRequestInterfaces httpRequestInterfaces) {
        TTDHttpRequestsUtils.http_PostNoParameter(url, httpRequestInterfaces);
    }

    /**
     * Paging here uses iPageIndex and iPageSize.
     */
    public static void zoneAgentListByPhone(String url, String sPhone, int iPageIndex, int iPageSize, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        map.put("iPageIndex", iPageIndex);
        map.put("iPageSize", iPageSize);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * Takes no user field; the city and zone type alone select the result.
     */
    public static void personalAgentSize(String url, String sCity, int iZoneType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sCity", sCity);
        map.put("iZoneType", iZoneType);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    public static void getPlatformShop(String url, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void getEntity(String url, String lPlatformId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lPlatformId", lPlatformId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * PerAgentList goes in as a list of string maps, one map per entry, and the whole request uses
     * http_PostAesKey.
     */
    public static void personalAgentBatchPayment(String url, String sBuyPhone, String sPayPassWord, int iPayType, List<Map<String, String>> PerAgentList, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sBuyPhone", sBuyPhone);
        map.put("sPayPassWord", sPayPassWord);
        map.put("iPayType", iPayType);
        map.put("PerAgentList", PerAgentList);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * The only call here on http_PostNoParUnLock; it sends no parameters.
     */
    public static void pointShopClassify(String url, HttpRequestInterfaces httpRequestInterfaces) {
        TTDHttpRequestsUtils.http_PostNoParUnLock(url, httpRequestInterfaces);
    }

    public static void phoneUseCode(String url, String sPhone, String sCode, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        map.put("sCode", sCode);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /** The shop fields an application carries, as the shop service names them. */
    private static HashMap<String, Object> shopMap(AllianceBean bean) {
        // Returns a fresh map on each call, so allianceGet and applyShop add their own keys
        // without affecting another request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sShopName", bean.getsShopName());
        map.put("sShopType", bean.getsShopType());
        map.put("sBusiness", bean.getsBusiness());
        map.put("sMobile", bean.getsMobile());
        map.put("sPhoneCode", bean.getsPhoneCode());
        map.put("iDiscount", bean.getiDiscount());
        map.put("iCoinType", bean.getiCoinType());
        map.put("sCustomerServiceMobile", bean.getsCustomerServiceMobile());
        map.put("sCity", bean.getsCity());
        map.put("sAddress", bean.getsAddress());
        // Coordinates are renamed on the way out: iX goes as dGpsLon and iY as dGpsLat.
        map.put("dGpsLon", bean.getiX());
        map.put("dGpsLat", bean.getiY());
        map.put("sLogoPic", bean.getsLogoPic());
        map.put("sOpenManType", bean.getsOpenManType());
        return map;
    }

    /**
     * Turns a photo list into one comma-separated string: [a.jpg, b.jpg] becomes "a.jpg,b.jpg". A
     * null list and an empty list both give an empty string.
     */
    private static String join(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * Adds the photo groups and user fields to the shared shop fields; sCompanyName comes from the
     * parameter here, not from the bean.
     */
    public static void allianceGet(String url, AllianceBean bean, ArrayList<String> sLicensePhoto, ArrayList<String> sIdPhoto, ArrayList<String> sShopFrontPhoto, ArrayList<String> sOtherCerPhoto, String iShowNearby, String lUserId, String sCompanyName, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = shopMap(bean);
        map.put("sCompanyName", sCompanyName);
        map.put("sLicensePhoto", join(sLicensePhoto));
        map.put("sIdPhoto", join(sIdPhoto));
        map.put("sShopFrontPhoto", join(sShopFrontPhoto));
        // The detail photos come from the bean's getsInerPhoto rather than from a parameter.
        map.put("sShopDetailPhoto", join(bean.getsInerPhoto()));
        map.put("sOtherCerPhoto", join(sOtherCerPhoto));
        map.put("iShowNearby", iShowNearby);
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Takes the company name from the bean and names its photo keys sBusinessLicensePic and
     * sIdPic. Unlike allianceGet, it sends through http_PostAesKey.
     */
    public static void applyShop(String url, AllianceBean bean, ArrayList<String> sBusinessLicensePic, ArrayList<String> sIdPic, ArrayList<String> sOtherCerPhoto, String sHandlephone, String lUserID, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = shopMap(bean);
        map.put("sCompanyName", bean.getsCompanyName());
        map.put("sBusinessLicensePic", join(sBusinessLicensePic));
        map.put("sIdPic", join(sIdPic));
        map.put("sOtherCerPhoto", join(sOtherCerPhoto));
        map.put("sHandlephone", sHandlephone);
        // The parameter lUserID is sent under the key lUserId.
        map.put("lUserId", lUserID);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /** Opens the shop an agent took from the application list (CreateShopAPI openshop). */
    public static void open(AllianceBean bean, ArrayList<String> sIdPhoto, String userId, HttpRequestInterfaces httpRequestInterfaces) {
        // Builds no map itself and spreads the bean into MyCallBack.openMerchant in that method's
        // parameter order. That order puts iY before iX, the reverse of shopMap, and turns
        // iShowNearby into a string with String.valueOf.
        MyCallBack.openMerchant(bean.getPlatformId(), userId, bean.getsCompanyName(), bean.getsShopName(), bean.getsBusiness(),
                bean.getsShopType(), bean.getsCity(), bean.getsAddress(), bean.getiY(), bean.getiX(), bean.getUserName(),
                bean.getsMobile(), String.valueOf(bean.getiShowNearby()), bean.getsShopFrontPhoto(), bean.getsInerPhoto(),
                sIdPhoto, httpRequestInterfaces);
    }

    /**
     * Fixes its own shop-info URL instead of taking one. The discount and service phone stay
     * strings, while iPark, iWifi, iDelivery and iCoinType go as ints.
     */
    public static void updateShop(String sPrimaryKey, String sShopName, String sShopType, String iOffLineDisCount, String sSevvicePhone,
                                  int iPark, int iWifi, int iDelivery, int iCoinType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPrimaryKey", sPrimaryKey);
        map.put("sShopName", sShopName);
        map.put("sShopType", sShopType);
        map.put("iOffLineDisCount", iOffLineDisCount);
        map.put("sSevvicePhone", sSevvicePhone);
        map.put("iPark", iPark);
        map.put("iWifi", iWifi);
        map.put("iDelivery", iDelivery);
        map.put("iCoinType", iCoinType);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.app-platform.example:3314/?sMethod=Update&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * The front photo is a single string, while the detail and ad photo lists are joined with
     * commas; the city goes under the key sCtiy.
     */
    public static void updateShopTwo(double dGpsLon, double dGpsLat, String sPrimaryKey, String sShopFrontPhoto, List<String> sShopDetailPhoto,
                                     List<String> sAdPhoto, String sCtiy, String sAddress, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPrimaryKey", sPrimaryKey);
        map.put("dGpsLon", dGpsLon);
        map.put("dGpsLat", dGpsLat);
        map.put("sShopFrontPhoto", sShopFrontPhoto);
        map.put("sShopDetailPhoto", join(sShopDetailPhoto));
        map.put("sAdPhoto", join(sAdPhoto));
        map.put("sCtiy", sCtiy);
        map.put("sAddress", sAddress);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.app-platform.example:3314/?sMethod=UpdateAddress&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * The new password is sent as given, unlike modifyPwd, which passes passwords through
     * CommonUtil.stringToMD5 first.
     */
    public static void ResetPw(String sPrimaryKey, String sCode, String sNewPassword, String sShopPhone, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPrimaryKey", sPrimaryKey);
        map.put("sCode", sCode);
        map.put("sNewPassword", sNewPassword);
        map.put("sShopPhone", sShopPhone);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.app-platform.example:3314/?sMethod=ResetPw&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /** The Allinpay user id of an account, for the given card kind ("debit" or "debit_and_credit"). */
    public static void queryTongId(String sMobile, String sCardType, HttpRequestInterfaces httpRequestInterfaces) {
        // Posts to its own fixed pay URL through http_PostAesKey.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sMobile", sMobile);
        map.put("sCardType", sCardType);
        TTDHttpRequestsUtils.http_PostAesKey("http://mepay.app-platform.example/GetDataInterface/MoneyBag/AllInPay/GetAllInPayUserId.aspx", map, httpRequestInterfaces);
    }

    /**
     * The time range goes as two strings, and iRole picks the role the statistics are for.
     */
    public static void getSerialStatisticsByRole(String url, String sRegisterPhone, String sStartTime, String sEndTime, int iRole, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sRegisterPhone", sRegisterPhone);
        map.put("sStartTime", sStartTime);
        map.put("sEndTime", sEndTime);
        map.put("iRole", iRole);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /** Checks a shop's backstage password. */
    public static void ExaminePayPaw(String url, String lPlatformId, String sPassWord, HttpRequestInterfaces httpRequestInterfaces) {
        // Sends the shop id and the password unchanged through http_PostParameter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lPlatformId", lPlatformId);
        map.put("sPassWord", sPassWord);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * lUserId is a long here and goes as a number, while most methods in this class take it as a
     * String.
     */
    public static void showSignIn(String url, long lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * iType and iState filter the orders; iPage and iCount page them.
     */
    public static void getPageOrder(String url, long lUserId, int iType, int iState, int iPage, int iCount, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        map.put("iType", iType);
        map.put("iState", iState);
        map.put("iPage", iPage);
        map.put("iCount", iCount);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void getSellList(String url, long lUserId, int iPage, int iCount, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        map.put("iPage", iPage);
        map.put("iCount", iCount);
        map.put("iType", iType);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Sent under the key Id with a capital I, together with type and paging.
     */
    public static void sGetFansUrl(String url, String Id, int iType, int iPage, int iCount, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", Id);
        map.put("iType", iType);
        map.put("iPage", iPage);
        map.put("iCount", iCount);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Sends the pay password together with the entry id and type.
     */
    public static void sCancelOrder(String url, String Id, int iType, String sPassWord, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", Id);
        map.put("iType", iType);
        map.put("sPassWord", sPassWord);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void sGetCouponInfo(String url, String lUserId, String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        map.put("sOrderNo", sOrderNo);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void sGetIsOutTime(String url, String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * JSONArray.toJSON turns the code array into a fastjson array before it goes in the map, so
     * {"A1","B2"} is sent as ["A1","B2"].
     */
    public static void sRefund(String url, String sOrderNo, String[] sCodes, String lUserId, String sReason, String sPassWord, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        map.put("sCodes", JSONArray.toJSON(sCodes));
        map.put("lUserId", lUserId);
        map.put("sReason", sReason);
        map.put("sPassWord", sPassWord);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * lPlatformId is a long here, while getEntity takes it as a String.
     */
    public static void sVerifyCode(String url, long lPlatformId, String sCode, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lPlatformId", lPlatformId);
        map.put("sCode", sCode);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void GetVideo(String url, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void sCancelBack(String url, String sOrderNo, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Product and platform ids are longs, and the order number comes from the caller rather than
     * being made here.
     */
    public static void sPlaceAnOreder(String url, String lUserId, long lProductId, long lPlatformId, int iNum, String sOrderNo,
                                      String sPassWord, int iPayType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        map.put("lProductId", lProductId);
        map.put("lPlatformId", lPlatformId);
        map.put("iNum", iNum);
        map.put("sOrderNo", sOrderNo);
        map.put("sPassWord", sPassWord);
        map.put("iPayType", iPayType);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * Sends the refusal reason with the order number, while sAgreeRefund below needs only the
     * order number.
     */
    public static void sRejBack(String url, String sOrderNo, String sReason, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        map.put("sReason", sReason);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    public static void sAgreeRefund(String url, String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * lasts is a fastjson array handed over as is, alongside the user id.
     */
    public static void getRedPoin(String url, JSONArray lasts, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lasts", lasts);
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }
}
