package com.dradano.chat;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.ChatInfosDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

/**
 * Receives the reply to a friend-info request and works in one of two modes. With fixed and isfrom
 * both 1, it copies the returned head image and nickname into the activity and its stored
 * conversation summary. It then sets ftype to 333 unless it is 666, and redraws the chat header
 * through refreshchatinfo. Otherwise it opens the chat settings screen with the mark, ftype and
 * the entity as JSON text. A non-zero iRet or any exception shows a failure toast.
 */
public class FriendInfoCallback implements HttpRequestInterfaces {
    private final ChatActivity activity;
    private final LoadingViewDialog pLoadingViewDialog;

    public FriendInfoCallback(ChatActivity activity, LoadingViewDialog pLoadingViewDialog) {
        this.activity = activity;
        this.pLoadingViewDialog = pLoadingViewDialog;
    }

    @Override
    public void RequestScuess(Object object) {
        try {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }

            HashMap hsm = (HashMap) object;
            if (hsm.get("iRet").toString().equals("0")) {
                JSONObject json = (JSONObject) hsm.get("entity");
                // Both flags must be 1 to stay on this screen; any other pair opens the settings
                // screen instead.
                if (activity.fixed == 1 && activity.isfrom == 1) {
                    activity.notifyImage = json.getString("sHeadImage");
                    activity.notifyNickName = json.getString("sNickName");
                    // The summary row is looked up by userId rather than by the chat partner
                    // field; with no row, only the in-memory fields change.
                    ChatInfoEntity cf = ChatInfosDao.getChatinfo(activity.userId);
                    if (cf != null) {
                        cf.setSNickName(activity.notifyNickName);
                        cf.setSHeadImage(activity.notifyImage);
                        ChatInfosDao.updateChatinfo2(cf);
                    }
                    // Type 666 is kept as is; any other value becomes 333, for example 6 becomes
                    // 333.
                    if (activity.ftype != 666) {
                        activity.ftype = 333;
                    }
                    activity.refreshchatinfo();
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            ChatSetActivity.class);
                    intent.putExtra("mark", activity.mark);
                    intent.putExtra("ftype", activity.ftype);
                    // The JSON text of the entity is passed on, so the settings screen parses it
                    // again.
                    intent.putExtra("userinfo", "" + json);
                    activity.startActivity(intent);
                }
            } else {
                CommonUtil.showToast(activity, "请求失败");
            }

        } catch (Exception e) {
            CommonUtil.showToast(activity, "请求失败");
        }
    }

    @Override
    public void RequestFail(String err) {
        if (pLoadingViewDialog != null) {
            pLoadingViewDialog.dismiss();
        }
        CommonUtil.showToast(activity, err);
    }
}
