/*
 * Builds a parameter map for each coupon or purse request and posts it through
 * TTDHttpRequestsUtils, which answers through the given HttpRequestInterfaces. Most calls append a
 * method name to the shared coupon prefix. The review call uses a fixed shop-info URL instead. The
 * two purse calls go to the pay server through http_PostAesKey instead of http_PostParameter.
 */
package com.dradano.bc.callBacks;

import com.alibaba.fastjson.JSONArray;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.TTDHttpRequestsUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Coupons of the shop server (sBusiness=Coupon): the user's and the merchant's coupon lists, a
 * coupon product and its review; and the exclusive purse of the pay server.
 */
public class CouponBC {

    /**
     * Ends with sMethod=, so the suffix each method appends, e.g. MyCoupon, becomes the server
     * method name.
     */
    static final String sCouponUrl = "http://shop.app-platform.example:3314/?sBusiness=Coupon&sMethod=";

    /**
     * 我的优惠券
     *
     * @param sState 状态,多个用逗号隔开
     */
    public static void getAllCoupon(String lUserId, String sState, int iPage, int iCount, HttpRequestInterfaces httpRequestInterfaces) {
        // Map keys must match the server's field names; paging values go in as integers, and ids
        // as the strings the caller holds.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lUserId", lUserId);
        map.put("sState", sState);
        map.put("iPage", iPage);
        map.put("iCount", iCount);
        TTDHttpRequestsUtils.http_PostParameter(sCouponUrl + "MyCoupon", map, httpRequestInterfaces);
    }

    /**
     * 商家售出的优惠券
     */
    public static void getAllManageCoupon(String lPlatformId, int iPage, int iCount, String sState, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lPlatformId", lPlatformId);
        map.put("sState", sState);
        map.put("iPage", iPage);
        map.put("iCount", iCount);
        TTDHttpRequestsUtils.http_PostParameter(sCouponUrl + "ShopCoupon", map, httpRequestInterfaces);
    }

    /**
     * 优惠券商品详情
     */
    public static void getProductDetail(String lProductId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lProductId", lProductId);
        TTDHttpRequestsUtils.http_PostParameter(sCouponUrl + "GetProduct", map, httpRequestInterfaces);
    }

    /**
     * 优惠券商品是否过期
     */
    public static void getPastDetail(String lProductId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lProductId", lProductId);
        TTDHttpRequestsUtils.http_PostParameter(sCouponUrl + "ProductIsTimeOut", map, httpRequestInterfaces);
    }

    /**
     * 评价优惠券,与商家评价同一接口,带上商品和订单
     */
    public static void appraiseCoupon(String lPlatformId, int iScore, String lUserId, String sHeadImage, String sNickName, String sContent,
                                      List<String> sPics, String lProductId, String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
        // sPics goes in as the list object, not a joined string, so TTDHttpRequestsUtils decides
        // how it is encoded.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lPlatformId", lPlatformId);
        map.put("iScore", iScore);
        map.put("lUserId", lUserId);
        map.put("sHeadImage", sHeadImage);
        map.put("sNickName", sNickName);
        map.put("sContent", sContent);
        map.put("sPics", sPics);
        map.put("lProductId", lProductId);
        map.put("sOrderNo", sOrderNo);
        // Uses its own host and puts sMethod before sBusiness; the coupon review rides on the shop
        // comment call, with product and order added.
        TTDHttpRequestsUtils.http_PostParameter("http://shop.example:3314/?sMethod=WriteCommtent&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * 专属积分钱包
     */
    public static void getExclusive(String sPhone, int iPageIndex, int iPageSize, HttpRequestInterfaces httpRequestInterfaces) {
        // Paging here uses iPageIndex and iPageSize, unlike the iPage and iCount of the coupon
        // calls above.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        map.put("iPageIndex", iPageIndex);
        map.put("iPageSize", iPageSize);
        TTDHttpRequestsUtils.http_PostAesKey("http://pay.service.example/GetDataInterface/MoneyBag/ExShopCoin/GetExShopCoinList.aspx", map, httpRequestInterfaces);
    }

    /**
     * 专属积分转为通用积分
     *
     * @param listID 专属积分ID的json数组 [{"ID":..}]
     */
    public static void changeExclusive(String sPayPassWord, JSONArray listID, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPayPassWord", sPayPassWord);
        // The fastjson array goes into the map as is, one object per exclusive-points entry to
        // convert.
        map.put("listID", listID);
        TTDHttpRequestsUtils.http_PostAesKey("http://pay.service.example/GetDataInterface/MoneyBag/ExShopCoin/ChangeExShopCoin.aspx", map, httpRequestInterfaces);
    }
}
