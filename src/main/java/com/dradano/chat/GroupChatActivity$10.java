/*
 * Reacts to the outcome of a permission request whose kind is fixed by type at construction. On
 * grant, type 1 loads the nearby images into a horizontal list, type 2 launches the camera to
 * write into a newly created file, and type 4 shows voice input, hides the keyboard and schedules
 * a scroll. On denial it shows a dialog naming the permission and passes GroupChatActivity$10$1,
 * which starts the dialog's intent with a request code for the same type. Other type values do
 * nothing on grant and show the dialog with an empty name.
 */
package com.dradano.chat;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;
import com.dradano.utils.OtherUtils;

public class GroupChatActivity$10 implements XPermissionUtils.OnPermissionListener {
    public final GroupChatActivity activity;
    /**
     * Only 1, 2 and 4 select a branch in either callback; GroupChatActivity$10$1 reads the same
     * value through its owner.
     */
    public final int type;

    public GroupChatActivity$10(final GroupChatActivity activity, final int type) {
        this.activity = activity;
        this.type = type;
        InstantFixClassMap.get(5414, 44172);
    }

    @Override
    public void onPermissionGranted() {
        IncrementalChange change = InstantFixClassMap.get(5414, 44173);
        if (change != null) {
            change._access$dispatch(44173, this);
            return;
        }
        if (this.type == 1) {
            // The images are stored on the activity first, so setData receives that fresh list
            // back through getNearImages.
            GroupChatActivity.setNearImages(this.activity, CommonUtilChat.getNearImags(this.activity.getApplicationContext()));
            GroupChatActivity.getNearImageAdapter(this.activity).setData(GroupChatActivity.getNearImages(this.activity));
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity.getApplicationContext());
            // 0 is LinearLayoutManager's horizontal orientation, laying the thumbnails out in one
            // row.
            linearLayoutManager.setOrientation(0);
            GroupChatActivity.getNearImageRecyclerView(this.activity).setLayoutManager(linearLayoutManager);
            GroupChatActivity.getNearImageRecyclerView(this.activity).setItemAnimator(new DefaultItemAnimator());
            GroupChatActivity.getNearImageRecyclerView(this.activity).setAdapter(GroupChatActivity.getNearImageAdapter(this.activity));
            GroupChatActivity.getNearImageAdapter(this.activity).notifyDataSetChanged();
        }
        else if (this.type == 2) {
            final Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // resolveActivity returns null when no installed app handles IMAGE_CAPTURE; then a
            // toast says no camera was found and nothing is launched.
            if (cameraIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                // The output file is created and stored on the activity before launch, so the
                // result can later be read through getCameraFile; the "output" extra tells the
                // camera app to write the picture there.
                GroupChatActivity.setCameraFile(this.activity, OtherUtils.createFile(this.activity.getApplicationContext()));
                cameraIntent.putExtra("output", Uri.fromFile(GroupChatActivity.getCameraFile(this.activity)));
                this.activity.startActivityForResult(cameraIntent, GroupChatActivity.getCameraRequestCode(this.activity));
            }
            else {
                CommonUtil.showToast(this.activity, "没找到摄像头");
            }
        }
        else if (this.type == 4) {
            GroupChatActivity.showVoiceInput(this.activity);
            GroupChatActivity.HideKeyboard(GroupChatActivity.getInputEditText(this.activity));
            // The scroll runnable is posted 100 ms later rather than run at once, after the voice
            // input is shown and the keyboard hidden.
            this.activity.mHandlers.postDelayed(GroupChatActivity.getScrollRunnable(this.activity), 100L);
        }
    }

    @Override
    public void onPermissionDenied() {
        IncrementalChange change = InstantFixClassMap.get(5414, 44174);
        if (change != null) {
            change._access$dispatch(44174, this);
            return;
        }
        // Holds the name of the denied permission for the dialog: storage for 1, camera for 2,
        // microphone for 4, and empty otherwise.
        String shuoming = "";
        if (this.type == 1) {
            shuoming = "存储";
        }
        else if (this.type == 2) {
            shuoming = "相机";
        }
        else if (this.type == 4) {
            shuoming = "麦克风";
        }
        DialogUtil.showAlertDialog(this.activity, shuoming, new GroupChatActivity$10$1(this));
    }
}
