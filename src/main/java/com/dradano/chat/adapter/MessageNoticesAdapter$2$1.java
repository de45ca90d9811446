/*
 * Handles the two buttons of the dialog that MessageNoticesAdapter$2 opens. Each button only shows
 * a toast with its own label through the outer adapter's context. Neither button changes any
 * state.
 */
package com.dradano.chat.adapter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.utils.CommonMethod;
import com.dradano.utils.CommonUtil;

public class MessageNoticesAdapter$2$1 implements CommonMethod.DialogListener {
    /**
     * The enclosing click listener, kept only to reach its adapter.
     */
    public final MessageNoticesAdapter$2 parent;
    
    public MessageNoticesAdapter$2$1(MessageNoticesAdapter$2 listener) {
        InstantFixClassMap.get(5295, 43606);
        this.parent = listener;
    }
    
    @Override
    public void DialogLeft() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5295, 43607);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43607, this);
            return;
        }
        // The toast repeats "取消", the left label passed to setDialog.
        CommonUtil.showToast(MessageNoticesAdapter.access$300(this.parent.adapter), "取消");
    }
    
    @Override
    public void DialogRight() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5295, 43608);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43608, this);
            return;
        }
        // The toast repeats "拒绝", the right label passed to setDialog.
        CommonUtil.showToast(MessageNoticesAdapter.access$300(this.parent.adapter), "拒绝");
    }
}
