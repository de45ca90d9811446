/*
 * Runs the action that waited on a runtime permission, chosen by the type fixed at construction.
 * Type 1 loads recent images into a horizontal list, type 2 launches the camera, and type 4 calls
 * access$5100, hides the keyboard and posts the access$5300 runnable. If the permission is
 * refused, a dialog names it and hands over to ChatActivity$11$1, which restarts with the request
 * code for the same type.
 */
package com.dradano.chat;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;
import com.dradano.utils.OtherUtils;

public class ChatActivity$11 implements XPermissionUtils.OnPermissionListener {

    public final ChatActivity this$0;

    public final int val$type;

    public ChatActivity$11(ChatActivity this$0, int i) {
        this.this$0 = this$0;
        this.val$type = i;
    }

    @Override
    public void onPermissionGranted() {
        if (this.val$type == 1) {
            // The image list is stored first, so the adapter's setData and the later notify both
            // see the new list.
            ChatActivity.access$4602(this.this$0, CommonUtilChat.getNearImags(this.this$0.getApplicationContext()));
            ChatActivity.access$4700(this.this$0).setData(ChatActivity.access$4600(this.this$0));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.this$0.getApplicationContext());
            // 0 is LinearLayoutManager.HORIZONTAL, so the thumbnails scroll sideways.
            layoutManager.setOrientation(0);
            ChatActivity.access$4800(this.this$0).setLayoutManager(layoutManager);
            ChatActivity.access$4800(this.this$0).setItemAnimator(new DefaultItemAnimator());
            ChatActivity.access$4800(this.this$0).setAdapter(ChatActivity.access$4700(this.this$0));
            ChatActivity.access$4700(this.this$0).notifyDataSetChanged();
        } else if (this.val$type == 2) {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (cameraIntent.resolveActivity(this.this$0.getPackageManager()) != null) {
                // The new file is stored on the activity before its Uri goes into the "output"
                // extra, which tells the camera app where to write the full-size photo.
                ChatActivity.access$4902(this.this$0, OtherUtils.createFile(this.this$0.getApplicationContext()));
                cameraIntent.putExtra("output", Uri.fromFile(ChatActivity.access$4900(this.this$0)));
                this.this$0.startActivityForResult(cameraIntent, ChatActivity.access$5000(this.this$0));
                return;
            }
            // Reached only when no installed app can handle the capture intent.
            CommonUtil.showToast(this.this$0, "没找到摄像头");
        } else if (this.val$type == 4) {
            ChatActivity.access$5100(this.this$0);
            ChatActivity.HideKeyboard(ChatActivity.access$5200(this.this$0));
            // The access$5300 runnable runs on mHandlers 100 ms after the keyboard is hidden.
            this.this$0.mHandlers.postDelayed(ChatActivity.access$5300(this.this$0), 100);
        }
    }

    @Override
    public void onPermissionDenied() {
        // Any type other than 1, 2 or 4 leaves the label empty in the dialog.
        String shuoming = "";
        if (this.val$type == 1) {
            shuoming = "存储";
        } else if (this.val$type == 2) {
            shuoming = "相机";
        } else if (this.val$type == 4) {
            shuoming = "麦克风";
        }
        DialogUtil.showAlertDialog(this.this$0, shuoming, new ChatActivity$11$1(this));
    }
}
