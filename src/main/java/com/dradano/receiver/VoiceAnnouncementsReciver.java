/*
 * Speaks the "sContent" field of the JSON string in the "Entity" extra of a "VOICE_ANNOUNCEMENTS"
 * broadcast, after setTtsParam prepares speech for the context.
 */
package com.dradano.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dradano.utils.TextToSpeeachUtils;

public class VoiceAnnouncementsReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("VOICE_ANNOUNCEMENTS")) {
            TextToSpeeachUtils.setTtsParam(context);
            Bundle extras = intent.getExtras();
            String Entity = extras.getString("Entity");
            //根据Entity里面的sContent属性,去语音播放
            String sContent = (String) JSON.parseObject(Entity).get("sContent");
            TextToSpeeachUtils.txtToSpeeach(context, sContent);
        }
    }
}
