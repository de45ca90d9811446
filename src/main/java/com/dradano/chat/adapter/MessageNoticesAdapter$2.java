/*
 * Opens a two-button dialog, titled by text about refusing a merchant's order cancellation, when
 * tapped. MessageNoticesAdapter$2$1 handles the buttons.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.utils.CommonMethod;

public class MessageNoticesAdapter$2 implements View.OnClickListener {
    public final MessageNoticesAdapter adapter;

    public MessageNoticesAdapter$2(MessageNoticesAdapter messageNoticesAdapter) {
        InstantFixClassMap.get(5265, 43399);
        this.adapter = messageNoticesAdapter;
    }

    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5265, 43400);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43400, this, view);
        } else {
            // The empty strings fill the other text slots. The last two labels match the toasts in
            // DialogLeft and DialogRight.
            CommonMethod.setDialog(MessageNoticesAdapter.access$300(this.adapter), "", "拒绝商家取消订单", "", "取消", "拒绝", new MessageNoticesAdapter$2$1(this));
        }
    }
}
