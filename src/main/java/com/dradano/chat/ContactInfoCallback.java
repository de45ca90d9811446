/*
 * Receives the reply to a contact-info request and closes the loading dialog. When iRet is "0", it
 * opens the contact details screen. That screen gets the activity's ftype and smark, the caller's
 * type and the entity as JSON text. Any other code, or any exception while reading the reply,
 * shows the same failure toast.
 */
package com.dradano.chat;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class ContactInfoCallback implements HttpRequestInterfaces {
    private final ChatActivity activity;
    private final LoadingViewDialog pLoadingViewDialog;
    private final int type;

    public ContactInfoCallback(ChatActivity activity, LoadingViewDialog pLoadingViewDialog, int type) {
        this.activity = activity;
        this.pLoadingViewDialog = pLoadingViewDialog;
        this.type = type;
    }

    @Override
    public void RequestScuess(Object object) {
        try {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }

            HashMap hsm = (HashMap) object;
            // A reply without iRet throws here, and the catch turns it into the generic failure
            // toast.
            if (hsm.get("iRet").toString().equals("0")) {
                JSONObject json = (JSONObject) hsm.get("entity");
                Intent intent = new Intent(activity.getApplicationContext(),
                        ContactDetailsActivity.class);
                intent.putExtra("type", activity.ftype);
                intent.putExtra("mark", activity.smark);

                intent.putExtra("utype", type);
                // String concatenation turns the entity into its JSON text; a missing entity
                // becomes the text "null".
                intent.putExtra("userinfo", "" + json);
                activity.startActivity(intent);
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
