package com.dradano.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The start page and what the main screen asks on start: start ad, tags, version, sign-in, notice dot. */
class StartRoutes {
    static void register(Backend b) {
        b.route(q -> {
            JSONObject ad = q.store.find("ads", "position", "start");
            return ad == null ? Req.rest("1", "暂无广告") : Req.rest("0", ad);
        }, "api.mall.example:18980/shop/startAdService/getAd");

        b.route(q -> {
            long since = Long.parseLong(q.last());
            JSONArray tags = new JSONArray();
            for (Object o : q.store.list("tags")) {
                if (((JSONObject) o).getLongValue("add_time") > since) {
                    tags.add(o);
                }
            }
            tags.sort((x, y) -> Long.compare(((JSONObject) x).getLongValue("add_time"), ((JSONObject) y).getLongValue("add_time")));
            return Req.rest("0", tags);
        }, "api.mall.example:18980/shop/tagService/getTags/*");

        b.route(q -> q.store.data().getJSONObject("version"), "api.service.example:18980/shop/appService/getVersion");

        b.route(q -> {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String userId = q.s("lUserId");
            for (Object o : q.store.list("signs")) {
                JSONObject sign = (JSONObject) o;
                if (sign.getString("lUserId").equals(userId) && sign.getString("sDay").equals(day)) {
                    return Req.im(1, "今日已签到");
                }
            }
            q.store.list("signs").add(Req.map("lUserId", userId, "sDay", day));
            return Req.im(0, "签到成功");
        }, "*:23241/?UserQuery.Sign");

        b.route(q -> {
            JSONObject user = q.store.find("users", "lUserId", q.s("lUserId"));
            JSONObject latest = null;
            for (Object o : q.store.list("notices")) {
                if (latest == null || ((JSONObject) o).getLongValue("lAddTime") > latest.getLongValue("lAddTime")) {
                    latest = (JSONObject) o;
                }
            }
            if (user == null || latest == null) {
                return Req.im(1, "暂无消息");
            }
            boolean bNew = latest.getLongValue("lAddTime") > user.getLongValue("lNoticeSeen");
            user.put("lNoticeSeen", latest.getLongValue("lAddTime"));
            return Req.im(0, "", "sContent", latest.getString("sTitle"), "lAddTime", latest.getLongValue("lAddTime"), "bNew", bNew);
        }, "*:23241/?Notice.RedPoin");
    }
}
