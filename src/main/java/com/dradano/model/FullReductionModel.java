/*
 * Holds ten public fields: mostly ints, plus two double rates, a name string and a long add_time.
 * Every getter and setter asks InstantFixClassMap for an IncrementalChange. If one exists, the
 * call is delegated with this and the boxed value; otherwise the field is used directly. The full
 * constructor assigns all ten fields directly, and the empty constructor leaves them at 0 or null.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class FullReductionModel implements Serializable {
    public int id;
    public String name;
    public int shop_id;
    /**
     * price_rate and coin_rate are doubles stored as given, and no range is enforced here.
     */
    public double price_rate;
    public double coin_rate;
    /**
     * conditions, gift and is_free_shipment are ints with no checked set of allowed values.
     */
    public int conditions;
    public int gift;
    public int is_free_shipment;
    /**
     * add_time is the only long field. Its getter unboxes with longValue and its setter boxes with
     * new Long, so large values are not truncated on either path.
     */
    public long add_time;
    public int check_state;

    public FullReductionModel() {
        InstantFixClassMap.get(7854, 59302);
    }

    /**
     * Ten positional parameters, several sharing a type. Swapping id and shop_id, or price_rate
     * and coin_rate, compiles and silently stores the values in the wrong fields.
     */
    public FullReductionModel(int id, String name, int shop_id, double price_rate, double coin_rate, int conditions, int gift, int is_free_shipment, long add_time, int check_state) {
        // The lookup result is ignored, so the body always runs.
        InstantFixClassMap.get(7854, 59303);
        this.id = id;
        this.name = name;
        this.shop_id = shop_id;
        this.price_rate = price_rate;
        this.coin_rate = coin_rate;
        this.conditions = conditions;
        this.gift = gift;
        this.is_free_shipment = is_free_shipment;
        this.add_time = add_time;
        this.check_state = check_state;
    }

    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59304);
        // Unboxing through Number.intValue means a null result from the delegate throws
        // NullPointerException.
        return change != null ? ((Number) change._access$dispatch(59304, this)).intValue() : id;
    }

    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59305);
        if (change != null) {
            change._access$dispatch(59305, this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public String getName() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59306);
        return change != null ? (String) change._access$dispatch(59306, this) : name;
    }

    public void setName(String name) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59307);
        if (change != null) {
            change._access$dispatch(59307, this, name);
        } else {
            this.name = name;
        }
    }

    public int getShop_id() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59308);
        return change != null ? ((Number) change._access$dispatch(59308, this)).intValue() : shop_id;
    }

    public void setShop_id(int shop_id) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59309);
        if (change != null) {
            change._access$dispatch(59309, this, new Integer(shop_id));
        } else {
            this.shop_id = shop_id;
        }
    }

    public double getPrice_rate() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59310);
        // doubleValue accepts any Number the delegate returns, so an Integer result widens without
        // error.
        return change != null ? ((Number) change._access$dispatch(59310, this)).doubleValue() : price_rate;
    }

    public void setPrice_rate(double price_rate) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59311);
        if (change != null) {
            change._access$dispatch(59311, this, new Double(price_rate));
        } else {
            this.price_rate = price_rate;
        }
    }

    public double getCoin_rate() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59312);
        return change != null ? ((Number) change._access$dispatch(59312, this)).doubleValue() : coin_rate;
    }

    public void setCoin_rate(double coin_rate) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59313);
        if (change != null) {
            change._access$dispatch(59313, this, new Double(coin_rate));
        } else {
            this.coin_rate = coin_rate;
        }
    }

    public int getConditions() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59314);
        return change != null ? ((Number) change._access$dispatch(59314, this)).intValue() : conditions;
    }

    public void setConditions(int conditions) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59315);
        if (change != null) {
            change._access$dispatch(59315, this, new Integer(conditions));
        } else {
            this.conditions = conditions;
        }
    }

    public int getGift() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59316);
        return change != null ? ((Number) change._access$dispatch(59316, this)).intValue() : gift;
    }

    public void setGift(int gift) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59317);
        if (change != null) {
            change._access$dispatch(59317, this, new Integer(gift));
        } else {
            this.gift = gift;
        }
    }

    public int getIs_free_shipment() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59318);
        return change != null ? ((Number) change._access$dispatch(59318, this)).intValue() : is_free_shipment;
    }

    public void setIs_free_shipment(int is_free_shipment) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59319);
        if (change != null) {
            change._access$dispatch(59319, this, new Integer(is_free_shipment));
        } else {
            this.is_free_shipment = is_free_shipment;
        }
    }

    public long getAdd_time() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59320);
        // longValue keeps all 64 bits. Using intValue here would cut off values above
        // Integer.MAX_VALUE.
        return change != null ? ((Number) change._access$dispatch(59320, this)).longValue() : add_time;
    }

    public void setAdd_time(long add_time) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59321);
        if (change != null) {
            // Boxed as Long so the dispatch call receives an object.
            change._access$dispatch(59321, this, new Long(add_time));
        } else {
            this.add_time = add_time;
        }
    }

    public int getCheck_state() {
        IncrementalChange change = InstantFixClassMap.get(7854, 59322);
        return change != null ? ((Number) change._access$dispatch(59322, this)).intValue() : check_state;
    }

    public void setCheck_state(int check_state) {
        IncrementalChange change = InstantFixClassMap.get(7854, 59323);
        if (change != null) {
            // As in the other int setters, the field is left untouched when a delegate exists.
            change._access$dispatch(59323, this, new Integer(check_state));
        } else {
            this.check_state = check_state;
        }
    }
}
