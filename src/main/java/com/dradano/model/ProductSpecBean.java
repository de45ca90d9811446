/*
 * Pairs a string key with a list of string values for a product spec entry. Each accessor first
 * looks up an IncrementalChange and dispatches to it when one exists; otherwise it uses the field.
 * Unlike the other model classes it is not Serializable.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

/**
 * 说明：商品详情型号大小
 */
public class ProductSpecBean {
    public ProductSpecBean() {
        InstantFixClassMap.get(7828, 58833);
    }

    /**
     * The list reference is kept as given, so the caller and this object share the same list.
     */
    public ProductSpecBean(String key, List<String> value) {
        InstantFixClassMap.get(7828, 58834);
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        IncrementalChange change = InstantFixClassMap.get(7828, 58835);
        return change != null ? (String) change._access$dispatch(58835, this) : key;
    }

    public void setKey(String key) {
        IncrementalChange change = InstantFixClassMap.get(7828, 58836);
        if (change != null) {
            change._access$dispatch(58836, this, key);
        } else {
            this.key = key;
        }
    }

    public List<String> getValue() {
        IncrementalChange change = InstantFixClassMap.get(7828, 58837);
        // The dispatched result is cast to the raw List type, so its element type is not checked
        // here.
        return change != null ? (List) change._access$dispatch(58837, this) : value;
    }

    public void setValue(List<String> value) {
        IncrementalChange change = InstantFixClassMap.get(7828, 58838);
        if (change != null) {
            change._access$dispatch(58838, this, value);
        } else {
            this.value = value;
        }
    }

    /**
     * These fields are public, so direct access skips the dispatch check in the accessors.
     */
    public String key;
    public List<String> value;
}
