/*
 * Each method appends its own method name to the fans-market prefix. It then passes that URL, with
 * its arguments unchanged and in the same order, to the FansBankBC method of the same name.
 * FansBankBC builds and sends the request. Adding a call takes one method here and one there with
 * matching parameter order, since nothing checks the pairing beyond the types.
 */
package com.dradano.bc.callBacks;

import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.FansBankBC;

/**
 * The fans market of the IM server (sBusiness=FansBank), handed on to FansBankBC.
 */
public class FansBankCallBack {

    /**
     * Ends with sMethod=, so the suffix each method adds, such as GetPageMarket, becomes the
     * server method name.
     */
    static final String sFansBankUrl = "http://im.app-platform.example:23241/?sBusiness=FansBank&sMethod=";

    /**
     * 个人或平台的粉丝资产
     */
    public static void GetPerBankInfo(String lUserId, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        FansBankBC.GetPerBankInfo(sFansBankUrl + "GetPerBankInfo", lUserId, iType, httpRequestInterfaces);
    }

    /**
     * 自己在售的粉丝
     */
    public static void GetMarketOnSalling(String lUserId, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        FansBankBC.GetMarketOnSalling(sFansBankUrl + "GetMarketOnSalling", lUserId, iType, httpRequestInterfaces);
    }

    /**
     * 行情列表
     */
    public static void GetPageMarket(int iPage, int iCount, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        FansBankBC.GetPageMarket(sFansBankUrl + "GetPageMarket", iPage, iCount, iType, httpRequestInterfaces);
    }

    /**
     * 单个粉丝行情
     */
    public static void GetMarketK(String Id, int iType, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        // Id picks the single fan entry, and iType and lUserId are handed on beside it.
        FansBankBC.GetMarketK(sFansBankUrl + "GetMarketK", Id, iType, lUserId, httpRequestInterfaces);
    }

    /**
     * 卖出
     */
    public static void SellFans(String Id, int iType, int iLots, String sPassWord, HttpRequestInterfaces httpRequestInterfaces) {
        // The password goes on unchanged with the id, type and lot count.
        FansBankBC.SellFans(sFansBankUrl + "SellFans", Id, iType, iLots, sPassWord, httpRequestInterfaces);
    }

    /**
     * 买入
     */
    public static void BuyFans(String sOrderNo, String lBuyId, int iType, String lSellId, int iLots, String sPassWord, int iPayType, HttpRequestInterfaces httpRequestInterfaces) {
        // Carries buyer and seller ids plus an order number the caller already made; iPayType is
        // handed on untouched.
        FansBankBC.BuyFans(sFansBankUrl + "BuyFans", sOrderNo, lBuyId, iType, lSellId, iLots, sPassWord, iPayType, httpRequestInterfaces);
    }

    /**
     * 搜索
     */
    public static void SearchFans(String sCondition, int iPage, int iCount, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        // sCondition is the search text; iPage and iCount page the matches as in GetPageMarket.
        FansBankBC.SearchFans(sFansBankUrl + "SearchFans", sCondition, iPage, iCount, iType, httpRequestInterfaces);
    }

    /**
     * 单个粉丝的成交记录
     */
    public static void GetTradeById(String Id, int iPage, int iCount, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        FansBankBC.GetTradeById(sFansBankUrl + "GetTradeById", Id, iPage, iCount, iType, httpRequestInterfaces);
    }

    /**
     * 全部成交记录
     */
    public static void GetAllTrade(int iPage, int iCount, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        // Same paging as GetTradeById, but with no Id, so it covers every entry of the given type.
        FansBankBC.GetAllTrade(sFansBankUrl + "GetAllTrade", iPage, iCount, iType, httpRequestInterfaces);
    }
}
