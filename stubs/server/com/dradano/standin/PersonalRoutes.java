package com.dradano.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellefen.tools.TymLock;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The personal part: profile, login password, phone number, third-party bindings, shipping addresses, versions,
 * promotion, the form (报单) purchase, merchant join and its dispatch, agents, my merchant platforms, training videos.
 *
 * Store records (users are UserRoutes' records; balances and the pay password are WalletRoutes'):
 * - users[*]: bIsPartner, lRefUserId (who referred the user), sWeixinNum/sQqNum/sAliNum (bindings);
 * - addresses {iAddressId, lUserId, sConsignee, sMobile, sProvince, sCity, sZone, sStreet, sDetailedAddress, sRemark,
 *   bDefault}; versions {id, version, date, content}, newest first; videos {title, url, content, icon, role} (role: the
 *   user flag that sees it); articles {codekey, titles, keyword, editorValue};
 * - formPrice {money, moneyb} (per fan: cash and points; a lot is 10 fans), formGrades {gradename, grademoneymin,
 *   grademoneymax}, bdOrders (报单 orders) {ordernumber, ttd, iLots, cash, coin, paid};
 * - joins (merchant applications) {sPrimaryKey, lUserId, sWaithandle 0 new / 1 taken by an agent, IUserType,
 *   IperagentName, IperagentPhone, shop fields}; classifies {name} (shop types);
 * - shops (the seeded ones and those agents open): lUserId (the owner), sOpenPhone (the agent), sOpenKind (1 union
 *   merchant, 2 supplier), sPassWord (backstage password), iPark/iWifi/iDelivery (the data that completes it), ...;
 * - perAgents {sPhone, sPushPhone, sExtendZone, sWorkZone, iState 0 inactive / 1 trial / 3 permanent, lTrialEnd},
 *   zoneAgents {sPhone, sPrimaryKey, sCity, sName}, partners {sPhone, sPushPhone, sWorkZone}.
 */
class PersonalRoutes {
    static final String IM = "*:23241/?", JOIN = "guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=",
            GL = "guanli.app-platform.example/GetDataInterface/", FORM = "fans-service.example/apittd/bdorder/bdorderapi.ashx?do=",
            MEMBER = "fans-service.example/apittd/bdmember/memberapi.ashx?do=";
    static final long DAY = 24 * 3600 * 1000L;

    static void register(Backend b) {
        profile(b);
        addresses(b);
        promotion(b);
        form(b);
        merchants(b);
        myShop(b);
        agents(b);
    }

    static JSONObject user(Req q, String key) {
        return WalletRoutes.user(q.store, q.s(key));
    }

