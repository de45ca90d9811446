/*
 * Holds one product's marketing data as public fields: name, platform and product identifiers,
 * picture link, unit price, coin amount and coin type. Each field has a getter and a setter. Every
 * accessor first asks InstantFixClassMap for an IncrementalChange, using a constant pair that
 * differs per method. When one is returned, the call goes to that object's _access$dispatch and
 * the accessor does not touch the field itself. Otherwise the field is read or written directly.
 * Code that reads or assigns the public fields directly skips that check.
 */
package com.dradano.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class BusinessMarketingBean {
    /**
     * The constructor performs the map lookup and ignores its result, so every field starts at its
     * Java default (null, 0.0 or 0) until a setter or direct assignment fills it.
     */
    public BusinessMarketingBean(){
        InstantFixClassMap.get(7117, 53998);
    }
    /**
     * 商品名称
     */
    public String name;
    /**
     * 平台ID
     */
    public String idPlatform;
    /**
     * 商品ID
     */
    public String idProduct;
    /**
     * 商品图片链接
     */
    public String picLink;
    /**
     * 商品单价
     */
    public double price;
    /**
     * 福利币数量
     */
    public double coin;
    /**
     * 福利币类型
     */
    public int coinType;

    public String getName() {
        // This check opens every accessor in the class: a non-null change takes over the call and
        // its result is returned as is, so the field is only consulted when the lookup yields
        // null.
        IncrementalChange change = InstantFixClassMap.get(7117, 53999);
        if (change != null) {
            return (String) change._access$dispatch(53999, this);
        }
        return name;
    }

    public void setName(String name) {
        IncrementalChange change = InstantFixClassMap.get(7117, 54000);
        if (change != null) {
            change._access$dispatch(54000, this, name);
            return;
        }
        this.name = name;
    }

    public String getIdPlatform() {
        IncrementalChange change = InstantFixClassMap.get(7117, 54001);
        if (change != null) {
            return (String) change._access$dispatch(54001, this);
        }
        return idPlatform;
    }

    public void setIdPlatform(String idPlatform) {
        IncrementalChange change = InstantFixClassMap.get(7117, 54002);
        if (change != null) {
            change._access$dispatch(54002, this, idPlatform);
            return;
        }
        this.idPlatform = idPlatform;
    }

    public String getIdProduct() {
        IncrementalChange change = InstantFixClassMap.get(7117, 54003);
        if (change != null) {
            return (String) change._access$dispatch(54003, this);
        }
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        IncrementalChange change = InstantFixClassMap.get(7117, 54004);
        if (change != null) {
            change._access$dispatch(54004, this, idProduct);
            return;
        }
        this.idProduct = idProduct;
    }

    public String getPicLink() {
        IncrementalChange change = InstantFixClassMap.get(7117, 54005);
        if (change != null) {
            return (String) change._access$dispatch(54005, this);
        }
        return picLink;
    }

    public void setPicLink(String picLink) {
        IncrementalChange change = InstantFixClassMap.get(7117, 54006);
        if (change != null) {
            change._access$dispatch(54006, this, picLink);
            return;
        }
        this.picLink = picLink;
    }

    public double getPrice() {
        IncrementalChange change = InstantFixClassMap.get(7117, 54007);
        if (change != null) {
            // The dispatch result arrives as an Object and is cast to Number before doubleValue
            // unwraps it, so a non-Number result would throw ClassCastException here.
            return ((Number) change._access$dispatch(54007, this)).doubleValue();
        }
        return price;
    }

    public void setPrice(double price) {
        IncrementalChange change = InstantFixClassMap.get(7117, 54008);
        if (change != null) {
            // The primitive is boxed into a Double so it can be handed to the dispatch together
            // with this; on that path the method itself never assigns price.
            change._access$dispatch(54008, this, new Double(price));
            return;
        }
        this.price = price;
    }

    public double getCoin() {
        IncrementalChange change = InstantFixClassMap.get(7117, 54009);
        if (change != null) {
            return ((Number) change._access$dispatch(54009, this)).doubleValue();
        }
        return coin;
    }

    public void setCoin(double coin) {
        IncrementalChange change = InstantFixClassMap.get(7117, 54010);
        if (change != null) {
            change._access$dispatch(54010, this, new Double(coin));
            return;
        }
        this.coin = coin;
    }

    public int getCoinType() {
        IncrementalChange change = InstantFixClassMap.get(7117, 54011);
        if (change != null) {
            // intValue on the dispatched Number truncates toward zero, so a Double result of 2.7
            // would come back as coin type 2.
            return ((Number) change._access$dispatch(54011, this)).intValue();
        }
        return coinType;
    }

    public void setCoinType(int coinType) {
        IncrementalChange change = InstantFixClassMap.get(7117, 54012);
        if (change != null) {
            change._access$dispatch(54012, this, new Integer(coinType));
            return;
        }
        this.coinType = coinType;
    }

}
