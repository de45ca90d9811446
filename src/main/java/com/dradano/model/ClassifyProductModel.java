/*
 * Describes one product as listed under a category. It stores a price and two other amounts as
 * doubles, a shop tag, an image string and four 0/1 flags held as ints. It only stores values: no
 * method derives one field from another or checks a range. Each accessor asks InstantFixClassMap
 * for a replacement by class and method number, and calls _access$dispatch when one exists.
 * Otherwise it reads or writes the field. Numbers are boxed on the way in and unboxed from Number
 * on the way out.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * 商品子项Model
 */
public class ClassifyProductModel implements Serializable {

    /**
     * Every field is public, so writes made directly to a field skip both the setter and the
     * replacement check.
     */
    public long id;
    public String name;
    /**
     * Amounts are binary doubles, so sums are not exact. For example, 0.1 + 0.2 yields
     * 0.30000000000000004, so round before showing or comparing totals.
     */
    public double price;
    public double coin;
    public double welfare;//福利券
    /**
     * Held as a plain int, so values other than 0 and 1 are stored without complaint, and callers
     * decide how to read them.
     */
    public int is_seckill;//是否秒杀，1：是，0：否
    /**
     * May be null, both after the no-argument constructor and when a null is passed in.
     */
    public String shopTag;
    public int is_auth;//是否是真品，1：是，0：否
    public int is_bargain;//是否支持砍价，1：是，0：否
    public int is_enoughCut;//是否支持满减，1：是，0：否
    public int is_enoughGift;//是否支持满赠，1：是，0：否
    public String image;

    public ClassifyProductModel() {
        // The lookup result is ignored: numbers start at 0 or 0.0 and strings at null.
        InstantFixClassMap.get(7833, 58907);
    }

    /**
     * Parameters are assigned in declaration order. Several share a type (five ints, three
     * doubles), so swapping two arguments, such as is_auth and is_bargain, still compiles and
     * silently stores the wrong flag.
     */
    public ClassifyProductModel(long id, String name, double price, double coin, double welfare,
                                int is_seckill, String shopTag, int is_auth, int is_bargain,
                                int is_enoughCut, int is_enoughGift, String image) {
        // The replacement check's result is dropped here too, so the constructor always assigns
        // fields directly.
        InstantFixClassMap.get(7833, 58908);
        this.id = id;
        this.name = name;
        this.price = price;
        this.coin = coin;
        this.welfare = welfare;
        this.is_seckill = is_seckill;
        this.shopTag = shopTag;
        this.is_auth = is_auth;
        this.is_bargain = is_bargain;
        this.is_enoughCut = is_enoughCut;
        this.is_enoughGift = is_enoughGift;
        this.image = image;
    }