    static void profile(Backend b) {
        b.route(q -> {
            JSONObject user = user(q, "sPrimaryKey");
            if (user == null) {
                return Req.im(1, "该账号未注册");
            }
            for (String field : new String[]{"iSex", "sHeadImage", "sBirthDay", "sNickName", "sSignature", "sProvince", "sCity"}) {
                String value = q.s(field);
                if (value == null) {
                    continue;
                }
                if (field.equals("sNickName") && value.trim().isEmpty() || field.equals("iSex") && !value.matches("[01]")
                        || field.equals("sBirthDay") && (!value.matches("\\d{4}-\\d{2}-\\d{2}") || value.compareTo(day(0)) > 0)) {
                    return Req.im(1, "资料格式不正确");
                }
                user.put(field, value);
            }
            return Req.im(0, "修改成功");
        }, IM + "UserRegister.UpdateData");

        b.route(q -> {
            JSONObject user = user(q, "sAccount");
            if (user == null) {
                return Req.im(1, "该账号未注册");
            }
            StringBuilder missing = new StringBuilder();
            String[][] fields = {{"sHeadImage", "头像"}, {"sNickName", "昵称"}, {"iSex", "性别"}, {"sProvince", "地区"}, {"sBirthDay", "生日"}};
            for (String[] f : fields) {
                if (user.getString(f[0]) == null || user.getString(f[0]).isEmpty() || "未设置昵称".equals(user.getString(f[0]))) {
                    missing.append(missing.length() == 0 ? "" : "、").append(f[1]);
                }
            }
            boolean perfect = missing.length() == 0;
            return Req.im(0, "", "bPerfect", perfect, "sTips", perfect ? "资料已完善" : "请完善" + missing);
        }, IM + "UserQuery.Perfect");

        b.route(q -> {
            JSONObject user = user(q, "sPrimaryKey");
            if (user == null || !user.getString("sPassword").equals(q.s("sOldPwd"))) {
                return Req.im(1, "原密码不正确");
            }
            user.put("sPassword", q.s("sNewPassword"));
            return Req.im(0, "修改密码成功");
        }, IM + "UserRegister.ModifyPwd");

        // A new phone number: the pay password is checked before the SMS code sent to the new number is used up.
        b.route(q -> {
            JSONObject user = user(q, "sAccount");
            String phone = q.s("sPhone");
            String err = user == null ? "该账号未注册" : q.store.find("users", "sAccount", phone) != null ? "该手机号已注册"
                    : !WalletRoutes.payPassOk(user, q.s("sPayPass")) ? "支付密码错误" : !q.backend.useSms(phone, q.s("sCode")) ? "验证码错误" : null;
            if (err != null) {
                return Req.im(1, err);
            }
            user.put("sAccount", phone);
            return Req.im(0, "更换手机号成功");
        }, IM + "UserRegister.ModifyPhone");

        b.route(q -> {
            JSONObject user = user(q, "sAccount");
            return user == null ? Req.im(1, "该账号未注册") : Req.im(0, "", "sQqNum", text(user, "sQqNum"),
                    "sWeixinNum", text(user, "sWeixinNum"), "sAliNum", text(user, "sAliNum"));
        }, IM + "UserQuery.BindInfo");
        b.route(q -> {
            JSONObject user = user(q, "sAccount");
            for (String third : new String[]{"sQqNum", "sWeixinNum", "sAliNum"}) {
                if (user != null && q.s(third) != null && q.s(third).equals(user.getString(third))) {
                    user.put(third, "");
                    return Req.im(0, "解除绑定成功");
                }
            }
            return Req.im(1, "未绑定该账号");
        }, IM + "UserQuery.UnBandThird");

        b.route(q -> {
            JSONObject user = user(q, "lUserId");
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("videos")) {
                if (user != null && user.getBooleanValue(((JSONObject) o).getString("role"))) {
                    list.add(o);
                }
            }
            return Req.map("state", user == null ? 1 : 0, "result", list);
        }, IM + "UserQuery.GetVideo");

        for (Object v : b.store.list("videos")) {
            String icon = ((JSONObject) v).getString("icon").replaceFirst("^https?://", "");
            b.store.files.put(icon, FileRoutes.png(120, 90, icon.hashCode() | 0xff000000, null));
        }

