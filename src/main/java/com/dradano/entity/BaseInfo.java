/*
 * Holds one store's id, name and phone, two JSON arrays of promotion data, and two flags for
 * selection and visibility. Every field is public, and each also has a getter and setter that read
 * or write it directly with no checks.
 */
package com.dradano.entity;

import com.alibaba.fastjson.JSONArray;

public class BaseInfo {
    /**
     * 门店id
     */
    public String Id;

    /**
     * 门店名称
     */
    public String name;

    /**
     * 门店电话
     */
    public String shopPhone;

    /**
     * 活动
     */
    public JSONArray activity;

    /**
     * 满赠
     */
    public JSONArray fullGift;

    /**
     * 是否被选中
     */
    public boolean isChoosed;

    /**
     * 是否可见
     */
    public boolean visibility;

    public BaseInfo() {
    }

    /**
     * Sets only the five data fields, so isChoosed and visibility keep the Java default false. The
     * two arrays are stored as the same references the caller passed, so later changes made
     * through the caller's arrays also show here.
     */
    public BaseInfo(String id, String name, String shopPhone, JSONArray activity, JSONArray fullGift) {
        Id = id;
        this.name = name;
        this.shopPhone = shopPhone;
        this.activity = activity;
        this.fullGift = fullGift;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public JSONArray getActivity() {
        return activity;
    }

    public void setActivity(JSONArray activity) {
        this.activity = activity;
    }

    public JSONArray getFullGift() {
        return fullGift;
    }

    public void setFullGift(JSONArray fullGift) {
        this.fullGift = fullGift;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
