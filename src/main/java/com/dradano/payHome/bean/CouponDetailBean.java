/*
 * A plain data holder: public fields with matching getters that return them as stored, with no
 * checks or conversion.
 */
package com.dradano.payHome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon product (CouponBC.getProductDetail): price and coins, its shop, the rules (law) and the
 * detail pictures. It is handed on to the order and picture screens.
 */
public class CouponDetailBean implements Serializable {

    public String id;
    public String idPlatform;
    public String name;
    public String picLink;
    /**
     * Numeric fields default to 0 when never set, so a zero price or coin can't be told apart from
     * a missing one here.
     */
    public double price;
    public double coin;
    public int coinType;
    public String specification;
    public String content;
    public String expireTime;
    public String utime;
    public String canot;
    public int sellCount;
    /**
     * Java serialization of the bean needs these lists to be serializable implementations such as
     * ArrayList; both stay null until set.
     */
    public List<String> law;
    public List<String> detailPics;
    public String shopName;
    public String shopPhone;
    public String address;
    /**
     * The coordinates also default to 0.0, which is a real point on the map, so absent values must
     * be checked before they are plotted.
     */
    public double gpsLat;
    public double gpsLon;

    public String getId() {
        return id;
    }

    public String getIdPlatform() {
        return idPlatform;
    }

    public String getName() {
        return name;
    }

    public String getPicLink() {
        return picLink;
    }

    public double getPrice() {
        return price;
    }

    public double getCoin() {
        return coin;
    }

    public int getCoinType() {
        return coinType;
    }

    public String getSpecification() {
        return specification;
    }

    public String getContent() {
        return content;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getUtime() {
        return utime;
    }

    public String getCanot() {
        return canot;
    }

    public int getSellCount() {
        return sellCount;
    }

    public List<String> getLaw() {
        return law;
    }

    public List<String> getDetailPics() {
        return detailPics;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getAddress() {
        return address;
    }

    public double getGpsLat() {
        return gpsLat;
    }

    public double getGpsLon() {
        return gpsLon;
    }
}
