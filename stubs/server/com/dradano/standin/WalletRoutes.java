package com.dradano.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The wallet: balances, pay password, bill flow, transfers, red packets, recharge, cash into bound cash, withdraw,
 * bank cards, exclusive points, income statistics.
 *
 * Store fields held here (other parts read them and move money only through pay(), credit() and bill()):
 * - users[*] (UserRoutes' records): sPayPassword, the 6-digit pay password as set ("" or absent: none set); balances,
 *   numbers, absent = 0: dMoney 余额 (cash), dBindMoney 绑定余额, dShopCoin 通用积分, dBindShopCoin 乐兑积分, dWelfare 福利积分,
 *   dNotAffirmMoney 待确认余额, dFansMoney 爱意值. dExclusiveShopCoin (专属积分) is the sum of the user's exShopCoins.
 * - bills: one per movement {phone, currency, role, sDateTime, sMoney "+1.00"/"-1.00", sBusinessType, sDetail};
 *   currency as the bill screens ask it (CURRENCY), role 0 or the income role 1-5 (merchant, promotion, agents).
 * - redPackets: {sKey (= sOrderNo), iType 5, lUserId (sender), lToUserId or lGroupId, iCurrency, iSubCurrency, field,
 *   bRand, mTotalAmount, iTotalNum, mSurplusAmount, iSurplusNum, shares (amounts still in it), sNickName, sHeadImage
 *   (sender), lAddTime, dAddTime, dUpTime, sReceiveRecord [{lUserId, sNickName, sHeadImage, mAmount, dTime}]}.
 *   The chat routes open one with unpack() and answer the packet record for its detail; a group packet is for
 *   ChatRoutes' groupMembers (iType 1) of its group.
 * - bankCards, rechargeOrders, cashOrders, rechargeCards {sCard, dCoin, sUsedBy}, exShopCoins {ID, sPhone,
 *   lPlatformId, sShopName, dBalance}, accessTokens, regions (the province/city list).
 * The merchant's account book is read from PayRoutes' paid recOrders of the shop.
 */
class WalletRoutes {
    static final String[] FIELDS = {"dMoney", "dBindMoney", "dShopCoin", "dBindShopCoin", "dWelfare", "dNotAffirmMoney", "dFansMoney"};
    /** Bill currency of each balance field (FIELDS order). */
    static final int[] CURRENCY = {0, 1, 10, 4, 2, -1, 6};
    static final String FINANCE = "finance.app-platform.example:18980/Api/", MEPAY = "mepay.app-platform.example/GetDataInterface/MoneyBag/",
            PAY = "pay.service.example/GetDataInterface/", IM = "im.app-platform.example:23241/?";

    static void register(Backend b) {
        b.route(q -> {
            JSONObject u = user(q.store, q.s("sPhone"));
            if (u == null) {
                return Req.net("Fail", "该账号未注册", null);
            }
            JSONObject r = new JSONObject(true);
            for (String f : FIELDS) {
                r.put(f, money(bal(u, f)));
            }
            r.put("dExclusiveShopCoin", money(exclusive(q.store, u)));
            r.put("dPlatformExclusiveShopCoin", "0.00");
            return Req.net("Success", "", r);
        }, FINANCE + "Finance/MoneyBagService/getModelByUserAutoReg");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("phone"));
            return u == null ? Req.map("statePay", -1, "msg", "该账号未注册") : Req.map("statePay", hasPass(u) ? 0 : 1);
        }, PAY + "LoginInterface.aspx");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("sMobile"));
            String pin = q.s("sNewPass");
            if (u == null || pin == null || !pin.matches("\\d{6}")) {
                return aspx(1, u == null ? "该账号未注册" : "支付密码须为6位数字");
            }
            if (hasPass(u) && !payPassOk(u, q.s("sOldPass"))) {
                return aspx(1, "原支付密码错误");
            }
            u.put("sPayPassword", pin);
            return aspx(0, "支付密码设置成功");
        }, PAY + "MoneyBag/Security/UpdatePayPass.aspx");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("sMobile"));
            return u == null || !hasPass(u) ? aspx(1, u == null ? "该账号未注册" : "请先设置支付密码")
                    : aspx(0, "", "bState", payPassOk(u, q.s("sPayPass")));
        }, MEPAY + "Security/VerifyPayPass.aspx");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("phoneNo"));
            String pin = q.s("newByPayPassword");
            if (u == null || !payPassOk(u, q.s("oldByPayPassword"))) {
                return Req.net("Fail", "原支付密码错误", null);
            }
            return setPass(u, pin);
        }, FINANCE + "Finance/MoneyBagService/updateByPayPassword");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("phoneNo"));
            JSONObject token = q.store.find("accessTokens", "accessToken", q.s("accessToken"));
            if (u == null || token == null || !token.getString("phone").equals(u.getString("sAccount"))) {
                return Req.net("Fail", "验证已失效，请重新验证银行卡", null);
            }
            q.store.list("accessTokens").remove(token);
            return setPass(u, q.s("newByPayPassword"));
        }, FINANCE + "Finance/MoneyBagService/updateByPayPasswordByAccessToken");

        b.route(q -> {
            JSONArray page = new JSONArray();
            int role = q.p.getIntValue("role");
            String start = q.s("addtimeStartTime"), end = q.s("addtimeEndTime");
            List<Object> bills = new ArrayList<>(q.store.list("bills"));
            Collections.reverse(bills);
            for (Object o : bills) {
                JSONObject bill = (JSONObject) o;
                String t = bill.getString("sDateTime");
                if (bill.getString("phone").equals(q.s("phone")) && bill.getIntValue("currency") == q.p.getIntValue("currency")
                        && (role == 0 || bill.getIntValue("role") == role)
                        && (start == null || start.isEmpty() || t.compareTo(start) >= 0) && (end == null || end.isEmpty() || t.compareTo(end) <= 0)) {
                    page.add(bill);
                }
            }
            return Req.net("Success", "", Req.map("total", page.size(), "list", Req.page(page, q.p.getIntValue("pageIndex"), q.p.getIntValue("pageSize"))));
        }, FINANCE + "trade/TradeFlowService/getPageListByFlow");

        moves(b);
        redPackets(b);
        recharge(b);
        cards(b);
        exclusive(b);
        book(b);
    }

    /** Transfers, cash into bound cash, recharge codes, withdraw, income statistics. */
    static void moves(Backend b) {
        b.route(q -> {
            JSONObject from = user(q.store, q.s("lUserId")), to = user(q.store, q.s("lToUserId"));
            int iType = q.p.getIntValue("iType");
            if (iType == 5) {
                return sendPacket(q, from, 1, q.p.getDoubleValue("sContent"), to);
            }
            if (iType != 6 || from == null || to == null || from == to) {
                return Req.im(1, "收款人不存在");
            }
            String field = field(q.p.getIntValue("iCurrency"), 0);
            double amount = q.p.getDoubleValue("sContent");
            String err = pay(q.store, from, field, amount, q.s("sPassWord"), "转账", "转账给" + to.getString("sNickName"));
            if (err != null) {
                return Req.im(1, err);
            }
            credit(q.store, to, field, amount, 0, "转账", "收到" + from.getString("sNickName") + "的转账");
            return Req.im(0, "转账成功", "sKey", "T" + q.store.nextId(), "lAddTime", System.currentTimeMillis());
        }, IM + "PrivateChat.Send");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("sMobile"));
            double amount = q.p.getDoubleValue("dMoney");
            if (u == null || amount < 0.01) {
                return aspx(1, u == null ? "该账号未注册" : "请输入正确的金额数");
            }
            String sOrderNo = "R" + q.store.nextId();
            q.store.list("rechargeOrders").add(Req.map("sOrderNo", sOrderNo, "phone", u.getString("sAccount"), "dMoney", amount,
                    "field", q.p.getIntValue("iType") == 1 ? "dBindMoney" : "dMoney", "iState", 0));
            return aspx(0, "", "sOrderNo", sOrderNo);
        }, MEPAY + "Recharge/CreateRechargeOrder.aspx");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("sMobile")), order = q.store.find("rechargeOrders", "sOrderNo", q.s("sOrderNo"));
            if (u == null || order == null || order.getIntValue("iState") != 0 || !order.getString("phone").equals(u.getString("sAccount"))
                    || order.getDoubleValue("dMoney") != q.p.getDoubleValue("dBindMoney")) {
                return aspx(1, "订单不存在或已支付");
            }
            double amount = order.getDoubleValue("dMoney");
            String err = pay(q.store, u, "dMoney", amount, q.s("sPayPassword"), "充值", "余额转入绑定余额");
            if (err != null) {
                return aspx(1, err);
            }
            order.put("iState", 1);
            credit(q.store, u, order.getString("field"), amount, 0, "充值", "余额转入绑定余额");
            return aspx(0, "转入成功", "dMoney", money(amount), "dGiveShopCoin", money(amount));
        }, MEPAY + "Recharge/BindMoneyRechargeByMoney.aspx");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("sMobile")), card = q.store.find("rechargeCards", "sCard", q.s("sCard"));
            if (u == null || card == null || card.getString("sUsedBy") != null) {
                return aspx(1, card == null ? "充值码无效" : "充值码已使用");
            }
            card.put("sUsedBy", u.getString("sAccount"));
            credit(q.store, u, "dShopCoin", card.getDoubleValue("dCoin"), 0, "充值", "充值码" + card.getString("sCard"));
            return aspx(0, "充值成功", "dBalance", money(bal(u, "dShopCoin")));
        }, MEPAY + "Recharge/RechargeDuoBao.aspx");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("phone")), card = q.store.find("bankCards", "bankCardID", q.s("bankCardID"));
            double amount = q.p.getDoubleValue("money");
            if (u == null || card == null || !card.getString("phoneNo").equals(u.getString("sAccount")) || amount < 0.01) {
                return Req.net("Fail", card == null ? "请选择已绑定的银行卡" : "请输入正确的金额数", null);
            }
            if (bal(u, "dMoney") < amount) {
                return Req.net("Fail", "余额不足", null);
            }
            q.store.list("cashOrders").add(Req.map("orderNo", q.s("orderNo"), "phone", u.getString("sAccount"), "money", amount,
                    "bankCardID", card.getString("bankCardID"), "iState", 0));
            return Req.net("Success", "", q.s("orderNo"));
        }, FINANCE + "Finance/MoneyBagCashService/CreateOrder");

        b.route(q -> {
            JSONObject order = q.store.find("cashOrders", "orderNo", q.s("orderNo"));
            if (order == null || order.getIntValue("iState") != 0) {
                return Req.net("Fail", "订单不存在或已支付", null);
            }
            String card = order.getString("bankCardID");
            String err = pay(q.store, user(q.store, order.getString("phone")), "dMoney", order.getDoubleValue("money"), q.s("payPassWord"),
                    "提现", "提现到银行卡(尾号" + card.substring(card.length() - 4) + ")");
            if (err != null) {
                return Req.net("Fail", err, null);
            }
            order.put("iState", 1);
            return Req.net("Success", "提现成功", q.s("orderNo"));
        }, FINANCE + "Finance/MoneyBagCashService/PayOrder");

        b.route(q -> {
            JSONArray roles = new JSONArray();
            String[] names = {"商家收益", "推广收益", "个代收益", "区代收益", "大区代收益"};
            for (int role = 1; role <= 5; role++) {
                for (Object o : q.store.list("bills")) {
                    if (((JSONObject) o).getString("phone").equals(q.s("sPhone")) && ((JSONObject) o).getIntValue("role") == role) {
                        roles.add(Req.map("sName", names[role - 1], "iRole", role - 1));
                        break;
                    }
                }
            }
            return aspx(0, "", "listRole", roles);
        }, MEPAY + "MoneySerial/GetRoleList.aspx");

        b.route(q -> {
            double[] sums = new double[3];
            int[] currencies = {0, 1, 10};
            String start = q.s("sStartTime"), end = q.s("sEndTime");
            for (Object o : q.store.list("bills")) {
                JSONObject bill = (JSONObject) o;
                String t = bill.getString("sDateTime");
                if (bill.getString("phone").equals(q.s("sRegisterPhone")) && bill.getIntValue("role") == q.p.getIntValue("iRole") + 1
                        && (start == null || start.isEmpty() || t.compareTo(start) >= 0) && (end == null || end.isEmpty() || t.compareTo(end) <= 0)) {
                    for (int i = 0; i < 3; i++) {
                        sums[i] += bill.getIntValue("currency") == currencies[i] ? bill.getDoubleValue("sMoney") : 0;
                    }
                }
            }
            return aspx(0, "", "dMoney", money(sums[0]), "dPoint", money(sums[1]), "dShopCoin", money(sums[2]));
        }, MEPAY + "MoneySerial/GetSerialStatisticsByRole.aspx");
    }

    /** Red packets: private ones come through moves' PrivateChat.Send (iType 5), group ones here; my packets by year. */
    static void redPackets(Backend b) {
        b.route(q -> {
            String[] parts = String.valueOf(q.s("sContent")).split(",");
            if (q.p.getIntValue("iType") != 5 || parts.length != 2 || !parts[1].matches("\\d+")) {
                return Req.im(1, "红包个数不正确");
            }
            List<String> members = new ArrayList<>();
            for (Object o : q.store.list("groupMembers")) {
                JSONObject m = (JSONObject) o;
                if (m.getString("lGroupId").equals(q.s("lGroupId")) && m.getIntValue("iType") == 1) {
                    members.add(m.getString("lMemberId"));
                }
            }
            if (!members.contains(q.s("lUserId")) || Integer.parseInt(parts[1]) > members.size()) {
                return Req.im(1, members.contains(q.s("lUserId")) ? "红包个数不能超过群人数" : "您不在该群中");
            }
            return sendPacket(q, user(q.store, q.s("lUserId")), Integer.parseInt(parts[1]), Double.parseDouble(parts[0]), null);
        }, IM + "GroupChat.Send");

        b.route(q -> packets(q, true), IM + "LukyMoney.TransferReceive");
        b.route(q -> packets(q, false), IM + "LukyMoney.TransferGive");
    }

    private static JSONObject sendPacket(Req q, JSONObject from, int count, double total, JSONObject to) {
        if (from == null || q.s("lGroupId") == null && to == null) {
            return Req.im(1, "收红包的人不存在");
        }
        long cents = Math.round(total * 100);
        if (count < 1 || cents < count) {
            return Req.im(1, "每个红包至少0.01");
        }
        String field = field(q.p.getIntValue("iCurrency"), q.p.getIntValue("iCoinType"));
        String err = pay(q.store, from, field, total, q.s("sPassWord"), "红包", "发出红包");
        if (err != null) {
            return Req.im(1, err);
        }
        JSONArray shares = new JSONArray();
        long left = cents;
        for (int i = count; i > 0; i--) {
            long share = i == 1 ? left : q.p.getBooleanValue("bRand") ? 1 + (long) (Backend.RANDOM.nextDouble() * (2 * left / i - 1)) : cents / count;
            shares.add(share / 100.0);
            left -= share;
        }
        String sKey = "L" + q.store.nextId(), now = now();
        JSONObject packet = Req.map("sKey", sKey, "sOrderNo", sKey, "iType", 5, "lUserId", from.getString("lUserId"),
                "lToUserId", to == null ? null : to.getString("lUserId"), "lGroupId", q.s("lGroupId"), "iCurrency", q.p.getIntValue("iCurrency"),
                "iSubCurrency", q.p.getIntValue("iCoinType"), "field", field, "bRand", q.p.getBooleanValue("bRand"), "mTotalAmount", total,
                "iTotalNum", count, "mSurplusAmount", total, "iSurplusNum", count, "shares", shares, "sNickName", from.getString("sNickName"),
                "sHeadImage", from.getString("sHeadImage"), "lAddTime", System.currentTimeMillis(), "dAddTime", now, "dUpTime", now,
                "sReceiveRecord", new JSONArray());
        q.store.list("redPackets").add(packet);
        return Req.im(0, "发送成功", "sKey", sKey, "lAddTime", packet.getLongValue("lAddTime"));
    }

    /**
     * Opens a red packet for a user (the chat routes' UnPackLkMoney): iRet 0 with mAmount, -6 taken already, -5 none left,
     * -134 expired (a day after sending; what is left goes back to the sender), 1 not theirs or unknown.
     */
    static JSONObject unpack(Store store, String sKey, String lUserId) {
        JSONObject packet = store.find("redPackets", "sKey", sKey), u = user(store, lUserId);
        if (packet == null || u == null || packet.getString("lToUserId") != null && !packet.getString("lToUserId").equals(lUserId)) {
            return Req.im(1, "红包不存在");
        }
        JSONArray records = packet.getJSONArray("sReceiveRecord");
        for (Object o : records) {
            if (((JSONObject) o).getString("lUserId").equals(lUserId)) {
                return Req.im(-6, "您已领取过该红包");
            }
        }
        JSONArray shares = packet.getJSONArray("shares");
        if (shares.isEmpty()) {
            return Req.im(-5, "手慢了，红包派完了");
        }
        if (System.currentTimeMillis() - packet.getLongValue("lAddTime") > 24 * 3600 * 1000L) {
            credit(store, user(store, packet.getString("lUserId")), packet.getString("field"), packet.getDoubleValue("mSurplusAmount"), 0, "红包", "红包过期退回");
            shares.clear();
            return Req.im(-134, "红包已过期");
        }
        double amount = shares.getDoubleValue(0);
        shares.remove(0);
        credit(store, u, packet.getString("field"), amount, 0, "红包", "领取" + packet.getString("sNickName") + "的红包");
        String now = now();
        records.add(Req.map("lUserId", lUserId, "sNickName", u.getString("sNickName"), "sHeadImage", u.getString("sHeadImage"),
                "mAmount", amount, "dTime", now));
        packet.put("mSurplusAmount", round(packet.getDoubleValue("mSurplusAmount") - amount));
        packet.put("iSurplusNum", shares.size());
        packet.put("dUpTime", now);
        return Req.im(0, "领取成功", "mAmount", money(amount));
    }

    private static JSONObject packets(Req q, boolean received) {
        JSONObject u = user(q.store, q.s("sPhone"));
        if (u == null) {
            return Req.im(1, "该账号未注册");
        }
        String me = u.getString("lUserId"), year = q.s("sStartTime");
        JSONArray list = new JSONArray();
        double sum = 0;
        int best = 0;
        for (Object o : q.store.list("redPackets")) {
            JSONObject p = (JSONObject) o;
            if (!received && me.equals(p.getString("lUserId")) && p.getString("dAddTime").startsWith(year)) {
                list.add(Req.map("sOrderNo", p.getString("sKey"), "dAddTime", p.getString("dAddTime"), "iTotalNum", p.getIntValue("iTotalNum"),
                        "mTotalAmount", p.getDoubleValue("mTotalAmount"), "iSurplusNum", p.getIntValue("iSurplusNum"), "iType", 5,
                        "iCurrency", p.getIntValue("iCurrency"), "iSubCurrency", p.getIntValue("iSubCurrency")));
                sum += p.getDoubleValue("mTotalAmount");
            }
            JSONArray records = p.getJSONArray("sReceiveRecord");
            double luckiest = 0;
            for (Object r : records) {
                luckiest = Math.max(luckiest, ((JSONObject) r).getDoubleValue("mAmount"));
            }
            for (Object r : records) {
                JSONObject rec = (JSONObject) r;
                if (received && me.equals(rec.getString("lUserId")) && rec.getString("dTime").startsWith(year)) {
                    int luck = records.size() > 1 && p.getIntValue("iSurplusNum") == 0 && rec.getDoubleValue("mAmount") == luckiest ? 1 : 0;
                    list.add(Req.map("sOrderNo", p.getString("sKey"), "dAddTime", rec.getString("dTime"), "lUserId", p.getString("lUserId"),
                            "sNickName", p.getString("sNickName"), "sHeadImage", p.getString("sHeadImage"), "mAmount", rec.getDoubleValue("mAmount"),
                            "iBestLuck", luck, "iType", 5, "iCurrency", p.getIntValue("iCurrency"), "iSubCurrency", p.getIntValue("iSubCurrency")));
                    sum += rec.getDoubleValue("mAmount");
                    best += luck;
                }
            }
        }
        return Req.im(0, "", "iCount", list.size(), "iBestLuck", best, "mMoney", money(sum), "jList", list);
    }

    /** Recharge through the payment SDKs: the orders are made here and stay unpaid (billing answers cancelled). */
    static void recharge(Backend b) {
        b.route(q -> {
            JSONObject u = user(q.store, q.s("payerPhone"));
            double amount = q.p.getDoubleValue("money");
            if (u == null || amount < 0.01) {
                return Req.net("Fail", u == null ? "该账号未注册" : "请输入正确的金额数", null);
            }
            q.store.list("rechargeOrders").add(Req.map("sOrderNo", q.s("orderNo"), "phone", u.getString("sAccount"), "dMoney", amount,
                    "field", "绑定余额".equals(q.s("iMoneyType")) ? "dBindMoney" : "dMoney", "iState", 0));
            // The payinfo is an unsigned string with out_trade_no, total_amount and subject as
            // top-level parameters, unlike an Alipay order string for alipay.trade.app.pay, which
            // carries those fields inside a biz_content JSON value together with charset,
            // timestamp, version, sign_type and a sign.
            return Req.net("Success", "", Req.map("payinfo", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&out_trade_no="
                    + q.s("orderNo") + "&total_amount=" + money(amount) + "&subject=" + q.s("iBusinessType")));
        }, FINANCE + "ThirdPay/AlipayService/CreateOrder");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("sMobile"));
            return u == null ? aspx(1, "该账号未注册") : aspx(0, "", "sAllInPayUserId", "AP" + u.getString("lUserId") + q.s("sCardType").length());
        }, MEPAY + "AllInPay/GetAllInPayUserId.aspx");
    }

    /** Bank cards (the add also answers the accessToken that lets a forgotten pay password be set anew). */
    static void cards(Backend b) {
        b.route(q -> {
            JSONArray cards = new JSONArray();
            for (Object o : q.store.list("bankCards")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("phoneNo").equals(q.s("phoneNo")) && c.getString("certifTp").equals(q.s("certifTp"))) {
                    cards.add(c);
                }
            }
            return Req.net("Success", "", cards);
        }, FINANCE + "Finance/MoneyBagBankCardService/getPageList");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("phoneNo"));
            String id = q.s("bankCardID");
            if (u == null || id == null || !id.matches("\\d{12,19}") || q.s("name") == null || q.s("name").isEmpty()) {
                return Req.net("Fail", "银行卡信息不完整", null);
            }
            JSONObject card = q.store.find("bankCards", "bankCardID", id);
            if (card != null && (!card.getString("phoneNo").equals(u.getString("sAccount")) || !card.getString("name").equals(q.s("name"))
                    || !card.getString("certifId").equals(q.s("certifId")))) {
                return Req.net("Fail", "银行卡信息与绑定时不符", null);
            }
            if (card == null) {
                JSONObject bank = q.store.find("banks", "bin", id.substring(0, 6));
                String owned = q.s("ownedBank"), type = q.s("expired");
                card = Req.map("id", String.valueOf(q.store.nextId()), "phoneNo", u.getString("sAccount"), "bankCardID", id, "name", q.s("name"),
                        "ownedBank", bank != null && (owned == null || owned.isEmpty()) ? bank.getString("bankname") : owned,
                        "openingbank", q.s("openingbank"), "certifTp", q.s("certifTp"), "certifId", q.s("certifId"),
                        "expired", bank != null && (type == null || type.isEmpty()) ? bank.getString("cardtype") : type, "addtime", now(), "state", "0");
                q.store.list("bankCards").add(card);
                u.putIfAbsent("sRealName", q.s("name"));
            }
            String token = "A" + q.store.nextId() + Backend.RANDOM.nextInt(1000000);
            q.store.list("accessTokens").add(Req.map("accessToken", token, "phone", u.getString("sAccount")));
            return Req.net("Success", "", Req.map("accessToken", token));
        }, FINANCE + "Finance/MoneyBagBankCardService/addByAuthentication");

        b.route(q -> {
            JSONObject card = q.store.find("bankCards", "id", q.s("id"));
            if (card == null) {
                return Req.net("Fail", "银行卡不存在", null);
            }
            q.store.list("bankCards").remove(card);
            return Req.net("Success", "解除绑定成功", null);
        }, FINANCE + "Finance/MoneyBagBankCardService/updateByCancel");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("sMobile"));
            return u == null || u.getString("sRealName") == null ? aspx(1, "请先绑定银行卡") : aspx(0, "", "sName", u.getString("sRealName"));
        }, MEPAY + "BankCard/GetBankCardInfoByMobile.aspx");

        b.route(q -> {
            String card = q.s("bankcard");
            JSONObject bank = card == null ? null : q.store.find("banks", "bin", card.substring(0, Math.min(6, card.length())));
            return bank == null ? Req.map("error_code", 1, "reason", "无法识别的银行卡号")
                    : Req.map("error_code", 0, "result", Req.map("bankname", bank.getString("bankname"), "cardtype", bank.getString("cardtype")));
        }, "api43.market.alicloudapi.com/api/c43");

        b.route(q -> q.store.data().getJSONArray("regions").toJSONString(), "register.portal.example:8080/appbs/staicdata/china.json");
    }

    /** The exclusive points of merchants (专属积分) and their change into common points. */
    static void exclusive(Backend b) {
        b.route(q -> {
            JSONArray mine = new JSONArray();
            for (Object o : q.store.list("exShopCoins")) {
                if (((JSONObject) o).getString("sPhone").equals(q.s("sPhone"))) {
                    mine.add(o);
                }
            }
            return Req.map("iRet", 0, "listExShopCoin", Req.page(mine, q.p.getIntValue("iPageIndex"), q.p.getIntValue("iPageSize")));
        }, PAY + "MoneyBag/ExShopCoin/GetExShopCoinList.aspx");

        b.route(q -> {
            List<JSONObject> coins = new ArrayList<>();
            JSONObject u = null;
            for (Object o : q.p.getJSONArray("listID")) {
                JSONObject coin = q.store.find("exShopCoins", "ID", ((JSONObject) o).getString("ID"));
                if (coin == null || u != null && !coin.getString("sPhone").equals(u.getString("sAccount"))) {
                    return aspx(1, "专属积分不存在");
                }
                u = user(q.store, coin.getString("sPhone"));
                coins.add(coin);
            }
            if (u == null || !hasPass(u) || !payPassOk(u, q.s("sPayPassWord"))) {
                return aspx(1, u != null && !hasPass(u) ? "请先设置支付密码" : "支付密码错误");
            }
            for (JSONObject coin : coins) {
                q.store.list("exShopCoins").remove(coin);
                bill(q.store, u, 5, -coin.getDoubleValue("dBalance"), 0, "专属积分", coin.getString("sShopName") + "专属积分转为通用积分");
                credit(q.store, u, "dShopCoin", coin.getDoubleValue("dBalance"), 0, "专属积分", coin.getString("sShopName") + "专属积分转入");
            }
            return aspx(0, "兑换成功");
        }, PAY + "MoneyBag/ExShopCoin/ChangeExShopCoin.aspx");
    }

    /** The merchant's account book: the paid collections of a shop, by day, week or month. */
    static void book(Backend b) {
        String report = "mepay.app-platform.example/GetDataInterface/Consume/ReportForm/";
        b.route(q -> {
            JSONArray orders = receipts(q.store, q.s("lPlatformId"));
            return orders.isEmpty() ? aspx(1, "暂无收款记录") : aspx(0, "", "modSmallBookRecOrder", orders.get(0));
        }, report + "GetSmallBookLastRecOrder.aspx");

        b.route(q -> {
            int type = q.p.getIntValue("iSmallBookGroupType");
            JSONArray list = new JSONArray();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < q.p.getIntValue("iPageSize"); i++) {
                list.add(period(receipts(q.store, q.s("lPlatformId")), day.getTime(), type));
                day.add(type == 0 ? Calendar.DAY_OF_MONTH : type == 1 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, -1);
            }
            return aspx(0, "", "listSmallBook", list);
        }, report + "GetSmallBookListByTime.aspx");

        b.route(q -> aspx(0, "", "listSmallBook", periods(q, q.p.getIntValue("iSmallBookGroupType"), null)), report + "GetSmallBookListByPage.aspx");
        b.route(q -> aspx(0, "", "listSmallBookRec", periods(q, 0, q.s("sStartTime"))), report + "GetSmallBookRecList.aspx");

        b.route(q -> {
            JSONArray day = new JSONArray();
            for (Object o : receipts(q.store, q.s("lPlatformId"))) {
                if (((JSONObject) o).getString("ADDTIME").startsWith(String.valueOf(q.s("sStartTime")))) {
                    day.add(o);
                }
            }
            return aspx(0, "", "listSmallBookRecOrder", day);
        }, report + "GetSmallBookRecOrderList.aspx");
    }

    /** The shop's paid collections as the book lists them, newest first. */
    private static JSONArray receipts(Store store, String platformId) {
        JSONArray list = new JSONArray();
        List<String> payers = new ArrayList<>();
        for (Object o : store.list("recOrders")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("iRecType") == 0 && "已付款".equals(r.getString("sStatus")) && String.valueOf(platformId).equals(r.getString("lPlatformId"))) {
                int pay = r.getIntValue("iPayType");
                list.add(0, Req.map("ID", r.getIntValue("iPayId"), "lPlatformId", r.getIntValue("lPlatformId"), "sOrderNo", r.getString("sOrderNo"),
                        "sRecType", pay == 1 ? "绑定余额" : pay == 5 ? "积分" : "余额", "dPayMoney", pay == 0 ? r.getDoubleValue("dMoney") : 0,
                        "dPayBindMoney", pay == 1 ? r.getDoubleValue("dMoney") : 0, "dPayShopCoin", r.getDoubleValue("dShopCoin"),
                        "dTotalRecMoney", pay == 5 ? 0 : r.getDoubleValue("dMoney"), "ADDTIME", r.getString("sPayTime").replace(' ', 'T'),
                        "bIsFristOrder", payers.contains(r.getString("sPayerPhone")) ? 0 : 1, "dPayPoint", 0, "dPayWelfare", 0, "dFreight", 0, "dCost", 0, "iShare", 0));
                payers.add(r.getString("sPayerPhone"));
            }
        }
        return list;
    }

    /** The periods of the book that hold collections (days up to the date given), newest first, a page of them. */
    private static JSONArray periods(Req q, int type, String upTo) throws Exception {
        JSONArray orders = receipts(q.store, q.s("lPlatformId")), all = new JSONArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Object o : orders) {
            JSONObject p = period(orders, day.parse(((JSONObject) o).getString("ADDTIME")), type);
            if (!all.contains(p) && (upTo == null || upTo.isEmpty() || p.getString("sStartTime").compareTo(upTo) <= 0)) {
                all.add(p);
            }
        }
        return Req.page(all, q.p.getIntValue("iPageIndex"), q.p.getIntValue("iPageSize"));
    }

    /** The day, week (from Monday) or month (type 0, 1, 2) holding the date, with its collections summed. */
    private static JSONObject period(JSONArray orders, Date date, int type) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        if (type == 1) {
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (type == 2) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String start = day.format(c.getTime());
        int week = c.get(Calendar.WEEK_OF_YEAR);
        c.add(type == 0 ? Calendar.DAY_OF_MONTH : type == 1 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        String end = day.format(c.getTime());
        JSONArray in = new JSONArray();
        double[] sums = new double[4];
        int first = 0;
        for (Object o : orders) {
            JSONObject r = (JSONObject) o;
            String at = r.getString("ADDTIME").substring(0, 10);
            if (at.compareTo(start) >= 0 && at.compareTo(end) <= 0) {
                in.add(r);
                sums[0] += r.getDoubleValue("dTotalRecMoney");
                sums[1] += r.getDoubleValue("dPayMoney");
                sums[2] += r.getDoubleValue("dPayBindMoney");
                sums[3] += r.getDoubleValue("dPayShopCoin");
                first += r.getIntValue("bIsFristOrder");
            }
        }
        return Req.map("sStartTime", start, "sEndTime", end, "dtStartTime", start + "T00:00:00", "dtEndTime", end + "T23:59:59",
                "iWeekNum", week, "iRecCount", in.size(), "dTotalRecMoney", round(sums[0]), "dSumPayMoney", round(sums[1]),
                "dSumPayBindMoney", round(sums[2]), "dSumPayShopCoin", round(sums[3]), "dAverageMoney", in.isEmpty() ? 0 : round(sums[0] / in.size()),
                "iNewUserNum", first, "iOldUserNum", in.size() - first, "dSumPayWelfare", 0, "dSumFreight", 0, "dSumCost", 0,
                "listSmallBookRecOrder", in);
    }

    /** A user by phone (sAccount) or by lUserId. */
    static JSONObject user(Store store, String phoneOrId) {
        JSONObject u = store.find("users", "sAccount", phoneOrId);
        return u != null ? u : store.find("users", "lUserId", phoneOrId);
    }

    static double bal(JSONObject user, String field) {
        return user.getDoubleValue(field);
    }

    static boolean hasPass(JSONObject user) {
        String pin = user.getString("sPayPassword");
        return pin != null && !pin.isEmpty();
    }

    /** The pay password as the app sends it: the digits themselves, or their MD5 or SHA-1 (hex). */
    static boolean payPassOk(JSONObject user, String sent) {
        String pin = user.getString("sPayPassword");
        return hasPass(user) && sent != null
                && (sent.equals(pin) || sent.equalsIgnoreCase(hex("MD5", pin)) || sent.equalsIgnoreCase(hex("SHA-1", pin)));
    }

    /** Takes amount of a balance after checking the pay password; null when done, else the refusal to show. */
    static String pay(Store store, JSONObject user, String field, double amount, String password, String type, String detail) {
        String err = refused(user, password, field == null ? 0 : amount, user == null || field == null ? 0 : bal(user, field));
        if (err == null) {
            credit(store, user, field, -amount, 0, type, detail);
        }
        return err;
    }

    /** Why taking amount of a balance (of the wallet or another account of the user) with this pay password fails, or null. */
    static String refused(JSONObject user, String password, double amount, double balance) {
        return user == null ? "该账号未注册" : !hasPass(user) ? "请先设置支付密码" : !payPassOk(user, password) ? "支付密码错误"
                : !(amount >= 0.01) ? "请输入正确的金额数" : balance < round(amount) ? "余额不足" : null;
    }

    /**
     * Moves amount between a wallet balance and another account of the user holding balance: a recharge of that account
     * pays it from the wallet, a withdraw from it credits the wallet. The refusal, or null (then the caller moves the account).
     */
    static String exchange(Store store, JSONObject user, String field, double amount, String password, double balance, boolean recharge,
                           String type, String detail) {
        if (recharge) {
            return pay(store, user, field, amount, password, type, detail);
        }
        String err = refused(user, password, amount, balance);
        if (err == null) {
            credit(store, user, field, amount, 0, type, detail);
        }
        return err;
    }

    /** Adds amount (negative: takes it) to a balance and writes the bill; role 1-5 marks an income of that role. */
    static void credit(Store store, JSONObject user, String field, double amount, int role, String type, String detail) {
        user.put(field, round(bal(user, field) + amount));
        bill(store, user, CURRENCY[Arrays.asList(FIELDS).indexOf(field)], amount, role, type, detail);
    }

    /** Adds amount to the user's exclusive points of one shop (an exShopCoins record) and writes the bill. */
    static void credit(Store store, JSONObject user, JSONObject exShopCoin, double amount, String type, String detail) {
        exShopCoin.put("dBalance", round(exShopCoin.getDoubleValue("dBalance") + amount));
        bill(store, user, 5, amount, 0, type, detail);
    }

    static void bill(Store store, JSONObject user, int currency, double amount, int role, String type, String detail) {
        store.list("bills").add(Req.map("phone", user.getString("sAccount"), "currency", currency, "role", role, "sDateTime", now(),
                "sMoney", (amount > 0 ? "+" : "") + money(amount), "sBusinessType", type, "sDetail", detail));
    }

    /** The balance a transfer type (1 cash, 2 bound cash, 3 points) or red packet currency and coin type take. */
    static String field(int iCurrency, int iCoinType) {
        return iCurrency == 1 ? "dMoney" : iCurrency == 2 ? "dBindMoney" : iCurrency == 3 ? (iCoinType == 1 ? "dBindShopCoin" : "dShopCoin") : null;
    }

    static double exclusive(Store store, JSONObject user) {
        double sum = 0;
        for (Object o : store.list("exShopCoins")) {
            sum += ((JSONObject) o).getString("sPhone").equals(user.getString("sAccount")) ? ((JSONObject) o).getDoubleValue("dBalance") : 0;
        }
        return sum;
    }

    private static JSONObject setPass(JSONObject user, String pin) {
        if (pin == null || !pin.matches("\\d{6}")) {
            return Req.net("Fail", "支付密码须为6位数字", null);
        }
        user.put("sPayPassword", pin);
        return Req.net("Success", "修改支付密码成功", null);
    }

    /** The .aspx answer of the pay servers: {iRet, err, ...}. */
    static JSONObject aspx(int iRet, String err, Object... kv) {
        JSONObject m = Req.im(iRet, err, kv);
        m.put("err", err);
        return m;
    }

    static double round(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", x & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
