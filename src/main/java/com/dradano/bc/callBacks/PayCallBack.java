package com.dradano.bc.callBacks;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.dradano.bc.interfaces.HttpRequestCacheInterfaces;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.PayBC;
import com.dradano.bc.utils.TTDHttpRequestsUtils;

import java.util.HashMap;

public class PayCallBack {

    /**
     * 设置钱包密码
     *
     * @param account
     * @param httpRequestInterfaces
     */
    public static void setWalletPwd(String account, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.setWalletPwd("http://pay.service.example/GetDataInterface/LoginInterface.aspx?phone=" + account, httpRequestInterfaces);
    }

    /**
     * 获取商家店铺首页店铺列表
     *
     * @param x                     x轴坐标
     * @param y                     y轴坐标
     * @param pageIndex             页面索引
     * @param pageSize              页面数据条数
     * @param classify              商家分类
     * @param search                搜索字符
     * @param sCity                 所在城市
     * @param sTown                 所在城镇
     * @param sArea                 所在区域
     * @param httpRequestInterfaces
     */
    public static void inPayShopList(boolean falg, String x, String y, int pageIndex, int pageSize, String classify, String search, String sCity, String sTown, String sArea, Boolean bStar, String iAuth, String iEnumDiscount, HttpRequestInterfaces httpRequestInterfaces) {
        if (falg)
            PayBC.indexShopList("http://shop.service.example:3314/?sMethod=RecommendShops&sBusiness=ShopInfo", x, y, pageIndex, pageSize, classify, search, sCity, sTown, sArea, bStar, iAuth, iEnumDiscount, httpRequestInterfaces);
        else
            PayBC.indexShopList1("http://shop.service.example:3314/?sMethod=GetNearBy&sBusiness=ShopInfo", x, y, pageIndex, pageSize, classify, search, sCity, sTown, sArea, bStar, iAuth, iEnumDiscount, httpRequestInterfaces);
    }

    /**
     * 获取商户精品列表
     *
     * @param x                     x点
     * @param y                     y点
     * @param pageIndex             页索引
     * @param pageSize              页大小
     * @param sCity                 当前城市
     * @param tId                   特惠商家类型id
     * @param httpRequestInterfaces
     */
    public static void indexBoutiqueList(String x, String y, int pageIndex, int pageSize, String sCity, String tId, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.indexBoutiqueList("http://shop.service.example:3314/?sMethod=GetShopsByObjest&sBusiness=ShopInfo", x, y, pageIndex, pageSize, sCity, tId, httpRequestInterfaces);
    }

    /**
     * 加载钱包首页广告
     *
     * @param city                  地区
     * @param cacheKey              缓存key
     * @param cacheMode             缓存模式
     * @param httpRequestInterfaces
     */
    public static void loadPayRollingAd(String city, String cacheKey, CacheMode cacheMode, HttpRequestCacheInterfaces httpRequestInterfaces) {
        PayBC.loadRollingAd("https://api.service.example:18980/shop/adService/getAreaAD/" + city, cacheKey, cacheMode, httpRequestInterfaces);
    }

    /**
     * 更新钱包支付密码
     *
     * @param sMobile               用户手机号
     * @param sOldPass              原支付密码
     * @param sNewPass              新支付密码
     * @param httpRequestInterfaces
     */
    public static void updatePayPsw(String sMobile, String sOldPass, String sNewPass, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.updatePayPsw("http://pay.service.example/GetDataInterface/MoneyBag/Security/UpdatePayPass.aspx", sMobile, sOldPass, sNewPass, httpRequestInterfaces);
    }

    /**
     * 收款记录
     *
     * @param sMobile               用户手机号
     * @param sQrCodeID             二维码号
     * @param iRecType              收款类型
     * @param httpRequestInterfaces
     */
    public static void receivablesRecordList(String sMobile, String sQrCodeID, int iRecType, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.receivablesRecordList("http://pay.service.example/GetDataInterface/Consume/GetRecRecord.aspx", sMobile, sQrCodeID, iRecType, httpRequestInterfaces);
    }

