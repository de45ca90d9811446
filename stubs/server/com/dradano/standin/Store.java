package com.dradano.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's in-memory data: named lists of JSON records seeded from store.json (a part adds its own
 * lists there or creates them with list(name)), stored files by "host/path", and an id counter.
 */
public class Store {
    private final JSONObject data;
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);

    Store() {
        InputStream in = Store.class.getResourceAsStream("store.json");
        data = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        for (Object pic : pics(data)) {
            String url = pic.toString().replaceFirst("^https?://", "");
            files.put(url, FileRoutes.png(180, 120, url.hashCode() | 0xff000000, null));
        }
    }

    private static JSONArray pics(Object node) {
        JSONArray found = new JSONArray();
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                if (e.getKey().equals("pic") && e.getValue() instanceof String) {
                    found.add(e.getValue());
                } else {
                    found.addAll(pics(e.getValue()));
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                found.addAll(pics(o));
            }
        }
        return found;
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public JSONObject data() {
        return data;
    }

    public synchronized JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The first record of the list whose field has this value (compared as text), or null. */
    public synchronized JSONObject find(String list, String field, Object value) {
        for (Object o : list(list)) {
            JSONObject record = (JSONObject) o;
            if (value != null && value.toString().equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }
}
