package com.dradano.entity;

import com.alibaba.fastjson.JSONArray;

/**
 * 购物车中的店铺组: a shop with its full-reduction (activity) and full-gift rules
 */
public class GroupInfo extends BaseInfo {

    public GroupInfo(String id, String name, String shopPhone) {
        super(id, name, shopPhone, null, null);
    }

    public GroupInfo(String id, String name, String shopPhone, JSONArray activity, JSONArray fullGift) {
        super(id, name, shopPhone, activity, fullGift);
    }
}
