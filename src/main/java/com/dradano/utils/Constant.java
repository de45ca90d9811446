/*
 * Holds only static final constants: arrays of Android permission names, grouped so that one
 * request can cover related permissions, and request addresses as strings. Most addresses are
 * built by joining one shared base with a service path, so changing that base moves all of them at
 * once. A few are written out whole and do not follow it. Nothing here is computed at run time
 * beyond string joining.
 */
package com.dradano.utils;

import android.Manifest;

/**
 * Permission groups asked for at run time, and the mall addresses the older screens call (the
 * same services the current MallBc calls).
 */
public class Constant {

    /**
     * Each group is a String array, the form Android's run-time permission request takes, so a
     * group can be handed over whole; this one holds a single entry.
     */
    public static final String[] pSMS = {Manifest.permission.READ_SMS};
    /**
     * Fine and coarse location sit in one group, so a single request asks for both at once.
     */
    public static final String[] pLOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] pCAMERA = {Manifest.permission.CAMERA};
    /**
     * Reading and writing shared storage travel together here, while pWRITE below holds only the
     * write permission of this pair.
     */
    public static final String[] pSTORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] pWRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] pCONTACTS = {Manifest.permission.READ_CONTACTS};
    public static final String[] pPHONE = {Manifest.permission.CALL_PHONE};
    public static final String[] pAUDIO = {Manifest.permission.RECORD_AUDIO};

    /**
     * Shared base for most addresses below. It ends with a slash, so each service path is joined
     * straight onto it without a leading slash of its own. Being private, it is reachable only
     * through the joined constants. Each joined value is a constant expression, fixed when the
     * class is compiled.
     */
    private static final String SHOP = "https://api.mall.example:18980/shop/";

    /**
     * Written out in full rather than joined to SHOP, so changing the base does not move it.
     */
    public static final String versionUrl = "https://api.service.example:18980/shop/appService/getVersion";
    /**
     * Also a full address on its own host, independent of SHOP.
     */
    public static final String sUserLoginUrl = "https://appbs.shopapp.example:18980/shop/loginService/userLogin";

    /**
     * These addresses, down to the search-text pair, have no trailing slash and are complete as
     * given. Most later ones end in a slash, ready for a path segment to be appended.
     */
    public static final String sAdListUrl = SHOP + "adService/getADList/random";
    public static final String sIndexSortUrl = SHOP + "indexService/getRecommendSorts";
    public static final String shopinfo = SHOP + "indexService/getDynamicTemplet";
    public static final String getAllSorts = SHOP + "sortService/getAllSorts";
    public static final String sSearchTextUrl = SHOP + "searchService/getText";
    public static final String sSetSearchTextUrl = SHOP + "searchService/setText";

    /**
     * Product lookups end in a slash, so the value joined after it becomes the last path segment.
     * For example, appending 42 gives productService/getProductInfo/42 on the shared base.
     */
    public static final String sProductInfoUrl = SHOP + "productService/getProductInfo/";
    public static final String sProductInfoByCodeUrl = SHOP + "productService/getProductInfoByCode/";
    public static final String sCJProductInfoUrl = SHOP + "productService/getLotteryProductInfo/";
    public static final String sSPTypeUrl = SHOP + "productService/getSPType/";
    public static final String sProductListByTextUrl = SHOP + "productService/getProductListByText/";
    public static final String sHotProductListByTextUrl = SHOP + "productService/getHotProductListByText/";
    /**
     * Differs from the next constant only in the service path, getProductListBySort against
     * getProductListBySortId, so the two are separate calls.
     */
    public static final String sProductListByMainSort = SHOP + "productService/getProductListBySort/";
    public static final String sProductListBySortUrl = SHOP + "productService/getProductListBySortId/";
    public static final String sHotProductListBySortUrl = SHOP + "productService/getHotProductListBySort/";
    public static final String sHotProductListBySaleSortUrl = SHOP + "productService/getHotProductListBySort/";
    /**
     * Full address on its own host, not joined to SHOP, like the coin-product address after it.
     */
    public static final String sCoinProductsUrl = "https://api.payhome.example:18980/shop/productService/getCoinProducts/";
    public static final String sHotCoinProductUrl = "https://api.example:18980/shop/productService/getCoinProductList/";
    /**
     * The store-scoped lists from here to searchHotProductListByShopIdUrl share the productService
     * path with the plain product calls above.
     */
    public static final String sMyStoreIndexUrl = SHOP + "productService/getProductListByShopId/";
    public static final String sShopProductBySalesUrl = SHOP + "productService/getShopProductBySales/";
    public static final String sShopProductByTimeUrl = SHOP + "productService/getShopProductByTime/";
    public static final String sSearchMyStoreProductListByShopId = SHOP + "productService/searchProductListByShopId/";
    public static final String searchHotProductListByShopIdUrl = SHOP + "productService/searchHotProductListByShopId/";

    /**
     * The seckill list call has no trailing slash and is complete as given. The two lookups after
     * it take an id segment after the slash.
     */
    public static final String seckillProductsUrl = SHOP + "seckillService/getSeckillProducts";
    public static final String seckillInfoByIdUrl = SHOP + "seckillService/getSeckillInfoById/";
    /**
     * Despite a name close to the line above, this resolves to the lookup by seckill id, while the
     * line above resolves to getSeckillInfoById.
     */
    public static final String seckillInfoByPIdUrl = SHOP + "seckillService/getSeckillInfoBySeckillId/";
    /** The current program shows no seckill history; named after the service's other calls. */
    public static final String seckillHisteryUrl = SHOP + "seckillService/getSeckillHistory/";

    /**
     * Shop detail takes the shop's id as its last segment.
     */
    public static final String sShopDetailInfoUrl = SHOP + "shopService/getShopInfo/";

    /**
     * Collection calls come in two sets of three, for products and then shops: read the list, add
     * one, delete one.
     */
    public static final String sProductListUrl = SHOP + "collectionService/getProductList/";
    public static final String sCollectionProductUrl = SHOP + "collectionService/setProduct/";
    public static final String sDeleteProductUrl = SHOP + "collectionService/deleteProduct/";
    public static final String sGetShopListUrl = SHOP + "collectionService/getShopList/";
    public static final String sSetShopUrl = SHOP + "collectionService/setShop/";
    public static final String sDeleteShopUrl = SHOP + "collectionService/deleteShop/";

    /**
     * Cart calls: read the cart, add, change a line's count, change its spec type, remove one
     * line, remove many.
     */
    public static final String sShoppingCartListUrl = SHOP + "shoppingcartService/getShoppingCart/";
    public static final String sJoinShopCarUrl = SHOP + "shoppingcartService/add/";
    public static final String sUpdateShoppingCartCountUrl = SHOP + "shoppingcartService/updateCount/";
    public static final String sUpdateSpTypeUrl = SHOP + "shoppingcartService/updateSpType/";
    public static final String sRemoveShoppingCartGoodsUrl = SHOP + "shoppingcartService/remove/";
    public static final String sMultiRemoveUrl = SHOP + "shoppingcartService/multiRemove/";

    /**
     * Address-book calls: list, default, add, update, set default and delete, each expecting a
     * segment after the slash.
     */
    public static final String sUserAddressListUrl = SHOP + "addressService/getUserAddressList/";
    public static final String sDefaultUserAddressUrl = SHOP + "addressService/getDefaultUserAddress/";
    public static final String sAddUserAddressUrl = SHOP + "addressService/addUserAddress/";
    public static final String sUpdateUserAddressUrl = SHOP + "addressService/updateUserAddress/";
    public static final String sSetDefaultUserAddressUrl = SHOP + "addressService/setDefaultUserAddress/";
    public static final String sDeleteUserAddressUrl = SHOP + "addressService/deleteUserAddress/";

    /**
     * Order calls: create, then lists split by order state, a detail lookup, and the state changes
     * that follow.
     */
    public static final String sCreateOrderUrl = SHOP + "orderService/createOrder/";
    public static final String sOrderListUrl = SHOP + "orderService/getOrderList/";
    public static final String sUpPayOrderListUrl = SHOP + "orderService/getUpPayOrderList/";
    public static final String sUpDeliverOrderListUrl = SHOP + "orderService/getUpDeliverOrderList/";
    public static final String sDeliveredOrderListUrl = SHOP + "orderService/getDeliveredOrderList/";
    public static final String sUnEvaluateOrderListUrl = SHOP + "orderService/getUnEvaluateOrderList/";
    public static final String sRefundOrderListByUserUrl = SHOP + "orderService/getRefundOrderListByUser/";
    public static final String sOrderDetailByIdUrl = SHOP + "orderService/getOrderDetailById/";
    /**
     * Unlike the other order state changes, this address has no trailing slash.
     */
    public static final String sUpdateOrderToPaymentUrl = SHOP + "orderService/updateOrderToPayment";
    public static final String sUpdateOrderToCancleUrl = SHOP + "orderService/updateOrderToCancle/";
    public static final String sUpdateOrderToConfirmUrl = SHOP + "orderService/updateOrderToConfirm/";
    public static final String sUpdateOrderToCustomerUrl = SHOP + "orderService/updateOrderToCustomer/";
    public static final String sUpdateOrderToDeleteUrl = SHOP + "orderService/updateOrderToDelete/";
    public static final String sUpdateOrderToReturnUrl = SHOP + "orderService/updateOrderToReturn/";
    /**
     * Shipping by scan also sits under orderService, alongside the state changes above.
     */
    public static final String sScanOrderShipUrl = SHOP + "orderService/scanOrderToShip/";

    /**
     * Evaluation calls: the list for a product, the user's own evaluations, and posting a new one.
     */
    public static final String sEvaluationListUrl = SHOP + "evaluationService/getEvaluationList/";
    public static final String sUserEvaluationListUrl = SHOP + "evaluationService/getEvaluation/";
    public static final String sSetEvaluationUrl = SHOP + "evaluationService/setEvaluation/";
}
