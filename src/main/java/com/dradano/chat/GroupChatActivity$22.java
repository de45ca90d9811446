/*
 * Completion callback for a user-info request that opens the contact details screen; both outcomes
 * first dismiss the loading dialog if one was given. On success with iRet "0", the intent carries
 * utype, a mark and the response entity. For type 1 the mark is empty and no type extra is set.
 * Otherwise the local friend record decides: type 1 with the stored mark for a friend, or type 99
 * with the passed nickname for anyone else. Any other iRet, or any exception while handling the
 * response, shows a failure toast.
 */
package com.dradano.chat;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class GroupChatActivity$22 implements HttpRequestInterfaces {
    public final GroupChatActivity activity;
    public final String nickname;
    public final LoadingViewDialog pLoadingViewDialog;
    public final int type;
    public final String userid;

    public GroupChatActivity$22(GroupChatActivity activity, LoadingViewDialog loadingViewDialog, int type, String userid, String nickname) {
        this.activity = activity;
        this.pLoadingViewDialog = loadingViewDialog;
        this.type = type;
        this.userid = userid;
        this.nickname = nickname;
    }

    @Override
    public void RequestScuess(Object object) {
        try {
            if (this.pLoadingViewDialog != null) {
                this.pLoadingViewDialog.dismiss();
            }
            HashMap<String, Object> hsm = (HashMap) object;
            if (hsm.get("iRet").toString().equals("0")) {
                JSONObject jb = (JSONObject) hsm.get("entity");
                Intent intent = new Intent(this.activity.getApplicationContext(), ContactDetailsActivity.class);
                FriendBean fb;
                if (this.type == 1) {
                    intent.putExtra("mark", "");
                    intent.putExtra("utype", this.type);
                } else {
                    fb = FriendsDao.getFriends(this.userid);
                    if (fb == null) {
                        intent.putExtra("type", 99);
                        intent.putExtra("mark", this.nickname);
                        intent.putExtra("utype", this.type);
                    } else {
                        intent.putExtra("type", 1);
                        intent.putExtra("mark", fb.getSMark());
                        intent.putExtra("utype", this.type);
                    }
                }
                // Concatenating with an empty string turns the entity into its JSON text, or into
                // "null" when the response had no entity.
                intent.putExtra("userinfo", "" + jb);
                this.activity.startActivity(intent);
                return;
            }
            CommonUtil.showToast(this.activity, "请求失败");
        } catch (Exception e) {
            CommonUtil.showToast(this.activity, "请求失败");
        }
    }

    @Override
    public void RequestFail(String err) {
        if (this.pLoadingViewDialog != null) {
            this.pLoadingViewDialog.dismiss();
        }
        // A failed request shows the error text it was given.
        CommonUtil.showToast(this.activity, err);
    }
}
