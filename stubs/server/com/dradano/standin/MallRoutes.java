package com.dradano.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The mall before the order is paid: home, categories, search, product lists with sort and filter, zones, product
 * detail with specs and stock, the cart, freight, orders created from the cart or a product and paid with the
 * platform balance, seckill, bargain, integral and lottery products.
 *
 * Store records (seeded in store.json):
 * - products {id, product_mark_id, shop_id, category_id (a leaf of categories {id, parent_id, name, pic}), name, price,
 *   coin (the cheapest spec, for lists), pic, tag, brand, delivery 0 paid / 1 free, shipment (freight when paid), sales,
 *   flags is_auth, is_seckill, is_bargain (+ bargain_discount %, bargainStartTime, bargainDeadline in s), integral,
 *   lottery, is_enoughCut (its shop has a reduction), custom [home list ids], zones [zone list ids], off 1 = taken off
 *   sale, specs [{id, sp_name (JSON text), sp_price, sp_coin, retails, gift_coin, sp_count = stock}]}.
 * - shops[*].activity: the shop's reductions {shop_id, name, price_rate, coin_rate, conditions, gift, is_free_shipment};
 *   shops[*].freeComb: its free combination {num (of its products to buy), products [product_mark_id], gift {product_mark_id: num}}.
 * - carts {id, userId, specId, product_mark_id, count, pay_type}; seckills {id, product_id, keep_time s, limit_num a day}
 *   (each runs daily from 0:00); bargains {id, userId, spec_id, product_mark_id, price, coin, state 0 going / 1 at the
 *   lowest price / 2 bought}; stockNotices {userId, product_mark_id, sp_name}. Reviews are MallOrderRoutes' evaluations.
 * - orders, one per shop of a checkout (MallOrderRoutes moves them on): {id (digits), userId, userName, userPhone,
 *   shop_id, shop_name, shopPhone, order_state 0 to pay / 1 paid, to ship / 2 shipped / 3 cancelled / 4 received /
 *   5 done / 6 closed, refund 0, all_price (goods cash after the shop's reduction), all_coin, all_welfare,
 *   all_shipment (freight), gift_coin, due (JSON text {cutPrice, cutCoin}), is_fullMinus, address (JSON text
 *   {detailAddress, receiver, phone}), sProvince, sCity, sZone, sStreet, userMessage, is_seckill, is_spot, is_import,
 *   is_bargain, is_offline, identity_img {face, inverse}, third_type 0, third_id "", shipment_name, shipment_code,
 *   createTime, payTime, deliverTime, endTime (ms, 0 = not yet), payType 6 余额 / 7 绑定余额, paid {balance field:
 *   amount taken}, products [{id, ms_order_id, ms_product_id, product_mark_id, specId, product_name, product_image,
 *   sp_name, sp_price, sp_coin, sp_welfare, count, gift_coin, is_gift 0}]}. Creating an order takes the stock;
 *   cancelling an unpaid one should give it back with restock(store, order).
 * Paying (payType 6/7 and the pay password) takes all_price + all_shipment from dMoney / dBindMoney, all_coin from
 * dBindShopCoin then dShopCoin, all_welfare from dWelfare (WalletRoutes' fields and bills), all orders or none.
 */
class MallRoutes {
    static final String PRODUCT = "productService/";
    static final String[] HOSTS = {"api.mall.example:18980/shop/", "api.example:18980/shop/", "appbs.shopapp.example:18980/shop/"};
    static final int PAGE = 10;

    static void register(Backend b) {
        home(b);
        lists(b);
        detail(b);
        cart(b);
        orders(b);
        pay(b);
        seckill(b);
    }

    // ---------------------------------------------------------------- catalogue

    static List<JSONObject> products(Store s, Predicate<JSONObject> which) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("products")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("off") == 0 && which.test(p)) {
                found.add(p);
            }
        }
        return found;
    }

    /** By id or by product_mark_id (the app opens details with either). */
    static JSONObject product(Store s, String idOrMark) {
        JSONObject p = s.find("products", "product_mark_id", idOrMark);
        return p != null ? p : s.find("products", "id", idOrMark);
    }

    /** The spec of a product by its id, or by its name (JSON text compared as JSON, else as text). */
    static JSONObject spec(JSONObject p, String idOrName) {
        for (Object o : p.getJSONArray("specs")) {
            JSONObject sp = (JSONObject) o;
            if (sp.getString("id").equals(idOrName) || sameName(sp.getString("sp_name"), idOrName)) {
                return sp;
            }
        }
        return null;
    }

    static boolean sameName(String a, String b) {
        try {
            return JSON.parseObject(a).equals(JSON.parseObject(b));
        } catch (RuntimeException notJson) {
            return a.equals(b);
        }
    }

    /** The product and spec a spec id belongs to: {product, spec}, or null. */
    static JSONObject[] specById(Store s, String specId) {
        for (Object o : s.list("products")) {
            for (Object sp : ((JSONObject) o).getJSONArray("specs")) {
                if (((JSONObject) sp).getString("id").equals(specId)) {
                    return new JSONObject[]{(JSONObject) o, (JSONObject) sp};
                }
            }
        }
        return null;
    }

    static JSONObject shop(Store s, JSONObject p) {
        return s.find("shops", "id", p.getString("shop_id"));
    }

    static boolean inCategory(Store s, JSONObject p, String categoryId) {
        for (JSONObject c = s.find("categories", "id", p.getString("category_id")); c != null;
             c = s.find("categories", "id", c.getString("parent_id"))) {
            if (c.getString("id").equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    static int stock(JSONObject p) {
        int sum = 0;
        for (Object sp : p.getJSONArray("specs")) {
            sum += ((JSONObject) sp).getIntValue("sp_count");
        }
        return sum;
    }

    /** A product as every list model reads it (ProductListResultBean, HotSaleProductModel, LikeProdModel, ...). */
    static JSONObject item(Store s, JSONObject p) {
        JSONObject shop = shop(s, p), item = new JSONObject(true);
        for (String f : new String[]{"id", "product_mark_id", "name", "price", "coin", "welfare", "is_auth", "is_seckill",
                "is_bargain", "is_enoughCut", "is_enoughGift", "delivery", "shipment", "tag", "sales"}) {
            item.put(f, p.get(f) == null ? 0 : p.get(f));
        }
        item.put("image", p.getString("pic"));
        item.put("image_list", arr(p.getString("pic")).toJSONString());
        item.put("address", Req.map("province", shop.getString("province"), "city", shop.getString("city")).toJSONString());
        item.put("ms_shop_id", shop.getLongValue("id"));
        item.put("ms_shop_name", shop.getString("name"));
        item.put("stockpile", stock(p));
        item.put("specs", specs(p));
        item.put("integral", p.getDoubleValue("coin"));
        item.put("integral_price", p.getDoubleValue("price"));
        return item;
    }

    static JSONArray specs(JSONObject p) {
        JSONArray specs = new JSONArray();
        for (Object o : p.getJSONArray("specs")) {
            JSONObject sp = new JSONObject(true);
            sp.putAll((JSONObject) o);
            sp.put("image", p.getString("pic"));
            sp.put("product_mark_id", p.getString("product_mark_id"));
            sp.put("integral", sp.getDoubleValue("sp_coin"));
            sp.put("integral_price", sp.getDoubleValue("sp_price"));
            specs.add(sp);
        }
        return specs;
    }

    static JSONArray items(Store s, List<JSONObject> found) {
        JSONArray items = new JSONArray();
        for (JSONObject p : found) {
            items.add(item(s, p));
        }
        return items;
    }

    /** Page (from 1) of the found products in the list order (0 general, 1 promotions first, 2 newest, 3/4 price down/up). */
    static JSONArray page(Store s, List<JSONObject> found, int type, int page) {
        Comparator<JSONObject> price = Comparator.comparingDouble(p -> p.getDoubleValue("price") + p.getDoubleValue("coin"));
        Comparator<JSONObject> order = type == 1 ? Comparator.comparingInt(p -> -p.getIntValue("is_enoughCut") - p.getIntValue("is_enoughGift"))
                : type == 2 ? Comparator.comparingLong(p -> -p.getLongValue("id")) : type == 3 ? price.reversed()
                : type == 4 ? price : Comparator.comparingLong(p -> p.getLongValue("id"));
        found.sort(order);
        return items(s, found.subList(Math.min(found.size(), (page - 1) * PAGE), Math.min(found.size(), page * PAGE)));
    }

    /**
     * The answer of a filtered list: page 0 asks for the filter choices (activities, the categories of the found
     * products); else the products that pass the conditions ({is_enoughCut.., minPrice, maxPrice, minCoin, maxCoin,
     * address, sortId}) and the keyWord.
     */
    static JSONObject list(Req q, List<JSONObject> found, int type, int page) {
        if (page == 0) {
            JSONArray active = new JSONArray();
            active.add(Req.map("name", "满减", "type", "is_enoughCut"));
            active.add(Req.map("name", "认证", "type", "is_auth"));
            active.add(Req.map("name", "砍价", "type", "is_bargain"));
            return Req.rest("0", Req.map("active", active, "sortList", children(q.store, "0", found)));
        }
        JSONObject c = q.s("conditions") == null || q.s("conditions").isEmpty() ? new JSONObject() : JSON.parseObject(q.s("conditions"));
        String key = q.s("keyWord");
        found.removeIf(p -> {
            double price = p.getDoubleValue("price"), coin = p.getDoubleValue("coin");
            JSONObject shop = shop(q.store, p);
            for (String flag : new String[]{"is_enoughCut", "is_auth", "is_bargain"}) {
                if ("1".equals(c.getString(flag)) && p.getIntValue(flag) != 1) {
                    return true;
                }
            }
            return c.containsKey("minPrice") && price < c.getDoubleValue("minPrice") || c.containsKey("maxPrice") && price > c.getDoubleValue("maxPrice")
                    || c.containsKey("minCoin") && coin < c.getDoubleValue("minCoin") || c.containsKey("maxCoin") && coin > c.getDoubleValue("maxCoin")
                    || c.containsKey("address") && !c.getString("address").equals(shop.getString("city")) && !c.getString("address").equals(shop.getString("province"))
                    || c.containsKey("sortId") && !inCategory(q.store, p, c.getString("sortId"))
                    || key != null && !key.isEmpty() && !p.getString("name").contains(key);
        });
        return Req.rest("0", page(q.store, found, type, page));
    }

    /** The category tree ({id, name, imgUrl, childs}) under parent, limited to the branches that hold one of the products (all if null). */
    static JSONArray children(Store s, String parent, List<JSONObject> found) {
        JSONArray childs = new JSONArray();
        for (Object o : s.list("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("parent_id").equals(parent)
                    && (found == null || found.stream().anyMatch(p -> inCategory(s, p, c.getString("id"))))) {
                childs.add(Req.map("id", c.getLongValue("id"), "name", c.getString("name"), "imgUrl", c.getString("pic"),
                        "childs", children(s, c.getString("id"), found)));
            }
        }
        return childs;
    }

    static int num(String text) {
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** The path segment after name, plus offset. */
    static String seg(Req q, String name, int offset) {
        List<String> path = q.url.pathSegments();
        int at = path.indexOf(name) + offset;
        return at < path.size() ? path.get(at) : null;
    }

    static void home(Backend b) {
        b.route(q -> {
            JSONArray ads = new JSONArray();
            for (Object o : q.store.list("ads")) {
                JSONObject ad = (JSONObject) o;
                if ("rolling".equals(ad.getString("position"))) {
                    JSONObject p = "2".equals(ad.getString("origin")) ? product(q.store, ad.getString("url")) : null;
                    ads.add(Req.map("id", ad.get("id"), "origin", ad.getString("origin"), "url", ad.getString("url"), "img_url", ad.getString("pic"),
                            "title", ad.getString("title"), "is_seckill", p == null ? 0 : p.getIntValue("is_seckill"),
                            "welfare", p == null ? 0 : p.getDoubleValue("welfare"), "share_icon", "", "share_content", ""));
                }
            }
            return Req.rest("0", ads);
        }, keys("adService/getADList/random"));
        b.route(q -> Req.rest("0", q.store.list("mallChannels")), keys("indexService/getCustomTemplates"));
        b.route(q -> Req.rest("0", q.store.data().getJSONObject("specialAd")), keys("indexService/getSpecialAd"));
        b.route(q -> Req.rest("0", q.store.list("zoneTemplets")), keys("indexService/getDynamicTemplet"));
        b.route(q -> Req.rest("0", q.store.list("hotSearch")), keys("searchService/getText"));
        b.route(q -> {
            JSONArray pics = new JSONArray();
            for (Object o : q.store.list("introducePics")) {
                if (q.last().equals(((JSONObject) o).getString("type"))) {
                    pics.add(((JSONObject) o).getString("pic"));
                }
            }
            return Req.rest("0", pics);
        }, keys("indexService/getIntroducePic/*"));
        b.route(q -> Req.rest("0", children(q.store, "0", null)), keys("sortService/getAllSorts"));
        b.route(q -> Req.rest("0", q.store.list("countries")), keys("sortService/getCountry"));
        b.route(q -> {
            JSONArray sorts = new JSONArray();
            List<JSONObject> ofShop = products(q.store, p -> p.getString("shop_id").equals(q.last()));
            for (Object o : q.store.list("categories")) {
                JSONObject c = (JSONObject) o;
                if (ofShop.stream().anyMatch(p -> p.getString("category_id").equals(c.getString("id")))) {
                    sorts.add(Req.map("id", c.getIntValue("id"), "name", c.getString("name")));
                }
            }
            return Req.rest("0", sorts);
        }, keys("sortService/getSortByShopId/*"));
        b.route(q -> {
            String text = seg(q, "inputSearch", 1);
            JSONArray names = new JSONArray();
            for (JSONObject p : products(q.store, p -> text != null && p.getString("name").contains(text))) {
                names.add(p.getString("name"));
            }
            return Req.rest("0", names);
        }, keys(PRODUCT + "inputSearch/*"));
    }

    static void lists(Backend b) {
        b.route(q -> {
            String cat = seg(q, "getProductsBySort", 1);
            return list(q, products(q.store, p -> inCategory(q.store, p, cat)), num(seg(q, "getProductsBySort", 3)), num(seg(q, "getProductsBySort", 2)));
        }, keys(PRODUCT + "getProductsBySort/*"));
        b.route(q -> {
            String text = q.s("text") == null ? "" : q.s("text");
            return list(q, products(q.store, p -> p.getString("name").contains(text) || text.equals(p.getString("tag"))),
                    num(seg(q, "getProductsByText", 4)), num(seg(q, "getProductsByText", 1)));
        }, keys(PRODUCT + "getProductsByText/*"));
        b.route(q -> list(q, products(q.store, p -> q.s("tag") != null && q.s("tag").equals(p.getString("tag"))),
                num(q.last()), num(q.s("page"))), keys(PRODUCT + "getProductsByTag/*"));
        b.route(q -> list(q, products(q.store, p -> p.getDoubleValue("coin") > 0), num(seg(q, "getCoinProductList", 2)),
                num(seg(q, "getCoinProductList", 1))), keys(PRODUCT + "getCoinProductList/*"));
        for (String kind : new String[]{"getProductListByType", "getProductListByCustom"}) {
            String field = kind.endsWith("Type") ? "zones" : "custom";
            b.route(q -> {
                int listId = num(seg(q, kind, 1));
                return list(q, products(q.store, p -> p.getJSONArray(field) != null && p.getJSONArray(field).contains(listId)),
                        num(seg(q, kind, 2)), num(seg(q, kind, 3)));
            }, keys(PRODUCT + kind + "/*"));
        }
        b.route(q -> list(q, products(q.store, p -> seg(q, "getProductByBrandName", 3).equals(p.getString("brand"))),
                num(seg(q, "getProductByBrandName", 2)), num(seg(q, "getProductByBrandName", 1))), keys(PRODUCT + "getProductByBrandName/*"));
        b.route(q -> {
            List<String> path = q.url.pathSegments();
            String sort = path.get(path.size() - 3);
            return list(q, products(q.store, p -> p.getIntValue("integral") == 1 && (num(sort) == 0 || inCategory(q.store, p, sort))),
                    num(path.get(path.size() - 1)), num(path.get(path.size() - 2)));
        }, keys(PRODUCT + "getIntegralProductListBySort/*"));
        b.route(q -> {
            JSONArray sorts = JSON.parseArray(seg(q, "getRecommandProducts", 2));
            return list(q, products(q.store, p -> sorts.stream().anyMatch(c -> inCategory(q.store, p, c.toString()))), 0,
                    num(seg(q, "getRecommandProducts", 1)));
        }, keys(PRODUCT + "getRecommandProducts/*"));
        b.route(q -> {
            String shopId = seg(q, "getShopProductBySortId", 1), sort = seg(q, "getShopProductBySortId", 2);
            return list(q, products(q.store, p -> p.getString("shop_id").equals(shopId) && (num(sort) == 0 || inCategory(q.store, p, sort))),
                    num(seg(q, "getShopProductBySortId", 4)) == 1 ? 2 : 0, num(seg(q, "getShopProductBySortId", 3)));
        }, keys(PRODUCT + "getShopProductBySortId/*"));
        b.route(q -> {
            String shopId = seg(q, "getProductsByShopId", 1);
            return list(q, products(q.store, p -> p.getString("shop_id").equals(shopId) && p.getIntValue("is_seckill") == 0),
                    num(seg(q, "getProductsByShopId", 3)), num(seg(q, "getProductsByShopId", 2)));
        }, keys(PRODUCT + "getProductsByShopId/*"));
    }

    /** The category path of a product, root first. */
    static List<String> path(Store s, JSONObject p) {
        List<String> ids = new ArrayList<>();
        for (JSONObject c = s.find("categories", "id", p.getString("category_id")); c != null;
             c = s.find("categories", "id", c.getString("parent_id"))) {
            ids.add(0, c.getString("id"));
        }
        return ids;
    }

    static void detail(Backend b) {
        b.route(q -> {
            JSONObject p = product(q.store, seg(q, "getProductInfo", 1));
            if (p == null || p.getIntValue("off") == 1) {
                return Req.rest("1", "该商品已下架");
            }
            String userId = seg(q, "getProductInfo", 2);
            JSONObject d = item(q.store, p), first = p.getJSONArray("specs").getJSONObject(0);
            List<String> sorts = path(q.store, p);
            for (String f : new String[]{"remarks", "is_import", "is_spot", "limit_num", "limit_type", "bargain_discount", "bargainStartTime", "bargainDeadline"}) {
                d.put(f, p.get(f) == null ? 0 : p.get(f));
            }
            d.put("address", JSON.parseObject(d.getString("address")));
            d.put("retails", first.getDoubleValue("retails"));
            d.put("gift_coin", first.getDoubleValue("gift_coin"));
            d.put("limit", p.getIntValue("limit_num") > 0 ? "每个ID限购" + p.getIntValue("limit_num") + "件" : "");
            d.put("third_type", 0);
            d.put("image_list", arr(p.getString("pic")));
            d.put("logoImageList", arr(p.getString("pic")));
            d.put("ms_sort_fid", "[" + sorts.get(0) + "]");
            d.put("ms_sort_id", "[" + sorts.get(Math.min(1, sorts.size() - 1)) + "]");
            d.put("ms_third_sort_id", sorts.size() > 2 ? "[" + sorts.get(2) + "]" : "");
            d.put("activity", shop(q.store, p).getJSONArray("activity"));
            JSONObject comb = shop(q.store, p).getJSONObject("freeComb");
            if (comb != null && comb.getJSONArray("products").contains(p.getString("product_mark_id"))) {
                JSONArray list = new JSONArray(), gift = new JSONArray();
                comb.getJSONArray("products").forEach(m -> list.add(item(q.store, product(q.store, (String) m))));
                comb.getJSONObject("gift").forEach((m, n) -> gift.add(Req.map("product_mark_id", m, "name", product(q.store, m).getString("name"),
                        "image", product(q.store, m).getString("pic"), "num", n.toString())));
                d.put("fullGift", Req.map("condition", arr(Req.map("num", comb.getIntValue("num"), "List", list)), "gift", gift));
            }
            JSONObject last = null;
            for (Object o : q.store.list("evaluations")) {
                last = p.getString("product_mark_id").equals(((JSONObject) o).getString("product_mark_id")) ? (JSONObject) o : last;
            }
            d.put("lastEvaluate", last == null ? new JSONObject() : last);
            for (Object o : q.store.list("collections")) {
                JSONObject c = (JSONObject) o;
                if (userId != null && userId.equals(c.getString("ms_user_id")) && p.getString("id").equals(c.getString("ms_product_id"))) {
                    d.put("is_collected", 1);
                    d.put("collectionId", c.getLongValue("id"));
                }
            }
            return Req.rest("0", d);
        }, keys(PRODUCT + "getProductInfo/*"));
        b.route(q -> {
            JSONObject p = product(q.store, q.last());
            return p == null ? Req.rest("1", "该商品已下架") : Req.rest("0", specs(p));
        }, keys(PRODUCT + "getSPType/*"));
        b.route(q -> {
            JSONArray reviews = new JSONArray();
            for (Object o : q.store.list("evaluations")) {
                JSONObject e = (JSONObject) o;
                if (q.last().equals(e.getString("product_mark_id"))) {
                    reviews.add(0, Req.map("ms_user_id", e.get("ms_user_id"), "user_name", e.getString("user_name"), "user_image", e.getString("user_image"),
                            "content", e.getString("content"), "image_list", e.get("image_list"), "createTime", e.getLongValue("evaluate_time")));
                }
            }
            return Req.rest("0", reviews);
        }, keys("evaluationService/getEvaluation/*"));
        b.route(q -> {
            JSONObject p = product(q.store, q.last());
            return p == null || p.getIntValue("lottery") != 1 || p.getIntValue("off") == 1 ? Req.rest("1", "该商品不是抽奖商品")
                    : Req.rest("0", Req.map("product_mark_id", p.getString("product_mark_id"), "name", p.getString("name"),
                    "ms_shop_id", p.getLongValue("shop_id"), "ms_shop_name", shop(q.store, p).getString("name"), "specs", specs(p)));
        }, keys(PRODUCT + "getLotteryProductInfo/*"));
        b.route(q -> {
            JSONObject p = product(q.store, q.s("product_mark_id"));
            if (me(q) == null || p == null || spec(p, q.s("sp_name")) == null) {
                return Req.rest("1", p == null ? "该商品已下架" : "请先登录");
            }
            q.store.list("stockNotices").add(Req.map("userId", me(q).getString("lUserId"), "product_mark_id", p.getString("product_mark_id"),
                    "sp_name", q.s("sp_name")));
            return Req.rest("0", "到货后将通知您");
        }, keys(PRODUCT + "setStockNotice"));
    }

    // ---------------------------------------------------------------- cart

    /** The user the appbs token in the header belongs to, or null. */
    static JSONObject me(Req q) {
        JSONObject token = q.store.find("tokens", "token", q.header("token"));
        return token == null ? null : q.store.find("users", "lUserId", token.getString("lUserId"));
    }

    static String uid(Req q) {
        JSONObject user = me(q);
        return user == null ? null : user.getString("lUserId");
    }

    static JSONObject ownCart(Req q) {
        JSONObject c = q.store.find("carts", "id", q.s("shoppingcartId"));
        return c != null && c.getString("userId").equals(uid(q)) ? c : null;
    }

    static void cart(Backend b) {
        String api = "shoppingcartService/";
        b.route(q -> {
            if (!q.last().equals(uid(q))) {
                return Req.rest("1", "请先登录");
            }
            JSONArray shops = new JSONArray();
            for (Object o : q.store.list("carts")) {
                JSONObject c = (JSONObject) o;
                JSONObject[] ps = c.getString("userId").equals(q.last()) ? specById(q.store, c.getString("specId")) : null;
                if (ps == null) {
                    continue;
                }
                JSONObject p = ps[0], sp = ps[1], shop = shop(q.store, p), group = null;
                for (Object g : shops) {
                    group = ((JSONObject) g).getString("ms_shop_id").equals(shop.getString("id")) ? (JSONObject) g : group;
                }
                if (group == null) {
                    group = Req.map("ms_shop_id", shop.getLongValue("id"), "ms_shop_name", shop.getString("name"), "shopPhone", shop.getString("phone"),
                            "activity", shop.getJSONArray("activity"), "fullGift", new JSONArray(), "list", new JSONArray());
                    shops.add(group);
                }
                group.getJSONArray("list").add(Req.map("id", c.getLongValue("id"), "ms_product_id", p.getLongValue("id"), "specId", sp.getLongValue("id"),
                        "sp_name", sp.getString("sp_name"), "sp_price", sp.getDoubleValue("sp_price"), "sp_coin", sp.getDoubleValue("sp_coin"),
                        "sp_welfare", sp.getDoubleValue("sp_welfare"), "count", c.getIntValue("count"), "pay_type", c.getIntValue("pay_type"),
                        "retails", sp.getDoubleValue("retails"), "gift_coin", sp.getDoubleValue("gift_coin"),
                        "shipment", p.getIntValue("delivery") == 0 ? p.getDoubleValue("shipment") : 0, "product_mark_id", p.getString("product_mark_id"),
                        "ms_product_name", p.getString("name"), "shopPhone", shop.getString("phone"), "product_img", p.getString("pic"),
                        "state", p.getIntValue("off") == 1 || sp.getIntValue("sp_count") == 0 ? "-1" : "0",
                        "is_import", p.getIntValue("is_import"), "is_spot", p.getIntValue("is_spot")));
            }
            return Req.rest("0", shops);
        }, keys(api + "getShoppingCart/*"));

        b.route(q -> {
            String specId = q.header("specId");
            JSONObject[] ps = specById(q.store, specId);
            if (uid(q) == null || !uid(q).equals(q.s("ms_user_id"))) {
                return Req.rest("1", "请先登录");
            }
            if (ps == null || ps[0].getIntValue("off") == 1 || ps[0].getIntValue("is_seckill") == 1) {
                return Req.rest("1", "该商品不能加入购物车");
            }
            int count = num(q.s("count"));
            JSONObject c = null;
            for (Object o : q.store.list("carts")) {
                JSONObject x = (JSONObject) o;
                c = x.getString("userId").equals(uid(q)) && x.getString("specId").equals(specId) && x.getString("pay_type").equals(q.s("pay_type")) ? x : c;
            }
            int total = count + (c == null ? 0 : c.getIntValue("count"));
            if (count < 1 || total > ps[1].getIntValue("sp_count")) {
                return Req.rest("1", count < 1 ? "请正确输入数量" : "库存不足");
            }
            if (c == null) {
                q.store.list("carts").add(Req.map("id", q.store.nextId(), "userId", uid(q), "specId", specId,
                        "product_mark_id", ps[0].getString("product_mark_id"), "count", total, "pay_type", q.s("pay_type")));
            } else {
                c.put("count", total);
            }
            return Req.rest("0", "加入购物车成功");
        }, keys(api + "add/"));

        b.route(q -> {
            JSONObject c = ownCart(q);
            JSONObject[] ps = c == null ? null : specById(q.store, c.getString("specId"));
            int count = num(q.s("count"));
            if (ps == null || count < 1) {
                return Req.rest("1", ps == null ? "购物车中没有该商品" : "请正确输入数量");
            }
            if (count > ps[1].getIntValue("sp_count")) {
                return Req.rest("2", "库存不足");
            }
            c.put("count", count);
            return Req.rest("0", "修改成功");
        }, keys(api + "updateCount/"));

        b.route(q -> {
            JSONObject c = ownCart(q);
            JSONObject[] ps = specById(q.store, q.s("specId"));
            if (c == null || ps == null || !ps[0].getString("product_mark_id").equals(c.getString("product_mark_id"))) {
                return Req.rest("1", c == null ? "购物车中没有该商品" : "该规格不存在");
            }
            c.put("specId", q.s("specId"));
            c.put("pay_type", q.s("pay_type"));
            return Req.rest("0", "修改成功");
        }, keys(api + "updateSpType/"));

        b.route(q -> {
            JSONObject c = ownCart(q);
            if (c != null) {
                q.store.list("carts").remove(c);
            }
            return c == null ? Req.rest("1", "购物车中没有该商品") : Req.rest("0", "删除成功");
        }, keys(api + "remove/"));

        b.route(q -> {
            int removed = 0;
            for (Object id : JSON.parseArray(q.s("ids"))) {
                JSONObject c = q.store.find("carts", "id", id);
                if (c != null && c.getString("userId").equals(uid(q))) {
                    q.store.list("carts").remove(c);
                    removed++;
                }
            }
            return removed == 0 ? Req.rest("1", "购物车中没有这些商品") : Req.rest("0", "清除成功");
        }, keys(api + "multiRemove/"));
    }

    /** The route keys of mall paths: the app names the mall's server under three hosts. */
    static String[] keys(String... paths) {
        List<String> keys = new ArrayList<>();
        for (String path : paths) {
            for (String host : HOSTS) {
                keys.add(host + path);
            }
        }
        return keys.toArray(new String[0]);
    }

    static JSONArray arr(Object... values) {
        JSONArray a = new JSONArray();
        for (Object v : values) {
            a.add(v);
        }
        return a;
    }

    // ---------------------------------------------------------------- orders

    /**
     * The shop's reduction on a cash and coin total, as the app works it out (the last rule met counts):
     * {cutPrice, cutCoin, free (freight waived)}.
     */
    static double[] reduction(JSONObject shop, double cash, double coin) {
        JSONArray rules = shop.getJSONArray("activity");
        for (int i = rules == null ? -1 : rules.size() - 1; i >= 0; i--) {
            JSONObject r = rules.getJSONObject(i);
            double cond = r.getDoubleValue("conditions"), gift = r.getDoubleValue("gift"), pr = r.getDoubleValue("price_rate"), cr = r.getDoubleValue("coin_rate");
            double base = pr > 0 && cr == 0 ? cash : pr == 0 && cr > 0 ? coin : cash + coin;
            if (base >= cond && cond > 0) {
                double times = Math.floor(base / cond) * gift, free = r.getIntValue("is_free_shipment");
                return pr > 0 && cr == 0 ? new double[]{times, 0, free} : pr == 0 && cr > 0 ? new double[]{0, times, free}
                        : new double[]{times * 0.1 * pr, times * 0.1 * cr, free};
            }
        }
        return new double[]{0, 0, 0};
    }

    /** Freight of a shop's goods: the highest freight among those not sent free, waived by the shop's rule. */
    static double freight(JSONObject shop, List<JSONObject> goods, double cash, double coin) {
        double freight = 0;
        for (JSONObject p : goods) {
            freight = p.getIntValue("delivery") == 0 ? Math.max(freight, p.getDoubleValue("shipment")) : freight;
        }
        return reduction(shop, cash, coin)[2] == 1 ? 0 : freight;
    }

    /** The seckill of a product, if it runs now: {seckill, start ms}, else null. */
    static Object[] running(JSONObject seckill) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis(), now = System.currentTimeMillis();
        return now < start + seckill.getLongValue("keep_time") * 1000 ? new Object[]{seckill, start} : null;
    }

    /** How many of a product the user bought in live (not cancelled or closed) seckill orders since a time (today's run). */
    static int seckillBought(Store s, String userId, String mark, long since) {
        int n = 0;
        for (Object o : s.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("userId").equals(userId) && order.getIntValue("is_seckill") == 1 && order.getIntValue("order_state") != 3
                    && order.getIntValue("order_state") != 6 && order.getLongValue("createTime") >= since) {
                for (Object line : order.getJSONArray("products")) {
                    n += mark.equals(((JSONObject) line).getString("product_mark_id")) ? ((JSONObject) line).getIntValue("count") : 0;
                }
            }
        }
        return n;
    }

    static JSONObject bargainOf(Store s, String userId, String specId) {
        for (Object o : s.list("bargains")) {
            JSONObject x = (JSONObject) o;
            if (x.getString("userId").equals(userId) && x.getString("spec_id").equals(specId) && x.getIntValue("state") < 2) {
                return x;
            }
        }
        return null;
    }

    /** Gives the stock of an order's goods back (an unpaid order cancelled). */
    static void restock(Store s, JSONObject order) {
        for (Object o : order.getJSONArray("products")) {
            JSONObject[] ps = specById(s, ((JSONObject) o).getString("specId"));
            if (ps != null) {
                ps[1].put("sp_count", ps[1].getIntValue("sp_count") + ((JSONObject) o).getIntValue("count"));
            }
        }
    }

    /** One shop's part of a checkout: checks it, then makes the order; the createOrder result entry. */
    static JSONObject order(Req q, JSONObject user, JSONObject entry, boolean offline) {
        JSONObject shop = q.store.find("shops", "id", entry.getString("shopId"));
        JSONObject res = Req.map("orderId", "", "shopId", entry.getLongValue("shopId"), "productName", "", "state", "0", "msg", "",
                "productPrices", 0, "productCoins", 0, "productWelfare", 0, "totalGiftCoin", 0);
        JSONArray lines = new JSONArray();
        List<JSONObject> goods = new ArrayList<>();
        List<JSONObject> taken = new ArrayList<>();
        JSONObject bargain = null;
        double cash = 0, coin = 0, welfare = 0, gift = 0;
        for (Object o : entry.getJSONArray("products")) {
            JSONObject e = (JSONObject) o, p = product(q.store, e.getString("product_mark_id"));
            JSONObject sp = p == null ? null : spec(p, e.getString("spec"));
            int count = e.getIntValue("count");
            res.put("productName", p == null ? e.getString("name") : p.getString("name"));
            Object[] kill = null;
            for (Object k : q.store.list("seckills")) {
                kill = p != null && ((JSONObject) k).getString("product_id").equals(p.getString("id")) ? running((JSONObject) k) : kill;
            }
            String refused = shop == null || p == null || sp == null || p.getIntValue("off") == 1 || !p.getString("shop_id").equals(shop.getString("id"))
                    ? "商品已下架" : count < 1 ? "请正确输入数量" : offline && p.getIntValue("lottery") != 1 ? "该商品不能现场领取"
                    : (entry.getIntValue("is_seckill") == 1) != (p.getIntValue("is_seckill") == 1) || p.getIntValue("is_seckill") == 1 && kill == null
                    ? "该商品不在秒杀中" : null;
            if (refused == null && entry.getIntValue("is_bargain") == 1 && (bargain = bargainOf(q.store, user.getString("lUserId"), sp.getString("id"))) == null) {
                refused = "请先发起砍价";
            }
            String state = refused != null ? "1" : sp.getIntValue("sp_count") < count ? "2"
                    : p.getIntValue("limit_type") != 0 && count > p.getIntValue("limit_num") ? "3"
                    : kill != null && seckillBought(q.store, user.getString("lUserId"), p.getString("product_mark_id"), (long) kill[1]) + count
                    > ((JSONObject) kill[0]).getIntValue("limit_num") ? "4" : "0";
            if (!"0".equals(state)) {
                res.put("state", state);
                res.put("msg", refused == null ? "" : refused);
                return res;
            }
            boolean retail = e.getIntValue("pay_type") == 2;
            double unitCash = bargain != null ? bargain.getDoubleValue("price") : retail ? sp.getDoubleValue("retails") : sp.getDoubleValue("sp_price");
            double unitCoin = bargain != null ? bargain.getDoubleValue("coin") : retail ? 0 : sp.getDoubleValue("sp_coin");
            cash += unitCash * count;
            coin += unitCoin * count;
            welfare += sp.getDoubleValue("sp_welfare") * count;
            gift += retail ? sp.getDoubleValue("gift_coin") * count : 0;
            goods.add(p);
            taken.add(e);
            lines.add(Req.map("id", q.store.nextId(), "ms_product_id", p.getLongValue("id"), "product_mark_id", p.getString("product_mark_id"),
                    "specId", sp.getLongValue("id"), "product_name", p.getString("name"), "product_image", p.getString("pic"),
                    "sp_name", sp.getString("sp_name"), "sp_price", unitCash, "sp_coin", unitCoin, "sp_welfare", sp.getDoubleValue("sp_welfare"),
                    "count", count, "gift_coin", retail ? sp.getDoubleValue("gift_coin") : 0, "is_gift", 0, "pay_type", e.getIntValue("pay_type")));
        }
        double[] cut = bargain == null ? reduction(shop, cash, coin) : new double[]{0, 0, 0};
        boolean spot = offline || entry.getIntValue("is_spot") == 1;
        double freight = spot ? 0 : freight(shop, goods, cash, coin);
        String id = String.valueOf(q.store.nextId());
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i), sp = spec(goods.get(i), line.getString("specId"));
            sp.put("sp_count", sp.getIntValue("sp_count") - line.getIntValue("count"));
            line.put("ms_order_id", id);
            JSONObject c = q.store.find("carts", "id", taken.get(i).getString("cartId"));
            if (c != null && c.getString("userId").equals(user.getString("lUserId"))) {
                q.store.list("carts").remove(c);
            }
        }
        if (bargain != null) {
            bargain.put("state", 2);
        }
        long now = System.currentTimeMillis();
        q.store.list("orders").add(Req.map("id", id, "userId", user.getString("lUserId"), "userName", q.s("userName"), "userPhone", q.s("userPhone"),
                "shop_id", shop.getLongValue("id"), "shop_name", shop.getString("name"), "shopPhone", shop.getString("phone"),
                "order_state", 0, "refund", 0, "all_price", WalletRoutes.round(cash - cut[0]), "all_coin", WalletRoutes.round(coin - cut[1]),
                "all_welfare", WalletRoutes.round(welfare), "all_shipment", freight, "gift_coin", WalletRoutes.round(gift),
                "due", Req.map("cutPrice", cut[0], "cutCoin", cut[1]).toJSONString(), "is_fullMinus", cut[0] + cut[1] > 0 ? 1 : 0,
                "address", q.s("address"), "sProvince", q.s("sProvince"), "sCity", q.s("sCity"), "sZone", q.s("sZone"), "sStreet", q.s("sStreet"),
                "userMessage", entry.getString("userMessage"), "is_seckill", entry.getIntValue("is_seckill"), "is_spot", spot ? 1 : 0,
                "is_import", entry.getIntValue("is_import"), "is_bargain", entry.getIntValue("is_bargain"), "is_offline", offline ? 1 : 0,
                "identity_img", entry.get("identity_img"), "third_type", 0, "third_id", "", "shipment_name", "", "shipment_code", "",
                "createTime", now, "payTime", 0L, "deliverTime", 0L, "endTime", 0L, "gifts", new JSONArray(), "products", lines));
        res.put("orderId", id);
        res.put("productPrices", WalletRoutes.round(cash - cut[0] + freight));
        res.put("productCoins", WalletRoutes.round(coin - cut[1]));
        res.put("productWelfare", WalletRoutes.round(welfare));
        res.put("totalGiftCoin", WalletRoutes.round(gift));
        return res;
    }

    static void orders(Backend b) {
        b.route(q -> {
            JSONObject user = me(q);
            if (user == null || !user.getString("lUserId").equals(q.s("userId"))) {
                return Req.map("state", "1", "msg", "请先登录");
            }
            JSONArray result = new JSONArray();
            for (Object entry : JSON.parseArray(q.s("list"))) {
                result.add(order(q, user, (JSONObject) entry, "1".equals(q.s("is_offline"))));
            }
            return result.isEmpty() ? Req.map("state", "1", "msg", "请选择商品") : Req.rest("0", result);
        }, keys("orderService/createOrder/"));

        b.route(q -> {
            List<JSONObject> shops = new ArrayList<>();
            List<List<JSONObject>> goods = new ArrayList<>();
            List<double[]> sums = new ArrayList<>();
            for (Object o : JSON.parseArray(q.s("specs"))) {
                JSONObject[] ps = specById(q.store, ((JSONObject) o).getString("id"));
                if (ps == null) {
                    return Req.rest("1", "商品已下架");
                }
                JSONObject shop = shop(q.store, ps[0]);
                int at = shops.indexOf(shop);
                if (at < 0) {
                    shops.add(shop);
                    goods.add(new ArrayList<>());
                    sums.add(new double[2]);
                    at = shops.size() - 1;
                }
                int count = ((JSONObject) o).getIntValue("count");
                goods.get(at).add(ps[0]);
                sums.get(at)[0] += ps[1].getDoubleValue("sp_price") * count;
                sums.get(at)[1] += ps[1].getDoubleValue("sp_coin") * count;
            }
            JSONArray result = new JSONArray();
            for (int i = 0; i < shops.size(); i++) {
                result.add(Req.map("shopId", shops.get(i).getLongValue("id"), "freight", freight(shops.get(i), goods.get(i), sums.get(i)[0], sums.get(i)[1])));
            }
            return Req.rest("0", result);
        }, keys("freightConfigService/getFreight"));
    }

    // ---------------------------------------------------------------- paying

    /** The user's own orders named in the "orders" param (order ids, or {orderId} objects), or null if one is not theirs. */
    static List<JSONObject> named(Req q) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : JSON.parseArray(q.s("orders"))) {
            String id = o instanceof JSONObject ? ((JSONObject) o).getString("orderId") : o.toString();
            JSONObject order = q.store.find("orders", "id", id);
            if (order == null || !order.getString("userId").equals(uid(q))) {
                return null;
            }
            found.add(order);
        }
        return found;
    }

    static void pay(Backend b) {
        b.route(q -> {
            JSONObject user = me(q);
            List<JSONObject> orders = user == null ? null : named(q);
            String pwd = MallOrderRoutes.unlock(q.s("payPwd"));
            String[] refused = user == null || !user.getString("sAccount").equals(q.s("phone")) ? new String[]{"2", "账号错误"}
                    : orders == null || orders.isEmpty() || orders.stream().anyMatch(o -> o.getIntValue("order_state") != 0 || o.getIntValue("refund") != 0)
                    ? new String[]{"1", "订单不存在或已支付"} : !"6".equals(q.s("payType")) && !"7".equals(q.s("payType")) ? new String[]{"1", "不支持的支付方式"}
                    : !WalletRoutes.hasPass(user) ? new String[]{"4", "请先设置支付密码"} : !WalletRoutes.payPassOk(user, pwd) ? new String[]{"4", "支付密码错误"} : null;
            String cashField = "6".equals(q.s("payType")) ? "dMoney" : "dBindMoney";
            double cash = 0, coin = 0, welfare = 0;
            for (JSONObject o : refused == null ? orders : new ArrayList<JSONObject>()) {
                cash += o.getDoubleValue("all_price") + o.getDoubleValue("all_shipment");
                coin += o.getDoubleValue("all_coin");
                welfare += o.getDoubleValue("all_welfare");
            }
            if (refused == null) {
                refused = WalletRoutes.bal(user, cashField) < WalletRoutes.round(cash) ? new String[]{"3", "余额不足"}
                        : WalletRoutes.bal(user, "dBindShopCoin") + WalletRoutes.bal(user, "dShopCoin") < WalletRoutes.round(coin) ? new String[]{"3", "积分不足"}
                        : WalletRoutes.bal(user, "dWelfare") < WalletRoutes.round(welfare) ? new String[]{"3", "贡献值不足"} : null;
            }
            if (refused != null) {
                return Req.rest(refused[0], arr(Req.map("state", refused[0], "err", refused[1])));
            }
            for (JSONObject o : orders) {
                JSONObject paid = new JSONObject(true);
                double points = o.getDoubleValue("all_coin"), fromBound = Math.min(points, WalletRoutes.bal(user, "dBindShopCoin"));
                take(q.store, user, paid, cashField, o.getDoubleValue("all_price") + o.getDoubleValue("all_shipment"), o);
                take(q.store, user, paid, "dBindShopCoin", fromBound, o);
                take(q.store, user, paid, "dShopCoin", points - fromBound, o);
                take(q.store, user, paid, "dWelfare", o.getDoubleValue("all_welfare"), o);
                o.put("paid", paid);
                o.put("payType", q.p.getIntValue("payType"));
                o.put("order_state", 1);
                o.put("payTime", System.currentTimeMillis());
            }
            return Req.rest("0", arr(Req.map("state", "0", "err", "")));
        }, keys("orderService/updateOrderToPayment"));

        b.route(q -> {
            List<JSONObject> orders = me(q) == null ? null : named(q);
            if (orders == null || orders.isEmpty() || orders.stream().anyMatch(o -> o.getIntValue("order_state") != 0)) {
                return Req.map("state", "1", "msg", "订单不存在或已支付");
            }
            double total = 0;
            for (JSONObject o : orders) {
                total += o.getDoubleValue("all_price") + o.getDoubleValue("all_shipment");
            }
            String payId = "PB" + q.store.nextId();
            q.store.list("payBatches").add(Req.map("payId", payId, "orders", q.s("orders"), "money", WalletRoutes.round(total), "paid", 0));
            return Req.rest("0", Req.map("payId", payId, "mondyTotal", WalletRoutes.money(total)));
        }, keys("/orderService/getBatchOrderId", "orderService/getBatchOrderId"));

        b.route(q -> {
            List<JSONObject> orders = me(q) == null ? null : named(q);
            if (orders == null || orders.isEmpty() || orders.stream().anyMatch(o -> o.getIntValue("order_state") != 0)) {
                return Req.rest("1", "订单不存在或已支付");
            }
            String prepay = "wx" + q.store.nextId();
            q.store.list("payBatches").add(Req.map("payId", prepay, "orders", q.s("orders"), "paid", 0));
            // The appid and partnerid here are fixed text and the sign is only the hash code of
            // the prepay id, unlike WeChat Pay, where the prepay id comes from WeChat's own order
            // call and the sign is a digest of the sorted parameters with the merchant's key.
            return Req.rest("0", Req.map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "YOUR_WECHAT_PARTNER_ID", "prepayid", prepay,
                    "noncestr", Long.toHexString(q.store.nextId()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", Integer.toHexString(prepay.hashCode())));
        }, keys("orderService/getPayToken"));

        b.route(q -> {
            JSONObject o = q.store.find("orders", "id", q.s("orderId"));
            if (o == null || !o.getString("userId").equals(uid(q)) || !o.getString("shop_id").equals(q.s("shopId"))) {
                return Req.rest("1", "非本店订单");
            }
            if (o.getIntValue("order_state") != 1) {
                return Req.rest("1", o.getIntValue("order_state") == 0 ? "订单未支付" : "该订单已发货");
            }
            o.put("order_state", 2);
            o.put("shipment_name", "现场领取");
            o.put("deliverTime", System.currentTimeMillis());
            return Req.rest("0", "发货成功");
        }, keys("orderService/scanOrderToShip/"));
    }

    /** Takes an amount of one balance for an order (bill and record in paid). */
    static void take(Store s, JSONObject user, JSONObject paid, String field, double amount, JSONObject order) {
        if (WalletRoutes.round(amount) > 0) {
            WalletRoutes.credit(s, user, field, -WalletRoutes.round(amount), 0, "商城购物", "订单" + order.getString("id") + " " + order.getString("shop_name"));
            paid.put(field, WalletRoutes.round(amount));
        }
    }

    // ---------------------------------------------------------------- seckill and bargain

    static JSONObject flash(Store s, JSONObject k, String userId) {
        JSONObject p = s.find("products", "id", k.getString("product_id"));
        Object[] run = running(k);
        long now = System.currentTimeMillis(), start = run == null ? 0 : (long) run[1];
        int state = run == null ? 2 : stock(p) == 0 ? 2 : 1;
        return Req.map("seckill_product_id", k.getIntValue("id"), "id", p.getIntValue("id"), "product_mark_id", p.getString("product_mark_id"),
                "name", p.getString("name"), "logoImageList", p.getString("pic"), "stockpile", stock(p), "seckill_time", "00:00",
                "price", p.getDoubleValue("price"), "coin", p.getDoubleValue("coin"), "keep_time", k.getLongValue("keep_time"),
                "diffTime", run == null ? 0 : (now - start) / 1000, "limit_num", k.getIntValue("limit_num"), "shopTag", "", "state", state,
                "timestamp", start, "buyNum", userId == null ? 0 : seckillBought(s, userId, p.getString("product_mark_id"), start));
    }

    static void seckill(Backend b) {
        String api = "seckillService/";
        b.route(q -> {
            JSONArray list = new JSONArray();
            for (Object k : q.store.list("seckills")) {
                list.add(flash(q.store, (JSONObject) k, uid(q)));
            }
            return Req.rest("0", list);
        }, keys(api + "getSeckillProducts"));
        for (String by : new String[]{"getSeckillInfoBySeckillId", "getSeckillInfoById"}) {
            b.route(q -> {
                JSONObject p = by.endsWith("SeckillId") ? null : product(q.store, q.last());
                for (Object k : q.store.list("seckills")) {
                    JSONObject x = (JSONObject) k;
                    if (by.endsWith("SeckillId") ? x.getString("id").equals(q.last()) : p != null && x.getString("product_id").equals(p.getString("id"))) {
                        return Req.rest("0", flash(q.store, x, uid(q)));
                    }
                }
                return Req.rest("1", "该商品不在秒杀中");
            }, keys(api + by + "/*"));
        }

        String bargain = "bargainService/";
        b.route(q -> {
            JSONObject[] ps = specById(q.store, q.s("spec_id"));
            if (uid(q) == null || ps == null || ps[0].getIntValue("is_bargain") != 1 || ps[0].getIntValue("off") == 1) {
                return Req.rest("1", uid(q) == null ? "请先登录" : "该商品没有砍价活动");
            }
            JSONObject going = bargainOf(q.store, uid(q), q.s("spec_id"));
            if (going != null) {
                return Req.rest("2", going.getLongValue("id"));
            }
            long id = q.store.nextId();
            q.store.list("bargains").add(Req.map("id", id, "userId", uid(q), "spec_id", q.s("spec_id"), "product_mark_id", ps[0].getString("product_mark_id"),
                    "price", ps[1].getDoubleValue("sp_price"), "coin", ps[1].getDoubleValue("sp_coin"), "state", 0, "addTime", System.currentTimeMillis()));
            return Req.rest("0", id);
        }, keys(bargain + "add"));
        b.route(q -> {
            JSONArray mine = new JSONArray();
            for (Object o : q.store.list("bargains")) {
                JSONObject x = (JSONObject) o;
                JSONObject[] ps = x.getString("userId").equals(uid(q)) ? specById(q.store, x.getString("spec_id")) : null;
                if (ps != null) {
                    mine.add(0, Req.map("id", x.getLongValue("id"), "productName", ps[0].getString("name"), "product_mark_id", x.getString("product_mark_id"),
                            "shopName", shop(q.store, ps[0]).getString("name"), "spec_id", x.getLongValue("spec_id"), "spec_name", ps[1].getString("sp_name"),
                            "spec_image", ps[0].getString("pic"), "price", x.getDoubleValue("price"), "coin", x.getDoubleValue("coin"),
                            "state", x.getIntValue("state"), "token", q.header("token"), "authorUserid", uid(q)));
                }
            }
            return uid(q) == null ? Req.rest("1", "请先登录") : Req.rest("0", Req.page(mine, num(q.last()), PAGE));
        }, keys(bargain + "getList/*"));
        b.route(q -> {
            int n = 0;
            for (Object o : q.store.list("bargains")) {
                n += ((JSONObject) o).getString("userId").equals(uid(q)) && ((JSONObject) o).getIntValue("state") == 1 ? 1 : 0;
            }
            return uid(q) == null ? Req.rest("1", "请先登录") : Req.rest("0", n);
        }, keys(bargain + "getFinishNum"));
    }
}
