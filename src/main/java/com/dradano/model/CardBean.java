/*
 * Holds one card number and hands it to a picker widget through IPickerViewData, so the picker
 * shows the same string that getCardNo returns. Each accessor first asks InstantFixClassMap for a
 * replacement implementation. When it gets one, it forwards the call there instead of touching the
 * field.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.bigkoo.pickerview.model.IPickerViewData;

public class CardBean implements IPickerViewData {

    /**
     * Public and mutable, so callers can change it directly and skip both setCardNo and the
     * replacement check.
     */
    public String cardNo;

    public CardBean(String cardNo) {
        // The lookup result is discarded, so the constructor always assigns the field itself.
        InstantFixClassMap.get(7815, 58596);
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7815, 58597);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(58597, this);
        }
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7815, 58598);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58598, this, cardNo);
        } else {
            this.cardNo = cardNo;
        }
    }

    @Override
    public String getPickerViewText() {
        // The picker label is the card number exactly as stored. A null cardNo is returned as
        // null.
        IncrementalChange incrementalChange = InstantFixClassMap.get(7815, 58599);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(58599, this);
        }
        return cardNo;
    }
}