    /**
     * 收款记录
     * @param iPageSize             记录条数
     * @param sRecPhone             用户手机号
     * @param iRecType              收款类型
     * @param iPageIndex            页索引
     * @param sQrCodeID             二维码号
     * @param sYear                 年
     * @param sMonth                月
     * @param httpRequestInterfaces
     */
    public static void receivablesRecordList(int iPageSize, String sRecPhone, int iRecType, int iPageIndex, String sQrCodeID, String sYear, String sMonth, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.receivablesRecordList("http://pay.service.example/GetDataInterface/Consume/GetRecRecordByDateTime.aspx", sRecPhone, iRecType, iPageSize, iPageIndex, sQrCodeID, sYear, sMonth, httpRequestInterfaces);
    }

    /**
     * 自动生成收款订单
     *
     * @param lRecId                账号
     * @param iPayType              支付类型
     * @param lPlatformId           平台编号
     * @param dMoney                收款金额
     * @param sOrderNo              订单号
     * @param sPayerPhone           付款人手机号
     * @param dNotDividedMoney      分成金额
     * @param sPayee                收款人
     * @param sRemark               备注
     * @param iRecType              收款者类型
     * @param d
     * @param i
     * @param httpRequestInterfaces
     */
    public static void createReceivablesOrder(long lRecId, int iPayType, String lPlatformId, double dMoney, String sOrderNo, String sPayerPhone, double dNotDividedMoney, String sPayee, String sRemark, int iRecType, double d, int i, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.createReceivablesOrder("http://pay.service.example/GetDataInterface/Consume/CreateRecOrder.aspx", lRecId, iPayType, lPlatformId, dMoney, sOrderNo, sPayerPhone, dNotDividedMoney, sPayee, sRemark, iRecType, d, i, httpRequestInterfaces);
    }

    /**
     * 查询订单状态
     *
     * @param sOrderNo              订单号
     * @param httpRequestInterfaces
     */
    public static void checkOrderStatus(String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.checkOrderStatus("http://pay.service.example/GetDataInterface/Receivables/CheckOrderStatus.aspx", sOrderNo, httpRequestInterfaces);
    }

    /**
     * 商家详情
     *
     * @param sQrCodeID             二维码ID
     * @param httpRequestInterfaces
     */
    public static void shop_Detail(String sQrCodeID, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.shop_Detail("http://shop.service.example:3314/?sMethod=GetEntity&sBusiness=ShopInfo", sQrCodeID, httpRequestInterfaces);
    }

    /**
     * 获取版本
     *
     * @param httpRequestInterfaces
     */
    public static void getVersion(HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.getVersion("https://api.service.example:18980/shop/appService/getVersion", httpRequestInterfaces);
    }

    /**
     * 获取同城商家列表
     *
     * @param x                     经度
     * @param y                     纬度
     * @param sCity                 城市
     * @param httpRequestInterfaces
     */
    public static void getArrangeArea(String x, String y, String sCity, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.getArrangeArea(x, y, "http://shop.service.example:3314/?sMethod=HotShops&sBusiness=ShopInfo", sCity, httpRequestInterfaces);
    }

    /**
     * 获取同城服务列表
     *
     * @param httpRequestInterfaces
     */
    public static void getGeneration(HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.getGenerationBc("http://shop.service.example:3314/?sMethod=GetObjects&sBusiness=ShopInfo", httpRequestInterfaces);

    }

    /**
     * 扫描生成订单信息
     *
     * @param sOrderNo              订单号
     * @param httpRequestInterfaces
     */
    public static void getOrderInfo(String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.checkOrderStatus("http://pay.service.example/GetDataInterface/Consume/GetOrderInfo.aspx", sOrderNo, httpRequestInterfaces);
    }

    /**
     * 扫描后更新订单
     *
     * @param sOrderNo              订单号
     * @param sRemark               备注
     * @param httpRequestInterfaces
     */
    public static void updateOrderByOrderNo(String sOrderNo, String sRemark, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.updateOrderByOrderNo("http://pay.service.example/GetDataInterface/Consume/UpdateOrder.aspx", sOrderNo, sRemark, httpRequestInterfaces);
    }

