/*
 * Decodes one mock-server request into the parameter map p and encodes the answer in the same wire
 * format it arrived in. The constructor copies query parameters into p, then checks, in order: a
 * form sCondition (unlocked with TymLock, or the raw form if unlocking throws), a form
 * encryptionkey, an appKey and timestamp query with a body (each sign key is tried until the
 * decrypted text starts with a brace), a JSON body, and finally the plain form. It keeps the wire,
 * sign key and timestamp, which reply reuses to seal its answer. reply turns null into a 404 and
 * sends MockResponse, byte and String answers as they are, while the static helpers build answer
 * maps.
 */
package com.dradano.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.utils.Commn;
import com.tellefen.tools.TymLock;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * One request: its params decoded from the wire format it came in (bc/utils/TTDHttpRequestsUtils), and the
 * answer encoded the same way. TYM: form sCondition locked with TymLock (with sSign: the TYM key, else the
 * UNLOCK key and a 4-digit prefix). SIGN: ?appKey&timestamp and a body sealed with Commn.AESSignEncrypt
 * (ALI, NEW or FANS key). FORM: form encryptionkey+timestamp (MERCHANT key). PLAIN: query, form or JSON
 * (also a sCondition locked with a key of its caller: the route unlocks it).
 */
public class Req {
    static final String TYM_KEY = "YOUR_TYM_AES_KEY", UNLOCK_KEY = "YOUR_UNLOCK_AES_KEY", APP_KEY = "YOUR_APPKEY",
            MERCHANT_KEY = "YOUR_MERCHANT_AES_KEY";
    static final String[] SIGN_KEYS = {"YOUR_FANS_AES_KEY", "YOUR_SIGN_AES_KEY", "YOUR_ALI_AES_KEY"};

    enum Wire { TYM0, TYM4, SIGN, FORM, PLAIN }

    public final Backend backend;
    public final Store store;
    public final RecordedRequest raw;
    public final HttpUrl url;
    /** The decoded parameters. */
    public final JSONObject p = new JSONObject();
    public final byte[] body;
    Wire wire = Wire.PLAIN;
    private String signKey, timestamp;

    Req(Backend backend, RecordedRequest raw, HttpUrl url) throws Exception {
        this.backend = backend;
        this.store = backend.store;
        this.raw = raw;
        this.url = url;
        this.body = raw.getBody().readByteArray();
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        String text = new String(body, StandardCharsets.UTF_8);
        String type = String.valueOf(raw.getHeader("Content-Type"));
        JSONObject form = new JSONObject();
        if (type.contains("x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        if (form.containsKey("sCondition")) {
            String sCondition = form.getString("sCondition");
            try {
                boolean signed = url.queryParameter("sSign") != null;
                p.putAll(TymLock.AESUnLockWithKey(signed ? TYM_KEY : UNLOCK_KEY, sCondition, signed ? 0 : 4));
                wire = signed ? Wire.TYM0 : Wire.TYM4;
            } catch (RuntimeException lockedWithAnotherKey) {
                p.putAll(form);
            }
        } else if (form.containsKey("encryptionkey")) {
            wire = Wire.FORM;
            String sealed = URLDecoder.decode(form.getString("encryptionkey"), "UTF-8");
            p.putAll(JSON.parseObject(Commn.AESSignDecrypt(sealed, MERCHANT_KEY, form.getString("timestamp"))));
        } else if (url.queryParameter("appKey") != null && url.queryParameter("timestamp") != null && body.length > 0) {
            timestamp = url.queryParameter("timestamp");
            String sealed = URLDecoder.decode(text, "UTF-8");
            for (String key : SIGN_KEYS) {
                String json = Commn.AESSignDecrypt(sealed, key, timestamp);
                if (json.startsWith("{")) {
                    wire = Wire.SIGN;
                    signKey = key;
                    p.putAll(JSON.parseObject(json));
                    break;
                }
            }
        } else if (text.startsWith("{")) {
            p.putAll(JSON.parseObject(text));
        } else {
            p.putAll(form);
        }
    }

    public String method() {
        return raw.getMethod();
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** The map that http_GetAppKeyAddHead locks into the token header. */
    public JSONObject tokenMap() {
        return new JSONObject(TymLock.AESUnLockWithKey(APP_KEY, header("token"), 4));
    }

    public String s(String name) {
        return p.getString(name);
    }

    /** The last segment of the path, e.g. the id in /shop/x/getById/{id}. */
    public String last() {
        return url.pathSegments().get(url.pathSize() - 1);
    }

    String authority() {
        boolean defaultPort = url.port() == HttpUrl.defaultPort(url.scheme());
        return defaultPort ? url.host() : url.host() + ":" + url.port();
    }

    String routePath() {
        String business = url.queryParameter("sBusiness"), action = url.queryParameter("do");
        return business != null ? url.encodedPath() + "?" + business + "." + url.queryParameter("sMethod")
                : action != null ? url.encodedPath() + "?do=" + action : url.encodedPath();
    }

    MockResponse reply(Object answer) throws Exception {
        if (answer == null) {
            return new MockResponse().setResponseCode(404);
        }
        if (answer instanceof MockResponse) {
            return (MockResponse) answer;
        }
        if (answer instanceof byte[]) {
            return new MockResponse().setBody(new Buffer().write((byte[]) answer));
        }
        if (answer instanceof String) {
            return new MockResponse().setBody((String) answer);
        }
        String json = JSON.toJSONString(answer);
        switch (wire) {
            case TYM0:
                return new MockResponse().setBody(TymLock.AESLockWithKey(TYM_KEY, json, 0));
            case TYM4:
                return new MockResponse().setBody(TymLock.AESLockWithKey(UNLOCK_KEY, json, 4));
            case SIGN:
                return new MockResponse().setBody(URLEncoder.encode(Commn.AESSignEncrypt(json, signKey, timestamp), "UTF-8"));
            case FORM:
                String now = String.valueOf(System.currentTimeMillis());
                return new MockResponse().setBody(JSON.toJSONString(map("timestamp", now,
                        "encryptionkey", URLEncoder.encode(Commn.AESSignEncrypt(json, MERCHANT_KEY, now), "UTF-8"))));
            default:
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
        }
    }

    public static JSONObject map(Object... kv) {
        JSONObject m = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Page (from 1; less counts as 1) of a list. */
    public static JSONArray page(List<?> all, int page, int size) {
        int from = Math.min((Math.max(page, 1) - 1) * size, all.size());
        return new JSONArray(new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
    }

    /** IM / .aspx answer: {iRet, sMsg, ...}. */
    public static JSONObject im(int iRet, String sMsg, Object... kv) {
        JSONObject m = map(kv);
        m.put("iRet", iRet);
        m.put("sMsg", sMsg);
        return m;
    }

    /** Java REST answer (mall, appbs): {state, result}. */
    public static JSONObject rest(String state, Object result) {
        return map("state", state, "result", result);
    }

    /** .NET answer (finance, fans, admin): {State, Msg, Result}. */
    public static JSONObject net(String state, String msg, Object result) {
        return map("State", state, "Msg", msg, "Result", result);
    }
}
