/*
 * Holds a count plus a list of item entries, each with an image, a name, price, coin and gift coin
 * amounts, limit fields and a list of SpecsBean. Every getter and setter first asks
 * InstantFixClassMap for an IncrementalChange. If one is returned, the call is handed to it with
 * this and the boxed argument. Otherwise the getter or setter reads or writes the field directly.
 * The constructors perform that lookup but ignore its result. All fields are public, so callers
 * can bypass the accessors entirely.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.SpecsBean;

import java.io.Serializable;
import java.util.List;

public class FreeCombinationConditionModel implements Serializable {

    /**
     * Plain int with no range check, so any value can be stored, including zero or a negative
     * count.
     */
    public int num;
    /**
     * The field is named List, the same as the java.util type. It stays null until setList or a
     * direct write, and setList stores the reference as given rather than copying the list.
     */
    public List<ListModel> List;

    /**
     * The lookup result is discarded, so construction never delegates and leaves num at 0 and List
     * at null.
     */
    public FreeCombinationConditionModel() {
        InstantFixClassMap.get(7836, 58970);
    }

    public int getNum() {
        IncrementalChange change = InstantFixClassMap.get(7836, 58971);
        // The delegate's result is unboxed through Number.intValue, so a null return from the
        // delegate would throw NullPointerException here.
        return change != null ? ((Number) change._access$dispatch(58971, this)).intValue() : num;
    }

    public void setNum(int num) {
        IncrementalChange change = InstantFixClassMap.get(7836, 58972);
        if (change != null) {
            // The primitive is boxed into an Integer because the dispatch call takes objects. On
            // this path the field itself is not written, so storing the value is left to the
            // delegate.
            change._access$dispatch(58972, this, new Integer(num));
        } else {
            this.num = num;
        }
    }

    public List<ListModel> getList() {
        IncrementalChange change = InstantFixClassMap.get(7836, 58973);
        // The raw List cast lets the delegate's result through without element type checks. A list
        // holding other element types would only fail later, when an element is read as a
        // ListModel.
        return change != null ? (List) change._access$dispatch(58973, this) : List;
    }

    public void setList(List<ListModel> list) {
        IncrementalChange change = InstantFixClassMap.get(7836, 58974);
        if (change != null) {
            change._access$dispatch(58974, this, list);
        } else {
            // Assigns to the field named List. The lowercase parameter list does not shadow it.
            List = list;
        }
    }

    /**
     * Non-static inner class. Creating one needs an enclosing FreeCombinationConditionModel, and
     * each instance keeps a hidden reference to it. Serializing a ListModel on its own therefore
     * also writes that enclosing object.
     */
    public class ListModel implements Serializable {


        public String image;
        /**
         * coin, price and gift_coin are doubles, so sums of them can carry binary rounding error.
         */
        public double coin;
        /**
         * is_import and limit are kept as strings with no parsing here, and limit_num is a
         * separate int. Nothing in this class keeps these values consistent with each other.
         */
        public String is_import;
        public String limit;
        public int limit_num;
        public String name;
        public double price;
        public String product_mark_id;
        public double gift_coin;
        /**
         * SpecsBean list stored by reference; null until set.
         */
        public List<SpecsBean> specs;

        /**
         * As with the outer constructor, the lookup result is ignored, so every field starts at
         * null or 0.
         */
        public ListModel() {
            InstantFixClassMap.get(7781, 58035);
        }

        public double getCoin() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58036);
            // Number.doubleValue accepts any numeric box the delegate returns, so an Integer
            // result would be widened rather than rejected.
            return change != null ? ((Number) change._access$dispatch(58036, this)).doubleValue() : coin;
        }

        public void setCoin(double coin) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58037);
            if (change != null) {
                // new Double boxes the argument for the dispatch call, the same pattern setPrice
                // and setGift_coin use.
                change._access$dispatch(58037, this, new Double(coin));
            } else {
                this.coin = coin;
            }
        }

        public String getImage() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58038);
            return change != null ? (String) change._access$dispatch(58038, this) : image;
        }

        public void setImage(String image) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58039);
            if (change != null) {
                change._access$dispatch(58039, this, image);
            } else {
                this.image = image;
            }
        }

        public String getIs_import() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58040);
            return change != null ? (String) change._access$dispatch(58040, this) : is_import;
        }

        public void setIs_import(String is_import) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58041);
            if (change != null) {
                change._access$dispatch(58041, this, is_import);
            } else {
                this.is_import = is_import;
            }
        }

        public String getLimit() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58042);
            return change != null ? (String) change._access$dispatch(58042, this) : limit;
        }

        public void setLimit(String limit) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58043);
            if (change != null) {
                change._access$dispatch(58043, this, limit);
            } else {
                this.limit = limit;
            }
        }

        public int getLimit_num() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58044);
            // Unboxing with intValue narrows rather than rejects a Long or Double returned by the
            // delegate.
            return change != null ? ((Number) change._access$dispatch(58044, this)).intValue() : limit_num;
        }

        public void setLimit_num(int limit_num) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58045);
            if (change != null) {
                change._access$dispatch(58045, this, new Integer(limit_num));
            } else {
                this.limit_num = limit_num;
            }
        }

        public String getName() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58046);
            return change != null ? (String) change._access$dispatch(58046, this) : name;
        }

        public void setName(String name) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58047);
            if (change != null) {
                change._access$dispatch(58047, this, name);
            } else {
                this.name = name;
            }
        }

        public double getPrice() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58048);
            return change != null ? ((Number) change._access$dispatch(58048, this)).doubleValue() : price;
        }

        public void setPrice(double price) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58049);
            if (change != null) {
                change._access$dispatch(58049, this, new Double(price));
            } else {
                this.price = price;
            }
        }

        public String getProduct_mark_id() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58050);
            return change != null ? (String) change._access$dispatch(58050, this) : product_mark_id;
        }

        public void setProduct_mark_id(String product_mark_id) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58051);
            if (change != null) {
                change._access$dispatch(58051, this, product_mark_id);
            } else {
                this.product_mark_id = product_mark_id;
            }
        }

        public double getGift_coin() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58052);
            return change != null ? ((Number) change._access$dispatch(58052, this)).doubleValue() : gift_coin;
        }

        public void setGift_coin(double gift_coin) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58053);
            if (change != null) {
                change._access$dispatch(58053, this, new Double(gift_coin));
            } else {
                this.gift_coin = gift_coin;
            }
        }

        public List<SpecsBean> getSpecs() {
            IncrementalChange change = InstantFixClassMap.get(7781, 58054);
            // Same raw cast as getList in the outer class, so element types are unchecked.
            return change != null ? (List) change._access$dispatch(58054, this) : specs;
        }

        public void setSpecs(List<SpecsBean> specs) {
            IncrementalChange change = InstantFixClassMap.get(7781, 58055);
            if (change != null) {
                change._access$dispatch(58055, this, specs);
            } else {
                this.specs = specs;
            }
        }
    }
}
