/*
 * Starts TargetService when the screen is unlocked, or on the "com.example.service_destory"
 * broadcast that TargetService sends from onDestroy. Other actions are ignored.
 */
package com.dradano.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 解锁或服务被销毁时重新启动TargetService的广播接收器
 */
public class PushReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {//如果开锁,则开启service
            Intent i = new Intent();
            i.setClass(context, TargetService.class);
            context.startService(i);
        } else if ("com.example.service_destory".equals(intent.getAction())) {//如果service被销毁,就重新启动
            Intent i = new Intent();
            i.setClass(context, TargetService.class);
            context.startService(i);
        }
    }
}
