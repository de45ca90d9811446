/*
 * Builds order-creation POST requests for the mall and sends each through
 * TTDHttpRequestsUtils.http_PostAppKey with the given URL, token and callback. Two overloads
 * assemble HttpParams from user cache fields, a JSON address object and a JSON "list" array. That
 * array holds one shop entry, which nests a one-product "products" array. The third overload
 * forwards caller-built params unchanged. The pickup overload fixes the address to on-site
 * collection and sets count and pay type to 1, while the delivery overload takes the product from
 * the first ChildrenParcelable and remaps is_spot codes first.
 */
package com.dradano.bc.methods;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.TTDHttpRequestsUtils;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ChildrenParcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallHomeBC {


    /**
     * 创建订单接口（现场领取）
     */
    public static void sCreateOrderUrl(String deliveryOrderUrl, String sToken,
                                       UserLoginInfoCACHE userLoginInfoCACHE, String sPName,
                                       String sProductImageUrl, String userMessage, String ms_shop_id,
                                       String ms_shop_name, String shop_phone,
                                       int is_spot, String sInsuranceId,String product_mark_id,String sMsProductName,
                                       HttpRequestInterfaces realize) {
        // The nickname is used directly, so a null nickname throws here before any request is
        // built.
        String userName = userLoginInfoCACHE.getNickName();
        String nickname = "";
        // Every single quote is removed, not just the first: a nickname a'b'c is sent as abc, and
        // names without quotes pass through unchanged.
        if (userName.contains("\'")) {//去掉名字中的单引号
            nickname = userName.replace("'", "");
        } else {
            nickname = userName;
        }

        HttpParams params = new HttpParams();
        //用户id
        params.put("userId", userLoginInfoCACHE.getUserId());
        //用户名字
        params.put("userName", nickname);
        //用户电话
        params.put("userPhone", userLoginInfoCACHE.getAccount());
        // is_offline is fixed at 1 in this overload; the delivery overload never sets it.
        params.put("is_offline", 1);
        // The address keeps the same three keys the delivery overload sends, but detail and
        // receiver both carry the on-site pickup label and the account doubles as contact phone.
        Map<String, String> addressMap = new HashMap<String, String>();
        addressMap.put("detailAddress", "现场领取");
        addressMap.put("receiver", "现场领取");
        addressMap.put("phone", userLoginInfoCACHE.getAccount());
        params.put("address", JSON.toJSONString(addressMap));

        //List集合
        List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
        // This map is the single shop entry of list1; it carries the same keys as the delivery
        // overload except is_seckill, is_import, is_bargain and identity_img.
        Map<String, Object> list = new HashMap<String, Object>();

        list.put("userMessage", userMessage);//备注


        list.put("shopId", ms_shop_id);
        list.put("shopName", ms_shop_name);
        list.put("shopPhone", shop_phone);
        list.put("is_spot", is_spot);
        list.put("insuranceId", sInsuranceId);    //保险id

        //商品信息集合
        List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
        Map<String, Object> parameters = new HashMap<String, Object>();

        // Count and pay_type are fixed at 1, the name comes from sMsProductName and the spec from
        // sPName.
        parameters.put("product_mark_id", product_mark_id);
        parameters.put("name",sMsProductName);
        parameters.put("pay_type", 1);
        parameters.put("spec", sPName); //规格
        parameters.put("count", 1);//数量
        parameters.put("productImg", sProductImageUrl);//商品图片
        list2.add(parameters);
        list.put("products", list2);    //商品信息集合

        list1.add(list);
        // "list" goes out as a JSON string of a one-element array, shaped like
        // [{"shopId":...,"products":[{...,"count":1}]}]; key order follows HashMap iteration and
        // is not fixed.
        params.put("list", JSON.toJSONString(list1));

        // Nothing is returned; the outcome reaches the caller only through realize.
        TTDHttpRequestsUtils.http_PostAppKey(deliveryOrderUrl, sToken, params, realize);
    }


    /**
     * 创建订单接口
     */
    public static void sCreateOrderUrl(String deliveryOrderUrl, String sToken, UserLoginInfoCACHE userLoginInfoCACHE,
                                       String sProvince, String sCity, String sZone, String sStreet,
                                       String sDetailAddress, String sReceiver, String sPhone,
                                       String sUserMessage, ArrayList<ChildrenParcelable> parcelables,
                                       String lMsShopId, String sMsShopName, String shop_phone,
                                       int is_seckill, int is_spot, int is_import, int is_bargain,
                                       String sFacePic, String sInversePic, String sInsuranceId, String sProductMarkId, int iPayType,
                                       HttpRequestInterfaces realize) {
        HttpParams params = new HttpParams();
        //用户id
        params.put("userId", userLoginInfoCACHE.getUserId());
        //用户名字
        params.put("userName", userLoginInfoCACHE.getNickName());
        //用户电话
        params.put("userPhone", userLoginInfoCACHE.getAccount());
        Map<String, String> addressMap = new HashMap<String, String>();
        //地址信息
        params.put("sProvince", sProvince);
        params.put("sCity", sCity);
        params.put("sZone", sZone);
        params.put("sStreet", sStreet);
        addressMap.put("detailAddress",sDetailAddress);
        addressMap.put("receiver", sReceiver);
        addressMap.put("phone", sPhone);
        params.put("address", JSON.toJSONString(addressMap));

        //List集合
        List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();

        // Only the first parcelable is read and any further entries are ignored; with null or
        // empty input list1 stays empty and "list" is sent as [] with no shop or product.
        if (parcelables != null && parcelables.size() > 0) {
            String productName = parcelables.get(0).getsMsProductName();
            String productSpec = parcelables.get(0).getsPName();
            int count = parcelables.get(0).getCount();
            String productImg = parcelables.get(0).getsProductImageUrl();

            Map<String, Object> list = new HashMap<String, Object>();
            list.put("userMessage", sUserMessage);//备注

            //店铺信息
            list.put("shopId", lMsShopId);
            list.put("shopName", sMsShopName);
            list.put("shopPhone", shop_phone);
            list.put("is_seckill",is_seckill);
            // 0 时取商品自身的值，10 和 11 分别换成 0 和 1
            if(is_spot ==0 ){
                is_spot  = parcelables.get(0).getIsSpot();
            }else if(is_spot ==10){
                is_spot = 0;
            }else if(is_spot ==11){
                is_spot = 1;
            }
            // Values other than 0, 10 and 11, such as 1 or 5, reach this put unchanged.
            list.put("is_spot",is_spot);
            list.put("is_import",is_import);
            list.put("is_bargain",is_bargain);

            list.put("insuranceId", sInsuranceId);    //保险id

            //身份信息
            Map<String, String> identityImg = new HashMap<>();

            // Picture paths are sent only when is_import is non-zero; with 0 both sides go as
            // empty strings whatever sFacePic and sInversePic hold.
            if (is_import == 0) {
                identityImg.put("face", "");
                identityImg.put("inverse", "");
            } else {
                identityImg.put("face",sFacePic);
                identityImg.put("inverse",sInversePic);
            }

            // JSON.toJSON yields a fastjson object rather than a string, so identity_img is nested
            // as an object when list1 is serialized, unlike address, which is a string param.
            list.put("identity_img", JSON.toJSON(identityImg));


            //商品信息
            List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();


            Map<String, Object> parameters = new HashMap<String, Object>();
            // The mark id comes from the sProductMarkId argument, while name, spec, count and
            // image come from the first parcelable.
            parameters.put("product_mark_id", sProductMarkId);


            parameters.put("name", productName);

            parameters.put("spec", productSpec); //规格
            parameters.put("count", count);
            // pay_type is the caller's iPayType here, whereas the pickup overload fixes it at 1.
            parameters.put("pay_type", iPayType);
            parameters.put("productImg", productImg);//商品图片
            list2.add(parameters);
            list.put("products", list2);

            list1.add(list);
        }

        params.put("list", JSON.toJSONString(list1));


        TTDHttpRequestsUtils.http_PostAppKey(deliveryOrderUrl, sToken, params, realize);
    }


    /**
     * 创建订单接口
     */
    public static void sCreateOrderUrl(String url, String sToken, HttpParams params,
                                       HttpRequestInterfaces realize) {

        // Params are forwarded as given; no user, address or list fields are added.
        TTDHttpRequestsUtils.http_PostAppKey(url, sToken, params, realize);
    }
}
