package com.dradano.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellefen.tools.TymLock;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The mall after the order is paid: order lists, detail and actions (cancel, delete, confirm receipt), refunds and
 * after-sales, logistics (KDNiao and JD track, answered from the order's own shipping record), evaluations,
 * collections of products and shops, the merchant shop, ID cards for import goods, the JD region list.
 *
 * Orders are MallRoutes' records (its top comment: fields and states); this class moves them through the same fields.
 * Store records kept here:
 * - orders[*]: refund 0 none / 1 applied / 2 agreed / 3 refused / 4 refunded / 5 customer service; refund_info
 *   {money, coin, welfare, reasonType, remark}, refund_shipment_name/_code (goods sent back), refunded {field: amount}.
 *   An order not yet shipped is refunded at once (the goods never left the shop); a shipped one waits for the shop.
 * - evaluations {id, ms_order_id, ms_user_id, user_name, user_image, ms_product_id, product_mark_id, name,
 *   product_image, content, image_list, evaluate_time}; collections {id, ms_user_id, ms_product_id | ms_shop_id, time};
 *   idCards {id, user_id, name, card_number, correct, opposite, is_default, deadline}; shippers {code, name}.
 */
class MallOrderRoutes {
    static final String API = "api.mall.example:18980/shop/", KDNIAO_KEY = "YOUR_KDNIAO_API_KEY";
    static final String[] REFUND_KEYS = {"AES_KEY_PLACEHOLDER", "YOUR_AES_KEY"};

    static void register(Backend b) {
        orders(b);
        refunds(b);
        logistics(b);
        evaluations(b);
        collections(b);
        shop(b);
        idCards(b);
        b.route(q -> q.store.data().getJSONArray("regions").toJSONString(), "register.portal.example:8080/appbs/staicdata/JD_China2.json");
    }

    /** The user's own order named by the param (or path), or null. */
    static JSONObject own(Req q, String orderId) {
        JSONObject o = q.store.find("orders", "id", orderId);
        String user = MallRoutes.uid(q);
        return o != null && user != null && user.equals(o.getString("userId")) ? o : null;
    }

    /** The user's orders, newest first. */
    static List<JSONObject> ordersOf(Store store, String userId) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (userId != null && userId.equals(order.getString("userId"))) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    /** List tabs: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 to evaluate (order_state 0, 1, 2, 4, no refund), 5 after-sales. */
    static boolean inTab(JSONObject o, int tab) {
        int refund = o.getIntValue("refund");
        return tab == 0 || (tab == 5 ? refund != 0 : refund == 0 && o.getIntValue("order_state") == new int[]{0, 0, 1, 2, 4}[tab]);
    }

    static void orders(Backend b) {
        String api = API + "orderService/";
        b.route(q -> {
            String[] path = q.url.encodedPath().substring(q.url.encodedPath().indexOf("getUserOrderList/") + 17).split("/");
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject o : ordersOf(q.store, MallRoutes.uid(q))) {
                if (inTab(o, Integer.parseInt(path[0]))) {
                    hits.add(o);
                }
            }
            return MallRoutes.uid(q) == null ? Req.rest("1", "请先登录") : Req.rest("0", Req.page(hits, Integer.parseInt(path[1]), MallRoutes.PAGE));
        }, api + "getUserOrderList/*");

        b.route(q -> {
            int[] n = new int[6];
            for (JSONObject o : ordersOf(q.store, MallRoutes.uid(q))) {
                for (int tab = 1; tab < 6; tab++) {
                    n[tab] += inTab(o, tab) ? 1 : 0;
                }
            }
            String user = MallRoutes.uid(q);
            return user == null ? Req.rest("1", "请先登录") : Req.rest("0", Req.map("notPayNum", n[1], "notDeliverNum", n[2], "deliveredNum", n[3],
                    "notEvaluateNum", n[4], "refundNum", n[5], "productCollectionNum", collected(q, "ms_product_id").size(),
                    "shopCollectionNum", collected(q, "ms_shop_id").size(),
                    "myEvaluateNum", q.store.list("evaluations").stream().filter(e -> user.equals(((JSONObject) e).getString("ms_user_id"))).count()));
        }, api + "getOrderStateNum");

        b.route(q -> {
            String keyword = q.s("keyword") == null ? "" : q.s("keyword").trim();
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject o : ordersOf(q.store, MallRoutes.uid(q))) {
                boolean named = o.getString("id").equals(keyword);
                for (Object p : o.getJSONArray("products")) {
                    named |= !keyword.isEmpty() && ((JSONObject) p).getString("product_name").contains(keyword);
                }
                if (named || !keyword.isEmpty() && o.getString("shop_name").contains(keyword)) {
                    hits.add(o);
                }
            }
            return Req.rest("0", Req.page(hits, q.p.getIntValue("page"), MallRoutes.PAGE));
        }, api + "searchUserOrderList");

        b.route(q -> {
            JSONObject o = own(q, q.last());
            return o == null ? Req.rest("1", "订单不存在") : Req.rest("0", o);
        }, api + "getOrderDetailById/*");

        b.route(q -> {
            JSONObject o = own(q, q.s("orderId"));
            if (o == null || o.getIntValue("order_state") != 0) {
                return Req.rest("1", o == null ? "订单不存在" : "该订单已付款，不能取消");
            }
            o.put("order_state", 3);
            o.put("endTime", System.currentTimeMillis());
            MallRoutes.restock(q.store, o);
            return Req.rest("0", "订单已取消");
        }, api + "updateOrderToCancle/");

        b.route(q -> {
            JSONObject o = own(q, q.s("orderId"));
            int state = o == null ? -1 : o.getIntValue("order_state");
            if (state < 3 || o.getIntValue("refund") != 0 && o.getIntValue("refund") != 4) {
                return Req.rest("1", o == null ? "订单不存在" : "订单未完成，不能删除");
            }
            q.store.list("orders").remove(o);
            return Req.rest("0", "订单已删除");
        }, api + "updateOrderToDelete/");

        b.route(q -> {
            JSONObject o = own(q, q.s("orderId"));
            JSONObject user = WalletRoutes.user(q.store, MallRoutes.uid(q));
            if (o == null || o.getIntValue("order_state") != 2 || o.getIntValue("refund") != 0 && o.getIntValue("refund") != 3) {
                return Req.rest("2", o == null ? "订单不存在" : "该订单不能确认收货");
            }
            if (!WalletRoutes.hasPass(user)) {
                return Req.rest("1", "请先设置支付密码");
            }
            if (!WalletRoutes.payPassOk(user, unlock(q.s("payPwd")))) {
                return Req.rest("1", "支付密码错误");
            }
            o.put("order_state", 4);
            o.put("refund", 0);
            o.put("endTime", System.currentTimeMillis());
            if (o.getDoubleValue("gift_coin") > 0) {
                WalletRoutes.credit(q.store, user, "dShopCoin", o.getDoubleValue("gift_coin"), 0, "商城赠送积分", "订单" + o.getString("id") + "确认收货");
            }
            return Req.rest("0", "确认收货成功");
        }, api + "updateOrderToConfirm/");
    }

    /** The pay password the order calls send: TymLock with the app key and a 4-digit prefix. */
    static String unlock(String locked) {
        try {
            return TymLock.AESUnLockStringWithKey("YOUR_APP_KEY", locked, 4);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static void refunds(Backend b) {
        String api = API + "orderService/";
        b.route(q -> {
            JSONObject o = own(q, q.s("id"));
            int state = o == null ? -1 : o.getIntValue("order_state");
            if (o == null || state != 1 && state != 2 || o.getIntValue("refund") != 0) {
                return Req.rest("1", o == null ? "订单不存在" : o.getIntValue("refund") != 0 ? "该订单已申请退款" : "该订单不能申请退款");
            }
            JSONObject money = refundMoney(q.s("refundMoney"));
            if (money == null) {
                return Req.rest("1", "退款金额有误");
            }
            double cash = o.getDoubleValue("all_price") + o.getDoubleValue("all_shipment");
            if (money.getDoubleValue("money") > cash + 0.001 || money.getDoubleValue("coin") > o.getDoubleValue("all_coin") + 0.001
                    || money.getDoubleValue("welfare") > o.getDoubleValue("all_welfare") + 0.001 || money.getDoubleValue("money") < 0) {
                return Req.rest("1", "退款金额不能超过实付金额");
            }
            if (state == 2 && q.s("shipment_code") != null && q.s("shipment_code").trim().isEmpty()) {
                return Req.rest("1", "请填写退货快递单号");
            }
            money.put("reasonType", q.s("reasonType"));
            money.put("remark", q.s("remark"));
            o.put("refund_info", money);
            o.put("refund_shipment_name", q.s("shipment_name"));
            o.put("refund_shipment_code", q.s("shipment_code"));
            o.put("refund", 1);
            if (state == 1) {
                refund(q.store, o);
                return Req.rest("0", "退款成功，款项已退回");
            }
            return Req.rest("0", "退款申请已提交，等待商家处理");
        }, api + "updateOrderToReturn/");

        b.route(q -> {
            JSONObject o = own(q, q.s("id"));
            int refund = o == null ? 0 : o.getIntValue("refund");
            if (refund != 1 && refund != 3 && refund != 5) {
                return Req.rest("1", o == null ? "订单不存在" : "没有可取消的退款申请");
            }
            o.put("refund", 0);
            o.remove("refund_info");
            return Req.rest("0", "已取消退款申请");
        }, api + "cancelOrderToReturn");

        b.route(q -> {
            JSONObject o = own(q, q.s("orderId"));
            if (o == null || o.getIntValue("refund") == 0 || o.getIntValue("refund") == 4) {
                return Req.rest("1", o == null ? "订单不存在" : "没有进行中的售后申请");
            }
            o.put("refund", 5);
            o.put("customer", q.s("content"));
            return Req.rest("0", "已提交客服处理");
        }, api + "updateOrderToCustomer/");
    }

    /** {money, coin, welfare} from the refund screens, locked with their key, or null. */
    static JSONObject refundMoney(String locked) {
        for (String key : REFUND_KEYS) {
            try {
                return new JSONObject(TymLock.AESUnLockWithKey(key, locked, 4));
            } catch (RuntimeException wrongKey) {
                // the next key
            }
        }
        return null;
    }

    /**
     * Refunds the order: what it took from the buyer's balances (MallRoutes' "paid" {field: amount}) goes back, in
     * proportion to the amounts asked; the order closes.
     */
    static void refund(Store store, JSONObject o) {
        JSONObject asked = o.getJSONObject("refund_info");
        JSONObject paid = o.getJSONObject("paid");
        JSONObject user = WalletRoutes.user(store, o.getString("userId"));
        JSONObject back = new JSONObject(true);
        double cash = o.getDoubleValue("all_price") + o.getDoubleValue("all_shipment");
        for (String field : paid == null ? new ArrayList<String>() : paid.keySet()) {
            String kind = "dShopCoin".equals(field) || "dBindShopCoin".equals(field) ? "coin" : "dWelfare".equals(field) ? "welfare" : "money";
            double whole = "coin".equals(kind) ? o.getDoubleValue("all_coin") : "welfare".equals(kind) ? o.getDoubleValue("all_welfare") : cash;
            double amount = WalletRoutes.round(whole <= 0 ? 0 : paid.getDoubleValue(field) * Math.min(1, asked.getDoubleValue(kind) / whole));
            if (amount > 0) {
                WalletRoutes.credit(store, user, field, amount, 0, "商城退款", "订单" + o.getString("id") + "退款");
                back.put(field, amount);
            }
        }
        o.put("refunded", back);
        o.put("refund", 4);
        o.put("order_state", 6);
        o.put("endTime", System.currentTimeMillis());
    }

    /** KDNiao (2002 shipper by waybill, 1002 traces oldest first) and the JD track (newest first), from the orders' shipping records. */
    static void logistics(Backend b) {
        b.route(q -> {
            String data = URLDecoder.decode(q.s("RequestData"), "UTF-8");
            if (!sign(data).equals(URLDecoder.decode(q.s("DataSign"), "UTF-8"))) {
                return Req.map("Success", false, "Reason", "数据签名错误");
            }
            JSONObject request = JSON.parseObject(data);
            // Shipper recognition (2002) finds the shipper only through an order holding this
            // waybill, so it answers at most one shipper and none for an unknown number, unlike
            // KDNiao, which offers candidate carriers from the number itself.
            JSONObject o = q.store.find("orders", "shipment_code", request.getString("LogisticCode"));
            JSONObject shipper = o == null ? null : q.store.find("shippers", "name", o.getString("shipment_name"));
            if ("2002".equals(q.s("RequestType"))) {
                JSONArray shippers = new JSONArray();
                if (shipper != null) {
                    shippers.add(Req.map("ShipperCode", shipper.getString("code"), "ShipperName", shipper.getString("name")));
                }
                return Req.map("Success", true, "LogisticCode", request.getString("LogisticCode"), "Shippers", shippers);
            }
            if (shipper == null || !shipper.getString("code").equals(request.getString("ShipperCode"))) {
                return Req.map("Success", false, "Reason", "暂无此运单的轨迹信息");
            }
            JSONArray traces = new JSONArray();
            // Traces are built from the order's delivery and end times, so there are at most two
            // events, unlike KDNiao, which relays the carrier's full tracking history.
            for (String[] t : traces(o)) {
                traces.add(Req.map("AcceptTime", t[0], "AcceptStation", t[1]));
            }
            return Req.map("Success", true, "ShipperCode", shipper.getString("code"), "Traces", traces);
        }, "api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx");

        b.route(q -> {
            String jdOrderId = q.s("jdOrderId");
            for (Object x : q.store.list("orders")) {
                JSONObject o = (JSONObject) x;
                if (jdOrderId != null && o.getIntValue("third_type") != 0
                        && ("," + o.getString("third_id") + ",").contains("," + jdOrderId + ",")) {
                    JSONArray traces = new JSONArray();
                    for (String[] t : traces(o)) {
                        traces.add(0, Req.map("msgTime", t[0], "content", t[1], "operator", o.getString("shop_name")));
                    }
                    return Req.rest("0", traces);
                }
            }
            return Req.rest("1", "未查询到该订单的物流信息");
        }, "*:8080/mallshop/JDService/getLogistics");
    }

    /** KDNiao's DataSign: Base64 of the MD5 (hex) of the data and the key. */
    static String sign(String data) throws Exception {
        return Base64.getEncoder().encodeToString(WalletRoutes.hex("MD5", data + KDNIAO_KEY).getBytes("UTF-8"));
    }

    /** The events of the order's shipment, oldest first: shipped, (received). */
    static List<String[]> traces(JSONObject o) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<String[]> events = new ArrayList<>();
        long shipped = o.getLongValue("deliverTime"), received = o.getLongValue("endTime");
        if (shipped > 0) {
            events.add(new String[]{format.format(new Date(shipped)), o.getString("shop_name") + " 已发货，" + o.getString("shipment_name") + "已揽收"});
        }
        if (shipped > 0 && received > 0 && o.getIntValue("order_state") >= 4) {
            JSONObject address = JSON.parseObject(o.getString("address"));
            events.add(new String[]{format.format(new Date(received)), "已签收，签收人：" + (address == null ? "本人" : address.getString("receiver"))});
        }
        return events;
    }

    static void evaluations(Backend b) {
        b.route(q -> {
            JSONObject o = own(q, q.s("ms_order_id"));
            if (o == null || o.getIntValue("order_state") != 4) {
                return Req.rest("1", o == null ? "订单不存在" : "该订单不能评价");
            }
            JSONArray list = JSON.parseArray(q.s("evaluateList"));
            for (Object x : list) {
                if (((JSONObject) x).getString("content").trim().isEmpty()) {
                    return Req.rest("1", "请填写评价内容");
                }
            }
            for (Object x : list) {
                JSONObject e = (JSONObject) x;
                JSONObject product = null;
                for (Object p : o.getJSONArray("products")) {
                    product = e.getString("product_mark_id").equals(((JSONObject) p).getString("product_mark_id")) ? (JSONObject) p : product;
                }
                q.store.list("evaluations").add(Req.map("id", q.store.nextId(), "ms_order_id", o.getString("id"), "ms_user_id", MallRoutes.uid(q),
                        "user_name", q.s("user_name"), "user_image", q.s("user_image"), "ms_product_id", e.get("ms_product_id"),
                        "product_mark_id", e.getString("product_mark_id"), "name", product == null ? "" : product.getString("product_name"),
                        "product_image", product == null ? "" : product.getString("product_image"), "content", e.getString("content"),
                        "image_list", e.getJSONArray("image_list"), "evaluate_time", System.currentTimeMillis()));
            }
            o.put("order_state", 5);
            return Req.rest("0", "评价成功，感谢您的评价");
        }, API + "evaluationService/setEvaluation/");

        b.route(q -> {
            if (!q.last().equals(MallRoutes.uid(q))) {
                return Req.rest("1", "请先登录");
            }
            JSONArray mine = new JSONArray();
            for (Object x : q.store.list("evaluations")) {
                JSONObject e = (JSONObject) x;
                if (q.last().equals(e.getString("ms_user_id"))) {
                    mine.add(0, Req.map("name", e.getString("name"), "content", e.getString("content"), "evaluate_time", e.get("evaluate_time"),
                            "product_images", e.getString("product_image"), "evaluate_images", e.getJSONArray("image_list")));
                }
            }
            return Req.rest("0", mine);
        }, API + "evaluationService/getEvaluationList/*");
    }

    static void collections(Backend b) {
        String api = API + "collectionService/";
        b.route(q -> {
            JSONObject product = q.store.find("products", "id", q.s("ms_product_id"));
            if (!q.s("ms_user_id").equals(MallRoutes.uid(q)) || product == null) {
                return Req.rest("1", product == null ? "商品不存在" : "请先登录");
            }
            return Req.rest("0", collect(q, "ms_product_id", product.getString("id")));
        }, api + "setProduct/");
        b.route(q -> {
            JSONObject shop = q.store.find("shops", "id", q.s("ms_shop_id"));
            if (!q.s("ms_user_id").equals(MallRoutes.uid(q)) || shop == null) {
                return Req.rest("1", shop == null ? "店铺不存在" : "请先登录");
            }
            return Req.rest("0", collect(q, "ms_shop_id", shop.getString("id")));
        }, api + "setShop/");
        for (String kind : new String[]{"Product", "Shop"}) {
            b.route(q -> {
                JSONObject c = q.store.find("collections", "id", q.s("id"));
                if (c == null || !c.getString("ms_user_id").equals(MallRoutes.uid(q)) || !c.containsKey("Shop".equals(kind) ? "ms_shop_id" : "ms_product_id")) {
                    return Req.rest("1", "收藏不存在");
                }
                q.store.list("collections").remove(c);
                return Req.rest("0", "取消收藏成功");
            }, api + "delete" + kind + "/");
        }

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : collected(q, "ms_product_id")) {
                JSONObject p = q.store.find("products", "id", c.getString("ms_product_id"));
                JSONObject item = MallRoutes.item(q.store, p);
                item.put("collectionId", c.getLongValue("id"));
                item.put("state", p.getIntValue("off") == 0 ? "0" : "-1");
                list.add(item);
            }
            return Req.rest("0", list);
        }, api + "getProductList/*");
        b.route(q -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : collected(q, "ms_shop_id")) {
                JSONObject shop = q.store.find("shops", "id", c.getString("ms_shop_id"));
                List<JSONObject> goods = MallRoutes.products(q.store, p -> shop.getString("id").equals(p.getString("shop_id")));
                list.add(Req.map("collectionId", c.getLongValue("id"), "shopId", shop.getLongValue("id"), "shopName", shop.getString("name"),
                        "shopImg", shop.getString("pic"), "shopTag", shop.getString("tag"), "products", MallRoutes.items(q.store, goods)));
            }
            return Req.rest("0", list);
        }, api + "getShopList/*");
    }

    /** The user's collection of this product or shop, made if new; answers its id. */
    static long collect(Req q, String field, String id) {
        for (JSONObject c : collected(q, field)) {
            if (id.equals(c.getString(field))) {
                return c.getLongValue("id");
            }
        }
        long cid = q.store.nextId();
        q.store.list("collections").add(Req.map("id", cid, "ms_user_id", MallRoutes.uid(q), field, id, "time", System.currentTimeMillis()));
        return cid;
    }

    /** The user's collections of one kind, newest first (the path's user must be the token's). */
    static List<JSONObject> collected(Req q, String field) {
        List<JSONObject> mine = new ArrayList<>();
        String user = MallRoutes.uid(q);
        for (Object x : q.store.list("collections")) {
            JSONObject c = (JSONObject) x;
            if (user != null && user.equals(c.getString("ms_user_id")) && c.containsKey(field)) {
                mine.add(0, c);
            }
        }
        return mine;
    }

    /** The merchant shop: by platform id, its header, its goods by order, promotion, search and category, its categories. */
    static void shop(Backend b) {
        b.route(q -> {
            JSONObject shop = q.store.find("shops", "lPlatformId", q.last());
            return shop == null ? Req.rest("1", "该商家暂未开通商城店铺") : Req.rest("0", shop.getLongValue("id"));
        }, API + "shopService/getShopId/*");

        b.route(q -> {
            List<String> path = q.url.pathSegments();
            JSONObject shop = q.store.find("shops", "id", path.get(path.size() - 2));
            if (shop == null) {
                return Req.rest("1", "店铺不存在");
            }
            long collectionId = 0;
            for (Object x : q.store.list("collections")) {
                JSONObject c = (JSONObject) x;
                collectionId = q.last().equals(c.getString("ms_user_id")) && shop.getString("id").equals(c.getString("ms_shop_id"))
                        ? c.getLongValue("id") : collectionId;
            }
            return Req.rest("0", Req.map("id", shop.getLongValue("id"), "name", shop.getString("name"), "titleImg", shop.getString("pic"),
                    "shopAddress", shop.getString("city") + shop.getString("address"), "shopPhone", shop.getString("phone"),
                    "lMerUserId", shop.getString("lUserId"), "x", shop.get("lng"), "y", shop.get("lat"), "tag", shop.getString("tag"),
                    "third_type", 0, "adImg", shop.getString("adImg"), "activity", activity(shop),
                    "is_collected", collectionId == 0 ? 0 : 1, "collectionId", collectionId));
        }, API + "shopService/getShopInfo/*");

        // the shop's goods in order 0 default, 1 sales, 2 newest: named by the path, else its segment (gift: full-send
        // goods; search: ?text=; by category: {page}/{order}/{shop}/{sort}?keyWord=)
        String[] sorts = {"getProductListByShopId", "getShopProductBySales", "getShopProductByTime", "searchProductListByShopId",
                "searchHotProductListByShopId", "getShopProductByGift", "getProductListBySortId"};
        int[] orders = {0, 1, 2, 0, 1};
        for (String sort : sorts) {
            b.route(q -> {
                boolean bySort = sort.endsWith("SortId");
                String shopId = MallRoutes.seg(q, sort, bySort ? 3 : 1), sortId = MallRoutes.seg(q, sort, 4), text = q.s(bySort ? "keyWord" : "text");
                List<JSONObject> list = MallRoutes.products(q.store, p -> shopId.equals(p.getString("shop_id"))
                        && (!sort.endsWith("Gift") || p.getIntValue("is_enoughGift") == 1) && (!bySort || MallRoutes.inCategory(q.store, p, sortId))
                        && (text == null || p.getString("name").contains(text)));
                int at = Arrays.asList(sorts).indexOf(sort);
                int order = at < orders.length ? orders[at] : MallRoutes.num(MallRoutes.seg(q, sort, bySort ? 2 : 3));
                list.sort(Comparator.comparingLong(p -> order == 1 ? -p.getLongValue("sales") : order == 2 ? -p.getLongValue("id") : p.getLongValue("id")));
                return Req.rest("0", Req.page(MallRoutes.items(q.store, list), MallRoutes.num(MallRoutes.seg(q, sort, bySort ? 1 : 2)), MallRoutes.PAGE));
            }, API + "productService/" + sort + "/*");
        }

        // the shop's categories: the first-level ones that hold its goods
        b.route(q -> {
            List<JSONObject> goods = MallRoutes.products(q.store, p -> q.last().equals(p.getString("shop_id")));
            JSONArray sorts1 = new JSONArray();
            for (Object x : q.store.list("categories")) {
                JSONObject c = (JSONObject) x;
                if (c.getIntValue("parent_id") == 0 && goods.stream().anyMatch(p -> MallRoutes.inCategory(q.store, p, c.getString("id")))) {
                    sorts1.add(Req.map("id", c.getIntValue("id"), "fid", 0, "name", c.getString("name"), "imgUrl", c.getString("pic"),
                            "bigImg", c.getString("pic"), "weight", 0));
                }
            }
            return Req.rest("0", sorts1);
        }, API + "sortService/getSortByShopIdStair/*");
    }

    /** The shop's reductions (MallRoutes' records) as the header reads them: type 1 reduce, 3 free shipping. */
    static JSONArray activity(JSONObject shop) {
        JSONArray out = new JSONArray();
        for (Object x : shop.getJSONArray("activity") == null ? new JSONArray() : shop.getJSONArray("activity")) {
            JSONObject a = (JSONObject) x;
            out.add(Req.map("type", 1, "content", a.getString("name")));
            if (a.getIntValue("is_free_shipment") == 1) {
                out.add(Req.map("type", 3, "content", "满" + a.getIntValue("conditions") + "包邮"));
            }
        }
        return out;
    }

    /** ID cards for import goods, the default (the first added, else the chosen) first; choosing the default again finds no record. */
    static void idCards(Backend b) {
        String api = API + "identityCardService/";
        b.route(q -> {
            JSONArray mine = new JSONArray();
            for (Object x : q.store.list("idCards")) {
                JSONObject card = (JSONObject) x;
                if (card.getString("user_id").equals(MallRoutes.uid(q))) {
                    mine.add(card.getIntValue("is_default") == 1 ? 0 : mine.size(), card);
                }
            }
            return MallRoutes.uid(q) == null ? Req.rest("1", "请先登录") : Req.rest("0", mine);
        }, api + "getList");
        b.route(q -> {
            String name = q.s("name"), number = q.s("card_number");
            if (MallRoutes.uid(q) == null || name == null || name.trim().isEmpty() || number == null || !number.matches("\\d{17}[\\dXx]")) {
                return Req.rest("1", MallRoutes.uid(q) == null ? "请先登录" : "请填写正确的姓名和身份证号");
            }
            JSONObject card = Req.map("id", (int) q.store.nextId(), "user_id", MallRoutes.uid(q), "name", name, "card_number", number,
                    "correct", q.s("correct"), "opposite", q.s("opposite"), "deadline", q.s("deadline"),
                    "is_default", q.store.find("idCards", "user_id", MallRoutes.uid(q)) == null ? 1 : 0);
            q.store.list("idCards").add(card);
            return Req.rest("0", "添加成功");
        }, api + "add");
        b.route(q -> {
            JSONObject card = ownCard(q);
            if (card != null) {
                q.store.list("idCards").remove(card);
            }
            return card == null ? Req.rest("1", "身份证不存在") : Req.rest("0", "删除成功");
        }, api + "delete");
        b.route(q -> {
            JSONObject card = ownCard(q);
            if (card != null && card.getIntValue("is_default") == 1) {
                return Req.rest("1", "没有找到对应的记录");
            }
            for (Object x : q.store.list("idCards")) {
                JSONObject other = (JSONObject) x;
                if (card != null && other.getString("user_id").equals(card.getString("user_id"))) {
                    other.put("is_default", other == card ? 1 : 0);
                }
            }
            return card == null ? Req.rest("1", "身份证不存在") : Req.rest("0", "设置成功");
        }, api + "setDefault");
    }

    static JSONObject ownCard(Req q) {
        JSONObject card = q.store.find("idCards", "id", q.s("id"));
        return card != null && card.getString("user_id").equals(MallRoutes.uid(q)) ? card : null;
    }
}
