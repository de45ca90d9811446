package com.dradano.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Association vote, the fans bank (fans accounts, sell orders matched by buys, closing records), the BC (fans)
 * account, the form (BD member) account, and the map's reverse geocoding. Money of the wallet moves only through
 * WalletRoutes.pay() and credit(); the pay password is WalletRoutes'.
 *
 * Store records:
 * - voteIndustries {id, name, pic}, voteAssociations {id, industry, name}, votes {userId, id} (one per user and
 *   association), voteShare;
 * - fansAccounts {Id, iType (2 a user: Id = user id; 1 a platform: Id = shop id, owned by the shop's lUserId), lUserId,
 *   sName, dPrice (cash) and dCPrice (points) per fan, dClose/dOpen/dHigh/dLow, totals}; new ones start at formPrice;
 * - fans {Id (the account holding the fan), lUserId, sNickName}; a lot is 10 fans, and a sale moves them;
 * - fansOrders {sOrderNo, Id, iType, lUserId (seller), lBuyUser (buyer, on purchases), iLots, iLotsOver, iState
 *   0 on sale / 1 cancelled / 2 sold out / 3 a purchase, ...}; fansTrades (closing records);
 * - bcAccounts {accountId (user id), c0 cash, c1 fans balance, c2 points}, bcFlows, bcOrders;
 * - formAccounts {membersid, integral, cash, Fanscash}, formBills, formOrders (by orderNo).
 */
class FansRoutes {
    static final int LOT = 10, OPEN = 0, CANCELLED = 1, SOLD = 2, BOUGHT = 3;
    static final String[] BC = {"c0", "c1", "c2"};

    static void register(Backend b) {
        vote(b);
        market(b);
        bcAccount(b);
        formAccount(b);
        b.route(FansRoutes::geocode, "apis.map.qq.com/ws/geocoder/v1/");
    }

    /** The map's reverse geocoding (location picker): the address of a shop within about 5 km. */
    static Object geocode(Req q) {
        String[] at = q.s("location").split(",");
        JSONObject near = null;
        double best = Double.MAX_VALUE;
        for (Object o : q.store.list("shops")) {
            JSONObject shop = (JSONObject) o;
            double d = Math.hypot(shop.getDoubleValue("lat") - Double.parseDouble(at[0]), shop.getDoubleValue("lng") - Double.parseDouble(at[1]));
            if (d < best) {
                best = d;
                near = shop;
            }
        }
        // Unlike the real Tencent reverse geocoding service, which returns the address at the
        // given coordinates, this stub returns only the city and address of the nearest stored
        // shop. The distance is the plain Euclidean difference in degrees of latitude and
        // longitude, not kilometres. When no shop lies within 0.05 of that distance, it returns
        // status 347 with no result.
        return best > 0.05 ? Req.map("status", 347, "message", "查询无结果")
                : Req.map("status", 0, "result", Req.map("address", near.getString("city") + near.getString("address")));
    }

    static void vote(Backend b) {
        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("voteIndustries")) {
                JSONObject industry = (JSONObject) o;
                int num = 0, count = 0;
                for (Object a : q.store.list("voteAssociations")) {
                    if (industry.getIntValue("id") == ((JSONObject) a).getIntValue("industry")) {
                        num++;
                        count += votes(q.store, v -> v.getIntValue("id") == ((JSONObject) a).getIntValue("id"));
                    }
                }
                list.add(Req.map("id", industry.get("id"), "name", industry.get("name"), "url", industry.get("pic"), "num", num, "count", count));
            }
            return Req.map("state", 0, "msg", "", "result", Req.map("list", Req.page(list, q.p.getIntValue("page"), 10)));
        }, "association.mall.example:3314/vote/queryIndustry");

        b.route(q -> {
            JSONObject industry = q.store.find("voteIndustries", "id", q.s("industryId"));
            if (industry == null) {
                return Req.map("state", 1, "msg", "该行业不存在");
            }
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("voteAssociations")) {
                JSONObject a = (JSONObject) o;
                if (a.getIntValue("industry") == industry.getIntValue("id")) {
                    int id = a.getIntValue("id");
                    list.add(Req.map("id", id, "name", a.get("name"), "industry", a.get("industry"),
                            "count", votes(q.store, v -> v.getIntValue("id") == id),
                            "isVote", votes(q.store, v -> v.getIntValue("id") == id && v.getString("userId").equals(q.s("userId"))) > 0));
                }
            }
            return Req.map("state", 0, "msg", "", "result", Req.map("photoUrl", industry.get("pic"), "list", Req.page(list, q.p.getIntValue("page"), 10)));
        }, "association.mall.example:3314/vote/queryAssociation");

        b.route(q -> {
            String userId = q.s("userId");
            if (q.store.find("users", "lUserId", userId) == null) {
                return Req.map("state", "1", "msg", "请先登录");
            }
            if (q.store.find("voteAssociations", "id", q.s("id")) == null) {
                return Req.map("state", "1", "msg", "该协会不存在");
            }
            if (votes(q.store, v -> v.getString("id").equals(q.s("id")) && v.getString("userId").equals(userId)) > 0) {
                return Req.map("state", "1", "msg", "您已投过票");
            }
            q.store.list("votes").add(Req.map("userId", userId, "id", q.p.getIntValue("id")));
            return Req.map("state", "0", "msg", "投票成功");
        }, "association.mall.example:3314/?ShopInfo.UserVote");

        b.route(q -> q.store.find("users", "lUserId", q.s("userId")) == null ? Req.map("state", "1", "msg", "请先登录")
                : Req.map("state", "0", "msg", "", "result", q.store.data().getJSONObject("voteShare")),
                "association.mall.example:3314/?ShopInfo.Share");
    }

    static int votes(Store store, Predicate<JSONObject> which) {
        int n = 0;
        for (Object o : store.list("votes")) {
            if (which.test((JSONObject) o)) {
                n++;
            }
        }
        return n;
    }

    /** The wallet balance a pay type takes or gets (as the BC and form screens name it). */
    static String walletField(String payType) {
        switch (String.valueOf(payType)) {
            case "余额": case "7": return "dMoney";
            case "通用积分": case "3": return "dShopCoin";
            case "乐兑积分": case "4": return "dBindShopCoin";
            default: return null;
        }
    }

    // ---------------------------------------------------------------- fans market

    static void market(Backend b) {
        String fansBank = "*:23241/?FansBank.";
        b.route(q -> {
            int iType = q.p.getIntValue("iType");
            String id = q.s("lUserId");
            JSONObject one = iType == 1 || iType == 3 ? platform(q.store, id) : account(q.store, id, 2);
            JSONArray accounts = one == null && iType == 1 ? owned(q.store, id, 1) : new JSONArray();
            if (one != null) {
                accounts.add(one);
            }
            return one == null && iType != 1 ? Req.im(1, "该账号不存在") : bankInfo(q.store, accounts);
        }, fansBank + "GetPerBankInfo");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : owned(q.store, q.s("lUserId"), q.p.getIntValue("iType"))) {
                if (onSale(q.store, (JSONObject) o) > 0) {
                    list.add(quote(q.store, (JSONObject) o));
                }
            }
            return Req.im(0, "", "list", list);
        }, fansBank + "GetMarketOnSalling");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("fansAccounts")) {
                if (((JSONObject) o).getIntValue("iType") == q.p.getIntValue("iType") && !fans(q.store, (JSONObject) o).isEmpty()) {
                    list.add(quote(q.store, (JSONObject) o));
                }
            }
            return Req.im(0, "", "list", Req.page(list, q.p.getIntValue("iPage"), q.p.getIntValue("iCount")));
        }, fansBank + "GetPageMarket");

        b.route(q -> {
            String condition = q.s("sCondition");
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("fansAccounts")) {
                JSONObject a = (JSONObject) o;
                boolean named = a.getString("Id").contains(condition) || a.getString("sName").contains(condition);
                if (a.getIntValue("iType") == q.p.getIntValue("iType") && named) {
                    list.add(Req.map("Id", a.get("Id"), "sName", a.get("sName")));
                }
            }
            return Req.im(0, "", "list", Req.page(list, q.p.getIntValue("iPage"), q.p.getIntValue("iCount")));
        }, fansBank + "SearchFans");

        b.route(q -> {
            JSONObject a = share(q);
            if (a == null) {
                return Req.im(1, "该粉丝股不存在");
            }
            JSONObject k = quote(q.store, a);
            k.remove("iLots");
            k.putAll(Req.map("dOpen", a.getDoubleValue("dOpen"), "dHight", a.getDoubleValue("dHigh"), "dClose", a.getDoubleValue("dClose"),
                    "dLow", a.getDoubleValue("dLow"), "dTurnOver", a.getDoubleValue("dTurnOver"),
                    "dTurnRate", fans(q.store, a).size() == 0 ? 0 : 100.0 * LOT * a.getIntValue("iTurnLots") / fans(q.store, a).size(),
                    "iSellingLots", onSale(q.store, a), "iCanSellLots", canSell(q.store, a), "bOwer", a.getString("lUserId").equals(q.s("lUserId"))));
            k.putAll(Req.im(0, ""));
            return k;
        }, fansBank + "GetMarketK");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("fansOrders")) {
                JSONObject order = (JSONObject) o;
                if (order.getIntValue("iState") == OPEN && order.getIntValue("iType") == q.p.getIntValue("iType")
                        && !order.getString("lUserId").equals(q.s("lUserId"))) {
                    list.add(quote(q.store, q.store.find("fansAccounts", "Id", order.get("Id"))));
                }
            }
            return Req.im(0, "", "list", Req.page(list, q.p.getIntValue("iPage"), q.p.getIntValue("iCount")));
        }, fansBank + "GetSelling");

        b.route(q -> {
            JSONObject user = MallRoutes.me(q);
            JSONObject a = share(q);
            int lots = q.p.getIntValue("iLots");
            if (user == null || a == null || !a.getString("lUserId").equals(user.getString("lUserId"))) {
                return Req.im(1, "无权转让该粉丝股");
            }
            if (!WalletRoutes.payPassOk(user, q.s("sPassWord"))) {
                return Req.im(1, "支付密码错误");
            }
            if (lots < 1 || lots > canSell(q.store, a)) {
                return Req.im(1, "可转让手数不足");
            }
            JSONObject order = openOrder(q.store, a);
            if (order == null) {
                order = Req.map("sOrderNo", "S" + q.store.nextId(), "Id", a.get("Id"), "iType", a.get("iType"), "lUserId", a.get("lUserId"),
                        "lIdSell", a.get("Id"), "sNameSell", a.get("sName"), "iLots", 0, "iLotsOver", 0, "iState", OPEN,
                        "dTurnOver", 0.0, "dCTurnOver", 0.0, "sAddTime", WalletRoutes.now(), "sEndTime", "");
                q.store.list("fansOrders").add(order);
            }
            order.put("iLots", order.getIntValue("iLots") + lots);
            return Req.im(0, "转让委托成功");
        }, fansBank + "SellFans");

        b.route(q -> {
            JSONObject user = MallRoutes.me(q);
            JSONObject a = share(q);
            if (user == null || a == null || !a.getString("lUserId").equals(user.getString("lUserId"))) {
                return Req.im(1, "无权取消该订单");
            }
            if (!WalletRoutes.payPassOk(user, q.s("sPassWord"))) {
                return Req.im(1, "支付密码错误");
            }
            JSONObject order = openOrder(q.store, a);
            if (order == null) {
                return Req.im(1, "没有可取消的订单");
            }
            order.put("iState", CANCELLED);
            order.put("sEndTime", WalletRoutes.now());
            return Req.im(0, "订单已取消");
        }, fansBank + "CancelOrder");

        b.route(FansRoutes::buy, fansBank + "BuyFans");

        b.route(q -> {
            JSONObject user = q.store.find("users", "lUserId", q.s("lUserId"));
            int state = q.p.getIntValue("iState");
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("fansOrders")) {
                JSONObject order = (JSONObject) o;
                boolean mine = state == BOUGHT ? order.getString("lBuyUser") != null && order.getString("lBuyUser").equals(q.s("lUserId"))
                        : order.getString("lBuyUser") == null && order.getString("lUserId").equals(q.s("lUserId"));
                if (mine && order.getIntValue("iState") == state && order.getIntValue("iType") == q.p.getIntValue("iType")) {
                    JSONObject a = q.store.find("fansAccounts", "Id", order.get("Id"));
                    JSONObject row = (JSONObject) order.clone();
                    if (state != BOUGHT) {
                        row.putAll(Req.map("dPrice", a.getDoubleValue("dPrice"), "dCPrice", a.getDoubleValue("dCPrice"),
                                "dUpPrice", quote(q.store, a).getDoubleValue("dUpPrice"), "iCanSellLots", canSell(q.store, a)));
                    }
                    list.add(row);
                }
            }
            return user == null ? Req.im(1, "该账号未注册", "err", "该账号未注册")
                    : Req.im(0, "", "list", Req.page(list, q.p.getIntValue("iPage"), q.p.getIntValue("iCount")));
        }, fansBank + "GetPageOrder");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("fansTrades")) {
                JSONObject t = (JSONObject) o;
                boolean sold = t.getString("lIdSell").equals(q.s("Id")), bought = t.getString("lIdBuy").equals(q.s("Id"));
                if ((sold || bought) && t.getIntValue("iType") == q.p.getIntValue("iType")) {
                    JSONObject row = (JSONObject) t.clone();
                    row.put("bBuy", bought);
                    list.add(row);
                }
            }
            return Req.im(0, "", "list", Req.page(list, q.p.getIntValue("iPage"), q.p.getIntValue("iCount")));
        }, fansBank + "GetTradeById");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("fansTrades")) {
                if (((JSONObject) o).getIntValue("iType") == q.p.getIntValue("iType")) {
                    list.add(o);
                }
            }
            return Req.im(0, "", "list", Req.page(list, q.p.getIntValue("iPage"), q.p.getIntValue("iCount")));
        }, fansBank + "GetAllTrade");

        b.route(q -> {
            JSONObject one = q.store.find("fansAccounts", "Id", q.s("Id"));
            JSONArray accounts = owned(q.store, q.s("Id"), q.p.getIntValue("iType"));
            if (one != null) {
                accounts = new JSONArray();
                accounts.add(one);
            }
            JSONArray list = new JSONArray();
            for (Object a : accounts) {
                for (JSONObject fan : fans(q.store, (JSONObject) a)) {
                    list.add(Req.map("lUserId", fan.getLongValue("lUserId"), "sNickName", fan.get("sNickName"), "sHeadImage", fan.get("sHeadImage")));
                }
            }
            return Req.im(0, "", "list", Req.page(list, q.p.getIntValue("iPage"), q.p.getIntValue("iCount")));
        }, "*:23241/?UserQuery.GetFans");
    }

    static Object buy(Req q) {
        JSONObject user = MallRoutes.me(q);
        int iType = q.p.getIntValue("iType"), lots = q.p.getIntValue("iLots");
        if (user == null || iType == 2 && !user.getString("lUserId").equals(q.s("lBuyId"))) {
            return Req.im(1, "请先登录");
        }
        if (!WalletRoutes.payPassOk(user, q.s("sPassWord"))) {
            return Req.im(1, "支付密码错误");
        }
        if (q.store.find("fansOrders", "sOrderNo", q.s("sOrderNo")) != null) {
            return Req.im(1, "订单已提交");
        }
        JSONObject seller = q.store.find("fansAccounts", "Id", q.s("lSellId"));
        JSONObject order = seller == null || seller.getIntValue("iType") != iType ? null : openOrder(q.store, seller);
        JSONObject buyer = iType == 1 ? platform(q.store, q.s("lBuyId")) : account(q.store, q.s("lBuyId"), 2);
        if (buyer == null || !buyer.getString("lUserId").equals(user.getString("lUserId"))) {
            return Req.im(1, "请选择您自己的到账平台号");
        }
        if (order == null || lots < 1 || lots > order.getIntValue("iLots") - order.getIntValue("iLotsOver")) {
            return Req.im(1, "可买手数不足");
        }
        if (seller.getString("lUserId").equals(user.getString("lUserId"))) {
            return Req.im(1, "不能买入自己的粉丝");
        }
        double cash = WalletRoutes.round(seller.getDoubleValue("dPrice") * LOT * lots);
        double points = WalletRoutes.round(seller.getDoubleValue("dCPrice") * LOT * lots);
        JSONObject payer = bc(q.store, user.getString("lUserId")), payee = bc(q.store, seller.getString("lUserId"));
        boolean byCash = q.p.getIntValue("iPayType") == 21;
        if (byCash ? payer.getDoubleValue("c0") < cash + points : payer.getDoubleValue("c1") < cash || payer.getDoubleValue("c2") < points) {
            return Req.im(1, "余额不足");
        }
        String mark = "买入粉丝 " + seller.getString("sName") + " " + lots + "手";
        if (byCash) {
            move(q.store, payer, 0, -(cash + points), mark);
        } else {
            move(q.store, payer, 1, -cash, mark);
            move(q.store, payer, 2, -points, mark);
        }
        String sold = "转让粉丝 " + lots + "手";
        move(q.store, payee, 0, cash, sold);
        move(q.store, payee, 2, points, sold);
        for (JSONObject fan : fans(q.store, seller).subList(0, LOT * lots)) {
            fan.put("Id", buyer.get("Id"));
        }
        order.put("iLotsOver", order.getIntValue("iLotsOver") + lots);
        order.put("dTurnOver", order.getDoubleValue("dTurnOver") + cash);
        order.put("dCTurnOver", order.getDoubleValue("dCTurnOver") + points);
        if (order.getIntValue("iLotsOver") == order.getIntValue("iLots")) {
            order.put("iState", SOLD);
            order.put("sEndTime", WalletRoutes.now());
        }
        add(seller, "dTotalSell", cash);
        add(seller, "dCTotalSell", points);
        add(seller, "dTurnOver", cash + points);
        seller.put("iTurnLots", seller.getIntValue("iTurnLots") + lots);
        add(buyer, "dTotalBuy", cash);
        add(buyer, "dCTotalBuy", points);
        String time = WalletRoutes.now();
        q.store.list("fansOrders").add(Req.map("sOrderNo", q.s("sOrderNo"), "Id", seller.get("Id"), "iType", iType,
                "lUserId", seller.get("lUserId"), "lBuyUser", user.get("lUserId"), "lIdSell", seller.get("Id"), "sNameSell", seller.get("sName"),
                "lIdBuy", buyer.get("Id"), "sNameBuy", buyer.get("sName"), "iLots", lots, "iLotsOver", lots, "iState", BOUGHT,
                "dPrice", seller.getDoubleValue("dPrice"), "dCPrice", seller.getDoubleValue("dCPrice"), "dTurnOver", cash, "dCTurnOver", points,
                "sAddTime", time, "sEndTime", time));
        q.store.list("fansTrades").add(0, Req.map("iType", iType, "lIdSell", seller.get("Id"), "sNameSell", seller.get("sName"),
                "lIdBuy", buyer.get("Id"), "iLots", lots, "dPrice", seller.getDoubleValue("dPrice"), "dCPrice", seller.getDoubleValue("dCPrice"),
                "lEndTime", time));
        return Req.im(0, "买入成功");
    }

    static void add(JSONObject record, String field, double amount) {
        record.put(field, WalletRoutes.round(record.getDoubleValue(field) + amount));
    }

    /** The account a request names by Id and iType. */
    static JSONObject share(Req q) {
        JSONObject a = q.p.getIntValue("iType") == 1 ? platform(q.store, q.s("Id")) : account(q.store, q.s("Id"), 2);
        return a != null && a.getIntValue("iType") == q.p.getIntValue("iType") ? a : null;
    }

    /** The fans account of a user (iType 2) or a platform (iType 1), opened empty on first use. */
    static JSONObject account(Store store, String id, int iType) {
        JSONObject a = store.find("fansAccounts", "Id", id), user = store.find("users", "lUserId", id);
        if (a == null && iType == 2 && user != null) {
            a = priced(store, Req.map("Id", id, "iType", 2, "lUserId", id, "sName", user.getString("sNickName"),
                    "sHeadImage", user.getString("sHeadImage")));
        }
        return a;
    }

    /** A new account, at the price the platform issues fans at (formPrice, as in the form purchase). */
    static JSONObject priced(Store store, JSONObject account) {
        JSONObject price = store.data().getJSONObject("formPrice");
        for (String f : new String[]{"dOpen", "dClose", "dHigh", "dLow"}) {
            account.put(f, price.getDoubleValue("money") + price.getDoubleValue("moneyb"));
        }
        account.put("dPrice", price.getDoubleValue("money"));
        account.put("dCPrice", price.getDoubleValue("moneyb"));
        store.list("fansAccounts").add(account);
        return account;
    }

    /** The fans account of a platform: a shop (the shops' lUserId owns it), opened empty on first use. */
    static JSONObject platform(Store store, String id) {
        JSONObject a = store.find("fansAccounts", "Id", id), shop = store.find("shops", "id", id);
        if (a != null && shop != null && shop.getString("lUserId") != null) {
            a.put("lUserId", shop.getString("lUserId"));
        } else if (a == null && shop != null && shop.getString("lUserId") != null) {
            a = priced(store, Req.map("Id", id, "iType", 1, "lUserId", shop.getString("lUserId"), "sName", shop.get("name"),
                    "sHeadImage", shop.get("pic")));
        }
        return a != null && a.getIntValue("iType") == 1 ? a : null;
    }

    static JSONArray owned(Store store, String userId, int iType) {
        for (JSONObject shop : iType == 1 ? PersonalRoutes.myShops(store, userId) : new ArrayList<JSONObject>()) {
            platform(store, shop.getString("id"));
        }
        JSONArray out = new JSONArray();
        for (Object o : store.list("fansAccounts")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("iType") == iType && a.getString("lUserId").equals(userId)) {
                out.add(a);
            }
        }
        return out;
    }

    static List<JSONObject> fans(Store store, JSONObject account) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list("fans")) {
            if (account != null && ((JSONObject) o).getString("Id").equals(account.getString("Id"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    static JSONObject openOrder(Store store, JSONObject account) {
        for (Object o : store.list("fansOrders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("iState") == OPEN && order.getString("Id").equals(account.getString("Id"))) {
                return order;
            }
        }
        return null;
    }

    static int onSale(Store store, JSONObject account) {
        JSONObject order = openOrder(store, account);
        return order == null ? 0 : order.getIntValue("iLots") - order.getIntValue("iLotsOver");
    }

    /** Whole lots held that are not on sale yet. */
    static int canSell(Store store, JSONObject account) {
        return fans(store, account).size() / LOT - onSale(store, account);
    }

    static JSONObject quote(Store store, JSONObject a) {
        double price = a.getDoubleValue("dPrice") + a.getDoubleValue("dCPrice"), close = a.getDoubleValue("dClose");
        double up = close == 0 ? 0 : price - close;
        return Req.map("Id", a.get("Id"), "sName", a.get("sName"), "dPrice", a.getDoubleValue("dPrice"), "dCPrice", a.getDoubleValue("dCPrice"),
                "dMPrice", price, "dUpPrice", up, "dUplift", close == 0 ? 0 : up / close * 100, "iLots", onSale(store, a));
    }

    /** Fans assets of one account, or summed over a user's platforms (prices weighted by fans). */
    static JSONObject bankInfo(Store store, JSONArray accounts) {
        JSONObject sum = Req.im(0, "", "iPlatformNum", accounts.size(), "sHeadImage", "");
        int fans = 0;
        double asset = 0, cAsset = 0, up = 0;
        String[] totals = {"dTotalBuy", "dCTotalBuy", "dTotalSell", "dCTotalSell", "dPushIncome", "dYiyeIncome", "dAdvIncome"};
        for (Object o : accounts) {
            JSONObject a = (JSONObject) o;
            int n = fans(store, a).size();
            fans += n;
            asset += n * a.getDoubleValue("dPrice");
            cAsset += n * a.getDoubleValue("dCPrice");
            up += n * quote(store, a).getDoubleValue("dUpPrice");
            for (String t : totals) {
                sum.put(t, sum.getDoubleValue(t) + a.getDoubleValue(t));
            }
            sum.put("sHeadImage", a.getString("sHeadImage") == null ? "" : a.getString("sHeadImage"));
        }
        sum.putAll(Req.map("iFansNum", fans, "dFansAsset", asset, "dFansCAsset", cAsset,
                "dPrice", fans == 0 ? 0 : asset / fans, "dCPrice", fans == 0 ? 0 : cAsset / fans, "dUpPrice", fans == 0 ? 0 : up / fans));
        return sum;
    }

    // ---------------------------------------------------------------- BC (fans) account

    static JSONObject bc(Store store, String accountId) {
        JSONObject a = store.find("bcAccounts", "accountId", accountId);
        if (a == null) {
            a = Req.map("accountId", accountId, "c0", 0.0, "c1", 0.0, "c2", 0.0);
            store.list("bcAccounts").add(a);
        }
        return a;
    }

    static void move(Store store, JSONObject account, int currency, double amount, String mark) {
        add(account, BC[currency], amount);
        store.list("bcFlows").add(0, Req.map("accountId", account.get("accountId"), "currency", currency, "addtime", WalletRoutes.now(),
                "mark", mark, "jiner", (amount >= 0 ? "+" : "") + WalletRoutes.money(amount)));
    }

    static void bcAccount(Backend b) {
        String fansAdmin = "admin.fans-service.example:10011/Api/";
        b.route(q -> {
            JSONObject a = bc(q.store, q.s("accountId"));
            JSONArray list = new JSONArray();
            for (int c = 0; c < BC.length; c++) {
                list.add(Req.map("currency", c, "amount", WalletRoutes.money(a.getDoubleValue(BC[c]))));
            }
            return Req.net("Success", "", list);
        }, fansAdmin + "TradeBalanceService/getMyBalance");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("bcFlows")) {
                JSONObject f = (JSONObject) o;
                if (f.getString("accountId").equals(q.s("accountId")) && f.getIntValue("currency") == q.p.getIntValue("currency")) {
                    list.add(f);
                }
            }
            return Req.net("Success", "", Req.map("list", Req.page(list, q.p.getIntValue("pageIndex"), q.p.getIntValue("pageSize"))));
        }, fansAdmin + "TradeFlowService/getPageListTotal");

        b.route(q -> {
            JSONObject user = q.store.find("users", "lUserId", q.s("accountId"));
            double amount = q.p.getDoubleValue("amount");
            int currency = q.p.getIntValue("currency");
            String field = walletField(q.s("payType")), type = "粉丝账户" + q.s("type");
            if (user == null || field == null || currency < 0 || currency > 2 || q.store.find("bcOrders", "orderNo", q.s("orderNo")) != null) {
                return Req.net("Fail", "参数错误", null);
            }
            JSONObject a = bc(q.store, user.getString("lUserId"));
            boolean recharge = "充值".equals(q.s("type"));
            String refused = WalletRoutes.exchange(q.store, user, field, amount, q.s("password"), a.getDoubleValue(BC[currency]), recharge, type, q.s("info"));
            if (refused != null) {
                return Req.net("Fail", refused, null);
            }
            q.store.list("bcOrders").add(Req.map("orderNo", q.s("orderNo")));
            move(q.store, a, currency, recharge ? amount : -amount, q.s("payType") + q.s("type"));
            return Req.net("Success", "", Req.map("realMoney", amount));
        }, fansAdmin + "FansBankService/exchangCash");
    }

    // ---------------------------------------------------------------- form (BD member) account

    /** getbilllist currency 5, 6, 7. */
    static final String[] FORM_FIELDS = {"integral", "cash", "Fanscash"};

    static JSONObject form(Store store, String membersid) {
        JSONObject a = store.find("formAccounts", "membersid", membersid);
        if (a == null) {
            a = Req.map("membersid", membersid, "integral", "0.00", "cash", "0.00", "Fanscash", "0.00");
            store.list("formAccounts").add(a);
        }
        return a;
    }

    static void formMove(Store store, JSONObject a, String field, double amount, String remark, String orderNo) {
        a.put(field, WalletRoutes.money(Double.parseDouble(a.getString(field)) + amount));
        store.list("formBills").add(0, Req.map("membersid", a.get("membersid"), "field", field, "ordernumber", orderNo, "direction", amount >= 0 ? 1 : 2,
                "fkid", a.get("membersid"), "createtime", WalletRoutes.now(), "remark", remark, "totalmoney", WalletRoutes.money(Math.abs(amount))));
    }

    static void formAccount(Backend b) {
        String api = "fans-service.example/apittd/bdmember/memberapi.ashx";
        b.route(q -> {
            JSONObject a = form(q.store, q.s("membersid"));
            JSONArray list = new JSONArray();
            list.add(Req.map("integral", a.get("integral"), "cash", a.get("cash"), "Fanscash", a.get("Fanscash")));
            return Req.map("state", 0, "msg", "", "list", list);
        }, api + "?do=getmoneybymid");

        b.route(q -> {
            int currency = q.p.getIntValue("currency");
            if (currency < 5 || currency > 7) {
                return Req.map("state", 1, "msg", "参数错误");
            }
            String field = FORM_FIELDS[currency - 5];
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("formBills")) {
                JSONObject bill = (JSONObject) o;
                if (bill.getString("membersid").equals(q.s("membersid")) && bill.getString("field").equals(field)) {
                    list.add(bill);
                }
            }
            return Req.map("state", 0, "msg", "", "list", Req.page(list, q.p.getIntValue("page"), q.p.getIntValue("rows")));
        }, api + "?do=getbilllist");

        b.route(q -> formOrder(q, q.s("payAccountId"), q.p.getIntValue("recCurrency") == 6 ? "Fanscash" : "integral",
                q.p.getDoubleValue("payAmount"), walletField(q.s("payCurrency")), true), api + "?do=bdRechargeCreateOrder");
        b.route(q -> formOrder(q, q.s("recAccountId"), q.p.getIntValue("recCurrency") == 5 ? "cash" : "integral",
                q.p.getDoubleValue("recAmount"), walletField(q.p.getIntValue("recCurrency") == 5 ? "余额" : "乐兑积分"), false),
                api + "?do=bdforwardCreateOrder");
        b.route(FansRoutes::formPay, api + "?do=bdRechargePay", api + "?do=bdforwardPay");
    }

    static Object formOrder(Req q, String membersid, String field, double amount, String walletField, boolean recharge) {
        if (q.store.find("users", "lUserId", membersid) == null || walletField == null) {
            return Req.map("state", 1001, "msg", "参数错误");
        }
        if (amount < 0.01) {
            return Req.map("state", 1002, "msg", "请输入正确的金额数");
        }
        String orderNo = "BD" + q.store.nextId();
        q.store.list("formOrders").add(Req.map("orderNo", orderNo, "membersid", membersid, "field", field, "amount", amount,
                "walletField", walletField, "recharge", recharge, "paid", false, "remark", q.s("remark")));
        return Req.map("state", 1000, "msg", "", "orderNo", orderNo);
    }

    static Object formPay(Req q) {
        JSONObject order = q.store.find("formOrders", "orderNo", q.s("orderNo"));
        if (order == null || order.getBooleanValue("paid")) {
            return Req.map("state", 1003, "msg", "订单不存在或已支付");
        }
        JSONObject user = q.store.find("users", "lUserId", order.get("membersid"));
        JSONObject a = form(q.store, order.getString("membersid"));
        double amount = order.getDoubleValue("amount");
        String field = order.getString("field"), walletField = order.getString("walletField");
        boolean recharge = order.getBooleanValue("recharge");
        String refused = WalletRoutes.exchange(q.store, user, walletField, amount, q.s("paypwd"), Double.parseDouble(a.getString(field)), recharge,
                recharge ? "粉丝钱包充值" : "粉丝钱包提现", order.getString("orderNo"));
        if (refused != null) {
            return Req.map("state", 1004, "msg", refused);
        }
        order.put("paid", true);
        formMove(q.store, a, field, recharge ? amount : -amount, recharge ? "充值" : String.valueOf(order.get("remark")), order.getString("orderNo"));
        return Req.map("state", 1000, "msg", recharge ? "充值成功" : "提现成功", "paymoney", WalletRoutes.money(amount));
    }
}
