/*
 * Handles a tap for one fixed list position. It first asks InstantFixClassMap for an override and,
 * when one exists, dispatches to it instead. Otherwise, when the listener returned by access$1400
 * is set, it passes that listener the QuotationInfo at that position, taken from access$1500,
 * together with the position.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.activity.ttdFanbank.entity.QuotationInfo;

public class QuotaionMyAdapter$1 implements View.OnClickListener {
    public final QuotaionMyAdapter this$0;
    /**
     * The position is fixed when the listener is built, not read at tap time.
     */
    public final int val$finalPosition;

    public QuotaionMyAdapter$1(QuotaionMyAdapter this$0, int position) {
        InstantFixClassMap.get(6322, 49468);
        this.this$0 = this$0;
        this.val$finalPosition = position;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6322, 49469);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(49469, this, v);
        } else if (QuotaionMyAdapter.access$1400(this.this$0) != null) {
            QuotaionMyAdapter.access$1400(this.this$0).onClick((QuotationInfo) QuotaionMyAdapter.access$1500(this.this$0).get(this.val$finalPosition), this.val$finalPosition);
        }
    }
}
