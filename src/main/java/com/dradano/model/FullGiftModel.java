/*
 * Holds image, name, product_mark_id and num as strings, and is_seckill and is_welfare as ints,
 * for one entry. Each accessor checks InstantFixClassMap for an IncrementalChange. It either hands
 * the call to that change or reads or writes the public field itself. The six-argument constructor
 * fills every field at once, while the no-argument one leaves strings null and ints 0. Neither
 * constructor uses its lookup result.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class FullGiftModel implements Serializable {


    public String image;
    /**
     * is_seckill and is_welfare are plain ints, and nothing here restricts them to particular
     * values.
     */
    public int is_seckill;
    public String product_mark_id;
    /**
     * num is a String here, unlike the int num in the other models, so callers must parse it. Null
     * and non-numeric text are stored as is.
     */
    public String num;
    public String name;
    public int is_welfare;

    public FullGiftModel() {
        InstantFixClassMap.get(7778, 57983);
    }

    /**
     * Four of the six parameters are strings. Swapping two of them, such as num and name, compiles
     * and stores the values in the wrong fields without error.
     */
    public FullGiftModel(String image,int is_seckill,String product_mark_id,String num,String name,int is_welfare) {
        // The lookup result is dropped, so the assignments below always run.
        InstantFixClassMap.get(7778, 57984);
        this.image = image;
        this.is_seckill=is_seckill;
        this.product_mark_id=product_mark_id;
        this.num=num;
        this.name=name;
        this.is_welfare=is_welfare;
    }

    public String getImage() {
        IncrementalChange change = InstantFixClassMap.get(7778, 57985);
        return change != null ? (String) change._access$dispatch(57985, this) : image;
    }

    public void setImage(String image) {
        IncrementalChange change = InstantFixClassMap.get(7778, 57986);
        if (change != null) {
            change._access$dispatch(57986, this, image);
        } else {
            this.image = image;
        }
    }

    public int getIs_seckill() {
        IncrementalChange change = InstantFixClassMap.get(7778, 57987);
        // If the delegate returns a Long, intValue narrows it instead of raising an error.
        return change != null ? ((Number) change._access$dispatch(57987, this)).intValue() : is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        IncrementalChange change = InstantFixClassMap.get(7778, 57988);
        if (change != null) {
            change._access$dispatch(57988, this, new Integer(is_seckill));
        } else {
            this.is_seckill = is_seckill;
        }
    }

    public String getProduct_mark_id() {
        IncrementalChange change = InstantFixClassMap.get(7778, 57989);
        return change != null ? (String) change._access$dispatch(57989, this) : product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        IncrementalChange change = InstantFixClassMap.get(7778, 57990);
        if (change != null) {
            change._access$dispatch(57990, this, product_mark_id);
        } else {
            this.product_mark_id = product_mark_id;
        }
    }

    public String getNum() {
        IncrementalChange change = InstantFixClassMap.get(7778, 57991);
        return change != null ? (String) change._access$dispatch(57991, this) : num;
    }

    public void setNum(String num) {
        IncrementalChange change = InstantFixClassMap.get(7778, 57992);
        if (change != null) {
            // String arguments are passed as they are; only the int setters wrap their value in
            // Integer.
            change._access$dispatch(57992, this, num);
        } else {
            this.num = num;
        }
    }

    public String getName() {
        IncrementalChange change = InstantFixClassMap.get(7778, 57993);
        return change != null ? (String) change._access$dispatch(57993, this) : name;
    }

    public void setName(String name) {
        IncrementalChange change = InstantFixClassMap.get(7778, 57994);
        if (change != null) {
            change._access$dispatch(57994, this, name);
        } else {
            this.name = name;
        }
    }

    public int getIs_welfare() {
        IncrementalChange change = InstantFixClassMap.get(7778, 57995);
        return change != null ? ((Number) change._access$dispatch(57995, this)).intValue() : is_welfare;
    }

    public void setIs_welfare(int is_welfare) {
        IncrementalChange change = InstantFixClassMap.get(7778, 57996);
        if (change != null) {
            change._access$dispatch(57996, this, new Integer(is_welfare));
        } else {
            this.is_welfare = is_welfare;
        }
    }
}
