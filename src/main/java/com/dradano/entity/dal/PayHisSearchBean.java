/*
 * Row object for the PAY_HIS_SEARCH_BEAN table: a nullable Long key, a label text and a search
 * time kept as a string. PayHisSearchBeanDao fills it from cursors and binds it into statements.
 * Each accessor first looks for a replacement registered under its own method id and, if one is
 * found, routes the call there instead of using the field.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/** 
 * Entity mapped to table "PAY_HIS_SEARCH_BEAN".
 */
public class PayHisSearchBean {

    /**
     * If left null on a new row, the DAO binds no key and SQLite assigns one. After insert the DAO
     * stores the row id here through setId.
     */
    public Long id;
    public String labelContent;
    /**
     * Stored as TEXT; no format is checked here.
     */
    public String searchTime;

    /**
     * The constructors look up a replacement but never use the result, so they only assign fields.
     */
    public PayHisSearchBean() {
        InstantFixClassMap.get(7157, 54479);
    }

    public PayHisSearchBean(Long id) {
        InstantFixClassMap.get(7157, 54480);
        this.id = id;
    }

    /**
     * Argument order matches the column order id, label, time that the DAO's readEntity reads.
     */
    public PayHisSearchBean(Long id, String labelContent, String searchTime) {
        InstantFixClassMap.get(7157, 54481);
        this.id = id;
        this.labelContent = labelContent;
        this.searchTime = searchTime;
    }

    public Long getId() {
        // Returns the replacement's result when one is registered, otherwise the field.
        IncrementalChange change = InstantFixClassMap.get(7157, 54482);
        return change != null ? (Long) change._access$dispatch(54482, this) : id;
    }

    public void setId(Long id) {
        IncrementalChange change = InstantFixClassMap.get(7157, 54483);
        if (change != null) {
            change._access$dispatch(54483, this, id);
            return;
        }
        this.id = id;
    }

    public String getLabelContent() {
        IncrementalChange change = InstantFixClassMap.get(7157, 54484);
        return change != null ? (String) change._access$dispatch(54484, this) : labelContent;
    }

    public void setLabelContent(String labelContent) {
        IncrementalChange change = InstantFixClassMap.get(7157, 54485);
        if (change != null) {
            change._access$dispatch(54485, this, labelContent);
            return;
        }
        this.labelContent = labelContent;
    }

    public String getSearchTime() {
        IncrementalChange change = InstantFixClassMap.get(7157, 54486);
        return change != null ? (String) change._access$dispatch(54486, this) : searchTime;
    }

    public void setSearchTime(String searchTime) {
        IncrementalChange change = InstantFixClassMap.get(7157, 54487);
        if (change != null) {
            change._access$dispatch(54487, this, searchTime);
            return;
        }
        this.searchTime = searchTime;
    }

}
