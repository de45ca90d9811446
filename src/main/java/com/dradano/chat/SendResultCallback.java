/*
 * Receives the reply to a send request and closes the loading dialog. It shows a success toast
 * with an icon when iRet is "0", and otherwise a failure toast with the server's sMsg.
 */
package com.dradano.chat;

import com.dradano.R;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class SendResultCallback implements HttpRequestInterfaces {
    private final ChatActivity activity;
    private final LoadingViewDialog pLoadingViewDialog;

    public SendResultCallback(ChatActivity activity, LoadingViewDialog pLoadingViewDialog) {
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

                CommonUtil.showCustomToast(activity, R.mipmap.lt_fscg_icon_nor, "发送成功");

            } else {
                // If sMsg is missing, toString throws, and the catch below shows the generic
                // failure text instead.
                CommonUtil.showCustomToast(activity, R.mipmap.lt_fssb_icon_nor, hsm.get("sMsg").toString());//发送失败(信息的内容)
            }

        } catch (Exception e) {
            CommonUtil.showToast(activity, "请求失败");
        }
    }

    @Override
    public void RequestFail(String err) {
        // The dialog may be null, for example when the sender showed none, so it is checked before
        // closing.
        if (pLoadingViewDialog != null) {
            pLoadingViewDialog.dismiss();
        }
        CommonUtil.showToast(activity, err);
    }
}
