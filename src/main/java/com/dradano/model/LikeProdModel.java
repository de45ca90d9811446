/*
 * Serializable record of one listed product: identifiers, a name, three double amounts, five int
 * flags, an image string and an address, each with a getter and a setter. Every accessor looks up
 * an IncrementalChange under class key 7817 and its own method key. If one is found, the call is
 * forwarded to _access$dispatch, with primitives boxed on the way in and unboxed through Number on
 * the way out. Otherwise the accessor reads or writes the public field directly.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class LikeProdModel implements Serializable {
    /**
     * The lookup result is discarded, so a bean made here has int fields at 0, doubles at 0.0 and
     * strings at null until set.
     */
    public LikeProdModel() {
        InstantFixClassMap.get(7817, 58628);
    }

    public int id;
    /**
     * Kept as a String, unlike the int id and ms_shop_id, so no numeric format is enforced.
     */
    public String product_mark_id;
    public int ms_shop_id;
    public String name;
    /**
     * These three amounts are doubles, so decimal sums are not exact; for example, adding 0.1 and
     * 0.2 gives 0.30000000000000004.
     */
    public double price;
    public double coin;
    public double welfare;
    /**
     * This and the other is_ fields are ints, not booleans, and nothing here limits them to
     * particular values, so the code that reads them decides what counts as set.
     */
    public int is_collected;
    public String image;
    public int is_enoughCut;
    public int is_enoughGift;
    public int is_auth;
    public int is_bargain;
    public String address;

    /**
     * Takes all fourteen values in field order and stores them unchecked. Many neighbouring
     * parameters share a type, for example the four trailing ints, so swapping two of them still
     * compiles and silently stores the wrong flag.
     */
    public LikeProdModel(int id, String product_mark_id, int ms_shop_id, String name, double price, double coin, double welfare, int is_collected, String image, int is_enoughCut, int is_enoughGift, int is_auth, int is_bargain, String address) {
        // The lookup result is ignored, so the assignments below always run.
        InstantFixClassMap.get(7817, 58629);
        this.id = id;
        this.product_mark_id = product_mark_id;
        this.ms_shop_id = ms_shop_id;
        this.name = name;
        this.price = price;
        this.coin = coin;
        this.welfare = welfare;
        this.is_collected = is_collected;
        this.image = image;
        this.is_enoughCut = is_enoughCut;
        this.is_enoughGift = is_enoughGift;
        this.is_auth = is_auth;
        this.is_bargain = is_bargain;
        this.address = address;
    }

    public int getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58630);
        // A dispatched result is unboxed with intValue, so a null from the target throws
        // NullPointerException.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58630, this)).intValue() : id;
    }

    public void setId(int id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58631);
        if (incrementalChange != null) {
            // The int is boxed into a new Integer so it can travel in the Object arguments of
            // dispatch.
            incrementalChange._access$dispatch(58631, this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public String getProduct_mark_id() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58632);
        // The dispatched value is cast to String, so the target must return a String or null.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58632, this) : product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58633);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58633, this, product_mark_id);
        } else {
            this.product_mark_id = product_mark_id;
        }
    }

    public int getMs_shop_id() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58634);
        // The target's result only has to be a Number; a returned Long is narrowed by intValue and
        // can lose high bits.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58634, this)).intValue() : ms_shop_id;
    }

    public void setMs_shop_id(int ms_shop_id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58635);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58635, this, new Integer(ms_shop_id));
        } else {
            this.ms_shop_id = ms_shop_id;
        }
    }

    public String getName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58636);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58636, this) : name;
    }

    public void setName(String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58637);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58637, this, name);
        } else {
            this.name = name;
        }
    }

    public double getPrice() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58638);
        // Going through Number lets the target return any numeric box; an Integer 5 comes back as
        // 5.0.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58638, this)).doubleValue() : price;
    }

    public void setPrice(double price) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58639);
        if (incrementalChange != null) {
            // The double is boxed into a new Double for the Object argument list.
            incrementalChange._access$dispatch(58639, this, new Double(price));
        } else {
            this.price = price;
        }
    }

    public double getCoin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58640);
        // Unboxed with doubleValue as for price; null from the target throws.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58640, this)).doubleValue() : coin;
    }

    public void setCoin(double coin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58641);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58641, this, new Double(coin));
        } else {
            this.coin = coin;
        }
    }

    public double getWelfare() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58642);
        // Same Number-based unboxing as the other double getters.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58642, this)).doubleValue() : welfare;
    }

    public void setWelfare(double welfare) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58643);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58643, this, new Double(welfare));
        } else {
            this.welfare = welfare;
        }
    }

    public int getIs_collected() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58644);
        // Reads the int flag as stored, with no mapping to a boolean.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58644, this)).intValue() : is_collected;
    }

    public void setIs_collected(int is_collected) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58645);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58645, this, new Integer(is_collected));
        } else {
            // Any int is accepted, including negatives, since no range is checked.
            this.is_collected = is_collected;
        }
    }

    public String getImage() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58646);
        // Returns the stored string as is; no URL or path checks are made here.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58646, this) : image;
    }

    public void setImage(String image) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58647);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58647, this, image);
        } else {
            this.image = image;
        }
    }

    public int getIs_enoughCut() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58648);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58648, this)).intValue() : is_enoughCut;
    }

    public void setIs_enoughCut(int is_enoughCut) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58649);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58649, this, new Integer(is_enoughCut));
        } else {
            // Assignment happens only when no dispatch target exists; on dispatch the field is
            // left to the target.
            this.is_enoughCut = is_enoughCut;
        }
    }

    public int getIs_enoughGift() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58650);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58650, this)).intValue() : is_enoughGift;
    }

    public void setIs_enoughGift(int is_enoughGift) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58651);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58651, this, new Integer(is_enoughGift));
        } else {
            // As with the other flags, the value is stored without validation.
            this.is_enoughGift = is_enoughGift;
        }
    }

    public int getIs_auth() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58652);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58652, this)).intValue() : is_auth;
    }

    public void setIs_auth(int is_auth) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58653);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58653, this, new Integer(is_auth));
        } else {
            // Stores the given int directly when there is nothing to dispatch to.
            this.is_auth = is_auth;
        }
    }

    public int getIs_bargain() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58654);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58654, this)).intValue() : is_bargain;
    }

    public void setIs_bargain(int is_bargain) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58655);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58655, this, new Integer(is_bargain));
        } else {
            // Stores the given int directly when there is nothing to dispatch to.
            this.is_bargain = is_bargain;
        }
    }

    public String getAddress() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58656);
        // Returns the address string unchanged, null included.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58656, this) : address;
    }

    public void setAddress(String address) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7817, 58657);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58657, this, address);
        } else {
            // Last setter; like the others, it is a plain store when no dispatch target is found.
            this.address = address;
        }
    }
}
