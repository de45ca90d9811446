/*
 * Answers shop, coupon-market, coupon-order and collection requests from lists in the shared
 * store, and moves balances only through WalletRoutes.
 */
package com.dradano.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The pay home part: alliance shops (nearby, search, detail, reviews, the owner's shops), the coupon market, coupon
 * orders and their codes (buy, refund, verify, review), and receivables (pay a merchant or a person, collection
 * codes and records).
 *
 * Store records (users and balances are UserRoutes' and WalletRoutes'; money moves only through WalletRoutes.pay()
 * and credit()):
 * - shops (shared with PersonalRoutes) {id, name, city, area, address, phone, lng, lat, pic, lUserId (owner),
 *   impower [user ids that may collect for it], type (class name), score, auth (2 certified), scale (% of a payment
 *   given back as points), coinType (points given: 0 common, 1 exclusive, 3 乐兑), business, hours};
 * - shopClasses {Id, sName, sAction}, marks (quick review tags), couponTypes [names];
 * - reviews {lPlatformId, lProductId ("0": of the shop), sOrderNo, lUserId, sNickName, sHeadImage, iScore, sContent,
 *   sPics, lAddTime};
 * - coupons (coupon products) {id, idPlatform, type, name, picLink, price, coin, coinType, specification, content,
 *   expireTime, utime, canot, law, detailPics, stock, sellCount};
 * - couponOrders {orderNo, lUserId, idProduct, idPlatform, num, price, coin (each), coinType, field (balance paid
 *   from), payTime, codes [{code, state, reqTime, reason, consumTime, backTime, rejReason}]}; code states: 1 usable,
 *   2 verified, 3 refund asked, 4 refunded, 5 refund refused (usable), 7 expired, 8 reviewed;
 * - recOrders {sOrderNo, iPayId, iRecType (0 merchant, 1 person), lPlatformId, lRecId (payee id), sPayee,
 *   sPayerPhone, iPayType (0 cash, 1 bound cash, 5 points), dMoney, dNotDividedMoney, dShopCoin, iShopCoinType
 *   (1 exclusive), sRemark, sStatus 未付款/已付款, sPayTime, dGiveShopCoin}; shortCodes {id, url}.
 */
class PayRoutes {
    static final String SHOP = "*:3314/?ShopInfo.", COUPON = "*:3314/?Coupon.", PAY = "pay.service.example/GetDataInterface/";

    static void register(Backend b) {
        shops(b);
        coupons(b);
        couponOrders(b);
        receivables(b);
    }

    /** Alliance shops: the pay home list, search, detail, reviews and the owner's shops. */
    static void shops(Backend b) {
        b.route(q -> {
            boolean area = q.url.queryParameter("sMethod").equals("RecommendShops");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : q.store.list("shops")) {
                JSONObject s = (JSONObject) o;
                String city = String.valueOf(s.getString("city"));
                boolean place = area ? city.startsWith(q.s("sTown")) && String.valueOf(q.s("sArea")).equals(s.getString("area"))
                        : q.s("sCity").startsWith(city.replace("市", ""));
                int discount = q.p.getIntValue("iEnumDiscount"), scale = s.getIntValue("scale");
                if (place && ("-1".equals(q.s("iAuth")) || q.s("iAuth").equals(s.getString("auth")))
                        && (discount < 1 || scale > (discount - 1) * 5 && (scale <= discount * 5 || discount == 4))) {
                    found.add(s);
                }
            }
            return Req.im(0, "成功", "list", page(q, rows(found, q.p.getBooleanValue("bStar"), q)), "iTotal", found.size());
        }, SHOP + "GetNearBy", SHOP + "RecommendShops");

        b.route(q -> {
            List<JSONObject> found = new ArrayList<>();
            String type = q.s("sShopType"), name = q.s("sShopName");
            for (Object o : q.store.list("shops")) {
                JSONObject s = (JSONObject) o;
                if (type != null && type.equals(s.getString("type")) || type == null && name != null && s.getString("name").contains(name)) {
                    found.add(s);
                }
            }
            return Req.im(0, "成功", "list", page(q, rows(found, false, q)), "sProducts", products(q, type != null ? type : name), "iTotal", found.size());
        }, SHOP + "GetPage");

        b.route(q -> Req.im(0, "成功", "sProducts", products(q, q.s("sSearch"))), SHOP + "Products");

        b.route(q -> Req.im(0, "成功", "list", q.store.list("shopClasses")), SHOP + "GetClass");

        b.route(q -> {
            JSONObject s = shop(q.store, q.s("lPlatformId"));
            return s == null ? Req.im(1, "店铺不存在") : Req.im(0, "成功", "entity", entity(q.store, s));
        }, SHOP + "GetEntity");

        b.route(q -> {
            List<JSONObject> all = reviews(q.store, q.s("lPlatformId"), q.s("lProductId"));
            long before = q.p.getLongValue("lAddTime");
            JSONArray list = new JSONArray();
            for (JSONObject r : all) {
                if ((before == 0 || r.getLongValue("lAddTime") < before) && list.size() < q.p.getIntValue("iCount")) {
                    list.add(r);
                }
            }
            return Req.im(0, "成功", "iTotal", all.size(), "dScore", score(all, 5), "list", list);
        }, SHOP + "GetCommtent");

        b.route(q -> {
            JSONObject s = shop(q.store, q.s("lPlatformId"));
            int iScore = q.p.getIntValue("iScore");
            if (s == null || iScore < 1 || iScore > 5 || q.s("sContent") == null || q.s("sContent").trim().isEmpty()) {
                return both(1, s == null ? "店铺不存在" : "请填写评分和评价内容");
            }
            String product = q.s("lProductId") == null ? "0" : q.s("lProductId");
            if (!"0".equals(product)) {
                JSONObject order = q.store.find("couponOrders", "orderNo", q.s("sOrderNo"));
                List<JSONObject> used = order == null || !order.getString("lUserId").equals(q.s("lUserId")) ? new ArrayList<>() : codes(order, 2);
                if (used.isEmpty()) {
                    return both(1, "该订单没有待评价的券");
                }
                for (JSONObject c : used) {
                    c.put("state", 8);
                }
                order.put("markContent", q.s("sContent"));
                order.put("score", iScore);
                order.put("pics", q.p.getJSONArray("sPics"));
            }
            q.store.list("reviews").add(Req.map("lPlatformId", s.getString("id"), "lProductId", product, "sOrderNo", q.s("sOrderNo"),
                    "lUserId", q.s("lUserId"), "sNickName", q.s("sNickName"), "sHeadImage", q.s("sHeadImage"), "iScore", iScore,
                    "sContent", q.s("sContent"), "sPics", q.p.getJSONArray("sPics"), "lAddTime", System.currentTimeMillis()));
            return both(0, "评价成功");
        }, SHOP + "WriteCommtent");

        b.route(q -> Req.im(0, "成功", "list", q.store.list("marks")), SHOP + "GetQuikMark");

        b.route(q -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : q.store.list("coupons")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("idPlatform").equals(q.s("lPlatformId"))) {
                    list.add(Req.map("id", c.getString("id"), "lPlatformId", c.getString("idPlatform"), "sName", c.get("name"),
                            "sPicLink", c.get("picLink"), "dPrice", c.get("price"), "dCoin", c.get("coin"), "iCoinType", c.get("coinType")));
                }
            }
            return Req.im(0, "成功", "list", page(q, list));
        }, SHOP + "ShowProduct");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (JSONObject s : PersonalRoutes.myShops(q.store, q.s("lUserId"))) {
                if (!complete(s)) {
                    list.add(s.getString("id"));
                }
            }
            return Req.im(0, "成功", "list", list, "sTips", "您的店铺资料未完善,完善后可在附近展示");
        }, SHOP + "ShopPerfect");

        b.route(q -> {
            boolean own = q.url.queryParameter("sMethod").equals("MyShop");
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("shops")) {
                JSONObject s = (JSONObject) o;
                JSONArray impower = s.getJSONArray("impower");
                if (own ? q.s("userId").equals(s.getString("lUserId")) : impower != null && impower.contains(q.s("userId"))) {
                    JSONObject owner = WalletRoutes.user(q.store, s.getString("lUserId"));
                    list.add(Req.map("sPrimaryKey", s.getString("id"), "sShopName", s.get("name"), "sShopFrontPhoto", s.get("pic"),
                            "sAddress", s.get("address"), "sShopPhone", s.get("phone"), "sAccount", owner == null ? "" : owner.get("sAccount")));
                }
            }
            return rest("0", "成功", list);
        }, SHOP + "MyShop", SHOP + "MyImpowerShop");

        b.route(q -> {
            JSONObject s = shop(q.store, q.s("idPlatform"));
            return s == null ? rest("1", "店铺不存在", null) : rest("0", "成功", Req.map("integrality", s.getString("lUserId") != null && complete(s)));
        }, "*:3314/?Power.integrality");

        // The shop's backstage password (sPassWord, set by ShopInfo.ResetPw) guards its records.
        b.route(q -> {
            JSONObject s = shop(q.store, q.s("lPlatformId"));
            String password = s == null ? null : s.getString("sPassWord");
            return password != null && password.equals(q.s("sPassWord")) ? Req.im(0, "成功")
                    : Req.im(1, s == null ? "店铺不存在" : password == null ? "请先设置后台密码" : "密码错误");
        }, SHOP + "Check", "*:2314/?ShopInfo.Check");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("products")) {
                JSONObject p = (JSONObject) o;
                String kw = q.url.queryParameter("keyWord");
                if (p.getIntValue("integral") == 1 && p.getIntValue("off") != 1 && (kw == null || p.getString("name").contains(kw))) {
                    list.add(Req.map("id", p.get("id"), "name", p.get("name"), "price", p.get("price"), "coin", p.get("coin"),
                            "welfare", 0, "image", p.get("pic")));
                }
            }
            return Req.rest("0", Req.page(list, Integer.parseInt(q.last()), 10));
        }, "api.payhome.example:18980/shop/productService/getCoinProducts/*");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("ads")) {
                JSONObject ad = (JSONObject) o;
                if ("rolling".equals(ad.getString("position")) && (ad.getString("city") == null || q.last().startsWith(ad.getString("city")))) {
                    list.add(ad);
                }
            }
            return Req.rest("0", list);
        }, "api.service.example:18980/shop/adService/getAreaAD/*");
    }

    /** The coupon market: the pay home carousel, all coupons by type, a coupon's detail and whether it can be bought. */
    static void coupons(Backend b) {
        b.route(q -> {
            List<JSONObject> found = market(q);
            boolean loop = q.url.queryParameter("sMethod").equals("Loop");
            if (loop) {
                return rest("0", "成功", Req.map("show", !found.isEmpty(), "btn", found.size() > 4, "products", found.subList(0, Math.min(4, found.size()))));
            }
            JSONArray type = new JSONArray();
            for (Object name : q.store.list("couponTypes")) {
                int n = 0;
                for (JSONObject c : found) {
                    n += name.equals(c.getString("type")) ? 1 : 0;
                }
                type.add(Req.map("name", name, "num", n));
            }
            return rest("0", "成功", Req.map("type", type));
        }, COUPON + "Loop", COUPON + "TypeInfo");

        b.route(q -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : market(q)) {
                if (q.s("type") == null || q.s("type").equals(c.getString("type"))) {
                    found.add(c);
                }
            }
            double lat = q.p.getDoubleValue("gpsLat"), lon = q.p.getDoubleValue("gpsLon");
            found.sort(q.p.getIntValue("sort") == 2 ? Comparator.comparingInt(c -> -c.getIntValue("sellCount"))
                    : Comparator.comparingDouble(c -> distance(shop(q.store, c.getString("idPlatform")), lat, lon)));
            return rest("0", "成功", Req.map("products", Req.page(found, q.p.getIntValue("page"), 10)));
        }, COUPON + "GetPageByType");

        b.route(q -> {
            JSONObject c = q.store.find("coupons", "id", q.s("lProductId"));
            if (c == null) {
                return rest("1", "产品不存在", null);
            }
            JSONObject s = shop(q.store, c.getString("idPlatform")), detail = new JSONObject(c);
            detail.put("shopName", s.get("name"));
            detail.put("shopPhone", s.get("phone"));
            detail.put("address", s.get("address"));
            detail.put("gpsLat", s.get("lat"));
            detail.put("gpsLon", s.get("lng"));
            return rest("0", "成功", detail);
        }, COUPON + "GetProduct");

        b.route(q -> {
            JSONObject c = q.store.find("coupons", "id", q.s("lProductId"));
            String why = c == null ? "产品不存在" : expired(c) ? "该商品已过期" : c.getIntValue("stock") < 1 ? "该商品已售罄" : null;
            return rest(why == null ? "0" : "1", why == null ? "成功" : why, null);
        }, COUPON + "ProductIsTimeOut");
    }

    /** Coupon orders: buy with the wallet, the buyer's and the merchant's lists, refunds, verifying a code. */
    static void couponOrders(Backend b) {
        b.route(q -> {
            JSONObject u = WalletRoutes.user(q.store, q.s("lUserId")), c = q.store.find("coupons", "id", q.s("lProductId"));
            int num = q.p.getIntValue("iNum");
            if (u == null || c == null || !c.getString("idPlatform").equals(q.s("lPlatformId")) || num < 1) {
                return rest("1", c == null ? "产品不存在" : "请选择购买数量", null);
            }
            if (expired(c) || c.getIntValue("stock") < num) {
                return rest("1", expired(c) ? "该商品已过期" : "库存不足", null);
            }
            String field = q.p.getIntValue("iPayType") == 1 ? "dBindMoney" : "dMoney", coinField = "dShopCoin";
            double coin = WalletRoutes.round(c.getDoubleValue("coin") * num);
            JSONObject exclusive = c.getIntValue("coinType") == 1 ? exShopCoin(q.store, u, c.getString("idPlatform"), false) : null;
            if (c.getIntValue("coinType") == 1 ? coin > 0 && (exclusive == null || exclusive.getDoubleValue("dBalance") < coin)
                    : WalletRoutes.bal(u, coinField) < coin) {
                return rest("1", c.getIntValue("coinType") == 1 ? "专属积分余额不足" : "积分不足", null);
            }
            String err = WalletRoutes.pay(q.store, u, field, c.getDoubleValue("price") * num, q.s("sPassWord"), "商品券", "购买" + c.getString("name"));
            if (err != null) {
                return rest("1", err, null);
            }
            if (exclusive != null) {
                WalletRoutes.credit(q.store, u, exclusive, -coin, "商品券", "购买" + c.getString("name"));
            } else if (coin > 0) {
                WalletRoutes.credit(q.store, u, coinField, -coin, 0, "商品券", "购买" + c.getString("name"));
            }
            c.put("stock", c.getIntValue("stock") - num);
            c.put("sellCount", c.getIntValue("sellCount") + num);
            JSONArray codes = new JSONArray();
            for (int i = 0; i < num; i++) {
                codes.add(Req.map("code", String.valueOf(100000000000L + Backend.RANDOM.nextInt(900000000) * 1000L + i), "state", 1));
            }
            JSONObject order = Req.map("orderNo", q.s("sOrderNo"), "lUserId", u.getString("lUserId"), "idProduct", c.getString("id"),
                    "idPlatform", c.getString("idPlatform"), "num", num, "price", c.get("price"), "coin", c.get("coin"),
                    "coinType", c.getIntValue("coinType"), "field", field, "payTime", WalletRoutes.now(), "codes", codes);
            q.store.list("couponOrders").add(order);
            JSONObject result = info(q.store, order);
            JSONArray list = new JSONArray();
            for (Object code : codes) {
                list.add(((JSONObject) code).getString("code"));
            }
            result.put("codes", list);
            return rest("0", "购买成功", result);
        }, COUPON + "Order");

        b.route(q -> {
            JSONObject order = q.store.find("couponOrders", "orderNo", q.s("sOrderNo"));
            JSONObject s = order == null ? null : shop(q.store, order.getString("idPlatform"));
            boolean mine = order != null && (order.getString("lUserId").equals(q.s("lUserId")) || q.s("lUserId").equals(s.getString("lUserId"))
                    || s.getJSONArray("impower") != null && s.getJSONArray("impower").contains(q.s("lUserId")));
            return mine ? rest("0", "成功", info(q.store, order)) : rest("1", "订单不存在", null);
        }, COUPON + "Detail");

        b.route(q -> {
            List<Integer> states = new ArrayList<>();
            for (String st : q.s("sState").split(",")) {
                states.add(Integer.parseInt(st.trim()));
            }
            boolean merchant = q.url.queryParameter("sMethod").equals("ShopCoupon");
            JSONArray items = new JSONArray();
            List<Object> orders = new ArrayList<>(q.store.list("couponOrders"));
            java.util.Collections.reverse(orders);
            for (Object o : orders) {
                JSONObject order = (JSONObject) o;
                if (!order.getString(merchant ? "idPlatform" : "lUserId").equals(q.s(merchant ? "lPlatformId" : "lUserId"))) {
                    continue;
                }
                for (int st : states) {
                    List<JSONObject> codes = codes(order, st);
                    if (!codes.isEmpty()) {
                        JSONObject item = info(q.store, order);
                        item.remove("code");
                        item.putAll(codes.get(0));
                        item.remove("code");
                        item.put("state", st);
                        items.add(item);
                    }
                }
            }
            return rest("0", "成功", page(q, items));
        }, COUPON + "MyCoupon", COUPON + "ShopCoupon");

        b.route(q -> {
            JSONObject order = q.store.find("couponOrders", "orderNo", q.s("sOrderNo"));
            JSONObject u = WalletRoutes.user(q.store, q.s("lUserId"));
            if (order == null || u == null || !order.getString("lUserId").equals(u.getString("lUserId"))) {
                return rest("1", "订单不存在", null);
            }
            JSONArray asked = q.p.getJSONArray("sCodes");
            List<JSONObject> codes = new ArrayList<>();
            for (Object o : order.getJSONArray("codes")) {
                JSONObject c = (JSONObject) o;
                if (asked != null && asked.contains(c.getString("code"))) {
                    if (c.getIntValue("state") != 1 && c.getIntValue("state") != 5) {
                        return rest("1", "券码" + c.getString("code") + "不能退款", null);
                    }
                    codes.add(c);
                }
            }
            if (codes.isEmpty() || q.s("sReason") == null || q.s("sReason").isEmpty()) {
                return rest("1", codes.isEmpty() ? "请选择要退款的券" : "请选择退款原因", null);
            }
            for (JSONObject c : codes) {
                c.put("state", 3);
                c.put("reqTime", WalletRoutes.now());
                c.put("reason", q.s("sReason"));
            }
            return rest("0", "退款申请已提交", null);
        }, COUPON + "ReqBack");

        b.route(q -> {
            JSONObject order = q.store.find("couponOrders", "orderNo", q.s("sOrderNo"));
            String method = q.url.queryParameter("sMethod");
            if (order == null || method.equals("CancelBack") && !order.getString("lUserId").equals(q.s("lUserId")) || codes(order, 3).isEmpty()) {
                return rest("1", "没有退款中的券", null);
            }
            JSONObject u = WalletRoutes.user(q.store, order.getString("lUserId"));
            for (JSONObject c : codes(order, 3)) {
                if (method.equals("Agree")) {
                    c.put("state", 4);
                    c.put("backTime", WalletRoutes.now());
                    WalletRoutes.credit(q.store, u, order.getString("field"), order.getDoubleValue("price"), 0, "商品券", "商品券退款");
                    refundCoin(q.store, u, order);
                } else {
                    c.put("state", method.equals("RejBack") ? 5 : 1);
                    c.put("rejReason", q.s("sReason"));
                }
            }
            return rest("0", method.equals("Agree") ? "已同意退款" : method.equals("RejBack") ? "已拒绝退款" : "已撤销退款", null);
        }, COUPON + "CancelBack", COUPON + "Agree", COUPON + "RejBack");

        b.route(q -> {
            for (Object o : q.store.list("couponOrders")) {
                JSONObject order = (JSONObject) o;
                for (Object x : order.getJSONArray("codes")) {
                    JSONObject c = (JSONObject) x;
                    if (c.getString("code").equals(q.s("sCode"))) {
                        if (!order.getString("idPlatform").equals(q.s("lPlatformId"))) {
                            return rest("1", "该券不属于本店", null);
                        }
                        int st = c.getIntValue("state");
                        if (st == 7 || (st == 1 || st == 5) && expired(q.store.find("coupons", "id", order.getString("idProduct")))) {
                            return rest("-301", "券码已过期", null);
                        }
                        if (st != 1 && st != 5) {
                            return st == 3 || st == 4 ? rest("1", st == 3 ? "该券退款中,不能验证" : "该券已退款,不能验证", null) : rest("-302", "券码已使用", null);
                        }
                        c.put("state", 2);
                        c.put("consumTime", WalletRoutes.now());
                        return rest("0", "验证成功", null);
                    }
                }
            }
            return rest("-303", "券码无效", null);
        }, COUPON + "Check");
    }

    /** Receivables: orders to pay a merchant or a person, paying them, their QR codes and records. */
    static void receivables(Backend b) {
        b.route(q -> {
            boolean merchant = q.p.getIntValue("iRecType") == 0;
            JSONObject s = merchant ? shop(q.store, q.s("lPlatformId")) : null;
            JSONObject payee = WalletRoutes.user(q.store, merchant ? s == null ? null : s.getString("lUserId") : q.s("lRecId"));
            JSONObject payer = q.s("sPayerPhone") == null ? null : WalletRoutes.user(q.store, q.s("sPayerPhone"));
            double money = q.p.getDoubleValue("dMoney"), coin = q.p.getDoubleValue("dShopCoin");
            String err = payee == null ? (merchant ? "商家不存在" : "收款人不存在") : money < 0.01 && coin < 0.01 ? "请输入有效金额"
                    : q.p.getDoubleValue("dNotDividedMoney") > money / 2 ? "此金额不能大于消费总金额的50%"
                    : q.s("sPayerPhone") != null && payer == null ? "付款人不存在" : payer == payee && payer != null ? "不能向自己付款"
                    : q.store.find("recOrders", "sOrderNo", q.s("sOrderNo")) != null ? "订单号重复"
                    : payer != null && coinBalance(q.store, payer, q.p.getIntValue("iShopCoinType"), q.s("lPlatformId")) < coin ? "积分不足" : null;
            if (err != null) {
                return WalletRoutes.aspx(1, err);
            }
            int iPayId = (int) q.store.nextId();
            JSONObject order = Req.map("sOrderNo", q.s("sOrderNo"), "iPayId", iPayId, "iRecType", merchant ? 0 : 1, "lPlatformId",
                    merchant ? s.getString("id") : null, "lRecId", payee.getString("lUserId"), "sPayee", q.s("sPayee"), "sPayerPhone",
                    q.s("sPayerPhone"), "iPayType", q.p.getIntValue("iPayType"), "dMoney", WalletRoutes.round(money), "dNotDividedMoney",
                    q.p.getDoubleValue("dNotDividedMoney"), "dShopCoin", coin, "iShopCoinType", q.p.getIntValue("iShopCoinType"),
                    "sRemark", q.s("sRemark"), "sStatus", "未付款", "dGiveShopCoin", 0.0);
            q.store.list("recOrders").add(order);
            return WalletRoutes.aspx(0, "", "sOrderNo", q.s("sOrderNo"), "iPayId", iPayId);
        }, PAY + "Consume/CreateRecOrder.aspx");

        b.route(q -> {
            JSONObject order = q.store.find("recOrders", "iPayId", q.s("iPayId"));
            JSONObject payer = order == null || order.getString("sPayerPhone") == null ? null : WalletRoutes.user(q.store, order.getString("sPayerPhone"));
            if (order == null || payer == null || !"未付款".equals(order.getString("sStatus"))) {
                return WalletRoutes.aspx(1, order == null || payer == null ? "此订单不存在" : "订单已支付");
            }
            String field = order.getIntValue("iPayType") == 1 ? "dBindMoney" : "dMoney";
            double money = order.getIntValue("iPayType") == 5 ? 0 : order.getDoubleValue("dMoney"), coin = order.getDoubleValue("dShopCoin");
            boolean exclusive = order.getIntValue("iShopCoinType") == 1;
            String err = !WalletRoutes.hasPass(payer) ? "请先设置支付密码" : !WalletRoutes.payPassOk(payer, q.s("sPayPassWord")) ? "支付密码错误"
                    : WalletRoutes.bal(payer, field) < money ? (field.equals("dMoney") ? "余额不足" : "绑定余额不足")
                    : coinBalance(q.store, payer, order.getIntValue("iShopCoinType"), order.getString("lPlatformId")) < coin ? (exclusive ? "专属积分余额不足" : "积分不足") : null;
            if (err != null) {
                return WalletRoutes.aspx(1, err);
            }
            JSONObject payee = WalletRoutes.user(q.store, order.getString("lRecId")), s = shop(q.store, order.getString("lPlatformId"));
            int role = s == null ? 0 : 1;
            String to = s == null ? payee.getString("sNickName") : s.getString("name");
            if (money > 0) {
                WalletRoutes.pay(q.store, payer, field, money, q.s("sPayPassWord"), "付款", "向" + to + "付款");
                WalletRoutes.credit(q.store, payee, field, money, role, "收款", "收到" + payer.getString("sNickName") + "的付款");
            }
            if (coin > 0) {
                if (exclusive) {
                    WalletRoutes.credit(q.store, payer, exShopCoin(q.store, payer, order.getString("lPlatformId"), false), -coin, "付款", "向" + to + "付款");
                } else {
                    WalletRoutes.credit(q.store, payer, "dShopCoin", -coin, 0, "付款", "向" + to + "付款");
                    WalletRoutes.credit(q.store, payee, "dShopCoin", coin, role, "收款", "收到" + payer.getString("sNickName") + "的付款");
                }
            }
            double give = s == null ? 0 : WalletRoutes.round((money - order.getDoubleValue("dNotDividedMoney")) * s.getIntValue("scale") / 100);
            if (give > 0 && s.getIntValue("coinType") == 1) {
                WalletRoutes.credit(q.store, payer, exShopCoin(q.store, payer, s.getString("id"), true), give, "消费赠送", s.getString("name") + "消费赠送");
            } else if (give > 0) {
                WalletRoutes.credit(q.store, payer, s.getIntValue("coinType") == 3 ? "dBindShopCoin" : "dShopCoin", give, 0, "消费赠送", s.getString("name") + "消费赠送");
            }
            order.put("sStatus", "已付款");
            order.put("sPayTime", WalletRoutes.now());
            order.put("dGiveShopCoin", give);
            return WalletRoutes.aspx(0, "支付成功");
        }, PAY + "Consume/PayByPayId.aspx");

        b.route(q -> {
            JSONObject o = q.store.find("recOrders", "sOrderNo", q.s("sOrderNo"));
            JSONObject s = o == null ? null : shop(q.store, o.getString("lPlatformId"));
            return o == null ? WalletRoutes.aspx(1, "此订单不存在") : WalletRoutes.aspx(0, "", "sStatus", o.get("sStatus"), "iShopCoinType",
                    o.getIntValue("iShopCoinType"), "iCoinType", s == null ? 0 : s.getIntValue("coinType"), "dGiveWelfare", 0, "dMoney", o.get("dMoney"),
                    "dShopCoin", o.get("dShopCoin"), "dGiveShopCoin", o.get("dGiveShopCoin"), "dNotDividedMoney", o.get("dNotDividedMoney"),
                    "sRemark", o.getString("sRemark") == null ? "" : o.get("sRemark"));
        }, PAY + "Consume/GetOrderInfo.aspx");

        b.route(q -> {
            JSONObject o = q.store.find("recOrders", "sOrderNo", q.s("sOrderNo"));
            if (o == null || !"未付款".equals(o.getString("sStatus"))) {
                return WalletRoutes.aspx(1, o == null ? "此订单不存在" : "订单已支付");
            }
            if (q.p.containsKey("iPayType")) {
                o.put("iPayType", q.p.getIntValue("iPayType"));
            }
            if (q.s("sRemark") != null && !q.s("sRemark").isEmpty()) {
                o.put("sRemark", q.s("sRemark"));
            }
            return WalletRoutes.aspx(0, "");
        }, PAY + "Consume/UpdateOrder.aspx");

        b.route(q -> {
            JSONObject o = q.store.find("recOrders", "sOrderNo", q.s("sOrderNo"));
            if (o == null || !"未付款".equals(o.getString("sStatus"))) {
                return WalletRoutes.aspx(1, o == null ? "此订单不存在" : "订单已支付");
            }
            String nonce = Long.toHexString(Backend.RANDOM.nextLong());
            // Here the WeChat parameters carry a fixed partner id and a sign that is only the
            // nonce in upper case. WeChat Pay expects the sign to be computed from the other
            // fields with the merchant key, so its app SDK would not accept these values as a real
            // payment.
            return q.url.encodedPath().endsWith("GetTnByConsumeShop.aspx") ? WalletRoutes.aspx(0, "", "sTN", "TN" + o.get("iPayId") + nonce)
                    : WalletRoutes.aspx(0, "", "sResult", Req.map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid",
                    "wx" + o.get("iPayId"), "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", nonce.toUpperCase()).toJSONString());
        }, PAY + "MoneyBag/Consume/GetTnByConsumeShop.aspx", PAY + "MoneyBag/Consume/TlWeixinConsumeByShop.aspx");

        b.route(q -> {
            boolean byMonth = q.url.encodedPath().endsWith("ByDateTime.aspx");
            String phone = byMonth ? q.s("sRecPhone") : q.s("sPhone"), month = byMonth ? String.format("%s-%02d", q.s("iYear"), q.p.getIntValue("iMonth")) : "";
            JSONObject payee = WalletRoutes.user(q.store, phone);
            JSONArray list = new JSONArray();
            for (Object x : q.store.list("recOrders")) {
                JSONObject o = (JSONObject) x;
                boolean mine = q.p.getIntValue("iRecType") == 0 ? o.getIntValue("iRecType") == 0 && o.getString("lPlatformId").equals(q.s("lPlatformId"))
                        : o.getIntValue("iRecType") == 1 && payee != null && o.getString("lRecId").equals(payee.getString("lUserId"));
                if (mine && "已付款".equals(o.getString("sStatus")) && o.getString("sPayTime").startsWith(month)) {
                    JSONObject payer = WalletRoutes.user(q.store, o.getString("sPayerPhone"));
                    list.add(0, Req.map("sCustomerName", payer.get("sNickName"), "sUserImg", payer.get("sHeadImage"), "dMoney", o.get("dMoney"),
                            "dShopCoin", o.get("dShopCoin"), "iShopCoinType", o.get("iShopCoinType"), "iRecType", o.get("iRecType"), "sPayTime",
                            o.get("sPayTime"), "sRemark", o.get("sRemark"), "sPayType", new String[]{"余额", "绑定余额", "支付宝", "银联", "微信", "积分"}[o.getIntValue("iPayType")]));
                }
            }
            return WalletRoutes.aspx(0, "", "listRecRecord", Req.page(list, byMonth ? q.p.getIntValue("iPageIndex") : 1, byMonth ? q.p.getIntValue("iPageSize") : 10));
        }, PAY + "Consume/GetRecRecord.aspx", PAY + "Consume/GetRecRecordByDateTime.aspx");

        b.route(q -> {
            String id = Long.toString(q.store.nextId(), 36);
            q.store.list("shortCodes").add(Req.map("id", id, "url", q.s("url")));
            return Req.map("state", "Success", "result", "http://code.portal.example/" + id + "?ttd_merchants_qr");
        }, "code.portal.example/createNewCode");

        b.route(q -> {
            JSONObject code = q.store.find("shortCodes", "id", q.last());
            return code == null ? Req.map("state", "Fail", "msg", "二维码已失效") : Req.map("state", "Success", "result", code.get("url"));
        }, "code.portal.example/getUrlById/*");

        b.route(q -> {
            JSONObject u = WalletRoutes.user(q.store, q.s("recuserid"));
            String order = q.s("order");
            JSONObject o = order == null ? null : q.store.find("recOrders", "sOrderNo", order);
            if (u == null || order != null && (o == null || !o.getString("lRecId").equals(u.getString("lUserId")) || !o.getString("iPayId").equals(q.s("pay")))) {
                return Req.map("state", "Fail", "msg", u == null ? "用户不存在" : "订单不存在");
            }
            return Req.map("state", "Success", "result", "http://pay.example:8080/appbs/pay/personal.html?refuserid=" + u.getString("lUserId")
                    + "&lrefereeid=" + q.s("lrefereeid") + "&type=" + q.s("type") + (order == null ? "" : "&order=" + order + "&pay=" + q.s("pay"))
                    + "&ttd_personal_q");
        }, "qr.referral-service.example/Collection", "qr.referral-service.example/SetCollection");
    }

    /** The points a payment can take: common points, or (iShopCoinType 1) the exclusive points of the shop. */
    static double coinBalance(Store store, JSONObject user, int iShopCoinType, String shopId) {
        if (iShopCoinType != 1) {
            return WalletRoutes.bal(user, "dShopCoin");
        }
        JSONObject x = shopId == null ? null : exShopCoin(store, user, shopId, false);
        return x == null ? 0 : x.getDoubleValue("dBalance");
    }

    static JSONObject rest(String state, String msg, Object result) {
        JSONObject m = Req.rest(state, result);
        m.put("msg", msg);
        return m;
    }

    /** The review answer, read as {iRet, sMsg} after a payment and as {state, msg} for a coupon. */
    static JSONObject both(int code, String msg) {
        JSONObject m = Req.im(code, msg);
        m.putAll(rest(String.valueOf(code), msg, null));
        return m;
    }

    /** A shop's details are complete once its hours and business are filled in (ShopPerfect, integrality). */
    static boolean complete(JSONObject s) {
        return s.getString("hours") != null && s.getString("business") != null;
    }

    static JSONObject shop(Store store, String id) {
        return store.find("shops", "id", id);
    }

    /** Shop rows as the lists read them (HotMerchantBean), nearest first, or best rated first. */
    static List<JSONObject> rows(List<JSONObject> shops, boolean star, Req q) {
        double lat = parse(q.s("dGpsLat")), lon = parse(q.s("dGpsLon"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : shops) {
            double d = distance(s, lat, lon), score = score(reviews(q.store, s.getString("id"), "0"), s.getDoubleValue("score"));
            rows.add(Req.map("sPrimaryKey", s.getString("id"), "sShopName", s.get("name"), "sCtiy", s.get("city"), "sShopType", s.get("type"),
                    "sShopFrontPhoto", s.get("pic"), "iScore", score, "iAuth", s.getIntValue("auth"), "iVerify", 1,
                    "iTicketScale", s.getIntValue("scale"), "iCoinType", s.getIntValue("coinType"), "sBusiness", s.get("business"),
                    "lDistance", String.valueOf(Math.round(d)), "sDistance", d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000)));
        }
        rows.sort(star ? Comparator.comparingDouble(r -> -r.getDoubleValue("iScore")) : Comparator.comparingLong(r -> r.getLongValue("lDistance")));
        return rows;
    }

    /** A shop as its detail reads it (ShopDetailBean.EntityBean); fields kept under the app's own names (set by the owner) win. */
    static JSONObject entity(Store store, JSONObject s) {
        JSONObject e = Req.map("sPrimaryKey", s.getString("id"), "lUserId", s.getString("lUserId"), "sShopName", s.get("name"), "sCtiy", s.get("city"),
                "sAddress", s.get("address"), "sShopPhone", s.get("phone"), "sSevvicePhone", s.get("phone"), "sShopType", s.get("type"),
                "sShopFrontPhoto", s.get("pic"), "dGpsLat", s.get("lat"), "dGpsLon", s.get("lng"), "sBusiness", s.get("business"),
                "sHours", s.get("hours"), "iScore", score(reviews(store, s.getString("id"), "0"), s.getDoubleValue("score")),
                "iTicketScale", s.getIntValue("scale"), "iCoinType", s.getIntValue("coinType"), "iAuth", s.getIntValue("auth"),
                "iAwardingPoints", s.getIntValue("scale") > 0 ? 1 : 0, "iPark", 0, "iWifi", 0, "iDelivery", 0, "iVerify", 1);
        for (String k : s.keySet()) {
            if (k.matches("[sid][A-Z].*") && !k.equals("sPassWord") && s.get(k) != null) {
                e.put(k, s.get(k));
            }
        }
        return e;
    }

    /** Mall products whose name holds the word, as the search lists read them (SProductsBean). */
    static JSONArray products(Req q, String word) {
        JSONArray list = new JSONArray();
        for (Object o : q.store.list("products")) {
            JSONObject p = (JSONObject) o;
            if (word != null && p.getString("name").contains(word)) {
                list.add(Req.map("id", p.get("id"), "name", p.get("name"), "price", p.get("price"), "coin", p.getDoubleValue("coin"),
                        "welfare", 0, "image", p.get("pic")));
            }
        }
        return page(q, list);
    }

    /** Reviews of a shop (product "0" or absent: all of them) or of one coupon product, newest first. */
    static List<JSONObject> reviews(Store store, String shopId, String productId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.list("reviews")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("lPlatformId").equals(shopId) && (productId == null || "0".equals(productId) || productId.equals(r.getString("lProductId")))) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingLong(r -> -r.getLongValue("lAddTime")));
        return list;
    }

    static double score(List<JSONObject> reviews, double none) {
        double sum = 0;
        for (JSONObject r : reviews) {
            sum += r.getDoubleValue("iScore");
        }
        return reviews.isEmpty() ? none : Math.round(sum / reviews.size() * 10) / 10.0;
    }

    /** One page of a list by the request's iPage (or page) and iCount (default 20). */
    static JSONArray page(Req q, List<?> all) {
        return Req.page(all, q.p.containsKey("iPage") ? q.p.getIntValue("iPage") : q.p.getIntValue("page"), q.p.containsKey("iCount") ? q.p.getIntValue("iCount") : 20);
    }

    /** Metres between a shop and a point (0 when no point is given). */
    static double distance(JSONObject s, double lat, double lon) {
        if (lat == 0 && lon == 0) {
            return 0;
        }
        double dLat = Math.toRadians(s.getDoubleValue("lat") - lat), dLon = Math.toRadians(s.getDoubleValue("lng") - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.getDoubleValue("lat"))) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Coupons on sale in the town (and area, when given) of the request, as the market reads them. */
    static List<JSONObject> market(Req q) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : q.store.list("coupons")) {
            JSONObject c = (JSONObject) o, s = shop(q.store, c.getString("idPlatform"));
            String town = q.s("town"), area = q.s("area");
            if (!expired(c) && town != null && String.valueOf(s.getString("city")).startsWith(town) && (area == null || area.isEmpty() || area.equals(s.getString("area")))) {
                found.add(Req.map("name", c.get("name"), "idPlatform", c.getString("idPlatform"), "idProduct", c.getString("id"),
                        "picLink", c.get("picLink"), "price", c.get("price"), "coin", c.get("coin"), "coinType", c.get("coinType"),
                        "type", c.get("type"), "sellCount", c.getIntValue("sellCount")));
            }
        }
        return found;
    }

    static boolean expired(JSONObject coupon) {
        return coupon.getString("expireTime").compareTo(WalletRoutes.now().substring(0, 10)) < 0;
    }

    static List<JSONObject> codes(JSONObject order, int state) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : order.getJSONArray("codes")) {
            if (((JSONObject) o).getIntValue("state") == state) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /** A coupon order as the detail screens read it (CouponInfoBean, SucceedItemBean): price and coin are the order's totals. */
    static JSONObject info(Store store, JSONObject order) {
        JSONObject c = store.find("coupons", "id", order.getString("idProduct")), s = shop(store, order.getString("idPlatform"));
        JSONObject buyer = WalletRoutes.user(store, order.getString("lUserId"));
        return Req.map("orderNo", order.get("orderNo"), "idProduct", order.get("idProduct"), "idPlatform", order.get("idPlatform"),
                "num", order.get("num"), "price", WalletRoutes.round(order.getDoubleValue("price") * order.getIntValue("num")),
                "coin", WalletRoutes.round(order.getDoubleValue("coin") * order.getIntValue("num")), "coinType", order.get("coinType"),
                "payTime", order.get("payTime"), "name", c.get("name"), "picLink", c.get("picLink"), "specification", c.get("specification"),
                "content", c.get("content"), "expireTime", c.get("expireTime"), "shopName", s.get("name"), "shopAddr", s.get("address"),
                "shopPhone", s.get("phone"), "shopType", store.list("couponTypes").indexOf(c.getString("type")) + 2, "telPhone", buyer == null ? "" : buyer.get("sAccount"),
                "markContent", order.get("markContent"), "score", order.getDoubleValue("score"), "pics", order.get("pics"),
                "code", order.getJSONArray("codes"), "state", order.getJSONArray("codes").getJSONObject(0).get("state"), "isDel", 0);
    }

    /** The user's exclusive points of a shop (WalletRoutes' exShopCoins), made when create is set and none exists. */
    static JSONObject exShopCoin(Store store, JSONObject user, String shopId, boolean create) {
        for (Object o : store.list("exShopCoins")) {
            JSONObject x = (JSONObject) o;
            if (x.getString("sPhone").equals(user.getString("sAccount")) && x.getString("lPlatformId").equals(shopId)) {
                return x;
            }
        }
        if (!create) {
            return null;
        }
        JSONObject x = Req.map("ID", String.valueOf(store.nextId()), "sPhone", user.getString("sAccount"), "lPlatformId", shopId,
                "sShopName", shop(store, shopId).get("name"), "dBalance", 0.0);
        store.list("exShopCoins").add(x);
        return x;
    }

    /** Gives back the points one code of the order cost. */
    static void refundCoin(Store store, JSONObject user, JSONObject order) {
        double coin = order.getDoubleValue("coin");
        if (coin <= 0) {
            return;
        }
        if (order.getIntValue("coinType") == 1) {
            WalletRoutes.credit(store, user, exShopCoin(store, user, order.getString("idPlatform"), true), coin, "商品券", "商品券退款");
        } else {
            WalletRoutes.credit(store, user, "dShopCoin", coin, 0, "商品券", "商品券退款");
        }
    }
}
