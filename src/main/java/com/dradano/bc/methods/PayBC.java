/*
 * Builds request parameter maps for shop listing, payment, order, login, comment and file download
 * calls, and passes each map with its URL to a TTDHttpRequestsUtils method along with the caller's
 * callback. The methods are static and hold no shared state, so calls need no set order and each
 * call only fills a fresh HashMap. Results never come back as return values and go only to the
 * callback object passed in. Most methods take the URL from the caller, but evaluateBc,
 * getEvaluate, searchClassify, searchMall and ProductBusiness send to a fixed URL written in the
 * code. The send route is chosen per method: http_PostParameter or http_PostAesKey for maps, and
 * http_PostNoParameter, http_GetNoParameter, http_getAddCache or http_downFile when there is no
 * map.
 */
package com.dradano.bc.methods;

import android.text.TextUtils;

import com.lzy.okgo.cache.CacheMode;
import com.dradano.bc.interfaces.HttpRequestCacheInterfaces;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.TTDHttpRequestsUtils;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

public class PayBC {

    /**
     * 设置支付密码
     */
    public static void setWalletPwd(String url, HttpRequestInterfaces httpRequestInterfaces) {
        // No body map is built here, so the URL alone decides what the server receives.
        TTDHttpRequestsUtils.http_PostNoParameter(url, httpRequestInterfaces);
    }

