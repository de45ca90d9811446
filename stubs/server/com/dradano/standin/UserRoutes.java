package com.dradano.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** Users: image and SMS codes, register, log in (password or code), device check, token, roles, password reset. */
class UserRoutes {
    /** The user fields the app reads from a login "entity"; the rest of a user record stays here. */
    static final String[] ENTITY = {"lUserId", "sAccount", "sPassword", "sNickName", "iSex", "sProvince", "sCity",
            "lCurrentPlatformId", "sSignature", "sHeadImage", "lLoginTime", "sToken", "sBirthDay"};

    static void register(Backend b) {
        b.route(q -> {
            String phone = q.last();
            byte[] png = FileRoutes.png(170, 70, 0xdddddd, q.backend.newImageCode(phone));
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
        }, "register.userhub.example:8080/appbs/newUserService/getImage/*");

        b.route(q -> {
            if (!q.backend.useImageCode(q.s("sPhone"), q.s("sCode"))) {
                return Req.im(1, "图形验证码错误");
            }
            q.backend.sendSms(q.s("sPhone"));
            return Req.im(0, "验证码已发送");
        }, "*:23240/?phonesms.CodeTTDv2");
        b.route(q -> {
            q.backend.sendSms(q.s("sPhone"));
            return Req.im(0, "验证码已发送");
        }, "*:23240/?phonesms.CodeTTD");
        b.route(q -> q.backend.useSms(q.s("sPhone"), q.s("sCode")) ? Req.im(0, "验证成功") : Req.im(1, "验证码错误"),
                "*:23240/?phonesms.UseCode");

        b.route(q -> {
            JSONObject user = q.store.find("users", "sAccount", q.s("sAccount"));
            if (user == null) {
                return Req.im(1, "该账号未注册");
            }
            boolean ok = q.s("sPassword") != null ? q.s("sPassword").equals(user.getString("sPassword"))
                    : q.backend.useSms(q.s("sAccount"), q.s("sCode"));
            return ok ? Req.im(0, "登录成功", "entity", login(user)) : Req.im(1, q.s("sPassword") != null ? "密码错误" : "验证码错误");
        }, "*:23241/?UserQuery.UserLogin");

        b.route(q -> {
            if (!q.backend.useSms(q.s("sAccount"), q.s("sCode"))) {
                return Req.im(1, "验证码错误");
            }
            JSONObject user = q.store.find("users", "sAccount", q.s("sAccount"));
            if (user == null) {
                user = newUser(q.store, q.s("sAccount"), "", "未设置昵称", "1", "");
            }
            return Req.im(0, "登录成功", "entity", login(user));
        }, "*:23241/?UserData.LoginByCode");

        b.route(q -> {
            if (q.store.find("users", "sAccount", q.s("sAccount")) != null) {
                return Req.im(1, "该手机号已注册");
            }
            if (!q.backend.useSms(q.s("sAccount"), q.s("sCode"))) {
                return Req.im(1, "验证码错误");
            }
            JSONObject user = newUser(q.store, q.s("sAccount"), q.s("sPassword"), q.s("sNickName"), q.s("iSex"), q.s("sHeadImage"));
            for (String third : new String[]{"sWeixinNum", "sAliNum", "sQqNum"}) {
                user.put(third, q.s(third));
            }
            return Req.im(0, "注册成功", "entity", login(user));
        }, "*:23241/?UserRegister.AddData");

        b.route(q -> {
            JSONObject user = q.store.find("users", "sAccount", q.s("sAccount"));
            if (user == null) {
                return Req.im(1, "该账号未注册");
            }
            if (!q.backend.useSms(q.s("sAccount"), q.s("sCode"))) {
                return Req.im(1, "验证码错误");
            }
            user.put("sPassword", q.s("sNewPassword"));
            return Req.im(0, "密码修改成功");
        }, "*:23241/?UserRegister.ForgetPassword");

        b.route(q -> {
            JSONObject user = q.store.find("users", "sAccount", q.s("sAccount"));
            if (user == null) {
                return Req.im(3, "该账号未注册");
            }
            String device = user.getString("sDeviceId");
            if (device == null || device.isEmpty()) {
                return Req.im(1, "账号未绑定设备");
            }
            return device.equals(q.s("sDeviceId")) ? Req.im(0, "设备一致") : Req.im(2, "该账号已绑定其他设备");
        }, "*:23241/?UserRegister.CheckDeivce");
        b.route(q -> {
            JSONObject user = q.store.find("users", "sAccount", q.s("sAccount"));
            if (user == null) {
                return Req.im(1, "该账号未注册");
            }
            user.put("sDeviceId", q.s("sDeviceId"));
            return Req.im(0, "设备已更新");
        }, "*:23241/?UserRegister.UpdateDeivce");

        b.route(q -> {
            JSONObject user = q.store.find("users", "lUserId", q.s("lUserId"));
            return user == null ? Req.im(1, "该账号未注册") : Req.im(0, "", "lLoginTime", user.getLongValue("lLoginTime"));
        }, "*:23241/?UserState.LoginTime");

        b.route(q -> {
            JSONObject m = q.tokenMap();
            JSONObject user = q.store.find("users", "lUserId", m.getString("userId"));
            if (user == null || !user.getString("sPassword").equals(m.getString("password"))) {
                return Req.rest("1", "用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            q.store.list("tokens").add(Req.map("token", token, "lUserId", user.getString("lUserId")));
            return Req.rest("0", token);
        }, "appbs.shopapp.example:18980/shop/loginService/userLogin");

        b.route(q -> {
            JSONObject user = q.store.find("users", "sAccount", q.s("sPhone"));
            return user == null ? Req.im(1, "该账号未注册")
                    : Req.im(0, "", "bIsZoneAgent", user.getBooleanValue("bIsZoneAgent"), "bIsPerAgent", user.getBooleanValue("bIsPerAgent"),
                    "bIsPartner", user.getBooleanValue("bIsPartner"));
        }, "guanli.shopapp.example/GetDataInterface/GetRoleByPhone.aspx");

        b.route(q -> {
            JSONObject user = q.store.find("users", "lUserId", q.s("userId"));
            if (user == null) {
                return Req.net("Fail", "该账号未注册", null);
            }
            boolean denied = Arrays.asList(user.getString("sDenied").split(",")).contains(q.s("function"));
            return Req.net("Success", "", Req.map("result", String.valueOf(denied), "msg", denied ? "您暂无此功能的权限" : ""));
        }, "admin.fans-service.example:10011/Api/AuthorityService/RoleFunction");
        // A match user holds a fans wallet (FansRoutes' formAccounts), which the assets hub's match entry opens.
        b.route(q -> Req.net("Success", "", q.store.find("formAccounts", "membersid", q.s("userId")) != null),
                "admin.fans-service.example:10011/Api/AuthorityService/isMatchUser");
        // A declaration code sends to the recharge form only those who hold no fans wallet yet.
        b.route(q -> {
            boolean holder = q.store.find("formAccounts", "membersid", q.s("userId")) != null;
            return Req.net("Success", holder ? "您已开通粉丝钱包" : "", holder);
        }, "admin.fans-service.example:10011/Api/AuthorityService/isMatchUserOrVip");
    }

    static JSONObject newUser(Store store, String phone, String password, String nickName, String sex, String headImage) {
        JSONObject user = Req.map("lUserId", String.valueOf(store.nextId()), "sAccount", phone, "sPassword", password,
                "sNickName", nickName, "iSex", sex, "sProvince", "", "sCity", "", "lCurrentPlatformId", "100012",
                "sSignature", "", "sHeadImage", headImage, "lLoginTime", 0L, "sToken", "", "sBirthDay", "",
                "sDeviceId", "", "bIsZoneAgent", false, "bIsPerAgent", false, "sDenied", "");
        store.list("users").add(user);
        Backend.log("new user " + user.getString("lUserId") + " for " + phone);
        return user;
    }

    /** A new login: new login time and IM token; answers the entity. */
    static JSONObject login(JSONObject user) {
        user.put("lLoginTime", System.currentTimeMillis());
        user.put("sToken", UUID.randomUUID().toString().replace("-", ""));
        JSONObject entity = new JSONObject(true);
        for (String field : ENTITY) {
            entity.put(field, user.get(field));
        }
        return entity;
    }
}