        // The mine tab's dots: offers of others in the fans market (iType 1 platform, 2 personal) since the user last looked (µs).
        b.route(q -> {
            JSONArray counts = new JSONArray();
            for (Object o : q.p.getJSONArray("lasts")) {
                JSONObject last = (JSONObject) o;
                int n = 0;
                for (Object f : q.store.list("fansOrders")) {
                    JSONObject order = (JSONObject) f;
                    long added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("sAddTime")).getTime() * 1000;
                    n += order.getIntValue("iType") == last.getIntValue("iType") && added > last.getLongValue("lLastTime")
                            && !q.s("lUserId").equals(order.getString("lUserId")) ? 1 : 0;
                }
                counts.add(Req.map("iType", last.getIntValue("iType"), "iCount", n));
            }
            return Req.im(0, "", "list", counts);
        }, IM + "FansBank.RedPoin");

        b.route(q -> Req.rest("0", q.store.list("versions")), "api.mall.example:18980/shop/versionService/getAppVersion",
                "appbs.app-platform.example:18980/shop/versionService/getAppVersion");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("articles")) {
                if (((JSONObject) o).getString("codekey").equals(q.s("codekey"))) {
                    list.add(o);
                }
            }
            return Req.map("state", "Success", "msg", "", "result", list);
        }, "supersystem.app-platform.example:10011/Api/InformationService/getlist");
    }

    static void addresses(Backend b) {
        String api = "api.mall.example:18980/shop/addressService/";
        b.route(q -> {
            String userId = q.last();
            return owner(q, userId) ? Req.rest("0", addressList(q.store, userId)) : Req.rest("1", "请先登录");
        }, api + "getUserAddressList/*");
        b.route(q -> {
            String userId = q.last();
            JSONArray list = addressList(q.store, userId);
            return owner(q, userId) ? Req.rest("0", list.isEmpty() ? new JSONObject() : list.get(0)) : Req.rest("1", "请先登录");
        }, api + "getDefaultUserAddress/*");

        b.route(q -> {
            if (!owner(q, q.s("userId"))) {
                return Req.rest("1", "请先登录");
            }
            boolean first = addressList(q.store, q.s("userId")).isEmpty();
            JSONObject a = Req.map("iAddressId", q.store.nextId(), "lUserId", q.s("userId"), "bDefault", false);
            String refused = address(q, a);
            if (refused == null) {
                q.store.list("addresses").add(a);
                if (first || "1".equals(q.s("isDefault"))) {
                    setDefault(q.store, q.s("userId"), a);
                }
            }
            return refused == null ? Req.rest("0", "添加成功") : Req.rest("1", refused);
        }, api + "addUserAddress/");
        b.route(q -> {
            JSONObject a = ownAddress(q);
            String refused = a == null ? "地址不存在" : address(q, a);
            return refused == null ? Req.rest("0", "修改成功") : Req.rest("1", refused);
        }, api + "updateUserAddress/");
        b.route(q -> {
            JSONObject a = ownAddress(q);
            if (a != null) {
                setDefault(q.store, q.s("userId"), a);
            }
            return a == null ? Req.rest("1", "地址不存在") : Req.rest("0", "设置成功");
        }, api + "setDefaultUserAddress/");
        b.route(q -> {
            JSONObject a = ownAddress(q);
            if (a == null) {
                return Req.rest("1", "地址不存在");
            }
            q.store.list("addresses").remove(a);
            JSONArray rest = addressList(q.store, q.s("userId"));
            if (a.getBooleanValue("bDefault") && !rest.isEmpty()) {
                setDefault(q.store, q.s("userId"), rest.getJSONObject(0));
            }
            return Req.rest("0", "删除成功");
        }, api + "deleteUserAddress/");
    }

    /** The appbs token (from loginService/userLogin) in the header must be the user's. */
    static boolean owner(Req q, String userId) {
        return userId != null && userId.equals(MallRoutes.uid(q));
    }

    static JSONObject ownAddress(Req q) {
        JSONObject a = q.store.find("addresses", "iAddressId", q.s("addressId"));
        return a != null && owner(q, q.s("userId")) && a.getString("lUserId").equals(q.s("userId")) ? a : null;
    }

    /** The default first. */
    static JSONArray addressList(Store store, String userId) {
        JSONArray list = new JSONArray();
        for (Object o : store.list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("lUserId").equals(userId)) {
                list.add(a.getBooleanValue("bDefault") ? 0 : list.size(), a);
            }
        }
        return list;
    }

    static void setDefault(Store store, String userId, JSONObject chosen) {
        for (Object o : addressList(store, userId)) {
            ((JSONObject) o).put("bDefault", o == chosen);
        }
    }

    /** Checks and writes the fields of an added or edited address; the refusal, or null. */
    static String address(Req q, JSONObject a) {
        String[][] fields = {{"receiver", "sConsignee"}, {"phone", "sMobile"}, {"sProvince", "sProvince"}, {"sCity", "sCity"},
                {"sZone", "sZone"}, {"sStreet", "sStreet"}, {"detailAddress", "sDetailedAddress"}};
        for (String[] f : fields) {
            String value = q.s(f[0]);
            if ((value == null || value.trim().isEmpty()) && !f[0].equals("sStreet")) {
                return "请填写完整的收货信息";
            }
        }
        if (!q.s("phone").matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        for (String[] f : fields) {
            a.put(f[1], text(q.p, f[0]));
        }
        a.put("sRemark", q.s("remark"));
        return null;
    }

    static void promotion(Backend b) {
        b.route(q -> {
            JSONObject user = user(q, "recuserid");
            if (user == null) {
                return Req.map("state", "Fail", "msg", "用户不存在");
            }
            return Req.map("state", "Success", "msg", "", "result", "http://register.example:8080/appbs/TTD-register/register.html?lrefereeid="
                    + q.s("lrefereeid") + "&recuserid=" + user.getString("lUserId"));
        }, "qr.referral-service.example/createUser");

        b.route(q -> {
            long direct = 0, logged = 0, indirect = 0;
            for (Object o : q.store.list("users")) {
                JSONObject u = (JSONObject) o;
                if (q.s("lUserId").equals(u.getString("lRefUserId"))) {
                    direct++;
                    logged += u.getLongValue("lLoginTime") > 0 ? 1 : 0;
                    for (Object p : q.store.list("users")) {
                        indirect += u.getString("lUserId").equals(((JSONObject) p).getString("lRefUserId")) ? 1 : 0;
                    }
                }
            }
            return Req.im(0, "", "lCount", direct, "lLoginedCount", logged, "lSCount", indirect);
        }, IM + "UserQuery.MyPushAndLoginedCount");

        b.route(q -> {
            JSONObject user = user(q, "UserID");
            double sum = 0;
            for (Object o : q.store.list("bills")) {
                JSONObject bill = (JSONObject) o;
                if (user != null && bill.getString("phone").equals(user.getString("sAccount")) && bill.getIntValue("role") == 2) {
                    sum += Double.parseDouble(bill.getString("sMoney"));
                }
            }
            return Req.map("SumMoney", WalletRoutes.money(sum));
        }, "mepay.app-platform.example/GetDataInterface/AccountSalesmanIncome.aspx");
    }

    /** 报单: members buy fans in lots of 10 at the store's price, paid from cash and points. */
    static void form(Backend b) {
        b.route(q -> {
            JSONObject price = q.store.data().getJSONObject("formPrice");
            return Req.map("state", "1000", "msg", "", "money", price.getString("money"), "moneyb", price.getString("moneyb"),
                    "data", q.store.list("formGrades"));
        }, MEMBER + "getgrade");

        b.route(q -> {
            double total = formTotal(q.store, q.s("ttd"));
            return total > 0 ? Req.map("state", 1000, "msg", "", "identity", 1, "flag", 1) : Req.map("state", 1001, "msg", "非报单会员");
        }, MEMBER + "checkuser");
        b.route(q -> {
            double total = formTotal(q.store, q.s("ttd"));
            JSONObject grade = null;
            for (Object o : q.store.list("formGrades")) {
                grade = total >= ((JSONObject) o).getDoubleValue("grademoneymin") ? (JSONObject) o : grade;
            }
            return Req.map("state", 1000, "msg", "", "totalmoney", WalletRoutes.money(total),
                    "gradename", grade == null ? "" : grade.getString("gradename"));
        }, MEMBER + "gettotalmoney");

        b.route(q -> {
            JSONObject order = unpaid(q.store, q.s("ttd"));
            return order == null ? Req.map("state", 1001, "msg", "没有未支付订单")
                    : Req.map("state", 1000, "msg", "您有未支付的订单", "ordernumber", order.getString("ordernumber"));
        }, FORM + "checkordernopay");

        b.route(q -> {
            JSONObject user = user(q, "ttd");
            JSONObject price = q.store.data().getJSONObject("formPrice");
            int lots = q.p.getIntValue("iLots");
            if (user == null || lots < 1) {
                return Req.map("state", 1001, "msg", "参数错误");
            }
            if (unpaid(q.store, q.s("ttd")) != null) {
                return Req.map("state", 1002, "msg", "您有未支付的订单");
            }
            double cash = lots * 10 * price.getDoubleValue("money"), coin = lots * 10 * price.getDoubleValue("moneyb");
            JSONArray grades = q.store.list("formGrades");
            if (cash + coin < grades.getJSONObject(0).getDoubleValue("grademoneymin")
                    || cash + coin > grades.getJSONObject(grades.size() - 1).getDoubleValue("grademoneymax")) {
                return Req.map("state", 1001, "msg", "购买数量不在可买范围内");
            }
            if (WalletRoutes.bal(user, "dMoney") < cash || WalletRoutes.bal(user, "dShopCoin") < coin) {
                return Req.map("state", 1010, "msg", "余额不足");
            }
            String no = "BD" + q.store.nextId();
            q.store.list("bdOrders").add(Req.map("ordernumber", no, "ttd", q.s("ttd"), "iLots", lots, "cash", cash, "coin", coin, "paid", false));
            return Req.map("state", 1003, "msg", "", "ordernumber", no);
        }, FORM + "createordernew");
        b.route(q -> formPay(q, 1005), FORM + "payordernew");
        b.route(q -> formPay(q, 1000), FORM + "againfansorder");
    }

    static Object formPay(Req q, int done) {
        JSONObject order = q.store.find("bdOrders", "ordernumber", q.s("ordernumber"));
        if (order == null || order.getBooleanValue("paid") || q.s("ttd") != null && !q.s("ttd").equals(order.getString("ttd"))) {
            return Req.map("state", 1004, "msg", "订单不存在或已支付");
        }
        JSONObject user = WalletRoutes.user(q.store, order.getString("ttd"));
        double cash = order.getDoubleValue("cash"), coin = order.getDoubleValue("coin");
        if (!WalletRoutes.payPassOk(user, q.s("paypwd"))) {
            return Req.map("state", 1006, "msg", "支付密码错误");
        }
        if (WalletRoutes.bal(user, "dMoney") < cash || WalletRoutes.bal(user, "dShopCoin") < coin) {
            return Req.map("state", 1010, "msg", "余额不足");
        }
        WalletRoutes.credit(q.store, user, "dMoney", -cash, 0, "报单购买", order.getString("ordernumber"));
        if (coin > 0) {
            WalletRoutes.credit(q.store, user, "dShopCoin", -coin, 0, "报单购买", order.getString("ordernumber"));
        }
        order.put("paid", true);
        return Req.map("state", done, "msg", "支付成功", "paymoney", WalletRoutes.money(cash + coin));
    }

    static double formTotal(Store store, String userId) {
        double total = 0;
        for (Object o : store.list("bdOrders")) {
            JSONObject order = (JSONObject) o;
            if (userId.equals(order.getString("ttd")) && order.getBooleanValue("paid")) {
                total += order.getDoubleValue("cash") + order.getDoubleValue("coin");
            }
        }
        return total;
    }

    static JSONObject unpaid(Store store, String userId) {
        for (Object o : store.list("bdOrders")) {
            JSONObject order = (JSONObject) o;
            if (userId.equals(order.getString("ttd")) && !order.getBooleanValue("paid")) {
                return order;
            }
        }
        return null;
    }

    static final String[] SHOP_FIELDS = {"sCompanyName", "sShopName", "sBusiness", "sShopType", "sCity", "sPCA", "sAddress",
            "dGpsLat", "dGpsLon", "sShopPhone"};

    static void merchants(Backend b) {
        b.route(q -> Req.map("state", myShops(q.store, q.s("lUserId")).isEmpty() ? 1 : 0, "msg", ""), JOIN + "userisbusiness");

        b.route(q -> {
            JSONObject join = q.store.find("joins", "lUserId", q.s("lUserId"));
            return join == null ? Req.map("state", 0, "type", 0) : Req.map("state", 0, "type", 1, "list", join);
        }, JOIN + "getshopinfo");

        b.route(q -> {
            JSONObject join = q.store.find("joins", "lUserId", q.s("lUserId"));
            boolean create = q.url.queryParameter("do").equals("createshop");
            if (create ? join != null : join == null || join.getIntValue("sWaithandle") != 0) {
                return Req.map("state", 1, "msg", create ? "您已提交过申请" : "申请已在处理中");
            }
            for (String f : SHOP_FIELDS) {
                if (q.s(f) == null || q.s(f).isEmpty()) {
                    return Req.map("state", 1, "msg", "请填写完整的信息");
                }
            }
            if (!q.backend.useSms(q.s("sShopPhone"), q.s("sCode"))) {
                return Req.map("state", 1, "msg", "验证码错误");
            }
            if (create) {
                join = Req.map("sPrimaryKey", String.valueOf(q.store.nextId()), "lUserId", q.s("lUserId"), "sWaithandle", 0,
                        "lAddTime", System.currentTimeMillis());
                q.store.list("joins").add(join);
            }
            for (String f : SHOP_FIELDS) {
                join.put(f, q.s(f));
            }
            join.put("lUserName", q.s("lusername"));
            return Req.map("state", 0, "msg", "提交成功");
        }, JOIN + "createshop", JOIN + "updateshopinfo");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("joins")) {
                JSONObject join = (JSONObject) o;
                boolean mine = q.s("userphone").equals(join.getString("IperagentPhone"));
                boolean open = join.getIntValue("sWaithandle") == 0 && area(q.s("userarea")).contains(area(join.getString("sCity")));
                if (mine && join.getIntValue("sWaithandle") == 1 || open) {
                    list.add(join);
                }
            }
            return Req.map("state", 0, "totalPage", (list.size() + 9) / 10, "list", Req.page(list, q.p.getIntValue("pageCode"), 10));
        }, JOIN + "shopinfolist");

        b.route(q -> {
            JSONObject join = q.store.find("joins", "sPrimaryKey", q.s("lPlatformId"));
            if (join == null || join.getIntValue("sWaithandle") != 0) {
                return Req.map("state", 1, "msg", "该申请已被处理");
            }
            join.put("sWaithandle", 1);
            join.put("IUserType", q.p.getIntValue("IUserType"));
            join.put("IperagentName", q.s("IperagentName"));
            join.put("IperagentPhone", q.s("IperagentPhone"));
            return Req.map("state", 0, "msg", "接单成功");
        }, JOIN + "dispatch");
        b.route(q -> {
            JSONObject join = q.store.find("joins", "sPrimaryKey", q.s("sPrimaryKey"));
            if (join == null || join.getIntValue("sWaithandle") != 1 || !q.s("IperagentPhone").equals(join.getString("IperagentPhone"))) {
                return Req.map("state", 1, "msg", "只能取消自己接的单");
            }
            join.put("sWaithandle", 0);
            join.remove("IperagentPhone");
            join.remove("IperagentName");
            return Req.map("state", 0, "msg", "取消成功");
        }, JOIN + "canceldispatch");

        b.route(q -> {
            String json = Req.map("iRet", 0, "err", "", "classifyList", URLEncoder.encode(q.store.list("classifies").toJSONString(), "UTF-8"))
                    .toJSONString();
            return TymLock.AESLockWithKey(Req.UNLOCK_KEY, json, 4);
        }, "mepay.app-platform.example/GetDataInterface/PointShop/Index_Classify.aspx");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (JSONObject shop : myShops(q.store, q.s("lUserId"))) {
                list.add(Req.map("sPrimaryKey", shop.getString("id"), "lUserId", shop.getLongValue("lUserId"), "sShopName", shop.get("name"),
                        "sCtiy", shop.get("city"), "sAddress", shop.get("address"), "sShopPhone", shop.get("phone"),
                        "dGpsLon", shop.get("lng"), "dGpsLat", shop.get("lat"), "sShopFrontPhoto", shop.get("pic"),
                        "bPerfect", shop.containsKey("iPark") && shop.containsKey("iWifi") && shop.containsKey("iDelivery")));
            }
            return Req.im(0, "", "list", list);
        }, "*:3314/?ShopInfo.GetMyShop");
    }

    static List<JSONObject> myShops(Store store, String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.list("shops")) {
            if (userId != null && userId.equals(((JSONObject) o).getString("lUserId"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /** The merchant's own shop (sPrimaryKey) as the shop service changes it. */
    static void myShop(Backend b) {
        b.route(q -> {
            JSONObject shop = q.store.find("shops", "id", q.s("sPrimaryKey"));
            if (shop == null) {
                return Req.im(1, "商家不存在");
            }
            if (q.s("sShopName") != null && !q.s("sShopName").isEmpty()) {
                shop.put("name", q.s("sShopName"));
            }
            for (String f : new String[]{"iOffLineDisCount", "sSevvicePhone", "iPark", "iWifi", "iDelivery"}) {
                shop.put(f, q.p.get(f));
            }
            shop.put("type", q.s("sShopType"));
            shop.put("coinType", q.p.getIntValue("iCoinType"));
            return Req.im(0, "修改成功");
        }, "*:3314/?ShopInfo.Update");
        b.route(q -> {
            JSONObject shop = q.store.find("shops", "id", q.s("sPrimaryKey"));
            if (shop == null) {
                return Req.im(1, "商家不存在");
            }
            shop.put("lng", q.p.getDoubleValue("dGpsLon"));
            shop.put("lat", q.p.getDoubleValue("dGpsLat"));
            shop.put("city", q.s("sCtiy"));
            shop.put("address", q.s("sAddress"));
            shop.put("pic", q.s("sShopFrontPhoto"));
            shop.put("sShopDetailPhoto", q.s("sShopDetailPhoto"));
            shop.put("sAdPhoto", q.s("sAdPhoto"));
            return Req.im(0, "修改成功");
        }, "*:3314/?ShopInfo.UpdateAddress");
        // The backstage password (sPassWord) is reset with an SMS code sent to the shop phone.
        b.route(q -> {
            JSONObject shop = q.store.find("shops", "id", q.s("sPrimaryKey"));
            if (shop == null || !q.s("sShopPhone").equals(shop.getString("phone"))) {
                return Req.im(1, "商家不存在");
            }
            if (!q.backend.useSms(q.s("sShopPhone"), q.s("sCode"))) {
                return Req.im(1, "验证码错误");
            }
            shop.put("sPassWord", q.s("sNewPassword"));
            return Req.im(0, "重置密码成功");
        }, "*:3314/?ShopInfo.ResetPw");
    }

    /** A city as the agent's location and the application name it: without 省/市. */
    static String area(String place) {
        return place == null ? "" : place.replace("省", "").replace("市", "");
    }

    static void agents(Backend b) {
        b.route(q -> {
            JSONObject agent = q.store.find("perAgents", "sPhone", q.s("sPhone"));
            if (agent == null) {
                return WalletRoutes.aspx(1, "您还不是个人代理");
            }
            int state = agent.getIntValue("iState");
            long left = (agent.getLongValue("lTrialEnd") - System.currentTimeMillis() + DAY - 1) / DAY;
            if (state == 1 && left <= 0) {
                state = 2;
            }
            JSONArray level1 = pushed(q.store, q.s("sPhone")), level2 = new JSONArray();
            for (Object o : level1) {
                level2.addAll(pushed(q.store, ((JSONObject) o).getString("sPhone")));
            }
            int paid = 0;
            for (Object o : new JSONArray().fluentAddAll(level1).fluentAddAll(level2)) {
                paid += ((JSONObject) o).getIntValue("iState") == 3 ? 1 : 0;
            }
            return WalletRoutes.aspx(0, "", "iPerAgentState", state, "iTrialDays", state == 1 ? (int) left : 0,
                    "iGysCount", opened(q.store, q.s("sPhone"), "2"), "iMerCount", opened(q.store, q.s("sPhone"), "1"),
                    "sPushPhone", text(agent, "sPushPhone"), "iPerAgentCount1", level1.size(), "iPerAgentCount2", level2.size(),
                    "iPayCount", paid, "sExtendZone", text(agent, "sExtendZone"), "sWorkZone", text(agent, "sWorkZone"));
        }, GL + "PersonalAgent/GetRelevantPersonalAgentInfo.aspx");

        // The authorization certificate (a picture the app downloads) is for permanent personal agents only.
        b.route(q -> {
            JSONObject agent = q.store.find("perAgents", "sPhone", q.s("sPhone"));
            JSONObject user = user(q, "lUserId");
            if (agent == null || agent.getIntValue("iState") != 3 || user == null || !q.s("sPhone").equals(user.getString("sAccount"))) {
                return Req.map("state", "1", "msg", "永久个人代理才有授权证书");
            }
            String file = "agent.app-platform.example/agent/certificate/" + q.s("lUserId") + ".png";
            q.store.files.put(file, FileRoutes.png(300, 200, 0xf5e6c8, q.s("lUserId")));
            return Req.map("state", "0", "msg", "", "result", "http://" + file);
        }, "agent.app-platform.example:8082/agent/peragent/authorization");

        b.route(q -> {
            JSONObject partner = q.store.find("partners", "sPhone", q.s("sPhone"));
            return partner == null ? WalletRoutes.aspx(1, "您还不是合伙人")
                    : WalletRoutes.aspx(0, "", "sPushPhone", text(partner, "sPushPhone"), "sWorkZone", text(partner, "sWorkZone"));
        }, GL + "Partner/GetPartnerInfo.aspx");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("zoneAgents")) {
                if (((JSONObject) o).getString("sPhone").equals(q.s("sPhone"))) {
                    list.add(o);
                }
            }
            return list.isEmpty() ? WalletRoutes.aspx(1, "您还不是区域代理") : WalletRoutes.aspx(0, "", "listZoneAgentList", list);
        }, GL + "ZoneAgent/GetZoneAgentListByPhone.aspx");
        b.route(q -> {
            int count = 0;
            for (Object o : q.store.list("perAgents")) {
                String zone = ((JSONObject) o).getString("sWorkZone");
                count += zone != null && area(zone).contains(area(q.s("sCity"))) ? 1 : 0;
            }
            return WalletRoutes.aspx(0, "", "iCount", count);
        }, GL + "PersonalAgent/GetPersonalAgentCountByCity.aspx");

        b.route(q -> Req.im(0, "", "gongNum", opened(q.store, q.s("sPhone"), "2"), "lianNum", opened(q.store, q.s("sPhone"), "1")),
                "*:3314/?ShopInfo.OpenNum");

        b.route(q -> q.store.find("users", "sAccount", q.s("sAccount")) == null ? Req.im(0, "未注册") : Req.im(-9, "已注册"),
                IM + "UserQuery.IsRegistered");
        b.route(q -> {
            String name = q.s("sShopName");
            if (name == null || name.trim().isEmpty()) {
                return Req.map("state", 1, "msg", "请输入商家名称");
            }
            return q.store.find("shops", "name", name) != null ? Req.map("state", 1, "msg", "该商家名称已存在") : Req.map("state", 0, "msg", "");
        }, "*:3314/?ShopInfo.ShopNameVerify");

        // An agent opens a shop for its owner (the user of the settlement phone sMobile); the app marks suppliers by their city.
        b.route(q -> {
            JSONObject owner = q.store.find("users", "sAccount", q.s("sMobile"));
            JSONObject agent = user(q, "lUserId");
            if (owner == null || agent == null) {
                return WalletRoutes.aspx(1, owner == null ? "结算钱包手机号未注册" : "该账号未注册");
            }
            if (q.store.find("shops", "name", q.s("sShopName")) != null) {
                return WalletRoutes.aspx(1, "该商家名称已存在");
            }
            if (q.s("sLicensePhoto").isEmpty() || q.s("sIdPhoto").isEmpty()) {
                return WalletRoutes.aspx(1, "请上传证件照片");
            }
            long id = q.store.nextId();
            String front = q.s("sShopFrontPhoto") == null ? "" : q.s("sShopFrontPhoto");
            q.store.list("shops").add(Req.map("id", id, "name", q.s("sShopName"), "city", q.s("sCity"), "address", q.s("sAddress"),
                    "phone", q.s("sMobile"), "lng", q.p.getDoubleValue("dGpsLon"), "lat", q.p.getDoubleValue("dGpsLat"),
                    "pic", front.split(",")[0], "lUserId", owner.getString("lUserId"), "sCompanyName", q.s("sCompanyName"),
                    "type", q.s("sShopType"), "business", q.s("sBusiness"),
                    "sOpenPhone", agent.getString("sAccount"), "sOpenKind", "美支付供应商".equals(q.s("sCity")) ? "2" : "1",
                    "sLicensePhoto", q.s("sLicensePhoto"), "sIdPhoto", q.s("sIdPhoto"), "sOtherCerPhoto", q.s("sOtherCerPhoto"), "iVerify", 0));
            return WalletRoutes.aspx(0, "提交成功", "sQrCodeID", String.valueOf(id), "sShopName", q.s("sShopName"), "sShopPhone", q.s("sMobile"));
        }, "*:3314/?ShopInfo.CreateShopApp");
    }

    /** The personal agents this phone recommended. */
    static JSONArray pushed(Store store, String phone) {
        JSONArray list = new JSONArray();
        for (Object o : store.list("perAgents")) {
            if (phone.equals(((JSONObject) o).getString("sPushPhone"))) {
                list.add(o);
            }
        }
        return list;
    }

    /** Shops (sOpenKind 1 union merchant, 2 supplier) that this phone opened. */
    static int opened(Store store, String phone, String type) {
        int n = 0;
        for (Object o : store.list("shops")) {
            JSONObject shop = (JSONObject) o;
            n += phone.equals(shop.getString("sOpenPhone")) && type.equals(shop.getString("sOpenKind")) ? 1 : 0;
        }
        return n;
    }

    static String text(JSONObject record, String field) {
        String value = record.getString(field);
        return value == null ? "" : value;
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * DAY));
    }
}