    /**
     * 更新订单信息
     *
     * @param sOrderNo              订单号
     * @param sMoneyType            货币类型
     * @param dMoney                金额
     * @param dNotDividedMoney      非分成金额
     * @param CustomerPhone         客户手机
     * @param s
     * @param httpRequestInterfaces
     */
    public static void updateOrderByOrderNo(String sOrderNo, int sMoneyType, double dMoney, double dNotDividedMoney, String CustomerPhone, String s, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.updateOrderByOrderNo("http://pay.service.example/GetDataInterface/Consume/UpdateOrder.aspx", sOrderNo, sMoneyType, dMoney, dNotDividedMoney, CustomerPhone, s, httpRequestInterfaces);
    }

    /**
     * 按消费记录编号支付
     *
     * @param payId                 消费记录编号
     * @param sPayPassword          支付密码
     * @param httpRequestInterfaces
     */
    public static void singlePayByOrderNo(int payId, String sPayPassword, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.singlePayByOrderNo("http://pay.service.example/GetDataInterface/Consume/PayByPayId.aspx", payId, sPayPassword, httpRequestInterfaces);
    }

    /**
     * 获取用于银联支付的Tn值
     *
     * @param sOrderNo              订单编号
     * @param dMoney                订单金额
     * @param dNotDividedMoney      不可提现金额
     * @param interfaces
     */
    public static void getTnByConsumeShop(String sOrderNo, double dMoney, double dNotDividedMoney, HttpRequestInterfaces interfaces) {
        PayBC.getTnByConsumeShop("http://pay.service.example/GetDataInterface/MoneyBag/Consume/GetTnByConsumeShop.aspx", sOrderNo, dMoney, dNotDividedMoney, interfaces);
    }

    /**
     * 扫商家消费码提交信息（钱包提交微信）
     */
    public static void sTlWeiXinConsume(String sOrderNo, double dMoney, double dNotDividedMoney, HttpRequestInterfaces interfaces) {
        PayBC.getTnByConsumeShop("http://pay.service.example/GetDataInterface/MoneyBag/Consume/TlWeixinConsumeByShop.aspx", sOrderNo, dMoney, dNotDividedMoney, interfaces);
    }

    /**
     * 获取短信验证码
     * @param sPhone                发送手机
     * @param sType                 发送类型
     * @param sMsg                  发送短信内容
     * @param httpRequestInterfaces
     */
    public static void sPhoneSms(String sPhone, int sType, String sMsg, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.sPhoneSms("http://203.0.113.10:23240/?sBusiness=phonesms&sMethod=CodeTTD", sPhone, sType, sMsg, httpRequestInterfaces);
    }

    /**
     * 下载文件
     * @param url                   下载地址
     * @param destFileDir           下载目录
     * @param destFileName          下载文件名
     * @param httpRequestInterfaces
     */
    public static void downFile(String url, String destFileDir, String destFileName, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.downFile(url, destFileDir, destFileName, httpRequestInterfaces);
    }

    /**
     * 下载省市区
     * @param iType                 下载类型
     * @param httpRequestInterfaces
     */
    public static void downloadChina(int iType, HttpRequestInterfaces httpRequestInterfaces) {
        if (iType == 0)
            PayBC.getVersion("http://register.portal.example:8080/appbs/staicdata/china.json", httpRequestInterfaces);
        else
            PayBC.getVersion("http://register.portal.example:8080/appbs/staicdata/JD_China2.json", httpRequestInterfaces);
    }


