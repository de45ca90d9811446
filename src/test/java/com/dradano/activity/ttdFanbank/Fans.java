package com.dradano.activity.ttdFanbank;

import static com.dradano.TestApp.backend;

import com.alibaba.fastjson.JSONObject;
import com.dradano.standin.Req;

/** Fans bank test data on the stand-in: fans and BC balances. */
public final class Fans {
    public static final String SELLER = "800001";

    /** Hands n of the seeded seller's fans to the user's own account (as a past purchase would). */
    public static void giveFans(String userId, int n) {
        for (Object o : backend.store.list("fans")) {
            if (n > 0 && SELLER.equals(((JSONObject) o).getString("Id"))) {
                ((JSONObject) o).put("Id", userId);
                n--;
            }
        }
    }

    public static long fansOf(String id) {
        return backend.store.list("fans").stream().filter(f -> id.equals(((JSONObject) f).getString("Id"))).count();
    }

    /** The user's BC (fans) account: cash, fans balance, points. */
    public static JSONObject bc(String userId, double c0, double c1, double c2) {
        JSONObject a = Req.map("accountId", userId, "c0", c0, "c1", c1, "c2", c2);
        backend.store.list("bcAccounts").add(a);
        return a;
    }

    public static JSONObject bc(String userId) {
        return backend.store.find("bcAccounts", "accountId", userId);
    }
}
