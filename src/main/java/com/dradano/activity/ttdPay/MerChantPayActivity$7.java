/*
 * Broadcast receiver bound to one MerChantPayActivity: for the "WEICHAT_PAY_WIN_ACTION" action
 * with extra sFlag equal to "SUCCESS", it passes access$500 of that activity into access$1400; any
 * other action or flag does nothing.
 */
package com.dradano.activity.ttdPay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MerChantPayActivity$7 extends BroadcastReceiver {
  final MerChantPayActivity this$0;

  MerChantPayActivity$7(MerChantPayActivity this$0) {
    super();
    this.this$0 = this$0;
  }

  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("WEICHAT_PAY_WIN_ACTION")) {
      String sFlag = intent.getExtras().getString("sFlag");
      if ("SUCCESS".equals(sFlag)) {
        MerChantPayActivity.access$1400(this.this$0, MerChantPayActivity.access$500(this.this$0));
      }
    }
  }
}