    public long getId() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58909);
        if (incrementalChange != null) {
            // Unboxed with longValue, so an Integer from the replacement widens to long without
            // loss.
            return ((Number) incrementalChange._access$dispatch(58909, this))
                    .longValue();
        }
        return id;
    }

    public void setId(long id) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58910);
        if (incrementalChange != null) {
            // Boxed into a Long so it fits the object arguments of the dispatch call.
            incrementalChange._access$dispatch(58910, this, new Long(id));
        } else {
            this.id = id;
        }
    }

    public String getName() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58911);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(58911, this);
        }
        return name;
    }

    public void setName(String name) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58912);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58912, this, name);
        } else {
            this.name = name;
        }
    }

    public double getPrice() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58913);
        if (incrementalChange != null) {
            // Any Number is accepted and converted with doubleValue, so an Integer 5 is returned
            // as 5.0.
            return ((Number) incrementalChange._access$dispatch(58913, this))
                    .doubleValue();
        }
        return price;
    }

    public void setPrice(double price) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58914);
        if (incrementalChange != null) {
            // Boxed into a Double for dispatch. The field is only written when no replacement
            // exists.
            incrementalChange._access$dispatch(58914, this, new Double(price));
        } else {
            this.price = price;
        }
    }

    public double getCoin() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58915);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(58915, this))
                    .doubleValue();
        }
        return coin;
    }

    public void setCoin(double coin) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58916);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58916, this, new Double(coin));
        } else {
            this.coin = coin;
        }
    }

    public double getWelfare() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58917);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(58917, this))
                    .doubleValue();
        }
        return welfare;
    }

    public void setWelfare(double welfare) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58918);
        if (incrementalChange != null) {
            // The same boxing as setPrice and setCoin, so welfare crosses the dispatch as a
            // Double.
            incrementalChange
                    ._access$dispatch(58918, this, new Double(welfare));
        } else {
            this.welfare = welfare;
        }
    }

    public int getIs_seckill() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58919);
        if (incrementalChange != null) {
            // intValue truncates a Double toward zero, so a returned 1.9 becomes the flag value 1.
            return ((Number) incrementalChange._access$dispatch(58919, this))
                    .intValue();
        }
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58920);
        if (incrementalChange != null) {
            // Boxed into an Integer. The flag is stored only on the else path.
            incrementalChange._access$dispatch(58920, this, new Integer(
                    is_seckill));
        } else {
            this.is_seckill = is_seckill;
        }
    }

    public String getShopTag() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58921);
        if (incrementalChange != null) {
            // The tag is returned as stored, including null.
            return (String) incrementalChange._access$dispatch(58921, this);
        }
        return shopTag;
    }

    public void setShopTag(String shopTag) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58922);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58922, this, shopTag);
        } else {
            this.shopTag = shopTag;
        }
    }

    public int getIs_auth() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58923);
        if (incrementalChange != null) {
            // Narrowed to int through Number, the same way as the other flag getters.
            return ((Number) incrementalChange._access$dispatch(58923, this))
                    .intValue();
        }
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58924);
        if (incrementalChange != null) {
            // Boxed for dispatch. No check restricts the value to 0 or 1.
            incrementalChange._access$dispatch(58924, this,
                    new Integer(is_auth));
        } else {
            this.is_auth = is_auth;
        }
    }

    public int getIs_bargain() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58925);
        if (incrementalChange != null) {
            // Unboxed with intValue, so a Long larger than the int range would wrap around.
            return ((Number) incrementalChange._access$dispatch(58925, this))
                    .intValue();
        }
        return is_bargain;
    }

    public void setIs_bargain(int is_bargain) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58926);
        if (incrementalChange != null) {
            // Boxed into an Integer before the dispatch call.
            incrementalChange._access$dispatch(58926, this, new Integer(
                    is_bargain));
        } else {
            this.is_bargain = is_bargain;
        }
    }

    public int getIs_enoughCut() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58927);
        if (incrementalChange != null) {
            // The same unboxing path as the other flags: the replacement's Number is narrowed to
            // int.
            return ((Number) incrementalChange._access$dispatch(58927, this))
                    .intValue();
        }
        return is_enoughCut;
    }

    public void setIs_enoughCut(int is_enoughCut) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58928);
        if (incrementalChange != null) {
            // The flag is passed boxed. The field keeps its old value when a replacement handles
            // the call.
            incrementalChange._access$dispatch(58928, this, new Integer(
                    is_enoughCut));
        } else {
            this.is_enoughCut = is_enoughCut;
        }
    }

    public int getIs_enoughGift() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58929);
        if (incrementalChange != null) {
            // Narrowed with intValue like the other flags.
            return ((Number) incrementalChange._access$dispatch(58929, this))
                    .intValue();
        }
        return is_enoughGift;
    }

    public void setIs_enoughGift(int is_enoughGift) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58930);
        if (incrementalChange != null) {
            // Boxed into an Integer for dispatch. Otherwise the field is written directly.
            incrementalChange._access$dispatch(58930, this, new Integer(
                    is_enoughGift));
        } else {
            this.is_enoughGift = is_enoughGift;
        }
    }

    public String getImage() {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58931);
        if (incrementalChange != null) {
            // The image string is returned as stored, without checking its format.
            return (String) incrementalChange._access$dispatch(58931, this);
        }
        return image;
    }

    public void setImage(String image) {
        IncrementalChange incrementalChange = InstantFixClassMap
                .get(7833, 58932);
        if (incrementalChange != null) {
            // A null image is forwarded or stored unchanged, the same as any other string.
            incrementalChange._access$dispatch(58932, this, image);
        } else {
            this.image = image;
        }
    }
}