    /**
     * 业务逻辑
     */
    public static void indexShopList(String url, String x, String y, int pageIndex, int pageSize, String classify, String search, String sCity, String sTown, String sArea, Boolean bStar, String iAuth, String iEnumDiscount, HttpRequestInterfaces httpRequestInterfaces) {
        // Each call builds its own HashMap, so concurrent calls never share parameters; HashMap
        // keeps no key order, so the server must not depend on field order.
        HashMap<String, Object> map = new HashMap<>();
        // x is sent under dGpsLon and y under dGpsLat, so callers must pass longitude before
        // latitude.
        map.put("dGpsLon", x);
        map.put("dGpsLat", y);
        // The int page values are autoboxed to Integer, while bStar is put as the Boolean object
        // it is, null included.
        map.put("iPage", pageIndex);
        map.put("iCount", pageSize);
        map.put("sShopType", classify);
        map.put("sShopName", search);
        map.put("sCity", sCity);
        map.put("bStar", bStar);
        map.put("iAuth", iAuth);
        map.put("sTown", sTown);
        map.put("sArea", sArea);
        map.put("iEnumDiscount", iEnumDiscount);
        // Twelve keys go out through http_PostParameter, not the http_PostAesKey route used by the
        // eight-argument overload of this name.
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * 业务逻辑
     */
    public static void indexShopList1(String url, String x, String y, int pageIndex, int pageSize, String classify, String search, String sCity, String sTown, String sArea, Boolean bStar, String iAuth, String iEnumDiscount, HttpRequestInterfaces httpRequestInterfaces) {
        // Builds an eight-key map: coordinates, paging, sCity, bStar, iAuth and iEnumDiscount,
        // with no shop type, shop name, town or area keys.
        HashMap<String, Object> map = new HashMap<>();
        map.put("dGpsLon", x);
        map.put("dGpsLat", y);
        map.put("iPage", pageIndex);
        map.put("iCount", pageSize);
        map.put("sCity", sCity);
        map.put("bStar", bStar);
        map.put("iAuth", iAuth);
        map.put("iEnumDiscount", iEnumDiscount);
        // Writes the whole map, coordinates included, to the error log before the request is sent.
        LogUtil.e(LogUtil.getTag(),map.toString());
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }



    /**
     * Java picks this overload over the fifteen-argument one by argument count; it uses the short
     * keys x, y, pageIndex, pageSize, classify and search and sends through http_PostAesKey.
     */
    public static void indexShopList(String url, String x, String y, int pageIndex, int pageSize, String classify, String search, HttpRequestInterfaces httpRequestInterfaces){
        HashMap<String, Object> map = new HashMap<>();
        map.put("x", x);
        map.put("y", y);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("classify", classify);
        map.put("search",search);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 精品店铺
     */
    public static void indexBoutiqueList(String url, String x, String y, int pageIndex, int pageSize, String sCity, String tId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dGpsLon", x);
        map.put("dGpsLat", y);
        map.put("iPage", pageIndex);
        map.put("iCount", pageSize);
        // tId is sent under the key Id, beside the same coordinate and paging keys as the shop
        // lists.
        map.put("Id", tId);
        map.put("sCity", sCity);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * 业务逻辑---get
     */
    public static void loadRollingAd(String url, String cacheKey, CacheMode cacheMode, HttpRequestCacheInterfaces httpRequestInterfaces) {
        // The cache key and CacheMode go straight to http_getAddCache, and the callback is an
        // HttpRequestCacheInterfaces rather than the HttpRequestInterfaces the other methods take.
        TTDHttpRequestsUtils.http_getAddCache(url, cacheKey, cacheMode, httpRequestInterfaces);
    }

    /**
     * 获取店铺详情
     *
     * @param sQrCodeID 店铺标识
     */
    public static void shop_Detail(String url, String sQrCodeID, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        // The shop identifier is sent under lPlatformId, the key the order and record methods also
        // use for it.
        map.put("lPlatformId", sQrCodeID);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * 修改支付密码
     *
     * @param sMobile 用户手机号
     * @param sOldPass 旧的支付密码
     * @param sNewPass 新的支付密码
     */
    public static void updatePayPsw(String url, String sMobile, String sOldPass, String sNewPass, HttpRequestInterfaces httpRequestInterfaces) {
        // Mobile, old and new password go through http_PostAesKey as three plain string values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sMobile", sMobile);
        map.put("sOldPass", sOldPass);
        map.put("sNewPass", sNewPass);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 根据二维码ID登录
     */
    public static void loginNewByQrcodeID(String url, String userId, String idPlatform, int power, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("idPlatform", idPlatform);
        // power is autoboxed to Integer; userId and idPlatform go as given.
        map.put("power", power);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * 获取收款记录
     *
     * @param sRecPhone   商家账号
     * @param iRecType    交易类型
     * @param iPageSize   每页条数
     * @param iPageIndex  当前页码
     * @param sQrCodeID   店铺ID
     * @param sYear       年
     * @param sMonth      月
     */
    public static void receivablesRecordList(String url, String sRecPhone, int iRecType, int iPageSize, int iPageIndex, String sQrCodeID, String sYear, String sMonth, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lPlatformId", sQrCodeID);
        map.put("sRecPhone", sRecPhone);
        // sYear and sMonth stay Strings although their keys start with i, so, for example, "2" is
        // sent as the text "2", not a number.
        map.put("iYear", sYear);
        map.put("iMonth", sMonth);
        // Page size and index go as Integers, with size before index in the parameter list.
        map.put("iPageSize", iPageSize);
        map.put("iPageIndex", iPageIndex);
        map.put("iRecType", iRecType);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 获取收款记录
     *
     * @param sMobile     商家账号
     * @param sQrCodeID   商家店铺标识
     * @param iRecType    交易类型
     */
    public static void receivablesRecordList(String url, String sMobile, String sQrCodeID, int iRecType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        // The phone is sent under sPhone, while the eight-argument overload uses sRecPhone, so the
        // two overloads send different field names for the account.
        map.put("sPhone", sMobile);
        map.put("lPlatformId", sQrCodeID);
        map.put("iRecType", iRecType);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 创建收款订单
     *
     * @param lRecId              收款Id
     * @param iPayType            支付类型
     * @param lPlatformId         第三方平台标识（店铺编号）
     * @param dMoney              交易金额
     * @param sOrderNo            通知Id，原订单号
     * @param sPayerPhone         付款手机号
     * @param dNotDividedMoney    支持抵用券金额
     * @param sPayee              商户号
     * @param sRemark             备注
     * @param iRecType            支付方式类型
     * @param dShopCoin           商家金币数
     * @param iShopCoinType       金币类型
     */
    public static void createReceivablesOrder(String url, long lRecId, int iPayType, String lPlatformId, double dMoney, String sOrderNo, String sPayerPhone, double dNotDividedMoney, String sPayee, String sRemark, int iRecType, double dShopCoin, int iShopCoinType, HttpRequestInterfaces interfaces) {
        // Builds twelve keys; lRecId is boxed to Long, and lPlatformId stays a String despite its
        // prefix.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPayerPhone", sPayerPhone);
        map.put("iPayType", iPayType);
        map.put("lPlatformId", lPlatformId);
        // Only dMoney goes through CommonUtil.sPriceOrCoin with first argument 2 and is sent as
        // the String it returns.
        map.put("dMoney", CommonUtil.sPriceOrCoin(2, dMoney));
        map.put("sOrderNo", sOrderNo);
        map.put("sPayee", sPayee);
        map.put("lRecId", lRecId);
        // dNotDividedMoney and dShopCoin are put as boxed Doubles without that conversion, so
        // their form depends on how http_PostParameter or http_PostAesKey serialises a Double.
        map.put("dNotDividedMoney", dNotDividedMoney);
        map.put("sRemark", sRemark);
        map.put("iRecType", iRecType);
        map.put("dShopCoin", dShopCoin);
        map.put("iShopCoinType", iShopCoinType);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, interfaces);
    }

    /**
     * 检测订单是否完成
     */
    public static void checkOrderStatus(String url, String sOrderNo, HttpRequestInterfaces httpRequestInterfaces){
        HashMap<String, Object> map = new HashMap<>();
        // The order number is the only field, sent through http_PostAesKey.
        map.put("sOrderNo", sOrderNo);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 获取version版本
     */
    public static void getVersion(String url, HttpRequestInterfaces httpRequestInterfaces) {
        // A GET with no parameters, so the URL alone decides the response.
        TTDHttpRequestsUtils.http_GetNoParameter(url, httpRequestInterfaces);
    }

    /**
     * 根据经纬地址判断区域
     *
     * @param dGpsLon 经度
     * @param dGpsLat 纬度
     * @param sCity   城市
     */
    public static void getArrangeArea(String dGpsLon, String dGpsLat, String url, String sCity, HttpRequestInterfaces httpRequestInterfaces) {
        // Unlike the other methods the URL is the third argument, after longitude and latitude, so
        // callers must pass the coordinates first.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sCity", sCity);
        map.put("dGpsLon", dGpsLon);
        map.put("dGpsLat", dGpsLat);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * 获取订单编号
     */
    public static void getGenerationBc(String url, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        // lUserId is always the Integer 0; no caller value reaches this field.
        map.put("lUserId", 0);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * 根据订单号修改订单
     * @param sOrderNo      支付Id
     * @param sRemark       备注
     */
    public static void updateOrderByOrderNo(String url, String sOrderNo, String sRemark, HttpRequestInterfaces httpRequestInterfaces) {
        // sMoneyType, sCustomerName and CustomerPhone are always sent as empty strings, with only
        // sOrderNo and sRemark from the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        map.put("sMoneyType", "");
        map.put("sCustomerName", "");
        map.put("CustomerPhone", "");
        map.put("sRemark", sRemark);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 根据订单号修改订单
     *
     * @param sOrderNo      支付Id
     * @param iPayType      支付类型
     * @param dMoney        消费金额
     * @param dNotDividedMoney      不参与分成金额
     * @param CustomerPhone         客户手机号码
     * @param sRemark               备注(附加订单信息)
     */
    public static void updateOrderByOrderNo(String url, String sOrderNo, int iPayType, double dMoney, double dNotDividedMoney, String CustomerPhone, String sRemark, HttpRequestInterfaces interfaces) {
        // Java picks this overload by its int, double and double arguments; the customer phone is
        // sent under sPayerPhone rather than CustomerPhone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        map.put("iPayType", iPayType);
        // As in createReceivablesOrder, only dMoney is converted to a String by sPriceOrCoin;
        // dNotDividedMoney goes as a raw Double.
        map.put("dMoney", CommonUtil.sPriceOrCoin(2, dMoney));
        map.put("dNotDividedMoney", dNotDividedMoney);
        map.put("sPayerPhone", CustomerPhone);
        map.put("sRemark", sRemark);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, interfaces);
    }

    /**
     * 一次性付款
     *
     * @param sOrderNo              支付Id
     * @param sPayPassWord          支付密码
     */
    public static void singlePayByOrderNo(String url, String sOrderNo, String sPayPassWord, HttpRequestInterfaces httpRequestInterfaces) {
        // Chosen when the second argument is a String; the order number goes under sOrderNo.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        map.put("sPayPassWord", sPayPassWord);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 一次性付款
     * @param payId                 消费编号
     * @param sPayPassWord          支付密码
     */
    public static void singlePayByOrderNo(String url, int payId, String sPayPassWord, HttpRequestInterfaces httpRequestInterfaces) {
        // Chosen when the second argument is an int; payId is boxed and sent under iPayId instead
        // of sOrderNo, with the same password key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("iPayId", payId);
        map.put("sPayPassWord", sPayPassWord);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 判断该账户此时是否已经登录
     */
    public static void getIsCheckedByAccount(String url, String account, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the account string is sent; the answer about the login state comes back through the
        // callback.
        map.put("account", account);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 判断该账户此时是否已经登录
     */
    public static void getNewIsCheckedByAccount(String url, String QrCodeID, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the identifier under the key QrCodeID, not the lPlatformId key used elsewhere for
        // shop identifiers.
        map.put("QrCodeID", QrCodeID);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterfaces);
    }

    /**
     * 判断该订单是否合法
     *
     * @param sOrderNo         订单号码
     * @param dMoney           交易金额
     * @param dNotDividedMoney 支持抵用券金额
     */
    public static void getTnByConsumeShop(String url, String sOrderNo, double dMoney, double dNotDividedMoney, HttpRequestInterfaces interfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sOrderNo", sOrderNo);
        // Both amounts are converted here with sPriceOrCoin(2, ...), so the server gets two
        // Strings, unlike createReceivablesOrder where dNotDividedMoney stays a Double.
        String sMoney = CommonUtil.sPriceOrCoin(2, dMoney);
        map.put("dMoney", sMoney);
        String sNotDividedMoney = CommonUtil.sPriceOrCoin(2, dNotDividedMoney);
        map.put("dNotDividedMoney", sNotDividedMoney);
        TTDHttpRequestsUtils.http_PostAesKey(url, map, interfaces);
    }

    /**
     * 发送验证码
     */
    public static void sPhoneSms(String url, String sPhone, int sType, String sMsg, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        // sType is an int and is sent as an Integer under the key sType.
        map.put("sType", sType);
        map.put("sMsg", sMsg);
        TTDHttpRequestsUtils.http_PostParameter(url, map, httpRequestInterfaces);
    }

    /**
     * 下载文件
     */
    public static void downFile(String url, String destFileDir, String destFileName, HttpRequestInterfaces httpRequestInterfaces) {
        // No map is built; the URL, target folder and file name go to http_downFile, and the
        // outcome arrives at the callback.
        TTDHttpRequestsUtils.http_downFile(url, destFileDir, destFileName, httpRequestInterfaces);
    }

    /**
     * Posts to a fixed URL; class_id goes under lPlatformId, id under lUserId, max under iScore,
     * imge under sHeadImage and name under sNickName.
     */
    public static void evaluateBc(String context, String class_id, String id, String imge, String name, int max, List<String> file,
                                  HttpRequestInterfaces httpRequestInterfaces){
        HashMap<String, Object>map = new HashMap<>();
        map.put("lPlatformId",class_id);
        map.put("sContent",context);
        map.put("iScore",max);
        map.put("lUserId",id);
        map.put("sHeadImage",imge);
        map.put("sNickName",name);
        // The List itself is put under sPics, so how the file entries are sent depends on how
        // http_PostParameter handles a List value.
        map.put("sPics",file);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.example:3314/?sMethod=WriteCommtent&sBusiness=ShopInfo",map,httpRequestInterfaces);
    }

    /**
     * Posts to a fixed URL; lAddTime and IProductId stay Strings and IProductId is sent under
     * lProductId.
     */
    public static void getEvaluate(String lplatformid, String lAddTime, int iCount, String IProductId,
                                   HttpRequestInterfaces httpRequestInterfaces) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("lPlatformId", lplatformid);
        map.put("lAddTime", lAddTime);
        map.put("iCount", iCount);
        map.put("lProductId", IProductId);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.example:3314/?sMethod=GetCommtent&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * Posts to a fixed URL with shop type, shop name, coordinates and paging; latitude comes
     * before longitude in the parameter list.
     */
    public static void searchClassify(String sShopType, String sShopName, String dGpsLat, String dGpsLon, int iPage, int  iCount,
                                      HttpRequestInterfaces httpRequestInterfaces) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("sShopType", sShopType);
        map.put("sShopName", sShopName);
        map.put("dGpsLat", dGpsLat);
        map.put("dGpsLon", dGpsLon);
        map.put("iPage", iPage);
        map.put("iCount", iCount);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.example:3314/?sMethod=GetPage&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * sShopType is sent under sSearch, beside the page number, and no page size is sent.
     */
    public static void searchMall(String sShopType,int iPage ,HttpRequestInterfaces httpRequestInterfaces) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("iPage", iPage);
        map.put("sSearch", sShopType);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.example:3314/?sMethod=Products&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * Posts to a fixed URL with page, count and the shop's lPlatformId.
     */
    public static void ProductBusiness(int iPage,int iCount,String lPlatformId, HttpRequestInterfaces httpRequestInterfaces) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("iPage", iPage);
        map.put("iCount", iCount);
        map.put("lPlatformId", lPlatformId);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.example:3314/?sMethod=ShowProduct&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * 获取营销专区分类
     * @param town  所在省内的县
     * @param area  所在县或者区
     */
    public static void getBMClassification(String url,String town,String area,HttpRequestInterfaces httpRequestInterfaces){
        // Sends only the two region strings, area and town, to the caller's URL.
        HashMap<String,Object> map = new HashMap<>();
        map.put("area",area);
        map.put("town",town);
        TTDHttpRequestsUtils.http_PostParameter(url,map,httpRequestInterfaces);

    }

    /**
     * 营销专区接口
     * @param town  省
     * @param area  区、县
     * @param type  分类 可不传值
     * @param sort  排序 1智能排序（默认）、2距离优先、3好评优先
     * @param gpsLat 纬度
     * @param gpsLon 经度
     */
    public static void getBusinessMarketingAll(String url,String town,String area,String type,int sort,double gpsLat,double gpsLon,int page,HttpRequestInterfaces httpRequestInterfaces){
        // gpsLat and gpsLon are boxed Doubles here, not Strings as in the shop list methods.
        HashMap<String,Object> map = new HashMap<>();
        map.put("area",area);
        map.put("town",town);
        // TextUtils.isEmpty is true for null or "", and then the type key is left out: with type
        // "" the map has six keys, with type "3" it has seven.
        if(!TextUtils.isEmpty(type))
            map.put("type",type);
        map.put("sort",sort);
        map.put("gpsLat",gpsLat);
        map.put("gpsLon",gpsLon);
        map.put("page",page);
        TTDHttpRequestsUtils.http_PostParameter(url,map,httpRequestInterfaces);
    }
}
