/*
 * Wraps the mall's server endpoints in static methods that build a URL, optional headers and form
 * parameters, then hand them to OkHttpUtils.http_Get/http_Post, OkHttpUtils.httpGet or
 * TTDHttpRequestsUtils; every method returns void and results arrive only through the callback
 * passed in. The class has no fields, so calls share no state and can be made in any order. Each
 * method that takes a token builds a fresh HttpHeaders per call. Order, payment and review calls
 * turn nested maps and lists into JSON text with fastjson and send it as a single form field, and
 * payment passwords pass through TymLock.AESLockWithKey before they are added. A few methods reach
 * other hosts: an express-tracking service whose requests carry a computed signature, and
 * association and reward endpoints.
 */
package com.dradano.bz;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.TTDHttpRequestsUtils;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.entity.PayOrderBean;
import com.dradano.model.ForPayOrderModel;
import com.dradano.model.OrderDetailProdModel;
import com.dradano.model.OrderPayModel;
import com.dradano.model.SecondKillOrderModel;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城模块
 */
public class MallBc {

    /**
     *
     * 获取首页轮播广告
     */
    public static void getRollingAd(HttpRequestCallBack httpRequestCallBack) {
        // CacheMode.FIRST_CACHE_THEN_REQUEST is OkGo's mode that offers a stored response before
        // the network one, so a callback on a cached call may be invoked twice and must handle
        // both deliveries; "RollingAd" is the key string handed over with it.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/adService/getADList/random",
                "RollingAd", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取首页快捷导航
     */
    public static void getCustomTemplate(HttpRequestCallBack httpRequestCallBack) {
        // Same cache-first pattern as the rolling ad call, with its own key string
        // "CustomTemplate"; the URL takes no arguments, so every caller gets the same data.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/indexService/getCustomTemplates",
                "CustomTemplate", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取首页特色活动
     */
    public static void getSpecialAd(HttpRequestCallBack httpRequestCallBack) {
        // Fixed URL with no parameters and no headers, paired with the key "SpecialAd".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/indexService/getSpecialAd",
                "SpecialAd", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /***
     *
     * 获取首页爆款商品
     */
    public static void getHotProduct(HttpRequestCallBack httpRequestCallBack) {
        // The trailing segments "3/0/1" are hard-coded in this overload; passing "3/0/1" to the
        // String overload below builds exactly the same URL.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListByCustom/3/0/1",
                "HotProduct", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取推荐分类商品
     */
    public static void getHotProduct(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // mParam is appended after the final slash unchanged, so it must hold every remaining path
        // segment; this overload passes the same "HotProduct" key as the fixed one above.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListByCustom/" + mParam,
                "HotProduct", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取商品分类下的爆款商品
     */
    public static void getHotTypeProd(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Same endpoint as getHotProduct(String, ...) but paired with the key "HotTypeProd", so
        // the category page and the home page pass different keys for identical URLs.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListByCustom/" + mParam,
                "HotTypeProd", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取首页推荐分类
     */
    public static void getRecommendSort(HttpRequestCallBack httpRequestCallBack) {
        // Fixed, headerless GET paired with the key "RecommendSort".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/indexService/getRecommendSorts",
                "RecommendSort", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取专区的动态模板数据
     */
    public static void getDynamicTemplateByZone(HttpRequestCallBack httpRequestCallBack) {
        // The key "ZoneProd" does not match the method or endpoint name; any code that looks up
        // this data by key must use "ZoneProd".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/indexService/getDynamicTemplet",
                "ZoneProd", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取猜你喜欢的商品
     */
    public static void getLikeProd(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // mParam supplies the rest of the path after "getRecommandProducts/"; cache-first with the
        // key "LikeProd".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getRecommandProducts/" + mParam,
                "LikeProd", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取店铺的电话
     * iStoreId
     */
    public static void getStorePhone(int iStoreId, HttpRequestCallBack httpRequestCallBack) {
        // iStoreId is turned into its decimal text as the last path segment; the empty key with
        // NO_CACHE makes each call a plain network request.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/shopService/getShopPhone/" + iStoreId,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 加入购物车
     */
    public static void addCarDefault(String sToken, String sProductMarkId, String shopPhone, HttpRequestCallBack httpRequestCallBack) {
        // Authenticated calls in this class all build a new HttpHeaders with appKey, token and
        // versions at the start of the method, so a token change takes effect on the next call
        // without any reset.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // Only the product mark id and the shop phone are posted; joinShopCar, by contrast, sends
        // spec, price, count and shop fields.
        httpParams.put("product_mark_id", sProductMarkId);
        httpParams.put("shopPhone", shopPhone);
        // Write operations use NO_CACHE and an empty key so the reply is taken from the server
        // rather than from a stored response.
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/shoppingcartService/addByDefault/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取热搜关键字
     */
    public static void getHotSearchInfo(HttpRequestCallBack httpRequestCallBack) {
        // Headerless, uncached GET with a fixed URL.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/searchService/getText",
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取搜索时动态的关键字
     */
    public static void getDynamicSearchInfo(String sContent, HttpRequestCallBack httpRequestCallBack) {
        // sContent is concatenated into the path as-is; this method does no URL encoding, so
        // spaces, slashes or '?' in the text end up in the raw URL string.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/inputSearch/" + sContent,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 点击热搜关键字之后需要调用此接口，传对应的文字
     */
    public static void setSearchKey(String sContent, HttpRequestCallBack httpRequestCallBack) {
        // Form post with no headers; the tapped keyword travels in the searchText field rather
        // than in the URL.
        HttpParams httpParams = new HttpParams();
        httpParams.put("searchText", sContent);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/searchService/setText",
                httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 商品的筛选分类
     */
    public static void getSortByText(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // mParam is joined straight onto "getSortByText" with no separator, so it has to start
        // with its own "/" or "?" to form a valid path.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/sortService/getSortByText" + mParam,
                "SortByText", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 根据tag搜索商品
     bType为true时为正常的搜索，false时为爆款
     */
    public static void getSearchResultByTag(boolean bType, String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Both branches use NO_CACHE and differ only in endpoint; mParam is again glued on without
        // a slash, so bType true with "/tea/1" gives ".../getProductListByTag/tea/1".
        if (bType) {
            OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListByTag" + mParam,
                    "", CacheMode.NO_CACHE, httpRequestCallBack);
        } else {
            OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getHotProductListByTag" + mParam,
                    "", CacheMode.NO_CACHE, httpRequestCallBack);
        }
    }

    /**
     *
     * 根据用户录入的关键词进行搜索商品信息
     bType为true时为正常的搜索，false时为爆款
     */
    public static void getSearchResult(boolean bType, String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Unlike the tag search above, both URLs here already end with "/", so mParam should not
        // start with one; bType false switches to the hot-product endpoint.
        if (bType) {
            OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListByText/" + mParam,
                    "", CacheMode.NO_CACHE, httpRequestCallBack);
        } else {
            OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getHotProductListByText/" + mParam,
                    "", CacheMode.NO_CACHE, httpRequestCallBack);
        }
    }

    /**
     *
     * 获取秒杀产品
     */
    public static void getFlashProd(String sToken, HttpRequestCallBack httpRequestCallBack) {
        // The seckill list is requested with the token headers and NO_CACHE, so each call returns
        // server data rather than a stored copy.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/seckillService/getSeckillProducts",
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取保险滚动消息
     */
    public static void getLifeInsuranceTip(HttpRequestCallBack httpRequestCallBack) {
        // Headerless, uncached GET with a fixed URL.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/statisticsService/getTips",
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 根据分类id和关键词分页获取分类商品
     sClassifyId为"0"时不拼接分类id
     */
    public static void getClassifyTypeProd(String sUrl, String sClassifyId, int iPage, String sKeyWord, HttpRequestCallBack httpRequestCallBack) {
        // Builds the page URL from a caller-supplied base; sUrl is expected to end with "/"
        // because neither branch inserts one before the first segment.
        String sNewClassifyUrL;
        // The literal is compared against sClassifyId, so a null id does not throw here and falls
        // to the else branch, where it would be concatenated as the text "null".
        if ("0".equals(sClassifyId)) {
            // Example: sUrl ".../list/", sClassifyId "0", iPage 2, sKeyWord "tea" gives
            // ".../list/2?keyWord=tea"; the keyword is not URL-encoded here.
            sNewClassifyUrL = sUrl + iPage + "?keyWord=" + sKeyWord;
        } else {
            // Example: sClassifyId "5" with the same inputs gives ".../list/5/2?keyWord=tea".
            sNewClassifyUrL = sUrl + sClassifyId + "/" + iPage + "?keyWord=" + sKeyWord;
        }
        // The key "MallTypeChChe" does not include the category, page or keyword, so every
        // combination passes the same key string.
        OkHttpUtils.http_Get(sNewClassifyUrL,
                "MallTypeChChe", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 性格独具分类参数
     */
    public static void getCharacterShopProd(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Cache-first under "CharacterShop"; getContributionValueProd targets the same endpoint
        // with the key "BusinessZone".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListByType/" + mParam,
                "CharacterShop", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 性格独具分类参数
     type = 1：综合查询中，普通查询商品列表
     type = 2：综合查询中，分类下最热销的商品查询商品列表
     */
    public static void getCharacterShopProd(int type, String mParam, HttpRequestCallBack httpRequestCallBack) {
        // url starts empty; type 1 selects the plain sort listing and type 2 the hot listing,
        // matching the javadoc.
        String url = "";
        if (type == 1) {
            url = "https://api.mall.example:18980/shop/productService/getProductListBySort/";
        } else if (type == 2) {
            url = "https://api.mall.example:18980/shop/productService/getHotProductListBySort/";
        }
        // mParam follows the chosen base URL directly; the key "CharacterShop" is the same one the
        // single-argument overload passes.
        OkHttpUtils.http_Get(url + mParam,
                "CharacterShop", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 根据服务分类获取服务列表
     */
    public static void getContributionValueProd(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Identical URL to getCharacterShopProd(String, ...); only the key string "BusinessZone"
        // differs.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListByType/" + mParam,
                "BusinessZone", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取多国专区的国家列表
     */
    public static void getCountryList(HttpRequestCallBack httpRequestCallBack) {
        // Headerless, uncached GET with a fixed URL.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/sortService/getCountry",
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 中铁好货获取商品
     */
    public static void getChinaRailwayProd(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // mParam is appended after the last slash; cache-first with the key "ChinaRailway".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getShopProductBySortId/" + mParam,
                "ChinaRailway", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取商品的分类
     */
    public static void getFilterSpecies(int iShopId, HttpRequestCallBack httpRequestCallBack) {
        // iShopId becomes the final path segment; no headers are sent.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/sortService/getSortByShopId/" + iShopId,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取订单的数量状态
     */
    public static void getOrderStateNum(String sToken, HttpRequestCallBack httpRequestCallBack) {
        // Authenticated GET with no parameters: the token header is the only thing identifying the
        // user to this endpoint.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getOrderStateNum",
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取用户默认地址
     */
    public static void getDefaultUserAddress(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // The user id is sent twice in effect, once in the path and once implied by the token
        // header.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/addressService/getDefaultUserAddress/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取用户地址列表
     */
    public static void getUserShipAddress(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Same header set and path layout as getDefaultUserAddress; only the endpoint name
        // differs.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/addressService/getUserAddressList/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 设置默认收货地址
     */
    public static void setDefaultUserAddress(String sToken, String sUserId, long lAddressId, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", sUserId);
        // lAddressId is put as a long, so it is sent as its decimal text.
        httpParams.put("addressId", lAddressId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/addressService/setDefaultUserAddress/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 删除用户地址
     */
    public static void deleteUserAddress(String sToken, String sUserId, long lAddressId, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", sUserId);
        // Same two fields as setDefaultUserAddress; only the endpoint differs, so swapping the
        // URLs would silently change which operation runs.
        httpParams.put("addressId", lAddressId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/addressService/deleteUserAddress/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 新建用户地址
     */
    public static void addUserAddress(String sToken, String sUserId, String sReceiver, String sPhone, String sProvince, String sCity, String sZone,
                                      String sStreet, String sDetailAddress, String sRemark, String sDefault, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        // The location fields go out under the keys sProvince, sCity, sZone and sStreet while the
        // other fields use plain names; keys are sent exactly as written, so renaming one changes
        // the request.
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", sUserId);
        httpParams.put("receiver", sReceiver);
        httpParams.put("phone", sPhone);
        httpParams.put("sProvince", sProvince);
        httpParams.put("sCity", sCity);
        httpParams.put("sZone", sZone);
        httpParams.put("sStreet", sStreet);
        httpParams.put("detailAddress", sDetailAddress);
        httpParams.put("remark", sRemark);
        // isDefault is passed through as the caller's string, without conversion to a boolean or
        // number.
        httpParams.put("isDefault", sDefault);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/addressService/addUserAddress/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 修改用户地址
     */
    public static void updateUserAddress(String sToken, String sUserId, long lAddressId, String sReceiver, String sPhone, String sProvince, String sCity
            , String sZone, String sStreet, String sDetailAddress, String sRemark, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        // Sends the same fields as addUserAddress plus addressId but no isDefault, so the default
        // flag is changed only through setDefaultUserAddress.
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", sUserId);
        httpParams.put("addressId", lAddressId);
        httpParams.put("receiver", sReceiver);
        httpParams.put("phone", sPhone);
        httpParams.put("sProvince", sProvince);
        httpParams.put("sCity", sCity);
        httpParams.put("sZone", sZone);
        httpParams.put("sStreet", sStreet);
        httpParams.put("detailAddress", sDetailAddress);
        httpParams.put("remark", sRemark);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/addressService/updateUserAddress/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 获取收藏的商品
     */
    public static void getEnshrineProduct(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // A key string "EnshrineProduct" is passed, but with NO_CACHE, so the request goes to the
        // server each time.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/collectionService/getProductList/" + sUserId,
                httpHeaders, "EnshrineProduct", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 删除收藏的商品
     */
    public static void deleteEnshrineProduct(String sToken, long lCollectionId, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // The collection record's id, not the product id, identifies what is removed.
        httpParams.put("id", lCollectionId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/collectionService/deleteProduct/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 获取收藏的店铺
     */
    public static void getEnshrineStore(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Mirrors getEnshrineProduct for shops, with the key "EnshrineStore" and NO_CACHE.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/collectionService/getShopList/" + sUserId,
                httpHeaders, "EnshrineStore", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 删除收藏的店铺
     */
    public static void deleteEnshrineStore(String sToken, long lCollectionId, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("id", lCollectionId);
        // Same endpoint as deleteCollectionStore, which takes the id as a String instead of a
        // long.
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/collectionService/deleteShop/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 获取全部订单列表
     */
    @Deprecated
    public static void getAllOrderList(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Marked @Deprecated; getUserOrderList below fetches orders by a caller-built path
        // instead.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getOrderList/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 修改订单为确认状态
     */
    public static void updateOrderToConfirm(String sToken, int iShopId, String sOrderNum, String sInputPwd, String sAccount, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // shopId is an int here while other order calls send shop ids as long or String; the value
        // is serialised as text either way.
        httpParams.put("shopId", iShopId);
        httpParams.put("orderId", sOrderNum);
        // The pay password is encrypted by TymLock.AESLockWithKey and only the result goes into
        // payPwd; the plain sInputPwd is not added to the parameters.
        httpParams.put("payPwd", TymLock.AESLockWithKey("YOUR_APP_KEY", sInputPwd, 4));
        httpParams.put("phone", sAccount);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToConfirm/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 修改订单为已支付状态
     */
    public static void updateOrderToPayment(String sToken, String sPayPwd, String sUserPhone, int payTypeSign, List<OrderPayModel> orderPayModelList, OrderPayModel orderPayModel, HttpRequestCallBack httpRequestCallBack) {
        // All four updateOrderToPayment overloads post payPwd, phone, payType and one "orders"
        // JSON array to the same endpoint; they differ only in where the per-order maps come from.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("payPwd", TymLock.AESLockWithKey("YOUR_APP_KEY", sPayPwd, 4));
        httpParams.put("phone", sUserPhone);
        httpParams.put("payType", payTypeSign);
        // orderPayModel is dereferenced here before any branch, so it must be non-null even when
        // the list branch ends up supplying the values.
        LogUtil.e(LogUtil.getTag(), "---" + payTypeSign + orderPayModel.toString());

        // This overload puts at most one map in the list, whatever the size of orderPayModelList.
        List<Map<String, Object>> hashMapList = new ArrayList<>();
        // A null list skips the block entirely, so the request is sent with no "orders" field at
        // all.
        if (orderPayModelList != null) {
            Map<String, Object> hashMap = new HashMap<>();
            // With two or more models, shop, order and phone come from the first element, and the
            // product text joins every element.
            if (orderPayModelList.size() > 1) {
                OrderPayModel newOrderPayModel = orderPayModelList.get(0);
                hashMap.put("detail", newOrderPayModel.getsDetailName());
                hashMap.put("shopId", newOrderPayModel.getiShopId());
                hashMap.put("orderId", newOrderPayModel.getsOrderId());
                hashMap.put("shopPhone", newOrderPayModel.getsShopPhone());
                StringBuilder productName = new StringBuilder();
                for (OrderPayModel orderPay : orderPayModelList) {
                    // Each name is followed by "和", so after the loop the builder always ends with
                    // one surplus separator.
                    productName.append(orderPay.getsProductInfo()).append("和");
                }
                // "和" is one char, so dropping the last char removes exactly that separator;
                // models "A" and "B" give "A和B和" and then "A和B". The loop ran at least twice, so
                // the builder is never empty here.
                hashMap.put("productInfo", productName.substring(0, productName.length() - 1));
                hashMapList.add(hashMap);
            } else {
                // With zero or one element the list contents are ignored and every field comes
                // from the separate orderPayModel argument.
                hashMap.put("detail", orderPayModel.getsDetailName());
                hashMap.put("shopId", orderPayModel.getiShopId());
                hashMap.put("orderId", orderPayModel.getsOrderId());
                hashMap.put("shopPhone", orderPayModel.getsShopPhone());
                hashMap.put("productInfo", orderPayModel.getsProductInfo());
                hashMapList.add(hashMap);
            }
            // fastjson turns the list into JSON text, sent as one form value.
            httpParams.put("orders", JSON.toJSONString(hashMapList));
        }
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToPayment",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 修改订单为已支付状态
     */
    public static void updateOrderToPayment(String sToken, String sInputPwd, String sAccount, int iPayType, String sDetail, int iShopId, String sOrderNum,
                                            String sShopPhone, List<OrderDetailProdModel> orderDetailProdModelList, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("payPwd", TymLock.AESLockWithKey("YOUR_APP_KEY", sInputPwd, 4));
        httpParams.put("phone", sAccount);
        httpParams.put("payType", iPayType);

        List<Map<String, Object>> hashMapList = new ArrayList<>();
        // This overload always sends exactly one order map, filled from the scalar arguments.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("detail", sDetail);
        hashMap.put("shopId", iShopId);
        hashMap.put("orderId", sOrderNum);
        hashMap.put("shopPhone", sShopPhone);

        // A null list leaves productInfo out of the map, but the "orders" field is still sent.
        if (orderDetailProdModelList != null) {
            if (orderDetailProdModelList.size() > 1) {
                StringBuilder productName = new StringBuilder();
                for (OrderDetailProdModel orderDetailProdModel : orderDetailProdModelList) {
                    productName.append(orderDetailProdModel.getProduct_name()).append("和");
                }
                hashMap.put("productInfo", productName.substring(0, productName.length() - 1));
            } else {
                // A non-null but empty list reaches get(0) and throws IndexOutOfBoundsException,
                // so callers pass null or at least one product.
                hashMap.put("productInfo", orderDetailProdModelList.get(0).getProduct_name());
            }
        }

        // The map is added whether or not productInfo was set.
        hashMapList.add(hashMap);
        httpParams.put("orders", JSON.toJSONString(hashMapList));
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToPayment",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 修改订单为已支付状态
     */
    public static void updateOrderToPayment(String sToken, String sInputPwd, String sUserPhone, int iPayTypeSign, boolean bTogetherPay
            , ArrayList<ForPayOrderModel> forPayOrderModelArrayList, List<OrderPayModel> orderPayModelList, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("payPwd", TymLock.AESLockWithKey("YOUR_APP_KEY", sInputPwd, 4));
        httpParams.put("phone", sUserPhone);
        httpParams.put("payType", iPayTypeSign);

        List<Map<String, Object>> hashMapList = new ArrayList<>();
        // When bTogetherPay is true, one map is built per ForPayOrderModel and orderPayModelList
        // is not read.
        if (bTogetherPay) {
            for (ForPayOrderModel forPayOrderModel : forPayOrderModelArrayList) {
                Map<String, Object> hashMap = new HashMap<>();
                List<ForPayOrderModel.Product> productList = forPayOrderModel.getProducts();
                // The detail label uses only the first product, so each order's product list must
                // be non-empty or get(0) throws.
                ForPayOrderModel.Product product = productList.get(0);
                StringBuilder sDetailName = new StringBuilder();
                String sProductName = product.getProduct_name();
                // A count above 1 ends the label with "件等", a count of 1 or less with "件"; the
                // count itself is printed in both.
                if (product.getCount() > 1) {
                    // Names of 30 or more chars are cut to their first 30; a 35-char name with
                    // count 3 becomes those 30 chars plus "-3件等", a 12-char name with count 1
                    // stays whole plus "-1件".
                    if (sProductName.length() >= 30) {
                        sProductName = sProductName.substring(0, 30);
                        sDetailName.append(sProductName).append("-").append(product.getCount()).append("件等");
                    } else {
                        sDetailName.append(sProductName).append("-").append(product.getCount()).append("件等");
                    }
                } else {
                    if (sProductName.length() >= 30) {
                        sProductName = sProductName.substring(0, 30);
                        sDetailName.append(sProductName).append("-").append(product.getCount()).append("件");
                    } else {
                        sDetailName.append(sProductName).append("-").append(product.getCount()).append("件");
                    }
                }
                // detail holds the shortened label, while productInfo below carries every product
                // name untruncated.
                hashMap.put("detail", sDetailName);
                hashMap.put("shopId", forPayOrderModel.getShop_id());
                hashMap.put("orderId", forPayOrderModel.getId());
                hashMap.put("shopPhone", forPayOrderModel.getShopPhone());
                // Same join-then-trim as the other overloads; a single product is copied as-is.
                if (productList.size() > 1) {
                    StringBuilder productName = new StringBuilder();
                    for (ForPayOrderModel.Product product1 : productList) {
                        productName.append(product1.getProduct_name()).append("和");
                    }
                    hashMap.put("productInfo", productName.substring(0, productName.length() - 1));
                } else {
                    hashMap.put("productInfo", productList.get(0).getProduct_name());
                }
                hashMapList.add(hashMap);
            }
        } else if (orderPayModelList != null) {
            // Fallback path: the first model supplies shop, order and phone, so a non-null list
            // must hold at least one element.
            OrderPayModel newOrderPayModel = orderPayModelList.get(0);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("detail", newOrderPayModel.getsDetailName());
            hashMap.put("shopId", newOrderPayModel.getiShopId());
            hashMap.put("orderId", newOrderPayModel.getsOrderId());
            hashMap.put("shopPhone", newOrderPayModel.getsShopPhone());
            // Two or more models get their product infos joined with "和" and the trailing one
            // trimmed.
            if (orderPayModelList.size() > 1) {
                StringBuilder productName = new StringBuilder();
                for (OrderPayModel model : orderPayModelList) {
                    productName.append(model.getsProductInfo()).append("和");
                }
                hashMap.put("productInfo", productName.substring(0, productName.length() - 1));
            } else {
                hashMap.put("productInfo", orderPayModelList.get(0).getsProductInfo());
            }
            hashMapList.add(hashMap);
        }
        // If bTogetherPay is false and orderPayModelList is null, the list stays empty and
        // fastjson writes "orders" as "[]".
        httpParams.put("orders", JSON.toJSONString(hashMapList));
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToPayment",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     * 修改订单为已支付状态
     * 购物车批量支付
     */
    public static void updateOrderToPayment(String sToken, String sInputPwd, String sUserPhone, int iPayTypeSign
            , ArrayList<PayOrderBean> payOrderBeanArrayList, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("payPwd", TymLock.AESLockWithKey("YOUR_APP_KEY", sInputPwd, 4));
        httpParams.put("phone", sUserPhone);
        httpParams.put("payType", iPayTypeSign);

        List<Map<String, Object>> hashMapList = new ArrayList<>();
        // One map per PayOrderBean; an empty list sends "orders" as "[]".
        for (PayOrderBean payOrderBean : payOrderBeanArrayList) {
            Map<String, Object> hashMap = new HashMap<>();
            String detailName = payOrderBean.getProductInfo();
            String newDetailName;
            // 去掉末尾多余的“和”
            int len = detailName.lastIndexOf("和");
            // Only a "和" in the very last position is removed: "A和B和" has its last "和" at index 3
            // of length 4, so it becomes "A和B"; "A和B" and an empty string are kept unchanged.
            if (len >= 0 && detailName.length() - len == 1) {
                newDetailName = detailName.substring(0, len);
            } else {
                newDetailName = detailName;
            }

            // detail is taken from the bean unchanged; only productInfo goes through the trim
            // above.
            hashMap.put("detail", payOrderBean.getDetailName());
            hashMap.put("shopId", payOrderBean.getlShopId());
            hashMap.put("orderId", payOrderBean.getOrderId());
            hashMap.put("shopPhone", payOrderBean.getShopPhone());
            hashMap.put("productInfo", newDetailName);
            hashMapList.add(hashMap);
        }
        httpParams.put("orders", JSON.toJSONString(hashMapList));
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToPayment",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 删除订单
     */
    public static void updateOrderToDelete(String sToken, String sOrderNum, String sUserId, int iShopId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // Delete and cancel send the same three fields; only the endpoint name differs.
        httpParams.put("orderId", sOrderNum);
        httpParams.put("userId", sUserId);
        httpParams.put("shopId", iShopId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToDelete/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 修改订单为取消状态
     */
    public static void updateOrderToCancle(String sToken, String sOrderNum, String sUserId, int iShopId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("orderId", sOrderNum);
        httpParams.put("userId", sUserId);
        httpParams.put("shopId", iShopId);
        // The endpoint is spelled updateOrderToCancle, matching the method name; the path must be
        // kept exactly as the server exposes it.
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToCancle/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取待支付订单
     */
    public static void getPayOrderList(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // The user id is the final path segment; this endpoint is getUpPayOrderList.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getUpPayOrderList/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取待供货列表
     */
    public static void getUpDeliverOrderList(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Same shape as getPayOrderList, against getUpDeliverOrderList.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getUpDeliverOrderList/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取待收货列表
     */
    public static void getDeliverOrderList(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Same shape, against getDeliveredOrderList.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getDeliveredOrderList/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取待评价列表
     */
    public static void getEvaluateOrderList(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Same shape, against getUnEvaluateOrderList.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getUnEvaluateOrderList/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取退货退款订单列表(已弃用)
     */
    @Deprecated
    public static void getRefundOrderListByUser(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Marked @Deprecated; same request shape as the other per-user order lists.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getRefundOrderListByUser/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 根据type获取订单列表
     */
    public static void getUserOrderList(String sToken, String mParam, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // mParam is the full remainder of the path after "getUserOrderList/", so the caller builds
        // any type or paging segments.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getUserOrderList/" + mParam,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取订单详情
     */
    public static void getOrderDetailInfo(String sToken, String sOrderNum, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // The order number goes in the path as-is.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/getOrderDetailById/" + sOrderNum,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 联系卖家
     */
    public static void contactSeller(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Same headerless endpoint as getShopDetailInfo(String, ...).
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/shopService/getShopInfo/" + mParam,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 提交订单的客服内容
     */
    public static void updateOrderToCustomer(String sToken, String sOrderNum, String sUserId, int iShopId, String sContent, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("orderId", sOrderNum);
        httpParams.put("userId", sUserId);
        httpParams.put("shopId", iShopId);
        // The message goes in the content field next to the order, user and shop identifiers.
        httpParams.put("content", sContent);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToCustomer/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 取消退货
     */
    public static void cancleOrderReturn(String sToken, String sOrderNum, int iShopId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // This endpoint names its fields id and shop_id, unlike the orderId and shopId keys used
        // by the other order calls.
        httpParams.put("id", sOrderNum);
        httpParams.put("shop_id", iShopId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/cancelOrderToReturn",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 用户提交退货申请
     * iOrderState为2时需传入物流公司和快递单号
     */
    public static void updateOrderToReturn(String sToken, String sOrderNum, String sUserId, int iShopId, int iOrderState, String sShipmentName
            , String sShipmentId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("id", sOrderNum);
        httpParams.put("ms_user_id", sUserId);
        httpParams.put("shop_id", iShopId);
        // Only state 2 adds shipment_name and shipment_code; any other state posts just the three
        // identifiers.
        if (iOrderState == 2) {
            httpParams.put("shipment_name", sShipmentName);
            httpParams.put("shipment_code", sShipmentId);
        }
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToReturn/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取已评价信息
     */
    public static void getEvaluationList(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // The key "MyEvaluation" does not contain sUserId, so it is the same string for every
        // user.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/evaluationService/getEvaluationList/" + sUserId,
                httpHeaders, "MyEvaluation", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取app版本更新说明
     */
    public static void getAppVersionInstruct(HttpRequestCallBack httpRequestCallBack) {
        // Fixed URL, cache-first under "AppVersionInstruct".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/versionService/getAppVersion",
                "AppVersionInstruct", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取购物车列表
     */
    public static void getShoppingCartList(String sToken, String sUserId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // The cart is fetched uncached by user id in the path.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/shoppingcartService/getShoppingCart/" + sUserId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 购物车更改商品数量
     */
    public static void updateShoppingCartCount(String sToken, String sUserId, long lShoppingCartId, int iCount, String sProductMarkId, String spName, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("shoppingcartId", lShoppingCartId);
        httpParams.put("userId", sUserId);
        // count is sent as an int alongside the cart id and the spec name, so the server receives
        // the new quantity itself rather than a change.
        httpParams.put("count", iCount);
        httpParams.put("product_mark_id", sProductMarkId);
        httpParams.put("sp_name", spName);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/shoppingcartService/updateCount/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 删除购物车商品
     */
    public static void removeShoppingCartGoods(String sToken, String sUserId, long lShoppingCartId, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // Removes one cart row by its id; removeMultiShoppingCartGoods handles several ids in one
        // call.
        httpParams.put("shoppingcartId", lShoppingCartId);
        httpParams.put("userId", sUserId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/shoppingcartService/remove/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 获取商品价格和规格信息
     */
    public static void updateGoodsParams(String sToken, String sProductMarkId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Despite the name this only sends a GET for the spec data; nothing is posted.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getSPType/" + sProductMarkId,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 一个接口批量删除购物车商品
     */
    public static void removeMultiShoppingCartGoods(String sToken, String sUserId, String sblCarIds, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        // The headers here carry appKey and token only, without versions.
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);

        HttpParams httpParams = new HttpParams();
        // The caller passes ids already comma-joined without brackets; "12,15" is sent as
        // "[12,15]".
        httpParams.put("ids", "[" + sblCarIds + "]");
        httpParams.put("userId", sUserId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/shoppingcartService/multiRemove/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 修改购物车内商品spType
     */
    public static void updateShoppingCartSpType(String sToken, String sUserId, long lShoppingCarId, String sProductImg, String sProductName, double dPrice
            , double dCoin, double dsWelfare, long lSpecId, int iPayType, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);

        // The price, coin and welfare doubles are sent as their decimal text under sp_price,
        // sp_coin and sp_welfare.
        HttpParams httpParams = new HttpParams();
        httpParams.put("shoppingcartId", lShoppingCarId);
        httpParams.put("userId", sUserId);
        httpParams.put("product_img", sProductImg);
        httpParams.put("sp_name", sProductName);
        httpParams.put("sp_price", dPrice);
        httpParams.put("sp_coin", dCoin);
        httpParams.put("sp_welfare", dsWelfare);
        httpParams.put("specId", lSpecId);
        httpParams.put("pay_type", iPayType);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/shoppingcartService/updateSpType/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 获取商品信息
     * sUserId为"0"时不带请求头
     */
    public static void getProductDetailInfo(String sToken, String sUserId, String sProductID, String sTypeKey, HttpRequestCallBack httpRequestCallBack) {
        // When sUserId is "0" the request goes out with no headers; any other id, including null,
        // takes the authenticated branch.
        if ("0".equals(sUserId)) {
            // sTypeKey is appended with no separator: product "88", user "0" and an empty type key
            // give ".../getProductInfo/88/0".
            OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductInfo/" + sProductID + "/" + sUserId + sTypeKey,
                    "", CacheMode.NO_CACHE, httpRequestCallBack);
        } else {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.put("appKey", "YOUR_APP_KEY");
            httpHeaders.put("token", sToken);
            httpHeaders.put("versions", "6.3");
            // Same URL as the anonymous branch, now with the token headers.
            OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductInfo/" + sProductID + "/" + sUserId + sTypeKey,
                    httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
        }
    }

    /**
     *
     * 获取秒杀信息
     * iType为0时按秒杀id查询，否则按产品id查询
     */
    public static void getSecondkillInfoById(int iType, String sProductID, HttpRequestCallBack httpRequestCallBack) {
        // iType 0 looks up by seckill id; any other value, not just 1, uses the product-id
        // endpoint.
        if (iType == 0) {
            OkHttpUtils.http_Get("https://api.mall.example:18980/shop/seckillService/getSeckillInfoBySeckillId/" + sProductID,
                    "", CacheMode.NO_CACHE, httpRequestCallBack);
        } else {
            OkHttpUtils.http_Get("https://api.mall.example:18980/shop/seckillService/getSeckillInfoById/" + sProductID,
                    "", CacheMode.NO_CACHE, httpRequestCallBack);
        }
    }

    /**
     *
     * 收藏商品/取消收藏该商品
     iCollected为0时收藏，否则取消收藏；iMsProductId是商品的id，sCollectionId是收藏商品的id
     */
    public static void isCollection(String sToken, String sUserId, int iCollected, int iMsProductId, String sCollectionId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // iCollected 0 adds a collection from the user and product ids; any other value removes
        // one by sCollectionId.
        if (iCollected == 0) {
            httpParams.put("ms_user_id", sUserId);
            httpParams.put("ms_product_id", iMsProductId);
            OkHttpUtils.http_Post("https://api.mall.example:18980/shop/collectionService/setProduct/",
                    httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
        } else {
            // Removal uses the same endpoint as deleteEnshrineProduct but with the id as a String.
            httpParams.put("id", sCollectionId);
            OkHttpUtils.http_Post("https://api.mall.example:18980/shop/collectionService/deleteProduct/",
                    httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
        }
    }

    /**
     *
     * 获取商家信息
     */
    public static void getShopDetailInfo(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Same headerless endpoint as contactSeller.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/shopService/getShopInfo/" + mParam,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 加入购物车
     shopPhone	店铺电话
     */
    public static void joinShopCar(String sToken, String sUserId, int iMsProductId, String sProductMarkId, String sMsProductName
            , JoinShopCarParamBean joinShopCarBean, long lMsShopId, String sMsShopName, String shopPhone, double dSpWelfare, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        // Most values come from joinShopCarBean, but sp_welfare is taken from the dSpWelfare
        // argument, not from the bean.
        HttpParams httpParams = new HttpParams();
        httpParams.put("ms_user_id", sUserId);
        httpParams.put("ms_product_id", iMsProductId);
        httpParams.put("product_mark_id", sProductMarkId);
        httpParams.put("ms_product_name", sMsProductName);
        // specId goes into httpHeaders, not httpParams, as text built by concatenating "" with
        // getsPid().
        httpHeaders.put("specId", "" + joinShopCarBean.getsPid());
        httpParams.put("product_img", joinShopCarBean.getsProductImg());
        httpParams.put("sp_name", joinShopCarBean.getsPName());
        httpParams.put("sp_price", joinShopCarBean.getdSpPrice());
        httpParams.put("sp_coin", joinShopCarBean.getdSpCoin());
        httpParams.put("sp_welfare", dSpWelfare);
        httpParams.put("count", joinShopCarBean.getiCount());
        httpParams.put("shipment", joinShopCarBean.getdShipment());
        httpParams.put("pay_type", joinShopCarBean.getPayType());
        httpParams.put("ms_shop_id", lMsShopId);
        httpParams.put("ms_shop_name", sMsShopName);
        httpParams.put("shopPhone", shopPhone);
        // The full parameter set is written to the log before posting.
        LogUtil.e(LogUtil.getTag(), httpParams.toString());
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/shoppingcartService/add/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 获取用户评价列表
     */
    public static void getUserEvaluationList(String sProductMarkId, HttpRequestCallBack httpRequestCallBack) {
        // The key "ProdEvaluation" does not contain sProductMarkId, so every product's reviews
        // pass the same key string.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/evaluationService/getEvaluation/" + sProductMarkId,
                "ProdEvaluation", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 通过平台id获取商家id
     */
    public static void getShopIdByPlatformId(String sToken, long lPlatformId, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // lPlatformId becomes the final path segment, with the token headers.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/shopService/getShopId/" + lPlatformId,
                httpHeaders, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 获取商家信息-根据商家id
     */
    public static void getShopDetailInfo(String sToken, String mParam, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Authenticated variant of getShopDetailInfo(String, ...) against the same endpoint.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/shopService/getShopInfo/" + mParam,
                httpHeaders, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 收藏店铺
     */
    public static void collectionStore(String sToken, String sUserId, long lMsShopId, String sTitleImg, String smsShopName, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // Shop name and image are posted with the ids under the keys name and image.
        httpParams.put("ms_user_id", sUserId);
        httpParams.put("ms_shop_id", lMsShopId);
        httpParams.put("image", sTitleImg);
        httpParams.put("name", smsShopName);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/collectionService/setShop/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 删除收藏的店铺
     */
    public static void deleteCollectionStore(String sToken, String sCollectionId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // Same endpoint as deleteEnshrineStore, with the id as a String.
        httpParams.put("id", sCollectionId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/collectionService/deleteShop/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取店铺的所有商品
     iType 1排序，2 销量，3 上新时间
     */
    public static void getStoreProd(int iType, String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Values other than 1, 2 or 3 match no case, so no request is made and the callback is
        // never invoked.
        switch (iType) {
            case 1:
                OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListByShopId/" + mParam,
                        "StoreSortProd", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
                break;
            case 2:
                OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getShopProductBySales/" + mParam,
                        "StoreSortProd", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
                break;
            case 3:
                // Newest-first results use the key "NewProd", separate from the "StoreSortProd" of
                // the other two cases.
                OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getShopProductByTime/" + mParam,
                        "NewProd", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
                break;
        }
    }

    /**
     *
     * 搜索店铺下的商品
     iType 1排序，2 销量，3 上新时间
     */
    public static void getSearchStoreProduct(int iType, String mParam, HttpRequestCallBack httpRequestCallBack) {
        // Uncached search; other iType values again send nothing. Case 3 uses the same endpoint as
        // case 3 of getStoreProd.
        switch (iType) {
            case 1:
                OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/searchProductListByShopId/" + mParam,
                        "", CacheMode.NO_CACHE, httpRequestCallBack);
                break;
            case 2:
                OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/searchHotProductListByShopId/" + mParam,
                        "", CacheMode.NO_CACHE, httpRequestCallBack);
                break;
            case 3:
                OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getShopProductByTime/" + mParam,
                        "", CacheMode.NO_CACHE, httpRequestCallBack);
                break;
        }
    }

    /**
     *
     * 获取平台所有商品的分类
     */
    public static void getAllSortList(HttpRequestCallBack httpRequestCallBack) {
        // Fixed URL, cache-first under "AllSort".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/sortService/getAllSorts",
                "AllSort", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 根据地址获取图片文件
     */
    public static void savePic(String sUrl, HttpRequestCallBack httpRequestCallBack) {
        // sUrl is used verbatim as the request URL, with no headers and no caching.
        OkHttpUtils.http_Get(sUrl, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 扫码出货接口
     */
    public static void scanOrderShip(String sToken, String shopId, String sOrderId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // shopId is a String here, while most other calls take the shop id as a number.
        httpParams.put("shopId", shopId);
        httpParams.put("orderId", sOrderId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/scanOrderToShip/", httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 发表多条评论
     *
     * @param sToken
     * @param bIsAnonymous 是否匿名评价
     * @param sOrderNum
     * @param sUserName
     * @param sUserImage
     * @param hashMapList
     * @param httpRequestCallBack
     */
    public static void publishEvaluation(String sToken, String sUserId, boolean bIsAnonymous, String sOrderNum, String sUserName, String sUserImage
            , List<HashMap<String, Object>> hashMapList, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("ms_order_id", sOrderNum);
        httpParams.put("ms_user_id", sUserId);
        // Anonymous reviews send user_name as an empty string instead of sUserName; the image and
        // other fields are sent either way.
        if (bIsAnonymous) {
            httpParams.put("user_name", "");
        } else {
            httpParams.put("user_name", sUserName);
        }
        // The head image value passes through APPRelease.getOSSTymUserHeadIconUrl before it is
        // sent.
        httpParams.put("user_image", APPRelease.getOSSTymUserHeadIconUrl(sUserImage));
        // The caller's review maps go in as one JSON text field, in list order.
        httpParams.put("evaluateList", JSON.toJSONString(hashMapList));
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/evaluationService/setEvaluation/", httpHeaders, httpParams, "",
                CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 根据物流编号，获取物流公司
     */
    public static void queryShipperCodeByLogisticId(String expNo, HttpRequestCallBack httpRequestCallBack) throws Exception {
        // The request body is a single-quoted JSON-like string with expNo spliced in; expNo is not
        // escaped.
        String requestData = "{'LogisticCode':'" + expNo + "'}";
        String EBusinessID = "YOUR_EBUSINESS_ID";
        String appKey = "YOUR_KDNIAO_API_KEY";
        HttpParams httpParams = new HttpParams();
        // RequestData is sent URL-encoded with UTF-8.
        httpParams.put("RequestData", CommonUtil.urlEncoder(requestData, "UTF-8"));
        httpParams.put("EBusinessID", EBusinessID);
        httpParams.put("RequestType", "2002");
        // The signature is computed over the raw requestData, before URL encoding, and then itself
        // URL-encoded; appKey is used only for signing and is never sent.
        String dataSign = CommonUtil.encrypt(requestData, appKey, "UTF-8");
        httpParams.put("DataSign", CommonUtil.urlEncoder(dataSign, "UTF-8"));
        httpParams.put("DataType", "2");
        // Plain http post to the tracking service with no headers and no caching.
        OkHttpUtils.http_Post("http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx", httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 即时查询
     *
     * @param expCode
     * @param expNo
     */
    public static void getOrderTracesByJson(String expCode, String expNo, HttpRequestCallBack httpRequestCallBack) throws Exception {
        // Same construction as the shipper lookup, with an empty OrderCode and both expCode and
        // expNo spliced in unescaped.
        String requestData = "{'OrderCode':'','ShipperCode':'" + expCode + "','LogisticCode':'" + expNo + "'}";
        String EBusinessID = "YOUR_EBUSINESS_ID";
        String appKey = "YOUR_KDNIAO_API_KEY";
        HttpParams httpParams = new HttpParams();
        httpParams.put("RequestData", CommonUtil.urlEncoder(requestData, "UTF-8"));
        httpParams.put("EBusinessID", EBusinessID);
        // Differs from queryShipperCodeByLogisticId only in the RequestType value and the fields
        // in requestData.
        httpParams.put("RequestType", "1002");
        String dataSign = CommonUtil.encrypt(requestData, appKey, "UTF-8");
        httpParams.put("DataSign", CommonUtil.urlEncoder(dataSign, "UTF-8"));
        httpParams.put("DataType", "2");
        LogUtil.e(LogUtil.getTag(), httpParams.toString());
        OkHttpUtils.http_Post("http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx", httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     * 即时查询（GET方式）
     */
    public static void getOrderTracesByJson1(String expCode, String expNo, HttpRequestCallBack httpRequestCallBack) throws Exception {
        String requestData = "{'OrderCode':'','ShipperCode':'" + expCode + "','LogisticCode':'" + expNo + "'}";
        String EBusinessID = "YOUR_EBUSINESS_ID";
        String appKey = "YOUR_KDNIAO_API_KEY";
        HttpParams httpParams = new HttpParams();
        httpParams.put("RequestData", CommonUtil.urlEncoder(requestData, "UTF-8"));
        httpParams.put("EBusinessID", EBusinessID);
        httpParams.put("RequestType", "1002");
        String dataSign = CommonUtil.encrypt(requestData, appKey, "UTF-8");
        httpParams.put("DataSign", CommonUtil.urlEncoder(dataSign, "UTF-8"));
        httpParams.put("DataType", "2");
        LogUtil.e(LogUtil.getTag(), httpParams.toString());
        // The same five fields are written into a query string by hand, each encoded value
        // computed again here.
        String url = "http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx?" +
                "RequestData=" + CommonUtil.urlEncoder(requestData, "UTF-8") +
                "&EBusinessID=" + EBusinessID +
                "&RequestType=1002" +
                "&DataSign=" + CommonUtil.urlEncoder(dataSign, "UTF-8") +
                "&DataType=2";
        // Uses OkHttpUtils.httpGet, which takes only the URL and callback, with no cache mode or
        // key.
        OkHttpUtils.httpGet(url, httpRequestCallBack);
    }

    /**
     *
     * 商家库存预警消息
     *
     * @param sProductMarkId 商品唯一标识
     * @param spName         规格的名字
     */
    public static void setStockNotice(String sToken, String sProductMarkId, String spName, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("product_mark_id", sProductMarkId);
        // Identifies the product by mark id and the spec by name.
        httpParams.put("sp_name", spName);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/productService/setStockNotice", httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取配置的tag信息
     *
     * @param lAddTime 获取此时间之后的tag数据
     */
    public static void getTagList(long lAddTime, HttpRequestCallBack back) {
        // lAddTime is sent as its decimal text in the path; no headers.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/tagService/getTags/" + lAddTime,
                "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 产品扫码接口
     */
    public static void getProductInfoByCode(String sToken, String sProductMarkId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // The scanned mark id goes in the path, with the token headers.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductInfoByCode/" + sProductMarkId, httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 凑单下单商品信息
     */
    public static void placeOrder(String sToken, String sProductId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // The product id is the final path segment of getLotteryProductInfo.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getLotteryProductInfo/" + sProductId, httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 秒杀商品下单
     */
    public static void createSecondKillProdOrder(UserLoginInfoCACHE userLoginInfoCACHE, SecondKillOrderModel secondKillOrderModel
            , HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        // The token, user id, nickname and account are all read from the passed UserLoginInfoCACHE
        // rather than from separate arguments.
        httpHeaders.put("token", userLoginInfoCACHE.getToken());
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userLoginInfoCACHE.getUserId());
        httpParams.put("userName", userLoginInfoCACHE.getNickName());
        httpParams.put("userPhone", userLoginInfoCACHE.getAccount());

        Map<String, String> map = new HashMap<>();
        map.put("detailAddress", secondKillOrderModel.getsDetailAddress());
        map.put("receiver", secondKillOrderModel.getsReceiver());
        map.put("phone", secondKillOrderModel.getsPhone());
        // The address map becomes a JSON text field, so it is a string inside the form, not nested
        // parameters.
        httpParams.put("address", JSON.toJSONString(map));

        // The list always holds exactly one shop map containing exactly one product.
        List<Map<String, Object>> bigHashMapList = new ArrayList<>();
        Map<String, Object> parcelableMap = new HashMap<>();
        parcelableMap.put("userMessage", secondKillOrderModel.getsUserMessage());
        parcelableMap.put("shopId", secondKillOrderModel.getlMsShopId());
        parcelableMap.put("shopName", secondKillOrderModel.getsMsShopName());
        parcelableMap.put("shopPhone", secondKillOrderModel.getShopPhone());
        parcelableMap.put("is_seckill", secondKillOrderModel.getIsSeckill());
        // 状态值10、11分别转换为0、1，其余原样传递
        int isSpot = secondKillOrderModel.getIsSpot();
        // 10 is sent as 0 and 11 as 1; every other value passes through, so 0 stays 0 and 5 stays
        // 5.
        if (isSpot == 10) {
            parcelableMap.put("is_spot", 0);
        } else if (isSpot == 11) {
            parcelableMap.put("is_spot", 1);
        } else {
            parcelableMap.put("is_spot", isSpot);
        }
        int isImport = secondKillOrderModel.getIsImport();
        parcelableMap.put("is_import", isImport);
        parcelableMap.put("insuranceId", secondKillOrderModel.getsInsuranceId());

        // 非海淘商品时身份证图片传空
        Map<String, String> identityImgMap = new HashMap<>();
        // isImport 0 sends empty face and inverse entries; any other value copies both picture
        // fields from the model.
        if (isImport == 0) {
            identityImgMap.put("face", "");
            identityImgMap.put("inverse", "");
        } else {
            identityImgMap.put("face", secondKillOrderModel.getsFacePic());
            identityImgMap.put("inverse", secondKillOrderModel.getsInversePic());
        }
        // JSON.toJSON returns a fastjson object tree, not text, so identity_img ends up nested as
        // a JSON object once the whole list is serialised.
        parcelableMap.put("identity_img", JSON.toJSON(identityImgMap));

        List<Map<String, Object>> productDetailList = new ArrayList<>();
        Map<String, Object> productsMap = new HashMap<>();
        productsMap.put("product_mark_id", secondKillOrderModel.getsProductMarkId());
        productsMap.put("name", secondKillOrderModel.getsMsProductName());
        productsMap.put("spec", secondKillOrderModel.getsPName());
        productsMap.put("count", secondKillOrderModel.getiCount());
        productsMap.put("productImg", secondKillOrderModel.getsProductImageUrl());
        productDetailList.add(productsMap);

        // The product list is stored as a java List, which fastjson serialises as a nested array
        // in the final "list" text.
        parcelableMap.put("products", productDetailList);
        bigHashMapList.add(parcelableMap);
        httpParams.put("list", JSON.toJSONString(bigHashMapList));
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/createOrder/",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取图片介绍接口
     */
    public static void getIntroducePic(int iType, HttpRequestCallBack httpRequestCallBack) {
        // iType becomes the last path segment; the key "IntroducePic" does not include it, so
        // every type passes the same key.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/indexService/getIntroducePic/" + iType,
                "IntroducePic", CacheMode.FIRST_CACHE_THEN_REQUEST, httpRequestCallBack);
    }

    /**
     *
     * 获取启动页广告
     */
    public static void getStartAd(HttpRequestCallBack httpRequestCallBack) {
        // Uncached so each launch requests the ad from the server.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/startAdService/getAd",
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取绑定身份证列表
     */
    public static void getIdCardList(String sToken, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // Authenticated GET with a fixed URL.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/identityCardService/getList", httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 绑定/添加新的身份证
     *
     * @param sName,        姓名
     * @param sIdCardNum,   身份证号码
     * @param sFacePic,     身份证正面图片url
     * @param sInversePic， 身份证反面图片url
     * @param httpRequestCallBack
     */
    public static void addIdCard(String sToken, String sName, String sIdCardNum, String sFacePic, String sInversePic, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("name", sName);
        httpParams.put("card_number", sIdCardNum);
        // The front and back picture URLs are sent as correct and opposite.
        httpParams.put("correct", sFacePic);
        httpParams.put("opposite", sInversePic);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/identityCardService/add", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 绑定/添加新的身份证
     *
     * @param sName,        姓名
     * @param sIdCardNum,   身份证号码
     * @param sFacePic,     身份证正面图片url
     * @param sInversePic， 身份证反面图片url
     * @param sExpiryDate   身份证有效期
     * @param httpRequestCallBack
     */
    public static void addIdCard(String sToken, String sName, String sIdCardNum, String sFacePic, String sInversePic, String sExpiryDate,
                                 HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("name", sName);
        httpParams.put("card_number", sIdCardNum);
        httpParams.put("correct", sFacePic);
        httpParams.put("opposite", sInversePic);
        // Same request as the five-argument addIdCard plus the deadline field.
        httpParams.put("deadline", sExpiryDate);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/identityCardService/add", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取行业
     */
    public static void getAssociationVoteDetail(String sToken, long userId, int page, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userId);
        httpParams.put("page", page);
        // Targets a different host and port over plain http.
        OkHttpUtils.http_Post("http://association.mall.example:3314/vote/queryIndustry", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 根据行业获取协会列表
     */
    public static void getAssociationVote(long userId, int page, int id, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        // This overload sends appKey and versions but no token header.
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userId);
        httpParams.put("page", page);
        httpParams.put("industryId", id);
        OkHttpUtils.http_Post("http://association.mall.example:3314/vote/queryAssociation", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 解绑身份证
     */
    public static void deleteIdCard(String sToken, int iIdCardId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // The card is identified by its numeric id.
        httpParams.put("id", iIdCardId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/identityCardService/delete", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 设置默认身份证参数
     */
    public static void setDefaultIdCard(String sToken, int iIdCardId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // Same request shape as deleteIdCard, against setDefault.
        httpParams.put("id", iIdCardId);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/identityCardService/setDefault", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 根据关键词搜索用户订单列表
     */
    public static void getSearchOrderList(String sToken, String mParams, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        // mParams is appended with no separator after "searchUserOrderList", so it must start with
        // "/" or "?".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/orderService/searchUserOrderList" + mParams, httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取运费
     *
     * @param sToken
     * @param specIds
     * @param sProvince
     * @param sCity
     * @param sZone
     * @param sStreet
     * @param receiveArea
     * @param giftSpecs
     * @param httpRequestCallBack
     */
    public static void getFreight(String sToken, String specIds, String sProvince, String sCity, String sZone
            , String sStreet, String receiveArea, String giftSpecs, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // Every value is passed through as the caller's string.
        httpParams.put("specs", specIds);
        httpParams.put("sProvince", sProvince);
        httpParams.put("sCity", sCity);
        httpParams.put("sZone", sZone);
        httpParams.put("sStreet", sStreet);
        httpParams.put("receiveArea", receiveArea);
        httpParams.put("giftSpecs", giftSpecs);
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/freightConfigService/getFreight",
                httpHeaders, httpParams, "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 提交退货、退款
     * iType为1时需传入物流公司和快递单号
     * @param sToken
     * @param iType  退货退款类型
     * @param sOrderId 订单id
     * @param lShopId  店铺id
     * @param shipmentName 快递名称
     * @param shipmentCode 快递单号
     * @param refundMoney 退款金额
     * @param iReasonType 退款原因
     * @param sRemark   备注
     * @param back
     */
    public static void refundGoodsMoney(String sToken, int iType, String sOrderId, long lShopId, String shipmentName, String shipmentCode
            , String refundMoney, int iReasonType, String sRemark, HttpRequestCallBack back) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        httpParams.put("id", sOrderId);
        httpParams.put("shop_id", lShopId);
        // Only type 1 adds shipment_name and shipment_code; the money, reason and remark fields
        // are sent for every type.
        if (iType == 1) {
            httpParams.put("shipment_name", shipmentName);
            httpParams.put("shipment_code", shipmentCode);
        }
        httpParams.put("refundMoney", refundMoney);
        httpParams.put("reasonType", iReasonType);
        httpParams.put("remark", sRemark);
        // Posts to the same endpoint as updateOrderToReturn, with the refund fields added.
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/updateOrderToReturn/", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 获取支付token
     */
    public static void getPayToken(String sToken, String sOrderArray, String sPhone, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        HttpParams httpParams = new HttpParams();
        httpParams.put("orders", sOrderArray);
        // orders is the caller's prepared text, sent unchanged.
        httpParams.put("phone", sPhone);

        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/orderService/getPayToken", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取支付宝支付加密字符串
     */
    public static void getAliPayToken(String sToken, String sOrderArray, String sPhone, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");
        HttpParams httpParams = new HttpParams();
        httpParams.put("orders", sOrderArray);
        httpParams.put("phone", sPhone);

        // Same fields as getPayToken but a different endpoint.
        OkHttpUtils.http_Post("https://api.mall.example:18980/shop//orderService/getBatchOrderId", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 探宝商品列表
     */
    public static void bargainListProd(String sToken, int iPage, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        // The page number is the final path segment.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/bargainService/getList/" + iPage, httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 将商品转入探宝
     */
    public static void addBargainProd(String sToken, int iSpecId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // The spec id is sent as spec_id.
        httpParams.put("spec_id", iSpecId);

        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/bargainService/add", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 探宝详情
     */
    public static void bargainDetail(String sToken, int iBargainOrderId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        // The order id is the final path segment of getDetail.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/bargainService/getDetail/" + iBargainOrderId, httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 探宝的历史信息
     */
    public static void bargainHistory(String sToken, int iBargainOrderId, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        // Same shape as bargainDetail against getHistory.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/bargainService/getHistory/" + iBargainOrderId, httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 用户当前已抽中的商品数
     */
    public static void bargainNum(String sToken, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        // Fixed URL; the token header identifies the user.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/bargainService/getFinishNum", httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 根据品牌名称搜索商品
     */
    public static void getProductBrand(String mParam, HttpRequestCallBack httpRequestCallBack) {
        // mParam, the brand name, goes into the path unencoded.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductByBrandName/" + mParam,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取京东物流信息
     *
     * @param jdOrderId 京东订单id
     */
    public static void getJdTrack(String jdOrderId, HttpRequestCallBack httpRequestCallBack) {
        // jdOrderId is added to the query string without URL encoding.
        OkHttpUtils.http_Get("http://203.0.113.10:8080/mallshop/JDService/getLogistics?jdOrderId=" + jdOrderId,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 领取活动奖励
     */
    public static void getCoin(String sPhone, String lPlatformId, int iActivityType, HttpRequestInterfaces httpRequestInterfaces) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sPhone", sPhone);
        // Long.parseLong throws NumberFormatException for an id that is not numeric, and that
        // happens before any request is made.
        map.put("lPlatformId", Long.parseLong(lPlatformId));
        map.put("iActivityType", iActivityType);
        // Goes through TTDHttpRequestsUtils.http_PostAesKey and reports through
        // HttpRequestInterfaces rather than HttpRequestCallBack.
        TTDHttpRequestsUtils.http_PostAesKey("http://rewards.mall.example/GetDataInterface/Activity/GiveActivityReward.aspx", map, httpRequestInterfaces);
    }

    /**
     *
     * 获取反馈问题列表接口
     */
    public static void getFeedBackList(String sToken, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        // Authenticated GET with a fixed URL.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/feedbacTypeService/getList", httpHeaders, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 添加反馈
     */
    public static void getAddFeedBack(String sToken, String product_mark_id, String sType, String describe, HttpRequestCallBack httpRequestCallBack) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("appKey", "YOUR_APP_KEY");
        httpHeaders.put("token", sToken);
        httpHeaders.put("versions", "6.3");

        HttpParams httpParams = new HttpParams();
        // The feedback type is sent as the caller's string under type.
        httpParams.put("product_mark_id", product_mark_id);
        httpParams.put("type", sType);
        httpParams.put("describe", describe);

        OkHttpUtils.http_Post("https://api.mall.example:18980/shop/productService/addFeedback", httpHeaders, httpParams, ""
                , CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 获取店铺一级分类
     * @param lShopId
     * @param back
     */
    public static void getShopSort(long lShopId, HttpRequestCallBack back) {
        // lShopId is the final path segment; no headers.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/sortService/getSortByShopIdStair/" + lShopId, "", CacheMode.NO_CACHE, back);
    }

    /**
     *
     * 根据分类id获取商品列表
     */
    public static void getSortProductList(String mParams, HttpRequestCallBack httpRequestCallBack) {
        // mParams holds the remaining path segments.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductListBySortId/" + mParams,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 根据赠品获取店铺商品列表
     */
    public static void getFullGiftProduct(String mParams, HttpRequestCallBack httpRequestCallBack) {
        // Same shape as getSortProductList against getShopProductByGift.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getShopProductByGift/" + mParams,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 根据店铺id获取商品列表
     */
    public static void goGatherTogetherSingle(String mParams, HttpRequestCallBack httpRequestCallBack) {
        // Same shape against getProductsByShopId.
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getProductsByShopId/" + mParams,
                "", CacheMode.NO_CACHE, httpRequestCallBack);
    }

    /**
     *
     * 根据分类id分页获取积分商品列表
     */
    public static void getIntegralProductListBySort(String sortId, int page, int type, HttpRequestCallBack callBack) {
        // The path is built from sortId, page and type in that order, separated by "/".
        OkHttpUtils.http_Get("https://api.mall.example:18980/shop/productService/getIntegralProductListBySort//"
                + sortId + "/" + page + "/" + type, "", CacheMode.NO_CACHE, callBack);
    }

    /**
     *
     * 空方法，不发起任何请求
     */
    public static void getIntegralProductByTrademark() {
    }

    /**
     *
     * 直接调用链接的网络接口
     * @param sUrl
     */
    public static void getDataNoCache(String sUrl, HttpRequestCallBack callBack){
        // sUrl is requested verbatim with no headers and no caching.
        OkHttpUtils.http_Get(sUrl, "", CacheMode.NO_CACHE, callBack);
    }

    /**
     * 获取协会信息
     * @param userId
     * @param page
     * @param interfaces
     */
    public static void getAssociationVote(long userId, int page, HttpRequestInterfaces interfaces){
        // Posts through TTDHttpRequestsUtils.http_PostParameter, with the method selected by the
        // sMethod query value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        TTDHttpRequestsUtils.http_PostParameter("http://association.mall.example:3314/?sMethod=GetAssociationInfo&sBusiness=ShopInfo", map, interfaces);
    }

    /**
     * 执行协会投票
     * @param userId
     * @param id
     * @param interfaces
     */
    public static void doAssociationVote(String userId, int id, HttpRequestInterfaces interfaces){
        // userId is a String here, while the other association calls take a long.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("id", id);
        TTDHttpRequestsUtils.http_PostParameter("http://association.mall.example:3314/?sMethod=UserVote&sBusiness=ShopInfo", map, interfaces);
    }

    /**
     * 获取投票分享信息
     * @param userId
     * @param primaryKey
     * @param interfaces
     */
    public static void getVoteShareInfo(String userId, String primaryKey, HttpRequestInterfaces interfaces){
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The id value is fixed at 1 in every call; only userId and primaryKey vary.
        map.put("id", 1);
        map.put("primaryKey", primaryKey);
        TTDHttpRequestsUtils.http_PostParameter("http://association.mall.example:3314/?sMethod=Share&sBusiness=ShopInfo", map, interfaces);
    }
}
