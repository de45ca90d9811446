/*
 * Holds one refund result option: an integer code, its display text and whether it is currently
 * selected. Each accessor first looks up an IncrementalChange through InstantFixClassMap.get and
 * dispatches to it when present; otherwise it reads or writes the public field directly.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class RefundResultModel implements Serializable {


    public int iRefundResult;

    public String sRefundResult;

    /**
     * Starts false, and neither constructor sets it, so a new instance is unselected until
     * setSelected(true) or a direct assignment.
     */
    public boolean isSelected = false;

    public int getiRefundResult() {
        IncrementalChange change = InstantFixClassMap.get(7807, 58473);
        return change != null ? ((Number) change._access$dispatch(58473, this)).intValue() : iRefundResult;
    }

    public void setiRefundResult(int iRefundResult) {
        IncrementalChange change = InstantFixClassMap.get(7807, 58474);
        if (change != null) {
            change._access$dispatch(58474, this, new Integer(iRefundResult));
        } else {
            this.iRefundResult = iRefundResult;
        }
    }

    public String getsRefundResult() {
        IncrementalChange change = InstantFixClassMap.get(7807, 58475);
        return change != null ? (String) change._access$dispatch(58475, this) : sRefundResult;
    }

    public void setsRefundResult(String sRefundResult) {
        IncrementalChange change = InstantFixClassMap.get(7807, 58476);
        if (change != null) {
            change._access$dispatch(58476, this, sRefundResult);
        } else {
            this.sRefundResult = sRefundResult;
        }
    }

    /**
     * Casts the dispatched result to Boolean rather than Number, so a registered change must
     * return a Boolean here.
     */
    public boolean isSelected() {
        IncrementalChange change = InstantFixClassMap.get(7807, 58477);
        return change != null ? ((Boolean) change._access$dispatch(58477, this)).booleanValue() : isSelected;
    }

    public void setSelected(boolean selected) {
        IncrementalChange change = InstantFixClassMap.get(7807, 58478);
        if (change != null) {
            change._access$dispatch(58478, this, new Boolean(selected));
        } else {
            isSelected = selected;
        }
    }

    public RefundResultModel() {
        InstantFixClassMap.get(7807, 58471);
    }

    /**
     * Sets only the code and the text, leaving isSelected at false.
     */
    public RefundResultModel(int iRefundResult, String sRefundResult) {
        InstantFixClassMap.get(7807, 58472);

        this.iRefundResult = iRefundResult;
        this.sRefundResult = sRefundResult;
    }
}