    /**
     * 生成报名一维码
     */
    public static void markEvaluate(String id, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lUserId", id);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.service.example:3314/?sMethod=GetQuikMark&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * 获取分类数据
     */

    public static void getTypePay(String sCity, String sProvince, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sCity", sCity);
        map.put("sProvince", sProvince);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.service.example:3314/?sMethod=GetClass&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * 获取商家是否完善资料
     *
     * @param lUserId               用户账号
     * @param httpRequestInterfaces
     */
    public static void shopPerfect(String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lUserId", lUserId);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.service.example:3314/?sMethod=ShopPerfect&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * 商家名称是否存在
     *
     * @param sShopName             用户名称
     * @param httpRequestInterfaces
     */
    public static void shopNameIsVerify(String sShopName, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sShopName", sShopName);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.service.example:3314/?sMethod=ShopNameVerify&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * 获取商家账号
     *
     * @param sAccount              用户字符
     * @param httpRequestInterfaces
     */
    public static void shopUserQuery(String sAccount, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sAccount", sAccount);
        TTDHttpRequestsUtils.http_PostParameter("http://im.service.example:23241?sBusiness=UserQuery&sMethod=Perfect", map, httpRequestInterfaces);
    }

    /**
     * 获取是否完善资料
     *
     * @param idPlatform
     * @param httpRequestInterfaces
     */
    public static void getIsMerchantInfoFull(String idPlatform, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("idPlatform", idPlatform);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.service.example:3314/?sMethod=integrality&sBusiness=Power", map, httpRequestInterfaces);
    }

    /**
     * 获取商家营销分类
     *
     * @param town                  所在城镇
     * @param area                  所在区域
     * @param httpRequestInterfaces
     */
    public static void getBMClassification(String town, String area, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.getBMClassification("http://shop.service.example:3314/?sBusiness=Coupon&sMethod=TypeInfo", town, area, httpRequestInterfaces);
    }


    /**
     * 获取商家轮播数据
     *
     * @param town                  所在城镇
     * @param area                  所在区域
     * @param httpRequestInterfaces
     */
    public static void getBusinessMarketing(String town, String area, HttpRequestInterfaces httpRequestInterfaces) {
        PayBC.getBMClassification("http://shop.service.example:3314/?sBusiness=Coupon&sMethod=Loop", town, area, httpRequestInterfaces);
    }

    /**
     * 获取所有商家营销数据
     *
     * @param town                  所在城市
     * @param area                  所在区域
     * @param type                  商家分类
     * @param sort                  排序
     * @param gpsLat                x轴
     * @param gpsLon                y轴
     * @param i                     第几页
     * @param interfaces
     */
    public static void getBusinessMarketingAll(String town, String area, String type, int sort, double gpsLat, double gpsLon, int i, HttpRequestInterfaces interfaces) {
        PayBC.getBusinessMarketingAll("http://shop.service.example:3314/?sBusiness=Coupon&sMethod=GetPageByType", town, area, type, sort, gpsLat, gpsLon, i, interfaces);
    }

    /**
     * 批量生成二维码内容
     *
     * @param type                  模块类型
     * @param url                   附加数据
     * @param httpRequestInterfaces
     */
    public static void getQRcodeContent(int type, String url, HttpRequestInterfaces httpRequestInterfaces) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        httpParams.put("url", url);
        TTDHttpRequestsUtils.http_PostParams("http://code.portal.example/createNewCode", httpParams, httpRequestInterfaces);
    }

    /**
     * 获取真实的二维码内容
     *
     * @param id                    二维码
     * @param httpRequestInterfaces
     */
    public static void getRealQRcodeContent(String id, HttpRequestInterfaces httpRequestInterfaces) {
        TTDHttpRequestsUtils.http_GetNoParameter("http://code.portal.example/getUrlById/" + id, httpRequestInterfaces);
    }

    /**
     * 获取商户店铺
     *
     * @param userId                                用户ID
     * @param httpRequestInterfaces
     */
    public static void getMerchantShop(String userId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.service.example:3314/?sMethod=MyShop&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }

    /**
     * 获取商家开店数量
     *   @param userId
     * @param phone  用户账号
     * @param httpRequestInterfaces
     */
    public static void getOpenShopNum(String userId, String phone, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lUserId", userId);
        map.put("sOpenManType","1");
        map.put("sPhone", phone);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.service.example:3314/?sMethod=OpenNum&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }
    /**
     * 获取用户授权商家
     *
     * @param userId                                用户ID
     * @param httpRequestInterfaces
     */
    public static void getImpowerShop(String userId, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        TTDHttpRequestsUtils.http_PostParameter("http://shop.service.example:3314/?sMethod=MyImpowerShop&sBusiness=ShopInfo", map, httpRequestInterfaces);
    }
}
