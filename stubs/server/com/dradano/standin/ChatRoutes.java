/*
 * Serves chat, friend, group, notice and public-account calls from in-memory Store lists, with
 * each handler registered on the Backend under the IM host plus a call name. Handlers read and
 * change shared records in place and tell other users about changes through backend.push. Friend
 * state is kept as one row per direction, so adding, agreeing, blacklisting and deleting each
 * update both rows. Calls to now() give strictly increasing timestamps, which the incremental
 * syncs compare against. The wrap calls replace wallet routes that must already be registered, so
 * register throws IllegalStateException if it runs before those routes exist.
 */
package com.dradano.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The IM server (*:23241, sBusiness Private/GroupChat, UserRelation, FriendResquest, Group*, Notice, PublicFans),
 * the message centre, and the pushes each of them sends ({iCmd, Entity} as receiver.ChatsBroadcastReceiver reads them).
 * Times are microseconds. Store lists:
 * - friends {lUserId, lToUserId, iType, sMark, lUpTime}: lUserId's row about lToUserId; iType 1 friend, 666 friend I
 *   blacklisted, 4 blacklisted me, 6 deleted me, 333 both; friendRequests {lUserId, lToUserId, sRemark, lAddTime, iState}.
 * - messages {sKey, lUserId, lToUserId, iType, sContent, lAddTime}; groups {lGroupId, sGroupName, lMasterId, sGroupHead};
 *   groupMembers {lGroupId, lMemberId, sNickName, iType 1 in / 0 out, lUpTime}; groupMessages {sKey, lGroupId, lSendId, ...}.
 * - notices (StartRoutes' list) {sTitle, sContent, lAddTime, lUserId (absent: everyone), iJumpType, sUrl}.
 * - publics {Id, sPublicName, sHead, lMasterId, sServerPhone}, publicFans {Id, lUserId, lAddTime, dConsume, lConsumeTime},
 *   publicMessages {sKey, Id, lSendId, lToUserId, iType, sContent, lAddTime}.
 * Red packets are WalletRoutes' redPackets (balances move there); the wallet's sending routes are wrapped here so that
 * the packet also goes to the chat as a message (iType 5), and a transfer leaves the receiver a voucher from account 29.
 */
class ChatRoutes {
    static final String IM = "*:23241/?";
    private static final AtomicLong CLOCK = new AtomicLong();

    static void register(Backend b) {
        users(b);
        friends(b);
        privateChat(b);
        groups(b);
        notices(b);
        publics(b);
    }

    /** Now in microseconds, never twice the same (incremental syncs ask for what is newer than a time). */
    static long now() {
        return CLOCK.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() * 1000));
    }

    /** The platform's own accounts: 28 customer service, 29 payment vouchers. */
    static final JSONObject SYSTEM = Req.map("28", Req.map("lUserId", "28", "sNickName", "客服", "sHeadImage", "", "iSex", 1, "sAccount", "28"),
            "29", Req.map("lUserId", "29", "sNickName", "支付凭证", "sHeadImage", "", "iSex", 1, "sAccount", "29"));

    static JSONObject user(Store store, String id) {
        return id == null ? null : SYSTEM.containsKey(id) ? SYSTEM.getJSONObject(id) : store.find("users", "lUserId", id);
    }

    /** The caller: lUserId when the call names it, else the owner of the login token it carries. */
    static JSONObject me(Req q) {
        if (q.s("lUserId") != null) {
            return user(q.store, q.s("lUserId"));
        }
        JSONObject token = q.store.find("tokens", "token", q.header("token"));
        return token == null ? null : user(q.store, token.getString("lUserId"));
    }

    static JSONObject card(JSONObject u) {
        return Req.map("lUserId", u.getString("lUserId"), "sNickName", u.getString("sNickName"), "sHeadImage",
                u.getString("sHeadImage"), "sAccount", u.getString("sAccount"), "iSex", u.getIntValue("iSex"),
                "sCity", u.getString("sCity"), "sProvince", u.getString("sProvince"), "sSignature", u.getString("sSignature"),
                "lCurrentPlatformId", u.getString("lCurrentPlatformId"));
    }

    static JSONObject rel(Store store, String from, String to) {
        for (Object o : store.list("friends")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("lUserId").equals(from) && r.getString("lToUserId").equals(to)) {
                return r;
            }
        }
        return null;
    }

    static int relType(Store store, String from, String to) {
        JSONObject r = rel(store, from, to);
        return r == null ? 0 : r.getIntValue("iType");
    }

    static void setRel(Store store, String from, String to, int iType) {
        JSONObject r = rel(store, from, to);
        if (r == null) {
            r = Req.map("lUserId", from, "lToUserId", to, "sMark", "");
            store.list("friends").add(r);
        }
        r.put("iType", iType);
        r.put("lUpTime", now());
    }

    static List<JSONObject> where(Store store, String list, Object... kv) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.list(list)) {
            JSONObject r = (JSONObject) o;
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) {
                all &= String.valueOf(kv[i + 1]).equals(r.getString((String) kv[i]));
            }
            if (all) {
                found.add(r);
            }
        }
        return found;
    }

    /** The last count records (oldest first) newer than since. */
    static JSONArray latest(List<JSONObject> records, long since, int count) {
        List<JSONObject> newer = new ArrayList<>();
        for (JSONObject r : records) {
            if (r.getLongValue("lAddTime") > since) {
                newer.add(r);
            }
        }
        return new JSONArray(new ArrayList<>(newer.subList(Math.max(0, newer.size() - Math.max(count, 1)), newer.size())));
    }

    static void users(Backend b) {
        b.route(q -> {
            JSONObject u = q.s("sAccount") != null ? q.store.find("users", "sAccount", q.s("sAccount")) : user(q.store, q.s("lUserId"));
            return u == null ? Req.im(1, "该用户不存在") : Req.im(0, "", "entity", card(u));
        }, IM + "UserQuery.GetUserInfoByID");

        b.route(q -> {
            JSONArray shops = new JSONArray();
            for (JSONObject s : where(q.store, "shops", "lUserId", q.s("lUserId"))) {
                shops.add(Req.map("lPlatformId", s.getString("id"), "sShopName", s.getString("name")));
            }
            return Req.im(0, "", "list", shops);
        }, IM + "UserQuery.MyShops");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.p.getJSONArray("sContacts")) {
                JSONObject c = (JSONObject) o;
                JSONObject u = q.store.find("users", "sAccount", c.getString("sPhoneNum"));
                JSONObject row = Req.map("sName", c.getString("sName"), "sPhoneNum", c.getString("sPhoneNum"), "bReg", u != null,
                        "bFriend", u != null && relType(q.store, q.s("lUserId"), u.getString("lUserId")) == 1);
                if (u != null) {
                    row.putAll(Req.map("lUserId", u.getString("lUserId"), "sNickName", u.getString("sNickName"), "sHeadImage", u.getString("sHeadImage")));
                }
                list.add(row);
            }
            return Req.im(0, "", "list", list);
        }, IM + "UserRelation.Contacts");
    }

    static void friends(Backend b) {
        b.route(q -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : where(q.store, "friends", "lUserId", q.s("lUserId"))) {
                JSONObject u = user(q.store, r.getString("lToUserId"));
                if (r.getLongValue("lUpTime") > q.p.getLongValue("lUpTime")) {
                    list.add(Req.map("lToUserId", u.getString("lUserId"), "sNickName", u.getString("sNickName"), "sHeadImage",
                            u.getString("sHeadImage"), "iType", r.getIntValue("iType"), "sMark", r.getString("sMark"), "lUpTime", r.getLongValue("lUpTime")));
                }
            }
            list.sort((x, y) -> Long.compare(((JSONObject) x).getLongValue("lUpTime"), ((JSONObject) y).getLongValue("lUpTime")));
            return Req.im(0, "", "list", list);
        }, IM + "UserRelation.MyFriends");

        b.route(q -> {
            JSONObject r = rel(q.store, q.s("lUserId"), q.s("lToUserId"));
            if (r == null) {
                return Req.im(1, "对方不是你的好友");
            }
            r.put("sMark", q.s("sMark"));
            r.put("lUpTime", now());
            return Req.im(0, "备注成功");
        }, IM + "UserRelation.SetMark");

        b.route(q -> {
            String me = q.s("lUserId"), other = q.s("lToUserId");
            JSONObject mine = rel(q.store, me, other);
            if (mine == null) {
                return Req.im(1, "对方不是你的好友");
            }
            q.store.list("friends").remove(mine);
            int theirs = relType(q.store, other, me);
            if (theirs != 0) {
                setRel(q.store, other, me, theirs == 666 || theirs == 333 ? 333 : 6);
                q.backend.push(other, 121, Req.map("lUserId", me));
            }
            return Req.im(0, "删除成功");
        }, IM + "UserRelation.DelFri");

        b.route(q -> {
            String me = q.s("lUserId"), other = q.s("lToUserId");
            if (user(q.store, other) == null) {
                return Req.im(1, "该用户不存在");
            }
            int mine = relType(q.store, me, other);
            setRel(q.store, me, other, mine == 6 || mine == 4 ? 333 : 666);
            int theirs = relType(q.store, other, me);
            setRel(q.store, other, me, theirs == 666 ? 333 : 4);
            q.backend.push(other, 120, Req.map("lUserId", me));
            return Req.im(0, "已加入黑名单");
        }, IM + "UserRelation.Black");

        b.route(q -> {
            String me = q.s("lUserId"), other = q.s("lToUserId");
            JSONObject u = user(q.store, me), to = user(q.store, other);
            if (u == null || to == null || me.equals(other)) {
                return Req.im(1, "该用户不存在");
            }
            int theirs = relType(q.store, other, me);
            if (theirs == 666 || theirs == 333) {
                return Req.im(-121, "你已被拉黑");
            }
            if (theirs == 1 && relType(q.store, me, other) == 1) {
                return Req.im(-120, "已经是好友");
            }
            q.store.list("friendRequests").removeAll(where(q.store, "friendRequests", "lUserId", me, "lToUserId", other));
            JSONObject r = Req.map("lUserId", me, "lToUserId", other, "sRemark", q.s("sRemark"), "lAddTime", now(), "iState", 0);
            q.store.list("friendRequests").add(r);
            JSONObject push = (JSONObject) r.clone();
            push.remove("iState");
            push.putAll(Req.map("sNickName", u.getString("sNickName"), "sHeadImage", u.getString("sHeadImage")));
            q.backend.push(other, 110, push);
            return Req.im(0, "发送成功");
        }, IM + "FriendResquest.Resquest");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : where(q.store, "friendRequests", "lToUserId", q.s("lUserId"), "iState", 0)) {
                JSONObject from = user(q.store, r.getString("lUserId"));
                JSONObject row = (JSONObject) r.clone();
                row.remove("iState");
                row.putAll(Req.map("sNickName", from.getString("sNickName"), "sHeadImage", from.getString("sHeadImage")));
                list.add(row);
            }
            return Req.im(0, "", "list", list);
        }, IM + "FriendResquest.ReqToMe");

        b.route(q -> {
            String me = q.s("lUserId"), other = q.s("lToUserId");
            List<JSONObject> asked = where(q.store, "friendRequests", "lUserId", other, "lToUserId", me, "iState", 0);
            if (asked.isEmpty()) {
                return Req.im(1, "好友请求不存在");
            }
            asked.get(0).put("iState", 1);
            int mine = relType(q.store, me, other), theirs = relType(q.store, other, me);
            setRel(q.store, me, other, mine == 666 || mine == 333 ? 666 : 1);
            setRel(q.store, other, me, theirs == 666 || theirs == 333 ? 666 : 1);
            JSONObject u = user(q.store, me);
            q.backend.push(other, 111, Req.map("lUserId", other, "lToUserId", me, "sNickName", u.getString("sNickName"),
                    "sHeadImage", u.getString("sHeadImage")));
            return Req.im(0, "已添加");
        }, IM + "FriendResquest.Agree");

        b.route(q -> {
            List<JSONObject> asked = where(q.store, "friendRequests", "lUserId", q.s("lToUserId"), "lToUserId", q.s("lUserId"), "iState", 0);
            if (asked.isEmpty()) {
                return Req.im(1, "好友请求不存在");
            }
            asked.get(0).put("iState", 2);
            return Req.im(0, "已拒绝");
        }, IM + "FriendResquest.DisAgree");
    }

    /** The 130 push of a private message, as the receiver shows it. */
    static JSONObject pushed(Store store, JSONObject m) {
        JSONObject from = user(store, m.getString("lUserId"));
        JSONObject e = (JSONObject) m.clone();
        e.putAll(Req.map("sNickName", from.getString("sNickName"), "sHeadImage", from.getString("sHeadImage"),
                "bShoper", !where(store, "shops", "lUserId", from.getString("lUserId")).isEmpty()));
        return e;
    }

    static JSONObject message(Req q, String sKey, String from, String to, int iType, String sContent) {
        JSONObject m = Req.map("sKey", sKey, "lUserId", from, "lToUserId", to, "iType", iType, "sContent", sContent, "lAddTime", now());
        q.store.list("messages").add(m);
        q.backend.push(to, 130, pushed(q.store, m));
        return m;
    }

    static void privateChat(Backend b) {
        b.route(q -> {
            String me = q.s("lUserId"), other = q.s("lToUserId");
            if (user(q.store, me) == null || user(q.store, other) == null) {
                return Req.im(1, "该用户不存在");
            }
            int theirs = relType(q.store, other, me), mine = relType(q.store, me, other);
            if (theirs == 666 || theirs == 333 || mine == 4) {
                return Req.im(-137, "消息已发出，但被对方拒收了");
            }
            if (mine == 6) {
                return Req.im(-136, "对方已不是你的好友");
            }
            JSONObject m = message(q, "M" + q.store.nextId(), me, other, q.p.getIntValue("iType"), q.s("sContent"));
            return Req.im(0, "发送成功", "sKey", m.getString("sKey"), "lAddTime", m.getLongValue("lAddTime"));
        }, IM + "PrivateChat.Send");

        b.route(q -> {
            JSONObject other = user(q.store, q.s("lToUserId"));
            if (other == null) {
                return Req.im(1, "该用户不存在");
            }
            JSONArray list = latest(where(q.store, "messages", "lUserId", q.s("lToUserId"), "lToUserId", q.s("lUserId")),
                    q.p.getLongValue("lAddTime"), q.p.getIntValue("iCount"));
            for (int i = 0; i < list.size(); i++) {
                JSONObject row = (JSONObject) list.getJSONObject(i).clone();
                row.putAll(Req.map("sNickName", other.getString("sNickName"), "sHeadImage", other.getString("sHeadImage")));
                list.set(i, row);
            }
            return Req.im(0, "", "list", list);
        }, IM + "PrivateChat.MyChat");

        b.route(q -> packet(q, q.s("sKey")), IM + "PrivateChat.QueryLkByOrder", IM + "GroupChat.QueryLkByOrder");

        b.route(q -> {
            JSONObject u = me(q), packet = q.store.find("redPackets", "sKey", q.s("sKey"));
            if (u != null && packet != null && (packet.getString("lGroupId") != null && member(q.store, packet.getString("lGroupId"), u.getString("lUserId")) == null
                    || packet.getString("Id") != null && where(q.store, "publicFans", "Id", packet.getString("Id"), "lUserId", u.getString("lUserId")).isEmpty())) {
                return Req.im(1, "红包不存在");
            }
            JSONObject r = WalletRoutes.unpack(q.store, q.s("sKey"), u == null ? null : u.getString("lUserId"));
            if (r.getIntValue("iRet") == 0 && packet.getString("lToUserId") != null) {
                q.backend.push(packet.getString("lUserId"), 132, Req.map("sKey", packet.getString("sKey")));
            }
            return r;
        }, IM + "PrivateChat.UnPackLkMoney", IM + "GroupChat.UnPackLkMoney", IM + "PublicFans.UnPackLk");

        // The wallet takes the money; the packet then goes to the chat as a message.
        wrap(b, WalletRoutes.IM + "PrivateChat.Send", (q, r) -> {
            if (q.p.getIntValue("iType") == 5) {
                JSONObject m = message(q, r.getString("sKey"), q.s("lUserId"), q.s("lToUserId"), 5, q.s("sContent"));
                r.put("lAddTime", m.getLongValue("lAddTime"));
            } else {
                int currency = q.p.getIntValue("iCurrency");
                voucher(q, q.s("lToUserId"), Req.map("收款金额", WalletRoutes.money(q.p.getDoubleValue("sContent")) + (currency == 3 ? "积分" : "元"),
                        "付款人", user(q.store, q.s("lUserId")).getString("sNickName"), "到账账户", currency == 1 ? "余额" : currency == 2 ? "绑定余额" : "积分",
                        "交易单号", r.getString("sKey")));
            }
        });
        wrap(b, WalletRoutes.IM + "GroupChat.Send", (q, r) -> {
            JSONObject m = groupMessage(q, r.getString("sKey"), q.s("lUserId"), q.s("lGroupId"), 5, q.s("sContent").split(",")[0]);
            r.put("lAddTime", m.getLongValue("lAddTime"));
        });
    }

    /** A payment voucher: a message (iType 7) from account 29, its content the voucher's fields. */
    static void voucher(Req q, String to, JSONObject fields) {
        message(q, "V" + q.store.nextId(), "29", to, 7, fields.toJSONString());
    }

    interface After {
        void done(Req q, JSONObject answer);
    }

    /** Runs after the route of this key (registered before ChatRoutes in Backend.PARTS) when it answers iRet 0. */
    static void wrap(Backend b, String key, After after) {
        for (int i = 0; i < b.routes.size(); i++) {
            Route r = b.routes.get(i);
            if ((r.host + r.path).equals(key)) {
                b.routes.set(i, new Route(key, q -> {
                    Object answer = r.handler.handle(q);
                    if (answer instanceof JSONObject && ((JSONObject) answer).getIntValue("iRet") == 0) {
                        after.done(q, (JSONObject) answer);
                    }
                    return answer;
                }));
                return;
            }
        }
        throw new IllegalStateException("no route " + key);
    }

    /** A red packet's state for its detail screens. */
    static JSONObject packet(Req q, String sKey) {
        JSONObject p = q.store.find("redPackets", "sKey", sKey);
        if (p == null) {
            return Req.im(1, "红包不存在");
        }
        JSONObject r = Req.im(0, "");
        for (String f : new String[]{"iCurrency", "iSubCurrency", "iTotalNum", "iSurplusNum", "mTotalAmount", "mSurplusAmount",
                "sNickName", "sHeadImage", "dAddTime", "dUpTime", "sReceiveRecord", "lUserId"}) {
            r.put(f, p.get(f));
        }
        r.put("bTimeOut", System.currentTimeMillis() - p.getLongValue("lAddTime") > 24 * 3600 * 1000L);
        return r;
    }

    static JSONObject group(Store store, String lGroupId) {
        return store.find("groups", "lGroupId", lGroupId);
    }

    static JSONObject member(Store store, String lGroupId, String lMemberId) {
        List<JSONObject> m = where(store, "groupMembers", "lGroupId", lGroupId, "lMemberId", lMemberId, "iType", 1);
        return m.isEmpty() ? null : m.get(0);
    }

    static List<String> memberIds(Store store, String lGroupId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject m : where(store, "groupMembers", "lGroupId", lGroupId, "iType", 1)) {
            ids.add(m.getString("lMemberId"));
        }
        return ids;
    }

    static void toGroup(Req q, String lGroupId, String except, int iCmd, JSONObject entity) {
        for (String id : memberIds(q.store, lGroupId)) {
            if (!id.equals(except)) {
                q.backend.push(id, iCmd, entity);
            }
        }
    }

    static JSONObject groupMessage(Req q, String sKey, String from, String lGroupId, int iType, String sContent) {
        JSONObject u = user(q.store, from), m = member(q.store, lGroupId, from);
        JSONObject msg = Req.map("sKey", sKey, "lGroupId", lGroupId, "lSendId", from, "iType", iType, "sContent", sContent,
                "lAddTime", now(), "sNickName", (m == null ? u : m).getString("sNickName"), "sHeadImage", u.getString("sHeadImage"));
        q.store.list("groupMessages").add(msg);
        toGroup(q, lGroupId, from, 143, msg);
        return msg;
    }

    /** Adds members (ids) to a group, telling every member of each new one (140). */
    static void join(Req q, String lGroupId, JSONObject inviter, List<String> ids) {
        JSONObject g = group(q.store, lGroupId);
        for (String id : ids) {
            JSONObject u = user(q.store, id);
            if (u == null || member(q.store, lGroupId, id) != null) {
                continue;
            }
            q.store.list("groupMembers").removeAll(where(q.store, "groupMembers", "lGroupId", lGroupId, "lMemberId", id));
            q.store.list("groupMembers").add(Req.map("lGroupId", lGroupId, "lMemberId", id, "sNickName", u.getString("sNickName"),
                    "iType", 1, "lUpTime", now()));
            toGroup(q, lGroupId, inviter.getString("lUserId"), 140, Req.map("lGroupId", lGroupId, "sGroupName", g.getString("sGroupName"),
                    "lMasterId", g.getString("lMasterId"), "lMemberId", id, "sNickName", u.getString("sNickName"),
                    "sInviteNick", inviter.getString("sNickName")));
        }
    }

    /** Takes a member out (iType 0 stays, so that MyGroup tells the member's other devices). */
    static void leave(Req q, String lGroupId, String id, int iCmd) {
        JSONObject m = member(q.store, lGroupId, id);
        if (m != null) {
            toGroup(q, lGroupId, iCmd == 141 ? id : null, iCmd, Req.map("lGroupId", lGroupId, "lMemberId", id, "sNickName", m.getString("sNickName")));
            m.put("iType", 0);
            m.put("lUpTime", now());
        }
    }

    static List<String> ids(JSONArray list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list) {
            ids.add(String.valueOf(o));
        }
        return ids;
    }

    static void groups(Backend b) {
        b.route(q -> {
            JSONObject u = user(q.store, q.s("lUserId"));
            List<String> ids = ids(q.p.getJSONArray("sUserLst"));
            if (u == null || ids.size() < 2) {
                return Req.im(1, "三人才能成群");
            }
            String lGroupId = String.valueOf(q.store.nextId());
            q.store.list("groups").add(Req.map("lGroupId", lGroupId, "sGroupName", "多人聊天群组", "lMasterId", u.getString("lUserId"), "sGroupHead", ""));
            q.store.list("groupMembers").add(Req.map("lGroupId", lGroupId, "lMemberId", u.getString("lUserId"),
                    "sNickName", u.getString("sNickName"), "iType", 1, "lUpTime", now()));
            join(q, lGroupId, u, ids);
            return Req.im(0, "创建成功", "lGroupId", lGroupId);
        }, IM + "GroupData.Creat");

        b.route(q -> {
            String lGroupId = q.s("lGroupId");
            String inviterId = q.s("lInviteId") != null ? q.s("lInviteId") : q.s("lMemberId");
            JSONObject g = group(q.store, lGroupId), inviter = user(q.store, inviterId);
            if (g == null || inviter == null || member(q.store, lGroupId, inviterId) == null) {
                return Req.im(1, "群不存在或邀请人已不在群内");
            }
            List<String> ids = q.p.containsKey("lMemberIdLst") ? ids(q.p.getJSONArray("lMemberIdLst")) : ids(JSONArray.parseArray("[" + q.s("lMemberId") + "]"));
            join(q, lGroupId, inviter, ids);
            return Req.im(0, "加入成功", "lGroupId", lGroupId, "sGroupName", g.getString("sGroupName"), "lMasterId", g.getString("lMasterId"),
                    "sGroupHead", g.getString("sGroupHead"), "sMixHead", "", "lInviteId", inviterId);
        }, IM + "GroupMember.JoinIn");

        b.route(q -> {
            JSONObject g = group(q.store, q.s("lGroupId"));
            if (g == null || !g.getString("lMasterId").equals(q.s("lUserId"))) {
                return Req.im(1, "只有群主才能踢人");
            }
            for (String id : ids(q.p.getJSONArray("lMemberIds"))) {
                if (!id.equals(q.s("lUserId"))) {
                    leave(q, g.getString("lGroupId"), id, 142);
                }
            }
            return Req.im(0, "处理完成");
        }, IM + "GroupMember.KickOut");

        b.route(q -> {
            String lGroupId = q.s("lGroupId");
            if (member(q.store, lGroupId, q.s("lUserId")) == null) {
                return Req.im(1, "你已不在本群");
            }
            leave(q, lGroupId, q.s("lUserId"), 141);
            JSONObject g = group(q.store, lGroupId);
            List<String> left = memberIds(q.store, lGroupId);
            if (g.getString("lMasterId").equals(q.s("lUserId")) && !left.isEmpty()) {
                g.put("lMasterId", left.get(0));
            }
            return Req.im(0, "已退出");
        }, IM + "GroupMember.JoinOut");

        b.route(q -> {
            JSONArray list = new JSONArray();
            for (JSONObject m : where(q.store, "groupMembers", "lGroupId", q.s("lGroupId"), "iType", 1)) {
                list.add(Req.map("lGroupId", m.getString("lGroupId"), "lMemberId", m.getString("lMemberId"), "sNickName",
                        m.getString("sNickName"), "sHeadImage", user(q.store, m.getString("lMemberId")).getString("sHeadImage")));
            }
            return list.isEmpty() ? Req.im(1, "群不存在") : Req.im(0, "", "list", list);
        }, IM + "GroupMember.MemberById");

        b.route(q -> {
            JSONArray list = new JSONArray();
            long upTime = q.p.getLongValue("lUpTime"), newest = upTime;
            for (JSONObject m : where(q.store, "groupMembers", "lMemberId", q.s("lUserId"))) {
                if (m.getLongValue("lUpTime") > upTime) {
                    JSONObject g = group(q.store, m.getString("lGroupId"));
                    list.add(Req.map("lGroupId", g.getString("lGroupId"), "sGroupName", g.getString("sGroupName"), "lMasterId",
                            g.getString("lMasterId"), "sGroupHead", g.getString("sGroupHead"), "sMixHead", "", "sNickName",
                            m.getString("sNickName"), "iType", m.getIntValue("iType")));
                    newest = Math.max(newest, m.getLongValue("lUpTime"));
                }
            }
            return Req.im(0, "", "list", list, "lUpTime", String.valueOf(newest));
        }, IM + "GroupMember.MyGroup");

        b.route(q -> {
            JSONObject g = group(q.store, q.s("lGroupId")), u = user(q.store, q.s("lUserId"));
            String name = q.s("sGroupName");
            if (g == null || member(q.store, g.getString("lGroupId"), q.s("lUserId")) == null || name == null || name.trim().isEmpty()) {
                return Req.im(1, "修改失败");
            }
            g.put("sGroupName", name);
            for (JSONObject m : where(q.store, "groupMembers", "lGroupId", g.getString("lGroupId"), "iType", 1)) {
                m.put("lUpTime", now());
            }
            toGroup(q, g.getString("lGroupId"), u.getString("lUserId"), 144, Req.map("lGroupId", g.getString("lGroupId"),
                    "sGroupName", name, "sNickName", u.getString("sNickName"), "lModifyId", u.getString("lUserId")));
            return Req.im(0, "修改成功");
        }, IM + "GroupData.Set");

        b.route(q -> {
            JSONObject m = member(q.store, q.s("lGroupId"), q.s("lUserId"));
            if (m == null || q.s("sNickName") == null || q.s("sNickName").trim().isEmpty()) {
                return Req.im(1, "修改失败");
            }
            m.put("sNickName", q.s("sNickName"));
            m.put("lUpTime", now());
            return Req.im(0, "修改成功");
        }, IM + "GroupMember.SetNickName");

        b.route(q -> {
            if (member(q.store, q.s("lGroupId"), q.s("lUserId")) == null) {
                return Req.im(-138, "你已不在本群");
            }
            JSONObject m = groupMessage(q, "G" + q.store.nextId(), q.s("lUserId"), q.s("lGroupId"), q.p.getIntValue("iType"), q.s("sContent"));
            return Req.im(0, "发送成功", "sKey", m.getString("sKey"), "lAddTime", m.getLongValue("lAddTime"));
        }, IM + "GroupChat.Send");

        b.route(q -> {
            JSONObject m = member(q.store, q.s("lGroupId"), q.s("lUserId"));
            if (m == null) {
                return Req.im(1, "你已不在本群");
            }
            List<JSONObject> others = new ArrayList<>();
            for (JSONObject msg : where(q.store, "groupMessages", "lGroupId", q.s("lGroupId"))) {
                if (!msg.getString("lSendId").equals(q.s("lUserId"))) {
                    others.add(msg);
                }
            }
            return Req.im(0, "", "list", latest(others, q.p.getLongValue("lAddTime"), q.p.getIntValue("iCount")));
        }, IM + "GroupChat.MyChat");
    }

    static void notices(Backend b) {
        b.route(q -> {
            JSONArray result = new JSONArray();
            JSONArray all = q.store.list("notices");
            for (int i = 0; i < all.size(); i++) {
                JSONObject n = all.getJSONObject(i);
                if (n.getString("lUserId") == null || n.getString("lUserId").equals(q.s("lUserId"))) {
                    JSONObject content = Req.map("sTitle", n.getString("sTitle"), "sContent", n.getString("sContent"));
                    if (n.containsKey("iJumpType")) {
                        content.putAll(Req.map("iJumpType", n.getIntValue("iJumpType"), "sUrl", n.getString("sUrl")));
                    }
                    result.add(Req.map("sKey", n.getString("sKey") == null ? "N" + i : n.getString("sKey"), "lAddTime",
                            n.getString("lAddTime"), "lSendId", "007", "iType", 1, "sContent", content.toJSONString()));
                }
            }
            return Req.map("result", result);
        }, "supersystem.app-platform.example:10011/Api/InformationService/getNewsByUserId");

        b.route(q -> {
            JSONObject u = user(q.store, q.s("lUserId"));
            if (u == null) {
                return Req.im(1, "该用户不存在");
            }
            u.put("lNoticeRead", q.p.getLongValue("lLastTime"));
            return Req.im(0, "");
        }, IM + "Notice.Touch");
    }

    static JSONObject pub(Store store, String id) {
        return store.find("publics", "Id", id);
    }

    static void publics(Backend b) {
        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object o : q.store.list("publics")) {
                JSONObject p = (JSONObject) o;
                if (!p.getString("lMasterId").equals(q.s("lUserId")) && where(q.store, "publicFans", "Id", p.getString("Id"), "lUserId", q.s("lUserId")).isEmpty()) {
                    continue;
                }
                list.add(Req.map("Id", p.getString("Id"), "sHead", p.getString("sHead"), "sPublicName", p.getString("sPublicName"),
                        "lMasterId", p.getString("lMasterId"), "sServerPhone", p.getString("sServerPhone")));
            }
            return Req.im(0, "", "list", list);
        }, IM + "PublicFans.MyPublic");

        b.route(q -> {
            JSONObject p = pub(q.store, q.s("Id"));
            return p == null ? Req.im(1, "公众号不存在") : Req.im(0, "", "entity", Req.map("Id", p.getString("Id"), "sHead", p.getString("sHead"),
                    "sName", p.getString("sPublicName"), "sPublicName", p.getString("sPublicName"), "sServerPhone", p.getString("sServerPhone"),
                    "lMasterId", p.getString("lMasterId")));
        }, IM + "PublicFans.PublicData");

        b.route(q -> {
            List<JSONObject> f = where(q.store, "publicFans", "Id", q.s("Id"), "lUserId", q.s("lUserId"));
            if (f.isEmpty()) {
                return Req.im(1, "你没有关注该公众号");
            }
            q.store.list("publicFans").removeAll(f);
            return Req.im(0, "已取消关注");
        }, IM + "PublicFans.UnAttention");

        b.route(q -> {
            JSONObject p = pub(q.store, q.s("Id")), from = user(q.store, q.s("lUserId"));
            if (p == null || from == null) {
                return Req.im(1, "公众号不存在");
            }
            boolean owner = p.getString("lMasterId").equals(from.getString("lUserId"));
            String to = owner ? q.s("lToUserId") : p.getString("lMasterId");
            if (where(q.store, "publicFans", "Id", p.getString("Id"), "lUserId", owner ? to : from.getString("lUserId")).isEmpty()) {
                return Req.im(1, "对方不是该公众号的粉丝");
            }
            JSONObject m = publicMessage(q, p, from, to, q.p.getIntValue("iType"), q.s("sContent"), "P" + q.store.nextId());
            return Req.im(0, "发送成功", "sKey", m.getString("sKey"), "lAddTime", m.getLongValue("lAddTime"));
        }, IM + "PublicFans.Chat");

        b.route(q -> {
            String me = q.s("lUserId");
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : q.store.list("publicMessages")) {
                JSONObject m = (JSONObject) o;
                if (me.equals(m.getString("lToUserId")) && (q.s("Id") == null || q.s("Id").equals(m.getString("Id")))) {
                    mine.add(m);
                }
            }
            return Req.im(0, "", "list", latest(mine, q.p.getLongValue("lAddTime"), q.p.getIntValue("iCount")));
        }, IM + "PublicFans.GetInfo");

        b.route(ChatRoutes::members, IM + "PublicFans.Detail");

        b.route(q -> {
            JSONObject p = pub(q.store, q.s("Id")), u = user(q.store, q.s("lUserId"));
            int count = q.p.getIntValue("iNum");
            double total = q.p.getDoubleValue("dMoney");
            if (p == null || u == null || !p.getString("lMasterId").equals(u.getString("lUserId"))) {
                return Req.im(1, "只有公众号主人才能发红包");
            }
            List<String> to = new ArrayList<>();
            for (JSONObject f : where(q.store, "publicFans", "Id", p.getString("Id"))) {
                if (q.p.getIntValue("iDest") != 2 || f.getDoubleValue("dConsume") > 0) {
                    to.add(f.getString("lUserId"));
                }
            }
            if (to.isEmpty() || count < 1 || Math.round(total * 100) < count) {
                return Req.im(1, to.isEmpty() ? "没有可以收红包的粉丝" : "每个红包至少0.01");
            }
            String err = WalletRoutes.pay(q.store, u, "dShopCoin", total, q.s("sPassWord"), "红包", "公众号红包");
            if (err != null) {
                return Req.im(1, err);
            }
            JSONArray shares = new JSONArray();
            long cents = Math.round(total * 100), left = cents;
            for (int i = count; i > 0; i--) {
                long share = i == 1 ? left : q.p.getBooleanValue("bRand") ? 1 + (long) (Backend.RANDOM.nextDouble() * (2 * left / i - 1)) : cents / count;
                shares.add(share / 100.0);
                left -= share;
            }
            String sKey = "L" + q.store.nextId(), time = WalletRoutes.now();
            q.store.list("redPackets").add(Req.map("sKey", sKey, "sOrderNo", q.s("sOrderNo"), "iType", 5, "lUserId", u.getString("lUserId"),
                    "Id", p.getString("Id"), "iCurrency", 3, "iSubCurrency", 0, "field", "dShopCoin", "bRand", q.p.getBooleanValue("bRand"),
                    "mTotalAmount", total, "iTotalNum", count, "mSurplusAmount", total, "iSurplusNum", count, "shares", shares,
                    "sNickName", p.getString("sPublicName"), "sHeadImage", p.getString("sHead"), "lAddTime", System.currentTimeMillis(),
                    "dAddTime", time, "dUpTime", time, "sReceiveRecord", new JSONArray()));
            JSONObject m = null;
            for (String fan : to) {
                m = publicMessage(q, p, u, fan, 5, String.valueOf(total), sKey);
            }
            return Req.im(0, "红包已发出", "sKey", sKey, "lAddTime", m.getLongValue("lAddTime"));
        }, IM + "PublicFans.Luky");
    }

    /** An owner's look at the fans (publicFans {lAddTime follow time, dConsume, lConsumeTime}): counts, sexes, hours, last 7 days. */
    static JSONObject members(Req q) {
        List<JSONObject> fans = where(q.store, "publicFans", "Id", q.s("Id")), consumers = new ArrayList<>();
        JSONArray attentions = new JSONArray(), consumer = new JSONArray(), days = new JSONArray();
        int[] sexes = new int[4];
        double total = 0;
        for (JSONObject f : fans) {
            JSONObject u = user(q.store, f.getString("lUserId"));
            boolean male = u.getIntValue("iSex") == 1, consumed = f.getDoubleValue("dConsume") > 0;
            JSONObject card = Req.map("lUserId", u.getString("lUserId"), "sHeadImage", u.getString("sHeadImage"), "sNickName", u.getString("sNickName"));
            attentions.add(card);
            sexes[male ? 0 : 1]++;
            if (consumed) {
                consumer.add(card);
                sexes[male ? 2 : 3]++;
                total += f.getDoubleValue("dConsume");
            }
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            double sum = 0;
            for (JSONObject f : fans) {
                sum += date.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(f.getLongValue("lConsumeTime")))) ? f.getDoubleValue("dConsume") : 0;
            }
            int dow = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            days.add(Req.map("sDate", date, "sDayOfWeek", "周" + "一二三四五六日".charAt(dow - 1), "iDayOfWeek", dow, "dTotalMoney", sum));
        }
        return Req.im(0, "成功", "iAttent", fans.size(), "iMaleAttent", sexes[0], "iFemaleAttent", sexes[1], "bSexAttent", !fans.isEmpty(),
                "iConsum", consumer.size(), "iMaleConsum", sexes[2], "iFemaleConsum", sexes[3], "bSexConsum", !consumer.isEmpty(),
                "dPlusTotalMoney", total, "dMemberTotalMoney", total, "Attentions", attentions, "Consumer", consumer, "DayRecInfo", days,
                "listFansHourRecInfo", hours(fans, "lAddTime", fans.size()), "listMemberHourRecInfo", hours(fans, "lConsumeTime", consumer.size()));
    }

    /** The share (percent) of fans whose time field falls in each quarter of the day. */
    static JSONArray hours(List<JSONObject> fans, String field, int of) {
        JSONArray quarters = new JSONArray();
        for (int h = 0; h < 24; h += 6) {
            int n = 0;
            double money = 0;
            for (JSONObject f : fans) {
                Calendar t = Calendar.getInstance();
                t.setTimeInMillis(f.getLongValue(field));
                if (f.getLongValue(field) > 0 && t.get(Calendar.HOUR_OF_DAY) / 6 == h / 6) {
                    n++;
                    money += f.getDoubleValue("dConsume");
                }
            }
            quarters.add(Req.map("iStartHour", h, "iEndHour", h + 6, "iProp", of == 0 ? 0.0 : 100.0 * n / of, "dTotalMoney", money));
        }
        return quarters;
    }

    /** A message of a public account to one user: its owner or a fan (170). */
    static JSONObject publicMessage(Req q, JSONObject p, JSONObject from, String to, int iType, String sContent, String sKey) {
        JSONObject m = Req.map("sKey", sKey, "Id", p.getString("Id"), "lSendId", from.getString("lUserId"), "lToUserId", to,
                "iType", iType, "sContent", sContent, "lAddTime", now(), "lMasterId", p.getString("lMasterId"),
                "sNickName", from.getString("sNickName"), "sPublicName", p.getString("sPublicName"),
                "sHeadImage", from.getString("lUserId").equals(p.getString("lMasterId")) ? p.getString("sHead") : from.getString("sHeadImage"));
        q.store.list("publicMessages").add(m);
        q.backend.push(to, 170, m);
        return m;
    }
}
