/*
 * Static helpers for fan-bank, market and trade calls. Each builds a fresh parameter map and posts
 * it to the caller's URL through TTDHttpRequestsUtils.http_PostParameter, passing the caller's
 * callback along. The class keeps no fields, so the calls share no state and can be made in any
 * order.
 */
package com.dradano.bc.methods;

import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.TTDHttpRequestsUtils;
import com.dradano.utils.LogUtil;

import java.util.HashMap;

public class FansBankBC {
    /**
     * Map keys must match the server's field names exactly. Ints are boxed to Integer and ids stay
     * Strings, so the raw map holds mixed value types.
     */
    public static void GetPerBankInfo(String sUrl, String lUserId, int iType, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("lUserId",lUserId);
        parameters.put("iType",iType);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    /**
     * Same as GetPerBankInfo without iType, so only lUserId is sent.
     */
    public static void GetPlatformBankInfo(String sUrl, String lUserId, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("lUserId",lUserId);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    /**
     * This sends the same lUserId and iType pair as GetPerBankInfo, so only the URL tells the two
     * requests apart.
     */
    public static void GetMarketOnSalling(String sUrl, String lUserId, int iType, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("lUserId",lUserId);
        parameters.put("iType",iType);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    /**
     * Paging values pass unchecked. For example, iPage 2, iCount 20 and iType 1 post iPage=2,
     * iType=1 and iCount=20.
     */
    public static void GetPageMarket(String sUrl, int iPage, int iCount, int iType, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("iPage",iPage);
        parameters.put("iType",iType);
        parameters.put("iCount",iCount);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    /**
     * A null lUserId or Id is stored as a null map value, not rejected here.
     */
    public static void GetMarketK(String sUrl, String Id, int iType, String lUserId, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("lUserId",lUserId);
        parameters.put("Id",Id);
        parameters.put("iType",iType);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    public static void GetMarketValue(String sUrl, String Id, int iType, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("Id",Id);
        parameters.put("iType",iType);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    /**
     * The password goes in as given, and nothing is logged here.
     */
    public static void SellFans(String sUrl, String Id, int iType, int iLots, String sPassWord, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("Id",Id);
        parameters.put("iType",iType);
        parameters.put("iLots",iLots);
        parameters.put("sPassWord",sPassWord);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    public static void BuyFans(String sUrl, String sOrderNo, String lBuyId, int iType, String lSellId, int iLots, String sPassWord, int iPayType, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("sOrderNo",sOrderNo);
        parameters.put("lBuyId",lBuyId);
        parameters.put("iType",iType);
        parameters.put("lSellId",lSellId);
        parameters.put("iLots",iLots);
        parameters.put("sPassWord",sPassWord);
        parameters.put("iPayType",iPayType);
        // Mask the password before logging the request parameters
        HashMap logParameters = new HashMap<>(parameters);
        // The copy holds the same mappings, so only its sPassWord is replaced and the real value
        // stays in parameters for posting. Masking parameters itself would send the mask.
        logParameters.put("sPassWord","***");
        // HashMap keeps no insertion order, so the logged fields may appear in any order.
        LogUtil.e(LogUtil.getTag(),logParameters.toString());
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    /**
     * sCondition is sent as given, with no trim or empty check.
     */
    public static void SearchFans(String sUrl, String sCondition, int iPage, int iCount, int iType, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("iPage",iPage);
        parameters.put("iType",iType);
        parameters.put("iCount",iCount);
        parameters.put("sCondition",sCondition);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    /**
     * Sends the same paging trio as GetPageMarket, plus an Id string.
     */
    public static void GetTradeById(String sUrl, String Id, int iPage, int iCount, int iType, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("iPage",iPage);
        parameters.put("iType",iType);
        parameters.put("iCount",iCount);
        parameters.put("Id",Id);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }

    /**
     * Sends the paging trio only, with no Id or user field.
     */
    public static void GetAllTrade(String sUrl, int iPage, int iCount, int iType, HttpRequestInterfaces  httpRequestInterfaces) {
        HashMap parameters = new HashMap<>();
        parameters.put("iPage",iPage);
        parameters.put("iType",iType);
        parameters.put("iCount",iCount);
        TTDHttpRequestsUtils.http_PostParameter(sUrl,parameters,httpRequestInterfaces);
    }
}
