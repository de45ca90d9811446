package com.dradano.activity.ttdMall;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.TestApp;
import com.dradano.standin.Req;

import java.util.Arrays;

/** Orders on the stand-in in a given state (MallRoutes' order fields), for the order jobs' tests. */
public final class MallOrders {
    /**
     * The user's order of 2 × 红富士苹果 5斤 (spec 11: 69.80 + 10 points, freight 8), its stock taken as createOrder
     * takes it; from state 1 on it was paid with the cash balance and the points.
     */
    public static JSONObject order(String userId, int state, Object... fields) {
        long now = System.currentTimeMillis();
        JSONObject spec = Mall.spec("11");
        spec.put("sp_count", spec.getIntValue("sp_count") - 2);
        JSONObject o = Req.map("id", String.valueOf(TestApp.backend.store.nextId()), "userId", userId, "shop_id", 1,
                "shop_name", "优选小店", "shopPhone", "075500000001", "order_state", state, "refund", 0,
                "all_price", 69.8, "all_coin", 10, "all_welfare", 0, "all_shipment", 8, "gift_coin", 0,
                "is_spot", 0, "is_import", 0, "is_seckill", 0, "third_type", 0, "third_id", "",
                "address", "{\"receiver\":\"林小满\",\"phone\":\"13800000001\",\"detailAddress\":\"广东省深圳市南山区科技园1号\"}",
                "userMessage", "", "createTime", now, "payTime", state > 0 ? now : 0, "deliverTime", 0, "endTime", 0,
                "products", lines("红富士苹果"));
        if (state > 0 && state != 3) {
            o.put("payType", 6);
            o.put("paid", Req.map("dMoney", 77.8, "dShopCoin", 10));
        }
        for (int i = 0; i < fields.length; i += 2) {
            o.put((String) fields[i], fields[i + 1]);
        }
        TestApp.backend.store.list("orders").add(o);
        return o;
    }

    /** The order's goods: 2 pieces of spec 11 under the product name. */
    public static JSONArray lines(String name) {
        return new JSONArray(Arrays.asList(Req.map("id", 1, "ms_product_id", 1, "product_mark_id", "P1", "specId", 11,
                "product_name", name, "product_image", "http://appfiles.example/product/1.png", "sp_name", "{\"规格\":\"5斤\"}",
                "sp_price", 34.9, "sp_coin", 5, "sp_welfare", 0, "count", 2, "gift_coin", 0, "is_gift", 0)));
    }
}
