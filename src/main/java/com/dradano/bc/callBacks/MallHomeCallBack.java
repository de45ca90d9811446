/*
 * Provides three sCreateOrderUrl overloads that all target the same createOrder endpoint and
 * forward the caller's token, order data and HttpRequestInterfaces to the MallHomeBC overload with
 * the matching parameter list. Nothing is stored or checked here. The overload chosen only decides
 * whether order fields arrive as separate arguments with the cached login info, or as a ready
 * HttpParams.
 */
package com.dradano.bc.callBacks;

import com.lzy.okgo.model.HttpParams;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MallHomeBC;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ChildrenParcelable;

import java.util.ArrayList;

public class MallHomeCallBack {
    /**
     * Short form carrying product, shop and insurance fields with the cached login info; isSpot is
     * forwarded as an int without checks.
     */
    public static void sCreateOrderUrl(String sToken, UserLoginInfoCACHE userLoginInfoCACHE,
                                       String sPName, String sProductImageUrl, String userMessage,
                                       String ms_shop_id, String ms_shop_name, String shopPhone,
                                       int isSpot, String sInsuranceId, String product_mark_id,
                                       String productName, HttpRequestInterfaces httpRequestInterfaces) {
        String sUrl = "https://appbs.shopapp.example:18980/shop/orderService/createOrder/";
        MallHomeBC.sCreateOrderUrl(sUrl, sToken, userLoginInfoCACHE, sPName, sProductImageUrl, userMessage,
                ms_shop_id, ms_shop_name, shopPhone, isSpot, sInsuranceId, product_mark_id, productName, httpRequestInterfaces);
    }

    /**
     * Full form adding address parts, receiver, the ChildrenParcelable list, several int flags,
     * face and inverse picture values and iPayType. Arguments are passed on in the order they
     * arrive, so a new field has to go at the matching position in MallHomeBC.
     */
    public static void sCreateOrderUrl(String sToken, UserLoginInfoCACHE userLoginInfoCACHE,
                                       String sProvince, String sCity, String sZone, String sStreet, String sDetailAddress,
                                       String sReceiver, String sPhone, String sUserMessage,
                                       ArrayList<ChildrenParcelable> parcelableArrayList, String lMsShopId, String sMsShopName, String shopPhone
            , int isSeckill, int newIsSpot, int isImport, int isBargain, String sFacePic, String sInversePic, String sInsuranceId, String sProductMarkId,
                                       int iPayType, HttpRequestInterfaces httpRequestInterfaces) {
        String sUrl = "https://appbs.shopapp.example:18980/shop/orderService/createOrder/";
        MallHomeBC.sCreateOrderUrl(sUrl, sToken, userLoginInfoCACHE, sProvince, sCity, sZone, sStreet, sDetailAddress, sReceiver, sPhone,
                sUserMessage, parcelableArrayList, lMsShopId, sMsShopName, shopPhone, isSeckill, newIsSpot, isImport, isBargain, sFacePic,
                sInversePic, sInsuranceId, sProductMarkId, iPayType, httpRequestInterfaces);
    }

    /**
     * For callers that have already put every order field into HttpParams; only the URL and token
     * are supplied here.
     */
    public static void sCreateOrderUrl(String sToken, HttpParams httpParams, HttpRequestInterfaces httpRequestInterfaces) {
        String sUrl = "https://appbs.shopapp.example:18980/shop/orderService/createOrder/";
        MallHomeBC.sCreateOrderUrl(sUrl, sToken, httpParams, httpRequestInterfaces);
    }
}
