/*
 * Keeps the WebSocket connection and the chat receiver alive in the background. onCreate schedules
 * a repeating wake-up alarm that restarts this same service. Each start runs onStartCommand, which
 * asks TTDWebSocketClient to start its socket and registers one ChatsBroadcastReceiver held in a
 * static field. onDestroy unregisters it and broadcasts "com.example.service_destory", which
 * PushReciver answers by starting the service again.
 */
package com.dradano.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;

import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;

/**
 * 开启定时任务的Service
 */
public class TargetService extends Service {
    /**
     * 消息广播接收器
     */
    public static ChatsBroadcastReceiver broadcastReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        // The interval is fixed when the service is created, so later foreground changes take
        // effect only after the service is recreated.
        long millis = 180 * 1000;//根据应用是否在前台,定义不同的时间
        if (!TTDCommonUtil.isAppOnForeground(getApplicationContext())) {//如果应用不在前台,每5分钟去看一次socket的连接情况
            millis = 300 * 1000;
        }
        //通过定时任务,每隔一段时间,就去看一次开启service的情况
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this, TargetService.class);
        // Request code 0 with the same explicit intent yields a matching PendingIntent each time,
        // so setRepeating replaces any earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent
                .getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // A trigger time of now makes the first alarm fire immediately.
        long triggerAtTime = System.currentTimeMillis();
        //从当前时间开始,每隔millis毫秒触发一次
        manager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, millis, pendingIntent);
        super.onCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //检查socket
        TTDWebSocketClient.getInstance().startSocket(getApplicationContext());

        // The static field stops repeated starts from registering a second receiver.
        if (broadcastReceiver == null) {//如果没有注册广播接收器,则注册
            broadcastReceiver = new ChatsBroadcastReceiver();
            // Only senders holding TTDBroadcastAction.PERMISSION can deliver to this receiver.
            registerReceiver(broadcastReceiver, new IntentFilter("CHAT_NOTIFICATION_ACTION"), TTDBroadcastAction.PERMISSION, null);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (broadcastReceiver != null) {//注销广播接收器,重新启动的服务再注册
            unregisterReceiver(broadcastReceiver);
            // Resetting to null lets the next onStartCommand register a fresh receiver.
            broadcastReceiver = null;
        }
        //如果服务被销毁,特发一条广播去启动服务
        Intent i = new Intent("com.example.service_destory");
        sendBroadcast(i);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
