/*
 * Holds one product listing entry: an id, name, price with coin and welfare amounts, several int
 * flags, a shop tag, an image and an address. Each getter and setter asks InstantFixClassMap.get
 * for an IncrementalChange under a fixed key pair and, if one exists, hands the call to its
 * _access$dispatch. Otherwise the getter or setter reads or writes the public field. Direct field
 * access bypasses that lookup, and the constructors call the lookup but do not use its result.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class SearchProdResultModel implements Serializable {

    /**
     * Declared long, and getId unboxes a dispatched result with longValue, so a returned Integer 7
     * is widened to 7L.
     */
    public long id;

    public String name;

    public double price;

    public double coin;

    public double welfare;

    /**
     * These int flags accept any int, and no code here restricts them to particular values.
     */
    public int is_seckill;

    public String shopTag;

    public int is_auth;

    public int is_bargain;

    public int is_enoughGift;

    public int is_enoughCut;

    public String image;

    /**
     * The only field the full constructor does not take, so it stays null until setAddress or a
     * direct assignment gives it a value.
     */
    public String address;


    public long getId() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57887);
        return change != null ? ((Number) change._access$dispatch(57887, this)).longValue() : id;
    }

    /**
     * The long is boxed into a Long before dispatch; with no change registered, it is stored
     * unchanged.
     */
    public void setId(long id) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57888);
        if (change != null) {
            change._access$dispatch(57888, this, new Long(id));
        } else {
            this.id = id;
        }
    }

    public String getName() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57889);
        return change != null ? (String) change._access$dispatch(57889, this) : name;
    }

    public void setName(String name) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57890);
        if (change != null) {
            change._access$dispatch(57890, this, name);
        } else {
            this.name = name;
        }
    }

    /**
     * Returns price as stored; coin and welfare are kept in their own fields, and nothing here
     * combines them with price.
     */
    public double getPrice() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57891);
        return change != null ? ((Number) change._access$dispatch(57891, this)).doubleValue() : price;
    }

    public void setPrice(double price) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57892);
        if (change != null) {
            change._access$dispatch(57892, this, new Double(price));
        } else {
            this.price = price;
        }
    }

    public double getCoin() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57893);
        return change != null ? ((Number) change._access$dispatch(57893, this)).doubleValue() : coin;
    }

    /**
     * Stores the value with no sign or range check when no change is registered, so zero and
     * negative amounts are kept as given.
     */
    public void setCoin(double coin) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57894);
        if (change != null) {
            change._access$dispatch(57894, this, new Double(coin));
        } else {
            this.coin = coin;
        }
    }

    public double getWelfare() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57895);
        return change != null ? ((Number) change._access$dispatch(57895, this)).doubleValue() : welfare;
    }

    public void setWelfare(double welfare) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57896);
        if (change != null) {
            change._access$dispatch(57896, this, new Double(welfare));
        } else {
            this.welfare = welfare;
        }
    }

    public int getIs_seckill() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57897);
        return change != null ? ((Number) change._access$dispatch(57897, this)).intValue() : is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57898);
        if (change != null) {
            change._access$dispatch(57898, this, new Integer(is_seckill));
        } else {
            this.is_seckill = is_seckill;
        }
    }

    /**
     * The dispatched result is cast straight to String, so a null return passes through, and an
     * object of another type throws ClassCastException.
     */
    public String getShopTag() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57899);
        return change != null ? (String) change._access$dispatch(57899, this) : shopTag;
    }

    public void setShopTag(String shopTag) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57900);
        if (change != null) {
            change._access$dispatch(57900, this, shopTag);
        } else {
            this.shopTag = shopTag;
        }
    }

    public int getIs_auth() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57901);
        return change != null ? ((Number) change._access$dispatch(57901, this)).intValue() : is_auth;
    }

    public void setIs_auth(int is_auth) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57902);
        if (change != null) {
            change._access$dispatch(57902, this, new Integer(is_auth));
        } else {
            this.is_auth = is_auth;
        }
    }

    public int getIs_bargain() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57903);
        return change != null ? ((Number) change._access$dispatch(57903, this)).intValue() : is_bargain;
    }

    public void setIs_bargain(int is_bargain) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57904);
        if (change != null) {
            change._access$dispatch(57904, this, new Integer(is_bargain));
        } else {
            this.is_bargain = is_bargain;
        }
    }

    public int getIs_enoughGift() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57905);
        return change != null ? ((Number) change._access$dispatch(57905, this)).intValue() : is_enoughGift;
    }

    public void setIs_enoughGift(int is_enoughGift) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57906);
        if (change != null) {
            change._access$dispatch(57906, this, new Integer(is_enoughGift));
        } else {
            this.is_enoughGift = is_enoughGift;
        }
    }

    public int getIs_enoughCut() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57907);
        return change != null ? ((Number) change._access$dispatch(57907, this)).intValue() : is_enoughCut;
    }

    public void setIs_enoughCut(int is_enoughCut) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57908);
        if (change != null) {
            change._access$dispatch(57908, this, new Integer(is_enoughCut));
        } else {
            this.is_enoughCut = is_enoughCut;
        }
    }

    /**
     * With no change registered, it returns the stored image String, which is null on an instance
     * built with the no-argument constructor until it is set.
     */
    public String getImage() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57909);
        return change != null ? (String) change._access$dispatch(57909, this) : image;
    }

    public void setImage(String image) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57910);
        if (change != null) {
            change._access$dispatch(57910, this, image);
        } else {
            this.image = image;
        }
    }

    /**
     * Returns null on instances built with either constructor until an address has been set.
     */
    public String getAddress() {
        IncrementalChange change = InstantFixClassMap.get(7771, 57911);
        return change != null ? (String) change._access$dispatch(57911, this) : address;
    }

    public void setAddress(String address) {
        IncrementalChange change = InstantFixClassMap.get(7771, 57912);
        if (change != null) {
            change._access$dispatch(57912, this, address);
        } else {
            this.address = address;
        }
    }

    /**
     * Leaves all fields at their Java defaults: 0L for id, 0.0 for the doubles, 0 for the int
     * flags and null for the Strings.
     */
    public SearchProdResultModel() {
        InstantFixClassMap.get(7771, 57885);
    }

    /**
     * Assigns twelve parameters in declaration order up to image, without calling the setters. The
     * three adjacent doubles (price, coin, welfare) and the four adjacent ints after shopTag can
     * be swapped by a caller without a compile error, so positional order must be kept.
     */
    public SearchProdResultModel(long id, String name, double price, double coin, double welfare, int is_seckill, String shopTag, int is_auth, int is_bargain, int is_enoughGift, int is_enoughCut, String image) {
        InstantFixClassMap.get(7771, 57886);

        this.id = id;
        this.name = name;
        this.price = price;
        this.coin = coin;
        this.welfare = welfare;
        this.is_seckill = is_seckill;
        this.shopTag = shopTag;
        this.is_auth = is_auth;
        this.is_bargain = is_bargain;
        this.is_enoughGift = is_enoughGift;
        this.is_enoughCut = is_enoughCut;
        this.image = image;
    }
}
