/*
 * Carries an image reference, a product_mark_id string and an int num, built either empty or
 * through the three-argument constructor. Each accessor routes through an IncrementalChange when
 * InstantFixClassMap returns one, and otherwise uses the public fields directly. Both constructors
 * ignore their lookup result.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class FullConditionModel implements Serializable {
    public String image;
    public String product_mark_id;
    public int num;

    public FullConditionModel() {
        InstantFixClassMap.get(7820, 58681);
    }

    /**
     * Parameter order is image, product id, num. The body stores them straight into the fields,
     * bypassing the setters, with no null or range checks.
     */
    public FullConditionModel(String image,String productMarkId,int num) {
        InstantFixClassMap.get(7820, 58682);
        this.image = image;
        this.product_mark_id=productMarkId;
        this.num=num;
    }

    public String getImage() {
        IncrementalChange change = InstantFixClassMap.get(7820, 58683);
        return change != null ? (String) change._access$dispatch(58683, this) : image;
    }

    public void setImage(String image) {
        IncrementalChange change = InstantFixClassMap.get(7820, 58684);
        if (change != null) {
            change._access$dispatch(58684, this, image);
        } else {
            this.image = image;
        }
    }

    public String getProduct_mark_id() {
        IncrementalChange change = InstantFixClassMap.get(7820, 58685);
        return change != null ? (String) change._access$dispatch(58685, this) : product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        IncrementalChange change = InstantFixClassMap.get(7820, 58686);
        if (change != null) {
            change._access$dispatch(58686, this, product_mark_id);
        } else {
            this.product_mark_id = product_mark_id;
        }
    }

    public int getNum() {
        IncrementalChange change = InstantFixClassMap.get(7820, 58687);
        // A null result from the delegate would make intValue throw NullPointerException.
        return change != null ? ((Number) change._access$dispatch(58687, this)).intValue() : num;
    }

    public void setNum(int num) {
        IncrementalChange change = InstantFixClassMap.get(7820, 58688);
        if (change != null) {
            // num is boxed to Integer only for the dispatch call.
            change._access$dispatch(58688, this, new Integer(num));
        } else {
            this.num = num;
        }
    }
}
